/*
 * Resets a password by phone in two server steps: sendcode asks the server to send a code to the
 * entered number, and changePassword sends the number, the code and the new password passed
 * through BaseMD5. The reply to sendcode is kept in unifiedBean, and the reset button goes ahead
 * only when that reply exists with code 200, so a code has to be requested in this screen first.
 * Input checks run in a fixed order: an 11-character phone, a 6-character code, two non-empty
 * passwords, then equal passwords. After a successful change, handler closes the screen 1.5
 * seconds later, and onDestroy drops that pending message.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * 忘记密码页
 */
public class ForgetPasswordActivity extends MyBaseArmActivity {

    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.sendcodeBtn)
    CountDownButton sendcodeBtn;
    @BindView(R.id.TelTV)
    EditText TelTV;
    @BindView(R.id.codeET)
    EditText codeET;
    @BindView(R.id.fristET)
    EditText fristET;
    @BindView(R.id.secondET)
    EditText secondET;
    @BindView(R.id.successBtn)
    Button successBtn;

    PromptDialog promptDialog;
    /**
     * Last reply to sendMessage; null until one arrives, and also stored when its code is an
     * error.
     */
    UnifiedBean unifiedBean;
    /**
     * Created with the thread that builds the activity; a message with what 0 finishes the screen,
     * any other value is ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                finish();
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolTitle.setText("忘记密码");
        promptDialog=new PromptDialog(this);

    }

    @OnClick({R.id.sendcodeBtn, R.id.successBtn})
    public void onViewClicked(View view) {
        // The keyboard is hidden before the repeat-click check, so even dropped taps close it.
        hideKeyboard(view);
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.sendcodeBtn:
                // Length is checked after trimming only the ends, e.g. "138 0000 0000" with inner
                // spaces is 13 characters and is rejected.
                if (!TextUtils.isEmpty(TelTV.getText().toString().trim())&&TelTV.getText().toString().trim().length()==11) {
                    sendcode();
                } else {
                    promptDialog.showError("请校验手机号");
                }
                break;
            case R.id.successBtn:
                if (!TextUtils.isEmpty(TelTV.getText().toString().trim())&&TelTV.getText().toString().trim().length()==11) {
                    // Only the length is checked: any 6 characters pass here.
                    if (!TextUtils.isEmpty(codeET.getText().toString().trim())&&codeET.getText().toString().trim().length()==6) {
                        if (!TextUtils.isEmpty(fristET.getText().toString().trim())&&!TextUtils.isEmpty(secondET.getText().toString().trim())) {
                            // Both passwords are compared after trimming, so " abc" and "abc"
                            // count as equal.
                            if (TextUtils.equals(fristET.getText().toString().trim(),secondET.getText().toString().trim())){
                                // A missing reply and a reply with a non-200 code give the same
                                // message.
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

    private void changePassword() {
        // The phone number and code are sent trimmed; only the password goes through BaseMD5.
        HttpUtils.getInstance().getApiServer().changePassword(TelTV.getText().toString().trim(),codeET.getText().toString().trim(),BaseMD5(fristET.getText().toString().trim())).enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                UnifiedBean body = response.body();
                if (body!=null){
                    if (body.getCode()==200){
                        promptDialog.showSuccess("修改成功");
                        // Posts what 0 with a 1500 ms delay, so the success prompt shows before
                        // handler finishes the activity.
                        handler.sendEmptyMessageDelayed(0,1500);
                    }else {
                        // Server error codes are turned into a message by ResponseCodeUtils.
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                }else {
                    promptDialog.showError("修改失败");
                }
            }

            @Override
            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                // A failed request leaves the screen open so the user can try again.
                showToast(ResponeThrowable.unifiedError(ForgetPasswordActivity.this,t).getMessage());
            }
        });
    }

    private void sendcode() {
        HttpUtils.getInstance().getApiServer().sendMessage(TelTV.getText().toString().trim(),2).enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                // Stored even when null or an error, so any earlier successful send no longer lets
                // the reset go ahead.
                unifiedBean=response.body();
                if (unifiedBean!=null){
                    if (unifiedBean.getCode()==200){
                        // The countdown starts only after the server reports the code as sent.
                        sendcodeBtn.startCount();
                        promptDialog.showSuccess("验证码已发送");
                    }else {
                        promptDialog.showError(ResponseCodeUtils.getCode(unifiedBean.getCode()));
                    }
                }else {
                    promptDialog.showError("发送失败");
                }
            }

            @Override
            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                // On failure unifiedBean keeps its earlier value.
                showToast(ResponeThrowable.unifiedError(ForgetPasswordActivity.this,t).getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the prompt dialog together with the activity, and drops a pending close.
        promptDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }
}
