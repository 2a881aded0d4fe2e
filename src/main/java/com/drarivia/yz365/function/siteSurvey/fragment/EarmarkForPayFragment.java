/*
 * Shows the ear-tag records of one claim bill, split into slots. There is one slot per clause
 * amount level (weight ranges when insuranceClause is "1", length ranges otherwise), plus a final
 * non-claim slot. The left ListView picks a slot. reloadEarmarks recounts every slot from the
 * database through refreshTotals, rebuilds the duplicate-check list earmarkCodes, then posts
 * loadEarmarkPages. loadEarmarkPages refills earmarkInfos, the list shown by the
 * SwipeRecyclerView, and ends with a refreshHandler message that updates the header and empty
 * view. New tags come from scan screens opened from the add popup and are saved in
 * onActivityResult, while edit mode offers bulk delete and bulk length or weight setting.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.drarivia.yz365.Fragment.SearchChulanFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.bean.ClauseAmountLevelBeanInfo;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2;
import com.drarivia.yz365.function.siteSurvey.AllWearActivity;
import com.drarivia.yz365.function.siteSurvey.EarmarkRegisterThreeActivity;
import com.drarivia.yz365.function.siteSurvey.ScanBiaoQianActivity;
import com.drarivia.yz365.function.siteSurvey.StatisticsActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.DefaultSelectAdapter;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkItemAdapter;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.view.recyclerview.SwipeMenu;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;
import com.drarivia.yz365.view.recyclerview.OnItemMenuClickListener;
import com.drarivia.yz365.view.recyclerview.SwipeMenuBridge;
import com.drarivia.yz365.view.recyclerview.SwipeMenuCreator;
import com.drarivia.yz365.view.recyclerview.SwipeMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 理赔养殖管理耳标列表
 */

