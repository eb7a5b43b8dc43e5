/*
 * Signs a user in by phone number and password. A click on the login button checks the fields,
 * then loginBtn sends the number, the BaseMD5 of the password and the push registration ID. A 200
 * answer stores the token and number, shows a success prompt and schedules a handler message 1.5
 * seconds later. The handler then posts a CloseMainBean event, opens MainActivity with this
 * screen's "sign" extra and finishes. The two links open the register and forgot-password screens.
 */
package com.evvanor.gym.activity.login;

import android.content.Intent;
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

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.LoginBean;
import com.evvanor.gym.bean.eventbus.CloseMainBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends MyBaseArmActivity {

    /**
     * Message 0 rechecks loginBean when it is delivered. If a later login answer replaced it with
     * a non-200 code during the 1.5-second wait, no navigation happens.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (loginBean != null) {
                    if (loginBean.getCode() == 200) {
                        EventBus.getDefault().post(new CloseMainBean(true));
                        Intent it = new Intent(LoginActivity.this, MainActivity.class);
                        it.putExtra("sign",getIntent().getStringExtra("sign"));
                        ArmsUtils.startActivity(it);
                        LoginActivity.this.finish();
                    }
                }
            }
        }
    };

    @BindView(R.id.telephoneED)
    EditText telephoneED;
    @BindView(R.id.passwordED)
    EditText passwordED;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.registerTV)
    TextView registerTV;
    @BindView(R.id.forgetTV)
    TextView forgetTV;
    /**
     * Last parsed login answer, written by the callback in loginBtn and read by the handler. It
     * stays null until a response body arrives.
     */
    LoginBean loginBean;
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
        promptDialog = new PromptDialog(this);
        setTranslucent(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding looks the views up in the window's decor view, so the layout must already be set
        // when it runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.loginBtn, R.id.registerTV, R.id.forgetTV})
    public void onViewClicked(View view) {
        // The keyboard is hidden before the repeat-click test, so even an ignored click closes it.
        hideKeyboard(view);
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.registerTV:
                ArmsUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.forgetTV:
                ArmsUtils.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.loginBtn:
                // Only a trimmed number of exactly 11 characters passes, which also rules out an
                // empty one; for example " 12345678901 " trims to 11 characters and passes. The
                // password only has to be non-blank after trimming.
                if (telephoneED.getText().toString().trim().length() == 11 &&
                        !TextUtils.isEmpty(telephoneED.getText().toString().trim()) &&

                        !TextUtils.isEmpty(passwordED.getText().toString().trim())) {
                    loginBtn();
                } else {
                    promptDialog.showError("账号密码不可为空");
                }
                break;
            default:
                break;
        }
    }


    private void loginBtn() {
        // Sends the trimmed number, the BaseMD5 of the trimmed password and this device's push
        // registration ID; the answer arrives in the callback below.
        HttpUtils.getInstance().getApiServer().login(telephoneED.getText().toString().trim(),
                BaseMD5(passwordED.getText().toString().trim()), JPushInterface.getRegistrationID(getApplicationContext())
        ).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                loginBean = response.body();
                if (loginBean != null) {
                    if (loginBean.getCode() == 200) {
                        promptDialog.showSuccess("登录成功");
                        // The delay leaves the success prompt visible for 1.5 seconds before the
                        // handler leaves the screen.
                        handler.sendEmptyMessageDelayed(0, 1500);
                        // Stores the token and the number used for this sign-in under the keys
                        // "token" and "tel".
                        SharedPreferencesUtils.setParam(LoginActivity.this, "token", loginBean.getData().getToken());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "tel", telephoneED.getText().toString().trim());
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(loginBean.getCode()));
                    }
                } else {
                    promptDialog.showError("登录失败");
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Network or parsing failures go through ResponeThrowable.unifiedError and appear
                // as a toast, not in the prompt dialog.
                showToast(ResponeThrowable.unifiedError(LoginActivity.this, t).getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any prompt still showing so the dialog does not outlive the activity.
        promptDialog.dismiss();
    }
}
