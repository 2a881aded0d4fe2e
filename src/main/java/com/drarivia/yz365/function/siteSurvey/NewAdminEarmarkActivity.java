/*
 * Lets a user record claim earmarks for one bill, grouped into amount levels taken from a clause,
 * and keeps them in a local database. initView reads the bill's intent extras, builds the level
 * list on the left and the earmark list on the right, and starts location updates. Each reload
 * queries the database for the bill's earmarks, counts them per level in refreshLevelCounts, and
 * posts fillEarmarkList so only the selected level's earmarks are shown. New earmarks come from
 * scan screens opened from an add popup and return through onActivityResult as a comma-separated
 * earList that is saved and merged. Deletes and bulk length or weight edits write to the database
 * and then reload. Whether insuranceClause equals "1" decides throughout whether weight or body
 * length places an earmark in a level.
 */
package com.drarivia.yz365.function.siteSurvey;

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
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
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
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.ClauseAmountLevelBeanInfo;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.adapter.DefaultSelectAdapter;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkItemAdapter;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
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
 * 原保单理赔耳标
 */
public class NewAdminEarmarkActivity extends BaseActivity implements EarmarkItemAdapter.EarmarkItemActionListener {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.tv_ear_total)
    TextView tvEarTotal;
    @Bind(R.id.tv_ear_tongji)
    TextView tvEarTongji;
    @Bind(R.id.rel_ear)
    RelativeLayout relEar;
    @Bind(R.id.lv_ear_left)
    ListView mListView;
    @Bind(R.id.rv_ear)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.tv_ear_add)
    TextView tvEarAdd;
    @Bind(R.id.ll_ear_nodata)
    LinearLayout llEarNodata;

    /**
     * Created anew by every showAddPopup call. The popup-row cases in onClick dismiss it, and
     * those rows only exist inside a shown popup.
     */
    private PopupWindow popupWindow;

    /**
     * One display label per clause amount level, taken from the level's comment, or a single
     * placeholder when the clause has no levels. Index i lines up with amount level i,
     * levelCounts[i] and levelKeys[i].
     */
    private ArrayList<String> labels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_earmark;
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("原保单理赔耳标");

        // The int and boolean extras fall back to -1, 0 or true when absent, and the string extras
        // are null when absent. "biao" feeds biaoType, which picks the scan screens in onClick.
        cbType = getIntent().getIntExtra("IsCB", -1);
        isSignFarm = getIntent().getIntExtra("IsSignFarm", 0);
        INSURTYPE = getIntent().getStringExtra("INSURTYPE");
        billCode = getIntent().getStringExtra("billCode");
        ID = getIntent().getStringExtra("ID");
        farmId = getIntent().getStringExtra("farmId");
        REPORTCODE = getIntent().getStringExtra("REPORTCODE");
        SURVEYDATE = getIntent().getStringExtra("SURVEYDATE");
        animalType = getIntent().getStringExtra("animalType");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        clauseInfo = getIntent().getParcelableExtra("clauseInfo");
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        biaoType = getIntent().getIntExtra("biao", -1);

        // Location starts early so coordinates and an address are likely ready before a scan
        // starts. Until the first fix arrives, the location extra sent to other screens is
        // "0.0,0.0" and address is null.
        initLocation();

        earmarkType = getIntent().getIntExtra("earmarktype", -1);
        // Sets the default value that new earmarks get before any level is tapped. For clause "1"
        // with levels, weight is set just above the first level's minimum and negated: a min of
        // 30.5 gives ceil 31 plus 1, so "-32.0". Clause "1" without levels gives "-29", because
        // isPay starts at 1. Any other clause gives lengthValue "0". The sign does not affect
        // grouping, since the level code takes the absolute value.
        if (insuranceClause != null && insuranceClause.equals("1") && clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
            weightValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(0).getMin()) + 1);
        } else {
            if (insuranceClause != null && insuranceClause.equals("1") && isPay == 1) {
                weightValue = "-29";
            } else if (insuranceClause != null && insuranceClause.equals("1")) {
                weightValue = "-9";
            } else {
                lengthValue = "0";
            }
        }
        // The registered count starts at 0 here. messageHandler later rewrites this header with
        // the database count.
        tvEarTotal.setText(Html.fromHtml("理赔数量<font color = red>" + getIntent().getStringExtra("number") + "</font>头，登记耳标数:<font color = red>" + 0 + "</font>枚"));
        initLevels();
        initRecyclerView();
    }

    /**
     * Builds labels from the clause's level comments, or a single placeholder when there are none.
     * Labels must be filled before the adapter is attached, because levelAdapter reads labels for
     * its count and rows.
     */
    private void initLevels() {
        if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
            for (ClauseAmountLevelBeanInfo levelInfo : clauseInfo.getAmountLevels()) {
                String levelStr = levelInfo.getComment();
                labels.add(levelStr);
            }
        } else {
            labels.add("未获得分段");
        }
        mListView.setAdapter(levelAdapter);
    }

    /**
     * The swipe delete menu is installed only when isCheck is true. The menu click listener is set
     * either way. The item adapter gets earmarkInfos, insuranceClause and cbType, and this
     * activity handles its item clicks.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isCheck) {
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        } else {
            mRecyclerView.setSwipeMenuCreator(null);
        }
        mRecyclerView.setOnItemMenuClickListener(swipeItemClickListener);
        earmarkAdapter = new EarmarkItemAdapter(this, earmarkInfos, insuranceClause, cbType);
        mRecyclerView.setAdapter(earmarkAdapter);
        earmarkAdapter.setActionListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * This method uses earmarkAdapter, which initRecyclerView creates, so it has to run after
     * initView.
     */
    @Override
    public void initListener() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //新增耳标
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });
        //CheckBox的点击监听
        earmarkAdapter.setCheckListener(new EarmarkItemAdapter.EarmarkCheckListener() {
            @Override
            public void onItemCheck(View view, int position, boolean isChecked) {
                tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>枚"));
            }
        });

        // These four bottom-bar buttons reach onClick(View) through this activity as the listener.
        // tv_ear_add and tv_ear_tongji reach it through the @OnClick binding, and the popup rows
        // are wired in showAddPopup.
        tvEarLengthAll.setOnClickListener(this);
        tvEarWeightAll.setOnClickListener(this);
        tvEarDeleteAll.setOnClickListener(this);
        tvEarAllCheck.setOnClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id. It covers the three add-popup rows, the bottom-bar bulk
     * actions, the header add button and the statistics button.
     */
    @Override
    @OnClick({R.id.tv_ear_add, R.id.tv_ear_tongji})
    public void onClick(View v) {
        switch (v.getId()) {
            // Single scan. When biaoType is 9 it opens OpenQrReadEarMarkActivity; otherwise it
            // opens HarmlessReadEarMarkActivity. Both receive the bill data, the current location
            // and address, the already-scanned earmarks for duplicate checks, and the current
            // level's default value.
            case R.id.ll_scan_ear:
                new OperationLogger(this).log("逐一扫标");
                if (biaoType == 9) {
                    Intent intent = new Intent(this, OpenQrReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("IsPay", isPay);
                    intent.putExtra("address", address);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putStringArrayListExtra("list", scannedEarmarks);
                    // The length level sent is 0 when the row at index 5 is selected or when the
                    // clause is "1". Otherwise it is calculated from lengthValue; for example,
                    // "-71.0" gives |71| and so level 2.
                    intent.putExtra("lengthLevel", levelAdapter.getSelectedLevel() == 5 ? 0 : "1".equals(insuranceClause) ? 0 : calcLengthLevel(lengthValue, isPay));
                    intent.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    intent.putExtra("ID", ID);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", INSURTYPE);
                    intent.putExtra("IsCB", cbType);
                    // Clause "1" sends the current weight default; other clauses send the length
                    // default. This mirrors how onActivityResult stores earmarks.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                    } else {
                        intent.putExtra("length", lengthValue);
                    }
                    // The title is the selected label converted from HTML to plain text, with the
                    // "(%1$d)" count placeholder removed.
                    intent.putExtra("title", Html.fromHtml(this.labels.get(levelAdapter.getSelectedLevel())).toString().replace("(%1$d)", ""));
                    intent.putExtra("insuranceClause", insuranceClause);
                    intent.putExtra("clauseInfo", clauseInfo);
                    intent.putExtra("earmarktype2", biaoType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, HarmlessReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("IsPay", isPay);
                    intent.putExtra("address", address);
                    intent.putStringArrayListExtra("list", scannedEarmarks);
                    intent.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    intent.putExtra("ID", ID);
                    intent.putExtra("lengthLevel", levelAdapter.getSelectedLevel() == 5 ? 0 : "1".equals(insuranceClause) ? 0 : calcLengthLevel(lengthValue, isPay));
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putExtra("INSURTYPE", INSURTYPE);
                    intent.putExtra("IsCB", cbType);
                    intent.putExtra("title", Html.fromHtml(this.labels.get(levelAdapter.getSelectedLevel())).toString().replace("(%1$d)", ""));
                    intent.putExtra("earmarktype", earmarkType);
                    intent.putExtra("clauseInfo", clauseInfo);
                    intent.putExtra("insuranceClause", insuranceClause);
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                    } else {
                        intent.putExtra("length", lengthValue);
                    }
                    startActivity(intent);
                }
                // popupWindow is set only in showAddPopup, and this row only exists in that popup,
                // so the reference is the popup that was tapped.
                popupWindow.dismiss();
                break;
            // Batch scan is started with request code 83, so its result is handled by the first
            // branch of onActivityResult.
            case R.id.ll_scan_ear_all:
                new OperationLogger(this).log("批量耳标");
                if (biaoType == 9) {
                    Intent intent1 = new Intent(this, OpenPLQrReadEarMarkActivity.class);
                    intent1.putStringArrayListExtra("list", scannedEarmarks);
                    intent1.putExtra("number", getIntent().getStringExtra("number"));
                    intent1.putExtra("ID", ID);
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    intent1.putExtra("farmId", farmId);
                    intent1.putExtra("IsSignFarm", isSignFarm);
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("IsPay", isPay);
                    startActivityForResult(intent1, 83);
                } else {
                    Intent intent1 = new Intent(this, AllWearActivity.class);
                    intent1.putStringArrayListExtra("list", scannedEarmarks);
                    intent1.putExtra("number", getIntent().getStringExtra("number"));
                    intent1.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    intent1.putExtra("ID", ID);
                    intent1.putExtra("IsSignFarm", isSignFarm);
                    intent1.putExtra("farmId", farmId);
                    intent1.putExtra("billCode", billCode);
                    intent1.putExtra("IsPay", isPay);
                    startActivityForResult(intent1, 83);
                }
                popupWindow.dismiss();
                break;
            // Tag scan is started with request code 73, which the second branch of
            // onActivityResult handles.
            case R.id.ll_scan_tag:
                Intent intent2 = new Intent(this, ScanBiaoQianActivity.class);
                intent2.putExtra("number", getIntent().getStringExtra("number"));
                intent2.putExtra("ID", ID);
                intent2.putExtra("IsPay", isPay);
                intent2.putExtra("billCode", billCode);
                intent2.putStringArrayListExtra("list", scannedEarmarks);
                startActivityForResult(intent2, 73);
                popupWindow.dismiss();
                break;
            // Toggles select-all and swaps the checkbox icon. The drawable needs setBounds before
            // setCompoundDrawables, otherwise it has no size and is not drawn.
            case R.id.tv_ear_all_check:
                if (allChecked) {
                    allChecked = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选<font color = red>0</font>枚"));
                } else {
                    allChecked = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>枚"));
                }
                break;
            // Bulk delete needs at least one checked earmark. The actual removal happens only
            // after the user confirms the dialog.
            case R.id.tv_ear_delete_all:
                if (earmarkAdapter.getCheckedBeans().size() == 0) {
                    DialogUtil.showWarningDialog(NewAdminEarmarkActivity.this, "至少选择一个");
                    return;
                }
                DialogUtil.showPermissionDialog(NewAdminEarmarkActivity.this, "确定要删除这" + earmarkAdapter.getCheckedBeans().size() + "枚耳标吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For each checked earmark, it is removed from scannedEarmarks. When a
                        // database row exists, that row and its photos (type 2 for this billCode)
                        // are deleted.
                        List<EarmarkInfoBean> checkedBeans = earmarkAdapter.getCheckedBeans();
                        List<String> earList = new ArrayList<>();
                        for (EarmarkInfoBean eb1 : checkedBeans) {
                            earList.add(eb1.getEarmark());
                            EarmarkBean eb = DBManager.getInstance(NewAdminEarmarkActivity.this).queryEarmarkOne(eb1.getEarmark());
                            scannedEarmarks.remove(eb1.getEarmark());
                            if (eb != null) {
                                DBManager.getInstance(NewAdminEarmarkActivity.this).deleteEarmarkOne(eb.getEarmark());
                                DBManager.getInstance(NewAdminEarmarkActivity.this).deletePicForEarmark(billCode, 2, eb.getEarmark());
                            }
                        }
                        // The in-memory lists are trimmed first so the adapter updates at once.
                        // reloadEarmarks then rebuilds both lists from the database. Edit mode,
                        // the bottom bar, the select-all control and its icon are all reset so the
                        // next selection starts clean.
                        earmarkAdapter.selectAll(false);
                        earmarkInfos.removeAll(checkedBeans);
                        scannedEarmarks.removeAll(earList);
                        earmarkAdapter.notifyDataSetChanged();
                        reloadEarmarks();
                        relEarBottom.setVisibility(View.GONE);
                        earmarkAdapter.setEditMode(false);
                        tvEarAllCheck.setVisibility(View.GONE);
                        allChecked = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.check_no);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
                        ToastUtils.showToast(NewAdminEarmarkActivity.this, "删除成功");
                        // Shows the empty-state view and hides the add button when no earmarks
                        // remain in the current level, and does the opposite otherwise.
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
                break;
            // Bulk length edit, which opens the dialog in state 1. Weight edit below uses state 2,
            // and both need a selection.
            case R.id.tv_ear_length_all:
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    showEditDialog(1);
                } else {
                    DialogUtil.showWarningDialog(NewAdminEarmarkActivity.this, "至少选择一个");
                }
                break;
            case R.id.tv_ear_weight_all:
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    showEditDialog(2);
                } else {
                    DialogUtil.showWarningDialog(NewAdminEarmarkActivity.this, "至少选择一个");
                }
                break;
            case R.id.tv_ear_add:
                showAddPopup();
                break;
            // Passes the per-level map from the last refreshLevelCounts, keyed by cleaned label
            // text, together with the bill ID.
            case R.id.tv_ear_tongji:
                Intent intent = new Intent(this, StatisticsActivity.class);
                intent.putExtra("data", (Serializable) earmarksByLevel);
                intent.putExtra("billId", ID);
                startActivity(intent);
                break;
        }
    }

    //状态 1 标示长度，2标示体重
    private void showEditDialog(final int state) {
        // Builds one dialog for both bulk edits. Which parts are visible depends on state and, for
        // length, on the clause and animal type.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_et, null);
        final EditText etWeight = (EditText) view.findViewById(R.id.et_dialog_et_weight);
        final EditText etLength = (EditText) view.findViewById(R.id.et_dialog_et_length);
        final TextView etTxtLength = (TextView) view.findViewById(R.id.tv_dialog_et_length);
        final LinearLayout llyInputLength = (LinearLayout) view.findViewById(R.id.ll_dialog_et_length_input);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_et_title);
        LinearLayout llWeight = (LinearLayout) view.findViewById(R.id.ll_dialog_weight);
        LinearLayout llLength = (LinearLayout) view.findViewById(R.id.ll_dialog_et_length_select);
        RecyclerView gv = (RecyclerView) view.findViewById(R.id.gv_dialog);
        //说明是重设长度
        if (state == 1) {
            tvTitle.setText("设置体长");
            llWeight.setVisibility(View.GONE);
            //手填还是选填
            if ("1".equals(insuranceClause) || cbType == 0 ? (animalType.equals("育肥猪") || animalType.equals("能繁母猪")) : false) {
                llLength.setVisibility(View.VISIBLE);
                llyInputLength.setVisibility(View.GONE);
                gv.setVisibility(View.VISIBLE);
            } else {
                llLength.setVisibility(View.GONE);
                llyInputLength.setVisibility(View.VISIBLE);
                gv.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setText("设置体重");
            llWeight.setVisibility(View.VISIBLE);
            llLength.setVisibility(View.GONE);
            llyInputLength.setVisibility(View.GONE);
            gv.setVisibility(View.GONE);
        }

        // The three choices map to stored heights "0", "70" and "110" and to length levels 1 to 3
        // when confirmed.
        List<String> list = new ArrayList<>();
        list.add("55cm以下");
        list.add("55-100cm");
        list.add("100cm以上");
        //设置适配器
        gv.setLayoutManager(new GridLayoutManager(this, 2));
        //添加装饰器
        gv.addItemDecoration(new DividerItemDecoration(30, 30, 40, 40));
        final DefaultSelectAdapter defAdapter = new DefaultSelectAdapter(list, this);
        gv.setAdapter(defAdapter);

        //监听点击事件
        defAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here list is the local choices list, which shadows the list field. The chosen
                // text is shown in etTxtLength.
                etTxtLength.setText(list.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        dialog.setView(view);
        // Opens the keyboard on the field that matches the edit: length for state 1, weight
        // otherwise.
        SearchChulanFragment.toggleSoftInput(state == 1 ? etLength : etWeight, true);
        dialog.setPositiveButton("确定", null);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SearchChulanFragment.toggleSoftInput(etWeight, false);
                InputMethodManager imm = (InputMethodManager) NewAdminEarmarkActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etWeight.getWindowToken(), 0); //强制隐藏键盘
                dialogInterface.dismiss();
            }
        });
        // The positive listener is attached after show, replacing the default one that always
        // dismisses. This lets a failed check return and keep the dialog open.
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In grid mode a choice is required; typed input has no such check.
                if (state == 1 && llyInputLength.getVisibility() == View.GONE && defAdapter.getSelectedPosition() < 0) {
                    ToastUtils.showToast(NewAdminEarmarkActivity.this, "请选择体长");
                    return;
                }
                // Only checked earmarks that still have a database row are updated; the others are
                // skipped silently.
                for (EarmarkInfoBean earmarkInfoBean : earmarkAdapter.getCheckedBeans()) {
                    EarmarkBean earmarkBean = DBManager.getInstance(NewAdminEarmarkActivity.this).queryEarmarkOne(earmarkInfoBean.getEarmark());
                    if (earmarkBean != null) {
                        if (state == 1) {
                            if (llyInputLength.getVisibility()==View.VISIBLE) {
                                // replace removes every dot, not only the leading one. So ".5"
                                // becomes "5" and "." becomes an empty string.
                                if (etLength.getText().toString().startsWith(".") || etLength.getText().toString().equals(".")) {
                                    etLength.setText(etLength.getText().toString().replace(".", ""));
                                }
                                earmarkBean.setHeigh(etLength.getText().toString());
                            }else if (llyInputLength.getVisibility()==View.GONE) {
                                // Grid choice 0 stores "0", choice 1 stores "70" and anything else
                                // stores "110".
                                earmarkBean.setHeigh(defAdapter.getSelectedPosition() == 0 ? "0" : (defAdapter.getSelectedPosition() == 1 ? "70" : "110"));
                            }
                            // The level is the grid position plus 1 when a choice is selected;
                            // otherwise it is calculated from the typed length, so "120" gives 3.
                            earmarkBean.setLengthLevel(defAdapter.getSelectedPosition() >= 0 ? (defAdapter.getSelectedPosition() + 1) : calcLengthLevel(etLength.getText().toString(), isPay));
                        } else {
                            if (etWeight.getText().toString().startsWith(".") || etWeight.getText().toString().equals(".")) {
                                etWeight.setText(etWeight.getText().toString().replace(".", ""));
                            }
                            earmarkBean.setWeight(etWeight.getText().toString());
                        }
                        // Each edited row is written back. The reload that follows regroups the
                        // rows, so an earmark whose new value falls in another level leaves the
                        // current list.
                        DBManager.getInstance(NewAdminEarmarkActivity.this).insertEarmarkOne(earmarkBean);
                    }
                }
                ToastUtils.showToast(NewAdminEarmarkActivity.this, "设置成功");
                reloadEarmarks();
                // Hides the keyboard both through the shared helper and directly through
                // InputMethodManager, using the weight field's window token.
                SearchChulanFragment.toggleSoftInput(etWeight, false);
                InputMethodManager imm = (InputMethodManager) NewAdminEarmarkActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etWeight.getWindowToken(), 0); //强制隐藏键盘
                alertDialog.dismiss();
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Maps a length string to level 1, 2 or 3 by its absolute value: 55 or less gives 1, up to 100
     * gives 2, and above 100 gives 3. For example "55" gives 1, "-70" gives 2 and "120" gives 3.
     * An empty string, or one that starts or ends with ".", gives 1 when the clause is "2" or
     * null, and 0 otherwise. Text that cannot be parsed, such as "abc", gives 0 for clause "1" and
     * 1 otherwise.
     */
    private int calcLengthLevel(String lengthValue, int isPay) {
        try {
            if (TextUtils.isEmpty(lengthValue) || lengthValue.startsWith(".") || lengthValue.endsWith(".")) {
                return insuranceClause != null ? insuranceClause.equals("2") ? 1 : 0 : 1;
            }
            double value = Math.abs(Double.parseDouble(lengthValue));
            if (value <= 55) {
                return 1;
            } else if (value > 50 && value <= 100) {
                return 2;
            } else if (value > 100) {
                return 3;
            }
        } catch (Exception e) {
            return insuranceClause.equals("1") ? 0 : 1;
        }
        return insuranceClause.equals("1") ? 0 : 1;
    }

    /**
     * Merges earmarks returned by the batch scan (request 83) and the tag scan (request 73) when
     * the result code is 81. Results for other requests, including 1993, match neither branch;
     * onResume's reload refreshes the list after them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EarmarkInfoBean eb;
        if (requestCode == 83 && resultCode == 81) {
            String earList = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earList)) {

                // earList holds comma-separated earmarks, and each one is trimmed before use. For
                // example, "A1, B2" yields "A1" and "B2".
                String[] earmarks = earList.split(",");
                for (String earmark : earmarks) {
                    // Earmarks already in scannedEarmarks are skipped. This includes repeats
                    // within the same earList, because each new earmark is added to
                    // scannedEarmarks right away.
                    if (!scannedEarmarks.contains(earmark.trim())) {
                        // Clause "1" saves the current weight default with length level 0. Other
                        // clauses save the length default, with level 0 at index 5 and a
                        // calculated level otherwise. All are saved as claim earmarks with the
                        // current isPay.
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            eb = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), isPay, 0);
                            DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earmark.trim(), "", weightValue, 0);
                        } else {
                            eb = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), isPay, levelAdapter.getSelectedLevel() == 5 ? 0 : calcLengthLevel(lengthValue, isPay));
                            DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earmark.trim(), lengthValue, "", levelAdapter.getSelectedLevel() == 5 ? 0 : calcLengthLevel(lengthValue, isPay));
                        }

                        earmarkInfos.add(eb);
                        scannedEarmarks.add(earmark.trim());
                    }
                }
                // Posts an empty TextValue to EventBus subscribers, then refreshes the header,
                // list and empty view, and recounts the levels.
                EventBus.getDefault().post(new TextValue(null));
                messageHandler.sendEmptyMessage(0);
                refreshLevelCounts();
            }
        } else if (requestCode == 73 && resultCode == 81) {
            String earList = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earList)) {

                String[] earmarks = earList.split(",");
                for (String earmark : earmarks) {
                    if (!scannedEarmarks.contains(earmark.trim())) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            eb = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), isPay, 0);
                            DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earmark.trim(), "", weightValue, 0);
                        } else {
                            eb = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), isPay, levelAdapter.getSelectedLevel() == 5 ? 0 : calcLengthLevel(lengthValue, isPay));
                            DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earmark.trim(), lengthValue, "", levelAdapter.getSelectedLevel() == 5 ? 0 : calcLengthLevel(lengthValue, isPay));
                        }
                        earmarkInfos.add(eb);
                        scannedEarmarks.add(earmark.trim());
                    }
                }
                EventBus.getDefault().post(new TextValue(null));
                messageHandler.sendEmptyMessage(0);
                refreshLevelCounts();

            }

        }
    }

    /**
     * The rows last returned by queryEarmarkListForPay(billCode, 1), replaced on every reload. The
     * header shows its full size whichever level is selected.
     */
    List<EarmarkBean> list = new ArrayList<>();

    /**
     * Created with the main thread's looper at construction. Message 0 refreshes the header
     * (except when the row at index 5 is selected), redraws the list, clears checks, and switches
     * between the empty view and the add button.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (levelAdapter.getSelectedLevel() != 5)
                    tvEarTotal.setText(Html.fromHtml("理赔数量:<font color = red>" + getIntent().getStringExtra("number") + "</font>头，登记理赔耳标数:<font color = red>" + list.size() + "</font>枚"));
                earmarkAdapter.notifyDataSetChanged();
                earmarkAdapter.clearChecked();
                if (earmarkInfos != null && earmarkInfos.size() > 0) {
                    llEarNodata.setVisibility(View.GONE);
                    fab.setVisibility(View.VISIBLE);
                }else {
                    llEarNodata.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.GONE);
                }
            }
        }
    };
    private String insuranceClause;
    private ClauseBeanInfo clauseInfo;
    private int earmarkType;
    private String weightValue;
    private EarmarkItemAdapter earmarkAdapter;
    private int isSignFarm;
    private String INSURTYPE;
    private String billCode;
    private String ID;
    private String farmId;
    private String REPORTCODE = "";
    private String SURVEYDATE;
    private String animalType;
    /**
     * After a reload this holds only the selected level's earmarks. It is also the list that swipe
     * delete and item clicks index into.
     */
    private List<EarmarkInfoBean> earmarkInfos = new ArrayList<>();//总的数据
    private Map<String, List<EarmarkInfoBean>> earmarksByLevel = new HashMap<>();//每个分段耳标
    /**
     * Created at field initialization so selectedLevel is readable in onClick and
     * onActivityResult. It defaults to 0.
     */
    private MyAdapter levelAdapter = new MyAdapter();
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.iv_line)
    ImageView ivLine;
    /**
     * When false, the swipe delete menu is not installed, and the flag is passed to the detail
     * screen.
     */
    private boolean isCheck = true;
    private String address;
    /**
     * Null at first for clause "1" and "0" for other clauses. A level tap sets it, but only for
     * non-"1" clauses.
     */
    private String lengthValue;

    /**
     * Stops and destroys the location client before unbinding views, so no location callback runs
     * against a torn-down activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Reloads on every return to the foreground, so changes made in scan or detail screens appear
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadEarmarks();
    }

    @Bind(R.id.tv_ear_all_check)
    TextView tvEarAllCheck;
    /**
     * Tracks the select-all icon state. Deletion and a second tap on select-all reset it to false.
     */
    boolean allChecked;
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
    private int biaoType;
    /**
     * Read from the IsCB extra, with -1 when absent. It is passed to the item adapter and other
     * screens, and it affects the length dialog's grid choice.
     */
    private int cbType;

    /**
     * Opens the detail screen for the tapped earmark, along with every earmark currently listed.
     * Request 1993 gets no handling in onActivityResult; onResume's reload picks up any changes.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(NewAdminEarmarkActivity.this, EarmarkRegisterThreeActivity.class);
        intent.putExtra("bean", earmarkInfos.get(position));
        intent.putExtra("billCode", billCode);
        intent.putExtra("address", address);
        intent.putExtra("IsCB", cbType);
        intent.putExtra("animalType", animalType);
        intent.putExtra("SURVEYDATE", SURVEYDATE);
        ArrayList<String> earmarks = new ArrayList<>();
        for (EarmarkInfoBean infoBean : earmarkInfos) {
            earmarks.add(infoBean.getEarmark());
        }
        intent.putStringArrayListExtra("earmarkList", earmarks);
        intent.putExtra("insuranceClause", insuranceClause);
        intent.putExtra("clauseInfo", clauseInfo);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
        intent.putExtra("location", String.valueOf(longitude) + "," + String.valueOf(latitude));
        intent.putExtra("isCheck", isCheck);
        startActivityForResult(intent, 1993);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    /**
     * Left-hand level list. Its rows come from labels, each row shows its count from levelCounts,
     * and tapping a row switches the selected level.
     */
    class MyAdapter extends BaseAdapter {
        ViewHolder holder;
        /**
         * Index of the highlighted level. Starting at 0 means the first level's earmarks are shown
         * before any tap.
         */
        private int selectedLevel = 0;

        public int getSelectedLevel() {
            return selectedLevel;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(NewAdminEarmarkActivity.this).inflate(R.layout.item_ear_level, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each label is formatted with its count, so a label containing "(%1$d)" shows the
            // number in that place. Counts are used only when levelCounts matches labels in size;
            // the no-levels placeholder gets 0.
            holder.tvItemEarLevel.setText(Html.fromHtml(String.format(labels.get(position), levelCounts.size() == labels.size() ? levelCounts.get(position) : 0)));
            // The selected row gets a white background and the marker image; the other rows get
            // gray and a divider line.
            if (selectedLevel == position) {
                holder.rel.setBackgroundColor(getResources().getColor(R.color.white));
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViewLine.setVisibility(View.GONE);
            } else {
                holder.rel.setBackgroundColor(getResources().getColor(R.color.gray_ea));
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewLine.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes first so reloadEarmarks filters by the new level.
                    // isPay goes back to 1 for claim earmarks.
                    selectedLevel = position;
                    notifyDataSetChanged();
                    reloadEarmarks();
                    tvEarTongji.setVisibility(View.VISIBLE);
                    isPay = 1;
                    // Without clause levels there is no range to take a default from, so
                    // weightValue and lengthValue stay as they were.
                    if (clauseInfo == null || clauseInfo.getAmountLevels().isEmpty()) {
                        return;
                    }
                    // The new default is just above the tapped level's minimum and negated. A min
                    // of 100 gives "-101.0", which calcLengthLevel maps to level 3.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        weightValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(position).getMin()) + 1);
                    } else {
                        lengthValue = "-" + (Math.ceil(clauseInfo.getAmountLevels().get(position).getMin()) + 1);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one level row's views. The ViewBinder fills them when ButterKnife.bind runs in the
         * constructor.
         */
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
     * Stays at 1 throughout, because level taps set it back to 1. It is sent to the scan screens
     * and saved with merged earmarks.
     */
    private int isPay = 1;//默认给的是理赔耳标

    /**
     * Builds display beans from list and keeps only those whose value falls in the selected
     * level's range. When the row at index 5 is selected, or the clause has no levels, nothing is
     * added.
     */
    private void fillEarmarkList() {
        if (levelAdapter.getSelectedLevel() != 5) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Photo names are collected after the bean is created and attached with
                    // setPhotos. Each kept photo contributes its network name, or its local name
                    // when the network name is empty, followed by a comma; two photos give
                    // "n1,n2,".
                    StringBuilder picNms = new StringBuilder();
                    EarmarkInfoBean bean = new EarmarkInfoBean(list.get(i).getEarmark(), list.get(i).getWeight(), list.get(i).getHeigh(), picNms.toString(), list.get(i).getDate(), list.get(i).getIsPay(), list.get(i).getLengthLevel());

                    List<PicBean> picBeans = DBManager.getInstance(NewAdminEarmarkActivity.this).queryPicList(billCode, 2, list.get(i).getEarmark());
                    if (picBeans != null && picBeans.size() > 0) {
                        for (int j = 0; j < picBeans.size(); j++) {
                            if (picBeans.get(j).getOper() != 0) {//过滤掉删除的图片
                                picNms.append(TextUtils.isEmpty(picBeans.get(j).getNetFileName()) ? picBeans.get(j).getBaseFileName() : picBeans.get(j).getNetFileName()).append(",");
                            }
                        }
                    }
                    bean.setPhotos(picNms.toString());
                    int selectedLevel = levelAdapter.getSelectedLevel();
                    // An empty value, or one starting with ".", counts as "0". The absolute value
                    // is compared with each level's inclusive min and max, and the bean is added
                    // only when the matching level is the selected one.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        if (TextUtils.isEmpty(bean.getWeight()) || bean.getWeight().startsWith(".")) {
                            bean.setWeight("0");
                        }
                        double d = Math.abs(Double.parseDouble(bean.getWeight()));
                        if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
                            for (int j = 0; j < clauseInfo.getAmountLevels().size(); j++) {
                                if (d >= clauseInfo.getAmountLevels().get(j).getMin() && d <= clauseInfo.getAmountLevels().get(j).getMax() && selectedLevel == j) {
                                    earmarkInfos.add(bean);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(bean.getHeigh()) || bean.getHeigh().startsWith(".")) {
                            bean.setHeigh("0");
                        }
                        double d = Math.abs(Double.parseDouble(bean.getHeigh()));
                        if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
                            for (int j = 0; j < clauseInfo.getAmountLevels().size(); j++) {
                                if (d >= clauseInfo.getAmountLevels().get(j).getMin() && d <= clauseInfo.getAmountLevels().get(j).getMax() && selectedLevel == j) {
                                    earmarkInfos.add(bean);
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }

        // Sent even when nothing was added, so the header and empty view still update for an empty
        // level.
        messageHandler.sendEmptyMessage(0);
    }

    private List<Integer> levelCounts = new ArrayList<>();

    /**
     * Rebuilds the per-level counts and the per-level map from the database. Keys are labels with
     * "(%1$d)" and line breaks removed. Each earmark is counted in the first level whose inclusive
     * range holds its absolute weight (clause "1") or length; values outside every range are not
     * counted. levelCounts has entries only when the clause has levels, which is also when labels
     * has one entry per level.
     */
    private void refreshLevelCounts() {
        levelCounts.clear();
        if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
            for (ClauseAmountLevelBeanInfo levelInfo : clauseInfo.getAmountLevels()) {
                levelCounts.add(0);
            }
        }
        earmarksByLevel.clear();
        levelKeys.clear();
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i).replace("(%1$d)", "").replace("\n", "");
            levelKeys.add(label);
        }
        for (int i = 0; i < levelKeys.size(); i++) {
            earmarksByLevel.put(levelKeys.get(i), new ArrayList<EarmarkInfoBean>());
        }
        List<EarmarkBean> infoBeans = DBManager.getInstance(this).queryEarmarkListForPay(billCode, 1);
        if (infoBeans != null && infoBeans.size() > 0) {
            for (int i = 0; i < infoBeans.size(); i++) {
                EarmarkInfoBean bean = new EarmarkInfoBean(infoBeans.get(i).getEarmark(), infoBeans.get(i).getWeight(), infoBeans.get(i).getHeigh(), "", infoBeans.get(i).getDate(), infoBeans.get(i).getIsPay(), infoBeans.get(i).getLengthLevel());
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    if (TextUtils.isEmpty(bean.getWeight()) || bean.getWeight().startsWith(".")) {
                        bean.setWeight("0");
                    }
                    double d = Math.abs(Double.parseDouble(bean.getWeight()));
                    if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
                        for (int j = 0; j < clauseInfo.getAmountLevels().size(); j++) {
                            if (d >= clauseInfo.getAmountLevels().get(j).getMin() && d <= clauseInfo.getAmountLevels().get(j).getMax()) {
                                levelCounts.set(j, levelCounts.get(j) + 1);
                                earmarksByLevel.get(levelKeys.get(j)).add(bean);
                                break;
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(bean.getHeigh()) || bean.getHeigh().startsWith(".")) {
                        bean.setHeigh("0");
                    }
                    double d = Math.abs(Double.parseDouble(bean.getHeigh()));
                    if (clauseInfo != null && !clauseInfo.getAmountLevels().isEmpty()) {
                        for (int j = 0; j < clauseInfo.getAmountLevels().size(); j++) {
                            if (d >= clauseInfo.getAmountLevels().get(j).getMin() && d <= clauseInfo.getAmountLevels().get(j).getMax()) {
                                levelCounts.set(j, levelCounts.get(j) + 1);
                                earmarksByLevel.get(levelKeys.get(j)).add(bean);
                                break;
                            }
                        }
                    }
                }

            }
        }
        // Redraws the level list so the new counts show next to each label.
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both in-memory lists, recounts levels, and refreshes list from the database.
     * scannedEarmarks is then refilled with every stored earmark, whatever its level, so duplicate
     * checks cover the whole bill.
     */
    private void reloadEarmarks() {
        earmarkInfos.clear();
        scannedEarmarks.clear();
        refreshLevelCounts();
        list = DBManager.getInstance(this).queryEarmarkListForPay(billCode, 1);
        for (EarmarkBean earmarkBean : list) {
            EarmarkInfoBean infoBean = new EarmarkInfoBean(earmarkBean.getEarmark(), earmarkBean.getWeight(), earmarkBean.getHeigh(), "", earmarkBean.getDate(), earmarkBean.getIsPay(), earmarkBean.getLengthLevel());

            scannedEarmarks.add(infoBean.getEarmark());
        }
        // fillEarmarkList is posted rather than called directly, so it runs after the current
        // callback finishes. Until then earmarkInfos is empty.
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                fillEarmarkList();
            }
        });
    }

    /**
     * Cleaned label text per level, in label order. It serves as the key into earmarksByLevel.
     */
    private ArrayList<String> levelKeys = new ArrayList<>();

    /**
     * Shows the add menu with three rows, each handled in onClick. The window is dimmed to half
     * opacity while the popup is open and restored when it is dismissed.
     */
    private void showAddPopup() {
        View view = View.inflate(this, R.layout.popup_ear_add, null);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹出时背景变暗，关闭时恢复
        setWindowAlpha(this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(NewAdminEarmarkActivity.this, 1f);
            }
        });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Slides the content up from one parent height below its place over 200 ms, speeding up as
        // it goes.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        ta.setInterpolator(new AccelerateInterpolator());
        ta.setDuration(200);
        popupWindow.showAtLocation(getCurrentFocus(), Gravity.CENTER, 0, 0);
        view.startAnimation(ta);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_popup_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout scanTag = (LinearLayout) view.findViewById(R.id.ll_scan_tag);
        LinearLayout scanAll = (LinearLayout) view.findViewById(R.id.ll_scan_ear_all);
        LinearLayout scanOne = (LinearLayout) view.findViewById(R.id.ll_scan_ear);
        scanTag.setOnClickListener(this);
        scanAll.setOnClickListener(this);
        scanOne.setOnClickListener(this);
    }

    /**
     * Changes the whole window's opacity. The context must be an Activity or the cast fails.
     */
    public void setWindowAlpha(Context mContext, float alpha) {
        Activity activity = ((Activity) mContext);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    //侧滑删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds a single red delete item, 70dp wide and full row height, to the left swipe menu.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(NewAdminEarmarkActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            leftMenu.addMenuItem(deleteItem);// 添加删除按钮
        }
    };

    private OnItemMenuClickListener swipeItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu(); // 关闭被点击的菜单。
            int direction = menuBridge.getDirection(); // 菜单方向
            menuBridge.getPosition();

            // A direction of 1 deletes the earmark's database row and its photos, then removes it
            // from both in-memory lists.
            if (direction == 1) {
                //获取删除的耳标号
                EarmarkInfoBean removedBean = earmarkInfos.get(position);
                EarmarkBean eb = DBManager.getInstance(NewAdminEarmarkActivity.this).queryEarmarkOne(removedBean.getEarmark());
                if (eb != null) {
                    DBManager.getInstance(NewAdminEarmarkActivity.this).deleteEarmarkOne(eb.getEarmark());
                    DBManager.getInstance(NewAdminEarmarkActivity.this).deletePicForEarmark(billCode, 2, eb.getEarmark());
                }
                scannedEarmarks.remove(removedBean.getEarmark());
                // The event carries the removed bean as JSON. It is built before remove because it
                // reads earmarkInfos at the same position.
                EventBus.getDefault().post(new TextValue(new Gson().toJson(earmarkInfos.get(position))));
                earmarkInfos.remove(position);//注意删除后集合的索引位置会变化
                earmarkAdapter.notifyItemRemoved(position);
                // After removing the item, the rows below it are rebound so their positions match
                // the shortened list.
                earmarkAdapter.notifyItemRangeChanged(position, earmarkInfos.size());

                //更新数据
                refreshLevelCounts();
                if (earmarkInfos != null && earmarkInfos.size() > 0) {
                    llEarNodata.setVisibility(View.GONE);
                    fab.setVisibility(View.VISIBLE);
                }else {
                    llEarNodata.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Every stored earmark for this bill. It is refilled on reload, checked before saving returned
     * scans, and passed to scan screens so they can skip repeats.
     */
    private ArrayList<String> scannedEarmarks = new ArrayList<>();

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private double latitude;
    private double longitude;
    /**
     * On the first successful fix, stores the formatted coordinates and address, then stops
     * updates, so only one fix is kept even though once-only mode is off. Errors are logged, and
     * polling continues every three seconds until a fix succeeds.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }

    };

    /**
     * Configures high-accuracy positioning with address lookup, a three-second interval, no cached
     * positions and mock locations disabled, then starts it. onDestroy stops and destroys this
     * client.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(NewAdminEarmarkActivity.this);
        //设置定位参数
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void processOnclick(View v) {

    }
}
