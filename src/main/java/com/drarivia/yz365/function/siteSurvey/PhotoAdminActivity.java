/*
 * Manages the site photos of one bill: it loads saved paths for billCode and resourceType from the
 * local database into picPaths and shows them in a draggable three-column grid. New photos come
 * from an in-app camera, a burst camera, an album picker, a time-sorted album view or an external
 * AR capture app. Camera and AR photos get a text stamp (time, site, address, coordinates,
 * surveyor), are stored through DBUtils.savePicForDB and announced with an EventBus TextValue
 * post. Album photos pass an EXIF-date check when unCheckType is 0 and are stamped one at a time,
 * with processSelectedPhotos and photoStampHandler sharing albumIndex and validPhotoCount. Every
 * action is appended to operationLog. On a confirmed exit it is written to the bill's log file,
 * ahead of that file's previous content.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ResultCallback;
import com.drarivia.yz365.carema.AutoCameraActivity;
import com.drarivia.yz365.carema.SurfaceCameraActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.function.siteSurvey.adapter.AdminPhotoAdapter;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.ArCoreInstaller;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.ExifUtils;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.HarmonyOsChecker;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.PhotoWatermark;
import com.drarivia.yz365.utils.PopupListHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.album.PhotoViewActivity;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;
import com.drarivia.yz365.view.recyclerview.touch.OnItemMoveListener;
import com.drarivia.yz365.view.recyclerview.touch.OnItemStateChangedListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Gets the adapter's footer tap through onFooterClick and the ActionSheet choice through
 * onSheetItemClick. picPaths, the adapter and the database rows must stay in step. A photo's index
 * in picPaths is the position saved with its PicBean, and the database lookup key is billCode
 * followed by the path.
 */
public class PhotoAdminActivity extends BaseActivity implements AdminPhotoAdapter.OnFooterClickListener, ActionSheet.ActionSheetListener {

    private TextView backTextView;
    private TextView titleTextView;
    private SwipeRecyclerView photoRecyclerView;
    private AdminPhotoAdapter photoAdapter;
    /**
     * The same list object is passed to AdminPhotoAdapter, so any add, remove or swap here must be
     * followed by a notify call to reach the grid. An entry holds the net file name when one
     * exists, otherwise the local base file name.
     */
    private List<String> picPaths = new ArrayList<>(); // 图片路径集合
    /**
     * Holds the last rows read by queryPicList. It is used only to rebuild picPaths, in
     * initListener and after the burst camera returns.
     */
    private List<PicBean> picBeanList;
    /**
     * All of these are read once from intent extras in initListener. address is also overwritten
     * later by a location fix and by album reverse geocoding, so a stamp uses whichever value was
     * written last.
     */
    private String siteName, address, surveyDate, billCode, billId, insurType;
    private boolean isInsurance, checkMode;
    /**
     * Set when the camera returns picUrl. It is kept so the watermark error callback can fall back
     * to the unstamped original and so the database row records the original path.
     */
    private File capturedFile;
    /**
     * latitude and longitude stay empty until the first successful location fix. A photo stamped
     * before that fix shows empty coordinate lines.
     */
    String latitude="";
    String longitude="";
    public AMapLocationClient locationClient=null;
    public AMapLocationClientOption locationOption=null;
    /**
     * Grows for the whole life of the screen. It is written to disk only in the exit confirmation
     * handlers, so leaving by any other route keeps it in memory only.
     */
    private String operationLog="";
    /**
     * Starts as the "location" extra and is passed to the adapter and the burst camera. Album
     * photos with GPS EXIF replace it with "longitude,latitude" to six decimals.
     */
    private String location;
    private int resourceType;
    /**
     * unCheckType defaults to 1. With that default the album photos are added without the EXIF
     * date check, and the time-sorted album entry is offered. albumIndex and validPhotoCount are
     * reset before each album batch that runs through processSelectedPhotos.
     */
    private int  unCheckType,albumIndex=0,validPhotoCount=0;
    /**
     * onFooterClick sets this to 73 before any camera or album launch. onActivityResult matches
     * the literal 73, so the two values must change together.
     */
    private int captureRequestCode;
    /**
     * Filled asynchronously by ServerTimeSync after the camera opens. If it is still null or empty
     * when the photo comes back, a local time labelled "本机时间" is used instead.
     */
    String captureTime;
    /**
     * Four installer and progress-dialog pairs, built only when showArCore is true (constructor
     * arguments 0 to 3). Code that dereferences them runs only on showArCore paths.
     */
    private ArCoreInstaller googleArInstaller;
    private ProgressDialog googleArDownloadDialog;
    private ArCoreInstaller huaweiArInstaller;
    private ProgressDialog huaweiArDownloadDialog;
    private ArCoreInstaller googlePlayArInstaller;
    private ProgressDialog googlePlayArDownloadDialog;
    private ArCoreInstaller arEngineInstaller;
    private ProgressDialog arEngineDownloadDialog;
    private AlertDialog arDownloadTipDialog;
    private PopupWindow photoChoosePopup;
    private boolean showArCore;
    /**
     * Shared between processSelectedPhotos callbacks and photoStampHandler, which index it with
     * albumIndex. It must not be replaced while a batch is still being stamped.
     */
    ArrayList<String> selectedAlbumPaths = new ArrayList<String>();
    /**
     * The EXIF time of the album photo being processed, reformatted to yyyy/MM/dd HH:mm:ss. It is
     * empty when the photo has no EXIF time or the value cannot be parsed.
     */
    private String exifDate;
    //下载完成、待安装的安装包路径
    private String pendingGoogleArApk = "";
    private String pendingHuaweiArApk = "";
    private String pendingGooglePlayArApk = "";
    private String pendingArEngineApk = "";

