/*
 * Lets the user pick earmarks that belong to the current policy and hands the picks back to the
 * calling screen. initListener reads the scanned or typed earmark and, unless type is 2,
 * loadEarmarks queries the server. handleEarmarkResponse checks the policy id, groups the returned
 * numbers and fills the parallel lists earmarkNames and groupedCodes that back the expandable
 * list. Selection state lives in each OneCodeBean's isSelect flag: clearSelection resets it, while
 * confirmSelection and buildSelectedResult read it, map the picks back to full earmark numbers and
 * return them as a comma-joined string with result code 81.
 */
package com.drarivia.yz365.chulan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanEarmarkBean;
import com.drarivia.yz365.bean.OneCodeBean;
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
import retrofit2.Callback;
import retrofit2.Response;

public class ChulanAdminChiocEarActivity extends BaseActivity{

    /**
     * Null until handleEarmarkResponse builds it. The handler dereferences it, and clearSelection
     * does so only after checking that groupedCodes is non-empty, which is filled just before the
     * adapter is set.
     */
    public ExpandableCodeAdapter adapter;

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

    // 父列表（分组名称）
    private List<String> earmarkNames = new ArrayList<>();
    // 子列表（耳标号码）
    private List<List<OneCodeBean>> groupedCodes = new ArrayList<>();
    // 耳标列表（耳标号码）
    private List<String> earmarkNumbers = new ArrayList<>();
    // 已选择的耳标号码
    private ArrayList<String> selectedCodes = new ArrayList<>();

    // 进入页面类型，为2时不加载耳标
    private int type = 0;
    // 扫描或录入的耳标号
    private String earmark = null;

    @Override
    public void initView() {
        YZApplication.addActivity(this);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("选择耳标");
        getBackTv.setVisibility(View.VISIBLE);

        // 初始化数据
        earmark = getIntent().getStringExtra("earmark");
        // The saved time preference is sent as the first query argument.
        String time = PreferenceUtil.getString2("时间", this);
        // A missing type extra yields -1, which is not 2, so the list still loads; the
        // manual-entry screen starts this activity without a type.
        type = getIntent().getIntExtra("type", -1);

        if (type != 2) {
            loadEarmarks(time, earmark, getIntent().getStringExtra("ID"));
        }
    }