public class EarmarkForPayFragment extends Fragment implements View.OnClickListener, EarmarkItemAdapter.EarmarkItemActionListener {
    /**
     * Read from the "IsCB" argument (default -1). It is passed to the item adapter and the scan
     * screens, and the value 0 enables the length grade picker in showEditDialog.
     */
    private int isCB;
    /**
     * Host handler, set only in onAttach when the host is AdminEarmarkActivity2. This fragment
     * sends it message 3 after deleting or editing records.
     */
    private Handler parentHandler;
    @Bind(R.id.tv_ear_total)
    TextView tvEarTotal;
    @Bind(R.id.lv_ear_left)
    ListView mListView;
    @Bind(R.id.tv_ear_tongji)
    TextView tvEarTongji;
    @Bind(R.id.rel_ear)
    RelativeLayout relEar;
    @Bind(R.id.rv_ear)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.tv_ear_add)
    TextView tvEarAdd;
    @Bind(R.id.ll_ear_nodata)
    LinearLayout llEarNodata;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_ear_all_check)
    TextView tvEarAllCheck;//全选
    @Bind(R.id.tv_ear_choiced)
    TextView tvEarChoiced;
    @Bind(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @Bind(R.id.tv_ear_delete_all)
    TextView tvEarDeleteAll;
    @Bind(R.id.tv_ear_length_all)
    TextView tvEarLengthAll;
    @Bind(R.id.tv_ear_weight_all)
    TextView tvEarWeightAll;
    @Bind(R.id.rel_ear_bottom)
    RelativeLayout relEarBottom;
    /**
     * From the "isUnCheck" argument (default 0). It is only forwarded to the detail screen in
     * onItemClick.
     */
    private int unCheck;
    private ClauseBeanInfo clauseInfo;//条款详情
    /**
     * Labels of the left list: one per clause amount level plus a final non-claim label. Each
     * label is a format string: getView fills its "%1$d" with the slot count, and its "(%1$d)"
     * part is stripped wherever a plain name is needed.
     */
    private ArrayList<String> levelLabels = new ArrayList<>();//等级
    /**
     * Per-slot counts, index-aligned with levelLabels and rebuilt by refreshTotals.
     */
    private List<Integer> levelCounts = new ArrayList<>();//每个级别的数量
    private MyAdapter levelAdapter = new MyAdapter();
    /**
     * The refresh handler copies at most pageSize (20) records into pageItems and resets pageIndex
     * to 1.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private List<EarmarkInfoBean> pageItems = new ArrayList<>();
    /**
     * Backing list of earmarkAdapter, handed over in setupRecyclerView. It is cleared and refilled
     * in place, never replaced, and the swipe delete, onItemClick and the bulk delete all index
     * into it.
     */
    private List<EarmarkInfoBean> earmarkInfos = new ArrayList<>();
    private EarmarkItemAdapter earmarkAdapter;
    /**
     * Claim records grouped by level name (the label without its count placeholder and newlines).
     * refreshTotals fills it and the stats screen receives it.
     */
    private Map<String, List<EarmarkInfoBean>> groupedEarmarks = new HashMap<>();//将耳标按级别分组
    /**
     * From the "isCheck" argument. When false, no swipe delete menu is installed.
     */
    private boolean checkable = true;//是否可以删除
    private String insuranceClause;
    private PopupWindow addPopup;
    private String reportCode = "";
    /**
     * 1 for claim slots and 0 for the non-claim slot, set by the level click. It becomes the IsPay
     * value of newly scanned tags and is passed to the scan screens.
     */
    private int payType = 1;//默认为理赔档案
    /**
     * Default length (clauses other than "1") or weight (clause "1") for new tags. It is "-" plus
     * the chosen level's minimum rounded up plus one, or empty for the non-claim slot. The leading
     * minus is removed by the Math.abs calls in levelOf and in the range checks.
     */
    private String lengthValue = null;
    private String weightValue = null;
    /**
     * 防止重复出现参数
     */
    private ArrayList<String> earmarkCodes = new ArrayList<>();

    /**
     * From "IsSignFarm" (default 0). It is only passed on to the scan screens.
     */
    private int signFarmFlag;
    /**
     * From the "biao" argument. The value 9 selects the QR screens for batch and single scans, any
     * other value the default screens, and the value is also forwarded as earmarktype2.
     */
    private int scanMode;
    private double latitude; // 纬度
    private double longitude; // 经度
    private String address; // 地址
    /**
     * From "earmarktype". It is forwarded only to the default single-scan screen.
     */
    private int earmarkType;//耳标类型
    /**
     * One name per claim level. refreshTotals rebuilds it, and it is sent to the stats screen as
     * "groupList".
     */
    private ArrayList<String> groupNames = new ArrayList<>();
    /**
     * Bill records with isPay 1 and with isPay 0. reloadEarmarks queries them again, and
     * loadEarmarkPages and the refresh handler's header text read them.
     */
    private List<EarmarkBean> payedBeans = new ArrayList<>();
    private List<EarmarkBean> unpayedBeans = new ArrayList<>();


    private String billId;
    private String animalType;//畜禽品种
    private String surveyDate;//查勘时间
    private String farmId;//养殖场ID

    /**
     * Captures the host handler before any view exists. For any other host, parentHandler stays
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AdminEarmarkActivity2) {
            parentHandler = ((AdminEarmarkActivity2) activity).messageHandler;
        }
    }

    /**
     * Views are bound before initArguments because initArguments writes tvEarTotal and sets up the
     * list, the recycler and the listeners. It also starts a new location client each time the
     * view is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_ear, null);
        ButterKnife.bind(this, contentView);
        initArguments();
        return contentView;
    }

    /**
     * Every return to the fragment, including after a scan or detail screen, rebuilds the list
     * from the database, so records saved on those screens appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadEarmarks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // onCreateView creates a new client, so this one is released with the view.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the list is also reloaded here
     * whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadEarmarks();
        }
    }

    /**
     * Reads every argument, so getArguments() must not be null. setupLevelList and the header need
     * clauseInfo and the clause already read, and bindListeners needs the earmarkAdapter that
     * setupRecyclerView creates.
     */
    private void initArguments() {
        isCB = getArguments().getInt("IsCB", -1);
        signFarmFlag = getArguments().getInt("IsSignFarm", 0);
        unCheck = getArguments().getInt("isUnCheck", 0);
        insurType = getArguments().getString("INSURTYPE");
        billCode = getArguments().getString("billCode");
        billId = getArguments().getString("ID");
        farmId = getArguments().getString("farmId");
        reportCode = getArguments().getString("REPORTCODE");
        animalType = getArguments().getString("animalType");
        surveyDate = getArguments().getString("SURVEYDATE");
        insuranceClause = getArguments().getString("insuranceClause");
        clauseInfo = getArguments().getParcelable("clauseInfo");
        checkable = getArguments().getBoolean("isCheck", true);
        scanMode = getArguments().getInt("biao", -1);
        initLocation();
        earmarkType = getArguments().getInt("earmarktype", -1);

        // Chooses the default value for new tags. With clause "1" and amount levels, it comes from
        // the first level's minimum: min 30.2 gives ceil 31.0 plus 1, so "-32.0". With no levels
        // it falls back to "-29", because payType starts at 1. Other clauses start with length
        // "0".
        if (insuranceClause != null && insuranceClause.equals("1")) {

            if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
                weightValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(0).getMin()) + 1);

            } else {
                if (payType == 1) {
                    weightValue = "-29";
                } else {
                    weightValue = "-9";
                }
            }
        } else {
            lengthValue = "0";
        }

        // Initial header with a zero tag count. refreshTotals replaces it with database counts
        // once onResume runs reloadEarmarks.
        tvEarTotal.setText(Html.fromHtml("理赔数量<font color = red>" + getArguments().getString("number") + "</font>头，登记耳标数:" + "<font color = red>0</font>枚"));

        setupLevelList();
        setupRecyclerView();
        bindListeners();
    }

    /**
     * Without amount levels there is a single label. Index 0 is then both the first and the last
     * slot, and the fragment treats it as the non-claim slot.
     */
    private void setupLevelList() {
        levelLabels.clear();
        if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
            for (ClauseAmountLevelBeanInfo levelInfo : clauseInfo.getAmountLevels()) {
                levelLabels.add(levelInfo.getComment());
            }
            // The extra last label is the non-claim slot. Checks throughout compare the selected
            // level with getCount() - 1 to detect it.
            levelLabels.add(getString(R.string.length_six));
        } else {
            levelLabels.add("未获得分段");
        }
        mListView.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * The swipe delete menu is installed only when records may be changed. The 20-view cache and
     * the drawing cache keep scrolling smoother.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (checkable) {
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        } else {
            mRecyclerView.setSwipeMenuCreator(null);
        }
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setOnItemMenuClickListener(menuClickListener);
        // The adapter holds earmarkInfos itself, so later changes to that list need only a notify
        // call.
        earmarkAdapter = new EarmarkItemAdapter(getActivity(), earmarkInfos, insuranceClause, isCB);
        mRecyclerView.setAdapter(earmarkAdapter);
        earmarkAdapter.setActionListener(this);
    }

    /**
     * The all-check, bulk delete and bulk length and weight labels all go to this fragment's
     * onClick. The fab opens the same add popup as tv_ear_add.
     */
    private void bindListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });
        // Rewrites the selected-count label after every item toggle, using the adapter's checked
        // list.
        earmarkAdapter.setCheckListener(new EarmarkItemAdapter.EarmarkCheckListener() {
            @Override
            public void onItemCheck(View view, int position, boolean isChecked) {
                tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>枚"));
            }
        });
        tvEarLengthAll.setOnClickListener(this);
        tvEarWeightAll.setOnClickListener(this);
        tvEarDeleteAll.setOnClickListener(this);
        tvEarAllCheck.setOnClickListener(this);
    }

    /**
     * Dispatches by view id for the bound add and stats labels, the bottom bar, and the three
     * entries of the add popup. The popup cases dismiss addPopup, so they run only after
     * showAddPopup has created it.
     */
    @Override
    @OnClick({R.id.tv_ear_add, R.id.tv_ear_tongji})

    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles select-all. The icon and the count label follow allChecked, and the adapter
            // checks every item or none.
            case R.id.tv_ear_all_check:
                //全选
                if (allChecked == true) {
                    allChecked = false;
                    Drawable img = getResources().getDrawable(
                            R.mipmap.check_no);
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(img, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + 0 + "</font>枚"));
                } else {
                    allChecked = true;
                    Drawable img = getResources().getDrawable(
                            R.mipmap.check_yes);
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(img, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>枚"));
                }
                break;
            case R.id.tv_ear_delete_all:
                // Bulk delete needs at least one checked record, and it asks for confirmation
                // showing the count before touching the database.
                if (earmarkAdapter.getCheckedBeans().size() == 0) {
                    DialogUtil.showWarningDialog(getActivity(), "至少选择一个");
                    return;
                } else {
                    DialogUtil.showPermissionDialog(getActivity(), "确定要删除这" + earmarkAdapter.getCheckedBeans().size() + "枚耳标吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //删除被选中项
                            List<EarmarkInfoBean> tmpList = earmarkAdapter.getCheckedBeans();
                            // For each checked record, the database row and its photos (type 2 for
                            // this bill) are removed. Its code also leaves the duplicate list, so
                            // the tag can be scanned again.
                            List<String> tmpStrings = new ArrayList<>();
                            for (EarmarkInfoBean item : tmpList) {
                                tmpStrings.add(item.getEarmark());

                                EarmarkBean earmarkBean = DBManager.getInstance(getActivity()).queryEarmarkOne(item.getEarmark());
                                earmarkCodes.remove(item.getEarmark());
                                if (earmarkBean != null) {
                                    DBManager.getInstance(getActivity()).deleteEarmarkOne(earmarkBean.getEarmark());
                                    DBManager.getInstance(getActivity()).deletePicForEarmark(billCode, 2, earmarkBean.getEarmark());//从图片库中删除
                                }
                            }
                            // Afterwards the checks are cleared, edit mode ends and the list is
                            // rebuilt from the database. reloadEarmarks also rebuilds
                            // earmarkCodes, so the local removals only cover the time until the
                            // posted load runs.
                            earmarkAdapter.selectAll(false);
                            earmarkInfos.removeAll(tmpList);
                            earmarkCodes.removeAll(tmpStrings);
                            earmarkAdapter.notifyDataSetChanged();
                            reloadEarmarks();
                            relEarBottom.setVisibility(View.GONE);
                            earmarkAdapter.setEditMode(false);
                            // Sends message 3 to the host, as the bulk edit does after saving.
                            parentHandler.sendEmptyMessage(3);
                            tvEarAllCheck.setVisibility(View.GONE);
                            allChecked = false;
                            Drawable img = getResources().getDrawable(
                                    R.mipmap.check_no);
                            img.setBounds(0, 0, img.getMinimumWidth(),
                                    img.getMinimumHeight());
                            tvEarAllCheck.setCompoundDrawables(img, null, null, null);
                            ToastUtils.showToast(getActivity(), "删除成功");
                            if (earmarkInfos != null && earmarkInfos.size() > 0) {
                                llEarNodata.setVisibility(View.GONE);
                                fab.setVisibility(View.VISIBLE);
                            } else {
                                llEarNodata.setVisibility(View.VISIBLE);
                                fab.setVisibility(View.GONE);
                            }

                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            // Both length and weight editing need checked records. showEditDialog(1) edits length
            // and showEditDialog(2) edits weight.
            case R.id.tv_ear_length_all:
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    //弹出窗口：选择档位或者输入体长
                    showEditDialog(1);
                } else {
                    DialogUtil.showWarningDialog(getActivity(), "至少选择一个");
                }
                break;
            case R.id.tv_ear_weight_all:
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    //弹出窗口：输入体重
                    showEditDialog(2);
                } else {
                    DialogUtil.showWarningDialog(getActivity(), "至少选择一个");
                }
                break;
            // Opens the stats screen with the grouped claim records from the last refreshTotals.
            // groupedEarmarks is a HashMap, so it goes into the intent as a Serializable.
            case R.id.tv_ear_tongji:
                Intent statsIntent = new Intent(getActivity(), StatisticsActivity.class);
                statsIntent.putExtra("data", (Serializable) groupedEarmarks);
                statsIntent.putExtra("billId", billId);
                statsIntent.putStringArrayListExtra("groupList", groupNames);
                startActivity(statsIntent);
                break;
            // The tag scan is started for a result with request code 73, which onActivityResult
            // handles. The current codes go along as "list".
            case R.id.ll_scan_tag:
                Intent intent = new Intent(getActivity(), ScanBiaoQianActivity.class);

                intent.putExtra("number", getArguments().getString("number"));
                intent.putExtra("ID", billId);
                intent.putExtra("IsPay", payType);
                intent.putExtra("billCode", billCode);
                intent.putStringArrayListExtra("list", earmarkCodes);
                startActivityForResult(intent, 73);
                addPopup.dismiss();
                break;
            // The batch scan uses request code 83, and scanMode 9 picks the QR batch screen. Both
            // screens receive the same extras, including an empty "allData" list.
            case R.id.ll_scan_ear_all:
                new OperationLogger(getActivity()).record("批量耳标");
                if (scanMode == 9) {
                    Intent intent1 = new Intent(getActivity(), OpenPLQrReadEarMarkActivity.class);
                    intent1.putStringArrayListExtra("list", earmarkCodes);
                    intent1.putExtra("number", getArguments().getString("number"));
                    intent1.putExtra("ID", billId);
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<>());
                    intent1.putExtra("farmId", farmId);
                    intent1.putExtra("IsSignFarm",signFarmFlag);
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("IsPay", payType);
                    startActivityForResult(intent1, 83);
                } else {
                    Intent intent1 = new Intent(getActivity(), AllWearActivity.class);
                    intent1.putStringArrayListExtra("list", earmarkCodes);
                    intent1.putExtra("number", getArguments().getString("number"));
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<>());
                    intent1.putExtra("ID", billId);
                    intent1.putExtra("IsSignFarm",signFarmFlag);
                    intent1.putExtra("farmId", farmId);
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("IsPay", payType);
                    startActivityForResult(intent1, 83);
                }
                addPopup.dismiss();
                break;
            // The single scan is started without a result, so the tags it saves show up through
            // the reload in onResume.
            case R.id.ll_scan_ear:
                new OperationLogger(getActivity()).record("逐一扫标");
                if (scanMode == 9) {
                    Intent intent1 = new Intent(getActivity(), OpenQrReadEarMarkActivity.class);
                    intent1.putExtra("name", getArguments().getString("name"));
                    intent1.putExtra("number", getArguments().getString("number"));
                    intent1.putExtra("location", longitude + "," + latitude);
                    intent1.putExtra("IsPay", payType);
                    intent1.putExtra("address", address);
                    intent1.putExtra("IsSignFarm",signFarmFlag);
                    intent1.putStringArrayListExtra("list", earmarkCodes);
                    // lengthLevel is 0 for the non-claim slot or clause "1", and otherwise levelOf
                    // the default length. For example, lengthValue "-56.0" gives abs 56, which is
                    // above 55 and at most 100, so 2.
                    intent1.putExtra("lengthLevel", levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 || insuranceClause.equals("1") ? 0 : levelOf(lengthValue));
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<>());
                    intent1.putExtra("ID", billId);
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("INSURTYPE", insurType);
                    intent1.putExtra("IsCB", isCB);
                    // The title is the selected label with its HTML removed and its count
                    // placeholder stripped.
                    intent1.putExtra("title", Html.fromHtml(levelLabels.get(levelAdapter.getSelectedLevel())).toString().replace("(%1$d)", ""));
                    intent1.putExtra("insuranceClause", insuranceClause);
                    intent1.putExtra("clauseInfo", clauseInfo);
                    intent1.putExtra("earmarktype2", scanMode);


                    // Clause "1" tags carry the default weight, and all other tags carry the
                    // default length.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent1.putExtra("weight", weightValue);
                    } else {
                        intent1.putExtra("length", lengthValue);
                    }
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), HarmlessReadEarMarkActivity.class);
                    intent1.putExtra("name", getArguments().getString("name"));
                    intent1.putExtra("number", getArguments().getString("number"));
                    intent1.putExtra("location", longitude + "," + latitude);
                    intent1.putExtra("IsPay", payType);
                    intent1.putExtra("address", address);
                    intent1.putStringArrayListExtra("list", earmarkCodes);
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<>());
                    intent1.putExtra("ID", billId);
                    intent1.putExtra("lengthLevel", levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 || insuranceClause.equals("1") ? 0 : levelOf(lengthValue));
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("IsSignFarm",signFarmFlag);
                    intent1.putExtra("INSURTYPE", insurType);
                    intent1.putExtra("IsCB", isCB);
                    intent1.putExtra("title", Html.fromHtml(levelLabels.get(levelAdapter.getSelectedLevel())).toString().replace("(%1$d)", ""));
                    intent1.putExtra("earmarktype", earmarkType);
                    intent1.putExtra("insuranceClause", insuranceClause);
                    intent1.putExtra("clauseInfo", clauseInfo);

                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent1.putExtra("weight", weightValue);
                    } else {
                        intent1.putExtra("length", lengthValue);
                    }
                    startActivity(intent1);
                }
                addPopup.dismiss();
                break;
            case R.id.tv_ear_add:
                showAddPopup();
                break;
        }
    }

    /**
     * Builds the bulk edit dialog for the checked records. Type 1 edits length and any other value
     * edits weight. For length, the grade grid replaces the text field under the condition noted
     * below.
     */
    private void showEditDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_et, null);
        final EditText et_weight = contentView.findViewById(R.id.et_dialog_et_weight);//体重
        final EditText et_length = contentView.findViewById(R.id.et_dialog_et_length);//体长
        final TextView tvDialogTitle = contentView.findViewById(R.id.tv_dialog_et_length);
        final LinearLayout llLength = contentView.findViewById(R.id.ll_dialog_et_length_input);
        TextView tv_et_title = contentView.findViewById(R.id.tv_et_title);
        LinearLayout ll_dialog_weight = contentView.findViewById(R.id.ll_dialog_weight);
        LinearLayout llSelect = contentView.findViewById(R.id.ll_dialog_et_length_select);
        RecyclerView recyclerView = contentView.findViewById(R.id.gv_dialog);
        if (type == 1) {
            tv_et_title.setText("设置体长");
            ll_dialog_weight.setVisibility(View.GONE);//隐藏体重输入框
            // The grade picker replaces typed length only for clause "1" or isCB 0, and only for
            // these two animal types. animalType must be non-null.
            if (("1".equals(insuranceClause) || isCB == 0) && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                //档位选择
                llSelect.setVisibility(View.VISIBLE);
                llLength.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            } else {
                llSelect.setVisibility(View.GONE);
                llLength.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            tv_et_title.setText("设置体重");
            ll_dialog_weight.setVisibility(View.VISIBLE);//显示体重输入框

            llSelect.setVisibility(View.GONE);//隐藏选择段位
            llLength.setVisibility(View.GONE);//隐藏体长输入框
            recyclerView.setVisibility(View.GONE);
        }
        // Grade grid choices. On save, positions 0, 1 and 2 map to stored lengths "0", "70" and
        // "110" and to levels 1, 2 and 3.
        final List<String> items = new ArrayList<>();
        items.add("55cm以下");
        items.add("55-100cm");
        items.add("100cm以上");
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(30,30,40, 40));
        final DefaultSelectAdapter adapter = new DefaultSelectAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
        // Tapping a grade only echoes its text into the length title. The adapter keeps the
        // selected position, which is read on save.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvDialogTitle.setText(items.get(position));
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        builder.setView(contentView);
        // Opens the keyboard on the field that matches the dialog type.
        SearchChulanFragment.toggleSoftInput(type==1?et_length:et_weight, true);

        // The positive button gets a null listener here and its real listener after show, because
        // getButton only returns the button once the dialog is shown. As a result, the dialog
        // closes only when that listener calls dismiss.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchChulanFragment.toggleSoftInput(et_weight, false);
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(et_weight.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button pos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置段位、体重或者体长
                List<EarmarkInfoBean> checkedBeans = earmarkAdapter.getCheckedBeans();
                // Each checked record is read back from the database and updated there. Records
                // that are no longer in the database are skipped.
                for (EarmarkInfoBean checkedBean : checkedBeans) {
                    EarmarkBean earmarkBean = DBManager.getInstance(getActivity()).queryEarmarkOne(checkedBean.getEarmark());
                    if (earmarkBean != null) {
                        if (type == 1) {
                            //设置体长
                            if (llLength.getVisibility() == View.VISIBLE) {
                                //输入体长
                                if (et_length.getText().toString().startsWith(".") || et_length.getText().toString().equals(".")) {
                                    // Text starting with "." has every dot removed, so ".5"
                                    // becomes "5" before it is stored.
                                    et_length.setText(et_length.getText().toString().replace(".", ""));
                                }
                                earmarkBean.setHeigh(et_length.getText().toString());
                            } else if (llLength.getVisibility() == View.GONE) {
                                //选择档位
                                earmarkBean.setHeigh(adapter.getSelectedPosition()==0?"0":adapter.getSelectedPosition()==1?"70":"110");
                            }
                            // The level comes from the grid when a grade is selected (position +
                            // 1), and otherwise from the typed length through levelOf. For
                            // example, a typed "120" gives 3.
                            earmarkBean.setLengthLevel(adapter.getSelectedPosition() >= 0 ? adapter.getSelectedPosition() + 1 : levelOf(et_length.getText().toString()));
                        } else {
                            //设置体重
                            if (et_weight.getText().toString().startsWith(".") || et_weight.getText().toString().equals(".")) {
                                // Applies the same leading-dot cleanup to the weight text.
                                et_weight.setText(et_weight.getText().toString().replace(".", ""));
                            }
                            earmarkBean.setWeight(et_weight.getText().toString());
                        }
                        // Writes the changed record back through insertEarmarkOne.
                        DBManager.getInstance(getActivity()).insertEarmarkOne(earmarkBean);
                    }
                }
                ToastUtils.showToast(getActivity(), "设置成功");
                // After saving, the host gets message 3 and the list reloads, so records whose new
                // value falls in another level move there.
                parentHandler.sendEmptyMessage(3);

                reloadEarmarks();
                SearchChulanFragment.toggleSoftInput(et_weight, false);
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(et_weight.getWindowToken(), 0);
                dialog.dismiss();

                dialog.dismiss();

            }
        });
    }

    /**
     * Maps a length in cm to level 1 (up to 55), 2 (above 55 up to 100) or 3 (above 100). It uses
     * the absolute value so minus-prefixed defaults work: "-70" gives 2. Empty text, or text
     * starting or ending with ".", gives 1 when the clause is "2" or null and 0 for any other
     * clause. Text that fails to parse, or parses to NaN and matches no branch, gives 0 for clause
     * "1" and 1 otherwise.
     */
    private int levelOf(String cm) {
        try {
            if (TextUtils.isEmpty(cm) || cm.startsWith(".") || cm.endsWith(".")) {


                if (insuranceClause != null) {
                    return insuranceClause.equals("2") ? 1 : 0;
                } else {
                    return 1;
                }
            }
            double d = Math.abs(Double.parseDouble(cm));
            if (d <= 55) return 1;
            else if (d > 50 && d <= 100) return 2;
            else if (d > 100) return 3;
        } catch (Exception e) {
            if (insuranceClause.equals("1")) {
                return 0;
            }
            return 1;
        }
        if (insuranceClause.equals("1")) {
            return 0;
        }
        return 1;
    }

    /**
     * List adapter for the level slots. selectedLevel is the slot whose records earmarkInfos
     * holds. Clicking a row changes it, reloads the list, and sets payType and the default value
     * for new tags.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * A single holder field shared by all rows and reassigned on every getView call.
         */
        ViewHolder holder;
        /**
         * 默认选中第一个段位
         */
        private int selectedLevel = 0;

        public int getSelectedLevel() {
            return selectedLevel;
        }

        @Override
        public int getCount() {
            return levelLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return levelLabels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ear_level, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Fills the label's %1$d with the slot's count. While levelCounts and levelLabels
            // differ in size, for example before the first refreshTotals, every row shows 0.
            holder.tvItemEarLevel.setText(
                    Html.fromHtml(String.format(levelLabels.get(position),
                            levelCounts.size() == levelLabels.size() ?
                                    levelCounts.get(position) :
                                    0
                    ))
            );
            // The selected row gets a white background and the marker image; the other rows get
            // grey with a divider line.
            if (selectedLevel == position) {
                holder.rel.setBackgroundColor(getResources().getColor(R.color.white));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViewLine.setVisibility(View.GONE);
            } else {
                holder.rel.setBackgroundColor(getResources().getColor(R.color.gray_ea));
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewLine.setVisibility(View.VISIBLE);
            }

            //条目点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is set on each bind, and it captures this row's position.
                    selectedLevel = position;
                    notifyDataSetChanged();
                    // reloadEarmarks posts loadEarmarkPages, so the new slot's list is built only
                    // after this handler has finished setting payType and the default value.
                    reloadEarmarks();//重新设置耳标列表
                    // The last row is the non-claim slot: its stats label is hidden and new tags
                    // get payType 0.
                    if (position == getCount() - 1) {
                        tvEarTongji.setVisibility(View.GONE);
                        payType = 0;
                    } else {
                        tvEarTongji.setVisibility(View.VISIBLE);
                        payType = 1;
                    }
                    // Non-claim tags get an empty default. For a claim level the default is "-"
                    // plus the level's minimum rounded up plus one, so min 55 gives "-56.0".
                    if (position == getCount() - 1) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            weightValue = "";
                        } else {
                            lengthValue = "";
                        }
                    } else {

                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            weightValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(position).getMin()) + 1);

                        } else {
                            lengthValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(position).getMin()) + 1);

                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_item_ear_level)
            ImageView imageView;
            @Bind(R.id.iv_item_ear_level_line)
            ImageView imageViewLine;
            @Bind(R.id.tv_item_ear_level)
            TextView tvItemEarLevel;
            @Bind(R.id.rel_item_ear_level)
            FrameLayout rel;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 0 applies a finished
     * load: it rewrites the header for the selected side and copies at most 20 records into
     * pageItems (45 records give 20). It then refreshes the adapter, clears the checks and swaps
     * the empty view and the fab.
     */
    @SuppressLint("HandlerLeak")
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1) {
                        tvEarTotal.setText(Html.fromHtml("非理赔数量:<font color = red>" + getArguments().getString("number2") + "</font>头，登记非理赔耳标数:"
                                + "<font color = red>" + unpayedBeans.size() + "</font>枚"));
                    } else {
                        tvEarTotal.setText(Html.fromHtml("理赔数量:<font color = red>" + getArguments().getString("number") + "</font>头，登记理赔耳标数:"
                                + "<font color = red>" + payedBeans.size() + "</font>枚"));
                    }
                    pageIndex = 1;
                    if (earmarkInfos.size() > pageSize) {
                        pageItems.addAll(earmarkInfos.subList(0, pageSize));
                    } else {
                        pageItems.addAll(earmarkInfos);
                    }
                    earmarkAdapter.notifyDataSetChanged();
                    earmarkAdapter.clearChecked();
                    if (earmarkInfos != null && earmarkInfos.size() > 0) {
                        llEarNodata.setVisibility(View.GONE);
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        llEarNodata.setVisibility(View.VISIBLE);
                        fab.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Puts one delete item, 70dp wide and full row height, on each row's left swipe menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setTitle("删除").setTitleColor(Color.WHITE).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeLeftMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed and the bridge released before the record is removed. The menu
            // position decides the action, and -1 means none.
            menuBridge.closeMenu();
            int position = menuBridge.getPosition();

            menuBridge.destroy();

            if (position != -1) {
                // Position 1 deletes the row's record and its photos from the database, and
                // removes its code from the duplicate list.
                if (position == 1) {
                    //删除耳标及其照片
                    EarmarkInfoBean earmarkInfoBean = earmarkInfos.get(adapterPosition);
                    EarmarkBean earmarkBean = DBManager.getInstance(getActivity()).queryEarmarkOne(earmarkInfoBean.getEarmark());
                    if (earmarkBean != null) {
                        DBManager.getInstance(getActivity()).deleteEarmarkOne(earmarkBean.getEarmark());
                        DBManager.getInstance(getActivity()).deletePicForEarmark(billCode, 2, earmarkBean.getEarmark());//从图片库中删除
                    }

                    earmarkCodes.remove(earmarkInfoBean.getEarmark());
                    // The removed record is posted as JSON before it leaves the list; after the
                    // removal, adapterPosition points at the next record.
                    EventBus.getDefault().post(new TextValue(new Gson().toJson(earmarkInfos.get(adapterPosition))));
                    earmarkInfos.remove(adapterPosition);
                    earmarkAdapter.notifyItemRemoved(adapterPosition);
                    // Rows after the removed one shift down by one, so the range from it onward is
                    // rebound.
                    earmarkAdapter.notifyItemRangeChanged(adapterPosition, earmarkInfos.size());
                    // Counts are recomputed from the database, so the level list reflects the
                    // delete without a full reload.
                    refreshTotals();
                    if (earmarkInfos != null && earmarkInfos.size() > 0) {
                        llEarNodata.setVisibility(View.GONE);
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        llEarNodata.setVisibility(View.VISIBLE);
                        fab.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * 保单类型
     */
    private String insurType;
    /**
     * 保单号
     */
    private String billCode;


    /**
     * Select-all state in edit mode. It is reset when edit mode starts and after a bulk delete.
     */
    private boolean allChecked;//列表是否全选



    /**
     * 定位参数
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 定位客户端
     */
    public AMapLocationClient locationClient = null;
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // Stores a location only when the error code is 0, with coordinates passed through
        // CoordinateUtils.convert. Until then the client keeps requesting every 3000 ms, and the
        // first successful location stops it.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功
                if (location.getErrorCode() == 0) {
                    latitude = CoordinateUtils.convert(location.getLatitude());
                    longitude = CoordinateUtils.convert(location.getLongitude());
                    address = location.getAddress();
                    locationClient.stopLocation();


                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };




    /**
     * Opens the detail screen for the tapped record, with the codes of the current list. Request
     * code 1993 is not handled in onActivityResult, so edits show up through the reload in
     * onResume.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), EarmarkRegisterThreeActivity.class);
        intent.putExtra("bean", earmarkInfos.get(position));
        intent.putExtra("billCode", billCode);
        intent.putExtra("address", address);
        intent.putExtra("IsCB", isCB);
        intent.putExtra("isUnCheck", unCheck);
        intent.putExtra("animalType", animalType);
        intent.putExtra("SURVEYDATE", surveyDate);

        ArrayList<String> strss = new ArrayList<>();
        for (EarmarkInfoBean earmarkInfoBean : earmarkInfos) {
            strss.add(earmarkInfoBean.getEarmark());
        }
        intent.putStringArrayListExtra("earmarkList", strss);
        intent.putExtra("insuranceClause", insuranceClause);
        intent.putExtra("clauseInfo", clauseInfo);
        intent.putExtra("name", getArguments().getString("name"));
        intent.putExtra("INSURTYPE", getArguments().getString("INSURTYPE"));
        intent.putExtra("location", String.valueOf(longitude) + "," + String.valueOf(latitude));
        intent.putExtra("isCheck", checkable);
        startActivityForResult(intent, 1993);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    /**
     * Handles scan results: request 83 (batch) and 73 (tag), both with result code 81, return a
     * comma-separated "earList". The two branches do the same work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 83 && resultCode == 81) {
            String ids = data.getStringExtra("earList");

            if (!TextUtils.isEmpty(ids)) {
                //传入格式：1,2,3,4
                String[] earmarks = ids.split(",");
                // Each code is trimmed and skipped if it is already in earmarkCodes. Adding it
                // there at once also drops repeats within the same result, so "A, B,A" adds A and
                // B only once.
                for (String earmark : earmarks) {
                    if (!earmarkCodes.contains(earmark.trim())) {
                        EarmarkInfoBean earmarkInfoBean;
                        // Clause "1" records get the default weight and level 0. Other records get
                        // the default length, with level 0 for the non-claim slot or levelOf that
                        // length otherwise.
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.now(), payType, 0);


                        } else {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.now(), payType, levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 ? 0 : levelOf(lengthValue));
                        }
                        // The record is saved to the database with the same values. The in-memory
                        // bean only fills the list until the next reload.
                        if (insuranceClause != null && insuranceClause.equals("1")) {

                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), "", weightValue, 0);


                        } else {
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), lengthValue, "", levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 ? 0 : levelOf(lengthValue));


                        }

                        earmarkInfos.add(earmarkInfoBean);
                        earmarkCodes.add(earmark.trim());
                    }
                }
                // After the batch, an EventBus TextValue with null content is posted, while the
                // swipe delete posts the removed record's JSON.
                EventBus.getDefault().post(new TextValue(null));
                // The fragment's onResume runs after this callback and reloads from the database,
                // so stored records replace these in-memory additions.
                refreshHandler.sendEmptyMessage(0);

                refreshTotals();
            }
        } else if (requestCode == 73 && resultCode == 81) {
            String ids = data.getStringExtra("earList");

            if (!TextUtils.isEmpty(ids)) {
                //传入格式：1,2,3,4
                String[] earmarks = ids.split(",");
                for (String earmark : earmarks) {
                    if (!earmarkCodes.contains(earmark.trim())) {
                        EarmarkInfoBean earmarkInfoBean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.now(), payType, 0);


                        } else {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.now(), payType, levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 ? 0 : levelOf(lengthValue));
                        }
                        if (insuranceClause != null && insuranceClause.equals("1")) {

                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), "", weightValue, 0);


                        } else {
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), lengthValue, "", levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1 ? 0 : levelOf(lengthValue));


                        }

                        earmarkInfos.add(earmarkInfoBean);
                        earmarkCodes.add(earmark.trim());
                    }
                }
                // Same completion steps as in the batch branch.
                EventBus.getDefault().post(new TextValue(null));
                refreshHandler.sendEmptyMessage(0);
                refreshTotals();
            }
        }
    }


    /**
     * 切换多选模式
     */
    public void setEnabledState(boolean checkAll) {
        // Turns multi-select on or off. Turning it on resets select-all, its icon and the count
        // label to 0, and shows the bottom bar; turning it off hides the bar.
        earmarkAdapter.setEditMode(checkAll);
        tvEarAllCheck.setVisibility(checkAll ? View.VISIBLE : View.GONE);
        if (checkAll) {
            allChecked = false;
            Drawable img = getResources().getDrawable(
                    R.mipmap.check_no);
            img.setBounds(0, 0, img.getMinimumWidth(),
                    img.getMinimumHeight());
            tvEarAllCheck.setCompoundDrawables(img, null, null, null);
            relEarBottom.setVisibility(View.VISIBLE);
            earmarkAdapter.setEditMode(true);
            tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + 0 + "</font>枚"));
        } else {

            relEarBottom.setVisibility(View.GONE);
            earmarkAdapter.setEditMode(false);
        }

    }

    /**
     * 刷新耳标
     */
    private void reloadEarmarks() {
        // Clears the shown list, the page list and the duplicate list before refilling them, so
        // repeated reloads never stack entries.
        earmarkInfos.clear();
        pageItems.clear();
        earmarkCodes.clear();
        // Counts and groups are recomputed first, with their own database queries.
        refreshTotals();
        payedBeans = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 1);
        unpayedBeans = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 0);
        // earmarkCodes covers both claim and non-claim records, so later scans skip a code
        // registered in either slot. The beans built here are only used for their codes.
        for (EarmarkBean payedBean : payedBeans) {
            EarmarkInfoBean earmarkInfoBean = new EarmarkInfoBean(payedBean.getEarmark(), payedBean.getWeight(), payedBean.getHeigh(), "", payedBean.getDate(), payedBean.getIsPay(), payedBean.getLengthLevel());
            earmarkCodes.add(earmarkInfoBean.getEarmark());

        }
        for (EarmarkBean unpayedBean : unpayedBeans) {
            EarmarkInfoBean earmarkInfoBean = new EarmarkInfoBean(unpayedBean.getEarmark(), unpayedBean.getWeight(), unpayedBean.getHeigh(), "", unpayedBean.getDate(), unpayedBean.getIsPay(), unpayedBean.getLengthLevel());
            earmarkCodes.add(earmarkInfoBean.getEarmark());

        }
        // Posting defers the load until the current message finishes, for example until a level
        // click has set payType and the default value.
        refreshHandler.post(() -> loadEarmarkPages());
    }

    /**
     * 按所选级别加载耳标
     */
    private void loadEarmarkPages() {
        // A claim slot shows claim records whose value lies within the selected level's inclusive
        // [min, max] range. The non-claim slot shows every non-claim record.
        if (levelAdapter.getSelectedLevel() != levelAdapter.getCount() - 1) {
            //理赔档案
            if (payedBeans != null && payedBeans.size() > 0) {
                for (int earm = 0; earm < payedBeans.size(); earm++) {
                    EarmarkInfoBean earbean = new EarmarkInfoBean(payedBeans.get(earm).getEarmark(), payedBeans.get(earm).getWeight(), payedBeans.get(earm).getHeigh(), "", payedBeans.get(earm).getDate(), payedBeans.get(earm).getIsPay(), payedBeans.get(earm).getLengthLevel());
                    //获取耳标图片
                    StringBuilder phtos = new StringBuilder();
                    // Builds the record's photo list from entries whose oper is not 0. Each entry
                    // is named by its net file name, or by its base file name when that is empty,
                    // and the names are joined with a trailing comma, as in "a.jpg,b.jpg,".
                    List<PicBean> picBeans = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, payedBeans.get(earm).getEarmark());
                    if (picBeans != null && picBeans.size() > 0) {
                        for (int y = 0; y < picBeans.size(); y++) {
                            if (picBeans.get(y).getOper() != 0) {
                                phtos.append(TextUtils.isEmpty(picBeans.get(y).getNetFileName()) ?
                                        picBeans.get(y).getBaseFileName() :
                                        picBeans.get(y).getNetFileName()
                                ).append(",");
                            }

                        }
                    }
                    earbean.setPhotos(phtos.toString());

                    //设置耳标分组
                    for (int i = levelAdapter.getSelectedLevel(); i <= levelAdapter.getSelectedLevel(); i++) {
                        // This loop runs once, with i equal to the selected level. An empty value,
                        // or one starting with ".", becomes "0" before parsing, and the absolute
                        // value is compared so minus-prefixed defaults match.
                        if (insuranceClause != null && insuranceClause.equals("1")) {

                            if (TextUtils.isEmpty(earbean.getWeight()) || earbean.getWeight().startsWith(".")) {
                                earbean.setWeight("0");

                            }

                            //体重
                            double weight = Math.abs(Double.parseDouble(earbean.getWeight()));
                            if (!clauseInfo.getAmountLevels().isEmpty()) {
                                for (int ii = 0; ii < clauseInfo.getAmountLevels().size(); ii++) {
                                    if ((weight >= clauseInfo.getAmountLevels().get(ii).getMin()) && (weight <= clauseInfo.getAmountLevels().get(ii).getMax())) {
                                        // Only a range match at index i adds the record, and
                                        // matches at other indices are passed over. A value on a
                                        // shared boundary therefore shows under each level whose
                                        // range contains it.
                                        if (i == ii) {
                                            earmarkInfos.add(earbean);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(earbean.getHeigh()) || earbean.getHeigh().startsWith(".")) {
                                earbean.setHeigh("0");

                            }

                            //体长
                            double height = Math.abs(Double.parseDouble(earbean.getHeigh()));
                            if (!clauseInfo.getAmountLevels().isEmpty()) {
                                for (int ii = 0; ii < clauseInfo.getAmountLevels().size(); ii++) {
                                    if ((height >= clauseInfo.getAmountLevels().get(ii).getMin()) && (height <= clauseInfo.getAmountLevels().get(ii).getMax())) {
                                        if (i == ii) {
                                            earmarkInfos.add(earbean);
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }

        } else {
            if (unpayedBeans != null && unpayedBeans.size() > 0) {
                for (int earm = 0; earm < unpayedBeans.size(); earm++) {
                    EarmarkInfoBean earbean = new EarmarkInfoBean(unpayedBeans.get(earm).getEarmark(), unpayedBeans.get(earm).getWeight(), unpayedBeans.get(earm).getHeigh(), "", unpayedBeans.get(earm).getDate(), unpayedBeans.get(earm).getIsPay(), unpayedBeans.get(earm).getLengthLevel());
                    //获取耳标图片
                    StringBuilder phtos = new StringBuilder();
                    List<PicBean> picBeans = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, unpayedBeans.get(earm).getEarmark());
                    if (picBeans != null && picBeans.size() > 0) {
                        for (int y = 0; y < picBeans.size(); y++) {
                            if (picBeans.get(y).getOper() != 0) {
                                phtos.append(TextUtils.isEmpty(picBeans.get(y).getNetFileName()) ?
                                        picBeans.get(y).getBaseFileName() :
                                        picBeans.get(y).getNetFileName()
                                ).append(",");
                            }

                        }
                    }
                    earbean.setPhotos(phtos.toString());

                    earmarkInfos.add(earbean);
                }

            }
        }

        // Message 0 makes refreshHandler update the header and the adapter on its looper.
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Recounts every slot from the database and rebuilds the stats groups. The header is rewritten
     * only for the side of the selected slot.
     */
    private void refreshTotals() {
        //重置累加器
        levelCounts.clear();
        // One slot per amount level plus the non-claim slot, matching levelLabels. Without levels
        // only the non-claim slot is added.
        if (!clauseInfo.getAmountLevels().isEmpty()) {
            for (ClauseAmountLevelBeanInfo levelInfo : clauseInfo.getAmountLevels()) {
                levelCounts.add(0);
            }
        }
        // This last slot counts non-claim records.
        levelCounts.add(0);
        groupedEarmarks.clear();
        groupNames.clear();
        // Group names skip the last (non-claim) label and drop the placeholder and newlines. With
        // no amount levels the only label is skipped, which leaves no groups.
        for (int i = 0; i < levelLabels.size() - 1; i++) {
            groupNames.add(levelLabels.get(i).replace("(%1$d)", "").replace("\n", ""));
        }

        for (int j = 0; j < groupNames.size(); j++) {
            groupedEarmarks.put(groupNames.get(j), new ArrayList<EarmarkInfoBean>());
        }
        // Each claim record is counted once, in the first level whose inclusive range holds its
        // absolute value; a value outside every range is neither counted nor grouped. For example,
        // with levels [0,30] and [30.01,60], "-45" gives 45 and is counted in level 1.
        List<EarmarkBean> paye = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 1);
        if (paye != null && paye.size() > 0) {

            if (levelAdapter.getSelectedLevel() != levelAdapter.getCount() - 1) {
                tvEarTotal.setText(Html.fromHtml("理赔数量:<font color = red>" + getArguments().getString("number") + "</font>头，登记理赔耳标数:"
                        + "<font color = red>" + paye.size() + "</font>枚"));
            }

            for (int i = 0; i < paye.size(); i++) {
                EarmarkInfoBean earbean = new EarmarkInfoBean(paye.get(i).getEarmark(), paye.get(i).getWeight(), paye.get(i).getHeigh(), "", paye.get(i).getDate(), paye.get(i).getIsPay(), paye.get(i).getLengthLevel());
                //设置耳标分组
                if (insuranceClause != null && insuranceClause.equals("1")) {

                    if (TextUtils.isEmpty(earbean.getWeight()) || earbean.getWeight().startsWith(".")) {
                        earbean.setWeight("0");

                    }

                    //体重
                    double weight = Math.abs(Double.parseDouble(earbean.getWeight()));
                    if (!clauseInfo.getAmountLevels().isEmpty()) {
                        for (int ii = 0; ii < clauseInfo.getAmountLevels().size(); ii++) {
                            if ((weight >= clauseInfo.getAmountLevels().get(ii).getMin()) && (weight <= clauseInfo.getAmountLevels().get(ii).getMax())) {

                                levelCounts.set(ii, levelCounts.get(ii) + 1);
                                groupedEarmarks.get(groupNames.get(ii)).add(earbean);
                                break;
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(earbean.getHeigh()) || earbean.getHeigh().startsWith(".")) {
                        earbean.setHeigh("0");

                    }

                    //体长
                    double height = Math.abs(Double.parseDouble(earbean.getHeigh()));
                    if (!clauseInfo.getAmountLevels().isEmpty()) {
                        for (int ii = 0; ii < clauseInfo.getAmountLevels().size(); ii++) {
                            if ((height >= clauseInfo.getAmountLevels().get(ii).getMin()) && (height <= clauseInfo.getAmountLevels().get(ii).getMax())) {

                                levelCounts.set(ii, levelCounts.get(ii) + 1);
                                groupedEarmarks.get(groupNames.get(ii)).add(earbean);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            if (levelAdapter.getSelectedLevel() != levelAdapter.getCount() - 1) {
                tvEarTotal.setText(Html.fromHtml("理赔数量:<font color = red>" + getArguments().getString("number") + "</font>头，登记理赔耳标数:"
                        + "<font color = red>" + "0" + "</font>枚"));
            }
        }
        // Each non-claim record adds one to the last slot, whatever its values.
        List<EarmarkBean> unpayed = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 0);

        if (unpayed != null && unpayed.size() > 0) {
            if (levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1) {
                tvEarTotal.setText(Html.fromHtml("非理赔数量:<font color = red>" + getArguments().getString("number2") + "</font>头，登记非理赔耳标数:"
                        + "<font color = red>" + unpayed.size() + "</font>枚"));

            }

            for (int u = 0; u < unpayed.size(); u++) {

                levelCounts.set(levelLabels.size() - 1, levelCounts.get(levelLabels.size() - 1) + 1);
            }
        } else {
            if (levelAdapter.getSelectedLevel() == levelAdapter.getCount() - 1) {
                tvEarTotal.setText(Html.fromHtml("非理赔数量:<font color = red>" + getArguments().getString("number2") + "</font>头，登记非理赔耳标数:"
                        + "<font color = red>" + "0" + "</font>枚"));

            }

        }

        // Redraws the level list with the new counts.
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a new popup on each call and stores it in addPopup, which the popup entries dismiss
     * in onClick.
     */
    private void showAddPopup() {
        View contentView = View.inflate(getActivity(), R.layout.popup_ear_add, null);
        addPopup = new PopupWindow(contentView,
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
        addPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The activity window is dimmed to half alpha while the popup is showing, and restored
        // when it is dismissed.
        setWindowAlpha(getActivity(), 0.5f);
        // 监听菜单关闭事件
        addPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(getActivity(), 1.0f);
            }
        });
        // A non-null background, together with the focusable and outside-touchable settings, lets
        // outside taps and the back key dismiss the popup.
        addPopup.setBackgroundDrawable(new BitmapDrawable());
        addPopup.setFocusable(true);
        addPopup.setOutsideTouchable(true);
        // Slides the content up over 200 ms, from one parent height below to its final place.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        addPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);

        contentView.startAnimation(anim);
        ImageView imgClose = (ImageView) contentView.findViewById(R.id.iv_popup_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPopup.dismiss();
            }
        });
        // The three entries go to this fragment's onClick, where their ids select the tag scan,
        // batch scan or single scan.
        LinearLayout llScanTag = (LinearLayout) contentView.findViewById(R.id.ll_scan_tag);
        LinearLayout llScanEars = (LinearLayout) contentView.findViewById(R.id.ll_scan_ear_all);
        LinearLayout llScanEar = (LinearLayout) contentView.findViewById(R.id.ll_scan_ear);
        llScanTag.setOnClickListener(this);
        llScanEars.setOnClickListener(this);
        llScanEar.setOnClickListener(this);
    }

    /**
     * 设置Activity的透明度
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(Context context, float alpha) {
        // The context must be an Activity, or the cast fails.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams l = activity.getWindow().getAttributes();
        l.alpha = alpha;
        activity.getWindow().setAttributes(l);
    }

    /**
     * Starts continuous high-accuracy updates every 3000 ms, with the address, no mock positions
     * and no cache. The listener stops them after the first successful location, and onDestroyView
     * releases the client.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        /**
         * 设置是否开启WIFI扫描
         */
        locationOption.setWifiActiveScan(true);

        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }
}
