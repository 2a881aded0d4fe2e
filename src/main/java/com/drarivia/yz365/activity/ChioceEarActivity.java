/*
 * Lets the user pick earmark codes from a server list and sends the picks on to the next step.
 * initData chooses one of two Retrofit calls by the type extra. Each response handler groups the
 * codes through CodeGroupUtil, fills the parallel lists groupKeys and groupedItems, and shows them
 * expanded in an ExpandableListView; clearSelection and submitSelection then read each bean's
 * isSelect flag. A click on rg_btn runs submitSelection, which gathers the marked codes into
 * selectedEarmarks and, unless the isCK extra is set, checks their count against the Amount extra
 * before opening QuarantineActivity or a scanner for another round. With isCK set, processOnclick
 * instead routes the codes by type. Counts and codes carried across rounds and screens live in
 * PreferenceUtil keys such as Amount, EarmarkNumbers and chulan.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultEarmarkBean;
import com.drarivia.yz365.API.resultBean.ResultEarmarkList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanBean;
import com.drarivia.yz365.bean.OneCodeBean;
import com.drarivia.yz365.chulan.ChuLanEarActivity;
import com.drarivia.yz365.chulan.QuarantineActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.ExpandableCodeAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.CodeGroupUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * initListener passes this class to setOnClickListener, so it must be a View.OnClickListener;
 * since it declares no interface itself, that comes through BaseActivity.
 */
