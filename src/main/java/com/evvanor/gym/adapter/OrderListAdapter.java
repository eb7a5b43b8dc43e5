/*
 * Binds one appointment row: a start-to-end time range, teacher, course, total and remaining
 * lessons, a round portrait and a button whose text and colours follow the status. Only a row with
 * status 2 passes a button tap on to the listener, as its current position.
 */
package com.evvanor.gym.adapter;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetAppointmentListBean;

import java.util.ArrayList;

public class OrderListAdapter extends BaseQuickAdapter<GetAppointmentListBean.DataBean, BaseViewHolder> {

    Button backBtn;
    ImageView imageView;
    /**
     * Must be set before a status-2 row's button is tapped; it is read only when the tap happens.
     */
    protected OnClickItemListener onClickItemListener;

    public OrderListAdapter() {
        super(R.layout.item_order_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetAppointmentListBean.DataBean item) {

        backBtn = holder.getView(R.id.backBtn);
        imageView = holder.getView(R.id.imageView);

        // Set again on every bind, so a recycled button always carries the item it was last bound
        // to.
        backBtn.setOnClickListener(v -> {

            if (item.getStatus() == 2) {
                // getAdapterPosition() gives the row's position at tap time, which may differ from
                // when it was bound if the list has changed since.
                onClickItemListener.orderBtn(holder.getAdapterPosition());
            }

        });

        // substring(11, 16) takes characters 11 to 15, the HH:mm part of a yyyy-MM-dd HH:mm:ss
        // string; a string shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.setText(R.id.time, item.getStart_time().substring(11, 16) + "~" + item.getEnd_time().substring(11, 16));

        holder.setText(R.id.teachName, item.getName());

        holder.setText(R.id.course_name, item.getCourse_name());

        holder.setText(R.id.left, "共 " + item.getQuantity() + " 课时 /");

        holder.setText(R.id.right, " 课时剩余: " + item.getSurplus());

        Glide
                .with(mContext)
                .load(item.getPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // Statuses 0 and 1 give a grey inactive style with different captions, and 2 gives the
        // active style; any other value leaves the button as a recycled row last styled it.
        switch (item.getStatus()) {

            case 0:

                holder.setText(R.id.backBtn, "已退课");
                holder.setTextColor(R.id.backBtn, Color.parseColor("#C6C6C6"));
                holder.setBackgroundRes(R.id.backBtn, R.drawable.my_circle_eee_22);

                break;

            case 1:

                holder.setText(R.id.backBtn, "已结课");
                holder.setTextColor(R.id.backBtn, Color.parseColor("#C6C6C6"));
                holder.setBackgroundRes(R.id.backBtn, R.drawable.my_circle_eee_22);

                break;

            case 2:

                holder.setText(R.id.backBtn, "退课");
                holder.setTextColor(R.id.backBtn, Color.parseColor("#ffffff"));
                holder.setBackgroundRes(R.id.backBtn, R.drawable.my_circle_fd732d_22);

                break;

            default:

                break;
        }
    }

    public interface OnClickItemListener {

        void orderBtn(int position);

        void teachDetail(int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
