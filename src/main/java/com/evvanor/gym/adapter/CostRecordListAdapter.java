/*
 * Binds consumption records to rows that show the time, a type label and a signed amount in k币.
 */
package com.evvanor.gym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.ConsumeRecordBean;

import java.util.ArrayList;

public class CostRecordListAdapter extends BaseQuickAdapter<ConsumeRecordBean.DataBean, BaseViewHolder> {
    public CostRecordListAdapter() {
        super(R.layout.item_cost_record_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsumeRecordBean.DataBean dataBean) {
        holder.setText(R.id.date, dataBean.getTime());
        // Types 1 (top-up) and 4 (course refund) add, and types 2 and 3 (card and course
        // purchases) subtract. For example, type 2 with price 30 shows "-30k币". Any other type
        // sets neither the type nor the cost text.
        switch (dataBean.getType()) {
            case 1:
                holder.setText(R.id.type, "充值");
                holder.setText(R.id.cost, "+"+dataBean.getPrice()+"k币");
                break;
            case 2:
                holder.setText(R.id.type, "购买会员卡");
                holder.setText(R.id.cost, "-"+dataBean.getPrice()+"k币");

                break;
            case 3:
                holder.setText(R.id.type, "购买课程");
                holder.setText(R.id.cost, "-"+dataBean.getPrice()+"k币");

                break;
            case 4:
                holder.setText(R.id.type, "退课");
                holder.setText(R.id.cost, "+"+dataBean.getPrice()+"k币");

                break;
        }


    }
}
