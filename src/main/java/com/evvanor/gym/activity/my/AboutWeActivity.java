/*
 * Shows the about screen. It sets the title, shows the app version name, then fetches the about
 * text with one asynchronous call and puts it in the content view. A reply with a bad code or no
 * body shows an error in a prompt dialog. A transport failure shows a toast through the unified
 * error mapper. The dialog is made in initData and dismissed in onDestroy, and views are bound in
 * onCreate.
 */
package com.evvanor.gym.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.AboutBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.APKVersionCodeUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutWeActivity extends MyBaseArmActivity {
    /**
     * Created in initData and dismissed in onDestroy, so it must exist before the screen is
     * destroyed.
     */
    PromptDialog promptDialog;
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.banben)
    TextView banben;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_we;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("关于我们");
        promptDialog=new PromptDialog(this);
        banben.setText("v "+ APKVersionCodeUtils.getVerName(this));
        // about is called with an empty string argument, and the reply arrives later on the
        // callback rather than inline.
        HttpUtils.getInstance().getApiServer().about("").enqueue(new Callback<AboutBean>() {
            @Override
            public void onResponse(Call<AboutBean> call, Response<AboutBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;

                AboutBean result = response.body();
                // A null body means nothing could be parsed from the reply, so a generic error is
                // shown.
                if (result != null) {
                    if (result.getCode() == 200) {
                        // Turns each literal backslash-n pair in the served text into a real CRLF
                        // break, so a typed "a\nb" becomes two lines.
                        content.setText(result.getData().getContent().replace("\\n","\r\n"));
                    } else {
                        // Any code other than 200 is turned into a readable message by
                        // ResponseCodeUtils.
                        promptDialog.showError(ResponseCodeUtils.getCode(result.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<AboutBean> call, Throwable t) {
                // Failures such as a lost connection end up here, and ResponeThrowable supplies
                // the message text.
                showToast(ResponeThrowable.unifiedError(AboutWeActivity.this, t).getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views, so the layout must already be set
        // when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
    }
}
