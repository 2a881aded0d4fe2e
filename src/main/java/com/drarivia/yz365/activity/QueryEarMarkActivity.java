/*
 * Looks up one ear tag, passed in as the earmark extra, and shows the results of two lookups in
 * two layouts. initListener starts the first call together with a loading dialog. When that call
 * responds, whatever the result, its callback posts to handler, which starts the second call in
 * queryEarMark2, so the two calls run one after the other and never in parallel. The first result
 * fills api1Layout with product and packaging details; the second fills api2Layout with the tag's
 * status and insurance details and records an operation log entry.
 */
package com.drarivia.yz365.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultEarMarkQuery;
import com.drarivia.yz365.API.resultBean.ResultQueryEarMark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 查询耳标核验结果
 */

public class QueryEarMarkActivity extends BaseActivity {

    private TextView earmarkNumberTv;
    private TextView stateTv;
    private TextView companyTv;
    private TextView oddNumberTv;
    private TextView tbManTv;
    private TextView linkmanTv;
    private TextView phoneTv;
    private TextView addressTv;
    private TextView hexiaoTv;
    private TextView typeTv;
    private TextView applyIdTv;
    private TextView boxCodeTv;
    private TextView packageNumberTv;
    private TextView producerNameTv;
    private TextView regionNameTv;
    private LinearLayout haveInfoLayout;
    private LinearLayout api1Layout;
    private LinearLayout api2Layout;
    private TextView titleTv;
    private TextView backTv;
    /**
     * Set once from the intent in initListener and reused by queryEarMark2. If it is null or
     * empty, no request is made.
     */
    private String earmark;

    @Override
    public void initView() {
        // Resolves every view by id through findView; each cast assumes the id maps to the stated
        // widget type.
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        earmarkNumberTv = (TextView) findView(R.id.tv_query_earmark_number);
        stateTv = (TextView) findView(R.id.tv_query_earmark_state);
        companyTv = (TextView) findView(R.id.tv_query_earmark_company);
        oddNumberTv = (TextView) findView(R.id.tv_query_earmark_oddNumber);
        tbManTv = (TextView) findView(R.id.tv_query_earmark_TBMan);
        linkmanTv = (TextView) findView(R.id.tv_query_earmark_linkman);
        phoneTv = (TextView) findView(R.id.tv_query_earmark_phone);
        addressTv = (TextView) findView(R.id.tv_query_earmark_address);
        hexiaoTv = (TextView) findView(R.id.tv_query_earmark_hexiao);
        typeTv = (TextView) findView(R.id.tv_query_earmark_type);
        applyIdTv = (TextView) findView(R.id.tv_query_earmark_applyId);
        boxCodeTv = (TextView) findView(R.id.tv_query_earmark_boxCode);
        packageNumberTv = (TextView) findView(R.id.tv_query_earmark_PackageNumber);
        producerNameTv = (TextView) findView(R.id.tv_query_earmark_ProducerName);
        regionNameTv = (TextView) findView(R.id.tv_query_earmark_RegionName);
        haveInfoLayout = (LinearLayout) findView(R.id.ll_query_earmark_haveInfo);
        api1Layout = (LinearLayout) findView(R.id.ll_query_earmark_api1);
        api2Layout = (LinearLayout) findView(R.id.ll_query_earmark_api2);
    }

