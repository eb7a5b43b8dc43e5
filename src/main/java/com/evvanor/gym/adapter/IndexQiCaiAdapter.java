/*
 * Binds image URLs to rows whose image view Glide fills, with 20-pixel rounded corners.
 */
package com.evvanor.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;

import java.util.ArrayList;

public class IndexQiCaiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Points at the view of the row bound last and is reassigned on every convert.
     */
    ImageView image;
    public IndexQiCaiAdapter() {
        super(R.layout.item_index_qi_cai_adapter, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder holder, String imageUrl) {
        image=holder.getView(R.id.imageview);
        Glide.with(mContext).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(image);
    }
}
