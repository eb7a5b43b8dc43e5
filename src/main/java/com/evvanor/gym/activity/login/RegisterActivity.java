/*
 * Registers a new account with a phone number, an SMS code and a password. The send-code button
 * checks the number and calls sendcode, whose answer is kept in unifiedBean and starts the
 * button's countdown on code 200. The register button checks the number, code and password, and
 * calls registerUser only when unifiedBean holds a 200 answer. After a successful registration, a
 * handler message closes the screen 1.5 seconds later; onDestroy removes that message if the
 * screen closes first.
 */
package com.evvanor.gym.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.evvanor.gym.view.CountDownButton;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends MyBaseArmActivity {


    /**
     * Message 0, sent after a successful registration, closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                finish();
            }
        }
    };

    @BindView(R.id.telephoneED)
    EditText telephoneED;
    @BindView(R.id.checkcodeED)
    EditText checkcodeED;
    @BindView(R.id.sendcodeBtn)
    CountDownButton sendcodeBtn;
    @BindView(R.id.passwordED)
    EditText passwordED;
    @BindView(R.id.registerBtn)
    Button registerBtn;
    @BindView(R.id.loginTV)
    TextView loginTV;
    /**
     * Answer to the latest send-code request. Each new request overwrites it, so registration is
     * allowed only if the most recent send succeeded. For example, if a first send returns 200 and
     * a second returns another code, register then asks for a code again.
     */
    UnifiedBean unifiedBean;
    PromptDialog promptDialog;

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
    public void initData(Bundle savedInstanceState) {
        setTranslucent(this);
        promptDialog = new PromptDialog(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.registerBtn, R.id.loginTV, R.id.sendcodeBtn})
    public void onViewClicked(View view) {
        // Hidden before the repeat-click test, so an ignored click still closes the keyboard.
        hideKeyboard(view);
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.loginTV:
                finish();
                break;
            case R.id.registerBtn:
                // Only an 11-character trimmed number passes; an empty field fails the length test
                // as well.
                if (telephoneED.getText().toString().trim().length() != 11 ||
                        TextUtils.isEmpty(telephoneED.getText().toString().trim())) {
                    promptDialog.showError("请校验手机号");
                    return;
                }
                // The code must be exactly 6 characters after trimming, so "12345" is rejected.
                if (TextUtils.isEmpty(checkcodeED.getText().toString().trim()) || checkcodeED.getText().toString().trim().length() != 6) {
                    promptDialog.showError("验证码为6位");
                    return;
                }
                if (!TextUtils.isEmpty(passwordED.getText().toString().trim())) {
                    // Registration needs a code sent successfully from this screen; with no send
                    // yet, unifiedBean is null and the same prompt appears.
                    if (unifiedBean != null) {
                        if (unifiedBean.getCode() == 200) {
                            registerUser();
                        } else {
                            promptDialog.showError("请发送验证码");
                        }
                    } else {
                        promptDialog.showError("请发送验证码");
                    }
                } else {
                    promptDialog.showError("密码不可为空");
                }
                break;
            case R.id.sendcodeBtn:
                if (telephoneED.getText().toString().trim().length() != 11 ||
                        TextUtils.isEmpty(telephoneED.getText().toString().trim())) {
                    promptDialog.showError("请校验手机号");
                    return;
                }
                sendcode();

                break;
            default:
                break;
        }
    }

    private void registerUser() {
        // Sends the trimmed number and code with the BaseMD5 of the trimmed password.
        HttpUtils.getInstance().getApiServer().register(telephoneED.getText().toString().trim(),
                checkcodeED.getText().toString().trim(),
                BaseMD5(passwordED.getText().toString().trim())
        ).enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                UnifiedBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        promptDialog.showSuccess("注册完成");
                        // Leaves the success prompt up for 1.5 seconds before the handler finishes
                        // the screen.
                        handler.sendEmptyMessageDelayed(0, 1500);
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                    }
                } else {
                    promptDialog.showError("注册失败");
                }
            }

            @Override
            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                showToast(ResponeThrowable.unifiedError(RegisterActivity.this, t).getMessage());
            }
        });
    }

    private void sendcode() {
        // Requests an SMS code for the trimmed number; the second argument is sent as 1 here.
        HttpUtils.getInstance().getApiServer().sendMessage(telephoneED.getText().toString().trim(),1)
                .enqueue(new Callback<UnifiedBean>() {
                    @Override
                    public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                        // An answer that comes after the screen has closed is dropped: its views
                        // are unbound by then.
                        if (isDestroyed()) return;
                        unifiedBean = response.body();
                        if (unifiedBean != null) {
                            if (unifiedBean.getCode() == 200) {
                                // The countdown starts only on a 200 answer; other codes show the
                                // message that ResponseCodeUtils maps them to.
                                sendcodeBtn.startCount();
                                promptDialog.showSuccess("验证码已发送");
                            } else {
                                promptDialog.showError(ResponseCodeUtils.getCode(unifiedBean.getCode()));
                            }
                        } else {
                            promptDialog.showError("发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<UnifiedBean> call, Throwable t) {
                        showToast(ResponeThrowable.unifiedError(RegisterActivity.this, t).getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
        // Drops a pending close message so finish is not called on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }
}
