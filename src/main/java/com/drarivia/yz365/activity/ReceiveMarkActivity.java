/*
 * Loads a collection bill by its scanned code, checks that the bill's region is one the user
 * serves, and lets the user pick a collection car, sign, and submit the receipt. The handler is
 * the hub: the bill request posts message 0 to build the list header and footer. That step
 * requests the car list, whose reply posts message 2 to fill the car picker. The submit button
 * uploads the signature file and posts message 1, which sends the receipt. The signature flows
 * through signPath: the signing activity returns a file, which is watermarked and saved under a
 * fresh path that the submit button checks for.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CollectCarBean;
import com.drarivia.yz365.bean.ReceiveMarkBean;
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

public class ReceiveMarkActivity extends BaseActivity {
    @Bind(R.id.lv_receivemark)
    ListView lvReceivemark;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    private TextView numTv;
    private TextView carTv;
    private LinearLayout carSelectLayout;
    private View headerView;
    private TextView reSignTv;
    private TextView clearTv;
    private TextView timeTv;
    private TextView phoneTv;
    private TextView peopleTv;
    private TextView nameTv;
    private View footerView;
    private Button submitButton;
    /**
     * Replaced wholesale by the parsed bill response; message 0 and submitReceive read the bill
     * from it.
     */
    private ReceiveMarkBean receiveMarkBean = new ReceiveMarkBean();
    private List<CollectCarBean.DataBean> carList = new ArrayList<>();
    /**
     * Replaced by the parsed car response before message 2 copies its data into carList.
     */
    private CollectCarBean carBean = new CollectCarBean();
    private List<ReceiveMarkBean.DataBean.EarmarksBean> earmarkList = new ArrayList<>();
    /**
     * Set to the default car by message 2 or to the popup choice; stays null if neither happens,
     * and is then sent as a null collectCar value.
     */
    private String selectedCarId;
    /**
     * Filled only by a successful signature upload, just before message 1 submits.
     */
    private String signUrl;
    private TextView signHintTv;
    private RelativeLayout signLayout;
    private ImageView signImage;
    public boolean signSaved = false;
    /**
     * Timestamped at construction; the submit button only proceeds when a file exists at whatever
     * path this holds at that moment.
     */
    private String signPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The stored areas are a comma-separated list; the bill is accepted as soon as
                    // one entry equals its region id.
                    String[] ss = PreferenceUtil.getString2("CollectionArea",ReceiveMarkActivity.this).split(",");
                    for(int i = 0;i < ss.length;i++){
                        Log.i("qwe",ss[i]+"========"+receiveMarkBean.getData().getBill().getRegionid());
                        // On the first match the header, footer and all their listeners are built
                        // once, then the method returns so later entries are never checked.
                        if(ss[i].equals(receiveMarkBean.getData().getBill().getRegionid())){
                            earmarkList = receiveMarkBean.getData().getEarmarks();
                            headerView = LayoutInflater.from(ReceiveMarkActivity.this).inflate(R.layout.head_receivemark, null);
                            nameTv = (TextView) headerView.findViewById(R.id.tv_head_mark_name);
                            peopleTv = (TextView) headerView.findViewById(R.id.tv_head_mark_people);
                            phoneTv = (TextView) headerView.findViewById(R.id.tv_head_mark_phone);
                            timeTv = (TextView) headerView.findViewById(R.id.tv_head_mark_time);
                            numTv = (TextView) headerView.findViewById(R.id.tv_head_mark_num);
                            carTv = (TextView) headerView.findViewById(R.id.tv_head_mark_car);
                            carSelectLayout = (LinearLayout) headerView.findViewById(R.id.ll_head_receive);
                            footerView = LayoutInflater.from(ReceiveMarkActivity.this).inflate(R.layout.foot_search_point, null);
                            submitButton = (Button) footerView.findViewById(R.id.bt_foot);
                            reSignTv = (TextView) footerView.findViewById(R.id.tv_chongxinbianji1_base_info);
                            clearTv = (TextView) footerView.findViewById(R.id.tv_clear1_base_info);
                            signHintTv = (TextView) footerView.findViewById(R.id.tv_info1_base_info);
                            signLayout = (RelativeLayout) footerView.findViewById(R.id.rl1_bbbb);
                            signImage = (ImageView) footerView.findViewById(R.id.img_qianming1_base_info);
                            // The signature area and the clear and re-sign links route clicks to
                            // the activity, where processOnclick switches on their ids.
                            signLayout.setVisibility(View.VISIBLE);
                            signLayout.setOnClickListener(ReceiveMarkActivity.this);
                            clearTv.setOnClickListener(ReceiveMarkActivity.this);
                            reSignTv.setOnClickListener(ReceiveMarkActivity.this);
                            submitButton.setText("接收");
                            // Header and footer are attached before any adapter is set.
                            lvReceivemark.addHeaderView(headerView);
                            lvReceivemark.addFooterView(footerView);
                            nameTv.setText(receiveMarkBean.getData().getBill().getUsername());
                            peopleTv.setText(receiveMarkBean.getData().getBill().getLinkman());
                            phoneTv.setText(receiveMarkBean.getData().getBill().getPhone());
                            timeTv.setText(receiveMarkBean.getData().getBill().getDatetime());
                            // A whole quantity is shown without decimals, e.g. 3.0 shows as "3"
                            // while 2.5 shows as "2.5".
                            if (CodeGroupUtil.isWholeNumber(receiveMarkBean.getData().getBill().getQty())) {
                                numTv.setText("" + (int) receiveMarkBean.getData().getBill().getQty());
                            } else {
                                numTv.setText("" + receiveMarkBean.getData().getBill().getQty() + "");
                            }
                            carSelectLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCarPopup();
                                }
                            });
                            // Tapping the header opens the earmark list for this bill, passed as a
                            // serializable extra.
                            headerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ReceiveMarkActivity.this, CollectionItemActivity.class);
                                    intent.putExtra("list", (Serializable) earmarkList);
                                    startActivity(intent);
                                }
                            });
                            // No row data is used; with a header and footer added, the list shows
                            // only those two views.
                            lvReceivemark.setAdapter(null);
                            submitButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The double-click check runs before the signature check, so a
                                    // second tap within two seconds is refused even when the first
                                    // tap only produced the signing prompt.
                                    if(!isDoubleClick()){
                                        // A missing file, including the empty path left by
                                        // clearing, means there is no signature yet.
                                        if (new File(signPath).exists()) {
                                            DialogUtil.showProgress(ReceiveMarkActivity.this, "数据上传中...");
                                            uploadSign();
                                        } else {//没有签名底图
                                            DialogUtil.showBottomTip(ReceiveMarkActivity.this, "请签名");
                                        }
                                    }else{
                                        Toast.makeText(ReceiveMarkActivity.this,"请勿重复提交",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // The cars are asked for once the header exists; message 2 fills
                            // its car picker.
                            loadCarList();
                            // Returning here stops the loop, so the out-of-area dialog below can
                            // only appear when no entry matched.
                            return;
                        }else{
                            // Only after the last area fails to match is the user told the bill is
                            // outside their region; confirming closes the activity.
                            if(i == ss.length-1){
                                DialogUtil.showConfirmDialog(ReceiveMarkActivity.this, "该单不在管辖区域内", new View.OnClickListener() {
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
                    // Reached only after a successful signature upload has stored signUrl.
                    submitReceive();
                    break;
                case 2:
                    // Uses the header's car views, which exist because the car request is only
                    // sent from message 0.
                    carList = carBean.getData();
                    if (carList != null&&carList.size()>0) {
                        carSelectLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < carList.size(); i++) {
                            // If several cars are flagged default the last one wins; with none,
                            // the label stays as laid out and selectedCarId stays unset.
                            if (carList.get(i).isIsDefault()) {
                                carTv.setText(carList.get(i).getOuName());
                                selectedCarId = "" + carList.get(i).getId();
                            }
                        }
                    }else{
                        carSelectLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private long lastClickTime;
    /**
     * Milliseconds; clicks this close together or closer count as repeats.
     */
    private final int minClickInterval = 2000;

    /**
     * 与上次点击间隔不超过 minClickInterval 时视为重复点击
     */
    public boolean isDoubleClick() {
        // The first call compares against zero and so passes, e.g. taps at 10000 and 11500 give
        // 1500, which is at most 2000, so the second tap is a repeat.
        long currentClickTime = System.currentTimeMillis();
        long intervalTime = currentClickTime - lastClickTime;
        // Recorded even for refused clicks, so steady tapping keeps being refused until a
        // two-second pause.
        lastClickTime = currentClickTime;
        return intervalTime <= minClickInterval ? true : false;
    }

    /**
     * Uploads the signature file under a path built from the stored user id and generated name
     * parts, then hands off to message 1 for submission.
     */
    private void uploadSign() {
        String localPath = signPath;
        //设置路径
        String path = "register/" + RandomNumberActivity.getPathSegment() + "/12/" + PreferenceUtil.getString2("ID", this) + "/"
                + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        // On failure the progress shown by the submit button is dismissed and the error text is
        // shown; on success nothing is submitted directly from the callback.
        QiniuUploader.getInstance().upload(localPath, path, new StatusCallback() {
            @Override
            public void onResult(String url) {
                signUrl = url;
                // Posting to the handler runs the submission on the handler's thread.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ReceiveMarkActivity.this, "上传失败,请检查网络" + error);
            }
        });
    }

    /**
     * Posts the receipt with the bill id, stored phone login, location, chosen car and signature
     * URL; the progress dialog opened at submit is closed on both success and network failure.
     */
    private void submitReceive() {
        //页面上传
        Map<String, String> map = new HashMap<>();
        map.put("billid", receiveMarkBean.getData().getBill().getBillid());
        map.put("loginID", PreferenceUtil.getString2("手机号码",this));
        // Built from the raw intent extras as "lat,lon", not from the parsed doubles.
        map.put("location", getIntent().getStringExtra("lat") + "," + getIntent().getStringExtra("lon"));
        map.put("collectCar", selectedCarId);
        // An empty or null URL is sent as an empty string rather than left out.
        if (!TextUtils.isEmpty(signUrl)) {
            map.put("sign", signUrl);
        } else {
            map.put("sign", "");
        }
        Log.i("qwe",map.toString());
        // The reply's error flag decides between a success dialog that logs the action and closes
        // the screen, and a toast of the server message.
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/CollectionPoint", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                DialogUtil.dismissProgress();
                ResultPublic rp = new Gson().fromJson(result, ResultPublic.class);
                // Only a successful receipt writes the operation log entry.
                if (!rp.isIsError()) {
                    new OperationLogger(ReceiveMarkActivity.this).log("病死畜收集");
                    DialogUtil.showResultDialog(ReceiveMarkActivity.this, true, "接收成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(ReceiveMarkActivity.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Shows the car names in a drop-down under the car label; picking one updates the label and
     * selectedCarId.
     */
    private void showCarPopup() {
        final ListView listView = new ListView(this);
        // The popup is as wide as the car label, and its height wraps the list.
        final PopupWindow popup = new PopupWindow(listView, carTv.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        popup.setFocusable(true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window is dimmed while the popup is open; DismissListener restores it.
        setWindowAlpha(0.5f);
        popup.showAsDropDown(carTv, 0, 5);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < carList.size(); i++) {
            list.add(carList.get(i).getOuName());
        }
        // Set for every popup so any dismissal, by selection or by tapping outside, restores full
        // opacity.
        popup.setOnDismissListener(new DismissListener());
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carTv.setText(listView.getAdapter().getItem(position).toString());
                // The names were added in carList order, so the clicked position indexes the same
                // car.
                selectedCarId = "" + carList.get(position).getId();
                popup.dismiss();
            }
        });
    }

    /**
     * Restores the window opacity that showCarPopup lowered.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void setWindowAlpha(float windowAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = windowAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        try {
            // Missing or malformed extras are ignored, leaving the coordinate at 0.0; these values
            // are only used in the signature watermark.
            latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
            longitude = Double.parseDouble(getIntent().getStringExtra("lon"));
        } catch (Exception e) {
        }
        // The bill request starts here, and everything after it is driven by the handler.
        loadReceiveInfo();
    }

    private double latitude;
    private double longitude;

    /**
     * Requests the bill for the scanned code carried in the intent's result extra; a bill without
     * the error flag triggers message 0, otherwise the server message is toasted.
     */
    private void loadReceiveInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("code", PreferenceUtil.getString2("时间",this));
        map.put("QRcode", getIntent().getStringExtra("result"));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/CollectionPoint/GetRegiste", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                Log.i("qwe",result);
                Gson gson = new Gson();
                receiveMarkBean = gson.fromJson(result, ReceiveMarkBean.class);
                // The parsed bean is kept in the field either way, but only a non-error reply
                // builds the screen.
                if (!receiveMarkBean.isIsError()) {
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(ReceiveMarkActivity.this, receiveMarkBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }

    /**
     * Requests the vehicles for the stored user id; the parsed reply is handed to message 2.
     */
    private void loadCarList() {
        Map<String, String> map = new HashMap<>();
        map.put("code", PreferenceUtil.getString2("时间",this));
        map.put("loginID", PreferenceUtil.getString2("ID",this));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Vehicle/GetVehicleListBycountyID", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                carBean = new Gson().fromJson(result, CollectCarBean.class);
                // Sent whatever the reply holds; message 2 hides the picker when the list is null
                // or empty.
                handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public void initListener() {
        getBackTv.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("病死畜接收");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View view) {
        // The back link closes the screen; the other ids belong to the footer's signature controls
        // built in message 0.
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_chongxinbianji1_base_info:
                confirmReSign();
                break;
            case R.id.tv_clear1_base_info:
                confirmClearSign();
                break;
            case R.id.rl1_bbbb:
                Intent intent2 = new Intent(this, SignaActivity.class);
                // Request code 1 is the one onActivityResult waits for.
                startActivityForResult(intent2, 1);
                break;
        }
    }

    /**
     * After confirmation, resets the signature area to its unsigned look, frees the shown bitmap
     * and opens the signing screen again; signPath is left as it was.
     */
    private void confirmReSign() {
        DialogUtil.showPermissionDialog(ReceiveMarkActivity.this, "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearTv.setVisibility(View.INVISIBLE);
                reSignTv.setVisibility(View.INVISIBLE);
                signHintTv.setVisibility(View.VISIBLE);
                signLayout.setClickable(true);
                signImage.setVisibility(View.GONE);
                ImageUtils.recycleImageView(signImage);
                Intent intent = new Intent(ReceiveMarkActivity.this, SignaActivity.class);
                // Same request code as a first signature, so the result is handled the same way.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a signing result with the signing activity's result code is handled; other results
        // leave the signature area unchanged.
        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {
            signHintTv.setVisibility(View.GONE);
            // The area stops reopening signing on tap until clear or re-sign resets it.
            signLayout.setClickable(false);
            signImage.setVisibility(View.VISIBLE);
            clearTv.setVisibility(View.VISIBLE);
            reSignTv.setVisibility(View.VISIBLE);

            // This local path is the file returned by signing and shadows the field, which is
            // reassigned inside the callback.
            final String signPath = data.getStringExtra("bitmap");
            final Bitmap photo = BitmapFactory.decodeFile(signPath);
            // The watermark time comes from the server, so the image is only replaced once that
            // time arrives.
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String currentTime) {
                    // The coordinates are stamped as longitude first, then latitude.
                    Bitmap bmp = WatermarkUtils.addWatermark(photo, currentTime,
                            longitude + "," + latitude, "", "签名时间", "");
                    Bitmap bitmap = WatermarkUtils.finishWatermark(bmp);
                    signImage.setImageBitmap(bitmap);
                    // The unwatermarked file from the signing screen is removed once its
                    // watermarked copy exists in memory.
                    new File(signPath).delete();
                    // A fresh timestamped path receives the watermarked image, and the submit
                    // button later checks for this path.
                    ReceiveMarkActivity.this.signPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "whh.jpg";
                    saveBitmap(bitmap, ReceiveMarkActivity.this.signPath, 1);
                }
            });
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 90, replacing any file at the path; tag 1 marks a
     * saved signature.
     */
    public void saveBitmap(Bitmap bitmap, String path, int tag) {
        File f = new File(path);
        // Removing an old file first means the write always starts from an empty file.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Set only after the stream is flushed and closed, so an I/O failure leaves the flag
            // as it was.
            if (tag == 1) {
                signSaved = true;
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
     * After confirmation, resets the signature area and empties signPath, so the submit button
     * prompts for a signature again; the saved file itself is not deleted.
     */
    private void confirmClearSign() {
        DialogUtil.showPermissionDialog(ReceiveMarkActivity.this, "此操作会清除签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearTv.setVisibility(View.INVISIBLE);
                reSignTv.setVisibility(View.INVISIBLE);
                signHintTv.setVisibility(View.VISIBLE);
                signLayout.setClickable(true);
                signImage.setVisibility(View.GONE);
                ImageUtils.recycleImageView(signImage);
                // With an empty path, the existence check behind the submit button finds no file.
                signPath = "";
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the views the binder requires can be found.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receivemark;
    }
}
