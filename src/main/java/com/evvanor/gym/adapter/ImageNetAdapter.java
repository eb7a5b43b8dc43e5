/*
 * Feeds a banner with image URLs. Each page is an ImageView built in code that fills its parent,
 * and its image is loaded by Glide with rounded corners.
 */
package com.evvanor.gym.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evvanor.gym.view.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<String, ImageHolder> {

    public ImageNetAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override

    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code with no layout file, so its size and scaling are set here.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page on both axes without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Glide.with(itemView) ties the load to that view, and RoundedCorners takes its radius in
        // pixels, here 20.
        Glide.with(holder.itemView)

                .load(data)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.imageView);
    }

}
