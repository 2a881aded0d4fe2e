/*
 * Shows a paged list of survey items fetched from the server, ten rows per request, with a keyword
 * search box and a side menu grid of towns. Every resume clears the list, resets to page 1 and
 * calls loadSurveyList, which rebuilds the adapter, the LoadMoreWrapper and the scroll listener.
 * When the user scrolls, that listener raises pageNum and calls loadMoreSurveys, which appends to
 * the same surveyList. Both loaders drop server rows whose bill code matches a local database
 * record of type 2 owned by the current user or by no user. During setup the screen also starts a
 * location client, offers to open the record screen when such local records exist and the upload
 * service is not running, and fetches the town list for the menu grid.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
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
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 现场查勘
 */
public class SurveyListActivity2 extends BaseActivity {
    //    现场查勘列表
    @Bind(R.id.lv_search_survey_list)
    SwipeRecyclerView mRecyclerView;
    //    查勘记录
    @Bind(R.id.title_other)
    TextView mRecord;
    //    标题
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    //    返回
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    //    搜索输入框
    @Bind(R.id.et_search_survey_list)
    ClearEditText mClearEditText;
    //搜索按钮
    @Bind(R.id.tv_search_survey_list)
    TextView mQuery;
    //空数据
    @Bind(R.id.tv_hint_survey_list)
    TextView mNothing;
    //滑动菜单
    @Bind(R.id.sm_survey_list)
    SlideMenuLayout mSlideMenuLayout;
    @Bind(R.id.tv_screening_survey_list)
    TextView mScreening;
    @Bind(R.id.gv_sml_survey_list)
    NoScrollGridView mGridViewSml;

    @Bind(R.id.btn_sml_survey_list)
    Button mOKSml;
    /**
     * Built only when the town request succeeds, so it stays null until then, and the menu's
     * confirm handler checks for that before reading the selection.
     */
    private TownGridAdapter2 townAdapter;
    private SurveyListAdapter surveyAdapter;
    private DividerItemDecoration dividerDecoration;
    /**
     * Recreated on every page-1 response. onResume and onLoadMore use whichever instance was built
     * last, and it is null until the first successful response.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Kept so the previous listener can be removed before a new one is added. Otherwise each
     * page-1 reload would leave one more listener on the recycler view.
     */
    private EndlessRecyclerOnScrollListener loadMoreListener;
    /**
     * The shared rows behind the adapter. Every caller of loadSurveyList clears it first:
     * onResume, search, the menu confirm button and item clicks. Both loaders only append filtered
     * pages to it.
     */
    private List<ResultGetNotCheckList.DataBean> surveyList = new ArrayList<>();
    /**
     * The 1-based page index sent with each request. It is reset to 1 before every fresh load and
     * raised by one just before each loadMoreSurveys call.
     */
    private int pageNum = 1;
    /**
     * Holds the "isVisibile" intent extra, or "visibile" when that extra is missing. It is passed
     * unchanged to every new SurveyListAdapter.
     */
    private String visibilityFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @Bind fields are null until this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the activity is finishing, so no dialog or request starts on a screen that
        // is closing.
        if (!isFinishing()) {
            // 检测通知是否开启
            boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isOpened) {
                // Runs on every resume while notifications are off, so the dialog comes back each
                // time the user returns without enabling them.
                showPermissionDialog();
            }

