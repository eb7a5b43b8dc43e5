/*
 * Shows the user's private-training courses for the shop whose id arrives in the "shopid" intent
 * extra, and books a lesson for one of them. loaddata fetches the course list into the shared body
 * field and the adapter. A tap on a course's order button opens a bottom popup for that adapter
 * position. In the popup the user picks one of seven day cells, which sets selecttime, and then a
 * time slot fetched by getSelectTime, which fills timeBtn. The order button then combines both
 * into one timestamp for the booking request. A booking is only sent once a slot has been picked,
 * so the time button's fetch must come before the order button can pass its check.
 */
package com.evvanor.gym.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.PrivateTeachListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetAppointmentTimeListBean;
import com.evvanor.gym.bean.GetUserCourseListBean;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.bean.eventbus.JumpOrderBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.DateUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity wired through the app's Dagger component, with views bound by ButterKnife in onCreate.
 * It also listens on EventBus for a JumpOrderBean that can close it.
 */
public class PrivateTeachingListActivity extends MyBaseArmActivity {

    /**
     * Toolbar title, set once in initData.
     */
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    /**
     * Panel holding the course list, shown when the list answer carries data.
     */
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    /**
     * Empty-state panel, shown instead of llContent1 when the list answer has no data or the
     * failure message is the no-data text.
     */
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    /**
     * Course list; each row reports its order-button taps through the adapter listener set in
     * initData.
     */
    @BindView(R.id.teachRecycler)
    RecyclerView teachRecycler;
    /**
     * Receives the course data from loaddata; the positions it reports index into body's data.
     */
    PrivateTeachListAdapter privateTeachListAdapter;

    /**
     * Popup views, looked up again from each newly inflated popup in openPopupWindow, so the
     * handlers and setBackground always act on the popup opened last.
     */
    TextView timeBtn,selOnWeek, selOnDate, week1, week2, week3, week4, week5, week6, week7,
            date1, date2, date3, date4, date5, date6, date7;
    /**
     * Background of each of the seven day cells; setBackground gives one of them the highlighted
     * drawable and the rest the plain one.
     */
    LinearLayout formBackground1, formBackground2, formBackground3, formBackground4, formBackground5, formBackground6, formBackground7;
    /**
     * timeOptions holds the "start~end" options for the picker and is rebuilt from each time-list
     * answer.
     */
    List<String> week7list, date7list,timeOptions;
    /**
     * Initial selection of the time picker. It is set only when the current timeBtn text matches
     * an option, so otherwise it keeps the value from an earlier answer.
     */
    int index = 0;
    /**
     * Time picker, created anew for every successful time-list answer.
     */
    OptionPicker picker;
    /**
     * Popup header: coach portrait, loaded through Glide with a circle crop.
     */
    ImageView image;
    /**
     * Popup header: the course row's name and course name.
     */
    TextView personname, courseName;
    /**
     * Popup header: total lesson count and remaining lessons of the chosen course.
     */
    TextView sum, surplus;

    /**
     * The single popup. Its showing state guards against opening a second one, and onDestroy
     * dismisses it.
     */
    PopupWindow popupWindow;
    /**
     * This is the last course list shown: only an answer whose list goes to the adapter replaces
     * it. Popup contents and booking requests index into its data by adapter position.
     */
    GetUserCourseListBean body;
    /**
     * Shows error prompts for non-200 codes, empty bodies and booking checks; created in initData
     * and dismissed in onDestroy.
     */
    PromptDialog promptDialog;
    /**
     * This holds the chosen day as an entry of date7list. Each opened popup starts it at null, until
     * a day cell, the time button or the order button sets it.
     */
    String selecttime;

    /**
     * "HH:mm" parser used by getSelectTime to compare slot starts with the current time of day. It
     * is created in initData, before any popup can ask for slots.
     */
    SimpleDateFormat dateFormat;

