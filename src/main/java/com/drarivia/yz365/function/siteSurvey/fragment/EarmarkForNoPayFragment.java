/*
 * Shows the earmarks registered for one bill, grouped by body-length level, and lets the user add,
 * edit and delete them. The left ListView shows three or four levels with their counts. Picking a
 * level reloads the right SwipeRecyclerView from the local database through loadEarmarks and
 * refreshLevelCounts, which rebuild the shared lists earmarkInfos, earmarkNumbers and levelCounts
 * in place. New earmarks come back from scan activities in onActivityResult and are saved with the
 * selected level and a default length or weight; edits and deletions go straight through
 * DBManager. initArguments must run after ButterKnife.bind, because it writes to bound views and
 * sets up the adapters and listeners in a fixed order.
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
import com.drarivia.yz365.base.OnItemClickListener;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.dialog.OperationLogger;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EarmarkForNoPayFragment extends Fragment implements View.OnClickListener, EarmarkItemAdapter.EarmarkItemActionListener {

    /**
     * Passed through unchanged to the single-read activities and to the register screen.
     */
    private String INSURTYPE;
    private String insuranceClause;//险种
    private ClauseBeanInfo clauseInfo;//险种条款
    /**
     * When false, the recycler gets no swipe menu, so rows cannot be deleted by swiping. The value
     * is also forwarded to the register screen.
     */
    private boolean isCheck;
    /**
     * A value of 1 makes isPay 1 and maps the fourth level row to length level 0. A value of 0
     * limits the level list to three rows and queries only pay-0 earmarks. It defaults to -1 when
     * the argument is absent, which gives four rows but no mapping of the fourth row to level 0
     * when adding.
     */
    private int IsCB;
    private int IsSignFarm;
    private int isUnCheck;
    private String animalType;
    private String SURVEYDATE;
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
    private PopupWindow popupWindow;
    private String farmId;
    /**
     * Set only when the host is AdminEarmarkActivity2; otherwise it stays null. The fragment sends
     * it message 3 after a batch delete and after a batch length or weight save.
     */
    private Handler activityHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AdminEarmarkActivity2) {
            activityHandler = ((AdminEarmarkActivity2) activity).messageHandler;
        }
    }

    /**
     * Created together with the fragment, before any view exists. Its selectedPosition starts at 0
     * and decides which level loadEarmarks shows and which level new earmarks receive.
     */
    private MyAdapter levelAdapter = new MyAdapter();
    private double latitude;
    private double longitude;
    private String address;
    private String billCode;
    private String recordId;
    /**
     * Forwarded as "earmarktype" only to HarmlessReadEarMarkActivity. The QR path sends tagType
     * instead.
     */
    private int earmarkType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ear, null);

        // Binding must come first, because initArguments sets text and visibility on the bound
        // views and hands them to the adapters.
        ButterKnife.bind(this, view);

        initArguments();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so database changes made while another screen was in front
        // appear in the list and the counts.
        loadEarmarks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the AMap client created in initLocation before the views are unbound.
        // Nulling the field makes this block a no-op if it runs again.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment brought back with show/hide does not receive onResume, so the list is
        // reloaded here whenever it becomes visible.
        if (!hidden) {
            loadEarmarks();
        }
    }

    private void initArguments() {
        // Absent arguments fall back to these defaults. IsCB becomes -1, IsSignFarm and isUnCheck
        // become 0, and isCheck (below) becomes true.
        IsCB = getArguments().getInt("IsCB", -1);
        IsSignFarm = getArguments().getInt("IsSignFarm", 0);
        isUnCheck = getArguments().getInt("isUnCheck", 0);
        INSURTYPE = getArguments().getString("INSURTYPE");
        billCode = getArguments().getString("billCode");
        recordId = getArguments().getString("ID");
        farmId = getArguments().getString("farmId");
        reportCode = getArguments().getString("REPORTCODE");
        animalType = getArguments().getString("animalType");
        SURVEYDATE = getArguments().getString("SURVEYDATE");
        insuranceClause = getArguments().getString("insuranceClause");
        clauseInfo = getArguments().getParcelable("clauseInfo");
        isCheck = getArguments().getBoolean("isCheck", true);
        // A "biao" value of 9 sends the add actions to the QR read activities; any other value,
        // including the default -1, sends them to HarmlessReadEarMarkActivity or AllWearActivity.
        tagType = getArguments().getInt("biao", -1);
        earmarkType = getArguments().getInt("earmarktype", -1);

        tvEarTongji.setVisibility(View.GONE);
        // Starts the location request asynchronously. Until the first fix arrives, latitude and
        // longitude stay 0.0 and address stays null in every intent built here.
        initLocation();
        // Only an IsCB of exactly 1 starts the fragment on the pay side; 0 and -1 both give isPay
        // 0.
        isPay = IsCB == 1 ? 1 : 0;
        // Only one default is set. Length gets "0" when the clause is not "1", and weight is set
        // when it is, leaving the other value null. Later code chooses which one to pass or save
        // using the same clause test.
        if (insuranceClause == null || !insuranceClause.equals("1")) {
            lengthValue = "0";
        } else if (clauseInfo == null || clauseInfo.getAmountLevels().isEmpty()) {
            // When there are no amount levels, the default weight is a fixed negative string that
            // depends only on isPay.
            if (isPay == 1) {
                weightValue = "-29";
            } else {
                weightValue = "-9";
            }
        } else {
            // Otherwise the default weight is one more than the rounded-up minimum of the first
            // amount level, negated. For example, a minimum of 28.3 rounds up to 29.0, plus 1
            // gives 30.0, so weightValue is "-30.0"; double concatenation keeps the ".0".
            weightValue = "-" + (1 + Math.ceil(clauseInfo.getAmountLevels().get(0).getMin()));
        }
        // The header first shows a registered count of 0. refreshLevelCounts later replaces it
        // with the real database count.
        tvEarTotal.setText(Html.fromHtml("死亡数量" + "<font color = red>" + getArguments().getString("deathNumber") + "</font>" + "头，" +
                "登记耳标数:" + "<font color = red>" + "0" + "</font>" + "枚"));

        // The order is required. The level titles must exist before any count refresh, and
        // initListeners attaches a listener to earmarkAdapter, which only initRecyclerView
        // creates.
        initLevelList();
        initRecyclerView();
        initListeners();
    }

    /**
     * 初始化体长等级列表
     */
    private ArrayList<String> levelTitles = new ArrayList<>();
    /**
     * One count per level row, index-aligned with levelTitles. getView shows 0 for every row
     * whenever the two sizes differ.
     */
    private List<Integer> levelCounts = new ArrayList<>();

    private void initLevelList() {
        // Each title is a format string with a "%1$d" count slot. getView fills the slot, and
        // refreshLevelCounts and the read intents strip it.
        levelTitles.clear();
        levelTitles.add(getString(R.string.length_one_no));
        levelTitles.add(getString(R.string.length_two_no));
        levelTitles.add(getString(R.string.length_three_no));
        // The fourth row exists for any IsCB other than 0. refreshLevelCounts adds the matching
        // fourth counter under the same test.
        if (IsCB != 0) {
            levelTitles.add(getString(R.string.length_four_no));
        }
        mListView.setAdapter(levelAdapter);
    }

    /**
     * 初始化待处理记录列表
     */
    private EarmarkItemAdapter earmarkAdapter;
    /**
     * Holds only the rows of the selected level. The same list instance is handed to
     * EarmarkItemAdapter, so it is only ever changed in place (clear, add, remove, removeAll) and
     * never reassigned.
     */
    private List<EarmarkInfoBean> earmarkInfos = new ArrayList<>();
    /**
     * Buckets of beans per level, keyed by the title with its count slot removed;
     * refreshLevelCounts rebuilds it.
     */
    private Map<String, List<EarmarkInfoBean>> levelBeans = new HashMap<>();

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without a swipe menu creator, rows cannot be swiped to reveal delete.
        if (isCheck) {
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        } else {
            mRecyclerView.setSwipeMenuCreator(null);
        }
        mRecyclerView.setOnItemMenuClickListener(swipeMenuClickListener);
        // The adapter is built over earmarkInfos itself, so later changes to that list only need a
        // notify call.
        earmarkAdapter = new EarmarkItemAdapter(getActivity(), earmarkInfos, insuranceClause, IsCB);
        mRecyclerView.setAdapter(earmarkAdapter);
        earmarkAdapter.setActionListener(this);
    }

    private void initListeners() {
        // The floating button opens the same add popup as the tv_ear_add button.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });

        earmarkAdapter.setCheckListener(new EarmarkItemAdapter.EarmarkCheckListener() {
            @Override
            public void onCheckChanged(View view, int position, boolean isCheck) {
                // The label shows how many rows the adapter currently reports as checked, and is
                // updated on every check change.
                tvEarChoiced.setText(Html.fromHtml("已选" + "<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>" + "枚"));
            }
        });
        tvEarLengthAll.setOnClickListener(this);
        tvEarWeightAll.setOnClickListener(this);
        tvEarDeleteAll.setOnClickListener(this);
        tvEarAllCheck.setOnClickListener(this);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The delete button is 70dp wide, taken from a dimension resource so it scales with
            // screen density.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The only menu item is the left-side delete, and the click handler below acts only on
            // direction 1.
            leftMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener swipeMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first, so the row is not left open when the list shifts after the
            // removal.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();

            //删除
            if (direction != -1) {
                // Any direction other than 1 leaves the row untouched.
                if (direction == 1) {
                    EarmarkInfoBean bean = earmarkInfos.get(position);
                    // The database row is looked up by earmark number. A row with no stored record
                    // is still removed from the list and from earmarkNumbers.
                    EarmarkBean earmarkBean = DBManager.getInstance(getActivity()).queryEarmarkOne(bean.getEarmark());
                    if (earmarkBean != null) {
                        DBManager.getInstance(getActivity()).deleteEarmarkOne(earmarkBean.getEarmark());
                        // Pictures of type 2 that belong to this earmark under billCode are
                        // deleted along with it.
                        DBManager.getInstance(getActivity()).deletePicForEarmark(billCode, 2, earmarkBean.getEarmark());
                    }
                    earmarkNumbers.remove(bean.getEarmark());
                    // The removed bean is serialized to JSON and posted before the remove on the
                    // next line. Swapping the two lines would post the neighbouring row instead,
                    // or fail on the last one.
                    EventBus.getDefault().post(new TextValue(new Gson().toJson(earmarkInfos.get(position))));
                    earmarkInfos.remove(position);
                    earmarkAdapter.notifyItemRemoved(position);
                    // The rows after the gap are rebound so their positions shift down by one. For
                    // example, removing position 2 of 5 rebinds positions 2 to 4.
                    earmarkAdapter.notifyItemRangeChanged(position, earmarkInfos.size());

                    // The level counts are recomputed from the database, which no longer holds the
                    // deleted earmark.
                    refreshLevelCounts();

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

    @Bind(R.id.iv_line)
    ImageView ivLine;
    @Bind(R.id.tv_ear_all_check)
    TextView tvEarAllCheck;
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
     * Tracks the state of the select-all toggle. It is reset to false whenever edit mode is
     * entered and after a batch delete.
     */
    private boolean allChecked;

    @OnClick(R.id.tv_ear_add)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ear_all_check:
                // Flips the state and swaps the check icon. setBounds is needed because
                // setCompoundDrawables draws nothing without bounds. In the "select none" branch
                // the label is written as 0 directly, instead of asking the adapter.
                if (allChecked) {
                    allChecked = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选" + "<font color = red>" + "0" + "</font>" + "枚"));
                } else {
                    allChecked = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
                    earmarkAdapter.selectAll(allChecked);
                    tvEarChoiced.setText(Html.fromHtml("已选" + "<font color = red>" + earmarkAdapter.getCheckedBeans().size() + "</font>" + "枚"));
                }
                break;
            case R.id.tv_ear_delete_all:
                // With nothing checked, only a tip is shown. Otherwise a confirmation dialog
                // states how many earmarks will be deleted.
                if (earmarkAdapter.getCheckedBeans().size() == 0) {
                    DialogUtil.showTip(getActivity(), "至少选择一个");
                } else {
                    DialogUtil.showConfirm(getActivity(), "确定要删除这" + earmarkAdapter.getCheckedBeans().size() + "枚耳标吗",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<EarmarkInfoBean> list = earmarkAdapter.getCheckedBeans();
                                    List<String> earList = new ArrayList<>();
                                    // For each checked bean, the earmark is collected and dropped
                                    // from earmarkNumbers. Its database row and its type-2
                                    // pictures are deleted when a row exists.
                                    for (EarmarkInfoBean bean : list) {
                                        earList.add(bean.getEarmark());
                                        EarmarkBean earmarkBean = DBManager.getInstance(getActivity()).queryEarmarkOne(bean.getEarmark());
                                        earmarkNumbers.remove(bean.getEarmark());
                                        if (earmarkBean != null) {
                                            DBManager.getInstance(getActivity()).deleteEarmarkOne(earmarkBean.getEarmark());
                                            DBManager.getInstance(getActivity()).deletePicForEarmark(billCode, 2, earmarkBean.getEarmark());
                                        }
                                    }
                                    earmarkAdapter.selectAll(false);
                                    earmarkInfos.removeAll(list);
                                    earmarkNumbers.removeAll(earList);
                                    earmarkAdapter.notifyDataSetChanged();
                                    // loadEarmarks rebuilds the list and the counts from the
                                    // database, which no longer holds these earmarks. The removals
                                    // made above only cover the moment until then.
                                    loadEarmarks();
                                    relEarBottom.setVisibility(View.GONE);
                                    earmarkAdapter.setEditMode(false);
                                    // Leaves edit mode: the bottom bar and the select-all toggle
                                    // are hidden, and the host is told with message 3.
                                    activityHandler.sendEmptyMessage(3);
                                    tvEarAllCheck.setVisibility(View.GONE);
                                    //全选全不选
                                    allChecked = false;
                                    Drawable drawable = getResources().getDrawable(R.mipmap.check_no);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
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
            case R.id.tv_ear_length_all:
                // Both batch setters need at least one checked row. Type 1 opens the length dialog
                // and type 2 the weight dialog.
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    showInputDialog(1);
                } else {
                    DialogUtil.showTip(getActivity(), "至少选择一个");
                }
                break;
            case R.id.tv_ear_weight_all:
                if (earmarkAdapter.getCheckedBeans().size() > 0) {
                    showInputDialog(2);
                } else {
                    DialogUtil.showTip(getActivity(), "至少选择一个");
                }
                break;
            case R.id.tv_ear_add:
                showAddPopup();
                break;
            case R.id.ll_scan_tag:
                // Starts the tag scanner with request code 73 and passes every known earmark
                // number. onActivityResult adds only new numbers returned with result code 81.
                Intent in2 = new Intent(getActivity(), ScanBiaoQianActivity.class);
                in2.putExtra("number", getArguments().getString("deathNumber"));
                in2.putExtra("ID", recordId);
                in2.putExtra("IsPay", isPay);
                in2.putExtra("billCode", billCode);
                in2.putStringArrayListExtra("list", earmarkNumbers);
                startActivityForResult(in2, 73);
                popupWindow.dismiss();
                break;
            case R.id.tv_add_ear_one: {
                new OperationLogger(getActivity()).log("逐一扫标");
                // A tagType of 9 selects the QR reader, which receives tagType as "earmarktype2".
                // Any other value uses HarmlessReadEarMarkActivity with earmarkType instead.
                if (tagType == 9) {
                    Intent in = new Intent(getActivity(), OpenQrReadEarMarkActivity.class);
                    in.putExtra("name", getArguments().getString("name"));
                    in.putExtra("number", getArguments().getString("deathNumber"));
                    in.putExtra("location", longitude + "," + latitude);
                    in.putExtra("IsPay", isPay);
                    // With IsCB 1 and four rows, the last row (position 3) sends level 0;
                    // otherwise the level is the position + 1. For example, position 1 sends 2,
                    // and with IsCB -1 position 3 sends 4.
                    in.putExtra("lengthLevel", levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);
                    in.putExtra("address", address);
                    in.putStringArrayListExtra("list", earmarkNumbers);
                    in.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    in.putExtra("ID", recordId);
                    in.putExtra("billCode", billCode);
                    in.putExtra("IsSignFarm", IsSignFarm);
                    in.putExtra("INSURTYPE", INSURTYPE);
                    in.putExtra("IsCB", IsCB);
                    // The title is the selected row's text with its HTML markup and "(%1$d)" count
                    // slot removed.
                    in.putExtra("title", Html.fromHtml(levelTitles.get(levelAdapter.getSelectedPosition())).toString().replace("(%1$d)", ""));
                    in.putExtra("insuranceClause", insuranceClause);
                    in.putExtra("earmarktype2", tagType);
                    // The clause decides which default goes along. Clause "1" sends weightValue
                    // and any other clause sends lengthValue, matching the single default set in
                    // initArguments.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        in.putExtra("weight", weightValue);
                    } else {
                        in.putExtra("length", lengthValue);
                    }
                    startActivity(in);

                } else {
                    Intent in = new Intent(getActivity(), HarmlessReadEarMarkActivity.class);
                    in.putExtra("name", getArguments().getString("name"));
                    in.putExtra("number", getArguments().getString("deathNumber"));
                    in.putExtra("location", longitude + "," + latitude);
                    in.putExtra("IsPay", isPay);
                    in.putExtra("lengthLevel", levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);
                    in.putExtra("address", address);
                    in.putStringArrayListExtra("list", earmarkNumbers);
                    in.putParcelableArrayListExtra("allData", new ArrayList<EarmarkInfoBean>());
                    in.putExtra("ID", recordId);
                    in.putExtra("billCode", billCode);
                    in.putExtra("IsSignFarm", IsSignFarm);
                    in.putExtra("INSURTYPE", INSURTYPE);
                    in.putExtra("IsCB", IsCB);
                    in.putExtra("title", Html.fromHtml(levelTitles.get(levelAdapter.getSelectedPosition())).toString().replace("(%1$d)", ""));
                    in.putExtra("earmarktype", earmarkType);

                    in.putExtra("insuranceClause", insuranceClause);
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        in.putExtra("weight", weightValue);
                    } else {
                        in.putExtra("length", lengthValue);
                    }
                    startActivity(in);
                }
                popupWindow.dismiss();
            }
            break;
            case R.id.tv_add_ear_pl: {
                new OperationLogger(getActivity()).log("批量耳标");
                if (tagType == 9) {
                    // Both batch readers use request code 83. The earmark numbers they return in
                    // "earList" are merged by onActivityResult.
                    Intent inPL = new Intent(getActivity(), OpenPLQrReadEarMarkActivity.class);
                    inPL.putStringArrayListExtra("list", earmarkNumbers);
                    inPL.putExtra("number", getArguments().getString("deathNumber"));
                    inPL.putExtra("ID", recordId);
                    inPL.putExtra("farmId", farmId);
                    inPL.putExtra("IsSignFarm", IsSignFarm);
                    inPL.putExtra("billCode", billCode);
                    inPL.putExtra("IsPay", isPay);
                    startActivityForResult(inPL, 83);
                } else {
                    Intent in = new Intent(getActivity(), AllWearActivity.class);
                    in.putStringArrayListExtra("list", earmarkNumbers);
                    in.putExtra("number", getArguments().getString("deathNumber"));
                    in.putExtra("ID", recordId);
                    in.putExtra("farmId", farmId);
                    in.putExtra("IsSignFarm", IsSignFarm);
                    in.putExtra("billCode", billCode);
                    in.putExtra("IsPay", isPay);
                    startActivityForResult(in, 83);
                }
                popupWindow.dismiss();
            }
            break;
        }
    }

    /**
     * 设置重量或者体长
     *
     * @param type 1体长 2体重
     */
    private void showInputDialog(final int type) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View diaView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_et, null);
        final EditText etWeight = (EditText) diaView.findViewById(R.id.et_dialog_et_weight);
        final EditText etHeight = (EditText) diaView.findViewById(R.id.et_dialog_et_length);
        final TextView tvDiaTitle = (TextView) diaView.findViewById(R.id.tv_dialog_et_length);
        final LinearLayout llInputCM = (LinearLayout) diaView.findViewById(R.id.ll_dialog_et_length_input);
        final TextView tvTitle = (TextView) diaView.findViewById(R.id.tv_et_title);
        final LinearLayout llYes = (LinearLayout) diaView.findViewById(R.id.ll_dialog_weight);
        final LinearLayout llSelectCM = (LinearLayout) diaView.findViewById(R.id.ll_dialog_et_length_select);
        final RecyclerView gv = (RecyclerView) diaView.findViewById(R.id.gv_dialog);
        // The length dialog has no weight section. It offers free typing, or a range grid only for
        // the two animal types named below when the clause is "1" or IsCB is 0. The weight dialog
        // shows only the weight section.
        if (type == 1) {//设置体长
            tvTitle.setText("设置体长");
            llYes.setVisibility(View.GONE);
            //险种不为1且已参保时手动输入体长
            if (!"1".equals(insuranceClause) && IsCB != 0) {
                llSelectCM.setVisibility(View.GONE);
                llInputCM.setVisibility(View.VISIBLE);
                gv.setVisibility(View.GONE);
            } else {
                //能繁母猪、育肥猪二次选择体长
                if (animalType.equals("育肥猪") || animalType.equals("能繁母猪")) {
                    llSelectCM.setVisibility(View.VISIBLE);
                    llInputCM.setVisibility(View.GONE);
                    gv.setVisibility(View.VISIBLE);
                } else {
                    llSelectCM.setVisibility(View.GONE);
                    llInputCM.setVisibility(View.VISIBLE);
                    gv.setVisibility(View.GONE);
                }
            }
        } else {//设置体重
            tvTitle.setText("设置体重");
            llYes.setVisibility(View.VISIBLE);
            llSelectCM.setVisibility(View.GONE);
            llInputCM.setVisibility(View.GONE);
            gv.setVisibility(View.GONE);
        }
        // The three ranges map to stored heights "0", "70" and "110" in the save handler, and to
        // levels 1 to 3 through selectedPosition + 1.
        final List<String> list = new ArrayList<>();
        list.add("55cm以下");
        list.add("55-100cm");
        list.add("100cm以上");
        gv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gv.addItemDecoration(new DividerItemDecoration(30, 30, 40, 40));
        final DefaultSelectAdapter adapter = new DefaultSelectAdapter(list, getActivity());
        gv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a range only shows it in the dialog's label. The actual choice is read
                // from adapter.getSelectedPosition() at save time.
                tvDiaTitle.setText(list.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        dialogBuilder.setView(diaView);
        //弹出输入法
        SearchChulanFragment.toggleSoftInput(type == 1 ? etHeight : etWeight, true);
        // The positive button gets no listener at this point. The real one is attached after
        // show(), so that clicking does not dismiss the dialog automatically; getButton returns
        // the button only once the dialog has been shown.
        dialogBuilder.setPositiveButton("确定",
                null);

        dialogBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // Cancel hides the soft keyboard through both helpers before dismissing
                        // the dialog.
                        SearchChulanFragment.toggleSoftInput(etWeight, false);
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etWeight.getWindowToken(), 0);

                        dialog.dismiss();
                    }
                });
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        View.OnClickListener dialogClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked bean is read again from the database, changed, and written back
                // with insertEarmarkOne. Beans that have no database row are skipped without any
                // message.
                for (EarmarkInfoBean bean : earmarkAdapter.getCheckedBeans()) {
                    EarmarkBean sqlBean = DBManager.getInstance(getActivity()).queryEarmarkOne(bean.getEarmark());
                    if (sqlBean != null) {
                        if (type == 1) {//设置体长
                            if (llInputCM.getVisibility() == View.VISIBLE) {
                                // A leading dot has every dot removed from the text. For example,
                                // ".5" becomes "5" and a lone "." becomes empty; the cleaned text
                                // is also written back into the field.
                                if (etHeight.getText().toString().startsWith(".") || etHeight.getText().toString().equals(".")) {
                                    etHeight.setText(etHeight.getText().toString().replace(".", ""));
                                }
                                sqlBean.setHeigh(etHeight.getText().toString());
                            } else if (llInputCM.getVisibility() == View.GONE){
                                // When the range grid is used, positions 0, 1 and anything else
                                // store heights "0", "70" and "110".
                                sqlBean.setHeigh(adapter.getSelectedPosition() == 0 ? "0" : (adapter.getSelectedPosition() == 1) ? "70" : "110");
                            }
                            // A non-negative grid selection sets the level even when the typed
                            // field was used. Only a negative selection falls back to
                            // calcLengthLevel on the typed text; for example, "80" gives level 2.
                            sqlBean.setLengthLevel(adapter.getSelectedPosition() >= 0 ? adapter.getSelectedPosition() + 1 : calcLengthLevel(etHeight.getText().toString()));
                        } else {//设置体重
                            if (etWeight.getText().toString().startsWith(".") || etWeight.getText().toString().equals(".")) {
                                etWeight.setText(etWeight.getText().toString().replace(".", ""));
                            }
                            // The weight is stored exactly as typed, after the same leading-dot
                            // cleanup; no number check is made.
                            sqlBean.setWeight(etWeight.getText().toString());
                        }
                        DBManager.getInstance(getActivity()).insertEarmarkOne(sqlBean);
                    }
                }
                ToastUtils.showToast(getActivity(), "设置成功");
                // The toast and message 3 are sent even if no bean had a database row. The list is
                // then reloaded so the new values and levels show.
                activityHandler.sendEmptyMessage(3);
                loadEarmarks();
                SearchChulanFragment.toggleSoftInput(etWeight, false);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etWeight.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        };
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(dialogClick);
    }

    /**
     * Maps a length string to a level: up to 55 gives 1, above 55 up to 100 gives 2, and above 100
     * gives 3. The sign is ignored, so the negative defaults from setLengthByLevel land in their
     * own row.
     */
    private int calcLengthLevel(String length) {
        int lengthLevel = 0;
        try {
            if (TextUtils.isEmpty(length) || length.startsWith(".") || length.endsWith(".")) {
                // Empty text, or text that starts or ends with a dot, never gets parsed. It gives
                // 1 for clause "2" or a null clause, and 0 for any other clause.
                if (insuranceClause != null) {
                    if (insuranceClause.equals("2")) {
                        lengthLevel = 1;
                    } else {
                        lengthLevel = 0;
                    }
                } else {
                    lengthLevel = 1;
                }
                return lengthLevel;
            }
            // The absolute value is used. For example, "-70" becomes 70 and gives level 2, and
            // "-110" becomes 110 and gives level 3.
            double m = Math.abs(Double.parseDouble(length));
            if (m <= 55) {
                lengthLevel = 1;
            } else if (m > 50 && m <= 100) {
                lengthLevel = 2;
            } else if (m > 100) {
                lengthLevel = 3;
            } else if (!"1".equals(insuranceClause)) {
                lengthLevel = 1;
            }
        } catch (Exception e) {
            // Text that cannot be parsed gives 1, except 0 when the clause is "1".
            if (!"1".equals(insuranceClause)) {
                lengthLevel = 1;
            } else {
                lengthLevel = 0;
            }
        }
        return lengthLevel;
    }

    /**
     * The default length for added earmarks. setLengthByLevel sets it to "0", "-70" or "-110" when
     * a level row is picked, and it stays null when the clause is "1".
     */
    private String lengthValue = null;

    /**
     * The default weight for added earmarks. It is set only when the clause is "1", as a negative
     * string such as "-29".
     */
    private String weightValue = null;

    /**
     * Holds the earmark numbers of the whole bill across all levels, rebuilt by loadEarmarks. It
     * drives the duplicate check in onActivityResult and is passed as "list" to the scan
     * activities.
     */
    private ArrayList<String> earmarkNumbers = new ArrayList<>();

    /**
     * Titles with markup, count slot and newlines removed, in row order. They are the keys of
     * levelBeans.
     */
    private ArrayList<String> levelkeys = new ArrayList<>();
    /**
     * The result of the last loadEarmarks query. messageHandler takes its header count from here.
     */
    private List<EarmarkBean> earmarkBeans = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 81 is handled, for request 83 (batch) and request 73 (tag scan). Every
        // other request and result is ignored here, including 1993 from onItemClick.
        if (requestCode == 83 && resultCode == 81) {
            String earList = data.getStringExtra("earList");

            if (!TextUtils.isEmpty(earList)) {
                // earList is comma-separated, and each piece is trimmed before checking and
                // storing. For example, "A, B" adds A and B.
                String[] earmarks = earList.split(",");
                for (String earmark : earmarks) {
                    // Each accepted number is added to earmarkNumbers at once. A number that
                    // appears twice in earList is therefore saved only once, and numbers already
                    // known are skipped.
                    if (!earmarkNumbers.contains(earmark.trim())) {
                        EarmarkInfoBean bean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            // Under clause "1", weightValue goes into the weight field of both the
                            // bean and the database row and length stays empty; otherwise
                            // lengthValue fills length and weight stays empty. The date is the
                            // current date and the level comes from the selected row.
                            bean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), isPay,
                                    levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);

                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, isPay, earmark.trim(), "", weightValue, (levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1) ? 0 : (levelAdapter.getSelectedPosition() + 1));
                        } else {
                            bean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), isPay,
                                    levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, isPay, earmark.trim(), lengthValue, "", (levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1) ? 0 : (levelAdapter.getSelectedPosition() + 1));
                        }
                        // New beans are appended to the visible list directly, carrying the
                        // selected row's level, instead of being reloaded from the database.
                        earmarkInfos.add(bean);
                        earmarkNumbers.add(earmark.trim());
                    }
                }

                // A TextValue carrying null is posted on EventBus. Message 0 then updates the
                // header and the adapter once this method has returned.
                EventBus.getDefault().post(new TextValue(null));
                messageHandler.sendEmptyMessage(0);

                refreshLevelCounts();
            }
        } else if (requestCode == 73 && resultCode == 81) {
            // The tag-scan result follows exactly the same merge as the batch result above.
            String earList = data.getStringExtra("earList");

            if (!TextUtils.isEmpty(earList)) {
                String[] earmarks = earList.split(",");
                for (String earmark : earmarks) {
                    if (!earmarkNumbers.contains(earmark.trim())) {
                        EarmarkInfoBean bean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            bean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), isPay,
                                    levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, isPay, earmark.trim(), "", weightValue, (levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1) ? 0 : (levelAdapter.getSelectedPosition() + 1));
                        } else {
                            bean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), isPay,
                                    levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1 ? 0 : levelAdapter.getSelectedPosition() + 1);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, isPay, earmark.trim(), lengthValue, "", (levelAdapter.getSelectedPosition() == levelAdapter.getCount() - 1 && IsCB == 1) ? 0 : (levelAdapter.getSelectedPosition() + 1));
                        }
                        earmarkInfos.add(bean);
                        earmarkNumbers.add(earmark.trim());
                    }
                }

                EventBus.getDefault().post(new TextValue(null));
                messageHandler.sendEmptyMessage(0);

                refreshLevelCounts();
            }
        }
    }

    /**
     * Called by the host to enter or leave batch edit mode. Entering shows the select-all toggle
     * and the bottom bar with nothing checked; leaving hides both.
     */
    public void setEnabledState(boolean is) {
        //显示或隐藏全选按钮，并重置全选状态
        earmarkAdapter.setEditMode(is);
        tvEarAllCheck.setVisibility(is ? View.VISIBLE : View.GONE);
        if (is) {
            allChecked = false;
            Drawable drawable = getResources().getDrawable(R.mipmap.check_no);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEarAllCheck.setCompoundDrawables(drawable, null, null, null);
            relEarBottom.setVisibility(View.VISIBLE);
            earmarkAdapter.setEditMode(true);
            tvEarChoiced.setText(Html.fromHtml("已选" + "<font color = red>" + "0" + "</font>" + "枚"));
        } else {
            relEarBottom.setVisibility(View.GONE);
            earmarkAdapter.setEditMode(false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                tvEarTotal.setText(Html.fromHtml("死亡数量" + "<font color = red>" + getArguments().getString("deathNumber") + "</font>" + "头，" +
                        "登记耳标数:" + "<font color = red>" + earmarkBeans.size() + "</font>" + "枚"));
                earmarkAdapter.notifyDataSetChanged();
                earmarkAdapter.clearChecked();

                if (earmarkInfos != null && earmarkInfos.size() > 0) {
                    llEarNodata.setVisibility(View.GONE);
                    fab.setVisibility(View.VISIBLE);
                } else {
                    llEarNodata.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The left level list. Its selectedPosition starts at 0 and decides which level loadEarmarks
     * shows and what level and length new earmarks get.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Only points to the holder of the row currently being built; any value left from an
         * earlier row has no meaning.
         */
        ViewHolder viewHolder;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        private int selectedPosition = 0;

        @Override
        public int getCount() {
            return levelTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return levelTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder as the view tag, so the findViewById lookups happen
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ear_level, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The title's count slot is filled from levelCounts. For example, a title with a count
            // of 3 shows that 3 in place of "%1$d", and any size mismatch shows 0.
            viewHolder.tvItemEarLevel.setText(Html.fromHtml(String.format(levelTitles.get(position),
                    levelCounts.size() == levelTitles.size() ? levelCounts.get(position) : 0)));

            // The selected row gets a white background and the marker image; the other rows are
            // grey and show the line image.
            if (selectedPosition == position) {
                viewHolder.rel.setBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageViewLine.setVisibility(View.GONE);
            } else {
                viewHolder.rel.setBackgroundColor(getResources().getColor(R.color.gray_ea));
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.imageViewLine.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedPosition is set before loadEarmarks so the reload filters by the
                    // newly picked row. setLengthByLevel then changes the default length used for
                    // the next additions.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    loadEarmarks();
                    setLengthByLevel(position);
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
     * Rebuilds the visible list for the selected level from the database. It clears both lists and
     * recounts the levels, then queries pay-0 rows when IsCB is 0 and all rows otherwise. Each row
     * gets its photo names, and only rows whose level matches the selected position are kept.
     */
    private void loadEarmarks() {
        earmarkInfos.clear();
        earmarkNumbers.clear();
        refreshLevelCounts();
        if (IsCB == 0) {
            earmarkBeans = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 0);
        } else {
            earmarkBeans = DBManager.getInstance(getActivity()).queryEarmarkList(billCode);
        }
        if (earmarkBeans != null && earmarkBeans.size() > 0) {
            tvEarTotal.setText(Html.fromHtml("死亡数量" + "<font color = red>" + getArguments().getString("deathNumber") + "</font>" + "头，" +
                    "登记耳标数:" + "<font color = red>" + earmarkBeans.size() + "</font>" + "枚"));
            for (int i = 0; i < earmarkBeans.size(); i++) {
                StringBuilder photo = new StringBuilder();
                EarmarkInfoBean bean = new EarmarkInfoBean(earmarkBeans.get(i).getEarmark(), earmarkBeans.get(i).getWeight(),
                        earmarkBeans.get(i).getHeigh(), photo.toString(), earmarkBeans.get(i).getDate(),
                        earmarkBeans.get(i).getIsPay(), earmarkBeans.get(i).getLengthLevel());
                // Pictures of type 2 with a non-zero oper are joined with a trailing comma after
                // each, preferring the network name over the base name. For example, two pictures
                // give "a.jpg,b.jpg,".
                List<PicBean> picBeans = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, earmarkBeans.get(i).getEarmark());
                if (picBeans != null && picBeans.size() > 0) {
                    for (int j = 0; j < picBeans.size(); j++) {
                        if (picBeans.get(j).getOper() != 0) {
                            photo.append((!TextUtils.isEmpty(picBeans.get(j).getNetFileName()) ?
                                    picBeans.get(j).getNetFileName() : picBeans.get(j).getBaseFileName())).append(",");
                        }
                    }
                }
                bean.setPhotos(photo.toString());
                // Every earmark goes into earmarkNumbers, not only those of the selected level.
                earmarkNumbers.add(bean.getEarmark());
                // Positions 0 to 2 show levels 1 to 3 and position 3 shows level 0. A bean with
                // any other level appears under no row.
                int position = levelAdapter.getSelectedPosition();
                //体长为空兼容处理
                if (TextUtils.isEmpty(bean.getHeigh()) || bean.getHeigh().startsWith("."))
                    bean.setHeigh("0");
                //按体长等级进行区分数据
                if (bean.getLengthLevel() == 1 && position == 0) {
                    earmarkInfos.add(bean);
                } else if (bean.getLengthLevel() == 2 && position == 1) {
                    earmarkInfos.add(bean);
                } else if (bean.getLengthLevel() == 3 && position == 2) {
                    earmarkInfos.add(bean);
                } else if (bean.getLengthLevel() == 0 && position == 3) {
                    earmarkInfos.add(bean);
                }
            }
        }
        // Creates the adapter here too if initRecyclerView has not already done so.
        if (earmarkAdapter == null) {
            earmarkAdapter = new EarmarkItemAdapter(getActivity(), earmarkInfos, insuranceClause, IsCB);
            mRecyclerView.setAdapter(earmarkAdapter);
            earmarkAdapter.setActionListener(this);
        }
        // Checks are cleared on each reload, so stale selections do not point at rebuilt rows.
        earmarkAdapter.clearChecked();
        earmarkAdapter.notifyDataSetChanged();
        if (earmarkInfos != null && earmarkInfos.size() > 0) {
            llEarNodata.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
        } else {
            llEarNodata.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Recounts the earmarks per level directly from the database, using the same query as
     * loadEarmarks, and redraws the level list. For example, rows with levels 1, 1, 3 and 0 under
     * IsCB 1 give the counts [2, 0, 1, 1].
     */
    private void refreshLevelCounts() {
        levelCounts.clear();
        levelCounts.add(0);
        levelCounts.add(0);
        levelCounts.add(0);
        if (IsCB != 0) {
            levelCounts.add(0);
        }
        levelBeans.clear();//清空本地数据执行添加操作
        levelkeys.clear();
        // The keys are the titles stripped of markup, the "(%1$d)" slot and newlines, so they
        // match what the read intents send as "title".
        for (int i = 0; i < levelTitles.size(); i++) {
            levelkeys.add(Html.fromHtml(levelTitles.get(i)).toString().replace("(%1$d)", "")
                    .replace("\n", ""));
        }
        for (int i = 0; i < levelkeys.size(); i++) {
            levelBeans.put(levelkeys.get(i), new ArrayList<EarmarkInfoBean>());
        }
        List<EarmarkBean> beans = new ArrayList<>();
        if (IsCB == 0) {
            beans = DBManager.getInstance(getActivity()).queryEarmarkListForPay(billCode, 0);
        } else {
            beans = DBManager.getInstance(getActivity()).queryEarmarkList(billCode);
        }
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                // The header is rewritten with the same text on every pass of the loop. An empty
                // or null result shows 0 instead.
                tvEarTotal.setText(Html.fromHtml("死亡数量" + "<font color = red>" + getArguments().getString("deathNumber") + "</font>" + "头，" +
                        "登记耳标数:" + "<font color = red>" + beans.size() + "</font>" + "枚"));
                EarmarkInfoBean bean = new EarmarkInfoBean(beans.get(i).getEarmark(),
                        beans.get(i).getWeight(), beans.get(i).getHeigh(), "", beans.get(i).getDate(),
                        beans.get(i).getIsPay(), beans.get(i).getLengthLevel());

                //体长为空兼容处理
                if (TextUtils.isEmpty(bean.getHeigh()) || bean.getHeigh().startsWith(".")) {
                    bean.setHeigh("0");
                }

                if (bean.getLengthLevel() == 1) {//一级
                    levelCounts.set(0, levelCounts.get(0) + 1);
                    levelBeans.get(levelkeys.get(0)).add(bean);
                } else if (bean.getLengthLevel() == 2) {//二级
                    levelCounts.set(1, levelCounts.get(1) + 1);
                    levelBeans.get(levelkeys.get(1)).add(bean);
                } else if (bean.getLengthLevel() == 3) {//三级
                    levelCounts.set(2, levelCounts.get(2) + 1);
                    levelBeans.get(levelkeys.get(2)).add(bean);
                } else if (bean.getLengthLevel() == 0 && IsCB == 1 && levelCounts.size() == 4) {//第四级
                    levelCounts.set(3, levelCounts.get(3) + 1);
                    levelBeans.get(levelkeys.get(3)).add(bean);
                }
            }
        } else {
            tvEarTotal.setText(Html.fromHtml("死亡数量" + "<font color = red>" + getArguments().getString("deathNumber") + "</font>" + "头，" +
                    "登记耳标数:" + "<font color = red>" + "0" + "</font>" + "枚"));
        }
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Holds 1 or 0. initArguments sets it from IsCB and the popup's two choices change it; it is
     * sent as "IsPay" and saved with each added earmark.
     */
    private int isPay = 1;

    /**
     * Builds a new popup on every call and stores it in popupWindow, so onClick can dismiss it
     * after starting a read activity.
     */
    private void showAddPopup() {

        View convertView = View.inflate(getActivity(), R.layout.popup_ear_add_2, null); // 设置
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the host window to half opacity while the popup is open; the dismiss listener
        // restores full opacity.
        setWindowAlpha(getActivity(), 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(getActivity(), 1.0f);
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 在底部显示
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

        // Slides the content up from one parent height below its place, accelerating over 200 ms.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        popupWindow.showAtLocation(tvEarAdd, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        convertView.startAnimation(animation);

        final LinearLayout llPopEar = (LinearLayout) convertView.findViewById(R.id.ll_pop_ear);
        final RelativeLayout rel1 = (RelativeLayout) convertView.findViewById(R.id.rel_pop_1);
        final RelativeLayout rel2 = (RelativeLayout) convertView.findViewById(R.id.rel_pop_2);
        final TextView tv1 = (TextView) convertView.findViewById(R.id.tv_pop_ear_1);
        final TextView tv2 = (TextView) convertView.findViewById(R.id.tv_pop_ear_2);
        TextView tvPL = (TextView) convertView.findViewById(R.id.tv_add_ear_pl);
        TextView tvOne = (TextView) convertView.findViewById(R.id.tv_add_ear_one);
        final ImageView iv1 = (ImageView) convertView.findViewById(R.id.iv_pop_ear_1);
        final ImageView iv2 = (ImageView) convertView.findViewById(R.id.iv_pop_ear_2);
        final ImageView ivLine = (ImageView) convertView.findViewById(R.id.iv_pop_line);

        // Both add options route to this fragment's onClick, where their ids select the single or
        // batch flow.
        tvPL.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        // With IsCB 0 the pay choice is hidden, so isPay stays at the 0 set in initArguments.
        if (IsCB == 0) {
            llPopEar.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        }
        // The initial look follows the current isPay, so reopening the popup shows the last choice
        // made.
        tv1.setTextColor(isPay == 1 ? getResources().getColor(R.color.black_2)
                : getResources().getColor(R.color.black_7));
        tv2.setTextColor(isPay == 1 ? getResources().getColor(R.color.black_7)
                : getResources().getColor(R.color.black_2));
        iv1.setImageResource(isPay == 1 ? R.mipmap.check_yes : R.mipmap.check_no);
        iv2.setImageResource(isPay == 1 ? R.mipmap.check_no : R.mipmap.check_yes);

        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPay = 1;
                tv1.setTextColor(getResources().getColor(R.color.black_2));
                tv2.setTextColor(getResources().getColor(R.color.black_7));
                iv1.setImageResource(R.mipmap.check_yes);
                iv2.setImageResource(R.mipmap.check_no);
            }
        });
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPay = 0;
                tv1.setTextColor(getResources().getColor(R.color.black_7));
                tv2.setTextColor(getResources().getColor(R.color.black_2));
                iv2.setImageResource(R.mipmap.check_yes);
                iv1.setImageResource(R.mipmap.check_no);
            }
        });
    }

    /**
     * The context is cast to Activity, so only an Activity may be passed. 0.5 dims the window and
     * 1.0 restores it.
     */
    public void setWindowAlpha(Context context, float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Opens the detail screen for the tapped row with request code 1993. "earmarkList" holds only
     * the rows of the selected level, and the location is sent as "longitude,latitude".
     */
    @Override
    public void onItemClick(int position) {
        Intent in = new Intent(getActivity(), EarmarkRegisterThreeActivity.class);
        in.putExtra("bean", earmarkInfos.get(position));
        in.putExtra("billCode", billCode);
        in.putExtra("address", address);
        in.putExtra("IsCB", IsCB);
        in.putExtra("isUnCheck", isUnCheck);
        in.putExtra("animalType", animalType);
        in.putExtra("SURVEYDATE", SURVEYDATE);
        ArrayList<String> ear = new ArrayList<>();
        for (EarmarkInfoBean b : earmarkInfos) {
            ear.add(b.getEarmark());
        }
        in.putStringArrayListExtra("earmarkList", ear);
        in.putExtra("insuranceClause", insuranceClause);
        in.putExtra("clauseInfo", clauseInfo);
        in.putExtra("name", getArguments().getString("name"));
        in.putExtra("INSURTYPE", getArguments().getString("INSURTYPE"));
        in.putExtra("location", String.valueOf(longitude) + "," + String.valueOf(latitude));
        in.putExtra("isCheck", isCheck);
        startActivityForResult(in, 1993);
    }

    private String reportCode = "";
    private int tagType;

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Sets the default length used for new earmarks after a level row is picked. calcLengthLevel
     * maps these values back to their own rows: "0" gives level 1, "-70" gives 2 and "-110" gives
     * 3.
     */
    private void setLengthByLevel(int position) {
        switch (position) {
            case 0:
                lengthValue = "0";
                break;
            case 1:
                lengthValue = "-70";
                break;
            case 2:
                lengthValue = "-110";
                break;
            case 3:
                lengthValue = "0";
                break;
        }
    }

    /**
     * Called once from initArguments. The client is kept in a field so onDestroyView can stop and
     * destroy it.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    public AMapLocationClientOption locationOption = null;


    public AMapLocationClient locationClient = null;

    /**
     * On the first fix with error code 0, it stores the formatted coordinates and address and
     * stops the client. Error fixes are only logged, and the client keeps retrying at the option's
     * interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    //获取地址信息
                    latitude = CoordinateUtils.formatCoordinate(location.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(location.getLongitude());
                    address = location.getAddress();
                    locationClient.stopLocation();

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Asks for high-accuracy, continuous location every 3000 ms with reverse-geocoded addresses.
     * Mock locations and cached fixes are refused; the listener stops the client after the first
     * good fix.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mOption.setInterval(3000);//定位间隔3秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setWifiActiveScan(true);
        mOption.setMockEnable(false);
        mOption.setLocationCacheEnable(false); //不使用缓存定位
        return mOption;
    }

}
