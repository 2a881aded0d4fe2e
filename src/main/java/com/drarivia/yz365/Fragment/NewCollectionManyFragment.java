/*
 * Shows a list of pending collection documents that the user can select and receive in one batch,
 * together with a handover signature, site photos, the current location and a chosen vehicle.
 * onResume reloads both the document list and the vehicle list. The footer button starts a chain
 * driven by messageHandler: the signature upload leads to message 1, photos then upload one at a
 * time, message 4 follows, and finally submitReceive sends the IDs and URLs. The signature and the
 * photos come back through onActivityResult under request codes 1 and 4, are watermarked with
 * location text, and are kept in photoPath and photoPaths. Latitude, longitude and address are
 * filled asynchronously by the AMap client that initViews starts.
 */
package com.drarivia.yz365.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileCreator;
import com.drarivia.yz365.activity.CollectionCarActivity;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.adapter.NewCollectionListManyAdapter;
import com.drarivia.yz365.base.ApiConfig;
import com.drarivia.yz365.bean.CollectionCarBean;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.bean.ReceiveRequest;
import com.drarivia.yz365.common.ToastHelper;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.function.YuBaoDan.fragment.BaseInfoFragment;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.LocationHelper;
import com.drarivia.yz365.utils.PathCallback;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.CoordUtils;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.HttpUtil;
import com.drarivia.yz365.utils.PrefsUtils;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.ClearEditText;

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
import retrofit2.Response;

@SuppressLint("HandlerLeak")
public class NewCollectionManyFragment extends Fragment implements View.OnClickListener, ActionSheet.ActionSheetListener {


