/*
 * Lets the user sign off a day's pending records for one of three sign types and submit the
 * signature. Startup records today's date, starts a location fix and loads the pending list.
 * Changing the type radio, the date or the search filter reloads the list into signList, and the
 * handler rebuilds the adapter on message 0. A signature captured in another screen comes back
 * through onActivityResult, is watermarked with server time and the last coordinates, and is saved
 * to photoPath. Pressing the footer uploads that file; the upload callback stores its URL in
 * signAddress and sends message 1, and uploadSign then submits the checked record IDs with that
 * URL.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.SignAdapter;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.SignBean;
import com.drarivia.yz365.bean.SignUploadBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration2;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SignActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;

    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;

    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_sign_ck)
    RadioButton rbSignCk;
    @Bind(R.id.rb_sign_js)
    RadioButton rbSignJs;
    @Bind(R.id.rb_sign_cl)
    RadioButton rbSignCl;
    @Bind(R.id.rg_sign)
    RadioGroup rgSign;
    @Bind(R.id.lv_sign)
    RecyclerView lvSign;
    @Bind(R.id.tv_chongxinbianji2_js)
    TextView mToEdit1;
    @Bind(R.id.tv_clear2_base_js)
    TextView mClear1;
    @Bind(R.id.img_qianming2_base_js)
    ImageView img_QM1;
    @Bind(R.id.tv_info2_base_js)
    TextView mInfo1;


    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM1;

    @Bind(R.id.bt_foot)
    TextView btFoot;

    @Bind(R.id.tv_quick_nomore)
    TextView tvQuickNomore;
    @Bind(R.id.tv_coll_no_date)
    TextView tvCollNoDate;

    @Bind(R.id.tv_sign_pre)
    TextView tvSignPre;

    /**
     * Shared by all three loaders and the adapter. Each load clears it first and then appends the
     * server's rows, so it only ever holds the latest response.
     */
    private List<SignBean.DataBean> signList = new ArrayList<>();
    /**
     * Replaced with a new instance on every successful load (handler message 0). It is null until
     * the first load succeeds, which is why processOnclick checks it before reading checked items.
     */
    private SignAdapter adapter;

    /**
     * URL returned by the Qiniu upload of the signature image; uploadSign sends it together with
     * the submitted IDs.
     */
    private String signAddress;
    /**
     * Target file for the watermarked signature. The file only exists after saveBitmap writes it,
     * and the footer button checks exists() on this path. A fresh or emptied path therefore means
     * no signature yet. Each new signature gets a fresh timestamped name.
     */
    private String photoPath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    /**
     * Last successful location fix, rounded by CoordinateUtils. Both stay 0.0 until the listener
     * receives a fix with error code 0, and they are stamped into the signature watermark.
     */
    private double latitude;
    private double longitude;

    /**
     * Selected date, with the month kept 1-based for display. The date picker works with 0-based
     * months, hence the -1 and +1 conversions around it.
     */
    private int year;
    private int month;
    private int day;
    private String signType = "1";//1查勘2接收3处理 默认查勘


    /**
     * Search filter returned by SearchActivity. It is empty until a search result arrives and is
     * passed unchanged to each list request.
     */
    private String village = "";
    /**
     * Rebuilt from scratch in each uploadSign call.
     */
    private String billIds = "";

    /**
     * Brings callbacks back to this activity. Message 0 follows a list load. Message 1 comes from
     * a successful signature upload, whose requestNumber is passed as the message code.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new adapter is built for every load, so earlier checkbox selections are
                    // dropped whenever the list reloads.
                    adapter = new SignAdapter(signList, SignActivity.this);
                    if (signList != null && signList.size() > 0) {
                        tvQuickNomore.setVisibility(View.GONE);
                        // These listeners are set again on each non-empty load; each call replaces
                        // the previous listener on the view.
                        rl_QM1.setOnClickListener(SignActivity.this);
                        mClear1.setOnClickListener(SignActivity.this);
                        mToEdit1.setOnClickListener(SignActivity.this);
                        btFoot.setOnClickListener(SignActivity.this);
                        lvSign.setAdapter(adapter);
                    } else {//空白
                        adapter.notifyDataSetChanged();
                        lvSign.setAdapter(adapter);
                        tvQuickNomore.setVisibility(View.VISIBLE);
                    }
                    DialogUtil.dismissProgress();
                    break;
                case 1://成功
                    // Reached after the signature image has uploaded. The progress dialog opened
                    // by the footer button stays up until uploadSign's response closes it.
                    uploadSign();
                    break;
            }
        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            onDateChanged(year, month, day);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder. Each id must exist in the
        // content view or binding fails.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        //实例化定位
        this.locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //获取当前日期
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added: the third month comes back as 2 and is
        // stored and shown as 3.
        month = ca.get(Calendar.MONTH) + 1;
        day = ca.get(Calendar.DAY_OF_MONTH);
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("年").append(month).append("月").append(day).append("日");
        // The label text doubles as the date argument of every list request, so this format is
        // what the server receives.
        tvCollNoDate.setText(sb);
        tvCollNoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the stored month back to the picker's 0-based month.
                DatePickerDialog dpd = new DatePickerDialog(SignActivity.this, dateSetListener, year, month - 1, day);
                dpd.show();
            }
        });
        //获取定位地址
        initLocation();

        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSign.setLayoutManager(manager);
        lvSign.addItemDecoration(new DividerItemDecoration2(5));
        // The first load uses the default sign type 1.
        loadNoSignList();
    }

    /**
     * Stores the picked date, rewrites the date label and reloads the list for the current sign
     * type. A picker month of 4 becomes month 5 in both the field and the label.
     */
    public void onDateChanged(int year, int month, int day) {
        // Switches the label to black after a pick; its initial color comes from the layout.
        tvCollNoDate.setTextColor(Color.BLACK);
        this.year = year;
        this.month = month + 1;
        this.day = day;
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("年").append(month + 1).append("月").append(day).append("日");
        tvCollNoDate.setText(sb);
        // Any type other than 1 or 2 falls through to the dispose list, so 3 is never tested
        // explicitly.
        if (signType.equals("1")) {//查勘
            loadNoSignList();
        } else if (signType.equals("2")) {//接收
            loadFactoryCollectList();
        } else {//处理
            loadFactoryDisposeList();
        }
    }

    /**
     * Fetches unsigned inspection records for the logged-in user, the village filter and the
     * displayed date. The list is cleared before the request, so results replace the earlier rows
     * instead of being appended to them.
     */
    private void loadNoSignList() {
        signList.clear();
        DialogUtil.showLoading(this);
        Call<SignBean> call = CallManager.getAPI().GetNoSignCheck(PreferenceUtil.getString2("ID", SignActivity.this),
                village,
                tvCollNoDate.getText().toString(),
                PreferenceUtil.getString2("时间", this));
        Log.i("qwe", PreferenceUtil.getString2("ID", SignActivity.this) + "---" + village + "---" + tvCollNoDate.getText().toString() + "---" +
                PreferenceUtil.getString2("时间", this));
        call.enqueue(new retrofit2.Callback<SignBean>() {
            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                DialogUtil.dismissProgress();
                SignBean bean = response.body();
                // A non-null body whose error flag is false counts as data. A null body or a set
                // error flag shows the server message instead, or a network hint when that message
                // is empty.
                if (bean != null && !bean.isIsError()) {
                    Log.i("qwe", new Gson().toJson(bean));
                    signList.addAll(bean.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    DialogUtil.showBottomTip(SignActivity.this, bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SignActivity.this, "请检查网络");
            }
        });

    }

    /**
     * Same flow as loadNoSignList, but for the receive type (2) and its own endpoint. The results
     * land in the same signList and trigger the same handler message.
     */
    private void loadFactoryCollectList() {
        signList.clear();
        DialogUtil.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferenceUtil.getString2("ID", this));
        map.put("signType", signType);
        map.put("village", village);
        Log.i("qwe", map.toString());
        Call<SignBean> call = CallManager.getAPI().GetNoSignFactoryCollect(PreferenceUtil.getString2("ID", SignActivity.this),
                village,
                tvCollNoDate.getText().toString(),
                PreferenceUtil.getString2("时间", this));
        call.enqueue(new retrofit2.Callback<SignBean>() {
            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                DialogUtil.dismissProgress();
                SignBean bean = response.body();
                if (bean != null && !bean.isIsError()) {
                    Log.i("qwe", new Gson().toJson(bean));
                    signList.addAll(bean.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    DialogUtil.showBottomTip(SignActivity.this, bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SignActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Same flow again, for the dispose type (3) and its endpoint.
     */
    private void loadFactoryDisposeList() {
        signList.clear();
        DialogUtil.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferenceUtil.getString2("ID", this));
        map.put("signType", signType);
        map.put("village", village);
        Log.i("qwe", map.toString());
        Call<SignBean> call = CallManager.getAPI().GetNoSignFactoryDispose(PreferenceUtil.getString2("ID", SignActivity.this),
                village,
                tvCollNoDate.getText().toString(),
                PreferenceUtil.getString2("时间", this));
        call.enqueue(new retrofit2.Callback<SignBean>() {
            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                DialogUtil.dismissProgress();
                SignBean bean = response.body();
                if (bean != null && !bean.isIsError()) {
                    Log.i("qwe", new Gson().toJson(bean));
                    signList.addAll(bean.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    DialogUtil.showBottomTip(SignActivity.this, bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SignActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("签名");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("搜索");
        // Each radio choice sets signType first, because the loaders, onDateChanged and uploadSign
        // all read it. It then relabels the date prefix and reloads the list.
        rgSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sign_ck://查勘
                        signType = "1";
                        tvSignPre.setText("查勘日期：");
                        loadNoSignList();
                        break;
                    case R.id.rb_sign_js://接收
                        signType = "2";
                        tvSignPre.setText("接收日期：");
                        loadFactoryCollectList();
                        break;
                    case R.id.rb_sign_cl://处理
                        signType = "3";
                        tvSignPre.setText("处理日期：");
                        loadFactoryDisposeList();
                        break;
                }
            }
        });
    }

    /**
     * Submits the checked records with the uploaded signature URL. IDs are joined with a trailing
     * comma that is then cut off: checked IDs 7 and 9 give "7,9," and then "7,9". It runs only
     * from handler message 1, after the footer button found at least one checked item and the
     * photo upload succeeded.
     */
    private void uploadSign() {
        billIds = "";
        List<SignBean.DataBean> items = adapter.getCheckedItems();
        for (int i = 0; i < items.size(); i++) {
            billIds = billIds + items.get(i).getWhhID() + ",";
        }
        Map<String, String> map = new HashMap<>();
        map.put("BillID", billIds.substring(0, billIds.length() - 1));
        map.put("SignType", signType);
        if (!TextUtils.isEmpty(signAddress)) {
            map.put("SignAddress", signAddress);
        } else {
            map.put("SignAddress", "");
        }

        // The request body carries the joined IDs, signAddress and signType.
        Call<ResultPublic> call = CallManager.getAPI().UpdateSign(
                new SignUploadBean(billIds.substring(0, billIds.length() - 1), signAddress, signType));
        Log.i("qwe", map.toString());
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // Closes the progress dialog opened by the footer button, on every response.
                DialogUtil.dismissProgress();
                Gson gson = new Gson();
                ResultPublic rp = response.body();
                if (rp == null) {
                    DialogUtil.showBottomTip(SignActivity.this, "请检查网络");
                } else if (rp.isIsError()) {
                    DialogUtil.showBottomTip(SignActivity.this, rp.getMessage());
                } else {
                    // On success the action is logged, the current tab is reloaded and the
                    // signature area is reset. Emptying photoPath makes the next footer press ask
                    // for a new signature.
                    new OperationLogger(SignActivity.this).log("签名");
                    Toast.makeText(SignActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    if (signType.equals("1")) {//查勘
                        loadNoSignList();
                    } else if (signType.equals("2")) {//接收
                        loadFactoryCollectList();
                    } else {
                        loadFactoryDisposeList();
                    }
                    mClear1.setVisibility(View.INVISIBLE);//清除按钮
                    mToEdit1.setVisibility(View.INVISIBLE);
                    mInfo1.setVisibility(View.VISIBLE);
                    rl_QM1.setClickable(true);
                    img_QM1.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(img_QM1);
                    photoPath = "";
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SignActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        // These six views are exactly the ids that processOnclick handles.
        setOnClick(getBackTv);
        setOnClick(btFoot);
        setOnClick(rl_QM1);
        setOnClick(mClear1);
        setOnClick(mToEdit1);
        setOnClick(titleOther);
    }

    @Override
    public void processOnclick(View v) {
        // Request code 1 marks the signature screen and 5 the search screen; onActivityResult
        // tells the results apart by these codes.
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.rl1_bbbb:
                Intent intent = new Intent(SignActivity.this, SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_clear2_base_js://清除签名
                confirmClear(1);
                break;
            case R.id.tv_chongxinbianji2_js://重新编辑
                confirmReSign(1);
                break;
            case R.id.bt_foot:
                // The upload needs both a loaded adapter with at least one checked row and an
                // existing signature file before it starts.
                List<SignBean.DataBean> items = adapter != null ? adapter.getCheckedItems() : null;
                if (items != null && items.size() > 0) {
                    File file = new File(photoPath);
                    if (file.exists()) {
                        DialogUtil.showProgress(this, "数据上传中...");
                        // requestNumber 1 makes the upload callback send handler message 1, which
                        // calls uploadSign.
                        uploadPhoto(photoPath, 1);//上传签名
                    } else {
                        DialogUtil.showWarningDialog(SignActivity.this, "请签名！");
                    }
                } else {
                    DialogUtil.showWarningDialog(this, "请至少选择一个");
                }
                break;
            case R.id.title_other:
                Intent intent4 = new Intent(this, SearchActivity.class);
                intent4.putExtra("type", "sign");
                startActivityForResult(intent4, 5);
                break;
        }
    }

    /**
     * Uploads the signature file to Qiniu under a key built from the register prefix, a generated
     * path segment, the user ID and a generated file name. On success the returned URL is kept in
     * signAddress and requestNumber is sent to the handler. On failure the progress dialog closes
     * and the failure message is shown.
     */
    private void uploadPhoto(String filePath, final int requestNumber) {
        String key = "register/" + RandomNumberActivity.pathSegment() + "/" + 12 + "/" +
                PreferenceUtil.getString2("ID", SignActivity.this) + "/" +
                RandomNumberActivity.namePrefix() + RandomNumberActivity.nameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(filePath, key, new StatusCallback() {
            @Override
            public void onResult(String imgUrl) {
                signAddress = imgUrl;
                handler.sendEmptyMessage(requestNumber);
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SignActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    /**
     * Asks before replacing the signature. Confirming hides the current image, restores the
     * empty-signature state and reopens the signature screen with request code 1. Only type 1 is
     * handled; other values do nothing.
     */
    private void confirmReSign(final int type) {
        if (type == 1) {
            DialogUtil.showConfirmDialog(this, "此操作会清除官方兽医签名", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();
                              mClear1.setVisibility(View.INVISIBLE);//清除按钮
                              mToEdit1.setVisibility(View.INVISIBLE);
                              mInfo1.setVisibility(View.VISIBLE);
                              rl_QM1.setClickable(true);
                              img_QM1.setVisibility(View.GONE);
                              ImageUtils.recycleImageView(img_QM1);
                              Intent intent = new Intent(SignActivity.this, SignaActivity.class);//签名页面
                              startActivityForResult(intent, 1);
                          }
                      }
                    , new DialogInterface.OnClickListener() {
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
        if (requestCode == 1 && resultCode == com.drarivia.yz365.dianziqianming.SignaActivity.resultCode) {
            mInfo1.setVisibility(View.GONE);
            rl_QM1.setClickable(false);
            img_QM1.setVisibility(View.VISIBLE);
            mClear1.setVisibility(View.VISIBLE);
            mToEdit1.setVisibility(View.VISIBLE);
            // The signature screen returns a file path, not the image. That raw file is deleted
            // once the watermarked copy has been made.
            final String bitmapPath = data.getStringExtra("bitmap");
            final Bitmap photo = BitmapFactory.decodeFile(bitmapPath);

            // Watermarking, the new photoPath and the saved file all wait for the server time to
            // arrive in this callback, while the signed-state UI is shown at once.
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String time) {
                    // 获取到时间后，添加水印并显示
                    Bitmap bitmap = WatermarkUtils.processBitmap(WatermarkUtils.addWatermark(photo,
                            time,
                            longitude + "," + latitude, "", "签名时间",""));
                    // A new timestamped name keeps each signature in its own file. The watermark
                    // text holds the time and "longitude,latitude" from the last fix, which reads
                    // "0.0,0.0" before any fix succeeds.
                    photoPath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";
                    img_QM1.setImageBitmap(bitmap);
                    new File(bitmapPath).delete();
                    saveBitmap(bitmap, photoPath, 1);
                }
            });
        }
        if (requestCode == 5 && resultCode == 5) {
            // The search screen returns its filter under "content"; it becomes the village
            // argument of the reload.
            village = data.getStringExtra("content");
            if (signType.equals("1")) {//查勘
                loadNoSignList();
            } else if (signType.equals("2")) {//接收
                loadFactoryCollectList();
            } else {//处理
                loadFactoryDisposeList();
            }
        }
    }

    /**
     * 定位监听回调
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a fix with error code 0 is stored. Errors are logged, and updates continue at
            // the configured interval.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    // Updates stop after the first good fix, so later signatures reuse these
                    // coordinates.
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Configures continuous high-accuracy updates every 3000 ms, with no cache and no mock
     * locations, and starts them. The listener stops the client after its first successful fix.
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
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
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Stops updates and releases the client before the activity is torn down, so the listener
        // no longer fires afterwards.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Writes bmp as a JPEG at quality 90 to photoPath, deleting any existing file first. IO errors
     * are only logged, so a failed write may leave no file, and the footer button will then ask
     * for a signature.
     */
    public void saveBitmap(Bitmap bmp, String photoPath, int perPhoto) {
        File f = new File(photoPath);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    /**
     * Confirms, then returns the signature area to its empty state. Emptying photoPath makes the
     * footer check fail until a new signature is saved. Only type 1 is handled.
     */
    private void confirmClear(final int type) {
        if (type == 1) {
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
                    photoPath = "";
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }
}
