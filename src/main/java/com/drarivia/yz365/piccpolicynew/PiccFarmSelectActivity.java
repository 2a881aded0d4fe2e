/*
 * Lets the user search farms by name, responsible person or ID number, pick at most one result and
 * move on to a registration screen. searchFarm loads results, resets the selection state and wires
 * a click listener that turns the checkbox list into a single choice tracked by selectedIndex. On
 * next, a platform farm (systemType 1) goes straight to registration; any other farm is first
 * saved through savePlatformFarm, whose success callback does the same navigation. The target
 * activity depends on the "single" and "shuoteng" intent extras, and insID, InsRegionID and
 * isLianBao are passed on unchanged.
 */
package com.drarivia.yz365.piccpolicynew;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.SavePlatformFarmRequest;
import com.drarivia.yz365.function.YuBaoDan.activity.NewFarmActivity;
import com.drarivia.yz365.shuoteng.ShuoTengSingleRegisterActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PiccFarmSelectActivity extends BaseActivity {

    private TextView backText;     //返回
    private TextView titleText;    //标题
    private ClearEditText searchEdit;   //搜索框
    private TextView queryText;    //搜索
    private Button nextButton;    //下一步，注册信息
    private Button addFarmButton;    //没有找到，新增养殖户
    private RecyclerView farmRecyclerView; //查询农户结果展示框
    private Spinner typeSpinner;
    private TextView hintText;

    /**
     * Replaced on each successful search and null before the first one, so selectedIndex must stay
     * -1 until results exist.
     */
    private List<ResultSelect.DataBean> farms; //查询结果集合
    private PiccFarmSelectAdapter adapter;
    /**
     * Sent as the search type. It is one-based, taken from the spinner position plus one, so
     * position 0 gives 1 and position 2 gives 3.
     */
    private int searchType = 1;
    /**
     * The adapter gets this same list object, so changes made here show after
     * notifyDataSetChanged. After each search it holds one entry per farm.
     */
    private List<Boolean> checkedList = new ArrayList<>(); //List<Boolean> 按照顺序表示checkbox是否选中
    /**
     * -1 means nothing is selected. Any other value is an index into farms and matches the only
     * true entry in checkedList.
     */
    private int selectedIndex = -1; //选中index


    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_farm_select;
    }

    @Override
    public void initView() {
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        searchEdit = (ClearEditText) findView(R.id.cet_register_one);
        queryText = (TextView) findView(R.id.tv_query_register_one);
        nextButton = (Button) findView(R.id.tv_next_register_one);
        addFarmButton = (Button) findView(R.id.btn_addFarm_register_one);
        farmRecyclerView = (RecyclerView) findView(R.id.lv_register_one);
        typeSpinner = (Spinner) findView(R.id.sp_search_register_one);
        hintText = (TextView) findView(R.id.tv_hint_register_one);

    }

    @Override
    public void initListener() {
        // A missing or empty insID picks the self-insured titles, and the shuoteng flag chooses
        // between those two. A non-empty insID means group insurance.
        if (TextUtils.isEmpty(getIntent().getStringExtra("insID"))) {
            boolean isShuoteng = getIntent().getBooleanExtra("shuoteng", false);
            titleText.setText(isShuoteng ? "兽药预保单登记" : "预保单登记-自行投保");
        } else {
            titleText.setText("(集体投保)-新增联保户");
        }
        // The add-farm button is hidden here in every mode.
        addFarmButton.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        farmRecyclerView.setLayoutManager(manager);
        farmRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
    }

    @Override
    public void initData() {
        setOnClick(backText);
        setOnClick(addFarmButton);
        setOnClick(queryText);
        setOnClick(nextButton);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 2 keep the previous hint but still set searchType.
                if (position == 0) {
                    searchEdit.setHint("请输入养殖户");
                } else if (position == 1) {
                    searchEdit.setHint("请输入负责人");
                } else if (position == 2) {
                    searchEdit.setHint("请输入证件号");
                }
                searchType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;

            case R.id.tv_query_register_one:
                searchFarm();
                break;

            //这里有两种可能：选择平台养殖户，下一步至投保页面；选择非平台养殖户，先保存为平台养殖户再至投保页面
            case R.id.tv_next_register_one:
                // Returns with no effect when nothing is selected, which includes the case where
                // no search has run yet.
                if (selectedIndex == -1) {
                    return;
                }
                ResultSelect.DataBean data = farms.get(selectedIndex);
                //非平台用户，从接口获取养殖户信息之后将其保存为平台养殖户
                if (data.getSystemType() != 1) {
                    // The save runs asynchronously. Navigation then happens in its success
                    // callback, which reads farms.get(selectedIndex) again.
                    savePlatformFarm(data.getEncryptStr());
                } else { //平台用户，直接进入下一步
                    Intent intent;
                    intent = new Intent(PiccFarmSelectActivity.this, PiccInfoRegisterActivity.class);
                    // The default target is PiccInfoRegisterActivity. With single=true, shuoteng
                    // chooses the ShuoTeng single registration and otherwise the Picc single
                    // registration.
                    if (getIntent().getBooleanExtra("single", false)) {
                        if (getIntent().getBooleanExtra("shuoteng", false)) {
                            intent.setClass(PiccFarmSelectActivity.this, ShuoTengSingleRegisterActivity.class);
                        } else {
                            intent.setClass(PiccFarmSelectActivity.this, PiccSingleRegisterActivity.class);
                        }
                    }
                    // These extras match the ones built in savePlatformFarm's success path, so
                    // keep the two in step. Keys absent from the incoming intent pass on as null
                    // or 0.
                    intent.putExtra("where", 3);
                    intent.putExtra("data", data);
                    intent.putExtra("FARMID", data.getID());
                    intent.putExtra("insID", getIntent().getStringExtra("insID"));
                    intent.putExtra("InsRegionID",getIntent().getIntExtra("InsRegionID",0));
                    intent.putExtra("isLianBao",getIntent().getIntExtra("isLianBao",0));
                    startActivity(intent);
                    // Finishing removes this screen, so Back from registration does not return to
                    // the search results.
                    finish();
                }
                break;

            case R.id.btn_addFarm_register_one:     //新增养殖户
                // Unlike the next path, this one does not finish, so returning lands back here
                // with the results still shown.
                Intent intent = new Intent(PiccFarmSelectActivity.this, NewFarmActivity.class);
                intent.putExtra("fromPicc", true);
                intent.putExtra("insID", getIntent().getStringExtra("insID"));
                intent.putExtra("InsRegionID",getIntent().getIntExtra("InsRegionID",0));
                intent.putExtra("isLianBao",getIntent().getIntExtra("isLianBao",0));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    //请求接口，将平台外养殖户变为平台养殖户
    private void savePlatformFarm(String encryptStr) {
        DialogUtil.showLoading(this);
        // The request carries the stored "时间" preference value and the selected farm's encrypted
        // string.
        SavePlatformFarmRequest request = new SavePlatformFarmRequest(PreferenceUtil.getString2("时间", PiccFarmSelectActivity.this), encryptStr);
        Call<ResultPublic> savePlatformFarmCall = CallManager.getAPI().SavePlatformFarm(request);
        Log.i("qwe", new Gson().toJson(request));
        savePlatformFarmCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic rp = response.body();
                Log.i("qwe", new Gson().toJson(rp));
                // Retrofit gives a null body for non-2xx responses, and that case is handled like
                // a network failure.
                if (rp == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccFarmSelectActivity.this, "网络连接失败");
                    return;
                }
                // isIsError false means the farm was saved. The selected farm is then looked up
                // again by selectedIndex, which assumes farms and the selection did not change
                // while the request ran.
                if (!rp.isIsError()) {
                    //新增成功
                    ResultSelect.DataBean data = farms.get(selectedIndex);
                    Intent intent = new Intent(PiccFarmSelectActivity.this, PiccInfoRegisterActivity.class);
                    if (getIntent().getBooleanExtra("single", false)) {
                        if (getIntent().getBooleanExtra("shuoteng", false)) {
                            intent.setClass(PiccFarmSelectActivity.this, ShuoTengSingleRegisterActivity.class);
                        } else {
                            intent.setClass(PiccFarmSelectActivity.this, PiccSingleRegisterActivity.class);
                        }
                    }
                    intent.putExtra("where", 3);
                    intent.putExtra("data", data);
                    intent.putExtra("FARMID", data.getID());
                    intent.putExtra("insID", getIntent().getStringExtra("insID"));
                    intent.putExtra("InsRegionID",getIntent().getIntExtra("InsRegionID",0));
                    intent.putExtra("isLianBao",getIntent().getIntExtra("isLianBao",0));
                    startActivity(intent);
                    PiccFarmSelectActivity.this.finish();
                } else {
                    // The server rejected the save, so its message is shown and the user stays on
                    // this screen with the selection kept.
                    DialogUtil.dismissProgress();
                    //修改失败或者新增失败
                    DialogUtil.showBottomTip(PiccFarmSelectActivity.this, rp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccFarmSelectActivity.this, "网络连接失败");
            }
        });
    }

    //查询接口
    private void searchFarm() {
        // Sends the stored "时间" and "ID" preferences, searchType, the raw query text, an empty
        // string and the fixed values 1 and 10.
        DialogUtil.showProgress(this, "搜索中，请稍后...");
        Call<ResultSelect> call = CallManager.getAPI().Search(PreferenceUtil.getString2("时间", PiccFarmSelectActivity.this)
                , PreferenceUtil.getString2("ID", PiccFarmSelectActivity.this), searchType
                , searchEdit.getText().toString(), "", 1, 10);
        call.enqueue(new Callback<ResultSelect>() {
            @Override
            public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                DialogUtil.dismissProgress();
                ResultSelect rp = response.body();
                if (rp == null) {
                    Toast.makeText(PiccFarmSelectActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!rp.isIsError()) {
                    // Null data is turned into an empty list so the size checks below always have
                    // a list.
                    farms = rp.getData();
                    if (farms == null) {
                        farms = new ArrayList<>();
                    }
                    //初始化Checkbox数组
                    checkedList.clear();
                    // Indexes from older results no longer apply, so the selection is cleared.
                    // checkedList gets one false per farm, so three farms give [false, false,
                    // false].
                    selectedIndex = -1;
                    for (int i = 0; i < farms.size(); i++) {
                        checkedList.add(false);
                    }
                    // A new adapter is built on each search and shares the farms and checkedList
                    // objects with this activity.
                    adapter = new PiccFarmSelectAdapter(PiccFarmSelectActivity.this, farms, checkedList);
                    farmRecyclerView.setAdapter(adapter);
                    //设置选择监听事件 逻辑：多选转为单选（1.遍历所有checkBox  2.更改选中养殖户 3.刷新列表 4.修改下一步逻辑）
                    adapter.setOnItemClickListener(new PiccFarmSelectAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Log.i("TAG", "FarmSelectActivity.onItemClick: ");
                            //多选转为单选，包含取消选中效果
                            for (int i = 0; i < checkedList.size(); i++) {
                                //更改选中养殖户
                                if (i == position) {
                                    // Example: with [false, true, false], a tap on 1 flips it to
                                    // false and sets selectedIndex to -1. A tap on 2 gives [false,
                                    // false, true] and sets selectedIndex to 2.
                                    checkedList.set(i, !checkedList.get(position));
                                    selectedIndex = checkedList.get(i) ? position : -1;
                                } else {
                                    checkedList.set(i, false);
                                }
                            }
                            // A full refresh is needed so the row that was checked before also
                            // clears its radio button.
                            adapter.notifyDataSetChanged();
                        }
                    });

                    //文本框显示
                    if (farms.size() > 0) {
                        // The no-result hint appears only when a non-empty query returns nothing.
                        // An empty query with no results keeps it hidden.
                        hintText.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length() > 0) {
                            hintText.setVisibility(View.VISIBLE);
                        } else {
                            hintText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The server reported an error. The previous results, adapter and selection
                    // are left in place.
                    Log.i("TAG", "onResponse: " + rp.getMessage());
                    Toast.makeText(PiccFarmSelectActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultSelect> call, Throwable t) {
                // On a failed call, the progress dialog is closed and the same toast as for a null
                // body is shown.
                DialogUtil.dismissProgress();
                Toast.makeText(PiccFarmSelectActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
