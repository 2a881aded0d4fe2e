/*
 * Lets the user record an ear-tag number and photos for each of a set of insured sows, keeps that
 * list in SharedPreferences as JSON, and submits the changed entries to the server. Most steps
 * reload the list with loadList, edit beans, merge them back by id into a fresh copy, and save it.
 * The stored list is therefore the shared record, and ableSowList is reassigned often. Rows are
 * shown filtered by isUpdate, while photo, scan and delete actions set isChanged. Submitting
 * chains photo uploads one at a time through handler message 2, then submitData posts all tags and
 * photo addresses, and message 1 marks them completed.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.donkingliang.imageselector.b.b;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.adapter.AbleSowListAdapter;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.AbleSowBean;
import com.drarivia.yz365.bean.UpLoadBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.ResultAnimation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements the action-sheet listener so that the camera/album sheet opened from a row reports
 * the user's choice to onActionSheetItemClick.
 */
public class AbleSowDetailActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.lv_ablesoe)
    RecyclerView lvAblesoe;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_avlesow_num)
    TextView tvAvlesowNum;

    /**
     * Count of sows from the INSUREDQTY extra. It sizes a newly built list when nothing is stored
     * yet, and it is the denominator of the "已完成" counter.
     */
    private int insuredQty;
    private AbleSowListAdapter listAdapter;            //list适配器
    /**
     * When a bean has no photo list yet, this list is handed to it. It is replaced at the start of
     * every photo result, so a list given to one bean is not reused for the next one.
     */
    private List<String> photoPaths = new ArrayList<>(); //photo存储集合
    /**
     * The working list, reassigned by loadList, getFilteredList, getCompletedList and
     * getChangedList. Its content depends on which of these ran last. For example, during an
     * upload it holds only the changed entries, and the upload cursor indexes into it.
     */
    private List<AbleSowBean> ableSowList = new ArrayList<>();
    /**
     * Name of the SharedPreferences file that both loadList and saveList use. initView builds it
     * from UnionUserID when that extra is present and not "null", and from the apply id otherwise.
     * It must be set before either method runs.
     */
    public String spKey;                        //数据本地储存的主键
    private LinearLayoutManager layoutManager;
    private Dialog resultDialog;
    private PopupWindow popupWindow;
    /**
     * Output file for the system camera. It is cleared on every photo tap, so onActivityResult
     * treats a non-null value as a camera capture rather than an album pick.
     */
    private File cameraFile;            //相机拍照回传文件
    /**
     * Position, within the filtered list, of the row last tapped for a photo or a scan.
     * onActivityResult indexes a freshly filtered list with it, so the filter must not change in
     * between.
     */
    private int clickedPosition;            //查看的是哪个列表对象
    private GridView gridView;

    /**
     * 申请ID
     */
    private String applyId;
    private String earmark;
    /**
     * Tag read by the first scan (request 2). It is held until the second scan (request 3)
     * confirms it.
     */
    private String pendingMarknum;
    //扫描得出的的耳号
    private String scannedMarknum;
    private ProgressDialog progressDialog2;
    //提交拼接的字符串
    private String earmarkPayload = "";
    private MyGridAdapter photoAdapter;
    /**
     * Last parsed server reply. It is shared by the network callbacks and the handler: message 2
     * reads its data as the uploaded photo address, and message 3 shows its message.
     */
    private UpLoadBean uploadResult = new UpLoadBean();
    private String unionUserId;
    private String listJson;
    private int totalPhotos;            //需要上传的总图片数量
    private int uploadedCount;        //已上传的图片数量
    /**
     * groupIndex and groupPhotoIndex together are the cursor of the upload chain. uploadPhotos
     * resets both to 0, and message 2 advances them.
     */
    private int groupIndex;            //需要上传的组的下标
    private int groupPhotoIndex;        //当前组内图片的下标

    /**
     * With 1, rows whose isUpdate is 0 are shown. With 2, rows whose isUpdate is 1 are shown. Any
     * other value shows every row. It also chooses the popup label and blocks row commits when 2.
     */
    private int filterType = 1;
    /**
     * Number of rows the user has asked to see with the "more" link. refreshList turns it into the
     * adapter's display limit.
     */
    private int showCount = 0;       //显示的条数