    @Bind(R.id.tv_new_collection)
    TextView tvNewCollection;
    @Bind(R.id.et_search_survey_list)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_survey_list)
    TextView mQuery;
    @Bind(R.id.tv_screening_survey_list)
    TextView mScreening;
    @Bind(R.id.tv_hint_survey_list)
    TextView mNothing;
    @Bind(R.id.lv_search_survey_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_head_mark_car)
    TextView tvHeadMarkCar;
    @Bind(R.id.ll_head_receive)
    LinearLayout llHeadReceive;
    @Bind(R.id.tv_chongxinbianji1_base_info)
    TextView mToEdit1;
    @Bind(R.id.tv_clear1_base_info)
    TextView mClear1;
    @Bind(R.id.img_qianming1_base_info)
    ImageView img_QM1;
    @Bind(R.id.tv_info1_base_info)
    TextView mInfo1;
    @Bind(R.id.rl1_bbbb)
    RelativeLayout rl_QM1;
    @Bind(R.id.bt_foot)
    Button btFoot;
    @Bind(R.id.gridview_wu)
    GridView gridviewWu;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;

    /**
     * Handler of the hosting CollectionCarActivity, set in onAttach; it stays null under any other
     * host. The screening click sends message 4 to it, and a successful receive sends message 5.
     */
    private Handler activityHandler;
    private NewCollectionListManyAdapter collectionAdapter;
    /**
     * Backing list shared with collectionAdapter. loadCollectionList appends each page to it, and
     * it is cleared, with pageIndex reset to 1, before each search and each resume.
     */
    private List<NewCollectionBean.DataBean> collectionList = new ArrayList<>();
    /**
     * Page number sent with a page size of 10; every assignment in this class sets it to 1.
     */
    private int pageIndex = 1;

    private String townName = "";//乡镇筛选条件
    public boolean signatureSaved = false;//签名是否已经保存为图片了
    /**
     * Starts as a timestamped path with no file yet. The submit click uploads a signature only if
     * a file exists here. Each new signature replaces the path with a fresh timestamp, and
     * clearing the signature sets it to an empty string, which fails that exists check.
     */
    private String photoPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";//签名图片保存路径
    private MyGridAdapter photoGridAdapter;

    //高德定位
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private double latitude;//纬度
    private double longitude;//经度
    private String address;//实际地址
    /**
     * Milliseconds allowed between two submit clicks before the second one counts as a repeat.
     */
    private final int doubleClickInterval = 2000;//双击间隔

    /**
     * Collection point filter read from the fragment arguments in initViews and sent with every
     * list request.
     */
    private String collectionPointId = "";
    private CollectionCarBean carData;//车辆列表
    /**
     * A value of 0 stands for the popup's first entry. Otherwise it holds the id of the default or
     * the picked vehicle, sent as text in the receive request.
     */
    private int carId = 0;

    private DividerItemDecoration itemDivider;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPoints = new ArrayList<>();//采集点列表
    /**
     * Paths of the watermarked photo files. The same list object is handed to MyGridAdapter and to
     * confirmDeletePhoto, so a deletion edits this field directly.
     */
    private List<String> photoPaths = new ArrayList<>();//照片列表
    /**
     * Set only by takePhoto and reset to null whenever the add-photo sheet opens. onActivityResult
     * uses it to tell a camera result from a picker result, since both use request code 4.
     */
    private File cameraPhotoFile;//相机拍摄照片文件
    /**
     * Starts at 0, so the first isDoubleClick call measures against time 0 and returns false.
     */
    private long lastClickTime;//上一次点击时间


    /**
     * Handler处理事件
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://车辆列表加载完成
                    // Scans every vehicle. If several are flagged as default the last one wins; if
                    // none is, the header text and carId stay as they were.
                    for (int i = 0; carData.getData() != null && i < carData.getData().size(); i++) {
                        if (carData.getData().get(i).isIsDefault()) {
                            tvHeadMarkCar.setText(carData.getData().get(i).getOuName());
                            carId = Integer.valueOf(carData.getData().get(i).getId());
                        }
                    }
                    break;
                case 1://签名处理结束
                    // If no upload happened this time, signUrl keeps its earlier value, and
                    // uploadedSignatureUrl also keeps the URL from any earlier upload.
                    if (!TextUtils.isEmpty(uploadedSignatureUrl)) {
                        signUrl = uploadedSignatureUrl;
                    }
                    // Emptied before the photo uploads because uploadPhotoList appends to it.
                    photoUrls = "";
                    if (photoPaths != null && photoPaths.size() > 0) {
                        // The list must be non-empty here because uploadPhotoList reads index 0
                        // first.
                        uploadPhotoList(photoPaths, 0, photoPaths.size());
                    } else {
                        messageHandler.sendEmptyMessage(4);
                    }

                    break;
                case 4://批量图片上传结束
                    // Drops the trailing comma, so three uploads giving "a,b,c," become "a,b,c";
                    // an empty string stays empty.
                    photoUrls = photoUrls.length() > 0 ? photoUrls.substring(0, photoUrls.length() - 1) : "";
                    submitReceive();
                    break;
            }

        }
    };

    private String photoUrls = "";//多图上传之后得到的网址，以字符,分割

    private String uploadedSignatureUrl;//签名上传之后的地址

    private String signUrl = "";//签名网址


    /**
     * 单张图片上传
     *
     * @param PathString 文件路径
     */
    private void uploadPhoto(String PathString, final int handleMes) {
        String key1 = "register/" + RandomNumberActivity.getDirectoryName() + "/12/" + PrefsUtils.getString("ID", getActivity()) + "/" + RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.upload(photoPath, key1, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String downloadUrl) {
                uploadedSignatureUrl = downloadUrl;
                messageHandler.sendEmptyMessage(handleMes);
            }

            @Override
            public void onFailure(String errorInfo) {
                DialogUtils.dismissLoading();
                DialogUtils.showToast(getActivity(), "上传失败,请检查网络");
            }
        });
    }

    /**
     * 批量图片上传
     *
     * @param PathString 文件路径集合
     */
    private void uploadPhotoList(final List<String> PathString, final int index, final int allSize) {
        String key2 = "register/" + RandomNumberActivity.getDirectoryName() + "/11/" + PrefsUtils.getString("ID", getActivity()) + "/" + RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.upload(PathString.get(index), key2, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(String downloadUrl) {
                photoUrls = photoUrls + downloadUrl + ",";
                if (index == allSize - 1) {
                    messageHandler.sendEmptyMessage(4);
                } else {
                    uploadPhotoList(PathString, index + 1, allSize);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                DialogUtils.dismissLoading();
                DialogUtils.showToast(getActivity(), "上传失败,请检查网络");
            }
        });
    }


    /**
     * 弹出删除图片框
     */
    private void confirmDeletePhoto(final List<String> photos, final GridView gv_gallery, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"确定"按钮
            public void onClick(DialogInterface dialog, int which) {
                // The photo is removed before resizing because the width and the column count
                // below are read from the list's new size.
                photos.remove(position);
                dialog.dismiss();

                //处理完成对控件重绘
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                int allWidth = (int) (70 * photos.size() * density) + 50;
                int itemWidth = (int) (70 * density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(allWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 30);

                gv_gallery.setLayoutParams(params);
                gv_gallery.setColumnWidth(itemWidth); // 设置列表项宽
                gv_gallery.setHorizontalSpacing(10); // 设置列表项水平间距
                gv_gallery.setStretchMode(GridView.NO_STRETCH);
                gv_gallery.setNumColumns(photos.size()); // 设置列数量=列表集合数
                // photoGridAdapter was built by showPhotoGrid over this same list, so notifying it
                // redraws the shortened list.
                photoGridAdapter.notifyDataSetChanged();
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


    /***
     * 批量接收选中的单据
     */
    private void submitReceive() {
        String dataIDs = "";
        for (int i = 0; i < collectionAdapter.getSelectedList().size(); i++) {
            dataIDs += collectionAdapter.getSelectedList().get(i).getID() + ",";
        }

        // Turns any "|" in the joined photo URLs into a comma.
        String photosUrl = photoUrls.replace("|", ",");

        if (dataIDs.length() > 0) {
            ReceiveRequest receiveRequest;

            // Example: selected IDs 7 and 9 build "7,9,", which is trimmed to "7,9"; a latitude of
            // 30.5 and a longitude of 114.3 give "30.5,114.3". Before the first location fix the
            // coordinates are 0.0 and the address is null.
            receiveRequest = new ReceiveRequest(
                    PrefsUtils.getString("ID", getActivity()),
                    dataIDs.substring(0, dataIDs.length() - 1),
                    latitude + "," + longitude,
                    carId + "",
                    signUrl,
                    photosUrl,
                    address
            );
            Log.i("qwe", receiveRequest.toString());

            CallManager.getAPI().BatchReceive(receiveRequest)
                    .enqueue(new retrofit2.Callback<ResultPublic>() {
                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtils.showToast(getActivity(), "请检查网络");
                            DialogUtils.dismissLoading();
                        }

                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtils.dismissLoading();
                            // Retrofit gives no parsed body for non-success HTTP codes, so those
                            // cases are also reported as a network problem.
                            if (response.body() == null) {
                                DialogUtils.showToast(getActivity(), "请检查网络");
                                return;
                            }
                            Log.i("qwe", response.body().toString());
                            if (response.body().isIsError()) {
                                DialogUtils.showToast(getActivity(), response.body().getMessage());
                            } else {
                                new ToastHelper(getActivity()).show("病死畜收集");
                                // Message 5 tells the host activity that the receive succeeded.
                                // This relies on activityHandler having been set in onAttach.
                                activityHandler.sendEmptyMessage(5);
                            }

                        }
                    });
        }
    }

    /**
     * Sends the screening click straight to the host's handler as message 4, and every other
     * clickable view to onClick. It must run after ButterKnife.bind, because the fields are null
     * before that.
     */
    private void initListeners() {
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    /**
     * 加载车辆列表
     */
    private void loadCarList() {
        Map<String, String> params = new HashMap<>();

        params.put("code", PrefsUtils.getString("时间", getActivity()));
        params.put("loginID", PrefsUtils.getString("ID", getActivity()));

        Log.i("qwe", params.toString());

        HttpUtil.request(ApiConfig.getBaseUrl() + "api/Vehicle/GetVehicleListBycountyID", params, new HttpUtil.HttpCallback() {


            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();

                carData = gson.fromJson(response, CollectionCarBean.class);

                messageHandler.sendEmptyMessage(0);

            }
        });
    }


    /**
     * Reads the town and collection point filters from the fragment arguments, so the fragment
     * needs arguments. It then sets up a vertical list over collectionList with a custom divider,
     * and starts location updates.
     */
    private void initViews() {
        townName = getArguments().getString("town");
        collectionPointId = getArguments().getString("collectionPoint");
        rl_QM1.setVisibility(View.VISIBLE);

        //recycleview设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            // Returning false stops the RecyclerView from scrolling vertically by itself.
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滑动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //添加item分割线
        itemDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));

        collectionAdapter = new NewCollectionListManyAdapter(getActivity(), collectionList);

        mRecyclerView.addItemDecoration(itemDivider);
        mRecyclerView.setAdapter(collectionAdapter);

        //定位
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
    }

    /**
     * Asks for high-accuracy, repeated fixes with address lookup every 2000 ms and refuses mock
     * locations. The listener stops the client after its first successful fix, so only one good
     * position is kept.
     */
    private void initLocation() {
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Stores the coordinates as returned by CoordUtils.format, and an address made by joining
     * province, city, district, street and number with no separators. Failed fixes are only
     * logged, and updates continue until one succeeds.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = CoordUtils.format(location.getLatitude());
                    longitude = CoordUtils.format(location.getLongitude());
                    address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
                    // Stopping here keeps later fixes from overwriting the stored position.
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


    /**
     * Drops a list below the vehicle header with a fixed first entry followed by every vehicle
     * name in carData order. It dims the window until the popup closes, and a pick sets the header
     * text and carId. Row 0 gives carId 0, and row n maps to vehicle n - 1; for example, the third
     * row picks vehicle index 1.
     */
    private void showCarPopup() {
        ListView popupList = new ListView(getActivity());
        final PopupWindow popup = new PopupWindow(popupList, llHeadReceive.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);//保存为自己的对象,可以处理点击后的隐藏.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置背景
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置输入法可用
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//输入法弹出时调整大小
        setWindowAlpha(0.5f);  //设置全屏的透明度
        // Restores full opacity on any dismissal, including a touch outside the popup, since the
        // popup is focusable.
        popup.setOnDismissListener(new WindowAlphaResetListener());   //监听popupWindow的关闭
        popup.setFocusable(true);
        popup.showAsDropDown(llHeadReceive, 0, 5);
        final List<String> carNames = new ArrayList<>();
        carNames.add("全部");
        if (carData != null && carData.getData() != null && carData.getData().size() > 0) {
            for (int i = 0; i < carData.getData().size(); i++) {
                carNames.add(carData.getData().get(i).getOuName());
            }
        }
        popupList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, carNames));
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvHeadMarkCar.setText(carNames.get(position));
                carId = position == 0 ? 0 : carData.getData().get(position - 1).getId();
                popup.dismiss();
            }
        });

    }

    /**
     * Undoes the dimming from showCarPopup when the popup closes.
     */
    class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }

    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = f;
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * After confirmation, returns the signature area to its empty state: the hint shows, the image
     * is hidden and cleared, and the area is clickable again. It then opens SignaActivity with
     * request code 1. Unlike confirmClearSignature, it leaves photoPath unchanged.
     */
    private void confirmRewriteSignature() {
        DialogUtils.showConfirmDialog(getActivity(), "此操作会清除交送人员签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mClear1.setVisibility(View.INVISIBLE);
                        mToEdit1.setVisibility(View.INVISIBLE);
                        mInfo1.setVisibility(View.VISIBLE);
                        rl_QM1.setClickable(true);
                        img_QM1.setVisibility(View.GONE);
                        BaseInfoFragment.clearImage(img_QM1);//清除之前的签名图片

                        Intent intent = new Intent(getActivity(), SignaActivity.class);
                        startActivityForResult(intent, 1);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Applies the same reset without opening the signer. Emptying photoPath makes the next submit
     * skip the signature upload and go straight to message 1.
     */
    private void confirmClearSignature() {
        DialogUtils.showConfirmDialog(getActivity(), "此操作会清除签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mClear1.setVisibility(View.INVISIBLE);
                        mToEdit1.setVisibility(View.INVISIBLE);
                        mInfo1.setVisibility(View.VISIBLE);
                        rl_QM1.setClickable(true);
                        img_QM1.setVisibility(View.GONE);
                        BaseInfoFragment.clearImage(img_QM1);
                        photoPath = "";
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /***
     * 获取待收集单据列表
     */
    private void loadCollectionList() {

        Log.i("qwe", "townsBuilder.toString(): " + townName);

        PrefsUtils.getString("OuType", getActivity());

        String selectCondition;
        // TextUtils.isEmpty also covers a null Editable, so an empty box sends an empty condition.
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            selectCondition = "";
        } else {
            selectCondition = mClearEditText.getText().toString();
        }
        Call<NewCollectionBean> call = CallManager.getAPI().GetWaitCollection(
                PrefsUtils.getString("ID", getActivity()),
                collectionPointId,
                selectCondition,
                townName,
                "10",
                String.valueOf(pageIndex));
        Log.i("qwe", PrefsUtils.getString("ID", getActivity()) + "--" + collectionPointId + "--" + selectCondition + "--" + townName + "--10--"
                + String.valueOf(pageIndex));
        DialogUtils.showLoading(getActivity());
        call.enqueue(new retrofit2.Callback<NewCollectionBean>() {
            @Override
            public void onFailure(Call<NewCollectionBean> call, Throwable t) {
                // Skips the UI updates once the host activity is finishing.
                if (!getActivity().isFinishing()) {
                    mRecyclerView.removeItemDecoration(itemDivider);
                    DialogUtils.dismissLoading();
                    DialogUtils.showToast(getActivity(), "请检查网络");
                }

            }

            @Override
            public void onResponse(Call<NewCollectionBean> call, Response<NewCollectionBean> response) {
                DialogUtils.dismissLoading();

                NewCollectionBean body = response.body();
                if (body == null) {
                    DialogUtils.showToast(getActivity(), "请检查网络");
                    return;
                }
                Log.i("qwe", body.toString());
                if (!body.isIsError()) {
                    Log.i("TAG", "body.getData()" + body.getData().size());
                    Log.i("TAG", "body.getData()" + body.getData().size());
                    List<NewCollectionBean.DataBean> data = body.getData();

                    collectionList.addAll(data);
                    collectionAdapter.notifyDataSetChanged();

                    // Checks the whole accumulated list, not just this page, so an empty later
                    // page leaves earlier rows visible.
                    if (collectionList.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.removeItemDecoration(itemDivider);
                        mNothing.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + body.getMessage());
                    DialogUtils.showToast(getActivity(), body.getMessage());
                }
            }
        });
    }

    /**
     * 调用相机app拍摄照片
     */
    private void takePhoto() {

        //检测是否有存储权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Checks that a camera app can handle the intent before the target file is created.
            if (imageCaptureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                cameraPhotoFile = PhotoFileCreator.createImageFile(getActivity().getApplicationContext());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below API 24 a file URI is passed. From 24 on, the path is registered with
                // MediaStore and its content URI is used, because file URIs exposed in intents are
                // rejected there.
                if (currentapiVersion < 24) {
                    imageCaptureIntent.putExtra("output", Uri.fromFile(cameraPhotoFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraPhotoFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    imageCaptureIntent.putExtra("output", uri);
                }
                startActivityForResult(imageCaptureIntent, 4);
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 保存一个bitmap为jpg图片
     */
    public void saveBitmap(Bitmap bm, String picName, int flag) {
        File f = new File(picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (flag == 1) {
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
     * 功能描述：GridView加载图片
     */
    public void showPhotoGrid(final GridView gv_gallery, final List<String> photos) {
        final int listSize = photos.size();//图片列表的数量值
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) (70 * listSize * density) + 50;
        int itemWidth = (int) (70 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(allWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp.
        params.setMargins(0, 20, 0, 30);

        gv_gallery.setLayoutParams(params);
        gv_gallery.setColumnWidth(itemWidth); // 设置列表项宽
        gv_gallery.setHorizontalSpacing(10); // 设置列表项水平间距
        gv_gallery.setStretchMode(GridView.NO_STRETCH);
        gv_gallery.setNumColumns(listSize); // 设置列数量=列表集合数
        photoGridAdapter = new MyGridAdapter(photos, getActivity());
        gv_gallery.setAdapter(photoGridAdapter);
        photoGridAdapter.setPhotoActionListener(new MyGridAdapter.PhotoActionListener() {

            @Override
            public void onPhotoClick(View view, int index) {
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                intent.putExtra("url", photos.get(index));
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, int index) {
                confirmDeletePhoto(photos, gv_gallery, index);
            }

            @Override
            public void onPhotoLongClick(View view, int index) {
                confirmDeletePhoto(photos, gv_gallery, index);
            }
        });
    }

    /**
     * Index 0 takes a photo. Index 1 opens the multi-image picker, allowing up to 5, under request
     * code 4. Any other index returns without closing the sheet.
     */
    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                takePhoto();
                break;
            case 1:

                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 5); // 最大可选择图片数量
                intent.putExtra("is_single", false); // 是否单选
                startActivityForResult(intent, 4);

                break;
            default:
                return;
        }
        actionSheet.close();
    }

    @Override
    public void onSheetDismiss(ActionSheet actionSheet, boolean notClicked) {
        actionSheet.close();
    }

    /**
     * 检测双击操作
     *
     * @return 与上一次点击的间隔不超过双击间隔时为true
     */
    public boolean isDoubleClick() {
        long current = System.currentTimeMillis();
        boolean isDouble = (current - lastClickTime) <= doubleClickInterval;
        lastClickTime = current;
        return isDouble;
    }

    /**
     * On request 1 with SignaActivity.RESULT_CODE, switches the signature area to its filled state
     * and reads the temporary image path from the "bitmap" extra. Once LocationHelper returns the
     * place text, it watermarks the image, deletes the temporary file and saves the result to a
     * fresh timestamped photoPath. Request 4 is either the camera, when cameraPhotoFile is set and
     * the result is RESULT_OK, or the picker's "select_result" list. Each of those photos is
     * watermarked into a new file, its path is appended to photoPaths, and the grid is rebuilt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == SignaActivity.RESULT_CODE) {
            mInfo1.setVisibility(View.GONE);
            rl_QM1.setClickable(false);
            img_QM1.setVisibility(View.VISIBLE);
            mClear1.setVisibility(View.VISIBLE);
            mToEdit1.setVisibility(View.VISIBLE);
            final String bitmapPath = data.getStringExtra("bitmap");
            final Bitmap signBitmap = BitmapFactory.decodeFile(bitmapPath);
            LocationHelper.getLocation(getActivity(), new PathCallback() {
                @Override
                public void onResult(String result) {
                    Bitmap watermarkBitmap = WatermarkUtils.compressBitmap(WatermarkUtils.addWatermark(signBitmap,
                            result, longitude + "," + latitude, "", "签名时间", ""));
                    img_QM1.setImageBitmap(watermarkBitmap);
                    //删除截屏临时文件
                    File screenShotFile = new File(bitmapPath);
                    screenShotFile.delete();
                    photoPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";
                    saveBitmap(watermarkBitmap, photoPath, 1);//保存出来打的签名照片
                }
            });

        } else if (requestCode == 4) {
            if (cameraPhotoFile != null && resultCode == Activity.RESULT_OK) {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + cameraPhotoFile.getAbsolutePath())));
                LocationHelper.getLocation(getActivity(), new PathCallback() {
                    @Override
                    public void onResult(String result) {
                        File watermarkPhoto = WatermarkUtils.addWatermarkToFile(cameraPhotoFile.getAbsolutePath(), result, longitude + "," + latitude, "", "");
                        photoPaths.add(watermarkPhoto.getAbsolutePath());
                        showPhotoGrid(gridviewWu, photoPaths);
                    }

                });
            } else {
                if (data != null) {
                    final ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            // finalI copies the loop index so each callback watermarks its own
                            // image; there is one location request per picked image.
                            final int finalI = i;
                            LocationHelper.getLocation(getActivity(), new PathCallback() {
                                @Override
                                public void onResult(String result) {
                                    File watermarkPhoto = WatermarkUtils.addWatermarkToFile(images.get(finalI), result, longitude + "," + latitude, "", "");
                                    photoPaths.add(watermarkPhoto.getAbsolutePath());
                                    showPhotoGrid(gridviewWu, photoPaths);
                                }

                            });
                        }
                    }

                }
            }
        }


    }

    /**
     * activityHandler is set only when the host is CollectionCarActivity; other hosts leave it
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CollectionCarActivity) {
            activityHandler = ((CollectionCarActivity) activity).handler;
        }
    }

    /**
     * Search clears the list and reloads page 1. Submit is refused within the double-click
     * interval and needs at least one selected document. It shows a loading dialog that the
     * chain's last step dismisses, then starts with the signature upload if the file at photoPath
     * exists, or jumps to message 1.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_search_survey_list:
                collectionList.clear();
                pageIndex = 1;
                loadCollectionList();
                break;
            case R.id.bt_foot://提交
                if (!isDoubleClick()) {
                    if (collectionAdapter != null && collectionAdapter.getSelectedList() != null && collectionAdapter.getSelectedList().size() > 0) {
                        DialogUtils.showLoadingWithText(getActivity(), "数据上传中...");
                        File signPhoto = new File(photoPath);
                        if (signPhoto.exists()) {
                            uploadPhoto(signPhoto.getAbsolutePath(), 1);
                        } else {
                            messageHandler.sendEmptyMessage(1);
                        }

                    } else {
                        DialogUtils.showTip(getActivity(), "请选择要接受的单据！");
                    }
                } else {
                    Toast.makeText(getActivity(), "请勿重复提交", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_add_photo_wu:
                // Reset so a picker result under code 4 is not mistaken for a camera result.
                cameraPhotoFile = null;
                ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("相机", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
            case R.id.ll_head_receive:
                showCarPopup();
                break;
            case R.id.rl1_bbbb:
                intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_info1_base_info:
                intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_chongxinbianji1_base_info:
                confirmRewriteSignature();
                break;
            case R.id.tv_clear1_base_info:
                confirmClearSignature();
                break;
            default:

                break;
        }
    }

    /**
     * Inflates with no parent, so root layout parameters from the XML are dropped. Binding comes
     * before initViews and initListeners, which both use the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_many, null);
        ButterKnife.bind(this, view);
        initViews();
        initListeners();
        return view;
    }

    /**
     * Nulls the bound views, then stops and destroys the location client; the next onCreateView
     * creates a new one.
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
     * Runs on every resume, including the return from the signer, camera or picker. It reloads
     * page 1 of the document list and the vehicle list, and the vehicle reload puts carId back to
     * the default vehicle when one is flagged.
     */
    @Override
    public void onResume() {
        super.onResume();
        collectionList.clear();
        pageIndex = 1;
        loadCollectionList();
        loadCarList();
    }
}
