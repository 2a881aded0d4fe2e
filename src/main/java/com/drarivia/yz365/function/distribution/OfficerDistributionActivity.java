/*
 * Shows a searchable list of policy records for the logged-in account. The spinner chooses which
 * filter the search text fills, and loadData runs on each onResume and on each search tap. It
 * sends GetList with stored preferences and that text, shows a loading dialog, and on success
 * installs a new DistributionAdapter over the returned list. The title's extra button is shown
 * only when OuType is above 10 and opens FarmSelectActivity.
 */
package com.drarivia.yz365.function.distribution;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.FarmSelectActivity;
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

public class OfficerDistributionActivity extends BaseActivity{



    private TextView getBackText;
    private TextView suchDeathsText;
    private TextView titleOtherText;

    private Spinner searchSpinner;
    private ClearEditText searchEdit;
    private TextView searchText;
    private TextView hintText;
    private RecyclerView listView;

    /**
     * Replaced wholesale by each successful response, never appended to.
     */
    private List<ResultGetList.DataBean> items = new ArrayList<>();

    /**
     * 0 insured name, 1 responsible person, 2 certificate number, 3 farm name; written by the
     * spinner and read only in loadData.
     */
    private int searchType = 0;

    private DistributionAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are refetched each time the screen returns to the foreground, including after
        // coming back from an activity opened from a row.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_officer_distribution;
    }

    @Override
    public void initView() {
        getBackText = (TextView) findView(R.id.get_back_tv);
        suchDeathsText = (TextView) findView(R.id.suchdeaths_tv);
        titleOtherText = (TextView) findView(R.id.title_other);

        searchSpinner = (Spinner) findView(R.id.sp_search_distribution);
        searchEdit = (ClearEditText) findView(R.id.et_search_distribution);
        searchText = (TextView) findView(R.id.tv_search_distribution);
        hintText = (TextView) findView(R.id.tv_hint_distribution);
        listView = (RecyclerView) findView(R.id.lv_search_distribution);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void initData() {
        suchDeathsText.setText("投保单列表");

        // Parses the stored OuType the same way the adapter does; a non-numeric value throws here.
        if(Integer.parseInt(PreferenceUtil.getString2("OuType",this))>10){
            titleOtherText.setVisibility(View.VISIBLE);
        }
    }

    private void loadData(){
        String SearchInsuredName = "";
        String SearchProposerName = "";
        String insuredcert = "";
        String farmname = "";
        // Only one filter carries the text and the rest go as empty strings; e.g. searchType 2
        // with "123" sends insuredcert "123" and three empty names.
        if (searchType == 3){
            farmname = searchEdit.getText().toString();
        } else if (searchType == 2){
            insuredcert = searchEdit.getText().toString();
        } else if (searchType == 1) {
            SearchProposerName = searchEdit.getText().toString();
        } else {
            SearchInsuredName = searchEdit.getText().toString();
        }
        Call<ResultGetList> call = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间",this), PreferenceUtil.getString2("ID",this), PreferenceUtil.getBoolean2(this,"IsSowRegion",false ), SearchInsuredName, SearchProposerName, farmname, insuredcert,
                6666,1);
        // The dialog is shown after the call is built and dismissed in both callbacks.
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList result = response.body();
                // A missing body, as Retrofit gives for non-2xx responses, leaves the previous
                // list on screen.
                if (result == null) {
                    return;
                }
                if (!result.isIsError()) {
                    items = result.getData();
                    // A fresh adapter per load makes the RecyclerView rebind every row rather than
                    // diff against the old list.
                    adapter= new DistributionAdapter(OfficerDistributionActivity.this, items);
                    listView.setAdapter(adapter);
                    // The no-result hint appears only when the list is empty and search text was
                    // entered; an empty list with no text shows nothing.
                    if (items.size() > 0) {
                        hintText.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length()>0){
                            hintText.setVisibility(View.VISIBLE);
                        } else{
                            hintText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On a server-reported error the previous adapter and items stay in place.
                    Log.i("TAG", "onResponse: "+result.getMessage());
                    DialogUtil.showBottomTip(OfficerDistributionActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(OfficerDistributionActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initListener() {
        setOnClick(getBackText);
        setOnClick(searchText);
        setOnClick(titleOtherText);
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position from 3 upward maps to searchType 3; changing the selection does not
                // reload, the next search tap or resume does.
                if (position == 0){
                    searchEdit.setHint("请输入被保险人");
                    searchType = 0;
                } else if (position == 1) {
                    searchEdit.setHint("请输入负责人");
                    searchType = 1;
                } else if (position == 2) {
                    searchEdit.setHint("请输入证件号");
                    searchType = 2;
                } else {
                    searchEdit.setHint("请输入养殖户");
                    searchType = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void processOnclick(View v) {
        // Ids here must match the views registered with setOnClick in initListener; any other id
        // is ignored.
        switch (v.getId()){

            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_search_distribution :
                // Reloads using the current spinner choice and text.
                loadData();
                break;

            case R.id.title_other:
                Intent intent=new Intent(this, FarmSelectActivity.class);
                startActivity(intent);
                break;

            default:break;
        }
    }




}
