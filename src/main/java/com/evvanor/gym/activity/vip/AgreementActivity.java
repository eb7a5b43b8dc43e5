/*
 * Shows the contract images of the shop whose id arrives in the "shopid" intent extra, and opens a
 * full-screen gallery when one is tapped. initData sets up the list, adapter and prompt dialog,
 * then loaddata asks the server for the contracts. On a 200 reply the adapter gets the contract
 * list, and lookImagelist gets one LookImageBean per contract in the same order. Because the order
 * matches, the adapter's tapped position indexes straight into lookImagelist, which is passed to
 * PreviewGalleryActivity with that position. content1 holds the list and content2 the empty panel,
 * and the reply decides which one shows.
 */
package com.evvanor.gym.activity.vip;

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
import com.evvanor.gym.adapter.AgreementListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetContractBean;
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

public class AgreementActivity extends MyBaseArmActivity {



    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.dataRecycler)
    RecyclerView dataRecycler;
    AgreementListAdapter agreementListAdapter;
    PromptDialog promptDialog;
    /**
     * Scratch reference reused while lookImagelist is built; after a load it points at the last
     * bean added.
     */
    LookImageBean lookImageBean;
    List<LookImageBean> lookImagelist;
    /**
     * Shown when the reply carries a data list; content2 is shown in its place when the data is
     * null.
     */
    @BindView(R.id.content_1)
    LinearLayout content1;
    @BindView(R.id.content_2)
    LinearLayout content2;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("合同");
        // Created before loaddata runs, because loaddata clears this list and its callback appends
        // to it.
        lookImagelist = new ArrayList<>();

        promptDialog = new PromptDialog(this);
        dataRecycler.setLayoutManager(new LinearLayoutManager(this));
        agreementListAdapter = new AgreementListAdapter();
        dataRecycler.setHasFixedSize(true);
        dataRecycler.setNestedScrollingEnabled(false);
        dataRecycler.setAdapter(agreementListAdapter);
        loaddata();

        agreementListAdapter.setOnClickItemListener(new AgreementListAdapter.OnClickItemListener() {
            @Override
            public void click(int position) {
                // The list is empty until a 200 reply with data arrives, so a tap before then
                // opens nothing.
                if (lookImagelist.size() > 0) {
                    Intent intent = new Intent(AgreementActivity.this, PreviewGalleryActivity.class);
                    // The position goes as text, so the third row is sent as "2".
                    intent.putExtra("currentPosition", position + "");
                    intent.putExtra("photoList", (Serializable) lookImagelist);
                    ArmsUtils.startActivity(intent);
                }
            }
        });
    }

    private void loaddata() {
        // Emptied first so that a second load does not append a second copy of every image.
        lookImagelist.clear();
        // Retrofit runs the request off the main thread and, on Android, calls back on the main
        // thread, so both callbacks may touch views.
        HttpUtils.getInstance().getApiServer().getContract(getIntent().getStringExtra("shopid")).enqueue(new Callback<GetContractBean>() {
            @Override
            public void onResponse(Call<GetContractBean> call, Response<GetContractBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then.
                if (isDestroyed()) return;
                GetContractBean getContractBean = response.body();

                if (getContractBean != null) {
                    // Only code 200 counts as success; any other code is turned into a message by
                    // ResponseCodeUtils.
                    if (getContractBean.getCode() == 200) {
                        // A 200 reply whose data is null counts as no contracts: the list panel
                        // hides and the empty panel shows.
                        if (getContractBean.getData() != null) {
                            content1.setVisibility(View.VISIBLE);
                            content2.setVisibility(View.GONE);

                            agreementListAdapter.setNewData(getContractBean.getData());
                            // One preview bean per contract, in list order: three contracts give
                            // lookImagelist indices 0 to 2, matching adapter rows 0 to 2.
                            for (int i = 0; i < getContractBean.getData().size(); i++) {
                                lookImageBean = new LookImageBean();
                                lookImageBean.setImage(getContractBean.getData().get(i).getContract());
                                lookImagelist.add(lookImageBean);
                            }
                        } else {
                            content1.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(getContractBean.getCode()));
                    }
                } else {
                    // Retrofit gives a null body when the HTTP status is not a success, or when
                    // the body is empty.
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetContractBean> call, Throwable t) {
                // "暂无数据!" means no contracts, which the empty panel already shows; any other
                // failure is told in a toast.
                if (!ResponeThrowable.unifiedError(AgreementActivity.this, t).getMessage().equals("暂无数据!")) {
                    showToast(ResponeThrowable.unifiedError(AgreementActivity.this, t).getMessage());
                }
            }
        });
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any error prompt still showing when the screen is torn down.
        promptDialog.dismiss();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }
}
