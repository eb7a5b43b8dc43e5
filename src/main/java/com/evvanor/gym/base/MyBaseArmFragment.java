package com.evvanor.gym.base;

import android.widget.Toast;

import com.jess.arms.base.BaseFragment;

/**
 * The helper the tab fragments share on top of BaseFragment. It has no instance
 * hideKeyboard(View): MainIndexFragment declares a static one.
 */
public abstract class MyBaseArmFragment extends BaseFragment {

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
