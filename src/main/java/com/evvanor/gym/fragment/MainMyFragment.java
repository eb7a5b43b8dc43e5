/*
 * Runs the my tab's load cycle and its navigation. initData keeps the fragment arguments and
 * starts loaddata, which runs again on pull-to-refresh, whenever the tab becomes visible and on a
 * sign 1 RefreshBean. With a token, loaddata fires three independent calls for the saved store
 * (user info, membership, message list) whose callbacks fill the views in whatever order the
 * answers arrive, while only the user info call stops the refresh spinner. The shopid read by the
 * last load is the one handed to every opened screen, so a screen shows the same store as the tab.
 */
package com.evvanor.gym.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.my.BodyStateActivity;
import com.evvanor.gym.activity.my.CostRecordActivity;
import com.evvanor.gym.activity.my.MessageActivity;
import com.evvanor.gym.activity.my.MyInfoActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.activity.my.SetAppActivity;
import com.evvanor.gym.activity.my.SportDataActivity;
import com.evvanor.gym.base.MyBaseArmFragment;
import com.evvanor.gym.bean.GetMessageListBean;
import com.evvanor.gym.bean.GetUserInfoBean;
import com.evvanor.gym.bean.GetUserMemberBean;
import com.evvanor.gym.bean.eventbus.RefreshBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My tab. With a token in the arguments it shows the user's portrait, phone, membership at the
 * saved store, balance and an unread marker, and opens the user's screens; without one it shows
 * the login entry, and the entries that need a user open LoginActivity with sign "4".
 */
