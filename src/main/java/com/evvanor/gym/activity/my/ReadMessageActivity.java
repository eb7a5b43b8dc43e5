/*
 * Displays one message's HTML body and, for one status value, calls the readMessage API. initData
 * reads the html, status, shopid and id extras from the starting intent and shows the html at
 * once. Only when status is exactly "0" does it enqueue the request. A 200 reply posts two
 * RefreshBean events on EventBus. Any other outcome is reported through the PromptDialog or a
 * toast.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.bean.eventbus.RefreshBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;
import com.evvanor.gym.view.HTMLView;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>描述: (阅读消息)</p>
 */
public class ReadMessageActivity  extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.text)
    HTMLView text;
    /**
     * Overwritten in initData by the html extra, which is null if the caller supplied none.
     */
    String html = "";
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("详情");
        html = getIntent().getStringExtra("html");
        // Created before the request is enqueued because both error branches of the callback use
        // it, and onDestroy dismisses it.
        promptDialog=new PromptDialog(this);
        text.setText(html);
        // TextUtils.equals accepts null, so a missing status extra skips the request instead of
        // throwing.
        if (TextUtils.equals(getIntent().getStringExtra("status"),"0")){
            HttpUtils.getInstance().getApiServer().readMessage(getIntent().getStringExtra("shopid"),getIntent().getStringExtra("id")).enqueue(new Callback<UnifiedBean>() {
                @Override
                public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                    UnifiedBean bean = response.body();
                    if (bean != null) {
                        // A body is present but its code is not 200, so ResponseCodeUtils maps the
                        // code to the shown message.
                        if (bean.getCode() == 200) {
                            // On success the screen stays open and shows no prompt; only these
                            // events are posted.
                            EventBus.getDefault().post(new RefreshBean(2));
                            EventBus.getDefault().post(new RefreshBean(1));
                        } else {
                            promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx HTTP replies, so those land in
                        // this generic error branch.
                        promptDialog.showError("未知错误");
                    }
                }

                @Override
                public void onFailure(Call<UnifiedBean> call, Throwable t) {
                    // Transport or conversion failures pass through ResponeThrowable.unifiedError,
                    // and the resulting message is shown as a toast.
                    showToast(ResponeThrowable.unifiedError(ReadMessageActivity.this, t).getMessage());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having run, since promptDialog is only created there.
        promptDialog.dismiss();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_read_message;
    }
}
