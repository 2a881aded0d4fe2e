/*
 * Builds a checkable list of ear tags to report as lost. It starts from one tag passed in the
 * intent and grows with tags read by ReadEarMarkActivity. Commit joins the checked tags with
 * commas and posts them to the LossEarCheck endpoint. The JSON reply is parsed into statusBean and
 * sent to handler as message 0 (accepted) or 1 (rejected). On acceptance the tag count and list
 * are saved in preferences as earmarknum and LossEar for EarMarkSupplementActivity, and a dialog
 * leads to CaptureActivity. The static instance lets that screen finish this one.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.EarStatusBean;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class EarMarkReportedActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_reported)
    ListView lvReported;
    @Bind(R.id.bt_reported_again)
    Button btReportedAgain;
    @Bind(R.id.bt_reported_commit)
    Button btReportedCommit;
    /**
     * Tag passed in under the "earmark" extra; it becomes the first row.
     */
    private String earMark;
    /**
     * Backing list of the adapter: row position j in the ListView is index j here, which all the
     * check-state code relies on.
     */
    private List<String> earMarks = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Replaced by each LossEarCheck reply; handler reads it only after onSuccess has assigned it.
     */
    private EarStatusBean statusBean = new EarStatusBean();
    private ArrayAdapter<String> adapter;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so the
     * dialogs and toasts built here run on that thread rather than inside the HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Stored as a string; EarMarkSupplementActivity parses it as the upper limit
                    // for replacement tags.
                    PreferenceUtil.putString("earmarknum", "" + statusBean.getData().size(), EarMarkReportedActivity.this);
                    // Tags are joined with a trailing comma that the substring below removes, e.g.
                    // tags A and B give "A,B," which is saved as "A,B".
                    String data="";
                    for (int i = 0; i < statusBean.getData().size(); i++) {
                        data=data+statusBean.getData().get(i).getEar()+",";
                    }
                    //报损耳标储存，供补录页面提交使用
                    PreferenceUtil.putString("LossEar",data.substring(0,data.length()-1),EarMarkReportedActivity.this);
                    //耳标验证通过，弹窗提示要换标
                    AlertDialog.Builder builder = new AlertDialog.Builder(EarMarkReportedActivity.this);
                    View view = LayoutInflater.from(EarMarkReportedActivity.this).inflate(R.layout.dialog_nopermission, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                    tv.setText("请为该牲畜佩戴一枚耳标");
                    builder.setView(view).setTitle("提示");

                    // Uses startActivity rather than startActivityForResult, so nothing from this
                    // launch reaches onActivityResult here.
                    AlertDialog dialog = builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog , int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(EarMarkReportedActivity.this , CaptureActivity.class);
                            intent.putExtra("type" , 1);
                            intent.putExtra("\u6362\u6807" , 1);
                            intent.putExtra("isCK" , true);
                            startActivity(intent);
                        }
                    }).create();
                    // Taps outside the dialog are ignored, so it stays up until the button or back
                    // is used.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                case 1:
                    // On rejection the reply's tags are collected for the toast, and their rows
                    // are unchecked so that a retry submits only the tags still checked.
                    String eas="";
                    if (statusBean.getData()!=null){
                        for (int i = 0; i < statusBean.getData().size() ; i++) {
                           eas +=statusBean.getData().get(i).getEar()+",";
                        }


                    // For each returned tag only the first matching row is unchecked; break stops
                    // after one match per tag.
                    for (int i = 0; i < statusBean.getData().size(); i++) {
                        for (int j = 0; j < earMarks.size(); j++) {
                            if (statusBean.getData().get(i).getEar().equals( earMarks.get(j))) {
                                lvReported.setItemChecked(j ,false);
                                break;
                            }
                        }
                    }
                        Toast.makeText(EarMarkReportedActivity.this , eas+statusBean.getMessage(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(EarMarkReportedActivity.this , statusBean.getMessage() , Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        }
    };
    /**
     * Set in initView; EarMarkSupplementActivity calls finish on it after a successful submission.
     */
    public static Activity instance;
    @Override
    public void initView() {
        earMark = getIntent().getStringExtra("earmark");
        progressDialog = new ProgressDialog(this);
        earMarks.add(earMark);
        instance=this;
        // Multiple-choice rows show a checkbox per tag; the adapter reads earMarks directly, so
        // changes to the list appear after notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, earMarks);
        lvReported.setAdapter(adapter);
        lvReported.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows it.
                showDeleteConfirm(position);
                return true;
            }
        });
        // Every starting row is checked, so the initial tag is submitted unless the user unchecks
        // it.
        for (int i = 0; i < earMarks.size(); i++) {
            lvReported.setItemChecked(i, true);
        }
    }

    private void showDeleteConfirm(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tv.setText("确定要删除这条数据吗？");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog , int which) {
                // The array is cloned before removal because clearChoices and the re-checking
                // below would otherwise change the array being read.
                SparseBooleanArray checked = lvReported.getCheckedItemPositions().clone();
                earMarks.remove(position);
                lvReported.clearChoices();
                // Rebuilds the checks shifted for the removed row: keys below position stay, keys
                // above drop by one, and the removed key is skipped. For example, rows 0..2 with 0
                // and 2 checked, deleting 1, leaves checks on rows 0 and 1.
                for (int i = 0; i < checked.size(); i++) {
                    int key = checked.keyAt(i);
                    if (checked.valueAt(i) && key != position) {
                        lvReported.setItemChecked(key > position ? key - 1 : key, true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("报损耳标列表");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(btReportedAgain);
        setOnClick(btReportedCommit);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            // Reads another tag with ReadEarMarkActivity; request code 5 is matched in
            // onActivityResult.
            case R.id.bt_reported_again:
                Intent intent = new Intent(this, ReadEarMarkActivity.class);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 5);
                break;
            case R.id.bt_reported_commit:
                String earmarks = "";
                // Only positions present in the sparse array are visited; valueAt filters out rows
                // that were checked and later unchecked.
                SparseBooleanArray checkedItemPositions = lvReported.getCheckedItemPositions();
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    if (checkedItemPositions.valueAt(i) && earMarks.size() != 0) {
                        // keyAt is a row position used as an index into earMarks, e.g. rows 0 and
                        // 2 checked over [A,B,C] give "A,C,".
                        earmarks = earmarks + earMarks.get(checkedItemPositions.keyAt(i)) + ",";
                    }
                }
                Log.i("qwe", "" + earmarks);
                // With nothing checked the string stays empty, so the request is skipped and a
                // toast is shown instead.
                if (earmarks.length() != 0) {
                    Map<String, String> params = new HashMap<String, String>();
                    // Code and QcID come from preferences written elsewhere; Ear carries the
                    // joined tags without the final comma.
                    params.put("Code", PreferenceUtil.getString2("时间", this));
                    params.put("Ear", earmarks.substring(0, earmarks.length() - 1));
                    params.put("QcID", PreferenceUtil.getString2("QCID", this));
                    Log.i("qwe", params.toString());
                    progressDialog.setMessage("正在验证中...");
                    progressDialog.show();
                    HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/Jydj/LossEarCheck", params, new HttpHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(String response) throws Exception {
                            Log.i("qwe", response);
                            // The progress dialog is dismissed before parsing, so it closes even
                            // if parsing throws.
                            progressDialog.dismiss();
                            Gson gson = new Gson();
                            statusBean = gson.fromJson(response, EarStatusBean.class);
                            // The result is passed to handler by message code instead of being
                            // acted on here: 1 for an error reply, 0 otherwise.
                            if (statusBean.isIsError()) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onFailure3(Request request, IOException e) {
                            // A network failure only closes the progress dialog; the list and its
                            // checks stay unchanged.
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this, "您没有选中任何耳标", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 5; any other result is ignored.
        if (requestCode == 5 && resultCode == 5) {
            String resultstr = data.getStringExtra("earmark");
            // Scans for a duplicate; when the last index is reached without a match, the tag is
            // appended and its new row, i + 1 (the old size), is checked. Example: [A,B] plus C
            // reaches i = 1, adds C and checks row 2.
            if (earMarks.size() != 0) {
                for (int i = 0; i < earMarks.size(); i++) {
                    if (earMarks.get(i).equals(resultstr)) {
                        Toast.makeText(this, "列表已存在该耳标", Toast.LENGTH_LONG).show();
                        break;
                    }
                    if (i == earMarks.size() - 1) {
                        earMarks.add(resultstr);
                        lvReported.setItemChecked(i + 1, true);
                        break;
                    }
                }
            } else {
                // An empty list gets the tag appended but not checked.
                earMarks.add(resultstr);
            }
            // Refreshes the rows in every branch, including the duplicate case where nothing
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the matching ViewBinder after the superclass onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to BaseActivity through this override.
        return R.layout.activity_mark_reported;
    }
}
