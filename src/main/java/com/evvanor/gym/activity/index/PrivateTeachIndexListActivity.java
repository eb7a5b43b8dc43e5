/*
 * Shows the private coaches of one shop and filters them locally as the user types in the search
 * box. The list is fetched once from the server. initData sets up the list and adapter, starts
 * loaddata, then attaches the text listener. loaddata stores the whole response in body, and the
 * listener rebuilds the shown list from that stored response on every edit. Until the response
 * arrives body is null, so typing changes nothing. The close button finishes the screen.
 */
package com.evvanor.gym.activity.index;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.IndexPrivateTeachListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetCoachListBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateTeachIndexListActivity extends MyBaseArmActivity {

    @BindView(R.id.teachRecycler)
    RecyclerView teachRecycler;
    @BindView(R.id.searchTeach)
    EditText searchTeach;
    @BindView(R.id.closeBtn)
    Button closeBtn;
    /**
     * Shows server error codes and unknown errors; it is dismissed in onDestroy.
     */
    PromptDialog promptDialog;
    /**
     * Reused buffer for search matches; it is cleared before each filter pass and then handed to
     * the adapter.
     */
    List<GetCoachListBean.DataBean> beanList;
    IndexPrivateTeachListAdapter indexPrivateTeachListAdapter;
    /**
     * Scratch holder for the copy being built; it is only meaningful inside one loop pass.
     */
    GetCoachListBean.DataBean dataBean;
    /**
     * Last response from getCoachList, kept so the search box can filter without another request;
     * it is null until onResponse runs and also when the server sends no body.
     */
    GetCoachListBean body;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_private_teach_index_list;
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
        // These must exist before loaddata runs, since its callback writes to the adapter and the
        // dialog.
        promptDialog = new PromptDialog(this);
        beanList = new ArrayList<>();
        indexPrivateTeachListAdapter = new IndexPrivateTeachListAdapter();
        teachRecycler.setLayoutManager(new LinearLayoutManager(this));
        teachRecycler.setAdapter(indexPrivateTeachListAdapter);
        loaddata();
        searchTeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts from an empty match list, so matches never pile up across
                // keystrokes.
                beanList.clear();
                if (s.length() > 0) {
                    if (body != null && body.getCode() == 200) {
                        // When the fetched list is empty, neither branch updates the adapter, so
                        // it keeps its last contents.
                        if (body.getData().size() > 0) {
                            for (int i = 0; i < body.getData().size(); i++) {
                                // Matching is a case-sensitive substring test on the name: with
                                // coaches named Li Na and Wang Li, typing Li keeps both, while
                                // typing Na keeps only the first.
                                if (body.getData().get(i).getName().contains(s)) {
                                    // Each match is copied field by field into a new DataBean
                                    // rather than reusing the fetched object.
                                    dataBean = new GetCoachListBean.DataBean();
                                    dataBean.setCount(body.getData().get(i).getCount());
                                    dataBean.setCourse(body.getData().get(i).getCourse());
                                    dataBean.setId(body.getData().get(i).getId());
                                    dataBean.setLabel(body.getData().get(i).getLabel());
                                    dataBean.setName(body.getData().get(i).getName());
                                    dataBean.setPic(body.getData().get(i).getPic());
                                    dataBean.setPortrait(body.getData().get(i).getPortrait());
                                    dataBean.setStar(body.getData().get(i).getStar());
                                    dataBean.setPrice(body.getData().get(i).getPrice());
                                    beanList.add(dataBean);
                                }
                            }
                            // Runs even with zero matches, so a query that matches nobody empties
                            // the list.
                            indexPrivateTeachListAdapter.setNewData(beanList);
                        }
                    }
                } else {
                    // An empty box restores the full fetched list instead of the filtered buffer.
                    if (s.length() == 0) {
                        if (body != null && body.getCode() == 200) {
                            if (body.getData().size() > 0) {
                                indexPrivateTeachListAdapter.setNewData(body.getData());
                            }
                        }
                    }
                }
            }
        });
    }

    private void loaddata() {
        // Clears any earlier matches before the request is sent.
        beanList.clear();
        // The shop comes from the shopid intent extra; the call runs asynchronously and Retrofit
        // delivers its callbacks later on the main thread.
        HttpUtils.getInstance().getApiServer().getCoachList(getIntent().getStringExtra("shopid"))
                .enqueue(new Callback<GetCoachListBean>() {
                    @Override
                    public void onResponse(Call<GetCoachListBean> call, Response<GetCoachListBean> response) {
                        // Stored even when it is null or its code is not 200; the search listener
                        // checks both before using it.
                        body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                indexPrivateTeachListAdapter.setNewData(body.getData());
                            } else {
                                // ResponseCodeUtils turns a non-200 code into a message, which is
                                // shown as an error; the list stays as it was.
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCoachListBean> call, Throwable t) {
                        // A network or parse failure becomes a toast, and body keeps its previous
                        // value.
                        showToast(ResponeThrowable.unifiedError(PrivateTeachIndexListActivity.this, t).getMessage());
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

    @OnClick(R.id.closeBtn)
    public void onViewClicked(View view) {
        // Returns early on clicks that AntiShakeAUtils treats as too quick; otherwise the keyboard
        // is hidden before the screen closes.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        hideKeyboard(view);
        // Only closeBtn is wired to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            default:
                break;
        }
    }
}
