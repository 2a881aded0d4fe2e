/*
 * Fragment for receiving a chosen set of bills, used to fill a bill list. It loads receivable
 * bills over HTTP into receiveList and shows counts and a paged, checkable list. Checked bill IDs
 * are kept in preferences under "BillIDs". One or two signatures are captured through
 * SignaActivity, watermarked and saved as JPEG files. Submitting runs a fixed chain through
 * messageHandler: upload signature 1 (message 1), then upload signature 2 (message 2), then
 * submitReceive posts the IDs, sign URLs and the last located coordinates. A location client
 * started in onCreateView fills longitude and latitude until its first successful fix.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CollectionActivity;
import com.drarivia.yz365.adapter.WuDetailAdapter;
import com.drarivia.yz365.adapter.WuJieshouAdapter;
import com.drarivia.yz365.helper.ToastHelper;
import com.drarivia.yz365.base.ApiConfig;
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.bean.ReceiceBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.function.YuBaoDan.fragment.BaseInfoFragment;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.DividerItemDecoration2;
import com.drarivia.yz365.utils.LocationHelper;
import com.drarivia.yz365.utils.PathCallback;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.CoordUtils;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.ActivityUtils;
import com.drarivia.yz365.utils.HttpUtil;
import com.drarivia.yz365.utils.PrefsUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionNoFragment extends Fragment implements View.OnClickListener {

    /**
     * Vertical list of receivable bills. Its layout manager disables vertical scrolling, so the
     * page scrolls around it and rows are added in steps of five via tvMoreNo.
     */
    @Bind(R.id.lv_treatment)
    RecyclerView lvTreatment;
    @Bind(R.id.tv_wu_jieshou)
    public TextView tvWuJieshou;
    @Bind(R.id.tv_wu_chuli_mingxi)
    TextView tvWuChuliMingxi;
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
    @Bind(R.id.tv_chongxinbianji2_js)
    TextView mToEdit2;
    @Bind(R.id.tv_clear2_base_js)
    TextView mClear2;
    @Bind(R.id.img_qianming2_base_js)
    ImageView img_QM2;
    @Bind(R.id.tv_info2_base_js)
    TextView mInfo2;
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM2;

    @Bind(R.id.et_foot_treat)
    EditText etFootTreat;
    /**
     * Select-all box, kept in step with allChecked by onClick and by the item click listener in
     * refreshList.
     */
    @Bind(R.id.tv_wu_detail_all)
    CheckBox tvWuDetailAll;
    @Bind(R.id.tv_coll_no_all)
    TextView tvTongji;
    @Bind(R.id.tv_more_no)
    TextView tvMoreNo;


    @Bind(R.id.tv_coll_date)
    TextView tvCollDate;

    /**
     * Besides the ButterKnife fields, these are looked up again with findViewById in onCreateView.
     * bt_foot and bt_foot_next are only reachable through them.
     */
    private TextView submitButton, footClearAll, nextButton;
    private TextView info1, clear1, toEdit1;
    private EditText treatEdit;
    private RelativeLayout sign1Layout;

    private ImageView sign1Image; //签名图片


    /**
     * Only written by the "more" handler in refreshList, to mirror the number of rows the adapter
     * was told to show.
     */
    private int shownCount;//当前展示的数量

    private ProgressDialog progressDialog;
    private List<DaiJieshouBean> receiveList = new ArrayList<>();

    /**
     * Set true by saveBitmap once a signature file with flag 1 is written. It is never reset here.
     */
    public boolean signed = false;
    /**
     * Bill type read from the fragment arguments (default 11). It picks the date column label and
     * is sent as billFlag when loading.
     */
    private int flag = 11;

    private WuJieshouAdapter adapter;

    /**
     * Target file for the first signature. It is rebuilt with a fresh timestamp on each new
     * signature, and emptied when that signature is cleared. Submit uploads it only if the file
     * exists.
     */
    private String sign1Path = Environment.getExternalStorageDirectory() + "/yz365/" +  System.currentTimeMillis()+"whh.jpg";
    private String sign2Path = Environment.getExternalStorageDirectory() + "/yz365/" +  System.currentTimeMillis()+"gfsy.jpg";
    /**
     * Uploaded URLs of the two signatures, filled by messages 1 and 2. Both are sent with the
     * receive request and stay empty when no file was uploaded.
     */
    private String factorySignPath = "";
    private String officialSignPath = "";

    /**
     * Filled by locationListener after CoordUtils.convert. They stay 0.0 until the first
     * successful fix, and that value is then what gets watermarked and submitted.
     */
    private double longitude, latitude;
    /**
     * True when every loaded bill is checked. refreshList maps it to adapter mode 1 (true) or 2
     * (false).
     */
    public boolean allChecked=false;

    /**
     * Set in onAttach only when the host is a CollectionActivity. A successful submit sends it
     * message 3.
     */
    private Handler collectionHandler; //CollectionActivity的Handler
    //定位
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Milliseconds between fixes while continuous location is running.
     */
    private final int locationInterval = 2000;


    /**
     * Runs on the main thread and sequences the work. 0 redraws after loading. 1 stores the first
     * upload result and starts the second upload. 2 stores the second result and submits. 3 does
     * nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:    //更新待接收UI集合
                    try {
                        if (receiveList != null && receiveList.size() > 0) {
                            // The dead-head total truncates to int after every addition. For
                            // example, qty 3.7 then 2.2 gives (int)3.7 = 3, then (int)(3 + 2.2) =
                            // 5.
                            int fltSumEx = 0;
                            for (int i = 0; i < receiveList.size(); i++) {
                                fltSumEx = (int) (fltSumEx + receiveList.get(i).getQty());
                            }
                            // Shows the bill count and the summed head count in red, then rebuilds
                            // the list adapter.
                            tvTongji.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + receiveList.size() + "</font></strong> 张，" + "死亡头数：<strong><font color='#f21b1b'>" + fltSumEx + "</font></strong>头"));
                            refreshList();
                        } else {
                            // An empty or null list hides the "more" control and shows zero for
                            // both totals. Any exception in this case is swallowed.
                            tvMoreNo.setVisibility(View.GONE);
                            tvTongji.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>0</font></strong> 张，" + "死亡头数：<strong><font color='#f21b1b'>0</font></strong>头"));
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    try {
                        //记录接收人签名地址，再上传官方兽医签名
                        if (!TextUtils.isEmpty(uploadedUrl)) {
                            factorySignPath = uploadedUrl;
                        }
                        // uploadedUrl is reset before the second step so that, when no second file
                        // is uploaded, message 2 cannot reuse the first signature's URL as the
                        // official one.
                        uploadedUrl = "";
                    // A second signature file that is missing, or a path emptied by the clear
                    // dialog, skips the upload and goes straight to message 2.
                    if (sign2Path != null && sign2Path.length() > 0) {
                        if (new File(sign2Path).exists()) {
                            uploadSignature(sign2Path, 2);
                        } else {
                            messageHandler.sendEmptyMessage(2);
                        }
                    } else {
                        messageHandler.sendEmptyMessage(2);
                    }
                    }catch (Exception e){

                    }
                    break;

                case 2:
                    // Here uploadedUrl is either the second upload's URL or the empty value set in
                    // message 1. Only a non-empty value replaces officialSignPath.
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        officialSignPath = uploadedUrl;
                    }
                    //提交数据
                    submitReceive();
                    break;
                case 3:
                    break;

                default:
                    break;
            }

        }

    };
    /**
     * Timestamp of the previous submit tap, read and updated by isFastClick.
     */
    private long lastClickTime;
    /**
     * Last URL from QiniuUploader. It is shared between the two upload steps and read by messages
     * 1 and 2.
     */
    private String uploadedUrl;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses the bound fields rl_QM2, mClear2,
        // mToEdit2, tvWuDetailAll and others.
        View view = inflater.inflate(R.layout.fragment_collection_no, null);
        ButterKnife.bind(this, view);
        submitButton = (TextView) view.findViewById(R.id.bt_foot);
        footClearAll = (TextView) view.findViewById(R.id.bt_foot_clear_all);
        nextButton = (TextView) view.findViewById(R.id.bt_foot_next);
        treatEdit = (EditText) view.findViewById(R.id.et_foot_treat);
        toEdit1 = (TextView) view.findViewById(R.id.tv_chongxinbianji1_base_info);
        clear1 = (TextView) view.findViewById(R.id.tv_clear1_base_info);
        info1 = (TextView) view.findViewById(R.id.tv_info1_base_info);
        sign1Layout = (RelativeLayout) view.findViewById(R.id.rl1_aaaa);
        sign1Image = (ImageView) view.findViewById(R.id.img_qianming1_base_info);

        // When the stored "Controllers" string contains "19", the second signature block is
        // hidden. Submit still checks for a second file and skips it when the file is absent.
        if (PrefsUtils.getString("Controllers", getActivity()).contains("19")){
            rl_QM2.setVisibility(View.GONE);
        }
        initView();
        Log.i("qwe",PrefsUtils.getString("QRcode",getActivity()));
        // Location starts as soon as the view is created, so coordinates are usually ready before
        // the user signs or submits. onDestroyView stops and destroys this client.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        startLocation();
        return view;
    }

    private void initView() {
        sign1Layout.setOnClickListener(this);
        clear1.setOnClickListener(this);
        toEdit1.setOnClickListener(this);
        rl_QM2.setOnClickListener(this);
        mClear2.setOnClickListener(this);
        mToEdit2.setOnClickListener(this);
        tvWuDetailAll.setOnClickListener(this);
        tvWuChuliMingxi.setOnClickListener(this);
        // getArguments() must be non-null here. The "flag" and the checker and collector IDs used
        // by loadReceiveList all come from it.
        flag = getArguments().getInt("flag", 11);
        Log.i("QWE",flag+"-------");

        if (flag == 11) {
            tvCollDate.setText("查勘日期");
        }else{
            tvCollDate.setText("收集日期");
        }
        submitButton.setText("接收");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvTreatment.setLayoutManager(layoutManager);
        lvTreatment.addItemDecoration(new DividerItemDecoration2(5));
        // Submit path: it ignores taps within 2 s of the previous one and requires at least one
        // checked bill in "BillIDs". It then shows a loading dialog and starts the upload chain.
        // The loading dialog is dismissed by submitReceive or by an upload failure.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    Log.i("qwe", PrefsUtils.getString("BillIDs", getActivity()));
                    if (PrefsUtils.getString("BillIDs", getActivity()) != null && PrefsUtils.getString("BillIDs", getActivity()).length() > 0) {
                        DialogUtils.showLoading(getActivity(), "数据上传中...");
                        // Without a first signature file, message 1 is sent directly, leaving
                        // factorySignPath unchanged.
                        if (new File(sign1Path).exists()) {
                            uploadSignature(sign1Path, 1);
                        }else{
                            messageHandler.sendEmptyMessage(1);
                        }
                    } else {
                        DialogUtils.showWarning(getActivity(),"请选择要接受的单据！");
                    }

                } else {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }

            }
        });
        loadReceiveList();
    }

    /**
     * Loads receivable bills for this user and bill type. Success parses the JSON array into
     * receiveList and posts message 0, so the UI update runs on the main thread. Failure only
     * closes the loading dialog.
     */
    private void loadReceiveList() {
        DialogUtils.showLoading(getContext());
        Map<String, String> mapList = new HashMap<>();
        mapList.put("userid", PrefsUtils.getString("ID", getActivity()));
        mapList.put("billFlag", "" + flag);
        // The checker and collector IDs are passed through from the fragment arguments. If they
        // are absent, the map receives null values.
        mapList.put("checkerid", getArguments().getString("checkerid"));
        mapList.put("colloctionerid", getArguments().getString("colloctionerid"));

        Log.i("qwe",mapList.toString());
        HttpUtil.get(ApiConfig.getBaseUrl() + "api/WHHfactory/GetReceiveTable", mapList, new HttpUtil.HttpCallback() {

            @Override
            public void onFailure(Request request, IOException arg1) {
                DialogUtils.dismissLoading();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                Log.i("qwe",result);
                DialogUtils.dismissLoading();
                Gson gson = new Gson();
                // This replaces the whole list. A JSON body of null leaves receiveList null, which
                // message 0 treats like an empty list.
                receiveList = gson.fromJson(result, new TypeToken<List<DaiJieshouBean>>() {
                }.getType());
                messageHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * This map is only logged. The request actually sent is the ReceiceBean below, built from the
     * same values. Both name fields are sent as empty strings.
     */
    private void submitReceive() {
        Map<String, String> mapList = new HashMap<>();
        mapList.put("BillIDs", PrefsUtils.getString("BillIDs", getActivity()));
        mapList.put("LoginID", PrefsUtils.getString("手机号码", getActivity()));
        mapList.put("ReceiveMan", "");
        mapList.put("FactorySign", factorySignPath);
        mapList.put("CLCOfficialMan", "");
        mapList.put("CLCOfficialManSign", officialSignPath);
        mapList.put("lon", "" + longitude);
        mapList.put("lat", "" + latitude);
        Log.i("qwe",mapList.toString());

        ReceiceBean rb = new ReceiceBean(PrefsUtils.getString("BillIDs", getActivity()), PrefsUtils.getString("手机号码", getActivity()), "", factorySignPath, "", officialSignPath, "" + longitude, "" + latitude);
        CallManager.getAPI().WHHfactory(rb).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic dbApiError = response.body();
                // A response without a parsed body, such as an HTTP error, is reported as a
                // receive failure.
                if (dbApiError == null) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showToast(getActivity(), "接收失败");
                    return;
                }
                Log.i("qwe",dbApiError.toString());
                // On success the stored selection is removed, so a later submit needs a new
                // selection, and the host activity receives message 3. Otherwise the server's
                // message is shown.
                if (!dbApiError.isIsError()) {
                    DialogUtils.dismissLoading();
                    PrefsUtils.remove("BillIDs",getActivity());
                    new ToastHelper(getActivity()).show("无害化接收");
                    Toast.makeText(getActivity(),"接收成功",Toast.LENGTH_SHORT).show();
                    collectionHandler.sendEmptyMessage(3);
                } else {
                    DialogUtils.dismissLoading();
                    DialogUtils.showToast(getActivity(), dbApiError.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtils.dismissLoading();
                DialogUtils.showToast(getActivity(), "请检查网络");
            }
        });
    }

    //定位监听
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //错误码为0表示定位成功
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // After the first successful fix the client is stopped. Later submits use
                    // these coordinates and no newer ones. Failed fixes are only logged, and
                    // locating continues at the set interval.
                    latitude =CoordUtils.convert(location.getLatitude());
                    longitude =CoordUtils.convert(location.getLongitude());
                    //成功获取位置，停止定位
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    //开始定位
    private void startLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置持续定位
        locationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(locationInterval);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    //保存签名图片，flag为1时标记为已签名
    public void saveBitmap(Bitmap b, String strFileName, int flag) {
        // Any existing file at the path is deleted first, so each save writes a new JPEG.
        File file = new File(strFileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 90. The flag parameter shadows the field of the same name, and only a
            // value of 1 marks signed. A write error is logged and leaves signed unchanged.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (flag == 1) {
                signed = true;
            }

        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    //上传签名，成功后以requestCode发送消息
    private void uploadSignature(String path,int requestCode) {
        // The object key is built from RandomNumberActivity's prefix, middle and suffix parts and
        // the stored user ID. On success the returned path goes into uploadedUrl and requestCode
        // is sent as the handler message, so code 1 or 2 picks the next step.
        QiniuUploader.upload(path, "register/"+RandomNumberActivity.getPrefix()+"/12/"+PrefsUtils.getString("ID",getActivity())+"/"+RandomNumberActivity.getMiddle()+ RandomNumberActivity.getSuffix() + ".jpg", new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String filePath) {
                uploadedUrl = filePath;
                messageHandler.sendEmptyMessage(requestCode);
            }

            @Override
            public void onFailure(String error) {
                DialogUtils.dismissLoading();
                DialogUtils.showToast(getActivity(),"上传失败,请检查网络");
            }
        });
    }

    //刷新列表
    private void refreshList() {
        // Builds a new adapter over the current receiveList each time it is called. It is also
        // called from the "more" handler after the shown count changes.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        adapter = new WuJieshouAdapter(receiveList, getActivity());//刷新适配器
        lvTreatment.setAdapter(adapter);
        // The new adapter starts in the mode that matches the current select-all state.
        adapter.setMode(allChecked?1:2);
        tvMoreNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Adds five rows at a time. With 12 bills and 5 shown: 5 + 5 = 10 is not
                        // more than 12, so 10 are shown. Next tap: 10 + 5 = 15 > 12, so all 12 are
                        // shown and the control is hidden.
                        if (adapter.getItemCount() + 5 > receiveList.size()) {
                            adapter.setShownCount(receiveList.size());
                            shownCount = receiveList.size();
                            adapter.notifyDataSetChanged();
                            refreshList();
                            tvMoreNo.setVisibility(View.GONE);
                        } else {
                            adapter.setShownCount(adapter.getItemCount() + 5);
                            shownCount = adapter.getItemCount();
                            adapter.notifyDataSetChanged();
                            refreshList();
                        }
                    }
                }, 100);
            }
        });
        // After each tap on a row, the checked rows decide the select-all state and the stored
        // "BillIDs" value.
        adapter.setOnItemClickListener(new WuDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StringBuilder ids;
                List<DaiJieshouBean> list = adapter.getCheckedItems();
                Log.i("qwe","size=="+list.size());
                // Select-all is ticked only when the checked count equals the full list size.
                if (list.size() == receiveList.size()) {
                    allChecked = true;
                    tvWuDetailAll.setChecked(true);
                } else {
                    allChecked = false;
                    tvWuDetailAll.setChecked(false);
                }
                if (list.size() > 0) {
                    ids = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        ids.append(list.get(i).getID());
                        ids.append(",");
                    }
                    // The IDs are joined with commas and the trailing comma is dropped. IDs 7 and
                    // 9 give "7,9,", which becomes "7,9". The header then counts split(",") parts,
                    // here 2.
                    PrefsUtils.putString("BillIDs", ids.substring(0, ids.length() - 1), getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>" + PrefsUtils.getString("BillIDs", getActivity()).split(",").length + "</font><strong> 张"));
                } else {
                    PrefsUtils.remove("BillIDs",getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>0</font><strong> 张"));
                }

            }
        });
        progressDialog.dismiss();
    }

    // 防止重复提交监听
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean timeD = (time - lastClickTime) <= 2000;
        lastClickTime = time;
        return timeD;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {    //无害化接收签名回调
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the first signature. Its block switches to image mode with clear and
        // re-edit buttons, and taps on the area are disabled until cleared.
        if (requestCode == 1 && resultCode == SignaActivity.RESULT_SIGN) {
            info1.setVisibility(View.GONE);
            sign1Layout.setClickable(false);
            sign1Image.setVisibility(View.VISIBLE);
            clear1.setVisibility(View.VISIBLE);
            toEdit1.setVisibility(View.VISIBLE);
            final String path = data.getStringExtra("bitmap");
            // The signature image comes from the file path in the "bitmap" extra. It is decoded
            // here and later watermarked inside the path callback.
            final Bitmap decodeFile = BitmapFactory.decodeFile(path);
            LocationHelper.getSavePath(getActivity(), new PathCallback() {
                @Override
                public void onPath(String url) {
                    // The string from LocationHelper and the current longitude,latitude are drawn
                    // onto the signature through WatermarkUtils.
                    Bitmap bitmap = WatermarkUtils.addWatermark(WatermarkUtils.addWatermark(decodeFile, url, longitude + "," + latitude, "", "签名时间", ""), "");
                    // Each new signature gets a new timestamped name. The temporary file from
                    // SignaActivity is deleted once the image is shown.
                    sign1Path = Environment.getExternalStorageDirectory() + "/yz365/"+System.currentTimeMillis() +"whh.jpg";
                    sign1Image.setImageBitmap(bitmap);

                    new File(path).delete();
                    saveBitmap(bitmap, sign1Path, 1);
                }
            });

        }
        // Request 2 is the official vet signature. It follows the same steps as request 1, but
        // writes to sign2Path and the second block's views.
        if (requestCode == 2 && resultCode == SignaActivity.RESULT_SIGN) {      //官方兽医签名回调
            mInfo2.setVisibility(View.GONE);
            rl_QM2.setClickable(false);
            img_QM2.setVisibility(View.VISIBLE);
            mClear2.setVisibility(View.VISIBLE);
            mToEdit2.setVisibility(View.VISIBLE);
            final String path = data.getStringExtra("bitmap");
            final Bitmap decodeFile = BitmapFactory.decodeFile(path);
            LocationHelper.getSavePath(getActivity(), new PathCallback() {
                @Override
                public void onPath(String url) {
                    Bitmap bitmap = WatermarkUtils.addWatermark(WatermarkUtils.addWatermark(decodeFile, url, longitude + "," + latitude, "", "签名时间", ""));
                    sign2Path = Environment.getExternalStorageDirectory() + "/yz365/"+System.currentTimeMillis()+  "gfsy.jpg";
                    img_QM2.setImageBitmap(bitmap);

                    new File(path).delete();
                    saveBitmap(bitmap, sign2Path, 1);
                }
            });
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Other host activities leave collectionHandler null.
        if (activity instanceof CollectionActivity) {
            collectionHandler = ((CollectionActivity) activity).handler;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1_aaaa:    //无害化接收填报人签名布局
                Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_clear1_base_info:  //需要接收填报人签名清除
                showClearSignDialog(1);
                break;
            case R.id.tv_chongxinbianji1_base_info:  //填报人重新编辑
                showResignDialog(1);
                break;
            case R.id.get_back_tv:
                ActivityUtils.goBack(getActivity());
                break;
            case R.id.rl1_bbbb:     //官方兽医签名布局
                Intent intent2 = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent2, 2);
                break;

            case R.id.tv_clear2_base_js:    //官方兽医签名清除
                showClearSignDialog(2);
                break;
            case R.id.tv_chongxinbianji2_js:    //官方兽医重新编辑
                showResignDialog(2);
                break;
            // Toggles select-all. Unchecking removes "BillIDs" and sets adapter mode 2. Checking
            // stores every loaded bill ID and sets mode 1. Nothing happens before the list and
            // adapter exist.
            case R.id.tv_wu_detail_all:
                if (receiveList != null && receiveList.size() > 0) {
                    if (adapter != null) {
                        if (allChecked) {
                            PrefsUtils.remove("BillIDs",getActivity());
                            adapter.setMode(2);
                            adapter.notifyDataSetChanged();
                            allChecked = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            if (receiveList.size() > 0) {

                                StringBuilder ids = new StringBuilder();
                                for (int i = 0; i < receiveList.size(); i++) {
                                    ids.append(receiveList.get(i).getID());
                                    ids.append(",");
                                }
                                // Same comma join as the item listener. Three bills with IDs 1, 2,
                                // 3 are stored as "1,2,3".
                                PrefsUtils.putString("BillIDs", ids.substring(0, ids.length() - 1), getActivity());
                            }
                            adapter.setMode(1);
                            adapter.notifyDataSetChanged();
                            allChecked = true;
                            tvWuDetailAll.setChecked(true);
                        }

                    }


                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts the stored selection when the fragment becomes visible. Only values longer than
        // one character are counted; otherwise 0 is shown.
        if (PrefsUtils.getString("BillIDs", getActivity()) != null && PrefsUtils.getString("BillIDs", getActivity()).length() > 1) {
            tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>" + PrefsUtils.getString("BillIDs", getActivity()).split(",").length + "</font><strong> 张"));
        } else {
            tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color='#f21b1b'>0</font><strong> 张"));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The location client is then stopped and destroyed so it
        // holds no callbacks to this fragment.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

    }

    //显示清除签名的dialog
    private void showClearSignDialog(int i) {
        switch (i) {
            case 1: {   //第一个签名显示清除dialog
                DialogUtils.showConfirmDialog(getActivity(), "此操作会清除签名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clear1.setVisibility(View.INVISIBLE);
                        toEdit1.setVisibility(View.INVISIBLE);
                        info1.setVisibility(View.VISIBLE);
                        sign1Layout.setClickable(true);
                        sign1Image.setVisibility(View.GONE);
                        BaseInfoFragment.releaseImage(sign1Image);
                        // Emptying the path means the old signature file is not uploaded at submit
                        // time unless a new signature is saved.
                        sign1Path = "";
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            }
            case 2: {   //第二个签名显示清除dialog
                DialogUtils.showConfirmDialog(getActivity(), "此操作会清除签名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mClear2.setVisibility(View.INVISIBLE);
                        mToEdit2.setVisibility(View.INVISIBLE);
                        mInfo2.setVisibility(View.VISIBLE);
                        rl_QM2.setClickable(true);
                        img_QM2.setVisibility(View.GONE);
                        BaseInfoFragment.releaseImage(img_QM2);
                        // An empty sign2Path fails the length check in message 1, so the
                        // official-signature upload is skipped.
                        sign2Path = "";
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

    //显示重新编辑的dialog
    private void showResignDialog(int i) {
        switch (i) {
            case 1: {   //第一个签名显示重新编辑
                // Re-editing hides the current image and reopens SignaActivity with the same
                // request code. The old path stays set until a new signature result replaces it.
                DialogUtils.showConfirmDialog(getActivity(), "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clear1.setVisibility(View.INVISIBLE);
                        toEdit1.setVisibility(View.INVISIBLE);
                        info1.setVisibility(View.VISIBLE);
                        sign1Layout.setClickable(true);
                        sign1Image.setVisibility(View.GONE);
                        BaseInfoFragment.releaseImage(sign1Image);
                        // The result comes back through onActivityResult as request 1, which
                        // rebuilds sign1Path and the preview.
                        Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                        startActivityForResult(intent1, 1);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            }
            case 2: {   //第二个签名显示重新编辑
                DialogUtils.showConfirmDialog(getActivity(), "此操作会清除官方兽医签名", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mClear2.setVisibility(View.INVISIBLE);
                        mToEdit2.setVisibility(View.INVISIBLE);
                        mInfo2.setVisibility(View.VISIBLE);
                        rl_QM2.setClickable(true);
                        img_QM2.setVisibility(View.GONE);
                        BaseInfoFragment.releaseImage(img_QM2);
                        // Returns as request 2, which rebuilds sign2Path and img_QM2.
                        Intent intent2 = new Intent(getActivity(), SignaActivity.class);
                        startActivityForResult(intent2, 2);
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
