/*
 * Lists the replacement ear tags passed in as a comma-separated extra, lets the user drop rows or
 * scan more through CaptureActivity, and submits them with a reason to the loss endpoint.
 * Submission checks the tag count against the earmarknum preference and pairs the tags with the
 * LossEar preference. Both preferences are saved by EarMarkReportedActivity after its check
 * passes. On a non-error reply it finishes both this screen and the reporting screen through that
 * screen's static instance.
 */
package com.drarivia.yz365.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class EarMarkSupplementActivity extends BaseActivity {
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
    @Bind(R.id.et_mark_loss)
    EditText etMarkLoss;
    /**
     * Raw "earmarks" extra; the split below dereferences it, so the extra must be present.
     */
    private String earMarksText;
    /**
     * Arrays.asList gives a fixed-size list, so the tags are copied into selectedEars, which can
     * grow and shrink.
     */
    private List<String> splitEars = new ArrayList<>();
    /**
     * The adapter's backing list; every add, remove and submit works on it.
     */
    private List<String> selectedEars=new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ResultPublic result=new ResultPublic();
    @Override
    public void initView() {
        earMarksText = getIntent().getStringExtra("earmarks");
        Log.i("qwe",earMarksText);
        splitEars = Arrays.asList(earMarksText.split(","));
        selectedEars.addAll(splitEars);
        // Plain rows with no check state, so every listed tag is submitted.
        adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,selectedEars);
        lvReported.setAdapter(adapter);
        lvReported.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                showDeleteConfirm(position);
            }
        });
    }
    private void showDeleteConfirm(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tv.setText("确定要删除这条数据吗？");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog , int which) {
                // position equals the index in selectedEars because the adapter shows that list in
                // order.
                selectedEars.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();}
    @Override
    public void initListener() {
        suchdeathsTv.setText("换标列表");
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
            case R.id.bt_reported_again:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("换标",2);
                intent.putExtra("isCK",true);
                // Request code 6 is matched in onActivityResult; unlike the dialog launch in
                // EarMarkReportedActivity, this one expects a result.
                startActivityForResult(intent,6);
                break;
            case R.id.bt_reported_commit:
                // Accepts from 1 up to the stored loss count, e.g. earmarknum "2" accepts one or
                // two tags and rejects three; a non-numeric stored value makes parseInt throw
                // NumberFormatException.
                if (selectedEars.size()<1||selectedEars.size()>Integer.parseInt(PreferenceUtil.getString2("earmarknum",this))) {
                    Toast.makeText(this,"换标数量与报损数量不符",Toast.LENGTH_SHORT).show();
                    break;
                }
                // An empty reason sets an error on the input and focuses it instead of submitting.
                if (etMarkLoss.getText().toString()!=null&&etMarkLoss.getText().toString().length()<1) {
                    etMarkLoss.requestFocus();
                    etMarkLoss.setError("请输入报损理由");
                    break;
                }

                // Tags are joined with commas and the trailing one is cut when put into AssignEar,
                // e.g. [X,Y] gives "X,Y".
                String earmarks="";
                for (int i = 0; i < selectedEars.size(); i++) {
                    earmarks=earmarks+(selectedEars.get(i)+",");
                }
                Map<String,String> params=new HashMap<String, String>();
                params.put("Code",PreferenceUtil.getString2("时间",this));
                params.put("QcID",PreferenceUtil.getString2("QCID",this));
                params.put("InsID",PreferenceUtil.getString2("InsID",this));
                params.put("UserID",PreferenceUtil.getString2("UserID",this));
                // LossEar is the tag list EarMarkReportedActivity saved after its check passed, so
                // that step must have succeeded first.
                params.put("LossEar",PreferenceUtil.getString2("LossEar",this));
                params.put("LossReason",etMarkLoss.getText().toString());
                params.put("AssignEar",earmarks.substring(0,earmarks.length()-1));
                params.put("AccountUserID",PreferenceUtil.getString2("ID",this));
                Log.i("qwe",params.toString());
                HttpHelper.post2(BaseUrlProvider.getBaseUrl()+"api/Jydj/loss", params, new HttpHelper.ResponseCallback() {

                    @Override
                    public void onSuccess(String response) throws Exception {
                        Log.i("qwe",response);
                        Gson gson=new Gson();
                        result=gson.fromJson(response,ResultPublic.class);
                        // Both outcomes show the server message; only a non-error reply closes the
                        // screens.
                        if (result.isIsError()) {
                            Toast.makeText(EarMarkSupplementActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(EarMarkSupplementActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                            // Finishes the reporting screen through its static reference, then
                            // this one.
                            EarMarkReportedActivity.instance.finish();
                            finish();
                        }
                    }

                    // A network failure leaves both screens open and shows nothing.
                    @Override
                    public void onFailure3(Request request , IOException e) {

                    }
                });


                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // Both the request code and the result code must be 6.
        if (requestCode ==6 && resultCode == 6) {
            String earMarks = data.getStringExtra("earmarks");
            Log.i("qwe",earMarks);
            // Each returned tag is appended, trimmed, unless an equal entry is already listed.
            // Example: [A] with "A,B": A matches at j = 0 and is skipped; B misses at j = 0, which
            // is the last index, so B is added.
            List<String> strings = Arrays.asList(earMarks.split(","));
            for (int i = 0; i < strings.size(); i++) {
                // An empty list takes each tag without any comparison.
                if (selectedEars.size()>0) {
                    for (int j = 0; j < selectedEars.size(); j++) {
                        if (selectedEars.get(j).equals(strings.get(i))) {
                            break;
                        }
                        if (j==selectedEars.size()-1){
                            selectedEars.add(strings.get(i).trim());
                            break;
                        }
                    }
                }else {
                    selectedEars.add(strings.get(i).trim());
                }

            }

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
        return R.layout.activity_mark_supplement;
    }
}
