/*
 * Captures a handwritten signature and submits it for a farm and union user passed in the
 * launching Intent. On create it starts AMap location updates and keeps the first successful fix.
 * Save first fetches the server time, watermarks the signature bitmap with the coordinates and
 * that time, and writes it as a JPEG to external storage. The file is then uploaded to Qiniu, and
 * the resulting path goes through uploadHandler to a UnionUserSign request. The screen finishes
 * only when the server reports no error.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.UnionUserSignBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.signaturepad.views.SignturePad;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LBHShouXinBanActivity extends Activity {

  /**
   * Save and clear are enabled by onSigned and disabled by onClear, so they follow whether the pad
   * holds strokes.
   */
  private TextView clearTv = null;
  private TextView saveTv = null;
  //声明AMapLocationClientoption对象
  public AMapLocationClientOption locationOption = null;
  //声明AMapLocationClient类对象
  public AMapLocationClient locationClient = null;
  private SignturePad signaturePad = null;
  /**
   * Both coordinates stay 0.0 until a fix arrives, and a save made earlier carries 0.0 in the
   * watermark and the request.
   */
  private double longitude;
  private double latitude;
  private TextView backTv;
  private TextView titleTv;
  private String farmId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lbh_shou_xin_ban);
    // Binding wires the back view to onClick. setListeners does not attach a listener to backTv.
    ButterKnife.bind(this);
    //初始化LocationClient类
    locationClient = new AMapLocationClient(getApplicationContext());
    //声明定位回调监听器
    locationClient.setLocationListener(locationListener);
    //声明LocationClientoption对象
    //配置LocationClientoption
    this.initLocation();
    canvasView = findViewById(R.id.view_huanban_view);
    signaturePad = (SignturePad) findViewById(R.id.handwriteview);
    saveTv = (TextView) findViewById(R.id.tv_save);
    clearTv = (TextView) findViewById(R.id.tv_clear_at_huaban);
    backTv = (TextView) findViewById(R.id.get_back_tv);
    titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
    Intent intent = this.getIntent();
    // Both extras are passed unchanged to the sign request. A missing extra leaves the field null.
    farmId = intent.getStringExtra("FarmID");
    unionUserId = intent.getStringExtra("UnionUserID");
    setListeners();
    titleTv.setText("签字");
  }

  @OnClick({R.id.get_back_tv})
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.get_back_tv:
        // The negative button ("是") leaves without saving, and the neutral button ("否") only
        // closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("当前页面未保存,返回将清除是否返回")
            .setNegativeButton("是", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        })
            .setNeutralButton("否", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            }).show();
        break;
    }
  }

  private void setListeners() {
    signaturePad.setOnSignedListener(new SignturePad.OnSignListener() {
      @Override
      public void onStartSigning() {

        Toast.makeText(LBHShouXinBanActivity.this, "开始签名", Toast.LENGTH_SHORT);

      }

      @Override
      public void onSigned() {
        saveTv.setEnabled(true);
        clearTv.setEnabled(true);
      }

      @Override
      public void onClear() {
        saveTv.setEnabled(false);
        clearTv.setEnabled(false);
      }
    });
    clearTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The pad is cleared only after the user confirms with "确定".
        new AlertDialog.Builder(LBHShouXinBanActivity.this).setTitle("提示").setMessage("此操作会清除所有签名")
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            signaturePad.clear();
          }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        }).show();
      }
    });
    saveTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The server time is fetched before the image is built, so the watermark uses the server's
        // clock rather than the device's.
        ServerTimeSync.requestServerTime(LBHShouXinBanActivity.this, new TimeCallback() {
          @Override
          public void onTime(String time) {
            // The coordinate text puts longitude first. Example: longitude 116.4 and latitude 39.9
            // give "116.4,39.9".
            Bitmap b = WatermarkUtils.scaleBitmap(WatermarkUtils.addWatermark(signaturePad.getSignatureBitmap(), longitude + "," + latitude, "", time));
            signaturePad.setImge();
            // A null path means the JPEG could not be written, and nothing is uploaded.
            String path = saveSignatureBitmap(b);
            if (path != null) {
              uploadSignature(new File(path));
            } else {
              Toast.makeText(LBHShouXinBanActivity.this, "无法存储签名", Toast.LENGTH_SHORT).show();
            }
          }
        });
      }
    });
  }

  private void initLocation() {
    locationOption = new AMapLocationClientOption();
    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    locationOption.setNeedAddress(true);
    //设置是否只定位一次
    locationOption.setOnceLocation(false);
    //设置是否强制刷新WIFI
    locationOption.setWifiActiveScan(true);
    //设置是否允许模拟位置
    locationOption.setMockEnable(false);
    //设置定位间隔,单位毫秒
    locationOption.setInterval(3000L);
    locationOption.setLocationCacheEnable(false);
    //给定位客户端对象设置定位参数
    locationClient.setLocationOption(locationOption);
    //启动定位
    locationClient.startLocation();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Updates are stopped before the client is destroyed.
    locationClient.stopLocation();
    locationClient.onDestroy();
  }

  //声明定位回调监听器
  public AMapLocationListener locationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation location) {
      //解析定位结果
      if (null != location) {
        // Error code 0 means success. Any other code is logged and updates continue until a fix
        // succeeds.
        if (location.getErrorCode() == 0) {
          latitude = CoordinateUtils.round(location.getLatitude());
          longitude = CoordinateUtils.round(location.getLongitude());
          Log.i("qwe", latitude + "--" + longitude);
          // Stopping after the first fix keeps the coordinates fixed for the rest of the session.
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

  private String unionUserId;
  public static int SIGN_REQUEST_CODE = 222222;
  private View canvasView;

  public String saveSignatureBitmap(Bitmap mSignature) {
    FileOutputStream out = null;

    // The name is the current time in milliseconds followed by "qianming.jpg". The yz365 directory
    // is not created here, so it must already exist. Otherwise the stream throws
    // FileNotFoundException and the method returns null.
    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator, System.currentTimeMillis() + "qianming.jpg");
    try {
      out = new FileOutputStream(f);

      // JPEG at quality 80. The path is returned only after the stream has been flushed and
      // closed.
      mSignature.compress(Bitmap.CompressFormat.JPEG, 80, out);
      out.flush();
      out.close();
      return f.getPath();
    } catch (FileNotFoundException e) {
      Log.e("TAG", "FileNotFoundException");
      e.printStackTrace();
    } catch (IOException e) {
      Log.e("TAG", "IOException");
      e.printStackTrace();
    }
    return null;
  }

  private void uploadSignature(File savedFile) {
    // The key joins "register/", a date path, "/14/", the stored user ID, then a timestamp and a
    // random number, ending in ".jpg".
    String key = "register/" + RandomNumberActivity.getDatePath() + "/14/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getTimeStamp() + RandomNumberActivity.getRandomNumber() + ".jpg";
    QiniuUploader.getInstance().upload(savedFile.getAbsolutePath(), key, new StatusCallback() {
      @Override
      public void onResult(String path) {
        // The uploaded path is posted to uploadHandler so the sign request is made on the main
        // thread that created the handler.
        Message message = uploadHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        message.setData(bundle);
        message.what = 1;
        uploadHandler.sendMessage(message);
      }

      @Override
      public void onFailure(String info) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(LBHShouXinBanActivity.this, "上传签名失败,请检查网络" + info);
      }
    });
  }

  /**
   * Created with no Looper argument, the handler runs on the thread that built the activity. what
   * == 1 is the only message uploadSignature sends.
   */
  private Handler uploadHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (msg.what == 1) {
        String path = msg.getData().getString("path");

        Call<ResultPublic> call;
        // The arguments are the stored "时间" preference, the user ID, the two Intent extras, the
        // uploaded path, an empty string, and the coordinates converted to strings.
        UnionUserSignBean call1 = new UnionUserSignBean(PreferenceUtil.getString2("时间", LBHShouXinBanActivity.this), PreferenceUtil.getString2("ID", LBHShouXinBanActivity.this), farmId, unionUserId, path, "", String.valueOf(longitude), String.valueOf(latitude));
        Log.i("TAG", "unionUserSignBean: " + call1.toString());
        call = CallManager.getAPI().UnionUserSign(call1);
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
          @Override
          public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
            ResultPublic resultPublic = response.body();
            DialogUtil.dismissLoading();
            if (resultPublic == null) {
              DialogUtil.showMessage(LBHShouXinBanActivity.this, "请检查网络");
              return;
            }
            // Success closes the screen. A server error keeps it open, so the user can save again.
            if (!resultPublic.isIsError()) {
              finish();

            } else {
              DialogUtil.showMessage(LBHShouXinBanActivity.this, resultPublic.getMessage());
            }
          }

          @Override
          public void onFailure(Call<ResultPublic> call, Throwable t) {
            DialogUtil.dismissLoading();
            DialogUtil.showMessage(LBHShouXinBanActivity.this, "请检查网络");
          }
        });

      }
    }
  };
}
