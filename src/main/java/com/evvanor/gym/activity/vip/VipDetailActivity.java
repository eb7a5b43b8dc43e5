/*
 * Shows a member's portrait, name and expiry date from the "image", "name" and "date" intent
 * extras, plus the shop name kept in shared preferences under "shopname". getuserinfo asks the
 * server for the user info of the intent's "shopid". On a 200 reply it overwrites the same name,
 * date and portrait views, and it reports any other outcome through the prompt dialog or a toast.
 */
package com.evvanor.gym.activity.vip;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetUserInfoBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipDetailActivity extends MyBaseArmActivity {

    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    PromptDialog promptDialog;
    @BindView(R.id.shopname)
    TextView shopname;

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
        toolTitle.setText("会员信息");
        promptDialog = new PromptDialog(this);
        // Glide loads the portrait URL from the extra into the image view, tied to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
        name.setText(getIntent().getStringExtra("name"));
        date.setText(getIntent().getStringExtra("date"));
        // The shop name comes from local preferences, not from the intent.
        shopname.setText((String) SharedPreferencesUtils.getParam(this,"shopname",""));
    }

    private void getuserinfo() {
        // The request is keyed by the "shopid" extra; the callback runs on the main thread, so it
        // may update views.
        HttpUtils.getInstance().getApiServer().getUserInfo(getIntent().getStringExtra("shopid")).enqueue(new Callback<GetUserInfoBean>() {
            @Override
            public void onResponse(Call<GetUserInfoBean> call, Response<GetUserInfoBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                GetUserInfoBean getUserInfoBean = response.body();

                if (getUserInfoBean != null) {
                    if (getUserInfoBean.getCode() == 200) {
                        name.setText(getUserInfoBean.getData().getMember_name());
                        // Keeps the first ten characters, so a value shaped like "yyyy-MM-dd
                        // HH:mm:ss" shows as "yyyy-MM-dd". A shorter string throws
                        // StringIndexOutOfBoundsException.
                        date.setText(getUserInfoBean.getData().getExpire_time().substring(0,10));
                        Glide.with(VipDetailActivity.this).load(getUserInfoBean.getData().getPortrait()).into(image);

                    } else {
                        // Non-200 codes become a message through ResponseCodeUtils.
                        promptDialog.showError(ResponseCodeUtils.getCode(getUserInfoBean.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoBean> call, Throwable throwable) {
                // Every failure is shown as a toast, with the message taken from ResponeThrowable.
                showToast(ResponeThrowable.unifiedError(VipDetailActivity.this, throwable).getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any error prompt still showing when the screen is torn down.
        promptDialog.dismiss();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_vip_detail;
    }
}
