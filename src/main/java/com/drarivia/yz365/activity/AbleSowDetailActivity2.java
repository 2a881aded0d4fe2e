/*
 * Shows a list of sow records that are kept as a JSON array in SharedPreferences, lets the user
 * attach watermarked photos and verify an ear tag for each record, and uploads the changes.
 * Records come from loadBeanList, which seeds insuredQty empty records the first time. They are
 * filtered by mode, and every edit is written back by replacing stored records that have the same
 * id and then saving. An ear tag is accepted only when two scans from ReadEarMarkActivity agree
 * after unmasking. Uploading is chained through the handler: each photo is posted in turn, message
 * 2 moves the group and photo indexes forward, and after the last photo of the last changed record
 * submitData posts the combined tag and photo string. Location updates supply the coordinates that
 * go into the watermark.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import com.drarivia.yz365.adapter.AbleSowListAdapter2;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.AbleSowBean;
import com.drarivia.yz365.bean.UpLoadBean;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.WatermarkUtils;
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
 * Implements ActionSheet.ActionSheetListener so that the camera/album sheet opened from a row
 * reports its choice to onSheetItemClick.
 */
public class AbleSowDetailActivity2 extends BaseActivity implements ActionSheet.ActionSheetListener{

    private LinearLayoutManager layoutManager;
    /**
     * Becomes the piclist of a record that had no list yet; request code 1 replaces it with a new
     * list on every result.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Shared working list whose contents depend on the last call that assigned it: the filtered
     * list from getFilteredBeans, the changed list from getChangedBeans, or the full stored list.
     * currentPosition indexes the filtered list, while groupIndex indexes the changed list.
     */
    private List<AbleSowBean> beanList = new ArrayList<AbleSowBean>();
    private AbleSowListAdapter2 listAdapter;
    private File photoFile;
    /**
     * Built by submitData as "tag;url1,url2|tag;|", with the final bar cut off before sending.
     */
    private String markData = "";
    private String applyId;
    private String jsonData;
    /**
     * When non-empty, seeding takes the i-th comma-separated entry as record i's tag, and
     * refreshList tells the adapter whether it is empty.
     */
    private String markNums;
    private GridView gridView;
    /**
     * Number of records to seed when nothing is stored yet; it defaults to 0 when the extra is
     * absent.
     */
    private int insuredQty;
    /**
     * Latitude and longitude stay 0 until the first successful fix, and they go into each
     * watermark as "lat,lng".
     */
    private double latitude;
    private double longitude;
    /**
     * Index into the filtered list of the row that opened the camera, album or scan;
     * onActivityResult relies on it still pointing at that row.
     */
    private int currentPosition;
    /**
     * Name of the preference file, so each UnionUserID or apply ID has its own stored list.
     */
    public String spName;
    /**
     * Tag from the first scan, kept until the second scan is checked against it.
     */
    private String firstMarknum;
    private Dialog resultDialog;
    /**
     * Index of the next photo to upload within the current group; handler message 2 increments it
     * after each upload.
     */
    private int picIndex;
    private int uploadCount;
    private MyGridAdapter gridAdapter;
    /**
     * True when markNums is null or empty; passed to each new adapter.
     */
    private boolean hasNoMarkNums;
    /**
     * Last parsed server response. Handler message 2 appends its data as an uploaded path, and
     * message 3 shows its message.
     */
    private UpLoadBean uploadBean = new UpLoadBean();
    private String unionUserId;
    /**
     * Index into the changed-record list of the record whose photos are being uploaded.
     */
    private int groupIndex;
    /**
     * Sum of the photo counts over all changed records, recounted on each upload.
     */
    private int totalPicCount;
    private PopupWindow popupWindow;
    /**
     * getFilteredBeans shows isUpdate 0 records for mode 1, isUpdate 1 records for mode 2, and
     * every record otherwise. onConfirmClick acts only when mode isn't 2.
     */
    private int mode = 2; //0,全部 1,未拍照，2，已拍照
    private ProgressDialog progressDialog3;
    private String scannedMarknum;
    /**
     * Number of rows the user has expanded to with "more"; 0 means the default of 10.
     */
    private int showCount=0;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.tv_avlesow_num)
    TextView tvAvlesowNum;
    @Bind(R.id.lv_ablesoe)
    RecyclerView lvAblesoe;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.tv_more)
    TextView tvMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ablesow;
    }

    @Override
    public void initView() {
        insuredQty = getIntent().getIntExtra("INSUREDQTY", 0);
        Log.i("qwe",insuredQty+"");
        progressDialog3 = new ProgressDialog(this);
        applyId = this.getIntent().getStringExtra("ID");
        unionUserId = this.getIntent().getStringExtra("UnionUserID");
        // UnionUserID picks the key unless it is null, empty or the literal text "null"; otherwise
        // the apply ID is used.
        if (unionUserId != null && unionUserId.length() > 0&&!unionUserId.equals("null")) {
            spName = "SP_AbleSowBean_List" + unionUserId;
        } else {
            spName = "SP_AbleSowBean_List" + applyId;
        }
        beanList = loadBeanList();

        // Vertical scrolling is turned off here and nested scrolling below, so the list does not
        // scroll on its own and every row is laid out at once.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvAblesoe.setLayoutManager(layoutManager);
        lvAblesoe.addItemDecoration(new DividerItemDecoration(10));
        lvAblesoe.setHasFixedSize(true);
        Log.i("qwe", beanList.toString());
        lvAblesoe.setNestedScrollingEnabled(false);
        refreshList();

    }

    /**
     * Rebuilds the adapter from the filtered list each time it is called and registers the row
     * callbacks again on the new adapter.
     */
    private void refreshList() {
        beanList = getFilteredBeans();
        hasNoMarkNums = (markNums == null || markNums.length() <= 0);

        Log.i("qwe",showCount+"=====counts");
        if (beanList != null && beanList.size() > 0) {
            listAdapter = new AbleSowListAdapter2(beanList, this, hasNoMarkNums);
            lvAblesoe.setAdapter(listAdapter);
            // Row count passed to the adapter: showCount 0 gives 10; showCount 25 with 25 records
            // gives all 25; showCount 20 with 25 records gives 19.
            if (showCount > 10) {
                if (showCount==beanList.size()) {
                    listAdapter.setShowCount(beanList.size());
                } else {
                    listAdapter.setShowCount(showCount-1);
                }
            } else {
                listAdapter.setShowCount(10);
            }
        } else {
            lvAblesoe.setAdapter(null);
        }

        // "More" appears when there are at least 10 records and not all of them have been
        // expanded.
        if (beanList.size() > 9&&showCount!= beanList.size()) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After 100 ms the current row count grows by 10, capped at the list size. For
                    // example, 18 rows with 25 records gives 28, which exceeds 25, so all rows are
                    // shown and the button hides. refreshList then rebuilds the adapter from the
                    // new showCount.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listAdapter.getItemCount()+10>beanList.size()) {
                                listAdapter.setShowCount(beanList.size());
                                listAdapter.notifyDataSetChanged();
                                showCount = beanList.size();
                                refreshList();
                                tvMore.setVisibility(View.GONE);
                            } else {
                                listAdapter.setShowCount(listAdapter.getItemCount()+10);
                                listAdapter.notifyDataSetChanged();
                                showCount = listAdapter.getItemCount();
                                refreshList();
                            }
                        }
                    },100);

                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }
        if (listAdapter != null) {
            listAdapter.setOnActionListener(new AbleSowListAdapter2.OnAbleSowActionListener() {
                @Override
                public void onPhotoClick(int mPosition) {
                    // Cleared so that onActivityResult takes the camera branch only when
                    // checkCameraPermission has just created a capture file, and the album branch
                    // otherwise.
                    photoFile = null;
                    ActionSheet
                            .createBuilder(AbleSowDetailActivity2.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("相机", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(AbleSowDetailActivity2.this)
                            .show();
                    // The sheet reports its choice later through onSheetItemClick, so setting the
                    // position here still comes before any result.
                    currentPosition = mPosition;
                }

                @Override
                public void onScanClick(int position) {
                    // First of two scans: type 1 with request code 2. Its result starts the second
                    // scan.
                    Intent intent = new Intent(AbleSowDetailActivity2.this, ReadEarMarkActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 2);
                    currentPosition = position;
                }

                @Override
                public void onConfirmClick(int position) {
                    // Reloads the filtered list because beanList may be stale. A record with a tag
                    // is marked as updated and changed and then merged into the stored list by id.
                    // Setting isUpdate to 1 moves the record into mode 2's filter.
                    if (mode != 2) {
                        beanList =  getFilteredBeans();
                        if (beanList.get(position).getMarknum() != null &&beanList.get(position).getMarknum().length() > 0) {
                            beanList.get(position).setIsUpdate(1);
                            beanList.get(position).setIsChanged(1);
                            List<AbleSowBean> storedBeans = loadBeanList();
                            // Merge by id: each stored record that matches an edited one is
                            // replaced by the edited object, so records outside the filtered list
                            // keep their stored state.
                            for (int i = 0; i < storedBeans.size(); i++) {
                                for (int j = 0; j < beanList.size(); j++) {
                                    if (beanList.get(j).getId() == storedBeans.get(i).getId()) {
                                        storedBeans.set(i, beanList.get(j));
                                    }
                                }
                            }
                            saveBeanList(storedBeans);
                        } else {
                            Toast.makeText(AbleSowDetailActivity2.this, "还未核验耳标", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets the title and back button, then creates the location client with the listener. The
     * client must exist before onDestroy, which stops it.
     */
    @Override
    public void initListener() {
        suchdeathsTv.setText("已拍照");
        getBackTv.setVisibility(View.VISIBLE);
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        initLocation();
    }
    /**
     * The 3000 ms continuous mode is cut short by the listener, which stops the client after the
     * first fix with error code 0. From then on the coordinates stay fixed unless startLocation is
     * called again.
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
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
        //设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Stops updates and releases the location client created in initListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
    }


    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(ivMenu);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                // Hides the soft keyboard before the activity closes, so it doesn't stay open over
                // the previous screen.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.iv_menu:
                showPopupMenu();
                break;
        }
    }

    /**
     * Resets the upload counters, then walks the changed records in order. An empty ear tag stops
     * the walk with a toast. A record without photos gets an empty upload result from the handler
     * when the chain reaches it. Once the walk reaches the last record, the photo chain starts at
     * the first changed record.
     */
    private void uploadPendingMarks() {
        // Counters are reset so that a repeated upload starts again at group 0, photo 0.
        picIndex = 0;
        uploadCount = 0;
        totalPicCount = 0;
        groupIndex = 0;
        // beanList now holds only changed records, so groupIndex in the handler indexes this list.
        beanList = getChangedBeans();
        if (beanList != null && beanList.size() > 0) {
            Log.i("qwe",beanList.toString());
            for (int i = 0; i < beanList.size(); i++) {
                // The chain starts only at the last record, so an empty tag anywhere stops the
                // method before anything is uploaded.
                if (beanList.get(i).getMarknum() == null || beanList.get(i).getMarknum().length() == 0) {
                    Toast.makeText(this, "耳标号不可为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Server paths from an earlier attempt are cleared so that new uploads don't
                // append to them.
                if (beanList.get(i).getPath() != null) {
                    beanList.get(i).getPath().clear();
                }
                if (beanList.get(i).getPiclist() == null || beanList.get(i).getPiclist().size() < 1) {
                    if (i != beanList.size() - 1) {
                        continue;
                    }
                    progressDialog3.show();
                    uploadCurrentGroup();
                } else {
                    if (i == beanList.size() - 1) {
                        progressDialog3.setMessage("正在上传第1组耳标，第1张图片");
                        progressDialog3.show();
                        uploadCurrentGroup();
                    }
                    // Adds this record's photo count to totalPicCount. The chain started above
                    // runs asynchronously, so the count is finished before any upload result comes
                    // back.
                    for (int j=0;j<beanList.get(i).getPiclist().size();j++){
                        totalPicCount++;
                    }
                }
            }
        } else {
            Toast.makeText(this, "未做任何修改", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads photo picIndex of record groupIndex. A record with no photos gets an empty response
     * and message 2 is posted, so the handler records an empty path and moves on. Posting the
     * message instead of calling the handler directly keeps the chain from recursing.
     */
    private void uploadCurrentGroup() {
        List<String> pics = beanList.get(groupIndex).getPiclist();
        if (pics == null || pics.isEmpty()) {
            uploadBean = new UpLoadBean();
            uploadBean.setData("");
            handler.sendEmptyMessage(2);
        } else {
            uploadPhoto(pics.get(picIndex), beanList.get(groupIndex).getMarknum());
        }
    }

    private void showPopupMenu() {
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.popwindow, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(ivMenu, 34, 34);
        Button button1 = (Button) view.findViewById(R.id.bt_popup_some);
        Button button2 = (Button) view.findViewById(R.id.bt_popup_commit);
        // The first button's label shows the other filter from the one currently active.
        if (mode==1) {
            button1.setText("已拍照");
        } else {
            button1.setText("未拍照");
        }
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("qwe","type===="+mode);
                // The first button closes the screen rather than switching mode.
                finish();
                popupWindow.dismiss();

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPendingMarks();
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Posts one photo as multipart fields "code", read from preference key "时间", and "f", the
     * file. On success handler message 2 moves the chain forward. On a server error the progress
     * dialog closes, a toast shows the message, and no further message is sent, so the chain stops
     * there.
     */
    private void uploadPhoto(String path, final String marknum) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", this));

        params.put("f", new File(path));
        HttpHelper.postMultipart(BaseUrlProvider.getBaseUrl() + "api/Upload", params, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                uploadBean = gson.fromJson(response, UpLoadBean.class);

                if (uploadBean.isIsError()) {
                    progressDialog3.dismiss();
                    Toast.makeText(AbleSowDetailActivity2.this, "图片上传失败：" + uploadBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }

    /**
     * Handles three request codes: 1 for photos from the camera or album, 2 for the first scan,
     * and 3 for the second scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filtered list is reloaded and the row is picked before the request code is checked,
        // so currentPosition must be valid for every result.
        beanList = getFilteredBeans();
        final AbleSowBean bean = beanList.get(currentPosition);
        if (requestCode == 1) {
            picPaths = new ArrayList<>();
            // Camera branch: photoFile is non-null only after checkCameraPermission created it,
            // and the result must be OK.
            if (photoFile != null && resultCode == RESULT_OK) {
                // Broadcasts a media scan so that the new file appears in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoFile.getAbsolutePath())));
                // The saved path is the watermarked file, stamped with "lat,lng", the record's tag
                // and the supervisor name read from preference key "监督名称".
                File file = WatermarkUtils.addWatermark(photoFile.getAbsolutePath(), latitude + "," + longitude, bean.getMarknum(), PreferenceUtil.getString2("监督名称", this));
                if (bean.getPiclist() != null) {
                    bean.getPiclist().add(file.getAbsolutePath());
                } else {
                    picPaths.add(file.getAbsolutePath());
                    bean.setPiclist(picPaths);
                }
                bean.setIsSave(1);
                bean.setIsChanged(1);
                List<AbleSowBean> beans = loadBeanList();
                for (int i = 0; i < beans.size(); i++) {
                    for (int j = 0; j < beanList.size(); j++) {
                        if (beanList.get(j).getId() == beans.get(i).getId()) {
                            beans.set(i, beanList.get(j));
                        }
                    }
                }
                saveBeanList(beans);
                // The row's grid is looked up now and rebuilt on the next frame through post,
                // using the record's updated piclist.
                gridView = (GridView) layoutManager.findViewByPosition(currentPosition).findViewById(R.id.gridview_ablecow);
                lvAblesoe.post(new Runnable() {
                    @Override
                    public void run() {
                        if (beanList.get(currentPosition).getPiclist() != null) {
                            setupPhotoGrid(gridView, beanList.get(currentPosition).getPiclist(), currentPosition);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }else if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        File photoFile = WatermarkUtils.addWatermark(result.get(i), latitude + "," + longitude, bean.getMarknum(), PreferenceUtil.getString2("监督名称", this));
                        if (bean.getPiclist() != null) {
                            bean.getPiclist().add(photoFile.getAbsolutePath());
                        } else {
                            picPaths.add(photoFile.getAbsolutePath());
                            bean.setPiclist(picPaths);
                        }
                    }
                }
                bean.setIsSave(1);
                bean.setIsChanged(1);
                List<AbleSowBean> beans = loadBeanList();
                for (int i = 0; i < beans.size(); i++) {
                    for (int j = 0; j < beanList.size(); j++) {
                        if (beanList.get(j).getId() == beans.get(i).getId()) {
                            beans.set(i, beanList.get(j));
                        }
                    }


                }
                saveBeanList(beans);
                gridView = (GridView) layoutManager.findViewByPosition(currentPosition).findViewById(R.id.gridview_ablecow);
                Log.i("qwe","==="+beanList.toString());
                lvAblesoe.post(new Runnable() {
                    @Override
                    public void run() {
                        if (beanList.get(currentPosition).getPiclist() != null) {
                            setupPhotoGrid(gridView, beanList.get(currentPosition).getPiclist(), currentPosition);
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // First scan succeeded: its tag is kept and the second scan starts with type 2 and request
        // code 3.
        if (requestCode == 2 && resultCode == 2) {
            firstMarknum = data.getStringExtra("marknum");
            Intent intent = new Intent(this, ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        }
        if (requestCode == 3 && resultCode == 3) {
            scannedMarknum = data.getStringExtra("marknum");
            // 第二次扫码结果的后8位异或还原后，应与第一次扫码结果一致
            int code = Integer.parseInt(scannedMarknum.substring(scannedMarknum.length() - 8, scannedMarknum.length()));
            code = code ^ 0xcf1974;
            String firstNum = code + "";
            Log.i("qwe", firstNum + "=========" + firstNum.length());
            for (int i = 0; i < 8 - firstNum.length(); i++) {
                firstNum = "0" + firstNum;
            }
            Log.i("qwe", scannedMarknum.substring(0, scannedMarknum.length() - 8) + firstNum + "--------" + firstMarknum);
            // The tag is accepted only if the scan's prefix plus the restored tail equals the
            // first scan's tag.
            if ((scannedMarknum.substring(0, scannedMarknum.length() - 8) + firstNum).equals(firstMarknum)) {

                // Checks the tag against every record in the filtered list, including the current
                // one. The tag is assigned and saved only when the last index is reached with no
                // match.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getMarknum() != null && beanList.get(i).getMarknum().equals(firstMarknum)) {
                        Toast.makeText(AbleSowDetailActivity2.this, "已存在该耳标号！", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (i == beanList.size() - 1) {
                        bean.setMarknum(firstMarknum);
                        bean.setIsSave(1);
                        bean.setIsChanged(1);
                        List<AbleSowBean> beans = loadBeanList();
                        for (int j = 0; j < beans.size(); j++) {
                            for (int k = 0; k < beanList.size(); k++) {
                                if (beanList.get(k).getId() == beans.get(j).getId()) {
                                    beans.set(j, beanList.get(k));
                                }
                            }
                        }
                        saveBeanList(beans);
                        // The list is cleared and the rows are removed so that refreshList
                        // rebuilds them with the new tag.
                        beanList.clear();
                        lvAblesoe.removeAllViews();
                        refreshList();
                    }
                }
            } else {
                showDuplicateScanDialog();
            }

        }
    }
    /**
     * On success, OK closes the screen; on failure, the reason is shown and the screen stays open.
     * resultDialog is kept in a field so that the button handlers can dismiss it.
     */
    private void showResultDialog(boolean isDone, String failReason) {
        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        alertBuilder.setView(view);
        ResultAnimation iv = (ResultAnimation) view.findViewById(R.id.iv_dialog);
        TextView message = (TextView) view.findViewById(R.id.tv_dialog);
        if (isDone) {
            message.setText("提交成功");
            iv.setmResultType(1);
            alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resultDialog.dismiss();
                    finish();
                }
            });
        } else {
            message.setText("提交失败:" + failReason);
            iv.setmResultType(2);
            alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resultDialog.dismiss();
                }
            });
        }
        resultDialog = alertBuilder.create();
        resultDialog.show();
    }

    /**
     * Shown when the second scan doesn't restore the first; touching outside the dialog doesn't
     * close it.
     */
    private void showDuplicateScanDialog() {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).setMessage("两次扫码结果不一样").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Joins the changed records into one field. For example, record A with paths p1 and p2 and
     * record B with no path list give "A;p1,p2|B;|", which is sent as "A;p1,p2|B;".
     */
    private void submitData() {
        markData = "";
        beanList =getChangedBeans();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getPath() != null) {
                String picpaths = "";
                for (int j = 0; j < beanList.get(i).getPath().size(); j++) {
                    picpaths += beanList.get(i).getPath().get(j) + ",";
                }
                markData += beanList.get(i).getMarknum() + ";" + picpaths.substring(0, picpaths.length() - 1) + "|";
            } else {
                markData += beanList.get(i).getMarknum() + ";" + "|";
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ApplyID", applyId);
        // UnionUserID is sent under the same rule that picks the storage key in initView.
        if (unionUserId != null && unionUserId.length() > 0&&!unionUserId.equals("null")) {
            params.put("UnionUserID", unionUserId);
        }
        params.put("EarmarkAndPhoto", markData.substring(0, markData.length() - 1));
        params.put("Code", PreferenceUtil.getString2("时间", this));
        Log.i("qwe", params.toString());
        // The progress dialog closes first. A server error posts message 3 (failure dialog), and
        // anything else posts message 1 (success).
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/Assign", params, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                progressDialog3.dismiss();
                Gson gson = new Gson();
                uploadBean = gson.fromJson(response, UpLoadBean.class);
                if (uploadBean.isIsError()) {
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }

    /**
     * Created on the thread that builds the activity, so messages posted from network callbacks
     * are handled there in order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The merge below puts the same objects into beans, so the flag changes made
                    // after it are still saved. Every uploaded record ends with isChanged 0 and
                    // isUpdate 1.
                    beanList.get(beanList.size() - 1).setIsCommit(1);
                    List<AbleSowBean> beans = loadBeanList();
                    for (int i=0;i<beans.size();i++){
                        for (int j=0;j<beanList.size();j++){
                            if (beanList.get(j).getId()==beans.get(i).getId()){
                                beans.set(i,beanList.get(j));
                            }
                        }
                    }
                    for (int i=0;i<beanList.size();i++){
                        beanList.get(i).setIsChanged(0);
                        beanList.get(i).setIsUpdate(1);
                    }
                    saveBeanList(beans);
                    showResultDialog(true,"");
                    break;
                case 3:
                    showResultDialog(false,uploadBean.getMessage());
                    break;
                case 2:
                    // One upload finished. For example, A has 2 photos and B has none: A[0] moves
                    // to photo 1, A[1] moves to photo 2 and then to group 1, B gets an empty path,
                    // and because B is the last record with no photos, submitData runs.
                    uploadCount++;
                    picIndex++;
                    Log.i("qwe", groupIndex + "---" + picIndex);
                    progressDialog3.setMessage("正在上传第" + (groupIndex + 1) + "组耳标，第" + picIndex + "张图片");
                    AbleSowBean bean = beanList.get(groupIndex);
                    // The returned path is appended to the record's path list; a new list is
                    // created when the current one is null or empty.
                    if (bean.getPath() != null && bean.getPath().size() > 0) {
                        beanList.get(groupIndex).getPath().add(uploadBean.getData());
                    } else {
                        List<String> paths = new ArrayList<>();
                        paths.add(uploadBean.getData());
                        bean.setPath(paths);
                    }
                    List<AbleSowBean> storedBeans = loadBeanList();
                    for (int i=0;i<storedBeans.size();i++){
                        for (int j=0;j<beanList.size();j++){
                            if (beanList.get(j).getId()==storedBeans.get(i).getId()){
                                storedBeans.set(i,beanList.get(j));
                            }
                        }
                    }
                    saveBeanList(storedBeans);
                    // Submit after the last record's photos are used up; otherwise move to the
                    // next record when this one is done, and upload again.
                    if (groupIndex == beanList.size() - 1 && (beanList.get(groupIndex).getPiclist() == null || beanList.get(groupIndex).getPiclist().size() <= picIndex)) {
                        progressDialog3.setMessage("正在提交数据...");
                        submitData();
                    } else {
                        if (beanList.get(groupIndex).getPiclist() == null || picIndex >= beanList.get(groupIndex).getPiclist().size()) {
                            groupIndex++;
                            picIndex = 0;
                        }
                        uploadCurrentGroup();
                    }

            }

        }

    };

    /**
     * Each call deserializes new objects, so edits take effect only after saveBeanList. With no
     * stored data, it seeds insuredQty records with ids 0 to n-1 and saves them; with insuredQty 0
     * it saves an empty array, which later loads read back as an empty list.
     */
    public List<AbleSowBean> loadBeanList() {
        List<AbleSowBean> beans = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences(spName, MODE_PRIVATE);
        jsonData = sp.getString("KEY_AbleSowBean_LIST_DATA", "");
        if (jsonData != "") {
            Gson gson = new Gson();
            beans = gson.fromJson(jsonData, new TypeToken<List<AbleSowBean>>() {
            }.getType());
        } else {
            for (int i = 0; i < insuredQty; i++) {
                AbleSowBean bean = new AbleSowBean();
                bean.setId(i);
                if (markNums != null && markNums.length() > 0) {
                    bean.setMarknum(markNums.split(",")[i]);
                }
                beans.add(bean);
            }
            saveBeanList(beans);
        }
        return beans;
    }

    /**
     * commit writes synchronously, so a loadBeanList called right afterwards sees the new list.
     */
    private void saveBeanList(List<AbleSowBean> beans) {
        SharedPreferences sp = getSharedPreferences(spName, MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(beans);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_AbleSowBean_LIST_DATA", jsonStr);
        editor.commit();
    }
    /**
     * Also overwrites beanList with the full stored list before returning the subset; callers
     * assign the result back themselves.
     */
    public List<AbleSowBean> getFilteredBeans(){
        beanList = loadBeanList();
        List<AbleSowBean> beans = new ArrayList<>();
        if (mode==1) {
            for (int i=0;i<beanList.size();i++){
                if (beanList.get(i).getIsUpdate()==0) {
                    beans.add(beanList.get(i));
                }
            }
            return beans;
        }else if (mode==2){
            List<AbleSowBean> beans2 = new ArrayList<>();
            for (int i=0;i<beanList.size();i++){
                if (beanList.get(i).getIsUpdate()==1) {
                    beans2.add(beanList.get(i));
                }
            }
            return beans2;
        } else {
            return beanList;
        }
    }
    /**
     * Returns the records whose isChanged is 1; beanList is left holding the full stored list.
     */
    public List<AbleSowBean> getChangedBeans(){
        beanList = loadBeanList();
        List<AbleSowBean> beans = new ArrayList<>();
        for (int i=0;i<beanList.size();i++){
            if (beanList.get(i).getIsChanged()==1) {
                beans.add(beanList.get(i));
            }
        }
        Log.i("qwe",beanList.toString());
        return beans;
    }
    /**
     * Lays the photos out as one horizontal row: count columns of 60 dp each, with a total width
     * of (60 + 5) × count dp. For example, with 3 photos at density 2 the grid is 390 px wide and
     * each column is 120 px. A tap opens PhotoViewActivity, and both delete and long press ask for
     * confirmation.
     */
    public void setupPhotoGrid(final GridView gridView, final List<String> photos, final int groupPosition) {
        for (int i=0;i<photos.size();i++){
            Log.i("qwe",photos.get(i));
        }
        ViewGroup.LayoutParams params;
        int count = photos.size();
        float density;
        float columnWidth = 60;
        DisplayMetrics dm = new DisplayMetrics();
        AbleSowDetailActivity2.this.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        density = dm.density;


        params = new RelativeLayout.LayoutParams((int) ((columnWidth
                + 5) * count * density), ViewGroup.LayoutParams.MATCH_PARENT);


        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (columnWidth * density));
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(count);
        gridAdapter = new MyGridAdapter(photos, this);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(AbleSowDetailActivity2.this, PhotoViewActivity.class);
                intent.putExtra("url", photos.get(position));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, int position) {
                confirmDeletePhoto(photos, gridView, position, groupPosition);

            }

            @Override
            public void onItemLongClick(View v, int position) {
                confirmDeletePhoto(photos, gridView, position, groupPosition);
            }
        });

    }
    /**
     * The shown callers pass the record's own piclist as photos, so removing a photo from the
     * record also shrinks photos, which the resize below reads. The record is marked as changed
     * and merged into the stored list by id.
     */
    private void confirmDeletePhoto(final List<String> photos, final GridView gridView, final int picPosition, final int groupPosition) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除这张图片吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AbleSowBean bean = beanList.get(groupPosition);
                bean.getPiclist().remove(picPosition);


                String applyId = getIntent().getStringExtra("ID");
                String unionUserId = getIntent().getStringExtra("UnionUserID");
                String spName;
                if (unionUserId != null) {
                    spName = "SP_AbleSowBean_List" + unionUserId;
                } else {
                    spName = "SP_AbleSowBean_List" + applyId;
                }
                List<AbleSowBean> beans = loadBeanList();
                bean.setIsChanged(1);
                for (int i=0;i<beans.size();i++){
                    for (int j=0;j<beanList.size();j++){
                        if (beanList.get(j).getId()==beans.get(i).getId()){
                            beans.set(i,beanList.get(j));
                        }
                    }
                }
                saveBeanList(beans);
                dialog.dismiss();
                // Resizes the grid to 60 dp per remaining photo, with one column per photo.
                ViewGroup.LayoutParams params;
                float density;
                float columnWidth = 60;

                DisplayMetrics dm = new DisplayMetrics();
                AbleSowDetailActivity2.this.getWindowManager().getDefaultDisplay()
                        .getMetrics(dm);
                density = dm.density;
                params = new RelativeLayout.LayoutParams((int) ((columnWidth
                        + 0) * photos.size() * density), ViewGroup.LayoutParams.MATCH_PARENT);
                gridView.setLayoutParams(params);
                gridView.setColumnWidth((int) (columnWidth * density));
                gridView.setHorizontalSpacing(5);
                gridView.setStretchMode(GridView.NO_STRETCH);
                gridView.setNumColumns(photos.size());
                gridAdapter.notifyDataSetChanged();
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();

    }

    /**
     * Asks for storage permission with request code 103 if it is missing. Otherwise it creates the
     * capture file and starts the camera with request code 1.
     */
    private void checkCameraPermission() {
        int permission = ContextCompat.checkSelfPermission(AbleSowDetailActivity2.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AbleSowDetailActivity2.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = PhotoFileHelper.createImageFile(AbleSowDetailActivity2.this.getApplicationContext());
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // From Android N on, passing a file Uri to another app throws an error, so a
                // MediaStore row is inserted and its content Uri is passed instead.
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(takePictureIntent, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = AbleSowDetailActivity2.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, 1);
                }

            } else {
                // No app can handle the capture intent.
                Toast.makeText(AbleSowDetailActivity2.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * A null location is ignored. On a fix with error code 0 the coordinates are formatted and the
     * client stops; on any other error code it logs and keeps trying every 3000 ms.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location != null) {

                if (location.getErrorCode() == 0) {
                    latitude = CoordinateUtils.formatCoordinate(location.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(location.getLongitude());
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onSheetDismiss(ActionSheet sheet, boolean isCancel) {
        sheet.dismiss();
    }

    @Override
    public void onSheetItemClick(ActionSheet sheet, int index) {
        switch (index) {
            case 0:
                checkCameraPermission();
                sheet.dismiss();
                break;
            case 1:
                b.a(this, 1, false, 5);
                sheet.dismiss();
                break;
        }
    }
}
