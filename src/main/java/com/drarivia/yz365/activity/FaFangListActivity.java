/*
 * Shows the earmarks collected so far, passed in as one comma-separated string, together with the
 * batch code. The user picks an issuing organisation from a list loaded from the server, then
 * submits the issue. Submission is refused until an organisation is chosen and the list is
 * non-empty. "Continue" hands the earmarks and batch code back to one of two entry screens, chosen
 * by a stored mode flag, and closes this screen. Both network calls share one progress dialog,
 * which is shown before each request and dismissed in every callback.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.GiveBean;
import com.drarivia.yz365.API.resultBean.ResultGetTownOU;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.QianShowListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.RukuItemBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *发放列表
 */
public class FaFangListActivity extends BaseActivity {
    private TextView titleTv;
    private TextView subtitleTv;
    private Button continueBtn;
    private RecyclerView recyclerView;
    private Button confirmBtn;
    private QianShowListAdapter adapter;
    private String batchCode;   //发放批次码
    private Button chooseBtn;//选择发放机构
    /**
     * Zero means no organisation has been chosen yet; the confirm button checks for it. It is set
     * only when an item in the chooser is tapped.
     */
    private int ouId = 0;     //发放机构id
    /**
     * Filled by loadOuList in the same order as the names shown in the chooser, so the chooser's
     * position can index straight into it.
     */
    private List<ResultGetTownOU.DataBean> ouList;    //发放机构
    /**
     * Replaced with a new dialog on every showProgress call, so hideLoading only dismisses the one
     * created last.
     */
    private ProgressDialog progressDialog10;//等待对话框

