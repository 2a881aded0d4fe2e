/*
 * Home screen of the app. onCreate builds a three-column grid of feature tiles from the
 * comma-separated "Controllers" codes stored in PreferenceUtil. Tapping a tile dispatches on its
 * label to the matching screen, often after checks on stored flags, region type or organisation
 * type. At the same time it starts background work: a one-minute timer and version checks that
 * both post to updateHandler, a silent re-login that rewrites the stored account values and
 * rebuilds the tiles, and requests that cache area maps, beta status and process-control flags.
 * Most state passes between methods through PreferenceUtil keys, with one method writing a key and
 * another reading it.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.qihoo360.replugin.RePlugin;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.LoginBean;
import com.drarivia.yz365.API.resultBean.ResultLogin;
import com.drarivia.yz365.Jpush.JPushHelper;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.MainAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.GetProcessControlConfigBean;
import com.drarivia.yz365.bean.UserLoginNoPwdResult;
import com.drarivia.yz365.bean.resultBean.IsBetaUserBean;
import com.drarivia.yz365.bean.resultBean.ResultGetSJCar;
import com.drarivia.yz365.collect.AppCollectUtil;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.fangyi.FangyiRecoredActivity;
import com.drarivia.yz365.feiliandong.chulichang.CollectionChangFeiActivity;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ShouJiCarFeiActivity;
import com.drarivia.yz365.feiliandong.shoujidian.CollectionFeiActivity;
import com.drarivia.yz365.function.BaoSunHuanBiao.BaoSunActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.YuChengBaoActivity;
import com.drarivia.yz365.function.distribution.OfficerDistributionActivity;
import com.drarivia.yz365.function.earmarkadjust.EarmarkAdjustActivity;
import com.drarivia.yz365.function.earmarkadjust.EarmarkAdjustBoxActivity;
import com.drarivia.yz365.function.haireartag.activity.OfficerDistributionActivity2;
import com.drarivia.yz365.function.immunity.ImmunityArchivesListActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyListActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyListActivity2;
import com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity;
import com.drarivia.yz365.function.siteSurvey.UnCheckActivity;
import com.drarivia.yz365.function.statistical.StatisticalChartsActivity;
import com.drarivia.yz365.function.statistical.StatisticalHtmlActivity;
import com.drarivia.yz365.function.surveyRecord.MainSurveyRecordActivity;
import com.drarivia.yz365.piccpolicynew.PiccYuChengBaoActivity;
import com.drarivia.yz365.plugin.PluginUpdater;
import com.drarivia.yz365.receiver.TimeBroadcastReceiver;
import com.drarivia.yz365.shoujiche.activity.ShouJiCarActivity;
import com.drarivia.yz365.shoujiche.adapter.SJCarRvAdapter;
import com.drarivia.yz365.shuoteng.ShuoTengYuChengBaoActivity;
import com.drarivia.yz365.utils.DeviceInfo;
import com.drarivia.yz365.utils.DeviceUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.GpsUtil;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.UpdateNotifyManager;
import com.drarivia.yz365.utils.UpdateXmlParser;
import com.drarivia.yz365.utils.VersionInfo;
import com.drarivia.yz365.widget.Constant;
import com.drarivia.yz365.zxing.gun.CaptureActivity_1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, SJCarRvAdapter.OnItemSelectedListener {
    /**
     * Columns requested by both queries in scanDocumentTree. A column left out here makes
     * getColumnIndex return -1 for it.
     */
    private static final String[] DOCUMENT_PROJECTION = {
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
    };

    /**
     * Header shortcuts. bindClickListeners routes all four to onClick, which tells them apart by
     * view id.
     */
    @Bind(R.id.rl_home_fragment_search)
    RelativeLayout mSearch;
    @Bind(R.id.rl_home_fragment_gun)
    RelativeLayout mGun;
    @Bind(R.id.rl_home_fragment_public)
    RelativeLayout mGongZhongHao;
    @Bind(R.id.identity_tv)
    ImageView identity_code;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.rv_main)
    RecyclerView mRecyclerView;

    /**
     * Banner views. initMainMenu chooses their background and captions from the app name and
     * OuType.
     */
    @Bind(R.id.rel_main_banner)
    RelativeLayout relMainBanner;
    @Bind(R.id.tv_main_style)
    TextView tvMainStyle;
    @Bind(R.id.tv_main_ad)
    TextView tvMainAd;
    @Bind(R.id.iv_main_bg)
    ImageView ivMainBg;

    /**
     * Created once in initMainMenu over functionNames. Later code changes that same list and calls
     * notifyDataSetChanged instead of replacing the adapter.
     */
    MainAdapter mainAdapter;
    /**
     * Set by the checkUpdate background task, then read in onPostExecute and again by
     * updateHandler when the message it posted is handled.
     */
    VersionInfo versionInfo;

    private Context context;

    //车辆选择
    private SJCarRvAdapter carAdapter;

    /**
     * Vehicles shown in the selection dialog. The same list object is passed to SJCarRvAdapter, so
     * the positions in onItemSelected index directly into it.
     */
    private List<ResultGetSJCar.DataBean> carList;

    /**
     * Arguments for the GetSJCar request. Each keeps its previous value when the stored preference
     * is empty.
     */
    private int ouId;
    private String time;
    /**
     * Id of the chosen vehicle. A value below 1 means none, and the confirm button rejects it.
     */
    private int selectedCarId;

    /**
     * Copy of the "firstLogin" intent extra. The value "0x001" makes checkCachedLogin skip both
     * the cached plugin login and the re-login.
     */
    private String firstLoginFlag;
    /**
     * Filled from the package info in loginWithSavedAccount and sent to the server inside
     * LoginBean.
     */
    private String versionName;

    // 母猪标核验时先后扫描的两个耳标号
    private String firstMarkNum, secondMarkNum;
    private AppCollectUtil collectUtil;

    /**
     * Registered in initTimeReceiver and unregistered in onDestroy, so every created instance must
     * reach initTimeReceiver.
     */
    private TimeBroadcastReceiver timeReceiver;
    // 定义一个IntentFilter
    private IntentFilter timeFilter;
    /**
     * Drives the one-minute tick. onDestroy cancels it; otherwise its thread would keep posting to
     * updateHandler.
     */
    private Timer timer;

    /**
     * Lets the static finishMainActivity reach the latest instance without keeping that instance
     * alive.
     */
    private static WeakReference<MainActivity> currentActivity;

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. The collector is set up before any tile click can record an
        // event, and the views are bound before anything touches them.
        super.onCreate(savedInstanceState);
        context = this;
        currentActivity = new WeakReference<>(this);
        collectUtil = AppCollectUtil.getInstance();
        collectUtil.init(MainActivity.this.getApplication());

        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initMainMenu and bindClickListeners, which use the bound fields.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registering here lets YZApplication.finishTempActivities close this screen when a silent
        // re-login is rejected.
        YZApplication.addTempActivity(this);

        //创建存储文件夹
        String path = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator;
        // mkdirs also creates any missing parent folders under external storage.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // initTimeReceiver blocks the calling thread for 1.5 s before it returns, so the steps
        // below start only after that pause.
        initTimeReceiver();//启动定时发送时间广播

        checkGpsEnabled();//检查GPS是否打开
        // Must run before checkCachedLogin, which calls notifyDataSetChanged on the adapter
        // created here.
        initMainMenu();//初始化主界面
        bindClickListeners();//绑定点击事件
        initJPush();//极光推送注册
        checkNotificationPermission();//检查通知权限

        checkUnuploadedSurveys();//检查未上传的单子
        checkCachedLogin();//检查缓存的登录结果并加载

        // All three requests return immediately and their results arrive later. isBetaUser can
        // therefore still be null when the first checkUpdate from onResume finishes; that check
        // treats null as not beta.
        loadBetaUserStatus();//加载Beta用户状态
        loadAreaMappings();//加载区域映射
        loadProcessControlConfig();  // 获取流程控制配置

        showDefaultPasswordWarning();//显示默认密码警告
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the version check and the name refresh
        // repeat each time, not only at launch.
        checkUpdate();  //检查app更新
        UpdateNotifyManager.getInstance().checkUpdate(this);

        //更改侧拉栏头像上的名字
        if (!PreferenceUtil.getString2("name", this).equals("")) {
            personName.setText(PreferenceUtil.getString2("name", this));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with initTimeReceiver. Unregistering the receiver and cancelling the timer stops
        // the minute broadcasts from outliving the activity.
        super.onDestroy();
        // 解除receiver
        unregisterReceiver(timeReceiver);
        timer.cancel();
    }


    private void loadProcessControlConfig() {
        // On success the four need* flags and the vehicle-photo white list are written to
        // PreferenceUtil for other screens to read. An error flag, an empty body or a network
        // failure only shows a bottom tip and leaves the stored values unchanged.
        CallManager.getAPI().GetProcessControlConfig().enqueue(new Callback<GetProcessControlConfigBean>() {
            @Override
            public void onResponse(Call<GetProcessControlConfigBean> call, Response<GetProcessControlConfigBean> response) {
                if (response.body() != null) {
                    GetProcessControlConfigBean resultBean = response.body();
                    Log.i("qwe", "GetProcessControlConfig====" + new Gson().toJson(resultBean));
                    // getIsError is tested before getData, so the data object is read only on a
                    // non-error reply.
                    if (resultBean.getIsError()) {
                        DialogUtil.showBottomTip(MainActivity.this, "获取配置单失败:" + resultBean.getMessage());
                    } else {
                        PreferenceUtil.putBoolean(MainActivity.this, "needVehiclePhoto", resultBean.getData().getNeedVehiclePhoto());
                        PreferenceUtil.putBoolean(MainActivity.this, "needFarmSign", resultBean.getData().getNeedFarmSign());
                        PreferenceUtil.putBoolean(MainActivity.this, "needInsuranceSign", resultBean.getData().getNeedInsuranceSign());
                        PreferenceUtil.putBoolean(MainActivity.this, "needCheckPhoto", resultBean.getData().getNeedCheckPhoto());
                        PreferenceUtil.putChulanList("needVehiclePhotoWhiteList", resultBean.getData().getNeedVehiclePhotoWhiteList(), MainActivity.this);
                    }
                } else {
                    DialogUtil.showBottomTip(MainActivity.this, "获取配置单失败");
                }
            }

            @Override
            public void onFailure(Call<GetProcessControlConfigBean> call, Throwable t) {
                DialogUtil.showBottomTip(MainActivity.this, "获取配置单失败");
            }
        });

    }

    /**
     * 极光推送注册
     */
    private void initJPush() {
        JPushInterface.init(getApplicationContext());
        // Push may have been stopped by stopPush on an earlier rejected login, so it is resumed on
        // every creation.
        JPushInterface.resumePush(MainActivity.this);//开启极光推送
        // Tags are the user-type tag, for example "userType_13" when OuType is "13", plus the raw
        // user ID. The alias comes from getDeviceId2, which returns a fresh random UUID on each
        // call while READ_PHONE_STATE is not granted.
        Set<String> setTag = new HashSet<String>();
        String userid = PreferenceUtil.getString2("ID", MainActivity.this);
        String tag = "userType_" + PreferenceUtil.getString2("OuType", MainActivity.this);
        setTag.add(tag);
        setTag.add(userid);
        JPushHelper.setAliasAndTags(MainActivity.this, getDeviceId2(), setTag);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scanDocumentTree(Uri uri) {
        // The tree helpers of DocumentsContract need API 21. Both URIs come from the tree's own
        // document id: one points at the root document, the other lists its direct children.
        ContentResolver contentResolver = getContentResolver();

        // 由树形Uri构造根文档Uri和子文档Uri
        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(uri,
                DocumentsContract.getTreeDocumentId(uri));
        Uri childUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getTreeDocumentId(uri));

        // try-with-resources closes each Cursor even on an exception. The null check covers a
        // provider that returns no cursor.
        try (Cursor cursor = contentResolver.query(docUri, DOCUMENT_PROJECTION, null, null, null);) {
            while (cursor != null && cursor.moveToNext()) {
                // 只遍历根文档
            }
        }

        // Walks the direct children only; sub-folders are not descended into.
        try (Cursor cursor = contentResolver.query(childUri, DOCUMENT_PROJECTION, null, null, null);) {
            while (cursor != null && cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
            }
        }
    }

    private void checkGpsEnabled() {
        // The dialog cannot be cancelled by tapping outside, so the user must pick a button.
        // Settings is opened with request code 10, and onActivityResult calls this method again on
        // return, so the dialog reappears until GPS is on or the user presses cancel.
        if (!GpsUtil.isGpsEnabled(MainActivity.this)) {

            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 10); // 设置完成后返回到原来的界面
                                }
                            }).setCancelable(false).show();
        }
    }

    /**
     * 初始化主界面，主要是九宫格
     */
    private void initMainMenu() {

        // Stays 0 when OuType is unset, which selects the vet banner below. A stored value that is
        // not numeric makes parseInt throw.
        int mOuType = 0;

        if (!TextUtils.isEmpty(PreferenceUtil.getString2("OuType", this))) {
            mOuType = Integer.parseInt(PreferenceUtil.getString2("OuType", this));
        }

        // Overrides canScrollVertically so the grid itself never scrolls; every tile is laid out
        // in place.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1));

        // Banner choice for this app name: OuType 4 gets the treatment-plant banner, any OuType
        // above 10 the insurance banner (for example 13), and everything else, including the
        // default 0, the vet banner. Any other app name gets one fixed banner and keeps the
        // default captions.
        if (getResources().getString(R.string.app_name).equals("养殖365")) {
            relMainBanner.setBackgroundResource(R.drawable.bg_main);
            if (mOuType == 4) {
                ivMainBg.setBackgroundResource(R.drawable.bg_wuhaihua);
                tvMainStyle.setText("养殖365一无害化处理厂版");
                tvMainAd.setText("联动服务，随时可助，关爱畜牧每一天");
            } else if (mOuType > 10) {
                ivMainBg.setBackgroundResource(R.drawable.bg_baoxian);
                tvMainStyle.setText("养殖365一保险公司版");
                tvMainAd.setText("联动服务，随时可助，关爱畜牧每一天");
            } else {
                ivMainBg.setBackgroundResource(R.drawable.bg_shouyi);
                tvMainStyle.setText("养殖365一官方兽医版");
                tvMainAd.setText("联动服务，随时可助，关爱畜牧每一天");
            }
        } else {
            relMainBanner.setBackgroundResource(R.drawable.yipaizhizhong);
        }

        // Controllers holds feature codes separated by commas. For "11,17,36", 17 is skipped; 11
        // and 36 each add the name at the same index of Constant.functions where
        // Constant.functionsNumber holds them. A code missing from functionsNumber adds nothing, a
        // repeated code adds its tile twice, and an entry with a space makes parseInt throw.
        String strFunctions = PreferenceUtil.getString2("Controllers", this);

        String[] fu = strFunctions.split(",");

        // An empty string still splits into one empty element, so the equals check is what keeps
        // parseInt from seeing it.
        if (!strFunctions.equals("") && fu.length > 0) {
            for (String str : fu) {
                int num = Integer.parseInt(str);
                //跳过功能17和29
                if (num != 17 && num != 29) {
                    for (int i = 0; i < Constant.functionsNumber.length; i++) {
                        if (num == Constant.functionsNumber[i]) {
                            functionNames.add(Constant.functions[i]);
                        }
                    }
                }
            }
        }

        // The adapter holds functionNames itself, so a click reads the list as it is at tap time,
        // including tiles appended later.
        mainAdapter = new MainAdapter(functionNames, this);
        mRecyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the tapped label as a usage event before dispatching, so it is logged
                // even when the gate below refuses.
                collectUtil.recordEvent("app", functionNames.get(position), MainActivity.this);

                Intent intent;
                // Built up front for the statistics cases, which only add h5_url and title before
                // starting it.
                Intent toH5 = new Intent(MainActivity.this, StatisticalHtmlActivity.class);

                // Dispatch is by the displayed label, so each case string must match the text in
                // Constant.functions exactly, or "疫病排查", which is appended separately. A label
                // with no case does nothing.
                switch (functionNames.get(position)) {

                    case "耳标入库":
                        // Users with RrgionType 4 get the visibility dialog, and the stored value
                        // must be numeric or parseInt throws. Otherwise "qianshou" is cleared; a
                        // true "erbiaoruku" flag opens the introduction with mode 1 and code 11;
                        // CODE_MODE_RUKU "1" or "2" picks the single or box screen; anything else
                        // asks for a mode with type 2.
                        if (Integer.parseInt(PreferenceUtil.getString2("RrgionType", MainActivity.this)) == 4) {
                            showPermissionDenyDialog("耳标入库", 11);
                        } else {
                            PreferenceUtil.putString("qianshou", "", MainActivity.this);
                            if (PreferenceUtil.getBoolean2(MainActivity.this, "erbiaoruku", false)) {
                                FunctionIntroduceActivity.start(MainActivity.this, 1, 11);
                            } else {
                                if (PreferenceUtil.getString2("CODE_MODE_RUKU", MainActivity.this).equals("1")) {
                                    intent = new Intent(MainActivity.this, EarmarkQianShouActivity.class);
                                    startActivity(intent);
                                } else if (PreferenceUtil.getString2("CODE_MODE_RUKU", MainActivity.this).equals("2")) {
                                    intent = new Intent(MainActivity.this, EarmarkQianShouBoxActivity.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(MainActivity.this, ChoiceModeActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    case "耳标发放":
                        // Same pattern as the stock-in tile, with code 12 and ChoiceModeActivity
                        // type 3. Here "fafang" is cleared before the region check rather than
                        // after it.
                        PreferenceUtil.putString("fafang", "", MainActivity.this);
                        if (Integer.parseInt(PreferenceUtil.getString2("RrgionType", MainActivity.this)) == 4) {
                            showPermissionDenyDialog("耳标发放", 12);
                        } else {
                            if (PreferenceUtil.getBoolean2(MainActivity.this, "erbiaofafang", false)) {
                                FunctionIntroduceActivity.start(MainActivity.this, 1, 12);
                            } else {
                                if (PreferenceUtil.getString2("CODE_MODE_FAFANG", MainActivity.this).equals("1")) {
                                    intent = new Intent(MainActivity.this, EarmarkFaFangActivity.class);
                                    startActivity(intent);
                                } else if (PreferenceUtil.getString2("CODE_MODE_FAFANG", MainActivity.this).equals("2")) {
                                    intent = new Intent(MainActivity.this, EarmarkFaFangBoxActivity.class);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(MainActivity.this, ChoiceModeActivity.class);
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    case "投保清单":
                        // OuType "13" selects PiccYuChengBaoActivity, switched to
                        // ShuoTengYuChengBaoActivity when OuChannel is 1; Integer.valueOf throws
                        // on an empty or non-numeric OuChannel. All other OuTypes use
                        // YuChengBaoActivity.
                        if (PreferenceUtil.getString2("OuType", MainActivity.this).equals("13")) {
                            Intent mIntent = new Intent(MainActivity.this, PiccYuChengBaoActivity.class);
                            if (Integer.valueOf(PreferenceUtil.getString2("OuChannel", MainActivity.this)) == 1) {
                                mIntent.setClass(MainActivity.this, ShuoTengYuChengBaoActivity.class);
                            }
                            startActivity(mIntent);
                        } else {
                            intent = new Intent(MainActivity.this, YuChengBaoActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "报损补标":
                        intent = new Intent(MainActivity.this, BaoSunActivity.class);
                        startActivity(intent);
                        break;
                    case "检疫出栏":
                        // Here and in the cases below, a true per-feature flag such as
                        // "jianyichulan" sends the user to FunctionIntroduceActivity with mode 1
                        // and that feature's code (13 here) instead of to the feature itself.
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "jianyichulan", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 13);
                        } else {
                            intent = new Intent(MainActivity.this, ChulanActivity.class);
                            startActivity(intent);
                        }
                        break;

                    case "现场查勘":
                        String controllers = PreferenceUtil.getString2("Controllers", MainActivity.this);
                        // The test is a substring match on the raw list, so "11,136" would also
                        // select SurveyListActivity2.
                        if (controllers.contains("36")) {
                            startActivity(new Intent(MainActivity.this, SurveyListActivity2.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, SurveyListActivity.class));
                        }
                        break;
                    case "病死畜收集":
                        // A successful login stores getCollectionArea() + "", which turns a null
                        // area into the text "null". That is why the literal "null" counts as no
                        // area here.
                        if (PreferenceUtil.getString2("CollectionArea", MainActivity.this) != null &&
                                PreferenceUtil.getString2("CollectionArea", MainActivity.this).length() > 0 &&
                                !PreferenceUtil.getString2("CollectionArea", MainActivity.this).equals("null")) {
                            if (PreferenceUtil.getBoolean2(MainActivity.this, "bingsixu", false)) {
                                FunctionIntroduceActivity.start(MainActivity.this, 1, 15);
                            } else {
                                intent = new Intent(MainActivity.this, CollectionActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            showPermissionDenyDialog("病死畜收集",15);
                        }
                        break;
                    case "收集点收集":
                        // An empty COLLECTIONOUID means no collection point is linked, so the
                        // screen is not opened.
                        if (TextUtils.isEmpty(PreferenceUtil.getString2("COLLECTIONOUID", MainActivity.this))) {
                            DialogUtil.showBottomTip(context, "抱歉！未获取到您关联的收集点！");
                        } else {
                            intent = new Intent(MainActivity.this, CollectionFeiActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "收集车收集":
                        // Opens nothing by itself: loadSjCarList fetches the vehicles and then
                        // shows the selection dialog, whose confirm button starts the collection
                        // screen.
                        loadSjCarList();
                        break;
                    case "处理厂处理":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "chulichangchuli", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 22);
                        } else {
                            // Removes values left from an earlier processing session and resets
                            // idMap to empty before the screen opens.
                            PreferenceUtil.removeKey("ids", MainActivity.this);
                            PreferenceUtil.removeKey("date", MainActivity.this);
                            PreferenceUtil.removeKey("animalCount", MainActivity.this);
                            PreferenceUtil.putMap(MainActivity.this, "idMap", new HashMap<String, String>());
                            intent = new Intent(MainActivity.this, WuhaihuaChuliActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "处理厂接收":
                        // Controllers containing "40" opens CollectionChangFeiActivity directly
                        // and skips the introduction flag; otherwise the usual flag check applies,
                        // with code 16.
                        if (PreferenceUtil.getString2("Controllers", MainActivity.this).contains("40")) {
                            Intent intent1 = new Intent(MainActivity.this, CollectionChangFeiActivity.class);
                            startActivity(intent1);
                        } else {
                            if (PreferenceUtil.getBoolean2(MainActivity.this, "chulichang", false)) {
                                FunctionIntroduceActivity.start(MainActivity.this, 1, 16);
                            } else {
                                intent = new Intent(MainActivity.this, ChulichangJieShouActivity.class);
                                intent.putExtra("type", 6);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "无害化报案":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "wuhaihuabaoan", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 21);
                        } else {
                            intent = new Intent(MainActivity.this, BaoAnActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "母猪承保":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "muzhuchengbao", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 18);
                        } else {
                            intent = new Intent(MainActivity.this, SearchReservationListActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "母猪标核验":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "muzhubiaoheyan", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 17);
                        } else {
                            // First step of sow-tag verification. The first tag is scanned with
                            // type 1 under request code 2, and onActivityResult continues the
                            // chain.
                            intent = new Intent(MainActivity.this, ReadEarMarkActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case "养殖户档案":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "muchangdingwei", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 19);
                        } else {
                            intent = new Intent(MainActivity.this, FarmsArchivesActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "免疫档案":
                        intent = new Intent(MainActivity.this, ImmunityArchivesListActivity.class);
                        startActivity(intent);
                        break;
                    case "耳标核销":
                        if (PreferenceUtil.getBoolean2(MainActivity.this, "erbiaohexiao", false)) {
                            FunctionIntroduceActivity.start(MainActivity.this, 1, 20);
                        } else {
                            intent = new Intent(MainActivity.this, HeXiaoWuHaiHuaActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "接收处理确认":
                        intent = new Intent(MainActivity.this, JieShouChuliSignActivity.class);
                        startActivity(intent);
                        break;
                    case "查勘记录":
                        intent = new Intent(MainActivity.this, MainSurveyRecordActivity.class);
                        startActivity(intent);
                        break;
                    case "统计图表":
                        intent = new Intent(MainActivity.this, StatisticalChartsActivity.class);
                        startActivity(intent);
                        break;
                    case "养殖场户统计":
                        // Each statistics tile passes a page address built by CallManager, from
                        // the stored user ID or from OuType, RegionId and RrgionType, plus a title
                        // for StatisticalHtmlActivity.
                        toH5.putExtra("h5_url", CallManager.mainStatistical_1(PreferenceUtil.getString2("ID", MainActivity.this)));
                        toH5.putExtra("title", "养殖场户统计");
                        startActivity(toH5);
                        break;
                    case "预保单月度统计":
                        toH5.putExtra("h5_url", CallManager.mainStatistical_2(PreferenceUtil.getString2("ID", MainActivity.this)));
                        toH5.putExtra("title", "预保单月度统计");
                        startActivity(toH5);
                        break;
                    case "死亡情况统计":
                        toH5.putExtra("h5_url", CallManager.mainStatistical_3(PreferenceUtil.getString2("OuType", MainActivity.this), PreferenceUtil.getString2("RegionId", MainActivity.this), PreferenceUtil.getString2("RrgionType", MainActivity.this)));
                        toH5.putExtra("title", "死亡情况统计");
                        startActivity(toH5);
                        break;
                    case "赔付率统计":
                        toH5.putExtra("h5_url", CallManager.mainStatistical_4(PreferenceUtil.getString2("OuType", MainActivity.this), PreferenceUtil.getString2("RegionId", MainActivity.this), PreferenceUtil.getString2("RrgionType", MainActivity.this)));
                        toH5.putExtra("title", "赔付率统计");
                        startActivity(toH5);
                        break;
                    case "死亡日趋势":
                        toH5.putExtra("h5_url", CallManager.mainStatistical_5(PreferenceUtil.getString2("OuType", MainActivity.this), PreferenceUtil.getString2("RegionId", MainActivity.this), PreferenceUtil.getString2("RrgionType", MainActivity.this)));
                        toH5.putExtra("title", "病死畜理赔日趋势");
                        startActivity(toH5);
                        break;
                    case "死亡月趋势":
                        toH5.putExtra("h5_url", CallManager.mainStatistical_6(PreferenceUtil.getString2("OuType", MainActivity.this), PreferenceUtil.getString2("RegionId", MainActivity.this), PreferenceUtil.getString2("RrgionType", MainActivity.this)));
                        toH5.putExtra("title", "病死畜理赔月趋势");
                        startActivity(toH5);
                        break;
                    case "分配耳标":
                        intent = new Intent(MainActivity.this, OfficerDistributionActivity.class);
                        startActivity(intent);
                        break;
                    case "分配普标":
                        intent = new Intent(MainActivity.this, OfficerDistributionActivity2.class);
                        startActivity(intent);
                        break;
                    case "防疫耳标分配":
                        intent = new Intent(MainActivity.this, FangyiRecoredActivity.class);
                        startActivity(intent);
                        break;
                    case "耳标调剂":
                        // Same mode pattern as stock-in and issue: "1" single, "2" box, anything
                        // else ChoiceModeActivity with type 5.
                        if (PreferenceUtil.getString2("CODE_MODE_TJ", MainActivity.this).equals("1")) {
                            intent = new Intent(MainActivity.this, EarmarkAdjustActivity.class);
                            startActivity(intent);
                        } else if (PreferenceUtil.getString2("CODE_MODE_TJ", MainActivity.this).equals("2")) {
                            intent = new Intent(MainActivity.this, EarmarkAdjustBoxActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(MainActivity.this, ChoiceModeActivity.class);
                            intent.putExtra("type", 5);
                            startActivity(intent);
                        }
                        break;
                    case "疫病排查":
                        // The plugin source is url_eaPlugin when CallManager.url equals the
                        // hard-coded base address, otherwise url_eaPlugin_test. The callback runs
                        // only once the plugin is ready.
                        PluginUpdater.getInstance().checkUpdate(MainActivity.this, CallManager.url.equals("http://pda.service.example/") ? CallManager.url_eaPlugin : CallManager.url_eaPlugin_test, new PluginUpdater.UpdateCallback() {
                            @Override
                            public void onPluginReady(String pluginName, String packageName, String versionName) {
                                String activityPath = "com.sl.tj.epidemicapp.YangzhiUi.DiseaseInvestigationMenuActivity";//流调列表
                                // userLoginResult is non-null here because this tile is appended
                                // only after it is set, but its data part may still be missing.
                                if (userLoginResult.getData() == null) {
                                    DialogUtil.showBottomTip(MainActivity.this, "请检查用户身份是否正确");
                                    return;
                                }
                                // User type 4 opens the add-investigation screen. Type 1 opens the
                                // menu, or the spot-check list when the agency user has IsManager
                                // 1. Any other type only shows a tip.
                                int usertypeflag = userLoginResult.getData().getUserAccount().getUserType();
                                if (usertypeflag == 4) {
                                    activityPath = "com.sl.tj.epidemicapp.YangzhiUi.AddYZInvestigationActivity";
                                } else {
                                    if (userLoginResult.getData().getUserAccount().getUserType() != 1) {
                                        DialogUtil.showBottomTip(MainActivity.this, "请检查用户身份是否正确");
                                        return;
                                    }
                                    if (userLoginResult.getData().getAgencyUser() != null && userLoginResult.getData().getAgencyUser().getIsManager() == 1) {
                                        activityPath = "com.sl.tj.epidemicapp.YangzhiUi.YZCheckInvestigationListActivity";//抽查列表
                                    }
                                }

                                // The whole login result is handed to the plugin as JSON under
                                // "bean". When RePlugin cannot start the activity, the user is
                                // told to log in again.
                                Intent intent = RePlugin.createIntent(packageName, activityPath);
                                intent.putExtra("bean", new Gson().toJson(userLoginResult));
                                boolean result = RePlugin.startActivity(MainActivity.this, intent);
                                if (!result) {
                                    Toast.makeText(MainActivity.this,"需要退出，重新登录！",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        break;
                    case "查勘记录维护":
                        intent = new Intent(MainActivity.this, UnCheckActivity.class);
                        startActivity(intent);
                        break;

                    case "切换地址":
                        intent = new Intent(MainActivity.this, ChangeBaseUrlActivity.class);
                        startActivity(intent);
                        break;
                    case "定损确认列表":
                        intent = new Intent(MainActivity.this, TaiBaoDingSunListActivity.class);
                        startActivity(intent);
                        break;
                    case "负责人签字":
                        intent = new Intent(MainActivity.this, FuZeRenSignListActivity.class);
                        startActivity(intent);
                        break;
                }
            }

            // Long presses on tiles are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Tile labels in display order. The adapter, the click dispatcher and every method that
     * appends or rebuilds tiles share this list. It is initialised at construction, so it already
     * exists when onCreate runs.
     */
    List<String> functionNames = new ArrayList<>();

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The four header views share onClick, which switches on the view id.
        mSearch.setOnClickListener(this);
        mGun.setOnClickListener(this);
        mGongZhongHao.setOnClickListener(this);
        identity_code.setOnClickListener(this);
    }

    /**
     * Message codes for updateHandler. Code 0, which has no name, is the timer tick. exceptionWhat
     * falls into the default branch and is ignored.
     */
    final int updateWhat = 1;
    final int errorWhat = 2;
    final int exceptionWhat = 3;

    @SuppressLint("StaticFieldLeak")
    public void checkUpdate() {
        // The version file is fetched off the main thread; onPostExecute then compares it with the
        // installed version on the main thread and posts the outcome to updateHandler.
        new AsyncTask<String, Void, Object>() {
            @Override
            protected Object doInBackground(String... voids) {
                try {
                    // 读取服务器端的版本信息
                    String appName = getResources().getString(R.string.app_name);
                    // The check source depends on the app name: "养殖365" uses
                    // CallManager.checkVersion, every other name uses checkVersion_picc.
                    String path = "";
                    if (appName.equals("养殖365")) {
                        path = CallManager.checkVersion;
                    } else {
                        path = CallManager.checkVersion_picc;
                    }
                    versionInfo = UpdateXmlParser.parseVersionInfo(path);
                } catch (Exception e) {
                    // Marks the result "GETERROR" so that onPostExecute posts errorWhat instead of
                    // an update prompt.
                    versionInfo.setVersion("GETERROR");
                }
                return versionInfo;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {

                    //当前程序版本号
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String versioncode = pInfo.versionName;
                    // Flag "1" compares only the stable version and ignores beta and
                    // declined-version handling. Flag "0" goes through the beta and
                    // declined-version checks below.
                    if (versionInfo.getFlag() != null) {
                        if (versionInfo.getFlag().equals("1")) {
                            String xmlversioncode = versionInfo.getVersion();
                            if (xmlversioncode.equals(versioncode)) {
                                Log.i("SL", "版本相同");
                            } else if (xmlversioncode.equals("GETERROR")) {
                                Message msg = new Message();
                                msg.what = errorWhat;
                                updateHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = updateWhat;
                                updateHandler.sendMessage(msg);
                            }
                        } else if (versionInfo.getFlag().equals("0")) {
                            // With a beta listed, the version to offer is whichever compareVersion
                            // returns. Example: installed 1.6.2, stable 1.6.2, beta
                            // "1.6.3.beta.1": the beta is newer, and a user who is not beta falls
                            // through to the stable comparison, which matches, so no prompt.
                            if (!TextUtils.isEmpty(versionInfo.getBetaVersion())) {
                                String xmlBetaVersion = compareVersion(versionInfo.getVersion(), versionInfo.getBetaVersion());

                                if (xmlBetaVersion.equals(versioncode)) {
                                    Log.i("SL", "版本相同");
                                } else if (xmlBetaVersion.equals("GETERROR")) {
                                    Message msg = new Message();
                                    msg.what = errorWhat;
                                    updateHandler.sendMessage(msg);
                                } else {
                                    // The prompt is skipped when "spisbeta" already holds this
                                    // beta version for the same login id that is stored as 手机号码.
                                    SharedPreferences sharedPres = getSharedPreferences("spisbeta", MODE_PRIVATE);
                                    String sp_betaVersion = sharedPres.getString("sp_betaversion", "");
                                    String sp_loginId = sharedPres.getString("sp_loginid", "");
                                    Log.i("asd", "handleMessage: " + sp_betaVersion + xmlBetaVersion);

                                    if (sp_betaVersion.equals(xmlBetaVersion) && sp_loginId.equals(PreferenceUtil.getString2("手机号码", MainActivity.this))) {//本地存了beta版本，只提示一次
                                        Log.i("asd", "本地存了beta版本，只提示一次");
                                    } else {
                                        // The effective version is the beta; otherwise it is the
                                        // stable version, which is at least as new as the beta's
                                        // base, and that is offered at once.
                                        if (xmlBetaVersion.toUpperCase().contains("BETA")) {

                                            // Boolean.TRUE.equals treats a null isBetaUser,
                                            // meaning no answer yet, the same as false.
                                            if (Boolean.TRUE.equals(isBetaUser)) { // 如果当前用户是beta用户，该用户可以收到beta版本的更新提示
                                                Message msg = new Message();
                                                msg.what = updateWhat;
                                                updateHandler.sendMessage(msg);
                                            } else {// 如果不是beta用户的话，还要判断，用户使用的版本是否正式版
                                                String xmlversioncode2 = versionInfo.getVersion();
                                                if (xmlversioncode2.equals(versioncode)) {
                                                    Log.i("SL", "版本相同");
                                                } else if (xmlversioncode2.equals("GETERROR")) {
                                                    Message msg = new Message();
                                                    msg.what = errorWhat;
                                                    updateHandler.sendMessage(msg);
                                                } else {
                                                    // Nothing is sent when cancelUpApp is "1" and
                                                    // cancelUpAppCode equals this exact stable version.
                                                    // A newer stable version prompts again.
                                                    if (PreferenceUtil.getString2("cancelUpApp", MainActivity.this).equals("1")
                                                            && !TextUtils.isEmpty(PreferenceUtil.getString2("cancelUpAppCode", MainActivity.this))
                                                            && versionInfo.getVersion().equals(PreferenceUtil.getString2("cancelUpAppCode", MainActivity.this))) {//已取消该版本的更新
                                                    } else {
                                                        Message msg = Message.obtain();
                                                        msg.what = updateWhat;
                                                        updateHandler.sendMessage(msg);
                                                    }
                                                }
                                            }
                                        } else {
                                            Message msg = new Message();
                                            msg.what = updateWhat;
                                            updateHandler.sendMessage(msg);
                                        }
                                    }
                                }
                            } else {
                                // No beta is listed: only the stable version is compared, with the
                                // same declined-version skip.
                                String xmlversioncode3 = versionInfo.getVersion();
                                if (xmlversioncode3.equals(versioncode)) {
                                    Log.i("SL", "版本相同");
                                } else if (xmlversioncode3.equals("GETERROR")) {
                                    Message msg = new Message();
                                    msg.what = errorWhat;
                                    updateHandler.sendMessage(msg);
                                } else {
                                    if (PreferenceUtil.getString2("cancelUpApp", MainActivity.this).equals("1")
                                            && !TextUtils.isEmpty(PreferenceUtil.getString2("cancelUpAppCode", MainActivity.this))
                                            && versionInfo.getVersion().equals(PreferenceUtil.getString2("cancelUpAppCode", MainActivity.this))) {//已取消该版本的更新
                                    } else {
                                        Message msg = Message.obtain();
                                        msg.what = updateWhat;
                                        updateHandler.sendMessage(msg);
                                    }
                                }
                            }
                        }
                    } else if (versionInfo.getFlag() == null) {
                        // Reached when the version file has no flag.
                        Toast.makeText(context, "flag以前不是空的，现在是空的", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = exceptionWhat;
                    updateHandler.sendMessage(msg);
                }
            }
        }.execute();
    }

    @SuppressLint("HandlerLeak")
    Handler updateHandler = new Handler() {
        // Hold the address and text last passed to UpdateActivity.
        private String url;
        private String describe;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timer tick: sends the broadcast whose action matches the filter that
                // initTimeReceiver registered.
                case 0:
                    //广播
                    Intent intent = new Intent();
                    intent.setAction("com.drarivia.yz365.receiver.TimeBroadcastReceiver");
                    sendBroadcast(intent);
                    break;
                case updateWhat://1
                    // Records the stable version being offered. checkUpdate compares against this
                    // value when cancelUpApp is "1" to avoid prompting again for a declined
                    // version.
                    PreferenceUtil.putString("cancelUpAppCode", versionInfo.getVersion(), MainActivity.this);
                    if (versionInfo.getFlag().equals("1")) {
                        String version = versionInfo.getVersion();
                        url = versionInfo.getUrl();
                        describe = versionInfo.getDescription();
                        Log.i("url", "handleMessage: " + url);
                        UpdateActivity.start2(MainActivity.this, version, url, describe, versionInfo.getFlag());
                    } else if (versionInfo.getFlag().equals("0")) {
                        // Redoes the comparison from checkUpdate. The beta address and text are
                        // used only for a beta user when the effective version contains "BETA";
                        // every other case offers the stable version.
                        if (versionInfo.getBetaVersion().length() > 0) {
                            String betaversion = compareVersion(versionInfo.getVersion(), versionInfo.getBetaVersion());//最终获得的版本代号
                            if (Boolean.TRUE.equals(isBetaUser) && betaversion.toUpperCase().contains("BETA")) {//测试beta版本
                                url = versionInfo.getBetaUrl();
                                describe = versionInfo.getBetaDescription();
                                Log.i("betaurl", "handleMessage: " + url);
                                UpdateActivity.start2(MainActivity.this, betaversion, url, describe, versionInfo.getFlag());
                            } else {//正常版本
                                url = versionInfo.getUrl();
                                describe = versionInfo.getDescription();
                                Log.i("url", "handleMessage: " + url);
                                UpdateActivity.start2(MainActivity.this, versionInfo.getVersion(), url, describe, versionInfo.getFlag());
                            }
                        } else {
                            String version = versionInfo.getVersion();
                            url = versionInfo.getUrl();
                            describe = versionInfo.getDescription();
                            Log.i("url", "handleMessage: " + url);
                            UpdateActivity.start2(MainActivity.this, version, url, describe, versionInfo.getFlag());
                        }
                    } else if (versionInfo.getFlag() == null) {
                        Toast.makeText(context, "flag以前不是空的，现在是空的", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case errorWhat://2
                    // Uses the application context for the toast.
                    Toast.makeText(YZApplication.getContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 比较正式版本与beta版本，返回应提示的版本
     *
     * @param versionBig  正式版本
     * @param versionBeta 1.6.3.beta.1这种类型的
     */
    String compareVersion(String versionBig, String versionBeta) {
        // Requires versionBig as exactly "a.b.c" with numeric parts and versionBeta containing a
        // "B". Otherwise indexOf returns -1 and substring or parseInt throws. Example:
        // "1.6.3.beta.1" becomes "1.6.3.BETA.1", then "1.6.3." when cut before the first B, then
        // "1.6.3" once the trailing dot is dropped.
        String versionBetaBig = versionBeta.toUpperCase();
        Log.i("asd", "compare: " + versionBetaBig);
        versionBetaBig = versionBetaBig.substring(0, versionBetaBig.indexOf("B"));//截取beta之前的版本号1.6.3，截取完比较
        if (versionBetaBig.endsWith(".")) {
            versionBetaBig = versionBetaBig.substring(0, versionBetaBig.length() - 1);
        }
        int bigA = Integer.parseInt(versionBig.substring(0, versionBig.indexOf(".")));
        int bigB = Integer.parseInt(versionBetaBig.substring(0, versionBetaBig.indexOf(".")));
        int bigAA = Integer.parseInt(versionBig.substring(versionBig.indexOf(".") + 1, versionBig.indexOf(".", versionBig.indexOf(".") + 1)));
        int bigBB = Integer.parseInt(versionBetaBig.substring(versionBetaBig.indexOf(".") + 1, versionBetaBig.indexOf(".", versionBetaBig.indexOf(".") + 1)));
        int bigAAA = Integer.parseInt(versionBig.substring(versionBig.indexOf(".", versionBig.indexOf(".") + 1) + 1, versionBig.length()));
        int bigBBB = Integer.parseInt(versionBetaBig.substring(versionBetaBig.indexOf(".", versionBetaBig.indexOf(".") + 1) + 1, versionBetaBig.length()));
        // Compares major, then minor, then patch. A tie returns versionBig, so 1.6.3 against
        // 1.6.3.beta.1 offers 1.6.3, while 1.6.2 against it offers the beta.
        if (bigA > bigB) {
            return versionBig;
        } else {
            if (bigA == bigB) {
                if (bigAA > bigBB) {
                    return versionBig;
                } else if (bigAA == bigBB) {
                    if (bigAAA > bigBBB) {
                        return versionBig;
                    } else if (bigAAA == bigBBB) {
                        return versionBig;
                    } else {
                        return versionBeta;
                    }
                } else {
                    return versionBeta;
                }
            }
        }
        // Reached only when the beta's major number is higher.
        return versionBeta;
    }

    @Override
    public void onClick(View v) {
        // Cleared on every header click, before the switch.
        PreferenceUtil.putBoolean(MainActivity.this, "show_up", false);
        switch (v.getId()) {
            case R.id.rl_home_fragment_search:
                // Type 3 opens the ear-tag reader in lookup mode, unlike types 1 and 2, which the
                // verification chain uses.
                Intent intent = new Intent(this, ReadEarMarkActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);

                break;
            case R.id.rl_home_fragment_gun:
                Intent intent1 = new Intent(this, CaptureActivity_1.class);
                startActivity(intent1);
                break;
            case R.id.rl_home_fragment_public:
                Intent intent2 = new Intent(this, CredentialActivity.class);
                startActivity(intent2);
                break;
            case R.id.identity_tv:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
        }
    }

    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currTime = System.currentTimeMillis();
        // Back presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the second press restarts the
        // window and shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断双击返回退出
            if (currTime - lastBackPressTime < 2000) {
                // System.exit ends the whole process, not just this activity, so other open
                // screens and the timer go with it.
                System.exit(0);
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }

            // Consuming the key keeps the first press from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showPermissionDenyDialog(String functionName,int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        TextView msg = (TextView) mView.findViewById(R.id.tv_dialog_permission_msg);
        Button btn_know = (Button) mView.findViewById(R.id.btn_dialog_permission_know);
        Button btn_details = (Button) mView.findViewById(R.id.btn_dialog_permission_details);
        // The message names the refused feature. The details button passes type to
        // FunctionIntroduceActivity with mode 2, the mode used for refused features.
        msg.setText("您不在【" + functionName + "】应用的可见范围内哦～");

        builder.setView(mView);
        Dialog dialog = builder.create();

        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionIntroduceActivity.start(MainActivity.this, 2, type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings opened by checkGpsEnabled: checks again and shows the
        // dialog if GPS is still off.
        if (requestCode == 10) {
            checkGpsEnabled();
        }
        // The first scan must end with result code 2 and carry "marknum". The second scan then
        // starts with type 2 under request code 3.
        if (requestCode == 2 && resultCode == 2) {
            //获取第一个耳标的码
            firstMarkNum = data.getStringExtra("marknum");
            Intent toandro2 = new Intent(MainActivity.this, ReadEarMarkActivity.class);
            toandro2.putExtra("type", 2);
            startActivityForResult(toandro2, 3);
        }
        // The second tag must be at least 8 characters and its last 8 must be digits, or substring
        // or parseInt throws. Those 8 digits are XORed with the constant, padded, and put back
        // after the prefix before the result is compared with the first tag.
        if (requestCode == 3 && resultCode == 3) {
            secondMarkNum = data.getStringExtra("marknum");

            String str = "" + (Integer.parseInt(secondMarkNum.substring(secondMarkNum.length() - 8, secondMarkNum.length())) ^ 0xcf1974);
            Log.i("qwe", str + "=========" + str.length());

            // 左侧补零到8位
            String padded = str;
            // The bound uses str's length, which does not change in the loop, so exactly 8 −
            // length zeros are added. "123456" becomes "00123456"; a result of 8 or more digits is
            // left as it is.
            for (int i = 0; i < 8 - str.length(); i++) {
                padded = "0" + padded;
            }


            Log.i("qwe", secondMarkNum.substring(0, secondMarkNum.length() - 8) + padded + "--------" + firstMarkNum);

            Intent intent = new Intent(MainActivity.this, HeYanCodeActivity.class);

            // A match sends HeYanCodeActivity type 1 with the first tag. A mismatch sends type 2
            // with no tag.
            if ((secondMarkNum.substring(0, secondMarkNum.length() - 8) + padded).equals(firstMarkNum)) {
                intent.putExtra("type", 1);
                intent.putExtra("mark", firstMarkNum);
            } else {
                intent.putExtra("type", 2);
            }
            startActivity(intent);
        }

        // The returned tree URI is read straight from data.
        if (requestCode == 1002) {
            Uri uri = data.getData();

            scanDocumentTree(uri);
        }
    }

    /**
     * 有网络时用本地保存的账号重新登录
     */
    private void checkLogin() {
        // Without a network the cached preferences stay as they are and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loginWithSavedAccount();
        }
    }

    /**
     * 使用本地保存的手机号码和密码重新登录，并刷新功能菜单
     */
    private void loginWithSavedAccount() {
        try {
            // A lookup failure leaves versionName as it was, and LoginBean is sent with that
            // value.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String cacheTime = PreferenceUtil.getString2("时间", MainActivity.this);
        String mobile = PreferenceUtil.getString2("手机号码", MainActivity.this);
        String savePwd = PreferenceUtil.getString2("SavePassword", MainActivity.this);
        // Both a stored phone number and a stored password are required; otherwise only a toast is
        // shown.
        if (!mobile.equals("") && !savePwd.equals("")) {
            if (DeviceInfo.getDeviceId() == null) {
                DialogUtil.showBottomTip(MainActivity.this, "请打开读取手机号权限");
            } else {
                DialogUtil.showLoading(MainActivity.this);
                // Device name and model are joined with a comma. The stored 时间 value is sent as
                // the first field.
                LoginBean loginBean = new LoginBean(cacheTime, mobile, savePwd, DeviceInfo.getDeviceId(), DeviceUtils.getDeviceName(MainActivity.this) + "," + LoginActivity.getDeviceModel(), versionName);
                CallManager.getAPI().Login(loginBean).enqueue(new Callback<ResultLogin>() {
                    @Override
                    public void onResponse(Call<ResultLogin> call, Response<ResultLogin> response) {
                        ResultLogin resultLogin = response.body();
                        // A null body is handled like a network problem and leaves stored data
                        // unchanged.
                        if (resultLogin == null) {
                            DialogUtil.dismissProgress();
                            Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.i("qwe", new Gson().toJson(resultLogin));
                        if (!resultLogin.isIsError()) {
                            // On success every account field is written back to PreferenceUtil,
                            // and the gating checks in the tile dispatcher read these keys.
                            Integer id = resultLogin.getData().getID();
                            Integer ouid = resultLogin.getData().getOuId();
                            String ouname = resultLogin.getData().getOuName();
                            String loginid = resultLogin.getData().getLoginId();
                            String mobile = resultLogin.getData().getMobile();
                            String name = resultLogin.getData().getName();
                            boolean isSowRegion = resultLogin.getData().isSowRegion();

                            PreferenceUtil.putString("Login", "登录", MainActivity.this);
                            PreferenceUtil.putString("ID", id + "", MainActivity.this);
                            PreferenceUtil.putString("OuId", ouid + "", MainActivity.this);
                            PreferenceUtil.putString("监督名称", ouname, MainActivity.this);
                            PreferenceUtil.putString("手机号码", loginid, MainActivity.this);
                            PreferenceUtil.putString("mobile", mobile, MainActivity.this);
                            PreferenceUtil.putString("name", name, MainActivity.this);
                            PreferenceUtil.putString("RegionId", String.valueOf(resultLogin.getData().getRegionId()), MainActivity.this);
                            PreferenceUtil.putString("UserResponsibleArea", resultLogin.getData().getUserResponsibleArea(), MainActivity.this);
                            PreferenceUtil.putString("OuResponsibleArea", resultLogin.getData().getOuResponsibleArea(), MainActivity.this);
                            PreferenceUtil.putString("ResponsibleArea", resultLogin.getData().getResponsibleArea(), MainActivity.this);
                            PreferenceUtil.putString("ProvinceID", resultLogin.getData().getProvinceID() + "", MainActivity.this);
                            PreferenceUtil.putString("CityID", resultLogin.getData().getCityID() + "", MainActivity.this);
                            PreferenceUtil.putString("CountyID", resultLogin.getData().getCountyID() + "", MainActivity.this);
                            // Appending "" stores a null CollectionArea or COLLECTIONOUID as the
                            // text "null".
                            PreferenceUtil.putString("CollectionArea", resultLogin.getData().getCollectionArea() + "", MainActivity.this);
                            PreferenceUtil.putString("COLLECTIONOUID", resultLogin.getData().getCOLLECTIONOUID() + "", MainActivity.this);
                            PreferenceUtil.putString("RoleId", resultLogin.getData().getRoleId() + "", MainActivity.this);
                            PreferenceUtil.putString("WhhFactoryOuID", resultLogin.getData().getFactoryOuId() + "", MainActivity.this);
                            PreferenceUtil.putString("RegionCode", resultLogin.getData().getRegionCode() + "", MainActivity.this);
                            PreferenceUtil.putString("OuType", resultLogin.getData().getOuType() + "", MainActivity.this);
                            PreferenceUtil.putString("OuChannel", resultLogin.getData().getOuChannel() + "", MainActivity.this);
                            PreferenceUtil.putString("ParentId", resultLogin.getData().getParentId() + "", MainActivity.this);
                            PreferenceUtil.putString("RrgionType", resultLogin.getData().getRrgionType() + "", MainActivity.this);
                            // Trimmed so the code list does not carry surrounding whitespace into
                            // parseInt.
                            PreferenceUtil.putString("Controllers", resultLogin.getData().getControllers().trim(), MainActivity.this);
                            PreferenceUtil.putBoolean(MainActivity.this, "IsSowRegion", isSowRegion);
                            PreferenceUtil.putString("SavePassword", savePwd, MainActivity.this);
                            PreferenceUtil.putBoolean(MainActivity.this, "isDefaultPassword", resultLogin.getData().isDefaultPassword());//是否提示改密码

                            // Rebuilt with the same filter as initMainMenu. Clearing first keeps a
                            // repeated login from duplicating tiles.
                            functionNames.clear();
                            String strFunctions = PreferenceUtil.getString2("Controllers", MainActivity.this);
                            String[] fu = strFunctions.split(",");
                            if (!strFunctions.equals("") && fu.length > 0) {
                                for (String str : fu) {
                                    int num = Integer.parseInt(str);
                                    //跳过功能17和29
                                    if (num != 17 && num != 29) {
                                        for (int i = 0; i < Constant.functionsNumber.length; i++) {
                                            if (num == Constant.functionsNumber[i]) {
                                                functionNames.add(Constant.functions[i]);
                                            }
                                        }
                                    }
                                }
                            }
                            mainAdapter.notifyDataSetChanged();
                            DialogUtil.dismissProgress();

                            // For OuType 1 or 4 this may append the "疫病排查" tile once the plugin
                            // login answers.
                            loginNoPwdForYqpc();//疫病排查插件登录接口

                        } else {
                            // These three values are read before clearAll and written back after
                            // it, so the login screen keeps the time, the chosen server address
                            // and the phone number.
                            String time = PreferenceUtil.getString2("时间", MainActivity.this);
                            String phone = PreferenceUtil.getString2("手机号码", MainActivity.this);
                            String baseUrl = PreferenceUtil.getString2("BASE_URL", YZApplication.getContext());

                            PreferenceUtil.clearAll(MainActivity.this);

                            PreferenceUtil.putString("时间", time, MainActivity.this);
                            JPushInterface.stopPush(MainActivity.this);
                            PreferenceUtil.putString("BASE_URL", baseUrl, MainActivity.this);
                            PreferenceUtil.putString("手机号码", phone, MainActivity.this);

                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            // Closes every registered temporary activity, this one included,
                            // leaving the login screen on top.
                            YZApplication.finishTempActivities();

                            DialogUtil.dismissProgress();
                            Toast.makeText(MainActivity.this, resultLogin.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultLogin> call, Throwable t) {
                        Log.i("TAG", t.toString());
                        DialogUtil.dismissProgress();
                        Toast.makeText(MainActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                    }
                });
            }

        } else {
            Toast.makeText(this, "用户名密码不能为空", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * @return 设备ID，没有读取手机状态权限时返回随机UUID
     */
    private String getDeviceId2() {
        // TelephonyManager.getDeviceId is read only with READ_PHONE_STATE granted. Without it a
        // new UUID is returned on each call; if the read throws, null is returned.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return UUID.randomUUID().toString();
            }
            deviceId = tm.getDeviceId();
        } catch (Exception e) {

        }
        return deviceId;
    }


    @SuppressLint("StaticFieldLeak")
    public void loadAreaMappings() {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... voids) {
                // Runs on a background thread. Each map is built only when nothing usable is
                // stored yet, so later launches skip the asset parsing.
                Map<String, String> erbiaochang = new HashMap<>();
                Map<String, String> quhua = new HashMap<>();
                if (PreferenceUtil.getMap(MainActivity.this, "erbiaochang") == null
                        || PreferenceUtil.getMap(MainActivity.this, "erbiaochang").size() == 0) {
                    // The asset text loses its first character and is split on "|"; each record
                    // "a,b" is stored as b → a. For "#x,1|y,2" the map is {"1":"x","2":"y"}. A
                    // repeated key keeps the last name, and a record without a comma throws.
                    List<String> list = Arrays.asList(FileUtils.readAssetText(MainActivity.this, "erbiaochang").substring(1).split("\\|"));
                    for (int i = 0; i < list.size(); i++) {
                        String[] str = list.get(i).split(",");
                        erbiaochang.put(str[1], str[0]);
                    }

                    PreferenceUtil.putMap(MainActivity.this, "erbiaochang", erbiaochang);
                }

                if (PreferenceUtil.getMap(MainActivity.this, "quhua") == null
                        || PreferenceUtil.getMap(MainActivity.this, "quhua").size() == 0) {
                    List<String> list = Arrays.asList(FileUtils.readAssetText(MainActivity.this, "quhua").substring(1).split("\\|"));
                    for (int i = 0; i < list.size(); i++) {
                        String[] str = list.get(i).split(",");
                        quhua.put(str[1], str[0]);
                    }
                    PreferenceUtil.putMap(MainActivity.this, "quhua", quhua);
                }

                return null;
            }
        }.execute("");
    }

    public void loadSjCarList() {
        // A new list for each request. selectedCarId is not reset here; it changes only on a match
        // below or in onItemSelected.
        carList = new ArrayList<>();

        // ouId and time keep their previous values when nothing is stored.
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("OuId", context))) {
            ouId = Integer.parseInt(PreferenceUtil.getString2("OuId", context));
        }

        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", MainActivity.this))) {
            time = PreferenceUtil.getString2("时间", MainActivity.this);
        }

        DialogUtil.showLoading(this);
        CallManager.getAPI().GetSJCar(ouId, time).enqueue(new Callback<ResultGetSJCar>() {
            @Override
            public void onResponse(Call<ResultGetSJCar> call, Response<ResultGetSJCar> response) {
                // The list is cleared before it is filled, so a reply arriving after an earlier
                // one replaces its data.
                carList.clear();
                DialogUtil.dismissProgress();
                ResultGetSJCar resultGetSJCar = response.body();
                if (resultGetSJCar != null) {
                    if (!resultGetSJCar.isIsError()) {
                        if (carList != null && resultGetSJCar.getData().size() > 0) {
                            carList.addAll(resultGetSJCar.getData());
                            Log.e("mList.size", ":" + carList.size());

                            //为改变车辆时使用
                            if (PreferenceUtil.getString2("vehicleID", context) != null && PreferenceUtil.getString2("vehicleID", context).length() > 0) {
                                //选中上次使用的车辆
                                for (int i = 0; i < carList.size(); i++) {
                                    // Ids are compared as strings with the stored vehicleID. The
                                    // first match is checked and preselected, so the confirm
                                    // button can be pressed without tapping.
                                    if (String.valueOf(carList.get(i).getID()).equals(PreferenceUtil.getString2("vehicleID", context))) {
                                        carList.get(i).setCheck(true);
                                        selectedCarId = carList.get(i).getID();
                                        break;
                                    }
                                }
                            }

                            // The dialog appears only when at least one vehicle came back.
                            showCarChoiceDialog();
                        } else {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(context, "暂无可用车辆");
                        }
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(context, resultGetSJCar.getMessage());
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(context, "找不到与请求 匹配的 HTTP 资源");
                }
            }

            @Override
            public void onFailure(Call<ResultGetSJCar> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(context, "网络请求失败，稍后再试");
            }
        });
    }

    private void showCarChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_sjc, null);
        final Button btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
        final RecyclerView rv_carlist = (RecyclerView) view.findViewById(R.id.rv_carlist);
        final Dialog dialog = builder.create();
        // The dialog is shown before its window content is replaced with the inflated layout;
        // AlertDialog builds its own view on show.
        dialog.show();
        dialog.getWindow().setContentView(view);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every press, even when no vehicle is chosen.
                PreferenceUtil.putBoolean(context, "isrefresh", true);
                if (selectedCarId < 1) {
                    DialogUtil.showBottomTip(context, "请选择车辆");
                } else {
                    // Stored so that the next loadSjCarList preselects this vehicle.
                    PreferenceUtil.putString("vehicleID", selectedCarId + "", context);
                    dialog.dismiss();
                    // Controllers containing "38" opens ShouJiCarFeiActivity; otherwise
                    // ShouJiCarActivity. Both receive the vehicle id as an int.
                    if (PreferenceUtil.getString2("Controllers", MainActivity.this).contains("38")) {
                        Intent intent = new Intent(context, ShouJiCarFeiActivity.class);
                        intent.putExtra("vehicleID", selectedCarId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ShouJiCarActivity.class);
                        intent.putExtra("vehicleID", selectedCarId);
                        startActivity(intent);
                    }
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        //纵向排列
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_carlist.setLayoutManager(gridLayoutManager);
        rv_carlist.setItemAnimator(new DefaultItemAnimator());
        // Uses the same carList object, so the adapter positions match onItemSelected.
        carAdapter = new SJCarRvAdapter(carList, context);
        carAdapter.setListener(this);
        rv_carlist.setAdapter(carAdapter);
        carAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemSelected(int position) {
        // An unchecked item becomes the selection, and its responsible area is stored as
        // "collcar". Tapping the item already checked clears the choice to 0, which the confirm
        // button rejects.
        if (!carList.get(position).isCheck()) {
            selectedCarId = carList.get(position).getID();
            PreferenceUtil.putString("collcar", carList.get(position).getResponsibleArea(), context);
        } else {
            selectedCarId = 0;
        }
    }


    public static void finishMainActivity() {
        // Does nothing when no instance was created or the last one has been collected.
        if (currentActivity != null && currentActivity.get() != null) {
            currentActivity.get().finish();
        }
    }


    /**
     * 检查通知权限，未开启时提示去设置
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Shows the prompt only when notifications are off for the whole app.
        boolean have = manager.areNotificationsEnabled();
        if (!have) {
            String cancel = "关闭";
            String ok = "去设置";
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您还没有开启通知权限，点击去开启").setNegativeButton(cancel, MainActivity::ignoreDialogClick).setPositiveButton(ok, (di, which) -> {
                openNotificationSettingsOnClick(di, which);
            }).create().show();
        }
    }

    private static void ignoreDialogClick(DialogInterface di, int which) {
    }

    private void openNotificationSettingsOnClick(DialogInterface di, int which) {
        openNotificationSettings();
    }

    /**
     * The package and uid are put under several extra names, so that different
     * notification-settings screens find them. If starting that screen throws, the general
     * app-details screen for this package opens instead.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    private void initTimeReceiver() {
        timeReceiver = new TimeBroadcastReceiver();
        // 实例化过滤器并设置要过滤的广播
        timeFilter = new IntentFilter();
        timeFilter.addAction("com.drarivia.yz365.receiver.TimeBroadcastReceiver");
        // Registered with a plain IntentFilter, so the matching onDestroy must unregister it
        // exactly once.
        registerReceiver(timeReceiver, timeFilter);

        timer = new Timer();
        // TimerTask runs on the Timer's own thread. Sending message 0 moves the broadcast to the
        // main thread through updateHandler.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    //广播
                    updateHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first tick runs immediately, then one every 60 000 ms.
        timer.schedule(task, 0, 60 * 1000);
        try {
            // Sleeps the calling thread, here the main thread inside onCreate, for 1.5 s before
            // returning.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查当前用户是否有未上传完的查勘单
     */
    private void checkUnuploadedSurveys() {
        List<SurveyInfo> mList = new ArrayList<>();
        List<SurveyInfo> mList1 = DBManager.getInstance(this).queryList();
        for (int i = 0; i < mList1.size(); i++) {
            // A row counts when its user id is null or equals the stored ID and its type is 2. A
            // type-2 row owned by another user is left out.
            if (!((mList1.get(i).getUserId() != null) && (!mList1.get(i).getUserId().equals(PreferenceUtil.getString2("ID", this))))) {//用户ID为空的数据也算在内
                if (mList1.get(i).getType() != null && mList1.get(i).getType() == 2) {
                    mList.add(mList1.get(i));
                }
            }
        }

        if (mList.size() > 0) {
            // Only a reminder: the dialog's button opens SurveyRecordActivity and the launch goes
            // on.
            DialogUtil.showConfirmDialog(this, "您有未上传完的单子，请先上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MainActivity.this, SurveyRecordActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 1.从缓存中拿出登录保存到本地的json实体
     * 2.没有缓存时重新登录
     * 3.有缓存时添加“疫病排查”功能菜单
     */
    private void checkCachedLogin() {
        // A missing extra becomes "", so only the exact "0x001" skips the check below.
        if (getIntent().getStringExtra("firstLogin") != null) {
            firstLoginFlag = getIntent().getStringExtra("firstLogin");
        } else {
            firstLoginFlag = "";
        }
        if (!firstLoginFlag.equals("0x001")) {
            // The plugin login result cached as JSON is restored. If parsing yields null, a full
            // re-login runs instead, which may fetch it again through loginNoPwdForYqpc.
            userLoginResult = new Gson().fromJson(PreferenceUtil.getString2("UserLoginNoPwdResult", MainActivity.this), UserLoginNoPwdResult.class);
            if (userLoginResult == null) {
                checkLogin();
            } else {
                // A cached result alone is enough to show the tile; its status is not checked
                // here.
                functionNames.add("疫病排查");
                mainAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示默认密码警告
     */
    private void showDefaultPasswordWarning() {
        // The flag comes from the last successful login; the dialog has to be answered with one of
        // its buttons.
        if (PreferenceUtil.getBoolean2(MainActivity.this, "isDefaultPassword", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("提示");
            builder.setMessage("您的密码较简单，具有存在安全隐患，请及时修改密码");
            builder.setCancelable(false);
            builder.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MainActivity.this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //点击取消的时候，应该什么也不做
                }
            });
            builder.show();
        }
    }

    //判断如果是真，则beta更新
    private Boolean isBetaUser;

    /**
     * An error flag leaves isBetaUser unchanged, null on first launch. An empty body or a failure
     * only shows a tip.
     */
    private void loadBetaUserStatus() {
        CallManager.getAPI().GetIsBetaUser(PreferenceUtil.getString2("手机号码", MainActivity.this)).enqueue(new Callback<IsBetaUserBean>() {
            @Override
            public void onResponse(Call<IsBetaUserBean> call, Response<IsBetaUserBean> response) {
                if (response.body() != null) {
                    IsBetaUserBean resultBean = response.body();
                    if (!resultBean.isIsError()) {
                        // The server's beta flag is copied into isBetaUser as it is.
                        if (resultBean.getData().isIsBetaUser()) {
                            isBetaUser = true;
                        } else {
                            isBetaUser = false;
                        }
                    }
                } else {
                    DialogUtil.showBottomTip(MainActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<IsBetaUserBean> call, Throwable t) {
                DialogUtil.showBottomTip(MainActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Shared by checkCachedLogin, loginNoPwdForYqpc and the plugin tile. The tile is only ever
     * appended after this is set.
     */
    UserLoginNoPwdResult userLoginResult;

    private void loginNoPwdForYqpc() {
        // Only OuType "1" or "4" logs in to the plugin service, sending 4 for OuType "4" and 1
        // otherwise. Status 0 appends the "疫病排查" tile; the result is kept whatever the status.
        if (PreferenceUtil.getString2("OuType", this).equals("1") || PreferenceUtil.getString2("OuType", this).equals("4")) {
            CallManager.getAPIForYQPC().userLoginNoPwd(PreferenceUtil.getString2("手机号码", this), PreferenceUtil.getString2("OuType", this).equals("4") ? 4 : 1).enqueue(new Callback<UserLoginNoPwdResult>() {
                @Override
                public void onResponse(Call<UserLoginNoPwdResult> call, Response<UserLoginNoPwdResult> response) {
                    if (response.body() != null) {
                        userLoginResult = response.body();
                        Log.i("qwe", new Gson().toJson(userLoginResult));
                        if (userLoginResult.getStatus() == 0) {//请求成功
                            functionNames.add("疫病排查");
                            mainAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserLoginNoPwdResult> call, Throwable t) {

                }
            });
        }
    }

}