public class ChioceEarActivity extends BaseActivity {
  /**
   * The bound fields are package-private, not private, so the generated ViewBinder in the same
   * package can assign them.
   */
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
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.expandableList)
    ExpandableListView expandableListView;
    /**
     * Created in initView. showLoading and hideLoading both check it for null, so calls made
     * before initView do nothing.
     */
    private ProgressDialog progressDialog8;
    /**
     * A new adapter is built by each successful response handler. clearSelection reaches it only
     * when groupedItems is non-empty, and the handlers fill groupedItems right before they set the
     * adapter.
     */
    public ExpandableCodeAdapter adapter;
    /**
     * Holds the group names, index-aligned with groupedItems: key i labels the items at index i.
     * submitSelection relies on this alignment when it maps keys to picks.
     */
    private List<String> groupKeys = new ArrayList<>();
    /**
     * Carries the group just read from the map between two statements of the fill loop.
     */
    private ArrayList<OneCodeBean> currentGroup;
    /**
     * Holds one list of OneCodeBean per group. The same list object is passed to
     * ExpandableCodeAdapter, and clearSelection and submitSelection read isSelect on its beans.
     */
    private List<List<OneCodeBean>> groupedItems = new ArrayList<>();
    /**
     * Holds the raw codes from the latest response, in server order. submitSelection uses it to
     * map sow codes back to raw codes and to tell whether every loaded code was picked.
     */
    List<String> earmarkNumbers = new ArrayList<>();
    /**
     * Set by submitSelection: empty when nothing was picked, otherwise the picked codes.
     * processOnclick reads it right after submitSelection returns, and the dialogs read it when a
     * button is pressed.
     */
    private List<String> selectedEarmarks = new ArrayList<>();
    /**
     * Count taken from the Amount extra. It stays 0 when the extra is absent, and 0 makes
     * submitSelection accept any count.
     */
    private int expectedAmount = 0;

    /**
     * Mode from the type extra, default 0. Type 7 selects the list endpoint in initData; types 5,
     * 6, 101, 102 and 103 choose where processOnclick sends the picks when isCK is set.
     */
    private int type;
    /**
     * Set in initData and read by submitSelection without a null check, so initData must run
     * before an rg_btn click.
     */
    private Intent intent;
    /**
     * Created without a Looper during construction, so messages run on the thread that built the
     * activity. It is handed to each new ExpandableCodeAdapter, and any message, whatever its
     * what, triggers notifyDataSetChanged.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, so the bound views must already
        // be in the content view at this point.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ear_fragment;
    }

    @Override
    public void initView() {
        YZApplication.addActivity(this);
        progressDialog8 = new ProgressDialog(this);
        // With neither outside touches nor back able to dismiss it, the loading dialog closes only
        // through hideLoading, which every callback branch calls.
        progressDialog8.setCanceledOnTouchOutside(false);
        progressDialog8.setCancelable(false);
        // Amount comes in as a String extra and is parsed as a decimal int; "12" gives
        // expectedAmount 12, and a non-numeric value throws NumberFormatException here.
        if (getIntent().getStringExtra("Amount") != null) {
            expectedAmount = Integer.parseInt(getIntent().getStringExtra("Amount"));
        }


    }

    @Override
    public void initData() {

        intent = getIntent();
        type = intent.getIntExtra("type", 0);

        suchdeathsTv.setText("选择耳标");
        getBackTv.setVisibility(View.VISIBLE);

        // The preference values under 时间 and 编号 become the first two request arguments of both
        // endpoints.
        String owner = PreferenceUtil.getString("时间", this);
        String phone = PreferenceUtil.getString("编号", this);
        // This is parsed for every type, so the 保单 preference must hold a decimal long or this
        // line throws, even when type is 7.
        long deliverOrderID = Long.parseLong(PreferenceUtil.getString("保单", this));

        // Type 7 fetches by the ID extra through GetEarMarkListByUserId; any other type fetches
        // through GetByUseID.
        if (type == 7) {
            String OrderID = getIntent().getStringExtra("ID");
            loadEarmarkList(owner, phone, OrderID);
        } else {
            loadEarmarkBean(owner, phone, deliverOrderID);
        }
    }

    private void loadEarmarkList(String owner, String phone, String OrderID) {
        // The loading dialog is shown before enqueue, and both callbacks hide it again.
        showLoading("");
        Call<ResultEarmarkList> call = CallManager.getAPI().GetEarMarkListByUserId(owner, phone, OrderID);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so the handlers can touch views directly.
        call.enqueue(new Callback<ResultEarmarkList>() {
            @Override
            public void onResponse(Call<ResultEarmarkList> call, Response<ResultEarmarkList> response) {
                Log.i("SL", "onResponse:");
                hideLoading();

                // A non-2xx reply also lands here, but its body() is null, so the handler shows
                // the failure toast.
                handleEarmarkListResponse(response);

            }

            @Override
            public void onFailure(Call<ResultEarmarkList> call, Throwable t) {

                // On a network or conversion failure the list stays empty and the screen stays
                // open.
                hideLoading();

                Toast.makeText(ChioceEarActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                Log.i("SL", "error:" + t.toString());

            }
        });
    }

    private void loadEarmarkBean(String owner, String phone, long deliverOrderID) {
        showLoading("");
        // The third argument is the IsSowRegion flag turned into the text "true" or "false", with
        // false when unset.
        Call<ResultEarmarkBean> call = CallManager.getAPI().GetByUseID(owner, phone,
                PreferenceUtil.getBoolean(ChioceEarActivity.this, "IsSowRegion", false)+"");
        Log.i("qwe",owner+","+phone+","+PreferenceUtil.getBoolean(ChioceEarActivity.this, "IsSowRegion", false));
        call.enqueue(new Callback<ResultEarmarkBean>() {
            @Override
            public void onResponse(Call<ResultEarmarkBean> call, Response<ResultEarmarkBean> response) {
                Log.i("SL", "onResponse:");
                hideLoading();
                handleEarmarkBeanResponse(response);

            }

            @Override
            public void onFailure(Call<ResultEarmarkBean> call, Throwable t) {
                hideLoading();
                Toast.makeText(ChioceEarActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                Log.i("SL", "error:" + t.toString());

            }
        });
    }

    /**
     * Fills the groups from a list reply in the map's own key order, without the numeric sort that
     * handleEarmarkBeanResponse applies.
     */
    private void handleEarmarkListResponse(Response<ResultEarmarkList> response) {
        ResultEarmarkList resultEarmarkList = response.body();
        if (resultEarmarkList == null) {
            Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show();
            return;
        }
        Log.i("qwe",resultEarmarkList.toString());
        Log.i("TAG", "makeResult: " + resultEarmarkList.isIsError());
        earmarkNumbers.clear();
        // A false isIsError fills the list. A true one shows the server's message in a dialog that
        // cannot be cancelled, and its OK button finishes the activity.
        if (resultEarmarkList.isIsError() != true) {
            for (ResultEarmarkList.DataBean bean : resultEarmarkList.getData()) {//循环添加数据
                earmarkNumbers.add(bean.getEarmarkNumber());
            }
            // This local map named groupedItems shadows the field; this.groupedItems is the list
            // the adapter receives.
            Map<String, ArrayList<OneCodeBean>> groupedItems = CodeGroupUtil.group(earmarkNumbers);//分组数据
            /**
             * 遍历分组后的数据***************************
             * */
            for (String groupKey : groupedItems.keySet()) {
                groupKeys.add(groupKey);//添加分组名称

                currentGroup = groupedItems.get(groupKey);//添加对应分组的项内容
                this.groupedItems.add(currentGroup);//添加对应的项
            }

            adapter = new ExpandableCodeAdapter(this, groupKeys, this.groupedItems, refreshHandler);
            expandableListView.setAdapter(adapter);
            /**
             * 清除图片 去除自带的箭头*******************************
             * */
            expandableListView.setGroupIndicator(null);
            /**
             * 设置所有分组都默认选开********************
             * */
            for (int i = 0; i < groupKeys.size(); i++) {
                // expandGroup needs the adapter already set, which is why this loop follows
                // setAdapter.
                expandableListView.expandGroup(i);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
            ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText(resultEarmarkList.getMessage());
            builder.setView(view).setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create();
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Fills the groups from a bean reply, choosing the grouping by species and sorting the keys
     * numerically before building the adapter.
     */
    private void handleEarmarkBeanResponse(Response<ResultEarmarkBean> response) {
        ResultEarmarkBean resultEarmarkBean = response.body();
        if (resultEarmarkBean == null) {
            Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show();
            return;
        }
        Log.i("qwe",resultEarmarkBean.toString());
        Log.i("TAG", "makeResult: " + resultEarmarkBean.isIsError());
        earmarkNumbers.clear();


        if (resultEarmarkBean.isIsError() != true) {
            // A null data object, a null earmark list and an empty list are all treated alike: the
            // user sees 耳标已使用完毕 and OK closes the screen.
            if (resultEarmarkBean.getData() == null || resultEarmarkBean.getData().getEarmark() == null
                    || (resultEarmarkBean.getData() != null && resultEarmarkBean.getData().getEarmark() != null &&
                    resultEarmarkBean.getData().getEarmark().size() <= 0)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
                ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("耳标已使用完毕");
                builder.setView(view).setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
                builder.setCancelable(false);
                builder.show();
            } else {
                for (ResultEarmarkBean.DataBean.EarmarkBean bean : resultEarmarkBean.getData().getEarmark()) {//循环添加数据
                    earmarkNumbers.add(bean.getEarmarkNumber());
                }
                Map<String, ArrayList<OneCodeBean>> groupedItems;
                // Species 能繁母猪 is grouped with groupSow, and submitSelection later maps those
                // picks back to raw codes; every other species uses group.
                if (PreferenceUtil.getString("投保畜种",this).equals("能繁母猪")){
                    groupedItems = CodeGroupUtil.groupSow(earmarkNumbers);
                }else {
                    groupedItems = CodeGroupUtil.group(earmarkNumbers);
                }

                //分组数据
                /**
                 * 遍历分组后的数据***************************
                 * */
                for (String groupKey : groupedItems.keySet()) {
                    groupKeys.add(groupKey);//添加分组名称

                    currentGroup = groupedItems.get(groupKey);//添加对应分组的项内容
                    this.groupedItems.add(currentGroup);//添加对应的项
                }

                /**
                 * 将分组key排序
                 */
                Collections.sort(groupKeys, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return this.compareAsLong((String) o1, (String) o2);
                    }

                    public int compareAsLong(String s1, String s2) {
                        long f1 = Long.parseLong(s1);
                        long f2 = Long.parseLong(s2);

                        if(f1>f2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                // The field list was filled in map order above. It is rebuilt here from the local
                // map so that index i again matches sorted key i.
                this.groupedItems.clear();
                for (String groupKey : groupKeys) {
                    this.groupedItems.add(groupedItems.get(groupKey));
                }

                adapter = new ExpandableCodeAdapter(this, groupKeys, this.groupedItems, refreshHandler);
                expandableListView.setAdapter(adapter);
                /**
                 * 清除图片 去除自带的箭头*******************************
                 * */
                expandableListView.setGroupIndicator(null);
                /**
                 * 设置所有分组都默认选开********************
                 * */
                for (int i = 0; i < groupKeys.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
           ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText(resultEarmarkBean.getMessage());
            builder.setView(view).setTitle("提示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create();
            builder.setCancelable(false);
            builder.show();
        }
    }


    /**
     * processOnclick's switch has cases for three of these ids; uploading_btn has none and falls
     * to its default.
     */
    @Override
    public void initListener() {

        mClose_btn.setOnClickListener(this);
        mrg_btn.setOnClickListener(this);
        mUpload_btn.setOnClickListener(this);
        getBackTv.setOnClickListener(this);
    }

    /**
     * Shows the 请先选择耳标 toast when no groups have loaded. Otherwise it unsets isSelect on every
     * bean in every group and refreshes the list.
     */
    private void clearSelection() {
        if (groupedItems.size() == 0) {
            Toast.makeText(this, "请先选择耳标", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < groupedItems.size(); i++) {
                for (OneCodeBean currentOne : groupedItems.get(i)) {
                    if (currentOne.isSelect) {
                        currentOne.isSelect = false;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Collects the marked beans into selectedEarmarks. Unless isCK is set, it then compares their
     * count, plus any earlier rounds, with expectedAmount to pick the next screen or dialog.
     */
    private void submitSelection() {
        Map<String, ArrayList<OneCodeBean>> selectedGroup = new HashMap<>();
        boolean ifHasSelect = false;
        for (int i = 0; i < groupedItems.size(); i++) {
            for (OneCodeBean currentOne : groupedItems.get(i)) {
                if (currentOne.isSelect) {
                    ifHasSelect = true;
                }
            }
        }
        // With nothing marked, selectedEarmarks becomes a new empty list, which also keeps
        // processOnclick's isCK routing from running.
        if (!ifHasSelect) {
            selectedEarmarks = new ArrayList<>();
            Toast.makeText(this, "请先选择耳标", Toast.LENGTH_SHORT).show();
        } else {
            // Every group gets an entry, possibly an empty list, under groupKeys.get(i). This
            // needs groupKeys and groupedItems to have the same length and order.
            for (int i = 0; i < groupedItems.size(); i++) {
                ArrayList<OneCodeBean> selectedItems = new ArrayList<>();
                for (OneCodeBean currentOne : groupedItems.get(i)) {
                    if (currentOne.isSelect) {
                        selectedItems.add(currentOne);
                    }
                }

                selectedGroup.put(groupKeys.get(i), selectedItems);

                int countsize = selectedItems.size();
            }
            // CodeGroupUtil.toCodeList turns the key-to-beans map into the code strings kept in
            // selectedEarmarks.
            selectedEarmarks = CodeGroupUtil.toCodeList(selectedGroup);//返回选择的耳标号

            List<String> listData = new ArrayList<>();
            // Applies only to types other than 7 with species 能繁母猪. Each pick is replaced by the
            // first raw code that shares its first seven characters and everything from index 12
            // on; characters 7 to 11 are not compared. A pick with no match is dropped. Both
            // strings need at least 12 characters, or substring throws.
            if (type != 7 && PreferenceUtil.getString("投保畜种",this).equals("能繁母猪")){
                for (int i=0;i<selectedEarmarks.size();i++){
                    for (int j=0;j<earmarkNumbers.size();j++){
                        if (earmarkNumbers.get(j).substring(0,7).equals(selectedEarmarks.get(i).substring(0,7))&&
                                earmarkNumbers.get(j).substring(12).equals(selectedEarmarks.get(i).substring(12))){
                            listData.add(earmarkNumbers.get(j));
                            break;
                        }
                    }
                }

                // The list is replaced in place only after listData is complete, so the matching
                // loop reads the picks unchanged.
                selectedEarmarks.clear();
                selectedEarmarks.addAll(listData);
            }
            // Builds "A,B," with a trailing comma. The senders cut the last character before use,
            // while the continue-scan path stores it uncut so the next round's codes follow after
            // that comma.
            String EarmarkNumbers = "";
            for (int i = 0; i < selectedEarmarks.size(); i++) {
                EarmarkNumbers = EarmarkNumbers + selectedEarmarks.get(i) + ",";
            }
            // With isCK set, none of the count checks below run, and processOnclick routes the
            // picks instead.
            boolean isCK = intent.getBooleanExtra("isCK", false);
            Log.i("qwe","listData="+selectedEarmarks.size()+"---Amount="+expectedAmount);
            if (!isCK) {
                // A non-empty stored Amount counts codes chosen in earlier continue-scan rounds,
                // and it is added to this round's picks. For example, stored "3", 2 picked and
                // expected 5 give 2+3 = 5, so goToQuarantine gets 5.
                if (PreferenceUtil.getString("Amount", this) != null && PreferenceUtil.getString("Amount", this).length() > 0) {
                    Log.i("qwe", PreferenceUtil.getString("Amount", this));
                    if (selectedEarmarks.size() + Integer.parseInt(PreferenceUtil.getString("Amount", this)) == expectedAmount) {
                        goToQuarantine(expectedAmount, EarmarkNumbers);
                    } else {
                        // An expected count of 0 skips the comparison and passes only this round's
                        // size.
                        if (expectedAmount==0){
                         goToQuarantine(selectedEarmarks.size(), EarmarkNumbers);
                        }else {
                            // When every loaded code was picked, the dialog adds a continue-scan
                            // choice; otherwise only next and cancel are offered. For example, 10
                            // loaded, 10 picked, 3 stored and expected 20 show 13 in the scan
                            // dialog.
                            if (selectedEarmarks.size()==earmarkNumbers.size()){
                                showCountMismatchScanDialog(selectedEarmarks.size() + Integer.parseInt(PreferenceUtil.getString("Amount", this)), EarmarkNumbers);
                            }else {
                                showCountMismatchDialog(selectedEarmarks.size() + Integer.parseInt(PreferenceUtil.getString("Amount", this)), EarmarkNumbers);
                            }
                        }
                    }
                } else {
                    // With no earlier rounds, this round's size alone must equal expectedAmount.
                    if (selectedEarmarks.size() == expectedAmount) {
                        goToQuarantine(expectedAmount, EarmarkNumbers);
                    } else {
                        if (expectedAmount==0){
                          goToQuarantine(selectedEarmarks.size(), EarmarkNumbers);
                        }else {
                            if (selectedEarmarks.size()==earmarkNumbers.size()){
                                showCountMismatchScanDialog(selectedEarmarks.size(), EarmarkNumbers);
                            }else {
                                showCountMismatchDialog(selectedEarmarks.size(), EarmarkNumbers);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Asks whether to go on with a count that differs from expectedAmount. The size shown can
     * include earlier rounds, and the "EarmarkNumbers" extra sent here places codes saved by those
     * rounds before this round's.
     */
    private void showCountMismatchDialog(final int size, final String EarmarkNumbers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("你当前选择的耳标数量："+size+ "\n与受理单上的耳标数量：" + expectedAmount + "\n两者数量不符,是否进行下一步出栏检疫？");
        builder.setView(view).setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ChioceEarActivity.this, QuarantineActivity.class);
                // 耳标上传 stores selectedEarmarks in List.toString form, such as "[A, B]", unlike the
                // comma-joined extra.
                PreferenceUtil.putString("耳标上传","" + String.valueOf(selectedEarmarks),ChioceEarActivity.this);
                PreferenceUtil.putString("耳标数量","" + size, ChioceEarActivity.this);
                // 继续 is set to "0" on this path and to "1" by the continue-scan button.
                PreferenceUtil.putString("继续","0",ChioceEarActivity.this);
                // For example, stored "A,B," and EarmarkNumbers "C,D," give the extra "A,B,C,D".
                intent.putExtra("EarmarkNumbers", PreferenceUtil.getString("EarmarkNumbers",ChioceEarActivity.this)+EarmarkNumbers.substring(0, EarmarkNumbers.length() - 1));
                // A missing ID extra is forwarded as the text "null" through string concatenation.
                intent.putExtra("ID", "" + getIntent().getStringExtra("ID"));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Uses the same text and next button as showCountMismatchDialog, plus a neutral continue-scan
     * button that saves this round for the next one.
     */
    private void showCountMismatchScanDialog(final int size, final String EarmarkNumbers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("你当前选择的耳标数量："+size+ "\n与受理单上的耳标数量：" + expectedAmount + "\n两者数量不符,是否进行下一步出栏检疫？");
        builder.setView(view);
        builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ChioceEarActivity.this, QuarantineActivity.class);
                PreferenceUtil.putString("耳标上传","" + String.valueOf(selectedEarmarks),ChioceEarActivity.this);
                PreferenceUtil.putString("耳标数量","" + size, ChioceEarActivity.this);
                PreferenceUtil.putString("继续","0",ChioceEarActivity.this);
                intent.putExtra("EarmarkNumbers", PreferenceUtil.getString("EarmarkNumbers",ChioceEarActivity.this)+EarmarkNumbers.substring(0, EarmarkNumbers.length() - 1));
                intent.putExtra("ID", "" + getIntent().getStringExtra("ID"));
                startActivity(intent);
            }
        }).setNeutralButton("继续扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds this round's size to the stored Amount, or starts Amount at this size when
                // none is stored. For example, stored "3" and 10 picked make Amount "13", which
                // submitSelection adds to the next round's picks.
                if (PreferenceUtil.getString("Amount", ChioceEarActivity.this) != null
                        && PreferenceUtil.getString("Amount", ChioceEarActivity.this).length()>0){
                    PreferenceUtil.putString("Amount",
                            (Integer.parseInt(PreferenceUtil.getString("Amount", ChioceEarActivity.this)) + selectedEarmarks.size()) + "",
                            ChioceEarActivity.this);
                }else {
                    PreferenceUtil.putString("Amount",selectedEarmarks.size() + "",ChioceEarActivity.this);
                }
                // Appends the codes with their trailing comma, so the next round's join stays
                // comma-separated.
                PreferenceUtil.putString("EarmarkNumbers",PreferenceUtil.getString("EarmarkNumbers",ChioceEarActivity.this)+EarmarkNumbers,ChioceEarActivity.this);
                Intent intent = new Intent(ChioceEarActivity.this, CaptureActivity.class);
                intent.putExtra("type", 1);
                PreferenceUtil.putString("继续","1",ChioceEarActivity.this);
                // Only the saved preferences carry this round forward, because finish removes this
                // screen.
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens QuarantineActivity without a dialog and without finishing, storing the picks and size
     * as the dialogs' next button does but leaving 继续 untouched. EarmarkNumbers must be non-empty,
     * because its last character is cut off.
     */
    private void goToQuarantine(int size, String EarmarkNumbers) {
        Intent intent = new Intent(this, QuarantineActivity.class);
        PreferenceUtil.putString("耳标上传","" + String.valueOf(selectedEarmarks),ChioceEarActivity.this);
        PreferenceUtil.putString("耳标数量","" + size, ChioceEarActivity.this);
        intent.putExtra("EarmarkNumbers", PreferenceUtil.getString("EarmarkNumbers",ChioceEarActivity.this)+EarmarkNumbers.substring(0, EarmarkNumbers.length() - 1));
        intent.putExtra("ID", "" + getIntent().getStringExtra("ID"));
        startActivity(intent);
    }

    @Override
    public void showLoading(String title) {
        // Does nothing when the dialog is missing or already showing.
        if (progressDialog8 != null && !progressDialog8.isShowing()) {
            progressDialog8.setMessage(title);
            progressDialog8.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only when it exists and is showing, so calling this from both
        // callbacks is harmless.
        if (progressDialog8 != null && progressDialog8.isShowing()) {
            progressDialog8.dismiss();
        }
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.Close_btn:
                clearSelection();
                break;
            case R.id.rg_btn:
                // submitSelection runs first on every rg_btn click and sets selectedEarmarks,
                // which the branches below read.
                submitSelection();
                if (intent != null) {
                    boolean ischeck = intent.getBooleanExtra("isCK", false);
                    // Runs only with isCK set and at least one pick; without isCK, submitSelection
                    // has already chosen the next screen.
                    if (ischeck && !selectedEarmarks.isEmpty()) {
                        if (type == 5) {//耳标补录
                            // The earmarknum preference must hold a decimal int. Picking more than
                            // it allows shows a toast and keeps the screen open.
                            if (selectedEarmarks.size()>Integer.parseInt(PreferenceUtil.getString("earmarknum",this))){
                                Toast.makeText(this, "换标数量不符", Toast.LENGTH_SHORT).show();
                            }else {
                                // List.toString gives "[A, B]", and taking from index 1 up to the
                                // last "]" gives "A, B" with comma-space separators.
                                String earmarks = selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]"));
                                Intent intent1 = new Intent(this, EarMarkSupplementActivity.class);
                                intent1.putExtra("earmarks",earmarks);
                                startActivity(intent1);
                                finish();
                            }
                        }else if (type == 6){
                            String earmarks = selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]"));
                            Intent intent1 = new Intent();
                            intent1.putExtra("earmarks",earmarks);
                            // Returns to the caller with result code 6, which matches the type.
                            setResult(6,intent1);
                            finish();
                        } else if (type == 101) {
                            String earmarks = selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]"));
                            Intent intent1 = new Intent();
                            intent1.putExtra("earmarks",earmarks);
                            // Returns to the caller with result code 101, which again matches the
                            // type.
                            setResult(101,intent1);
                            finish();
                        }else if (type == 102){
                            List<ChulanBean> chulan=new ArrayList<>();
                            Log.i("qwe",selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")));
                            // split(",") leaves a leading space on every code after the first, so
                            // "A, B" gives "A" and " B"; the replace below strips all spaces.
                            List<String> earmarks = Arrays.asList(selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")).split(","));
                            for (int i=0;i<earmarks.size();i++){
                                chulan.add(new ChulanBean(PreferenceUtil.getString("编号", this),earmarks.get(i).replace(" ","")));
                            }
                            Intent intent1 = new Intent(this, QuarantineActivity.class);
                            // This overwrites any list already stored under chulan.
                            PreferenceUtil.putList("chulan",chulan,this);
                            startActivity(intent1);
                            finish();
                        }else if (type == 103){
                            List<ChulanBean> chulan = PreferenceUtil.getList("chulan",this);
                            if (chulan != null && chulan.size() > 0){
                                for (int j=0;j<chulan.size();j++){
                                    // Stops at the first stored bean whose code equals the current
                                    // 编号 and asks whether to overwrite; reaching the last index
                                    // with no such bean merges instead. For example, stored codes
                                    // [x, y] with current y: j=0 misses and is not last, then j=1
                                    // matches and the dialog opens.
                                    if (chulan.get(j).getCode().equals(PreferenceUtil.getString("编号",this))){
                                        showOverwriteDialog();
                                        break;
                                    }
                                    if (j == chulan.size()-1){
                                        Log.i("qwe",selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")));
                                        List<String> earmarks = Arrays.asList(selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")).split(","));
                                        for (int i=0;i<earmarks.size();i++){
                                            // The new beans are appended after the stored ones, so
                                            // old beans come first.
                                            chulan.add(new ChulanBean(PreferenceUtil.getString("编号", this),earmarks.get(i).replace(" ","")));
                                        }
                                        // Keeps the first bean for each earmark, in order, adding
                                        // a bean only when the inner loop reaches the last kept
                                        // bean without a match. For example, [A/x, B/x, A/y] gives
                                        // [A/x, B/x], so an earmark already stored under another
                                        // 编号 keeps its old pairing.
                                        List<ChulanBean> chulanBeans = new ArrayList<>();
                                        for (int k=0;k<chulan.size();k++){
                                            if (chulanBeans.size()>0){
                                                for (int i=0;i<chulanBeans.size();i++){
                                                    if (chulanBeans.get(i).getEarmark().equals(chulan.get(k).getEarmark())){
                                                        break;
                                                    }else if (i==chulanBeans.size()-1){
                                                        chulanBeans.add(chulan.get(k));
                                                    }

                                                }
                                            }else {
                                                chulanBeans.add(chulan.get(k));
                                            }
                                        }
                                        Intent intent1 = new Intent(this, ChuLanEarActivity.class);
                                        PreferenceUtil.putList("chulan",chulanBeans,this);
                                        startActivity(intent1);
                                        finish();
                                        // chulan grew through the appends, so without this break j
                                        // would go on to the new last index and merge again.
                                        break;
                                    }
                                }
                            }else {
                                // When nothing is stored (null or empty), the picks alone become
                                // the list, with no dedupe.
                                List<ChulanBean> chulanBeans=new ArrayList<>();
                                Log.i("qwe",selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")));
                                List<String> earmarks = Arrays.asList(selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")).split(","));
                                for (int i=0;i<earmarks.size();i++){
                                    chulanBeans.add(new ChulanBean(PreferenceUtil.getString("编号", this),earmarks.get(i).replace(" ","")));
                                }
                                Intent intent1 = new Intent(this, ChuLanEarActivity.class);
                                PreferenceUtil.putList("chulan",chulanBeans,this);
                                startActivity(intent1);
                                finish();
                            }

                        }else {
                            // Reached for isCK clicks whose type has no branch above.
                            logSelection();
                        }
                    }
                }
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                showExitDialog();                //先隐藏键盘
                break;
            default:
                break;
        }
    }

    /**
     * Yes drops every stored bean under the current 编号, appends the new picks, dedupes by earmark
     * keeping the first, stores the result and opens ChuLanEarActivity. No only closes the dialog.
     */
    private void showOverwriteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("您已选过该标签耳标，是否进行覆盖？");
        builder.setView(view);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is read again from preferences when Yes is pressed; processOnclick had
                // already found it non-empty.
                List<ChulanBean> chulan = PreferenceUtil.getList("chulan",ChioceEarActivity.this);
                List<ChulanBean> chulanBeans=new ArrayList<>();
                for (int k=0;k<chulan.size();k++){
                    if (!chulan.get(k).getCode().equals(PreferenceUtil.getString("编号", ChioceEarActivity.this))){
                        chulanBeans.add(chulan.get(k));
                    }

                }
                Log.i("qwe",selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")));
                List<String> earmarks = Arrays.asList(selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]")).split(","));
                for (int i=0;i<earmarks.size();i++){
                    chulanBeans.add(new ChulanBean(PreferenceUtil.getString("编号", ChioceEarActivity.this),earmarks.get(i).replace(" ","")));
                }

                // Uses the same first-wins dedupe by earmark as the type 103 merge in
                // processOnclick.
                List<ChulanBean> chulanBeans2 = new ArrayList<>();
                for (int k=0;k<chulanBeans.size();k++){
                    if (chulanBeans2.size()>0){
                        for (int i=0;i<chulanBeans2.size();i++){
                            if (chulanBeans2.get(i).getEarmark().equals(chulanBeans.get(k).getEarmark())){
                                break;
                            }else if (i==chulanBeans2.size()-1){
                                chulanBeans2.add(chulanBeans.get(k));
                            }

                        }
                    }else {
                        chulanBeans2.add(chulanBeans.get(k));
                    }
                }

                Intent intent = new Intent(ChioceEarActivity.this, ChuLanEarActivity.class);
                PreferenceUtil.putList("chulan",chulanBeans2,ChioceEarActivity.this);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * OK clears these preference keys, including Amount and EarmarkNumbers that carry
     * continue-scan rounds, then finishes. chulan is not among the keys cleared.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission,null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("退出将清空缓存数据，确定退出吗？");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceUtil.remove("编号",ChioceEarActivity.this);
                PreferenceUtil.remove("耳标号",ChioceEarActivity.this);
                PreferenceUtil.remove("上传耳标",ChioceEarActivity.this);
                PreferenceUtil.remove("耳标数量",ChioceEarActivity.this);
                PreferenceUtil.remove("省份",ChioceEarActivity.this);
                PreferenceUtil.remove("继续",ChioceEarActivity.this);
                PreferenceUtil.remove("Amount",ChioceEarActivity.this);
                PreferenceUtil.remove("sub",ChioceEarActivity.this);
                PreferenceUtil.remove("EarmarkNumbers",ChioceEarActivity.this);
                finish();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of passing the event to super, and the method returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return false;
    }

    /**
     * Called from processOnclick for isCK clicks whose type matches none of 5, 6, 101, 102 or 103.
     */
    public void logSelection() {
        PreferenceUtil.getString("时间", this);
        getIntent().getStringExtra("ID");
        selectedEarmarks.toString().substring(1, selectedEarmarks.toString().lastIndexOf("]"));
    }
}
