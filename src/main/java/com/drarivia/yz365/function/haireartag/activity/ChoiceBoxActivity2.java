/*
 * Shows a list of stock packages and assigns the ones the user checks to an account. initListener
 * reads the intent extras, attaches the adapter and calls loadStock, whose response fills
 * choiceBoxBeans with one row per stock entry. The select-all box and the adapter callbacks
 * recompute the total heads selected and rewrite the summary line. The OK button maps each checked
 * row back to stockData by index, posts the joined stock ids, and finishes on confirmation.
 * choiceBoxBeans and stockData must stay in the same order for that index lookup to pick the right
 * stock.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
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
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.function.YuBaoDan.adapter.ChoiceBoxAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:按耳标分配
 */
public class ChoiceBoxActivity2 extends BaseActivity implements ChoiceBoxAdapter.OnChoiceChangeListener {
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
    private ChoiceBoxAdapter adapter;
    private List<ChoiceBoxBean> choiceBoxBeans = new ArrayList<>();
    /**
     * Stays null until a successful stock response arrives; OK cannot reach it before then,
     * because choiceBoxBeans is still empty.
     */
    private List<ResultGetStock.DataBean> stockData;
    private String accountId;
    private String stockResult;
    private String insuredName;
    /**
     * Sum of the head counts of the checked rows, not the number of checked rows.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void initListener() {
        mTitle.setText("耳标分配-" + "按耳标分配");
        insuredName = getIntent().getStringExtra("insuredname");
        stockResult = getIntent().getStringExtra("result");
        // The adapter shares choiceBoxBeans, so later changes to the list show up after
        // notifyDataSetChanged.
        adapter = new ChoiceBoxAdapter(ChoiceBoxActivity2.this, choiceBoxBeans);
        mListView.setAdapter(adapter);
        accountId = getIntent().getStringExtra("AccountID");
        // Missing extras fall back to -1, so with neither present the remaining count shows as -1
        // - -1 = 0.
        int insuredqty = getIntent().getIntExtra("insuredqty", -1);//已承保数量
        int fenpei = getIntent().getIntExtra("fenpei", -1);//已分配数量
        // Example: insuredqty 100 and fenpei 30 give 70 remaining, with 0 selected at start.
        mInfo.setText("当前保单承保数量"+insuredqty + "头,已分配"+fenpei+"头,待分配"+(insuredqty-fenpei)+"头,已选择"+selectedCount+"头");
        loadStock();
    }

    /**
     * 获取库存
     */
    private void loadStock() {
        // The request takes the stored time and OuId preferences, the fixed "2", and the result
        // extra passed in the intent.
        Call<ResultGetStock> resultGetStockCall = CallManager.getAPI().GetStock(PreferenceUtil.getString2("时间",
                ChoiceBoxActivity2.this), "2", PreferenceUtil.getString2("OuId", ChoiceBoxActivity2.this), stockResult);
        // The loading dialog opens before the call is queued, and both callbacks close it.
        DialogUtil.showLoading(ChoiceBoxActivity2.this);
        resultGetStockCall.enqueue(new Callback<ResultGetStock>() {
            @Override
            public void onResponse(Call<ResultGetStock> call, Response<ResultGetStock> response) {
                DialogUtil.dismissProgress();
                handleStockResponse(response);
            }

            @Override
            public void onFailure(Call<ResultGetStock> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChoiceBoxActivity2.this, "请检查网络");
            }
        });
    }

    private void handleStockResponse(Response<ResultGetStock> response) {
        ResultGetStock body = response.body();
        // A null body covers responses without a parsed payload; the HTTP status message is shown
        // instead.
        if (body == null) {
            DialogUtil.showBottomTip(ChoiceBoxActivity2.this, response.message());
            return;
        }
        if (!body.isIsError()) {
            stockData = body.getData();
            for (int i = 0; i<stockData.size(); i++){
                // The quantity is truncated to int and stored as text that the counting code
                // parses back; each row starts unchecked. Rows are appended in stockData order,
                // which the OK handler relies on.
                ChoiceBoxBean choiceBoxBean = new ChoiceBoxBean(stockData.get(i).getPACKAGECODE(),String.valueOf((int)stockData.get(i).getEARMARKQTY()),false);
                choiceBoxBeans.add(choiceBoxBean);
            }
            adapter.notifyDataSetChanged();
        }else{
            DialogUtil.showBottomTip(ChoiceBoxActivity2.this, body.getMessage());
        }
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mOK);
        // Checking or unchecking the select-all box applies that state to every row and then
        // recounts from the rows themselves.
        mCheckedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i<choiceBoxBeans.size(); i++){
                    choiceBoxBeans.get(i).setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
                // Example: rows holding "5" and "12" that are both checked give selectedCount 17.
                selectedCount = 0;
                for (int i = 0; i < choiceBoxBeans.size(); i++) {
                    if (choiceBoxBeans.get(i).isChecked()) {
                        selectedCount += Integer.parseInt(choiceBoxBeans.get(i).getNumber());
                    }
                }
                Log.i("qwe", "updateNumber: " + selectedCount);
                // The extras are read again from the intent on each change, so the first three
                // numbers match those shown at start.
                int insuredqty = getIntent().getIntExtra("insuredqty", -1);//已承保数量
                int fenpei = getIntent().getIntExtra("fenpei", -1);//已分配数量
                mInfo.setText("当前保单承保数量"+insuredqty + "头,已分配"+fenpei+"头,待分配"+(insuredqty-fenpei)+"头,已选择"+selectedCount+"头");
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
                // Builds a comma-terminated list of stock ids, for example "7,12," for two checked
                // rows.
                String chooseIds = "";
                for (int i = 0; i < choiceBoxBeans.size(); i++) {
                    if (choiceBoxBeans.get(i).isChecked()) {
                        // Index i points into stockData because each bean was created from the
                        // stockData entry at the same position.
                        chooseIds += (int)stockData.get(i).getSTOCKID() + ",";
                    }
                }
                // nothing selected: no trailing comma to strip and nothing to assign
                if (chooseIds.isEmpty()) {
                    break;
                }
                // Drops the trailing comma, turning "7,12," into "7,12".
                String substring = chooseIds.substring(0, chooseIds.length() - 1);
                // The request carries the joined ids, the account from the intent, the result
                // extra, and several stored session preferences.
                AssignPackPostBean assignPackPostBean = new
                        AssignPackPostBean(PreferenceUtil.getString2("时间",
                        ChoiceBoxActivity2.this), substring, accountId, stockResult,
                        PreferenceUtil.getString2("RrgionType", ChoiceBoxActivity2.this),
                        PreferenceUtil.getString2("RegionCode", ChoiceBoxActivity2.this),
                        PreferenceUtil.getString2("ParentId", ChoiceBoxActivity2.this),
                        PreferenceUtil.getString2("ID", ChoiceBoxActivity2.this),
                        PreferenceUtil.getString2("OuId", ChoiceBoxActivity2.this));
                Call<ResultPublic> resultPublicCall = CallManager.getAPI().AssignPackPost(assignPackPostBean);
                DialogUtil.showLoading(ChoiceBoxActivity2.this);
                resultPublicCall.enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                        DialogUtil.dismissProgress();
                        ResultPublic body = response.body();
                        if (body == null) {
                            DialogUtil.showBottomTip(ChoiceBoxActivity2.this, response.message());
                            return;
                        }
                        if (!body.isIsError()) {
                            // On success the screen closes only when the user confirms the dialog.
                            DialogUtil.showConfirmDialog(ChoiceBoxActivity2.this, body.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ChoiceBoxActivity2.this.finish();
                                }
                            });
                            // The log call runs as soon as the dialog is shown, before the user
                            // confirms it.
                            new OperationLogger(ChoiceBoxActivity2.this).log("分配耳标");
                        }else{
                            DialogUtil.showBottomTip(ChoiceBoxActivity2.this, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ChoiceBoxActivity2.this, "请检查网络");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectionChanged(boolean isChecked) {
        mCheckedAll.setChecked(isChecked);
    }

    @Override
    public void refreshList() {
        selectedCount = 0;
        for (int i = 0; i < choiceBoxBeans.size(); i++) {
            if (choiceBoxBeans.get(i).isChecked()) {
                selectedCount += Integer.parseInt(choiceBoxBeans.get(i).getNumber());
            }
        }
        Log.i("qwe", "updateNumber: " + selectedCount);
        int insuredqty = getIntent().getIntExtra("insuredqty", -1);//已承保数量
        int fenpei = getIntent().getIntExtra("fenpei", -1);//已分配数量
        // This is the same summary text as in initListener and the select-all listener, so a
        // format change must be made in all three places.
        mInfo.setText("当前保单承保数量"+insuredqty + "头,已分配"+fenpei+"头,待分配"+(insuredqty-fenpei)+"头,已选择"+selectedCount+"头");
    }
}
