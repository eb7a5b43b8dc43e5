/*
 * Shows training records for one chosen month. initData reads shopid from the launching intent,
 * writes the current year and month into setDate and loads that month. The date button opens a
 * year–month picker preset from setDate. A picked month no later than the current one is written
 * back to setDate and reloaded. loaddate is the only path to the server: a 200 reply with data
 * fills the list in content1, while a reply without data or one particular failure message shows
 * the empty panel content2. Other outcomes show an error.
 */
package com.evvanor.gym.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.SportDataListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetUserTrainBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.DateUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SportDataActivity extends MyBaseArmActivity {

    /**
     * Set once in initData to the moment the screen opened and never advanced, so the picker's
     * year range and default come from that moment.
     */
    Calendar calendar;

    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.dateSelectBtn)
    LinearLayout dateSelectBtn;
    @BindView(R.id.dataRecycler)
    RecyclerView dataRecycler;
    @BindView(R.id.setDate)
    TextView setDate;
    @BindView(R.id.content_1)
    LinearLayout content1;
    @BindView(R.id.content_2)
    LinearLayout content2;
    SportDataListAdapter sportDataListAdapter;
    /**
     * Pattern yyyy-MM, used only to parse picked months and the current month for comparison.
     */
    SimpleDateFormat dateFormat;
    PromptDialog promptDialog;
    DatePicker selectDatePicker;

    /**
     * Taken from the intent extra "shopid", so it is null if the extra is absent; it is passed
     * as-is with every request.
     */
    String shopid;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("运动数据");

        promptDialog = new PromptDialog(this);
        shopid = getIntent().getStringExtra("shopid");
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM");
        // The month is stored unpadded, e.g. March 2024 becomes "2024-3". That same text is the
        // date sent by the first request and is later parsed back when the picker opens.
        setDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        selectDatePicker = new DatePicker(SportDataActivity.this, DatePicker.YEAR_MONTH);
        dataRecycler.setLayoutManager(new LinearLayoutManager(SportDataActivity.this));
        sportDataListAdapter = new SportDataListAdapter();
        dataRecycler.setHasFixedSize(true);
        dataRecycler.setNestedScrollingEnabled(false);
        dataRecycler.setAdapter(sportDataListAdapter);

        loaddate(setDate.getText().toString().trim());

    }

    private void loaddate(String date) {
        // Each call starts a new request. Retrofit on Android delivers these callbacks on the main
        // thread, so views are updated directly.
        HttpUtils.getInstance().getApiServer().getUserTrain(shopid, date).enqueue(new Callback<GetUserTrainBean>() {
            @Override
            public void onResponse(Call<GetUserTrainBean> call, Response<GetUserTrainBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then. The same holds below.
                if (isDestroyed()) return;
                GetUserTrainBean getUserTrainBean = response.body();
                if (getUserTrainBean != null) {
                    // Only code 200 counts as success; any other code is turned into a message by
                    // ResponseCodeUtils.
                    if (getUserTrainBean.getCode() == 200) {
                        // A null data list is treated as an empty month: the list panel is hidden
                        // and content2 is shown, while the adapter keeps whatever rows it had
                        // before.
                        if (getUserTrainBean.getData() != null) {
                            content1.setVisibility(View.VISIBLE);
                            content2.setVisibility(View.GONE);
                            sportDataListAdapter.setNewData(getUserTrainBean.getData());
                        } else {
                            content1.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        }

                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(getUserTrainBean.getCode()));
                    }
                } else {
                    // Reached when there is no body, as for a non-2xx HTTP status.
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserTrainBean> call, Throwable t) {
                if (isDestroyed()) return;
                // The failure message is compared with one fixed text, which is shown as an empty
                // result rather than an error. In the else branch unifiedError is called a second
                // time to build the toast.
                if (ResponeThrowable.unifiedError(SportDataActivity.this, t).getMessage().equals("暂无数据!")) {
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.VISIBLE);
                } else {
                    showToast(ResponeThrowable.unifiedError(SportDataActivity.this, t).getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and links the @OnClick handler once the base class has
        // finished its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sport_data;
    }

    @OnClick({R.id.dateSelectBtn})
    public void onViewClicked(View view) {
        // Taps that AntiShakeAUtils judges invalid are ignored.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.dateSelectBtn:
                // thisYear is the current year, so the picker covers the ten previous years up to
                // this one.
                final int thisYear = calendar.get(Calendar.YEAR);
                selectDatePicker.setRange(thisYear - 10, thisYear);
                // The picker made in initData is reconfigured on every tap before it is shown.
                selectDatePicker.setTextSize(16);
                selectDatePicker.setAnimationStyle(R.style.PopupWindowSex);
                selectDatePicker.setLineColor(Color.WHITE);
                selectDatePicker.setSubmitTextColor(0xFFFF5A00);
                selectDatePicker.setCancelTextColor(Color.BLACK);
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                if (!TextUtils.isEmpty(setDate.getText().toString().trim())) {
                    // The year is the first four characters, and the month starts after the dash
                    // at index 4, e.g. "2024-11" gives 2024 and 11.
                    currentYear = Integer.parseInt(setDate.getText().toString().trim().substring(0, 4));
                    // the month may be one or two digits long
                    currentMonth = Integer.parseInt(setDate.getText().toString().trim().substring(5));
                }
                selectDatePicker.setSelectedItem(currentYear, currentMonth);
                selectDatePicker.setLineVisible(true);
                selectDatePicker.setTextColor(Color.parseColor("#000000"));
                selectDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        try {
                            // The picked month is parsed to its first day, so the two dates
                            // compare by month only.
                            Date pickedDate = dateFormat.parse(year + "-" + month);
                            //获取现在的年月日
                            Date currentDate = dateFormat.parse(DateUtils.StringData().substring(0, 7));
                            // The current month itself is accepted. E.g. with the current month
                            // 2024-04, picking 2024-04 reloads, while 2024-05 shows an error and
                            // leaves setDate unchanged.
                            if (pickedDate.getTime() <= currentDate.getTime()) {
                                setDate.setText(year + "-" + month);
                                loaddate(year + "-" + month);
                            } else {
                                promptDialog.showError("请选择正确时间");
                            }

                        } catch (ParseException e) {
                            // A parse failure is only logged; setDate and the list stay as they
                            // were.
                            e.printStackTrace();
                        }

                    }
                });
                selectDatePicker.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any prompt still on screen when the activity goes away.
        promptDialog.dismiss();
    }

}
