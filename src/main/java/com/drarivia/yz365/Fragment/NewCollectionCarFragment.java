/*
 * Lists the bills for one vehicle and collect date, lets the user select some of them and sign,
 * and submits the selection as received. loadReceiveList fetches the rows into dataRows and posts
 * message 0 to messageHandler, which totals them and builds the adapter in setupList. The selected
 * ids are kept as a comma-joined string under the preference key BillIDs. The item check listener
 * and the select-all box write that key, onResume and submitReceive read it, and every reload
 * clears it. Submitting runs as a chain through messageHandler: uploadImage sends 1, case 1 may
 * upload a second image and sends 2, and case 2 posts the receive request with the uploaded urls
 * and the current location.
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
import android.widget.CheckBox;
import android.widget.DatePicker;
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
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChulichangJieShouActivity;
import com.drarivia.yz365.adapter.WuDetailAdapter;
import com.drarivia.yz365.adapter.WuJieshouAdapter2;
import com.drarivia.yz365.bean.NewCollectionManyBean;
import com.drarivia.yz365.bean.ReceiceBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.dialog.OperationLogger;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views that are registered with this as their listener dispatch through the one onClick switch by
 * view id; the receive button, the date label and the more label use their own anonymous listeners
 * instead.
 */
public class NewCollectionCarFragment extends Fragment implements View.OnClickListener {

    private TextView receiveButton;
    private TextView clearAllButton;
    private TextView reSignText;
    private TextView clearSignText;
    private ImageView signImage;
    private RelativeLayout signLayout;
    private EditText treatEdit;
    private TextView signHintText;
    private TextView nextButton;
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
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM2;
    @Bind(R.id.et_foot_treat)
    EditText etFootTreat;
    @Bind(R.id.tv_wu_detail_all)
    CheckBox tvWuDetailAll;
    @Bind(R.id.tv_coll_no_all)
    TextView tvTongji;
    @Bind(R.id.tv_more_no)
    TextView tvMoreNo;
    @Bind(R.id.tv_coll_date)
    TextView tvCollDate;
    @Bind(R.id.iv_down_right)
    ImageView ivDownRight;
    @Bind(R.id.tv_coll_no_date)
    TextView tvCollNoDate;

    /**
     * Number of rows the adapter shows after the last press on the more label; it is written only
     * by that label's handler.
     */
    private int shownCount;
    private WuJieshouAdapter2 adapter;
    private ProgressDialog progressDialog;
    /**
     * Rows for the current vehicle and date. Each successful load replaces the whole list, and it
     * is cleared when the date changes. setupList passes this same list to the adapter, so the
     * select-all checks compare against the size of the list the adapter shows.
     */
    private List<NewCollectionManyBean.DataBean.RowsBean> dataRows = new ArrayList<>();
    /**
     * Set true by saveBitmap when it is called with flag 1 and the write finished without an
     * exception.
     */
    public boolean flagSign = false;
    /**
     * Overwritten in setupListeners from the fragment argument flag, which defaults to 11.
     */
    private int flag = 11;

    /**
     * Built once at construction with the current time in the file name. onActivityResult rebuilds
     * it for each new signature, and showClearSignDialog sets it to empty. The receive button
     * checks it with ImageUtils.isValidImage before it uploads anything.
     */
    private String whhImagePath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "whh.jpg";
    /**
     * Second image in the upload chain; case 1 uploads it only if a file exists at this path, and
     * otherwise goes straight to submission.
     */
    private String gfsyImagePath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "gfsy.jpg";

    /**
     * Remote urls of the two uploaded images, sent as FactorySign and CLCOfficialManSign. Cases 1
     * and 2 copy them from pendingUploadUrl only when an upload returned a url; otherwise they
     * keep their current value, which starts as an empty string.
     */
    private String factorySignPath = "";
    private String clcSignPath = "";

    /**
     * Set only when the host is ChulichangJieShouActivity; after a successful receive,
     * submitReceive sends message 3 to it.
     */
    private Handler callbackHandler;

    /**
     * Mirrors the select-all checkbox. A freshly built adapter gets check state 1 when this is
     * true and 2 when it is false, the same states the select-all branch of onClick sets when it
     * selects or clears everything.
     */
    public boolean allSelected = false;
    /**
     * Latest fix from locationListener, passed through CoordinateUtils.formatCoordinate. Both stay
     * 0.0 until a fix arrives, and they are used for the signature watermark and sent as strings
     * with the receive request.
     */
    private double latitude;
    private double longitude;