    /**
     * Builds the Dagger component from the app component and a fresh CommonModule, then injects
     * this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_private_teaching_list;
    }



    /**
     * Prepares the picker lists, the time format, the seven day and weekday labels and the
     * adapter, then starts the first list load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("我的私教课");
        timeOptions = new ArrayList<>();

        dateFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        promptDialog = new PromptDialog(this);

        // Seven date strings and seven weekday labels, read by index 0 to 6 in the popup and the
        // cell handlers. Index 0 is treated as today throughout.
        date7list = DateUtils.get7date();
        week7list = DateUtils.get7week();


        privateTeachListAdapter = new PrivateTeachListAdapter();
        teachRecycler.setLayoutManager(new LinearLayoutManager(this));
        teachRecycler.setAdapter(privateTeachListAdapter);

        // Only status 1 opens the booking popup; any other status shows an error prompt instead,
        // and nothing is requested.
        privateTeachListAdapter.setOnClickItemListener(new PrivateTeachListAdapter.OnClickItemListener() {
            @Override
            public void orderBtn(Button button, int position, int status) {
                if (status == 1) {
                    openPopupWindow(button, position);
                } else {
                    promptDialog.showError("课程已结束");
                }
            }
        });

        // Runs after the adapter and its listener are set, so rows arriving from the answer are
        // clickable at once.
        loaddata();
    }




    /**
     * Fetches the course list for the shop id. A 200 answer with data replaces body and shows the
     * list. A 200 answer with null data shows the empty panel. Any other code is mapped to a
     * message by ResponseCodeUtils, and a null body shows a generic error. Also called after each
     * successful booking, to refresh remaining counts.
     */
    private void loaddata() {

        HttpUtils.getInstance().getApiServer().getUserCourseList(getIntent().getStringExtra("shopid"))
                .enqueue(new Callback<GetUserCourseListBean>() {
                    @Override
                    public void onResponse(Call<GetUserCourseListBean> call, Response<GetUserCourseListBean> response) {
                        // An answer that comes after the screen has closed is dropped: its views
                        // are unbound by then. The same holds below.
                        if (isDestroyed()) return;
                        GetUserCourseListBean body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                if (body.getData() != null) {
                                    // body is stored before the adapter gets the same list, so a
                                    // position the adapter reports always indexes the list held in
                                    // body.
                                    PrivateTeachingListActivity.this.body = body;
                                    llContent1.setVisibility(View.VISIBLE);
                                    llContent2.setVisibility(View.GONE);
                                    privateTeachListAdapter.setNewData(body.getData());
                                } else {
                                    llContent1.setVisibility(View.GONE);
                                    llContent2.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-200 code leaves the panels and the earlier body as they
                                // were.
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserCourseListBean> call, Throwable t) {
                        if (isDestroyed()) return;
                        // The failure is turned into a message by ResponeThrowable. Only a message
                        // equal to the no-data text switches to the empty panel; every other
                        // failure becomes a toast.
                        if (ResponeThrowable.unifiedError(PrivateTeachingListActivity.this, t).getMessage().equals("暂无数据!")) {
                            llContent1.setVisibility(View.GONE);
                            llContent2.setVisibility(View.VISIBLE);
                        } else {
                            PrivateTeachingListActivity.this.showToast(ResponeThrowable.unifiedError(PrivateTeachingListActivity.this, t).getMessage());
                        }
                    }
                });

    }

    //开启PopWindow
    private void openPopupWindow(View view, int position) {
        // While the popup is showing, another order tap does nothing, so its views and handlers
        // are not replaced under the open popup.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // Inflated without a parent; the PopupWindow created below gives it its size.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popuw_my_private_teach_list, null);
        timeBtn = inflate.findViewById(R.id.timeBtn);
        selOnWeek = inflate.findViewById(R.id.selOnWeek);
        selOnDate = inflate.findViewById(R.id.selOnDate);
        week1 = inflate.findViewById(R.id.week1);
        week2 = inflate.findViewById(R.id.week2);
        week3 = inflate.findViewById(R.id.week3);
        week4 = inflate.findViewById(R.id.week4);
        week5 = inflate.findViewById(R.id.week5);
        week6 = inflate.findViewById(R.id.week6);
        week7 = inflate.findViewById(R.id.week7);
        date1 = inflate.findViewById(R.id.date1);
        date2 = inflate.findViewById(R.id.date2);
        date3 = inflate.findViewById(R.id.date3);
        date4 = inflate.findViewById(R.id.date4);
        date5 = inflate.findViewById(R.id.date5);
        date6 = inflate.findViewById(R.id.date6);
        date7 = inflate.findViewById(R.id.date7);
        formBackground1 = inflate.findViewById(R.id.formBackground1);
        formBackground2 = inflate.findViewById(R.id.formBackground2);
        formBackground3 = inflate.findViewById(R.id.formBackground3);
        formBackground4 = inflate.findViewById(R.id.formBackground4);
        formBackground5 = inflate.findViewById(R.id.formBackground5);
        formBackground6 = inflate.findViewById(R.id.formBackground6);
        formBackground7 = inflate.findViewById(R.id.formBackground7);
        image = inflate.findViewById(R.id.image);
        personname = inflate.findViewById(R.id.personname);
        courseName = inflate.findViewById(R.id.courseName);
        sum = inflate.findViewById(R.id.sum);
        surplus = inflate.findViewById(R.id.surplus);

        // Reads the row at the adapter position from body, which initData's listener passes
        // straight through.
        Glide.with(this).load(body.getData().get(position).getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
        personname.setText(body.getData().get(position).getName());
        courseName.setText(body.getData().get(position).getCourse_name());
        // Total lessons text, e.g. a quantity of 10 reads "共 10 课时 /".
        sum.setText("共 " + body.getData().get(position).getQuantity() + " 课时 /");
        surplus.setText(" 课时剩余: " + body.getData().get(position).getSurplus());
        // The weekday header starts as today, matching the default of the first day cell, and no
        // day is chosen yet.
        selOnWeek.setText(DateUtils.getWeek(DateUtils.StringData()));
        selecttime = null;
        // Fills the seven weekday labels in order. List entries past the seventh have no case and
        // are ignored; a shorter list leaves the remaining cells with their layout text.
        for (int i = 0; i < week7list.size(); i++) {
            switch (i) {
                case 0:
                    week1.setText(week7list.get(i));
                    break;
                case 1:
                    week2.setText(week7list.get(i));
                    break;
                case 2:
                    week3.setText(week7list.get(i));
                    break;
                case 3:
                    week4.setText(week7list.get(i));
                    break;
                case 4:
                    week5.setText(week7list.get(i));
                    break;
                case 5:
                    week6.setText(week7list.get(i));
                    break;
                case 6:
                    week7.setText(week7list.get(i));
                    break;
            }
        }

        // Each day cell shows characters 8 and 9 of its date string; a ten-character entry whose
        // last two characters are "05" shows "05". Each entry must be at least ten characters
        // long, or substring throws.
        for (int i = 0; i < date7list.size(); i++) {
            switch (i) {
                case 0:
                    date1.setText(date7list.get(i).substring(8, 10));
                    break;
                case 1:
                    date2.setText(date7list.get(i).substring(8, 10));
                    break;
                case 2:
                    date3.setText(date7list.get(i).substring(8, 10));
                    break;
                case 3:
                    date4.setText(date7list.get(i).substring(8, 10));
                    break;
                case 4:
                    date5.setText(date7list.get(i).substring(8, 10));
                    break;
                case 5:
                    date6.setText(date7list.get(i).substring(8, 10));
                    break;
                case 6:
                    date7.setText(date7list.get(i).substring(8, 10));
                    break;
            }
        }


        // Full width and content height. The background drawable together with focusable and
        // outside-touchable lets a touch outside the popup or the back key close it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Anchored to the bottom of the window that holds the tapped button, 5 pixels up from the
        // bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,
                0, 5);
        // Every way of closing the popup undoes the 0.5 dimming set at the end of this method.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The same position is captured by every handler, so the order and time buttons act on the
        // course this popup was opened for.
        setOnPopupViewClick(position, inflate);
        setBackgroundAlpha(0.5f);
    }

    //PopWindow点击事件
    private void setOnPopupViewClick(int position, View inflate) {

        // AntiShakeAUtils decides from the inflated view whether to go on; when it reports an
        // invalid click, the method returns before wiring any handler.
        if (AntiShakeAUtils.isInvalidClick(inflate)) return;

        // Close icon; dismissing also runs the listener that restores full alpha.
        inflate.findViewById(R.id.closePopuw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Day cell 1 (today). Tapping a different day clears the picked slot in both timeBtn and
        // the header, because slots were fetched for the previous day. Tapping the day already
        // chosen keeps the slot. For example, choose today, pick "10:00~11:00", then tap cell 2:
        // both texts are emptied, and the time button must be used again.
        inflate.findViewById(R.id.form1Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(0))) {
                    selecttime = date7list.get(0);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        // Cells 2 to 7 follow the same pattern with date7list indexes 1 to 6.
        inflate.findViewById(R.id.form2Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(1))) {
                    selecttime = date7list.get(1);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        inflate.findViewById(R.id.form3Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(2))) {
                    selecttime = date7list.get(2);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        inflate.findViewById(R.id.form4Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(3))) {
                    selecttime = date7list.get(3);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        inflate.findViewById(R.id.form5Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(4))) {
                    selecttime = date7list.get(4);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        inflate.findViewById(R.id.form6Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(5))) {
                    selecttime = date7list.get(5);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });
        inflate.findViewById(R.id.form7Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackground(view);
                if (!TextUtils.equals(selecttime, date7list.get(6))) {
                    selecttime = date7list.get(6);
                    timeBtn.setText("");
                    selOnDate.setText("");
                }
            }
        });

        //跳转订单预约成功界面
        inflate.findViewById(R.id.orderBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before any check, so both the missing-slot error and the
                // booking request happen with it already gone.
                popupWindow.dismiss();
                // A booking with no day tapped falls back to today, the same default the time
                // button uses.
                if (TextUtils.isEmpty(selecttime)) {
                    selecttime = date7list.get(0);
                }
                // timeBtn text is set only by the picker, so this blocks any booking made before a
                // slot has been chosen for the current day.
                if (TextUtils.isEmpty(timeBtn.getText().toString().trim())) {
                    promptDialog.showError("请选择预约时间");
                    return;
                }
                // Takes the first five characters of the "start~end" slot as the start time. A
                // slot of "09:00~10:00" on the chosen date gives the chosen date followed by "
                // 09:00:00".
                String orderTime = selecttime + " " + timeBtn.getText().toString().trim().substring(0, 5) + ":00";

                // Books the user_course_id of the row this popup was opened for, at the computed
                // time.
                HttpUtils.getInstance().getApiServer().appointment(getIntent().getStringExtra("shopid"),
                        body.getData().get(position).getUser_course_id(), orderTime)
                        .enqueue(new Callback<UnifiedBean>() {
                            @Override
                            public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                                // On code 200 the list is reloaded and the success screen starts.
                                // The reload only enqueues a request, and Retrofit delivers its
                                // answer later on the main thread, so body below still reads the
                                // list that was shown when the popup opened.
                                UnifiedBean data = response.body();
                                if (data != null) {
                                    if (data.getCode() == 200) {
                                        loaddata();
                                        Intent intent = new Intent(PrivateTeachingListActivity.this, OrderTeachSuccessActivity.class);
                                        // The name extra is built from the booked row's name
                                        // inside a fixed sentence.
                                        intent.putExtra("name", "您已预约" + body.getData().get(position).getName() + "私教");
                                        // The date extra joins the weekday header and the slot
                                        // text, for example a weekday label, a space, then
                                        // "09:00~10:00".
                                        intent.putExtra("date", selOnWeek.getText().toString().trim() + " " + selOnDate.getText().toString().trim());
                                        ArmsUtils.startActivity(intent);
                                    } else {
                                        promptDialog.showError(ResponseCodeUtils.getCode(data.getCode()));
                                    }
                                } else {
                                    // A null body after a successful call shows the generic error;
                                    // nothing is reloaded.
                                    promptDialog.showError("未知错误");
                                }

                            }

                            @Override
                            public void onFailure(Call<UnifiedBean> call, Throwable t) {
                                // Network failures only toast the unified error message; the popup
                                // is already closed.
                                PrivateTeachingListActivity.this.showToast(ResponeThrowable.unifiedError(PrivateTeachingListActivity.this, t).getMessage());
                            }
                        });
            }
        });

        // Defaults the day to today, then fetches slots for whichever day is chosen at the moment
        // of the tap.
        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(selecttime)) selecttime = date7list.get(0);

                getSelectTime(position, selecttime);
            }
        });

    }

    /**
     * Fetches the free slots of one course on one day and shows them in a fresh picker. The
     * parameter shadows the field, so a later change of the chosen day does not affect this
     * request or its filtering. Each slot comes as a list whose items 0 and 1 are the start and
     * end time.
     */
    private void getSelectTime(int position, String selecttime) {
        HttpUtils.getInstance().getApiServer().getAppointmentTimeList(getIntent().getStringExtra("shopid"),
                body.getData().get(position).getUser_course_id(), selecttime)
                .enqueue(new Callback<GetAppointmentTimeListBean>() {
                    @Override
                    public void onResponse(Call<GetAppointmentTimeListBean> call, Response<GetAppointmentTimeListBean> response) {
                        if (isDestroyed()) return;
                        // This local body is the time-list answer and hides the course-list field
                        // of the same name until this callback ends.
                        GetAppointmentTimeListBean body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                //判断一天不同的时间
                                picker = null;
                                // Each answer rebuilds the options, so answers to repeated taps
                                // never stack duplicate slots.
                                timeOptions.clear();
                                for (int i = 0; i < body.getData().getTime().size(); i++) {
                                    // Only today's slots are filtered: the day this request
                                    // asked for, even if another day was tapped since, and today
                                    // is whatever date7list.get(0) holds. Both the current time
                                    // and the slot start go through the "HH:mm" format, so both
                                    // become times on the same base day and only the time of day
                                    // is compared. With the clock at 14:30, a slot starting 15:00
                                    // is kept, while 14:00 and 14:30 are dropped because the test
                                    // is strictly later. A start that fails to parse is logged and
                                    // that slot is skipped.
                                    if (TextUtils.equals(selecttime, date7list.get(0))) {
                                        Date curDate = new Date();
                                        try {
                                            Date nowTimeOfDay = dateFormat.parse(dateFormat.format(curDate));
                                            Date slotStart = dateFormat.parse(body.getData().getTime().get(i).get(0));
                                            if (slotStart.getTime() > nowTimeOfDay.getTime()) {
                                                timeOptions.add(body.getData().getTime().get(i).get(0) + "~"
                                                        + body.getData().getTime().get(i).get(1));
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        timeOptions.add(body.getData().getTime().get(i).get(0) + "~"
                                                + body.getData().getTime().get(i).get(1));
                                    }
                                }

                                // Reselects the slot already shown on the time button. With
                                // options "09:00~10:00" and "10:00~11:00" and the button showing
                                // "10:00~11:00", index becomes 1. With no match, index keeps its
                                // earlier value.
                                if (!TextUtils.isEmpty(timeBtn.getText().toString().trim())) {
                                    for (int i = 0; i < timeOptions.size(); i++) {
                                        if (TextUtils.equals(timeOptions.get(i),timeBtn.getText().toString().trim())) {
                                            index = i;
                                        }
                                    }
                                }

                                // The picker takes an array, so the options are copied in the same
                                // order, keeping index valid for it.
                                String[] strings = new String[timeOptions.size()];
                                for (int i = 0; i < timeOptions.size(); i++) {
                                    strings[i] = timeOptions.get(i);
                                }
                                picker = null;
                                // A new picker per answer, so it never shows options from an
                                // earlier day or an earlier request.
                                picker = new OptionPicker(PrivateTeachingListActivity.this, strings);
                                picker.setTextSize(16);
                                picker.setSelectedIndex(index);
                                picker.setTextColor(0xFFFF5A00);
                                picker.setLineColor(Color.WHITE);
                                picker.setAnimationStyle(R.style.PopupWindowSex);
                                picker.setSubmitTextColor(0xFFFF5A00);
                                picker.setCancelTextColor(Color.BLACK);
                                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                    @Override
                                    public void onOptionPicked(String option) {
                                        timeBtn.setText(option);
                                        selOnDate.setText(option);
                                    }
                                });
                                picker.show();
                            } else {
                                // A non-200 answer shows the mapped message, and no picker opens.
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAppointmentTimeListBean> call, Throwable t) {
                        // A failed fetch only toasts; timeBtn and the chosen day stay as they
                        // were.
                        PrivateTeachingListActivity.this.showToast(ResponeThrowable.unifiedError(PrivateTeachingListActivity.this, t).getMessage());
                    }
                });
    }

    /**
     * Runs on the main thread; an event whose jump value is 0 closes this screen, and any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setclose(JumpOrderBean event) {
        if (event.getJump() == 0) finish();
    }

    //修改布局背景
    public void setBackground(View view) {
        // Highlights the tapped day cell with the orange drawable, a white date and an orange
        // weekday, and resets the six others to the plain drawable with grey text. It also sets
        // the weekday header for the chosen day. Only the seven cell handlers call it.
        switch (view.getId()) {
            // Cell 1 takes its header from today's computed weekday, the same text openPopupWindow
            // shows when the popup opens, rather than from week7list.
            case R.id.form1Btn:
                selOnWeek.setText(DateUtils.getWeek(DateUtils.StringData()));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date1.setTextColor(Color.parseColor("#ffffff"));
                week1.setTextColor(Color.parseColor("#ff5a00"));

                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));

                break;
            case R.id.form2Btn:
                // Cells 2 to 7 take the header from week7list at the cell's index.
                selOnWeek.setText(week7list.get(1));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date2.setTextColor(Color.parseColor("#ffffff"));
                week2.setTextColor(Color.parseColor("#ff5a00"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));
                break;
            case R.id.form3Btn:
                selOnWeek.setText(week7list.get(2));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date3.setTextColor(Color.parseColor("#ffffff"));
                week3.setTextColor(Color.parseColor("#ff5a00"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));
                break;
            case R.id.form4Btn:
                selOnWeek.setText(week7list.get(3));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date4.setTextColor(Color.parseColor("#ffffff"));
                week4.setTextColor(Color.parseColor("#ff5a00"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));
                break;
            case R.id.form5Btn:
                selOnWeek.setText(week7list.get(4));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date5.setTextColor(Color.parseColor("#ffffff"));
                week5.setTextColor(Color.parseColor("#ff5a00"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));
                break;
            case R.id.form6Btn:
                selOnWeek.setText(week7list.get(5));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date6.setTextColor(Color.parseColor("#ffffff"));
                week6.setTextColor(Color.parseColor("#ff5a00"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date7.setTextColor(Color.parseColor("#6F6F6F"));
                week7.setTextColor(Color.parseColor("#6F6F6F"));
                break;
            case R.id.form7Btn:
                selOnWeek.setText(week7list.get(6));
                formBackground1.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date1.setTextColor(Color.parseColor("#6F6F6F"));
                week1.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground2.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date2.setTextColor(Color.parseColor("#6F6F6F"));
                week2.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground3.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date3.setTextColor(Color.parseColor("#6F6F6F"));
                week3.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground4.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date4.setTextColor(Color.parseColor("#6F6F6F"));
                week4.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground5.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date5.setTextColor(Color.parseColor("#6F6F6F"));
                week5.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground6.setBackgroundResource(R.drawable.my_sel_ffffff_on);
                date6.setTextColor(Color.parseColor("#6F6F6F"));
                week6.setTextColor(Color.parseColor("#6F6F6F"));
                formBackground7.setBackgroundResource(R.drawable.my_sel_ff5a00_on);
                date7.setTextColor(Color.parseColor("#ffffff"));
                week7.setTextColor(Color.parseColor("#ff5a00"));
                break;
            // Any id other than the seven cells closes the popup instead of highlighting.
            default:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Binds the annotated fields to this activity's views after the base class has created it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Closes a popup that is still open and the prompt dialog, so neither outlives the activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) popupWindow.dismiss();
        promptDialog.dismiss();
    }
}
