/*
 * Lets the user pick boxes of ear tags from stock and allot them, either to a policy account or,
 * when the caller passes type 6, to a farm with one of three radio options. initData reads the
 * launch extras, attaches the adapter to the shared mBoxes list and requests stock. The stock
 * response fills mBoxes and mStocks in the same order, and the OK handler relies on this to map a
 * checked row back to its stock id. The select-all checkbox and the adapter's
 * OnChoiceChangeListener methods recompute the selected tag count and refresh the summary line.
 * Confirming posts the comma-joined stock ids to one of two endpoints and closes the screen once
 * the user dismisses the success dialog.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.AssignPackPostBean;
import com.drarivia.yz365.API.resultBean.ResultGetStock;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChoiceBoxBean;
import com.drarivia.yz365.bean.FarmAssignPackPostBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.function.YuBaoDan.adapter.ChoiceBoxAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoiceBoxActivity extends BaseActivity
        implements ChoiceBoxAdapter.OnChoiceChangeListener {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.tv_info_choice_box)
    TextView mInfo;
    @Bind(R.id.btn_ok_choice_box)
    Button mOK;
    @Bind(R.id.cb_all_choice_box)
    CheckBox mCheckedAll;
    @Bind(R.id.lv_choice_box)
    ListView mListView;

    @Bind(R.id.rg_fy)
    RadioGroup rgFy;

    /**
     * The adapter's backing list. The code here only appends to it and toggles the checked state
     * of its entries, so row i keeps matching mStocks entry i.
     */
    private List<ChoiceBoxBean> mBoxes = new ArrayList<>();
    /**
     * Null until the stock response arrives; its order matches mBoxes.
     */
    private List<ResultGetStock.DataBean> mStocks;
    private ChoiceBoxAdapter mAdapter;
    /**
     * The "result" extra, passed as the last GetStock argument and included in both allotment
     * requests.
     */
    private String mResult;
    private String mAccountId;
    /**
     * Sum of the tag quantities of the checked boxes, not the number of checked boxes.
     */
    private int mSelectedCount = 0;

    /**
     * Farm option picked in rgFy; stays 1 until a radio button changes it, and is sent only in
     * type 6 requests.
     */
    private int mFyType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields stay null until this call returns, and the binder throws if the layout
        // lacks any of their ids.
        super.onCreate(savedInstanceState);
        //将View绑定给ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_box;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        //设置标题
        mTitle.setText("耳标分配-按耳标分配");
        //接参
        mResult = getIntent().getStringExtra("result");

        //获得适配器
        mAdapter = new ChoiceBoxAdapter(this, mBoxes);
        //绑定适配器
        mListView.setAdapter(mAdapter);

        //账户ID
        mAccountId = getIntent().getStringExtra("AccountID");
        // Both default to -1, so when both extras are missing the pending count shows 0. Example:
        // insured 50 and allotted 30 give a pending count of 20.
        int insuredQty = getIntent().getIntExtra("insuredqty", -1);
        int fenpei = getIntent().getIntExtra("fenpei", -1);

        // Type 6 is the farm mode: the radio group replaces the summary text, which is still
        // updated while hidden.
        if(getIntent().getIntExtra("type",0)!=6){
            mInfo.setVisibility(View.VISIBLE);
            rgFy.setVisibility(View.GONE);
        }else{
            rgFy.setVisibility(View.VISIBLE);
            mInfo.setVisibility(View.GONE);
        }

        mInfo.setText("当前保单承保数量"+insuredQty+"头,"
                + "已分配"+fenpei+"头,"
                + "待分配"+(insuredQty - fenpei)+"头,"
                + "已选择"+mSelectedCount+"头");

        //加载盒子数据
        loadStock();
    }

    /**
     * 加载库存盒子
     */
    private void loadStock() {
        // Arguments are the stored "时间" preference, the fixed "2", the stored OuId and mResult.
        Call<ResultGetStock> stock = CallManager.getAPI()
                .GetStock(PreferenceUtil.getString2("时间", this),
                        "2", PreferenceUtil.getString2("OuId", this), mResult);
        DialogUtil.showLoading(this);
        stock.enqueue(new Callback<ResultGetStock>() {
            @Override
            public void onResponse(Call<ResultGetStock> call, Response<ResultGetStock> response) {
                DialogUtil.dismissProgress();
                handleStockResponse(response);
            }

            @Override
            public void onFailure(Call<ResultGetStock> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChoiceBoxActivity.this, "请检查网络");
            }
        });
    }

    /**
     * 处理库存响应,将盒子编号和耳标数量展示
     * @param response 库存响应
     */
    private void handleStockResponse(Response<ResultGetStock> response) {
        ResultGetStock resultGetStock = response.body();
        // A null body shows the HTTP status message rather than a server message.
        if (resultGetStock == null) {
            DialogUtil.showBottomTip(this, response.message());
            return;
        }
        if (!resultGetStock.isIsError()) {
            mStocks = resultGetStock.getData();

            // Each stock entry becomes an unchecked box whose tag quantity is truncated to int and
            // stored as a string, which the counting code parses back with Integer.parseInt. Rows
            // are appended without clearing, and loadStock runs only from initData.
            for (int i = 0; i < mStocks.size(); i++) {
                ChoiceBoxBean choiceBoxBean = new ChoiceBoxBean(mStocks.get(i).getPACKAGECODE(),
                        String.valueOf((int) mStocks.get(i).getEARMARKQTY()), false);
                mBoxes.add(choiceBoxBean);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            DialogUtil.showBottomTip(this, resultGetStock.getMessage());
        }
    }

    @Override
    public void initListener() {
        //监听
        setOnClick(mReturn);
        setOnClick(mOK);

        // A checked id not among the three cases leaves mFyType unchanged.
        rgFy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch(checkedId){
                    case R.id.rb_fy_1:
                        mFyType=1;
                        break;
                    case R.id.rb_fy_2:
                        mFyType=2;
                        break;
                    case R.id.rb_fy_3:
                        mFyType=3;
                        break;
                }
            }
        });

        // Applies the checkbox state to every box, then recounts. onSelectionChanged sets this
        // checkbox in code, so any adapter-reported change that flips its state also runs this
        // listener and applies that state to all boxes.
        mCheckedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                for (int i = 0; i < mBoxes.size(); i++) {
                    mBoxes.get(i).setChecked(isChecked);
                }
                mAdapter.notifyDataSetChanged();
                // Example: checked boxes holding 10 and 20 tags give 30.
                int selectedCount = 0;
                for (int i = 0; i < mBoxes.size(); i++) {
                    if (mBoxes.get(i).isChecked()) {
                        selectedCount += Integer.parseInt(mBoxes.get(i).getNumber());
                    }
                }
                mSelectedCount = selectedCount;
                Log.i("qwe", "updateNumber: " + mSelectedCount);
                // The extras are read again here rather than kept in fields, with the same -1
                // defaults as in initData.
                int insuredQty = getIntent().getIntExtra("insuredqty", -1);
                int fenpei = getIntent().getIntExtra("fenpei", -1);
                mInfo.setText("当前保单承保数量" + insuredQty + "头,"
                        + "已分配" + fenpei + "头,"
                        + "待分配" + (insuredQty - fenpei) + "头,"
                        + "已选择" + mSelectedCount + "头");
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
            case R.id.btn_ok_choice_box:
                // Stock ids come from mStocks at the same index as each checked box and are
                // truncated to int, so this depends on the two lists staying aligned.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mBoxes.size(); i++) {
                    if (mBoxes.get(i).isChecked()) {
                        stringBuilder.append((int) mStocks.get(i).getSTOCKID()).append(",");
                    }
                }
                String stockIds = stringBuilder.toString();
                //去除最靠后的逗号
                String trimStockIds = stockIds.isEmpty() ? stockIds : stockIds.substring(0, stockIds.length() - 1);

                // Type 6 posts to FarmAssignPack with the "id" extra, mResult, the ids, the stored
                // user ID and mFyType. Any other type posts to AssignPackPost with stored session
                // and region values, the account id and mResult.
                if(getIntent().getIntExtra("type",0)==6){
                    FarmAssignPackPostBean postBean = new FarmAssignPackPostBean(getIntent().getStringExtra("id"),
                            mResult,trimStockIds,
                            PreferenceUtil.getString2("ID", this),mFyType);
                    //分配耳标
                    Call<ResultPublic> call = CallManager.getAPI().FarmAssignPack(postBean);
                    DialogUtil.showLoading(ChoiceBoxActivity.this);
                    call.enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            ResultPublic resultPublic = response.body();
                            if (resultPublic == null) {
                                DialogUtil.showBottomTip(ChoiceBoxActivity.this, response.message());
                                return;
                            }
                            if (!resultPublic.isIsError()) {
                                // The screen closes only when the user dismisses the dialog
                                // showing the server message; the operation is logged as soon as
                                // the dialog is shown.
                                DialogUtil.showConfirmDialog(ChoiceBoxActivity.this, resultPublic.getMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                                paramDialogInterface.dismiss();
                                                finish();
                                            }
                                        });
                                new OperationLogger(ChoiceBoxActivity.this)
                                        .addLog2("分配防疫耳标");
                            } else {

                                // Strips link markup from the server message before showing it,
                                // leaving the link text. Example: <a href="/assign/index">here</a>
                                // loses "<a href=", the path, the quotes, "</a>" and then ">",
                                // leaving "here". Any other quote or ">" in the message is removed
                                // as well.
                                String temp = resultPublic.getMessage();
                                temp = temp.replace("<a href=","");
                                temp = temp.replace("/assign/index","");
                                temp = temp.replace("\"","");
                                temp = temp.replace("</a>","");
                                temp = temp.replace(">","");
                                temp = temp.replace("<a href=\"/assign/index\">","");
                                DialogUtil.showBottomTip(ChoiceBoxActivity.this,temp);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(ChoiceBoxActivity.this, "请检查网络");
                        }
                    });
                }else{
                    // The account id and mResult come from this screen; every other value comes
                    // from stored preferences.
                    AssignPackPostBean postBean = new AssignPackPostBean(PreferenceUtil.getString2("时间", this),
                            trimStockIds,
                            mAccountId,
                            mResult,
                            PreferenceUtil.getString2("RrgionType", this),
                            PreferenceUtil.getString2("RegionCode", this),
                            PreferenceUtil.getString2("ParentId", this),
                            PreferenceUtil.getString2("ID", this),
                            PreferenceUtil.getString2("OuId",this));
                    //分配耳标
                    Call<ResultPublic> call = CallManager.getAPI().AssignPackPost(postBean);
                    DialogUtil.showLoading(ChoiceBoxActivity.this);
                    call.enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            ResultPublic resultPublic = response.body();
                            if (resultPublic == null) {
                                DialogUtil.showBottomTip(ChoiceBoxActivity.this, response.message());
                                return;
                            }
                            if (!resultPublic.isIsError()) {
                                DialogUtil.showConfirmDialog(ChoiceBoxActivity.this, resultPublic.getMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                                paramDialogInterface.dismiss();
                                                finish();
                                            }
                                        });
                                // Logged after the dialog is shown, whether or not the user then
                                // dismisses it.
                                new OperationLogger(ChoiceBoxActivity.this)
                                        .addLog2("分配耳标");


                            } else {
                                DialogUtil.showBottomTip(ChoiceBoxActivity.this, resultPublic.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(ChoiceBoxActivity.this, "请检查网络");
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Called through ChoiceBoxAdapter.OnChoiceChangeListener; it only moves the select-all
     * checkbox, and its listener does the recounting when the state changes.
     */
    @Override//联动
    public void onSelectionChanged(boolean isChecked) {

        mCheckedAll.setChecked(isChecked);
    }

    @Override
    public void refreshList() {
        int selectedCount = 0;
        for (int i = 0; i < mBoxes.size(); i++) {
            if (mBoxes.get(i).isChecked()) {
                selectedCount += Integer.parseInt(mBoxes.get(i).getNumber());
            }
        }
        mSelectedCount = selectedCount;
        Log.i("qwe", "updateNumber: " + mSelectedCount);
        int insuredQty = getIntent().getIntExtra("insuredqty", -1);
        int fenpei = getIntent().getIntExtra("fenpei", -1);
        mInfo.setText("当前保单承保数量" + insuredQty + "头,"
                + "已分配" + fenpei + "头,"
                + "待分配" + (insuredQty - fenpei) + "头,"
                + "已选择" + mSelectedCount + "头");
    }
}
