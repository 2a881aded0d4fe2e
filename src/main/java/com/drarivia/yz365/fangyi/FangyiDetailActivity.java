/*
 * Shows the ear-tag allotment records of one farm, whose id arrives in the "id" intent extra. The
 * list is fetched again in every onResume, so coming back from the add screen reloads it. A
 * successful response replaces the record list, rebuilds the adapter and switches between the list
 * and an empty tip. The add button opens AllotmentEarMarkActivity for the same farm id.
 */
package com.drarivia.yz365.fangyi;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.FarmUseBean;
import com.drarivia.yz365.function.YuBaoDan.activity.AllotmentEarMarkActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FangyiDetailActivity extends BaseActivity {

    //耳标分配  识别免疫
    private TextView backButton;
    private TextView titleView;
    private TextView addButton;
    private TextView countText;
    private TextView emptyTipText;
    private RecyclerView recyclerView;
    private FangyiDetailAdapter adapter;
    /**
     * Each successful load replaces this list entirely, and the adapter is given the new list
     * rather than a copy.
     */
    private List<FarmUseBean.DataBean.RowsBean> usageRecords = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark_record;
    }

    @Override
    public void initView() {
        backButton = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        addButton = (TextView) findView(R.id.title_other);

        countText = (TextView) findView(R.id.tv_number_AERecord);
        emptyTipText = (TextView) findView(R.id.tv_tip_AERecord);
        recyclerView = (RecyclerView) findView(R.id.recyclerView_AERecord);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
    }


    @Override
    public void initListener() {
        titleView.setText("防疫耳标分配记录");
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("新增");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at start means each return to this screen, such as after
        // adding an allotment, shows fresh data.
        loadFarmUsage();
    }

    private void loadFarmUsage() {
        // The farm id is read from the intent on every call; the other arguments are fixed.
        Call<FarmUseBean> call = CallManager.getAPI()
                .FarmUseList(getIntent().getStringExtra("id"), true, "10000", 1);
        Log.i("qwe", "farmid====== " + getIntent().getStringExtra("id"));
        // Both onResponse and onFailure dismiss the loading dialog first, so every finished call
        // closes it.
        DialogUtil.showLoading(FangyiDetailActivity.this);
        call.enqueue(new Callback<FarmUseBean>() {
            @Override
            public void onResponse(Call<FarmUseBean> call, Response<FarmUseBean> response) {
                DialogUtil.dismissProgress();
                FarmUseBean bean = response.body();
                // A null body, which Retrofit also gives for a non-2xx HTTP status, is reported
                // like a network failure.
                if (bean == null) {
                    DialogUtil.showBottomTip(FangyiDetailActivity.this, "请检查网络");
                    return;
                }
                if (!bean.isIsError()) {
                    Log.i("qwe", bean.toString());
                    usageRecords = bean.getData().getRows();
                    // For example, a total of 3 and a quantity of 150 show as 分配次数:3,分配数量:150.
                    countText.setText("分配次数:" + bean.getData().getTotal() + "," + "分配数量:" + bean.getData().getAssignQuantity());

                    // A new adapter is created on each load, so the RecyclerView is reset to the
                    // fresh list every time.
                    adapter = new FangyiDetailAdapter(FangyiDetailActivity.this,usageRecords);
                    recyclerView.setAdapter(adapter);

                    // getRows() must return a non-null list here. An empty list swaps the
                    // RecyclerView for the tip text, and a non-empty list does the reverse.
                    if (usageRecords.size() == 0) {
                        emptyTipText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyTipText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the server flags an error, its message is shown and the current list is
                    // left as it was.
                    DialogUtil.showBottomTip(FangyiDetailActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FarmUseBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(FangyiDetailActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        setOnClick(backButton);
        setOnClick(addButton);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:
                Intent intent = new Intent(this, AllotmentEarMarkActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                // The target screen receives the same farm id plus a fixed type of 6.
                intent.putExtra("type",6);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
