/*
 * Drives the settings screen: it opens the about, suggestion and password-change screens, shows
 * the app version and runs logout behind a confirmation dialog. Logout goes from the click, to the
 * dialog's submit button, to the logout() request. On code 200 a delayed Handler message then
 * clears the stored tel and token, starts MainActivity with sign "4", posts CloseMainBean(true)
 * and finishes. promptDialog is shared by the request callbacks and onDestroy. A CloseSetAppBean
 * posted on EventBus can also close the screen.
 */
package com.evvanor.gym.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.bean.eventbus.CloseMainBean;
import com.evvanor.gym.bean.eventbus.CloseSetAppBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.APKVersionCodeUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.MyDalog;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>描述: (设置)</p>
 */
public class SetAppActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.updatePwd)
    TextView updatePwd;
    @BindView(R.id.suggest)
    TextView suggest;
    @BindView(R.id.aboutWe)
    TextView aboutWe;
    @BindView(R.id.backLoginBtn)
    Button backLoginBtn;
    @BindView(R.id.versionNumber)
    TextView versionNumber;
    /**
     * Created in initData, used by the logout callbacks and dismissed in onDestroy.
     */
    PromptDialog promptDialog;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("设置");
        promptDialog=new PromptDialog(this);
        versionNumber.setText("v "+APKVersionCodeUtils.getVerName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.aboutWe,R.id.backLoginBtn,R.id.suggest,R.id.updatePwd})
    public void onViewClicked(View view) {
        // Clicks judged invalid by AntiShakeAUtils are dropped before any navigation or dialog
        // opens.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.aboutWe:
                ArmsUtils.startActivity(AboutWeActivity.class);
                break;
            case R.id.suggest:
                ArmsUtils.startActivity(SuggestActivity.class);
                break;
            case R.id.updatePwd:
                ArmsUtils.startActivity(UpdatePwdActivity.class);
                break;
            case R.id.backLoginBtn:
                // The dialog_info layout must contain content, cancel and submit views, because
                // each is looked up after inflation.
                View  contentView = getLayoutInflater().inflate(R.layout.dialog_info, null);
                MyDalog dalog = new MyDalog(this,contentView, R.style.DialogTheme);
                dalog.setCancelable(false);
                dalog.show();
                TextView content=contentView.findViewById(R.id.content);
                content.setText("确认退出此账号");
                contentView.findViewById(R.id.cancel).setOnClickListener(v -> dalog.dismiss());
                // The dialog is dismissed before the request starts, so the same dialog cannot
                // send a second submit.
                contentView.findViewById(R.id.submit).setOnClickListener(v -> {
                    dalog.dismiss();
                    logout();
                });
                break;

        }

    }
    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * that thread; only what == 1 starts the sign-out steps.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1){
                // Empties the stored tel and token values before MainActivity is started.
                SharedPreferencesUtils.setParam(SetAppActivity.this,"tel","");
                SharedPreferencesUtils.setParam(SetAppActivity.this,"token","");
                Intent intent = new Intent(SetAppActivity.this, MainActivity.class);
                intent.putExtra("sign","4");
                ArmsUtils.startActivity(intent);
                // CloseMainBean(true) goes out to subscribers elsewhere, and only then does this
                // screen finish.
                EventBus.getDefault().post(new CloseMainBean(true));
                finish();
            }
        }
    };
    private void logout(){
        // Runs asynchronously; the result comes back through the callback below, not to logout()'s
        // caller.
        HttpUtils.getInstance().getApiServer().logout("").enqueue(new Callback<UnifiedBean>() {
            @Override
            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                UnifiedBean bean=response.body();
                if (bean != null) {
                    if (bean.getCode()==200){
                        // The message is queued before the success prompt is shown, and its 1500
                        // ms delay keeps the prompt visible before the session is cleared and the
                        // screen changes.
                        handler.sendEmptyMessageDelayed(1,1500);
                        promptDialog.showSuccess("退出成功");
                    }else {
                        // A non-200 code leaves the session untouched; ResponseCodeUtils turns the
                        // code into the error text.
                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                    }
                } else {
                    // A null body, as Retrofit gives for non-2xx HTTP replies, keeps the session
                    // and shows a generic error.
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                // Network or conversion failures also keep the session and appear only as a toast.
                showToast(ResponeThrowable.unifiedError(SetAppActivity.this,t).getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread; the screen finishes only when the event's flag is true, and a
     * false flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closemain(CloseSetAppBean bean){
        if (bean.isClosemain()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requires initData to have created promptDialog beforehand.
        promptDialog.dismiss();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set_app;
    }
}