            // Clearing the list and notifying the old wrapper first keeps stale rows from showing
            // while the page-1 request runs. The wrapper is still null on the first resume, before
            // any response has built it.
            surveyList.clear();
            if (loadMoreWrapper != null) {
                loadMoreWrapper.notifyDataSetChanged();
            }
            pageNum = 1;
            loadSurveyList();
        }
    }

    @Override
    protected void onStop() {
        // Dismisses the loading dialog that loadSurveyList shows, which otherwise stays up when
        // the response arrives while the activity is finishing, because onResponse skips the
        // dismissal in that case.
        DialogUtil.dismissProgress();
        super.onStop();
        Log.i("qwe", "list:onStop: ");
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the client. The null check covers the case where
        // initView has not yet created it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
        Log.i("qwe", "list:onDestroy: ");
    }

    //    声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //    声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    /**
     * 初始化定位参数配置
     */
    private void initLocation() {
//        初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
//         设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
//        启动定位
        locationClient.startLocation();
    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Null fixes are ignored. A fix with error code 0 stops updates, so after the first
            // success the client no longer polls every 3000 ms. Any other code is logged and
            // polling continues.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    public void initView() {
        // Falls back to "visibile" when the launching intent has no "isVisibile" extra, so the
        // adapter always receives a non-null flag.
        if (getIntent().getStringExtra("isVisibile") != null) {
            visibilityFlag = getIntent().getStringExtra("isVisibile");
        } else {
            visibilityFlag = "visibile";
        }

        // The client must exist before initLocation runs, because initLocation applies its options
        // to locationClient and starts it at once. The client is built from the application
        // context, not from the activity.
        locationClient = new AMapLocationClient(this.getApplicationContext());
//        设置定位回调监听
        locationClient.setLocationListener(locationListener);
//        初始化定位参数
        initLocation();
        mGridViewSml.setOverScrollMode(View.OVER_SCROLL_NEVER);
//        设置右侧菜单允许滑动
        mSlideMenuLayout.setAllowTogging(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
//        设置分割线
        dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider is only created here. loadSurveyList adds it to the recycler view on each
        // successful page-1 response and removes it when the list ends up empty or the request
        // fails.
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        //点击查勘记录
        mRecord.setVisibility(View.VISIBLE);

        // Reads every locally saved survey record to decide whether to prompt for upload. The same
        // ownership and type rules are used again later to filter the server list.
        List<SurveyInfo> infos = DBManager.getInstance(this).queryList();
        //通过本地数据库给出提示，有未上传的记录要求上传记录
        if (infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                // A record counts for the current user when it has no user id, or when its user id
                // equals the stored "ID" preference.
                if (infos.get(i).getUserId() == null || infos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", this))) {
                    if (infos.get(i).getType() != null && infos.get(i).getType() == 2) {
                        // The prompt is offered only while the named upload service is not
                        // running. Once it is shown, the loop breaks, so at most one dialog
                        // appears. While the service runs, the loop keeps scanning and shows
                        // nothing.
                        if (!isServiceRunning(this, "com.drarivia.yz365.service.UploadService")) {
                            DialogUtil.showConfirmDialog(this, "您有尚未上传的查勘记录，是否立即上传？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming opens SurveyRecordActivity; the negative button
                                    // only closes the dialog.
                                    Intent intent = new Intent(SurveyListActivity2.this, SurveyRecordActivity.class);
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

//        查询行政区划
        Call<ResultGetRegion> townListCall;
        if (PreferenceUtil.getString2("RrgionType", this).equals("2")) {
            townListCall = CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", this));
        } else {
            townListCall = CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", this));
        }

        townListCall.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                // Retrofit gives a null body for a non-2xx response, and that case returns
                // silently, leaving the town grid without an adapter.
                ResultGetRegion resultGetTownList = response.body();
                if (resultGetTownList == null) {
                    return;
                }
                if (!resultGetTownList.isIsError()) {
                    List<ResultGetRegion.DataBean> dataBeanList = resultGetTownList.getData();

                    // Each region becomes an unchecked TownItemBean holding the region's id and
                    // name, in server order, so the grid starts with nothing selected.
                    List<TownItemBean> townItemBeanList = new ArrayList<>();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        TownItemBean townItemBean = new TownItemBean(dataBeanList.get(i).getId(), dataBeanList.get(i).getName(), false);
                        townItemBeanList.add(townItemBean);
                    }
                    townAdapter = new TownGridAdapter2(SurveyListActivity2.this, townItemBeanList);
                    mGridViewSml.setAdapter(townAdapter);
                } else {
                    // The response can arrive after the user has left the screen, and the tip is
                    // then skipped.
                    if (!isFinishing()) {
                        DialogUtil.showBottomTip(SurveyListActivity2.this, resultGetTownList.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // Returns false for an empty or null class name without querying the system. The
        // empty-string comparison comes first, so a null name never reaches a method call.
        // Otherwise the name is compared with the class names of at most 30 running services
        // reported by ActivityManager, so a service outside those 30 is not found.
        boolean isRunning = false;
        if (!"".equals(className) && className != null) {
            ActivityManager activityManager = (ActivityManager)
                    mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> serviceList
                    = (ArrayList) activityManager.getRunningServices(30);
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    private void showPermissionDialog() {
        // Only a positive button is set, and touching outside the dialog does not close it. The
        // button opens this app's details page in the system settings, where notifications can be
        // turned on.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("检测到您没有设置通知权限，需要配置一下通知权限才能正常使用");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI, and Uri.fromParts
                // builds it from the app's package name so the settings page opens for this app.
                intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
                startActivity(intent);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void initListener() {
        mTitle.setText("现场查勘");
        mRecord.setText("查勘记录");
    }

    @Override
    public void initData() {
        // processOnclick switches on the ids of exactly these four views.
        this.setOnClick(mReturn);
        this.setOnClick(mQuery);
        this.setOnClick(mRecord);
        this.setOnClick(mOKSml);
        mScreening.setVisibility(View.GONE);
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击筛选，显示右侧菜单
                mSlideMenuLayout.d();
                toggleSoftInput(mClearEditText, false);//点击打开右侧菜单隐藏软键盘
            }
        });
    }


    public static void toggleSoftInput(final EditText editText, final boolean isOpen) {
        // Each call creates a new Timer and runs the show or hide once, 300 ms later, on that
        // Timer's own background thread rather than the UI thread. When isOpen is true it asks for
        // SHOW_FORCED; when it is false it hides using the edit text's window token.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isOpen) {
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } else {
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    @Override
    public void processOnclick(View v) {

        switch (v.getId()) {
            //隐藏软件盘，结束界面
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            //点击查勘记录
            case R.id.title_other:
                Intent intent = new Intent(this, SurveyRecordActivity.class);
                startActivity(intent);
                break;
            //搜索现场查勘列表
            case R.id.tv_search_survey_list:
                // A search restarts from page 1. loadSurveyList reads the search box text itself,
                // so nothing is passed in.
                surveyList.clear();
                pageNum = 1;
                loadSurveyList();
                break;
            //点击右侧菜单确认按钮
            case R.id.btn_sml_survey_list:
                // Confirm resets paging the same way a search does. townId ends up as the id of
                // the last checked town in grid order, or stays "" when none is checked or the
                // grid has not loaded. For example, with towns 3 and 7 both checked, it becomes
                // "7".
                townId = "";
                surveyList.clear();
                pageNum = 1;
                if (townAdapter!=null){
                    List<TownItemBean> townItemBeanList = townAdapter.getItems();
                    for (int i = 0; i <townItemBeanList.size() ; i++) {
                        if (townItemBeanList.get(i).isCheck()){
                            townId = "" + townItemBeanList.get(i).getId();
                        }
                    }
                }
                //让右侧菜单关闭
                mSlideMenuLayout.b();
                //让左侧菜单关闭
                mSlideMenuLayout.f();
                loadSurveyList();
                break;
            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {

        // When c() or g() returns true, Back calls b() and f() and the screen stays open. Only
        // when both return false does the default handling close the activity.
        if (mSlideMenuLayout.c() || mSlideMenuLayout.g()) {
            mSlideMenuLayout.b();
            mSlideMenuLayout.f();
        } else {
            super.onBackPressed();
        }

    }

    private String townId = "";

    /**
     * 加载现场查勘列表
     */
    private void loadSurveyList() {
        // OuId must hold a decimal integer. Integer.parseInt throws NumberFormatException on
        // anything else, before any request is made or the loading dialog appears.
        String ouId = PreferenceUtil.getString2("OuId", this);
        String key = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            key = "";
        }
        // Asks for page pageNum with a page size of 10, using the stored OuId and the current
        // keyword.
        Call<ResultGetNotCheckList> listCall = CallManager.getAPI()
                .GetNotCheckList(Integer.parseInt(ouId), key, 10, pageNum);
        Log.i("qwe", ouId + "----" + key);
        // This dialog is dismissed in onResponse or onFailure. If the activity is finishing, both
        // callbacks skip the dismissal and it is left to onStop.
        DialogUtil.showLoading(this);
        listCall.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                // While the activity is finishing, the whole response is ignored, including the
                // dialog dismissal and the list update.
                if (!isFinishing()) {

                    DialogUtil.dismissProgress();
                    // The filter below drops rows of local type 2 records, as on later pages.
                    ResultGetNotCheckList resultGetPayableList = response.body();
                    if (resultGetPayableList == null) {
                        return;
                    }
                    if (!resultGetPayableList.isIsError()) {
                        Log.i("qwe", "body.getData()=====" + new Gson().toJson(resultGetPayableList));
                        final List<ResultGetNotCheckList.DataBean> data = resultGetPayableList.getData();

                        //根据billCode判断,移除被本地上传标记的ID
                        final List<SurveyInfo> infos = DBManager.getInstance(SurveyListActivity2.this).queryList();
                        // Each local record owned by the current user, or by no user, is compared
                        // with each server row by trimmed bill code. A match removes the row when
                        // the record's type is 2. For example, a record with bill code " B7 " and
                        // type 2 removes a row coded "B7", while the same code with type 1 keeps
                        // it. Rows or records with a null bill code never match.
                        if (infos.size() > 0) {
                            final List<ResultGetNotCheckList.DataBean> removeIdList = new ArrayList<>();
                            for (int i = 0; i < infos.size(); i++) {
                                if (infos.get(i).getUserId() == null || infos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", SurveyListActivity2.this))) {
                                    for (int j = 0; j < data.size(); j++) {
                                        if (data.get(j).getBILLCODE() != null && infos.get(i).getBillCode() != null) {
                                            if (!data.get(j).getBILLCODE().trim().equals(infos.get(i).getBillCode().trim())) {
                                                continue;
                                            } else {
                                                if (infos.get(i).getType() != null && infos.get(i).getType() == 2) {
                                                    removeIdList.add(data.get(j));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // removeAll drops every element of data that removeIdList contains, so
                            // a row matched by several records is removed the same way as a row
                            // matched once.
                            data.removeAll(removeIdList);
                        }
                        // Appends rather than replaces. Every caller clears surveyList and resets
                        // pageNum beforehand, so after this line the list holds only the filtered
                        // page 1.
                        surveyList.addAll(data);

                        // A new adapter and a new wrapper are built on every page-1 response, both
                        // over surveyList. Pages that loadMoreSurveys appends later therefore show
                        // through this same adapter.
                        surveyAdapter = new SurveyListAdapter(SurveyListActivity2.this, surveyList, visibilityFlag);
                        mRecyclerView.addItemDecoration(dividerDecoration);
                        loadMoreWrapper = new LoadMoreWrapper(surveyAdapter);
                        surveyAdapter.setListener(new SurveyListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                //删除本地map数据
                                DBManager.getInstance(SurveyListActivity2.this).deleteOne(surveyList.get(position).getBILLCODE());
                                //删除本地相册数据
                                DBManager.getInstance(SurveyListActivity2.this).deletePicList(surveyList.get(position).getBILLCODE());
                                //删除本地标记数据
                                DBManager.getInstance(SurveyListActivity2.this).deleteEarmarkList(surveyList.get(position).getBILLCODE());
                                // Once the local data for this bill code is deleted, the list is
                                // rebuilt from page 1 so the filter runs again against the changed
                                // database.
                                surveyList.clear();
                                pageNum = 1;
                                loadSurveyList();
                            }
                        });
                        mRecyclerView.setAdapter(loadMoreWrapper);

                        // 加载状态：1 加载中，2 加载完成，3 已到底部
                        if (loadMoreWrapper.loadState != 1) {
                            if (loadMoreListener != null) {
                                mRecyclerView.removeOnScrollListener(loadMoreListener);
                            }
                            loadMoreListener = new EndlessRecyclerOnScrollListener() {
                                @Override
                                public void onLoadMore() {
                                    // data is the filtered page-1 list captured when this listener
                                    // was made. If it was empty, the wrapper goes to state 3 and
                                    // no further page is requested. Otherwise pageNum rises, for
                                    // example from 1 to 2, and loadMoreSurveys fetches that page.
                                    if (loadMoreWrapper.loadState != 3) {//没到底部
                                        loadMoreWrapper.setLoadState(1);

                                        if (data.size() == 0) {
                                            loadMoreWrapper.setLoadState(3);
                                        } else {
                                            pageNum = pageNum + 1;
                                            loadMoreSurveys();
                                        }
                                    }
                                }
                            };
                            mRecyclerView.addOnScrollListener(loadMoreListener);
                        }
                        // surveyList, not data, decides the empty hint. With no rows, the divider
                        // is removed and the hint is shown.
                        if (surveyList.size() > 0) {
                            mNothing.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.removeItemDecoration(dividerDecoration);
                            mNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.i("TAG", "onResponse: " + resultGetPayableList.getMessage());
                        DialogUtil.showBottomTip(SurveyListActivity2.this, resultGetPayableList.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                if (!isFinishing()) {
                    // On failure the divider is removed and the dialog dismissed. surveyList,
                    // already cleared by the caller, stays empty.
                    mRecyclerView.removeItemDecoration(dividerDecoration);
                    DialogUtil.dismissProgress();
                    if (!isFinishing()) {
                        DialogUtil.showBottomTip(SurveyListActivity2.this, "请检查网络");
                    }
                }
            }
        });


    }

    private void loadMoreSurveys() {
        // Sends the same request as loadSurveyList but shows no loading dialog, and uses the
        // pageNum that onLoadMore has just raised. The search text is read again here, so editing
        // the box between pages changes the keyword for later pages.
        String ouId = PreferenceUtil.getString2("OuId", this);
        String key = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            key = "";
        }
        CallManager.getAPI()
                .GetNotCheckList(Integer.parseInt(ouId), key, 10, pageNum).enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                ResultGetNotCheckList resultGetPayableList = response.body();
                // A null body returns without changing the load state, so the wrapper keeps state
                // 1, which onLoadMore set.
                if (resultGetPayableList == null) {
                    return;
                }
                if (!resultGetPayableList.isIsError()) {
                    Log.i("TAG", "getMore body.getData()" + resultGetPayableList.getData().size());
                    final List<ResultGetNotCheckList.DataBean> data = resultGetPayableList.getData();

                    //根据billCode判断,移除被本地标记的ID
                    final List<SurveyInfo> infos = DBManager.getInstance(SurveyListActivity2.this).queryList();
                    if (infos.size() > 0) {
                        final List<ResultGetNotCheckList.DataBean> removeIdList = new ArrayList<>();
                        // Rows are the outer loop and records the inner one, the reverse of
                        // loadSurveyList, with the same result: a row is removed when any owned
                        // type-2 record shares its trimmed bill code.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < infos.size(); j++) {
                                if (infos.get(j).getUserId() == null || infos.get(j).getUserId().equals(PreferenceUtil.getString2("ID", SurveyListActivity2.this))) {
                                    if (data.get(i).getBILLCODE() != null && infos.get(j).getBillCode() != null) {
                                        if (!data.get(i).getBILLCODE().trim().equals(infos.get(j).getBillCode().trim())) {
                                            continue;
                                        } else {
                                            // On later pages local records of type 2 remove rows
                                            // too, with the same trimming and ownership rule as
                                            // above.
                                            if (infos.get(j).getType() != null && infos.get(j).getType() == 2) {
                                                removeIdList.add(data.get(i));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        data.removeAll(removeIdList);
                    }
                    surveyList.addAll(data);
                    // State 3 is chosen by the filtered size. A page whose rows were all removed
                    // locally counts as empty and ends paging, just like a page the server
                    // returned empty.
                    loadMoreWrapper.setLoadState(2);

                    if (data.size() == 0) {
                        loadMoreWrapper.setLoadState(3);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + resultGetPayableList.getMessage());
                    if (!isFinishing()) {
                        DialogUtil.showBottomTip(SurveyListActivity2.this, resultGetPayableList.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                // A failed page leaves pageNum already raised and the load state as onLoadMore set
                // it.
                if (!isFinishing()) {
                    DialogUtil.showBottomTip(SurveyListActivity2.this, "请检查网络");
                }
            }
        });
    }
}
