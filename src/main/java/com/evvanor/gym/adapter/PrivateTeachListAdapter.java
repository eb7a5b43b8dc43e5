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
import com.evvanor.gym.bean.GetUserCourseListBean;

import java.util.ArrayList;

/**
 * Private course row whose button style follows the course status.
 */
public class PrivateTeachListAdapter extends BaseQuickAdapter<GetUserCourseListBean.DataBean, BaseViewHolder> {

    Button orderBtn;
    ImageView imageView;

    protected OnClickItemListener onClickItemListener;

    public PrivateTeachListAdapter() {

        super(R.layout.item_private_teach_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetUserCourseListBean.DataBean item) {

        orderBtn = holder.getView(R.id.orderBtn);
        imageView = holder.getView(R.id.imageView);

        holder.setText(R.id.teachName, item.getName());

        holder.setText(R.id.courseName, item.getCourse_name());

        holder.setText(R.id.sum, "共 " + item.getQuantity() + " 课时 /");

        holder.setText(R.id.surplus, " 课时剩余: " + item.getSurplus());

        Glide
                .with(mContext)
                .load(item.getPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // Every status is forwarded as the status argument, so the listener decides what to do.
        // The listener must be set before a click. It gets the tapped row's own button: the
        // orderBtn field holds the row bound last.
        orderBtn.setOnClickListener(v -> onClickItemListener.orderBtn((Button) v, holder.getAdapterPosition(), item.getStatus()));

        // 0 shows a grey "已结束" button and 1 shows an orange "预约" button. Other values keep the
        // button's current look.
        switch (item.getStatus()) {

            case 0:

                orderBtn.setBackgroundResource(R.drawable.my_circle_ededed_22);

                orderBtn.setText("已结束");

                orderBtn.setTextColor(Color.parseColor("#C6C6C6"));

                break;

            case 1:

                orderBtn.setBackgroundResource(R.drawable.my_circle_fd732d_22);

                orderBtn.setText("预约");

                orderBtn.setTextColor(Color.parseColor("#FFFFFF"));

            default:

                break;
        }
    }

    public interface OnClickItemListener {

        /**
         * status carries the item's status as it was when the row was bound.
         */
        void orderBtn(Button view, int position, int status);

    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
