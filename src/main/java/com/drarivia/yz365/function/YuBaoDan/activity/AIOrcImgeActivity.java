/*
 * Takes one photo from the camera or an image picker and sends it to a recognition service that
 * returns detected objects with centre points. It then shows a watermarked copy that marks those
 * centres and prints the count, the collector, the time, the location and the photo source. A
 * location client started in initListener fills the longitude, latitude and address strings that
 * the watermark text reads later. The user can correct the count in a dialog, which redraws the
 * watermark with the corrected number on top. Saving compresses the watermarked image on a
 * background thread and passes the outcome to resultHandler, which returns an AIOrcImageUpBean to
 * the caller and finishes.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.AIOrcImageBean;
import com.drarivia.yz365.bean.AIOrcImageUpBean;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.WatermarkUtil;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AIOrcImgeActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.iv_yuan)
    RoundImageView imgOld;
    @Bind(R.id.fl_all)
    FrameLayout flAll;
    @Bind(R.id.iv_orc)
    RoundImageView imgLast;
    @Bind(R.id.tv_orc_number)
    TextView tvOrcNumber;
    @Bind(R.id.rel_all)
    RelativeLayout relAll;
    @Bind(R.id.tv_orc_get)
    TextView tvOrcGet;
    @Bind(R.id.tv_orc_check)
    TextView tvOrcCheck;
    @Bind(R.id.tv_orc_save)
    TextView tvOrcSave;
    @Bind(R.id.tv_orc_pic)
    TextView tvOrcPic;
    /**
     * Target file for a camera capture. onActivityResult treats a non-null value together with
     * RESULT_OK as a camera result.
     */
    private File photoFile;
    /**
     * Path of the source photo. orcPhotoPath is the watermarked copy shown in imgLast, and
     * localOrcPath is the compressed copy returned to the caller.
     */
    private String oldPhotoPath;
    private String orcPhotoPath;
    private String localOrcPath;
    /**
     * 0 means camera and 1 means picker. It also picks the button label and the photo-source line
     * in the watermark.
     */
    private int picSource;
    /**
     * Count returned by recognition. quantity starts equal to it and is replaced by the corrected
     * value from the check dialog.
     */
    private int orcAmount;
    private int quantity;
    /**
     * Centre point of each detected object, kept so the watermark can be redrawn after a count
     * correction without calling the service again.
     */
    private List<List<Integer>> centers = new ArrayList<>();
    private String latitudeText, longitudeText, addressText, infoText;
    private ProgressDialog progressDialog26;//加载

    //定位功能
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * Written on the compression thread before message 1 is posted, then read on the main thread
     * when that message is handled.
     */
    private String errorMessage = "";
    /**
     * Created on the main thread, so it handles messages there. The compression callbacks reach
     * the UI only through it: what 0 returns the result bean and finishes, and what 1 shows
     * errorMessage.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideLoading();
                    AIOrcImageUpBean upBean = new AIOrcImageUpBean();
                    upBean.setQuantity(quantity);
                    upBean.setOrcAmount(orcAmount);
                    upBean.setLocalUrl(oldPhotoPath);
                    upBean.setLocalOrcUrl(localOrcPath);
                    // Only the local paths and both counts are returned; the photo URL is left
                    // null.
                    upBean.setPhoto_url(null);

                    Intent intent = new Intent();
                    intent.putExtra("upBean", upBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                case 1:
                    hideLoading();
                    DialogUtil.showBottomTip(AIOrcImgeActivity.this, errorMessage);
                    break;
            }
        }
    };
    /**
     * On a successful fix it stores the formatted coordinates and address text, then stops
     * updates, so only the first successful fix is kept. Failed fixes are only logged, and updates
     * continue.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    double latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());
                    double longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());
                    addressText = "地点：" + amapLocation.getAddress();
                    latitudeText = "纬度：" + latitude;
                    longitudeText = "经度：" + longitude;
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * The dialog can't be cancelled by the back key or an outside touch, so it stays up until
     * hideLoading dismisses it.
     */
    @Override
    public void initView() {
        progressDialog26 = new ProgressDialog(this);
        progressDialog26.setCancelable(false);
        progressDialog26.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        mTitle.setText("AI生猪照片点数");
        // The caller passes the source through picFromTag, which defaults to 0 for the camera, and
        // may pass an existing photo path. If there is no valid image at that path, the camera or
        // picker opens straight away.
        picSource = getIntent().getIntExtra("picFromTag", 0);
        tvOrcGet.setText(picSource == 0 ? "重拍" : "重选");
        oldPhotoPath = getIntent().getStringExtra("photoOld");
        if (TextUtils.isEmpty(oldPhotoPath) || !ImageUtils.isValidImage(oldPhotoPath)) {
            pickImage(picSource);
        } else {
            // The memory cache is skipped so the view is loaded from the file as it is now.
            Glide.with(this)
                    .load(oldPhotoPath)
                    .skipMemoryCache(true)
                    .into(imgOld);
        }

        // The client must exist before startLocation runs, because that method sets options on it
        // and starts it.
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        startLocation();
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(imgOld);
        setOnClick(tvOrcGet);
        setOnClick(tvOrcPic);
        setOnClick(imgLast);
        setOnClick(tvOrcCheck);
        setOnClick(tvOrcSave);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv://返回
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_yuan://原图
                //跳转到显示图片界面
                if (!TextUtils.isEmpty(oldPhotoPath)) {
                    Intent intent2 = new Intent(AIOrcImgeActivity.this, PhotoViewActivity.class);
                    intent2.putExtra("url", oldPhotoPath);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_orc://拍摄加水印后的图片
                if (!TextUtils.isEmpty(orcPhotoPath)) {
                    //跳转到显示图片界面
                    Intent intent1 = new Intent(AIOrcImgeActivity.this, PhotoViewActivity.class);
                    intent1.putExtra("url", orcPhotoPath);
                    startActivity(intent1);
                }
                break;
            // Hides the result area and resets the count, the watermark text and the centres
            // before a new photo is chosen, so earlier results don't carry over to it.
            case R.id.tv_orc_get://重拍或者重选
                flAll.setVisibility(View.GONE);
                relAll.setVisibility(View.GONE);
                quantity = 0;
                infoText = "";
                centers.clear();
                pickImage(picSource);
                break;
            case R.id.tv_orc_pic:
                // Recognition runs only on a path that ImageUtils accepts as an image.
                if (ImageUtils.isValidImage(oldPhotoPath)) {
                    //上传AI照片
                    uploadOrcImage();
                } else {
                    ToastUtils.showToast(this, "无可被识别的照片！");
                }
                break;
            case R.id.tv_orc_check:
                showCheckDialog();
                break;
            case R.id.tv_orc_save://保存
                // The progress dialog shown here is hidden by resultHandler once compression
                // succeeds or fails.
                showProgress();
                compressAndSave();
                break;
        }
    }

    /**
     * Tag 0 opens the camera and 1 opens the picker limited to one image; any other value does
     * nothing. Both paths use request code 22.
     */
    private void pickImage(int tag) {
        if (tag == 0) {
            openCamera();
        } else if (tag == 1) {
            Intent intent = new Intent(this, ImageSelectorActivity.class);
            intent.putExtra("max_select_count", 1);
            intent.putExtra("is_single", false);
            startActivityForResult(intent, 22);
        }
    }

    private void openCamera() {
        //检查存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有开启
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断是否有相机应用
            if (captureIntent.resolveActivity(getPackageManager()) == null) {
                DialogUtil.showWarningDialog(this, getResources().getString(R.string.msg_no_camera));
            } else {
                // 创建图片文件
                photoFile = PhotoFileHelper.createImageFile(this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(captureIntent, 22);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.drarivia.yz365.fileprovider", photoFile));
                    startActivityForResult(captureIntent, 22);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result while photoFile is set is read as a camera result. Otherwise the picker's
        // select_result list is read, and the loop leaves the last path in oldPhotoPath and sets
        // picSource to 1.
        if (photoFile != null && resultCode == Activity.RESULT_OK) {
            // 通过广播通知系统图库更新
            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + photoFile.getAbsolutePath());
            media.setData(uri);
            sendBroadcast(media);

            oldPhotoPath = photoFile.getAbsolutePath();
            Glide.with(this)
                    .load(oldPhotoPath)
                    .skipMemoryCache(true)
                    .into(imgOld);
            picSource = 0;
        } else {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        oldPhotoPath = images.get(i);
                        picSource = 1;
                    }
                }
            }
            // Even when nothing came back, a previously set oldPhotoPath is reloaded into the
            // view.
            if (!TextUtils.isEmpty(oldPhotoPath)) {
                Glide.with(this)
                        .load(oldPhotoPath)
                        .skipMemoryCache(true)
                        .into(imgOld);
            }
        }
    }

    /**
     * 识别生猪数量
     */
    private void uploadOrcImage() {
        // Sends the source file as multipart part "pic", with the fixed first argument "lpd".
        // Retrofit on Android delivers these callbacks on the main thread, which is why they
        // update views directly.
        showProgress();
        File file = new File(oldPhotoPath);
        RequestBody orcFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), orcFile);
        CallManager.getAPIForARQty().AIOcrPig("lpd", body).enqueue(new Callback<AIOrcImageBean>() {
            @Override
            public void onResponse(Call<AIOrcImageBean> call, Response<AIOrcImageBean> response) {
                hideLoading();
                // Retrofit leaves the body null for responses that are not 2xx as well as for
                // empty ones.
                if (response.body() == null) {
                    Toast.makeText(AIOrcImgeActivity.this, "识别失败", Toast.LENGTH_LONG).show();
                } else if (response.body().getObjs().isEmpty()) {
                    DialogUtil.showWarningDialog(AIOrcImgeActivity.this, "此照片并未识别出生猪数量！请重新更换待识别照片！");
                } else {
                    flAll.setVisibility(View.VISIBLE);
                    relAll.setVisibility(View.VISIBLE);
                    centers.clear();
                    Toast.makeText(AIOrcImgeActivity.this, "识别成功", Toast.LENGTH_LONG).show();
                    // The count is the number of returned objects. For example, 12 objects set
                    // both orcAmount and quantity to 12.
                    quantity = orcAmount = response.body().getObjs().size();
                    tvOrcNumber.setText("点数图：" + orcAmount + "头");
                    StringBuilder infoSb = new StringBuilder();
                    infoSb.append("识别头数：" + response.body().getObjs().size() + "头").append("\n");//识别到的头数
                    infoSb.append("tag").append("\n");//数据1
                    infoSb.append("采集人：" + PreferenceUtil.getString2("name", AIOrcImgeActivity.this)).append("\n");//数据2
                    infoSb.append("采集时间：" + DateUtils.today()).append("\n");//数据3
                    infoSb.append(longitudeText).append("\n");//数据4
                    infoSb.append(latitudeText).append("\n");//数据5
                    // An address longer than 15 characters is split over two lines, with the
                    // second indented by 12 spaces. A 20-character address gives its first 15
                    // characters, then 12 spaces plus the last 5.
                    if (addressText != null && addressText.length() > 15) {
                        infoSb.append(addressText.substring(0, 15)).append("\n");//数据6-1
                        infoSb.append("            " + addressText.substring(15)).append("\n");//数据6-2
                    } else {
                        infoSb.append(addressText).append("\n");//数据6
                    }
                    infoSb.append(picSource == 0 ? "照片来源：拍照" : "照片来源：相册").append("\n");//数据7
                    infoText = infoSb.toString();
                    // Centres are collected in the same order as the objects. The watermark is
                    // always drawn on the original photo, not on an earlier watermarked copy.
                    centers.addAll(Stream.of(response.body().getObjs()).map(AIOrcImageBean.ObjsBean::getCenter).collect(Collectors.toList()));
                    File file = WatermarkUtil.getInstance().createWatermarkedImage(AIOrcImgeActivity.this, oldPhotoPath, centers, infoText);
                    orcPhotoPath = file.getAbsolutePath();
                    Glide.with(AIOrcImgeActivity.this)
                            .load(orcPhotoPath)
                            .skipMemoryCache(true)
                            .into(imgLast);
                }
            }

            @Override
            public void onFailure(Call<AIOrcImageBean> call, Throwable t) {
                hideLoading();
                Toast.makeText(AIOrcImgeActivity.this, "识别失败" + t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a dialog with a number field: cancel only dismisses it, and check validates and
     * applies the value through applyCorrectedCount. A touch outside does not close it, and the
     * window background is made transparent so only the inflated layout shows.
     */
    private void showCheckDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View settingDialog = LayoutInflater.from(this).inflate(R.layout.dialog_check_orc_number,
                null);
        EditText number = (EditText) settingDialog.findViewById(R.id.et_check_number);
        TextView cancel = (TextView) settingDialog.findViewById(R.id.tv_close);
        TextView check = (TextView) settingDialog.findViewById(R.id.tv_check);

        builder.setView(settingDialog);
        AlertDialog dialog = builder.create();
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));
        check.setOnClickListener(v -> applyCorrectedCount(number, dialog, v));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void applyCorrectedCount(EditText number, AlertDialog dialog, View view) {
        // The emptiness check comes first, so the parse runs only on non-empty text. Zero and
        // negative values are rejected and the dialog stays open.
        if (TextUtils.isEmpty(number.getText().toString().trim())
                || Integer.valueOf(number.getText().toString().trim()) <= 0) {
            ToastUtils.showToast(this, "数量不能为空或者为0");
        } else {
            quantity = Integer.valueOf(number.getText().toString().trim());
            tvOrcNumber.setText("点数图：" + orcAmount + "头(AI识别)      修正为：" + quantity + "头");
            //新的水印信息
            String inforText = ("修正数量：" + quantity + "头") + "\n" + infoText;
            //重新绘制图片
            File file = WatermarkUtil.getInstance().createWatermarkedImage(AIOrcImgeActivity.this, oldPhotoPath, centers, inforText);
            orcPhotoPath = file.getAbsolutePath();
            Glide.with(AIOrcImgeActivity.this)
                    .load(orcPhotoPath)
                    .skipMemoryCache(true)
                    .into(imgLast);
            dialog.dismiss();
        }
    }

    /**
     * 图片压缩
     */
    private void compressAndSave() {
        // Compression runs on a plain thread, and its outcome reaches the UI only through
        // resultHandler.
        new Thread() {
            @Override
            public void run() {
                // Output goes to yz365/orc under external storage. mkdirs also creates any missing
                // parent folders.
                final String newPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator + "orc";
                File file_path = new File(newPath);
                if (!file_path.exists()) {
                    file_path.mkdirs();
                }
                ImageCompressor.with(AIOrcImgeActivity.this)
                        .load(orcPhotoPath)
                        .setMinSize(100)
                        .setTargetDir(newPath)
                        .filter(new CompressFilter() {
                            @Override
                            public boolean apply(String path) {
                                // Lets through only non-empty paths that don't end in .gif (case
                                // ignored).
                                return !(TextUtils.isEmpty(path)
                                        || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // localOrcPath is set before message 0 is sent, so the handler
                                // reads the compressed path.
                                localOrcPath = file.getAbsolutePath();
                                resultHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(Throwable e) {
                                errorMessage = e.toString();
                                resultHandler.sendEmptyMessage(1);
                            }
                        })
                        .launch();
            }
        }.start();
    }

    /**
     * Shows the dialog only when it isn't already visible, so repeated calls don't stack dialogs.
     */
    public void showProgress() {
        if (progressDialog26 != null && !progressDialog26.isShowing()) {
            progressDialog26.setMessage("");
            progressDialog26.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog26 != null && progressDialog26.isShowing()) {
            progressDialog26.dismiss();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Requests continuous high-accuracy fixes every 3000 ms with address lookup, mock
        // locations off and caching off. The listener stops updates after the first successful
        // fix.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置是否返回地址信息
         */
        locationOption.setNeedAddress(true);
        //false:连续定位
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        /**
         * 设置是否允许模拟位置
         */
        locationOption.setMockEnable(false);
        /**
         * 设置定位间隔
         */
        locationOption.setInterval(3000);
        //关闭定位缓存机制
        locationOption.setLocationCacheEnable(false);
        /**
         * 给定位客户端对象设置定位参数
         */
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stopping and destroying the client also releases location updates when the activity ends
        // before any fix arrived.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aiorc_imge;
    }
}
