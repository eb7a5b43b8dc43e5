/*
 * Lists equipment items, each titled "name (unit)", and shows a divider on every row except the
 * first.
 */
package com.evvanor.gym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetEquipmentInfoBean;

import java.util.ArrayList;

public class AddActualSportListAdapter extends BaseQuickAdapter<GetEquipmentInfoBean.DataBean.ItemBean, BaseViewHolder> {
    public AddActualSportListAdapter() {
        super(R.layout.item_actual_sport_list_adapter, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder holder, GetEquipmentInfoBean.DataBean.ItemBean dataBean) {
        // A name "Speed" with unit "km/h" shows as "Speed (km/h)".
        holder.setText(R.id.title, dataBean.getName()+" ("+dataBean.getUnit()+")");
        // Both branches set the divider, so a recycled row takes the state of its new position:
        // hidden at 0, shown elsewhere.
        if (holder.getAdapterPosition() != 0) {
            holder.setVisible(R.id.view, true);
        } else {
            holder.setVisible(R.id.view, false);
        }
    }
}
