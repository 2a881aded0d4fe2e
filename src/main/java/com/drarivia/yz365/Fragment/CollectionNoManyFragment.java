/*
 * Shows a date-filtered list of bills waiting to be received, lets the user tick bills and sign,
 * then uploads images and submits the receipt. Loading runs loadReceiveList, then messageHandler
 * case 0, then refreshList, which rebuilds the adapter. Ticked bill IDs are kept as one
 * comma-joined string under the preference key "BillIDs", which onResume, the submit button and
 * submitReceive all read. Submitting chains through messageHandler: signature upload (what 1),
 * second image (what 2), then submitReceive, which on success sends 3 to the host activity's
 * handler. Location fixes fill latitude and longitude for the watermark and the submission.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.drarivia.yz365.activity.ChulichangJieShouActivity;
import com.drarivia.yz365.adapter.WuJieshouManyAdapter;
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.bean.ReceiceBean;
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
import com.drarivia.yz365.utils.KeyboardUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so initView can send the signature box, the clear and re-sign links,
 * the date bar, the select-all box and the details link to one onClick switch keyed by view id.
 */
public class CollectionNoManyFragment extends Fragment implements View.OnClickListener {

    /**
     * The list of bills; initView gives it a layout manager that refuses vertical scrolling, so
     * the list does not scroll on its own.
     */
    @Bind(R.id.lv_treatment)
    RecyclerView lvTreatment;
    /**
     * Backing list for the adapter, shared by the selection, select-all and sort handlers.
     * loadReceiveList appends to it, so a reload for a new date must clear it first, as setDate
     * does.
     */
    private List<DaiJieshouBean> dataList = new ArrayList<>();
    private WuJieshouManyAdapter adapter;
    @Bind(R.id.tv_wu_jieshou)
    public TextView tvWuJieshou;
    @Bind(R.id.tv_wu_chuli_mingxi)
    TextView tvWuChuliMingxi;
    @Bind(R.id.bt_foot_clear_all)
    TextView btFootClearAll;
    private TextView btFootClearView;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView tvChongxinbianji1BaseInfo;
    private TextView tvReSign;
    @Bind(R.id.tv_clear1_base_info)
    TextView tvClear1BaseInfo;
    private TextView tvClearSign;
    @Bind(R.id.img_qianming1_base_info)
    ImageView imgQianming1BaseInfo;
    @Bind(R.id.tv_info1_base_info)
    TextView tvInfo1BaseInfo;
    @Bind(R.id.rl1_aaaa)
    RelativeLayout rl1Aaaa;
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM2;
    @Bind(R.id.et_foot_treat)
    EditText etFootTreat;
    private EditText etFootTreatView;
    @Bind(R.id.tv_wu_detail_all)
    CheckBox tvWuDetailAll;
    @Bind(R.id.tv_coll_no_all)
    TextView tvTongji;
    @Bind(R.id.tv_more_no)
    TextView tvMoreNo;
    @Bind(R.id.tv_coll_date)
    TextView tvCollDate;
    @Bind(R.id.rel_date)
    RelativeLayout relDate;
    @Bind(R.id.tv_coll_no_date)
    TextView tvCollNoDate;
    /**
     * Read from the "flag" argument in initView, default 11; 11 labels the date row as the survey
     * date (查勘日期), any other value as the collection date (收集日期).
     */
    private int billFlag = 11; //单据标记
    public boolean hasSignature = false;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Default signature path, stamped with the time the field is created. onActivityResult
     * replaces it with a fresh timestamped path for each signature, the clear dialog empties it,
     * and the submit button checks it with ImageUtils.isValidImage.
     */
    private String signaturePath = Environment.getExternalStorageDirectory() + "/yz365/"
            + System.currentTimeMillis() + "whh.jpg";//签名图片路径
    /**
     * Second image uploaded after the signature; if no file exists at this path, that upload is
     * skipped and submission goes on without it.
     */
    private String secondImagePath = Environment.getExternalStorageDirectory() + "/yz365/"
            + System.currentTimeMillis()+ "gfsy.jpg";//第二张图片的路径
    /**
     * Filled from the first upload's URL in handler case 1 and sent as FactorySign.
     */
    private String factorySignPath = "";//工厂签名地址
    /**
     * Filled from the second upload's URL in case 2 and sent as CLCOfficialManSign; stays empty
     * when the second file is absent.
     */
    private String officialSignPath = "";//检察官签名地址
    /**
     * Carries the URL from uploadSignature's callback to the handler. Case 1 empties it after
     * copying, so case 2 cannot take the signature URL for the second image's.
     */
    private String uploadedPath;//签名的路径
    private TextView btFootNext;
    private TextView btFoot;
    /**
     * Whether every row is ticked; the per-row listener recomputes it, and the select-all click
     * toggles based on its current value.
     */
    public boolean allChecked = false;
    /**
     * Host activity's handler, set in onAttach; submitReceive sends it message 3 after a
     * successful submission.
     */
    private Handler activityHandler;
    private RelativeLayout relSign;
    private TextView tvSignInfo;
    private ImageView imgSign;
    private int pageIndex = 1;
    private int year, month, day;
    /**
     * True while dataList is in reverse of the order the server returned; a fresh load resets it
     * to false.
     */
    private boolean reversed = false;
    private ProgressDialog progressDialog;
    private int loadedCount;

