/*
 * Screen where a collection vehicle receives a bill found by a scanned QR code. initView reads
 * location, address and vehicle id from the launching intent and fetches the bill; handler message
 * 0 builds the list header and footer only if the bill's region id appears in a stored
 * comma-separated list. The user signs through SignaActivity and may attach watermarked camera or
 * album photos. Pressing the footer button uploads the signature, then each photo in turn,
 * chaining through handler messages 1 and 4 before submitReceive posts everything to the
 * batch-receive API. Fields such as signFilePath, photoPaths, signUrl and photoUrls carry state
 * between these asynchronous steps.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CollectCarBean;
import com.drarivia.yz365.bean.ReceiveMarkBean;
import com.drarivia.yz365.bean.ReceiveRequest;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CodeGroupUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActionSheet.ActionSheetListener so the camera/album sheet opened from the add-photo
 * view reports the chosen item back through onSheetItemClick.
 */
public class ReceiveMarkManyActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * These four fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.lv_receivemark)
    ListView lvReceivemark;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Header and footer widgets are inflated only in handler case 0. They stay null until a bill
     * inside the user's region has loaded, and the click handlers that use them exist only after
     * that.
     */
    private View headerView;
    private TextView nameView;
    private TextView peopleView;
    private TextView phoneView;
    private TextView timeView;
    private TextView numView;
    private TextView carView;
    private LinearLayout carLayout;
    private View footerView;
    private Button submitButton;

    /**
     * Replaced wholesale by the Gson-parsed response in loadMarkData; every getData().getBill()
     * read depends on that parse succeeding.
     */
    private ReceiveMarkBean markBean = new ReceiveMarkBean();
    private CollectCarBean carBean = new CollectCarBean();
    /**
     * showCarPopup fills its list in carList order, so a popup row position is used directly as a
     * carList index.
     */
    private List<CollectCarBean.DataBean> carList = new ArrayList<>();
    /**
     * Taken from the bill in case 0 and handed to CollectionItemActivity when the header is
     * tapped.
     */
    private List<ReceiveMarkBean.DataBean.EarmarksBean> earmarks = new ArrayList<>();
    /**
     * From the intent extras "lat" and "lon". submitReceive joins them as "lat,lon", while the
     * photo watermarks use "lon,lat".
     */
    private String latitude;
    private String longitude;
    private Context context;
    /**
     * Set from the car flagged as default in case 2, or from the row picked in the car popup.
     */
    private String selectedCarId;
    private String receiveAddress;
    /**
     * From the intent extra "vehicleID", defaulting to 0 when absent, and sent as a string in
     * submitReceive.
     */
    private int vehicleId;
    private RelativeLayout signLayout;
    private ImageView signImageView;
    private TextView reeditView;
    private TextView clearView;

    /**
     * Becomes true only when saveBitmap successfully writes a file with type 1, which is the
     * signature save.
     */
    public boolean signed = false;
    /**
     * Timestamped JPEG path under external storage. The submit button treats the existence of this
     * file as proof of a signature. Clearing or re-signing assigns a fresh path that has not been
     * written yet, so the old file no longer counts.
     */
    private String signFilePath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
            + File.separator + System.currentTimeMillis() + "whh" + ".jpg";
    private TextView infoView;
    private ImageView addPhotoView;
    GridView photoGrid;
    private File photoFile;
    private MyGridAdapter photoAdapter;
    /**
     * Paths of watermarked photos in the order they were added; uploadPhotos walks them by index
     * and the grid shows them.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * signUrl receives the signature URL in case 1; photoUrls accumulates "url," per uploaded
     * photo before case 4 trims it.
     */
    private String signUrl = "";
    private String photoUrls = "";
    /**
     * Last URL returned by the signature upload callback, copied into signUrl when message 1
     * arrives.
     */
    private String uploadedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
    }

    /**
     * Created on the thread that constructs the activity, so every step below runs there. Message
     * 0 arrives after the bill loads, 1 after the signature upload, 2 when carBean holds cars, and
     * 4 after all photos upload.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Region check: builds the screen on the first match; only when the last entry
                // also fails does it show the out-of-region dialog, which finishes the activity on
                // confirm.
                case 0:
                    // The "collcar" preference is split on commas; an empty string splits to one
                    // empty entry, so the loop still runs once and can reach the dialog.
                    String aString = PreferenceUtil.getString("collcar", ReceiveMarkManyActivity.this);
                    String[] arr = aString.split(",");
                    for (int j = 0; j < arr.length; j++) {
                        Log.i("qwe", arr[j] + "========" + markBean.getData().getBill().getRegionid());
                        // Example: arr is ["3","7"] and the region id is "7". At j=0 there is no
                        // match and j is not the last index, so nothing happens; at j=1 it matches
                        // and the UI is built, then break stops the loop.
                        if (arr[j].equals(markBean.getData().getBill().getRegionid())) {
                            earmarks = markBean.getData().getEarmarks();
                            //填数据
                            headerView = LayoutInflater.from(ReceiveMarkManyActivity.this).inflate(R.layout.head_receivemark, null);
                            // Looks up header widgets for the bill summary and for the car
                            // selector row.
                            nameView = (TextView) headerView.findViewById(R.id.tv_head_mark_name);
                            peopleView = (TextView) headerView.findViewById(R.id.tv_head_mark_people);
                            phoneView = (TextView) headerView.findViewById(R.id.tv_head_mark_phone);
                            timeView = (TextView) headerView.findViewById(R.id.tv_head_mark_time);
                            numView = (TextView) headerView.findViewById(R.id.tv_head_mark_num);
                            carView = (TextView) headerView.findViewById(R.id.tv_head_mark_car);
                            carLayout = (LinearLayout) headerView.findViewById(R.id.ll_head_receive);
                            // The footer holds the submit button, the signature area and the photo
                            // grid.
                            footerView = LayoutInflater.from(ReceiveMarkManyActivity.this).inflate(R.layout.foot_search, null);
                            submitButton = (Button) footerView.findViewById(R.id.bt_foot);

                            reeditView = (TextView) footerView.findViewById(R.id.tv_chongxinbianji1_base_info);
                            clearView = (TextView) footerView.findViewById(R.id.tv_clear1_base_info);
                            infoView = (TextView) footerView.findViewById(R.id.tv_info1_base_info);
                            signLayout = (RelativeLayout) footerView.findViewById(R.id.rl1_bbbb);
                            signImageView = (ImageView) footerView.findViewById(R.id.img_qianming1_base_info);
                            addPhotoView = (ImageView) footerView.findViewById(R.id.img_add_photo_wu);
                            photoGrid = (GridView) footerView.findViewById(R.id.gridview_wu);
                            // The activity itself is the click listener here; processOnclick
                            // dispatches on these three ids.
                            signLayout.setVisibility(View.VISIBLE);
                            signLayout.setOnClickListener(ReceiveMarkManyActivity.this);
                            clearView.setOnClickListener(ReceiveMarkManyActivity.this);
                            reeditView.setOnClickListener(ReceiveMarkManyActivity.this);

                            submitButton.setText("接收");
                            // Header and footer must be added before setAdapter. Setting a null
                            // adapter afterwards still shows them because ListView wraps its
                            // adapter whenever headers or footers exist.
                            lvReceivemark.addHeaderView(headerView);
                            lvReceivemark.addFooterView(footerView);
                            nameView.setText(markBean.getData().getBill().getUsername());
                            peopleView.setText(markBean.getData().getBill().getLinkman());
                            phoneView.setText(markBean.getData().getBill().getPhone());
                            timeView.setText(markBean.getData().getBill().getDatetime());

                            // When CodeGroupUtil.isWholeNumber accepts the quantity it is cast to
                            // int, so 5.0 shows as "5"; otherwise the value's own string form,
                            // such as "5.5", is used.
                            if (CodeGroupUtil.isWholeNumber(markBean.getData().getBill().getQty())) {
                                numView.setText((int) markBean.getData().getBill().getQty() + "");
                            } else {
                                numView.setText(markBean.getData().getBill().getQty() + "");
                            }
                            carLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //车辆下拉选择
                                    showCarPopup();
                                }
                            });
                            // Tapping anywhere on the header opens CollectionItemActivity with the
                            // bill's earmark list.
                            headerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ReceiveMarkManyActivity.this, CollectionItemActivity.class);
                                    intent.putExtra("list", (Serializable) earmarks);
                                    startActivity(intent);
                                }
                            });
                            addPhotoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clearing photoFile lets onActivityResult tell a camera
                                    // result (openCamera sets photoFile) from an album result
                                    // (photoFile stays null).
                                    photoFile = null;
                                    ActionSheet.createBuilder(ReceiveMarkManyActivity.this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("相机", "相册").setCancelableOnTouchOutside(true).setListener(ReceiveMarkManyActivity.this).show();
                                }
                            });
                            lvReceivemark.setAdapter(null);
                            submitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isRepeatClick also records this tap's time, so every press
                                    // counts toward the next check.
                                    if (!isRepeatClick()) {
                                        // The signature is judged only by a file existing at
                                        // signFilePath, which saveBitmap writes after signing.
                                        File file = new File(signFilePath);
                                        if (file.exists()) {
                                            DialogUtil.showProgress(ReceiveMarkManyActivity.this, "数据上传中...");
                                            if (file.exists()) {
                                                // Passing 1 makes a successful upload post message
                                                // 1, which moves on to the photo uploads.
                                                uploadSign(file.getAbsolutePath(), 1);
                                            } else {
                                                handler.sendEmptyMessage(1);
                                            }
                                        } else {
                                            DialogUtil.showBottomTip(ReceiveMarkManyActivity.this, "请签字");
                                        }
                                    } else {
                                        Toast.makeText(ReceiveMarkManyActivity.this, "请勿重复提交", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            break;
                        } else {
                            if (j == arr.length - 1) {
                                DialogUtil.showConfirmDialog(ReceiveMarkManyActivity.this, "该单不在管辖区域内", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 1:
                    // 签名已上传，接着上传照片
                    if (!TextUtils.isEmpty(uploadedPath)) {
                        signUrl = uploadedPath;
                    }
                    // Reset so a second submit attempt does not append to URLs left from an
                    // earlier, interrupted chain.
                    photoUrls = "";
                    if (photoPaths != null && photoPaths.size() > 0) {
                        // Starts the sequential chain at index 0; with no photos it jumps straight
                        // to message 4 and submits.
                        uploadPhotos(photoPaths, 0, photoPaths.size());
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                    break;
                case 2:
                    // Shows the car row only when cars exist. If several are flagged default, the
                    // last one in the list wins both the label and selectedCarId.
                    carList = carBean.getData();
                    if (carList != null && carList.size() > 0) {
                        carLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < carList.size(); i++) {
                            if (carList.get(i).isIsDefault()) {
                                carView.setText(carList.get(i).getOuName());
                                selectedCarId = carList.get(i).getId() + "";
                            }
                        }
                    } else {
                        carLayout.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // 照片上传完毕，去掉末尾逗号后提交
                    if (!TextUtils.isEmpty(photoUrls) && photoUrls.length() > 0) {
                        photoUrls = photoUrls.substring(0, photoUrls.length() - 1);
                    } else {
                        photoUrls = "";
                    }
                    submitReceive();
                    break;
            }
        }
    };

    // 防抖接口调用的时间间隔
    private final int debounceMs = 2000;
    // 接口上次调用的时间
    private long lastClickTime;

    // 某个方法过于频繁调用时，比如在OnClick中调用，可使用次方法防抖.
    public boolean isRepeatClick() {
        // lastClickTime starts at 0, so the first call sees a huge interval and returns false.
        // Calls at 10000 ms and 11500 ms give an interval of 1500 ≤ 2000, so the second counts as
        // a repeat. The time is updated even on a repeat, so steady tapping every 1.5 s keeps
        // being rejected.
        boolean isRepeat;
        long interval;

        long now = System.currentTimeMillis();
        interval = now - lastClickTime;
        isRepeat = interval <= debounceMs;

        lastClickTime = now;
        return isRepeat;
    }

    private void uploadSign(String filePath, int what) {
        // Builds the storage key from the "register/" prefix, a folder part, the "/12/" segment,
        // the stored user ID and a generated name. The upload itself reads the signFilePath field.
        String key = "register/" + RandomNumberActivity.getFolderPart() + "/12/" + PreferenceUtil.getString("ID", this)
                + "/" + RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(signFilePath, key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                // On success the URL is kept in uploadedPath and message `what` continues the
                // chain. On failure the progress dialog closes, a tip shows, and the chain stops.
                uploadedPath = url;
                handler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ReceiveMarkManyActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    // 多图上传
    private void uploadPhotos(List<String> photoPaths, int num, int length) {
        // Uploads photo `num` under a key with the "/11/" segment, and each success starts the
        // next index from inside the callback. With 3 photos the order is 0, 1, 2, then message 4
        // with photoUrls "a,b,c,". A failure stops at that photo, leaving earlier URLs in
        // photoUrls until case 1 resets it.
        String key = "register/" + RandomNumberActivity.getFolderPart() + "/11/" + PreferenceUtil.getString("ID", this)
                + "/" + RandomNumberActivity.getNamePrefix() + RandomNumberActivity.getNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(photoPaths.get(num), key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                photoUrls = photoUrls + url + ",";
                if (num == length - 1) {
                    handler.sendEmptyMessage(4);
                } else {
                    uploadPhotos(photoPaths, num + 1, length);
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ReceiveMarkManyActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    private void submitReceive() {
        // Turns any "|" in the joined photo URLs into commas before building the request with user
        // ID, bill id, "lat,lon", vehicle id, signature URL, media URLs and receive address.
        String mediaurl = photoUrls.replace("|", ",");
        ReceiveRequest receiveRequest = new ReceiveRequest(
                PreferenceUtil.getString("ID", ReceiveMarkManyActivity.this),
                markBean.getData().getBill().getBillid(),
                latitude + "," + longitude,
                vehicleId + "",
                signUrl,
                mediaurl.length() <= 0 ? "" : mediaurl,
                receiveAddress
        );
        Log.i("receiveMark()", receiveRequest.toString());
        CallManager.getAPI().VBatchReceive(receiveRequest).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // The progress dialog shown by the submit button closes on every response. A null
                // body shows the HTTP code, and a server error flag shows the server's message.
                DialogUtil.dismissProgress();
                if (response.body() == null) {
                    DialogUtil.showBottomTip(ReceiveMarkManyActivity.this, "上传失败,请检查网络" + response.code());
                    return;
                }
                Log.i("qwe", response.body().toString());
                if (response.body().isIsError()) {
                    DialogUtil.showBottomTip(ReceiveMarkManyActivity.this, response.body().getMessage());
                } else {
                    // On success it stores "isrefresh" as true, logs the operation, and finishes
                    // the activity when the result dialog is confirmed.
                    PreferenceUtil.putBoolean(ReceiveMarkManyActivity.this, "isrefresh", true);
                    new OperationLogger(ReceiveMarkManyActivity.this).log("病死畜收集");
                    DialogUtil.showResultDialog(context, true, "接收成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ReceiveMarkManyActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // Network failure closes the progress dialog and then calls
                // DialogUtil.showLoading.
                DialogUtil.dismissProgress();
                DialogUtil.showLoading(context);
            }
        });

    }

    /**
     * Opens a dropdown of car names under carView, as wide as carView is when tapped. It is
     * focusable, so touches outside dismiss it.
     */
    private void showCarPopup() {
        //初始化和绑定
        final ListView lvCar = new ListView(this);
        final PopupWindow popup = new PopupWindow(lvCar, carView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        //需要的属性
        popup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_corner_white));
        popup.setFocusable(true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //背景变暗
        setWindowAlpha(0.5f);
        popup.showAsDropDown(carView, 0, 5);

        //填写数据 最终到使用listview来填写数据
        List<String> list = new ArrayList<>();
        for (int i = 0; i < carList.size(); i++) {
            list.add(carList.get(i).getOuName());
        }
        popup.setOnDismissListener(new PopupDismissListener());//设置消失监听

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        lvCar.setAdapter(arrayAdapter);
        lvCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes carList directly because the adapter list was built from carList in
                // the same order.
                Object item = lvCar.getAdapter().getItem(pos);
                String carName = item.toString();
                carView.setText(carName);
                selectedCarId = carList.get(pos).getId() + "";
                popup.dismiss();
            }
        });
    }

    /**
     * Restores full window opacity whenever the car popup closes, whether by a selection or by a
     * tap outside.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }

    }

    /**
     * Sets the alpha of the entire activity window, e.g. 0.5f for half-transparent and 1.0f for
     * opaque.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * Reads location, receive address and vehicle id from the launching intent before loading the
     * bill, so those fields are set before any submit can happen.
     */
    @Override
    public void initView() {
        longitude = getIntent().getStringExtra("lon");
        latitude = getIntent().getStringExtra("lat");
        receiveAddress = getIntent().getStringExtra("receiveAddress");
        vehicleId = getIntent().getIntExtra("vehicleID", 0);
        loadMarkData();
    }

    /**
     * Sends a GET with a stored "code" preference and the scanned QR text from the "result" extra.
     * It parses the whole response into markBean and posts message 0 only when the error flag is
     * false; otherwise it shows the server message in a toast.
     */
    private void loadMarkData() {
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString("时间", ReceiveMarkManyActivity.this));
        params.put("QRcode", getIntent().getStringExtra("result"));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/CollectionPoint/GetRegiste", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                markBean = gson.fromJson(response, ReceiveMarkBean.class);
                if (!markBean.isIsError()) {
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(ReceiveMarkManyActivity.this, markBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure leaves the screen without header, footer or message.
            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * Shows the back text and sets the screen title.
     */
    @Override
    public void initListener() {
        getBackTv.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("收集车接收");
    }

    /**
     * Registers the back text for clicks; the footer views register themselves in handler case 0.
     */
    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    /**
     * Back hides the keyboard, then closes the screen. The signature area opens SignaActivity with
     * request code 1. Re-edit and clear each ask for confirmation first.
     */
    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.rl1_bbbb:
                startActivityForResult(new Intent(this, SignaActivity.class), 1);
                break;
            case R.id.tv_chongxinbianji1_base_info:
                confirmResign();
                break;
            case R.id.tv_clear1_base_info:
                confirmClearSign();
                break;
            default:
                break;
        }
    }

    /**
     * After confirmation, returns the footer to the unsigned state and switches to a fresh
     * signFilePath so the old file no longer counts. It then reopens SignaActivity with request
     * code 1 right away.
     */
    private void confirmResign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除交送人员签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearView.setVisibility(View.INVISIBLE);
                        reeditView.setVisibility(View.INVISIBLE);
                        infoView.setVisibility(View.VISIBLE);
                        signLayout.setClickable(true);
                        signImageView.setVisibility(View.GONE);
                        signFilePath = Environment.getExternalStorageDirectory() + File.separator
                                + "yz365" + File.separator + System.currentTimeMillis() + "whh" + ".jpg";
                        ImageUtils.recycleImageView(signImageView);

                        Intent intent = new Intent(ReceiveMarkManyActivity.this, SignaActivity.class);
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
     * Request code 1 with SignaActivity's result code switches the footer to the signed layout:
     * the area stops responding to taps while the clear and re-edit texts appear. Request code 4
     * handles both camera and album photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            infoView.setVisibility(View.GONE);
            signLayout.setClickable(false);
            signImageView.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
            reeditView.setVisibility(View.VISIBLE);//签完名后布局不可点，显示签名、清除和重新编辑

            // The "bitmap" extra names a temporary image file. It is decoded, watermarked with the
            // server time and the "lon,lat" from the intent, shown, deleted, and saved to
            // signFilePath. Saving it is what lets the submit button find a signature.
            final String bitmapPath = data.getStringExtra("bitmap");
            final Bitmap signBitmap = BitmapFactory.decodeFile(bitmapPath);
            ServerTimeSync.requestServerTime(ReceiveMarkManyActivity.this, new TimeCallback() {
                @Override
                public void onTime(String serverTime) {
                    String address = getIntent().getStringExtra("lon") + "," + getIntent().getStringExtra("lat");
                    Bitmap waterMarked = WatermarkUtils.processBitmap(WatermarkUtils.addWatermark(signBitmap,
                            serverTime, address, "", "签名时间", ""));
                    signImageView.setImageBitmap(waterMarked);
                    File tempFile = new File(bitmapPath);
                    tempFile.delete();
                    saveBitmap(waterMarked, signFilePath, 1);
                }
            });
        } else if (requestCode == 4) {
            //如果是直接从相机获取
            if (photoFile != null && resultCode == RESULT_OK) {
                //通知系统相册刷新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + photoFile.getAbsolutePath())));
                // A camera shot is watermarked after the server time arrives, then its path is
                // added to photoPaths and the grid is redrawn.
                ServerTimeSync.requestServerTime(ReceiveMarkManyActivity.this, new TimeCallback() {
                    @Override
                    public void onTime(String serverTime) {
                        File file = WatermarkUtils.addWatermarkToFile(photoFile.getAbsolutePath(),
                                serverTime, longitude + "," + latitude, "", "");
                        photoPaths.add(file.getAbsolutePath());
                        showPhotos(photoGrid, photoPaths);
                    }
                });
            } else {//从相册里面获取
                // A cancelled camera shot also lands here; with a null data intent nothing is
                // added.
                if (data != null) {
                    final ArrayList<String> selected = data.getStringArrayListExtra("select_result");
                    if (selected != null) {
                        for (int i = 0; i < selected.size(); i++) {
                            final int finalI = i;
                            // Each selected album image gets its own server-time request and is
                            // added to photoPaths when that callback runs.
                            ServerTimeSync.requestServerTime(ReceiveMarkManyActivity.this, new TimeCallback() {
                                @Override
                                public void onTime(String serverTime) {
                                    File photoFile = WatermarkUtils.addWatermarkToFile(selected.get(finalI),
                                            serverTime, longitude + "," + latitude, "", "");
                                    photoPaths.add(photoFile.getAbsolutePath());
                                    showPhotos(photoGrid, photoPaths);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes any existing file first, then writes the bitmap as a JPEG at quality 90. Errors are
     * only logged; signed becomes true only when type is 1 and the stream closed without an
     * exception.
     */
    public void saveBitmap(Bitmap bitmap, String filePath, int type) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            if (type == 1) {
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

    /**
     * After confirmation, returns the footer to the unsigned state and assigns a fresh
     * signFilePath. The submit button then asks for a signature again until a new one is saved.
     */
    private void confirmClearSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearView.setVisibility(View.INVISIBLE);
                        reeditView.setVisibility(View.INVISIBLE);
                        infoView.setVisibility(View.VISIBLE);
                        signLayout.setClickable(true);
                        signImageView.setVisibility(View.GONE);
                        signFilePath = Environment.getExternalStorageDirectory() + File.separator
                                + "yz365" + File.separator + System.currentTimeMillis() + "whh" + ".jpg";
                        ImageUtils.recycleImageView(signImageView);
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
     * Lays the grid out as one horizontal row with one column per photo and sets a new adapter on
     * each call.
     */
    public void showPhotos(final GridView gridView, final List<String> paths) {
        int length = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Width is 70 dp per photo plus 50 px; with density 2 and 3 photos that is 70*3*2+50 = 470
        // px total and 140 px per item.
        int allWidth = (int) (70 * length * density) + 50;
        int itemWidth = (int) (70 * density);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                allWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 30);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(10); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(length); // 设置列数量=列表集合数

        photoAdapter = new MyGridAdapter(paths, this);
        gridView.setAdapter(photoAdapter);
        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转到大图界面
                Intent intent = new Intent(ReceiveMarkManyActivity.this, PhotosViewActivity.class);
                // The full list passes through List.toString with the brackets removed, so
                // ["a","b"] becomes "a, b", with a comma and a space between paths.
                intent.putExtra("pic", paths.toString().substring(1, paths.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, int position) {
                confirmDeletePhoto(paths, gridView, position);
            }

            @Override
            public void onItemLongClick(View v, final int position) {
                confirmDeletePhoto(paths, gridView, position);
            }
        });
    }

    /**
     * paths is the list handed to showPhotos (photoPaths), so removing an entry also drops that
     * photo from the upload. The grid width and column count are recomputed with the same formula
     * as showPhotos, and then the existing adapter is notified.
     */
    private void confirmDeletePhoto(final List<String> paths, final GridView grilview, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paths.remove(position);
                dialog.dismiss();
                int length = paths.size();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                int allWidth = (int) (70 * length * density) + 50;
                int itemWidth = (int) (70 * density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        allWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 30);
                grilview.setLayoutParams(params);
                grilview.setColumnWidth(itemWidth); // 设置列表项宽
                grilview.setHorizontalSpacing(10); // 设置列表项水平间距
                grilview.setStretchMode(GridView.NO_STRETCH);
                grilview.setNumColumns(length); // 设置列数量=列表集合数
                photoAdapter.notifyDataSetChanged();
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
     * Item 0 opens the camera. Item 1 opens the album picker with request code 4; because
     * photoFile was reset to null, onActivityResult takes the album branch.
     */
    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int i) {
        switch (i) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                ImageSelectorUtils.openPhoto(this, 4, false, 5);
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * Dismisses the sheet on any close, including cancel and taps outside.
     */
    @Override
    public void onSheetDismissed(ActionSheet actionSheet, boolean b) {
        actionSheet.dismiss();
    }

    /**
     * Without write-storage permission this only requests it with code 103 and does not start the
     * camera. With permission, photoFile is created and the capture starts with request code 4.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //启动到系统的拍照界面
            if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
                //创建图片要存放的地方
                photoFile = PhotoFileHelper.createImageFile(getApplicationContext());
                //兼容7.0版本处理文件
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(imageCaptureIntent, 4);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(imageCaptureIntent, 4);
                }
            } else {
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The base class inflates this layout, which must contain every id in the ViewBinder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_receivemark;
    }
}
