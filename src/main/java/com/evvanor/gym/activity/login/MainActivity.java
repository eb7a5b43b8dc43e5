package com.evvanor.gym.activity.login;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.eventbus.CloseMainBean;
import com.evvanor.gym.bean.eventbus.JumpOrderBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.fragment.MainIndexFragment;
import com.evvanor.gym.fragment.MainMyFragment;
import com.evvanor.gym.fragment.MainOnderFragment;
import com.evvanor.gym.fragment.MainVipFragment;
import com.evvanor.gym.user.SharedPreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the four tabs (home, bookings, membership, my) in frameLayout_main. All four are added at
 * once and switched by show/hide, which the fragments answer in onHiddenChanged. The "sign" extra
 * "1".."4" picks the first tab; none or another value opens home.
 */
public class MainActivity extends MyBaseArmActivity {
    @BindView(R.id.frameLayout_main)
    FrameLayout frameLayoutMain;
    @BindView(R.id.radio_index)
    RadioButton radio_index;
    @BindView(R.id.radio_order)
    RadioButton radio_order;
    @BindView(R.id.radio_vip)
    RadioButton radio_vip;
    @BindView(R.id.radio_my)
    RadioButton radio_my;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    MainIndexFragment mainIndexFragment;
    MainOnderFragment mainOnderFragment;
    MainVipFragment mainVipFragment;
    MainMyFragment mainMyFragment;
    Fragment[] fragments;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every tab gets the token saved at this moment; login and logout start a fresh
        // MainActivity, so it stays right for this one's life.
        String token = (String) SharedPreferencesUtils.getParam(this, "token", "");
        mainIndexFragment = new MainIndexFragment();
        mainOnderFragment = new MainOnderFragment();
        mainVipFragment = new MainVipFragment();
        mainMyFragment = new MainMyFragment();
        fragments = new Fragment[]{mainIndexFragment, mainOnderFragment, mainVipFragment, mainMyFragment};

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            fragment.setArguments(bundle);
            transaction.add(R.id.frameLayout_main, fragment);
        }
        transaction.commit();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_index:
                        showFragment(mainIndexFragment);
                        break;
                    case R.id.radio_order:
                        showFragment(mainOnderFragment);
                        break;
                    case R.id.radio_vip:
                        showFragment(mainVipFragment);
                        break;
                    case R.id.radio_my:
                        showFragment(mainMyFragment);
                        break;
                }
            }
        });

        // Checking a button shows its tab through the listener above.
        String sign = getIntent().getStringExtra("sign");
        if ("2".equals(sign)) {
            radio_order.setChecked(true);
        } else if ("3".equals(sign)) {
            radio_vip.setChecked(true);
        } else if ("4".equals(sign)) {
            radio_my.setChecked(true);
        } else {
            radio_index.setChecked(true);
        }
    }

    /**
     * Allows state loss: JumpOrderBean(0) arrives while this activity is stopped under the
     * booking screens, after its state was saved.
     */
    private void showFragment(Fragment shown) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != shown) {
                transaction.hide(fragment);
            }
        }
        transaction.show(shown).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closemain(CloseMainBean bean) {
        if (bean.isClosemain()) {
            finish();
        }
    }

    /**
     * 0 (the "see" button after a booking) opens the bookings tab, 1 (home's membership banner)
     * the membership tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpOrder(JumpOrderBean bean) {
        switch (bean.getJump()) {
            case 0:
                radio_order.setChecked(true);
                break;
            case 1:
                radio_vip.setChecked(true);
                break;
        }
    }
}
