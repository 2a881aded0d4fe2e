/*
 * Shows the earmark records of one bill (billCode) in a swipeable list and lets the user add, edit
 * and delete them. When the fragment becomes visible, the list is rebuilt from the local database.
 * New earmarks come in two ways: batch results returned to onActivityResult, which are saved to
 * the database here, or single beans posted over EventBus by the add and edit screens. Two lists
 * are kept in step: earmarks holds the beans and earmarkIds holds their earmark strings for
 * duplicate checks. A location client runs from initView until its first successful fix, and the
 * resulting coordinates and address are passed to the screens it opens.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.AllWearActivity;
import com.drarivia.yz365.function.siteSurvey.EarmarkRegisterThreeActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkTwoAdapter;
import com.drarivia.yz365.utils.PopupListHelper;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.view.recyclerview.SwipeMenu;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;
import com.drarivia.yz365.view.recyclerview.OnItemMenuClickListener;
import com.drarivia.yz365.view.recyclerview.SwipeMenuBridge;
import com.drarivia.yz365.view.recyclerview.SwipeMenuCreator;
import com.drarivia.yz365.view.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the popup's two add buttons through onClick and row taps from the adapter through
 * onItemClick.
 */
public class AdminEarmark2Fragment extends Fragment implements View.OnClickListener, EarmarkTwoAdapter.EarmarkTwoActionListener {
    /**
     * These are read from the fragment arguments in initView; billCode is the key for every
     * database query and save made here.
     */
    private String id, billCode, insurType, surveyDate, insuranceClause;
    /**
     * Built in initView and shut down in onDestroyView.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private ClauseBeanInfo clauseInfo;
    @Bind(R.id.rv_ert)
    SwipeRecyclerView rvErt;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private boolean isCheck;
    /**
     * These stay 0.0 until the first successful fix and are forwarded as a "longitude,latitude"
     * string.
     */
    private double latitude, longitude;
    private String address;
    /**
     * isCB == 0 hides the pay-type row in the add popup, and markType == 9 selects the QR-reading
     * add screens.
     */
    private int isCB, isSignFarm, markType, earmarkType, isUnCheck;
    private EarmarkTwoAdapter adapter;
    /**
     * Kept parallel to earmarkIds: the adds in onEventMainThread, setUserVisibleHint and
     * onActivityResult append to both together.
     */
    private List<EarmarkInfoBean> earmarks = new ArrayList<>();
    /**
     * Sent as the "list" extra so the add screens see which earmarks are already present, and
     * checked before batch results are appended.
     */
    private ArrayList<String> earmarkIds = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * editIndex -1 means the next bean posted over EventBus is appended; onItemClick sets it to a
     * row position so that bean replaces the row instead. payType is 1 or 0, chosen in the popup,
     * and defaults to 1.
     */
    private int editIndex = -1, payType = 1;
    /**
     * Adds a single delete item, 70dp wide and full row height, to the right-hand menu; initView
     * installs this only when isCheck is true.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener swipeItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int i) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // Only direction -1 does anything; the branch for direction 1 is empty.
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            if (direction == 1) {

            } else if (direction == -1) {
                // The bean is read before it is removed so that its earmark can still be looked up
                // in the database.
                EarmarkInfoBean infoBean = earmarks.get(i);
                // Only an earmark that already has a database row gets its row and its type-2
                // pictures deleted; an entry that only exists in memory is just dropped from the
                // lists.
                EarmarkBean bean = DBManager.getInstance(getActivity()).queryEarmarkOne(infoBean.getEarmark());
                if (bean != null) {
                    DBManager.getInstance(getActivity()).deleteEarmarkOne(bean.getEarmark());
                    DBManager.getInstance(getActivity()).deletePicForEarmark(billCode, 2, bean.getEarmark());
                }
                // The bean is serialised to JSON and posted before it is removed from the list.
                EventBus.getDefault().post(new TextValue(new Gson().toJson(earmarks.get(i))));
                earmarks.remove(i);
                earmarkIds.remove(i);
                earmarkIds.remove(infoBean.getEarmark());
                // Notifying the changed range after the removal makes the rows below i rebind with
                // their new positions.
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i, earmarks.size());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so root layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_admin2, null);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance while registration lasts until
        // onDestroy, so the check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView uses the views that ButterKnife bound just before it.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and stops location updates, because both are tied to this
        // view's lifetime.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; doing it here keeps events arriving while the
        // view is being recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a bean from the add or edit screens on the main thread. For example, editIndex 2
     * replaces earmarks[2], while editIndex -1 appends the bean and its earmark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EarmarkInfoBean bean) {
        Log.i("qwe", "---surveyinfoevent----");
        // Posts a TextValue with null content, as the batch-add path does after changing the list.
        EventBus.getDefault().post(new TextValue(null));
        if (editIndex < 0) {
            if (null == earmarks)
                earmarks = new ArrayList<>();
            if (null == earmarkIds)
                earmarkIds = new ArrayList<>();
            earmarks.add(bean);
            earmarkIds.add(bean.getEarmark());
        } else {
            // In edit mode only the bean is swapped; earmarkIds keeps whatever earmark was at that
            // index before.
            earmarks.set(editIndex, bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds both lists from the database whenever the fragment becomes visible. It does nothing
     * until the views are bound (rvErt non-null), which is why initView calls it again itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rvErt != null) {
            // Clearing first means the database, not earlier in-memory additions, decides what is
            // listed.
            earmarks.clear();
            earmarkIds.clear();
            if (DBManager.getInstance(getActivity()).queryOne(billCode) != null || DBManager.getInstance(getActivity()).queryEarmarkList(billCode) != null) {
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(getActivity()).queryEarmarkList(billCode);
                if (null != earmarkBeans && earmarkBeans.size() > 0) {
                    for (int m = 0; m < earmarkBeans.size(); m++) {
                        for (int n = 0; n < earmarkIds.size(); n++) {
                            if (earmarkBeans.get(m).getEarmark().equals(earmarkIds.get(n))) {
                                earmarkIds.remove(n);
                                earmarks.remove(n);
                                break;
                            }
                        }
                        // Rows whose oper is 0 are skipped. Each shown row takes its thumbnail
                        // from the first type-2 picture for that earmark, or an empty string when
                        // there is none.
                        if (earmarkBeans.get(m).getOper() != 0) {
                            List<PicBean> picList = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, earmarkBeans.get(m).getEarmark());
                            // The arguments are passed in this order: earmark, weight, height,
                            // picture name, date, isPay and length level.
                            EarmarkInfoBean bean = new EarmarkInfoBean(earmarkBeans.get(m).getEarmark(), earmarkBeans.get(m).getWeight(), earmarkBeans.get(m).getHeigh(),
                                    ((picList != null && picList.size() > 0) ? picList.get(0).getBaseFileName() : ""), earmarkBeans.get(m).getDate(), earmarkBeans.get(m).getIsPay(),
                                    earmarkBeans.get(m).getLengthLevel());
                            earmarks.add(bean);
                            earmarkIds.add(earmarkBeans.get(m).getEarmark());
                        }
                    }
                }
            }
            // If the adapter already exists it is reused, because it holds the same earmarks list
            // object that was just refilled.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new EarmarkTwoAdapter(getActivity(), earmarks);
                rvErt.setAdapter(adapter);
            }
        }
    }

    /**
     * Location is started first. The arguments are then read, which has to happen before the final
     * setUserVisibleHint call because the reload queries by billCode.
     */
    private void initView() {
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(locationListener);
        initLocation();
        // IsCB defaults to -1 when it is absent, so the popup row is hidden only when a caller
        // passes 0 explicitly. isCheck defaults to true.
        isCB = getArguments().getInt("IsCB", -1);
        isSignFarm = getArguments().getInt("IsSignFarm");
        id = getArguments().getString("ID");
        billCode = getArguments().getString("billCode");
        insurType = getArguments().getString("INSURTYPE");
        surveyDate = getArguments().getString("SURVEYDATE");
        insuranceClause = getArguments().getString("insuranceClause");
        clauseInfo = getArguments().getParcelable("clauseInfo");
        earmarkType = getArguments().getInt("earmarktype", 0);
        markType = getArguments().getInt("biao", 0);
        isUnCheck = getArguments().getInt("isUnCheck", 0);
        isCheck = getArguments().getBoolean("isCheck", true);
        rvErt.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider);
        divider.setDrawable(drawable);
        rvErt.addItemDecoration(divider);
        // Swipe-to-delete is available only when isCheck is true; passing null removes any menu
        // creator.
        if (isCheck) {
            rvErt.setSwipeMenuCreator(swipeMenuCreator);
        } else {
            rvErt.setSwipeMenuCreator(null);
        }
        // The button starts hidden, and setFabVisible below shows it again when isCheck is true.
        fab.setVisibility(View.GONE);
        rvErt.setOnItemMenuClickListener(swipeItemClickListener);
        adapter = new EarmarkTwoAdapter(getActivity(), earmarks);
        rvErt.setAdapter(adapter);
        adapter.setActionListener(this);
        setFabVisible(isCheck);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddPopup();
            }
        });
        // The first visibility callback can arrive before the views are bound, and it is skipped
        // then, so it is replayed here once they exist.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Opens a full-width add popup at the bottom of the fragment's view. The window is dimmed to
     * 0.5 alpha and restored to 1.0 on dismiss, and the popup slides up over 200 ms.
     */
    private void showAddPopup() {
        View popView = View.inflate(getActivity(), R.layout.popup_ear_add_2, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置透明度为第0.5
        PopupListHelper.setWindowAlpha(getActivity(), 0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置透明度为第1.0
                PopupListHelper.setWindowAlpha(getActivity(), 1.0f);
            }
        });
        // This replaces the white background set above; a non-null background together with
        // outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A fromYDelta of 1.0 relative to the parent starts the popup one full parent height below
        // its place, and it slides to offset 0.
        TranslateAnimation rightInAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0, // fromXDelta
                TranslateAnimation.RELATIVE_TO_PARENT, 0, // toXDelta
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, // fromYDelta
                TranslateAnimation.RELATIVE_TO_PARENT, 0); // toYDelta
        rightInAnimation.setInterpolator(new AccelerateInterpolator());
        rightInAnimation.setDuration(200L);
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popView.startAnimation(rightInAnimation);
        LinearLayout llPopEar = (LinearLayout) popView.findViewById(R.id.ll_pop_ear);
        RelativeLayout relPop1 = (RelativeLayout) popView.findViewById(R.id.rel_pop_1);
        RelativeLayout relPop2 = (RelativeLayout) popView.findViewById(R.id.rel_pop_2);
        TextView tvPop1 = (TextView) popView.findViewById(R.id.tv_pop_ear_1);
        TextView tvPop2 = (TextView) popView.findViewById(R.id.tv_pop_ear_2);
        TextView tvAddPl = (TextView) popView.findViewById(R.id.tv_add_ear_pl);
        TextView tvAddOne = (TextView) popView.findViewById(R.id.tv_add_ear_one);
        ImageView ivPop1 = (ImageView) popView.findViewById(R.id.iv_pop_ear_1);
        ImageView ivPop2 = (ImageView) popView.findViewById(R.id.iv_pop_ear_2);
        ImageView ivLine = (ImageView) popView.findViewById(R.id.iv_pop_line);
        // Both add buttons are routed to this fragment's onClick, which switches on their ids.
        tvAddPl.setOnClickListener(this);
        tvAddOne.setOnClickListener(this);
        // When isCB is 0, the pay-type choice and its divider line are hidden, and payType keeps
        // its current value.
        if (isCB == 0) {
            llPopEar.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        }
        // The initial highlight reflects the stored payType: with 1, the first row gets black_2
        // text and check_yes; with 0, the second row does.
        tvPop1.setTextColor(payType == 1 ? getResources().getColor(R.color.black_2) : getResources().getColor(R.color.black_7));
        tvPop2.setTextColor(payType == 1 ? getResources().getColor(R.color.black_7) : getResources().getColor(R.color.black_2));
        ivPop1.setImageResource(payType == 1 ? R.mipmap.check_yes : R.mipmap.check_no);
        ivPop2.setImageResource(payType == 1 ? R.mipmap.check_no : R.mipmap.check_yes);
        relPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a row writes the choice to the field, so the next popup opens with the
                // same choice and it is sent as IsPay.
                payType = 1;
                tvPop1.setTextColor(getResources().getColor(R.color.black_2));
                tvPop2.setTextColor(getResources().getColor(R.color.black_7));
                ivPop1.setImageResource(R.mipmap.check_yes);
                ivPop2.setImageResource(R.mipmap.check_no);
            }
        });
        relPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                tvPop1.setTextColor(getResources().getColor(R.color.black_7));
                tvPop2.setTextColor(getResources().getColor(R.color.black_2));
                ivPop2.setImageResource(R.mipmap.check_yes);
                ivPop1.setImageResource(R.mipmap.check_no);
            }
        });
    }

    /**
     * 启用高精度定位，无缓存，间隔3秒
     */
    private void initLocation() {
        // High-accuracy updates with address lookup, no cache and no mock locations, repeating
        // every 3000 ms until the listener stops them after the first success.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Batch add: both target screens get request code 83, and their results are merged in
            // onActivityResult.
            case R.id.tv_add_ear_pl:
                // Resetting editIndex means any bean posted back over EventBus is appended instead
                // of overwriting the last edited row.
                editIndex = -1;
                // markType 9 uses the QR batch reader; every other value uses AllWearActivity with
                // the same extras.
                if (markType == 9) {
                    Intent intent = new Intent(getActivity(), OpenPLQrReadEarMarkActivity.class);
                    intent.putStringArrayListExtra("list", earmarkIds);
                    intent.putExtra("number", getArguments().getString("number"));
                    intent.putExtra("ID", id);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putExtra("billCode", billCode);
                    startActivityForResult(intent, 83);
                } else {
                    Intent intent = new Intent(getActivity(), AllWearActivity.class);
                    intent.putStringArrayListExtra("list", earmarkIds);
                    intent.putExtra("number", getArguments().getString("number"));
                    intent.putExtra("ID", id);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putExtra("billCode", billCode);
                    startActivityForResult(intent, 83);
                }
                // The popup is dismissed after the launch, and its dismiss listener restores the
                // window alpha.
                popupWindow.dismiss();
                break;
            // Single add: both target screens get request code 93 and receive the current list,
            // location, pay type and clause.
            case R.id.tv_add_ear_one:
                editIndex = -1;
                if (markType == 9) {
                    Intent intent = new Intent(getActivity(), OpenQrReadEarMarkActivity.class);
                    intent.putExtra("name", getArguments().getString("name"));
                    intent.putExtra("number", getArguments().getString("number"));
                    // Longitude comes first; before any fix this is "0.0,0.0" and the address is
                    // null.
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("address", address);
                    intent.putStringArrayListExtra("list", earmarkIds);
                    // This cast works only because earmarks is created as an ArrayList; the list
                    // is reassigned only to new ArrayLists.
                    intent.putParcelableArrayListExtra("allData", (ArrayList<? extends Parcelable>) earmarks);
                    intent.putExtra("ID", id);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putExtra("IsCB", isCB);
                    intent.putExtra("IsPay", payType);
                    intent.putExtra("insuranceClause", insuranceClause);
                    intent.putExtra("earmarktype2", markType);
                    // Clause "1" sends the default weight and the interval_one_A title; any other
                    // value, including null, sends the default length and interval_one.
                    if (null != insuranceClause && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                        intent.putExtra("title", getResources().getString(R.string.interval_one_A));
                    } else {
                        intent.putExtra("length", lengthValue);
                        intent.putExtra("title", getResources().getString(R.string.interval_one));
                    }
                    startActivityForResult(intent, 93);
                } else {
                    Intent intent = new Intent(getActivity(), HarmlessReadEarMarkActivity.class);
                    intent.putExtra("name", getArguments().getString("name"));
                    intent.putExtra("number", getArguments().getString("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("address", address);
                    intent.putExtra("IsSignFarm", isSignFarm);
                    intent.putExtra("IsPay", payType);
                    intent.putStringArrayListExtra("list", earmarkIds);
                    intent.putParcelableArrayListExtra("allData", (ArrayList<? extends Parcelable>) earmarks);
                    intent.putExtra("ID", id);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsCB", isCB);
                    intent.putExtra("earmarktype", earmarkType);
                    intent.putExtra("insuranceClause", insuranceClause);
                    if (null != insuranceClause && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                        intent.putExtra("title", getResources().getString(R.string.interval_one_A));
                    } else {
                        intent.putExtra("length", lengthValue);
                        intent.putExtra("title", getResources().getString(R.string.interval_one));
                    }
                    startActivityForResult(intent, 93);
                }
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Merges the comma-separated "earList" returned for request 83 or 73 with result 81. Each
     * trimmed earmark not already in earmarkIds is saved to the database and appended; for
     * example, "A, B" with A already listed adds only B.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 83 && resultCode == 81) {
            // If earList is empty or absent, nothing is changed and no event is posted.
            String earmarksString = data.getStringExtra("earList");
            EarmarkInfoBean infoBean;
            if (!TextUtils.isEmpty(earmarksString)) {
                String[] earmarkList = earmarksString.split(",");
                for (String earmark : earmarkList) {
                    if (!earmarkIds.contains(earmark.trim())) {
                        // Clause "1" stores the default weight and leaves the height empty;
                        // otherwise it stores the default length and leaves the weight empty, in
                        // both the bean and the database row.
                        if (null != insuranceClause && insuranceClause.equals("1")) {
                            infoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), payType, 0);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), "", weightValue, 0);
                        } else {
                            infoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), payType, 0);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), lengthValue, "", 0);
                        }
                        earmarks.add(infoBean);
                        // The trimmed earmark is added to earmarkIds at once, so duplicates within
                        // the same returned string are skipped too.
                        earmarkIds.add(earmark.trim());
                    }
                }
                // Posted once after the whole batch, not once per earmark.
                EventBus.getDefault().post(new TextValue(null));
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 73 && resultCode == 81) {
            String earmarksString = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earmarksString)) {
                EarmarkInfoBean infoBean;
                String[] earmarkList = earmarksString.split(",");
                for (String earmark : earmarkList) {
                    if (!earmarkIds.contains(earmark.trim())) {
                        if (null != insuranceClause && insuranceClause.equals("1")) {
                            infoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentDate(), payType, 0);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), "", weightValue, 0);
                        } else {
                            infoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentDate(), payType, 0);
                            DBUtils.saveEarmarkFroDB(getActivity(), billCode, 1, payType, earmark.trim(), lengthValue, "", 0);
                        }
                        earmarks.add(infoBean);
                        earmarkIds.add(earmark.trim());
                    }
                }
                EventBus.getDefault().post(new TextValue(null));
                adapter.notifyDataSetChanged();
            }
        }
    }

    //高度
    private String lengthValue = "";
    //体重
    private String weightValue = "";

    /**
     * On success it rounds the coordinates with CoordinateUtils.formatDecimal, keeps the address
     * and stops updates. Errors are only logged, so updates keep coming every 3 seconds.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功，记录经纬度和地址后停止定位
                    latitude = CoordinateUtils.formatDecimal(amapLocation.getLatitude());
                    longitude = CoordinateUtils.formatDecimal(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    //定位失败，记录错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onItemClick(int position) {
        // Setting editIndex here makes the next bean posted over EventBus replace this row.
        editIndex = position;
        Intent ein = new Intent(getActivity(), EarmarkRegisterThreeActivity.class);
        // The row's bean goes to the edit screen, which is launched with request code 1993.
        ein.putExtra("bean", earmarks.get(position));
        ein.putExtra("billCode", billCode);
        ein.putExtra("address", address);
        ein.putExtra("SURVEYDATE", surveyDate);
        ein.putExtra("IsCB", isCB);
        ein.putExtra("isUnCheck", isUnCheck);
        ein.putExtra("insuranceClause", insuranceClause);
        ein.putExtra("clauseInfo", clauseInfo);
        ein.putExtra("name", getArguments().getString("name"));
        ein.putExtra("animalType", getArguments().getString("animalType"));
        ein.putExtra("INSURTYPE", getArguments().getString("INSURTYPE"));
        // The same "longitude,latitude" order is used as in the add screens.
        ein.putExtra("location", String.valueOf(longitude) + "," + String.valueOf(latitude));
        ein.putExtra("isCheck", isCheck);
        startActivityForResult(ein, 1993);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * 是否显示添加耳标按钮
     */
    private void setFabVisible(boolean visible) {
        // The add button is shown only when isCheck is true, matching when swipe-delete is
        // enabled.
        if (visible) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }
}
