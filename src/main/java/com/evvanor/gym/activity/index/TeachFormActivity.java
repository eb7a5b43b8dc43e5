/*
 * Shows a shop's class timetable as an image loaded from an address the server supplies, or an
 * empty placeholder when there is none. initData sets the title, creates the dialog and requests
 * the timetable for the shopid intent extra. The callbacks then switch between the scroll view
 * holding the image and the content2 placeholder. Exactly one of the two is made visible on each
 * successful or no-data answer; other errors leave the layout as inflated.
 */
package com.evvanor.gym.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetCourseTableBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachFormActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.content2)
    LinearLayout content2;
    /**
     * Shows server error codes and unknown errors; it is created in initData before the request is
     * sent, so the callbacks can always use it.
     */
    PromptDialog promptDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teach_form;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolTitle.setText("操课表");
        promptDialog = new PromptDialog(this);
        HttpUtils.getInstance().getApiServer().getCourseTable(getIntent().getStringExtra("shopid"))
                .enqueue(new Callback<GetCourseTableBean>() {
                    @Override
                    public void onResponse(Call<GetCourseTableBean> call, Response<GetCourseTableBean> response) {
                        // An answer that comes after the screen has closed is dropped: its views
                        // are unbound by then. The same holds below.
                        if (isDestroyed()) return;
                        GetCourseTableBean body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                // A null or empty course_table address counts as no timetable and
                                // shows the placeholder instead of the image.
                                if (!TextUtils.isEmpty(body.getData().getCourse_table())) {
                                    scroll.setVisibility(View.VISIBLE);
                                    content2.setVisibility(View.GONE);
                                    // Glide loads the image asynchronously and ties the request to
                                    // this activity's lifecycle.
                                    Glide.with(TeachFormActivity.this).load(body.getData().getCourse_table()).into(image);
                                } else {
                                    scroll.setVisibility(View.GONE);
                                    content2.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-200 code shows a mapped error and leaves both views as
                                // they were.
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCourseTableBean> call, Throwable t) {
                        if (isDestroyed()) return;
                        // A failure whose unified message equals the fixed no-data text is treated
                        // like an empty timetable rather than as an error; unifiedError is called
                        // again below to build the toast text.
                        if (ResponeThrowable.unifiedError(TeachFormActivity.this, t).getMessage().equals("暂无数据!")) {
                            scroll.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        } else {
                            showToast(ResponeThrowable.unifiedError(TeachFormActivity.this, t).getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
