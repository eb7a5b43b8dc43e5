/*
 * Innermost row of the training data: shows an entry's name with its unit in brackets as the title
 * and its value as the content.
 */
package com.evvanor.gym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetUserTrainBean;

import java.util.ArrayList;

public class ShowSportDataTwoAdapter extends BaseQuickAdapter<GetUserTrainBean.DataBean.ActuallyBean, BaseViewHolder> {

    public ShowSportDataTwoAdapter() {

        super(R.layout.item_show_actual_item_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetUserTrainBean.DataBean.ActuallyBean item) {

        // For a name "Run" and unit "km" the title reads "Run (km)".
        holder.setText(R.id.title, item.getName() + " (" + item.getUnit() + ")");

        holder.setText(R.id.content, item.getValue());

    }
}
