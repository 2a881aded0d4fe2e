/*
 * Loads one on-site survey bill by the "id" intent extra and shows its fields and ear tags in
 * read-only text views. It fetches the bill asynchronously with Retrofit while a non-cancellable
 * progress dialog is shown. It then either fills the views or shows an error dialog with the
 * server message or a network hint. A button opens the QR code screen for the same bill, passing
 * on the caller's type extra.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetWHHCLDetail;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChaKanDetailActivity extends BaseActivity {
    private TextView backTv;
    private TextView titleTv;
    private TextView codeTv;
    private TextView name1Tv;
    private TextView name2Tv;
    private TextView phoneTv;
    private TextView typeTv;
    private TextView isInsTv;
    private TextView earmarksTv;
    private TextView numberTv;
    private Button qrcodeBtn;
    private ProgressDialog progressDialog6;

    @Override
    public void initView() {
        // The dialog cannot be dismissed by the user, so it stays until hideLoading runs in one of
        // the two call callbacks.
        progressDialog6 = new ProgressDialog(this);
        progressDialog6.setCanceledOnTouchOutside(false);
        progressDialog6.setCancelable(false);
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        codeTv = (TextView) findView(R.id.tv_chakandetail_code);
        name1Tv = (TextView) findView(R.id.tv_chakandetail_name1);
        name2Tv = (TextView) findView(R.id.tv_chakandetail_name2);
        phoneTv = (TextView) findView(R.id.tv_chakandetail_phone);
        typeTv = (TextView) findView(R.id.tv_chakandetail_type);
        isInsTv = (TextView) findView(R.id.tv_chakandetail_isIns);
        earmarksTv = (TextView) findView(R.id.tv_chakandetail_earmarks);
        numberTv = (TextView) findView(R.id.tv_chakandetail_number);
        qrcodeBtn = (Button) findView(R.id.btn_chakandetail_qrcode);
    }

    @Override
    public void initListener() {
        // The request runs from initListener, so the views looked up in initView must already be
        // set by then.
        String billId = getIntent().getStringExtra("id");
        Log.i("TAG", "billId: " + billId);
        titleTv.setText("现场查勘详情");
        // The first argument is read from preferences under the key "时间" and passed as it is.
        Call<ResultGetWHHCLDetail> call = CallManager.getAPI().GetWHHCLDetail(PreferenceUtil.getString2("时间", this), billId);
        showLoading("加载中...");
        call.enqueue(new Callback<ResultGetWHHCLDetail>() {
            @Override
            public void onResponse(Call<ResultGetWHHCLDetail> call, Response<ResultGetWHHCLDetail> response) {
                hideLoading();
                ResultGetWHHCLDetail r = response.body();
                // A null body is treated like a network failure. The server's own error is shown
                // only when a body arrives with its error flag set.
                if (r == null) {
                    showErrorDialog("请检查网络");
                } else if (!r.isIsError()){
                    showDetail(r.getData());
                }else {
                    showErrorDialog(r.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultGetWHHCLDetail> call, Throwable t) {
                hideLoading();
                showErrorDialog("请检查网络");
            }
        });
    }

    private void showDetail(ResultGetWHHCLDetail.DataBean data) {
        // Fills the views straight from the bill. No field is checked before it is written.
        ResultGetWHHCLDetail.DataBean.BillBean bill = data.getBill();
        codeTv.setText(bill.getBillCode());
        name1Tv.setText(bill.getFarmName());
        name2Tv.setText(bill.getLinkMan());
        phoneTv.setText(bill.getTelePhone());
        typeTv.setText(bill.getAnimal());
        isInsTv.setText(bill.getIsIns());
        List<String> earmarks = data.getEarmarks();
        StringBuilder earmarkString = new StringBuilder();
        // Each tag is followed by a newline, and the final newline is removed. For example, ["A1",
        // "B2"] becomes "A1\nB2". An empty list leaves the text empty.
        if (earmarks.size() != 0) {
            for (int i = 0; i < earmarks.size(); i++) {
                String tag = earmarks.get(i);
                earmarkString.append(tag).append("\n");
            }
            earmarkString.deleteCharAt(earmarkString.length() - 1);
        }
        earmarksTv.setText(earmarkString.toString());
        // The count is the number of ear tags. Two tags show "2", and none shows "0".
        numberTv.setText(String.valueOf(data.getEarmarks().size()));
    }


    @Override
    public void initData() {
        setOnClick(backTv);
        setOnClick(qrcodeBtn);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_chakandetail_qrcode:
                // ID carries the same bill id used for the detail request, and item is fixed at 1.
                Intent intent_qrcode = new Intent(this, ShowQRCodeActivity.class);
                intent_qrcode.putExtra("ID", getIntent().getStringExtra("id"));
                intent_qrcode.putExtra("item", 1);
                // The type extra is forwarded as it is, with -1 when the caller gave none.
                intent_qrcode.putExtra("type", getIntent().getIntExtra("type", -1));
                startActivity(intent_qrcode);
                break;
        }
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView msgTv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgTv.setText(msg);
        builder.setView(view).setTitle("提示");
        // The positive button does nothing else, so tapping it only closes the dialog, which also
        // cannot be closed by touching outside.
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }



    @Override
    public void showLoading(String message) {
        // The guards keep repeated calls from re-showing an open dialog or dismissing a closed
        // one.
        if (progressDialog6 != null && !progressDialog6.isShowing()) {
            progressDialog6.setMessage(message);
            progressDialog6.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog6 != null && progressDialog6.isShowing()) {
            progressDialog6.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chakan_detail;
    }

}
