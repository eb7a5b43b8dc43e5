// Stands in for MVPArms' BaseFragment: the order of setup the tab fragments rely on.
package com.jess.arms.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * onCreate gives setupFragmentComponent the app's component; onCreateView inflates initView and
 * binds ButterKnife to it; onActivityCreated, once the view exists, calls initData.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    private boolean mUseEventBus;

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setData(Object data);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(((App) getActivity().getApplication()).getAppComponent());
        // EventBus.register throws for a class without @Subscribe methods.
        mUseEventBus = BaseActivity.hasSubscriber(getClass(), BaseFragment.class);
        if (mUseEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUseEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }
}