/** 经度*/
private double longitude;
    /** 纬度*/
    private double latitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ablesow;
    }

    /**
     * True only when no EARMARK extra was given. The same value is passed to the adapter for every
     * row.
     */
    private boolean editable;


    /**
     * Created during field initialisation, so it runs on the thread that built the activity.
     * Message 1 means the submit succeeded, 2 means one photo address is ready in uploadResult,
     * and 3 means the server rejected the submit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Here ableSowList is the changed list that submitData set. Every entry in it
                    // is then flagged below.
                    ableSowList.get(ableSowList.size() - 1).setIsCommit(1);
                    List<AbleSowBean> storedList = loadList();
                    for (int i = 0; i < storedList.size(); i++) {
                        for (int j = 0; j < ableSowList.size(); j++) {
                            if (ableSowList.get(j).getId() == storedList.get(i).getId()) {
                                // storedList now holds the same bean instances as ableSowList. The flag
                                // changes in the next loop therefore reach the stored list. They
                                // must run before saveList(storedList), or the committed state would
                                // not be saved.
                                storedList.set(i, ableSowList.get(j));
                            }
                        }
                    }
                    // Each submitted entry moves to the completed side (isUpdate 1) and its
                    // changed flag is cleared. The next submit therefore skips it, and filter 1
                    // hides it.
                    for (int i = 0; i < ableSowList.size(); i++) {
                        ableSowList.get(i).setIsChanged(0);
                        ableSowList.get(i).setIsUpdate(1);
                    }
                    saveList(storedList);
                    //提交成功
                    showResultDialog(true, "");
                    // The counter is recomputed from the stored list. For example, 3 completed
                    // entries out of 20 insured shows "已完成：3/20".
                    tvAvlesowNum.setText("已完成：" + getCompletedList().size() + "/" + insuredQty);
                    refreshList();
                    break;
                case 2:
                    // At this point uploadResult.data holds the address of the photo just sent, or
                    // an empty string for an entry without photos. groupPhotoIndex is already
                    // advanced, so the progress text reads as a count starting at 1.
                    uploadedCount++;
                    groupPhotoIndex++;
                    Log.i("qwe", groupIndex + "---" + groupPhotoIndex);
                    progressDialog2.setMessage("正在上传第" + (groupIndex + 1) + "组耳标，" + "第" + groupPhotoIndex + "张图片");
                    AbleSowBean ableSowBean = ableSowList.get(groupIndex);
                    if (ableSowBean.getPath() != null && ableSowBean.getPath().size() > 0) {
                        ableSowList.get(groupIndex).getPath().add(uploadResult.getData());
                    } else {
                        List<String> ps = new ArrayList<>();
                        ps.add(uploadResult.getData());
                        ableSowBean.setPath(ps);
                    }
                    // The new address is merged into storage at once, so addresses already
                    // received stay saved even if a later upload in the chain fails.
                    List<AbleSowBean> list = loadList();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < ableSowList.size(); j++) {
                            if (ableSowList.get(j).getId() == list.get(i).getId()) {
                                list.set(i, ableSowList.get(j));
                            }
                        }
                    }
                    saveList(list);
                    // Finishing requires both the last group and all of that group's photos
                    // handled.
                    if (groupIndex == ableSowList.size() - 1 && (ableSowList.get(groupIndex).getPiclist() == null || ableSowList.get(groupIndex).getPiclist().size() <= groupPhotoIndex)) {
                        //最后一组图片上传完毕
                        //执行提交数据
                        progressDialog2.setMessage("正在提交数据...");
                        submitData();
                    } else {
                        // Moves to the next group when the current one has no photos or all of
                        // them are sent; otherwise the next photo of the same group goes out.
                        // Example with groups of 2, 0 and 1 photos: g0p0, g0p1, then g1 as an
                        // empty address, then g2p0, and finally submitData.
                        if (ableSowList.get(groupIndex).getPiclist() == null || groupPhotoIndex >= ableSowList.get(groupIndex).getPiclist().size()) {
                            groupIndex++;
                            groupPhotoIndex = 0;
                        }
                        uploadCurrentGroup();
                    }
                    break;
                // The submit reply carried the error flag, so the server's message is shown in the
                // failure dialog.
                case 3:
                    showResultDialog(false, uploadResult.getMessage());
                    break;
            }
        }
    };

    /**
     * Called from message 2 once the last group is finished. It reloads the changed list, so each
     * entry's path includes the addresses message 2 saved. It then builds the payload and posts
     * it. The reply comes back to the handler as message 1 or 3.
     */
    private void submitData() {
        //提交申报
        earmarkPayload = "";
        ableSowList = getChangedList();
        // Example: tag A with addresses x and y, plus tag B with no path, build "A;x,y|B;|". The
        // trailing "|" is cut off before sending. A photo-less entry whose path holds only an
        // empty address also yields "B;|".
        for (int j = 0; j < ableSowList.size(); j++) {
            if (ableSowList.get(j).getPath() != null) {
                String payload2 = "";
                for (int i = 0; i < ableSowList.get(j).getPath().size(); i++) {
                    payload2 += ableSowList.get(j).getPath().get(i) + ",";
                }
                earmarkPayload += ableSowList.get(j).getMarknum() + ";" + payload2.substring(0, payload2.length() - 1) + "|";
            } else {
                earmarkPayload += ableSowList.get(j).getMarknum() + ";|";
            }
        }
        Map<String, String> params = new HashMap<>();
        //申请ID
        params.put("ApplyID", applyId);
        // UnionUserID is sent only when it is present and not the literal "null", which is the
        // same test initView uses for spKey.
        if (unionUserId != null && unionUserId.length() > 0 && !unionUserId.equals("null")) {
            params.put("UnionUserID", unionUserId);
        }
        params.put("EarmarkAndPhoto", earmarkPayload.substring(0, earmarkPayload.length() - 1));
        // The same stored code value is sent with every photo upload.
        params.put("Code", PreferenceUtil.getString2("时间", AbleSowDetailActivity.this));
        Log.i("qwe", params.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/Assign", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                progressDialog2.dismiss();
                Gson gson = new Gson();
                uploadResult = gson.fromJson(response, UpLoadBean.class);

                // The error flag of the parsed reply chooses between message 1 and message 3. The
                // reply is kept in uploadResult so that message 3 can show its message.
                if (!uploadResult.isIsError()) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            // A network failure is posted to the handler before the dialog is touched. It ends the
            // submit without changing any stored flag.
            @Override
            public void onFailure3(Request request, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog2.dismiss();
                        showResultDialog(false, "网络连接失败");
                    }
                });
            }
        });
    }


    /**
     * Reads the intent extras, picks the storage key, loads or creates the list, applies the
     * EARMARK tags, then sets up the recycler and renders it once. spKey must be assigned before
     * the first loadList.
     */
    @Override
    public void initView() {
        //传入的参保数量
        insuredQty = getIntent().getIntExtra("INSUREDQTY", 0);
        // The count falls back to 0 when the extra is missing. A newly built list is then empty.
        Log.i("qwe", insuredQty + "");
        //上传列表更新dialog
        progressDialog2 = new ProgressDialog(AbleSowDetailActivity.this);
        applyId = getIntent().getStringExtra("ID");
        //单位用户id
        unionUserId = getIntent().getStringExtra("UnionUserID");
        //传入的耳标字符串
        earmark = getIntent().getStringExtra("EARMARK");
        // For example, UnionUserID "u7" gives "SP_AbleSowBean_List" + "u7". A missing value, an
        // empty value or the string "null" uses the apply id instead.
        if (unionUserId != null && unionUserId.length() > 0 && !unionUserId.equals("null")) {
            spKey = "SP_AbleSowBean_List" + unionUserId;
        } else {
            spKey = "SP_AbleSowBean_List" + applyId;
        }
        Log.i("qwe", String.valueOf(earmark));
        ableSowList = loadList();
        // EARMARK is a comma-separated list written onto the entries in order: entry i gets the
        // i-th tag. The result is saved so that later loads see the tags.
        if (earmark != null && earmark.length() > 0) {
            String[] marks = earmark.split(",");
            for (int i = 0; i < ableSowList.size(); i++) {
                ableSowList.get(i).setMarknum(marks[i]);
            }
            saveList(ableSowList);
        }

        tvAvlesowNum.setText("已完成：" + getCompletedList().size() + "/" + insuredQty);
        //存储序列化数据到缓存
        saveList(ableSowList);

        // Vertical scrolling is turned off in the layout manager. Rows beyond the display limit
        // are revealed with the "more" link instead.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvAblesoe.setLayoutManager(layoutManager);
        //设置分隔线
        lvAblesoe.addItemDecoration(new DividerItemDecoration(10));
        //设置固定大小
        lvAblesoe.setHasFixedSize(true);


        lvAblesoe.setNestedScrollingEnabled(false);
        Log.i("qwe", ableSowList.toString());
        // The first render uses the flags as stored.
        refreshList();
    }

    /**
     * 刷新list
     */
    private void refreshList() {
        // Every call rebuilds the adapter from the stored list. Edits made in memory but not saved
        // are dropped, so callers save before they refresh.
        ableSowList = getFilteredList();
        //可编辑字段
        if (earmark == null || earmark.length() <= 0) {
            //耳标为空
            editable = true;
        } else {
            editable = false;
        }

        //listview适配器设置
        if (ableSowList != null && ableSowList.size() > 0) {
            // A new adapter is created on every refresh, and the "more" and row listeners are
            // attached to that new instance.
            listAdapter = new AbleSowListAdapter(ableSowList, AbleSowDetailActivity.this, editable);
            lvAblesoe.setAdapter(listAdapter);
            // The display limit comes from showCount. Up to 10 gives 10. A value equal to the row
            // count shows every row. Any other value gives showCount - 1; for example, 25 rows
            // with showCount 20 gives a limit of 19.
            if (showCount <= 10) {
                listAdapter.setDisplayLimit(10);
            } else {
                if (showCount == ableSowList.size()) {
                    //如果全部显示
                    listAdapter.setDisplayLimit(ableSowList.size());
                } else {
                    listAdapter.setDisplayLimit(showCount - 1);
                }
            }
        } else {
            lvAblesoe.setAdapter(null);
        }
        // The "more" link is shown only when there are more than 9 rows and they are not all shown
        // yet.
        if (ableSowList.size() > 9 && showCount != ableSowList.size()) {
            tvMore.setVisibility(View.VISIBLE);
            //显示点击查看更多
            tvMore.setOnClickListener(new View.OnClickListener() {
                // After a 100 ms delay, the limit grows by 10 unless that would pass the row
                // count; in that case every row is shown and the link is hidden. Example with 25
                // rows: an item count of 10 becomes 20, and the next tap shows all 25.
                @Override
                public void onClick(View view) {
                    //产生明显的刷新效果
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listAdapter.getItemCount() + 10 > ableSowList.size()) {
                                //如果超出范围就显示全部
                                listAdapter.setDisplayLimit(ableSowList.size());
                                listAdapter.notifyDataSetChanged();
                                showCount = ableSowList.size();
                                refreshList();
                                tvMore.setVisibility(View.GONE);
                            } else {
                                //显示更多10条
                                listAdapter.setDisplayLimit(listAdapter.getItemCount() + 10);
                                listAdapter.notifyDataSetChanged();
                                showCount = listAdapter.getItemCount();
                                refreshList();
                            }
                        }
                    }, 100);
                }
            });

        } else {
            tvMore.setVisibility(View.GONE);
        }
        if (listAdapter != null) {
            // Row callbacks are attached only when an adapter exists.
            listAdapter.setActionListener(new AbleSowListAdapter.OnAbleSowActionListener() {
                // The photo tap clears cameraFile, so the result counts as an album pick unless
                // openCamera sets a new file. It also records which row the sheet belongs to.
                @Override
                public void onPhotoClick(int position) {
                    //调用相机拍照
                    cameraFile = null;
                    //调起actionSheet
                    ActionSheet.createBuilder(AbleSowDetailActivity.this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("相机", "相册").setCancelableOnTouchOutside(true).setListener(AbleSowDetailActivity.this).show();
                    //点击的位置
                    clickedPosition = position;
                }

                @Override
                public void onScanClick(int position) {
                    //扫码
                    Intent intent = new Intent(AbleSowDetailActivity.this, ReadEarMarkActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 2);
                    clickedPosition = position;
                }

                @Override
                public void onCommitClick(int position) {
                    // Rows in the completed view cannot be committed again.
                    if (filterType == 2) {
                        //现在处于已提交列表
                        return;
                    }
                    // The filtered list is reloaded so that position refers to the same rows the
                    // adapter shows.
                    ableSowList = getFilteredList();
                    //更改数据储存列表
                    if (ableSowList.get(position).getMarknum() != null && ableSowList.get(position).getMarknum().length() > 0) {
                        //不为null
                        //点击后更新耳标列表
                        ableSowList.get(position).setIsUpdate(1);
                        // Only a row that already has a tag is marked. isUpdate 1 moves it out of
                        // the uncommitted filter, and isChanged 1 includes it in the next submit.
                        // It is merged by id and saved before the row is removed.
                        ableSowList.get(position).setIsChanged(1);
                        List<AbleSowBean> list = loadList();
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < ableSowList.size(); j++) {
                                if (ableSowList.get(j).getId() == list.get(i).getId()) {
                                    list.set(i, ableSowList.get(j));
                                }
                            }
                        }
                        saveList(list);
                        listAdapter.removeItem(position);
                        showCount = listAdapter.getItemCount();
                        tvAvlesowNum.setText("已完成：" + getCompletedList().size() + "/" + insuredQty);
                        // The full rebuild from storage runs 500 ms after removeItem has changed
                        // the shown rows.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshList();
                            }
                        }, 500);
                    } else {
                        Toast.makeText(AbleSowDetailActivity.this, "还未核验耳标", Toast.LENGTH_SHORT).show();

                    }


                }
            });
        }
    }


    /**
     * Sets the title text, shows the back control, and starts location updates. The options
     * request high accuracy every 3000 ms, with no cache and no mock locations, until the listener
     * stops them.
     */
    @Override
    public void initListener() {
        suchdeathsTv.setText("添加耳标号与图片");
        getBackTv.setVisibility(View.VISIBLE);
        //初始化定位
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(locationListener);
        initLocation();
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;

    /**
     * 默认的定位参数
     */
    private void initLocation() {
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client that initListener created.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    /**
     * Back and menu taps are routed through processOnclick.
     */
    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(ivMenu);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                //返回
                KeyboardUtils.hideKeyboard(this);
                // The keyboard is hidden first, then the screen closes.
                finish();
                break;
            case R.id.iv_menu:
                showPopupMenu();
                break;
        }
    }

    /**
     * On the first fix with error code 0, the formatted latitude and longitude are stored for the
     * photo watermark and updates stop. Until then both stay 0.0. Failed fixes are only logged,
     * and updates continue.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());
                    //已经定位成功停止定位
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * 上传所有已更改的图片并提交
     */
    private void uploadPhotos() {
        // Resets the upload cursor, loads the changed entries, checks that every one has a tag,
        // clears their old addresses, and starts the chain once.
        groupPhotoIndex = 0;
        uploadedCount = 0;
        totalPhotos = 0;
        groupIndex = 0;
        ableSowList = getChangedList();
        // When nothing is flagged as changed, a toast is shown and no request is sent.
        if (ableSowList == null || ableSowList.size() <= 0) {
            Toast.makeText(this, "未做任何修改", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("qwe", ableSowList.toString());
            for (int i = 0; i < ableSowList.size(); i++) {
                // An empty ear tag stops the batch with a toast. Every entry is checked and
                // cleared before the chain starts.
                if (ableSowList.get(i).getMarknum() == null || ableSowList.get(i).getMarknum().length() == 0) {
                    Toast.makeText(this, "耳标号不可为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Old addresses are cleared in memory, so the submitted paths hold only this run's
                // uploads. Message 2 saves the merged result.
                if (ableSowList.get(i).getPath() != null) {
                    ableSowList.get(i).getPath().clear();
                }
                //每一个ableSowList下面存了多张图片
                if (ableSowList.get(i).getPiclist() == null || ableSowList.get(i).getPiclist().size() < 1) {
                    // A photo-less entry gets an empty address through message 2 when the chain
                    // reaches it, without an upload. The chain starts at the last entry.
                    if (i != ableSowList.size() - 1) {
                        continue;
                    }
                    //上传空路径
                    progressDialog2.setMessage("正在上传第" + (groupIndex + 1) + "组耳标，" + "第" + (groupPhotoIndex + 1) + "张图片");
                    progressDialog2.show();
                    uploadCurrentGroup();
                } else {
                    // Uploading starts only when the loop reaches the last entry, after every tag
                    // has been checked. The cursor is still at group 0, so the chain begins with
                    // the first changed entry.
                    if (i == ableSowList.size() - 1) {
                        //最后一个才需要执行上传操作
                        progressDialog2.setMessage("正在上传第" + (groupIndex + 1) + "组耳标，" + "第" + (groupPhotoIndex + 1) + "张图片");
                        progressDialog2.show();
                        uploadCurrentGroup();
                    }
                    for (int j = 0; j < ableSowList.get(i).getPiclist().size(); j++) {
                        totalPhotos++;
                    }
                }
            }
        }
    }

    /**
     * A group without photos sends message 2 with empty data, so the same advance logic handles it
     * as one finished item. Otherwise the photo at groupPhotoIndex in the current group is
     * uploaded.
     */
    private void uploadCurrentGroup() {
        List<String> pics = ableSowList.get(groupIndex).getPiclist();
        if (pics == null || pics.isEmpty()) {
            uploadResult = new UpLoadBean();
            uploadResult.setData("");
            handler.sendEmptyMessage(2);
        } else {
            uploadPhoto(pics.get(groupPhotoIndex), ableSowList.get(groupIndex).getMarknum());
        }
    }

    /**
     * 显示菜单弹窗
     */
    private void showPopupMenu() {
        //加载布局,实例化一个弹窗
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Builds the menu popup and shows it below the menu icon, offset by 34 px on each axis.
        View v = inflater.inflate(R.layout.popwindow, null); // 引入窗口配置文件
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 可获取焦点
        popupWindow.setOutsideTouchable(true); // 点击空白处时，隐藏掉pop窗口
        // Because the popup is focusable and touchable outside with a background set, a tap
        // outside it closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(ivMenu, 34, 34);
        // The first button's label depends on filterType. Whatever the label says, it opens
        // AbleSowDetailActivity2.
        Button whatUnhandled = (Button) v.findViewById(R.id.bt_popup_some);
        Button commitAll = (Button) v.findViewById(R.id.bt_popup_commit);
        //弹窗item的点击事件
        if (filterType == 1) {
            //现在处于未提交列表
            whatUnhandled.setText("已拍照");
        } else {
            //现在处于已提交列表
            whatUnhandled.setText("未拍照");
        }

        whatUnhandled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("qwe", "type====" + filterType);
                // Passes on the same three extras this screen read from its own intent.
                Intent intent = new Intent(AbleSowDetailActivity.this, AbleSowDetailActivity2.class);
                intent.putExtra("ID", applyId);
                intent.putExtra("UnionUserID", unionUserId);
                intent.putExtra("INSUREDQTY", insuredQty);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Submitting uploads every changed entry and then posts the tags. The popup closes as soon
        // as the chain has started.
        commitAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传所有已更改的图片并提交
                uploadPhotos();
                popupWindow.dismiss();
            }
        });
    }


    //上传照片
    private void uploadPhoto(String path, String markNum) {
        // Sends the file as a multipart part named "f", together with the stored code.
        Map<String, Object> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", AbleSowDetailActivity.this));
        File f = new File(path);
        params.put("f", f);
        HttpHelper.postMultipart(BaseUrlProvider.getBaseUrl() + "api/Upload", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                //上传后返回地址
                Log.i("qwe", response);
                Gson gson = new Gson();
                uploadResult = gson.fromJson(response, UpLoadBean.class);

                // On success, message 2 continues the chain. On a server error, the progress
                // dialog closes and the chain stops. The cursor stays where it was, and addresses
                // saved so far remain stored.
                if (!uploadResult.isIsError()) {
                    //获取到图片地址
                    handler.sendEmptyMessage(2);
                } else {
                    //上传失败
                    progressDialog2.dismiss();
                    Toast.makeText(AbleSowDetailActivity.this, "图片上传失败：" + uploadResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure also stops the chain, on the handler's thread, with a toast.
            @Override
            public void onFailure3(Request request, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog2.dismiss();
                        Toast.makeText(AbleSowDetailActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * super.onCreate runs first, then the annotated fields are bound through the generated binder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filtered list is reloaded and the row at clickedPosition is taken before any request
        // code is checked. Request 1 is a photo, 2 is the first scan, and 3 is the confirming
        // scan.
        ableSowList = getFilteredList();
        AbleSowBean ableSowBean = ableSowList.get(clickedPosition);
        if (requestCode == 1) {
            //定义List数据存放image地址
            photoPaths = new ArrayList<>();
            // A non-null cameraFile with RESULT_OK is a camera capture. Every other case falls
            // through to the album branch, which needs data.
            if (cameraFile != null && resultCode == RESULT_OK) {
                //广播刷新相册
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // A media-scanner broadcast with the file's Uri makes the new photo appear in the
                // gallery.
                Uri uri = Uri.parse("file://" + cameraFile.getAbsolutePath());
                intentBc.setData(uri);
                this.sendBroadcast(intentBc);
                //拍照后照片加水印
                File f = WatermarkUtils.addWatermark(cameraFile.getAbsolutePath(), latitude + "," + longitude, ableSowBean.getMarknum(), PreferenceUtil.getString2("监督名称", this));
                // The watermark text is "latitude,longitude", the row's tag, and a name read from
                // preferences. The watermarked file's path is stored, not the original. It is
                // appended to an existing photo list, or the fresh photoPaths list is attached.
                if (ableSowBean.getPiclist() != null) {
                    //之前已有图片
                    ableSowBean.getPiclist().add(f.getAbsolutePath());
                } else {
                    //之前没有图片
                    photoPaths.add(f.getAbsolutePath());
                    ableSowBean.setPiclist(photoPaths);
                }
                // isSave and isChanged are set, so the next submit includes this entry.
                ableSowBean.setIsSave(1);
                ableSowBean.setIsChanged(1);
                //同步到缓存列表
                List<AbleSowBean> list = loadList();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < ableSowList.size(); j++) {
                        if (ableSowList.get(j).getId() == list.get(i).getId()) {
                            list.set(i, ableSowList.get(j));
                        }
                    }
                }
                saveList(list);
                //刷新adapter
                gridView = (GridView) layoutManager.findViewByPosition(clickedPosition).findViewById(R.id.gridview_ablecow);
                // The grid of the tapped row is looked up through the layout manager and redrawn
                // once the recycler has processed the change.
                lvAblesoe.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ableSowList.get(clickedPosition).getPiclist() != null) {
                            showPhotoGrid(gridView, ableSowList.get(clickedPosition).getPiclist(), clickedPosition);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                if (data != null) {
                    //相册选择
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");//图片路径List
                    // Each selected path is watermarked separately and appended in order.
                    if (paths != null) {
                        for (int i = 0; i < paths.size(); i++) {
                            String path = paths.get(i);
                            File f = WatermarkUtils.addWatermark(path, latitude + "," + longitude, ableSowBean.getMarknum(), PreferenceUtil.getString2("监督名称", this));
                            if (ableSowBean.getPiclist() != null) {
                                ableSowBean.getPiclist().add(f.getAbsolutePath());
                            } else {
                                photoPaths.add(f.getAbsolutePath());
                                ableSowBean.setPiclist(photoPaths);
                            }
                        }

                    }
                    ableSowBean.setIsSave(1);
                    ableSowBean.setIsChanged(1);
                    //同步到缓存列表
                    List<AbleSowBean> list = loadList();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < ableSowList.size(); j++) {
                            if (ableSowList.get(j).getId() == list.get(i).getId()) {
                                list.set(i, ableSowList.get(j));
                            }
                        }
                    }
                    saveList(list);
                    //刷新adapter
                    gridView = (GridView) layoutManager.findViewByPosition(clickedPosition).findViewById(R.id.gridview_ablecow);
                    Log.i("qwe", "===" + ableSowList.toString());
                    // After saving, the row's grid is resized to its new photo count and its
                    // adapter is notified.
                    lvAblesoe.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ableSowList.get(clickedPosition).getPiclist() != null) {
                                showPhotoGrid(gridView, ableSowList.get(clickedPosition).getPiclist(), clickedPosition);
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
        //扫码后设置id
        if (requestCode == 2 && resultCode == 2) {
            //点击扫码后解析出来的二维码串字符串
            pendingMarknum = data.getStringExtra("marknum");
            // The tag from the first scan is held while a second scan of type 2 is launched with
            // request 3.
            Intent intent = new Intent(AbleSowDetailActivity.this, ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        }
        //二次校验
        if (requestCode == 3 && resultCode == 3) {
            //校验重复
            //点击扫码后解析出来的二维码串字符串
            scannedMarknum = data.getStringExtra("marknum");
            //扫描得出的最新的耳号内容进行异或校验
                                        String substring1 = "" + (Integer.parseInt(scannedMarknum.substring(scannedMarknum.length() - 8, scannedMarknum.length())) ^ 0xcf1974);
            // The last 8 characters of the second scan are parsed as an integer and XORed with a
            // fixed constant. The result is left-padded with zeros to 8 digits; for example,
            // "4521" becomes "00004521".
            Log.i("qwe", substring1 + "=========" + substring1.length());
            String padded = substring1;
                    for (int i1 = 0; i1 < 8 - substring1.length(); i1++) {
                String s = "0";
                padded = s + padded;

            }
            Log.i("qwe", scannedMarknum.substring(0, scannedMarknum.length() - 8) + padded + "--------" + pendingMarknum);

                // The prefix plus the padded digits must equal the first scan exactly. On a
                // mismatch a dialog is shown and nothing is stored.
                if ((scannedMarknum.substring(0, scannedMarknum.length() - 8) + padded).equals(pendingMarknum)) {
                // The duplicate check covers every stored entry. Any entry
                // already holding the same ear tag aborts the update. The tag is assigned on the
                // last iteration, so the scan is accepted only after every entry has been checked.
                List<AbleSowBean> storedList = loadList();
                // The tag is assigned on the last pass, only after every stored entry has been
                // compared. With an empty stored list the loop body never runs, so no tag is set.
                for (int i = 0; i < storedList.size(); i++) {
                    if (storedList.get(i).getMarknum() != null && storedList.get(i).getMarknum().equals(pendingMarknum)) {
                        Toast.makeText(this, "已存在该耳标号！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (i == storedList.size() - 1) {
                        ableSowBean.setMarknum(pendingMarknum);
                        ableSowBean.setIsSave(1);
                        ableSowBean.setIsChanged(1);
                        //同步到缓存列表
                        List<AbleSowBean> list = loadList();
                        for (int k = 0; k < list.size(); k++) {
                            for (int j = 0; j < ableSowList.size(); j++) {
                                if (ableSowList.get(j).getId() == list.get(k).getId()) {
                                    list.set(k, ableSowList.get(j));
                                }
                            }
                        }
                        saveList(list);
                        // The list and the views are cleared before refreshList rebuilds
                        // everything from the saved data.
                        ableSowList.clear();
                        lvAblesoe.removeAllViews();
                        refreshList();
                    }
                }
            } else {
                showScanMismatchDialog();
            }

        }
    }

    /**
     * 展示提交耳号返回dialog
     */
    private void showResultDialog(boolean result, String message) {
        // Uses the custom dialog layout with an animated result icon: type 1 for success, type 2
        // for failure. Both buttons close resultDialog, which is assigned before show, so it
        // refers to this dialog when clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        builder.setView(dialogView);
        ResultAnimation ivDialog = (ResultAnimation) dialogView.findViewById(R.id.iv_dialog);
        TextView tvDailog = (TextView) dialogView.findViewById(R.id.tv_dialog);

        if (result) {
            //提交成功
            tvDailog.setText("提交成功");
            ivDialog.setmResultType(1);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    resultDialog.dismiss();
                }
            });
        } else {
            tvDailog.setText("提交失败:" + message);
            ivDialog.setmResultType(2);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    resultDialog.dismiss();
                }
            });
        }
        resultDialog = builder.create();
        resultDialog.show();
    }

    /*
    显示扫码不匹配的dialog
     */
    private void showScanMismatchDialog() {
        // Uses the platform AlertDialog. It cannot be closed by a tap outside, only by its button.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                .setMessage("两次扫码结果不一样")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    /*
    以下缓存相关
     */

    /**
     * 加载耳标列表
     */
    public List<AbleSowBean> loadList() {
        // Each call parses a new list of new bean objects. Edits to beans from an earlier call
        // reach storage only through a merge and saveList. When no list is stored under spKey,
        // insuredQty beans are built with ids 0 to insuredQty - 1, given tags from EARMARK, and
        // saved at once.
        List<AbleSowBean> mDatas = new ArrayList<>();
        //将json字符串转换为相应的List集合
        SharedPreferences sp = this.getSharedPreferences(spKey, Context.MODE_PRIVATE);
        listJson = sp.getString("KEY_AbleSowBean_LIST_DATA", "");
        if (listJson != "") {
            //序列化过
            Gson gson = new Gson();

            mDatas = gson.fromJson(listJson, new TypeToken<List<AbleSowBean>>() {
            }.getType());
        } else {
            //没有缓存则新建
            for (int i = 0; i < insuredQty; i++) {
                // These ids never change afterwards. Every merge loop matches beans by them.
                AbleSowBean ableSowBean = new AbleSowBean();
                ableSowBean.setId(i);
                if (earmark != null && earmark.length() > 0) {
                    String[] marks = earmark.split(",");
                    ableSowBean.setMarknum(marks[i]);
                }
                mDatas.add(ableSowBean);
            }
            saveList(mDatas);
        }

        return mDatas;
    }


    /**
     * Serializes the whole list into a single key. commit() writes synchronously, so the next
     * loadList reads the new content.
     */
    private void saveList(List<AbleSowBean> datas) {
        //获取SharedPreferences对象
        Context ctx = this;
        SharedPreferences sp = ctx.getSharedPreferences(spKey, Context.MODE_PRIVATE);
        //创建一个新的SharedPreferences.Editor接口
        SharedPreferences.Editor editor = sp.edit();
        //将list序列化为JSON
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        //保存json到SharedPreferences
        editor.putString("KEY_AbleSowBean_LIST_DATA", json);
        //提交更改
        editor.commit();
    }

    /*
     *过滤对象集合，以便在ListView里面显示
     * 1 未更新
     * 2 已更新
     */
    public List<AbleSowBean> getFilteredList() {
        // Reassigns ableSowList to the full stored list and returns a new list holding some of the
        // same bean objects. Edits to a returned bean therefore show up in ableSowList too.
        ableSowList = loadList();
        List<AbleSowBean> filteredList = new ArrayList<>();
        //筛选条件 type  1 未提交 2 已提交
        if (filterType == 1) {
            //筛选未更新的数据
            for (int i = 0; i < ableSowList.size(); i++) {
                if (ableSowList.get(i).getIsUpdate() == 0) {
                    filteredList.add(ableSowList.get(i));
                }
            }
            return filteredList;
        } else if (filterType == 2) {
            List<AbleSowBean> submitedList = new ArrayList<>();
            //筛选已更新的数据
            for (int i = 0; i < ableSowList.size(); i++) {
                if (ableSowList.get(i).getIsUpdate() == 1) {
                    submitedList.add(ableSowList.get(i));
                }
            }
            return submitedList;
        } else {
            return ableSowList;
        }

    }

    /**
     * Used for the "已完成" counter. It counts the entries with isUpdate 1, and it also reassigns
     * ableSowList to the full stored list.
     */
    public List<AbleSowBean> getCompletedList() {
        ableSowList = loadList();
        List<AbleSowBean> submitedList = new ArrayList<>();
        //筛选已更新的数据
        for (int i = 0; i < ableSowList.size(); i++) {
            if (ableSowList.get(i).getIsUpdate() == 1) {
                submitedList.add(ableSowList.get(i));
            }
        }
        return submitedList;
    }

    /**
     * Returns the entries with isChanged 1 in stored order. The upload cursor and submitData both
     * rely on this order.
     */
    public List<AbleSowBean> getChangedList() {
        ableSowList = loadList();
        List<AbleSowBean> changedList = new ArrayList<>();
        for (int i = 0; i < ableSowList.size(); i++) {
            if (ableSowList.get(i).getIsChanged() == 1) {
                changedList.add(ableSowList.get(i));
            }
        }
        Log.i("qwe", ableSowList.toString());
        return changedList;
    }

    /*
    下面为图片网格相关的操作
     */
    /*
    初始化gridView的adapter会调用到
     */
    public void showPhotoGrid(final GridView gridview, final List<String> paths, final int position) {
        //显示gridView
        int length = paths.size();
        //dp转像素px
        DisplayMetrics dm = new DisplayMetrics();
        // The grid gets one column per photo: width = count × 65 dp and column = 60 dp. Example at
        // density 2.0 with 3 photos: width 390 px, column 120 px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float gridviewWidth = (length * 65 * (dm.density));
        float gridviewWeight = (60 * (dm.density));
        //设置GridView支持的布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridview.setLayoutParams(params);
        gridview.setColumnWidth((int) (gridviewWeight));
        gridview.setHorizontalSpacing(10);

        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(length);
        // photoAdapter is replaced on every call. onActivityResult notifies it right after this
        // call returns.
        photoAdapter = new MyGridAdapter(paths, this);

        gridview.setAdapter(photoAdapter);
        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //调出整图
                Intent intent = new Intent(AbleSowDetailActivity.this, PhotoViewActivity.class);
                // Here, position is the index of the tapped photo within paths.
                intent.putExtra("url", paths.get(position));
                startActivity(intent);
            }

            // Both the delete icon and a long press open the same confirmation, with the photo
            // index and the row position.
            @Override
            public void onDeleteClick(View view, int position1) {
                //删除对应的图片
                confirmDeletePhoto(paths, gridview, position1, position);
            }

            @Override
            public void onItemLongClick(View view, int position1) {
                confirmDeletePhoto(paths, gridview, position1, position);
            }
        });
    }

    /**
     * 弹窗确认框
     *
     * @param paths     图片路径List
     * @param gridview  对应的gridView
     * @param position1 对应gridView中点击图片的位置
     * @param position  对应列表中的位置
     */
    private void confirmDeletePhoto(final List<String> paths, final GridView gridview, final int position1, final int position) {
        // On confirmation, the photo is removed from the bean at the row position, the entry is
        // flagged as changed, the list is merged and saved, and the grid is resized.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        //确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击删除后的处理
                AbleSowBean ableSowBean = ableSowList.get(position);
                // The bean comes from ableSowList at confirmation time. position1 selects the
                // photo inside that bean's list.
                ableSowBean.getPiclist().remove(position1);
                Intent intent = getIntent();
                String applyId = intent.getStringExtra("ID");
                String unionUserId = intent.getStringExtra("UnionUserID");
                String spKey;
                if (unionUserId != null) {
                    spKey = "SP_AbleSowBean_List" + unionUserId;
                } else {
                    spKey = "SP_AbleSowBean_List" + applyId;
                }
                ableSowBean.setIsChanged(1);
                //更新ableSowBean
                List<AbleSowBean> list = loadList();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < ableSowList.size(); j++) {
                        if (ableSowList.get(j).getId() == list.get(i).getId()) {
                            list.set(i, ableSowList.get(j));
                        }
                    }
                }
                saveList(list);
                dialog.dismiss();
                //刷新gridView
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Resizing here uses 50 dp for both the per-photo width and the column width.
                // Example at density 3.0 with 2 photos left: width 300 px, column 150 px.
                float gridviewWidth = (paths.size() * 50 * (dm.density));
                float gridviewWeight = (50 * (dm.density));
                //设置GridView支持的布局参数
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                gridview.setLayoutParams(params);
                gridview.setColumnWidth((int) (gridviewWeight));
                gridview.setHorizontalSpacing(5);
                gridview.setStretchMode(GridView.NO_STRETCH);
                gridview.setNumColumns(paths.size());
                ((MyGridAdapter) gridview.getAdapter()).notifyDataSetChanged();

            }
        });

        //取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void openCamera() {
        // Without storage permission, this only requests it (request code 103) and opens nothing.
        // The user has to choose the camera again.
        if (ContextCompat.checkSelfPermission(AbleSowDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AbleSowDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            // 跳转到系统照相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // 设置系统相机拍照后的输出路径 创建临时文件
                cameraFile = PhotoFileHelper.createImageFile(getApplicationContext());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below API 24 a file Uri is passed. From 24 on, a content Uri from a MediaStore
                // insert is passed instead, because file Uris can no longer be handed to other
                // apps. Both paths return as request 1 with cameraFile set.
                if (currentapiVersion < 24) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(cameraIntent, 1);

                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, 1);
                }
            } else {
                // Shown when no app can handle the capture intent.
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onActionSheetDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    @Override
    public void onActionSheetItemClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera and index 1 opens the album option. The sheet is closed in both
        // cases.
        switch (index) {
            case 0:
                //1.拍照
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                //2.相册
                b.a(AbleSowDetailActivity.this, 1, false, 5);
                actionSheet.dismiss();
                break;
        }
    }
}
