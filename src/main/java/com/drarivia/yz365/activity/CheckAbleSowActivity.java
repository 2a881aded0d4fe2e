/*
 * Checks ear tags one at a time and uploads the list of tags that pass. Pressing the button in its
 * '核验耳标' state reads a tag twice through ReadEarMarkActivity, first with request 2 and then with
 * request 3. onActivityResult decodes the second reading, compares it with the first and adds
 * matches to checkedList, which the ListView adapter is built over. When the list size equals the
 * count stored under '申报数量', the button text switches to '提交', and the next press sends the list
 * through submitData. Long-pressing a row deletes it and recomputes the button label.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.PutOnEarmarkBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.CheckAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ResultAnimation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAbleSowActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    @Bind(R.id.lv_check)
    ListView lvCheck;
    @Bind(R.id.bt_check)
    Button btCheck;

    @Bind(R.id.tv_check)
    TextView tvCheck;
    /**
     * Holds the first scan's reading until the second scan returns, so the two readings can be
     * compared.
     */
    private String firstMarkNum;
    private String secondMarkNum;
    /**
     * Tags that passed, in the order they passed; the code calls notifyDataSetChanged on the
     * adapter after every change to this list.
     */
    private List<String> checkedList=new ArrayList<>();

    private CheckAdapter adapter;
    @Override
    public void initView() {
        // The dialog is created here, so showLoading and hideLoading do nothing before this runs;
        // it ignores outside touches and back, so only the upload callbacks close it.
        progressDialog7=new ProgressDialog(this);
        progressDialog7.setCanceledOnTouchOutside(false);
        progressDialog7.setCancelable(false);
        // parseInt throws if the stored declared count is not a decimal integer, so this screen
        // needs that value to have been saved beforehand.
        tvCheck.setText("申报数量："+Integer.parseInt(PreferenceUtil.getString2("申报数量",this)));
        adapter=new CheckAdapter(checkedList,this);
        lvCheck.setAdapter(adapter);
        lvCheck.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Asks for confirmation instead of deleting at once; returning true consumes the
                // long press so no ordinary item click follows.
                showDeleteDialog(position);
                return true;
            }
        });
    }
    private void showDeleteDialog( final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tv_num.setText("确定要删除这条数据吗？");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label is recomputed from the new size: with a declared count of 3 and 3
                // entries, deleting one leaves 2 and the button goes back to '核验耳标'.
                checkedList.remove(position);
                adapter.notifyDataSetChanged();
                if(checkedList.size()==Integer.parseInt(PreferenceUtil.getString2("申报数量",CheckAbleSowActivity.this))){
                    btCheck.setText("提交");
                }else{
                    btCheck.setText("核验耳标");
                }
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
        suchdeathsTv.setText("核验耳标");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(btCheck);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(CheckAbleSowActivity.this);
                finish();
                break;
            case R.id.bt_check:
                // The button text is the mode flag: '核验耳标' starts a new two-scan check, and any
                // other text (only '提交' is ever set) submits.
                if(btCheck.getText().toString().equals("核验耳标")){
                    Intent intent=new Intent(this,ReadEarMarkActivity.class);
                    intent.putExtra("type",1);
                    // Request code 2 with extra type 1 starts the first scan; onActivityResult
                    // chains the second scan only when the result code is also 2.
                    startActivityForResult(intent,2);
                }else{
                    submitData();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the first reading and immediately launches the second scan with type 2 and
        // request 3, so the two readings always arrive in this order.
        if(requestCode==2&&resultCode==2){
            firstMarkNum=data.getStringExtra("marknum");
            Intent intent=new Intent(this,ReadEarMarkActivity.class);
            intent.putExtra("type",2);
            startActivityForResult(intent,3);
        }
        if(requestCode==3&&resultCode==3){
            secondMarkNum=data.getStringExtra("marknum");
            // The last 8 characters of the second reading are parsed as an int and XORed with a
            // fixed constant; a reading shorter than 8 characters, or a tail that is not all
            // digits, throws here.
            int addNum=Integer.parseInt(secondMarkNum.substring(secondMarkNum.length()-8,secondMarkNum.length()))^0xcf1974;
            String add=addNum+"";
            Log.i("qwe",add+"========="+add.length());
            //左侧补零到8位
            String padded=add;
            // The loop bound uses add.length(), which stays fixed while padded grows, so 12345
            // gets three zeros and becomes 00012345; a result of 8 or more digits is left as it
            // is.
            for(int i=0;i<8-add.length();i++){
                padded="0"+padded;
            }
            Log.i("qwe",secondMarkNum.substring(0,secondMarkNum.length()-8)+padded+"--------"+firstMarkNum);
            // The unchanged prefix plus the padded digits must equal the first reading exactly for
            // the tag to pass.
            String fina=secondMarkNum.substring(0,secondMarkNum.length()-8)+padded;
            if(fina.equals(firstMarkNum)){
                //正确的标识号
                showResultDialog(true);
                // A passing tag is added even if the same number is already in the list; the
                // button switches to submit only when the size exactly equals the declared count.
                checkedList.add(firstMarkNum);
                adapter.notifyDataSetChanged();

                if(checkedList.size()==Integer.parseInt(PreferenceUtil.getString2("申报数量",this))){
                    btCheck.setText("提交");
                }
            }else{
                //不正确的标识号
                showResultDialog(false);
            }
        }
    }

    private AlertDialog resultDialog;
    /**
     * Shows a pass or fail result dialog that closes itself after 2.5 seconds.
     */
    private void showResultDialog(boolean success) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        builder.setView(view).setTitle("提示");
        ResultAnimation iv = (ResultAnimation) view.findViewById(R.id.iv_dialog);
        TextView tv_result = (TextView) view.findViewById(R.id.tv_dialog);
        if (success == false) {
            tv_result.setText("标识核验未通过");
            iv.setmResultType(2);
        } else {
            tv_result.setText("标识核验成功");
            iv.setmResultType(1);
        }
        Handler handler=new Handler();
        // The runnable reads resultDialog only when it fires, and the field is assigned just
        // below, so it dismisses this call's dialog unless a later call has replaced the field
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultDialog.dismiss();
            }
        },2500);
        resultDialog = builder.create();
        resultDialog.show();
    }
    /*提交种猪核验数据*/
    public void submitData(){
        //时间
        String time2 = PreferenceUtil.getString2("时间", this);
        //无害化处理ID
        String id= PreferenceUtil.getString2("无害化处理单ID", this);
        //耳标号
        String checknums=checkedList.toString().substring(1,checkedList.toString().lastIndexOf("]"));
        // checknums is the list's toString with the brackets removed, so [A, B] is sent as "A, B"
        // and an empty list is sent as an empty string.
        showLoading("上传数据，数据正在上传中....");
        // The request is asynchronous; the loading dialog stays up until onResponse or onFailure
        // hides it.
        Call<ResultPublic> call = CallManager.getAPI().PutOnEarmark(new PutOnEarmarkBean(time2, id, checknums));
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic rp = response.body();
                // A null body, as Retrofit returns for a non-success HTTP status, is reported the
                // same way as a network failure.
                if(rp == null){
                    Toast.makeText(CheckAbleSowActivity.this,"请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(rp.isIsError()){
                    Toast.makeText(CheckAbleSowActivity.this,rp.getMessage(), Toast.LENGTH_SHORT).show();

                }else{
                    // The '耳标号' key is removed and the screen closed only when the result is not
                    // an error; on an error the list stays, so the user can submit again.
                    PreferenceUtil.removeKey("耳标号",CheckAbleSowActivity.this);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                hideLoading();
                Toast.makeText(CheckAbleSowActivity.this,"请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    private ProgressDialog progressDialog7;
    @Override
    public void showLoading(String msg) {
        // If the dialog is already showing, a second call keeps the first message, and a call made
        // before initView does nothing.
        if (progressDialog7 != null) {
            if (!progressDialog7.isShowing()) {
                progressDialog7.setMessage(msg);
                progressDialog7.show();
            }
        }
    }
    @Override
    public void hideLoading() {
        if (progressDialog7 != null) {
            if (progressDialog7.isShowing()) {
                progressDialog7.dismiss();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_able_sow;
    }

}
