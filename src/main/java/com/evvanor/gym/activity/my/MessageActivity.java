/*
 * Shows the message list for the shop whose id comes in the intent extra "shopid", fetched by
 * loaddata. The first load runs from initData, later ones from a pull on the refresh layout or a
 * RefreshBean event with sign 2. Each answer stops the pull animation, then shows the list in
 * llContent1, shows the empty view llContent2, or reports an error. The last shown answer is kept
 * in body so a tapped row can open ReadMessageActivity with that message's fields and the same
 * shop id.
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
import com.evvanor.gym.adapter.NoticeListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.GetMessageListBean;
import com.evvanor.gym.bean.eventbus.RefreshBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.noticerecycler)
    RecyclerView noticerecycler;
    NoticeListAdapter noticeListAdapter;
    /**
     * Stays null until a code-200 answer with a non-null list arrives, and only such an answer
     * replaces it.
     */
    GetMessageListBean body;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule())
                .build()
                .inject(this);
    }

    /**
     * Created in initData and dismissed in onDestroy; shows errors for non-200 codes and empty
     * response bodies.
     */
    PromptDialog promptDialog;
    @Override
    public void initData(Bundle savedInstanceState) {
        toolTitle.setText("消息");
        promptDialog=new PromptDialog(this);
        noticeListAdapter=new NoticeListAdapter();

        noticerecycler.setLayoutManager(new LinearLayoutManager(this));
        noticerecycler.setAdapter(noticeListAdapter);

        refresh.setEnableRefresh(true);
        // Only pull-down refresh is on, since the request carries just the shop id and has no next
        // page to fetch.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loaddata();
            }
        });
        loaddata();

        // Position indexes body's list, which is always the list last passed to setNewData: only
        // an answer whose list is shown replaces body.
        noticeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ReadMessageActivity.class);
            intent.putExtra("html", body.getData().get(position).getHtml());
            // Id and status are joined with an empty string so they travel as String extras, like
            // html and shopid.
            intent.putExtra("id", body.getData().get(position).getId() + "");
            intent.putExtra("shopid", getIntent().getStringExtra("shopid"));
            intent.putExtra("status", body.getData().get(position).getStatus() + "");
             ArmsUtils.startActivity(intent);
        });
    }
    /**
     * Reloads only for sign 2; other RefreshBean signs are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(RefreshBean bean){
        if (bean.getSign()==2){
            loaddata();
        }
    }

    private void loaddata() {
        // Retrofit on Android runs the request off the main thread and delivers both callbacks
        // back on it, so they can set views directly; overlapping loads each end with their own
        // answer.
        HttpUtils.getInstance().getApiServer().getMessageList(getIntent().getStringExtra("shopid")).enqueue(new Callback<GetMessageListBean>() {
            @Override
            public void onResponse(Call<GetMessageListBean> call, Response<GetMessageListBean> response) {
                // An answer that comes after the screen has closed is dropped: its views are
                // unbound by then. The same holds below.
                if (isDestroyed()) return;
                // Runs for every answer, whether a pull or another path started the load.
                refresh.finishRefresh();
                GetMessageListBean body = response.body();
                if (body != null) {
                    // Code 200 with null data shows the empty view; code 200 with a list, even an
                    // empty one, shows the list; any other code shows ResponseCodeUtils' text and
                    // leaves the views and body unchanged.
                    if (body.getCode() == 200) {
                        if (body.getData() != null) {
                            MessageActivity.this.body = body;
                            llContent1.setVisibility(View.VISIBLE);
                            llContent2.setVisibility(View.GONE);
                            noticeListAdapter.setNewData(body.getData());
                        } else {
                            llContent1.setVisibility(View.GONE);
                            llContent2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                    }
                } else {
                    promptDialog.showError("未知错误");
                }
            }

            @Override
            public void onFailure(Call<GetMessageListBean> call, Throwable t) {
                if (isDestroyed()) return;
                refresh.finishRefresh();
                // A failure whose unified message is the no-data text is shown as an empty list;
                // any other failure becomes a toast. unifiedError runs once for this check and
                // again for the toast.
                if (ResponeThrowable.unifiedError(MessageActivity.this, t).getMessage().equals("暂无数据!")) {
                    llContent1.setVisibility(View.GONE);
                    llContent2.setVisibility(View.VISIBLE);

                } else {

                    showToast(ResponeThrowable.unifiedError(MessageActivity.this, t).getMessage());
                }
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MessageActivity_ViewBinding after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
