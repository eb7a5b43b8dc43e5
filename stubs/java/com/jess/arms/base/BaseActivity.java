// Stands in for MVPArms' BaseActivity: the order of setup every screen relies on.
package com.jess.arms.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * onCreate gives setupActivityComponent the app's component, sets the layout from initView,
 * binds ButterKnife and then calls initData, so initData finds its views bound.
 */
public abstract class BaseActivity extends Activity {
    private Unbinder mUnbinder;
    private boolean mUseEventBus;

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        setContentView(initView(savedInstanceState));
        mUnbinder = ButterKnife.bind(this);
        // EventBus.register throws for a class without @Subscribe methods.
        mUseEventBus = hasSubscriber(getClass(), BaseActivity.class);
        if (mUseEventBus) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUseEventBus) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
    }

    /**
     * True when a class from cls up to, not including, base declares a @Subscribe method.
     */
    static boolean hasSubscriber(Class<?> cls, Class<?> base) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