    /**
     * The checks run in a fixed order: googleArInstaller, huaweiArInstaller,
     * googlePlayArInstaller, arEngineInstaller. The early returns start at most one install per
     * focus gain, and the next focus gain moves on to the next pending path. A path whose package
     * is already installed is skipped but not cleared. The showArCore guard ensures the installers
     * are non-null.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 界面重新获得焦点时，依次安装已下载但未安装的 APK，每次只装一个
        if (hasFocus && showArCore) {
            if (!TextUtils.isEmpty(pendingGoogleArApk)
                && !googleArInstaller.isPackageInstalled(this, "com.sl.tj.googlearcore")) {
                googleArInstaller.installApk(this, pendingGoogleArApk);
                pendingGoogleArApk = "";
                return;
            }

            if (!TextUtils.isEmpty(pendingHuaweiArApk)
                && !huaweiArInstaller.isPackageInstalled(this, "com.sl.tj.huaweiarcore")) {
                huaweiArInstaller.installApk(this, pendingHuaweiArApk);
                pendingHuaweiArApk = "";
                return;
            }

            if (!TextUtils.isEmpty(pendingGooglePlayArApk)
                && !googlePlayArInstaller.isPackageInstalled(this, "com.google.ar.core")) {
                googlePlayArInstaller.installApk(this, pendingGooglePlayArApk);
                pendingGooglePlayArApk = "";
                return;
            }

            if (!TextUtils.isEmpty(pendingArEngineApk)
                && !arEngineInstaller.isPackageInstalled(this, "com.huawei.arengine.service")) {
                arEngineInstaller.installApk(this, pendingArEngineApk);
                // The last check needs no return because nothing follows it.
                pendingArEngineApk = "";
            }
        }
    }

    /**
     * Location tracking starts here, before initListener reads the intent extras. A fix that
     * arrives early can therefore be overwritten by the "address" extra, and a later fix
     * overwrites that extra in turn. The listener must be set before initLocation calls
     * startLocation.
     */
    @Override
    public void initView() {
        backTextView = (TextView) findView(R.id.get_back_tv);
        titleTextView = (TextView) findView(R.id.suchdeaths_tv);
        locationClient=new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
        photoRecyclerView = (SwipeRecyclerView) findView(R.id.recyclerView_photo_admin);
        // Defaults to true when the extra is missing. It is only handed to the adapter.
        checkMode = getIntent().getBooleanExtra("isCheck", true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        photoRecyclerView.setLayoutManager(manager);
        photoRecyclerView.addItemDecoration(new DividerItemDecoration(10));

        // Drag handling is split between two listeners. itemMoveListener reorders picPaths during
        // the drag, and itemStateListener saves positions once the item is dropped.
        photoRecyclerView.setLongPressDragEnabled(true); // 长按拖拽

        photoRecyclerView.setOnItemMoveListener(itemMoveListener);// 监听拖拽和侧滑删除，更新UI和数据源。
        photoRecyclerView.setOnItemStateChangedListener(itemStateListener); // 监听拖拽和侧滑的状态。

    }
    /**
     * Updates arrive every 3000 ms until locationListener gets errorCode 0 and stops the client.
     * latitude, longitude and address are therefore filled once per screen, and failed fixes keep
     * polling until onDestroy.
     */
    private void initLocation(){
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //持续定位，定位成功后再停止
        locationOption.setOnceLocation(false);
        //强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }
    /**
     * All setup runs inside one try. If any step throws, the exception is only logged, and
     * photoAdapter may stay null or unset on the RecyclerView. Intent extras are read before the
     * adapter is built because the adapter constructor receives them.
     */
    @Override
    public void initListener() {
        try {
            titleTextView.setText("现场图片");
            Intent intent = getIntent();
            isInsurance = intent.getBooleanExtra("isIns", false);
            location = intent.getStringExtra("location");
            siteName = intent.getStringExtra("name");
            address = intent.getStringExtra("address");
            surveyDate = intent.getStringExtra("SURVEYDATE");
            billCode = intent.getStringExtra("billCode");
            billId = intent.getStringExtra("billId");
            insurType = intent.getStringExtra("INSURTYPE");
            this.resourceType = getIntent().getIntExtra("type", 1);
            unCheckType = getIntent().getIntExtra("isUnCheck", 1);
            showArCore = intent.getBooleanExtra("showARCore", false);
            // The progress dialogs are built before the installers. Installer callbacks are
            // attached later, in onFooterClick, not here.
            if (showArCore) {
                initArDownloadDialogs();
                googleArInstaller = new ArCoreInstaller(0);
                huaweiArInstaller = new ArCoreInstaller(1);
                googlePlayArInstaller = new ArCoreInstaller(2);
                arEngineInstaller = new ArCoreInstaller(3);
            }

            // Saved photos are loaded only when queryOne(billCode) finds a row for the bill;
            // otherwise the grid starts empty. For each PicBean an uploaded photo contributes its
            // net name. One with an empty net name contributes its local base name, so the list
            // can mix URLs and device paths.
            if (DBManager.getInstance(this).queryOne(billCode) != null) {
                picBeanList = DBManager.getInstance(this).queryPicList(billCode, resourceType);
                if (picBeanList != null && picBeanList.size() > 0) {
                    for (PicBean picBean : picBeanList) {
                        picPaths.add(TextUtils.isEmpty(picBean.getNetFileName()) ? picBean.getBaseFileName() : picBean.getNetFileName());
                    }
                }
            }
            try {
                // The header records the photo count at open time. Exceptions, such as a failing
                // preference read, are swallowed so that logging cannot block the screen.
                operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片界面启动" +
                        "(操作人：" + PreferenceUtil.getString2("name", this) + ";   ID:" + PreferenceUtil.getString2("ID", this) + ")---" + "打开界面时，暨原有照片" + picPaths.size() + "张" + "---" + "\n";

            } catch (Exception e) {

            }
            photoAdapter = new AdminPhotoAdapter(this, picPaths, isInsurance, checkMode, location, siteName, address, insurType,billCode,resourceType);
            photoAdapter.setFooterListener(this);
            // After confirmation, the row is looked up by billCode + path, for example "B1" and
            // "/storage/a.jpg" give "B1/storage/a.jpg". Only a found row is logged as JSON and
            // deleted. The list entry is removed even when no row matches. The rows of the
            // remaining photos keep their old position values until the next drag ends.
            photoAdapter.setDeleteListener((view, position) -> {
                DialogUtil.showConfirmDialog(PhotoAdminActivity.this, "确定要删除这张图片吗？", (dialogInterface, i) -> {
                    PicBean picBean = DBManager.getInstance(PhotoAdminActivity.this).queryPicOne(billCode + picPaths.get(position));
                    if (picBean != null) {
                        operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片的删除---" + picPaths.get(position) + "\n\n";
                        operationLog = operationLog + new Gson().toJson(picBean) + "\n\n";
                        DBManager.getInstance(PhotoAdminActivity.this).deletePicOne(picBean);
                    }

                    picPaths.remove(position);
                    photoAdapter.notifyDataSetChanged();
                }, (dialogInterface, i) -> dialogInterface.dismiss());

            });

            photoRecyclerView.setAdapter(photoAdapter);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }

    }

    @Override
    public void initData() {
        setOnClick(backTextView);
    }

    /**
     * Back is never passed to super, so only the confirm dialog or the empty-list branch finishes
     * the activity. This logic is duplicated in processOnclick, and the two copies must change
     * together.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (picPaths != null && picPaths.size() > 0) {
                showLoading("照片校验中……");
                boolean isContainOld = true;
                String msg = "";
                // URLs, meaning paths starting with "http", are skipped. Local paths containing
                // "/storage" are opened with ImageUtils.isValidImage. The first failure stops the
                // scan and reports its 1-based index, for example a bad third photo gives "第3张…".
                // Other local paths are accepted without a check.
                for (int i = 0; i < picPaths.size(); i++) {
                    if (!picPaths.get(i).startsWith("http")) {
                        if (picPaths.get(i).contains("/storage") && !ImageUtils.isValidImage(picPaths.get(i))) {
                            isContainOld = false;
                            msg = "第" + (i + 1) + "张照片存在问题，请删除，重新拍摄！";
                            break;
                        }
                    }
                }
                // The scan runs synchronously on the calling thread, so the loading indicator is
                // shown and hidden within the same call.
                hideLoading();
                if (isContainOld) {
                    DialogUtil.showConfirmDialog(PhotoAdminActivity.this, "确定照片数量无误？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This session's log is put first, the existing file content is
                            // appended after it, and the combined text is written back under
                            // siteName + billCode + ".txt". finish runs only after the write call.
                            operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "(操作人：" + PreferenceUtil.getString2("name", PhotoAdminActivity.this) + ";   ID:" + PreferenceUtil.getString2("ID", PhotoAdminActivity.this) + ")---" + picPaths.size() + "张---现场图片界面的退出---" + "\n\n";
                            operationLog = operationLog + FileUtils.readLogFile(siteName + billCode + ".txt");
                            FileUtils.writeLogFile(operationLog, siteName + billCode + ".txt");
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                } else {
                    DialogUtil.showWarningDialog(this, msg);
                }
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles the on-screen back view with the same validation and confirmation as the hardware
     * back key in onKeyDown.
     */
    @Override
    public void processOnclick(View v) {

        if (v.getId() == R.id.get_back_tv) {
            if (picPaths != null && picPaths.size() > 0) {
                showLoading("照片校验中……");
                boolean isContainOld = true;
                String msg = "";
                for (int i = 0; i < picPaths.size(); i++) {
                    if (!picPaths.get(i).startsWith("http")) {
                        if (picPaths.get(i).contains("/storage") && !ImageUtils.isValidImage(picPaths.get(i))) {
                            isContainOld = false;
                            msg = "第" + (i + 1) + "张照片存在问题，请删除，重新拍摄！";
                            break;
                        }
                    }
                }
                hideLoading();
                if (isContainOld) {
                    DialogUtil.showConfirmDialog(PhotoAdminActivity.this, "确定照片数量无误？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "(操作人：" + PreferenceUtil.getString2("name", PhotoAdminActivity.this) + ";   ID:" + PreferenceUtil.getString2("ID", PhotoAdminActivity.this) + ")---" + picPaths.size() + "张---现场图片界面的退出---" + "\n\n";
                            operationLog = operationLog + FileUtils.readLogFile(siteName + billCode + ".txt");
                            FileUtils.writeLogFile(operationLog, siteName + billCode + ".txt");
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                } else {
                    DialogUtil.showWarningDialog(this, msg);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * capturedFile is cleared and the request code fixed before any launch. When showArCore is
     * set, each installer callback is attached first, and only then is the AR popup shown.
     * Otherwise an ActionSheet offers two, three or four items, depending on unCheckType and
     * whether surveyDate is set.
     */
    @Override
    public void onFooterClick() {

        capturedFile = null;
        captureRequestCode = 73;

        if (showArCore) {
            if (googleArInstaller != null) {
                // Each onSuccess records the downloaded APK path and closes its own progress
                // dialog and the shared tip dialog. Installation is left to onWindowFocusChanged.
                // onFailure closes the same dialogs and shows a toast naming the APK.
                googleArInstaller.setCallback(new ResultCallback() {
                    @Override
                    public void onSuccess(String apkPath) {
                        pendingGoogleArApk = apkPath;
                        dismissIfShowing(googleArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissIfShowing(googleArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                        ToastUtils.showToast(PhotoAdminActivity.this, "GoogleARCoreService.apk" + msg);
                    }
                });
            }

            if (huaweiArInstaller != null) {
                huaweiArInstaller.setCallback(new ResultCallback() {
                    @Override
                    public void onSuccess(String apkPath) {
                        pendingHuaweiArApk = apkPath;
                        dismissIfShowing(huaweiArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissIfShowing(huaweiArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                        ToastUtils.showToast(PhotoAdminActivity.this, "HuaWeiARCoreService.apk" + msg);
                    }
                });
            }

            if (googlePlayArInstaller != null) {
                googlePlayArInstaller.setCallback(new ResultCallback() {
                    @Override
                    public void onSuccess(String apkPath) {
                        pendingGooglePlayArApk = apkPath;
                        dismissIfShowing(googlePlayArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissIfShowing(googlePlayArDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                        ToastUtils.showToast(PhotoAdminActivity.this, "GooglePlayServicesforAR_1_38_0.apk" + msg);
                    }
                });
            }

            if (arEngineInstaller != null) {
                arEngineInstaller.setCallback(new ResultCallback() {
                    @Override
                    public void onSuccess(String apkPath) {
                        pendingArEngineApk = apkPath;
                        dismissIfShowing(arEngineDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissIfShowing(arEngineDownloadDialog);
                        if (arDownloadTipDialog != null && arDownloadTipDialog.isShowing()) {
                            arDownloadTipDialog.dismiss();
                        }
                        ToastUtils.showToast(PhotoAdminActivity.this, "arengineserver_4_0_3.apk" + msg);
                    }
                });
            }
            showArChoosePopup();
        } else {
            // The sheet item order matches the indexes in onSheetItemClick: 0 camera, 1 burst, 2
            // album, 3 time-sorted album. With unCheckType 0 and no surveyDate, only 0 and 1 can
            // be chosen. The album is offered only when a survey date exists for the EXIF check.
            if (unCheckType == 0) {
                if (TextUtils.isEmpty(surveyDate)) {
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "连续拍照")
                            .setCancelableOnTouchOutside(true).setListener(this).show();
                } else {
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "连续拍照", "相册")
                            .setCancelableOnTouchOutside(true).setListener(this).show();
                }
            } else {
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "连续拍照", "相册", "相册（按时间排序）")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
            }
        }
    }

    @Override
    public void onSheetCancel(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    /**
     * Case 0 clears captureTime and asks for server time, then opens the camera at once without
     * waiting. When the time arrives later than the photo, the result handler falls back to the
     * local time.
     */
    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int which) {
        switch (which) {
            case 0:
                operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<拍照>拍照==========>" + "\n";
                captureTime=null;
                ServerTimeSync.requestServerTime(this, new TimeCallback() {
                    @Override
                    public void onTime(String serverTime) {
                        captureTime=serverTime;
                    }
                });
                startCameraCapture();
                break;
            case 1:
                operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<连续拍照>==========>" + "\n";
                // The burst camera's result (request 60, result 61) makes onActivityResult reload
                // the whole list from the database; it reads no returned paths.
                Intent intent6 = new Intent(this, AutoCameraActivity.class);
                intent6.putExtra("billCode", billCode);
                intent6.putExtra("location", location);
                intent6.putExtra("resourceType", resourceType);
                intent6.putExtra("address", address);
                intent6.putExtra("insurtype", insurType);
                intent6.putExtra("name", siteName);
                intent6.putExtra("isIns", isInsurance);
                startActivityForResult(intent6, 60);
                break;
            case 2:
                operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<相册>==========>" + "\n";
                // The picker reuses request code 73. onActivityResult tells it apart from the
                // camera because it returns no "picUrl" extra, only "select_result". It allows at
                // most 10 images per batch.
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 10); // 图片的最大选择数量
                intent.putExtra("is_single", false); // 是否是单选模式。
                startActivityForResult(intent, captureRequestCode);
                break;
            case 3:
                operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<相册（按时间排序）>==========>" + "\n";
                PhotoViewActivity.start3(PhotoAdminActivity.this, 0);
                break;
        }
        actionSheet.dismiss();
    }

    /**
     * The popup is shown at the bottom of the window and slides up from one parent height below
     * over 200 ms. The window is dimmed to 0.5 alpha while it is open, and onDismiss restores full
     * alpha whichever way the popup closes.
     */
    private void showArChoosePopup() {
        View popView = View.inflate(PhotoAdminActivity.this, R.layout.popup_ar_orc_choose, null);
            photoChoosePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoChoosePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            photoChoosePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            photoChoosePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            PopupListHelper.setWindowAlpha(PhotoAdminActivity.this,0.5f);
            photoChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupListHelper.setWindowAlpha(PhotoAdminActivity.this,1f);
                }
            });
            // This second background call replaces the white ColorDrawable set above.
            photoChoosePopup.setBackgroundDrawable(new BitmapDrawable());
            photoChoosePopup.setFocusable(true);
            photoChoosePopup.setOutsideTouchable(true);
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f
            );
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            photoChoosePopup.showAtLocation(photoRecyclerView,  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
            popView.startAnimation(animation);

            TextView tvCamear = (TextView) popView.findViewById(R.id.tv_camear);
            TextView tvCamear1 = (TextView) popView.findViewById(R.id.tv_camear_more);
            TextView tvArshow = (TextView) popView.findViewById(R.id.tv_arshow);
            LinearLayout lila1 = (LinearLayout) popView.findViewById(R.id.lila1);
            TextView tvChange = (TextView) popView.findViewById(R.id.tv_change);
            LinearLayout lila2 = (LinearLayout) popView.findViewById(R.id.lila2);
            TextView tvAlbum = (TextView) popView.findViewById(R.id.tv_album);
            LinearLayout lila3 = (LinearLayout) popView.findViewById(R.id.lila3);
            TextView tvAlbum1 = (TextView) popView.findViewById(R.id.tv_album_more);
            TextView tvClose = (TextView) popView.findViewById(R.id.tv_close);
            // lila1 is shown only when a value is stored under "tagARChoose". The stored value is
            // set to "hua" or "google" by the chooser dialog and cleared by several launch paths.
            lila1.setVisibility(TextUtils.isEmpty(PreferenceUtil.getString2("tagARChoose", PhotoAdminActivity.this)) ? View.GONE : View.VISIBLE);
            lila2.setVisibility(View.GONE);
            lila2.setVisibility(View.GONE);
            // lila2 (the album row) is shown only for unCheckType 0 with a survey date. lila3 (the
            // time-sorted album row) is shown whenever unCheckType is not 0, matching the items
            // offered by the ActionSheet.
            if (unCheckType == 0) {
                if (!TextUtils.isEmpty(surveyDate)) {
                    lila2.setVisibility(View.VISIBLE);
                }
            }
            else {
                lila3.setVisibility(View.VISIBLE);
            }

            // Works the same as ActionSheet item 0: it resets captureTime, requests server time
            // and opens the camera.
            tvCamear.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<拍照>拍照==========>" + "\n";
                   captureTime=null;
                   ServerTimeSync.requestServerTime(PhotoAdminActivity.this, new TimeCallback() {
                       @Override
                       public void onTime(String serverTime) {
                           captureTime=serverTime;
                       }
                   });
                   startCameraCapture();
                   photoChoosePopup.dismiss();
               }
            });
            tvCamear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<连续拍照>==========>" + "\n";
                    Intent intent = new Intent(PhotoAdminActivity.this, AutoCameraActivity.class);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("location", location);
                    intent.putExtra("resourceType", resourceType);
                    intent.putExtra("address", address);
                    intent.putExtra("insurtype", insurType);
                    intent.putExtra("name", siteName);
                    intent.putExtra("isIns", isInsurance);
                    startActivityForResult(intent, 60);
                    photoChoosePopup.dismiss();
                }
            });

           // Picks an AR app pair. HarmonyOS uses the huaweiArInstaller and arEngineInstaller
           // pair. Android Q and later follows the stored "hua" or "google" choice, or opens the
           // chooser when none is stored. Older Android uses the googleArInstaller and
           // googlePlayArInstaller pair. When both packages are present, the app opens through its
           // custom URI with request 3333 and its pending APK paths are cleared. Otherwise each
           // missing package is downloaded with its progress dialog, and the tip dialog is shown.
           tvArshow.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (HarmonyOsChecker.isHarmonyOs()) {
                         boolean huaweiInstalled = huaweiArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.huaweiarcore");
                         boolean arEngineInstalled = arEngineInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.huawei.arengine.service");
                         if (huaweiInstalled && arEngineInstalled) {
                             // On HarmonyOS the stored choice is set to "" rather than "hua", so
                             // lila1 stays hidden on the next popup.
                             PreferenceUtil.putString("tagARChoose", "", PhotoAdminActivity.this);
                             operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{华为}>拍照==========>" + "\n";
                             startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                     Uri.parse("com.sl.tj.huaweiarcore://without_icon")), 3333);
                             pendingHuaweiArApk = "";
                             pendingArEngineApk = "";
                         } else {
                             if (!huaweiInstalled) {
                                 huaweiArInstaller.startDownload(PhotoAdminActivity.this);
                                 huaweiArInstaller.registerReceivers(PhotoAdminActivity.this);
                                 if (huaweiArDownloadDialog != null && !huaweiArDownloadDialog.isShowing()) huaweiArDownloadDialog.show();
                             } else dismissIfShowing(huaweiArDownloadDialog);
                             if (!arEngineInstalled) {
                                 arEngineInstaller.startDownload(PhotoAdminActivity.this);
                                 arEngineInstaller.registerReceivers(PhotoAdminActivity.this);
                                 if (arEngineDownloadDialog != null && !arEngineDownloadDialog.isShowing()) arEngineDownloadDialog.show();
                             } else dismissIfShowing(arEngineDownloadDialog);
                             if (arDownloadTipDialog != null && !arDownloadTipDialog.isShowing()) arDownloadTipDialog.show();
                         }
                     } else {
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及其以上
                             if (PreferenceUtil.getString2("tagARChoose", PhotoAdminActivity.this).equals("hua")) {
                                 boolean huaweiInstalled = huaweiArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.huaweiarcore");
                                 boolean arEngineInstalled = arEngineInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.huawei.arengine.service");
                                 if (huaweiInstalled && arEngineInstalled) {
                                     PreferenceUtil.putString("tagARChoose", "hua", PhotoAdminActivity.this);
                                     operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{华为}>拍照==========>" + "\n";
                                     startActivityForResult(new Intent(Intent.ACTION_VIEW,Uri.parse("com.sl.tj.huaweiarcore://without_icon")), 3333);
                                     pendingHuaweiArApk = "";
                                     pendingArEngineApk = "";
                                 } else {
                                     if (!huaweiInstalled) {
                                         huaweiArInstaller.startDownload(PhotoAdminActivity.this);
                                         huaweiArInstaller.registerReceivers(PhotoAdminActivity.this);
                                         if (huaweiArDownloadDialog != null && !huaweiArDownloadDialog.isShowing())
                                             huaweiArDownloadDialog.show();
                                     } else dismissIfShowing(huaweiArDownloadDialog);
                                     if (!arEngineInstalled) {
                                         arEngineInstaller.startDownload(PhotoAdminActivity.this);
                                         arEngineInstaller.registerReceivers(PhotoAdminActivity.this);
                                         if (arEngineDownloadDialog != null && !arEngineDownloadDialog.isShowing())
                                             arEngineDownloadDialog.show();
                                     } else dismissIfShowing(arEngineDownloadDialog);
                                     if (arDownloadTipDialog != null && !arDownloadTipDialog.isShowing())
                                         arDownloadTipDialog.show();
                                 }
                             } else if (PreferenceUtil.getString2("tagARChoose", PhotoAdminActivity.this).equals("google")) {
                                 boolean googleInstalled = googleArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.googlearcore");
                                 boolean googlePlayInstalled = googlePlayArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.google.ar.core");
                                 if (googleInstalled && googlePlayInstalled) {
                                     PreferenceUtil.putString("tagARChoose", "google", PhotoAdminActivity.this);
                                     operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{google}>拍照==========>" + "\n";
                                     startActivityForResult(new Intent(Intent.ACTION_VIEW,Uri.parse("com.sl.tj.googlearcore://without_icon")), 3333);
                                     pendingGoogleArApk = "";
                                     pendingGooglePlayArApk = "";
                                 } else {
                                     if (!googleInstalled) {
                                         googleArInstaller.startDownload(PhotoAdminActivity.this);
                                         googleArInstaller.registerReceivers(PhotoAdminActivity.this);
                                         if (googleArDownloadDialog != null && !googleArDownloadDialog.isShowing())
                                             googleArDownloadDialog.show();
                                     } else dismissIfShowing(googleArDownloadDialog);
                                     if (!googlePlayInstalled) {
                                         googlePlayArInstaller.startDownload(PhotoAdminActivity.this);
                                         googlePlayArInstaller.registerReceivers(PhotoAdminActivity.this);
                                         if (googlePlayArDownloadDialog != null && !googlePlayArDownloadDialog.isShowing())
                                             googlePlayArDownloadDialog.show();
                                     } else dismissIfShowing(googlePlayArDownloadDialog);
                                     if (arDownloadTipDialog != null && !arDownloadTipDialog.isShowing())
                                         arDownloadTipDialog.show();
                                 }
                             } else {
                                 // No choice stored under "tagARChoose" on Android Q or later:
                                 // checkArAndShowDialog either offers the chooser or downloads
                                 // whatever is missing.
                                 checkArAndShowDialog();
                             }
                         } else {//安卓9及其以下
                             boolean googleInstalled = googleArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.googlearcore");
                             boolean googlePlayInstalled = googlePlayArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.google.ar.core");
                             if (googleInstalled && googlePlayInstalled) {
                                 // Below Android Q the choice is also cleared, because only one
                                 // pair is ever used there.
                                 PreferenceUtil.putString("tagARChoose", "",PhotoAdminActivity.this);
                                 operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{google}>拍照==========>" + "\n";
                                 startActivityForResult(new Intent(Intent.ACTION_VIEW,Uri.parse("com.sl.tj.googlearcore://without_icon")), 3333);
                                 pendingGoogleArApk = "";
                                 pendingGooglePlayArApk = "";
                             } else {
                               if (!googleInstalled) {
                                    googleArInstaller.startDownload(PhotoAdminActivity.this);
                                    googleArInstaller.registerReceivers(PhotoAdminActivity.this);
                                   if (googleArDownloadDialog != null && !googleArDownloadDialog.isShowing())
                                   googleArDownloadDialog.show();
                               } else dismissIfShowing(googleArDownloadDialog);
                              if (!googlePlayInstalled) {
                                  googlePlayArInstaller.startDownload(PhotoAdminActivity.this);
                                  googlePlayArInstaller.registerReceivers(PhotoAdminActivity.this);
                                  if (googlePlayArDownloadDialog != null && !googlePlayArDownloadDialog.isShowing())
                                  googlePlayArDownloadDialog.show();
                              } else dismissIfShowing(googlePlayArDownloadDialog);
                                    if (arDownloadTipDialog != null && !arDownloadTipDialog.isShowing())
                                     arDownloadTipDialog.show();
                           }
                         }
                     }
                     // The popup closes after every branch, including the branches that only start
                     // downloads.
                     photoChoosePopup.dismiss();
                }
           });

            // tvChange sends the user back through the chooser, because checkArAndShowDialog first
            // clears the stored choice.
            tvChange.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  checkArAndShowDialog();
                  photoChoosePopup.dismiss();
               }
            });

            tvAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<相册>==========>" + "\n";
                    Intent intent = new Intent(PhotoAdminActivity.this, ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 10); // 图片的最大选择数量
                    intent.putExtra("is_single", false); // 是否是单选模式。
                    startActivityForResult(intent, captureRequestCode);
                    photoChoosePopup.dismiss();
                }
            });
            tvAlbum1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<相册（按时间排序）>==========>" + "\n";
                    PhotoViewActivity.start3(PhotoAdminActivity.this, 0);
                    photoChoosePopup.dismiss();
                }
            });
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoChoosePopup.dismiss();
                }
            });
    }

    /**
     * The stored choice is cleared first, so it is empty unless the chooser sets it again. The
     * chooser appears only when all four packages are installed. Otherwise every missing package
     * of both pairs is downloaded; for example, if only the arEngine package is missing, one
     * download starts and the other three progress dialogs are dismissed.
     */
    private void checkArAndShowDialog(){
        PreferenceUtil.putString("tagARChoose", "",PhotoAdminActivity.this);
        boolean hwInstalled = huaweiArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.huaweiarcore");
        boolean arEngInstalled = arEngineInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.huawei.arengine.service");
        boolean ggInstalled = googleArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.sl.tj.googlearcore");
        boolean ggPlayInstalled = googlePlayArInstaller.isPackageInstalled(PhotoAdminActivity.this, "com.google.ar.core");

        if (hwInstalled && arEngInstalled && ggInstalled && ggPlayInstalled) {
            // 四个包都已安装，直接弹出 Google / Huawei 选择框
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoAdminActivity.this);
            View arView = LayoutInflater.from(PhotoAdminActivity.this)
                    .inflate(R.layout.dialog_choose_ar_type, null);
            TextView tvGoogle = (TextView) arView.findViewById(R.id.tv_google);
            TextView tvHuawei = (TextView) arView.findViewById(R.id.tv_hua);
            builder.setView(arView);
            AlertDialog arTypeDialog = builder.create();
            tvGoogle.setOnClickListener(v -> startGoogleAr(arTypeDialog, v));
            tvHuawei.setOnClickListener(v -> startHuaweiAr(arTypeDialog, v));
            arTypeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The chooser cannot be closed by an outside tap. It closes only through one of its
            // two buttons, and each button stores its choice and launches an app.
            arTypeDialog.setCanceledOnTouchOutside(false);
            arTypeDialog.show();
        } else {
            // 至少一个没装，启动所有下载并显示对应的 ProgressDialog
            if (!hwInstalled) {
                huaweiArInstaller.startDownload(PhotoAdminActivity.this);
                huaweiArInstaller.registerReceivers(PhotoAdminActivity.this);
                if (huaweiArDownloadDialog != null && !huaweiArDownloadDialog.isShowing()) {
                    huaweiArDownloadDialog.show();
                }
            } else {
                dismissIfShowing(huaweiArDownloadDialog);
            }
            if (!arEngInstalled) {
                arEngineInstaller.startDownload(PhotoAdminActivity.this);
                arEngineInstaller.registerReceivers(PhotoAdminActivity.this);
                if (arEngineDownloadDialog != null && !arEngineDownloadDialog.isShowing()) {
                    arEngineDownloadDialog.show();
                }
            } else {
                dismissIfShowing(arEngineDownloadDialog);
            }
            if (!ggInstalled) {
                googleArInstaller.startDownload(PhotoAdminActivity.this);
                googleArInstaller.registerReceivers(PhotoAdminActivity.this);
                if (googleArDownloadDialog != null && !googleArDownloadDialog.isShowing()) {
                    googleArDownloadDialog.show();
                }
            } else {
                dismissIfShowing(googleArDownloadDialog);
            }
            if (!ggPlayInstalled) {
                googlePlayArInstaller.startDownload(PhotoAdminActivity.this);
                googlePlayArInstaller.registerReceivers(PhotoAdminActivity.this);
                if (googlePlayArDownloadDialog != null && !googlePlayArDownloadDialog.isShowing()) {
                    googlePlayArDownloadDialog.show();
                }
            } else {
                dismissIfShowing(googlePlayArDownloadDialog);
            }
            if (arDownloadTipDialog != null && !arDownloadTipDialog.isShowing()) {
                arDownloadTipDialog.show();
            }
        }
    }
    /**
     * Storing "google" makes later tvArshow taps on Android Q or later launch straight away,
     * without the chooser. This continues until tvChange or a launch path clears the choice.
     */
    private void startGoogleAr(AlertDialog arTypeDialog, View v) {
        PreferenceUtil.putString("tagARChoose", "google", PhotoAdminActivity.this);
        operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{google}>拍照==========>" + "\n";
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("com.sl.tj.googlearcore://without_icon")), 3333);
        pendingGoogleArApk = "";
        pendingGooglePlayArApk = "";
        arTypeDialog.dismiss();
    }
    /**
     * Counterpart of startGoogleAr for the "hua" pair; it clears that pair's pending APK paths.
     */
    private void startHuaweiAr(AlertDialog arTypeDialog, View v) {
        PreferenceUtil.putString("tagARChoose", "hua", PhotoAdminActivity.this);
        operationLog = operationLog + "\n\n" + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---现场图片点击<一拍知重{华为}>拍照==========>" + "\n";
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("com.sl.tj.huaweiarcore://without_icon")), 3333);
        pendingHuaweiArApk = "";
        pendingArEngineApk = "";
        arTypeDialog.dismiss();
    }

    /**
     * The camera opens only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise this call
     * only requests it with code 103, and the camera is not launched by this method.
     */
    private void startCameraCapture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent3 = new Intent(PhotoAdminActivity.this, SurfaceCameraActivity.class);
            startActivityForResult(intent3, captureRequestCode);
        }
    }

    /**
     * Results are routed by pairs of request and result codes: 73/RESULT_OK for the camera or
     * album picker, 88/89 for a replaced list, 60/61 for the burst camera, 1001/1001 for a
     * returned list, and 3333/RESULT_OK for an AR capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 73 && resultCode == RESULT_OK) {
            try {
                // A non-empty "picUrl" marks a camera result. A null data makes this line throw,
                // which the catch below turns into the bottom tip.
                if (!TextUtils.isEmpty(data.getStringExtra("picUrl")) && resultCode == RESULT_OK) {
                    capturedFile = new File(data.getStringExtra("picUrl"));
                    showLoading("照片生成中……");
                    // The media-scan broadcast is sent for the original file before stamping, so
                    // the unstamped photo also appears in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + capturedFile.getAbsolutePath())));//通知相册
                    operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照>的照片，原路径---" + capturedFile.getAbsolutePath() + "\n";
                    String stampTexts = "";
                    if (TextUtils.isEmpty(captureTime)) captureTime="本机时间："+new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                   // The stamp lines are, in order: source, capture time, site, the address
                   // wrapped every 9 characters, longitude, latitude and surveyor name. For
                   // example, an 11-character address becomes a 9-character line plus a
                   // 2-character line.
                   stampTexts="图片来源：拍照\n"+captureTime+"\n场户:"+siteName +"\n"+assignZhixingAddress(address) +"\n经度：" + longitude +"\n纬度：" + latitude+"\n查勘员:"+PreferenceUtil.getString2("name",this);
                    // Stamping is asynchronous. The photo is added to picPaths and the database
                    // only inside the callbacks, and the loading indicator is hidden there too.
                    PhotoWatermark.newBuilder(PhotoAdminActivity.this).load(capturedFile.getAbsolutePath()).setInsurance(isInsurance).setInsurType(insurType).setCallback(new PhotoWatermark.WatermarkCallback() {
                        @Override
                        public void onSuccess(File file) {
                            if (file != null){
                                picPaths.add(file.getAbsolutePath());
                                // The new photo's position is its index at the end of the list,
                                // size minus one. The row stores the stamped path and the original
                                // capturedFile path, with 0 as the last argument.
                                DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", file.getAbsolutePath(), "", "", picPaths.size() - 1, 0, 1, capturedFile.getAbsolutePath(),0);
                                EventBus.getDefault().post(new TextValue(null));
                                operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照>的照片，生成印图==========>" + file.getAbsolutePath() + "\n";
                            }
                            hideLoading();
                            photoAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {
                            operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照>的照片，生成印图错---原图片路径" + capturedFile.getAbsolutePath() + msg + "\n";
                            ToastUtils.showToast(PhotoAdminActivity.this,"打水印失败");
                            // When stamping fails the unstamped original is kept instead. It is
                            // saved with the same arguments except 1 as the last one, so the photo
                            // is not lost.
                            if(capturedFile!=null) {
                                picPaths.add(capturedFile.getAbsolutePath());
                                DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", capturedFile.getAbsolutePath(), "", "", picPaths.size() - 1, 0, 1, capturedFile.getAbsolutePath(),1);
                                EventBus.getDefault().post(new TextValue(null));
                            }
                            hideLoading();
                            photoAdapter.notifyDataSetChanged();
                        }
                    }).setStampText(stampTexts).launch();
                } else {
                    if (data != null) {
                       exifDate = "";
                       // With unCheckType 0 the batch goes through processSelectedPhotos, which
                       // checks dates and stamps one photo at a time. For any other unCheckType
                       // each selected path is added and saved as is, unstamped, with 1 as the
                       // last argument.
                       selectedAlbumPaths = data.getStringArrayListExtra("select_result");
                    if (selectedAlbumPaths != null) {
                      if (unCheckType == 0) {
                          albumIndex = 0;
                          validPhotoCount = 0;
                          processSelectedPhotos(selectedAlbumPaths);
                        }
                        else{
                          for (String item : selectedAlbumPaths) {
                               picPaths.add(item);
                          photoAdapter.notifyDataSetChanged();
                               DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", item, "", "", picPaths.size() - 1, 0, 1, item,1);
                               EventBus.getDefault().post(new TextValue(null));
                    }
                   }
                    } else {
                        // A picker result without a list is only logged as zero photos.
                        operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>生成图片---0张" + "\n" + "\n";
                    }
                }
                }
                // This refresh runs before any asynchronous stamping finishes. The callbacks
                // refresh the grid again when each photo is added.
                photoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.i("qwe", e.toString());
                DialogUtil.showBottomTip(PhotoAdminActivity.this, "该张图片有问题,请换一个!");
            }
        }
        else if (requestCode == 88 && resultCode == 89) {
            picPaths.clear();
            picPaths.addAll(data.getStringArrayListExtra("Images"));
            photoAdapter.notifyDataSetChanged();
        }
        else if (requestCode == 60 && resultCode == 61) {
            // The list is cleared before the database check. If queryOne finds no row, the grid
            // ends up empty.
            picPaths.clear();
            if (DBManager.getInstance(this).queryOne(billCode) != null) {
                DialogUtil.showLoading(this);
                picBeanList = DBManager.getInstance(this).queryPicList(billCode, resourceType);
                if (picBeanList != null && picBeanList.size() > 0) {
                    for (PicBean picBean : picBeanList) {
                        picPaths.add(TextUtils.isEmpty(picBean.getNetFileName()) ? picBean.getBaseFileName() : picBean.getNetFileName());
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                DialogUtil.dismissProgress();
            }

        }
        else if (requestCode == 1001 && resultCode == 1001) {
             // The paths from the "list" extra are added and saved the same way as an unchecked
             // album batch: unstamped, with 1 as the last argument.
             selectedAlbumPaths = data.getStringArrayListExtra("list");
            for (String item : selectedAlbumPaths) {
                picPaths.add(item);
                photoAdapter.notifyDataSetChanged();
                DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", item, "", "", picPaths.size() - 1, 0, 1, item,1);
                EventBus.getDefault().post(new TextValue(null));
            }
        }
        else if (requestCode == 3333 && resultCode == RESULT_OK) {
            String len = data.getStringExtra("len");
            String wei = data.getStringExtra("wei");
            String picStr = data.getStringExtra("picstr");//图片路径
            if (!TextUtils.isEmpty(picStr)) {
                showLoading("照片生成中……");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picStr)));//通知相册
                operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照{ARCore识别}>的照片，原路径---" + picStr + "\n";
                String stampTexts = "";
                // Same stamp as a camera photo, with the local time marked "本机时间", since no
                // server time is requested for an AR capture.
                captureTime="本机时间："+new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                stampTexts="图片来源：拍照\n"+captureTime+"\n场户:"+siteName +"\n"+assignZhixingAddress(address) +"\n经度：" + longitude +"\n纬度：" + latitude+"\n查勘员:"+PreferenceUtil.getString2("name",this);
                // Stamping works like the camera branch, but picStr is both the loaded file and
                // the original path stored in the row. On failure, picStr itself is saved with 1
                // as the last argument.
                PhotoWatermark.newBuilder(PhotoAdminActivity.this).load(picStr).setInsurance(isInsurance).setInsurType(insurType).setCallback(new PhotoWatermark.WatermarkCallback() {
                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            picPaths.add(file.getAbsolutePath());
                            DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", file.getAbsolutePath(), "", "", picPaths.size() - 1, 0, 1, picStr, 0);
                            EventBus.getDefault().post(new TextValue(null));
                            operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照{ARCore识别}>的照片，生成印图==========>" + file.getAbsolutePath() + "\n";
                        }
                        hideLoading();
                        photoAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(String msg) {
                        operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<拍照{ARCore识别}>的照片，生成印图错---原图片路径" + picStr + msg + "\n";
                        ToastUtils.showToast(PhotoAdminActivity.this, "打水印失败");
                        if (picStr != null) {
                            picPaths.add(picStr);
                            DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", picStr, "", "", picPaths.size() - 1, 0, 1, picStr,1);
                            EventBus.getDefault().post(new TextValue(null));
                        }
                        hideLoading();
                        photoAdapter.notifyDataSetChanged();
                    }
                }).setStampText(stampTexts).launch();
            }
            // This refresh also runs when picStr is empty, in which case nothing was added.
            photoAdapter.notifyDataSetChanged();
        }
    }
    /**
     * A newline is inserted before every character whose index is a non-zero multiple of 9. For
     * example, "ABCDEFGHIJK" becomes "ABCDEFGHI\nJK". A null or empty address gives "", which
     * leaves an empty line in the stamp.
     */
    private static String assignZhixingAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < address.length(); i++) {
                // 每9个字符换一行
                if (i % 9 == 0 && i != 0) {
                    sb.append("\n");
                    sb.append(address.charAt(i));
                } else {
                    sb.append(address.charAt(i));
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }
    /**
     * Handles one photo, imagePaths[albumIndex], per call, and the callbacks call it again for the
     * next index, so a batch runs strictly in order. Both times are reformatted to yyyy/MM/dd
     * HH:mm:ss, and only their first 11 characters (the date plus the following space) are
     * compared. A photo taken on the survey day at any hour passes.
     */
    private void processSelectedPhotos(ArrayList<String> imagePaths) {
        showLoading("照片生成中……");
        // surveyDate is expected as "yyyy-MM-ddTHH:mm:ss". Replacing the "T" with a space lets it
        // match the parse pattern.
        String surveyDay = formatDateString(surveyDate.replace("T", " "), "yyyy-MM-dd HH:mm:ss");//查勘时间
        exifDate = formatDateString(ExifUtils.getExifDateTime(imagePaths.get(albumIndex)), "yyyy:MM:dd HH:mm:ss");//图片时间
        operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" +  billCode + "---<相册>选择的图片---" + imagePaths.get(albumIndex) +  "\n";
        // A photo without an EXIF time, or with an unparseable one, gives an empty exifDate and is
        // rejected like a date mismatch.
        if (!TextUtils.isEmpty(exifDate) && exifDate.length() > 11 && surveyDay.substring(0, 11).equals(exifDate.substring(0, 11))) {
             double[] latLng = ExifUtils.getExifLatLng(imagePaths.get(albumIndex));
            try {
                // The geocoded route is taken only when both EXIF coordinates are positive.
                // Otherwise the photo is stamped at once with the current location and address.
                if (latLng != null && latLng.length > 1 && latLng[0] > 0 && latLng[1] > 0 ) {
                    // latLng[0] is used as latitude and latLng[1] as longitude, so the string is
                    // longitude first. For example, {30.5, 114.25} gives "114.250000,30.500000".
                    location = String.format("%.6f", latLng[1]) + "," + String.format("%.6f", latLng[0]);
                     LatLonPoint latLonPoint = new LatLonPoint(latLng[0], latLng[1]);
                      // Asks for the address within 500 metres of the point, using AMap
                      // coordinates. The answer arrives asynchronously in onRegeocodeSearched.
                      RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
                    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                          geocoderSearch.getFromLocationAsyn(query);//异步逆地理编码请求
                          geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                     RegeocodeAddress address1 = result != null ? result.getRegeocodeAddress() : null;
                                      // When an address is found, this overwrites the address
                                      // field, so later photos and later stamps use this geocoded
                                      // address unless a new location fix replaces it.
                                      if (address1 != null) address = address1.getFormatAddress();
                                      // The stamp itself runs in photoStampHandler, which reads
                                      // albumIndex, location and address from the fields when the
                                      // message is handled.
                                      photoStampHandler.sendEmptyMessage(0);
                                      // In this path a photo counts as valid once reverse
                                      // geocoding answers. In the non-GPS path it counts only after
                                      // stamping succeeds.
                                      validPhotoCount++;
                        }
                         @Override
                                  public void onGeocodeSearched(GeocodeResult result, int rCode) {
                               }
                     });
                }else{
                        // Non-GPS branch: the photo is stamped with the current location and
                        // address fields and counted as valid only in onSuccess.
                        WatermarkUtils.addWatermark(billCode,imagePaths.get(albumIndex),
                                "图片来源：相册\n" + exifDate, location, siteName, address, insurType, isInsurance, null, PreferenceUtil.getString2("name", PhotoAdminActivity.this),
                                        new CompressListener() {
                                            @Override
                                            public void onSuccess(File compressedFile) {
                                                if (compressedFile!=null) {
                                                    picPaths.add(compressedFile.getAbsolutePath());
                                                    // This call uses the shorter savePicForDB form
                                                    // ending in 3, with no original path passed. The
                                                    // same form is used in photoStampHandler.
                                                    DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", compressedFile.getAbsolutePath(), "", "", picPaths.size() - 1, 0,3);
                                                    EventBus.getDefault().post(new TextValue(null));
                                                    operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>选择的照片，生成的印图==========>" +compressedFile.getAbsolutePath() + "\n";
                                                }
                                                hideLoading();
                                                photoAdapter.notifyDataSetChanged();
                                                // After each photo the index advances, and the
                                                // method recurses until the batch ends. The final
                                                // tip reports the rejected photos; for example, 5
                                                // selected with 3 valid gives "有2张…".
                                                albumIndex++;
                                                validPhotoCount++;
                                                if (albumIndex < imagePaths.size()) processSelectedPhotos(imagePaths);
                                                else{
                                                    if (validPhotoCount < imagePaths.size()) {
                                                        DialogUtil.showBottomTip(PhotoAdminActivity.this, "有" + (imagePaths.size() - validPhotoCount) + "张图片不合规,请换一个!");
                                                    }
                                                }
                                            }
                                            // On error albumIndex is not advanced and nothing
                                            // recurses, so processing of the batch stops at this
                                            // photo.
                                            @Override
                                            public void onError(Throwable e) {
                                                hideLoading();
                                                DialogUtil.showBottomTip(PhotoAdminActivity.this, "该张图片有问题,请换一个!");
                                                operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>选择的照片，生成的印图出错==========>" +  imagePaths.get(albumIndex) + "错误信息" + e  + "\n";
                                            }
                                            @Override
                                            public void onStart() {

                                            }
                                        });
                    }
            }catch(Exception e){
                hideLoading();
                DialogUtil.showBottomTip(PhotoAdminActivity.this, "该张图片有问题,请换一个!");
            }
        } else {
            // A rejected photo is logged with both times and skipped without incrementing
            // validPhotoCount, so it counts toward the rejected number in the final tip.
            hideLoading();
            operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>选择的照片，时间不对不能添加==========>"  + surveyDay + "相册照片时间"  + exifDate + "\n";
            albumIndex++;
            if (albumIndex < imagePaths.size()) processSelectedPhotos(imagePaths);
            else {
                if (validPhotoCount < imagePaths.size()) {
                    DialogUtil.showBottomTip(PhotoAdminActivity.this, "有" + (imagePaths.size() - validPhotoCount) + "张图片不合规,请换一个!");
                }
            }
        }
    }
    /**
     * Returns "" for null, empty or unparseable input. Otherwise the parsed time is re-rendered as
     * yyyy/MM/dd HH:mm:ss. For example, the EXIF form "yyyy:MM:dd HH:mm:ss" only has its date
     * colons turned into slashes. A new SimpleDateFormat is built on each call.
     */
    private static String formatDateString(String dateString, String inputFormat) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        SimpleDateFormat inputFmt = new SimpleDateFormat(inputFormat);
        try {
            Date date = inputFmt.parse(dateString); // 解析成 Date
            long timestamp = date.getTime();        // 获取毫秒值

            // 转换为目标格式
            return formatTimestamp(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
    private static String formatTimestamp(long timestamp) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(timestamp);
        return outputFormat.format(date);
    }

    /**
     * actionState 0 is the end of a drag or swipe. At that point every photo's row is looked up by
     * billCode + path and its position is set to its current list index through insertPicOne.
     * Paths without a row, such as entries restored from the "Images" extra, are skipped.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == 2) {
                // 开始拖拽时振动提示
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            } else if (actionState == 1) {
                // 滑动删除。
            } else if (actionState == 0) {
                photoAdapter.notifyDataSetChanged(); // 拖拽结束，刷新列表
                // 按新顺序保存图片位置
                for (int i = 0; i < picPaths.size(); i++) {
                    PicBean picBean = DBManager.getInstance(PhotoAdminActivity.this).queryPicOne(billCode + picPaths.get(i));
                    if (picBean != null) {
                        picBean.setPosition(i);
                        DBManager.getInstance(PhotoAdminActivity.this).insertPicOne(picBean);
                    }
                }
            }
        }
    };
    /**
     * 拖动图片时在picPaths集合中交换位置，侧滑时移除图片，并刷新RecyclerView
     */
    OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        // The target can sit past the last photo, for example on the footer at index size, so it
        // is clamped to the last index. Example: moving from 1 to 4 in a 4-photo list clamps to 3,
        // and the swaps (1,2) and (2,3) carry the item to the end. Database positions are saved
        // later, when the drag ends.
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            if (toPosition >= picPaths.size()) {
                toPosition = picPaths.size() - 1;
            }
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) { // 往后移位
                    Collections.swap(picPaths, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) { // 往前移位
                    Collections.swap(picPaths, i, i - 1);
                }
            }
            photoAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(final RecyclerView.ViewHolder srcHolder) {
            // 从数据源移除该Item对应的数据，并刷新Adapter。
            int adapterPosition = srcHolder.getAdapterPosition();
            // A swipe removes the photo only from the list and the grid. Unlike the delete
            // listener, it neither asks for confirmation nor deletes the database row.
            picPaths.remove(adapterPosition);
            photoAdapter.notifyItemRemoved(adapterPosition);
        }
    };

    /**
     * Runs the stamp for the geocoded album photo on the thread the handler was created on, after
     * onRegeocodeSearched sends message 0. validPhotoCount was already incremented before the
     * message, so onSuccess only advances albumIndex and continues the batch.
     */
    @SuppressLint("HandlerLeak")
    private Handler photoStampHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WatermarkUtils.addWatermark(billCode,selectedAlbumPaths.get(albumIndex),
                    "图片来源：相册\n" + exifDate, location, siteName, address, insurType, isInsurance, null, PreferenceUtil.getString2("name", PhotoAdminActivity.this),
                    new CompressListener() {
                        @Override
                        public void onSuccess(File compressedFile) {
                            if(compressedFile!=null) {
                                picPaths.add(compressedFile.getAbsolutePath());
                                DBUtils.savePicForDB(PhotoAdminActivity.this, billCode, "0", resourceType, 1, "", compressedFile.getAbsolutePath(), "", "", picPaths.size() - 1, 0,3);
                                EventBus.getDefault().post(new TextValue(null));
                                operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>选择的照片，生成的印图==========>" + compressedFile.getAbsolutePath() + "\n";
                            }
                            hideLoading();
                            photoAdapter.notifyDataSetChanged();
                            albumIndex++;
                            if (albumIndex < selectedAlbumPaths.size()) processSelectedPhotos(selectedAlbumPaths);
                            else{
                                    if (validPhotoCount < selectedAlbumPaths.size()) {
                                        DialogUtil.showBottomTip(PhotoAdminActivity.this, "有" + (selectedAlbumPaths.size() - validPhotoCount) + "张图片不合规,请换一个!");
                                    }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            DialogUtil.showBottomTip(PhotoAdminActivity.this, "该张图片有问题,请换一个!");
                            // As in processSelectedPhotos, an error leaves albumIndex unchanged
                            // and stops the batch.
                            operationLog = operationLog + DateUtils2.getCurrentTime() + "---单据编号" + billCode + "---<相册>选择的照片，生成的印图出错==========>" + selectedAlbumPaths.get(albumIndex) + "错误信息" + e + "\n";
                        }
                        @Override
                        public void onStart() {

                        }
                    });
        }
    };

    /**
     * The first fix with errorCode 0 stores the coordinates to six decimals and the address, then
     * stops further updates; for example, 30.1234567 becomes "30.123457". A null location or a
     * failed fix only logs, and polling continues.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    latitude=String.format("%.6f",location.getLatitude());
                    longitude=String.format("%.6f",location.getLongitude());
                    // This overwrites the address taken from the intent, so later stamps use the
                    // located address.
                    address=location.getAddress();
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
     * Returns without building anything if the activity is finishing, which leaves all five dialog
     * fields null. The show calls elsewhere check for null before use. The four progress dialogs
     * get vertical offsets of -407, -135, 135 and 407, so when several downloads run at once they
     * stack in this order, from top to bottom: googlePlayAr, googleAr, huaweiAr, arEngine.
     */
    private void initArDownloadDialogs() {
        if (isFinishing()) return;
        // Google ARCore 下载框
        googleArDownloadDialog = new ProgressDialog(PhotoAdminActivity.this);
        googleArDownloadDialog.setCanceledOnTouchOutside(false);
        googleArDownloadDialog.setMessage("GoogleARCoreService.apk下载当中……");
        Window googleWindow = googleArDownloadDialog.getWindow();
        WindowManager.LayoutParams googleParams = googleWindow.getAttributes();
        googleParams.y = -135;
        googleWindow.setAttributes(googleParams);
        // Huawei ARCore 下载框
        huaweiArDownloadDialog = new ProgressDialog(PhotoAdminActivity.this);
        huaweiArDownloadDialog.setCanceledOnTouchOutside(false);
        huaweiArDownloadDialog.setMessage("HuaWeiARCoreService.apk下载当中……");
        Window huaweiWindow = huaweiArDownloadDialog.getWindow();
        WindowManager.LayoutParams huaweiParams = huaweiWindow.getAttributes();
        huaweiParams.y = 135;
        huaweiWindow.setAttributes(huaweiParams);

        // Google Play Services for AR 下载框
        googlePlayArDownloadDialog = new ProgressDialog(PhotoAdminActivity.this);
        googlePlayArDownloadDialog.setCanceledOnTouchOutside(false);
        googlePlayArDownloadDialog.setMessage("GooglePlayServicesforAR_1_38_0.apk下载当中……");
        Window googlePlayWindow = googlePlayArDownloadDialog.getWindow();
        WindowManager.LayoutParams googlePlayParams = googlePlayWindow.getAttributes();
        googlePlayParams.y = -407;
        googlePlayWindow.setAttributes(googlePlayParams);

        // AR Engine 下载框
        arEngineDownloadDialog = new ProgressDialog(PhotoAdminActivity.this);
        arEngineDownloadDialog.setCanceledOnTouchOutside(false);
        arEngineDownloadDialog.setMessage("arengineserver_4_0_3.apk下载当中……");
        Window arEngineWindow = arEngineDownloadDialog.getWindow();
        WindowManager.LayoutParams arEngineParams = arEngineWindow.getAttributes();
        arEngineParams.y = 407;
        arEngineWindow.setAttributes(arEngineParams);

        // Tip Dialog（提示下载弹窗）
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoAdminActivity.this);
        View arView = LayoutInflater.from(PhotoAdminActivity.this)
            .inflate(R.layout.dialog_choose_ar_down_tip1, null);
        builder.setView(arView);
        arDownloadTipDialog = builder.create();
        arDownloadTipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The tip dialog can be closed only from code, which happens in the installer callbacks
        // once any download succeeds or fails.
        arDownloadTipDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Null-safe, so it can be called for dialogs that were never built because showArCore was
     * false or the activity was finishing.
     */
    private void dismissIfShowing(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The location client is stopped and released before super.onDestroy. It always exists here
     * because initView creates it.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_admin;
    }

}
