/*
 * Final screen of the loss-and-retag flow. It shows the earmarks already reported as lost, taken
 * from the "list" extra, in mList1, and the replacement earmarks in mList2. The replacement list
 * starts with the "earmark" extra and grows through ScanNewEarmarkActivity results. On commit it
 * compares the two counts, asks for confirmation if they differ, and then posts both lists as
 * comma-joined strings with the policy and user IDs in a BaoSunBuBiaoBean. A successful reply logs
 * the operation and, once confirmed, moves to BuBiaoRecordActivity.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.BaoSunBuBiaoBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsByEarmark;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报损补标：补标耳标列表及提交
 */
public class BuBiaoListActivity extends BaseActivity {
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.btn_again_bubiaolist)
    Button mAgain;
    @Bind(R.id.btn_commit_bubiaolist)
    Button nCommit;
    @Bind(R.id.tv_name_bubiaolist)
    TextView mName;
    @Bind(R.id.tv_number_bubiaolist)
    TextView mNumber;
    @Bind(R.id.tv_info_bubiaolist)
    TextView mInfo;
    @Bind(R.id.lv_list1_bubiaolist)
    ListView mList1;
    @Bind(R.id.lv_list2_bubiaolist)
    ListView mList2;

    private ResultGetInsByEarmark earmarkResult = null;
    /**
     * Assigned from the intent in showReportedList. It is read again in processOnclick and submit,
     * so it must be set before any click.
     */
    private ArrayList<String> reportedEarmarks; //已报损的耳标
    /**
     * Backing list of sAdapter. Changes must be followed by notifyDataSetChanged for mList2 to
     * show them.
     */
    private List<String> newEarmarks = new ArrayList<>();       //新加的耳标
    private ArrayAdapter<String> sAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bubiaolist;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Runs first so that mList1 and the count text are filled before the policy details.
        showReportedList();
        /*
         * 将接收到的数据展示出来
         */
        earmarkResult = (ResultGetInsByEarmark) getIntent().getSerializableExtra("data");
        String earmark = getIntent().getStringExtra("earmark");
        if (earmarkResult != null) {
            String name = earmarkResult.getData().getINSUREDNAME();
            mName.setText(name);
            int number = (int) earmarkResult.getData().getINSUREDQTY();
            mNumber.setText(String.valueOf(number));
        }
        // The adapter is created on newEarmarks before the first earmark is added. Because it
        // wraps the same list, that earmark is still shown once the adapter is attached.
        sAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, newEarmarks);
        newEarmarks.add(earmark);
        mList2.setAdapter(sAdapter);
    }

    /**
     * 展示已经报损的耳标
     */
    private void showReportedList() {
        //展示报损后的耳标
        reportedEarmarks = getIntent().getStringArrayListExtra("list");
        // The "list" extra must be present, because its size is read right after. Its count is the
        // loss count shown and compared at commit.
        ArrayAdapter<String> fAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, reportedEarmarks);
        mList1.setAdapter(fAdapter);
        mInfo.setText("本次报损数量为" + reportedEarmarks.size() + "枚,报损耳标号为:");
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mAgain);
        setOnClick(nCommit);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_again_bubiaolist:
                Intent again = new Intent(this, ScanNewEarmarkActivity.class);
                again.putExtra("isFirst", 1);
                // Same request code as the handler in onActivityResult. "isFirst" set to 1 asks
                // for a returned earmark.
                startActivityForResult(again, 0x5d);
                break;
            case R.id.btn_commit_bubiaolist:
                // Equal counts submit at once. With, for example, 3 reported and 2 new earmarks, a
                // confirm dialog shows "报损数量是3,补标数量是2" and submits only on the positive button.
                if (reportedEarmarks.size() == newEarmarks.size()) {
                    submit();
                } else {
                    DialogUtil.showConfirmDialog(this, "报损数量是" + reportedEarmarks.size() + ",补标数量是" + newEarmarks.size() + ",数量不一致,您确定要提交?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    submit();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }


    /**
     * 提交结果
     */
    private void submit() {

        String unionID;
        // The co-owner ID is taken from the first union user when one exists, otherwise it is
        // empty. Here the choice depends only on list size, not on the insured-user type.
        List<ResultGetInsByEarmark.DataBean.UnionUserBean> unionUser = earmarkResult.getData().getUnionUser();
        unionID = unionUser.size() == 0 ? "" : unionUser.get(0).getId();

        StringBuilder oldEarmarkBuilder = new StringBuilder();

        // Each earmark is appended with a comma, and the comma is removed on the last pass.
        // ["A","B"] gives "A,B", and an empty list gives "".
        for (int i = 0; i < reportedEarmarks.size(); i++) {
            oldEarmarkBuilder.append(reportedEarmarks.get(i));
            oldEarmarkBuilder.append(",");
            if (i == reportedEarmarks.size() - 1) {
                oldEarmarkBuilder.deleteCharAt(oldEarmarkBuilder.length() - 1);
            }
        }
        StringBuilder newEarmarkBuilder = new StringBuilder();
        for (int i = 0; i < newEarmarks.size(); i++) {
            newEarmarkBuilder.append(newEarmarks.get(i));
            newEarmarkBuilder.append(",");
            if (i == newEarmarks.size() - 1) {
                newEarmarkBuilder.deleteCharAt(newEarmarkBuilder.length() - 1);
            }
        }
        // The user values come from the "时间", "ID" and "OuId" preference keys. The policy ID comes
        // from earmarkResult, so earmarkResult must not be null here.
        BaoSunBuBiaoBean bgPost = new BaoSunBuBiaoBean(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("ID", this),
                PreferenceUtil.getString2("OuId", this),
                earmarkResult.getData().getID(),
                unionID,
                oldEarmarkBuilder.toString(),
                newEarmarkBuilder.toString(),
                "1");
        Log.i("TAG", "processOnclick: " + bgPost.toString());
        Call<ResultPublic> baoSunBuBiao = CallManager.getAPI().BaoSunBuBiao(bgPost);
        DialogUtil.showLoading(this);
        baoSunBuBiao.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // The dialog is closed first on every response, so every outcome below ends the
                // loading state.
                DialogUtil.dismissProgress();
                ResultPublic body = response.body();
                if (body == null) {
                    DialogUtil.showBottomTip(BuBiaoListActivity.this, "报损补标失败");
                    return;
                }
                if (!body.isIsError()) {
                    DialogUtil.showConfirmDialog(BuBiaoListActivity.this, body.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only after the user confirms the success message does the screen
                            // open the record list and finish.
                            startActivity(new Intent(BuBiaoListActivity.this, BuBiaoRecordActivity.class));
                            BuBiaoListActivity.this.finish();
                        }
                    });
                    // The operation is logged as soon as success is received, without waiting for
                    // the dialog to be confirmed.
                    new OperationLogger(BuBiaoListActivity.this).log("报损补标");
                } else {
                    DialogUtil.showBottomTip(BuBiaoListActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BuBiaoListActivity.this, "报损补标失败,请检查网络");
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 0x5d with result code 0x5e adds an earmark. A duplicate is refused with a
        // warning and not listed again.
        if (requestCode == 0x5d && resultCode == 0x5e) {
            String earmark = data.getStringExtra("earmark");
            if (!newEarmarks.contains(earmark)) {
                newEarmarks.add(earmark);
                sAdapter.notifyDataSetChanged();
            } else {
                DialogUtil.showWarningDialog(this, "你已经添加该耳标");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated ViewBinder once the base onCreate has run.
        ButterKnife.bind(this);
    }

}
