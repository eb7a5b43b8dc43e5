/*
 * Confirms a completed private-training booking. initData sets the title and shows the name and
 * date passed in the starting intent. The single button posts a JumpOrderBean(0) on the default
 * EventBus and then closes the screen. ButterKnife binds the views and click handler in onCreate,
 * after the base class's onCreate returns.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.eventbus.JumpOrderBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.utils.AntiShakeAUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述: (预约私教成功)</p>
 */
public class OrderTeachSuccessActivity  extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.seeBtn)
    Button seeBtn;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("预约成功");

        // The "name" and "date" keys must match the extras put in the intent by whichever screen
        // starts this one.
        name.setText(getIntent().getStringExtra("name"));
        date.setText(getIntent().getStringExtra("date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.seeBtn})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeAUtils judges invalid return here, before any event is posted.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.seeBtn:
                // The event is posted before finish(), so subscribers receive it while this screen
                // is being closed.
                EventBus.getDefault().post(new JumpOrderBean(0));
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_teach_success;
    }
}
