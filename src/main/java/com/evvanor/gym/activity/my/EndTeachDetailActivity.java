/*
 * Supplies only the layout and dependency injection for a detail screen; initData does nothing, so
 * the layout appears as inflated with nothing loaded or set in code.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;

public class EndTeachDetailActivity extends MyBaseArmActivity {


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_end_teach_detail;
    }

    /**
     * Left empty: no extras are read and no request is made when the screen opens.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
