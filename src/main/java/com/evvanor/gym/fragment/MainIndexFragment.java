/*
 * Shows a gym home screen for one store and lets the user switch store, scan equipment codes and
 * open coach pages. initData creates the banner link lists and then asks for the store list.
 * getDefaultStore takes the first store, saves its id in defaultStoreId and calls getLoadData,
 * which fills the banners, recommended coaches, store photos, address, labels and equipment.
 * Pull-to-refresh, re-showing the fragment and picking a store in the picker all load again
 * through getLoadData, and every button reads defaultStoreId. The form, scan, coach and VIP
 * buttons also need a non-empty "token" in the fragment arguments, or they open the login screen
 * instead.
 */
package com.evvanor.gym.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.qqtheme.framework.picker.OptionPicker;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.index.NoVipShopActivity;
import com.evvanor.gym.activity.index.PrivateTeachIndexListActivity;
import com.evvanor.gym.activity.index.TeachFormActivity;
import com.evvanor.gym.activity.index.TeachVideoActivity;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.adapter.ImageNetAdapter;
import com.evvanor.gym.adapter.IndexQiCaiAdapter;
import com.evvanor.gym.adapter.IndexRecommendTeachAdapter;
import com.evvanor.gym.base.MyBaseArmFragment;
import com.evvanor.gym.bean.GetEquipmentInfoBean;
import com.evvanor.gym.bean.GetHomeBean;
import com.evvanor.gym.bean.GetStoreListBean;
import com.evvanor.gym.bean.eventbus.JumpOrderBean;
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
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainIndexFragment extends MyBaseArmFragment {

    @BindView(R.id.indexBanner1)
    Banner indexBanner1;
    @BindView(R.id.recyclerTeach)
    RecyclerView recyclerTeach;
    @BindView(R.id.indexBanner2)
    Banner indexBanner2;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.recyclerQiCai)
    RecyclerView recyclerQiCai;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    IndexQiCaiAdapter indexQiCaiAdapter;//器材适配器
    IndexRecommendTeachAdapter indexRecommendTeachAdapter;//推荐教练适配器

    /**
     * listImage and listUrl are filled from the same banner list in the same order, so the
     * position the first banner reports on a click is also the index of that image's link in
     * listUrl.
     */
    List<String> listImage;//banner轮播图集合
    List<String> listUrl;//banner轮播跳转链接集合
    //底部tab
    @BindView(R.id.scanBtn)
    LinearLayout scanBtn;
    @BindView(R.id.teachBtn)
    LinearLayout teachBtn;
    @BindView(R.id.formBtn)
    LinearLayout formBtn;

    /**
     * Created in initData and dismissed in onDestroy; it shows the error and warning messages of
     * every request answer and button check in this fragment.
     */
    PromptDialog promptDialog;
    /**
     * The fragment arguments, read once in initData; the "token" entry in them decides whether the
     * form, scan, coach and VIP buttons go ahead or send the user to LoginActivity.
     */
    Bundle bundle;

    @BindView(R.id.searchTeach)
    TextView searchTeach;

    //选择门店
    @BindView(R.id.selectShopBtn)
    TextView selectShopBtn;
    /**
     * A new picker is built each time a store list answer comes in, so its entries always match
     * the latest list rather than an older one.
     */
    OptionPicker picker;
    /**
     * Holds the store names in the same order as the store list data, so index j here and index j
     * in that data describe the same store.
     */
    String[] storeNames;

    //续费vip
    @BindView(R.id.jumpVip)
    ImageView jumpVip;
    @BindView(R.id.moreTeach)
    LinearLayout moreTeach;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ArmsUtils.inflate(getActivity(),R.layout.fragment_main_index);
    }

    /**
     * The row the store picker opens on; it starts at 0 and is only changed when a store name
     * matches the text on the store button.
     */
    int selectedStoreIndex=0;

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog=new PromptDialog(getActivity());
        bundle=getArguments();

        listImage=new ArrayList<>();
        listUrl=new ArrayList<>();

        // Must come after the lists are created, because the answer calls getLoadData, whose
        // answer clears them.
        getDefaultStore();

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            indexBanner1.setBannerRound(BannerUtils.dp2px(5));
        }
        indexBanner1.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        recyclerTeach.setHasFixedSize(true);
        recyclerTeach.setNestedScrollingEnabled(false);
        indexRecommendTeachAdapter=new IndexRecommendTeachAdapter();
        recyclerTeach.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerTeach.setAdapter(indexRecommendTeachAdapter);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            indexBanner2.setBannerRound(BannerUtils.dp2px(5));
        }
        indexBanner2.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        indexBanner2.setLoopTime(999999999);

        recyclerQiCai.setHasFixedSize(true);
        recyclerQiCai.setNestedScrollingEnabled(false);
        indexQiCaiAdapter=new IndexQiCaiAdapter();
        recyclerQiCai.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recyclerQiCai.setAdapter(indexQiCaiAdapter);

        // Only pull-down refresh is on; a pull reloads the current store's home data, and before
        // any store is known it sends an empty id.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLoadData(defaultStoreId);
            }
        });

    }

    /**
     * Empty until a store list answer or a picker choice sets it; while empty, the buttons that
     * need a store show a warning and onHiddenChanged skips its reload.
     */
    String defaultStoreId="";
    /**
     * The lists are cleared when an answer refills them, not when the request is sent, so until
     * then the banner click listener sees the links of the banner it shows, and answers of
     * overlapping loads never add to each other.
     */
    private void getLoadData(String shopid){
        HttpUtils.getInstance().getApiServer().getHome(shopid).enqueue(new Callback<GetHomeBean>() {
            @Override
            public void onResponse(Call<GetHomeBean> call, Response<GetHomeBean> response) {
                // An answer that comes after the fragment has left its activity is dropped: its
                // views are unbound and getActivity() is null by then. The same holds below.
                if (getActivity() == null) return;
                // Called for every answer, whatever its code, so the refresh spinner stops even
                // when the data is rejected.
                refresh.finishRefresh();
                GetHomeBean bean=response.body();
                if (bean!=null){
                    if (bean.getCode()==200){
                        listImage.clear();
                        listUrl.clear();
                        // With an empty banner list both lists stay empty and the banner is given
                        // an empty adapter.
                        for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                            listImage.add(bean.getData().getBanner().get(i).getBanner());
                        }
                        for (int j = 0; j < bean.getData().getBanner().size(); j++) {
                            listUrl.add(bean.getData().getBanner().get(j).getUrl());
                        }
                        // A new adapter and a new click listener are set on each successful
                        // answer, and they replace the ones set before.
                        indexBanner1.setAdapter(new ImageNetAdapter(listImage));
                        indexBanner1.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                if (!TextUtils.isEmpty(listUrl.get(position))){
                                    if (listUrl.get(position).contains("http://") || listUrl.get(position).contains("https://")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listUrl.get(position)));
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+listUrl.get(position)));
                                        startActivity(intent);
                                    }
                                }
                            }

                            public void onBannerChanged(int position) {

                            }
                        });

                        // setNewData replaces the coach rows with this answer's list instead of
                        // adding to them; the equipment list below works the same way.
                        indexRecommendTeachAdapter.setNewData(bean.getData().getRecommend());

                        indexBanner2.setAdapter(new ImageNetAdapter(bean.getData().getStore_info().getPic()));

                        adress.setText(bean.getData().getStore_info().getAddress());
                        // The labels start hidden, as the layout has them, so no label of an earlier
                        // store stays; then one is shown per store label. With more than 3 only the
                        // first three are shown.
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        switch (bean.getData().getStore_info().getLabel().size()){
                            case 0:
                                break;
                            case 1:
                                label1.setVisibility(View.VISIBLE);
                                label1.setText(bean.getData().getStore_info().getLabel().get(0));
                                break;
                            case 2:
                                label1.setVisibility(View.VISIBLE);
                                label2.setVisibility(View.VISIBLE);
                                label1.setText(bean.getData().getStore_info().getLabel().get(0));
                                label2.setText(bean.getData().getStore_info().getLabel().get(1));
                                break;
                            default:
                                label1.setVisibility(View.VISIBLE);
                                label2.setVisibility(View.VISIBLE);
                                label3.setVisibility(View.VISIBLE);
                                label1.setText(bean.getData().getStore_info().getLabel().get(0));
                                label2.setText(bean.getData().getStore_info().getLabel().get(1));
                                label3.setText(bean.getData().getStore_info().getLabel().get(2));
                                break;
                        }

                        indexQiCaiAdapter.setNewData(bean.getData().getEquipment());
                    }else {
                        // A reply whose code is not 200 leaves the screen as it was and only shows
                        // the message that ResponseCodeUtils gives for that code.
                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                    }
                }else {
                    // Retrofit gives a null body when the HTTP status is not a success, so such
                    // replies end up here.
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetHomeBean> call, Throwable t) {
                if (getActivity() == null) return;
                refresh.finishRefresh();
                // Network or parse failures reach here; unifiedError turns the Throwable into a
                // message that is shown as a toast.
                showToast(ResponeThrowable.unifiedError(getActivity(),t).getMessage());

            }
        });
    }

    /**
     * Runs when the fragment is shown or hidden with hide/show, not on first creation; each time
     * it becomes visible the home data of the known store is loaded again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (!TextUtils.isEmpty(defaultStoreId)){
                getLoadData(defaultStoreId);
            }

        }
    }

    /**
     * Runs on each tap of the store button: it fetches the whole store list again, builds the
     * picker from it and shows it, so the picker only appears after the request succeeds.
     */
    private void getStoreList() {
        HttpUtils.getInstance().getApiServer().getStoreList("")
                .enqueue(new Callback<GetStoreListBean>() {
                    @Override
                    public void onResponse(Call<GetStoreListBean> call, Response<GetStoreListBean> response) {
                        if (getActivity() == null) return;
                        GetStoreListBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // The array is sized from this answer, so an empty list gives a
                                // picker with no entries.
                                storeNames = new String[bean.getData().size()];
                                picker = null;
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    storeNames[i] = bean.getData().get(i).getName();
                                }
                                // Preselects the entry whose name equals the button text. With
                                // duplicate names the last match wins. With no match,
                                // selectedStoreIndex keeps its value from the previous pick.
                                if (!TextUtils.isEmpty(selectShopBtn.getText().toString().trim())) {
                                    for (int j = 0; j < storeNames.length; j++) {
                                        if (TextUtils.equals(storeNames[j], selectShopBtn.getText().toString().trim())) {
                                            selectedStoreIndex = j;
                                        }
                                    }
                                }

                                picker=null;
                                picker = new OptionPicker(getActivity(), storeNames);
                                picker.setTextSize(16);
                                picker.setSelectedIndex(selectedStoreIndex);
                                picker.setTextColor(0xFFFF5A00);
                                picker.setLineColor(Color.WHITE);
                                picker.setAnimationStyle(R.style.PopupWindowSex);
                                picker.setSubmitTextColor(0xFFFF5A00);
                                picker.setCancelTextColor(Color.BLACK);
                                // A pick is matched back to the store data by name. For each store
                                // whose name equals the choice, it loads that store, saves its id
                                // and name in SharedPreferences and makes it the default. With
                                // duplicate names each match starts a load, and the last match's
                                // id is the one kept.
                                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                    @Override
                                    public void onOptionPicked(String option) {
                                        selectShopBtn.setText(option);
                                        if (!TextUtils.isEmpty(selectShopBtn.getText().toString().trim())) {
                                            for (int j = 0; j < storeNames.length; j++) {
                                                if (TextUtils.equals(storeNames[j], selectShopBtn.getText().toString().trim())) {
                                                    getLoadData(bean.getData().get(j).getId() + "");
                                                    defaultStoreId=bean.getData().get(j).getId() + "";
                                                    selectShopBtn.setText(bean.getData().get(j).getName());
                                                    SharedPreferencesUtils.setParam(getActivity(),"shopid",bean.getData().get(j).getId() + "");
                                                    SharedPreferencesUtils.setParam(getActivity(),"shopname",bean.getData().get(j).getName() + "");
                                                }
                                            }
                                        }
                                    }
                                });
                                picker.show();

                            } else {
                                promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStoreListBean> call, Throwable t) {
                        if (getActivity() == null) return;
                        showToast(ResponeThrowable.unifiedError(getActivity(),t).getMessage());

                    }
                });
    }

    @Override
    public void onStart() {
        // The first banner moves on by itself only between onStart and onStop, so it does not run
        // while the fragment is not visible.
        super.onStart();
        //开始轮播
        indexBanner1.start();

        //停止轮播
        indexBanner2.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        indexBanner1.stop();

        //停止轮播
        indexBanner2.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so that it is not left attached to a window that is going away.
        promptDialog.dismiss();
    }

    /**
     * One handler for all seven buttons: each click first hides the keyboard, then AntiShakeAUtils
     * drops clicks it judges invalid, and only then does the switch act.
     */
    @OnClick({R.id.formBtn, R.id.scanBtn, R.id.teachBtn, R.id.selectShopBtn, R.id.jumpVip,R.id.searchTeach, R.id.moreTeach})
    public void onViewClicked(View view) {
        // Runs before the click check, so the keyboard is hidden even when the click itself is
        // dropped.
        hideKeyboard(view);
        if (AntiShakeAUtils.isInvalidClick(view)) {
            //Invalid Click,don't do something
            return;
        }
        switch (view.getId()) {
            case R.id.formBtn:
                // An empty or missing token sends the user to LoginActivity with sign "1". With a
                // token, a store must also be chosen before its id is passed on as "shopid".
                if (!TextUtils.isEmpty(bundle.getString("token"))){
                    if (!TextUtils.isEmpty(defaultStoreId)){
                        Intent intent=new Intent(getActivity(), TeachFormActivity.class);
                        intent.putExtra("shopid",defaultStoreId);
                        ArmsUtils.startActivity(intent);
                    }else {
                        promptDialog.showWarn("请选择门店");
                    }

                }else {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    intent.putExtra("sign","1");
                    ArmsUtils.startActivity(intent);
                }

                break;
            case R.id.scanBtn:
                if (!TextUtils.isEmpty(bundle.getString("token"))){
                    startScan();
                }else {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    intent.putExtra("sign","1");
                    ArmsUtils.startActivity(intent);
                }


                break;
            case R.id.teachBtn:
                if (!TextUtils.isEmpty(bundle.getString("token"))){
                    if (!TextUtils.isEmpty(defaultStoreId)){
                        Intent intent=new Intent(getActivity(), PrivateTeachingListActivity.class);
                        intent.putExtra("shopid",defaultStoreId);
                        ArmsUtils.startActivity(intent);
                    }else {
                        promptDialog.showWarn("请选择门店");
                    }
                }else {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    intent.putExtra("sign","1");
                    ArmsUtils.startActivity(intent);
                }

                break;
            case R.id.selectShopBtn:
                // Needs neither a token nor a chosen store; the picker that follows sets both the
                // store button and defaultStoreId.
                getStoreList();
                break;
            case R.id.jumpVip:
                if (!TextUtils.isEmpty(bundle.getString("token"))){
                    // Starts no activity here; it only posts JumpOrderBean(1) on the default
                    // EventBus to whoever listens for it.
                    EventBus.getDefault().post(new JumpOrderBean(1));
                }else {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    intent.putExtra("sign","1");
                    ArmsUtils.startActivity(intent);
                }
                break;
            // Both entries open the same coach list and need only a chosen store, not a token.
            case R.id.searchTeach:
            case R.id.moreTeach:
                if (!TextUtils.isEmpty(defaultStoreId)){
                    Intent intent=new Intent(getActivity(), PrivateTeachIndexListActivity.class);
                    intent.putExtra("shopid",defaultStoreId);
                    ArmsUtils.startActivity(intent);
                }else {
                    promptDialog.showError("请选择店铺");
                }
                break;
        }
    }

    /**
     * Left empty, so data passed in through this method has no effect on the screen.
     */
    @Override
    public void setData(Object data) {

    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        // Uses the window token of the clicked view, so it works without knowing which field has
        // focus; the null check covers a missing input method service.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //如果次数上面都没有门店，那么这里优先选取第一个门店进行获取首页信息，否则里面的内容为空
    private void getDefaultStore() {
        // Runs once from initData. If the list is empty, no store is chosen, so defaultStoreId
        // stays empty and the home content is not loaded.
        HttpUtils.getInstance().getApiServer().getStoreList("")
                .enqueue(new Callback<GetStoreListBean>() {
                    @Override
                    public void onResponse(Call<GetStoreListBean> call, Response<GetStoreListBean> response) {
                        if (getActivity() == null) return;
                        GetStoreListBean bean = response.body();

                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                if (bean.getData().size()>0){
                                    // getLoadData is started before defaultStoreId is set, but it
                                    // takes the id as its argument, so the order does not change
                                    // which store is loaded.
                                    getLoadData(bean.getData().get(0).getId() + "");
                                    defaultStoreId=bean.getData().get(0).getId() + "";
                                    selectShopBtn.setText(bean.getData().get(0).getName());
                                    SharedPreferencesUtils.setParam(getActivity(),"shopid",bean.getData().get(0).getId() + "");
                                    SharedPreferencesUtils.setParam(getActivity(),"shopname",bean.getData().get(0).getName() + "");
                                }

                            } else {
                                promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStoreListBean> call, Throwable t) {
                        if (getActivity() == null) return;
                        showToast(ResponeThrowable.unifiedError(getActivity(),t).getMessage());

                    }
                });
    }

    /**
     * Sets up the scanner with a title bar, flashlight button and centre-only scanning, without
     * album picking, and starts it on the host activity; only a successful scan runs the callback
     * below.
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setShowDes(false)                                              //是否显示扫描框下面的文字
                .setShowLight(true)                                             //显示手电筒按钮
                .setShowTitle(true)                                             //显示Title
                .setShowAlbum(false)                                             //显示从相册选择按钮
                .setNeedCrop(false)                                              //从相册选择后是否裁剪
                .setCornerColor(Color.parseColor("#E42E30"))                         //设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))                            //设置扫描线颜色
                .setLineSpeed(2 * 1000)                                        //设置扫描线速度
                .setScanType(1)                                                //设置扫码类型（二维码，条形码，全部，自定义，单独选中的类型）
                .setScanViewType(1)                                             //设置扫描框类型（矩形，矩形填充，网格）
                .setCustombarcodeformat(57)//自定义识别的类型,其他参考BarCodeFormat
                .setPlaySound(true)                                           //扫描完成是否播放提示音
                .setIsOnlyCenter(true)                                        //是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫描二维码")                                        //设置Tilte的文字
                .setTitleBackgroudColor(Color.parseColor("#242325"))             //设置状态栏颜色
                .setTitleTextColor(Color.WHITE)                                  //设置Title文字颜色(不设置默认为白色)
                .setShowZoom(false)                                             //是否手动调整焦距 默认为false
                .setAutoZoom(false)                                              //自动变焦 默认为true
                .setFingerZoom(true)                                          //双指缩放 默认为true
                .setDoubleEngine(false)                                        //双引擎识别 默认为false
                .setScreenOrientation(1)                                       //设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")                               //设置打开相册的提示语
                .setLooperScan(false)                                          //是否循环扫描（连续扫描）默认false
                .setLooperWaitTime(4000)                                      //循环扫描间隔时间
                .setScanLineStyle(2)                                          //扫描线样式 支持ios样式与灵动动画样式
                .setAutoLight(false)                                          //自动开启闪光灯
                .setShowVibrator(false)                                        //扫描成功震动
                .create();

        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String url=result.getContent();
                //获取最后的设备号
                String[] parts=url.split("eq_id=");
                if (parts.length < 2) {
                    return;
                }

                // Sends the current defaultStoreId with the equipment id, so a scan made before
                // any store is chosen sends an empty store id.
                HttpUtils.getInstance().getApiServer().getEquipmentInfo(parts[1],defaultStoreId).enqueue(new Callback<GetEquipmentInfoBean>() {
                    @Override
                    public void onResponse(Call<GetEquipmentInfoBean> call, Response<GetEquipmentInfoBean> response) {
                        if (getActivity() == null) return;
                        GetEquipmentInfoBean bean=response.body();
                        if (bean!=null){
                            if (bean.getCode()==200){
                                //设备信息  video  pic  item
                                Intent intent=new Intent(getActivity(), TeachVideoActivity.class);
                                intent.putExtra("video",bean.getData().getVideo());
                                intent.putExtra("thumb",bean.getData().getPic());
                                // The item list is cast to Serializable to fit in the intent, so
                                // at run time it must be Serializable or the cast throws.
                                intent.putExtra("item", (Serializable) bean.getData().getItem());
                                intent.putExtra("eqid",parts[1]);
                                intent.putExtra("name",bean.getData().getName());
                                intent.putExtra("principle",bean.getData().getPrinciple());
                                intent.putExtra("note",bean.getData().getNote());
                                ArmsUtils.startActivity(intent);
                            }else if (bean.getCode()==402){
                                ArmsUtils.startActivity(NoVipShopActivity.class);
                            }else {
                                promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                            }
                        }else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetEquipmentInfoBean> call, Throwable t) {
                        if (getActivity() == null) return;
                        showToast(ResponeThrowable.unifiedError(getActivity(),t).getMessage());
                    }
                });
            }
        });
    }
}
