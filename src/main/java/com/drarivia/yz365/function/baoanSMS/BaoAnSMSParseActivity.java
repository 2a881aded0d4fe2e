/*
 * Lets a user paste an SMS report, sends it to a server for parsing, then searches farms by the
 * contact name the parser extracts and lists the matches with their region names. Regions are
 * fetched when listeners are set up and kept in regionList. parseSms feeds searchFarms, whose
 * successful result replaces farmList and posts a message so that the handler rebuilds the list
 * adapter. Tapping a farm opens BaoAnSMSActivity with that farm's details and the stored parse
 * result, then resets the list and the input box.
 */
package com.drarivia.yz365.function.baoanSMS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.SearchFarmItemAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.ParseTextBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoAnSMSParseActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView mReturn;

    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;

    @Bind(R.id.et_sms_parse)
    ClearEditText etSmsParse;

    @Bind(R.id.btn_parse_sms_parse)
    Button btnParseSmsParse;
    @Bind(R.id.rc_sms_parse)
    ListView rcSmsParse;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;

    /**
     * Last successful parse response, read when a farm is tapped; farms reach the list only
     * through a parse that first assigns this field.
     */
    private ParseTextBean parseResult;
    private String smsText;
    /**
     * Replaced, not refilled, by each successful search; the handler and the item click both index
     * into it by list position.
     */
    private List<ResultSelect.DataBean> farmList = new ArrayList<>();
    /**
     * Stays null until the first search result reaches the handler; the item click and the search
     * error path both use it.
     */
    private SearchFarmItemAdapter searchAdapter;

    /**
     * Created during field initialisation, so its messages are handled on the thread that
     * constructed the activity; searchFarms posts message 0 here after replacing farmList.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A new adapter is built on every result, so it wraps the farmList object that
            // searchFarms has just reassigned.
            searchAdapter = new SearchFarmItemAdapter(farmList, BaoAnSMSParseActivity.this, regionNames);
            rcSmsParse.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
            if (farmList.size() > 0) {
                tvSearchHint.setVisibility(View.GONE);
                // one region name per farm, matched by town id
                regionNames.clear();
                // For each farm, the first region with an equal id supplies the name; if the scan
                // reaches the last region without a match, an empty string is added instead, so
                // regionNames keeps one entry per farm in farm order. Example: town ids 5 and 9
                // checked against regions 5→A and 7→B give [A, ""].
                for (int i = 0; i < farmList.size(); i++) {
                    for (int j = 0; j < regionList.size(); j++) {
                        if (farmList.get(i).getTownId() == (regionList.get(j).getId())) {
                            regionNames.add(regionList.get(j).getName());
                            break;
                        }
                        if (j == regionList.size() - 1){
                            regionNames.add("");
                        }
                    }
                }
            } else {
                // With no farms, the hint is shown only while the box still holds text, so an
                // empty box shows neither results nor hint.
                if (etSmsParse.getText().toString().length() > 0) {
                    tvSearchHint.setVisibility(View.VISIBLE);
                } else {
                    tvSearchHint.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Filled in step with farmList by the handler and handed to each adapter.
     */
    private List<String> regionNames = new ArrayList<>();
    /**
     * Empty until loadRegions succeeds, then replaced by the server's list.
     */
    private List<ResultGetRegion.DataBean> regionList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder; every view field is null before
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        YZApplication.addActivity(this);
    }

    @Override
    public void initListener() {
        // Fetches regions asynchronously; the handler matches farms against whatever regionList
        // holds when a search result arrives.
        loadRegions(this);
        mTitle.setText("短信报案");
        //开始没输入时,打开页面,搜索时默认为空
        SearchFarmItemAdapter adapter = new SearchFarmItemAdapter(farmList, BaoAnSMSParseActivity.this, regionNames);
        rcSmsParse.setAdapter(adapter);
    }

    /**
     * Sends a GET to api/GetRegion with two stored preference values and, on success, parses the
     * JSON with Gson and swaps in its data list; a failed request leaves regionList unchanged.
     */
    private void loadRegions(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", context));
        params.put("ID", PreferenceUtil.getString2("CountyID", context));
        Log.i("qwe", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/GetRegion", params,
                new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String responseString) throws Exception {
                        Log.i("qwe", responseString);
                        ResultGetRegion resultGetRegion = new Gson().fromJson(responseString, ResultGetRegion.class);
                        regionList = resultGetRegion.getData();
                    }

                    @Override
                    public void onFailure3(Request request, IOException e) {

                    }
                });
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(btnParseSmsParse);

        // Positions index farmList directly, so each tap maps to the farm the adapter shows at
        // that row.
        rcSmsParse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BaoAnSMSParseActivity.this, BaoAnSMSActivity.class);
                intent.putExtra("farmid", farmList.get(position).getID());
                intent.putExtra("farmname", farmList.get(position).getFarmName());
                intent.putExtra("phone", farmList.get(position).getTelephone());
                // Passes the data section of the last parse, so the next screen receives the
                // parsed SMS along with the chosen farm.
                intent.putExtra("SMSInfo",parseResult.getData());
                Log.i("TAG", "farmid: "+farmList.get(position).getID());
                startActivity(intent);
                // After launching, the list and the input are cleared so that returning to this
                // screen starts from an empty search.
                farmList.clear();
                searchAdapter.notifyDataSetChanged();
                etSmsParse.setText("");
            }
        });

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:     //返回键
                KeyboardUtils.hideKeyboard(BaoAnSMSParseActivity.this);
                finish();
                break;
            case R.id.btn_parse_sms_parse:
                // TextUtils.isEmpty treats null and zero-length text alike; only non-empty input
                // is stored in smsText and sent for parsing, otherwise a warning dialog is shown.
                if (!TextUtils.isEmpty(etSmsParse.getText())) {
                    smsText = etSmsParse.getText().toString();
                    parseSms(smsText);
                } else {
                    DialogUtil.showWarningDialog(BaoAnSMSParseActivity.this, "您没有输入任何内容");
                }
                break;
        }
    }

    /**
     * 短信解析
     */
    private void parseSms(String smsText) {
        Log.i("qwe", smsText);
        DialogUtil.showLoading(BaoAnSMSParseActivity.this);
        // Sends a stored preference value and the raw text to AnalysisReportMessage. A non-null
        // body without the error flag moves on to searchFarms with the parsed link man name. An
        // error flag shows the server message, and a null body or a transport failure shows a
        // network tip. The loading dialog is dismissed first in every branch.
        CallManager.getAPI()
                .AnalysisReportMessage(
                        PreferenceUtil.getString2("时间", BaoAnSMSParseActivity.this),
                        smsText
                )
                .enqueue(new Callback<ParseTextBean>() {
                    @Override
                    public void onResponse(Call<ParseTextBean> call, Response<ParseTextBean> response) {
                        DialogUtil.dismissProgress();
                        if (null != response.body()) {
                            parseResult = response.body();
                            Log.i("qwe", new Gson().toJson(parseResult));
                            if (!parseResult.isIsError()){
                                searchFarms(parseResult.getData().getLinkMan());//搜索本地农场
                            } else {
                                DialogUtil.showBottomTip(BaoAnSMSParseActivity.this, "解析失败:" + parseResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(BaoAnSMSParseActivity.this, "解析失败:请检查网络");
                        }
                    }

                    @Override
                    public void onFailure(Call<ParseTextBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(BaoAnSMSParseActivity.this, "解析失败:请检查网络");
                    }
                });
    }

    private void searchFarms(String linkName) {
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", BaoAnSMSParseActivity.this));
        params.put("countyid", PreferenceUtil.getString2("CountyID", BaoAnSMSParseActivity.this));
        params.put("ouresponsiblearea", PreferenceUtil.getString2("OuResponsibleArea", BaoAnSMSParseActivity.this));
        params.put("noid", "");
        params.put("telephone", "");
        params.put("farmname", linkName);
        Log.i("qwe", params.toString());

        DialogUtil.showProgress(BaoAnSMSParseActivity.this, "解析中...");
        // The link man name is the search text. A non-null, non-error body replaces farmList and
        // sends message 0. An error body only refreshes an existing adapter, and a null body or a
        // failure shows a toast.
        CallManager.getAPI()
                .Search(PreferenceUtil.getString2("时间", BaoAnSMSParseActivity.this)
                        , PreferenceUtil.getString2("ID", BaoAnSMSParseActivity.this), 1, linkName, "", 1, 1000)
                .enqueue(new Callback<ResultSelect>() {
                    @Override
                    public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                        DialogUtil.dismissProgress();
                        ResultSelect tmpResultSelect = response.body();
                        if (tmpResultSelect != null) {
                            Log.i("qwe", new Gson().toJson(tmpResultSelect));
                            if (!tmpResultSelect.isIsError()) {
                                farmList = tmpResultSelect.getData();
                                handler.sendEmptyMessage(0);
                            } else {
                                if (searchAdapter != null) {
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Toast.makeText(BaoAnSMSParseActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultSelect> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(BaoAnSMSParseActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_parse;
    }

}
