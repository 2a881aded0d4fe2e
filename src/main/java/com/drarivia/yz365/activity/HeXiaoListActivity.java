/*
 * Shows a list of scanned earmarks, each marked as cancellable or not, and sends the cancellable
 * ones to the server in one cancel request. Records arrive as Intent extras: the first comes from
 * the Intent that started the screen, and later ones from the scanning screen, which is started
 * with request code 11 and returns result code 22. The records list is shared with the adapter, so
 * each new entry is appended to it and the adapter is then told to refresh. Confirming joins the
 * cancellable earmarks with commas and shows any rejected ones first. It then posts the request
 * with the mobile number stored in preferences, and a progress dialog stays up until a callback
 * runs.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.WhhEarmarkCancelBean;
import com.drarivia.yz365.API.resultBean.ResultGetCheckEarmark;
import com.drarivia.yz365.API.resultBean.ResultWhhEarmarkCancel;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.HeXiaoAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.HeXiaoBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeXiaoListActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private Button continueButton;
    private HeXiaoAdapter adapter;
    /**
     * Progress dialog for the pending cancel request; showProgress replaces it with a new one on
     * each call, and hideLoading dismisses it only while it is showing.
     */
    private ProgressDialog progressDialog12;

    /**
     * Records passed to HeXiaoAdapter; addRecordFromIntent appends to this list and confirmCancel
     * reads it to build the request.
     */
    private List<HeXiaoBean> records = new ArrayList<>();

    @Override
    public void initView() {

        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        recyclerView = (RecyclerView) findView(R.id.recyclerView_hexiaolist);
        confirmButton = (Button) findView(R.id.btn_confirm_hexiao);
        continueButton = (Button) findView(R.id.btn_continue_hexiao);

    }

    /**
     * Runs after initView has found the views, so titleView and recyclerView are set here.
     */
    @Override
    public void initListener() {

        titleView.setText("耳标核销");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));

        adapter = new HeXiaoAdapter(this, records);
        recyclerView.setAdapter(adapter);

        // This must follow the adapter creation above, because addRecordFromIntent drops the
        // record while adapter is still null.
        addRecordFromIntent(getIntent());
    }

    @Override
    public void initData() {

        setOnClick(backView);
        setOnClick(confirmButton);
        setOnClick(continueButton);

    }


    @Override
    public void processOnclick(View view) {
        switch (view.getId()){

            case  R.id.btn_confirm_hexiao:
                confirmCancel();
                break;
            case  R.id.btn_continue_hexiao:
                // Scans another earmark. The "b" extra makes the scanning screen return its record
                // with setResult instead of opening a new list screen, and request code 11 lets
                // onActivityResult pick it up.
                Intent i=new Intent(HeXiaoListActivity.this, HeXiaoWuHaiHuaActivity.class);
                i.putExtra("b", "b");
                startActivityForResult(i, 11);
                break;
            case  R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(HeXiaoListActivity.this);
                finish();
                break;
            default:
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request 11 with result code 22 carries a record. Other returns, such
        // as leaving the scanner with back, leave the list as it is.
        if (requestCode == 11 & resultCode == 22) {
            addRecordFromIntent(data);
            // Entries are appended to records directly, so the adapter has to rebind; on a
            // duplicate nothing was added and the refresh changes nothing.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a HeXiaoBean from the scanner's extras. If 'state' is true, the row gets the label
     * 不能核销 and the server message; otherwise it takes farm and town from the 'bean' extra. For
     * example, if earmark A is scanned twice, the second call finds A in adapter.getEarmarks() and
     * shows a toast instead of adding a second row.
     */
    private void addRecordFromIntent(Intent intent) {
        ResultGetCheckEarmark.DataBean dataBean = (ResultGetCheckEarmark.DataBean) intent.getSerializableExtra("bean");

        String earmark = intent.getStringExtra("earmark");
        // Defaults to false when the extra is missing, so such an Intent is treated as cancellable
        // and needs the 'bean' extra to read farm and town from.
        boolean isError = intent.getBooleanExtra("state", false);

        String state = "能核销";
        String farm = null;
        String town = null;
        String message = null;
        if (isError) {
            state = "不能核销";
            message = intent.getStringExtra("message");
        } else {
            farm = dataBean.getFarm();
            town = dataBean.getTown();
        }

        // Before the adapter exists, the record is dropped without any notice.
        if (adapter != null) {
            if (!adapter.getEarmarks().contains(earmark)) {
                records.add(new HeXiaoBean(earmark, state, farm, town, message));
            } else {
                Toast.makeText(HeXiaoListActivity.this, earmark + " 已存在列表", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Splits records by state. Cancellable earmarks become a list like 'A,B' and rejected ones a
     * list like 'C:msg,D:msg'. If any earmark was rejected, that list is shown first, and the
     * cancellable ones are sent only after the user presses the dialog button. Otherwise they are
     * sent at once.
     */
    private void confirmCancel() {
        StringBuilder stringBuilderFail = new StringBuilder();
        StringBuilder stringBuilderSuccess = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            // The state must match the exact label set in addRecordFromIntent; any other label
            // counts as rejected.
            if (records.get(i).getState().equals("能核销")) {
                stringBuilderSuccess.append(records.get(i).getEarmark()).append(",");
            } else {
                stringBuilderFail.append(records.get(i).getEarmark()).append(":").append(records.get(i).getMessage()).append(",");
            }
        }
        // Removes the trailing comma. Example: A cancellable and B rejected with message m give
        // 'A,' and 'B:m,', which become 'A' and 'B:m'.
        if (stringBuilderFail.length() != 0) {
            stringBuilderFail.deleteCharAt(stringBuilderFail.length() - 1);
        }
        if (stringBuilderSuccess.length() != 0) {
            stringBuilderSuccess.deleteCharAt(stringBuilderSuccess.length() - 1);
        }
        if (stringBuilderFail.length() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
            TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
            tvMessage.setText(stringBuilderFail.toString());

            builder.setView(dialogView).setTitle("提示");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If every earmark was rejected, the success string is empty here, so
                    // cancelEarmarks sends nothing.
                    cancelEarmarks(stringBuilderSuccess.toString());
                }
            }).create().show();
        } else {
            cancelEarmarks(stringBuilderSuccess.toString());
        }
    }

    /**
     * Posts the joined earmark string together with the phone number stored in preferences; an
     * empty string sends no request. A progress dialog covers the wait, and each callback path
     * dismisses it before showing its own dialog.
     */
    private void cancelEarmarks(String earmarks) {
        if (!TextUtils.isEmpty(earmarks)) {
            String mobile = PreferenceUtil.getString2("手机号码", this);
            WhhEarmarkCancelBean whhEarmarkCancelBean = new WhhEarmarkCancelBean(mobile, earmarks);

            Call<ResultWhhEarmarkCancel> cancelCall = CallManager.getAPI().
                    WhhEarmarkCancel(whhEarmarkCancelBean);
            showProgress();

            cancelCall.enqueue(new Callback<ResultWhhEarmarkCancel>() {
                @Override
                public void onResponse(Call<ResultWhhEarmarkCancel> call, Response<ResultWhhEarmarkCancel> response) {
                    hideLoading();
                    ResultWhhEarmarkCancel result = response.body();
                    if (result == null) {
                        // A reply without a parsed body, such as an HTTP error response, goes
                        // through the same network-error dialog as a transport failure.
                        onFailure(call, new IllegalStateException("HTTP " + response.code()));
                        return;
                    }
                    // On success a confirmation dialog is shown and an operation log entry is
                    // written under the 耳标核销 label.
                    if (!result.isIsError()) {
                        //核销成功
                        AlertDialog.Builder builder = new AlertDialog.Builder(HeXiaoListActivity.this);
                        View dialogView = LayoutInflater.from(HeXiaoListActivity.this).inflate(R.layout.dialog_nopermission, null);
                        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
                        tvMessage.setText("核销成功!");

                        builder.setView(dialogView).setTitle("提示");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                        /** 增加日志操作 */
                        new OperationLogger(HeXiaoListActivity.this).record("耳标核销");

                    } else {
                        //核销失败
                        String message = buildErrorMessage(result.getData());
                        // The error dialog lists each earmark the server refused, with its
                        // message, one per line.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HeXiaoListActivity.this);
                        View dialogView = LayoutInflater.from(HeXiaoListActivity.this).inflate(R.layout.dialog_nopermission, null);
                        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
                        tvMessage.setText(message);

                        builder.setView(dialogView).setTitle("提示");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }

                @Override
                public void onFailure(Call<ResultWhhEarmarkCancel> call, Throwable t) {
                    hideLoading();
                    AlertDialog.Builder builder = new AlertDialog.Builder(HeXiaoListActivity.this);
                    View dialogView = LayoutInflater.from(HeXiaoListActivity.this).inflate(R.layout.dialog_nopermission, null);
                    TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
                    tvMessage.setText("请检查网络");

                    builder.setView(dialogView).setTitle("提示");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        }
    }

    @NonNull
    private String buildErrorMessage(List<ResultWhhEarmarkCancel.DataBean> errors) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < errors.size(); i++) {
            sb.append(errors.get(i).getEarmark()).append(":").append(errors.get(i).getMessage()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so every callback can call
     * it without checks.
     */
    @Override
    public void hideLoading() {
        if (progressDialog12 != null) {
            if (progressDialog12.isShowing()) {
                progressDialog12.dismiss();
            }
        }
    }

    /**
     * Creates a fresh dialog that cannot be cancelled by back or an outside touch, so the user
     * waits until a callback hides it.
     */
    public void showProgress() {
        progressDialog12 = new ProgressDialog(this);
        progressDialog12.setCancelable(false);
        progressDialog12.setCanceledOnTouchOutside(false);
        if (progressDialog12 != null) {
            if (!progressDialog12.isShowing()) {
                progressDialog12.setMessage("数据加载中....");
                progressDialog12.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hexiaolist;
    }
}
