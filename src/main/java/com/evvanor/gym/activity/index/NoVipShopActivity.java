/*
 * A detail screen that only inflates its layout, gets its dependencies injected and sets a fixed
 * toolbar title; it makes no network calls and handles no clicks.
 */
package com.evvanor.gym.activity.index;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;

public class NoVipShopActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_no_vip_shop;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the shared dependency component each time the activity is set up and injects into
        // this screen.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolTitle.setText("详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills toolTitle from this window's views after the superclass setup; toolTitle stays
        // null until this runs.
        ButterKnife.bind(this);
    }

}
