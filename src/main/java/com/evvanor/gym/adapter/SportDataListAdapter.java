/*
 * Outer level of the training-data nesting: each row shows a date and name, then passes
 * getActually(), whose entries are themselves lists, to a ShowSportDataOneAdapter in an inner
 * list; that adapter in turn nests a ShowSportDataTwoAdapter per entry.
 */
package com.evvanor.gym.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetUserTrainBean;

import java.util.ArrayList;

public class SportDataListAdapter extends BaseQuickAdapter<GetUserTrainBean.DataBean, BaseViewHolder> {

    RecyclerView recyclerView;

    ShowSportDataOneAdapter showSportDataOneAdapter;

    public SportDataListAdapter() {

        super(R.layout.item_sport_data_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetUserTrainBean.DataBean item) {

        holder.setText(R.id.date, item.getDate());

        holder.setText(R.id.name, item.getName());

        recyclerView = holder.getView(R.id.recycler);

        // A new inner adapter per bind, so a recycled row never keeps the previous day's entries.
        showSportDataOneAdapter = new ShowSportDataOneAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(showSportDataOneAdapter);

        recyclerView.setHasFixedSize(true);

        recyclerView.setNestedScrollingEnabled(false);

        showSportDataOneAdapter.setNewData(item.getActually());
    }
}
