/*
 * Runs a camera barcode scanner inside a fragment and sends each decoded or manually typed code
 * down one of several paths chosen by the "type" argument. The camera opens only once the preview
 * surface exists and the fragment is resumed; CaptureActivityHandler then reports results through
 * handleDecodeResult, and onPause closes the camera again. Type 6 codes are checked against a
 * comma-joined list kept in preferences, looked up on the server, checked against the user's
 * regions and appended to a stored JSON list. Type 11 codes fetch apply details that are copied
 * into preferences; other types forward the code, with the last location fix, to another activity
 * or back to the caller. Network callbacks hand their outcome to resultHandler by message code,
 * and that handler drives the next screen.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChioceEarActivity;
import com.drarivia.yz365.activity.CollectionActivity;
import com.drarivia.yz365.activity.InsureListActivity;
import com.drarivia.yz365.activity.ManualActivity;
import com.drarivia.yz365.activity.ReceiveMarkActivity;
import com.drarivia.yz365.activity.ReceiveMarkManyActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CodeBean;
import com.drarivia.yz365.bean.InsureBean;
import com.drarivia.yz365.bean.TreatPlantBean;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.Np_Info;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.Request;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, CaptureCallback {


    /**
     * Created by initCamera once the camera driver opens, handed to the decoder through
     * getCaptureHandler, and quit and nulled in onPause; while it is null no decoding runs.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * The host CollectionActivity's handler, taken in onAttach; under any other host it stays
     * null, yet resultHandler cases 0 and 3 send message 1 to it.
     */
    private Handler activityHandler;

    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;


    @Bind(R.id.tv_capture_tip)
    TextView tvCaptureTip;

    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private Button cancelButton;
    private RadioButton manualButton;
    private ViewfinderView viewfinderView;

    private View rootView;

    /**
     * Read from the "type" argument; it picks the handleResult branch, the manual-entry request
     * code and the tip text. Types 6, 11, 12 and 13 have their own paths, and every other value,
     * including 0 when no arguments are given, takes the receive-mark path.
     */
    private int captureType;
    /**
     * The type-6 code being processed, from a scan or from manual entry; case 0 appends it to the
     * stored comma-joined list once the region check passes.
     */
    private String qrCode;

    private String useId;
    /**
     * Filled only by a successful location fix, so until one arrives the coordinates go out as
     * "0.0" and the address as null.
     */
    private double latitude;
    private double longitude;
    private String address;
    private int vehicleId;

    private InsureBean insureBean = new InsureBean();
    /**
     * Both are replaced by the parsed server response before resultHandler reads them in cases 2
     * and 0.
     */
    private CodeBean codeBean = new CodeBean();
    private TreatPlantBean treatPlant = new TreatPlantBean();
    private List<TreatPlantBean> treatPlantList = new ArrayList<>();

    private String characterSet;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Its
     * message codes are: 0 checks the region and stores the type-6 record, 1 opens the next
     * screen, 2 stores type-11 apply details and opens ear selection, and 3 passes message 1 on to
     * the host.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The stored responsible areas are region ids joined by commas. With "A,B" and
                    // a bill region "B", i=0 does not match and is not the last index, then i=1
                    // matches, the record is saved and the loop breaks, so no toast appears. With
                    // region "C", the toast shows at i=1 after the final comparison.
                    String[] stringSpanC = Np_Info.getString2("OuResponsibleArea", getActivity()).split(",");
                    for (int i = 0; i < stringSpanC.length; i++) {
                        Log.i("qwe", stringSpanC[i] + "+========" + treatPlant.getData().getBill().getRegionid());
                        if (stringSpanC[i].equals(treatPlant.getData().getBill().getRegionid())) {
                            // The saved list is reloaded before the append, so earlier records
                            // stay and this one is added to them instead of replacing them.
                            treatPlantList = loadTreatPlants();
                            Log.i("qwe", treatPlantList.toString());
                            treatPlantList.add(treatPlant);
                            saveTreatPlants(treatPlantList);
                            // Codes are kept joined by commas; the first one is stored alone so
                            // the list never starts with a comma. handleResult and
                            // onActivityResult split this same list to find duplicates.
                            if (Np_Info.getString2("QRcode", getActivity()) != null && Np_Info.getString2("QRcode", getActivity()).length() > 0) {
                                Np_Info.putString("QRcode", Np_Info.getString2("QRcode", getActivity()) + "," + qrCode, getActivity());
                            } else {
                                Np_Info.putString("QRcode", qrCode, getActivity());
                            }
                            activityHandler.sendEmptyMessage(1);
                            // This break leaves only the for loop; the break after the loop ends
                            // the case.
                            break;
                        }
                        if (i == stringSpanC.length - 1) {
                            Toast.makeText(getActivity(), "该单不在管辖区域内", Toast.LENGTH_LONG).show();
                        }


                    }
                    break;
                case 1:
                    // When the insure bean holds entries, it is serialized into an
                    // InsureListActivity launch and the host is finished. Otherwise ear selection
                    // opens with type 102 and the out flag, and the host stays open.
                    if (insureBean.getData().size() > 0) {
                        Intent intent = new Intent(getActivity(), InsureListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("InsureBean", insureBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getActivity(), ChioceEarActivity.class);
                        intent.putExtra("ID", "");
                        intent.putExtra("type", 102);
                        intent.putExtra("isCK", true);// 出库
                        startActivity(intent);
                    }
                    break;
                case 2:
                    // Copies the type-11 apply details into preferences under fixed keys, where
                    // later screens can read them, then opens ear selection and finishes the host.
                    Np_Info.putString("编号", codeBean.getData().getINSUSEID(), getActivity());
                    Np_Info.putString("保单号", codeBean.getData().getINSCODE(), getActivity());
                    Np_Info.putString("保单", codeBean.getData().getINSAPPLYID() + "", getActivity());
                    Np_Info.putString("联系人", codeBean.getData().getINSUSER(), getActivity());
                    Np_Info.putString("电话", codeBean.getData().getINSUSERTEL(), getActivity());
                    Np_Info.putString("投保畜种", codeBean.getData().getINSANIMALNAME(), getActivity());
                    Np_Info.putString("InsId", codeBean.getData().getINSID(), getActivity());
                    Intent intent1 = new Intent(getActivity(), ChioceEarActivity.class);
                    intent1.putExtra("ID", "");
                    intent1.putExtra("type", 102);
                    intent1.putExtra("isCK", true);// 出库
                    startActivity(intent1);
                    getActivity().finish();
                    break;
                case 3:
                    // Duplicate codes, server errors and network failures for type 6 all end here,
                    // which tells the host to move on without storing anything.
                    activityHandler.sendEmptyMessage(1);

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // Only a CollectionActivity host supplies a handler; under any other host activityHandler
        // stays null.
        super.onAttach(activity);
        if (activity instanceof CollectionActivity)
            activityHandler = ((CollectionActivity)activity).handler;
    }

    @Override
    public void onResultCallback(int requestCode, Intent data) {

    }

    /**
     * ButterKnife.bind has to run before tvCaptureTip is used below. CameraManager2.init has to
     * run before any CameraManager2.get, both here and in initCamera.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.camera_fragment, null);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Without arguments, captureType and vehicleId keep their default of 0.
        if (bundle != null) {
            captureType = bundle.getInt("type");
            vehicleId = bundle.getInt("vehicleID");
        }
        Log.i("qwe", captureType + "------type------");
        CameraManager2.init(getActivity());
        viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinder_view);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel_scan);
        manualButton = (RadioButton) rootView.findViewById(R.id.camera_fragment_Manual_imgbtn);


        // Only types 11 and 13 set the tip text and the manual button's visibility; every other
        // type keeps the layout defaults.
        if (captureType == 11) {
            tvCaptureTip.setText("请扫描标签二维码");
            manualButton.setVisibility(View.GONE);
        } else if(captureType == 13){
            tvCaptureTip.setText("请扫描二维码");
            manualButton.setVisibility(View.VISIBLE);
        }

        viewfinderView.setCameraManager(CameraManager2.get());

        // Reset on every view creation, so onResume waits for surfaceCreated instead of opening
        // the camera on a surface that is gone.
        hasSurface = false;

        inactivityTimer = new InactivityTimer(getActivity());

        // Types 6, 13 and 12 start manual entry for a result with request codes 100, 13 and 12,
        // which onActivityResult matches; any other type starts it with type 101 and expects no
        // result. Coordinates travel as strings.
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ManualActivity.class);
                if (captureType == 6) {
                    intent.putExtra("type", 100);
                    intent.putExtra("lat", latitude + "");
                    intent.putExtra("lon", longitude + "");
                    startActivityForResult(intent, 100);
                } else if (captureType == 13) {
                    intent.putExtra("type", 13);
                    intent.putExtra("lat", latitude + "");
                    intent.putExtra("lon", longitude + "");
                    startActivityForResult(intent, 13);
                } else if (captureType == 12) {
                    intent.putExtra("type", 12);
                    intent.putExtra("lat", latitude + "");
                    intent.putExtra("lon", longitude + "");
                    startActivityForResult(intent, 12);
                } else {
                    intent.putExtra("type", 101);
                    intent.putExtra("lat", latitude + "");
                    intent.putExtra("lon", longitude + "");
                    startActivity(intent);
                }
            }
        });

        //初始化定位
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        // The listener is registered before initLocation starts the client, so no fix is missed.
        initLocation();
        return rootView;
    }


    /**
     * Asks for repeated fixes every 3000 ms with address lookup, but locationListener stops the
     * client after its first successful fix, so the repeats only continue while fixes keep
     * failing.
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //  设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //  设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * If the surface survived the pause, the camera reopens at once; otherwise the callback is
     * registered and surfaceCreated opens it. The beep is enabled only in normal ringer mode, so
     * silent and vibrate modes keep vibration but drop the sound.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera (surfaceHolder);
        } else{
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Clears these stored entries each time the screen resumes, so values from an earlier pass
        // do not reach the next one.
        Np_Info.removeKey("编号", getActivity());
        Np_Info.removeKey("earnumList", getActivity());
        Np_Info.putChulanList("chulan", null, getActivity());

    }

    /**
     * The decoder is quit before closeDriver releases the camera; nulling it lets initCamera build
     * a new one on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager2.get().closeDriver();
    }

    /**
     * The location client is stopped and destroyed here, because onCreateView started it and
     * nothing else releases it.
     */
    @Override
    public void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        locationClient.stopLocation();
        locationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * Called by the capture handler for each decode. It resets the inactivity timer and beeps and
     * vibrates before checking the text; empty text only shows a toast.
     */
    @Override
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();

        playBeepAndVibrate();

        String resultString = rawResult.getText();

        if (resultString.equals("")) {
            Toast.makeText(getActivity(), "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            handleResult(resultString);

        }

    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * Sends the decoded text to the path chosen by captureType; every branch except the type-6
     * duplicate and error paths ends by leaving this screen.
     */
    public void handleResult(String result) {
        Log.i("qwe", result);
        if (captureType == 6) {
            qrCode = result;
            // Every stored code is compared in turn: a match shows a toast, sends message 3 and
            // breaks, and the server query runs only when the last index passes without a match.
            // With stored "X,Y" and scan "Z", i=0 and i=1 both miss, and at i=1 queryRegistration
            // runs.
            if (Np_Info.getString2("QRcode", getActivity()) != null && Np_Info.getString2("QRcode", getActivity()).length() > 0) {

                List<String> QRcodeList = Arrays.asList(Np_Info.getString2("QRcode", getActivity()).split(","));
                for (int i = 0; i < QRcodeList.size(); i++) {
                    if (result.equals(QRcodeList.get(i))) {
                        Toast.makeText(getActivity(), "已添加过此单", Toast.LENGTH_SHORT).show();
                        resultHandler.sendEmptyMessage(3);
                        break;
                    }
                    if (i == QRcodeList.size() - 1) {
                        queryRegistration(result);
                    }
                }
            } else {
                queryRegistration(result);
            }


        } else if (captureType == 11) {
            // The first 18 characters are taken as the use id, so "ABCDEFGHIJKLMNOPQRSTU" (21
            // chars) sends "ABCDEFGHIJKLMNOPQR". Shorter text goes straight to the error dialog.
            if (result.length() >= 18) {
                useId = result.substring(0, 18);

                Map<String, String> applyParam = new HashMap<>();
                applyParam.put("code", Np_Info.getString2("时间", getActivity()));
                applyParam.put("useid", useId);
                Log.i("qwe", applyParam.toString());
                HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Jydj/ApplyDetails", applyParam, new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response) throws Exception {
                        Log.i("SL", response);
                        Gson gson = new Gson();
                        // An error flag in the response shows its message in the dialog, which
                        // finishes the host on confirm; otherwise message 2 stores the details.
                        codeBean = gson.fromJson(response, CodeBean.class);
                        if (codeBean.isIsError()) {
                            showErrorDialog(codeBean.getMessage());
                        } else {
                            resultHandler.sendEmptyMessage(2);
                        }

                    }
                    @Override
                    public void onFailure3(Request request, IOException e) {
                        showErrorDialog("扫码未识别，请重新扫描");
                    }
                });
            } else {
                showErrorDialog("扫码未识别，请重新扫描");
            }

        } else if (captureType == 12) {
            // Forwards the raw text with coordinates, address and vehicle id to the multi
            // receive-mark screen, then finishes the host.
            Intent intent2 = new Intent(getActivity(), ReceiveMarkManyActivity.class);
            intent2.putExtra("result", result);
            intent2.putExtra("lat", latitude + "");
            intent2.putExtra("lon", longitude + "");
            intent2.putExtra("receiveAddress", address);
            intent2.putExtra("vehicleID", vehicleId);
            startActivity(intent2);
            getActivity().finish();
        } else if (captureType == 13) {
            // Returns the text to whoever started the host, with result code 13; the manual-entry
            // path returns the same way.
            Intent intent1 = new Intent();
            intent1.putExtra("result", result);
            getActivity().setResult(13, intent1);
            getActivity().finish();
        } else {
            Intent intent1 = new Intent(getActivity(), ReceiveMarkActivity.class);
            intent1.putExtra("result", result);
            intent1.putExtra("lat", latitude + "");
            intent1.putExtra("lon", longitude + "");
            startActivity(intent1);
            getActivity().finish();
        }

    }

    /**
     * Shows a loading dialog, then asks the server for the registration behind the code, sending
     * the same stored credential that type 11 sends. Both callbacks dismiss the loading dialog. An
     * error response or a network failure shows a toast and sends message 3, and a good response
     * sends message 0, which runs the region check on treatPlant.
     */
    public void queryRegistration(String QRcode) {
        DialogUtil.showLoading(getContext());
        Map<String, String> applyParam = new HashMap<>();
        applyParam.put("code", Np_Info.getString2("时间", getActivity()));
        applyParam.put("QRcode", QRcode);
        Log.i("qwe", applyParam.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetRegiste", applyParam, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
               DialogUtil.dismissProgress();
                Gson gson = new Gson();
                treatPlant = gson.fromJson(response, TreatPlantBean.class);
                if (treatPlant.isIsError()) {
                    Toast.makeText(getActivity(), treatPlant.getMessage(), Toast.LENGTH_SHORT).show();
                    resultHandler.sendEmptyMessage(3);
                } else {
                    resultHandler.sendEmptyMessage(0);

                }

            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                resultHandler.sendEmptyMessage(3);
            }
        });
    }


    /**
     * The dialog cannot be dismissed by touching outside it, and its only button finishes the
     * host, so every error shown here ends the scan screen.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_nopermission, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvMsg.setText(msg);
        builder.setView(view).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CaptureFragment.this.getActivity().finish();
            }
        }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A manual type-6 entry goes through the same duplicate check as a scanned code. Types 13 and
     * 12 forward the entered text exactly as handleResult does. Each branch reads data only when
     * both codes match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            qrCode = data.getStringExtra("result");
            if (Np_Info.getString2("QRcode", getActivity()) != null && Np_Info.getString2("QRcode", getActivity()).length() > 0) {
                List<String> QRcodeList = Arrays.asList(Np_Info.getString2("QRcode", getActivity()).split(","));
                for (int i = 0; i < QRcodeList.size(); i++) {
                    if (qrCode.equals(QRcodeList.get(i))) {
                        Toast.makeText(getActivity(), "已添加过此单", Toast.LENGTH_SHORT).show();
                        resultHandler.sendEmptyMessage(3);
                        break;
                    }
                    if (i == QRcodeList.size() - 1) {
                        queryRegistration(qrCode);
                    }
                }
            } else {
                queryRegistration(qrCode);
            }

        }
        if (requestCode == 13 && resultCode == 13) {

            Intent intent = new Intent();
            intent.putExtra("result", data.getStringExtra("result"));
            getActivity().setResult(13, intent);
            getActivity().finish();

        }
        if (requestCode == 12 && resultCode == 12) {
            Intent intent2 = new Intent(getActivity(), ReceiveMarkManyActivity.class);
            intent2.putExtra("result", data.getStringExtra("result"));
            intent2.putExtra("lat", latitude + "");
            intent2.putExtra("lon", longitude + "");
            intent2.putExtra("receiveAddress", address);
            intent2.putExtra("vehicleID", vehicleId);
            startActivity(intent2);
            getActivity().finish();
        }
    }

    /**
     * On success it stores coordinates rounded by CoordinateUtils and an address built by joining
     * province, city, district, street and number with no separators, then stops the client.
     * Failures are only logged, and the client keeps retrying at its interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.formatCoordinate(location.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(location.getLongitude());
                    address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum();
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
     * An open failure returns quietly and leaves captureHandler null, so the preview shows but
     * nothing is decoded. An existing handler is reused rather than replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * The flag guard keeps a repeated callback from opening the camera twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Clearing the flag makes the next onResume wait for a fresh surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * Removes the last result image from the viewfinder so the live preview shows again.
     */
    @Override
    public void refreshViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * The player is built at most once per fragment. If the asset cannot be loaded it stays null,
     * and playBeepAndVibrate then skips the sound. The beep plays at a tenth of full volume on the
     * music stream.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            try {
                AssetFileDescriptor file = getActivity().getAssets().openFd("qrbeep.ogg");
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Vibration is on for every resume and lasts 200 ms per decode.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Unbinding nulls tvCaptureTip, so it must not be touched after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * 取出集合
     */
    public List<TreatPlantBean> loadTreatPlants() {
        // Reads a JSON array from a preferences file whose name adds the stored ID to a fixed
        // prefix, so each ID gets its own list. A missing entry gives an empty list.
        List<TreatPlantBean> treatPlantBeanList = new ArrayList<>();
        SharedPreferences mTreatPlantBean = getActivity().getSharedPreferences("SP_ReceiveMarkBean_List" + Np_Info.getString2("ID", getActivity()),
                Context.MODE_PRIVATE);

        String jsonTreatPlantBean = mTreatPlantBean.getString("TreatmentPlantActivity", "");
        if (jsonTreatPlantBean != "") {
            Type listType = new TypeToken<List<TreatPlantBean>>() {
            }.getType();
            Gson gson = new Gson();
            treatPlantBeanList = gson.fromJson(jsonTreatPlantBean, listType);
        }
        return treatPlantBeanList;

    }

    /**
     * 存入集合
     *
     * @param TreatPlantBeans
     */
    private void saveTreatPlants(List<TreatPlantBean> TreatPlantBeans) {

        // Writes to the same file and key that loadTreatPlants reads and replaces the whole list;
        // commit writes it before returning.
        SharedPreferences musicSp = getActivity().getSharedPreferences("SP_ReceiveMarkBean_List" + Np_Info.getString2("ID", getActivity()),
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonTreatPlants = gson.toJson(TreatPlantBeans);
        SharedPreferences.Editor editor = musicSp.edit();
        editor.putString("TreatmentPlantActivity", jsonTreatPlants);
        editor.commit();
    }

}
