/*
 * Lets the user pick earmarks from a list the server provides and hands the chosen earmarks back
 * to the calling activity. initView reads the intent extras and starts a Retrofit request; a
 * successful check response goes to showEarmarkResult, which turns the returned numbers into
 * strings and drops those the local database holds for the same bill under a different pay flag.
 * It then groups the numbers, pre-marks those matching the "list" extra, and gives the groups to
 * an ExpandableCodeAdapter. groupNames and groupItems stay aligned by index, and clearSelection
 * and submitSelection read or reset isSelect on the same OneCodeBean objects the adapter was
 * given. Confirming maps the selected items back to full earmarks and finishes with result code
 * 81; leaving through back first asks before wiping cached preference keys.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.function.Function;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarCheckBean;
import com.drarivia.yz365.bean.EarmarkListBean;
import com.drarivia.yz365.bean.EarmarkQuareBean;
import com.drarivia.yz365.bean.OneCodeBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.function.siteSurvey.adapter.ExpandableCodeAdapter;
import com.drarivia.yz365.utils.CodeGroupUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AdminChiocEarActivity extends BaseActivity {

    @Bind(R.id.expandableList)
    ExpandableListView expandableListView;
    @Bind(R.id.Close_btn)
    Button mClose_btn;
    @Bind(R.id.rg_btn)
    Button mrg_btn;
    @Bind(R.id.uploading_btn)
    Button mUpload_btn;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;

    /**
     * Null until showEarmarkResult builds it; clearSelection reaches it only when groupItems is
     * non-empty, and groupItems is filled in the same call that creates the adapter.
     */
    public ExpandableCodeAdapter adapter;

    /**
     * Parallel with groupItems: index i of each holds one group's key and its codes, which
     * submitSelection relies on when it pairs them by index. Neither list is cleared before it is
     * filled.
     */
    private List<String> groupNames = new ArrayList<>();
    private List<List<OneCodeBean>> groupItems = new ArrayList<>();
    /**
     * Full earmark strings from the last successful check, after local conflicts are removed;
     * submitSelection matches the flattened selections back against this list.
     */
    private List<String> earmarkList = new ArrayList<>();

    /**
     * Taken from the "list" extra and iterated in showEarmarkResult without a null check, so
     * callers must supply it; each entry is trimmed and needs at least 15 characters.
     */
    private ArrayList<String> selectedEarmarks;
    /**
     * Becomes -1 when the "type" extra is missing; only 2 selects the usable-earmark query, and
     * every other value selects the check query.
     */
    private int type = 0;
    private String earmarkFilter = null;
    /**
     * Set from "IsPay" (-1 if absent); sent in the check request and compared against the pay flag
     * of each locally stored earmark.
     */
    private int isPay = 0;
    /**
     * Any positive value routes the check request to getAPIForEar3; zero or a negative value
     * routes it to getAPIForEar2.
     */
    private int isSignFarm = 0;
    private String billCode = "";
    private String farmId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ear_fragment;
    }

    @Override
    public void initData() {
        YZApplication.addActivity(this);
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("选择耳标");
        getBackTv.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        selectedEarmarks = intent.getStringArrayListExtra("list");
        earmarkFilter = getIntent().getStringExtra("earmark");
        billCode = getIntent().getStringExtra("billCode");
        farmId = getIntent().getStringExtra("farmId");
        // Date stored under the preference key "时间"; queryEarmarkCheck reads this same preference
        // again for its request instead of using its date argument.
        String data = PreferenceUtil.getString2("时间", this);
        type = getIntent().getIntExtra("type",-1);
        isPay = getIntent().getIntExtra("IsPay",-1);
        isSignFarm = getIntent().getIntExtra("IsSignFarm",0);

        if (type == 2){
            // Type 2 sends the stored date, the farm code from preference "编号" and the "ID" extra.
            queryUsableEarmarks(data, PreferenceUtil.getString2("编号", this), getIntent().getStringExtra("ID"));
        }else {
            queryEarmarkCheck(data, earmarkFilter, getIntent().getStringExtra("ID"));
        }
    }

    private void queryUsableEarmarks(String date,String farmCode,String liveStockId){
        // The loading indicator shown here is dismissed by either callback; a failure also shows a
        // bottom tip and logs the throwable.
        DialogUtil.showLoading(this);
        Call<EarmarkListBean> call = CallManager.getAPI().QueryWhhUsableEarmarkByUseID(date,farmCode,liveStockId);
        call.enqueue(new retrofit2.Callback<EarmarkListBean>() {
            @Override
            public void onResponse(Call<EarmarkListBean> call, Response<EarmarkListBean> response) {
                Log.i("SL", "onResponse:");
                DialogUtil.dismissProgress();
            }

            @Override
            public void onFailure(Call<EarmarkListBean> call, Throwable t) {

                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(AdminChiocEarActivity.this,"请求失败");
                Log.i("SL", "error:" + t.toString());
            }
        });
    }

    /**
     * The date parameter appears only in the log line; the request bean is built from the "时间"
     * preference, the earmark argument, isPay and id.
     */
    private void queryEarmarkCheck(String date, String earmark, String id) {
        DialogUtil.showLoading(this);
        Log.i("qwe",date +"---"+earmark+"----"+id);
        EarCheckBean earCheckBean = new EarCheckBean(PreferenceUtil.getString2("时间",this), earmark, isPay, id);
        Call<EarmarkQuareBean> call;
        if (isSignFarm > 0){
            call = CallManager.getAPIForEar3().query(earCheckBean);
        }else {
            call = CallManager.getAPIForEar2().query(earCheckBean);
        }

        call.enqueue(new retrofit2.Callback<EarmarkQuareBean>() {
            @Override
            public void onResponse(Call<EarmarkQuareBean> call, Response<EarmarkQuareBean> response) {
                Log.i("SL", "onResponse:");
                DialogUtil.dismissProgress();
                // A null body, which Retrofit returns for a non-2xx response, ends here silently
                // with the loading indicator gone and nothing listed.
                if(response.body() == null) {
                    return;
                }
                // Only a reply that is not flagged as an error and carries at least one number
                // reaches showEarmarkResult; an error flag, null data or empty data shows the
                // server message in a non-cancelable dialog whose OK button finishes the activity.
                if(response.body() != null && !response.body().isIsError() && response.body().getData() != null && response.body().getData().size() > 0) {
                    showEarmarkResult(response);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminChiocEarActivity.this);
                    View view = LayoutInflater.from(AdminChiocEarActivity.this).inflate(R.layout.dialog_nopermission, null);
                    TextView tvDescription = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                    tvDescription.setText(response.body().getMessage());
                    builder.setView(view).setTitle("提示")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AdminChiocEarActivity.this.finish();
                                }
                            }).create();
                    builder.setCancelable(false);
                    builder.show();
                }
            }

            @Override
            public void onFailure(Call<EarmarkQuareBean> call, Throwable t) {

                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(AdminChiocEarActivity.this,"请求失败");
                Log.i("SL", "error:" + t.toString());
            }
        });
    }

    /**
     * Worked example: if the server returns [1001, 1002] and the database holds 1002 for billCode
     * with isPay 1 while this screen has isPay 0, earmarkList becomes ["1001"].
     */
    private void showEarmarkResult(Response<EarmarkQuareBean> response) {
        EarmarkQuareBean earmarkQuareBean = response.body();
        Log.i("qwe", "makeResult: " + new Gson().toJson(earmarkQuareBean));
        earmarkList.clear();
        if(!earmarkQuareBean.isIsError()) {
            if(earmarkQuareBean.getData() != null && earmarkQuareBean.getData().size() > 0){
                List<String> earmarks = Stream.of(earmarkQuareBean.getData())
                        .map((Function<Long, String>) String::valueOf)
                        .collect(Collectors.toList());
                Log.i("qwe",""+billCode);
                List<String> earmarkNums = new ArrayList<>();
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(this).queryEarmarkList(billCode);
                if (earmarkBeans != null && earmarkBeans.size()>0){
                    for (EarmarkBean earmarkBean:earmarkBeans){
                        if (earmarkBean.getIsPay() != isPay){
                            earmarkNums.add(earmarkBean.getEarmark());
                        }
                    }
                }
                earmarkList.addAll(earmarks);
                // removeAll drops every occurrence of each conflicting earmark, not just the
                // first.
                earmarkList.removeAll(earmarkNums);

            }
            // The plain grouping is always computed first; it is replaced by the masked grouping
            // when the first entry alone starts with "7", whatever the other entries start with.
            Map<String, ArrayList<OneCodeBean>> groupMap = CodeGroupUtil.groupByCode(earmarkList);
            if (earmarkList != null && earmarkList.size() > 0){
                if (earmarkList.get(0).startsWith("7")){
                    groupMap = CodeGroupUtil.groupByMaskedCode(earmarkList);
                }
            }
            for (String key : groupMap.keySet()){
                groupNames.add(key);
                ArrayList<OneCodeBean> adminCodeFifthBeens = groupMap.get(key);
                for(int i=0;i<adminCodeFifthBeens.size();i++){
                    for(int j=0;j<selectedEarmarks.size();j++){
                        String earCode = key + adminCodeFifthBeens.get(i).CodeInfo;
                        // Compares characters 0–6 and 8–14 of key plus CodeInfo with the trimmed
                        // selected earmark, skipping index 7 so a masked "*" still matches; e.g.
                        // "1234567*1234567" matches "123456791234567". Characters from index 15 on
                        // are not compared, and both strings need at least 15 characters.
                        if(earCode.substring(0,7).equals(selectedEarmarks.get(j).trim().substring(0,7))
                                && earCode.substring(8,15).equals(selectedEarmarks.get(j).trim().substring(8,15))){
                            adminCodeFifthBeens.get(i).isSelect = true;
                        }
                    }
                }
                groupItems.add(adminCodeFifthBeens);
            }

            // The adapter receives the same lists and uiHandler; a keyword is set only when the
            // "earmark" extra was given.
            adapter = new ExpandableCodeAdapter(this, groupNames, groupItems, uiHandler);
            expandableListView.setAdapter(adapter);
            if(earmarkFilter != null) {
                adapter.setKeyword(earmarkFilter);
            }
            expandableListView.setGroupIndicator(null);
            //展开所有组
            for (int i = 0; i < groupNames.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
            TextView tvDescription = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
            tvDescription.setText(earmarkQuareBean.getMessage());
            builder.setView(view).setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AdminChiocEarActivity.this.finish();
                        }
                    }).create();
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there; any message,
     * whatever its content, refreshes the adapter, which must already exist by then.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void initListener() {
        mClose_btn.setOnClickListener(this);
        mrg_btn.setOnClickListener(this);
        mUpload_btn.setOnClickListener(this);
        getBackTv.setOnClickListener(this);
    }


    /**
     * Warns when no groups were loaded; otherwise resets every isSelect, turns off the adapter's
     * pendingSelect flag and redraws.
     */
    private void clearSelection() {
        if(groupItems.size() == 0){
            DialogUtil.showWarningDialog(this,"请先选择耳标");
        }else{
            for (int i=0;i<groupItems.size();i++){
                List<OneCodeBean> oneCodeBeen = groupItems.get(i);
                for(OneCodeBean model:oneCodeBeen){
                    if(model.isSelect){
                        model.isSelect = false;
                    }
                }
            }
            adapter.pendingSelect = false;
            adapter.notifyDataSetChanged();
        }

    }

    private void confirmSelection() {
        // Scans every item without stopping at the first hit; with no selection it shows the same
        // warning as clearSelection.
        boolean existSelectIcon = false;
        for (int i=0;i<groupItems.size();i++){
            List<OneCodeBean> oneCodeBeen = groupItems.get(i);
            for(OneCodeBean model:oneCodeBeen){
                if(model.isSelect){
                    existSelectIcon = true;
                }
            }
        }
        if(!existSelectIcon){
            DialogUtil.showWarningDialog(this,"请先选择耳标");
        }else{
            submitSelection();
        }
    }

    @Override
    public void processOnclick(View v) {
        // Close clears the selection, rg confirms it, and the back text hides the keyboard before
        // asking to exit; any other id does nothing.
        switch (v.getId()) {
            case R.id.Close_btn:
                clearSelection();
                break;
            case R.id.rg_btn:
                confirmSelection();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(AdminChiocEarActivity.this);
                showExitDialog();
                break;
        }
    }

    /**
     * 退出提示
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvDescription.setText("退出将清空缓存数据，确定退出吗？");
        builder.setView(view);

        //设置对话结果框中的【确定】按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The eight cached keys are removed before the activity finishes; the cancel
                // button only dismisses the dialog and keeps them.
                PreferenceUtil.removeKey("编号", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("耳标号", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("上传耳标", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("耳标数量",  AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("省份", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("继续", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("Amount", AdminChiocEarActivity.this);
                PreferenceUtil.removeKey("EarmarkNumbers", AdminChiocEarActivity.this);
                AdminChiocEarActivity.this.finish();
            }
        });
        //设置对话结果框中的【取消】按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, skips the superclass handling and returns false; back only
        // opens the exit dialog, which decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    private void submitSelection() {
        List<String> earmarkNumbers = new ArrayList<>();
        // Each group index puts its selected items under groupNames.get(i), including an empty
        // list for a group with nothing selected.
        HashMap<String, ArrayList<OneCodeBean>> selectMap = new HashMap<>();
        for (int i =0 ; i<groupItems.size(); i++){
            ArrayList<OneCodeBean> selectedList = new ArrayList<>();
            List<OneCodeBean> codeList = groupItems.get(i);
            for (OneCodeBean adminCode:codeList){
                if (adminCode.isSelect){
                    selectedList.add(adminCode);
                }
            }
            selectMap.put(groupNames.get(i), selectedList);
        }

        // The order of the returned earmarks follows flatList first and then earmarkList, as set
        // by the nested loops below.
        ArrayList<String> flatList = CodeGroupUtil.flattenGroups(selectMap);

        for (int i = 0; i < flatList.size(); i++){
            for (int j = 0; j < earmarkList.size(); j++){
                // Codes are matched whole; index 7 is ignored only where masked grouping put a
                // "*" there, so every entry in both lists needs at least 8 characters. If one
                // code matches several flat entries, the earmark is added once per match.
                String code = earmarkList.get(j);
                if (flatList.get(i).equals(flatList.get(i).charAt(7) == '*' ? code.substring(0, 7) + "*" + code.substring(8) : code)){
                    // The earmark is trimmed only when added; the match above used the untrimmed
                    // string.
                    earmarkNumbers.add(earmarkList.get(j).trim());
                }
            }
        }
        returnResult(earmarkNumbers);
    }

    private void returnResult(List<String> Earmarks) {
        // List.toString gives "[a, b]", and the brackets and every space are then stripped:
        // ["123", "456"] becomes "123,456", and an empty list becomes "".
        String earmarks = Earmarks.toString().substring(1, Earmarks.toString().lastIndexOf("]")).replace(" ", "");

        Intent intent = new Intent();
        intent.putExtra("earList", earmarks);
        // Callers read the joined earmarks from the "earList" extra under result code 81.
        setResult(81, intent);
        finish();
    }
}
