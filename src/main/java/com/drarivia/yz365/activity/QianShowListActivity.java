/*
 * Lists ear marks passed in as one comma-separated string, lets the user check them with the
 * server, and then submits them as a sign-in for one batch. start() puts the marks and the batch
 * number into the "param1" and "param2" extras. initListener splits the marks into RukuItemBean
 * rows for QianShowListAdapter. Check and confirm both read the current marks from the adapter,
 * and confirm only submits once a check response has set the verified flag. A check response
 * updates each row's state and refreshes the list. A successful submit logs the operation and
 * shows a dialog whose button closes the screen.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.drarivia.yz365.API.paramsBean.SignBean;
import com.drarivia.yz365.API.paramsBean.SignVerifyBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSignVerify;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.QianShowListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.RukuItemBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QianShowListActivity extends BaseActivity {
    private RecyclerView listView;
    /**
     * Handed to the adapter in initListener. verify changes these beans in place and then calls
     * notifyDataSetChanged so the rows are redrawn.
     */
    private List<RukuItemBean> items = new ArrayList<>();
    private QianShowListAdapter adapter;
    private TextView backView;
    private TextView titleView;
    private Button continueButton;
    private Button confirmButton;
    private Button checkButton;
    /**
     * Taken from the "param2" extra. It is sent with both the check and the sign request, and is
     * passed on when the user continues scanning.
     */
    private String batchNo;
    /**
     * Replaced by a new dialog on each showProgress call, so hideLoading dismisses the one shown
     * most recently.
     */
    private ProgressDialog progressDialog18;

    /**
     * Guards the confirm button. It is set only in the check callback and nothing in this class
     * resets it.
     */
    private boolean verified = false;

    @Override
    public void initView() {
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        listView = (RecyclerView) findView(R.id.recyclerView_qianshowlist);
        continueButton = (Button) findView(R.id.btn_continue_qianshoulist);
        confirmButton = (Button) findView(R.id.btn_confirm_qianshoulist);
        checkButton = (Button) findView(R.id.btn_heyan_qianshoulist);

    }

    @Override
    public void initListener() {
        titleView.setText("入库列表");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(10));

        // The extra must be present, because split is called on it directly.
        String earmarksStr = getIntent().getStringExtra("param1");

        batchNo = getIntent().getStringExtra("param2");
        // For example, "A,B" yields two rows, "A" and "B". An empty string yields one row with an
        // empty mark. "," yields no rows, because split drops trailing empty strings.
        String[] earmarks = earmarksStr.split(",");
        List<String> font_earmarks = null;
        if (earmarks.length != 0) {
            font_earmarks = new ArrayList<>();
            Collections.addAll(font_earmarks, earmarks);
            for (int i = 0; i < font_earmarks.size(); i++) {
                // Each row starts with null info and check state 1. A check response later changes
                // it to 2 or 3.
                items.add(new RukuItemBean(font_earmarks.get(i), null, 1));
            }
        }
        adapter = new QianShowListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(continueButton);
        setOnClick(confirmButton);
        setOnClick(checkButton);

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_confirm_qianshoulist:
                // The marks come from the adapter rather than from the original extra, so whatever
                // the adapter currently holds is what gets submitted.
                String earmarks2 = adapter.getEarMarks();

                if (!TextUtils.isEmpty(earmarks2)) {
                    // Submitting needs an earlier check response with a body. Without one, the
                    // user only gets a toast.
                    if (verified) {
                        submitSign(earmarks2);
                    } else {
                        Toast.makeText(QianShowListActivity.this, "请先核验", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(QianShowListActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_heyan_qianshoulist:
                // Checking is skipped, with a toast, when the adapter gives an empty marks string.
                String earmarks = adapter.getEarMarks();
                if (!TextUtils.isEmpty(earmarks)) {
                    verify(earmarks);
                } else {
                    Toast.makeText(QianShowListActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_continue_qianshoulist:
                // A stored value of "1" opens EarmarkQianShouActivity, and any other value opens
                // EarmarkQianShouBoxActivity. Both get the adapter's current marks and the batch
                // number, and this screen finishes so the scanner replaces it.
                if (PreferenceUtil.getString2("CODE_MODE_RUKU", this).equals("1")) {
                    EarmarkQianShouActivity.start(this, adapter.getEarMarks(), batchNo);
                } else {
                    EarmarkQianShouBoxActivity.start(this, adapter.getEarMarks(), batchNo);
                }
                finish();
                break;
        }
    }

    private void verify(String earMarks) {

        // The request carries the preference values stored under "时间" and "ID", the batch number
        // and the adapter's marks string. submitSign builds its request from the same four values.
        SignVerifyBean signVerifyBean = new SignVerifyBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), batchNo, earMarks);


        final Call<ResultSignVerify> call = CallManager.getAPI().SignVerify(signVerifyBean);
        // The progress dialog is shown before the request is queued, and each callback hides it
        // first. On Android, Retrofit runs these callbacks on the main thread, so they can touch
        // views directly.
        showProgress();
        call.enqueue(new Callback<ResultSignVerify>() {
            @Override
            public void onResponse(Call<ResultSignVerify> call, Response<ResultSignVerify> response) {
                hideLoading();
                ResultSignVerify rsv = response.body();
                // Retrofit gives a null body for a non-success HTTP status or an empty body. That
                // case gets the same toast as onFailure and leaves verified unchanged.
                if (rsv == null) {
                    Toast.makeText(QianShowListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This runs on any response that has a body, before the body is examined.
                verified = true;

                // once checked, the confirm button gets the active rounded background
                int dp2px = CoordinateUtils.dp2px(QianShowListActivity.this, 15.0F);
                int color = Color.parseColor("#279BF7");
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(color);
                drawable.setCornerRadius(dp2px);
                confirmButton.setBackgroundDrawable(drawable);
                // When the server reports no error, every row moves to state 2.
                if (!rsv.isIsError()) {
                    Toast.makeText(QianShowListActivity.this, "核验通过", Toast.LENGTH_SHORT).show();
                    for (int j = 0; j < items.size(); j++) {
                        items.get(j).setIsHeYan(2);
                    }
                } else {
                    // items reported by the server are marked as rejected with its message
                    List<ResultSignVerify.DataBean> data = rsv.getData();
                    // Every row is first set to 2. Any row whose mark equals an entry's
                    // signContent is then set to 3 with that entry's verifyInfo. For example,
                    // marks A,B,C with data [B] leave A and C at 2 and put B at 3. If several
                    // entries match one mark, the last one's info is kept.
                    for (int i = 0; i < items.size(); i++) {
                        RukuItemBean itemBean = items.get(i);
                        itemBean.setIsHeYan(2);
                        for (int j = 0; j < data.size(); j++) {
                            if (itemBean.getEarMark().equals(data.get(j).getSignContent())) {
                                itemBean.setInfo(data.get(j).getVerifyInfo());
                                itemBean.setIsHeYan(3);
                            }
                        }
                    }
                }
                // One full refresh after all rows are updated, since any number of rows may have
                // changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResultSignVerify> call, Throwable t) {
                hideLoading();
                Toast.makeText(QianShowListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void submitSign(String earMarks) {
        SignBean signBean = new SignBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), batchNo, earMarks);
        // Logs the request bean to logcat under the tag "TAG" before sending it.
        Log.i("TAG", "signBean: " + signBean.toString());

        final Call<ResultPublic> call = CallManager.getAPI().sign(signBean);
        showProgress();
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic rp = response.body();
                if (rp == null) {
                    Toast.makeText(QianShowListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the server message goes into a dialog and the action is logged. The
                // screen closes only when the dialog's button is pressed. On error, the server
                // message is shown as a toast and the screen stays open.
                if (!rp.isIsError()) {

                    showResultDialog(rp.getMessage());
                    new OperationLogger(QianShowListActivity.this).log("耳标入库");
                } else {
                    Toast.makeText(QianShowListActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                hideLoading();
                Toast.makeText(QianShowListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showResultDialog(String msg) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        // Inflates the dialog_nopermission layout only to show the server message in its text
        // view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView viewById = (TextView) inflate.findViewById(R.id.tv_dialog_nopermisson_msg);
        viewById.setText(msg);
        build.setView(inflate).setTitle("提示");
        // The positive button dismisses the dialog and then finishes this activity, which ends the
        // sign-in flow.
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }


    /**
     * Makes a new dialog on every call and sets it so it cannot be cancelled by back or by tapping
     * outside. This keeps it on screen until a callback hides it.
     */
    public void showProgress() {
        progressDialog18 = new ProgressDialog(this);
        progressDialog18.setCancelable(false);
        progressDialog18.setCanceledOnTouchOutside(false);
        if (progressDialog18 != null && !progressDialog18.isShowing()) {
            progressDialog18.setMessage("数据加载中....");
            progressDialog18.show();
        }
    }


    /**
     * Does nothing if no dialog has been created yet or the current one is already hidden.
     */
    @Override
    public void hideLoading() {
        if (progressDialog18 != null && progressDialog18.isShowing()) {
            progressDialog18.dismiss();
        }
    }

    /**
     * Entry point for callers. earMarks goes in "param1" and batchNo in "param2", which are the
     * two extras initListener reads back.
     */
    public static void start(Context context, String earMarks, String batchNo) {
        Intent intent = new Intent(context, QianShowListActivity.class);
        intent.putExtra("param1", earMarks);
        intent.putExtra("param2", batchNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianshowlist;
    }
}
