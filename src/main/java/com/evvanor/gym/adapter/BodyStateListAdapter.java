/*
 * Binds health entries to rows that load the entry's file as an image and show its upload time. A
 * tap on the image is passed to the registered listener with the row's position.
 */
package com.evvanor.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetUserHealthBean;

import java.util.ArrayList;

public class BodyStateListAdapter extends BaseQuickAdapter<GetUserHealthBean.DataBean, BaseViewHolder> {
    /**
     * Holds only the view of the row bound last; each click lambda reads its own holder.
     */
    ImageView image;
    public BodyStateListAdapter() {
        super(R.layout.item_body_state_list_adapter, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder holder, GetUserHealthBean.DataBean dataBean) {
        image=holder.getView(R.id.image);
        Glide.with(mContext).load(dataBean.getFile()).into(image);
        holder.setText(R.id.text, "上传日期：" + dataBean.getTime());
        // The position is read at tap time. The listener is called without a null check, so it
        // must be set before any tap.
        image.setOnClickListener(view -> onClickItemListener.click(holder.getAdapterPosition()));
    }
    protected OnClickItemListener onClickItemListener;
    public interface OnClickItemListener {
        void click(int position);
    }
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