    @Override
    public void initListener() {
        titleTv.setText("查询核验结果");
        earmark = getIntent().getStringExtra("earmark");
        Log.i("TAG", "earMark: " + earmark);
        // The raw extra is shown at once; a successful second lookup overwrites it with the
        // earmark value returned by the server.
        earmarkNumberTv.setText(earmark);
        // For an empty or null earmark there is no request and no loading dialog, and the screen
        // shows only the title and the value passed in.
        if (!TextUtils.isEmpty(earmark)) {
            // The first lookup uses the API from getAPIForSQ and passes the earmark, then the
            // stored 时间 preference. The second lookup sends the same two values to a different API
            // in the reverse order.
            Call<ResultEarMarkQuery> call = CallManager.getAPIForSQ().EarMarkQuery(earmark, PreferenceUtil.getString2("时间", this));
            DialogUtil.showLoading(this);
            call.enqueue(new retrofit2.Callback<ResultEarMarkQuery>() {
                @Override
                public void onResponse(Call<ResultEarMarkQuery> call, Response<ResultEarMarkQuery> response) {
                    ResultEarMarkQuery result = response.body(); //获得返回结果
                    // A null body, such as Retrofit gives for a non-2xx response, or a false
                    // success flag leaves api1Layout unchanged; only an error message from a
                    // non-null body is logged.
                    if (result != null && result.isIsSuccess()) {
                        api1Layout.setVisibility(View.VISIBLE);
                        typeTv.setText(result.getBody().getAnimalName());
                        // If the apply id is numeric, concatenating it into a String keeps setText
                        // from treating the number as a resource id.
                        applyIdTv.setText(result.getBody().getApplyId() + "");
                        boxCodeTv.setText(result.getBody().getBoxCode());
                        packageNumberTv.setText(result.getBody().getPackageNumber());
                        producerNameTv.setText(result.getBody().getProducerName());
                        regionNameTv.setText(result.getBody().getRegionName());
                    } else if (result != null) {
                        Log.i("TAG", "onResponse: " + result.getErrorManssage());
                    }
                    // Posted on every response, successful or not, so the second lookup always
                    // follows. When the first call fails outright this line is not reached, and
                    // onFailure dismisses the dialog instead.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Call<ResultEarMarkQuery> call, Throwable t) {
                    // A failure of the first call ends the sequence here: the second lookup never
                    // starts.
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(QueryEarMarkActivity.this, "请检查网络");
                }
            });
        }
    }

    /**
     * Created with the activity on its thread. Any message, whatever its what value, starts
     * queryEarMark2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryEarMark2();
        }
    };

    /**
     * The loading dialog opened in initListener is dismissed at the start of both callbacks, so it
     * closes when this second call ends.
     */
    private void queryEarMark2() {
        retrofit2.Callback<ResultQueryEarMark> callback2 = new retrofit2.Callback<ResultQueryEarMark>() {
            @Override
            public void onResponse(Call<ResultQueryEarMark> call, Response<ResultQueryEarMark> response) {
                DialogUtil.dismissProgress();
                ResultQueryEarMark result2 = response.body();
                // Here success means the error flag is absent, unlike the first lookup, which
                // tests a success flag. An OperationLogger entry is recorded only after this
                // branch has filled the views.
                if (result2 != null && !result2.isIsError()) {
                    api2Layout.setVisibility(View.VISIBLE);
                    earmarkNumberTv.setText(result2.getData().getEarmark());
                    stateTv.setText(result2.getData().getEarmarkStatus());
                    companyTv.setText(result2.getData().getInsuredOU());
                    oddNumberTv.setText(result2.getData().getInsuredCode());
                    tbManTv.setText(result2.getData().getInsuredUser());
                    linkmanTv.setText(result2.getData().getLinkman());
                    phoneTv.setText(result2.getData().getTel());
                    addressTv.setText(result2.getData().getAddress());
                    hexiaoTv.setText(result2.getData().getCancelMark());
                    //查询耳标上报
                    new OperationLogger(QueryEarMarkActivity.this).record("耳标查询");

                } else if (result2 != null) {
                    Log.i("TAG", "onResponse: " + result2.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultQueryEarMark> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(QueryEarMarkActivity.this, "请检查网络");
            }
        };
        // Arguments go as the stored 时间 value, then the earmark.
        Call<ResultQueryEarMark> callResult2 = CallManager.getAPI().queryEarMark(PreferenceUtil.getString2("时间", this), earmark);
        callResult2.enqueue(callback2);
    }

    @Override
    public void initData() {
        // Only the back text gets a click handler on this screen.
        setOnClick(backTv);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            // Hides the keyboard before closing the screen.
            case R.id.get_back_tv:
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_query_earmark;
    }
}