    /**
     * param1 is the comma-separated earmark string and param2 the batch code, both read back in
     * initListener.
     */
    public static void start(Context context, String param1, String param2) {
        Intent intent = new Intent(context, FaFangListActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        titleTv = ((TextView) findView(R.id.get_back_tv));
        subtitleTv = ((TextView) findView(R.id.suchdeaths_tv));

        recyclerView = ((RecyclerView) findView(R.id.recyclerView_fafanglist));
        continueBtn = ((Button) findView(R.id.btn_continue_fafanglist));
        confirmBtn = ((Button) findView(R.id.btn_confirm_fafanglist));
        chooseBtn = ((Button) findView(R.id.btn_choose_fafanglist));
    }

    @Override
    public void initListener() {
        subtitleTv.setText("发放列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
        String param1 = getIntent().getStringExtra("param1");   //耳标
        batchCode = getIntent().getStringExtra("param2");     //批次码
        // param1 must be present. Splitting "A,B" gives two rows, each built as
        // RukuItemBean(earmark, null, 1). An empty string gives one empty row, because splitting
        // "" returns a single empty element.
        String[] earmarks = param1.split(",");
        List<String> earmarkList = new ArrayList<>();
        Collections.addAll(earmarkList, earmarks);
        List<RukuItemBean> list = new ArrayList<>();
        for (int i = 0; i < earmarkList.size(); i++) {
            RukuItemBean bean = new RukuItemBean(earmarkList.get(i), null,1);
            list.add(bean);
        }
        adapter = new QianShowListAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setOnClick(titleTv);
        setOnClick(continueBtn);
        setOnClick(confirmBtn);
        setOnClick(chooseBtn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fafanglist;
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_fafanglist://选择发放机构
                loadOuList();//加载发放机构列表
                break;
            case R.id.btn_confirm_fafanglist://确认发放
                // Emptiness is judged from the adapter's current earmark string, not from the list
                // first passed in, so the adapter's contents decide what gets submitted.
                if (!TextUtils.isEmpty(adapter.getEarMarks())) {
                    if (ouId == 0) {
                        Toast.makeText(this, "请选择发放机构", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    submitData();
                } else {
                    Toast.makeText(this, "数据为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_continue_fafanglist://继续录入
                // A stored value of "1" opens the single-earmark entry screen; any other value
                // opens the box entry screen. Both receive the current earmarks and batch code.
                if (PreferenceUtil.getString2("CODE_MODE_FAFANG", this).equals("1")) {
                    EarmarkFaFangActivity.launch(this, adapter.getEarMarks(), batchCode);
                } else {
                    EarmarkFaFangBoxActivity.start(this, adapter.getEarMarks(), batchCode);
                }
                // The earmarks travel on to the entry screen, so this screen can close without
                // losing them.
                finish();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }

    }

    /**
     * Builds the request from the "时间" and "ID" preference values, the batch code, the adapter's
     * earmarks and the chosen organisation id, which is sent as a string.
     */
    private void submitData() {
        //数据提交
        GiveBean bean = new GiveBean(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("ID", this),
                batchCode, adapter.getEarMarks(),String.valueOf(ouId));
        Log.i("TAG", "SubmitData: "+bean.toString());

        Call<ResultPublic> call = CallManager.getAPI().give(bean);
        showProgress();
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic rp = response.body();
                // An empty body is treated as a network problem, just like onFailure.
                if (rp == null) { Toast.makeText(FaFangListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show(); return; }
                if (!rp.isIsError()) {
                    // On success the dialog's OK button closes this screen, and the action is
                    // recorded under "耳标发放".
                    showResultDialog(rp.getMessage());
                    new OperationLogger(FaFangListActivity.this).log("耳标发放");
                } else {
                    Toast.makeText(FaFangListActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                hideLoading();
                Toast.makeText(FaFangListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 弹出结果对话框
     */
    private void showResultDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the message text view of the inflated layout is used; it shows the server's
        // message.
        View connView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tvMsg = ((TextView) connView.findViewById(R.id.tv_dialog_nopermisson_msg));
        tvMsg.setText(message);
        builder.setView(connView).setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishing here returns the user to whichever screen started this one.
                FaFangListActivity.this.finish();
            }
        })
                .create()
                .show();
    }

    /**
     * 加载发放机构列表
     */
    private void loadOuList() {
        // Sends the same two preference values as submitData. Each tap on the choose button
        // fetches the list again and replaces ouList.
        Call<ResultGetTownOU> call = CallManager.getAPI().GetTownOU(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this));
        showProgress();
        call.enqueue(new Callback<ResultGetTownOU>() {
            @Override
            public void onResponse(Call<ResultGetTownOU> call, Response<ResultGetTownOU> response) {
                hideLoading();
                ResultGetTownOU rp = response.body();
                if (rp == null) { Toast.makeText(FaFangListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show(); return; }
                if (!rp.isIsError()) {
                    ouList = rp.getData();
                    // The names array follows ouList's order. Tapping item 1, for example, takes
                    // its id from ouList.get(1).
                    String[] ouNames = new String[ouList.size()];
                    for (int i = 0; i < ouList.size(); i++) {
                        ouNames[i] = ouList.get(i).getOUNAME();
                    }
                    showOuChooser(ouNames);
                } else {
                    Toast.makeText(FaFangListActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultGetTownOU> call, Throwable t) {
                hideLoading();
                Toast.makeText(FaFangListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 弹出选择发放机构对话框
     */
    private void showOuChooser(final String[] ouNames) {
        new AlertDialog.Builder(this)
                .setItems(ouNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String organization = ouNames[which];
                        chooseBtn.setText(organization);
                        // The id is narrowed to int before being stored; a nonzero id also unlocks
                        // the confirm button.
                        ouId = (int) ouList.get(which).getID();
                        Log.i("TAG", "onClick: " + organization+"   GiveOUID:"+ouId);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    //弹出加载动画
    public void showProgress() {
        // A fresh dialog is made on every call, so the isShowing check below always passes. A
        // second call before hideLoading leaves the earlier dialog open with no reference to it.
        progressDialog10 = new ProgressDialog(this);
        progressDialog10.setCancelable(false);
        progressDialog10.setCanceledOnTouchOutside(false);
        if (progressDialog10 != null && !progressDialog10.isShowing()) {
            progressDialog10.setMessage("数据加载中....");
            progressDialog10.show();
        }
    }

    //取消动画
    @Override
    public void hideLoading() {
        // The null check covers hideLoading running before any request has been started.
        if (progressDialog10 != null && progressDialog10.isShowing()) {
            progressDialog10.dismiss();
        }
    }
}
