/*
 * A fragment that loads pending bills for one of two flows chosen by the type argument (1 uses
 * bill flag 14, any other value 15), collects a handwritten signature, stamps it with server time
 * and location, uploads it and posts the signature to the server. initData starts location updates
 * and the list request; the Retrofit callback stores the body in notSignData and posts to handler,
 * which fills the count views and saves the joined bill IDs and head count in preferences.
 * Confirming uploads the saved signature file; the upload result becomes signAddress, and message
 * 2 triggers the submit, which reads the IDs back from preferences and, on success, resets the
 * signature area and reloads the list.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.JieshouChuliDetailActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.GetNotSignBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The view fields below are filled by the binder in onCreateView and set to null in onDestroyView,
 * so handler and network callbacks that arrive after that see null views.
 */
public class JieShouSignFragment extends Fragment {
    @Bind(R.id.tv_wu_chuli_kucun)
    TextView tvWuChuliKucun;
    @Bind(R.id.tv_wu_chuli_danju)
    TextView tvWuChuliDanju;
    @Bind(R.id.tv_wu_chuli_mingxi)
    TextView tvWuChuliMingxi;
    @Bind(R.id.tv_chongxinbianji3_base_info)
    TextView tvChongxinbianji3BaseInfo;
    @Bind(R.id.tv_clear3_base_info)
    TextView tvClear3BaseInfo;
    @Bind(R.id.img_qianming3_base_info)
    ImageView imgQianming3BaseInfo;
    @Bind(R.id.tv_info3_base_info)
    TextView tvInfo3BaseInfo;
    @Bind(R.id.rl3_base_info)
    RelativeLayout rl3BaseInfo;
    @Bind(R.id.bt_wuhaihua)
    Button btWuhaihua;
    /**
     * Read once from the arguments in initData; 1 selects the receive flow and every other value,
     * including the getInt default of 0, the dispose flow.
     */
    private int type = 0;//类型
    private ProgressDialog progressDialog;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Set to true only by saveBitmap, and only when it is called with type 3 and the file is
     * written without an exception.
     */
    public boolean signSaved = false;
    /**
     * The initial timestamped path has no file behind it, so confirming before signing shows the
     * sign prompt; onActivityResult replaces it with a new path and writes the file.
     */
    private String signImagePath = Environment.getExternalStorageDirectory()
            + "/yz365/" + System.currentTimeMillis() + "shouyi.jpg";//存储上传的的图片路径
    /**
     * Built as "id," per bill; the trailing comma is cut off before the value is stored under the
     * ids key.
     */
    private String selectedIds = "";//选中传递的id
    private String remarks = "";
    /**
     * Replaced by each list response body, which can be null when the call returns an error
     * status.
     */
    private GetNotSignBean notSignData = new GetNotSignBean();//获取不同类型待签名的数据
    /**
     * Both coordinates stay 0.0 until the listener gets a successful fix, and the watermark uses
     * whatever values they hold when the signature arrives.
     */
    public double latitude;//纬度
    public double longitude;//经度
    /**
     * Holds the upload result and is sent as signAddress by both submit methods.
     */
    private String signAddress = "";

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment,
     * so the UI work below runs there whatever thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://获取待签名的数据
                    // Every exception is swallowed here. A null response body, or views already
                    // unbound, make this case show nothing, and the catch then dismisses the
                    // dialog.
                    try {
                        tvWuChuliKucun.setText(Html.fromHtml("接收头数：<strong><font color='#f21b1b'>" + notSignData.getHarmlessRequestDisposeQty() + "</font><strong> 头"));
                        tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + notSignData.getHarmlessRequestBillQty() + "</font><strong> 张"));
                        List<GetNotSignBean.HarmlessDataListBean> list = notSignData.getHarmlessDataList();
                        // Worked example: bills with IDs 7 and 9 give "7,9,", the substring cuts
                        // the last comma and "7,9" is stored. With a null or empty list the keys
                        // keep their earlier values, which initData cleared on the first load.
                        if (list != null && list.size() > 0) {
                            selectedIds = "";
                            for (int i = 0; i < list.size(); i++) {
                                selectedIds += list.get(i).getID() + ",";
                            }
                            // The list is non-empty here, so selectedIds ends in a comma and
                            // cutting one character is always valid.
                            PreferenceUtil.putString("ids", selectedIds.substring(0, selectedIds.length() - 1), getActivity());
                            PreferenceUtil.putString("animalCount", notSignData.getHarmlessRequestDisposeQty() + "", getActivity());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                    }
                    break;
                // Same as case 0 apart from the head-count label; it is the message the
                // dispose-list load sends.
                case 1://获取待签名的数据
                    try {
                        tvWuChuliKucun.setText(Html.fromHtml("处理头数：<strong><font color='#f21b1b'>" + notSignData.getHarmlessRequestDisposeQty() + "</font><strong> 头"));
                        tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + notSignData.getHarmlessRequestBillQty() + "</font><strong> 张"));
                        List<GetNotSignBean.HarmlessDataListBean> list = notSignData.getHarmlessDataList();
                        if (list != null && list.size() > 0) {
                            selectedIds = "";
                            for (int i = 0; i < list.size(); i++) {
                                selectedIds += list.get(i).getID() + ",";
                            }
                            PreferenceUtil.putString("ids", selectedIds.substring(0, selectedIds.length() - 1), getActivity());
                            PreferenceUtil.putString("animalCount", notSignData.getHarmlessRequestDisposeQty() + "", getActivity());
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                    }
                    break;
                // Swaps the upload progress for the fragment's own dialog while the sign request
                // runs; type picks the submit call that matches the loaded list.
                case 2://接收处理确认签名
                    DialogUtil.dismissProgress();
                    progressDialog.show();
                    if (type == 1) {//确认接收
                        submitReceiveSign();
                    } else {//确认处理
                        submitDisposeSign();
                    }
                    break;
            }
        }
    };

    /**
     * 接收提交
     */
    private void submitReceiveSign() {
        // Posts flag 14 with the user ID, the bill IDs stored by the last receive-list load and
        // the uploaded image address; a success clears the preference keys, returns the signature
        // area to its unsigned state and reloads the list.
        Map<String, String> map2 = new HashMap<>();
        map2.put("userid", PreferenceUtil.getString2("ID", getActivity()));
        map2.put("ids", PreferenceUtil.getString2("ids", getActivity()));
        map2.put("billFalg", "14");
        map2.put("signAddress", signAddress);
        Log.i("qwe", map2.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/PostSign", map2, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String s) throws Exception {
                progressDialog.dismiss();
                Log.i("qwe", s);
                // On an error result the server's message is shown and the signature state is
                // kept, so the user can confirm again.
                ResultPublic resultPublic = new Gson().fromJson(s, ResultPublic.class);
                if (resultPublic.isIsError()) {//失败
                    DialogUtil.showBottomTip(getActivity(), resultPublic.getMessage());
                } else {//成功
                    new OperationLogger(getActivity()).log("接收处理确认");
                    Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                    PreferenceUtil.removeKey("ids", getActivity());
                    PreferenceUtil.removeKey("animalCount", getActivity());
                    PreferenceUtil.removeKey("danju", getActivity());
                    tvClear3BaseInfo.setVisibility(View.INVISIBLE);
                    tvChongxinbianji3BaseInfo.setVisibility(View.INVISIBLE);
                    tvInfo3BaseInfo.setVisibility(View.VISIBLE);
                    rl3BaseInfo.setClickable(true);
                    imgQianming3BaseInfo.setVisibility(View.GONE);
                    // Callers hide the image view before recycling its bitmap, and
                    // onActivityResult clears the drawable before it shows a new image.
                    recycleImage(imgQianming3BaseInfo);
                    // An empty path makes confirm show the sign prompt until a new signature has
                    // been saved.
                    signImagePath = "";
                    progressDialog.show();
                    loadReceiveList();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // A network failure only closes the dialog; no message is shown and the signature
                // stays in place for another try.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 处理提交
     */
    private void submitDisposeSign() {
        // Mirrors submitReceiveSign but sends flag 15 and reloads the dispose list on success.
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferenceUtil.getString2("ID", getActivity()));
        map.put("ids", PreferenceUtil.getString2("ids", getActivity()));
        map.put("signAddress", signAddress);
        map.put("billFalg", "15");
        Log.i("qwe", map.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/PostSign", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String s) throws Exception {
                progressDialog.dismiss();
                Log.i("qwe", s);
                ResultPublic resultPublic = new Gson().fromJson(s, ResultPublic.class);
                if (resultPublic.isIsError()) {//失败
                    DialogUtil.showBottomTip(getActivity(), resultPublic.getMessage());
                } else {//成功
                    new OperationLogger(getActivity()).log("接收处理确认");
                    Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                    PreferenceUtil.removeKey("ids", getActivity());
                    PreferenceUtil.removeKey("animalCount", getActivity());
                    PreferenceUtil.removeKey("danju", getActivity());
                    tvClear3BaseInfo.setVisibility(View.INVISIBLE);
                    tvChongxinbianji3BaseInfo.setVisibility(View.INVISIBLE);
                    tvInfo3BaseInfo.setVisibility(View.VISIBLE);
                    rl3BaseInfo.setClickable(true);
                    imgQianming3BaseInfo.setVisibility(View.GONE);
                    recycleImage(imgQianming3BaseInfo);
                    signImagePath = "";
                    progressDialog.show();
                    loadDisposeList();
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                progressDialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initData, because the handler and onResume write to
        // the bound views once data arrives.
        View view = inflater.inflate(R.layout.fragment_jieshou_sign, null);
        ButterKnife.bind(this, view);
        initData();
        // Runs the click switch with the root view; it does something only if the root carries one
        // of the five handled ids.
        processOnclick(view);
        return view;
    }

    /**
     * Clears the three preference keys first, so counts and IDs left from another flow or an
     * earlier visit are not shown or submitted. getArguments must be non-null here.
     */
    private void initData() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据加载中..");
        PreferenceUtil.removeKey("ids", getActivity());
        PreferenceUtil.removeKey("animalCount", getActivity());
        PreferenceUtil.removeKey("danju", getActivity());
        type = getArguments().getInt("type");
        Log.i("qwe", "type=======" + type);
        // Location starts before the list load; coordinates arrive asynchronously and are needed
        // only later, for the signature watermark.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(locationListener);
        startLocation();
        progressDialog.show();
        if (type == 1) {//接收
            loadReceiveList();
        } else {//处理
            loadDisposeList();
        }
    }

    /**
     * Rebuilds the counts from preferences rather than notSignData, so on first display they read
     * 0 until the list response is stored. Example: ids "7,9" has length 3, and splitting on
     * commas gives 2 bills.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (type == 1) {//接收
            if ((PreferenceUtil.getString2("ids", getActivity()) != null) && (PreferenceUtil.getString2("ids", getActivity()).length() > 1)) {
                tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + PreferenceUtil.getString2("ids", getActivity()).split(",").length + "</font><strong> 张"));
            } else {
                tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>0</font><strong> 张"));
            }
            if (PreferenceUtil.getString2("animalCount", getActivity()) != null && (PreferenceUtil.getString2("animalCount", getActivity()).length() > 0)) {
                tvWuChuliKucun.setText(Html.fromHtml("接收数量：<strong><font color='#f21b1b'>" + PreferenceUtil.getString2("animalCount", getActivity()) + "</font><strong> 头；"));
            } else {
                tvWuChuliKucun.setText(Html.fromHtml("接收数量：<strong><font color='#f21b1b'>0</font><strong> 头；"));
            }
        } else {//处理
            if ((PreferenceUtil.getString2("ids", getActivity()) != null) && (PreferenceUtil.getString2("ids", getActivity()).length() > 1)) {
                tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>" + PreferenceUtil.getString2("ids", getActivity()).split(",").length + "</font><strong> 张"));
            } else {
                tvWuChuliDanju.setText(Html.fromHtml("单据数量：<strong><font color='#f21b1b'>0</font><strong> 张"));
            }
            if (PreferenceUtil.getString2("animalCount", getActivity()) != null && (PreferenceUtil.getString2("animalCount", getActivity()).length() > 0)) {
                tvWuChuliKucun.setText(Html.fromHtml("接收数量：<strong><font color='#f21b1b'>" + PreferenceUtil.getString2("animalCount", getActivity()) + "</font><strong> 头；"));
            } else {
                tvWuChuliKucun.setText(Html.fromHtml("接收数量：<strong><font color='#f21b1b'>0</font><strong> 头；"));
            }
        }
    }

    /**
     * 获取待签名的数据
     */
    private void loadDisposeList() {
        // The map repeats the arguments passed to GetNotSign and is only written to the log; the
        // request fetches a single page of at most 1000 bills with flag 15.
        Map<String, String> map = new HashMap<>();
        map.put("ouid", PreferenceUtil.getString2("WhhFactoryOuID", getActivity()));
        map.put("billflag", "15");
        map.put("hsData", "true");
        map.put("page", "true");
        map.put("pageSize", "1000");
        map.put("pageNumber", "1");
        map.put("statistics", "true");
        Log.i("qwe", map.toString());
        CallManager.getAPI().GetNotSign(PreferenceUtil.getString2("WhhFactoryOuID", getActivity()), "15", "true", "true", "1000", "1", "true").enqueue(new retrofit2.Callback<GetNotSignBean>() {
            @Override
            public void onResponse(Call<GetNotSignBean> call, Response<GetNotSignBean> response) {
                notSignData = response.body();
                Log.i("qwe", new Gson().toJson(notSignData));
                // Message 1 makes the handler use the dispose-flow labels and runs the view
                // updates on the handler's thread.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Call<GetNotSignBean> call, Throwable t) {
                // On failure the stored IDs are not refreshed, so a later submit sends whatever
                // the ids key still holds.
                progressDialog.dismiss();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    /**
     * 获取待签名的数据
     */
    private void loadReceiveList() {
        // Same request as loadDisposeList with flag 14; its result goes to handler message 0.
        Map<String, String> map = new HashMap<>();
        map.put("ouid", PreferenceUtil.getString2("WhhFactoryOuID", getActivity()));
        map.put("billflag", "14");
        map.put("hsData", "true");
        map.put("page", "true");
        map.put("pageSize", "1000");
        map.put("pageNumber", "1");
        map.put("statistics", "true");
        Log.i("qwe", map.toString());
        CallManager.getAPI().GetNotSign(PreferenceUtil.getString2("WhhFactoryOuID", getActivity()), "14", "true", "true", "1000", "1", "true").enqueue(new retrofit2.Callback<GetNotSignBean>() {
            @Override
            public void onResponse(Call<GetNotSignBean> call, Response<GetNotSignBean> response) {
                notSignData = response.body();
                Log.i("qwe", new Gson().toJson(notSignData));
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(Call<GetNotSignBean> call, Throwable t) {
                progressDialog.dismiss();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    /**
     * Called through the binder's listeners; the view id selects the action.
     */
    @OnClick({R.id.tv_wu_chuli_mingxi, R.id.tv_chongxinbianji3_base_info, R.id.tv_clear3_base_info, R.id.rl3_base_info, R.id.bt_wuhaihua})
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_wu_chuli_mingxi://明细信息
                Intent intent3 = new Intent(getActivity(), JieshouChuliDetailActivity.class);
                // Passes type on so the detail screen knows which flow's bills to show.
                intent3.putExtra("type", type);
                startActivity(intent3);
                break;
            case R.id.tv_chongxinbianji3_base_info://重新签名
                confirmReSign(3);
                break;
            case R.id.tv_clear3_base_info://清除签名
                confirmClearSign(3);
                break;
            case R.id.rl3_base_info://本人签名
                Intent intent = new Intent(getActivity(), SignaActivity.class);
                // Request code 3 is the value onActivityResult checks before it accepts a
                // signature.
                startActivityForResult(intent, 3);
                break;
            case R.id.bt_wuhaihua://确认签名
                // Confirming needs a non-empty path whose file exists, and that file exists only
                // after saveBitmap has written a signed image.
                if (signImagePath != null && signImagePath.length() > 0) {
                    if (new File(signImagePath).exists()) {
                        // This progress is dismissed in handler case 2 or in the upload failure
                        // callback.
                        DialogUtil.showProgress(getActivity(), "数据上传中...");
                        uploadSignImage(signImagePath);
                    } else {
                        DialogUtil.showBottomTip(getActivity(), "请签名");
                    }
                } else {
                    DialogUtil.showBottomTip(getActivity(), "请签名");
                }
                break;
        }
    }

    /**
     * 上传签名图片
     */
    private void uploadSignImage(final String path) {
        Log.i("qwe", path);
        // The object key combines the folder name, a fixed "12" segment, the user ID and a random
        // prefix and suffix, so each upload gets its own key.
        String number2 = "register/" + RandomNumberActivity.getFolderName() + "/12/"
                + PreferenceUtil.getString2("ID", getActivity()) + "/"
                + RandomNumberActivity.getRandomPrefix() + RandomNumberActivity.getRandomSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path.trim(), number2, new StatusCallback() {
            @Override
            public void onResult(String result) {
                signAddress = result;
                // Routing through the handler runs the submit on the handler's thread whatever
                // thread the upload callback uses.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(String err) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络" + err);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 together with SignaActivity's result code is handled; the signed
        // layout is shown at once, before the watermarked image is ready.
        if (requestCode == 3 && resultCode == SignaActivity.resultCode) {//个人签名
            tvInfo3BaseInfo.setVisibility(View.GONE);
            rl3BaseInfo.setClickable(false);
            imgQianming3BaseInfo.setImageDrawable(null);
            imgQianming3BaseInfo.setVisibility(View.VISIBLE);
            tvClear3BaseInfo.setVisibility(View.VISIBLE);
            tvChongxinbianji3BaseInfo.setVisibility(View.VISIBLE);
            // The watermark waits for the server time. The location text puts longitude first, so
            // longitude 120.1 and latitude 30.2 give "120.1,30.2"; the extra "bitmap" holds the
            // path of the file that is decoded.
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTime(String text) {
                    Bitmap bitmap = WatermarkUtils.addWatermark(BitmapFactory.decodeFile(data.getStringExtra("bitmap")), text, longitude + "," + latitude, "", "签名时间", "");
                    bitmap = WatermarkUtils.finishBitmap(bitmap);
                    imgQianming3BaseInfo.setImageBitmap(bitmap);
                    // A fresh timestamped path for each signature, saved right after the image is
                    // shown.
                    signImagePath = Environment.getExternalStorageDirectory()
                            + "/yz365/" + System.currentTimeMillis() + "shouyi.jpg";
                    saveBitmap(bitmap, signImagePath, 3);
                }
            });
        }
    }

    /**
     * Deletes any file already at the path, then writes a JPEG at quality 90. If writing throws,
     * the error is only logged and signSaved stays unchanged.
     */
    public void saveBitmap(Bitmap bm, String name, int type) {
        File file = new File(name);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file); // 保存本地
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (type == 3) {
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
     * Acts only for type 3; after confirmation it resets the signature area and opens the signing
     * screen again with the same request code.
     */
    private void confirmReSign(int type) {
        if (type == 3) {//官方兽医
            DialogUtil.showConfirmDialog(getActivity(), "此操作会清除官方兽医签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvClear3BaseInfo.setVisibility(View.INVISIBLE);
                    tvChongxinbianji3BaseInfo.setVisibility(View.INVISIBLE);
                    tvInfo3BaseInfo.setVisibility(View.VISIBLE);
                    rl3BaseInfo.setClickable(true);
                    imgQianming3BaseInfo.setVisibility(View.GONE);
                    recycleImage(imgQianming3BaseInfo);
                    signImagePath = "";
                    Intent intent2 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent2, 3);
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
     * Same reset as confirmReSign but without reopening the signing screen, so the user must tap
     * the area to sign again.
     */
    private void confirmClearSign(int type) {
        if (type == 3) {//官方兽医
            DialogUtil.showConfirmDialog(getActivity(), "此操作会清除官方兽医签名", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvClear3BaseInfo.setVisibility(View.INVISIBLE);
                    tvChongxinbianji3BaseInfo.setVisibility(View.INVISIBLE);
                    tvInfo3BaseInfo.setVisibility(View.VISIBLE);
                    rl3BaseInfo.setClickable(true);
                    imgQianming3BaseInfo.setVisibility(View.GONE);
                    recycleImage(imgQianming3BaseInfo);
                    signImagePath = "";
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
     * 回收图片
     */
    private void recycleImage(ImageView imageView) {
        // Only a BitmapDrawable's bitmap is recycled, and only if it is not recycled already; any
        // other drawable is left alone.
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null while network or location callbacks may still
        // arrive; the location client is stopped and destroyed, and initData creates a new one for
        // the next view.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // Each callback dismisses DialogUtil's progress. A successful fix converts both
        // coordinates with CoordinateUtils and stops updates, so the first good fix is kept;
        // failures only log, and updates keep coming.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            DialogUtil.dismissProgress();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = CoordinateUtils.convert(amapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(amapLocation.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //启动定位
    private void startLocation() {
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
        //设置定位请求时间间隔为3000ms
        locationOption.setInterval(3000);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        // High accuracy, continuous updates every 3000 ms, no cache and mock locations off; the
        // listener stops updates after the first success.
        locationClient.setLocationOption(locationOption);
        // The listener was registered in initData before this call, so the first fix is delivered
        // to locationListener.
        locationClient.startLocation();
    }

}
