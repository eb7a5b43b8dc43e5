/*
 * Shows, as a list, the user's body-state records for the shop id from the launch intent, with one
 * image per record. loaddata fetches the records once. On success it fills the adapter and, in the
 * same order, builds lookImagelist from each record's file, so a list position also indexes the
 * image list. Tapping a row opens the gallery preview at that position. content1 holds the list
 * and content2 the empty view, and a reply with data or an empty result shows exactly one of them.
 */
package com.evvanor.gym.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.utils.PreviewGalleryActivity;
import com.evvanor.gym.adapter.BodyStateListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetUserHealthBean;
import com.evvanor.gym.bean.LookImageBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BodyStateActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.content1)
    LinearLayout content1;
    @BindView(R.id.content2)
    LinearLayout content2;
    PromptDialog promptDialog;

    /**
     * Images for the preview, kept in adapter order; empty until a successful reply arrives.
     */
    List<LookImageBean> lookImagelist;
    /**
     * Reused as a temporary per record, but each loop pass assigns a fresh instance, so the list
     * entries are distinct objects.
     */
    LookImageBean lookImageBean;

    BodyStateListAdapter bodyStateListAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_body_state;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("身体状况");
        lookImagelist = new ArrayList<>();
        promptDialog = new PromptDialog(this);
        bodyStateListAdapter = new BodyStateListAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(bodyStateListAdapter);
        loaddata();
        bodyStateListAdapter.setOnClickItemListener(new BodyStateListAdapter.OnClickItemListener() {
            @Override
            public void click(int position) {
                // Until data has loaded, taps do nothing, since the preview would get no images.
                if (lookImagelist.size() > 0) {
                    Intent intent = new Intent(BodyStateActivity.this, PreviewGalleryActivity.class);
                    // The position is passed as a string, so row 2 goes as "2", and the whole
                    // image list goes along as a Serializable extra.
                    intent.putExtra("currentPosition", "" + position);
                    intent.putExtra("photoList", (Serializable) lookImagelist);
                    ArmsUtils.startActivity(intent);
                }
            }
        });
    }

    private void loaddata() {
        // Clears earlier images so that a reload does not append duplicates behind them.
        lookImagelist.clear();
        // The shop id comes from the "shopid" intent extra; if that extra is absent,
        // getStringExtra gives null and null is sent.
        HttpUtils.getInstance().getApiServer().getUserHealth(getIntent().getStringExtra("shopid")).enqueue(new Callback<GetUserHealthBean>() {
            @Override
            public void onResponse(Call<GetUserHealthBean> call, Response<GetUserHealthBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then. The same holds below.
                if (isDestroyed()) return;
                GetUserHealthBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // A 200 reply whose data is null counts as empty and shows content2
                        // instead of the list.
                        if (bean.getData() != null) {
                            content1.setVisibility(View.VISIBLE);
                            content2.setVisibility(View.GONE);
                            bodyStateListAdapter.setNewData(bean.getData());
                            // Builds one image entry per record, so three records give three
                            // images at indexes 0 to 2, matching rows 0 to 2.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                lookImageBean= new LookImageBean();
                                lookImageBean.setImage(bean.getData().get(i).getFile());
                                lookImagelist.add(lookImageBean);
                            }
                        } else {
                            content1.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any code other than 200 is mapped to a message by ResponseCodeUtils.
                        promptDialog.showError(ResponseCodeUtils.getCode(bean.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetUserHealthBean> call, Throwable t) {
                if (isDestroyed()) return;
                // A failure whose unified message is the no-data text counts as an empty result
                // rather than an error, so the empty view shows and no toast appears.
                if (ResponeThrowable.unifiedError(BodyStateActivity.this, t).getMessage().equals("暂无数据!")){
                    content1.setVisibility(View.GONE);
                    content2.setVisibility(View.VISIBLE);
                }else {
                    showToast(ResponeThrowable.unifiedError(BodyStateActivity.this, t).getMessage());
                }
            }
        });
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
