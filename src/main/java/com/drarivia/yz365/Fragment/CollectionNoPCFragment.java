/*
 * Lists the batches returned for the carOuID and countyID passed in the fragment's arguments, lets
 * the user check which to receive, captures a watermarked signature and submits the receipt.
 * onCreateView starts a location fix and requests one page of up to 5000 rows. The response fills
 * receiveRows and posts message 0 to uploadHandler, which totals the rows and builds the adapter.
 * Checked batch codes are kept as a comma-joined string under the preference key BillIDs, which
 * the select-all box, the row checkboxes, the submit button and a successful submit all read or
 * clear. Submitting runs a chain through uploadHandler: upload step 1, upload step 2, then
 * submitReceive, which on success notifies the host activity's handler.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CLChangReciveActivity;
import com.drarivia.yz365.activity.ChulichangJieShouActivity;
import com.drarivia.yz365.adapter.CollectionNoPCAdapter;
import com.drarivia.yz365.bean.ReceiceVehicleBatchBean;
import com.drarivia.yz365.bean.resultBean.ReceiveBatchOnVehicleBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.DividerItemDecoration2;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionNoPCFragment extends Fragment {

    /**
     * These view fields are filled by CollectionNoPCFragment$$ViewBinder during onCreateView and
     * are set back to null in onDestroyView.
     */
    @Bind(R.id.tv_coll_no_all)
    TextView tvCollNoAll;
    @Bind(R.id.tv_wu_detail_all)
    CheckBox tvWuDetailAll;
    @Bind(R.id.rel_wu_detail_all)
    RelativeLayout relWuDetailAll;
    @Bind(R.id.tv_item_yijiao_date)
    TextView tvItemYijiaoDate;
    @Bind(R.id.tv_item_yijiao_num)
    TextView tvItemYijiaoNum;
    @Bind(R.id.ll_coll_no_ll)
    LinearLayout llCollNoLl;
    @Bind(R.id.iv_coll_no_div)
    ImageView ivCollNoDiv;
    @Bind(R.id.rv_treatment)
    RecyclerView rvTreatment;
    @Bind(R.id.tv_more_no)
    TextView tvMoreNo;
    @Bind(R.id.div_1)
    ImageView div1;
    @Bind(R.id.tv_wu_jieshou)
    TextView tvWuJieshou;
    @Bind(R.id.tv_wu_chuli_mingxi)
    TextView tvWuChuliMingxi;
    @Bind(R.id.bt_foot_next)
    TextView btFootNext;
    @Bind(R.id.bt_foot_clear_all)
    TextView btFootClearAll;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView tvChongxinbianji1BaseInfo;
    @Bind(R.id.tv_clear1_base_info)
    TextView tvClear1BaseInfo;
    @Bind(R.id.img_qianming1_base_info)
    ImageView imgQianming1BaseInfo;
    @Bind(R.id.tv_info1_base_info)
    TextView tvInfo1BaseInfo;
    @Bind(R.id.rl1_aaaa)
    RelativeLayout rl1Aaaa;
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl1Bbbb;
    @Bind(R.id.et_foot_treat)
    EditText etFootTreat;
    @Bind(R.id.bt_foot)
    TextView btFoot;
    private Context context;
    private ProgressDialog loadingDialog;
    /**
     * Bill count taken from the server's statics block; the summary line shows this number, not
     * receiveRows.size().
     */
    private int billCount;
    /**
     * Created in onCreateView and only appended to. It is passed to the adapter, and onItemClick
     * looks rows up here by adapter position.
     */
    private List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> receiveRows;
    /**
     * Holds the URL from the last successful upload until uploadHandler copies it into factorySign
     * or clcOfficialSign. Step 1 resets it to empty, so a skipped second upload cannot reuse the
     * first URL.
     */
    private String uploadedUrl;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Set from the first successful location fix. Until then both stay 0.0, and that is the value
     * the watermark and the submitted lon and lat would carry.
     */
    private double latitude, longitude;
    /**
     * Only page 1 is requested, with the page size sent as the string "5000", so all rows must fit
     * in that single page to be listed.
     */
    private int page = 1;
    private String pageSize = "5000";
    /**
     * True while every loaded row is checked. The select-all box toggles it, onCheckChanged
     * recomputes it, and refreshAdapter reads it to choose adapter state 1 or 2.
     */
    public boolean allChecked = false;
    /**
     * Null unless the host is ChulichangJieShouActivity; submitReceive sends message 3 through it
     * after a successful receive.
     */
    private Handler parentHandler;
    /**
     * Row count the adapter was last set to show after a tap on tvMoreNo.
     */
    private int displayedCount;

    /**
     * Field initializers run when the fragment is constructed, so this first path carries the
     * creation time. onActivityResult replaces it with a fresh timestamped path for each new
     * signature, and the clear dialog empties it. The submit button checks it with
     * ImageUtils.isValidImage before anything is uploaded.
     */
    private String signImagePath = android.os.Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "whh.jpg";
    /**
     * Upload step 1 sends this file only if a file exists at the path; otherwise the chain goes
     * straight to submission with clcOfficialSign unchanged.
     */
    private String stampImagePath = android.os.Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";
    /**
     * Upload URLs written by uploadHandler steps 1 and 2 and sent as FactorySign and
     * CLCOfficialManSign. When the matching upload is skipped, each keeps its previous value,
     * which is empty at first.
     */
    private String factorySign = "";
    private String clcOfficialSign = "";

    /**
     * saveBitmap sets this to true when it writes a file with state 1; this class never sets it
     * back to false.
     */
    public boolean signUploaded = false;

    /**
     * onAttach runs before onCreateView, so parentHandler is in place before any submit can
     * complete.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChulichangJieShouActivity) {
            parentHandler = ((ChulichangJieShouActivity) activity).messageHandler;
        }
    }

    /**
     * Order matters here. ButterKnife.bind must come before any bound field is used, and context
     * and receiveRows must exist before loadReceiveBatches, because its callback uses both.
     * Location also starts here, so a fix may arrive while the list is still loading.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coll_pc, null);
        ButterKnife.bind(this, v);
        context = getActivity();
        receiveRows = new ArrayList<>();
        initLocation();
        loadReceiveBatches();

        rl1Bbbb.setVisibility(View.GONE);
        btFoot.setText("接收");
        // Vertical scrolling of the list itself is turned off, so the RecyclerView does not scroll
        // on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTreatment.setLayoutManager(layoutManager);
        rvTreatment.addItemDecoration(new DividerItemDecoration2(5));
        return v;
    }

    /**
     * Stops and destroys the location client created in onCreateView, then clears the bound view
     * fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Asks for continuous high-accuracy updates every 3000 ms, with caching and mock locations
     * turned off. The listener stops the client after the first successful fix, so the interval
     * matters only while fixes keep failing.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置持续定位
        locationOption.setOnceLocation(false);
        // 设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置不允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * On success the coordinates pass through CoordinateUtils.normalize before they are stored,
     * and updates stop, so later movement is not tracked. On an error code the error is logged and
     * the client keeps trying. A null location is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    double lat = amapLocation.getLatitude();
                    latitude = CoordinateUtils.normalize(lat);
                    double lng = amapLocation.getLongitude();
                    longitude = CoordinateUtils.normalize(lng);
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }

            }
        }
    };

    /**
     * Single entry point for every click binding, dispatched on the view id. The binder's
     * debouncing listener sits in front of it, and bt_foot adds its own 2000 ms guard through
     * isRapidClick.
     */
    @OnClick({R.id.rl1_aaaa, R.id.tv_clear1_base_info, R.id.tv_chongxinbianji1_base_info, R.id.rl1_bbbb, R.id.tv_clear2_base_js, R.id.tv_chongxinbianji2_js, R.id.tv_wu_detail_all, R.id.bt_foot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wu_detail_all://全选按钮
                // Select-all does nothing until rows have loaded and refreshAdapter has built the
                // adapter. Unchecking clears BillIDs and sets adapter state 2; checking stores
                // every row's batch code and sets state 1. The checkbox is set explicitly so that
                // its shown state follows allChecked.
                if (receiveRows != null && receiveRows.size() > 0) {
                    if (adapter != null) {
                        if (allChecked) {
                            PreferenceUtil.removeKey("BillIDs", getActivity());
                            adapter.setState(2);
                            adapter.notifyDataSetChanged();
                            allChecked = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            String batchCodes = "";
                            if (receiveRows.size() > 0) {
                                for (int i = 0; i < receiveRows.size(); i++) {
                                    batchCodes += receiveRows.get(i).getBatchCode() + ",";
                                }
                                // Drops the trailing comma: codes A and B build "A,B," and store
                                // "A,B". The size check keeps batchCodes from being empty here.
                                PreferenceUtil.putString("BillIDs", batchCodes.substring(0, batchCodes.length() - 1), getActivity());
                            }
                            adapter.setState(1);
                            adapter.notifyDataSetChanged();
                            allChecked = true;
                            tvWuDetailAll.setChecked(true);
                        }
                    }
                }
                break;
            // Opens SignaActivity with request code 1; the result is handled in onActivityResult.
            case R.id.rl1_aaaa://签名
                Intent intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_chongxinbianji1_base_info:
                showResignDialog(1);
                break;
            case R.id.tv_clear1_base_info:
                showClearSignDialog(1);
                break;
            case R.id.bt_foot:
                // Submit first rejects a second tap that comes within 2000 ms. It then needs a
                // valid signature image and at least one selected bill before it shows the
                // progress dialog.
                if (!isRapidClick()) {
                    //接收
                    if (!ImageUtils.isValidImage(signImagePath)) {
                        DialogUtil.showBottomTip(getActivity(), "签名不能为空");
                        return;
                    }
                    Log.i("qwe", PreferenceUtil.getString2("BillIDs", getActivity()));
                    // BillIDs is the comma-joined batch code string written by the select-all box
                    // or by onCheckChanged; null or empty means nothing is selected.
                    if (PreferenceUtil.getString2("BillIDs", getActivity()) != null && PreferenceUtil.getString2("BillIDs", getActivity()).length() > 0) {
                        DialogUtil.showProgress(getActivity(), "数据上传中...");
                        File file = new File(signImagePath);
                        // If the signature file exists it is uploaded, with step 1 as the
                        // follow-up message. Otherwise step 1 runs at once and factorySign keeps
                        // its current value.
                        if (file.exists()) {
                            uploadImage(signImagePath, 1);
                        } else {
                            uploadHandler.sendEmptyMessage(1);
                        }
                    } else {
                        DialogUtil.showWarningDialog(getActivity(), "请选择要接收的单据！");
                    }
                } else {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Handles case 1 only. After confirmation it hides the signature image and its two controls,
     * shows the prompt again, makes rl1Aaaa tappable and empties signImagePath, so the next submit
     * sees no signature path.
     */
    private void showClearSignDialog(int i) {
        //清除签名对话框
        switch (i) {
            case 1://清空签名
                DialogUtil.showPermissionDialog(getActivity(), "此操作会清除签名",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvClear1BaseInfo.setVisibility(View.INVISIBLE);
                                tvChongxinbianji1BaseInfo.setVisibility(View.INVISIBLE);
                                tvInfo1BaseInfo.setVisibility(View.VISIBLE);
                                rl1Aaaa.setClickable(true);
                                imgQianming1BaseInfo.setVisibility(View.GONE);
                                ImageUtils.recycleImageView(imgQianming1BaseInfo);
                                signImagePath = "";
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

    /**
     * Resets the signature area the same way as the clear dialog, but then reopens SignaActivity
     * straight away. signImagePath is not emptied here; it is replaced only when a new signature
     * comes back with the success code.
     */
    private void showResignDialog(int i) {
        //重新签名对话框
        switch (i) {
            case 1://重新签名
                DialogUtil.showPermissionDialog(getActivity(), "此操作会清除交送人员签名",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvClear1BaseInfo.setVisibility(View.INVISIBLE);
                                tvChongxinbianji1BaseInfo.setVisibility(View.INVISIBLE);
                                tvInfo1BaseInfo.setVisibility(View.VISIBLE);
                                rl1Aaaa.setClickable(true);
                                imgQianming1BaseInfo.setVisibility(View.GONE);
                                ImageUtils.recycleImageView(imgQianming1BaseInfo);
                                Intent intent = new Intent(getActivity(), SignaActivity.class);
                                startActivityForResult(intent, 1);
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

    /**
     * Request code 1 comes from the signature screen. On SignaActivity.resultCode the controls
     * switch to their signed state at once, while the watermarking and saving happen later, inside
     * the server-time callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://签名
                if (resultCode == SignaActivity.resultCode) {
                    tvInfo1BaseInfo.setVisibility(View.GONE);
                    rl1Aaaa.setClickable(false);
                    imgQianming1BaseInfo.setVisibility(View.VISIBLE);
                    tvClear1BaseInfo.setVisibility(View.VISIBLE);
                    tvChongxinbianji1BaseInfo.setVisibility(View.VISIBLE);
                    // The extra holds a file path, not image data. The file is decoded here and
                    // deleted once the watermarked copy is displayed.
                    final String bitmapPath = data.getStringExtra("bitmap");

                    final Bitmap signBitmap = BitmapFactory.decodeFile(bitmapPath);

                    // The watermark uses the server's timestamp and the stored "lon,lat" pair, so
                    // a signature made before the first location fix is stamped with 0.0,0.0.
                    ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                        @Override
                        public void onTimeReceived(String timestamp) {
                            String label = "签名时间";
                            Bitmap watermarkedBitmap = WatermarkUtils.addWatermark(signBitmap, timestamp, longitude + "," + latitude, "", label, "");

                            watermarkedBitmap = WatermarkUtils.compressBitmap(watermarkedBitmap);

                            // A fresh timestamped name each time keeps the new file apart from any
                            // earlier signature file at the old path.
                            signImagePath = android.os.Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "whh.jpg";

                            imgQianming1BaseInfo.setImageBitmap(watermarkedBitmap);
                            File file = new File(bitmapPath);
                            file.delete();
                            saveBitmap(watermarkedBitmap, signImagePath, 1);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites path with the bitmap saved as JPEG at quality 90. State 1 marks a signature save
     * by setting signUploaded. On an I/O error the failure is only logged and signUploaded is left
     * as it was.
     */
    public void saveBitmap(final Bitmap bitmap, final String path, final int state) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (state == 1) {
                signUploaded = true;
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
     * Reads the date and OuId preferences and the carOuID and countyID fragment arguments, so the
     * fragment must be created with those arguments. The loading dialog is closed in both
     * callbacks. A successful response without the error flag appends its rows and hands rendering
     * to uploadHandler message 0.
     */
    private void loadReceiveBatches() {
        Call<ReceiveBatchOnVehicleBean> call = CallManager.getAPI().GetReceiveBatchOnVehicle(PreferenceUtil.getString2("时间", context), PreferenceUtil.getString2("OuId", context), page, pageSize, getArguments().getString("carOuID"), getArguments().getString("countyID"));
        Log.i("ada", PreferenceUtil.getString2("时间", context) + PreferenceUtil.getString2("OuId", context) + page + pageSize + getArguments().getString("carOuID") + getArguments().getString("countyID"));
        DialogUtil.showLoading(context);
        call.enqueue(new Callback<ReceiveBatchOnVehicleBean>() {
            @Override
            public void onResponse(Call<ReceiveBatchOnVehicleBean> call, Response<ReceiveBatchOnVehicleBean> response) {
                DialogUtil.dismissProgress();
                ReceiveBatchOnVehicleBean data_bean = response.body();
                // A null body, for example from a non-2xx response, ends here without telling the
                // user anything.
                if (data_bean == null) {
                    return;
                }
                ReceiveBatchOnVehicleBean.DataBean data = data_bean.getData();
                if (!data_bean.isIsError() && data != null) {
                    billCount = data.getStatics().getBillCount();
                    List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> temp = data.getRows();
                    // Rows are appended to the list created in onCreateView, which makes the only
                    // call to this method.
                    receiveRows.addAll(temp);
                    uploadHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<ReceiveBatchOnVehicleBean> call, Throwable t) {
                // Any transport failure is reported with the same no-data message.
                DialogUtil.showBottomTip(getActivity(), "该车辆下没有对应数据");
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * The storage key combines a fixed prefix, a folder name, the ID preference and a random
     * prefix and suffix, and ends in .jpg. On success the callback's tag is stored as uploadedUrl
     * and message what continues the chain. On failure the progress dialog closes and the chain
     * stops, so nothing is submitted.
     */
    private void uploadImage(final String path, final int what) {
        String key = "register/" + RandomNumberActivity.getFolderName() + "/12/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getRandomPrefix() + RandomNumberActivity.getRandomSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path, key, new StatusCallback() {
            @Override
            public void onResult(String tag) {
                uploadedUrl = tag;
                uploadHandler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(String tag) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败,请检查网络" + tag);
            }
        });
    }

    /**
     * Message 0 renders the loaded list; messages 1 and 2 are the submit chain. Each step either
     * starts an upload whose callback sends the next message or sends that message at once. The
     * steps therefore run in order 1, 2, submitReceive, and an upload failure ends the chain.
     */
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {//当前界面加载
                    try {
                        // Totals the pig and other quantities over all loaded rows. For example,
                        // rows with PigQty 3 and 5 and OtherQty 0.5 and 1.0 show 8 and 1.5. Any
                        // exception while rendering is swallowed by the catch.
                        if (receiveRows != null && receiveRows.size() > 0) {
                            int jipi = 0;//猪头数
                            double otherQty = 0;//其他单位
                            for (int i = 0; i < receiveRows.size(); i++) {
                                jipi += receiveRows.get(i).getPigQty();
                                otherQty += receiveRows.get(i).getOtherQty();
                            }
                            tvCollNoAll.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + billCount + "</font></strong>张，猪：<strong><font color='#f21b1b'>" + jipi + "</font></strong>头，其他折合猪单位<strong><font color='#f21b1b'>" + otherQty + "</font></strong>头"));
                            refreshAdapter();
                        } else {
                            tvMoreNo.setVisibility(View.GONE);
                            tvCollNoAll.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>0</font></strong>张，猪：<strong><font color='#f21b1b'>0</font></strong>头" +
                                    "其他折合猪单位<strong><font color='#f21b1b'>0</font></strong>头"));
                        }
                        break;
                    } catch (Exception ex) {
                        break;
                    }
                }
                // Step 1 takes the first upload's URL if one arrived, then clears uploadedUrl so
                // that step 2 cannot mistake it for the stampImagePath upload.
                case 1://上传到七牛云
                    try {
                        if (!TextUtils.isEmpty(uploadedUrl)) {
                            factorySign = uploadedUrl;
                        }
                        uploadedUrl = "";
                        if (stampImagePath != null && stampImagePath.length() > 0) {
                            File file = new File(stampImagePath);
                            if (file.exists()) {
                                uploadImage(stampImagePath, 2);
                            } else {
                                uploadHandler.sendEmptyMessage(2);
                            }
                        } else {
                            uploadHandler.sendEmptyMessage(2);
                        }
                        break;
                    } catch (Exception ex) {
                        break;
                    }
                // Step 2 takes the stampImagePath upload URL if one arrived, then submits. The
                // progress dialog opened by the submit button is closed in submitReceive's
                // callbacks.
                case 2://提交数据
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        clcOfficialSign = uploadedUrl;
                    }
                    submitReceive();
                    break;
            }
        }
    };
    private final int debounceIntervalMs = 2000;
    private long lastClickTime;
    /**
     * Returns true when this call comes within 2000 ms of the previous one, and records the time
     * either way. Example: after a passed tap at t, taps at t+1500 and t+3000 are both rejected,
     * because each rejected tap also moves the window forward. The very first tap passes, since
     * lastClickTime starts at 0.
     */
    public boolean isRapidClick(){
        long curClickTime = System.currentTimeMillis();
        boolean result = ((curClickTime - lastClickTime) <= debounceIntervalMs);
        lastClickTime = curClickTime;
        return result;
    }
    /**
     * Sends the selected bill IDs, the phone-number login preference, both upload URLs and the
     * stored coordinates as strings. map_json is only written to the log; the request body is the
     * ReceiceVehicleBatchBean built from the same values.
     */
    private void submitReceive() {

        Map<String, Object> map_json = new HashMap<>();
        map_json.put("BillIDs", PreferenceUtil.getString2("BillIDs", getActivity()));
        map_json.put("LoginID", PreferenceUtil.getString2("手机号码", getActivity()));
        map_json.put("ReceiveMan", "");
        map_json.put("FactorySign", factorySign);
        map_json.put("CLCOfficialMan", "");
        map_json.put("CLCOfficialManSign", clcOfficialSign);
        map_json.put("lon", longitude + "");
        map_json.put("lat", latitude + "");
        Log.i("qwe", map_json.toString());
        ReceiceVehicleBatchBean param = new ReceiceVehicleBatchBean(PreferenceUtil.getString2("BillIDs", getActivity()), PreferenceUtil.getString2("手机号码", getActivity()),
                "", factorySign, "", clcOfficialSign, longitude + "", latitude + "");
        Call<ResultPublic> call = CallManager.getAPI().ReceiveVehicleBatch(param);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                final ResultPublic rp = response.body();
                if (rp == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    return;
                }
                Log.i("qwe", rp.toString());
                // On success the selection in BillIDs is cleared and the operation is logged
                // before the host activity is told through message 3. A null body or the error
                // flag leaves BillIDs in place, so the user can submit again.
                if (!rp.isIsError()) {
                    DialogUtil.dismissProgress();
                    PreferenceUtil.removeKey("BillIDs", getActivity());
                    new OperationLogger(getActivity()).logOperation("无害化接收");
                    Toast.makeText(getActivity(), "接收成功", Toast.LENGTH_SHORT).show();
                    parentHandler.sendEmptyMessage(3);
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), rp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    /**
     * Built by refreshAdapter once rows have loaded; it is null until then, which the select-all
     * branch checks for.
     */
    private CollectionNoPCAdapter adapter;

    /**
     * Creates a new adapter over receiveRows and restores the check state from allChecked, where
     * state 1 checks every row and state 2 none. The loading dialog is shown and dismissed within
     * this same call.
     */
    private void refreshAdapter() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();

        adapter = new CollectionNoPCAdapter(receiveRows, context);
        rvTreatment.setAdapter(adapter);

        if (allChecked) {
            adapter.setState(1);
        } else {
            adapter.setState(2);
        }

        // Each tap, after a 100 ms delay, grows the shown rows by 5 through setMode, or shows them
        // all and hides the link when fewer than 5 remain. Example with 12 rows and 5 shown: 10 >
        // 12 is false, so 10 are shown. On the next tap 15 > 12 holds, so all 12 are shown and the
        // link hides.
        tvMoreNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getItemCount() + 5 > receiveRows.size()) {
                            adapter.setMode(receiveRows.size());
                            displayedCount = receiveRows.size();
                            adapter.notifyDataSetChanged();
                            tvMoreNo.setVisibility(View.GONE);
                        } else {
                            adapter.setMode(adapter.getItemCount() + 5);
                            displayedCount = adapter.getItemCount();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 100);
            }
        });
        adapter.setListener(new CollectionNoPCAdapter.OnItemCheckListener() {

            @Override
            public void onItemClick(int position) {
                // Opens CLChangReciveActivity with the tapped row's batch code.
                Intent intent = new Intent(context, CLChangReciveActivity.class);
                intent.putExtra("batchCode", receiveRows.get(position).getBatchCode());
                startActivity(intent);
            }

            @Override
            public void onCheckChanged(View view, int state) {
                List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> tempList = adapter.getCheckedItems();
                Log.i("qwe", "size==" + tempList.size());

                if (tempList.size() == receiveRows.size()) {
                    allChecked = true;
                    tvWuDetailAll.setChecked(true);
                } else {
                    allChecked = false;
                    tvWuDetailAll.setChecked(false);
                }

                if (tempList.size() > 0) {
                    String batchCodes = "";
                    for (int i = 0; i < tempList.size(); i++) {
                        batchCodes += tempList.get(i).getBatchCode() + ",";
                    }
                    PreferenceUtil.putString("BillIDs", batchCodes.substring(0, batchCodes.length() - 1), getActivity());
                    // The shown count is read back by splitting the stored string on commas;
                    // "A,B,C" gives 3.
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>" + PreferenceUtil
                            .getString2("BillIDs", getActivity()).split(",").length + "</font><strong> 张"));
                } else {
                    PreferenceUtil.removeKey("BillIDs", getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>0</font><strong> 张"));
                }
            }
        });
        loadingDialog.dismiss();
    }
}
