/*
 * Screen where the user confirms receipt of the bills passed in through the intent. It shows the
 * bill count and the total head count, collects a watermarked signature, optional compressed
 * photos and a one-off location fix, then uploads everything and posts a confirm request. The
 * submit button starts a chain run on the Handler. The signature upload leads to step 1, step 1
 * optionally uploads the file at photoPath and leads to step 2, step 2 uploads the photo list one
 * at a time and leads to step 4, and step 4 sends the request. Each single upload hands its URL to
 * the next step through uploadedUrl, and any upload failure jumps to step 5.
 */
package com.drarivia.yz365.feiliandong.shoujiche.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.PictureAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.CollectionCarBean;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.ConfirmReceiveRequest;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.OomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收集车统一接收界面
 */
public class ReceiveMarkCarActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the generated binder,
     * so they are null before that call.
     */
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView mToEdit1;
    @Bind(R.id.tv_clear1_base_info)
    TextView mClear1;
    /**
     * Shows the watermarked signature bitmap; it is hidden and its bitmap recycled whenever the
     * signature is cleared.
     */
    @Bind(R.id.img_qianming1_base_info)
    OomImageView img_QM1;
    @Bind(R.id.tv_info1_base_info)
    TextView mInfo1;
    /**
     * Tapping this area opens the signing screen; it is made unclickable once a signature exists
     * and clickable again after clearing.
     */
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM1;
    @Bind(R.id.img_photo_wu)
    ImageView imgPhotoWu;
    @Bind(R.id.ll_wuhaihua)
    LinearLayout llWuhaihua;
    /**
     * Horizontal list of photoPaths, shown through PictureAdapter once the first photo arrives.
     */
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    /**
     * Container of the photo list, made visible when photos exist and hidden when the list is
     * empty.
     */
    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;
    @Bind(R.id.horizon)
    HorizontalScrollView horizon;
    @Bind(R.id.bt_foot)
    Button btFoot;
    @Bind(R.id.tv_car_fei_total)
    TextView tvCarFeiTotal;
    /**
     * Every branch of initView hides this view, although it still gets a click listener.
     */
    @Bind(R.id.rl1_bbbb2)
    RelativeLayout rl_QM2;
    /**
     * Time in ms of the previous submit tap, compared against DOUBLE_CLICK_INTERVAL by
     * isFastDoubleClick.
     */
    private long lastClickTime;//防重复提交
    /**
     * Taps on submit within 2000 ms of the previous tap are rejected.
     */
    private final int DOUBLE_CLICK_INTERVAL = 2000;
    /**
     * Set to true only after saveBitmap writes a signature successfully, and reset to false when
     * the signature is cleared.
     */
    public boolean signatureSaved = false;//是否存过签名
    public boolean photoSaved = false;//是否存过兽医照
    /**
     * Set by openCamera and cleared each time the photo action sheet opens. A non-null value on
     * request code 4 therefore means the result came from the camera and not from the gallery.
     */
    private File photoFile;//当前拍摄的照片文件
    private Context context;
    //签名图路径
    private String signPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";
    /**
     * Step 1 of the upload chain uploads this file only if it exists; otherwise the chain skips
     * straight to step 2.
     */
    private String photoPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "vet.jpg";
    /**
     * Both values stay 0 until the first successful location fix, so watermarks made earlier read
     * "0.0,0.0".
     */
    private double latitude, longitude;//经纬度
    private PictureAdapter pictureAdapter;
    private String address;//地址
    //定位相关
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Filled only by Handler step 0.
     */
    private int defaultCarId = 0;
    private CollectionCarBean carInfo;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPoints = new ArrayList<>();
    /**
     * Read from the "OperationType" extra in initView. Value 2 hides the photo section, 3 shows it
     * and checks the photo requirement, and any other value hides it and asks for the plant
     * signature.
     */
    private int operationType = 0;//操作类型
    /**
     * Local paths of compressed photos. The same list object is handed to PictureAdapter, so
     * deletions in the adapter's dialog are what get uploaded.
     */
    private List<String> photoPaths = new ArrayList<>();//照片  list
    /**
     * Filled in step 1 from the signature upload; it stays as it was if the upload returned an
     * empty URL.
     */
    private String signUrl = ""; //签名地址  url
    /**
     * Filled in step 2 from the upload of the file at photoPath, and left as it was if that upload
     * was skipped or returned nothing.
     */
    private String photoUrls = "";//兽医URL
    /**
     * Built up by uploadPhotos as "url," per photo; step 4 removes the trailing comma before
     * submitting.
     */
    private String photoUrlsJoined = "";//图片URL集合
    /**
     * 1 means that, for operation type 3, submitting without any photo is refused; it is set by
     * checkNeedVehiclePhoto.
     */
    private int needVehiclePhoto = 0;//是否强制添加图片
    /**
     * Hands the URL from a single uploadImage call to the next Handler step, which reads it and
     * then resets it.
     */
    private String uploadedUrl;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //0默认车辆 1签名上传完成 2兽医照上传完成 4图片上传完成 5上传失败
            switch (msg.what) {
                case 0:
                    // When more than one car is marked as default, the last one in the list wins.
                    // For example, if entries 1 and 3 are both default, the id of entry 3 is kept.
                    for (int i = 0; i < carInfo.getData().size(); i++) {
                        if (carInfo.getData().get(i).isIsDefault() == true) {//是默认车辆
                            defaultCarId = carInfo.getData().get(i).getId();
                        }
                    }
                    break;

                case 1:

                    // An empty URL leaves any earlier signUrl in place rather than overwriting it
                    // with blank text.
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        signUrl = uploadedUrl;
                    }
                    // Cleared so that step 2 cannot mistake the signature URL for the photoPath
                    // upload result when that upload is skipped.
                    uploadedUrl = "";
                    File file = new File(photoPath);
                    if (file.exists()) {
                        // The upload callback sends message 2, so both branches arrive at the same
                        // next step.
                        uploadImage(file.getAbsolutePath(), 2);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        photoUrls = uploadedUrl;
                    }
                    // Reset before each run, so a retried submit does not keep URLs left over from
                    // a failed earlier attempt.
                    photoUrlsJoined = "";
                    if (photoPaths != null && photoPaths.size() > 0) {
                        // Starts the sequential upload at index 0; the last success sends message
                        // 4.
                        uploadPhotos(photoPaths, 0, photoPaths.size());
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                    break;
                case 4:

                    // The isEmpty test already covers length 0. For example, "a,b," becomes "a,b",
                    // while an empty value stays "".
                    if (!TextUtils.isEmpty(photoUrlsJoined) && photoUrlsJoined.length() > 0) {//去掉最后一个逗号
                        photoUrlsJoined = photoUrlsJoined.substring(0, photoUrlsJoined.length() - 1);
                    } else {
                        photoUrlsJoined = "";//可能没有图片 但不能为null
                    }
                    // Reached after every upload has succeeded, or when there were no photos to
                    // upload.
                    submitReceive();
                    break;

                case 5:
                    // Any failed upload stops the chain here; the progress dialog closes and the
                    // user may tap submit again.
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(ReceiveMarkCarActivity.this, "上传图片失败,请检查网络");

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is created in initView, so this assumes initView ran before the
        // activity is destroyed.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    /**
     * Returns true when called within 2000 ms of the previous call. lastClickTime is updated on
     * every call, even rejected ones. Example: taps at t=0, 1500 and 3000 give false (the very
     * first call compares against 0), then true, then true again, because 3000-1500 is still
     * within 2000.
     */
    public boolean isFastDoubleClick() {
        boolean isDouble = false;
        long time = System.currentTimeMillis();
        long timeDValue = time - lastClickTime;
        if (timeDValue <= DOUBLE_CLICK_INTERVAL) {
            isDouble = true;
        }
        lastClickTime = time;
        return isDouble;
    }

    /**
     * 重写签名
     */
    private void rewriteSignature() {
        // Runs the same reset as clearSignature, then reopens the signing screen with request code
        // 1 so onActivityResult handles the new signature.
        DialogUtil.showConfirmDialog(this, "此操作会清除签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mClear1.setVisibility(View.INVISIBLE);
                mToEdit1.setVisibility(View.INVISIBLE);
                mInfo1.setVisibility(View.VISIBLE);
                rl_QM1.setClickable(true);
                img_QM1.setVisibility(View.GONE);
                // The bitmap is recycled before the file is deleted, so the view must be hidden
                // first to avoid drawing a recycled bitmap.
                ImageUtils.recycleImageView(img_QM1);
                new File(signPath).delete();
                signatureSaved = false;
                //弹到签字界面
                Intent intent = new Intent(ReceiveMarkCarActivity.this, SignaActivity.class);
                startActivityForResult(intent, 1);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //签名完
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            // The layout switches to the signed state at once; the watermarked image is filled in
            // later, when the server time arrives.
            mInfo1.setVisibility(View.GONE);
            rl_QM1.setClickable(false);
            //签名图可见
            img_QM1.setVisibility(View.VISIBLE);
            //清除、重新编辑按钮可见
            mClear1.setVisibility(View.VISIBLE);
            mToEdit1.setVisibility(View.VISIBLE);

            //把路径弄到这个图片上
            String bitmapPath = data.getStringExtra("bitmap");
            final Bitmap signBitmap = BitmapFactory.decodeFile(bitmapPath);

            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String dateTime) {
                    Log.i("经度", longitude + "");
                    // The watermark text is the server time plus "longitude,latitude", in that
                    // order.
                    Bitmap newBitmap = WatermarkUtils.prepareBitmap(WatermarkUtils.addWatermark(signBitmap, dateTime, longitude + "," + latitude, "", "签名时间", ""));
                    img_QM1.setImageBitmap(newBitmap);
                    //删除文件
                    File file = new File(bitmapPath);
                    // The temporary file can be deleted here because signBitmap was already
                    // decoded from it.
                    file.delete();
                    //保存文件
                    signPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";
                    saveBitmap(newBitmap, signPath, 1);
                }
            });

        }
        if (requestCode == 4) {
            if (photoFile != null && resultCode == RESULT_OK) {
                // Asks the media scanner to index the camera file so it shows up in the gallery.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + photoFile.getAbsolutePath())));
                //加水印后压缩
                ServerTimeSync.requestServerTime(this, new TimeCallback() {
                    @Override
                    public void onTimeReceived(String dateTime) {
                        // The photo is watermarked first and the watermarked file is then
                        // compressed. compressPhoto deletes that intermediate file if the
                        // compressor writes a new one.
                        File newImageFile = WatermarkUtils.addWatermarkToFile(photoFile.getAbsolutePath(), dateTime, longitude + "," + latitude, "", "");
                        compressPhoto(newImageFile.getAbsolutePath());
                    }
                });
            } else if (data != null) {
                //相册返回
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
                if (selectedPaths != null) {
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        // Copied to a final local so the anonymous callback can capture the index.
                        final int position = i;
                        ServerTimeSync.requestServerTime(this, new TimeCallback() {
                            @Override
                            public void onTimeReceived(String dateTime) {
                                File file = WatermarkUtils.addWatermarkToFile(selectedPaths.get(position), dateTime, longitude + "," + latitude, "", "");
                                compressPhoto(file.getAbsolutePath());
                            }
                        });
                    }
                }
            } else {
                // Neither a camera result nor gallery data came back, so only any open progress
                // dialog is closed.
                DialogUtil.dismissProgress();
            }
        }
    }

    /**
     * Compresses one file into the yz365 directory and appends the result to photoPaths. The
     * filter skips empty paths and GIFs. On error the uncompressed file is kept, so every picture
     * passed in still ends up in the list.
     */
    private void compressPhoto(final String path) {
        List<String> photos = new ArrayList<>();
        photos.add(path);
        ImageCompressor.with(this).load(photos).ignoreBy(50).setTargetDir(FileUtils.getYz365Dir())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressor wrote a new file, so the watermarked source is no longer
                        // needed; it is kept when the output is the same file.
                        if (!file.getAbsolutePath().equals(path)) {
                            new File(path).delete();
                        }
                        photoPaths.add(file.getAbsolutePath());
                        showPhotos(photoPaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoPaths.add(path);
                        showPhotos(photoPaths);
                    }
                }).launch();
    }

    /**
     * Overwrites picName with a JPEG at quality 90. The flag for type 1 (signature) or type 2 is
     * set only after the write and close succeed, so on an IO error both flags keep their old
     * values.
     */
    public void saveBitmap(Bitmap bm, String picName, int type) {
        File f = new File(picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (type == 1) {
                signatureSaved = true;
            }
            if (type == 2) {
                photoSaved = true;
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
     * Builds the confirm request from intent extras plus the collected URLs and location, then
     * posts it. billId is split on commas, so "12,15" becomes ["12","15"]. The stored "ID"
     * preference is parsed as an int and throws if it is not numeric.
     */
    private void submitReceive() {
        String photoUrlsJoined2;
        // Any "|" separators are turned into commas before the list is sent.
        photoUrlsJoined2 = photoUrlsJoined.replace("|", ",");//图片集字符串
        Log.i("qwe", photoUrlsJoined2);
        Log.i("qwe", signUrl);//签名
        String billIds = getIntent().getStringExtra("billId");//单据集合
        //确认接收
        ConfirmReceiveRequest confirmReceiveRequest = new ConfirmReceiveRequest(getIntent().getIntExtra("OperationType", 0),
                Arrays.asList(billIds.split(",")), getIntent().getDoubleExtra("totalqty", 0),
                Integer.parseInt(PreferenceUtil.getString2("ID", this)), getIntent().getIntExtra("collect_user_agency", 0), address,
                longitude, latitude, signUrl, photoUrls, photoUrlsJoined2,
                getIntent().getIntExtra("source_type", 0), getIntent().getIntExtra("source_userid", 0),
                getIntent().getIntExtra("source_user_agency", 0), getIntent().getIntExtra("source_vehicle_id", 0));
        Log.i("qwe----receiveMark() ", new Gson().toJson(confirmReceiveRequest));
        DialogUtil.showLoading(ReceiveMarkCarActivity.this);
        CallManager.getAPI().ConfirmReceive(confirmReceiveRequest).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // A response without a body is treated like a network problem, and the screen
                // stays open so the user can retry.
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(ReceiveMarkCarActivity.this, "请检查网络");
                    return;
                }
                Log.i("qwe", response.body().toString());
                DialogUtil.dismissProgress();
                if (response.body().isIsError()) {//失败
                    DialogUtil.showBottomTip(ReceiveMarkCarActivity.this, response.body().getMessage());
                } else {//成功
                    ToastUtils.showToast(ReceiveMarkCarActivity.this, "接收成功");
                    Intent intent = new Intent();
                    // Result code 102 tells the caller that receipt succeeded; the operation is
                    // logged after finish is requested.
                    setResult(102, intent);
                    finish();
                    OperationLogger operationLogger = new OperationLogger(ReceiveMarkCarActivity.this);
                    operationLogger.log("收集车收集");
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.showBottomTip(ReceiveMarkCarActivity.this, "请检查网络");
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public void initView() {
        String billIds = getIntent().getStringExtra("billId");
        operationType = getIntent().getIntExtra("OperationType", 0);
        if (operationType == 2) {
            llWuhaihua.setVisibility(View.GONE);
            horizon.setVisibility(View.GONE);
            rl_QM2.setVisibility(View.GONE);
        } else if (operationType == 3) {
            rl_QM2.setVisibility(View.GONE);
            checkNeedVehiclePhoto();
        } else {
            mInfo1.setHint("处理厂签字");
            llWuhaihua.setVisibility(View.GONE);
            horizon.setVisibility(View.GONE);
            rl_QM2.setVisibility(View.GONE);
        }
        // The pattern drops trailing zeros, so 3.0 prints "3" and 2.50 prints "2.5".
        DecimalFormat df = new DecimalFormat("###################.###########");
        tvCarFeiTotal.setText("单据" + Arrays.asList(billIds.split(",")).size() + "条，病死畜" + df.format(getIntent().getDoubleExtra("totalqty", 0)) + "头");
        //图片
        LinearLayoutManager lin = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        lin.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublish.setLayoutManager(lin);
        DividerItemDecoration didemi = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        rvPublish.addItemDecoration(didemi);
        rvPublish.setItemAnimator(new DefaultItemAnimator());
        //定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        initLocation();
    }

    private void checkNeedVehiclePhoto() {
        // contains is a plain substring test. For example, county "12" is matched by the list
        // "5,12,30", and the stored flag is then ignored.
        String whiteList = PreferenceUtil.getString2("needVehiclePhotoWhiteList", this);
        String countyId = PreferenceUtil.getString2("CountyID", this);
        if (whiteList.contains(countyId)) {
            needVehiclePhoto = 0;
        } else {
            needVehiclePhoto = PreferenceUtil.getBoolean2(this, "needVehiclePhoto", false) ? 1 : 0;
        }
    }

    @Override
    public void initListener() {
        // Shows the back button and sets the screen title.
        getBackTv.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("病死畜接收");
    }

    @Override
    public void initData() {
        // The activity is the click listener for all of these views, and processOnclick below
        // dispatches on their ids.
        setOnClick(getBackTv);
        btFoot.setOnClickListener(this);
        mClear1.setOnClickListener(this);
        mInfo1.setOnClickListener(this);
        mToEdit1.setOnClickListener(this);
        rl_QM1.setOnClickListener(this);
        imgAddPhotoWu.setOnClickListener(this);
        imgPhotoWu.setOnClickListener(this);
        rl_QM2.setOnClickListener(this);
    }

    @Override
    public void processOnclick(View v) {
        int i = v.getId();
        if (i == R.id.get_back_tv) {
            KeyboardUtils.hideKeyboard(this);
            finish();

        } else if (i == R.id.tv_clear1_base_info) {
            clearSignature();

        } else if (i == R.id.tv_chongxinbianji1_base_info) {
            rewriteSignature();

        } else if (i == R.id.rl1_bbbb) {
            Intent intent = new Intent(this, SignaActivity.class);
            startActivityForResult(intent, 1);

        } else if (i == R.id.tv_info1_base_info) {
            Intent intent = new Intent(this, SignaActivity.class);
            startActivityForResult(intent, 1);

        } else if (i == R.id.bt_foot) {
            // Checked before anything else, so a second tap within 2 s cannot start a second
            // upload chain.
            if (isFastDoubleClick()) {
                Toast.makeText(this, "请勿重复提交", Toast.LENGTH_SHORT).show();
                return;
            }
            // The signature file on disk is the gate; without it the user is only asked to sign.
            final File signFile = new File(signPath);//签名图
            if (signFile.exists()) {
                // Only operation type 3 checks for photos. A required photo blocks submission;
                // otherwise the user must confirm submitting without any.
                if (operationType == 3) {
                    if (photoPaths == null || photoPaths.size() == 0) {
                        if (needVehiclePhoto == 1) {
                            DialogUtil.showBottomTip(this, "请添加图片");
                            return;
                        }
                        DialogUtil.showConfirmDialog(this, "您还未添加照片，确定要提交吗？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogUtil.showProgress(ReceiveMarkCarActivity.this, "数据上传中...");
                                        uploadImage(signFile.getAbsolutePath(), 1);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // Returns so the upload below does not start before the user answers the
                        // dialog.
                        return;
                    }
                }
                DialogUtil.showProgress(this, "数据上传中...");
                // Step 1 of the chain: the signature upload sends message 1 when it succeeds.
                uploadImage(signFile.getAbsolutePath(), 1);
            } else {
                DialogUtil.showBottomTip(this, "请签名");
            }

        } else if (i == R.id.img_photo_wu) {
            // Cleared so that a gallery result on request code 4 is not taken for a camera result.
            photoFile = null;
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("相机", "相册")
                    .setCancelableOnTouchOutside(true)
                    .setListener(ReceiveMarkCarActivity.this)
                    .show();

        } else if (i == R.id.img_add_photo_wu) {
            photoFile = null;
            //选照片
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("相机", "相册")
                    .setCancelableOnTouchOutside(true)
                    .setListener(ReceiveMarkCarActivity.this)
                    .show();

        }
    }

    /**
     * Uploads one file under "register/<dir>/12/<ID>/<name>.jpg". waht is the Handler step to run
     * next (1 after the signature, 2 after the photoPath file), and failure sends 5. The URL
     * travels to that step through uploadedUrl.
     */
    private void uploadImage(String url, final int waht) {
        String path = "register/" + RandomNumberActivity.getDirName() + "/12/" + PreferenceUtil.getString2("ID", this) + "/" +
                RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(url, path, new StatusCallback() {
            @Override
            public void onResult(String uploadUrl) {
                uploadedUrl = uploadUrl;
                handler.sendEmptyMessage(waht);
            }

            @Override
            public void onFailure(String errorMsg) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    private void uploadPhotos(final List<String> paths, final int index, final int size) {
        // Uploads one photo at a time under folder 10, starting the next only after the current
        // one succeeds. With size 3, indexes 0, 1 and 2 run in turn and message 4 is sent after
        // index 2. A failure at any index sends 5 and stops the sequence.
        String path = "register/" + RandomNumberActivity.getDirName() + "/10/" + PreferenceUtil.getString2("ID", this) + "/" +
                RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(paths.get(index), path, new StatusCallback() {
            @Override
            public void onResult(String uploadUrl) {
                photoUrlsJoined += uploadUrl + ",";
                if (index == size - 1) {
                    handler.sendEmptyMessage(4);
                } else {
                    uploadPhotos(paths, index + 1, size);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    /**
     * 清除签名
     */
    private void clearSignature() {


        // Confirms, then hides the signature, recycles its bitmap, deletes the file at signPath
        // and makes the signing area tappable again; it does not reopen the signing screen.
        DialogUtil.showConfirmDialog(this, "此操作会清除签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mClear1.setVisibility(View.INVISIBLE);
                mToEdit1.setVisibility(View.INVISIBLE);
                mInfo1.setVisibility(View.VISIBLE);
                rl_QM1.setClickable(true);
                img_QM1.setVisibility(View.GONE);
                ImageUtils.recycleImageView(img_QM1);
                new File(signPath).delete();
                signatureSaved = false;

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivemark_car;
    }

    @Override
    public void onSheetCancelled(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:// 打开相机
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:// 打开相册
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 20);
                // 多选
                intent.putExtra("is_single", false);
                startActivityForResult(intent, 4);
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {

        // Without storage permission the camera is not opened; permission is requested with code
        // 103 and the user has to tap again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // No activity can handle image capture, so the user is told there is no camera.
            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = PhotoFileHelper.createImageFile(getApplicationContext());
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(captureIntent, 4);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(captureIntent, 4);
                }

            } else {
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPhotos(final List<String> photos) {
        // The first call wraps the given list in a new adapter; later calls only refresh it,
        // because the adapter already holds the same list. Both listeners are set again on every
        // call.
        if (pictureAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            pictureAdapter = new PictureAdapter(photos, this);
            rvPublish.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();
        } else {
            if (photos.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            pictureAdapter.notifyDataSetChanged();
        }
        // 添加删除的监听事件
        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View v, int p) {
                // Removal happens in the dialog's confirm callback, which refreshes the adapter
                // itself.
                confirmDeletePhoto(photos, p);
                //判断如果刪完了就设置不可见。
                if (photos.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }
                pictureAdapter.notifyDataSetChanged();
            }
        });
        // 添加点击事件监听，通过该监听可以获取当前所点击对象
        pictureAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(ReceiveMarkCarActivity.this, PhotosViewActivity.class);
                // The list's toString gives "[a, b]", and dropping the brackets sends "a, b", with
                // a comma and a space between paths.
                intent.putExtra("pic", photos.toString().substring(1, photos.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    private void confirmDeletePhoto(final List<String> photos, final int position) {
        // Deletes the photo at position only if the user confirms; cancelling leaves the list
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                photos.remove(position);
                pictureAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void initLocation() {
        // Asks for continuous high-accuracy fixes every 3000 ms with an address, no mock locations
        // and no cache. The listener stops the client after the first successful fix, so in
        // practice only one fix is kept.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位地址
        locationOption.setNeedAddress(true);
        //是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否开启wifi扫描
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔
        locationOption.setInterval(3000);
        //设置是否使用缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A successful fix stores the formatted coordinates and an address made by joining
            // province, city, district, street and number, then stops location. A failed fix is
            // only logged, the earlier values are kept and updates keep coming every 3 s.
            if (null != location) {
                //解析定位结果
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.formatCoordinate(location.getLatitude());//纬度
                    longitude = CoordinateUtils.formatCoordinate(location.getLongitude());//经度
                    address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

}
