/*
 * Shows a feedback form: a text box with a live character counter, and a submit button that posts
 * the trimmed text through the server's feedBack call. On a 200 reply it shows a success prompt,
 * and a main-thread Handler closes the screen 1.5 seconds later. Other replies and failures show
 * an error and leave the screen open. onDestroy dismisses the prompt and removes any pending close
 * message.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestActivity extends MyBaseArmActivity {

    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.fontnum)
    TextView fontnum;
    @BindView(R.id.suggest)
    EditText suggest;
    @BindView(R.id.submit)
    TextView submit;
    PromptDialog promptDialog;

    /**
     * Created during field initialisation on the thread that builds the activity, so its messages
     * run on that thread's looper. Message 1 is the only one acted on, and it closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) finish();
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("意见反馈");

        promptDialog = new PromptDialog(this);

        suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter follows both typing and pasting; e.g. 12
                // characters show as "( 12/200 )".
                fontnum.setText("( " + s.length() + "/200 )");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_suggest;
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        // Repeated taps that AntiShakeAUtils judges invalid are dropped before any request is
        // sent.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                //提交反馈
                HttpUtils.getInstance().getApiServer().feedBack(suggest.getText().toString().trim()).enqueue(new Callback<UnifiedBean>() {
                    @Override
                    public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                        // body() is null when the HTTP status was not successful, which lands in
                        // the generic error branch.
                        UnifiedBean unifiedBean = response.body();
                        if (unifiedBean != null) {
                            if (unifiedBean.getCode() == 200) {
                                // Message 1 fires after 1500 ms and finishes the activity, so the
                                // success prompt stays on screen until then.
                                handler.sendEmptyMessageDelayed(1, 1500);
                                promptDialog.showSuccess("提交成功");
                            } else {
                                promptDialog.showError(ResponseCodeUtils.getCode(unifiedBean.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<UnifiedBean> call, Throwable t) {
                        // ResponeThrowable turns network or parsing failures into a message that
                        // is shown as a toast, and the screen stays open.
                        showToast(ResponeThrowable.unifiedError(SuggestActivity.this, t).getMessage());
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the prompt dialog when the activity is destroyed, and drops a pending close.
        promptDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }
}