    /**
     * Captures the activity's messageHandler so submitReceive can notify the activity; under any
     * other host, callbackHandler stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChulichangJieShouActivity) {
            callbackHandler = ((ChulichangJieShouActivity) activity).messageHandler;
        }
    }

    /**
     * ButterKnife.bind has to run before rl_QM2, ivDownRight and tvCollDate are touched, and the
     * findViewById lookups have to finish before setupListeners registers handlers on those views.
     * setupListeners also creates locationClient, which initLocation then configures and starts,
     * so those two calls must stay in this order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_collection_car, null);
        ButterKnife.bind(this, view);
        receiveButton = (TextView) view.findViewById(R.id.bt_foot);
        clearAllButton = (TextView) view.findViewById(R.id.bt_foot_clear_all);
        nextButton = (TextView) view.findViewById(R.id.bt_foot_next);
        treatEdit = (EditText) view.findViewById(R.id.et_foot_treat);
        reSignText = (TextView) view.findViewById(R.id.tv_chongxinbianji1_base_info);
        clearSignText = (TextView) view.findViewById(R.id.tv_clear1_base_info);
        signHintText = (TextView) view.findViewById(R.id.tv_info1_base_info);
        signLayout = (RelativeLayout) view.findViewById(R.id.rl1_aaaa);
        signImage = (ImageView) view.findViewById(R.id.img_qianming1_base_info);
        rl_QM2.setVisibility(View.GONE);
        ivDownRight.setVisibility(View.GONE);
        tvCollDate.setText("收集日期");
        setupListeners();
        Log.i("qwe", PreferenceUtil.getString2("QRcode", getActivity()));
        initLocation();
        return view;
    }

    /**
     * Recounts the selected bills each time the fragment resumes, from the stored BillIDs string.
     * The count is the number of comma-separated parts, so "12,15,20" gives 3; a missing value, or
     * one only one character long, shows 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceUtil.getString2("BillIDs", getActivity()) != null && PreferenceUtil.getString2("BillIDs", getActivity()).length() > 1) {
            tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color=\'#f21b1b\'>" +
                    PreferenceUtil.getString2("BillIDs", getActivity()).split(",").length + "</font><strong> 张"));

        } else {
            tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color=\'#f21b1b\'>" +
                    0 + "</font><strong> 张"));
        }
    }


    /**
     * Stops and destroys the location client after unbinding, so no location callbacks arrive once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Called from message case 0 on every load. It builds a new adapter over dataRows and seeds
     * its check state from allSelected, then wires the more label and the per-item check callback.
     * The progress dialog is shown and dismissed within this same call.
     */
    private void setupList() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        adapter = new WuJieshouAdapter2(dataRows, getActivity());
        lvTreatment.setAdapter(adapter);
        if (allSelected) {
            adapter.setCheckState(1);
        } else {
            adapter.setCheckState(2);
        }
        // Each press reveals up to five more rows after a 100 ms delay. If the adapter's item
        // count plus five is above the row count, all rows are shown and the label hides;
        // otherwise the extra state grows by five. With 12 rows and a count of 5, 10 is not above
        // 12, so it becomes 10; on the next press 15 is above 12, so it becomes 12.
        tvMoreNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getItemCount() + 5 > dataRows.size()) {
                            adapter.setExtraState(dataRows.size());
                            shownCount = dataRows.size();
                            adapter.notifyDataSetChanged();
                            tvMoreNo.setVisibility(View.GONE);
                        } else {
                            adapter.setExtraState(adapter.getItemCount() + 5);
                            shownCount = adapter.getItemCount();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 100);
            }
        });
        // Runs after any item's check changes. It first ticks the select-all box only when every
        // row is checked. It then rewrites BillIDs from the checked items: ids 7 and 9 give "7,9",
        // because the substring drops the trailing comma the loop adds. With nothing checked, the
        // key is removed and the count shows 0.
        adapter.setOnCheckListener(new WuDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<NewCollectionManyBean.DataBean.RowsBean> data = adapter.getCheckedItems();
                Log.i("qwe", "size==" + data.size());
                if (data.size() == dataRows.size()) {
                    allSelected = true;
                    tvWuDetailAll.setChecked(true);
                } else {
                    allSelected = false;
                    tvWuDetailAll.setChecked(false);
                }
                if (data.size() > 0) {
                    String registerid = "";
                    for (int i = 0; i < data.size(); i++) {
                        registerid = registerid + data.get(i).getRegistrID() + ",";
                    }
                    PreferenceUtil.putString("BillIDs", registerid.substring(0, registerid.length() - 1), getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color=\'#f21b1b\'>" +
                            PreferenceUtil.getString2("BillIDs", getActivity()).split(",").length + "</font><strong> 张"));
                } else {
                    PreferenceUtil.removeKey("BillIDs", getActivity());
                    tvWuJieshou.setText(Html.fromHtml("待接收单据：<strong><font color=\'#f21b1b\'>" +
                            0 + "</font><strong> 张"));
                }
            }
        });
        progressDialog.dismiss();

    }


    /**
     * Options applied in initLocation; locationClient itself is created in setupListeners, which
     * must run first.
     */
    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    /**
     * Besides registering listeners, this creates the location client, reads the flag argument,
     * sets up the list's layout, shows today's date and starts the first load. It needs the
     * fragment arguments to be set, since it reads them without a null check.
     */
    private void setupListeners() {
        signLayout.setOnClickListener(this);
        clearSignText.setOnClickListener(this);
        reSignText.setOnClickListener(this);

        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        tvWuDetailAll.setOnClickListener(this);
        tvWuChuliMingxi.setOnClickListener(this);

        flag = getArguments().getInt("flag", 11);
        Log.i("QWE", flag + "-------");

        receiveButton.setText("接收");
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll on
        // its own; more rows are revealed through the more label instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvTreatment.setLayoutManager(layoutManager);
        lvTreatment.addItemDecoration(new DividerItemDecoration2(5));

        // Checks run in this order: the two-second repeat guard, then a valid signature image at
        // whhImagePath, then a non-empty BillIDs. Only after all three does it show progress and
        // start the upload chain. If the signature file is missing, the first upload is skipped by
        // sending message 1 directly.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRepeatClick()) {
                    if (ImageUtils.isValidImage(whhImagePath)) {
                        Log.i("qwe", PreferenceUtil.getString2("BillIDs", getActivity()));
                        if (PreferenceUtil.getString2("BillIDs", getActivity()) != null && PreferenceUtil.getString2("BillIDs", getActivity()).length() > 0) {
                            DialogUtil.showProgress(getActivity(), "数据上传中...");
                            if (new File(whhImagePath).exists()) {
                                uploadImage(whhImagePath, 1);
                            } else {
                                messageHandler.sendEmptyMessage(1);
                            }
                        } else {
                            DialogUtil.showWarningDialog(getActivity(), "请选择要接受的单据！");
                        }
                    } else {
                        DialogUtil.showBottomTip(getActivity(), "签名不能为空");
                    }
                } else {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // month is kept 1-based here for display and for loadReceiveList; the date picker takes a
        // 0-based month, which is why the dialog is opened with month - 1.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Year, month and day are joined with unit characters. loadReceiveList later reads this
        // label's text as the collect date string, so the format shown here is the format that
        // gets sent.
        tvCollNoDate.setText(new StringBuffer().append(year).append("年").
                append(month).append("月").append(day).append("日"));
        tvCollNoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateSetListener, year, month - 1, day).show();
            }
        });
        loadReceiveList();
    }

    private int year;
    private int month;
    private int day;
    /**
     * The picker reports a 0-based month; setDate converts it to 1-based.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setDate(year, monthOfYear, dayOfMonth);
        }
    };

    /**
     * Expects a 0-based month, as the picker supplies it, and stores it plus one. Changing the
     * date clears the rows and reloads; the reload also removes BillIDs, so any selection made for
     * the previous date is dropped.
     */
    public void setDate(int year, int month, int day) {
        tvCollNoDate.setTextColor(Color.BLACK);
        this.year = year;
        this.month = month + 1;
        this.day = day;
        tvCollNoDate.setText(new StringBuffer().append(year).append("年").
                append(month + 1).append("月").append(day).append("日"));
        dataRows.clear();
        loadReceiveList();
    }

    /**
     * Time of the last receive press. isRepeatClick updates it on every call, whether or not that
     * call counted as a repeat.
     */
    private long lastClickTime;
    private final int clickIntervalMillis = 2000;

    /**
     * Returns true when this call comes within 2000 ms of the previous one. Because each call
     * moves lastClickTime forward, a run of rapid presses keeps extending the window. On the first
     * call lastClickTime is 0, so the difference is the full current time and the press passes.
     */
    public boolean isRepeatClick() {
        long nowTime = System.currentTimeMillis();
        boolean isRepeat = nowTime - lastClickTime <=
                clickIntervalMillis;
        lastClickTime = nowTime;

        return isRepeat;
    }

    /**
     * Clears BillIDs before requesting, so the stored selection is empty whenever a new list
     * arrives. The request sends the stored OuId and 时间 values, the date label text, and the
     * carOuID and countyID arguments; map only feeds the log line. On success the rows replace
     * dataRows and message 0 redraws the screen. An error result or an empty body shows a tip and
     * leaves dataRows as it was.
     */
    private void loadReceiveList() {
        PreferenceUtil.removeKey("BillIDs", getActivity());
        DialogUtil.showLoading(getContext());
        Map<String, String> map = new HashMap<>();
        map.put("factoryOuID", PreferenceUtil.getString2("OuId", getActivity()));
        map.put("code", PreferenceUtil.getString2("时间", getActivity()));
        map.put("vehicleID", getArguments().getString("carOuID"));
        map.put("countyID", getArguments().getString("countyID"));
        map.put("collectDate", tvCollNoDate.getText().toString());

        Log.i("initList()", map.toString());
        CallManager.getAPI().GetReceiveTableOnVehicle20200513(
                PreferenceUtil.getString2("OuId", getActivity()),
                PreferenceUtil.getString2("时间", getActivity()),
                tvCollNoDate.getText().toString(),
                getArguments().getString("carOuID"),
                getArguments().getString("countyID")).enqueue(new Callback<NewCollectionManyBean>() {
            @Override
            public void onResponse(Call<NewCollectionManyBean> call, Response<NewCollectionManyBean> response) {
                DialogUtil.dismissProgress();
                if (response.body() != null) {
                    Log.i("qwe", response.body().toString());
                    NewCollectionManyBean result = response.body();
                    if (result.isIsError()) {
                        DialogUtil.showBottomTip(getActivity(), result.getMessage().toString());
                    } else {
                        // A non-empty result resets select-all, because the adapter built next
                        // takes its initial check state from allSelected.
                        if (response.body().getData().getRows().size() > 0) {
                            allSelected = false;
                            tvWuDetailAll.setChecked(allSelected);
                        }
                        // The list is replaced rather than refilled, so the adapter built in case
                        // 0 holds the new list object.
                        dataRows = result.getData().getRows();
                        messageHandler.sendEmptyMessage(0);
                    }
                } else {
                    DialogUtil.showBottomTip(getContext(), "未获取到数据");
                    DialogUtil.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<NewCollectionManyBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "连接超时!", Toast.LENGTH_LONG).show();
            }
        });
    }

    // 0：刷新列表；1：第一张签名已上传，继续上传第二张；2：提交接收
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        // Handler() binds to the looper of the thread that built the fragment, so the network and
        // upload callbacks reach the views through these cases.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sums getDisposeQTY over all rows for the summary, so rows with 2, 3 and 1 show 3
                // bills and 6 head. With no rows it hides the list and the more label and shows
                // zeros. Any exception here is swallowed, which leaves the screen as it was.
                case 0:
                    try {
                        if (dataRows != null && dataRows.size() > 0) {
                            int count = 0;
                            for (int i = 0; i < dataRows.size(); i++) {
                                count += dataRows.get(i).getDisposeQTY();
                            }
                            tvTongji.setText(Html.fromHtml("单据数量：<strong><font color=\'#f21b1b\'>"
                                    + dataRows.size() + "</font></strong> 张，死亡头数：<strong><font color=\'#f21b1b\'>"
                                    + count
                                    + "</font></strong>头"));
                            lvTreatment.setVisibility(View.VISIBLE);
                            setupList();
                        } else {
                            tvMoreNo.setVisibility(View.GONE);
                            lvTreatment.setVisibility(View.GONE);
                            tvTongji.setText(Html.fromHtml("单据数量：<strong><font color=\'#f21b1b\'>"
                                    + 0 + "</font></strong> 张，死亡头数：<strong><font color=\'#f21b1b\'>"
                                    + 0
                                    + "</font></strong>头"));
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // Reached after the first upload succeeds, or directly when its file is missing.
                // The url is copied only if one arrived; pendingUploadUrl is then emptied so case
                // 2 cannot take the first url for the second.
                case 1:
                    try {
                        if (!TextUtils.isEmpty(pendingUploadUrl)) {
                            factorySignPath = pendingUploadUrl;
                        }
                        pendingUploadUrl = "";
                        if (gfsyImagePath != null && gfsyImagePath.length() > 0) {
                            if (new File(gfsyImagePath).exists()) {
                                uploadImage(gfsyImagePath, 2);
                            } else {
                                messageHandler.sendEmptyMessage(2);
                            }
                        } else {
                            messageHandler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // If the second upload was skipped, pendingUploadUrl is still the empty string set
                // in case 1, so clcSignPath keeps its current value.
                case 2:
                    if (!TextUtils.isEmpty(pendingUploadUrl)) {
                        clcSignPath = pendingUploadUrl;
                    }
                    submitReceive();
                    break;
            }
        }
    };

    /**
     * Passes the url from an upload callback to the next handler case; it is null until an upload
     * completes, and TextUtils.isEmpty treats null as empty.
     */
    private String pendingUploadUrl;

    // 上传成功后保存返回地址，并向 messageHandler 发送 what
    private void uploadImage(String path, int what) {
        // The remote name is built from the folder name, the fixed segment 12, the stored ID, and
        // a prefix plus random number from RandomNumberActivity. On failure the progress dialog is
        // dismissed and no message is sent, so the chain stops there.
        String imageName = "register" + "/" + RandomNumberActivity.getFolderName() + "/12/"
                + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix()
                + RandomNumberActivity.getRandomNumber() + ".jpg";
        QiniuUploader.getInstance().upload(path, imageName, new StatusCallback() {
            @Override
            public void onResult(String url) {
                pendingUploadUrl = url;
                messageHandler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败,请检查网络" + error);
            }
        });
    }


    /**
     * Sends BillIDs, the stored 手机号码 value, both sign urls and the coordinates as strings;
     * ReceiveMan and CLCOfficialMan are always empty. The request body is the ReceiceBean, and map
     * is only logged. On success, BillIDs is removed, the action is logged through OperationLogger
     * and the activity gets message 3. On an error result, a failure or an empty body, a tip is
     * shown and BillIDs is kept.
     */
    private void submitReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("BillIDs", PreferenceUtil.getString2("BillIDs", getActivity()));
        map.put("LoginID", PreferenceUtil.getString2("手机号码", getActivity()));
        map.put("ReceiveMan", "");
        map.put("FactorySign", factorySignPath);
        map.put("CLCOfficialMan", "");
        map.put("CLCOfficialManSign", clcSignPath);
        map.put("lon", longitude + "");
        map.put("lat", latitude + "");

        Log.i("qwe", map.toString());
        ReceiceBean receiceBean = new ReceiceBean(PreferenceUtil.getString2("BillIDs", getActivity()),
                PreferenceUtil.getString2("手机号码", getActivity()),
                "",
                factorySignPath,
                "",
                clcSignPath,
                longitude + "",
                latitude + "");
        CallManager.getAPI().WHHfactory(receiceBean).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    return;
                }
                Log.i("qwe", response.body().toString());
                ResultPublic result = response.body();
                if (!result.isIsError()) {
                    DialogUtil.dismissProgress();
                    PreferenceUtil.removeKey("BillIDs", getActivity());
                    new OperationLogger(getActivity()).log("无害化接收");
                    Toast.makeText(getActivity(), "接收成功", Toast.LENGTH_SHORT).show();
                    callbackHandler.sendEmptyMessage(3);
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), result.getMessage());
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
     * Shared handler for the views registered with this; each case is chosen by the clicked view's
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(getActivity());
                break;
            case R.id.tv_chongxinbianji1_base_info:
                showSignDialog(1);
                break;
            case R.id.tv_clear1_base_info:
                showClearSignDialog(1);
                break;
            case R.id.rl1_aaaa:
                Intent signIntent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(signIntent, 1);
                break;
            // Acts only once rows and an adapter exist. If everything is selected, it removes
            // BillIDs and sets check state 2. Otherwise it stores every row's id joined by commas
            // and sets state 1, so the stored selection and the checkboxes always change together.
            case R.id.tv_wu_detail_all:
                if (dataRows != null && dataRows.size() > 0 && adapter != null) {
                    if (allSelected) {
                        PreferenceUtil.removeKey("BillIDs", getActivity());
                        adapter.setCheckState(2);
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                        tvWuDetailAll.setChecked(false);
                    } else {
                        if (dataRows.size() > 0) {
                            String registerid = "";
                            for (int i = 0; i < dataRows.size(); i++) {
                                registerid = registerid + dataRows.get(i).getRegistrID() + ",";
                            }
                            PreferenceUtil.putString("BillIDs", registerid.substring(0, registerid.length() - 1), getActivity());
                        }
                        adapter.setCheckState(1);
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                        tvWuDetailAll.setChecked(true);
                    }
                }
                break;

        }
    }

    /**
     * After confirmation it resets the signature area to its empty state, frees the shown image
     * and opens the signature screen with request code 1, which onActivityResult handles.
     */
    private void showSignDialog(int flag) {
        if (flag == 1) {
            DialogUtil.showPermissionDialog(getActivity(), "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    clearSignText.setVisibility(View.INVISIBLE);
                    reSignText.setVisibility(View.INVISIBLE);
                    signHintText.setVisibility(View.VISIBLE);
                    signLayout.setClickable(true);
                    signImage.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(signImage);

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

    /**
     * Handles only request code 1 together with SignaActivity.resultCode. It decodes the returned
     * file and fetches the server time. The callback watermarks the bitmap with that time and the
     * current coordinates, compresses it, shows it, deletes the source file and saves the result
     * to a new whhImagePath for the receive button to upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            signHintText.setVisibility(View.GONE);
            signLayout.setClickable(false);
            signImage.setVisibility(View.VISIBLE);
            clearSignText.setVisibility(View.VISIBLE);
            reSignText.setVisibility(View.VISIBLE);

            String path = data.getStringExtra("bitmap");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap signBitmap = WatermarkUtils.compressImage(WatermarkUtils.addWatermark(bitmap, time,
                            longitude + "," + latitude, "", "签名时间", ""));
                    // Each signature gets a new timestamped path, so the file uploaded is always
                    // the one just saved.
                    whhImagePath = Environment.getExternalStorageDirectory() + "/yz365/" + System.currentTimeMillis() + "whh.jpg";
                    signImage.setImageBitmap(signBitmap);
                    new File(path).delete();
                    saveBitmap(signBitmap, whhImagePath, 1);
                }
            });
        }
    }

    /**
     * Deletes any existing file, then writes the bitmap as JPEG at quality 90. flagSign is set
     * only for flag 1, and only if the write finished without an exception. Errors are logged and
     * not rethrown.
     */
    public void saveBitmap(Bitmap bitmap, String fileName, int flag) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (flag == 1) {
                flagSign = true;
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
     * On a successful fix it stores the formatted coordinates and stops updates, so later fixes
     * are not received. Failed fixes are logged, and updates continue at the configured interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Performs the same reset as showSignDialog but does not open the signature screen; it also
     * empties whhImagePath, which the receive button's image check then sees.
     */
    private void showClearSignDialog(int flag) {
        if (flag == 1) {
            DialogUtil.showPermissionDialog(getActivity(), "此操作会清除签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    clearSignText.setVisibility(View.INVISIBLE);
                    reSignText.setVisibility(View.INVISIBLE);
                    signHintText.setVisibility(View.VISIBLE);
                    signLayout.setClickable(true);
                    signImage.setVisibility(View.GONE);
                    ImageUtils.recycleImageView(signImage);
                    whhImagePath = "";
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
     * Asks for continuous high-accuracy updates every 3000 ms with caching and mock locations
     * turned off, then starts the client. locationClient must already exist, which holds because
     * onCreateView calls setupListeners first.
     */
    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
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


}
