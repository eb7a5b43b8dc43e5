/*
 * Shows one piece of equipment from the launching Intent (name, principle, notes, thumbnail and an
 * item list) and lets the user collect training records for it, then upload them. Tapping
 * addActual opens a dialog with one input row per item, and confirming it turns those rows into
 * one record (a list of ActualSportBean) appended to list. The page's RecyclerView shows list
 * through showActualSportListAdapter, and each shown record can be removed after a confirm dialog.
 * Tapping submit turns every record into a nested JSON array and posts it with the saved shop id
 * and the Intent's equipment id. On a 200 reply the records are cleared.
 */
package com.evvanor.gym.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.evvanor.gym.R;
import com.evvanor.gym.adapter.AddActualSportListAdapter;
import com.evvanor.gym.adapter.ShowActualSportListAdapter;
import com.evvanor.gym.base.MyBaseArmActivity;
import com.evvanor.gym.bean.ActualSportBean;
import com.evvanor.gym.bean.GetEquipmentInfoBean;
import com.evvanor.gym.bean.UnifiedBean;
import com.evvanor.gym.di.CommonModule;
import com.evvanor.gym.di.DaggerCommonComponent;
import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.AntiShakeAUtils;
import com.evvanor.gym.utils.MyDalog;
import com.evvanor.gym.utils.ResponeThrowable;
import com.evvanor.gym.utils.ResponseCodeUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachVideoActivity extends MyBaseArmActivity {
    @BindView(R.id.toolTitle)
    TextView toolTitle;
    @BindView(R.id.addActual)
    ImageView addActual;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.image)
    ImageView image;
    PromptDialog promptDialog;
    /**
     * Item definitions read from the Intent's "item" extra; the add dialog shows one input row per
     * entry.
     */
    List<GetEquipmentInfoBean.DataBean.ItemBean> itemBean;
    AddActualSportListAdapter addActualSportListAdapter;
    /**
     * Scratch field reused by the add dialog's confirm handler; a new bean is created for every
     * row, so records never share beans.
     */
    ActualSportBean actualSportBean;
    List<ActualSportBean> beanList;
    /**
     * Records collected so far, one inner list per confirmed add dialog; every add or remove here
     * is followed by notifyDataSetChanged so the page list redraws.
     */
    List<List<ActualSportBean>> list;
    ShowActualSportListAdapter showActualSportListAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and CommonModule and injects this
        // activity.
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(new CommonModule()).build().inject(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to addActual and submit through
        // TeachVideoActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_teach_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolTitle.setText("教学视频");
        promptDialog = new PromptDialog(this);

        name.setText(getIntent().getStringExtra("name"));
        content1.setText(getIntent().getStringExtra("principle"));
        // Notes text may hold the literal two-character sequence "/n"; each one is turned into a
        // real line break before display.
        content2.setText(getIntent().getStringExtra("note").replace("/n", "\n"));
        Glide.with(this).load(getIntent().getStringExtra("thumb")).into(image);
        // Unchecked cast: the "item" extra has to be a serializable List of ItemBean for the add
        // dialog to work.
        itemBean = (List<GetEquipmentInfoBean.DataBean.ItemBean>) getIntent().getSerializableExtra("item");

        list = new ArrayList<>();
        showActualSportListAdapter = new ShowActualSportListAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(showActualSportListAdapter);
        recycler.setHasFixedSize(true);
        // Nested scrolling is turned off so this list does not run its own nested scroll inside
        // the page.
        recycler.setNestedScrollingEnabled(false);
        showActualSportListAdapter.setNewData(list);

        showActualSportListAdapter.setOnClickItemListener(new ShowActualSportListAdapter.OnClickItemListener() {
            @Override
            public void del(int index) {
                // Deletion asks first; the dialog cannot be cancelled by back or outside taps, so
                // only its two buttons close it.
                View contentView = getLayoutInflater().inflate(R.layout.dialog_info, null);
                MyDalog dalog = new MyDalog(TeachVideoActivity.this, contentView, R.style.DialogTheme);
                dalog.setCancelable(false);

                TextView content = contentView.findViewById(R.id.content);
                content.setText("是否删除");

                dalog.show();

                contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
                    dalog.dismiss();
                });

                contentView.findViewById(R.id.submit).setOnClickListener(v -> {
                    dalog.dismiss();
                    // index is the position the adapter reported; with three records and index 1,
                    // the middle record goes and the last one moves to position 1.
                    list.remove(index);
                    showActualSportListAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @OnClick({R.id.addActual, R.id.submit})
    public void onViewClicked(View view) {
        // Taps that AntiShakeAUtils judges as repeats are dropped before any dialog or request
        // starts.
        if (AntiShakeAUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.addActual:
                // Each tap builds a fresh dialog and a fresh AddActualSportListAdapter filled from
                // itemBean, so earlier input is not carried over.
                View contentView = getLayoutInflater().inflate(R.layout.dialog_index_actual_sport, null);
                MyDalog dalog = new MyDalog(this, contentView, R.style.DialogTheme);
                dalog.setCancelable(false);

                // This local recycler hides the field of the same name; inside the confirm handler
                // below it means the dialog's list, not the page's.
                RecyclerView recycler = contentView.findViewById(R.id.recycler);
                addActualSportListAdapter = new AddActualSportListAdapter();
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(addActualSportListAdapter);
                addActualSportListAdapter.setNewData(itemBean);

                dalog.show();

                contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
                    dalog.dismiss();
                });

                contentView.findViewById(R.id.submit).setOnClickListener(v -> {
                    dalog.dismiss();
                    // A new list per confirm keeps each record separate from the ones already in
                    // list.
                    beanList = new ArrayList<>();
                    // Child views are read in order, and child i is paired with itemBean entry i;
                    // the dialog's layout lays out every row, so child order is adapter order.
                    // Values are trimmed and may be empty.
                    for (int i = 0; i < recycler.getChildCount(); i++) {
                        EditText edit = recycler.getChildAt(i).findViewById(R.id.edit);
                        actualSportBean = new ActualSportBean();
                        actualSportBean.setId(itemBean.get(i).getId());
                        // Display name joins item name and unit, e.g. name "Weight" and unit "kg"
                        // give "Weight (kg)".
                        actualSportBean.setName(itemBean.get(i).getName() + " (" + itemBean.get(i).getUnit() + ")");
                        actualSportBean.setValue(edit.getText().toString().trim());
                        beanList.add(actualSportBean);
                    }
                    // The finished record goes to the end of list and shows as the last row.
                    list.add(beanList);
                    showActualSportListAdapter.notifyDataSetChanged();
                });
                break;
            case R.id.submit:
                // Builds [[{id,value},...],...]: one inner array per record in list order, one
                // object per item; two records of three items give two arrays of three objects
                // each.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONArray recordArray = new JSONArray();
                    for (int j = 0; j < list.get(i).size(); j++) {
                        JSONObject jsonObj = new JSONObject();
                        try {
                            jsonObj.put("id", list.get(i).get(j).getId());
                            jsonObj.put("value", list.get(i).get(j).getValue());
                            recordArray.put(jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonArray.put(recordArray);
                }
                // Shop id comes from saved preferences, with an empty string when none is stored.
                String shopId = (String) SharedPreferencesUtils.getParam(this, "shopid", "");
                // Sends the shop id, the JSON text and the Intent's "eqid" extra; the reply
                // arrives later in one of the callbacks below.
                HttpUtils.getInstance().getApiServer().insertTrain(shopId, jsonArray.toString(), getIntent().getStringExtra("eqid")).enqueue(new Callback<UnifiedBean>() {
                    @Override
                    public void onResponse(Call<UnifiedBean> call, Response<UnifiedBean> response) {
                        UnifiedBean body = response.body();
                        if (body != null) {
                            if (body.getCode() == 200) {
                                promptDialog.showSuccess("保存成功");
                                // Records are cleared only on code 200; on any other code, an
                                // empty body or a failure they stay in place.
                                list.clear();
                                showActualSportListAdapter.notifyDataSetChanged();
                            } else {
                                // Non-200 codes are turned into a message by ResponseCodeUtils.
                                promptDialog.showError(ResponseCodeUtils.getCode(body.getCode()));
                            }
                        } else {
                            promptDialog.showError("未知错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<UnifiedBean> call, Throwable t) {
                        // Network or parse failures show a toast built by
                        // ResponeThrowable.unifiedError.
                        showToast(ResponeThrowable.unifiedError(TeachVideoActivity.this, t).getMessage());
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the prompt dialog together with the activity.
        promptDialog.dismiss();
    }
}
