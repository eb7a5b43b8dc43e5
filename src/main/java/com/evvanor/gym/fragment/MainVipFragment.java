/*
 * Shows the user's membership state for the current shop. When the fragment's arguments carry a
 * non-empty token, it asks the server for the member record and shows llContent1 with the expiry
 * and picture if a member id is present, otherwise llContent2. With no token it shows llContent2
 * directly. The shop id is read from shared preferences in initData and again each time the
 * fragment is shown. The last response is kept in body, which the click handler reads to fill the
 * detail screen's extras.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.vip.AgreementActivity;
import com.evvanor.gym.activity.vip.VipDetailActivity;
import com.evvanor.gym.base.MyBaseArmFragment;
import com.evvanor.gym.bean.GetUserMemberBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainVipFragment extends MyBaseArmFragment {
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.prescription)
    TextView prescription;
    PromptDialog promptDialog;
    @BindView(R.id.viptype)
    ImageView viptype;
    @BindView(R.id.vipText)
    LinearLayout vipText;
    @BindView(R.id.pant)
    LinearLayout pant;
    /**
     * Shop id from shared preferences, or "" when none is stored. It is sent with the member
     * request and passed to both screens opened by clicks.
     */
    String shopid;
    /**
     * Last parsed response; null until the first reply arrives or when the reply had no body.
     */
    GetUserMemberBean body;
    /**
     * Arguments captured in initData and read again by onHiddenChanged for the token.
     */
    Bundle bundle;

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    // Dagger builds a component from the app component and injects this fragment; this runs before
    // the fragment's data setup.
    DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ArmsUtils.inflate(getActivity(), R.layout.fragment_main_vip);
    }

    @Override
    public void initData( Bundle savedInstanceState) {
        // Created here and dismissed in onDestroy; used to show server error codes and the no-body
        // case.
        promptDialog=new PromptDialog(getActivity());
         bundle = getArguments();
        shopid = (String) SharedPreferencesUtils.getParam(getActivity(), "shopid", "");
        // TextUtils.isEmpty treats null and "" alike, so a missing token key also lands in the
        // else branch and no request is made.
        if (!TextUtils.isEmpty(bundle.getString("token")) ){
            loaddata();
        }else {
            llContent1.setVisibility(View.GONE);
            llContent2.setVisibility(View.VISIBLE);
        }
    }

    private void loaddata() {
        // enqueue sends the request asynchronously. On Android, Retrofit delivers both callbacks
        // on the main thread, which is why they can touch views directly.
        HttpUtils.getInstance().getApiServer().getUserMember(shopid).enqueue(new Callback<GetUserMemberBean>() {
            @Override
            public void onResponse(Call<GetUserMemberBean> call, Response<GetUserMemberBean> response) {
                // An answer that comes after the fragment has left its activity is dropped: its
                // views are unbound and getActivity() is null by then. The same holds below.
                if (getActivity() == null) return;
                body = response.body();
                if (body!=null){
                    // 200 is the success code. Any other code is mapped to a message by
                    // ResponseCodeUtils and shown in the error dialog, leaving the panels as they
                    // were.
                    if (body.getCode() == 200) {
                        // A member_id of 0 counts as no membership and shows llContent2 instead of
                        // the details.
                        if (body.getData().getMember_id()!=0){
                            llContent1.setVisibility(View.VISIBLE);
                            llContent2.setVisibility(View.GONE);

                            // substring(0, 10) keeps the first ten characters of expire_time; a
                            // shorter string makes it throw StringIndexOutOfBoundsException.
                            prescription.setText("有效期到 "+body.getData().getExpire_time().substring(0, 10));
                            // Glide loads the picture URL asynchronously into viptype, tied to the
                            // activity's lifecycle.
                            Glide.with(getActivity()).load(body.getData().getPic()).into(viptype);
                        }else {
                            llContent1.setVisibility(View.GONE);
                            llContent2.setVisibility(View.VISIBLE);

                        }
                    }else {
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                }else {
                    // A null body means the response could not be parsed into GetUserMemberBean,
                    // for example on an HTTP error status.
                    promptDialog.showError("未知错误");
                }

            }
            @Override
            public void onFailure(Call<GetUserMemberBean> call, Throwable t) {
                if (getActivity() == null) return;
                // Network or conversion failures are turned into a readable message by
                // unifiedError and shown as a toast.
                showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shopid = (String) SharedPreferencesUtils.getParam(getActivity(), "shopid", "");
            if (!TextUtils.isEmpty(bundle.getString("token"))) {
                loaddata();
            } else {
                llContent1.setVisibility(View.GONE);
                llContent2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog created in initData, after the base class has handled its own
        // teardown.
        promptDialog.dismiss();
    }

    @OnClick({R.id.pant,R.id.vipText})
    public void onViewClicked(View view) {
        // isInvalidClick drops taps it judges too close to a previous one, on top of the
        // debouncing done by the binding.
        if (AntiShakeAUtils.isInvalidClick(view))return;
        switch (view.getId()){
            case R.id.vipText:
                Intent intent = new Intent(getActivity(), VipDetailActivity.class);
                intent.putExtra("shopid",shopid);
                // The extras come from body, so this branch depends on a successful response
                // having arrived, with an expire_time of at least ten characters.
                intent.putExtra("date",body.getData().getExpire_time().substring(0,10));
                intent.putExtra("image",body.getData().getMember_pic());
                intent.putExtra("name",body.getData().getMember_name());
                ArmsUtils.startActivity(intent);
                break;
            case R.id.pant:
                // The agreement screen needs only the shop id, so this branch does not depend on
                // body.
                Intent agreementIntent = new Intent(getActivity(), AgreementActivity.class);
                agreementIntent.putExtra("shopid",shopid);
                ArmsUtils.startActivity(agreementIntent);
                break;
        }
    }
}
