/*
 * Runs the screen that submits a batch of disposal bills to a processing plant, together with
 * signatures, photos and the device location. At start it loads the pending bills and the list of
 * dispose types, and it begins location updates. The bill ids and the animal count are kept in
 * shared preferences so that onResume and submitDispose can read them. A tap on submit sets off a
 * chain of uploads through messageHandler: signature 1, signature 2, an optional signature 3, then
 * each photo in turn. Each step stores its URL and posts the next message, and the last one calls
 * submitDispose. Signatures and photos come back through onActivityResult, where a server-time
 * watermark is added before they are saved or compressed.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.donkingliang.imageselector.b.b;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.WhhPostBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.GetDisposeTypeBean;
import com.drarivia.yz365.bean.UpLoadBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the ActionSheet listener so that the camera/album sheet opened from the photo area
 * reports its button taps back to this activity.
 */
public class WuhaihuaChuliActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    /**
     * These fields are filled by the generated binder, which assigns them directly, so they must
     * not be made private.
     */
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_wu_chuli_kucun)
    TextView tvWuChuliKucun;
    @Bind(R.id.tv_wu_chuli_danju)
    TextView tvWuChuliDanju;
    @Bind(R.id.img_photo_wu)
    ImageView imgPhotoWu;
    @Bind(R.id.ll_wuhaihua)
    LinearLayout llWuhaihua;
    @Bind(R.id.gridview_wu)
    GridView gridviewWu;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;
    @Bind(R.id.horizon)
    HorizontalScrollView horizon;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView tvChongxinbianji1BaseInfo;
    @Bind(R.id.tv_clear1_base_info)
    TextView tvClear1BaseInfo;
    @Bind(R.id.img_qianming1_base_info)
    ImageView imgQianming1BaseInfo;
    @Bind(R.id.tv_info1_base_info)
    TextView tvInfo1BaseInfo;
    @Bind(R.id.rl1_base_info)
    RelativeLayout rl1BaseInfo;
    @Bind(R.id.tv_chongxinbianji2_base_info)
    TextView tvChongxinbianji2BaseInfo;
    @Bind(R.id.tv_clear2_base_info)
    TextView tvClear2BaseInfo;
    @Bind(R.id.img_qianming2_base_info)
    ImageView imgQianming2BaseInfo;
    @Bind(R.id.tv_info2_base_info)
    TextView tvInfo2BaseInfo;
    @Bind(R.id.rl2_base_info)
    RelativeLayout rl2BaseInfo;
    @Bind(R.id.rl3_base_info)
    RelativeLayout rl3BaseInfo;
    @Bind(R.id.bt_wuhaihua)
    Button btWuhaihua;
    @Bind(R.id.tv_wu_chuli_mingxi)
    TextView tvWuChuliMingxi;
    @Bind(R.id.tv_wu_baodan)
    TextView tvWuBaodan;
    /**
     * Despite its name, this TextView shows the name of the chosen dispose type and serves as the
     * anchor and width source for the dispose-type popup.
     */
    @Bind(R.id.et_wu_baodanhao)
    TextView etWuChuliFangshi;
    @Bind(R.id.ll_wu_chuli)
    LinearLayout llWuChuli;
    @Bind(R.id.tv_wu_time)
    TextView tvWuTime;
    @Bind(R.id.et_wu_time)
    TextView etWuTime;
    @Bind(R.id.ll_wu_chuli_time)
    LinearLayout llWuChuliTime;


    /**
     * A new adapter is built on every showPhotoGrid call, and confirmDeletePhoto notifies the
     * newest one after it removes a path from the shared list.
     */
    private MyGridAdapter photoAdapter;
    /**
     * openCamera sets this only when it actually launches the camera. The photo-area taps reset it
     * to null, so in onActivityResult a non-null value marks a camera result and a null value
     * marks a gallery result.
     */
    private File photoFile;
    /**
     * This is first created in loadStoreTable. The submit button and both upload failure callbacks
     * reuse it, so initView must have run before any of them.
     */
    private ProgressDialog progressDialog23;
    /**
     * The whole list is replaced by the parsed server response; it is not appended to.
     */
    private List<WuDetailBean> detailList = new ArrayList<>();
    /**
     * These hold the date captured in initView, with a zero-based month. They are the initial date
     * of the date picker, and setDate never changes them.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Sum of getPigQTY plus getOtherQTY over every loaded bill, rounded half-up to two decimals
     * before it is stored and shown.
     */
    private double animalTotal;
    private int billCount;
    /**
     * Holds the id of the chosen dispose type as a string. It stays null until a popup row is
     * picked, and submit refuses to go on while it is null or empty.
     */
    private String disposeType;

    /**
     * Each path gets a timestamp when the activity is built. signPath1 and signPath2 are replaced
     * with fresh timestamped paths each time a signature is saved. signPath3 is only ever this
     * first value and its row is hidden, so a third signature is uploaded only if a file already
     * exists at this path.
     */
    private String signPath3 = Environment.getExternalStorageDirectory()
            + "/yz365/" + System.currentTimeMillis() + "shouyi.jpg";
    private String signPath2 = Environment.getExternalStorageDirectory()
            + "/yz365/" + System.currentTimeMillis() + "renyuan.jpg";
    private String signPath1 = Environment.getExternalStorageDirectory()
            + "/yz365/" + System.currentTimeMillis() + "fuzeren.jpg";


    /**
     * saveBitmap sets these once the JPEG for the matching signature index has been written.
     */
    public boolean signature1Saved = false;
    public boolean signature2Saved = false;
    public boolean signature3Saved = false;
    private UpLoadBean uploadBean = new UpLoadBean();
    /**
     * Local paths of the compressed photos. The same list instance is handed to the grid adapter
     * and is also uploaded on submit, so a delete in the grid also removes the photo from the
     * upload.
     */
    private List<String> photoPaths = new ArrayList<>();
    private List<GetDisposeTypeBean.DataBean> disposeTypes = new ArrayList<>();
    /**
     * Every id is appended with a trailing comma, for example "12,15,". Message 0 cuts off the
     * last character before it stores the ids.
     */
    private String billIds = "";
    /**
     * These three stay empty strings unless their signature upload succeeds, and the empty string
     * is then what gets submitted.
     */
    private String factorySignUrl = "";
    private String disposeManSignUrl = "";
    private String officialSignUrl = "";
    /**
     * Each photo upload appends its URL followed by a comma. Message 4 trims the final comma.
     */
    private String photoUrls = "";
    /**
     * Hand-off slot between uploadSignature and messageHandler. Each handler step copies it into
     * the right signature URL and then empties it, so a skipped signature cannot reuse the URL of
     * the one before.
     */
    private String uploadedUrl;

    /**
     * These remain 0.0 until the first successful location fix. They are used both for the
     * watermarks and in the submitted bean.
     */
    public double latitude;
    public double longitude;

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    /**
     * The Handler is created when the activity is constructed, so it belongs to that thread's
     * looper. Upload callbacks post here to run their next step on that thread. Message codes are
     * 0 for bills loaded, 1 to 3 for signature 1 to 3 done, and 4 for all photos done.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 runs once loadStoreTable has replaced detailList. It works out the
                    // bill count, the total and the id list, stores the last two in preferences,
                    // and fills in both labels.
                    billCount = detailList.size();
                    if (detailList.size() > 0) {
                        for (int i = 0; i < detailList.size(); i++) {
                            animalTotal = animalTotal + (detailList.get(i).getPigQTY() + detailList.get(i).getOtherQTY());
                            billIds = billIds + detailList.get(i).getID() + ",";
                        }
                        // For example, bills with pig 3 and other 0.5, plus pig 2 and other 0, add
                        // up to 5.5. BigDecimal rounds this half-up to two decimals, so a sum like
                        // 5.555 becomes 5.56.
                        BigDecimal b = new BigDecimal(animalTotal);
                        animalTotal = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Cuts the trailing comma, so "12,15," is stored as "12,15". This only
                        // runs when there is at least one bill, so the string is never empty at
                        // this point.
                        PreferenceUtil.putString("ids", billIds.substring(0, billIds.length() - 1), WuhaihuaChuliActivity.this);
                        PreferenceUtil.putString("animalCount", animalTotal + "", WuhaihuaChuliActivity.this);
                        tvWuChuliDanju.setText(Html.fromHtml("处理单据：" + "<strong><font color='#f21b1b'>"
                                + billCount + "</font><strong> 张"));
                        tvWuChuliKucun.setText(Html.fromHtml("处理数量：" + "<strong><font color='#f21b1b'>"
                                + animalTotal + "</font><strong> 头；"));
                    } else {
                        // With no bills, the stored ids become empty. The submit button checks for
                        // this and refuses to go on.
                        PreferenceUtil.putString("ids", "", WuhaihuaChuliActivity.this);
                        PreferenceUtil.putString("animalCount", "0", WuhaihuaChuliActivity.this);
                        tvWuChuliDanju.setText(Html.fromHtml("处理单据：" + "<strong><font color='#f21b1b'>"
                                + 0 + "</font><strong> 张"));
                        tvWuChuliKucun.setText(Html.fromHtml("处理数量：" + "<strong><font color='#f21b1b'>"
                                + 0 + "</font><strong> 头；"));
                    }
                    // Both the local dialog and the DialogUtil progress are dismissed here,
                    // because loadDisposeTypes may still have its own loading dialog open.
                    progressDialog23.dismiss();
                    DialogUtil.dismissProgress();
                    break;
                // Case 1 means signature 1 is done, or was skipped because signPath1 was empty.
                // Signature 2 is required: if its file is missing, the chain stops with a "please
                // sign" tip and nothing is submitted.
                case 1:
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        factorySignUrl = uploadedUrl;
                    }
                    uploadedUrl = "";
                    if (signPath2 != null && signPath2.length() > 0) {
                        File photo = new File(signPath2);
                        if (photo.exists()) {
                            uploadSignature(signPath2, 2);
                        } else {
                            DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "请签名");
                            progressDialog23.dismiss();
                            DialogUtil.dismissProgress();
                        }
                    } else {
                        DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "请签名");
                        progressDialog23.dismiss();
                        DialogUtil.dismissProgress();
                    }
                    break;
                // Case 2: signature 3 is optional. If its file is missing the chain jumps straight
                // to message 3 without any upload.
                case 2:
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        disposeManSignUrl = uploadedUrl;
                    }
                    uploadedUrl = "";
                    if (signPath3 != null && signPath3.length() > 0) {
                        File photo = new File(signPath3);
                        if (photo.exists()) {
                            uploadSignature(signPath3, 3);
                        } else {
                            messageHandler.sendEmptyMessage(3);
                        }
                    } else {
                        messageHandler.sendEmptyMessage(3);
                    }
                    break;
                // Case 3 empties photoUrls before the photo uploads start, so a second submit
                // after a failed attempt does not carry over URLs from the first run.
                case 3:
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        officialSignUrl = uploadedUrl;
                    }
                    uploadedUrl = "";
                    photoUrls="";
                    // With no photos the chain goes straight to message 4, and an empty Photos
                    // value is submitted.
                    if (photoPaths != null && photoPaths.size() > 0) {
                        uploadPhotos(photoPaths, 0, photoPaths.size());
                    } else {
                        messageHandler.sendEmptyMessage(4);
                    }
                    break;


                case 4:
                    // Drops the trailing comma left by uploadPhotos. For example "u1,u2," becomes
                    // "u1,u2".
                    if (!TextUtils.isEmpty(photoUrls) && photoUrls.length() > 0) {
                        photoUrls = photoUrls.substring(0, photoUrls.length() - 1);
                    } else {
                        photoUrls = "";
                    }
                    submitDispose();
                    break;
            }
        }
    };

    /**
     * Receives the repeated fixes started in startLocation. The first fix with error code 0 stores
     * the coordinates, rounded by CoordinateUtils, and stops the updates. Failed fixes are only
     * logged, and updates continue at the set interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            DialogUtil.dismissProgress();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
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
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate because the binder uses findRequiredView:
        // every bound id must already be present in the content view, or binding fails.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        // The location client is created in initView and may still be running updates, so it is
        // destroyed here before the activity goes away.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Labels are rebuilt from preferences each time the screen resumes, so a change to "ids"
        // or "animalCount" made elsewhere shows up on return. For example, stored ids "12,15"
        // split on commas give 2 bills.
        super.onResume();
        Log.i("qwe", "单据：" + PreferenceUtil.getString2("ids", this) + "-----数量：" + PreferenceUtil.getString2("animalCount", WuhaihuaChuliActivity.this));
        // A length above 1 counts as having bills, and anything shorter shows 0. The quantity
        // label shows the stored "animalCount" string exactly as it was saved.
        if (PreferenceUtil.getString2("ids", this) != null && PreferenceUtil.getString2("ids", this).length() > 1) {
            tvWuChuliDanju.setText(Html.fromHtml("处理单据：" + "<strong><font color='#f21b1b'>"
                    + PreferenceUtil.getString2("ids", this).split(",").length + "</font><strong> 张"));
        } else {
            tvWuChuliDanju.setText(Html.fromHtml("处理单据：" + "<strong><font color='#f21b1b'>"
                    + 0 + "</font><strong> 张"));
        }

        tvWuChuliKucun.setText(Html.fromHtml("处理数量：" + "<strong><font color='#f21b1b'>"
                + PreferenceUtil.getString2("animalCount", WuhaihuaChuliActivity.this) + "</font><strong> 头；"));
    }

    /**
     * Uploads the photos one after another by recursion. The next upload starts only from the
     * success callback of the one before, and the last one posts message 4. For example, with a
     * total of 3 the uploads run at index 0, 1 and 2, and only index 2 sends message 4.
     */
    private void uploadPhotos(final List<String> photoPaths, final int index, final int total) {
        // Each object key gets a folder name plus a file name built from RandomNumberActivity; the
        // "/11/" segment separates these photo keys from the "/12/" signature keys.
        String key = "register/" + RandomNumberActivity.getFolderName() + "/11/" + PreferenceUtil.getString2("ID", WuhaihuaChuliActivity.this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(photoPaths.get(index), key, new StatusCallback() {
            @Override
            public void onResult(String content) {
                photoUrls = photoUrls + content + ",";
                if (index == total - 1) {
                    messageHandler.sendEmptyMessage(4);
                } else {
                    uploadPhotos(photoPaths, index + 1, total);
                }
            }

            @Override
            public void onFailure(String msg) {
                progressDialog23.dismiss();
                DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    /**
     * Builds the final request from the stored preferences, the chosen date, disposeType and the
     * URLs gathered by the upload chain, then posts it.
     */
    private void submitDispose() {
        // This map is only written to the log. The request itself carries the WhhPostBean built
        // below.
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferenceUtil.getString2("ID", this));
        map.put("ids", PreferenceUtil.getString2("ids", this));
        map.put("batchDate", etWuTime.getText().toString());
        // The bill count is worked out again from the stored ids, for example "12,15" gives "2",
        // rather than taken from billCount.
        map.put("billCount", PreferenceUtil.getString2("ids", this).split(",").length + "");
        map.put("animalCount", PreferenceUtil.getString2("animalCount", this));
        map.put("disposeType", disposeType);
        map.put("disposeMenSign", disposeManSignUrl);
        map.put("FactoryHandManSign", factorySignUrl);
        map.put("OfficialMan_whhSign", officialSignUrl);
        // Any '|' in the collected photo URLs is turned into ',' before sending.
        map.put("Photos", photoUrls.replace("|", ","));
        Log.i("qwe", map.toString());
        // The constructor arguments are positional and must follow the order WhhPostBean expects.
        // Latitude and longitude go last, as strings.
        WhhPostBean whhPostBean = new WhhPostBean(PreferenceUtil.getString2("ID", this)
                ,PreferenceUtil.getString2("ids", this)
                ,etWuTime.getText().toString()
                ,PreferenceUtil.getString2("ids", this).split(",").length + ""
                ,PreferenceUtil.getString2("animalCount", this)
                ,disposeType
                ,disposeManSignUrl
                ,factorySignUrl
                ,officialSignUrl
                ,photoUrls.replace("|", ",")
                ,String.valueOf(latitude)
                ,String.valueOf(longitude));
        // The endpoint depends on a plain substring test of the stored "Controllers" string, so
        // any value that contains "41" anywhere chooses WHHDisposeValid.
        String controllers = PreferenceUtil.getString2("Controllers",
                WuhaihuaChuliActivity.this);
        Call<ResultPublic> call;
        if (controllers.contains("41")) {
            call = CallManager.getAPI()
                    .WHHDisposeValid(whhPostBean);
        } else {
            call = CallManager.getAPI()
                    .WHHDispose(whhPostBean);
        }
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                progressDialog23.dismiss();
                // A null body, for example a non-2xx response, is reported as a network problem,
                // and the batch stays pending.
                if (response.body() == null) {
                    DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "请检查网络!");
                    return;
                }
                Log.i("qwe", response.body().toString());
                ResultPublic result = response.body();
                if (result.isIsError()) {
                    DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, result.getMessage());
                } else {
                    // On success the stored ids and the "idMap" preference are reset to empty.
                    // Only then is the operation logged and the screen closed, so a failed submit
                    // keeps the selection for a retry.
                    PreferenceUtil.putString("ids", "", WuhaihuaChuliActivity.this);
                    PreferenceUtil.putMap(WuhaihuaChuliActivity.this, "idMap", new HashMap<>());
                    OperationLogger logger = new OperationLogger(WuhaihuaChuliActivity.this);
                    logger.record("无害化处理");
                    Toast.makeText(WuhaihuaChuliActivity.this, "处理成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                Log.i("qwe", String.valueOf(t.getMessage()));
                DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "请检查网络!");
                progressDialog23.dismiss();
            }
        });
    }


    @Override
    public void initView() {
        rl3BaseInfo.setVisibility(View.GONE);
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        startLocation();

        loadDisposeTypes();
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // The first text uses a hyphen format with a one-based month and no zero padding, for
        // example 2024-3-5. A date picked later replaces it with setDate's format.
        etWuTime.setText(year + "-" + (month + 1) + "-" + day);
        loadStoreTable();
    }

    /**
     * Fetches the plant's store table for the stored "OuId" and parses it into WuDetailBean
     * objects. The totals are then worked out in messageHandler case 0.
     */
    private void loadStoreTable() {
        progressDialog23 = new ProgressDialog(this);
        progressDialog23.setMessage("数据加载中...");
        progressDialog23.show();
        Map<String, String> params = new HashMap<>();
        params.put("ouid", PreferenceUtil.getString2("OuId", WuhaihuaChuliActivity.this));
        // The start and end dates are sent as empty strings.
        params.put("startDate", "");
        params.put("endDate", "");
        Log.i("qwe", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetStoreTable", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String content) throws Exception {
                Log.i("qwe", content);
                Gson gson = new Gson();
                // Gson fills detailList from the raw JSON array before message 0 is posted, so
                // case 0 always reads the list from this response.
                detailList = gson.fromJson(content, new TypeToken<List<WuDetailBean>>() {
                }.getType());
                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                progressDialog23.dismiss();
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "请检查网络！");
            }
        });
    }

    /**
     * Sets up high-accuracy repeated fixes every 3000 ms with mock locations refused. The listener
     * stops the updates after the first successful fix, so only one good fix is normally taken.
     */
    private void startLocation() {
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置不只定位一次
        locationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // With caching off, each request asks for a fresh fix instead of reusing the last stored
        // location.
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }


    @Override
    public void initListener() {
        suchdeathsTv.setText("处理厂处理");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("处理记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wuhaihua_chuli;
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(tvWuChuliMingxi);
        setOnClick(llWuChuli);
        setOnClick(llWuhaihua);
        setOnClick(imgAddPhotoWu);
        setOnClick(rl1BaseInfo);
        setOnClick(rl2BaseInfo);
        setOnClick(tvChongxinbianji1BaseInfo);
        setOnClick(tvChongxinbianji2BaseInfo);
        setOnClick(tvClear1BaseInfo);
        setOnClick(tvClear2BaseInfo);
        setOnClick(btWuhaihua);
        setOnClick(llWuChuliTime);
        setOnClick(titleOther);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_wu_chuli_mingxi:
                Intent intent = new Intent(WuhaihuaChuliActivity.this, WuChuliDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wuhaihua:
                // Clearing photoFile means that, if the user goes on to the album,
                // onActivityResult takes the gallery branch.
                photoFile = null;
                ActionSheet.createBuilder(this, getSupportFragmentManager()).
                        setCancelButtonTitle("取消").setOtherButtonTitles("相机", "相册").setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.img_add_photo_wu:
                photoFile = null;
                ActionSheet.createBuilder(this, getSupportFragmentManager()).
                        setCancelButtonTitle("取消").setOtherButtonTitles("相机", "相册").setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.bt_wuhaihua:
                // The checks run in order: bills, date, dispose type, then the double-tap guard.
                // Because the guard is last, a tap that fails any earlier check does not record a
                // click time.
                if (PreferenceUtil.getString2("ids", this).length() < 1) {
                    DialogUtil.showWarningDialog(this, "请至少选择一个单据");
                    return;
                }
                if (etWuTime.getText().toString()==null||etWuTime.getText().toString().length()<1){
                    DialogUtil.showWarningDialog(this, "请选择处理时间");
                    return;
                }
                if (disposeType == null || disposeType.length() < 1) {
                    DialogUtil.showWarningDialog(this, "请选择处理方式");
                    return;
                }
                if (isDoubleSubmit()) {
                    Toast.makeText(this, "请勿重复提交", Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog23.setMessage("上传数据中...");
                progressDialog23.show();
                // The dialog cannot be cancelled while the upload chain runs; only a failure
                // callback or the submit response dismisses it.
                progressDialog23.setCancelable(false);
                // If signature 1 has been cleared, signPath1 is empty and the chain skips straight
                // to message 1. If the path is set but no file exists there, nothing is uploaded
                // and the user is asked to sign.
                if (signPath1 != null && signPath1.length() > 0) {
                    File file = new File(signPath1);
                    if (file.exists()) {
                        uploadSignature(signPath1, 1);
                    } else {
                        progressDialog23.dismiss();
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(this, "请签名");
                    }
                } else {
                    messageHandler.sendEmptyMessage(1);
                }

                break;
            //处理方式
            case R.id.ll_wu_chuli:
                showDisposeTypePopup();
                break;
            case R.id.ll_wu_chuli_time:
                // The dialog always opens on the year, month and day captured in initView, not on
                // the last picked date.
                new DatePickerDialog(this, dateSetListener, year, month, day).show();
                break;
            //跳转签名
            case R.id.rl1_base_info:
                // The request codes 1 and 2 link each signature row to its branch in
                // onActivityResult.
                startActivityForResult(new Intent(this, SignaActivity.class),
                        1);
                break;
            case R.id.rl2_base_info:
                startActivityForResult(new Intent(this, SignaActivity.class),
                        2);
                break;

            //重新编辑
            case R.id.tv_chongxinbianji1_base_info:
                reSign(1);
                break;
            case R.id.tv_chongxinbianji2_base_info:
                reSign(2);
                break;
            //清除
            case R.id.tv_clear1_base_info:
                clearSign(1);
                break;
            case R.id.tv_clear2_base_info:
                clearSign(2);
                break;
            case R.id.get_back_tv:
                finish();
                break;
            //处理记录
            case R.id.title_other:
                startActivity(new Intent(this, WuChuliRecordActivity.class));
                break;
        }
    }

    private long lastClickTime;
    /**
     * Returns true when this call comes within 2000 ms of the previous one, and stores the current
     * time either way. For example, calls at t and t+1500 ms give true on the second call, while a
     * call at t+2500 ms gives false.
     */
    public boolean isDoubleSubmit() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= 2000;
        lastClickTime = time;
        return flag;
    }

    /**
     * Uploads one signature image. On success it puts the URL in uploadedUrl and posts the message
     * numbered by index, so index 1, 2 or 3 moves the chain on to the next step.
     */
    private void uploadSignature(final String signPath, final int index) {
        Log.i("qwe", signPath);
        // Signature keys use the "/12/" segment, which keeps them apart from photo keys. The rest
        // of the key follows the same pattern as in uploadPhotos.
        String key = "register/" + RandomNumberActivity.getFolderName() + "/12/" + PreferenceUtil.getString2("ID", WuhaihuaChuliActivity.this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(signPath, key, new StatusCallback() {
            @Override
            public void onResult(String content) {
                uploadedUrl = content;
                messageHandler.sendEmptyMessage(index);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the chain stops and nothing is submitted. The uploads that already
                // finished are not rolled back.
                progressDialog23.dismiss();
                DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    private final int startYear = 2000;
    /**
     * Passes the picked date to setDate. The field values year, month and day are not changed.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setDate(year, monthOfYear, dayOfMonth);
        }
    };

    /**
     * Writes the date with Chinese year, month and day markers and a one-based month. This exact
     * text is what submitDispose sends as batchDate.
     */
    public void setDate(int year, int month, int day) {
        etWuTime.setText(new StringBuffer().append(year).append("年").append(
                month + 1).append("月").append(day).append("日"));

    }

    /**
     * Shows the loaded dispose-type names in a dropdown under etWuChuliFangshi, as wide as that
     * view. The window is dimmed to 0.5 alpha while the popup is open, and DismissAlphaListener
     * restores it. If the types have not loaded yet, the list is empty.
     */
    private void showDisposeTypePopup() {
        final ListView listView = new ListView(this);
        final PopupWindow popupWindow = new PopupWindow(listView,
                etWuChuliFangshi.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_corner_white));
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(0.5f);
        popupWindow.showAsDropDown(etWuChuliFangshi, 0, 5);
        final List<String> strs = new ArrayList<>();
        for (GetDisposeTypeBean.DataBean data : disposeTypes) {
            strs.add(data.getName());
        }
        popupWindow.setOnDismissListener(new DismissAlphaListener());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, strs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The chosen name is shown in black. The matching id is then looked up by name,
                // and single() needs exactly one dispose type with that name.
                etWuChuliFangshi.setText(listView.getAdapter().getItem(i).toString());
                etWuChuliFangshi.setTextColor(Color.BLACK);
                // id of the first dispose type whose name matches the selected row
                disposeType = ((GetDisposeTypeBean.DataBean) Stream.of(disposeTypes)
                        .filter((Predicate<GetDisposeTypeBean.DataBean>) bean -> isSameType(listView, i, bean))
                        .single())
                        .getId()
                        + "";
                popupWindow.dismiss();
            }

            // Compares by the name text of the row, so the lookup depends on dispose-type names
            // being unique.
            private boolean isSameType(ListView lv, int position, GetDisposeTypeBean.DataBean bean) {
                return bean.getName().equals(lv.getAdapter().getItem(position).toString());
            }
        });
    }

    /**
     * Fetches the dispose types, passing the stored "时间" preference value. On success they are
     * appended to disposeTypes, which the popup lists.
     */
    private void loadDisposeTypes() {
        DialogUtil.showLoading(WuhaihuaChuliActivity.this);
        CallManager.getAPI().GetDisposeType(
                PreferenceUtil
                        .getString2("时间", WuhaihuaChuliActivity.this))
                .enqueue(new retrofit2.Callback<GetDisposeTypeBean>() {
                    @Override
                    public void onResponse(Call<GetDisposeTypeBean> call, Response<GetDisposeTypeBean> response) {
                        DialogUtil.dismissProgress();
                        if (response.body() != null) {
                            GetDisposeTypeBean result = response.body();
                            Gson gson = new Gson();
                            Log.i("qwe", gson.toJson(result));

                            if (result.isIsError()) {
                                DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "获取处理方式失败:" + result.getMessage());
                            } else if (result.getData() != null) {
                                // addAll appends rather than replaces, and initView calls this
                                // only once.
                                disposeTypes.addAll(result.getData());
                            }
                        } else {
                            DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "获取处理方式失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDisposeTypeBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(WuhaihuaChuliActivity.this, "获取处理方式失败");
                    }
                });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1.0
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha whenever the dispose-type popup closes, whether a row was picked
     * or the user tapped outside.
     */
    class DismissAlphaListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            tvInfo1BaseInfo.setVisibility(View.GONE);
            // The row is made unclickable so the signature cannot be opened again by tapping the
            // row; re-edit and clear become the only ways to change it.
            rl1BaseInfo.setClickable(false);
            imgQianming1BaseInfo.setVisibility(View.VISIBLE);
            tvClear1BaseInfo.setVisibility(View.VISIBLE);
            tvChongxinbianji1BaseInfo.setVisibility(View.VISIBLE);
            final String bitmapurl = data.getStringExtra("bitmap");
            // The temporary signature file named in the "bitmap" extra is decoded now and deleted
            // later inside the time callback, after the watermarked copy has been made.
            final Bitmap  sourceBitmap = BitmapFactory.decodeFile(bitmapurl);
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String timestamp) {
                    Bitmap bitmap = WatermarkUtils.toBitmap(WatermarkUtils.addWatermark(sourceBitmap, timestamp, longitude + "," + latitude, "", "签名时间", ""));
                    imgQianming1BaseInfo.setImageBitmap(bitmap);
                    // A fresh timestamped path is used for each save, so a signature saved again
                    // never writes over the file of the one before.
                    signPath1 = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "fuzeren.jpg";
                    new File(bitmapurl).delete();
                    saveBitmap(bitmap, signPath1, 1);
                }
            });
        }
        if (requestCode == 2 && resultCode == SignaActivity.resultCode) {
            tvInfo2BaseInfo.setVisibility(View.GONE);
            rl2BaseInfo.setClickable(false);
            imgQianming2BaseInfo.setVisibility(View.VISIBLE);
            tvClear2BaseInfo.setVisibility(View.VISIBLE);
            tvChongxinbianji2BaseInfo.setVisibility(View.VISIBLE);
            final String bitmapurl = data.getStringExtra("bitmap");
            final Bitmap  sourceBitmap = BitmapFactory.decodeFile(bitmapurl);
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String timestamp) {
                    Bitmap bitmap = WatermarkUtils.toBitmap(WatermarkUtils.addWatermark(sourceBitmap, timestamp, longitude + "," + latitude, "", "签名时间", ""));
                    imgQianming2BaseInfo.setImageBitmap(bitmap);
                    signPath2 = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "renyuan.jpg";
                    new File(bitmapurl).delete();
                    saveBitmap(bitmap, signPath2, 2);
                }
            });
        }
        if (requestCode == 4) {
            // A non-null photoFile together with RESULT_OK marks a camera shot. The media scanner
            // is told about the file, then it is watermarked with server time and compressed.
            if (photoFile != null && resultCode == Activity.RESULT_OK) {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + photoFile.getAbsolutePath())));
                ServerTimeSync.requestServerTime(this, new TimeCallback() {
                    @Override
                    public void onTime(String timestamp) {
                        File file = WatermarkUtils.watermarkFile(photoFile.getAbsolutePath(), timestamp, latitude + "," + longitude, PreferenceUtil.getString2("监督名称", WuhaihuaChuliActivity.this), "");
                        compressPhoto(file.getAbsolutePath());
                    }
                });
            } else {
                // A cancelled pick with no data returns without changing anything.
                if (data == null) {
                    return;
                }
                // Each selected path gets its own server-time request, and each result is then
                // watermarked and compressed separately.
                final List<String> list = data.getStringArrayListExtra("select_result");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        final int index = i;
                        ServerTimeSync.requestServerTime(this, new TimeCallback() {
                            @Override
                            public void onTime(String timestamp) {
                                File file = WatermarkUtils.watermarkFile(list.get(index), timestamp, latitude + "," + longitude, PreferenceUtil.getString2("监督名称", WuhaihuaChuliActivity.this), "");
                                compressPhoto(file.getAbsolutePath());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Compresses one file into the yz365 directory and adds the result to photoPaths, then redraws
     * the grid. GIF files are filtered out of compression. If compression fails, the uncompressed
     * file is used as it is.
     */
    private void compressPhoto(final String filePath) {
        final List<String> paths = new ArrayList<>();
        paths.add(filePath);
        ImageCompressor.with(this).load(paths).ignoreBy(50).setTargetDir(FileUtils.getYz365Dir()).filter(new CompressFilter() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");//gif不压缩
            }
        }).setCompressListener(new CompressListener() {
            @Override
            public void onSuccess(File file) {
                // When the compressor writes a new file, the watermarked input is deleted, so only
                // the compressed copy stays on disk.
                if (!file.getAbsolutePath().equals(filePath)) {
                    new File(filePath).delete();
                }
                photoPaths.add(file.getAbsolutePath());
                showPhotoGrid(gridviewWu, photoPaths);
            }

            @Override
            public void onError(Throwable error) {
                photoPaths.add(filePath);
                showPhotoGrid(gridviewWu, photoPaths);
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    /**
     * Writes the bitmap as JPEG at quality 90, replacing any existing file at that path. The flag
     * for index i is set only when the write and close both succeed. An I/O failure is only
     * logged, so the flag stays false.
     */
    public void saveBitmap(Bitmap bitmap, String path, int i) {
        File newpath = new File(path);
        if (newpath.exists()) {
            newpath.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(
                    newpath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                    out);
            out.flush();
            out.close();

            if(i==1){
                signature1Saved = true;
            }
            if(i==2){
                signature2Saved = true;
            }
            if(i==3){
                signature3Saved = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then resets the row to its unsigned state, frees the shown bitmap,
     * empties the path and reopens SignaActivity with the same request code. If the user then
     * backs out of signing, the empty path makes submit skip this signature (signature 1) or stop
     * with a tip (signature 2).
     */
    private void reSign(final int num) {
        if (num == 1) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除处理厂负责人签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tvClear1BaseInfo.setVisibility(View.INVISIBLE);
                            tvChongxinbianji1BaseInfo.setVisibility(View.INVISIBLE);
                            tvInfo1BaseInfo.setVisibility(View.VISIBLE);
                            rl1BaseInfo.setClickable(true);
                            imgQianming1BaseInfo.setVisibility(View.GONE);
                            recycleImage(imgQianming1BaseInfo);
                            signPath1 = "";
                            Intent intent = new Intent(WuhaihuaChuliActivity.this,
                                    SignaActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        if (num == 2) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除处理人员签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tvClear2BaseInfo.setVisibility(View.INVISIBLE);
                            tvChongxinbianji2BaseInfo.setVisibility(View.INVISIBLE);
                            tvInfo2BaseInfo.setVisibility(View.VISIBLE);
                            rl2BaseInfo.setClickable(true);
                            imgQianming2BaseInfo.setVisibility(View.GONE);
                            recycleImage(imgQianming2BaseInfo);
                            signPath2 = "";
                            Intent intent = new Intent(WuhaihuaChuliActivity.this,
                                    SignaActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Works like reSign but does not reopen SignaActivity. Once the path is empty, submit skips
     * signature 1, or asks again for signature 2.
     */
    private void clearSign(final int num) {
        if (num == 1) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除处理厂负责人签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tvClear1BaseInfo.setVisibility(View.INVISIBLE);
                            tvChongxinbianji1BaseInfo.setVisibility(View.INVISIBLE);
                            tvInfo1BaseInfo.setVisibility(View.VISIBLE);
                            rl1BaseInfo.setClickable(true);
                            imgQianming1BaseInfo.setVisibility(View.GONE);
                            recycleImage(imgQianming1BaseInfo);
                            signPath1 = "";
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        if (num == 2) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除处理人员签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tvClear2BaseInfo.setVisibility(View.INVISIBLE);
                            tvChongxinbianji2BaseInfo.setVisibility(View.INVISIBLE);
                            tvInfo2BaseInfo.setVisibility(View.VISIBLE);
                            rl2BaseInfo.setClickable(true);
                            imgQianming2BaseInfo.setVisibility(View.GONE);
                            recycleImage(imgQianming2BaseInfo);
                            signPath2 = "";
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Recycles the bitmap only if the view's drawable is a BitmapDrawable that has not been
     * recycled yet. Callers hide the view first, so the recycled bitmap is not drawn again.
     */
    private void recycleImage(ImageView imgQianming1BaseInfo) {
        if (imgQianming1BaseInfo == null) {
            return;
        }
        Drawable drawable = imgQianming1BaseInfo.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                b.a(this, 4, false, 20);
                actionSheet.dismiss();
                break;
        }
    }


    /**
     * Lays the photos out in a single row: the number of columns equals the number of photos and
     * each column is 70 dp wide. For example, 3 photos at density 2.0 give a width of 3*70*2+50 =
     * 470 px with 140 px columns. Tapping a photo opens PhotoViewActivity, while tapping delete or
     * long-pressing asks for confirmation before removing it.
     */
    public void showPhotoGrid(final GridView gv, final List<String> paths) {
        int size = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (size * 70 * density) + 50, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 30);
        gv.setLayoutParams(params);
        gv.setColumnWidth((int) (70 * density));
        gv.setHorizontalSpacing(10);
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(size);

        photoAdapter = new MyGridAdapter(paths, this);
        gv.setAdapter(photoAdapter);

        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(WuhaihuaChuliActivity.this, PhotoViewActivity.class);
                intent.putExtra("url", paths.get(position));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, int position) {
                confirmDeletePhoto(paths, gv, position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                //长按删除
                confirmDeletePhoto(paths, gv, position);
            }
        });
    }

    /**
     * After removing the path it works the single-row width out again with the same formula as
     * showPhotoGrid and notifies the current adapter. With 2 photos left at density 2.0, the width
     * becomes 330 px.
     */
    private void confirmDeletePhoto(final List<String> paths, final GridView gv, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paths.remove(position);
                dialog.dismiss();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                int width = (int) (paths.size() * 70 * density) + 50;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 30);
                gv.setLayoutParams(params);
                gv.setColumnWidth((int) (70 * density));
                gv.setHorizontalSpacing(10);
                gv.setStretchMode(GridView.NO_STRETCH);
                gv.setNumColumns(paths.size());

                photoAdapter.notifyDataSetChanged();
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

    /**
     * Request code for the storage permission that openCamera asks for.
     */
    private final static int SELECT_PICTURE_REQUEST = 103;

    /**
     * If storage write permission is missing, it only asks for it and does not launch the camera.
     * Below API 24 the capture intent gets a file Uri for photoFile. From API 24 on, it gets a
     * MediaStore content Uri inserted for the same path. Either way the result comes back under
     * request code 4.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_PICTURE_REQUEST);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = PhotoFileHelper.createImageFile(getApplicationContext());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion","currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24){
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(takePictureIntent, 4);
                }
                else
                {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, 4);
                }
            } else {
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
