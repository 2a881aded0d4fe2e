/*
 * Shows a list of records that are not yet signed, fetched for the stored user ID, lets the user
 * check some of them, captures a signature, and submits the signature with the checked IDs.
 * initView starts location and calls loadList, whose response is parsed into beanList and posted
 * to handler as message 0, which builds the adapter and wires the signing and submit listeners
 * only when the list is not empty. Tapping the sign area opens SignaActivity; onActivityResult
 * watermarks the returned image with server time and the last coordinates and saves it to
 * filePath. The foot button uploads that file, and on success signUrl is set and message 1 runs
 * submitSign, which reloads the list and resets the signature UI.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.QuickLipeiAdapter;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.QuickLipeiBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration2;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class QuickLipeiActivity extends BaseActivity {
    /**
     * These six views are looked up with findViewById in initView rather than bound, so they stay
     * null until initView assigns them.
     */
    private TextView reEditTv;
    private TextView clearTv;
    private TextView infoTv;
    private RelativeLayout signLayout;
    private ImageView signImageView;
    private TextView footButton;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.lv_quick_lipei)
    RecyclerView lvQuickLipei;
    @Bind(R.id.tv_quick_nomore)
    TextView tvQuickNomore;
    /**
     * Created only in handler message 0; submitSign and the bt_foot branch call getCheckedItems on
     * it, so both depend on a list having loaded first.
     */
    private QuickLipeiAdapter adapter;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Each loadList response replaces this reference with a newly parsed list rather than adding
     * to it.
     */
    private List<QuickLipeiBean> beanList = new ArrayList<>();
    /**
     * Both stay 0.0 until the first fix with error code 0, and are written into the watermark as
     * "longitude,latitude".
     */
    private double latitude, longitude;
    /**
     * Holds the saved watermarked signature; bt_foot tests that this file exists before uploading,
     * onActivityResult gives each new signature a fresh timestamped path, and clear or a
     * successful submit resets it to empty.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";
    /**
     * URL returned by the upload, sent as the Sign parameter of submitSign.
     */
    private String signUrl;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder; they are null before this call.
        ButterKnife.bind(this);
    }

    /**
     * Rebuilt on every submit as the checked items' SENDERID values joined with commas.
     */
    private String selectedIds = "";

    private void submitSign() {
        // Reset first so a repeated submit does not carry over IDs from the previous call.
        selectedIds = "";
        List<QuickLipeiBean> checkedItems = adapter.getCheckedItems();
        for (int i = 0; i < checkedItems.size(); i++) {
            // For checked items with SENDERID 5 and 9 this builds "5,9,", and the substring below
            // cuts it to "5,9".
            selectedIds += checkedItems.get(i).getSENDERID() + ",";
        }
        Map<String, String> params = new HashMap<>();
        params.put("Userid", PreferenceUtil.getString2("ID", this));
        // Needs at least one checked item; bt_foot only starts the upload after checking the
        // selection is not empty.
        params.put("Ids", selectedIds.substring(0, selectedIds.length() - 1));
        // An empty string is sent when the upload produced no URL.
        if (!TextUtils.isEmpty(signUrl)) {
            params.put("Sign", signUrl);
        } else {
            params.put("Sign", "");
        }
        Log.i("qwe", params.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/whhcl/OfficeSign", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // Closes the progress shown in bt_foot, which stayed open through the upload and
                // this request.
                DialogUtil.dismissProgress();
                Log.i("qwe", response);
                Gson gson = new Gson();
                ResultPublic resultPublic = gson.fromJson(response, ResultPublic.class);
                // When the server flags an error, its message is shown and the signature stays in
                // place for another try.
                if (resultPublic.isIsError()) {
                    DialogUtil.showBottomTip(QuickLipeiActivity.this, resultPublic.getMessage());
                } else {
                    new OperationLogger(QuickLipeiActivity.this).log("无害化签名");
                    Toast.makeText(QuickLipeiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Reloading rebuilds the adapter through handler message 0 with whatever the
                    // server now returns.
                    loadList();
                    clearTv.setVisibility(View.INVISIBLE);
                    reEditTv.setVisibility(View.INVISIBLE);
                    infoTv.setVisibility(View.VISIBLE);
                    signLayout.setClickable(true);
                    signImageView.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(signImageView);
                    // With the path cleared, the next press of bt_foot asks for a new signature.
                    filePath = "";
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
            }
        });
    }

    // 0: 列表加载完成; 1: 签名图片上传完成后提交
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // A fresh adapter wraps the newly parsed beanList on every load.
                    adapter = new QuickLipeiAdapter(beanList, QuickLipeiActivity.this);
                    // The sign area, clear, re-edit and submit controls get listeners only when
                    // data arrived, so with an empty first load they do nothing.
                    if (beanList.size() > 0) {
                        tvQuickNomore.setVisibility(View.GONE);
                        signLayout.setOnClickListener(QuickLipeiActivity.this);
                        clearTv.setOnClickListener(QuickLipeiActivity.this);
                        reEditTv.setOnClickListener(QuickLipeiActivity.this);
                        footButton.setOnClickListener(QuickLipeiActivity.this);
                        lvQuickLipei.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                        lvQuickLipei.setAdapter(adapter);
                        // With no records, the empty list is still attached and the "no more" text
                        // is shown.
                        tvQuickNomore.setVisibility(View.VISIBLE);
                    }
                    // Closes the loading dialog opened in loadList for both branches.
                    DialogUtil.dismissProgress();
                    break;
                case 1:
                    // Reached from uploadFile's success callback with what set to 1, after signUrl
                    // has been stored.
                    submitSign();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_lipei;
    }

    @Override
    public void initView() {
        // Looked up by id instead of through @Bind; processOnclick dispatches on these same ids.
        footButton = (TextView) findViewById(R.id.bt_foot);
        reEditTv = (TextView) findViewById(R.id.tv_chongxinbianji2_js);
        clearTv = (TextView) findViewById(R.id.tv_clear2_base_js);
        infoTv = (TextView) findViewById(R.id.tv_info2_base_js);
        signLayout = (RelativeLayout) findViewById(R.id.rl1_bbbb);
        signImageView = (ImageView) findViewById(R.id.img_qianming2_base_js);
        // Built with the application context; initLocation starts it and locationListener stops it
        // after the first good fix.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滚动
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvQuickLipei.setLayoutManager(manager);
        lvQuickLipei.addItemDecoration(new DividerItemDecoration2(5));
        // Called last, so the list, layout manager and manually found views all exist before
        // handler message 0 touches them.
        loadList();
    }

    private void loadList() {
        // This dialog is closed either in handler case 0 or in onFailure3 below.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("userid", PreferenceUtil.getString2("ID", this));
        Log.i("qwe", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/whhcl/GetOfficeNotSignTable", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                // A TypeToken is needed so Gson yields a List of QuickLipeiBean rather than
                // untyped maps.
                beanList = gson.fromJson(response, new TypeToken<List<QuickLipeiBean>>() {
                }.getType());
                // The handler was created while the activity was constructed, so the view work of
                // message 0 runs on that thread rather than in this callback.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // On failure beanList and the adapter are left as they were, and a network tip is
                // shown.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(QuickLipeiActivity.this, "加载失败,请检查网络");
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("无害化签名");
    }

    @Override
    public void initData() {
        // Only the back button is registered here; the other clickable views get their listeners
        // after a non-empty load.
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.rl1_bbbb:
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(new Intent(QuickLipeiActivity.this, SignaActivity.class), 1);
                break;
            case R.id.tv_chongxinbianji2_js:
                showReEditConfirm(1);
                break;
            case R.id.tv_clear2_base_js:
                showClearConfirm(1);
                break;
            case R.id.bt_foot:
                // Checks run in order: at least one checked item, then an existing signature file;
                // only then is the upload started with what 1 so the handler goes on to
                // submitSign.
                List<QuickLipeiBean> checkedItems = adapter.getCheckedItems();
                if (checkedItems != null && checkedItems.size() > 0) {
                    if (new File(filePath).exists()) {
                        DialogUtil.showProgress(this, "数据上传中...");
                        uploadFile(filePath, 1);
                    } else {
                        DialogUtil.showWarningDialog(this, "请签名！");
                    }
                } else {
                    DialogUtil.showWarningDialog(this, "请至少选择一个");
                }
                break;
        }
    }

    private void uploadFile(String filePath, final int what) {
        // The remote key joins a directory name, the literal segment 12, the stored user ID and a
        // generated file name, giving register/<dir>/12/<id>/<prefix><suffix>.jpg.
        final String path = "register/" + RandomNumberActivity.getDirectoryName() + "/" + "12" + "/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(filePath, path, new StatusCallback() {
            @Override
            public void onResult(String url) {
                // Stored before the message is sent, so submitSign reads the new URL.
                QuickLipeiActivity.this.signUrl = url;
                handler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(String error) {
                // Closes the progress opened in bt_foot; signUrl keeps its previous value.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(QuickLipeiActivity.this, "上传失败,请检查网络" + error);
            }
        });
    }

    /**
     * Only flag 1 shows the dialog; any other value does nothing.
     */
    private void showReEditConfirm(final int flag) {
        if (flag == 1) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除官方兽医签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Puts the UI back into the unsigned state and then reopens
                            // SignaActivity, passing flag as the request code.
                            clearTv.setVisibility(View.INVISIBLE);
                            reEditTv.setVisibility(View.INVISIBLE);
                            infoTv.setVisibility(View.VISIBLE);
                            signLayout.setClickable(true);
                            signImageView.setVisibility(View.GONE);
                            ImageUtils.recycleImageView(signImageView);
                            Intent intent = new Intent(QuickLipeiActivity.this, SignaActivity.class);
                            startActivityForResult(intent, flag);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from request 1 that carries SignaActivity's result code is handled; data
        // is read without a null check.
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            infoTv.setVisibility(View.GONE);
            signLayout.setClickable(false);
            signImageView.setVisibility(View.VISIBLE);
            clearTv.setVisibility(View.VISIBLE);
            reEditTv.setVisibility(View.VISIBLE);
            // The extra holds the file path of the signature image that SignaActivity produced.
            String path = data.getStringExtra("bitmap");
            final Bitmap photo = BitmapFactory.decodeFile(path);
            // Watermarking waits for the server time, so the preview and file appear only once
            // this callback runs.
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    // The coordinates are the last fix, so with longitude 113.2 and latitude 23.1
                    // the text is "113.2,23.1", and 0.0,0.0 if no fix has arrived yet.
                    Bitmap finishBitmap = WatermarkUtils.finishWatermark(WatermarkUtils.addWatermark(photo, time, longitude + "," + latitude, "", "签名时间", ""));
                    // A fresh timestamped name for each signature, so saveBitmap writes a new
                    // file.
                    filePath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";
                    signImageView.setImageBitmap(finishBitmap);
                    //删除之前的图片
                    new File(path).delete();
                    // Writes the JPEG that bt_foot later checks for and uploads.
                    saveBitmap(finishBitmap, filePath, 1);
                }
            });
        }
    }

    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        // 使用高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 使用连续定位
        locationOption.setNeedAddress(true);
        // Updates repeat every 3000 ms until locationListener gets a fix with error code 0 and
        // stops the client; mock locations are refused and the location cache is off.
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping is still needed here because after failed fixes the client keeps running.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null results are ignored; error code 0 means success, and only then are coordinates
            // converted with CoordinateUtils.toCoordinate and stored.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.toCoordinate(amapLocation.getLatitude());
                    longitude = CoordinateUtils.toCoordinate(amapLocation.getLongitude());
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Deletes any existing file, then writes the bitmap as JPEG at quality 90; errors are only
     * logged, so when the stream cannot be opened no file is created and bt_foot reports that a
     * signature is missing.
     */
    public void saveBitmap(Bitmap bitmap, String filePath, int what) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    /**
     * Only flag 1 shows the dialog; confirming resets the signature UI like re-edit but also
     * clears filePath and does not reopen SignaActivity.
     */
    private void showClearConfirm(final int flag) {
        if (flag == 1) {
            DialogUtil.showConfirmDialog(this,
                    "此操作会清除签名",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            clearTv.setVisibility(View.INVISIBLE);
                            reEditTv.setVisibility(View.INVISIBLE);
                            infoTv.setVisibility(View.VISIBLE);
                            signLayout.setClickable(true);
                            signImageView.setVisibility(View.GONE);
                            ImageUtils.recycleImageView(signImageView);
                            filePath = "";
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );
        }
    }
}
