/*
 * Shows the ear tags of one package code as one expandable group, lets the user deselect, remove
 * or assign them to a farmer, and posts the chosen full codes to the server. initListener fills
 * the group by one of three paths: codes passed in the Intent, a lookup of one scanned code
 * through GetStockByEarmark, or the package's whole stock through GetStock. Each path keeps the
 * full codes in earMarkNames and display beans in earMarkItems, which is also the list placed
 * inside groupedEarMarks, and marks every bean selected. Removal goes through
 * ReviseReadEarMarkActivity and onActivityResult. Assignment reads the selection back by position
 * and posts it together with stored region and account preferences.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.AssignPostBean;
import com.drarivia.yz365.API.resultBean.ResultGetStock;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultStockByEarmark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.OneCodeBean;
import com.drarivia.yz365.function.haireartag.adapter.CodeGroupAdapter;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 耳标选择并分配界面
 */

public class ChoiceEarMarkActivity2 extends BaseActivity {
    private ExpandableListView groupListView;// group项所在的ListView
    private Button closeButton, selectButton, deleteButton;
    private CodeGroupAdapter adapter;
    private AlertDialog dialog;
    private TextView backView, titleView, subtitleView;
    /**
     * Full ear tag codes. assignSelected pairs position i here with position i of earMarkItems, so
     * both lists must stay in the same order and length.
     */
    private List<String> earMarkNames = new ArrayList<>();// 耳标名集合
    private ArrayList<String> groupTitles = new ArrayList<>();// 耳标的组名集合
    /**
     * Holds one inner list per group. The list added is the earMarkItems object itself, so a
     * change made through either field changes the same list.
     */
    private List<List<OneCodeBean>> groupedEarMarks = new ArrayList<>();// 耳标名二维集合
    /**
     * Display beans that hold each code's text from index 12 on, plus the isSelect flag read by
     * the adapter and by every button action.
     */
    private ArrayList<OneCodeBean> earMarkItems = new ArrayList<>();// 耳标名单的集合
    private ArrayList<String> pendingNames = new ArrayList<>();
    /**
     * packageCode is sent as the group name to both GetStock and AssignPost, and showGroups
     * overwrites it.
     */
    private String packageCode, childCodeNumber;//组名、获取到的单独一个耳标号
    /**
     * Given to CodeGroupAdapter. Whatever message arrives, it only redraws the list from the
     * current beans, so the adapter field must already be set by then.
     */
    public Handler refreshHandler = new Handler() {// 刷新
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void initView() {
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        subtitleView = (TextView) findView(R.id.title_other);
        // Subtitle shows the insured quantity over the assigned quantity from the Intent. A
        // missing extra shows -1; for example, only insuredqty=20 gives "20/-1".
        subtitleView.setText(getIntent().getIntExtra("insuredqty",-1)+"/"+getIntent().getIntExtra("fenpei",-1));
        subtitleView.setVisibility(View.VISIBLE);
        groupListView = (ExpandableListView) findView(R.id.expandableList_choice_earmark);
        closeButton = (Button) findView(R.id.Close_btn_choice_earmark);
        selectButton = (Button) findView(R.id.rg_btn_choice_earmark);
        deleteButton = (Button) findView(R.id.Close_btn_delete_earmark);//删除
    }


    @Override
    public void initListener() {
        titleView.setText("耳标分配-按耳标分配");
        // The value from "result" is used only by loadStock. The other two paths replace
        // packageCode with the group they obtain.
        packageCode = getIntent().getStringExtra("result");//组名
        childCodeNumber = getIntent().getStringExtra("childcodeNumber");//单个耳标号
        //如果其他界面带回的数据不为空，将其他界面的数据放到本界面显示出来
        if (getIntent().getStringExtra("Eartagfragment_group") != null && !getIntent().getStringExtra("Eartagfragment_group").equals("")) {//如果从其他界面上获取的组名不为空
            // First path: the group name and full codes were handed in, so no server call is made.
            String group_code = getIntent().getStringExtra("Eartagfragment_group");//获取组名
            ArrayList<String> mList = getIntent().getStringArrayListExtra("Eartagfragment_earMark");//获取每个组内的编号
            Log.i("asd", "onActivityResult: " + group_code);
            Log.i("asd", "onActivityResult: " + mList);
            showGroups(group_code, mList);//展示出来
        } else if (getIntent().getStringExtra("input") != null && getIntent().getStringExtra("input").length() > 0 && getIntent().getStringExtra("input").equals("0x001")) {//如果input标记等于0x001
            // Second path, taken only when "input" is exactly "0x001". One full code is looked up
            // to learn its package.
            loadStockByEarmark(childCodeNumber);//根据耳标号获取库存
        } else {
            // Otherwise the whole stock of packageCode is requested.
            loadStock();//获取库存
        }
    }

    /**
     * Requests the stock of packageCode with the stored time and OuId preferences and a fixed "1"
     * argument. The loading dialog is dismissed on both response and failure before anything else
     * runs.
     */
    private void loadStock() {
        Call<ResultGetStock> call = CallManager.getAPI().GetStock(PreferenceUtil.getString2("时间", ChoiceEarMarkActivity2.this), "1", PreferenceUtil.getString2("OuId", ChoiceEarMarkActivity2.this), packageCode);
        DialogUtil.showLoading(ChoiceEarMarkActivity2.this);
        call.enqueue(new Callback<ResultGetStock>() {
            @Override
            public void onResponse(Call<ResultGetStock> call, Response<ResultGetStock> response) {
                DialogUtil.dismissProgress();
                handleStockResponse(response);
            }

            @Override
            public void onFailure(Call<ResultGetStock> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "请检查网络");
            }
        });
    }

