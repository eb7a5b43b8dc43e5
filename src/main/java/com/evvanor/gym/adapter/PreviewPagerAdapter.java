/*
 * Shows a list of image paths as swipeable zoomable pages. instantiateItem builds one
 * PinchImageView per page, adds it to the container and returns that same view as the page key, so
 * isViewFromObject can compare by identity and destroyItem can cast the key back and remove it. A
 * tap on a page is reported with the page's position to an optional listener.
 */
package com.evvanor.gym.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evvanor.gym.view.PinchImageView;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    /**
     * Kept as passed in; getCount reads its size on each call, so the pager sees changes only
     * after the caller notifies it.
     */
    private List<String> mDataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    public PreviewPagerAdapter(Context context, List<String> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view that instantiateItem returned, so this cast matches.
        PinchImageView imageView = (PinchImageView) object;
        container.removeView(imageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String path = mDataList.get(position);
        final PinchImageView imageView = new PinchImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Any path containing "http" anywhere takes the first branch; both branches hand the same
        // string to Glide, and only the first drops exceptions thrown while the load is set up.
        if (path.contains("http")) {

            try {

                Glide
                        .with(mContext)
                        .load(path)
                        .into(imageView);

            } catch (Exception e) {
            }

        } else {
            Glide
                    .with(mContext)
                    .load(path)
                    .into(imageView);
        }

        // The page must be added to the container before it is returned, or the pager would have a
        // key with no visible view.
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pager works without a listener; position is the one given when this page was
                // created.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(imageView, position);
                }
            }
        });

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);
    }
}
