package com.evvanor.gym;

import android.app.Application;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * Makes the AppComponent every screen's component depends on, and lets ArmsUtils follow the
 * activities so it can start screens from the one in front.
 */
public class MyApplication extends Application implements App {
    private static MyApplication instance;
    private AppComponent appComponent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return MyApplication.this;
            }
        };
        ArmsUtils.track(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
