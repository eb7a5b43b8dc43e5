/*
 * Binds coach entries to rows that show a circle-cropped portrait, up to two rounded pictures, up
 * to five course labels, a five-star rating, the name, a label and the lesson count. Each convert
 * first clears or hides the pictures and labels, because a recycled row may still show another
 * coach. Only then does it fill the parts this coach has.
 */
package com.evvanor.gym.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetCoachListBean;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class IndexPrivateTeachListAdapter extends BaseQuickAdapter<GetCoachListBean.DataBean, BaseViewHolder> {
    /**
     * These fields hold the views of the row being bound and are reassigned on every convert; they
     * are not per-row state.
     */
    ImageView image1;
    ImageView image2;
    ImageView imageView;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    MaterialRatingBar itemRecStars;
    public IndexPrivateTeachListAdapter() {
        super(R.layout.item_index_teach_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetCoachListBean.DataBean dataBean) {
        imageView = holder.getView(R.id.imageView);
        image1 = holder.getView(R.id.image1);
        image2 = holder.getView(R.id.image2);
        label1 = holder.getView(R.id.label1);
        label2 = holder.getView(R.id.label2);
        label3 = holder.getView(R.id.label3);
        label4 = holder.getView(R.id.label4);
        label5 = holder.getView(R.id.label5);
        itemRecStars = holder.getView(R.id.itemRecStars);
        // CircleCrop makes the portrait round; it is loaded again on every bind.
        Glide.with(mContext).load(dataBean.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        // Both pictures are cleared first, as the row may have shown another coach. Zero pictures
        // leaves them empty and one fills image1. Two or more fill image1 and image2, and any
        // extra pictures are ignored.
        Glide.with(mContext).clear(image1);
        Glide.with(mContext).clear(image2);
        // getPic() must not be null here, since its size is read directly; the same holds for
        // getCourse() below.
        switch (dataBean.getPic().size()) {
            case 0:
                break;
            case 1:
                // RoundedCorners(20) gives each picture a 20-pixel corner radius.
                Glide.with(mContext).load(dataBean.getPic().get(0)).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(image1);
                break;
            default:
                Glide.with(mContext).load(dataBean.getPic().get(0)).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(image1);
                Glide.with(mContext).load(dataBean.getPic().get(1)).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(image2);
                break;
        }
        // At most the first five courses are shown. With seven courses, labels 1 to 5 get courses
        // 0 to 4. All five are hidden first, so no course of another coach stays.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);
        switch (dataBean.getCourse().size()) {
            case 0:
                break;
            // Each case shows exactly as many labels as there are courses; the labels after them
            // stay hidden from the reset above.
            case 1:
                label1.setVisibility(View.VISIBLE);
                label1.setText(dataBean.getCourse().get(0));
                break;
            case 2:
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label1.setText(dataBean.getCourse().get(0));
                label2.setText(dataBean.getCourse().get(1));
                break;
            case 3:
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label1.setText(dataBean.getCourse().get(0));
                label2.setText(dataBean.getCourse().get(1));
                label3.setText(dataBean.getCourse().get(2));
                break;
            case 4:
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label4.setVisibility(View.VISIBLE);
                label1.setText(dataBean.getCourse().get(0));
                label2.setText(dataBean.getCourse().get(1));
                label3.setText(dataBean.getCourse().get(2));
                label4.setText(dataBean.getCourse().get(3));
                break;
            default:
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label4.setVisibility(View.VISIBLE);
                label5.setVisibility(View.VISIBLE);
                label1.setText(dataBean.getCourse().get(0));
                label2.setText(dataBean.getCourse().get(1));
                label3.setText(dataBean.getCourse().get(2));
                label4.setText(dataBean.getCourse().get(3));
                label5.setText(dataBean.getCourse().get(4));
                break;
        }
        // The bar always has five stars, whatever its layout sets.
        itemRecStars.setNumStars(5);
        // The star value is cast to float for the bar, so a value of 4 fills four of the five
        // stars.
        itemRecStars.setRating((float) dataBean.getStar());
        holder.setText(R.id.teachName, dataBean.getName());
        holder.setText(R.id.label, dataBean.getLabel());
        // A count of 12 shows as "累计授课:12节".
        holder.setText(R.id.teachNum, "累计授课:" + dataBean.getCount() + "节");
    }
}
