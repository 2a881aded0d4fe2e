/*
 * Lists the ear tag allotment records for one account and opens the allotment screen from the
 * title bar's add button. Each time the screen resumes, it requests the records and rebuilds the
 * list, the count line and the add button from the response. The insured quantity, animal type and
 * insured name come from the launching intent. The saved OuType, IsSowRegion and CODE_MODE_FENPEI
 * preferences decide whether adding is offered and which extras the allotment screen receives.
 */
package com.drarivia.yz365.function.haireartag.activity;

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
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.adapter.AllotmentEarMarkRecordAdapter;
import com.drarivia.yz365.function.haireartag.DistributingEartagActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllotmentEarMarkRecordActivity2 extends BaseActivity {
    private TextView backText;
    private TextView titleText;
    private TextView addButton;
    private TextView countText;
    private RecyclerView recyclerView;
    private TextView tipText;

    private AllotmentEarMarkRecordAdapter adapter;

    /**
     * Replaced as a whole by each successful response.
     */
    private List<ResultGetUseRecord.DataBean> records = new ArrayList<>();

    /**
     * The server's total from the last successful load. It also serves as the allotted count.
     */
    private int totalCount;
    private int insuredQty; //投保数量
    private int animalType; //动物类型
    private String insuredName; //被保险人姓名

    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark_record;
    }

    @Override
    public void initView() {
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        addButton = (TextView) findView(R.id.title_other);
        countText = (TextView) findView(R.id.tv_number_AERecord);
        tipText = (TextView) findView(R.id.tv_tip_AERecord);
        recyclerView = (RecyclerView) findView(R.id.recyclerView_AERecord);

        // Missing extras give -1. With an insured quantity of -1, the equality check against the
        // server total does not match a non-negative total.
        insuredQty = getIntent().getIntExtra("insuredqty",-1);
        animalType = getIntent().getIntExtra("animaltype",-1);
        insuredName = getIntent().getStringExtra("insuredname");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void initData() {
        titleText.setText("耳标分配记录");
    }

    @Override
    public void initListener() {
        setOnClick(backText);
        setOnClick(addButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the allotment screen.
        loadRecords();
    }

    private void loadRecords(){
        Call<ResultGetUseRecord> call = null;
        // The isLBH extra only changes the fourth argument, from "1" to "2". Every other argument
        // is the same in both calls.
        if(getIntent().getBooleanExtra("isLBH",false))
        {

            call = CallManager.getAPI().
                    GetUseRecord(PreferenceUtil.getString2("时间", this),
                             "80",
                            "1",
                            "2",
                            getIntent().getStringExtra("AccountID")
                    );


        }
        else
        {
            call = CallManager.getAPI().
                    GetUseRecord(PreferenceUtil.getString2("时间", this),
                            "80",
                            "1",
                            "1",
                            getIntent().getStringExtra("AccountID")
                    );

        }


        Log.i("qwe", "AccountID====== "+getIntent().getStringExtra("AccountID")+"............insuredqty==== "+insuredQty+"-----"+animalType);

        // Both callbacks dismiss this dialog before doing anything else.
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultGetUseRecord>() {
            @Override
            public void onResponse(Call<ResultGetUseRecord> call, Response<ResultGetUseRecord> response) {
                DialogUtil.dismissProgress();

                ResultGetUseRecord result = response.body();
                // Retrofit returns a null body for non-2xx responses as well as for empty ones, so
                // server errors also show the network tip.
                if(result == null){
                    DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity2.this, "请检查网络");
                    return;
                }
                if(!result.isIsError()){
                    Log.i("qwe", result.toString());
                    records = result.getData();
                    totalCount = result.getTotal();
                    // When the server total equals the insured quantity, the add button is hidden
                    // and the tip text is left unchanged.
                    if(insuredQty==totalCount){
                        addButton.setVisibility(View.GONE);
                    }else {
                        int type = 0;
                        // An empty or missing OuType counts as 0. Any other value goes through
                        // parseInt.
                        String ouType = PreferenceUtil.getString2("OuType",AllotmentEarMarkRecordActivity2.this);
                        if(!TextUtils.isEmpty(ouType))
                            type =Integer.parseInt(ouType);
                        // Above 10, adding is offered only in a sow region, for animal type 7,
                        // with canassign 1. For example, OuType 12, a sow region, type 7 and
                        // canassign 0 hides the button. At 10 or below, the button is shown
                        // whatever IsSowRegion holds.
                        if(type>10)
                    {

                            if(PreferenceUtil.getBoolean2(AllotmentEarMarkRecordActivity2.this,"IsSowRegion",false)&&animalType==7)
                            {
                                if(getIntent().getIntExtra("canassign",0)==1)
                                {     //分配，有新增
                                    addButton.setVisibility(View.VISIBLE);
                                    tipText.setText("当前保单尚未分配耳标 ,\n"+"点击\"新增\"进行分配");
                                }else{
                                    addButton.setVisibility(View.GONE);
                                    tipText.setText("当前保单尚未分配耳标");
                                }

                            }else {

                                addButton.setVisibility(View.GONE);
                                tipText.setText("当前保单尚未分配耳标"); // 底部显示文字
                            }

                        }

                        else
                        {
                            if(PreferenceUtil.getBoolean2(AllotmentEarMarkRecordActivity2.this,"IsSowRegion",false)){
                                addButton.setVisibility(View.VISIBLE);
                                tipText.setText("当前保单尚未分配耳标 ,\n"+"点击\"新增\"进行分配");
                            }else {
                                addButton.setVisibility(View.VISIBLE);
                                tipText.setText("当前保单尚未分配耳标 ,\n"+"点击\"新增\"进行分配");

                            }

                        }

                    }


                    // The allotted figure shown here is the server total.
                    countText.setText("投保数量:"+insuredQty+",分配数量:"+getAllottedCount());

                    // A new adapter is built from the fresh records on each load.
                    adapter = new AllotmentEarMarkRecordAdapter(AllotmentEarMarkRecordActivity2.this, records);
                    recyclerView.setAdapter(adapter);

                    // An empty result shows the tip text in place of the list.
                    if(records.size() == 0){
                        tipText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else{
                        tipText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    // When the server flags an error, its own message is shown.
                    DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity2.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetUseRecord> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(AllotmentEarMarkRecordActivity2.this, "请检查网络");
            }
        });
    }

    /**
     * Returns the total from the last successful load, or 0 before any load completes.
     */
    private int getAllottedCount(){
        return totalCount;
    }


    @Override
    public void processOnclick(View v) {
        switch (v.getId()){
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                AllotmentEarMarkRecordActivity2.this.finish();
                break;
            case R.id.title_other:

                // Every mode opens DistributingEartagActivity with the account, insurance id,
                // insured quantity, allotted count and insured name. Only modes other than "1" and
                // "2" also pass type 1.
                if(PreferenceUtil.getString2("CODE_MODE_FENPEI",this).equals("1"))
                {
                    Intent intent = new Intent(this, DistributingEartagActivity.class);
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("insuredqty", insuredQty);
                    intent.putExtra("fenpei", getAllottedCount());
                    intent.putExtra("insuredname",insuredName);
                    startActivity(intent);
                }
                else   if(PreferenceUtil.getString2("CODE_MODE_FENPEI",this).equals("2"))
                {
                    Intent intent = new Intent(this, DistributingEartagActivity.class);
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("insuredqty", insuredQty);
                    intent.putExtra("fenpei", getAllottedCount());
                    intent.putExtra("insuredname",insuredName);
                    startActivity(intent);

                }
                else
                {
                    Intent intent = new Intent(this, DistributingEartagActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("insuredqty", insuredQty);
                    intent.putExtra("fenpei", getAllottedCount());
                    intent.putExtra("insuredname",insuredName);
                    startActivity(intent);


                }


                break;
        }
    }
}