    /**
     * Finds the package of one full code and, if it is accepted, shows the code as a one-item
     * selected group. Each rejection shows the server message when there is one, otherwise a fixed
     * text, and leaves the screen unchanged.
     */
    private void loadStockByEarmark(String earMark) {
        Call<ResultStockByEarmark> call = CallManager.getAPI().GetStockByEarmark(earMark, PreferenceUtil.getString2("OuId", ChoiceEarMarkActivity2.this));
        DialogUtil.showLoading(ChoiceEarMarkActivity2.this);
        call.enqueue(new Callback<ResultStockByEarmark>() {
            @Override
            public void onResponse(Call<ResultStockByEarmark> call, Response<ResultStockByEarmark> response) {
                DialogUtil.dismissProgress();
                if (response.body() == null || response.body().isError()){
                    if (response.body() != null && response.body().getMessage()!=null){
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, response.body().getMessage());
                    }else {
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "网络错误");
                    }
                    return;
                }
                // A body without an error but with no package code is reported as already
                // assigned, unless the server sent its own message.
                if (response.body().getData() == null || response.body().getData().getPACKAGECODE() == null) {
                    if (response.body().getMessage()!=null){
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, response.body().getMessage());
                    }else {
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "耳标已经分配过了");
                    }
                    return;
                }
                ResultStockByEarmark bean = response.body();
                Log.i("asd", "result: " + earMark);
                String newPackagecode = bean.getData().getPACKAGECODE();
                // The new package must equal the stored "packagecode" preference. An absent or
                // empty preference lets any package through, and assignSelected removes it on
                // confirm.
                if (PreferenceUtil.getString2("packagecode", ChoiceEarMarkActivity2.this) != null && PreferenceUtil.getString2("packagecode", ChoiceEarMarkActivity2.this).length() > 0 && !newPackagecode.equals(PreferenceUtil.getString2("packagecode", ChoiceEarMarkActivity2.this))) {
                    if (bean.getMessage() != null) {
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, bean.getMessage());
                    }else {
                        DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "两枚耳标不是同一袋");
                    }
                    return;
                }
                // Only this path takes packageCode from the server. The single code is then added
                // through showGroups with isSelect set.
                packageCode = newPackagecode;//得到组名，组名对应每个耳标
                List<String> mList = new ArrayList<>();
                mList.clear();
                mList.add(earMark);//耳标放进集合里面
                showGroups(packageCode, mList);
            }

            @Override
            public void onFailure(Call<ResultStockByEarmark> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "请检查网络!");
            }
        });
    }

    /**
     * 展示数据返回的结果
     */
    private void handleStockResponse(Response<ResultGetStock> response) {
        // Builds the group from a GetStock reply. Only the first data entry is read, and its
        // EARMARK field holds comma-separated full codes.
        ResultGetStock result = response.body();
        if (result == null) {
            DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "网络错误");
            return;
        }
        Log.i("TAG", "makeResult: " + result.isIsError());
        // earMarkNames is emptied before refilling, but groupTitles, earMarkItems and
        // groupedEarMarks are only appended to.
        earMarkNames.clear();
        if (result.isIsError() == false) {
            List<ResultGetStock.DataBean> dataBeans = result.getData();
            if (dataBeans == null || dataBeans.isEmpty()) {
                DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "暂无库存");
                return;
            }
            // For example, EARMARK "a,b,c" gives three codes; entries after index 0 of the data
            // list are not read.
            String[] codes = dataBeans.get(0).getEARMARK().split(",");
            Collections.addAll(earMarkNames, codes);
            groupTitles.add(packageCode);//将组名放进组名的集合
            // Sorting must come before the beans are built below, because assignSelected maps bean
            // position i back to earMarkNames position i.
            Collections.sort(this.earMarkNames, new Comparator() {
                public int compare(final Object o1, final Object o2) {
                    return this.compareNames(((String) o1), ((String) o2));
                }

                public int compareNames(final String name1, final String name2) {
                    // Orders by the number parsed from index 9 on. For a 15-character code
                    // 123456789012345 that is "012345", compared as 12345. A non-digit tail throws
                    // NumberFormatException.
                    if (Integer.parseInt(name1.substring(9, name1.length())) > Integer.parseInt(name2.substring(9, name2.length()))) {
                        return 1;
                    }
                    return -1;
                }
            });
            for (int i = 0; i < earMarkNames.size(); i++) {//遍历耳标号
                // Each bean shows only the text from index 12 on, for example "345" for
                // 123456789012345. Beans start unselected here and are selected by the loop below.
                OneCodeBean code_oneCodeBean = new OneCodeBean(earMarkNames.get(i).substring(12, earMarkNames.get(i).length()), false);//截取耳标号第12位之后的部分放进对象里面
                earMarkItems.add(code_oneCodeBean);//将对象放进earMarkItems的集合里面
            }
            // Adds the earMarkItems object itself, not a copy, so the group and earMarkItems are
            // one list.
            groupedEarMarks.add(earMarkItems);//将earMarkItems的集合放到二维的list里面

            // A new adapter is created on each load and given refreshHandler, which redraws
            // through this field.
            adapter = new CodeGroupAdapter(ChoiceEarMarkActivity2.this, groupTitles, groupedEarMarks, refreshHandler);//将集合放到适配器里面
            groupListView.setAdapter(adapter);
            groupListView.setGroupIndicator(null);//点击扩展组是没有角标的
            // Expands every group so the codes are visible without tapping the header.
            for (int i = 0; i < groupTitles.size(); i++) {//扩展所有组
                groupListView.expandGroup(i);
            }
            // Every bean in every group ends up selected, so assigning at once sends the whole
            // stock.
            for (int i = 0; i < groupedEarMarks.size(); i++) {//遍历子组
                for (OneCodeBean o : groupedEarMarks.get(i)) {//遍历每个组内的耳标
                    o.isSelect = true;//将它的isSelect赋值为true
                }
            }
        } else {
            // A server-reported error shows its message, and confirming the dialog closes the
            // screen.
            DialogUtil.showConfirmDialog(ChoiceEarMarkActivity2.this, result.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 展示数据
     *
     * @param packagecode 组名
     * @param list        耳标号集合
     */
    private void showGroups(String packagecode, List<String> list) {
        // Shared by the Intent path and the single-code lookup. It appends selected beans for the
        // given codes, replaces earMarkNames with those codes, adds earMarkItems as a group under
        // the given name, and rebuilds the adapter. The position pairing that assignSelected
        // relies on holds only while earMarkItems had no earlier entries.
        packageCode = packagecode;//将组名赋值给成员变量packageCode
        for (int i = 0; i < list.size(); i++) {
            // Each bean starts selected and keeps the text from index 12 on. A code shorter than
            // 12 characters throws StringIndexOutOfBoundsException.
            OneCodeBean codeScanBean = new OneCodeBean(list.get(i).substring(12, list.get(i).length()), true);//截取耳标号第12位之后的部分放进对象里面
            earMarkItems.add(codeScanBean);
        }
        earMarkNames.clear();
        earMarkNames.addAll(list);
        groupedEarMarks.add(earMarkItems);

        groupTitles.add(packageCode);//将组名放进组名的集合
        adapter = new CodeGroupAdapter(ChoiceEarMarkActivity2.this, groupTitles, groupedEarMarks, refreshHandler);//将集合放到适配器里面
        groupListView.setAdapter(adapter);
        groupListView.setGroupIndicator(null);//点击扩展组是没有角标的
        for (int i = 0; i < groupTitles.size(); i++) {
            groupListView.expandGroup(i);
        }
        // This loop also re-selects beans in groups that earlier calls added.
        for (int i = 0; i < groupedEarMarks.size(); i++) {
            for (OneCodeBean o : groupedEarMarks.get(i)) {
                o.isSelect = true;
            }
        }
    }

    @Override
    public void initData() {
        // Sends clicks on all four views to processOnclick.
        setOnClick(backView);
        setOnClick(closeButton);
        setOnClick(selectButton);
        setOnClick(deleteButton);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv://返回键
                // The prompt appears once any group exists, even one emptied by removals. With no
                // group at all, the screen closes at once.
                if (groupedEarMarks.size() > 0) {
                    //AlertDialog是用来提醒的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceEarMarkActivity2.this);//创建AlertDialog
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);//加载布局
                    TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                    builder.setView(view)//设置布局和标题
                            .setTitle("提示");
                    tv.setText("您有耳标尚未提交，若要退出后扫描的耳标不做保存，是否确认返回？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            KeyboardUtils.hideKeyboard(ChoiceEarMarkActivity2.this);
                            finish();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {//设置取消的点击事件
                        @Override//创建AlertDialog的点击事件
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.i("qwe", "onClick: ");
                            dialogInterface.dismiss();//隐藏dialog
                        }
                    }).create().show();//创建AlertDialog
                } else {
                    KeyboardUtils.hideKeyboard(ChoiceEarMarkActivity2.this);
                    finish();
                }
                break;
            case R.id.Close_btn_choice_earmark://取消全部选择
                clearSelection();
                break;

            case R.id.rg_btn_choice_earmark://分配按钮
                assignSelected();

                break;
            // Opens the removal screen only when something is selected.
            case R.id.Close_btn_delete_earmark:
                deleteSelected();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always asks for confirmation, even with no groups. Returning true
        // stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceEarMarkActivity2.this);//创建AlertDialog
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);//加载布局
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
            builder.setView(view)//设置布局和标题
                    .setTitle("提示");
            tv.setText("您有耳标尚未提交，若要退出后扫描的耳标不做保存，是否确认返回？");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    KeyboardUtils.hideKeyboard(ChoiceEarMarkActivity2.this);
                    finish();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {//设置取消的点击事件
                @Override//创建AlertDialog的点击事件
                public void onClick(DialogInterface dialogInterface, int i) {
                    Log.i("qwe", "onClick: ");
                    dialogInterface.dismiss();//隐藏dialog
                }
            }).create().show();//创建AlertDialog
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearSelection() {
        // Only clears the flags; the beans stay in the lists. A non-empty groupedEarMarks means an
        // adapter was already set, so the redraw cannot hit a null adapter. After this,
        // assignSelected warns that nothing is chosen.
        if (groupedEarMarks.size() != 0) {
            for (int i = 0; i < groupedEarMarks.size(); i++) {
                for (OneCodeBean one : groupedEarMarks.get(i)) {
                    if (one.isSelect != false) {
                        one.isSelect = false;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "请先选择耳标", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 有选中的耳标时打开删除耳标界面
     */
    private void deleteSelected() {
        // The selection only gates opening ReviseReadEarMarkActivity. Which code is removed comes
        // from that screen's result in onActivityResult, not from the selection.
        boolean select = false;
        for (int i = 0; i < groupedEarMarks.size(); i++) {
            for (OneCodeBean one : groupedEarMarks.get(i)) {
                if (one.isSelect) select = true;
            }//每个耳标一一比对
        }
        if (select == false) {
            DialogUtil.showWarningDialog(this, "请先选择耳标");
        } else {
            Intent intent = new Intent(this, ReviseReadEarMarkActivity.class);
            // Request code 0 is the value that onActivityResult checks.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 0 with result code 2 or 5. The "EarMark" extra carries a full
        // code.
        if ((resultCode == 2 || resultCode == 5) && requestCode == 0) {
            if (data != null && !data.equals("")) {
                Log.i("asd", "onActivityResult: " + data.getStringExtra("EarMark"));
                for(int i = 0;i<groupedEarMarks.size();i++){
                    for (final OneCodeBean one : groupedEarMarks.get(i)) {
                        // Matches on the text from index 12 on, the same slice the beans hold. For
                        // example, 123456789012345 matches a bean showing "345".
                        if (one.CodeInfo.equals(data.getStringExtra("EarMark").substring(12, data.getStringExtra("EarMark").length()))) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceEarMarkActivity2.this);//创建AlertDialog
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);//加载布局
                            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                            tv.setText("确定删除？" + data.getStringExtra("EarMark"));
                            builder.setView(view)//设置布局和标题
                                    .setTitle("提示");
                            // Copies the group index into a final local so the click listener can
                            // use it.
                            final int finalI = i;
                            dialog = (AlertDialog) builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface uiDialogInterface, int i) {
                                    Log.i("qwe", "onClick: ");
                                    // Removal runs only on confirm, after the loops have ended, so
                                    // no list changes while it is being iterated. Because the
                                    // group is earMarkItems, removing the bean here and the full
                                    // code from earMarkNames below keeps the two lists paired when
                                    // both sat at the same index.
                                    groupedEarMarks.get(finalI).remove(one);
                                    earMarkNames.remove(data.getStringExtra("EarMark"));
                                    Toast.makeText(ChoiceEarMarkActivity2.this, "移除成功", Toast.LENGTH_SHORT).show();

                                    AlertDialog.Builder sc_builder = new AlertDialog.Builder(ChoiceEarMarkActivity2.this);//创建AlertDialog
                                    View sc_view = LayoutInflater.from(ChoiceEarMarkActivity2.this).inflate(R.layout.dialog_nopermission, null);//加载布局
                                    TextView sc_tv = (TextView) sc_view.findViewById(R.id.tv_dialog_nopermisson_msg);
                                        // The count is the group size after removal; 10 codes
                                        // before gives 9.
                                        sc_tv.setText("去除成功，当前数量" + groupedEarMarks.get(finalI).size() + "枚");
                                    sc_builder.setView(sc_view)//设置布局和标题
                                            .setTitle("提示");
                                    sc_builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface uiDialogInterface, int i) {
                                            uiDialogInterface.dismiss();
                                        }
                                    }).create().show();
                                    adapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消的点击事件
                                @Override//创建AlertDialog的点击事件
                                public void onClick(DialogInterface uiDialogInterface, int i) {
                                    Log.i("qwe", "onClick: ");

                                    uiDialogInterface.dismiss();//隐藏dialog
                                }
                            }).create();//创建AlertDialog
                            dialog.show();
                            // Stops at the first match in this group. Other groups are still
                            // searched and can open further dialogs.
                            break;
                        }
                    }
                }
            }
            // Redraws at once, while the removal itself waits for the dialog's confirm.
            adapter.notifyDataSetChanged();
        }

    }

    private void assignSelected() {
        // A selected bean in any group allows assignment.
        boolean isSelect = false;
        for (int i = 0; i < groupedEarMarks.size(); i++) {
            for (OneCodeBean oneCodeBean : groupedEarMarks.get(i)) {
                if (oneCodeBean.isSelect == true) {
                    isSelect = true;
                }
            }
        }
        ArrayList<String> id = new ArrayList<>();
        id.clear();
        String code = "";
        // Collects full codes by position: bean i of earMarkItems picks entry i of earMarkNames.
        // For example, selected beans 0 and 2 of [A,B,C] give "A,C," and id [A,C].
        for (int i = 0; i < earMarkItems.size(); i++) {
            if (earMarkItems.get(i).isSelect == true) {
                code = code + earMarkNames.get(i) + ",";
                id.add(earMarkNames.get(i));
            }
        }

        if (!isSelect) {
            DialogUtil.showWarningDialog(ChoiceEarMarkActivity2.this, "请先选择耳标");
        } else {
            // Drops the trailing comma, so "A,C," becomes "A,C".
            final String postCodes_ = code.substring(0, code.length() - 1);
            Log.i("TAG", "substring: " + postCodes_);
            AlertDialog.Builder builder = new AlertDialog.Builder(ChoiceEarMarkActivity2.this);//创建AlertDialog
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);//加载布局
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
            // Confirmation names the number of codes and the farmer from the "insuredname" extra.
            tv.setText("确定要将" + id.size() + "耳标分配给" + getIntent().getStringExtra("insuredname") + "养殖户吗");
            builder.setView(view)//设置布局和标题
                    .setTitle("提示");
            dialog = (AlertDialog) builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface uiDialogInterface, int i) {
                    Log.i("qwe", "onClick: ");
                    // The stored package is cleared as soon as the user confirms, before the
                    // request result is known. The next single-code lookup then accepts any
                    // package.
                    PreferenceUtil.removeKey("packagecode",ChoiceEarMarkActivity2.this);
                    // The body combines the stored time and the region and account preferences,
                    // the "AccountID" extra, packageCode and the joined codes. Two fields are sent
                    // empty.
                    AssignPostBean assignPostBean = new AssignPostBean(
                            PreferenceUtil.getString2("时间", ChoiceEarMarkActivity2.this)//时间
                            , getIntent().getStringExtra("AccountID")//养殖户ID
                            , packageCode//组名
                            , postCodes_//将要分配的十五位耳标（用逗号拼接）
                            , ""
                            , PreferenceUtil.getString2("RrgionType", ChoiceEarMarkActivity2.this),//RrgionType
                            PreferenceUtil.getString2("RegionCode", ChoiceEarMarkActivity2.this),//RegionCode
                            PreferenceUtil.getString2("ParentId", ChoiceEarMarkActivity2.this),//ParentId
                            PreferenceUtil.getString2("ID", ChoiceEarMarkActivity2.this),//ID
                            PreferenceUtil.getString2("OuId", ChoiceEarMarkActivity2.this),//OuId
                            "");
                    Log.i("asd", "SaveBtn: " + assignPostBean.toString());
                    Call<ResultPublic> call = CallManager.getAPI().AssignPost(assignPostBean);//将要提交的数据post出去

                    DialogUtil.showLoading(ChoiceEarMarkActivity2.this);
                    call.enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            ResultPublic result = response.body();
                            if (result == null) {
                                DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "网络错误");
                                return;
                            }
                            // On success the action is logged right away, and the screen closes
                            // when the confirm dialog is dismissed.
                            if(result.isIsError() == false){//后台返回的isError若为false,提示分配已成功
                                DialogUtil.showConfirmDialog(ChoiceEarMarkActivity2.this, "分配成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog1, int which) {
                                        dialog1.dismiss();
                                        finish();
                                    }
                                });
                                new OperationLogger(ChoiceEarMarkActivity2.this).log("分配耳标");
                            }else{//否则，提示错误信息
                                // A server error shows the returned message and keeps the screen
                                // and selection as they are, so the user can try again.
                                DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, result.getMessage());//提示错误信息
                            }
                        }
                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(ChoiceEarMarkActivity2.this, "请检查网络");
                        }
                    });
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消的点击事件
                @Override//创建AlertDialog的点击事件
                public void onClick(DialogInterface uiDialogInterface, int i) {
                    Log.i("qwe", "onClick: ");
                    uiDialogInterface.dismiss();//隐藏dialog
                }
            }).create();//创建AlertDialog
            dialog.show();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_earmark2;
    }
}