    /**
     * Network and upload callbacks post here so that view work happens on the handler's thread,
     * the one that built the fragment. Case 0 redraws the list; cases 1 and 2 step the upload
     * chain.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() { //处理列表加载和图片上传的消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        if (dataList != null && dataList.size() > 0) {
                            // Sums getQty over all bills for the summary line; for example, three
                            // bills with 2, 5 and 1 head show 3 bills and 8 dead head.
                            int sum = 0;
                            for (int i = 0; i < dataList.size(); i++) {
                                sum += dataList.get(i).getQty();
                            }
                            tvTongji.setText(Html.fromHtml("单据数量：" + "<strong><font color='#f21b1b'>"
                                    + dataList.size() + "</font></strong> 张，死亡头数：" + "<strong><font color='#f21b1b'>" + sum + "</font></strong>头"));
                            lvTreatment.setVisibility(View.VISIBLE);
                            refreshList();
                        } else {
                            // With no bills, hides both the list and the load-more link and shows
                            // zero for both counts.
                            tvMoreNo.setVisibility(View.GONE);
                            lvTreatment.setVisibility(View.GONE);
                            tvTongji.setText(Html.fromHtml("单据数量：" + "<strong><font color='#f21b1b'>"
                                    + 0 + "</font></strong> 张，死亡头数：" + "<strong><font color='#f21b1b'>" + 0 + "</font></strong>头"));
                        }
                    } catch (final Exception e) {

                    }
                    break;
                case 1://签名上传完成，上传第二张图片
                    try {
                        // Keeps the signature URL only if the upload returned one.
                        if (!TextUtils.isEmpty(uploadedPath)) {
                            factorySignPath = uploadedPath;
                        }
                        uploadedPath = "";
                        // The second image is optional: an empty path or a missing file jumps
                        // straight to case 2.
                        if (secondImagePath != null && secondImagePath.length() > 0) {
                            if (new File(secondImagePath).exists()) {
                                uploadSignature(secondImagePath, 2);
                            } else {
                                messageHandler.sendEmptyMessage(2);
                            }
                        } else {
                            messageHandler.sendEmptyMessage(2);
                        }
                    } catch (final Exception e) {

                    }
                    break;
                case 2://第二张图片上传完成，开始提交单据
                    // uploadedPath was emptied in case 1, so a non-empty value here can only come
                    // from the second upload.
                    if(!TextUtils.isEmpty(uploadedPath)){
                        officialSignPath = uploadedPath;
                    }
                    submitReceive();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves activityHandler null.
        if(activity instanceof ChulichangJieShouActivity){
            ChulichangJieShouActivity activity1 = (ChulichangJieShouActivity) activity;
            activityHandler = activity1.messageHandler;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, then binds the @Bind fields before anything reads them. The
        // findViewById calls fetch the footer buttons bt_foot and bt_foot_next, which have no
        // bound field, plus second references to views that are already bound.
        View view = inflater.inflate(R.layout.fragment_collection_no_many, null);
        ButterKnife.bind(this, view);
        btFoot = (TextView) view.findViewById(R.id.bt_foot);
        btFootClearView = (TextView) view.findViewById(R.id.bt_foot_clear_all);
        btFootNext = (TextView) view.findViewById(R.id.bt_foot_next);
        etFootTreatView = (EditText) view.findViewById(R.id.et_foot_treat);
        tvReSign = (TextView) view.findViewById(R.id.tv_chongxinbianji1_base_info);
        tvClearSign = (TextView) view.findViewById(R.id.tv_clear1_base_info);
        tvSignInfo = (TextView) view.findViewById(R.id.tv_info1_base_info);
        relSign = (RelativeLayout)view.findViewById(R.id.rl1_aaaa);
        imgSign = (ImageView)view.findViewById(R.id.img_qianming1_base_info);
        // The second signature row stays hidden; only the first signature box is used here.
        rl_QM2.setVisibility(View.GONE);
        // initView uses btFoot, relSign and the other lookups above, so it must come after them;
        // it also starts the first list load.
        initView();
        Log.i("qwe",PreferenceUtil.getString("QRcode",getActivity()));
        // Location starts once the view exists; onDestroyView stops and destroys this same client.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        startLocation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the pending count from the stored IDs by splitting on commas; for example,
        // "12,15" shows 2, and an absent value shows 0.
        if(PreferenceUtil.getString("BillIDs",getActivity()) != null
                && PreferenceUtil.getString("BillIDs",getActivity()).length() > 1){
            tvWuJieshou.setText(Html.fromHtml("待接收单据：" + "<strong><font color='#f21b1b'>" +
                    PreferenceUtil.getString("BillIDs",getActivity()).split(",").length + "</font><strong> 张"));
        }else{
            tvWuJieshou.setText(Html.fromHtml("待接收单据：" + "<strong><font color='#f21b1b'>" +
                    0 + "</font><strong> 张"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view fields; location is stopped before its client is destroyed.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Builds a new adapter over dataList and reattaches the load-more and check listeners. It is
     * called from handler case 0 and again after each load-more step, so each call replaces the
     * previous adapter.
     */
    private void refreshList() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        adapter = new WuJieshouManyAdapter(dataList,getActivity());
        lvTreatment.setAdapter(adapter);
        tvMoreNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Branches on whether five more rows would pass the end of the list. With
                        // 12 bills and getItemCount 5, 5+5=10 is not above 12, so the mode becomes
                        // 10; if it later reports 10, 10+5=15 exceeds 12, so the mode becomes 12
                        // and the link hides.
                        if (adapter.getItemCount() + 5 > dataList.size()) {
                            adapter.setSelectMode(dataList.size());
                            loadedCount = dataList.size();
                            adapter.notifyDataSetChanged();
                            refreshList();
                            tvMoreNo.setVisibility(View.GONE);
                        } else {
                            adapter.setSelectMode(5 + adapter.getItemCount());
                            loadedCount = adapter.getItemCount();
                            adapter.notifyDataSetChanged();
                            refreshList();
                        }
                    }
                }, 100);
            }
        });
        adapter.setListener(new WuJieshouManyAdapter.OnCheckListener() {
            @Override
            public void onItemChecked(View itemView, int position) {
                // Flips the tapped bill's check flag in dataList, then reads the checked set back
                // from the adapter.
                if(dataList.get(position).isCheck()){
                    dataList.get(position).setCheck(false);
                }else {
                    dataList.get(position).setCheck(true);
                }
                List<DaiJieshouBean> checkedItems = adapter.getCheckedItems();
                Log.i("qwe","size=="+checkedItems.size());
                // The select-all box follows the selection and is ticked only when the checked
                // count equals the number of bills.
                if(checkedItems.size() == dataList.size()){
                    allChecked = true;
                    tvWuDetailAll.setChecked(true);
                }else{
                    allChecked = false;
                    tvWuDetailAll.setChecked(false);
                }
                if(checkedItems.size()>0){
                String billIds = "";
                for (int i = 0; i < checkedItems.size(); i++) {
                    billIds += (checkedItems.get(i).getID() + ",");
                }
                // Joins the checked IDs with commas and cuts the trailing comma; for example, IDs
                // 4 and 9 become "4,9". With nothing checked the key is removed, so the submit
                // button sees no selection.
                PreferenceUtil.putString("BillIDs", billIds.substring(0, billIds.length() - 1), getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：" + "<strong><font color='#f21b1b'>"
                            + PreferenceUtil.getString("BillIDs",getActivity()).split(",").length + "</font><strong> 张"));
                }else {
                    PreferenceUtil.remove("BillIDs",getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：" + "<strong><font color='#f21b1b'>"
                            + 0 + "</font><strong> 张"));
                }

            }
        });
        progressDialog.dismiss();
    }

    /**
     * Wires the listeners, labels the date row by billFlag, sets today's date and starts the first
     * load. It reads getArguments, so the fragment needs arguments holding "flag", "checkerid" and
     * "countyID".
     */
    private void initView() {
        //其他监听
        relSign.setOnClickListener(this);
        tvClearSign.setOnClickListener(this);
        tvReSign.setOnClickListener(this);
        relDate.setOnClickListener(this);
        tvWuDetailAll.setOnClickListener(this);
        tvWuChuliMingxi.setOnClickListener(this);
        billFlag = getArguments().getInt("flag",11);
        Log.i("QWE",billFlag+"-------");
        if(billFlag == 11){
            tvCollDate.setText("查勘日期");
        }else{
            tvCollDate.setText("收集日期");
        }
        // 接收按钮
        btFoot.setText("接收");
        // This manager refuses vertical scrolling, so the list itself never scrolls.
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        //不允许内部列表滑动
                        return false;
                    }
                };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        lvTreatment.setLayoutManager(mLayoutManager);
        //设置分隔线
        lvTreatment.addItemDecoration(new DividerItemDecoration2(5));
        btFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: a repeat tap within two seconds, a missing signature image,
                // then an empty selection. Only after all three pass does the progress dialog open
                // and the upload chain start.
                if (isDoubleClick()) {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }else {
                    if(!ImageUtils.isValidImage(signaturePath)){
                        DialogUtil.showBottomTip(getActivity(),"签名不能为空");
                    }else {
                        Log.i("qwe",PreferenceUtil.getString("BillIDs",getActivity()));
                        if(PreferenceUtil.getString("BillIDs",getActivity()) == null
                                || PreferenceUtil.getString("BillIDs",getActivity()).length() <= 0){
                            DialogUtil.showWarningDialog(getActivity(),"请选择要接收的单据！");
                        }else {
                            DialogUtil.showProgress(getActivity(), "数据上传中...");
                            File signaturegImageFile = new File(signaturePath);
                            // If the signature file is gone, the first upload is skipped and case
                            // 1 runs with no new URL, leaving factorySignPath unchanged.
                            if (signaturegImageFile.exists()) {
                                uploadSignature(signaturePath, 1);
                            } else {
                                messageHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
            }
        });
        //日期
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        // Calendar months start at 0, so month is kept 1-based for display and turned back into
        // 0-based with month - 1 when the picker opens.
        month = ca.get(Calendar.MONTH) + 1;
        day = ca.get(Calendar.DAY_OF_MONTH);
        // This text is also what loadReceiveList sends as the date filter, so changing its format
        // changes the request.
        tvCollNoDate.setText(new StringBuffer().append(year).append("年").append(month).append("月").append(day).append("日"));
        tvCollNoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog =
                        new DatePickerDialog(getActivity(), dateSetListener, year, month - 1, day);
                datePickerDialog.show();
            }
        });
        //加载无害化列表
        pageIndex = 1;
        loadReceiveList();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            setDate(year, month, day);  //设置日期
        }
    };

    //日期设置
    public void setDate(int year, int month, int day) {
        tvCollNoDate.setTextColor(Color.BLACK);
        this.year = year;
        // The picker gives a 0-based month; for example, picking March gives 2, which is stored
        // and shown as 3.
        this.month = month + 1;
        this.day = day;
        tvCollNoDate.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
        // Clearing comes first because loadReceiveList appends the response to dataList.
        dataList.clear();
        loadReceiveList();
    }

    /**
     * Starts at 0, so the first tap is never treated as a repeat.
     */
    private long lastClickTime;
    private final int clickIntervalMs = 2000;

    /**
     * Returns true when no more than clickIntervalMs (2000 ms) has passed since the previous call.
     * The time is updated on every call, so after a first tap that passes, further taps 1500 ms
     * apart are all blocked.
     */
    public boolean isDoubleClick() { //false为允许点击
        long currentTime = System.currentTimeMillis();
        boolean isClick = (currentTime - lastClickTime <= clickIntervalMs);
        lastClickTime = currentTime;
        return isClick;
    }

    //加载无害化列表
    private void loadReceiveList() {
        DialogUtil.showLoading(getActivity());
        // Drops the stored selection, because the bills it named are about to be replaced.
        PreferenceUtil.remove("BillIDs",getActivity());
        Map<String, String> iList = new HashMap<>();
        iList.put("userid", PreferenceUtil.getString("ID",getActivity()));
        iList.put("billFlag", billFlag +"");
        iList.put("checkerid", getArguments().getString("checkerid"));
        iList.put("colloctionerid", getArguments().getString("colloctionerid"));
        iList.put("countyID", getArguments().getString("countyID"));
        Log.i("initList()", iList.toString());
        // Queries by the stored user ID, checkerid, countyID and the date text currently shown.
        CallManager.getAPI().GetReceiveTable(PreferenceUtil.getString("ID",getActivity()),
                getArguments().getString("checkerid"), getArguments().getString("countyID"),
                tvCollNoDate.getText().toString()).enqueue(new Callback<List<DaiJieshouBean>>() {
            @Override
            public void onResponse(Call<List<DaiJieshouBean>> call, final Response<List<DaiJieshouBean>> response) {
                // A null body, as Retrofit gives for a non-success HTTP status, shows a no-data
                // tip and leaves dataList as it was.
                if (response.body() != null) {
                    Log.i("qwe",response.body().toString());
                    DialogUtil.dismissProgress();
                    Gson gson = new Gson();
                    // Fresh data comes in server order, so the sort state resets; select-all is
                    // unticked only when rows came back.
                    reversed = false;
                    if (response.body().size() > 0) {

                        allChecked = false;
                        tvWuDetailAll.setChecked(allChecked);
                    }
                    // Appends the rows, then hands off to handler case 0 to redraw.
                    dataList.addAll(response.body());
                    messageHandler.sendEmptyMessage(0);
                } else {
                    DialogUtil.showBottomTip(getContext(),"未获取到数据");
                    DialogUtil.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<List<DaiJieshouBean>> call, Throwable t) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "连接超时!", Toast.LENGTH_LONG).show();
            }
        });


    }
    private void uploadSignature(String imgPath, final int what) {
        // The key is built from a folder name, the fixed segment 12, the user ID and a prefix and
        // suffix pair. On success the URL goes to uploadedPath and what is posted: 1 moves on to
        // the second image, 2 to submission. On failure the chain stops after the progress dialog
        // closes.
        String key = "register/" + RandomNumberActivity.getFolderName() + "/12/"
                + PreferenceUtil.getString("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix()
                + RandomNumberActivity.getFileNameSuffix() + ".jpg";//注意key应该是唯一的
        QiniuUploader.getInstance().upload(imgPath, key, new StatusCallback() {
            @Override
            public void onResult(String picUrl) {
                // The URL goes into a field rather than the message, so the handler case decides
                // which path it fills.
                uploadedPath = picUrl;
                messageHandler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(String errorInfo) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(),"上传失败,请检查网络"+errorInfo);
            }
        });
    }

    /**
     * Sends the selected bill IDs, the login phone number stored under the key 手机号码, both uploaded
     * URLs and the last known coordinates; latitude and longitude are still 0.0 if no location fix
     * has arrived yet.
     */
    private void submitReceive() {
        Map<String, String> iList = new HashMap<>();
        iList.put("BillIDs", PreferenceUtil.getString("BillIDs",getActivity()));
        iList.put("LoginID", PreferenceUtil.getString("手机号码",getActivity()));
        iList.put("ReceiveMan", "");
        iList.put("FactorySign", factorySignPath);
        iList.put("CLCOfficialMan", "");
        iList.put("CLCOfficialManSign", officialSignPath);
        iList.put("lon", longitude + "");
        iList.put("lat", latitude + "");
        Log.i("qwe", iList.toString());
        ReceiceBean receceBean = new ReceiceBean(PreferenceUtil.getString("BillIDs",getActivity()),
                PreferenceUtil.getString("手机号码",getActivity()),"",factorySignPath,
                "",officialSignPath,longitude + "",latitude + "");
        Log.i("qwe",new Gson().toJson(receceBean));
        //无害化提交
        CallManager.getAPI().WHHfactory(receceBean)
                .enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, final Response<ResultPublic> response) {
                        final ResultPublic rp = response.body();
                        // Success needs both a body and isIsError false. The selection is then
                        // removed, the action recorded by OperationLogger, and the host told with
                        // message 3.
                        if(rp != null && !rp.isIsError()) {//请求成功，判定业务是否成功
                            Log.i("qwe",response.body().toString());
                            DialogUtil.dismissProgress();
                            PreferenceUtil.remove("BillIDs",getActivity());
                            //每一步操作都记录起来
                            new OperationLogger(getActivity()).record("无害化接收");
                            Toast.makeText(getActivity(), "接收成功", Toast.LENGTH_SHORT).show();
                            activityHandler.sendEmptyMessage(3);
                        }else{
                            DialogUtil.dismissProgress();
                            // Shows the server's message when there is one, otherwise a network
                            // tip.
                            DialogUtil.showBottomTip(getActivity(), rp != null ? rp.getMessage() : "请检查网络");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(getActivity());
                break;
            case R.id.rel_date:
                showSortPopup();
                break;
            case R.id.rl1_aaaa:
                Intent intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_chongxinbianji1_base_info:
                showResignDialog(1);
                break;
            case R.id.tv_clear1_base_info:
                showClearSignDialog(1);
                break;
            case R.id.tv_wu_detail_all://全选或全不选
                // Toggles based on allChecked. When it is set, every flag and the stored IDs are
                // cleared; otherwise every row is checked and all IDs are stored comma-joined, for
                // example "3,7,8".
                if (dataList != null && dataList.size() > 0 && adapter != null) {
                    if (allChecked) {
                        //从true变成false，全部取消
                        PreferenceUtil.remove("BillIDs",getActivity());
                        allChecked = false;
                        for (DaiJieshouBean y : dataList) {
                            y.setCheck(allChecked);
                        }
                        adapter.notifyDataSetChanged();
                        tvWuDetailAll.setChecked(false);

                    } else {
                        //首次或从false变成true，全选
                        if(dataList.size()>0){
                        String billIds = "";
                        for (int i = 0; i < dataList.size(); i++) {
                            billIds += (dataList.get(i).getID() + ",");
                        }
                        PreferenceUtil.putString("BillIDs", billIds.substring(0, billIds.length() - 1), getActivity());
                        }
                        allChecked = true;
                        for (DaiJieshouBean y : dataList) {
                            y.setCheck(allChecked);
                        }
                        adapter.notifyDataSetChanged();
                        tvWuDetailAll.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 接收时间排序
     */
    public void showSortPopup() {
        // Drops a two-entry list under the date bar, 20 px wider than the bar, and dims the window
        // until the popup is dismissed.
        ListView contentView = new ListView(getActivity());
        final PopupWindow popup = new PopupWindow(contentView,
                relDate.getWidth() + 20, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_corner_white));
        popup.setFocusable(true);
        // 告诉window 如何处理输入法, 必须要在popup.showAsDropDown()方法前设置
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 当popup显示时, 输入源的输入模型态, 得到调整, 也就是相当于popup窗口会占据输入源的空间.
        // 从而使真正的view 被上推, 不致于被输入源覆盖.
        // 也有可能相当于使输入源的窗口变小了, view将占据更多空间
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        // 在日期栏下方显示
        popup.showAsDropDown(relDate, 0, 5);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        List<String> datas = new ArrayList<>();
        datas.add("正序排序");
        datas.add("倒序排序");
        contentView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, datas));
        contentView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is server order and 1 is reversed order. The list is reversed only
                // when the current state differs, so choosing the same order twice changes
                // nothing.
                if (position==0) {
                    if (reversed) {
                        Collections.reverse(dataList);
                        adapter.notifyDataSetChanged();
                        reversed = false;
                    }
                } else {
                    if (!reversed) {
                        Collections.reverse(dataList);
                        adapter.notifyDataSetChanged();
                        reversed = true;
                    }
                }
                popup.dismiss();
            }
        });
    }


    /**
     * 介绍：设置背景透明度
     */
    public void setWindowAlpha(float alpha) {
        //控制窗口透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // The alpha applies to the whole host window; the sort popup passes 0.5 when it shows and
        // 1.0 when it is dismissed.
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //重新签名
    private void showResignDialog(int i) {
        // Only i == 1 does anything. Confirming resets the signature box, recycles the shown
        // bitmap and reopens SignaActivity with request code 1. Unlike the clear dialog, it leaves
        // signaturePath on the old file until a new signature is saved.
        if (i == 1) {
            DialogUtil.showPermissionDialog(getActivity(), "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvClearSign.setVisibility(View.INVISIBLE);
                    tvReSign.setVisibility(View.INVISIBLE);
                    tvSignInfo.setVisibility(View.VISIBLE);
                    relSign.setClickable(true);
                    imgSign.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(imgSign);
                    Intent intent = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent, 1);

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

    }

    //签名返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with SignaActivity's own result code counts; the signer returns the raw
        // image path in the "bitmap" extra.
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            tvSignInfo.setVisibility(View.GONE);
            relSign.setClickable(false);
            imgSign.setVisibility(View.VISIBLE);//签名图片可见
            tvClearSign.setVisibility(View.VISIBLE);
            tvReSign.setVisibility(View.VISIBLE);
            final String bitmapPath = data.getStringExtra("bitmap");
            final Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
            // The watermark waits for the server time, and the stamp uses the current
            // longitude,latitude, which reads 0.0,0.0 before the first fix.
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTime(String timeInfo) {
                    Bitmap signaBitmap = WatermarkUtils.compressBitmap(WatermarkUtils.addWatermark(bitmap, timeInfo,
                            longitude + "," + latitude,
                            "", "签名时间", ""));
                    // Each signature gets a new timestamped path, and the raw file from
                    // SignaActivity is deleted once the watermarked bitmap exists in memory.
                    signaturePath = Environment.getExternalStorageDirectory() + "/yz365/"
                            + System.currentTimeMillis() + "whh.jpg";
                    imgSign.setImageBitmap(signaBitmap);
                    File file = new File(bitmapPath);
                    file.delete();
                    saveBitmap(signaBitmap, signaturePath, 1);
                }
            });
        }
    }

    //保存的方法；1为签名，其他为图片(规定)
    public void saveBitmap(Bitmap bitmap, String jpegName, int flag) {
        // Replaces any file at jpegName with a JPEG at quality 90. hasSignature is set only for
        // flag 1 and only after the write succeeds, because either exception skips that step.
        File fileJpegName = new File(jpegName);
        if (fileJpegName.exists()) {
            fileJpegName.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(fileJpegName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (flag == 1) {
                hasSignature = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    private void showClearSignDialog(int i) {
        // Only i == 1 does anything. Confirming hides the signature and empties signaturePath, so
        // the submit button's isValidImage check then runs on an empty path.
        if (i == 1) {
            DialogUtil.showPermissionDialog(getActivity(), "此操作会清除签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvClearSign.setVisibility(View.INVISIBLE);
                    tvReSign.setVisibility(View.INVISIBLE);
                    tvSignInfo.setVisibility(View.VISIBLE);
                    relSign.setClickable(true);
                    imgSign.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(imgSign);
                    signaturePath = "";

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

        }

    }
    /**
     * On the first successful fix, stores both coordinates as formatted by CoordinateUtils and
     * stops the client; errors are only logged, and the client keeps polling.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // 定位回调信息
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // 定位成功，记录经纬度后停止定位
                    latitude = CoordinateUtils.format(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.format(aMapLocation.getLongitude());
                    locationClient.stopLocation();
                } else {
                    // 定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    private void startLocation() {
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        locationOption.setNeedAddress(true);//是否返回地址信息
        // Continuous mode with a 3000 ms interval keeps retrying every three seconds until the
        // listener gets a fix and stops the client.
        locationOption.setOnceLocation(false);//是否只定位一次
        locationOption.setWifiActiveScan(true);//是否强制刷新WIFI
        locationOption.setMockEnable(false);//是否允许模拟位置
        locationOption.setInterval(3000);//设置定位间隔
        locationOption.setLocationCacheEnable(false);//设置是否使用缓存定位
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    /**
     * Read by the signature watermark and by submitReceive, together with longitude; both stay 0.0
     * until a fix arrives.
     */
    private double latitude;//纬度
    private double longitude;


}
