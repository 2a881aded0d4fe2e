/*
 * Shows the ear-tag allotment records for one policy and decides whether the title-bar action
 * button that starts a new allotment is offered. Launch extras supply the account id, insured
 * quantity, animal type and flags, and initView reads the numeric ones once. Every onResume
 * reloads the records through an asynchronous Retrofit call, so the list and counts also refresh
 * after returning from a screen launched here. The response callback stores the server total in
 * mTotal, which both the count text and the extras passed on by processOnclick read through
 * getTotal. The click handler picks one of three follow-up screens from a stored mode preference.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetUseRecord;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.adapter.AllotmentEarMarkRecordAdapter;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllotmentEarMarkRecordActivity extends BaseActivity {


    private TextView mTitle;
    private TextView mBackButton;
    private TextView mActionButton;
    private TextView mNumberText;
    private TextView mTipText;
    private RecyclerView mRecyclerView;
    private AllotmentEarMarkRecordAdapter mAdapter;

    /**
     * Replaced by the server's list on each successful load; the initial empty list is only used
     * until the first response arrives.
     */
    private List<ResultGetUseRecord.DataBean> mRecords = new ArrayList<>();
    /**
     * Insured quantity from the "insuredqty" extra, -1 when absent; compared with the server total
     * to decide whether more tags can be allotted.
     */
    private int mInsuredQty;
    private int mAnimalType;
    /**
     * Allotted count from the last successful response; it stays 0 until one arrives, so tapping
     * the action button earlier forwards 0 as "fenpei".
     */
    private int mTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark_record;
    }

    @Override
    public void initView() {
        //绑定视图
        mBackButton = (TextView) findView(R.id.get_back_tv);
        mTitle = (TextView) findView(R.id.suchdeaths_tv);
        mActionButton = (TextView) findView(R.id.title_other);
        mNumberText = (TextView) findView(R.id.tv_number_AERecord);
        mTipText = (TextView) findView(R.id.tv_tip_AERecord);
        mRecyclerView = (RecyclerView) findView(R.id.recyclerView_AERecord);

        //获取传递参数
        mInsuredQty = getIntent().getIntExtra("insuredqty", -1);
        mAnimalType = getIntent().getIntExtra("animaltype", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void initData() {
        //设置标题
        mTitle.setText("耳标分配记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list and counts each time the screen
        // returns to the foreground; each resume issues a new request and shows the loading dialog
        // again.
        loadRecords();
    }

    private void loadRecords() {
        Call<ResultGetUseRecord> resultGetUseRecordCall;
        // The two requests differ only in the fourth argument, "2" when the caller set the isLBH
        // flag and "1" otherwise; the other arguments are the stored "时间" preference, the fixed
        // "80" and "1", and the AccountID extra.
        if (getIntent().getBooleanExtra("isLBH", false)) {
            resultGetUseRecordCall = CallManager.getAPI()
                    .GetUseRecord(PreferenceUtil.getString2("时间", this),
                            "80", "1", "2", getIntent().getStringExtra("AccountID"));
        } else {
            resultGetUseRecordCall = CallManager.getAPI()
                    .GetUseRecord(PreferenceUtil.getString2("时间", this),
                            "80", "1", "1", getIntent().getStringExtra("AccountID"));
        }
        Log.i("qwe", "AccountID======" + " "+getIntent().getStringExtra("AccountID")
                +"............insuredqty====" +" "+ mInsuredQty + "-----"+mAnimalType);
        DialogUtil.showLoading(this);
        resultGetUseRecordCall.enqueue(new Callback<ResultGetUseRecord>() {
            @Override
            public void onResponse(Call<ResultGetUseRecord> call, Response<ResultGetUseRecord> response) {
                // The progress dialog is closed before any check so it disappears on every
                // outcome; a null body, as Retrofit gives for a non-2xx status, gets the same
                // network tip as a failed call.
                DialogUtil.dismissProgress();
                ResultGetUseRecord resultGetUseRecord = response.body();
                if (resultGetUseRecord == null) {
                    DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity.this, "请检查网络");
                    return;
                }
                if (!resultGetUseRecord.isIsError()) {
                    Log.i("qwe", resultGetUseRecord.toString());
                    mRecords = resultGetUseRecord.getData();

                    // 如果没有分配完耳标，显示新增按钮，否则不显示新增按钮

                    mTotal = resultGetUseRecord.getTotal();
                    // When the allotted total equals the insured quantity nothing is left to
                    // allot, so the button is hidden and the tip text keeps its layout value.
                    // Example: insured 50 and total 50 hide it; total 30 goes to the branch below.
                    if (mInsuredQty == getTotal()) {
                        mActionButton.setVisibility(View.GONE);
                    } else {
                        String typeCodeStr = PreferenceUtil.getString2("OuType", AllotmentEarMarkRecordActivity.this);
                        // An empty OuType preference counts as 0; a non-numeric value would make
                        // parseInt throw NumberFormatException inside this callback.
                        int typeCode = TextUtils.isEmpty(typeCodeStr)?0:Integer.parseInt(typeCodeStr);
                        // Above 10 the button appears only when the animal type is 7 in a sow
                        // region, or the QR-code flag is set, and the caller also passed canassign
                        // 1. At 10 or below, both sub-branches show the button with the "新增" tip.
                        if(typeCode>10){
                            if ((mAnimalType==7 && PreferenceUtil.getBoolean2(AllotmentEarMarkRecordActivity.this,"IsSowRegion",false))//是能繁母猪地区
                                    || PreferenceUtil.getBoolean2(AllotmentEarMarkRecordActivity.this,"IsCanUseQRCode",false))//有可以使用二维码的资格
                            {
                                // canassign defaults to 0, so a caller that omits it gets the
                                // hidden button.
                                if(getIntent().getIntExtra("canassign",0)==1)
                                {//可分配
                                    mActionButton.setVisibility(View.VISIBLE);
                                    mTipText.setText("当前保单尚未分配耳标 ,\n点击\"新增\"进行分配");
                                }else{//不可分配
                                    mActionButton.setVisibility(View.GONE);
                                    mTipText.setText("当前保单尚未分配耳标");
                                }
                            }else
                            {
                                mActionButton.setVisibility(View.GONE);
                                mTipText.setText("当前保单尚未分配耳标");
                            }
                        }else{
                            if(PreferenceUtil.getBoolean2(AllotmentEarMarkRecordActivity.this,"IsSowRegion",false))
                            {//能繁母猪区域，要分配按钮
                                mActionButton.setVisibility(View.VISIBLE);
                                mTipText.setText("当前保单尚未分配耳标 ,\n点击\"新增\"进行分配");
                            }else{
                                mActionButton.setVisibility(View.VISIBLE);
                                mTipText.setText("当前保单尚未分配耳标 ,\n点击\"新增\"进行分配");
                            }
                        }

                    }
                    //设置投保数量和分配数量
                    mNumberText.setText("投保数量:"+ mInsuredQty +",分配数量:"+ getTotal());
                    // A new adapter is built on every load because mRecords now refers to a
                    // different list object.
                    mAdapter = new AllotmentEarMarkRecordAdapter(AllotmentEarMarkRecordActivity.this, mRecords);
                    mRecyclerView.setAdapter(mAdapter);

                    // 根据分配记录显示状态
                    if (mRecords.size() == 0) {
                        mTipText.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mTipText.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                } else {
                    DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity.this, resultGetUseRecord.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetUseRecord> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity.this, "请检查网络");
            }
        });
    }

    private int getTotal() {
        return mTotal;
    }


    @Override
    public void initListener() {
        //监听事件
        setOnClick(mBackButton);
        setOnClick(mActionButton);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:
                //先判断模式
                if ((PreferenceUtil.getString2("CODE_MODE_FENPEI", this)).equals("1")) {
                    Intent intentEarMark = new Intent(this, AllotmentEarMarkActivity.class);
                    intentEarMark.putExtra("AccountID",getIntent().getStringExtra("AccountID"));
                    intentEarMark.putExtra("insId", getIntent().getStringExtra("insId"));
                    intentEarMark.putExtra("insuredqty",mInsuredQty);
                    intentEarMark.putExtra("fenpei",getTotal());
                    startActivity(intentEarMark);
                } else if ((PreferenceUtil.getString2("CODE_MODE_FENPEI", this)).equals("2")) {
                    Intent intentBox = new Intent(this, AllotmentEarMarkBoxActivity.class);
                    intentBox.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intentBox.putExtra("insId", getIntent().getStringExtra("insId"));
                    intentBox.putExtra("insuredqty",mInsuredQty);
                    intentBox.putExtra("fenpei",getTotal());
                    startActivity(intentBox);
                } else {
                    //选择方式
                    Intent intentMode = new Intent(this, ChoiceModeActivity.class);
                    intentMode.putExtra("type",1);
                    intentMode.putExtra("AccountID",getIntent().getStringExtra("AccountID"));
                    intentMode.putExtra("insId", getIntent().getStringExtra("insId"));
                    intentMode.putExtra("insuredqty",mInsuredQty);
                    intentMode.putExtra("fenpei",getTotal());
                    startActivity(intentMode);
                }
                break;
            default:
                break;
        }
    }
}
