/*
 * Shows a user's profile and lets the user edit and save it. initData fetches the profile with the
 * shopid extra and fills the bound text views and the circular avatar. Each edit dialog, popup or
 * date picker then changes only those views, and nothing reaches the server until the save button
 * reads every view back into a multipart map for changeUserInfo. The avatar path runs from the
 * photo popup to a PermissionGen request, then an annotated success method, the
 * LQRPhotoSelectUtils helper and onActivityResult forwarding, and ends in onFinish, which stores
 * the chosen URI in imageOutputUri for the next save. The sex popup and the photo popup share the
 * single popupWindow field, so only one of them can be open at a time.
 */
package com.evvanor.gym.activity.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.ChangeUserInfoBean;
import com.evvanor.gym.bean.GetUserInfoBean;
import com.evvanor.gym.bean.eventbus.RefreshBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.GetFileAbsolutePath;
import com.evvanor.gym.utils.LQRPhotoSelectUtils;
import com.evvanor.gym.utils.MyDalog;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Between load and save, each profile field exists only as the text of its view, so the views act
 * as the form state that the save button sends.
 */
public class MyInfoActivity extends MyBaseArmActivity {

    /**
     * Shows load and save errors and the save success, and is dismissed in onDestroy.
     */
    PromptDialog promptDialog;
    @BindView(R.id.headerIM)
    ImageView headerIM;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birth)
    TextView birth;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.keepBtn)
    Button keepBtn;
    /**
     * Created once in initData and reconfigured on every birth click, so its range, selected date
     * and listener are refreshed each time it opens.
     */
    DatePicker birthDatePicker;
    /**
     * Taken once in initData, so the picker's upper year and default date come from when the
     * screen opened, not from each click.
     */
    Calendar calendar;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.toolTitle)
    TextView toolTitle;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component plus CommonModule and injects
        // this activity.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for the screen; every view bound below comes from it.
        return R.layout.activity_my_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("个人信息");
        promptDialog =new PromptDialog(this);
        birthDatePicker =new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        calendar = Calendar.getInstance();
        // A camera or gallery answer can reach a screen that Android recreated meanwhile, so the
        // photo helper exists from the start too.
        init();
        // The extra is passed straight to the request, so the request gets null when the intent
        // carries no shopid.
        getuserinfo(getIntent().getStringExtra("shopid"));
    }

    /**
     * Fetches the profile asynchronously. A 200 code fills the views, another code shows the text
     * ResponseCodeUtils maps it to, a missing body shows a generic error, and a network failure
     * shows a toast.
     */
    private void getuserinfo(String shopid) {
        HttpUtils.getInstance().getApiServer().getUserInfo(shopid).enqueue(new Callback<GetUserInfoBean>() {
            @Override
            public void onResponse(Call<GetUserInfoBean> call, Response<GetUserInfoBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                GetUserInfoBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        Glide.with(MyInfoActivity.this)
                                .load(body.getData().getPortrait())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(headerIM);
                        name.setText(body.getData().getName());
                        // Only 0 and 1 are mapped; any other gender value writes nothing to the
                        // sex view.
                        switch (body.getData().getGender()){
                            case 0:
                                sex.setText("女");
                                break;
                            case 1:
                                sex.setText("男");
                                break;
                        }
                        // The server's all-zero date means no birthday is set, so nothing is
                        // written, and a blank birth view later makes the date picker open at
                        // today.
                        if(!TextUtils.equals("0000-00-00",body.getData().getBirth())){
                            birth.setText(body.getData().getBirth());
                        }
                        // Height and weight of "0" also mean unset and are not written to the
                        // views, so a save without edits sends whatever text those views hold
                        // instead of "0".
                        if(!TextUtils.equals("0",body.getData().getHeight())){
                            height.setText(body.getData().getHeight());

                        }
                        if(!TextUtils.equals("0",body.getData().getWeight())){
                            weight.setText(body.getData().getWeight());
                        }
                        if(!TextUtils.isEmpty(body.getData().getRegion())){
                            city.setText(body.getData().getRegion());
                        }
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoBean> call, Throwable t) {
                // ResponeThrowable turns network or conversion failures into a readable message,
                // which is shown as a toast rather than in the prompt dialog.
                showToast(ResponeThrowable.unifiedError(MyInfoActivity.this, t).getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.name, R.id.city,R.id.sex, R.id.birth, R.id.height, R.id.weight, R.id.headerIM, R.id.keepBtn})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeAUtils reports as invalid are dropped before any dialog or popup
        // opens.
        if (AntiShakeAUtils.isInvalidClick(view))
            return;
        // Hides the soft keyboard first so it does not cover the dialog or popup about to appear.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.name:
                final View nameDialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                final MyDalog nameDialog = new MyDalog(this, nameDialogView,R.style.DialogTheme);
                // Not cancelable, so only the submit and cancel buttons wired below close it.
                nameDialog.setCancelable(false);
                nameDialog.show();
                final EditText nameEdit = nameDialogView.findViewById(R.id.edit);
                nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                nameEdit.setText(name.getText().toString().trim());
                TextView nameTitle = nameDialogView.findViewById(R.id.title);
                nameTitle.setText("请输入昵称");
                nameDialogView.findViewById(R.id.submit).setOnClickListener(view1 ->{
                    nameDialog.dismiss();
                    // Submit closes the dialog first. Input that is blank after trimming only
                    // shows a toast and keeps the old name, so the name cannot be cleared from
                    // here.
                    if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
                        showToast("输入框不可为空");
                    }else {
                        name.setText(nameEdit.getText().toString().trim());
                    }
                });
                nameDialogView.findViewById(R.id.cancel).setOnClickListener(view1 ->{
                    nameDialog.dismiss();
                });
                break;
            // Same edit dialog as the name, here for the region text sent under "region" on save.
            case R.id.city:
                final View cityDialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                final MyDalog cityDialog = new MyDalog(this, cityDialogView,R.style.DialogTheme);
                cityDialog.setCancelable(false);
                cityDialog.show();
                final EditText cityEdit = cityDialogView.findViewById(R.id.edit);
                cityEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                cityEdit.setText(city.getText().toString().trim());
                TextView cityTitle = cityDialogView.findViewById(R.id.title);
                cityTitle.setText("请输入所在城市");
                cityDialogView.findViewById(R.id.submit).setOnClickListener(view1 ->{
                    cityDialog.dismiss();
                    if(TextUtils.isEmpty(cityEdit.getText().toString().trim())){
                        showToast("输入框不可为空");
                    }else {
                        city.setText(cityEdit.getText().toString().trim());
                    }
                });
                cityDialogView.findViewById(R.id.cancel).setOnClickListener(view1 ->{
                    cityDialog.dismiss();
                });
                break;
            case R.id.sex:
                openPopupWindow(view);
                break;
            case R.id.birth:
                // Years from 1950 up to the year held in calendar can be selected.
                int maxYear = calendar.get(Calendar.YEAR);
                birthDatePicker.setRange(1950, maxYear);
                birthDatePicker.setTextSize(16);
                birthDatePicker.setAnimationStyle(R.style.PopupWindowSex);
                birthDatePicker.setLineColor(Color.WHITE);
                birthDatePicker.setSubmitTextColor(0xffff5a00);
                birthDatePicker.setCancelTextColor(Color.BLACK);
                int year = calendar.get(Calendar.YEAR);
                // Calendar months run from 0 to 11, so one is added to match the picker's 1 to 12.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A non-blank birth text must be in yyyy-MM-dd form, because characters 0-4, 5-7
                // and 8-10 give year, month and day. For example, "1990-05-12" preselects 1990, 5,
                // 12. A shorter text makes substring throw.
                if (!TextUtils.isEmpty(birth.getText().toString().trim())) {
                    year = Integer.parseInt(birth.getText().toString().trim().substring(0, 4));
                    month = Integer.parseInt(birth.getText().toString().trim().substring(5, 7));
                    day = Integer.parseInt(birth.getText().toString().trim().substring(8, 10));
                }
                birthDatePicker.setSelectedItem(year, month, day);
                birthDatePicker.setLineVisible(true);
                birthDatePicker.setTextColor(Color.parseColor("#000000"));
                // Each click sets a new listener that replaces the earlier one on the shared
                // picker. The picked parts are joined with dashes in the same order the parse
                // above reads them back.
                birthDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        birth.setText(year + "-" + month + "-" + day);
                    }
                });
                birthDatePicker.show();
                break;
            case R.id.height:
                final View heightDialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                final MyDalog heightDialog = new MyDalog(this, heightDialogView,R.style.DialogTheme);
                heightDialog.setCancelable(false);
                heightDialog.show();
                final EditText heightEdit = heightDialogView.findViewById(R.id.edit);
                // A numeric input type keeps the keyboard to digits, but the text is still stored
                // and sent as a string.
                heightEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                heightEdit.setText(height.getText().toString().trim());
                TextView heightTitle = heightDialogView.findViewById(R.id.title);
                heightTitle.setText("请输入身高");
                heightDialogView.findViewById(R.id.submit).setOnClickListener(view1 ->{
                    heightDialog.dismiss();
                    if(TextUtils.isEmpty(heightEdit.getText().toString().trim())){
                        showToast("输入框不可为空");
                    }else {
                        height.setText(heightEdit.getText().toString().trim());
                    }
                });
                heightDialogView.findViewById(R.id.cancel).setOnClickListener(view1 ->{
                    heightDialog.dismiss();
                });
                break;
            // Weight uses the same dialog flow as height, with the same numeric keyboard and
            // blank-input rule.
            case R.id.weight:
                final View weightDialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null);
                final MyDalog weightDialog = new MyDalog(this, weightDialogView,R.style.DialogTheme);
                weightDialog.setCancelable(false);
                weightDialog.show();
                final EditText weightEdit = weightDialogView.findViewById(R.id.edit);
                weightEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                weightEdit.setText(weight.getText().toString().trim());
                TextView weightTitle = weightDialogView.findViewById(R.id.title);
                weightTitle.setText("请输入体重");
                weightDialogView.findViewById(R.id.submit).setOnClickListener(view1 ->{
                    weightDialog.dismiss();
                    if(TextUtils.isEmpty(weightEdit.getText().toString().trim())){
                        showToast("输入框不可为空");
                    }else {
                        weight.setText(weightEdit.getText().toString().trim());
                    }
                });
                weightDialogView.findViewById(R.id.cancel).setOnClickListener(view1 ->{
                    weightDialog.dismiss();
                });
                break;
            case R.id.headerIM:
                // A fresh photo helper replaces the one made in initData before the chooser opens,
                // and onActivityResult forwards to whichever helper is current.
                init();
                openPhotoPopupWindow(view);
                break;
            case R.id.keepBtn:
                // Every value is read back from the views, so a field that was never loaded or
                // edited is sent as an empty string.
                Map<String, RequestBody> map = new HashMap<>();
                map.put("name", toRequestBody(name.getText().toString().trim()));
                // anything other than "女" is sent as male
                switch (sex.getText().toString().trim()){
                    case "女":
                        map.put("gender", toRequestBody("0"));
                        break;
                    default:
                        map.put("gender", toRequestBody("1"));
                        break;
                }
                map.put("birth",toRequestBody(birth.getText().toString().trim()));
                map.put("height",toRequestBody(height.getText().toString().trim()));
                map.put("weight",toRequestBody(weight.getText().toString().trim()));
                map.put("region",toRequestBody(city.getText().toString().trim()));
                // An empty imageOutputUri means no photo was picked on this screen, and portrait
                // then goes as an empty text part instead of a file.
                if (TextUtils.isEmpty( imageOutputUri)) {
                    map.put("portrait", toRequestBody(""));
                } else {
                    // imageOutputUri holds a URI string, so it is turned back into a filesystem
                    // path before a File can be built and uploaded.
                    File file = new File(GetFileAbsolutePath.getFileAbsolutePath(this, Uri.parse(imageOutputUri)));
                    // The part's media type comes from getMimeType for the resolved file.
                    RequestBody image = RequestBody.create(MediaType.parse(getMimeType(file)), file);
                    // The key carries a quoted filename after the part name, so a multipart header
                    // built from it names the uploaded file. For avatar.jpg the key becomes
                    // portrait"; filename="avatar.jpg".
                    map.put(String.format("portrait\"; filename=\"" + file.getName() + "\""), image);
                }
                // Only a 200 code counts as saved. It posts RefreshBean(1) on the default EventBus
                // so subscribers elsewhere can reload, then shows success.
                HttpUtils.getInstance().getApiServer().changeUserInfo(map).enqueue(new Callback<ChangeUserInfoBean>() {
                    @Override
                    public void onResponse(Call<ChangeUserInfoBean> call, Response<ChangeUserInfoBean> response) {
                        ChangeUserInfoBean body = response.body();
                        if(body != null){
                            if(body.getCode() == 200){
                                EventBus.getDefault().post(new RefreshBean(1));
                                promptDialog.showSuccess("保存成功");
                            }else{
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        }else{
                            promptDialog.showError("保存失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeUserInfoBean> call, Throwable t) {
                        showToast(ResponeThrowable.unifiedError(MyInfoActivity.this,t).getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Shared by the sex popup and the photo popup, and holds whichever of them opened last.
     */
    private PopupWindow popupWindow;
    private void openPopupWindow(View anchor) {
        // Returns early while the popup held here is showing, so a second tap cannot open another
        // popup over it.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        View view = LayoutInflater.from(this).inflate(R.layout.item_popuw_sex, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and back can dismiss the popup,
        // which some platform versions allow only when a background exists.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowSex);// 自定义的动画
        // Shown at the bottom of the window that holds the clicked view, offset 5 pixels up from
        // the edge.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 5);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        view.findViewById(R.id.sex_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choices only change the label. The save button later maps "女" to 0 and every
                // other label to 1.
                sex.setText("男");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.sex_weman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex.setText("女");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.sex_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dims the screen while the popup is open, and the dismiss listener restores full opacity
        // whichever button closed it.
        setBackgroundAlpha(0.5f);// 0.0-1.0

    }

    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Builds the photo helper whose onFinish receives the taken or picked image, which is why it
     * must exist before any activity result arrives.
     */
    private void init() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // The URI is kept as a string so the save button can tell whether a photo was
                // chosen and rebuild a file path from it.
                imageOutputUri = outputUri.toString();
                Glide.with(MyInfoActivity.this)
                        .load(GetFileAbsolutePath.getFileAbsolutePath(MyInfoActivity.this, outputUri))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(headerIM);
            }
        }, false);//false为不裁剪
    }

    /**
     * Empty until a photo is chosen, then kept for the rest of the screen, so later saves upload
     * the same file again.
     */
    String imageOutputUri="";

    private void openPhotoPopupWindow(View anchor) {
        if (popupWindow != null && popupWindow.isShowing())
            return;
        View view = LayoutInflater.from(this).inflate(R.layout.item_popuw_select_image, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowSex);// 自定义的动画
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 5);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //调用拍照或图库
        setOnPhotoPopupViewClick(view);
        setBackgroundAlpha(0.5f);// 0.0-1.0
    }


    private void setOnPhotoPopupViewClick(View view) {
        // The camera asks for storage and camera under code 10001, while the gallery asks for
        // storage only under 10002. Both dismiss the popup right after asking, before any answer
        // comes back.
        view.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGen.with(MyInfoActivity.this)
                        .addRequestCode(10001)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tuku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGen.needPermission(MyInfoActivity.this, 10002,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE});
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * These request codes must match the ones passed to PermissionGen in setOnPhotoPopupViewClick.
     * 10001 covers camera plus storage, and 10002 covers storage only.
     */
    @PermissionSuccess(requestCode = 10001) //拍照
    private void takePhoto() {
        // Runs when PermissionGen reports code 10001 as granted, and hands the capture to the
        // helper.
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002) //相册
    private void selectPhoto() {
        // Runs when PermissionGen reports code 10002 as granted, and opens the helper's image
        // picker.
        mLqrPhotoSelectUtils.selectPhoto();
    }

    @PermissionFail(requestCode = 10001)  //拍照
    private void showTip1() {
        // A denial of either code shows the same settings prompt.
        showDialog();
    }

    @PermissionFail(requestCode = 10002) //相册
    private void showTip2() {
        showDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's permission answer to PermissionGen, which calls the annotated method
        // whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Explains that camera and storage access must be enabled in settings, and offers to open this
     * app's settings page.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-虎嗅-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        // The positive button opens this package's details in the system settings, where its
        // permissions are granted. A new task flag is added on the intent.
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // An empty listener still lets the button close the dialog, since AlertDialog buttons
        // dismiss by default.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo helper, which turns a camera or gallery result
        // into an onFinish call. The helper is created in initData, so it exists here.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any prompt still showing so it does not outlive the activity's window.
        promptDialog.dismiss();
    }
}
