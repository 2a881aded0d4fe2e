/*
 * Shows a paged, searchable list of collection records waiting to be received, and submits the
 * ticked ones in one batch together with a handwritten signature, optional photos and the device
 * location. requestCollectionList fetches ten records per page into collectionList, which
 * DaiShouJiAdapter displays; the refresh listener resets pageIndex to 1 and the load-more listener
 * advances it. Submitting is a chain. bt_foot validates the input, uploadFile uploads the
 * signature and posts message 1 to handler h, h uploads the photos one at a time through
 * uploadPhotos, and then message 4 calls receiveCollections. The AMap client fills latitude,
 * longitude and address, which go into the watermarks and the request, and a successful batch
 * posts message 5 to the host activity's handler.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.PictureAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.CollectionCarBean;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.bean.ReceiveRequest;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.shoujiche.activity.ShouJiCarActivity;
import com.drarivia.yz365.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.OomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for most bound views through the switch in onClick, and as the
 * listener of the camera/album ActionSheet.
 */
public class DaiShouJIFragment extends Fragment implements View.OnClickListener, ActionSheet.ActionSheetListener {
    @Bind(R.id.tv_screening_survey_list)
    TextView mScreening;
    @Bind(R.id.tv_search_survey_list)
    TextView mQuery;
    @Bind(R.id.et_search_survey_list)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_new_collection)
    TextView tvNewCollection;
    @Bind(R.id.lv_search_survey_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_hint_survey_list)
    TextView mNothing;
    @Bind(R.id.tv_head_mark_car)
    TextView tvHeadMarkCar;
    @Bind(R.id.ll_head_receive)
    LinearLayout llHeadReceive;
    @Bind(R.id.img_qianming1_base_info)
    OomImageView img_QM1;
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM1;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView mToEdit1;
    @Bind(R.id.tv_clear1_base_info)
    TextView mClear1;
    @Bind(R.id.tv_info1_base_info)
    TextView mInfo1;
    @Bind(R.id.bt_foot)
    Button btFoot;
    @Bind(R.id.img_photo_wu)
    ImageView imgPhotoWu;
    @Bind(R.id.ll_wait_collection)
    LinearLayout llWaitCollection;
    @Bind(R.id.ll_wuhaihua)
    LinearLayout llWuhaihua;
    @Bind(R.id.horizon)
    HorizontalScrollView horizon;
    @Bind(R.id.tv_load_more)
    TextView tvLoadMore;
    /**
     * Holds collectionList by reference, so appending to or clearing that list followed by
     * notifyDataSetChanged updates the rows. Its checked items are the records that get submitted.
     */
    private DaiShouJiAdapter adapter;
    private Context context;
    /**
     * Read from the preference key "时间" only when that value is non-empty; otherwise it stays null
     * and is passed to GetDSJjl as null.
     */
    private String code;
    private int vehicleId;
    /**
     * Shared with adapter. It is appended to page by page and cleared before each refresh, search
     * or flagged reload in onResume, so it holds every page loaded since the last reset.
     */
    private List<NewCollectionBean.DataBean> collectionList = new ArrayList<>();
    /**
     * 1-based page number for GetDSJjl. onFailure rolls it back by one when a later page fails, so
     * the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private String town = "";
    public boolean signatureSaved = false;
    /**
     * Target file of the current signature. bt_foot refuses to submit while this file does not
     * exist. Each new signature gets a fresh timestamped name, and clearSignature empties the
     * path.
     */
    private String signaturePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private String remark = "";
    /**
     * Set in onAttach only when the host is a ShouJiCarActivity. It receives message 4 from the
     * screening button and message 5 after a successful batch receive.
     */
    private Handler activityHandler;
    /**
     * 0 stands for the "全部" entry of the header popup; any other value is the id of a chosen
     * vehicle.
     */
    private int selectedCarId = 0;
    private int checkOrgId = 0;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPoints = new ArrayList<>();
    /**
     * Sent as the last query argument of GetDSJjl; no code in this class changes it from 0.
     */
    private int statusFilter = 0;
    /**
     * Local paths of the watermarked and compressed photos, in the order they were added. The same
     * list backs pictureAdapter and is uploaded in this order.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * URLs returned by uploadPhotos. The handler clears the list before each upload run, and
     * receiveCollections joins it into a comma-separated string.
     */
    private List<String> uploadedPhotos = new ArrayList<>();
    /**
     * Non-null only after openCamera has created the capture file. The action-sheet click resets
     * it to null, so onActivityResult can tell a camera result from an album result.
     */
    private File cameraFile;
    /**
     * URL of the uploaded signature. It is only replaced when the latest upload returned a
     * non-empty result.
     */
    private String signatureUrl = "";
    private String uploadedUrl;
    /**
     * Page of the most recent list request, set by every requestCollectionList call.
     */
    private int lastPageIndex = 1;
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;
    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    @Bind(R.id.smart_car)
    SmartRefreshLayout smartCar;
    @Bind(R.id.scroll_car)
    ScrollView scrollCar;
    float downX = 0, upX = 0, downY = 0, upY = 0;
    private CollectionCarBean carBean;
    private int needVehiclePhoto = 0;//是否需要上传照片，0不需要，1需要
    private PictureAdapter pictureAdapter;
    /**
     * Runs on the main thread and drives the submit chain. Message 0 picks the default vehicle,
     * message 1 follows the signature upload, and message 4 sends the batch receive.
     */
    @SuppressLint("HandlerLeak")
    private Handler h = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Every entry is scanned, so if several are flagged as default, the last one
                    // sets the header text and selectedCarId.
                    for (int i = 0; i < carBean.getData().size(); i++) {
                        if (carBean.getData().get(i).isIsDefault()) {
                            tvHeadMarkCar.setText(carBean.getData().get(i).getOuName());

                            selectedCarId = carBean.getData().get(i).getId();
                        }
                    }
                    break;

                case 1:
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        signatureUrl = uploadedUrl;
                    }

                    // Starting from an empty list means a repeated submit does not carry URLs over
                    // from an earlier attempt.
                    uploadedPhotos.clear();
                    if (photoPaths != null && photoPaths.size() > 0) {
                        // Uploads begin at index 0 and continue one after another; the last upload
                        // posts message 4 itself.
                        uploadPhotos(photoPaths, 0, photoPaths.size());
                    } else {
                        // With no photos, the chain goes straight to the receive request.
                        h.sendEmptyMessage(4);
                    }

                    break;
                case 4:
                    receiveCollections();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wait_collection_fragment, null);
        context = getActivity();

        // Binding must come before initView and setListeners, because both read the bound views.
        ButterKnife.bind(this, view);
        initView();
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mClearEditText.clearFocus();

        Log.i("onResume", ":" + lastPageIndex);
        // The "isrefresh" flag asks for a full reload from page 1. onActivityResult writes false
        // to it, so coming back from the signing screen or the photo picker does not clear the
        // list.
        if (PreferenceUtil.getBoolean2(getActivity(), "isrefresh", false)) {
            collectionList.clear();
            // The reload starts over at page 1, since the list was cleared.
            pageIndex = 1;
            PreferenceUtil.putBoolean(getActivity(), "isrefresh", false);
            requestCollectionList();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // getArguments() returns null when no Bundle was set, so this fragment must be created
        // with "town", "checkOrgID" and "vehicleID" arguments.
        town = getArguments().getString("town");
        checkOrgId = getArguments().getInt("checkOrgID");
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            code = PreferenceUtil.getString2("时间", context);
        }
        vehicleId = getArguments().getInt("vehicleID");
        rl_QM1.setVisibility(View.VISIBLE);//签名初始布局
        String needVehiclePhotoWhiteList = PreferenceUtil.getString2("needVehiclePhotoWhiteList", getActivity());
        String countyID = PreferenceUtil.getString2("CountyID", getActivity());
        // This is a plain substring test on the stored whitelist string. For example, with
        // whitelist "101,205" and county "205" it matches, and no photo is required.
        if (needVehiclePhotoWhiteList.contains(countyID)) {//白名单之中则不传图片
            needVehiclePhoto = 0;
        } else {
            needVehiclePhoto = PreferenceUtil.getBoolean2(getActivity(), "needVehiclePhoto", false) ? 1 : 0;//赋值
        }
        // The record list itself never scrolls vertically; paging is driven by the gestures that
        // scrollCar's touch listener watches.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Kept in a field so it can be removed later when the list turns out empty or the request
        // fails.
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        adapter = new DaiShouJiAdapter(getActivity(), collectionList, vehicleId);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager managerH = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        managerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublish.setLayoutManager(managerH);
        rvPublish.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        rvPublish.setItemAnimator(new DefaultItemAnimator());
        // The application context is used so the location client does not keep a reference to the
        // activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocationOption();

        smartCar.a(true);

        // On ACTION_UP the vertical distance of the swipe is compared with 50 pixels. Example:
        // down at y=600, up at y=500 is an upward swipe of 100. With a view height of 800, scrollY
        // of 1200 and a child height of 2000, 800+1200 equals 2000, so the bottom is reached and
        // smartCar.j() is called.
        scrollCar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();//触屏的时候x轴的坐标，单位像素
                        downY = event.getY();//触屏的时候y轴的坐标，单位像素
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        int scrollY = v.getScrollY();  //当前scrollView中的滚动条的位置
                        //当前Scrollview的height+滚动条的位置就相当于滚动条滚动到底部的位置
                        int height2 = v.getHeight() + scrollY;
                        // The child's measured height is the full content height, so the equality
                        // on the line below holds only when the content is scrolled fully to the
                        // end.
                        int scrollViewHeight = scrollCar.getChildAt(0).getMeasuredHeight();  //当前scrollView的总长度（这里是当前LinearLayout的getMeasuredHeight（））
                        if (downY - upY > 50) {
                            if (height2 == scrollViewHeight) {
                                Log.i("qwe", "---------滑动到底部了------");
                                smartCar.j();
                                return true;
                            }
                        } else if (upY - downY > 50) {
                            // A downward swipe of more than 50 pixels acts only when the content
                            // is already at the top (scrollY is 0).
                            if (scrollY == 0) {
                                Log.i("qwe", "---------滑动到顶部了------");
                                smartCar.i();
                                return true;
                            }
                        }
                        break;
                }
                // Returning false for every other case leaves normal scrolling to the ScrollView;
                // only the two edge gestures consume the event.
                return false;
            }
        });

        // The visible "load more" text makes the same call as the swipe at the bottom edge.
        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartCar.j();
            }
        });
        smartCar.a(new c() {
            @Override
            public void onRefresh(j refreshLayout) {
                // A refresh resets to page 1 and clears the list before requesting, so the new
                // results replace the old ones instead of being appended.
                pageIndex = 1;
                lastPageIndex = pageIndex;
                collectionList.clear();
                requestCollectionList();
            }
        });

        smartCar.a(new com.scwang.smartrefresh.layout.c.a_2() {
            @Override
            public void onLoadMore(j refreshLayout) {
                // The page is advanced before the request. If the request fails, onFailure steps
                // it back.
                pageIndex++;
                lastPageIndex = pageIndex;
                requestCollectionList();
            }
        });
    }

    /**
     * Minimum gap in milliseconds between two accepted taps on the submit button; see
     * isFastDoubleClick.
     */
    private final int clickIntervalMs = 2000;//时间间隔
    private long lastClickTime;
    private DividerItemDecoration divider;

    /**
     * Sends the search text, town, org, vehicle, status and page to GetDSJjl with a page size of
     * 10. On success it appends the returned records to collectionList and decides whether the
     * load-more text and the empty hint are shown.
     */
    private void requestCollectionList() {
        Log.i("qwe", "townsBuilder.toString(): " + town);
        String quertword = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            quertword = "";
        }

        // The 10 here is the page size; the full-page check in onResponse compares against the
        // same number.
        Call<NewCollectionBean> dsjjl = CallManager.getAPI().GetDSJjl(code, PreferenceUtil.getString2("ID", getActivity()), vehicleId, pageIndex, 10,
                quertword, town, checkOrgId, statusFilter);
        lastPageIndex = pageIndex;
        Log.i("qwe", "code:" + code
                + "vehicleID:" + PreferenceUtil.getString2("ID", getActivity()) + vehicleId
                + "--pageIndex:" + pageIndex
                + "--" + quertword
                + "--" + town
                + "--" + 10
                + "--结束");
        DialogUtil.showLoading(getActivity());
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // updated in them directly.
        dsjjl.enqueue(new Callback<NewCollectionBean>() {
            @Override
            public void onResponse(Call<NewCollectionBean> call, Response<NewCollectionBean> response) {
                DialogUtil.dismissProgress();
                smartCar.h();
                smartCar.g();
                NewCollectionBean body = response.body();
                // Retrofit leaves the body null for a non-success HTTP response, which is reported
                // with the same network tip as a failure.
                if (body == null) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    return;
                }
                Log.i("qwe", new Gson().toJson(body));
                if (!body.isIsError()) {
                    List<NewCollectionBean.DataBean> data = body.getData();
                    collectionList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Only a full page of 10 suggests that more records may follow. Example: 7
                    // records hide "load more", while exactly 10 show it even if the next page
                    // turns out to be empty.
                    if (data.size() > 0 && data.size() == 10) {
                        tvLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        tvLoadMore.setVisibility(View.GONE);
                    }
                    if (collectionList.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        // With no rows, the divider is removed and the empty hint is shown
                        // instead.
                        mRecyclerView.removeItemDecoration(divider);
                        mNothing.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + body.getMessage());
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<NewCollectionBean> call, Throwable t) {
                // Undoes the increment made by the load-more listener. Example: loading page 3
                // fails, pageIndex returns to 2, and the next load-more requests page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    lastPageIndex = pageIndex;
                }
                // The views are only touched while the hosting activity is still running.
                if (!getActivity().isFinishing()) {
                    smartCar.h();
                    smartCar.g();
                    mRecyclerView.removeItemDecoration(divider);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }
            }
        });
    }


    /**
     * 确认接收
     */
    private void receiveCollections() {

        // Builds a comma-separated id list from the checked rows. Example: ids 12 and 15 give
        // "12,15,", and the trailing comma is cut below to give "12,15".
        String oids = "";
        for (int i = 0; i < adapter.getCheckedItems().size(); i++) {
            NewCollectionBean.DataBean item = adapter.getCheckedItems().get(i);
            oids = oids + item.getID() + ",";
        }
        // List.toString gives "[a, b]"; removing spaces and brackets turns it into "a,b".
        String photo = uploadedPhotos.toString().replace(" ", "")
                .replace("[", "").replace("]", "");

        ReceiveRequest request = null;
        // With no checked records nothing is sent; bt_foot checks this before the chain starts.
        if (oids.length() > 0) {

            if (oids.length() > 0) {
                oids = oids.substring(0, oids.length() - 1);
            }
            // The location goes in as "latitude,longitude". Before the first successful fix both
            // values are 0.0 and address is still null.
            request = new ReceiveRequest(PreferenceUtil.getString2("ID", getActivity()), oids, latitude + "," + longitude,
                    vehicleId + "", signatureUrl, photo.length() > 0 ? photo : "",
                    address);


            Log.i("asd----" + "receiveMark() ", request.toString());
            DialogUtil.showLoading(context);
            CallManager.getAPI().VBatchReceive(request).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    if (response.body() == null) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(getActivity(), "请检查网络");
                        return;
                    }
                    Log.i("qwe", response.body().toString());
                    DialogUtil.dismissProgress();
                    if (response.body().isIsError()) {
                        DialogUtil.showBottomTip(getActivity(), response.body().getMessage());
                    } else {
                        // After a successful receive the operation is logged and the host activity
                        // is notified with message 5.
                        new OperationLogger(getActivity()).record("病死畜收集");
                        //成功
                        activityHandler.sendEmptyMessage(5);
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    DialogUtil.dismissProgress();
                }

            });
        }
    }


    private void setListeners() {
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screening button forwards message 4 to the host activity's handler rather
                // than handling it in this fragment.
                activityHandler.sendEmptyMessage(4);
            }
        });
        mQuery.setOnClickListener(this);
        tvNewCollection.setOnClickListener(this);
        btFoot.setOnClickListener(this);
        llHeadReceive.setOnClickListener(this);
        mClear1.setOnClickListener(this);
        mInfo1.setOnClickListener(this);
        mToEdit1.setOnClickListener(this);
        rl_QM1.setOnClickListener(this);

        imgAddPhotoWu.setOnClickListener(this);
        imgPhotoWu.setOnClickListener(this);
    }


    /**
     * Requests high-accuracy positions with an address, every 3000 ms, without cache or mock
     * locations. The listener stops the client after the first successful fix.
     */
    private void initLocationOption() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private double latitude;
    private double longitude;
    private String address;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                //可在其中解析amapLocation获取相应内容。
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                    // Both coordinates pass through CoordinateUtils.convertCoordinate before they
                    // are stored for watermarks and requests.
                    latitude = CoordinateUtils.convertCoordinate(location.getLatitude());
                    longitude = CoordinateUtils.convertCoordinate(location.getLongitude());
                    // The address parts are joined with no separator between them.
                    address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
                    // Because startLocation is only called in initLocationOption, the stored
                    // position is the first successful fix for the life of this client.
                    locationClient.stopLocation();


                } else {
                    // On an error the client is left running, so another attempt follows after the
                    // 3000 ms interval.
                    Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 是否快速点击
     *
     * @return true，禁止；false，允许
     */
    public boolean isFastDoubleClick() {
        // Returns true when this tap comes within clickIntervalMs of the previous one.
        // lastClickTime is updated even for a blocked tap. Example: taps at 0, 1500 and 3000 ms
        // give false, true, true, because each gap is 1500 ms.
        long currentTime = System.currentTimeMillis();
        boolean isAllowFastClick;
        if (currentTime - lastClickTime <= clickIntervalMs) {
            isAllowFastClick = true;
        } else {
            isAllowFastClick = false;
        }
        lastClickTime = currentTime;
        return isAllowFastClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_receive://接收

                showHeadReceivePopup();

                break;
            case R.id.img_add_photo_wu:
            case R.id.img_photo_wu:
                // Cleared so a later album result is not mistaken for a camera result.
                cameraFile = null;
                ActionSheet.create(getActivity(), getChildFragmentManager())
                        .setCancelText("取消").addButtons("相机", "相册").setCancelable(true).setListener(this).show();
                break;
            case R.id.bt_foot:
                if (!isFastDoubleClick()) {
                    // The signature file has to exist on disk; the signature flow in
                    // onActivityResult writes it.
                    File file = new File(signaturePath);
                    if (!file.exists()) {
                        DialogUtil.showBottomTip(getActivity(), "请签名");
                        return;
                    }
                    //需要传图片
                    if (needVehiclePhoto == 1) {
                        if (photoPaths == null || photoPaths.size() == 0) {
                            DialogUtil.showBottomTip(getActivity(), "请添加图片");
                            return;
                        }
                    }
                    // At least one record must be ticked in the adapter before any upload starts.
                    if (!(adapter == null || adapter.getCheckedItems() == null || adapter.getCheckedItems().size() <= 0)) {
                        DialogUtil.showProgress(getActivity(), "数据上传中...");
                        if (file.exists()) {
                            // what=1 makes uploadFile post message 1 to h after the signature
                            // upload, which continues with the photos.
                            uploadFile(file.getAbsolutePath(), 1);
                        } else {
                            h.sendEmptyMessage(1);
                        }
                    } else {
                        DialogUtil.showWarningDialog(getActivity(), "请选择要接收的单据！");
                    }
                } else {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl1_bbbb://签名
                Intent it = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(it, 1);
                break;
            case R.id.tv_info1_base_info://签名
                Intent it1 = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(it1, 1);
                break;
            case R.id.tv_clear1_base_info://清除
                clearSignature();
                break;
            case R.id.tv_chongxinbianji1_base_info://重新编辑
                resignSignature();
                break;

            // A new search starts from page 1 with an empty list.
            case R.id.tv_search_survey_list:
                collectionList.clear();
                pageIndex = 1;
                requestCollectionList();
                break;


        }
    }

    /**
     * Restores full window opacity whenever the vehicle popup closes, undoing the dimming set when
     * it opened.
     */
    class ResetAlphaOnDismiss implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Opens a dropdown as wide as llHeadReceive. Entry 0 is "全部", followed by one entry per
     * vehicle in carBean. Choosing entry n>0 takes vehicle n-1; for example, position 2 selects
     * carBean.getData().get(1).
     */
    private void showHeadReceivePopup() {
        ListView listView = new ListView(getActivity());
        final PopupWindow popupWindow = new PopupWindow(listView, llHeadReceive.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(0.5f);//设置背景变暗

        popupWindow.setOnDismissListener(new ResetAlphaOnDismiss());//设置恢复透明度
        // A focusable popup with a background drawable closes when the user touches outside it,
        // which also triggers the alpha reset.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(llHeadReceive, 0, 5);


        final List<String> items = new ArrayList<>();
        items.add("全部");
        if (carBean != null && carBean.getData() != null && carBean.getData().size() > 0) {
            for (int i = 0; i < carBean.getData().size(); i++) {
                items.add(carBean.getData().get(i).getOuName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                tvHeadMarkCar.setText(items.get(pos));
                if (pos == 0) {
                    selectedCarId = 0;
                } else {
                    selectedCarId = carBean.getData().get(pos - 1).getId();
                }
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Uploads the file at signaturePath with QiniuUploader under the key
     * "register/<folder>/12/<user ID>/<prefix><suffix>.jpg". On success it stores the returned URL
     * and posts message i to h. On failure it hides the progress dialog, and the chain stops.
     */
    private void uploadFile(String path, final int i) {
        String MINGGUI = "12";

        String uploadPath = "register/" + RandomNumberActivity.getFolderName()
                + "/" + MINGGUI
                + "/" + PreferenceUtil.getString2("ID", getActivity())
                + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(signaturePath, uploadPath, new StatusCallback() {
            @Override
            public void onResult(String result) {
                uploadedUrl = result;
                h.sendEmptyMessage(i);
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败,请检查网络" + error);
            }
        });
    }


    /**
     * Uploads photoPaths1[i], then calls itself with i+1 from the success callback, so the uploads
     * run strictly one after another. Example: with 3 photos it runs i=0,1,2, and at i=2 (size-1)
     * it posts message 4. A failure ends the chain without a receive request.
     */
    private void uploadPhotos(final List<String> photoPaths1, final int i, final int size) {
        String MINGGUI = "10";

        String uploadPath = "register/" + RandomNumberActivity.getFolderName()
                + "/" + MINGGUI
                + "/" + PreferenceUtil.getString2("ID", getActivity())
                + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(photoPaths1.get(i), uploadPath, new StatusCallback() {
            @Override
            public void onResult(String result) {
                //单张图片上传完成返回的将是七牛返回的图片地址
                if (result.contains("http")) {
                    // Only results containing "http" are kept, and a URL already in the list is
                    // not added twice.
                    if (!uploadedPhotos.contains(result)) {
                        uploadedPhotos.add(result);
                    }
                }

                if (i == size - 1) {
                    h.sendEmptyMessage(4);
                } else {
                    uploadPhotos(photoPaths1, i + 1, size);
                }
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败,请检查网络" + error);
            }
        });
    }


    /**
     * After confirmation it resets the signature area and opens SignaActivity with request code 1.
     * Unlike clearSignature, signaturePath is kept, so the old file still satisfies bt_foot until
     * a new signature is saved.
     */
    private void resignSignature() {
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mClear1.setVisibility(View.INVISIBLE);
                mToEdit1.setVisibility(View.INVISIBLE);
                mInfo1.setVisibility(View.VISIBLE);
                rl_QM1.setClickable(true);
                img_QM1.setVisibility(View.GONE);
                //清除位图中的缓存
                ImageUtils.recycleImageView(img_QM1);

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


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A signature result: the raw image path arrives in the "bitmap" extra. The server time is
        // fetched first, so the watermark carries that time and the current coordinates.
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            PreferenceUtil.putBoolean(getActivity(), "isrefresh", false);
            mInfo1.setVisibility(View.GONE);
            rl_QM1.setClickable(false);
            img_QM1.setVisibility(View.VISIBLE);
            mClear1.setVisibility(View.VISIBLE);
            mToEdit1.setVisibility(View.VISIBLE);
            //在这里获取到Signature并将签名转成Bitmap
            final String path = data.getStringExtra("bitmap");
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTimeReceived(String time) {
                    Log.i("经度", longitude + "");
                    //水印
                    Bitmap watermarkedBitmap = WatermarkUtils.addWatermark(bitmap, time, longitude + "," + latitude, "", "签名时间", "");
                    watermarkedBitmap = WatermarkUtils.fixOrientation(watermarkedBitmap);
                    img_QM1.setImageBitmap(watermarkedBitmap);
                    // The raw file is deleted once its watermarked copy is on screen. The copy is
                    // saved under a fresh timestamped signaturePath with i=1.
                    new File(path).delete();

                    signaturePath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                            + File.separator + System.currentTimeMillis() + "whh.jpg";
                    saveBitmap(watermarkedBitmap, signaturePath, 1);
                }
            });

        } else if (requestCode == 4) {
            PreferenceUtil.putBoolean(getActivity(), "isrefresh", false);

            if (cameraFile != null && resultCode == Activity.RESULT_OK) {

                // The media scanner broadcast makes the new camera file visible to gallery apps.
                getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.parse("file://" + cameraFile.getAbsolutePath())));

                ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                    @Override
                    public void onTimeReceived(String time) {
                        File file = WatermarkUtils.addWatermarkToFile(cameraFile.getAbsolutePath(), time, longitude + "," + latitude,
                                "", "");
                        compressPhoto(file.getAbsolutePath());

                    }
                });

            } else if (data != null) {
                final ArrayList<String> selected = data.getStringArrayListExtra("select_result");
                if (selected != null) {
                    for (int i = 0; i < selected.size(); i++) {
                        final int finalI = i;
                        // Each selected image gets its own server-time request, watermark and
                        // compression, and each ends by appending to photoPaths.
                        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                            @Override
                            public void onTimeReceived(String time) {
                                File file = WatermarkUtils.addWatermarkToFile(selected.get(finalI),
                                        time, longitude + "," + latitude,
                                        "", "");
                                compressPhoto(file.getAbsolutePath());
                            }
                        });
                    }
                }
            } else {
                DialogUtil.dismissProgress();
            }
        }
    }

    /**
     * Compresses one image into the yz365 directory, skipping empty paths and GIFs through the
     * filter. On success the compressed file replaces the input, which is deleted when the paths
     * differ. On error the uncompressed path is kept, so the photo is still added.
     */
    private void compressPhoto(final String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        ImageCompressor.with(getActivity()).load(paths).setMaxSize(50).setTargetDir(FileUtils.getYz365Dir()).filter(new CompressFilter() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new CompressListener() {
            //开始压缩
            @Override
            public void onCompressStart() {
            }

            //压缩成功
            @Override
            public void onCompressSuccess(File file) {
                if (!file.getAbsolutePath().equals(path)) {
                    File file1 = new File(path);
                    file1.delete();
                }
                photoPaths.add(file.getAbsolutePath());
                refreshPhotoList(photoPaths);

            }

            //压缩失败
            @Override
            public void onCompressError(Throwable e) {
                photoPaths.add(path);
                refreshPhotoList(photoPaths);
            }
        }).launch();
    }

    /**
     * Writes the bitmap as JPEG at quality 90, replacing any existing file at path. i==1 marks the
     * signature as saved. IO errors are only logged.
     */
    public void saveBitmap(Bitmap bitmap, String path, int i) {

        File file = new File(path);
        //在本地创建文件
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (i == 1) {
                signatureSaved = true;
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
     * After confirmation it hides the signature and empties signaturePath, so the previous file no
     * longer counts for bt_foot until a new signature is saved.
     */
    private void clearSignature() {
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mClear1.setVisibility(View.INVISIBLE);
                mToEdit1.setVisibility(View.INVISIBLE);
                mInfo1.setVisibility(View.VISIBLE);
                rl_QM1.setClickable(true);
                img_QM1.setVisibility(View.GONE);
                signaturePath = "";
                //清除位图中的缓存
                ImageUtils.recycleImageView(img_QM1);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {
        // Index 0 is "相机" (camera) and index 1 is "相册" (album). Both results come back to
        // onActivityResult with request code 4.
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;

            case 1:
                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                // Up to 20 images, with multi-select turned on by "is_single" set to false.
                intent.putExtra("max_select_count", 20);
                // 最大图片选择数量
                intent.putExtra("is_single", false);
                // 多选
                startActivityForResult(intent, 4);
                actionSheet.dismiss();
                break;
        }
    }


    private void openCamera() {
        // Without the storage permission this call only requests it with code 103 and does not
        // open the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

                cameraFile =
                        PhotoFileHelper.createPhotoFile(getActivity().getApplicationContext());

                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(captureIntent, 4);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(captureIntent, 4);
                }

            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates pictureAdapter on the first photo and otherwise just refreshes it. relDj is shown
     * while the list has photos. The delete and click listeners are attached again on every call.
     */
    private void refreshPhotoList(final List<String> photoPaths) {
        if (pictureAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            pictureAdapter = new PictureAdapter(photoPaths, getContext());
            //保存相机拍的照片
            rvPublish.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();
        } else {
            if (photoPaths.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            pictureAdapter.notifyDataSetChanged();
        }

        pictureAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int pos) {
                deletePhoto(photoPaths, pos);
                if (photoPaths.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }
                pictureAdapter.notifyDataSetChanged();
            }
        });
        pictureAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // PhotosViewActivity receives all paths as one string. Example: "[a, b]" becomes
                // "a, b", with position marking the tapped photo.
                intent.putExtra("pic", photoPaths.toString().substring(1, photoPaths
                        .toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 删除选中图片
     *
     * @param photoPaths
     * @param position
     */
    private void deletePhoto(final List<String> photoPaths, final int position) {
        // The photo is removed only when the user confirms, and the adapter is refreshed right
        // after the removal.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                photoPaths.remove(position);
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
        builder.create().show();
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // 0.5 dims the activity window behind the popup, and 1.0 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // activityHandler stays null unless the host is a ShouJiCarActivity.
        if (activity instanceof ShouJiCarActivity) {
            activityHandler = ((ShouJiCarActivity) activity).messageHandler;
        }
    }

    /**
     * Stops and destroys both this fragment's location client and the adapter's own client when
     * the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getActivity());
        locationClient.stopLocation();
        locationClient.onDestroy();
        adapter.locationClient.stopLocation();
        adapter.locationClient.onDestroy();
    }


}
