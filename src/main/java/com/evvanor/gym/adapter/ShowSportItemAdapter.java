/*
 * Shows an ActualSportBean's name and value in the same item layout that ShowSportDataTwoAdapter
 * uses, but with no unit added.
 */
package com.evvanor.gym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.ActualSportBean;

import java.util.ArrayList;

public class ShowSportItemAdapter extends BaseQuickAdapter<ActualSportBean, BaseViewHolder> {

    public ShowSportItemAdapter() {

        super(R.layout.item_show_actual_item_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ActualSportBean item) {

        holder.setText(R.id.title, item.getName());

        holder.setText(R.id.content, item.getValue());

    }
}
