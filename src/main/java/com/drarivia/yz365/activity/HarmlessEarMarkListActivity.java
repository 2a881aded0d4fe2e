/*
 * Lists the ear marks passed in the "data" extra and lets the user either return them or scan
 * more. OK hands the list back to the caller with result code 94 and finishes. Continue opens
 * HarmlessReadEarMarkActivity with the current list, and merges its result into that list before
 * telling the adapter to redraw. The loading indicator is replaced with a ProgressDialog that the
 * user cannot cancel.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.HarmlessReadEarMarkListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;

public class HarmlessEarMarkListActivity extends BaseActivity {
    private TextView titleTv;
    private TextView backTv;
    private RecyclerView earMarkList;
    private Button okButton,continueButton;
    private ArrayList<String> earMarks;
    private HarmlessReadEarMarkListAdapter adapter;
    private ProgressDialog progressDialog11;

    @Override
    public int getLayoutId() {
        return R.layout.activity_harmless_earmark_list;
    }

    @Override
    public void initView() {
        // The dialog cannot be dismissed by back or by touching outside it, so it stays until
        // hideLoading is called.
        progressDialog11 = new ProgressDialog(this);
        progressDialog11.setCanceledOnTouchOutside(false);
        progressDialog11.setCancelable(false);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        backTv = (TextView) findView(R.id.get_back_tv);
        earMarkList = (RecyclerView) findView(R.id.listView_harmless_earmark_list);
        okButton = (Button) findView(R.id.btn_ok_harmless_earmark_list);
        continueButton = (Button) findView(R.id.btn_continue_harmless_earmark_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        earMarkList.setLayoutManager(layoutManager);
        earMarkList.addItemDecoration(new DividerItemDecoration(10));

    }

    @Override
    public void initData() {
        titleTv.setText("耳标列表");
        // getStringArrayListExtra returns null when the extra is missing, so the caller must
        // supply "data"; the later merge calls contains on this list.
        earMarks = getIntent().getStringArrayListExtra("data");
        adapter = new HarmlessReadEarMarkListAdapter(this,earMarks);
        earMarkList.setAdapter(adapter);


    }

    @Override
    public void initListener() {
        setOnClick(backTv);
        setOnClick(okButton);
        setOnClick(continueButton);

    }


    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok_harmless_earmark_list:
                // setResult only carries this intent's data back to whoever started this activity;
                // it does not launch AdminEarmarkActivity.
                Intent intent = new Intent(HarmlessEarMarkListActivity.this, AdminEarmarkActivity.class);
                intent.putStringArrayListExtra("data",earMarks);
                setResult(94, intent);
                finish();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_continue_harmless_earmark_list:
                Intent intent2 = new Intent(HarmlessEarMarkListActivity.this, HarmlessReadEarMarkActivity.class);
                // Passes isFirst false and the current list; request code 1 routes the reply to
                // onActivityResult.
                intent2.putExtra("isFirst",false);
                intent2.putStringArrayListExtra("data",earMarks);
                startActivityForResult(intent2,1);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            // Only result code 2 is merged. New marks are appended in order and ones already
            // listed are skipped; for example, [A, B] merged with [B, C] gives [A, B, C].
            if (resultCode == 2){
                ArrayList<String> temp = data.getStringArrayListExtra("data");
                for (int i = 0; i < temp.size(); i++) {
                    if (!earMarks.contains(temp.get(i))){
                        earMarks.add(temp.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showLoading(String msg) {
        // A call while the dialog is already showing does nothing, so its message is not updated.
        if (progressDialog11 != null && !progressDialog11.isShowing()) {
            progressDialog11.setMessage(msg);
            progressDialog11.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, so extra calls have no effect.
        if (progressDialog11 != null && progressDialog11.isShowing()) {
            progressDialog11.dismiss();
        }
    }

}
