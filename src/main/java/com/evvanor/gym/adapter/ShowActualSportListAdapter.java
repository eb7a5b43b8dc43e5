/*
 * Each row is one group of ActualSportBean entries, shown as a vertical list inside the row
 * through its own ShowSportItemAdapter. The row also has a delete image that reports the row's
 * position to the listener.
 */
package com.evvanor.gym.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.ActualSportBean;

import java.util.ArrayList;
import java.util.List;

public class ShowActualSportListAdapter extends BaseQuickAdapter<List<ActualSportBean>, BaseViewHolder> {

    RecyclerView recyclerView;

    ImageView imageview;

    protected OnClickItemListener onClickItemListener;

    public ShowActualSportListAdapter() {

        super(R.layout.item_show_actual_sport_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, List<ActualSportBean> item) {

        recyclerView = holder.getView(R.id.recycler);
        imageview = holder.getView(R.id.imageview);

        // A fresh inner adapter per bind means a recycled row replaces, rather than reuses, the
        // previous group's adapter.
        ShowSportItemAdapter adapter = new ShowSportItemAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);

        // With nested scrolling off, drag gestures scroll the outer list and the inner one just
        // lays out all its entries.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setNewData(item);

        // The listener must be set before a tap; the position is read when the tap happens, not at
        // bind time.
        imageview.setOnClickListener(v -> onClickItemListener.del(holder.getAdapterPosition()));
    }

    public interface OnClickItemListener {

        void del(int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
