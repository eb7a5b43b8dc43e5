/*
 * Middle level of the training-data nesting: each row receives a list of ActuallyBean entries and
 * shows them in an inner vertical list driven by a new ShowSportDataTwoAdapter.
 */
package com.evvanor.gym.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetUserTrainBean;

import java.util.ArrayList;
import java.util.List;

public class ShowSportDataOneAdapter extends BaseQuickAdapter<List<GetUserTrainBean.DataBean.ActuallyBean>, BaseViewHolder> {

    RecyclerView recycler;

    /**
     * Replaced on every bind, so it only ever refers to the adapter of the last row bound.
     */
    ShowSportDataTwoAdapter showSportDataTwoAdapter;

    public ShowSportDataOneAdapter() {

        super(R.layout.item_show_actual_data_one_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, List<GetUserTrainBean.DataBean.ActuallyBean> item) {

        recycler = holder.getView(R.id.recycler);

        showSportDataTwoAdapter = new ShowSportDataTwoAdapter();

        recycler.setLayoutManager(new LinearLayoutManager(mContext));

        recycler.setAdapter(showSportDataTwoAdapter);

        recycler.setHasFixedSize(true);

        recycler.setNestedScrollingEnabled(false);

        // The entries are passed in after the adapter is attached, so the inner list fills in
        // straight away.
        showSportDataTwoAdapter.setNewData(item);

    }
}
