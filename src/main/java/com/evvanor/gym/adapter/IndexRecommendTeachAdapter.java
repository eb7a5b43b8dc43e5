/*
 * Fills one recommended-teacher row with a round portrait, up to two photos with rounded corners,
 * up to five course names, a rating and the name, label and lesson-count texts. The view fields
 * are read again from the holder on each convert call, so they only point at the row being bound
 * at that moment. Photos and labels are reset before they are filled, because a recycled row still
 * shows the last teacher bound to it.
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
import com.evvanor.gym.bean.GetHomeBean;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class IndexRecommendTeachAdapter extends BaseQuickAdapter<GetHomeBean.DataBean.RecommendBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so after convert returns these refer to the last row bound, not
     * to any particular teacher.
     */
    ImageView imageView, image1, image2;

    TextView label1, label2, label3, label4, label5;

    MaterialRatingBar itemRecStars;

    public IndexRecommendTeachAdapter() {

        // Starts with an empty list; rows appear only once data is supplied through the base
        // adapter.
        super(R.layout.item_index_recommend_teach_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetHomeBean.DataBean.RecommendBean item) {

        imageView = holder.getView(R.id.imageView);
        image1 = holder.getView(R.id.image1);
        image2 = holder.getView(R.id.image2);
        label1 = holder.getView(R.id.label1);
        label2 = holder.getView(R.id.label2);
        label3 = holder.getView(R.id.label3);
        label4 = holder.getView(R.id.label4);
        label5 = holder.getView(R.id.label5);
        itemRecStars = holder.getView(R.id.itemRecStars);

        // The portrait is cropped to a circle before it goes into imageView.
        Glide
                .with(mContext)
                .load(item.getPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // Only the first two photos are ever used; any beyond index 1 are ignored. The row is
        // reused for other teachers, so both photos are cleared first.
        Glide.with(mContext).clear(image1);
        Glide.with(mContext).clear(image2);
        // getPic() must return a list, not null, since size() is called on it directly.
        switch (item.getPic().size()) {

            case 0:

                break;

            case 1:

                // With exactly one photo only image1 is loaded; image2 stays cleared from the step
                // above.
                Glide
                        .with(mContext)
                        .load(item.getPic().get(0))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(image1);

                break;

            // Case 2 has no break and falls into default, so any count of two or more loads
            // indices 0 and 1; with 3 photos the third is never requested.
            case 2:

            default:

                Glide
                        .with(mContext)
                        .load(item.getPic().get(0))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(image1);

                Glide
                        .with(mContext)
                        .load(item.getPic().get(1))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(image2);

                break;
        }

        // Up to five course names go into label1..label5 in list order; entries after the fifth
        // are not shown. All five are hidden first, so no course of an earlier teacher stays.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);
        // Each case turns on exactly as many labels as there are courses; for a size of 3, label1
        // to label3 show entries 0 to 2 and label4 and label5 stay GONE.
        switch (item.getCourse().size()) {

            case 0:

                break;

            case 1:

                label1.setVisibility(View.VISIBLE);
                label1.setText(item.getCourse().get(0));

                break;

            case 2:

                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);

                label1.setText(item.getCourse().get(0));
                label2.setText(item.getCourse().get(1));

                break;

            case 3:

                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);

                label1.setText(item.getCourse().get(0));
                label2.setText(item.getCourse().get(1));
                label3.setText(item.getCourse().get(2));

                break;

            case 4:

                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label4.setVisibility(View.VISIBLE);

                label1.setText(item.getCourse().get(0));
                label2.setText(item.getCourse().get(1));
                label3.setText(item.getCourse().get(2));
                label4.setText(item.getCourse().get(3));

                break;

            // Handles five or more; with 7 courses entries 0 to 4 are shown and 5 and 6 are
            // dropped.
            default:

                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label4.setVisibility(View.VISIBLE);
                label5.setVisibility(View.VISIBLE);

                label1.setText(item.getCourse().get(0));
                label2.setText(item.getCourse().get(1));
                label3.setText(item.getCourse().get(2));
                label4.setText(item.getCourse().get(3));
                label5.setText(item.getCourse().get(4));

                break;
        }

        // The bar is fixed at five stars, and getStar() supplies the rating on that scale.
        itemRecStars.setNumStars(5);

        itemRecStars.setRating(item.getStar());

        holder.setText(R.id.teachName, item.getName());

        holder.setText(R.id.label, item.getLabel());

        // getCount() is wrapped in fixed text that labels it as the total number of lessons
        // taught.
        holder.setText(R.id.teachNum, "累计授课:" + item.getCount() + "节");
    }
}
