/*
 * Runs a continuous photo-capture screen for a survey. Each shot is previewed in an overlay and
 * written as a JPEG by one background thread. On confirmation the shot is stamped with a text
 * watermark built from server or local time, customer, address, coordinates and surveyor. The AMap
 * location client supplies coordinates and address, the background handler serializes file writes
 * and watermark jobs, and messageHandler brings results back to record them in the database when a
 * survey row exists, advance the counter and refresh the thumbnail. photoFile, photoTime,
 * photoPaths and logBuffer are shared across these threads, and on leaving, the log is written and
 * photoPaths is returned with result code 61.
 */
package com.drarivia.yz365.carema;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.android.cameraview.CameraView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.PhotoWatermark;
import com.drarivia.yz365.utils.PopupListHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutoCameraActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;//拍照（0/10）
    @Bind(R.id.title_other)
    ImageView titleOther;
    @Bind(R.id.camera)
    CameraView mCameraView;
    @Bind(R.id.take_picture)
    ImageButton takePicture;
    @Bind(R.id.pictures)
    ImageButton pictures;
    @Bind(R.id.iv_auto_camera_delete)
    ImageView ivAutoCameraDelete;//删除
    @Bind(R.id.iv_auto_camera_right)
    ImageView ivAutoCameraRight;//保存
    @Bind(R.id.iv_auto_camera)
    ImageView ivAutoCamera;
    @Bind(R.id.rel_auto_camera)
    RelativeLayout relAutoCamera;
    @Bind(R.id.turn)
    ImageButton turn;

    /**
     * Created lazily by getBackgroundHandler on a single HandlerThread; onDestroy quits its looper
     * and resets this field to null.
     */
    private Handler backgroundHandler;
    /**
     * Parallel arrays indexed by flashIndex: position i in the flash popup, listed as auto, off,
     * on, picks FLASH_MODE_VALUES[i] for the camera and FLASH_ICONS[i] for the title icon.
     */
    private static final int[] FLASH_MODE_VALUES = new int[]{3, 0, 1};
    private static final int[] FLASH_ICONS = new int[]{R.drawable.ic_flash_auto, R.drawable.ic_flash_off, R.drawable.ic_flash_on};
    private static final int[] FLASH_LABELS = new int[]{R.string.flash_auto, R.string.flash_off, R.string.flash_on};


    /**
     * Only the flash popup callback sets this, to the tapped position in a three-item list, so it
     * stays within 0 to 2.
     */
    private int flashIndex;
    byte[] pictureData;//生成的图片的二进制数据
    private ProgressDialog generatingDialog;//正在生成图片
    private File photoFile;//拍摄原图
    File watermarkFile;//添加水印后的图片
    private String earmark, address, insurType;
    private String billCode;
    private String customerName;
    private int resourceType;
    private boolean isIns;
    /**
     * Counts saves handled by messageHandler, not shutter presses, and is compared against
     * maxPhotoCount before each capture.
     */
    private int photoCount;//当前拍照数
    /**
     * Set on the background thread from photoFile just before watermarking; the watermark builder
     * reads its image from this path.
     */
    private String lastPhotoPath;
    private long lastTakeClickTime, lastRightClickTime;//上次点击时间戳
    private final int DOUBLE_CLICK_INTERVAL = 1500;//防快速点击间隔时间
    /**
     * Server time text for the next watermark. It is reset to null on every accepted shutter tap
     * and filled asynchronously, and buildPhotoInfo falls back to local time when it is still
     * empty.
     */
    String photoTime;
    /**
     * Holds absolute paths of successfully watermarked images only; the list is shown by
     * PhotoListActivity and returned to the caller under RESULT_LIST.
     */
    List<String> photoPaths = new ArrayList<>();
    private ExecutorService executor;
    /**
     * Caps saved photos per session; the value appears in the counter text and in the limit
     * warning dialog.
     */
    private int maxPhotoCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AutoCameraActivity$$ViewBinder; a missing id fails here.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logBuffer += "耳标号——" + earmark + "***AutoCameraActivity连续拍照界面***onResume***\n";
        // Request code 1 is the only one onRequestPermissionsResult handles; without the
        // permission the camera view is not touched.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (!mCameraView.c()) {
                mCameraView.a();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("qwe", mCameraView.getHeight() + ":" + mCameraView.getWidth());

                    }
                });
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    1);
        }
    }

    @Override
    protected void onPause() {
        if (mCameraView.c()) {
            mCameraView.b();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient is only created in initView, so the null check covers a destroy that
        // happens before initView ran.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (backgroundHandler != null) {
            // quitSafely, available from API 18, lets messages that are already due finish, such
            // as a queued file write, and drops later ones; older releases fall back to quit,
            // which drops every pending message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            if (mCameraView.c()) {
                mCameraView.b();
            }
            // With the field cleared, a later getBackgroundHandler call starts a fresh thread
            // instead of posting to a looper that has quit.
            backgroundHandler = null;
        }

    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initView() {
        // Resetting the count here keeps the label set in initListener, which shows 0 of
        // maxPhotoCount, consistent with the state.
        photoCount = 0;
        // The client must exist before initLocation configures and starts it, and before
        // locationListener calls stopLocation on it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        executor = Executors.newScheduledThreadPool(4);
        initLocation();
        if (mCameraView != null) {
            // pictureCallback is handed to the camera view here; its byte-array method is what
            // writes each capture to disk.
            mCameraView.a(pictureCallback);
        }
        earmark = getIntent().getStringExtra("earmark");
        resourceType = getIntent().getIntExtra("resourceType", 0);
        billCode = getIntent().getStringExtra("billCode");
        customerName = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        insurType = getIntent().getStringExtra("insurtype");
        // A missing isIns extra defaults to true and a missing resourceType to 0. String extras
        // stay null when absent, and a null earmark selects the watermark without an earmark line
        // in buildPhotoInfo.
        isIns = getIntent().getBooleanExtra("isIns", true);
        // Earlier log text for this customer and bill starts the buffer, and the same file name is
        // written back on exit, so the log grows across visits.
        logBuffer += FileUtils.readLogFile(customerName + billCode + ".txt");
        logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark +
                "***AutoCameraActivity连续拍照界面(操作人：" + PreferenceUtil.getString2("name", this) + ";" +
                "   ID:" + PreferenceUtil.getString2("ID", this) + ")" + "***---start---***" + "\n";
        generatingDialog = new ProgressDialog(AutoCameraActivity.this);
        generatingDialog.setMessage("正在生成图片..");
    }

    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    private void initLocation() {

        // Requests high-accuracy, repeating location every 3000 ms with address lookup, mock
        // locations refused and cached fixes disabled. The listener stops updates after the first
        // successful fix, so repeats continue only while fixes keep failing.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();//启动定位

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request made in onResume uses code 1, so results for any other code are
        // ignored.
        if (requestCode == 1) {
            // Since only CAMERA was requested, a result that does not hold exactly one permission
            // and one grant raises a RuntimeException.
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            // A denial only shows a toast, and the activity stays open.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.camera_permission_not_granted,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lazily starts one HandlerThread named background and reuses it after that. Every runnable
     * posted through here therefore runs one at a time in posting order, until onDestroy quits the
     * looper.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    @Override
    public void initListener() {
        // Shows 0 of maxPhotoCount, for example 拍照(0/10); messageHandler rewrites this text after
        // each save.
        suchdeathsTv.setText("拍照(" + 0 + "/" + maxPhotoCount + ")");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so only the handling below applies to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With no preview overlay showing, back saves and leaves: a loading dialog, a 2000 ms
            // delay, the log written to the file name initView read, and photoPaths returned with
            // result code 61. With the overlay showing, back only hides it, without deleting the
            // capture file as the delete button does.
            if (relAutoCamera.getVisibility() == View.GONE) {
                DialogUtil.showLoading(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logBuffer += "\n" + DateUtils2.getCurrentTime() +
                                "(操作人：" + PreferenceUtil.getString2("name", AutoCameraActivity.this) +
                                ";   ID:" + PreferenceUtil.getString2("ID", AutoCameraActivity.this) + ")" +
                                "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                                photoPaths.size() + "张,保存返回---" + "\n\n";
                        FileUtils.writeLogFile(logBuffer, customerName + billCode + ".txt");
                        DialogUtil.dismissProgress();
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_LIST", (Serializable) photoPaths);
                        setResult(61, intent);
                        finish();
                    }
                }, 2000);


            } else {
                relAutoCamera.setVisibility(View.GONE);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when this call comes within DOUBLE_CLICK_INTERVAL of the previous one, and
     * records the time either way, so steady tapping keeps being refused. For taps at 10000, 11000
     * and 12600 ms, the second is rapid (1000 ≤ 1500) and the third passes (1600 > 1500). The very
     * first tap always passes because lastTakeClickTime starts at 0.
     */
    public boolean isRapidTakeClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastTakeClickTime) <= DOUBLE_CLICK_INTERVAL) {
            flag = true;
        }
        lastTakeClickTime = curClickTime;
        return flag;
    }

    /**
     * Runs the same check with its own timestamp, so the shutter and save buttons are throttled
     * independently.
     */
    public boolean isRapidRightClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastRightClickTime) <= DOUBLE_CLICK_INTERVAL) {
            flag = true;
        }
        lastRightClickTime = curClickTime;
        return flag;

    }

    @Override
    public void initData() {
        // Takes the same exit path as the back key, but whether or not the preview overlay is
        // showing.
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtil.showLoading(AutoCameraActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logBuffer += "\n" + DateUtils2.getCurrentTime() +
                                "(操作人：" + PreferenceUtil.getString2("name", AutoCameraActivity.this) +
                                ";   ID:" + PreferenceUtil.getString2("ID", AutoCameraActivity.this) + ")" +
                                "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                                photoPaths.size() + "张,保存返回---" + "\n\n";
                        FileUtils.writeLogFile(logBuffer, customerName + billCode + ".txt");
                        DialogUtil.dismissProgress();
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_LIST", (Serializable) photoPaths);
                        setResult(61, intent);
                        finish();
                    }
                }, 2000);


            }
        });
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item order auto, off, on must match the flash arrays, because the tapped
                // position indexes them directly.
                List<String> data = new ArrayList<>();
                data.add(getResources().getString(R.string.flash_auto));
                data.add(getResources().getString(R.string.flash_off));
                data.add(getResources().getString(R.string.flash_on));
                PopupListHelper.showDropDown(AutoCameraActivity.this, titleOther,
                        100, data, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                                    long id) {
                                // With no camera view, the tap still closes the popup but leaves
                                // flashIndex and the icon unchanged.
                                if (mCameraView != null) {
                                    flashIndex = position;
                                    titleOther.setImageResource(FLASH_ICONS[flashIndex]);
                                    mCameraView.setFlash(FLASH_MODE_VALUES[flashIndex]);
                                }
                                PopupListHelper.dismiss();
                            }
                        });

            }
        });
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The throttle runs first, so a refused tap changes neither the log nor
                    // photoTime.
                    if (isRapidTakeClick()) {
                        Toast.makeText(AutoCameraActivity.this, "请勿重复点击", Toast.LENGTH_LONG).show();
                        return;
                    }
                    logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                            "点击拍照===>" + photoCount + "\n";
                    // photoTime is cleared and then filled by the server reply whenever it
                    // arrives; if it is still empty when the photo is confirmed, buildPhotoInfo
                    // uses local time.
                    photoTime = null;
                    ServerTimeSync.requestServerTime(AutoCameraActivity.this, new TimeCallback() {
                        @Override
                        public void onTime(String timeStr) {
                            photoTime = timeStr;
                        }
                    });

                    // photoCount only grows when messageHandler handles a save, so captures
                    // discarded with the delete button do not count toward maxPhotoCount.
                    if (photoCount >= maxPhotoCount) {
                        DialogUtil.showWarningDialog(AutoCameraActivity.this, "一次最多只能拍" + maxPhotoCount + "张照片");
                        return;
                    }
                    if (mCameraView != null) {
                        mCameraView.d();
                    }
                } catch (Exception ex) {
                    Log.i("qwe", ex.toString());
                }
            }
        });
        pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing saved yet the button does nothing; otherwise PhotoListActivity
                // receives the watermarked paths under the key list.
                if (photoPaths.size() > 0) {
                    Intent intent = new Intent(AutoCameraActivity.this, PhotoListActivity.class);
                    intent.putExtra("list", (Serializable) photoPaths);
                    startActivity(intent);
                }
            }
        });
        ivAutoCameraDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding a capture hides the overlay and deletes the raw JPEG, leaving
                // photoCount and photoPaths untouched.
                logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                        "点击叉号===>" + photoFile.getAbsolutePath() + "\n";
                relAutoCamera.setVisibility(View.GONE);
                if (photoFile.exists()) {
                    photoFile.delete();
                }
            }
        });
        ivAutoCameraRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRapidRightClick()) {
                    Toast.makeText(AutoCameraActivity.this, "请勿重复点击", Toast.LENGTH_LONG).show();
                    return;
                }
                // The overlay is hidden at once, while the scan broadcast and watermark run on the
                // background thread after any queued file write, so photoFile holds the last capture.
                relAutoCamera.setVisibility(View.GONE);
                getBackgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The path is copied into lastPhotoPath, which setImagePath below
                            // reads.
                            lastPhotoPath = photoFile.getAbsolutePath();
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .parse("file://" + photoFile.getAbsolutePath())));
                            // Built on this thread, so it uses whatever photoTime, coordinates and
                            // address hold at confirmation time.
                            String photoInfoStr = buildPhotoInfo();
                            PhotoWatermark.newBuilder(AutoCameraActivity.this).setImagePath(lastPhotoPath).setIsIns(isIns).setInsurType(insurType).setCallback(new PhotoWatermark.WatermarkCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    watermarkFile = file;
                                    logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                                            "压缩->水印图片----" + lastPhotoPath + "===>" + watermarkFile.getAbsolutePath() + "\n";
                                    // Only this success path adds to photoPaths, so the list
                                    // returned to the caller holds watermarked files only; the
                                    // file itself goes to messageHandler as what 1.
                                    photoPaths.add(file.getAbsolutePath());
                                    messageHandler.obtainMessage(1, file).sendToTarget();
                                }

                                @Override
                                public void onError(String msg) {
                                    // Every watermark failure, whether reported here or thrown
                                    // below, becomes what 2, which records the raw photo instead.
                                    messageHandler.sendEmptyMessage(2);
                                    logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                                            "压缩->出错-------" + msg + "\n";
                                }
                            }).setPhotoInfo(photoInfoStr).execute();
                        } catch (Exception ex) {
                            Log.i("qwe", ex.toString() + "----ee");
                            messageHandler.sendEmptyMessage(2);
                            logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---AutoCameraActivity连续拍照界->" +
                                    "压缩->出错---" + ex.toString() + "\n";
                        }
                    }
                });


            }
        });
        turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraView != null) {
                    int facing = mCameraView.getFacing();
                    // Facing 1 switches to 0, and any other value switches to 1.
                    mCameraView.setFacing(facing == 1 ? 0 : 1);
                }
            }
        });

    }

    // 水印文字：来源、时间、场户、地址、经纬度、查勘员
    private String buildPhotoInfo() {
        // The local-time fallback is stored in photoTime, so it stays in place until the next
        // accepted shutter tap clears it.
        if (TextUtils.isEmpty(photoTime)) {
            photoTime = "本机时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        }
        String photoInfoStr;
        // A null earmark drops the first line, while an empty earmark still produces a blank first
        // line.
        if (earmark == null) {
            // longitude and latitude are empty strings until the first successful fix, so photos
            // confirmed earlier carry empty 经度 and 纬度 values.
            photoInfoStr = "图片来源：拍照\n" + photoTime + "\n" + "场户:" + customerName + "\n" +
                    wrapAddress(address) + "\n" + "经度：" + longitude + "\n" +
                    "纬度：" + latitude + "\n" + "查勘员:" + PreferenceUtil.getString2("name", this);
        } else {
            photoInfoStr = earmark + "\n" + "图片来源：拍照\n" + photoTime + "\n" + "场户:" + customerName + "\n" +
                    wrapAddress(address) + "\n" + "经度：" + longitude + "\n" +
                    "纬度：" + latitude + "\n" + "查勘员:" + PreferenceUtil.getString2("name", this);
        }
        return photoInfoStr;
    }

    /**
     * Breaks text into lines of nine characters by inserting a newline before each index that is a
     * nonzero multiple of 9, so a 20-character address becomes lines of 9, 9 and 2. Null or empty
     * input gives an empty string.
     */
    private static String wrapAddress(String position) {
        if (!TextUtils.isEmpty(position)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < position.length(); i++) {
                if (i % 9 == 0 && i != 0) {
                    builder.append("\n");
                    builder.append(position.charAt(i));
                } else {
                    builder.append(position.charAt(i));
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    //高德-----------------------------------------------------------------------
    String latitude = "", longitude = "";

    /**
     * A fix with error code 0 overwrites latitude, longitude and the address from the intent, then
     * stops updates, so that one fix serves every later photo. Failed fixes are only logged, and
     * updates continue every 3000 ms.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // 定位成功回调信息，设置相关消息
                    latitude = String.format("%.6f", aMapLocation.getLatitude());
                    // %.6f rounds to six decimals, so 30.1234567 becomes 30.123457.
                    longitude = String.format("%.6f", aMapLocation.getLongitude());
                    //获取地址信息
                    address = aMapLocation.getAddress();

                    locationClient.stopLocation();
                } else {
                    // 显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    //----------------------------------------------------------------------------------

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Runs on the main thread, because the handler was created without a looper during
        // activity construction; the background thread and the watermark callbacks send their
        // results here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://二进制转真实图片成功
                    relAutoCamera.setVisibility(View.VISIBLE);
                    Glide.with(AutoCameraActivity.this)
                            .load(lastPhotoPath)
                            .placeholder(R.drawable.xiangce)
                            .into(ivAutoCamera);
                    break;
                case 1://水印生成成功
                    watermarkFile = (File) msg.obj;
                    // The picture row is saved only when a survey record exists for billCode,
                    // while the count, label and thumbnail update either way.
                    SurveyInfo bean = DBManager.getInstance(AutoCameraActivity.this).queryOne(billCode);
                    if (bean != null) {
                        List<PicBean> picBeanList = DBManager.getInstance(AutoCameraActivity.this).queryPicList(billCode, resourceType);
                        // The number of existing pictures for this bill and resourceType goes in
                        // as a count argument, or 0 when the query returns null, so 3 existing
                        // rows pass 3. Tag0 here and Tag1 in case 2 tell the two outcomes apart.
                        DBUtils.savePicForDB(AutoCameraActivity.this, billCode, "0",
                                resourceType, 1, TextUtils.isEmpty(earmark) ? "" : earmark, watermarkFile.getAbsolutePath(),
                                "", "", picBeanList != null ? picBeanList.size() : 0,
                                0, 2, photoFile.getAbsolutePath(), Tag0);
                        logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "$$$" +
                                "-AutoCameraActivity连续拍照界->" + "水印图===>" + photoCount + "===>" + watermarkFile.getAbsolutePath() + "\n";
                    }
                    // photoCount grows only here and in case 2, so after the third save the label
                    // reads 拍照(3/10).
                    photoCount += 1;
                    suchdeathsTv.setText("拍照(" + photoCount + "/" + maxPhotoCount + ")");
                    try {
                        Glide.with(AutoCameraActivity.this)
                                .load(watermarkFile.getAbsoluteFile())
                                .placeholder(R.drawable.xiangce)
                                .into(pictures);
                        // If the Glide call throws, this line is skipped, watermarkFile keeps the
                        // file, and a bottom tip asks for a retake.
                        watermarkFile = null;
                    } catch (Exception ex) {
                        DialogUtil.showBottomTip(AutoCameraActivity.this, "上一张照片打水印失败，请重新拍照");
                    }

                    break;
                case 2://水印生成错误
                    // On a failed watermark, the raw photoFile path fills both image arguments and
                    // Tag1 marks the row; the raw path is not added to photoPaths.
                    SurveyInfo picBean = DBManager.getInstance(AutoCameraActivity.this).queryOne(billCode);
                    if (picBean != null) {
                        List<PicBean> picBeanList = DBManager.getInstance(AutoCameraActivity.this).queryPicList(billCode, resourceType);
                        DBUtils.savePicForDB(AutoCameraActivity.this, billCode, "0",
                                resourceType, 1, TextUtils.isEmpty(earmark) ? "" : earmark, photoFile.getAbsolutePath(),
                                "", "", picBeanList != null ? picBeanList.size() : 0,
                                0, 2, photoFile.getAbsolutePath(), Tag1);
                        logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark +
                                "---AutoCameraActivity连续拍照界->" + "原图===>" + photoCount + "===>" + photoFile.getAbsolutePath() + "\n";
                    }
                    photoCount += 1;
                    suchdeathsTv.setText("拍照(" + photoCount + "/" + maxPhotoCount + ")");
                    try {
                        Glide.with(AutoCameraActivity.this)
                                .load(photoFile.getAbsoluteFile())
                                .placeholder(R.drawable.xiangce)
                                .into(pictures);
                    } catch (Exception ex) {
                        DialogUtil.showBottomTip(AutoCameraActivity.this, "上一张照片打水印失败，请重新拍照");
                    }
                    break;

            }
        }
    };

    /**
     * Gathers log text from the main thread, the background thread and the callbacks; it reaches
     * disk only when the user leaves through the back key or the back button.
     */
    private String logBuffer = "";
    /**
     * Passed as the last argument to DBUtils.savePicForDB: Tag0 for a watermarked save, Tag1 for
     * the raw-photo fallback.
     */
    private static final int Tag1 = 1;
    private static final int Tag0 = 0;
    /**
     * Passed to mCameraView in initView; of its three methods, only the one taking image bytes has
     * a body.
     */
    private CameraView.a_2 pictureCallback = new CameraView.a_2() {
        @Override
        public void a(CameraView cameraView, byte[] data) {

            Log.i("qwe", "---生成图片---");
            // The bytes stay in pictureData, and the write runnable reads that field when it runs
            // on the background thread.
            pictureData = data;
            // The overlay appears at once with a preview loaded from the bytes, before any file
            // exists.
            relAutoCamera.setVisibility(View.VISIBLE);


            Glide.with(AutoCameraActivity.this)
                    .load(pictureData)
                    .placeholder(R.drawable.xiangce)
                    .into(ivAutoCamera);


            //将二进制数据写入本地文件
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Files go under the yz365 folder of external storage, which is created on
                    // demand, and are named by capture time to the millisecond with the pattern
                    // yyyyMMddHHmmssSSS plus .jpg.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "yz365" + File.separator;
                    File filepath = new File(path);
                    if (!filepath.exists()) {
                        filepath.mkdirs();
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String date = format.format(new Date());
                    photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + date + ".jpg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(photoFile);
                        fos.write(pictureData);
                        fos.close();
                        generatingDialog.dismiss();

                        logBuffer += DateUtils2.getCurrentTime() + "耳标号——" + earmark + "---"
                                + "AutoCameraActivity连续拍照界->" + "生成图片---" + photoFile.getAbsolutePath() + "\n";
                    } catch (IOException e) {
                        Log.i("qwe", e.toString());
                        generatingDialog.dismiss();
                    } finally {
                        // The stream is closed again here when it was opened, which also covers a
                        // write that threw before the first close.
                        if (fos != null) {
                            try {
                                fos.close();
                                generatingDialog.dismiss();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });

        }

        @Override
        public void a(CameraView cameraView) {
        }

        @Override
        public void b(CameraView cameraView) {
        }
    };

    @Override
    public int getLayoutId() {
        // This layout must contain every id the @Bind fields name, because each binding is
        // required.
        return R.layout.activity_auto_camera;
    }


}
