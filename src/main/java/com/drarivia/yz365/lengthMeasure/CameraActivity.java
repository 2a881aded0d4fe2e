/*
 * Captures a photo of an animal inside an on-screen frame, sends it to a length-measuring web
 * service, and returns the measured body length and weight to the caller. The camera is driven
 * through the CameraManager2 singleton: this activity registers as its callback, starts the
 * preview once it is ready, and passes it a Handler on capture so the saved photo can be shown. A
 * frame rectangle is computed in screen pixels for the mask overlay and again in picture pixels
 * for the request's start and end points. A successful reply shows the result, watermarks the
 * saved image, locks the count button until a retake, and is sent back through setResult when the
 * user leaves.
 */
package com.drarivia.yz365.lengthMeasure;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends BaseActivity implements CameraManager2.CameraCallback {
    private ProgressDialog loadingDialog;
    private CameraSurfaceView cameraView;
    private MaskView maskView;
    private LinearLayout countLayout;
    private LinearLayout photographLayout;
    private LinearLayout returnLayout;
    private TextView resultText;
    private RelativeLayout cameraLayout;
    private LinearLayout remakeLayout;
    private Button lightButton;
    private Button zoomButton;
    private TextView earMarkText;
    private ImageView countImage;

    private String weight;
    private String bodyLength;
    private String earmark;

    /**
     * True while the large 0.8 by 0.5 frame is shown; toggleZoom flips it and resetCapture
     * restores it.
     */
    private boolean isZoomedOut = true;

    /**
     * Set only by calcCenterRect, true when the last mask used a width ratio of 0.8; takePhoto
     * reads it so the captured region matches the frame the user saw.
     */
    private boolean useSmallFrame = true;

    /**
     * Size of the last computed frame in screen pixels; both calc methods overwrite them on every
     * call.
     */
    int frameWidth, frameHeight;
    /**
     * Frame corners in saved-picture pixels from calcPhotoPoint; sent as StartPoint and EndPoint,
     * so takePhoto must run before the count request.
     */
    private int maskLeft, maskTop, maskRight, maskBottom;

    /**
     * -1 until initListener reads the real value, which onCameraReady passes to startPreview.
     */
    float screenRatio = -1;

    private Bitmap photoBitmap = null;

    /**
     * Gates finishWithResult: only after a successful measurement is a result returned to the
     * caller.
     */
    private boolean measureSucceeded = false;

    /**
     * Runs on the main thread and is passed to CameraManager2.capture; the message codes choose
     * between showing the photo, starting the request and failing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The photo is shown only if the file exists at FileUtils.imagePath; otherwise
                    // the screen stays in capture mode.
                    if (new File(FileUtils.imagePath).exists()) {
                        photoBitmap = BitmapFactory.decodeFile(FileUtils.imagePath);
                        maskView.setBackgroundColor(0xff000000);
                        maskView.setImageBitmap(photoBitmap);
                        photographLayout.setVisibility(View.GONE);
                        cameraLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    // The count button posts this message instead of calling requestLength
                    // directly.
                    requestLength();
                    break;
                case 3:
                    // Shows a storage-failure toast and closes the screen without a result.
                    Toast.makeText(CameraActivity.this, "图片保存失败,请检查SD卡内存", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Asks for camera permission, with request code 1, before the layout is returned when it
        // has not been granted.
        if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Violations of disk or network access on this thread are only logged, not raised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        cameraView = (CameraSurfaceView) findView(R.id.csv_camera_surfaceview);
        maskView = (MaskView) findView(R.id.mv_camera_mask);
        countLayout = (LinearLayout) findView(R.id.ll_camera_count);
        photographLayout = (LinearLayout) findView(R.id.ll_camera_photograph);
        returnLayout = (LinearLayout) findView(R.id.ll_camera_return);
        resultText = (TextView) findView(R.id.tv_camera_result);
        cameraLayout = (RelativeLayout) findView(R.id.rl_camera);
        remakeLayout = (LinearLayout) findView(R.id.ll_camera_Remake);
        lightButton = (Button) findView(R.id.camera_btn_light);
        zoomButton = (Button) findView(R.id.camera_btn_big);
        earMarkText = (TextView) findView(R.id.tv_earMark_camera);
        countImage = (ImageView) findView(R.id.img_camera_count);
    }

    @Override
    public void initListener() {
        // The caller must pass the earmark extra; it is shown on screen and sent in the request.
        screenRatio = CoordinateUtils.getScreenRatio(CameraActivity.this);
        earmark = getIntent().getStringExtra("earmark");
        earMarkText.setText(earmark);
        countImage.setImageResource(R.drawable.count_img);
        countLayout.setEnabled(true);
    }

    @Override
    public void initData() {
        setOnClick(photographLayout);
        setOnClick(countLayout);
        setOnClick(returnLayout);
        setOnClick(remakeLayout);
        setOnClick(lightButton);
        setOnClick(zoomButton);

        // The camera is attached only while no captured photo is being shown.
        if (cameraLayout.getVisibility() == View.GONE) {
            attachCameraDelayed();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera_photograph:
                // Hides the zoom, flash and earmark controls while the captured photo is reviewed;
                // resetCapture shows them again.
                takePhoto();
                zoomButton.setVisibility(View.GONE);
                lightButton.setVisibility(View.GONE);
                earMarkText.setVisibility(View.GONE);
                break;
            case R.id.ll_camera_count:
                if (resultText.getVisibility() == View.GONE) {
                    resultText.setVisibility(View.VISIBLE);
                }
                // The placeholder text stays until parseLengthResponse or the error listener
                // replaces it.
                resultText.setText("正在计算...");
                handler.sendEmptyMessage(1);
                break;
            case R.id.ll_camera_return:
                finishWithResult();
                break;
            case R.id.ll_camera_Remake:
                resetCapture();
                break;
            case R.id.camera_btn_light:
                CameraManager2.getInstance().toggleFlash();
                break;
            case R.id.camera_btn_big:
                toggleZoom();
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void resetCapture() {
        if (resultText.getVisibility() == View.VISIBLE) {
            resultText.setVisibility(View.GONE);
        }
        maskView.setBackground(null);
        countImage.setImageResource(R.drawable.count_img);
        countLayout.setEnabled(true);
        measureSucceeded = false;
        this.clearPhoto();
        isZoomedOut = true;
        zoomButton.setText("缩小");
        zoomButton.setVisibility(View.VISIBLE);
        lightButton.setVisibility(View.VISIBLE);
        earMarkText.setVisibility(View.VISIBLE);
    }

    private void clearPhoto() {
        photographLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.GONE);
        // The camera is re-attached only when a photo was actually shown; the bitmap is detached
        // from the view before it is recycled.
        if (photoBitmap != null) {
            maskView.setImageBitmap(null);
            photoBitmap.recycle();
            photoBitmap = null;
            attachCameraDelayed();
        }
    }

    private void takePhoto() {
        Point pfinalFrame;
        // Uses the same ratios as the frame currently on screen, so the region sent matches the
        // mask.
        if (useSmallFrame) {
            pfinalFrame = this.calcPhotoPoint(0.8, 0.5);
        } else {
            pfinalFrame = this.calcPhotoPoint(0.6, 0.3);
        }
        CameraManager2.getInstance().capture(pfinalFrame.x, pfinalFrame.y, handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.openCamera();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("SL", "onStart: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("TAG", "onPause: ");
        if (cameraView != null) {
            cameraView.closeCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("TAG", "onStop: ");
        // The camera manager singleton is released whenever the activity stops.
        CameraManager2.getInstance().release();
    }

    // Registers this activity with the camera manager after a short delay on a background thread.
    private void attachCameraDelayed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Registers this activity as the CameraManager2.CameraCallback; onCameraReady
                // below is its implementation.
                CameraManager2.getInstance().setCallback(CameraActivity.this);
            }
        }).start();
    }

    @Override
    public void onCameraReady() {
        SurfaceHolder surfaceHolder = cameraView.getSurfaceHolder();
        CameraManager2.getInstance().startPreview(surfaceHolder, screenRatio);

        if (maskView != null) {
            Rect rectCenter = calcCenterRect(0.8, 0.5);
            maskView.setCenterRect(rectCenter);
        }
    }

    /**
     * Centers a frame on the screen and trims a sixth off its height. For a 1080 by 1920 screen
     * with ratios 0.8 and 0.5: width 864, height 960, left 108, top 480, right 972, bottom 480 +
     * 960 - 160 = 1280.
     */
    private Rect calcCenterRect(double wRatio, double hRatio) {
        if (frameWidth != 0) {
            frameWidth = 0;
        }
        if (frameHeight != 0) {
            frameHeight = 0;
        }

        int wScreen = CoordinateUtils.getScreenSize(this).x;
        int hScreen = CoordinateUtils.getScreenSize(this).y;
        frameWidth = (int) (wScreen * wRatio);
        frameHeight = (int) (hScreen * hRatio);
        int left = wScreen / 2 - frameWidth / 2;
        int top = hScreen / 2 - frameHeight / 2;
        int right = left + frameWidth;
        int bottom = top + frameHeight - frameHeight / 6;
        useSmallFrame = wRatio == 0.8;
        return new Rect(left, top, right, bottom);
    }

    /**
     * Maps the on-screen frame to the saved picture's size. With a 1080 by 1920 screen, a 2160 by
     * 3840 picture and ratios 0.8 and 0.5: the frame is 864 by 960, expected 1728 by 1920,
     * maskLeft 216, maskTop 960, maskRight 1944, maskBottom 960 + 1920 - 320 = 2560.
     */
    private Point calcPhotoPoint(double wRatio, double hRatio) {
        if (frameWidth != 0) {
            frameWidth = 0;
        }
        if (frameHeight != 0) {
            frameHeight = 0;
        }

        int wScreen = CoordinateUtils.getScreenSize(this).x;
        int hScreen = CoordinateUtils.getScreenSize(this).y;
        int hSavePicture = CameraManager2.getInstance().getPictureSize().y;
        int wSavePicture = CameraManager2.getInstance().getPictureSize().x;

        frameWidth = (int) (wScreen * wRatio);
        frameHeight = (int) (hScreen * hRatio);

        int expectedWidth = (int) (frameWidth * ((float) wSavePicture / (float) wScreen));
        int expectedHeight = (int) (frameHeight * ((float) hSavePicture / (float) hScreen));

        maskLeft = wSavePicture / 2 - expectedWidth / 2;
        maskTop = hSavePicture / 2 - expectedHeight / 2;
        // Mirrors maskLeft, which keeps the frame horizontally centered in the picture.
        maskRight = wSavePicture - maskLeft;
        maskBottom = maskTop + expectedHeight - expectedHeight / 6;
        Log.i("SL", "wScreen:" + wScreen + ",hScreen:" + hScreen + ",hSavePicture:" + hSavePicture + ",wSavePicture:" + wSavePicture);
        return new Point(expectedWidth, expectedHeight);
    }

    /**
     * A new Volley queue is created for every request.
     */
    private void requestLength() {
        RequestQueue mQueue = Volley.newRequestQueue(CameraActivity.this);
        mQueue.add(buildLengthRequest());
    }

    @NonNull
    private StringRequest buildLengthRequest() {
        // A form-encoded POST; the listener fills the result and the error listener shows a
        // timeout text.
        StringRequest request = new StringRequest(
                Request.Method.POST, "http://203.0.113.10:8060/api/PigLong/GetLength",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "onResponse: " + response);
                        parseLengthResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "onErrorResponse: " + error.getMessage());
                resultText.setText("请求超时");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Location and earmark come from the launch intent and fields; verification and
                // telephone come from stored preferences.
                map.put("Coordinate", getIntent().getStringExtra("location"));
                map.put("Earmark", earmark);
                map.put("EndPoint", maskRight + "," + maskBottom);
                map.put("FileBytes", "");
                map.put("StartPoint", maskLeft + "," + maskTop);
                map.put("Verification", PreferenceUtil.getString2("时间", CameraActivity.this));
                map.put("Telephone", PreferenceUtil.getString2("mobile", CameraActivity.this));
                // getParams runs when Volley builds the body, so the image is re-read from
                // FileUtils.imagePath at send time.
                map.put("FileBase", bitmapToBase64(BitmapFactory.decodeFile(FileUtils.imagePath)));
                return map;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }
        };
        return request;
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG in standard Base64; Base64.DEFAULT inserts line
     * breaks.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * IsSuccess is compared as the string "true". A reply that is not valid JSON is only logged
     * and leaves the screen unchanged.
     */
    private void parseLengthResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("IsSuccess").equals("true")) {
                measureSucceeded = true;
                bodyLength = jsonObject.getString("BodyLength");
                // Pattern "#.00" always keeps two decimals, so 52.346 becomes "52.35" and 0.5
                // becomes ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                String beginWeight = df.format(Double.parseDouble(jsonObject.getString("BeginWeigth")));
                String endWeight = df.format(Double.parseDouble(jsonObject.getString("EndWeigth")));
                weight = df.format(Double.parseDouble(jsonObject.getString("Weigth")));
                String lengthValue = bodyLength + "厘米" + "\n参考体重:" + weight + "kg";
                resultText.setText(lengthValue);
                String watermarkLength = jsonObject.getString("BodyLength") + "厘米";

                // The measured length, earmark and location are drawn onto the saved photo, which
                // is then saved through FileUtils.saveBitmap.
                FileUtils.saveBitmap(FileUtils.addWatermark(BitmapFactory.decodeFile(FileUtils.imagePath),
                        earmark, getIntent().getStringExtra("location"), watermarkLength));

                // Locks counting after a success, so one photo is measured only once until a
                // retake.
                countImage.setImageResource(R.drawable.count_img_false);
                countLayout.setEnabled(false);
            } else {
                // The server's error text is shown and counting stays available for another try.
                measureSucceeded = false;
                resultText.setText(jsonObject.getString("ErrorManssage"));
                countImage.setImageResource(R.drawable.count_img);
                countLayout.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the mask between the 0.8 by 0.5 and the 0.6 by 0.3 frames; calcCenterRect also
     * updates useSmallFrame, so the next photo uses the same size.
     */
    private void toggleZoom() {
        if (maskView != null) {
            Rect rectPreview;
            if (isZoomedOut) {
                rectPreview = this.calcCenterRect(0.6, 0.3);
                isZoomedOut = false;
                zoomButton.setText("放大");
            } else {
                rectPreview = this.calcCenterRect(0.8, 0.5);
                isZoomedOut = true;
                zoomButton.setText("缩小");
            }
            maskView.setCenterRect(rectPreview);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finishWithResult();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On success it returns length, weight and image path with result code 22; otherwise it
     * finishes without setting a result.
     */
    private void finishWithResult() {
        if (measureSucceeded) {
            Intent intent = new Intent();
            intent.putExtra("length", bodyLength);
            intent.putExtra("weight", weight);
            intent.putExtra("imgPath", FileUtils.imagePath);
            setResult(22, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
