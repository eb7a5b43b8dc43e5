/*
 * Binds contract entries to rows that load the contract image with Glide and show its upload time.
 * A tap on the image is passed to the registered listener with the row's position.
 */
package com.evvanor.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetContractBean;

import java.util.ArrayList;

public class AgreementListAdapter extends BaseQuickAdapter<GetContractBean.DataBean, BaseViewHolder> {
    /**
     * Holds only the view of the row bound last; each click lambda reads its own holder, not this
     * field.
     */
    ImageView image;
    public AgreementListAdapter() {
        super(R.layout.item_agreement_list_adapter, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder holder, GetContractBean.DataBean dataBean) {
        image=holder.getView(R.id.image);
        Glide.with(mContext).load(dataBean.getContract()).into(image);
        holder.setText(R.id.text, "上传日期：" + dataBean.getCreate_time());
        // The position is read at tap time, so it follows the row if items move. The listener is
        // called without a null check, so it must be set before the first tap.
        image.setOnClickListener(view -> onClickItemListener.click(holder.getAdapterPosition()));
    }
    protected AgreementListAdapter.OnClickItemListener onClickItemListener;
    public interface OnClickItemListener {
        void click(int position);
    }
    public void setOnClickItemListener(AgreementListAdapter.OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
