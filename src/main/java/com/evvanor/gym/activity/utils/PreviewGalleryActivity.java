/*
 * Shows a swipeable set of images passed in the Intent: "photoList" is a serialized list of
 * LookImageBean, and "currentPosition" is the starting index as a string. initData copies each
 * bean's image value into mDataList, opens the pager at that index and keeps an "n/total" counter
 * in step with the selected page. The save button captures the pager's current drawing as a bitmap
 * and hands it to ImgUtils.saveImageToGallery. The back button finishes the screen, and both
 * buttons ignore repeat taps within two seconds.
 */
package com.evvanor.gym.activity.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.PreviewPagerAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.LookImageBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ImgUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewGalleryActivity extends MyBaseArmActivity {

    @BindView(R.id.tv_save)
    ImageView tvSave;
    private PreviewPagerAdapter mAdapter = null;
    @BindView(R.id.viewPager)
    ViewPager mPager;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Image values in photoList order, so a pager position, a list index and the counter all refer
     * to the same image.
     */
    private List<String> mDataList = null;
    private int mPosition = 0;
    private Context mContext;
    /**
     * Follows the selected page: it is set at start and on every page change.
     */
    private String currUrl = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The thread policy allows all operations, so StrictMode applies no checks or penalties to
        // this thread from here on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        mContext = PreviewGalleryActivity.this;

        mDataList = new ArrayList<>();
        // The index arrives as a string and must parse as an int. A missing or non-numeric extra
        // makes parseInt throw.
        mPosition = Integer.parseInt(getIntent().getStringExtra("currentPosition"));
        List<LookImageBean> photoList = (List<LookImageBean>) getIntent().getSerializableExtra("photoList");

        for (int i = 0; i < photoList.size(); i++) {
            mDataList.add(photoList.get(i).getImage());
        }

        // The index must lie from 0 to size - 1, otherwise get throws. An empty photoList always
        // fails here.
        currUrl = mDataList.get(mPosition);
        mAdapter = new PreviewPagerAdapter(this, mDataList);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mPosition);
        // The counter is 1-based: index 2 in a list of 5 shows "3/5".
        mTvNumber.setText((mPosition + 1) + "/" + mDataList.size());

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvNumber.setText((position + 1) + "/" + mDataList.size());
                currUrl = mDataList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tv_save})
    public void onViewClicked(View view) {
        // Uses a 2000 ms window, so a second tap on either button within two seconds is dropped.
        if (AntiShakeAUtils.isInvalidClick(view, 2 * 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // The drawing cache holds the pager as it is drawn on screen, so the saved bitmap
                // is the visible page at screen size.
                mPager.setDrawingCacheEnabled(true);
                ImgUtils.saveImageToGallery(this, mPager.getDrawingCache());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills mPager, mTvNumber and the buttons. initData dereferences mPager and
        // mTvNumber, so it depends on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_preview_gallery;
    }
}