public class MainMyFragment extends MyBaseArmFragment {
    @BindView(R.id.headerIM)
    ImageView headerIM;
    @BindView(R.id.telephoneTV)
    TextView telephoneTV;
    @BindView(R.id.vipTV)
    TextView vipTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.messageIM)
    ImageView messageIM;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.moneyTV)
    TextView moneyTV;
    @BindView(R.id.form1Btn)
    TextView form1Btn;
    @BindView(R.id.form2Btn)
    TextView form2Btn;
    @BindView(R.id.form3Btn)
    TextView form3Btn;
    @BindView(R.id.form4Btn)
    TextView form4Btn;
    @BindView(R.id.form5Btn)
    TextView form5Btn;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.unread)
    View unread;
    @BindView(R.id.constraintBtn)
    ConstraintLayout constraintBtn;

    /**
     * Shows server and decoding errors; created in initData and dismissed in onDestroy.
     */
    PromptDialog promptDialog;
    /**
     * loaddata and openWithShop read the token from these arguments, not the saved one, to choose
     * the logged-in or logged-out path; initData must run before either, since both dereference
     * this field.
     */
    Bundle bundle;
    /**
     * Set by each loaddata from the saved "shopid", empty when none is saved; every call and every
     * screen opened from this tab uses this value.
     */
    String shopid;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ArmsUtils.inflate(getActivity(), R.layout.fragment_main_my);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(getActivity());
        bundle = getArguments();
        // Pull-to-refresh is on and load-more is off, since the tab is one page with nothing to
        // page through.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loaddata();
            }
        });
        loaddata();
    }

    /**
     * The store is read again on every load, since home saves it when its store list answers.
     */
    private void loaddata() {
        shopid = (String) SharedPreferencesUtils.getParam(getActivity(), "shopid", "");
        // TextUtils.isEmpty treats a missing token and an empty one alike, both as logged out.
        if (!TextUtils.isEmpty(bundle.getString("token"))) {
            llContent1.setVisibility(View.VISIBLE);
            llContent2.setVisibility(View.GONE);
            // The phone number comes from local storage at once; the portrait and balance wait for
            // getUserInfo's answer.
            telephoneTV.setText((String) SharedPreferencesUtils.getParam(getActivity(), "tel", ""));
            getUserInfo();
            getUserMember();
            getMessageList();
        } else {
            // No call runs in this branch, so the refresh has to be finished here or the spinner
            // would keep turning.
            refresh.finishRefresh();
            llContent1.setVisibility(View.GONE);
            llContent2.setVisibility(View.VISIBLE);
            unread.setVisibility(View.GONE);
        }
    }

    private void getUserInfo() {
        HttpUtils.getInstance().getApiServer().getUserInfo(shopid).enqueue(new Callback<GetUserInfoBean>() {
            @Override
            public void onResponse(Call<GetUserInfoBean> call, Response<GetUserInfoBean> response) {
                // An answer that comes after the fragment has left its activity is dropped: its
                // views are unbound and getActivity() is null by then. The same holds below.
                if (getActivity() == null) return;
                // Only this call ends the refresh, success or not; the membership and message
                // calls may still be running when the spinner stops.
                refresh.finishRefresh();
                GetUserInfoBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        Glide.with(getActivity())
                                .load(body.getData().getPortrait())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(headerIM);
                        // String concatenation puts the value's own text form directly before the
                        // suffix.
                        moneyTV.setText(body.getData().getMoney() + "k币");
                    } else {
                        // A non-200 code shows the text ResponseCodeUtils gives for it; the views
                        // keep whatever they showed before.
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    // Retrofit gives a null body for a non-2xx status, which lands here as a
                    // generic error.
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoBean> call, Throwable t) {
                if (getActivity() == null) return;
                refresh.finishRefresh();
                showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
            }
        });
    }

    private void getUserMember() {
        HttpUtils.getInstance().getApiServer().getUserMember(shopid).enqueue(new Callback<GetUserMemberBean>() {
            @Override
            public void onResponse(Call<GetUserMemberBean> call, Response<GetUserMemberBean> response) {
                if (getActivity() == null) return;
                GetUserMemberBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        // A member_id of 0 means no membership at this store.
                        if (body.getData().getMember_id() != 0) {
                            vipTV.setText(body.getData().getMember_name());
                            // substring(0, 10) keeps the first ten characters of the expiry and
                            // needs the string to have at least that many.
                            dateTV.setText("有效期到 " + body.getData().getExpire_time().substring(0, 10));
                        } else {
                            showNoMember();
                        }
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserMemberBean> call, Throwable t) {
                if (getActivity() == null) return;
                // "暂无数据!" is the answer for no membership, not an error.
                if (ResponeThrowable.unifiedError(getActivity(), t).getMessage().equals("暂无数据!")) {
                    showNoMember();
                } else {
                    // The failure message is compared exactly, so any other text, including every
                    // other kind of failure, is shown as a toast.
                    showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
                }
            }
        });
    }

    private void showNoMember() {
        vipTV.setText("暂无会员卡");
        dateTV.setText("");
    }

    private void getMessageList() {
        HttpUtils.getInstance().getApiServer().getMessageList(shopid).enqueue(new Callback<GetMessageListBean>() {
            @Override
            public void onResponse(Call<GetMessageListBean> call, Response<GetMessageListBean> response) {
                if (getActivity() == null) return;
                GetMessageListBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        // Status 0 is an unread message: ReadMessageActivity marks only those read.
                        unread.setVisibility(View.GONE);
                        // The marker was hidden just above and is shown if any message has status
                        // 0: statuses 1, 0, 1 show it, while an all-1 list leaves it hidden.
                        for (GetMessageListBean.DataBean message : body.getData()) {
                            if (message.getStatus() == 0) {
                                unread.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetMessageListBean> call, Throwable t) {
                if (getActivity() == null) return;
                // "暂无数据!" means no messages, so nothing is unread.
                if (ResponeThrowable.unifiedError(getActivity(), t).getMessage().equals("暂无数据!")) {
                    unread.setVisibility(View.GONE);
                } else {
                    // Same exact comparison as in getUserMember: only "暂无数据!" clears the marker
                    // quietly, anything else becomes a toast.
                    showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
                }
            }
        });
    }

    /**
     * Runs when a show or hide transaction changes this fragment's visibility; reloading when it
     * is shown again picks up a store chosen on home since the last load.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loaddata();
        }
    }

    /**
     * Posted with sign 1 by MyInfoActivity's save and ReadMessageActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(RefreshBean bean) {
        // Sign 2 is meant for the message list and is ignored here.
        if (bean.getSign() == 1) {
            loaddata();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any error dialog still open so it does not outlive the fragment.
        promptDialog.dismiss();
    }

    @OnClick({R.id.ll_content1, R.id.ll_content2, R.id.constraintBtn, R.id.form1Btn, R.id.form2Btn, R.id.form3Btn, R.id.form4Btn, R.id.form5Btn})
    public void onViewClicked(View view) {
        // Returns at once when AntiShakeAUtils rejects the tap, before any screen is opened.
        if (AntiShakeAUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.ll_content1:
                openWithShop(MyInfoActivity.class);
                break;
            case R.id.ll_content2:
                toLogin();
                break;
            case R.id.constraintBtn:
                openWithShop(MessageActivity.class);
                break;
            case R.id.form1Btn:
                openWithShop(PrivateTeachingListActivity.class);
                break;
            case R.id.form2Btn:
                openWithShop(SportDataActivity.class);
                break;
            case R.id.form3Btn:
                openWithShop(BodyStateActivity.class);
                break;
            case R.id.form4Btn:
                openWithShop(CostRecordActivity.class);
                break;
            case R.id.form5Btn:
                // Settings needs no user: its about page is for everyone.
                ArmsUtils.startActivity(SetAppActivity.class);
                break;
        }
    }

    /**
     * Opens a screen of the user's data at the saved store, or the login screen when logged out.
     */
    private void openWithShop(Class<?> cls) {
        // Same token test as loaddata, so taps follow the state the tab is showing.
        if (!TextUtils.isEmpty(bundle.getString("token"))) {
            Intent intent = new Intent(getActivity(), cls);
            // The shopid of the last load, so the opened screen works on the store whose data the
            // tab showed.
            intent.putExtra("shopid", shopid);
            ArmsUtils.startActivity(intent);
        } else {
            toLogin();
        }
    }

    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("sign", "4");
        ArmsUtils.startActivity(intent);
    }
}
