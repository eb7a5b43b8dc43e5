/*
 * Shows the chosen shop's appointments for one of seven consecutive days, picked from a strip of
 * day tabs, and lets the user start a refund for a listed appointment. initData builds the list
 * and the tabs, then loaddata fetches every appointment of the shop. loaddata keeps the whole
 * reply in body and fills listdata with the rows whose start_time day number equals the chosen
 * day. A tab tap restyles the strip, stores that day in refreshsign and calls selectDate, which
 * filters the cached body again without a request. Pull-to-refresh, showing the fragment again and
 * a finished refund all call loaddata(refreshsign), so refreshsign has to match the highlighted
 * tab for them to reload the right day.
 */
package com.evvanor.gym.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.OrderListAdapter;
import com.evvanor.gym.base.MyBaseArmFragment;
import com.evvanor.gym.bean.GetAppointmentListBean;
import com.evvanor.gym.bean.GetRefundRuleBean;
import com.evvanor.gym.bean.RefundBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.DateUtils;
import com.evvanor.gym.utils.MyDalog;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound views below are used directly in initData and init(), so binding has to be done before
 * initData runs.
 */
public class MainOnderFragment extends MyBaseArmFragment {


    /**
     * The week, date and formBackground views come in seven numbered sets, one per day tab. Entry
     * n-1 of week7list and date7list feeds set n, and onViewClicked restyles all seven sets
     * together.
     */
    @BindView(R.id.week1)
    TextView week1;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.form1Btn)
    LinearLayout form1Btn;
    @BindView(R.id.week2)
    TextView week2;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.form2Btn)
    LinearLayout form2Btn;
    @BindView(R.id.week3)
    TextView week3;
    @BindView(R.id.date3)
    TextView date3;
    @BindView(R.id.form3Btn)
    LinearLayout form3Btn;
    @BindView(R.id.week4)
    TextView week4;
    @BindView(R.id.date4)
    TextView date4;
    @BindView(R.id.form4Btn)
    LinearLayout form4Btn;
    @BindView(R.id.week5)
    TextView week5;
    @BindView(R.id.date5)
    TextView date5;
    @BindView(R.id.form5Btn)
    LinearLayout form5Btn;
    @BindView(R.id.week6)
    TextView week6;
    @BindView(R.id.date6)
    TextView date6;
    @BindView(R.id.form6Btn)
    LinearLayout form6Btn;
    @BindView(R.id.week7)
    TextView week7;
    @BindView(R.id.date7)
    TextView date7;
    @BindView(R.id.form7Btn)
    LinearLayout form7Btn;
    @BindView(R.id.formBackground1)
    LinearLayout formBackground1;
    @BindView(R.id.formBackground2)
    LinearLayout formBackground2;
    @BindView(R.id.formBackground3)
    LinearLayout formBackground3;
    @BindView(R.id.formBackground4)
    LinearLayout formBackground4;
    @BindView(R.id.formBackground5)
    LinearLayout formBackground5;
    @BindView(R.id.formBackground6)
    LinearLayout formBackground6;
    @BindView(R.id.formBackground7)
    LinearLayout formBackground7;
    @BindView(R.id.orderRecycler)
    RecyclerView orderRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nullcontent)
    LinearLayout nullcontent;

    /**
     * Fragment arguments. onHiddenChanged reads the "token" string from them and skips the reload
     * when it is empty.
     */
    Bundle bundle;

    OrderListAdapter orderListAdapter;
    /**
     * Read from the SharedPreferences key "shopid" in initData and again each time the fragment is
     * shown. An empty value blocks the refund flow and the reload on show.
     */
    String shopid;//商铺id
    /**
     * One dialog instance shows the error and warning messages of every request here. It is
     * dismissed in onDestroy.
     */
    PromptDialog promptDialog;

    /**
     * Last appointment reply from loaddata, kept so selectDate can filter another day without a
     * request. A non-200 reply is stored too, and selectDate then shows no rows. It is set to null
     * when the request fails with the no-data message.
     */
    GetAppointmentListBean body;

    /**
     * Holds the rows shown for one day. Adapter positions index into this list, and a row tap
     * reads the appointment id to refund from it by position, so it has to stay in step with what
     * the adapter displays.
     */
    List<GetAppointmentListBean.DataBean> listdata;
    /**
     * Scratch reference for the row being built. Each match gets a new DataBean, so rows already
     * added to listdata are not overwritten.
     */
    GetAppointmentListBean.DataBean listbean;

    /**
     * The seven date strings from DateUtils.get7date(). Characters 8 and 9 of each are used as the
     * day number, both for the tab labels and for filtering. For example, a string with "07" there
     * gives the label 07 and the day 7.
     */
    List<String> date7list;
    /**
     * Seven weekday labels from DateUtils.get7week(), shown as they are in week1 to week7.
     */
    List<String> week7list;

    /**
     * This is a day of month, not a tab index. It is parsed from characters 8 and 9 of a date7list
     * entry, so "09" gives 9, and it is passed to loaddata on refresh, on show and after a refund.
     */
    int refreshsign = 1;//刷新根据的日期

    /**
     * Inflates fragment_main_order through ArmsUtils with the activity. The inflater and container
     * arguments are not used.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ArmsUtils.inflate(getActivity(), R.layout.fragment_main_order);
    }

    /**
     * Builds the Dagger component from the app component and a new CommonModule, then injects this
     * fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Sets up the list, the row-tap refund flow, the day tabs and pull-to-refresh, then starts the
     * first load. init() has to run before the first loaddata call, because that call reads
     * date7list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Defaults to an empty string when no shop was saved, which TextUtils.isEmpty then treats
        // as no shop.
        shopid = (String) SharedPreferencesUtils.getParam(getActivity(), "shopid", "");
        promptDialog = new PromptDialog(getActivity());
        orderListAdapter = new OrderListAdapter();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        orderRecycler.setLayoutManager(linearLayoutManager);
        orderRecycler.setAdapter(orderListAdapter);

        // listdata is created once here and is only cleared and refilled afterwards. The same list
        // object is handed to the adapter on each update.
        listdata = new ArrayList<>();
        // The adapter reports the tapped row's position to these callbacks; orderBtn starts the
        // refund flow for that row.
        orderListAdapter.setOnClickItemListener(new OrderListAdapter.OnClickItemListener() {
            @Override
            public void orderBtn(int position) {
                // Without a shop id no request is made and only the "please select a store" error
                // is shown.
                if (!TextUtils.isEmpty(shopid)) {
                    // The tapped row's appointment, read now: the list may show another day by
                    // the time the refund is confirmed.
                    int appointmentId = listdata.get(position).getId();
                    //预约按钮
                    HttpUtils.getInstance().getApiServer().getRefundRule(shopid).enqueue(new Callback<GetRefundRuleBean>() {
                        @Override
                        public void onResponse(Call<GetRefundRuleBean> call, Response<GetRefundRuleBean> response) {
                            // An answer that comes after the fragment has left its activity is
                            // dropped: its views are unbound and getActivity() is null by then. The
                            // same holds below.
                            if (getActivity() == null) return;
                            // Retrofit gives a null body for an unsuccessful HTTP status, and that
                            // case ends in the generic unknown-error message.
                            GetRefundRuleBean bean = response.body();
                            if (bean != null) {
                                // Any other code is turned into text by ResponseCodeUtils.getCode
                                // and shown as an error, with no dialog.
                                if (bean.getCode() == 200) {
                                    View dialogview = getLayoutInflater().inflate(R.layout.dialog_back_teach_detail, null);
                                    // The dialog wraps the freshly inflated dialogview, so its
                                    // buttons are looked up on dialogview and not on the
                                    // fragment's views.
                                    final MyDalog dalog = new MyDalog(getActivity(), dialogview, R.style.DialogTheme);
                                    // Not cancelable, so only knowBtn, backBtn or closeDialogBtn
                                    // can close it.
                                    dalog.setCancelable(false);
                                    dalog.show();
                                    final TextView content = dialogview.findViewById(R.id.content);

                                    // The rule text uses refund_time twice and refund_percentage
                                    // once. With refund_time 30 and refund_percentage 20, it says
                                    // a class can be cancelled free up to 30 minutes before it
                                    // starts. It also says a cancellation inside those 30 minutes
                                    // and before the class ends costs a 20% fee.
                                    content.setText("1.在您预约时间开始前不晚于" + bean.getData().getRefund_time() + "分钟的可免费退课\r\n" +
                                            "2.预约时间开始前" + bean.getData().getRefund_time() + "分钟内及课程结束前退课的，" +
                                            "将扣取" + bean.getData().getRefund_percentage() + "%的违约费");
                                    // knowBtn only closes the dialog and sends no request.
                                    dialogview.findViewById(R.id.knowBtn).setOnClickListener(v -> {
                                        dalog.dismiss();
                                    });  //退款
                                    // The dialog is dismissed first, then the request is sent for
                                    // the appointment of the row tap, whatever the list shows now.
                                    dialogview.findViewById(R.id.backBtn).setOnClickListener(v -> {
                                        dalog.dismiss();
                                        HttpUtils.getInstance().getApiServer().refund(shopid, appointmentId).enqueue(new Callback<RefundBean>() {
                                            @Override
                                            public void onResponse(Call<RefundBean> call, Response<RefundBean> response) {
                                                if (getActivity() == null) return;
                                                RefundBean bean = response.body();
                                                if (bean != null) {
                                                    // On success, the current day is reloaded through
                                                    // loaddata(refreshsign) before the success dialog
                                                    // appears, so the list shows the refunded
                                                    // appointment as the server now returns it, not as
                                                    // the cached body had it.
                                                    if (bean.getCode() == 200) {
                                                        //查询首页对应日期信息
                                                        loaddata(refreshsign);
                                                        //创建成功弹出框
                                                        View dialogview = getLayoutInflater().inflate(R.layout.dialog_back_teach_success, null);
                                                        // A separate, non-cancelable success dialog. Its
                                                        // local dalog shadows the rule dialog, which was
                                                        // already dismissed.
                                                        final MyDalog dalog = new MyDalog(getActivity(), dialogview, R.style.DialogTheme);
                                                        dalog.setCancelable(false);
                                                        dalog.show();
                                                        //确定按钮
                                                        dialogview.findViewById(R.id.becomeVip).setOnClickListener(v -> {
                                                            dalog.dismiss();
                                                        });
                                                        // Both becomeVip and closeDialogBtn only dismiss the
                                                        // success dialog.
                                                        dialogview.findViewById(R.id.closeDialogBtn).setOnClickListener(v -> dalog.dismiss());
                                                    } else {
                                                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                                                    }
                                                } else {
                                                    promptDialog.showError("未知错误");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RefundBean> call, Throwable t) {
                                                if (getActivity() == null) return;
                                                // Network and parsing failures of the refund go
                                                // through ResponeThrowable.unifiedError, and its
                                                // message is shown as a toast.
                                                showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
                                            }
                                        });
                                    });
                                    // closeDialogBtn leaves the rule dialog without sending a
                                    // refund.
                                    dialogview.findViewById(R.id.closeDialogBtn).setOnClickListener(v -> dalog.dismiss());
                                } else {
                                    promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                                }
                            } else {
                                promptDialog.showError("未知错误");
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRefundRuleBean> call, Throwable t) {
                            if (getActivity() == null) return;
                            // A failure to fetch the rule shows only a toast, and no dialog is
                            // opened.
                            showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
                        }
                    });

                } else {
                    promptDialog.showError("请选择门店");
                }
            }

            @Override
            public void teachDetail(int position) {
                //上课详情
            }
        });

        //初始化日期
        init();
        //加载第一天的数据
        loaddata(Integer.parseInt(date7list.get(0).substring(8, 10)));
        // refreshsign gets the same first-day value used by the load just started, so a
        // pull-to-refresh before any tab tap reloads that day.
        refreshsign = Integer.parseInt(date7list.get(0).substring(8, 10));

        refresh.setEnableRefresh(true);
        // Load-more is turned off: loaddata has no paging and fetches the whole list each time.
        refresh.setEnableLoadmore(false);
        // Each pull reloads refreshsign's day. loaddata calls finishRefresh in both callbacks, so
        // the indicator closes once an answer arrives while the fragment is attached.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loaddata(refreshsign);
            }
        });


    }

    /**
     * Fills the seven tab labels from DateUtils. The switch maps list index 0 to 6 onto the
     * numbered views, and entries past index 6 have no case and are skipped.
     */
    private void init() {
        date7list = DateUtils.get7date();
        week7list = DateUtils.get7week();

        for (int x = 0; x < week7list.size(); x++) {
            switch (x) {
                case 0:
                    week1.setText(week7list.get(x));
                    break;
                case 1:
                    week2.setText(week7list.get(x));
                    break;
                case 2:
                    week3.setText(week7list.get(x));
                    break;
                case 3:
                    week4.setText(week7list.get(x));
                    break;
                case 4:
                    week5.setText(week7list.get(x));
                    break;
                case 5:
                    week6.setText(week7list.get(x));
                    break;
                case 6:
                    week7.setText(week7list.get(x));
                    break;
            }
        }
        for (int x = 0; x < date7list.size(); x++) {
            switch (x) {
                case 0:
                    // Only characters 8 and 9 are shown, so "07" keeps its leading zero on the
                    // label, while parseInt elsewhere turns it into 7.
                    date1.setText(date7list.get(x).substring(8, 10));
                    break;
                case 1:
                    date2.setText(date7list.get(x).substring(8, 10));
                    break;
                case 2:
                    date3.setText(date7list.get(x).substring(8, 10));
                    break;
                case 3:
                    date4.setText(date7list.get(x).substring(8, 10));
                    break;
                case 4:
                    date5.setText(date7list.get(x).substring(8, 10));
                    break;
                case 5:
                    date6.setText(date7list.get(x).substring(8, 10));
                    break;
                case 6:
                    date7.setText(date7list.get(x).substring(8, 10));
                    break;
            }
        }
    }

    /**
     * Fetches all appointments for shopid and, on a 200 answer, replaces the visible rows with
     * those whose start_time has the given day of month. Only the day number is compared, so rows
     * with the same day number in another month or year also match. An empty shop id is not
     * checked here.
     */
    final void loaddata(int day) {
        // listdata is cleared only when a 200 answer refills it, so after a failure or a non-200
        // reply it still matches the rows shown.
        HttpUtils.getInstance().getApiServer().getAppointmentList(shopid).enqueue(new Callback<GetAppointmentListBean>() {
            @Override
            public void onResponse(Call<GetAppointmentListBean> call, Response<GetAppointmentListBean> response) {
                if (getActivity() == null) return;
                // finishRefresh runs before the code is checked, so the pull indicator closes for
                // a 200 and a non-200 answer alike.
                refresh.finishRefresh();
                // The whole reply is cached in body before any check, so a later selectDate
                // filters whatever this request returned.
                body = response.body();
                if (body != null) {
                    if (body.getCode() == 200) {
                        listdata.clear();
                        // Every item of data is tested. For day 7, a start_time whose characters 8
                        // and 9 are "07" matches and one with "17" does not.
                        for (int c = 0; c < body.getData().size(); c++) {
                            if (Integer.parseInt(body.getData().get(c).getStart_time().substring(8, 10)) == day) {
                                // Each match is copied field by field into a new DataBean. Only
                                // these nine fields are carried over, so any other DataBean field
                                // keeps its default in listdata.
                                listbean = new GetAppointmentListBean.DataBean();
                                listbean.setCourse_name(body.getData().get(c).getCourse_name());
                                listbean.setEnd_time(body.getData().get(c).getEnd_time());
                                listbean.setStart_time(body.getData().get(c).getStart_time());
                                listbean.setStatus(body.getData().get(c).getStatus());
                                listbean.setId(body.getData().get(c).getId());
                                listbean.setName(body.getData().get(c).getName());
                                listbean.setSurplus(body.getData().get(c).getSurplus());
                                listbean.setQuantity(body.getData().get(c).getQuantity());
                                listbean.setPortrait(body.getData().get(c).getPortrait());
                                listdata.add(listbean);
                            }
                        }
                        // A day with no rows hides the list and shows nullcontent instead.
                        if (listdata.size() > 0) {
                            orderRecycler.setVisibility(View.VISIBLE);
                            nullcontent.setVisibility(View.GONE);
                        } else {
                            orderRecycler.setVisibility(View.GONE);
                            nullcontent.setVisibility(View.VISIBLE);
                        }
                        // setNewData is called even when listdata is empty, so the adapter also
                        // drops the previous day's rows.
                        orderListAdapter.setNewData(listdata);
                    } else {
                        // On a non-200 code listdata is left as it was, so the shown rows stay in
                        // step with the list used for row taps.
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetAppointmentListBean> call, Throwable t) {
                if (getActivity() == null) return;
                refresh.finishRefresh();
                // A failure whose unified message equals the no-data text counts as an empty
                // result. body is cleared so a later tab tap also shows no rows, and no toast
                // appears. Any other failure only shows a toast and keeps the current rows.
                if (ResponeThrowable.unifiedError(getActivity(), t).getMessage().equals("暂无数据!")) {
                    body = null;
                    orderRecycler.setVisibility(View.GONE);
                    nullcontent.setVisibility(View.VISIBLE);
                } else {
                    showToast(ResponeThrowable.unifiedError(getActivity(), t).getMessage());
                }
            }
        });
    }

    //选择日期
    public void selectDate(int day) {
        // Rebuilds listdata for day from the cached body without a request. Because the list is
        // cleared first, a null or non-200 body leaves it empty and shows nullcontent.
        listdata.clear();
        if (body != null) {
            if (body.getCode() == 200) {
                // Uses the same day-number match and nine-field copy as loaddata, so a change to
                // one has to be made in the other.
                for (int x = 0; x < body.getData().size(); x++) {
                    if (Integer.parseInt(body.getData().get(x).getStart_time().substring(8, 10)) == day) {
                        listbean = new GetAppointmentListBean.DataBean();
                        listbean.setCourse_name(body.getData().get(x).getCourse_name());
                        listbean.setEnd_time(body.getData().get(x).getEnd_time());
                        listbean.setStart_time(body.getData().get(x).getStart_time());
                        listbean.setStatus(body.getData().get(x).getStatus());
                        listbean.setId(body.getData().get(x).getId());
                        listbean.setName(body.getData().get(x).getName());
                        listbean.setSurplus(body.getData().get(x).getSurplus());
                        listbean.setQuantity(body.getData().get(x).getQuantity());
                        listbean.setPortrait(body.getData().get(x).getPortrait());
                        listdata.add(listbean);
                    }
                }
            }
        }
        if (listdata.size() > 0) {
            orderRecycler.setVisibility(View.VISIBLE);
            nullcontent.setVisibility(View.GONE);
        } else {
            orderRecycler.setVisibility(View.GONE);
            nullcontent.setVisibility(View.VISIBLE);
        }
        // The same listdata object is passed every time, after being cleared and refilled in place
        // above.
        orderListAdapter.setNewData(listdata);
    }

    /**
     * Each tab tap highlights its own set, resets the other six to the plain style, stores its day
     * in refreshsign, then filters the cached reply for that day.
     */
    @OnClick({R.id.form1Btn, R.id.form2Btn, R.id.form3Btn, R.id.form4Btn, R.id.form5Btn, R.id.form6Btn, R.id.form7Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.form1Btn:
                // Selected style: the my_sel_ff5a00_on background, white date text and #ff5a00
                // weekday text. Unselected tabs get my_sel_ffffff_on and #6F6F6F for both texts.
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
                // Tab 1 reads date7list entry 0. refreshsign and the filter take the same day from
                // characters 8 and 9 of that entry.
                refreshsign = Integer.parseInt(date7list.get(0).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(0).substring(8, 10)));
                break;
            case R.id.form2Btn:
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
                // Tab 2 reads entry 1; tabs 3 to 7 likewise read entries 2 to 6.
                refreshsign = Integer.parseInt(date7list.get(1).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(1).substring(8, 10)));

                break;
            case R.id.form3Btn:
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
                refreshsign = Integer.parseInt(date7list.get(2).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(2).substring(8, 10)));

                break;
            case R.id.form4Btn:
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
                refreshsign = Integer.parseInt(date7list.get(3).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(3).substring(8, 10)));

                break;
            case R.id.form5Btn:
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
                refreshsign = Integer.parseInt(date7list.get(4).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(4).substring(8, 10)));

                break;
            case R.id.form6Btn:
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
                refreshsign = Integer.parseInt(date7list.get(5).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(5).substring(8, 10)));

                break;
            case R.id.form7Btn:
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
                refreshsign = Integer.parseInt(date7list.get(6).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(6).substring(8, 10)));

                break;
            default:
                refreshsign = Integer.parseInt(date7list.get(0).substring(8, 10));
                selectDate(Integer.parseInt(date7list.get(0).substring(8, 10)));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again after being hidden.
        if (!hidden) {
            // The shop id is read again from SharedPreferences, so a shop saved while the fragment
            // was hidden is used for this reload and for later refunds.
            shopid = (String) SharedPreferencesUtils.getParam(getActivity(), "shopid", "");
            // Nothing is loaded when the "token" argument is empty or absent; TextUtils.isEmpty
            // treats null as empty.
            if (!TextUtils.isEmpty(bundle.getString("token"))) {
                if (!TextUtils.isEmpty(shopid)) {
                    loaddata(refreshsign);  //页面重新显示时查询数据
                } else {
                    // With a token but no shop, only a warning is shown and the current rows stay
                    // as they are.
                    promptDialog.showWarn("请选择门店");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared PromptDialog so no message stays up after the fragment is
        // destroyed.
        promptDialog.dismiss();
    }
}