    /**
     * 加载耳标数据
     */
    private void loadEarmarks(String time, String earmarkPattern, String insId) {
        // The loading dialog is dismissed in both callbacks, so every request outcome closes it.
        DialogUtil.showLoading(this);
        Log.i("qwe", time + "---" + earmarkPattern + "----" + PreferenceUtil.getBoolean2(this, "IsSowRegion", false));

        // The last argument is the IsSowRegion flag turned into the text "true" or "false". On
        // Android, Retrofit's enqueue delivers these callbacks on the main thread, which is what
        // lets handleEarmarkResponse update views directly.
        CallManager.getAPI().GetByEarmark(
                time,
                earmarkPattern,
                PreferenceUtil.getBoolean2(this, "IsSowRegion", false) + ""
        ).enqueue(new Callback<ChulanEarmarkBean>() {
            @Override
            public void onResponse(Call<ChulanEarmarkBean> call, Response<ChulanEarmarkBean> response) {
                Log.i("SL", "onResponse:");
                DialogUtil.dismissProgress();
                handleEarmarkResponse(response);
            }

            @Override
            public void onFailure(Call<ChulanEarmarkBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChulanAdminChiocEarActivity.this, "请求失败");
                Log.i("SL", "error:" + t.toString());
            }
        });
    }

    /**
     * 处理耳标查询响应
     */
    private void handleEarmarkResponse(Response<ChulanEarmarkBean> response) {
        ChulanEarmarkBean bean = response.body();
        // Retrofit gives a null body for unsuccessful responses, and that case gets the same tip
        // as a network failure.
        if (bean == null) {
            DialogUtil.showBottomTip(this, "请求失败");
            return;
        }
        Log.i("SL", "makeResult: " + bean.isIsError());
        // earmarkNumbers is rebuilt from this response and later used by buildSelectedResult to
        // map picks back to full numbers.
        earmarkNumbers.clear();

        if (!bean.isIsError()) {
            Log.i("qwe", bean.toString());

            // 验证保单号是否一致
            if (PreferenceUtil.getString2("InsId", this).equals(bean.getData().getInsID())) {
                // 提取耳标号码
                for (ChulanEarmarkBean.DataBean.EarmarkBean earmarkBean : bean.getData().getEarmark()) {
                    earmarkNumbers.add(earmarkBean.getEarmarkNumber());
                }

                // 按耳标分组，动物类型为7时使用另一种分组方式
                Map<String, ArrayList<OneCodeBean>> grouped = CodeGroupUtil.groupByCode(earmarkNumbers);
                // The size check keeps get(0) from failing on an empty list. The animal type of
                // the first earmark alone decides the grouping for all of them.
                if (bean.getData().getEarmark().size() != 0
                        && bean.getData().getEarmark().get(0).getAnimalType() == 7) {
                    grouped = CodeGroupUtil.groupByMaskedCode(earmarkNumbers);
                }

                // 遍历并更新选中状态
                for (String groupKey : grouped.keySet()) {
                    // earmarkNames and groupedCodes are appended together, so index i of one names
                    // the group at index i of the other; buildSelectedResult depends on that
                    // pairing.
                    earmarkNames.add(groupKey);
                    ArrayList<OneCodeBean> codeBeans = grouped.get(groupKey);

                    for (int j = 0; j < codeBeans.size(); j++) {
                        for (int m = 0; m < selectedCodes.size(); m++) {
                            String fullCode = groupKey + codeBeans.get(j).CodeInfo;
                            Log.i("qwe", "makeResult: " + groupKey + codeBeans.get(j).CodeInfo);
                            // A code matches a selected one when characters 0–6 and 8–14 agree,
                            // ignoring character 7 and anything past 14, so both strings need at
                            // least 15 characters or substring throws. For example,
                            // 1234567A1234567 and 1234567B1234567 match.
                            if (fullCode.substring(0, 7).equals(selectedCodes.get(m).trim().substring(0, 7))
                                    && fullCode.substring(8, 15).equals(selectedCodes.get(m).trim().substring(8, 15))) {
                                codeBeans.get(j).isSelect = true;
                            }
                        }
                    }
                    groupedCodes.add(codeBeans);
                }

                // 设置适配器
                adapter = new ExpandableCodeAdapter(this, earmarkNames, groupedCodes, handler);
                expandableListView.setAdapter(adapter);
                // The keyword is applied only when the caller passed an earmark extra.
                if (this.earmark != null) {
                    adapter.setKeyword(this.earmark);
                }

                // 展开所有分组
                expandableListView.setGroupIndicator(null);
                for (int i = 0; i < earmarkNames.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            } else {
                // The stored InsId differs from the response's, so the list is not shown, and
                // confirming the dialog closes the screen.
                DialogUtil.showConfirmDialog(this, "不是同一保单下的标签", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
            TextView messageText = (TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
            messageText.setText(bean.getMessage());
            builder.setView(dialogView)
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .create();
            // Because the dialog is not cancelable, the only way out is the OK button, which
            // finishes the activity.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void initData() {
        // The activity itself listens to all four controls, and processOnclick dispatches on their
        // ids.
        mClose_btn.setOnClickListener(this);
        mrg_btn.setOnClickListener(this);
        mUpload_btn.setOnClickListener(this);
        getBackTv.setOnClickListener(this);
    }

    /**
     * Refreshes the list on any message. It dereferences adapter, so no message may arrive before
     * the adapter exists.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.Close_btn:
                clearSelection();
                break;
            case R.id.rg_btn:
                confirmSelection();
                break;
        }
    }

    /**
     * 清空所有选择
     */
    private void clearSelection() {
        // An empty groupedCodes means nothing was loaded. It also guarantees that adapter is
        // non-null below, since both are set in the same response handling.
        if (groupedCodes.size() == 0) {
            DialogUtil.showWarningDialog(this, "请先选择耳标");
            return;
        }
        for (int i = 0; i < groupedCodes.size(); i++) {
            for (OneCodeBean codeBean : groupedCodes.get(i)) {
                if (codeBean.isSelect) {
                    codeBean.isSelect = false;
                }
            }
        }
        adapter.pendingSelect = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 确认选择并返回
     */
    private void confirmSelection() {
        // Every group is scanned, and a single selected bean is enough to proceed.
        boolean hasSelected = false;
        for (int i = 0; i < groupedCodes.size(); i++) {
            for (OneCodeBean codeBean : groupedCodes.get(i)) {
                if (codeBean.isSelect) {
                    hasSelected = true;
                }
            }
        }
        if (hasSelected == false) {
            DialogUtil.showWarningDialog(this, "请先选择耳标");
        } else {
            buildSelectedResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ear_fragment;
    }

    /**
     * 构建选中的耳标结果
     */
    private void buildSelectedResult() {
        List<String> selectedList = new ArrayList<>();
        Map<String, ArrayList<OneCodeBean>> selectedMap = new HashMap<>();

        // 收集所有选中的耳标
        for (int i = 0; i < groupedCodes.size(); i++) {
            ArrayList<OneCodeBean> selectedBeans = new ArrayList<>();
            for (OneCodeBean codeBean : groupedCodes.get(i)) {
                if (codeBean.isSelect) {
                    selectedBeans.add(codeBean);
                }
            }
            // A group with no selection still gets an empty list under its name, looked up through
            // the shared indexes of earmarkNames and groupedCodes.
            selectedMap.put(earmarkNames.get(i), selectedBeans);
        }

        // 平铺为列表
        ArrayList<String> flattenedList = CodeGroupUtil.flattenGroups(selectedMap);

        // 根据平铺列表筛选完整耳标号
        for (int k = 0; k < flattenedList.size(); k++) {
            for (int y = 0; y < earmarkNumbers.size(); y++) {
                // Flattened codes are matched to the server's full numbers by the text from index
                // 12 on. For 15-character numbers only the last three characters count, and every
                // earmark number with that tail is added. Both strings need at least 12
                // characters.
                if (flattenedList.get(k).substring(12).equals(earmarkNumbers.get(y).substring(12))) {
                    selectedList.add(earmarkNumbers.get(y).trim());
                }
            }
        }
        returnResult(selectedList);
    }

    /**
     * 返回结果给上一个页面
     */
    private void returnResult(List<String> selectedList) {
        // List.toString gives "[a, b]"; cutting off the brackets and removing spaces leaves "a,b".
        // For example, [A1, B2] becomes A1,B2, and an empty list becomes an empty string.
        String resultText = selectedList.toString()
                .substring(1, selectedList.toString().lastIndexOf("]"))
                .replace(" ", "");
        Intent intent = new Intent();
        intent.putExtra("earList", resultText);
        // Result code 81 is the value both scanning screens check before passing the result
        // further up.
        setResult(81, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ChulanAdminChiocEarActivity$$ViewBinder after the base
        // class has run its onCreate.
        ButterKnife.bind(this);
    }
}
