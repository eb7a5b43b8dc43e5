/*
 * Shows one shop's consumption records for a chosen month. initData reads the shop id, shows the
 * current month in setdate as year, dash and unpadded month, and loads that month. The date row
 * opens a year-month picker, and a choice that is not in the future is written back to setdate and
 * reloaded. The text in setdate is the shared state: it is both the query sent by loaddate and the
 * starting point of the picker. content1 shows the list and content2 the empty view.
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
import cn.qqtheme.framework.picker.DateTimePicker;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.CostRecordListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.ConsumeRecordBean;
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

public class CostRecordActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.dateSelect)
    LinearLayout dateSelect;
    @BindView(R.id.dataRecycler)
    RecyclerView dataRecycler;
    @BindView(R.id.setdate)
    TextView setdate;
    @BindView(R.id.content1)
    LinearLayout content1;
    @BindView(R.id.content2)
    LinearLayout content2;
    PromptDialog promptDialog;

    /**
     * Captured once in initData; the picker range and default month come from it, not from the
     * clock at click time.
     */
    Calendar calendar;
    /**
     * Parses year-month strings, and is used only to compare the picked month with the current
     * one.
     */
    SimpleDateFormat dateFormat;
    /**
     * One picker instance is reused and reconfigured on each tap.
     */
    DatePicker selectDatePicker;

    String shopid;

    CostRecordListAdapter costRecordListAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cost_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("消费记录");
        promptDialog = new PromptDialog(this);
        shopid=getIntent().getStringExtra("shopid");
        dateFormat = new SimpleDateFormat("yyyy-MM");
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the plus one: MONTH 4 gives "-5", with no leading
        // zero.
        setdate.setText(calendar.get(Calendar.YEAR)  + "-" + (calendar.get(Calendar.MONTH) + 1) + "");
        selectDatePicker = new DatePicker(this, DateTimePicker.YEAR_MONTH);
        dataRecycler.setLayoutManager(new LinearLayoutManager(this));
        costRecordListAdapter = new CostRecordListAdapter();
        dataRecycler.setAdapter(costRecordListAdapter);
        // The query date is exactly the shown text, so the month on screen is the month requested.
        loaddate(setdate.getText().toString().trim());
    }

    /**
     * Sends the shop id and a year-month string; a successful reply with data replaces the
     * adapter's list.
     */
    private void loaddate(String date){
        HttpUtils.getInstance().getApiServer().consumeRecord(shopid,date).enqueue(new Callback<ConsumeRecordBean>() {
            @Override
            public void onResponse(Call<ConsumeRecordBean> call, Response<ConsumeRecordBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then. The same holds below.
                if (isDestroyed()) return;
                ConsumeRecordBean bean= response.body();
                if (bean!=null){
                    if (bean.getCode()==200){
                        // A 200 reply with null data is shown as the empty view.
                        if (bean.getData()!=null){
                            content1.setVisibility(View.VISIBLE);
                            content2.setVisibility(View.GONE);
                            costRecordListAdapter.setNewData(bean.getData());
                        }else {
                            content1.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                    }
                }else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<ConsumeRecordBean> call, Throwable t) {
                if (isDestroyed()) return;
                // A failure whose unified message is the no-data text shows the empty view rather
                // than a toast.
                if (ResponeThrowable.unifiedError(CostRecordActivity.this, t).getMessage().equals("暂无数据!")){
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.VISIBLE);
                }else {
                    showToast(ResponeThrowable.unifiedError(CostRecordActivity.this, t).getMessage());
                }
            }
        });
    }

    @OnClick({R.id.dateSelect})
    public void onViewClicked(View view) {
        // Returns when AntiShakeAUtils reports the click as invalid, in addition to the debounce
        // set up in the binding.
        if (AntiShakeAUtils.isInvalidClick(view)) return;
        if (view.getId() == R.id.dateSelect) {
            int year = calendar.get(Calendar.YEAR);
            // Allows eleven years, from ten years before the captured year up to that year itself.
            selectDatePicker.setRange(year - 10, year);
            selectDatePicker.setTextSize(16);
            selectDatePicker.setAnimationStyle(R.style.PopupWindowSex);
            selectDatePicker.setLineColor(Color.WHITE);
            selectDatePicker.setSubmitTextColor(Color.parseColor("#ff5a00"));
            selectDatePicker.setCancelTextColor(Color.BLACK);
            int setYear = calendar.get(Calendar.YEAR);
            int setMonth =calendar.get(Calendar.MONTH) + 1;
            // If setdate has text, the picker opens on the shown month rather than the captured
            // one. The year is the first four characters and the month is everything after the
            // dash.
            if (!TextUtils.isEmpty(setdate.getText().toString().trim())){
                setYear=Integer.parseInt(setdate.getText().toString().trim().substring(0,4));
                // month may be one or two digits, e.g. "2024-5" or "2024-05"
                setMonth=Integer.parseInt(setdate.getText().toString().trim().substring(5));
            }
            selectDatePicker.setSelectedItem(setYear, setMonth);
            selectDatePicker.setLineVisible(true);
            selectDatePicker.setTextColor(Color.parseColor("#000000"));
            selectDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    try {
                        // Both dates parse to the first day of their month, so the current month
                        // compares equal and is accepted; only later months are refused.
                        Date pickedDate = dateFormat.parse(year+"-"+month);
                        // The current month is the first seven characters of
                        // DateUtils.StringData(), read with the same pattern.
                        Date currenttime=dateFormat.parse(DateUtils.StringData().substring(0,7));
                        if (pickedDate.getTime()<=currenttime.getTime()){
                            setdate.setText(year+"-"+month);
                            loaddate(year+"-"+month);
                        }else {
                            // A future month leaves the old text and list in place and only shows
                            // an error.
                            promptDialog.showError("请选择正确时间");
                        }
                    } catch (ParseException e) {
                        // If either string fails to parse, nothing on screen changes and only the
                        // stack trace is printed.
                        e.printStackTrace();
                    }
                }
            });
            selectDatePicker.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
    }
}
