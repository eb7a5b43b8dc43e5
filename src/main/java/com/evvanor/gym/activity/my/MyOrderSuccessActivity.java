/*
 * Shows a fixed order-success screen: it injects the common Dagger component and supplies the
 * layout id, and its empty initData fills in nothing beyond the layout.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;

/**
 * <p>描述: (我的订单成功)</p>
 */
public class MyOrderSuccessActivity  extends MyBaseArmActivity {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the application component and a new CommonModule, then injects
        // this activity.
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_order_success;
    }
}
