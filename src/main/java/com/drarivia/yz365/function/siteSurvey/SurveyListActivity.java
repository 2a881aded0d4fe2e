/*
 * Shows the signed-in user's paged list of surveys still waiting to be checked, with keyword
 * search, a side panel for picking an area, swipe-to-delete and a button that opens the local
 * record screen. initView starts a location client, may offer to upload pending local records, and
 * fills the area grid from GetTownList. Every onResume, search or area confirmation clears
 * surveyItems, resets pageNumber to 1 and calls loadSurveyList; scrolling to the end then calls
 * loadMoreSurveys for later pages. Both loaders hide server items whose bill code matches a local
 * record of type 2, and they share surveyItems, pageNumber, townIds and loadMoreWrapper.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetNotCheckList;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.RemoveWaitCheckRequest;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.adapter.SurveyListAdapter;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;
import com.drarivia.yz365.view.recyclerview.SwipeMenu;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;
import com.drarivia.yz365.view.recyclerview.OnItemMenuClickListener;
import com.drarivia.yz365.view.recyclerview.SwipeMenuBridge;
import com.drarivia.yz365.view.recyclerview.SwipeMenuCreator;
import com.drarivia.yz365.view.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyListActivity extends BaseActivity {

    /*==界面初始控件==*/
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.title_other)
    TextView mRecord;
    @Bind(R.id.et_search_survey_list)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_survey_list)
    TextView mQuery;
    @Bind(R.id.tv_hint_survey_list)
    TextView mNothing;
    @Bind(R.id.lv_search_survey_list)
    SwipeRecyclerView mRecyclerView;
    //左右滑动控件
    @Bind(R.id.sm_survey_list)
    SlideMenuLayout mSlideMenuLayout;
    //筛选
    @Bind(R.id.tv_screening_survey_list)
    TextView mScreening;
    //筛选-域
    @Bind(R.id.gv_sml_survey_list)
    NoScrollGridView mGridViewSml;
    @Bind(R.id.btn_sml_survey_list)
    Button mOKSml;
    /**
     * Read from the "isVisibile" intent extra in initView, falling back to "visibile" when the
     * extra is absent, and handed unchanged to each new SurveyListAdapter.
     */
    private String visibility;

    /*==接口请求返回==*/
    //初始列表集合
    private List<ResultGetNotCheckList.DataBean> surveyItems = new ArrayList<>();
    /**
     * Rebuilt over surveyItems on every successful first-page load, so it always shows the whole
     * accumulated list rather than only the latest page.
     */
    private SurveyListAdapter surveyAdapter;
    private DividerItemDecoration dividerDecoration;
    /**
     * Wraps surveyAdapter and carries loadState. It stays null until the first successful load,
     * which is why onResume checks it before notifying.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Kept so the previous listener can be removed before a new one is added, which leaves one
     * listener attached at a time.
     */
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * One-based. It is sent as a string together with a fixed page size of "10", and only
     * onLoadMore increases it, just before it calls loadMoreSurveys.
     */
    private int pageNumber = 1;//当前是第几页
    /**
     * Id of the checked area from the side panel, or empty when none is checked. It is rebuilt
     * only when the confirm button is pressed, and every list request sends it.
     */
    private String townIds = "";
    //片区-域
    private TownGridAdapter2 townAdapter;

    /*==高德地图==*/
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Stops the client after the first fix whose error code is 0. Although initLocation asks for a
     * fix every 3000 ms, updates end once one succeeds. Failed fixes are only logged and leave the
     * client running, and a null location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation mapLocation) {
            if (null != mapLocation) {
                if (mapLocation.getErrorCode() == 0) {
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + mapLocation.getErrorCode() + ", errInfo:" + mapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the activity is finishing. Each resume shows the notification prompt if
        // notifications are off, then reloads from page 1. The list is cleared and the wrapper
        // notified first, so the old rows disappear before the new response arrives.
        if (!isFinishing()) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                showNotificationDialog();
            }
            surveyItems.clear();
            if (loadMoreWrapper != null)
                loadMoreWrapper.notifyDataSetChanged();
            pageNumber = 1;
            loadSurveyList();
        }
    }

    @Override
    protected void onStop() {
        // Closes any progress dialog still open, including the loading dialog that loadSurveyList
        // leaves open when its response arrives after isFinishing and it returns early.
        DialogUtil.dismissProgress();
        super.onStop();
        Log.i("qwe", "list:onStop: ");
    }

    @Override
    protected void onDestroy() {
        // locationClient is created in initView; the null check covers teardown before that has
        // run.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
        Log.i("qwe", "list:onDestroy: ");
    }

    //高德地图
    private void initLocation() {
        //获取位置
        locationOption = new AMapLocationClientOption();
        // Asks for high accuracy, an address, repeated fixes every 3000 ms, active Wi-Fi scanning,
        // no mock locations and no cached fix. Before this runs, locationClient must exist with
        // its listener set.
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
    public int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    @Override
    public void initView() {
        // The extra is read twice; a missing extra yields the default "visibile".
        if (getIntent().getStringExtra("isVisibile") != null)
            visibility = getIntent().getStringExtra("isVisibile");
        else visibility = "visibile";

        //初始化定位控件
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // Must come after the client is created and the listener is set, because initLocation
        // calls setLocationOption and startLocation on locationClient directly.
        initLocation();
        //隐藏滑动控件ScrollView默认滑动效果
        mGridViewSml.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //半屏滑动
        mSlideMenuLayout.setAllowTogging(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        dividerDecoration = new DividerItemDecoration(SurveyListActivity.this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(SurveyListActivity.this, R.drawable.custom_divider));
        mRecord.setVisibility(View.VISIBLE);
        // Scans local records that belong to the current user; records with no user id are checked
        // too. The first record of type 2 found while UploadService is not among the running
        // services opens one prompt and ends the scan, so at most one dialog appears.
        List<SurveyInfo> surveyInfos = DBManager.getInstance(this).queryList();
        if (surveyInfos.size() > 0) {
            for (int i = 0; i < surveyInfos.size(); i++) {
                if (surveyInfos.get(i).getUserId() != null) {
                    if (!surveyInfos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", this)))
                        continue;
                }
                //本地有类型为2的记录且上传服务未运行时，提示上传
                if (surveyInfos.get(i).getType() != null) {
                    if (surveyInfos.get(i).getType() == 2) {
                        if (!isServiceRunning(this, "com.drarivia.yz365.service.UploadService")) {
                            // Confirming closes the dialog and opens SurveyRecordActivity;
                            // declining only closes it.
                            DialogUtil.showPermissionDialog(SurveyListActivity.this, "您有尚未上传的查勘记录，是否立即上传？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(SurveyListActivity.this, SurveyRecordActivity.class);
                                    startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            break;
                        }
                    }
                }
            }
        }
        Call<ResultGetRegion> listCall = null;
        if (PreferenceUtil.getString2("RrgionType", this).equals("2")) {
            listCall = CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", this));
        } else {
            listCall = CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", this));
        }

        // On success, each area becomes an unchecked TownItemBean in a new TownGridAdapter2. Until
        // then townAdapter stays null, and the confirm button leaves townIds empty. An error
        // response shows the server message, or a network hint when the body is null; transport
        // failures are ignored.
        listCall.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion responseBody = response.body();
                if (responseBody != null && !responseBody.isIsError()) {
                    List<ResultGetRegion.DataBean> data = responseBody.getData();
                    List<TownItemBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new TownItemBean(data.get(i).getId(), data.get(i).getName(), false));
                    }
                    townAdapter = new TownGridAdapter2(SurveyListActivity.this, list);
                    mGridViewSml.setAdapter(townAdapter);
                } else {
                    if (!isFinishing())
                        DialogUtil.showBottomTip(SurveyListActivity.this, responseBody != null ? responseBody.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });

    }

    /**
     * Returns false for an empty or null name. It compares only the services returned by
     * getRunningServices(30), which reports at most 30, and stops at the first one whose class
     * name equals className.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if ("".equals(className) || className == null) {
            return isRunning;
        }
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> servicesList = (ArrayList<ActivityManager.RunningServiceInfo>)
                activityManager.getRunningServices(30);
        for (int i = 0; i < servicesList.size(); i++) {
            if (servicesList.get(i).service.getClassName().toString()
                    .equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * The dialog cannot be closed by tapping outside it and has only a settings button, which
     * opens this app's details page. Because onResume checks again, coming back with notifications
     * still off brings up a new dialog.
     */
    private void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("检测到您没有设置通知权限，需要配置一下通知权限才能正常使用");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void initListener() {
        // Along with the titles, attaches the swipe menu factory and its click handler. Both
        // fields are set when the activity is constructed, so they are not null here.
        mTitle.setText("现场查勘");
        mRecord.setText("查勘记录");
        //侧滑删除选项创建
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //侧滑选项点击
        mRecyclerView.setOnItemMenuClickListener(menuClickListener);
    }

    //侧滑删除选项创建
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets one delete item in its left menu. The item's width comes from
            // R.dimen.dp_70 and it is as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            leftMenu.addMenuItem(new SwipeMenuItem(SurveyListActivity.this)
                    .setBackground(R.drawable.selector_red).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT));
        }
    };
    //侧滑选项点击
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first. A direction value of 1 calls deleteSurvey for that adapter
            // position; any other value does nothing.
            menuBridge.closeMenu();
            int index = menuBridge.getDirection();
            switch (index) {
                case 1:
                    deleteSurvey(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks for confirmation, then sends RemoveWaitCheck with stored user values and the item's ID.
     * position is captured when the menu is tapped and used again when the response arrives, so it
     * indexes surveyItems as the list stands at that moment. On success the row is removed locally
     * without reloading from the server.
     */
    private void deleteSurvey(int position) {
        DialogUtil.showPermissionDialog(SurveyListActivity.this, "确定要删除这个单据吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtil.showProgress(SurveyListActivity.this, "删除中..");
                Call<ResultPublic> removeSurvey = CallManager.getAPI().RemoveWaitCheck(new RemoveWaitCheckRequest(
                        PreferenceUtil.getString2("时间", SurveyListActivity.this),
                        surveyItems.get(position).getID(),
                        PreferenceUtil.getString2("ID", SurveyListActivity.this),
                        PreferenceUtil.getString2("OuType", SurveyListActivity.this)));
                Gson gson = new Gson();
                // Logs the same request as JSON, built as a second object from the same stored
                // values.
                Log.i("qwe", gson.toJson(new RemoveWaitCheckRequest(
                        PreferenceUtil.getString2("时间", SurveyListActivity.this),
                        surveyItems.get(position).getID(),
                        PreferenceUtil.getString2("ID", SurveyListActivity.this),
                        PreferenceUtil.getString2("OuType", SurveyListActivity.this))));
                removeSurvey.enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                        DialogUtil.dismissProgress();
                        Gson gson = new Gson();
                        if (response.body() != null && !response.body().isIsError()) {
                            surveyItems.remove(position);
                            // The range call rebinds the rows that moved up. For example, deleting
                            // position 1 of 5 leaves 4 items and asks for 4 rows starting at
                            // position 1 to rebind.
                            loadMoreWrapper.notifyItemRemoved(position);
                            loadMoreWrapper.notifyItemRangeChanged(position, surveyItems.size());
                        } else {
                            Log.i("qwe", gson.toJson(response.body() != null ? response.body() : "----"));
                            DialogUtil.showBottomTip(SurveyListActivity.this, response.body() != null ? response.body().getMessage() : "请检查网络");
                        }
                    }


                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                        // The progress dialog is closed on the failure path as well as in
                        // onResponse.
                        DialogUtil.showBottomTip(SurveyListActivity.this, "请检查网络");
                        DialogUtil.dismissProgress();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // Return, search, record and confirm go through setOnClick to processOnclick. The filter
        // label has its own listener, which calls d() on the slide layout and hides the keyboard.
        setOnClick(mReturn);
        setOnClick(mQuery);
        setOnClick(mRecord);
        setOnClick(mOKSml);
        //筛选事件
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideMenuLayout.d();
                setSoftInputVisible(mClearEditText, false);
            }
        });

    }

    /**
     * 强制隐藏或显示软键盘
     *
     * @param to  输入框
     * @param ktv true 显示，false 隐藏
     */
    public static void setSoftInputVisible(final EditText to, final boolean ktv) {
        // Runs after a 300 ms delay on the background thread of a new Timer, not on the UI thread;
        // each call creates its own Timer. When ktv is true it shows the keyboard for to; when
        // false it hides it using to's window token.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager ms = (InputMethodManager) to.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (ktv)
                    ms.showSoftInput(to, 2);
                else ms.hideSoftInputFromWindow(to.getWindowToken(), 0);
            }
        }, 300);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(SurveyListActivity.this);
                finish();
                break;
            // Search keeps townIds, and loadSurveyList reads the current text. The old rows are
            // cleared here, but nothing is notified until a successful response sets a new
            // adapter.
            case R.id.tv_search_survey_list:
                surveyItems.clear();
                pageNumber = 1;
                loadSurveyList();
                break;
            case R.id.title_other:
                startActivity(new Intent(this, SurveyRecordActivity.class));
                break;
            // Rebuilds townIds from the grid. Each checked item overwrites the value, so with
            // items 3 and 7 both checked only "7" is sent, and with none checked it stays empty.
            // Then b() and f() are called on the slide layout before page 1 reloads.
            case R.id.btn_sml_survey_list:
                townIds = "";
                surveyItems.clear();
                pageNumber = 1;
                if (townAdapter != null) {
                    List<TownItemBean> townItemBeans = townAdapter.getItems();
                    for (int i = 0; i < townItemBeans.size(); i++) {
                        if (townItemBeans.get(i).isCheck()) {
                            townIds = "" + townItemBeans.get(i).getId();
                        }
                    }

                }
                mSlideMenuLayout.b();
                mSlideMenuLayout.f();
                loadSurveyList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When c() or g() returns true, back calls b() and f() and the activity stays open;
        // otherwise the default back handling runs.
        if (mSlideMenuLayout.c() || mSlideMenuLayout.g()) {
            mSlideMenuLayout.b();
            mSlideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 获取查勘列表
     */
    private void loadSurveyList() {
        Log.i("qwe", "townsBuilder.toString(): " + townIds);
        String ouType = PreferenceUtil.getString2("OuType", this);
        // An empty box sends an empty string; otherwise the text is sent exactly as typed, without
        // trimming.
        String inputText = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText()))
            inputText = "";
        Call<ResultGetNotCheckList> listCall = null;
        if (PreferenceUtil.getString2("RrgionType", this).equals("2")) {
            listCall = CallManager.getAPI().GetNotCheckList(ouType, PreferenceUtil.getString2("ID", this), inputText, townIds, "10", String.valueOf(pageNumber));
        } else {
            listCall = CallManager.getAPI().GetNotCheckList(ouType, PreferenceUtil.getString2("ID", this), inputText, townIds, "10", String.valueOf(pageNumber));
        }
        // The loading dialog is shown before enqueue. Both callbacks dismiss it, except when the
        // activity is finishing and they return early.
        DialogUtil.showLoading(this);
        listCall.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                if (isFinishing()) return;
                DialogUtil.dismissProgress();
                final ResultGetNotCheckList body = response.body();
                if (body != null && !body.isIsError()) {
                    Log.i("TAG", "body.getData()" + body.toString());
                    final List<ResultGetNotCheckList.DataBean> data = body.getData();
                    //本地数据       删除本地尚未上传成功的 查勘记录
                    List<SurveyInfo> surveyInfos = DBManager.getInstance(SurveyListActivity.this).queryList();
                    // Drops server items whose bill code, trimmed on both sides, equals the bill
                    // code of a local record of type 2 that belongs to the current user or to no
                    // user. For example, if the server returns A and B and a type 2 record exists
                    // locally for B, only A is added. Matches are gathered first and removed after
                    // both loops, so data is not changed while it is being iterated.
                    if (surveyInfos.size() > 0) {
                        List<ResultGetNotCheckList.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < surveyInfos.size(); i++) {
                            if (surveyInfos.get(i).getUserId() != null) {
                                if (!surveyInfos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", SurveyListActivity.this)))
                                    continue;
                            }
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j).getBILLCODE() != null) {
                                    if (surveyInfos.get(i).getBillCode() == null) {
                                        continue;
                                    }
                                    if (data.get(j).getBILLCODE().trim().equals(surveyInfos.get(i).getBillCode().trim())) {
                                        if (surveyInfos.get(i).getType() != null) {
                                            if (surveyInfos.get(i).getType() == 2) {
                                                list.add(data.get(j));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        data.removeAll(list);
                    }
                    // Appends to the accumulated list. A new adapter and wrapper are then built
                    // over all of surveyItems and set on the RecyclerView, replacing the old ones.
                    surveyItems.addAll(data);
                    surveyAdapter = new SurveyListAdapter(SurveyListActivity.this, surveyItems, visibility);
                    mRecyclerView.addItemDecoration(dividerDecoration);
                    loadMoreWrapper = new LoadMoreWrapper(surveyAdapter);
                    surveyAdapter.setListener(new SurveyListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Deletes the local record, picture list and earmark list stored under
                            // this bill code, then reloads the list from page 1.
                            DBManager.getInstance(SurveyListActivity.this).deleteOne(surveyItems.get(position).getBILLCODE());
                            DBManager.getInstance(SurveyListActivity.this).deletePicList(surveyItems.get(position).getBILLCODE());
                            DBManager.getInstance(SurveyListActivity.this).deleteEarmarkList(surveyItems.get(position).getBILLCODE());
                            surveyItems.clear();
                            pageNumber = 1;
                            loadSurveyList();
                        }
                    });

                    mRecyclerView.setAdapter(loadMoreWrapper);
                    // 加载状态：1 加载中，2 加载完成，3 没有更多数据
                    if (loadMoreWrapper.loadState != 1) {
                        if (scrollListener != null)
                            mRecyclerView.removeOnScrollListener(scrollListener);
                        scrollListener = new EndlessRecyclerOnScrollListener() {
                            @Override
                            public void onLoadMore() {
                                // In state 3 nothing happens. Otherwise the wrapper is marked as
                                // loading, and then either set to state 3 at once when the data
                                // captured from this first response was empty, or pageNumber
                                // advances and loadMoreSurveys runs.
                                if (loadMoreWrapper.loadState != 3) {
                                    loadMoreWrapper.setLoadState(1);
                                    if (data.size() == 0) {
                                        loadMoreWrapper.setLoadState(3);
                                    } else {
                                        pageNumber++;
                                        loadMoreSurveys();
                                    }
                                }
                            }
                        };
                        mRecyclerView.addOnScrollListener(scrollListener);
                    }
                    // When there is nothing to show, the divider is removed and the empty hint is
                    // shown; the next successful load adds the divider again.
                    if (surveyItems.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.removeItemDecoration(dividerDecoration);
                        mNothing.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + (body != null ? body.getMessage() : response.code()));
                    DialogUtil.showBottomTip(SurveyListActivity.this, body != null ? body.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                if (isFinishing()) return;
                // The divider is removed on failure as well, so an empty or unchanged list is
                // drawn without it.
                mRecyclerView.removeItemDecoration(dividerDecoration);
                DialogUtil.dismissProgress();
                if (!isFinishing())
                    DialogUtil.showBottomTip(SurveyListActivity.this, "请检查网络");
            }
        });
    }

    /**
     * 获取更多查勘列表
     */
    private void loadMoreSurveys() {
        // Requests pageNumber, already increased by onLoadMore, using the same search text and
        // townIds as the first page. It applies the same local type 2 filter, appends the result
        // to surveyItems and sets state 2, or state 3 when the filtered page is empty so that
        // onLoadMore stops. Unlike loadSurveyList, it keeps the existing adapter and shows no
        // loading dialog.
        String ouType = PreferenceUtil.getString2("OuType", this);
        String inputText = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText()))
            inputText = "";
        Call<ResultGetNotCheckList> listCall = CallManager.getAPI().GetNotCheckList(ouType, PreferenceUtil.getString2("ID", this), inputText, townIds, "10", String.valueOf(pageNumber));
        listCall.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                final ResultGetNotCheckList body = response.body();
                if (body != null && !body.isIsError()) {
                    Log.i("TAG", "getMore body.getData()" + body.getData().size());
                    List<ResultGetNotCheckList.DataBean> data = body.getData();
                    //本地数据       删除本地尚未上传成功的 查勘记录
                    List<SurveyInfo> surveyInfos = DBManager.getInstance(SurveyListActivity.this).queryList();
                    if (surveyInfos.size() > 0) {
                        List<ResultGetNotCheckList.DataBean> list = new ArrayList<>();
                        // Same filter as in loadSurveyList with the loops swapped. An item is
                        // added once for each matching local record, and removeAll drops every
                        // occurrence either way.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < surveyInfos.size(); j++) {
                                if (surveyInfos.get(j).getUserId() != null) {
                                    if (!surveyInfos.get(j).getUserId().equals(PreferenceUtil.getString2("ID", SurveyListActivity.this)))
                                        continue;
                                }
                                // Server items or local records without a bill code are skipped.
                                if (data.get(i).getBILLCODE() == null || surveyInfos.get(j).getBillCode() == null)
                                    continue;
                                if (data.get(i).getBILLCODE().trim().equals(surveyInfos.get(j).getBillCode().trim())) {
                                    if (surveyInfos.get(j).getType() != null) {
                                        if (surveyInfos.get(j).getType() == 2) {
                                            list.add(data.get(i));
                                        }
                                    }
                                }
                            }
                        }
                        data.removeAll(list);
                    }
                    surveyItems.addAll(data);
                    loadMoreWrapper.setLoadState(2);
                    if (data.size() == 0) {
                        loadMoreWrapper.setLoadState(3);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + (body != null ? body.getMessage() : response.code()));
                    if (!isFinishing())
                        DialogUtil.showBottomTip(SurveyListActivity.this, body != null ? body.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                // Transport failures only show a network hint, and only while the activity is not
                // finishing.
                if (!isFinishing())
                    DialogUtil.showBottomTip(SurveyListActivity.this, "请检查网络");
            }
        });
    }

}
