/*
 * Lets the user change the account password with a verification code sent to the phone number
 * saved in preferences under "tel", which initData shows in telephoneTV. Tapping the send button
 * runs sendcode, which stores the server reply in the unifiedBean field. Tapping the submit button
 * checks the phone, the code and the two passwords, and calls changePassword only when unifiedBean
 * holds code 200. A successful change shows a prompt, and two seconds later the handler clears the
 * token, opens LoginActivity, posts two close events and finishes this screen.
 */
package com.evvanor.gym.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.bean.eventbus.CloseMainBean;
import com.evvanor.gym.bean.eventbus.CloseSetAppBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;
import com.evvanor.gym.view.CountDownButton;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePwdActivity extends MyBaseArmActivity {

    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.telephoneTV)
    TextView telephoneTV;
    @BindView(R.id.codeET)
    EditText codeET;
    @BindView(R.id.sendcodeBtn)
    CountDownButton sendcodeBtn;
    @BindView(R.id.fristET)
    EditText fristET;
    @BindView(R.id.secondET)
    EditText secondET;
    @BindView(R.id.successBtn)
    Button successBtn;
    /**
     * Reply to the most recent send-code request. It is null until a reply arrives, and the submit
     * check reads its code to tell whether a code was sent.
     */
    UnifiedBean unifiedBean;
    PromptDialog promptDialog;
    String tel;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolTitle.setText("修改密码");

        promptDialog = new PromptDialog(this);
        // The default "" leaves the number blank. The 11-character check in onViewClicked then
        // rejects both buttons with the phone-check error.
        tel = (String) SharedPreferencesUtils.getParam(this, "tel", "");
        telephoneTV.setText(tel);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the two buttons to onViewClicked through
        // UpdatePwdActivity_ViewBinding. The fields stay null until this runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.sendcodeBtn, R.id.successBtn})
    public void onViewClicked(View view) {
        // A tap that AntiShakeAUtils marks as invalid falls into the empty branch and is ignored,
        // and the keyboard stays open.
        if (AntiShakeAUtils.isInvalidClick(view)) {
        } else {
            hideKeyboard(view);
            switch (view.getId()) {
                case R.id.sendcodeBtn:
                    // The shown number must be non-empty and exactly 11 characters after trimming.
                    // A 10-character number shows the phone-check error and no request is sent.
                    if (!TextUtils.isEmpty(telephoneTV.getText().toString().trim()) && (telephoneTV.getText().toString().trim().length() == 11)) {
                        sendcode();
                    } else {
                        promptDialog.showError("请校验手机号");
                    }
                    break;
                case R.id.successBtn:
                    // Checks run in a fixed order: the phone is 11 characters, the code is 6
                    // characters, both passwords are non-empty, and the passwords are equal after
                    // trimming, so "abc " and "abc" match. Only then is the send state checked,
                    // and each failed step shows its own error.
                    if (!TextUtils.isEmpty(telephoneTV.getText().toString().trim()) && (telephoneTV.getText().toString().trim().length() == 11)) {
                        if (!TextUtils.isEmpty(codeET.getText().toString().trim()) && (codeET.getText().toString().trim().length() == 6)) {
                            if (!TextUtils.isEmpty(fristET.getText().toString().trim()) && !TextUtils.isEmpty(secondET.getText().toString().trim())) {
                                if (TextUtils.equals(fristET.getText().toString().trim(),secondET.getText().toString().trim())){
                                    // A null reply and a non-200 reply both mean no code has been
                                    // sent successfully, so both cases ask the user to send one.
                                    if (unifiedBean!=null){
                                        if (unifiedBean.getCode()==200){
                                            changePassword();
                                        }else {
                                            promptDialog.showError("请发送验证码");
                                        }
                                    }else {
                                        promptDialog.showError("请发送验证码");
                                    }
                                }else {
                                    promptDialog.showError("两次密码不一样");
                                }
                            } else {
                                promptDialog.showError("密码不可为空");
                            }
                        } else {
                            promptDialog.showError("验证码为6位");
                        }
                    } else {
                        promptDialog.showError("请校验手机号");
                    }
                    break;
            }
        }
    }

    private void changePassword() {
        // Sends the trimmed phone, the trimmed code and the first password passed through BaseMD5.
        // The request runs asynchronously and the reply comes back in the callback below.
        HttpUtils.getInstance().getApiServer().changePassword(telephoneTV.getText().toString().trim(),codeET.getText().toString().trim(),BaseMD5(fristET.getText().toString().trim())).enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                // This local variable hides the field, so the field keeps the send-code reply.
                UnifiedBean unifiedBean = response.body();
                if (unifiedBean!=null){
                    if (unifiedBean.getCode()==200){//成功
                        promptDialog.showSuccess("修改成功,\n请重新登录");
                        // Message 0 fires after 2000 ms, so the success prompt stays visible
                        // before the handler logs the user out.
                        handler.sendEmptyMessageDelayed(0,2000);
                    }else {
                        // A non-200 server code is turned into display text by ResponseCodeUtils.
                        promptDialog.showError(ResponseCodeUtils.getCode(unifiedBean.getCode()));
                    }
                }else {
                    promptDialog.showError("修改失败");
                }
            }

            @Override
            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                // A network or parsing failure is turned into a message by ResponeThrowable and
                // shown as a toast instead of in the prompt dialog.
                showToast(ResponeThrowable.unifiedError(UpdatePwdActivity.this,t).getMessage());
            }
        });
    }

    private void sendcode() {
        // The second argument, 2, is passed to the server as given.
        HttpUtils.getInstance().getApiServer().sendMessage(telephoneTV.getText().toString(), 2).enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                // Every reply overwrites the field, including one with a null body, so a failed
                // resend clears an earlier success.
                unifiedBean = response.body();
                if (unifiedBean != null) {
                    if (unifiedBean.getCode() == 200) {//成功
                        // The countdown on the button starts only after the server accepts the
                        // request with code 200.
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
                showToast(ResponeThrowable.unifiedError(UpdatePwdActivity.this, t).getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any prompt still showing when the screen goes away.
        promptDialog.dismiss();
    }
    /**
     * A Handler built without a Looper uses the looper of the thread that creates the activity, so
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, which changePassword sends after a successful change, starts the
            // logout.
            if (msg.what==0){
                // Password changed: clear the token and go back to login
                SharedPreferencesUtils.setParam(
                        UpdatePwdActivity.this,
                        "token",
                        "");
                Intent intent=new Intent(UpdatePwdActivity.this, LoginActivity.class);
                intent.putExtra("sign","1");
                ArmsUtils.startActivity(intent);
                // Both events go to EventBus subscribers so other open screens can react to the
                // logout before this one finishes.
                EventBus.getDefault().post(new CloseMainBean(true));
                EventBus.getDefault().post(new CloseSetAppBean(true));
                finish();
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_update_pwd;
    }
}
