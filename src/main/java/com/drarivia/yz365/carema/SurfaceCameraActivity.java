/*
 * Runs a photo capture screen on top of the CameraProxy held by the camera surface view. The
 * shutter takes a JPEG and restarts the preview. A background task then decodes the image, rotates
 * and mirrors it, writes it to a new file and shows it as a thumbnail with delete and confirm
 * buttons. Confirm returns the file path to the caller under "picUrl" with RESULT_OK. photoFile is
 * shared by the capture, delete and confirm paths, and a new shot deletes the previous file first.
 * Two debounce timestamps, one for confirm and one for the other buttons, drop taps made within
 * 1.5 seconds of the last.
 */
package com.drarivia.yz365.carema;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>Description 自定义surfaceview的相机</p>
 */

public class SurfaceCameraActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.camera_view)
    CameraSurfaceView mCameraView;
    @Bind(R.id.rel_bo)
    RelativeLayout relBo;
    @Bind(R.id.take_picture)
    ImageButton takePicture;
    @Bind(R.id.flash_auto)
    ImageButton flashAuto;
    @Bind(R.id.turn)
    ImageButton turn;

    @Bind(R.id.rel_auto_camera)
    RelativeLayout relAutoCamera;
    @Bind(R.id.iv_auto_camera_delete)
    ImageView ivAutoCameraDelete;
    @Bind(R.id.iv_auto_camera_right)
    ImageView ivAutoCameraRight;
    @Bind(R.id.iv_auto_camera)
    ImageView ivAutoCamera;
    private CameraProxy cameraProxy;
    /**
     * Taken from the real display metrics, which include the system bars.
     */
    private int screenWidth,screenHeight;
    private boolean isTallScreen;
    private File photoFile;
    /**
     * Debounce window in milliseconds shared by both repeat checks.
     */
    private final int debounceIntervalMs = 1500;
    /**
     * A single timestamp for back, shutter, switch and delete, so a tap on any of them within 1.5
     * seconds of a tap on another is also treated as a repeat.
     */
    private long lastClickTime;//拍照防抖动
    private long lastConfirmClickTime;//确定防抖动

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_camera);
        ButterKnife.bind(this);
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (systemService != null) {
            DisplayMetrics dm = new DisplayMetrics();
            systemService.getDefaultDisplay().getRealMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // Integer division: 2160 / 1080 = 2 counts as tall, while 2000 / 1080 = 1 does not,
            // although the ratio is 1.85.
            if(screenHeight / screenWidth >=2){
                isTallScreen = true;
            }
        }

        initViews();
    }

    private void initViews() {
        getBackTv.setOnClickListener(this);
        suchdeathsTv.setText("拍照");
        flashAuto.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        turn.setOnClickListener(this);
        ivAutoCameraDelete.setOnClickListener(this);
        ivAutoCameraRight.setOnClickListener(this);

        // The activity reuses the proxy from the view rather than creating its own.
        cameraProxy = mCameraView.getCameraProxy();

        if (isTallScreen) { //如果是个头比较高的手机，直接动态调整摄像区域的RelativeLayout
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relBo.getLayoutParams();
            // For a 1080x2160 screen this gives 2160 * 3 / 4 - 1080 + 14 = 554 pixels.
            layoutParams.height = screenHeight * 3 / 4 - screenWidth + 14;
            relBo.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onClick(View v ) {
        switch (v.getId()) {
            case R.id.get_back_tv :
                if (!isRepeatedClick()){
                    finish();
                }
                break;
            case R.id.flash_auto:
                // Asks for the opposite of the stored flag; if no camera is open the proxy forces
                // the flag to false.
                cameraProxy.setFlashEnabled(!cameraProxy.flashEnabled);
                break;
            case R.id.take_picture: //拍摄
                if (!isRepeatedClick()) {
                    //先删除手机里上次拍摄的文件
                    if (photoFile != null && photoFile.exists()) {
                        // The old file's path is passed to ImageUtils.scanMedia before it is
                        // deleted.
                        ImageUtils.scanMedia(photoFile.getAbsolutePath());
                        photoFile.delete();
                    }
                    cameraProxy.takePicture(pictureCallback);
                }else {
                    Toast.makeText(this, "请勿重复点击", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.turn: //手机摄像头转换
                if (!isRepeatedClick()) {
                    cameraProxy.switchCamera();
                    // switchCamera reopens the camera without starting preview, so the preview is
                    // restarted here on the same surface.
                    cameraProxy.startPreview(mCameraView.getHolder());
                }
                break;
            case R.id.iv_auto_camera_delete: //删除
                if (!isRepeatedClick()){
                    relAutoCamera.setVisibility(View.GONE);
                    if (photoFile.exists()) {
                        ImageUtils.scanMedia(photoFile.getAbsolutePath());
                        photoFile.delete();
                    }
                }
                break;
            case R.id.iv_auto_camera_right:
                if (!isRepeatedConfirmClick()){ //点击确定拍照
                    //拍照成功
                    Intent intent = new Intent();
                    // photoFile was set by saveBitmapToFile before the thumbnail overlay holding
                    // this button became visible.
                    intent.putExtra("picUrl",photoFile.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();

                }else {
                    Toast.makeText(this, "请勿重复点击", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    //点击重复
    public boolean isRepeatedClick(){
        // The timestamp is updated even when the tap is rejected. For example, taps at 0, 1000 and
        // 2000 ms are all repeats after the first, because each is within 1500 ms of the one
        // before. The very first tap compares against 0 and always passes.
        long currentTime = System.currentTimeMillis();
        boolean isRepeat = currentTime - lastClickTime <= debounceIntervalMs;
        lastClickTime = currentTime;
        return isRepeat;
    }

    public boolean isRepeatedConfirmClick(){
        long currentTime = System.currentTimeMillis();
        boolean isRepeat = currentTime - lastConfirmClickTime <= debounceIntervalMs;
        lastConfirmClickTime = currentTime;
        return isRepeat;
    }


    /**
     * The camera stops its preview after taking a picture, so the preview is restarted at once,
     * and the bytes are handed to a background task.
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            cameraProxy.startPreview(mCameraView.getHolder());
            new CaptureTask().execute(data);
        }
    };

    @SuppressLint("StaticFieldLeak")
    private class CaptureTask extends AsyncTask<byte[], String, String> {

        @Override
        protected String doInBackground(byte[]... params) {
            return processCapturedPhoto(params);
        }

        @Override
        protected void onPostExecute(String path) {
            showThumbnail(path);
        }

        protected String processCapturedPhoto(byte[]... params) {

            Bitmap bitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
            // The rotation is read when the task runs: the sensor angle for the front camera, or
            // the latest device tilt for the back camera.
            int rotation = cameraProxy.getPictureRotation();
            bitmap = rotateBitmap(bitmap, rotation, cameraProxy.isFrontFacing());
            return saveBitmapToFile(bitmap);
        }

        protected void showThumbnail(String path) {
            relAutoCamera.setVisibility(View.VISIBLE);
            // Shows the saved file in the overlay, with a fallback drawable if it cannot be
            // loaded.
            Glide.with(SurfaceCameraActivity.this).load(path).error(R.drawable.xiangce).into(ivAutoCamera);
        }
    }

    /**
     * Rotates first and then flips horizontally to undo front-camera mirroring. A rotation of 0
     * returns the input as it is, without the flip. The source bitmap is recycled once a new
     * bitmap has been made.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int rotation, boolean isFlipHorizontal) {
        if (rotation == 0) {
            return bitmap;
        }

        Matrix matrix =new Matrix();
        matrix.postRotate(rotation);
        if (isFlipHorizontal) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        if (bitmap != dstBitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        return dstBitmap;
    }

    private String saveBitmapToFile(Bitmap bitmap) {
        // Each save gets a new file, and it replaces photoFile, which the delete and confirm
        // buttons then act on.
        photoFile = PhotoFileHelper.createPhotoFile(this);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            // Saved as JPEG at quality 100, and the bitmap is recycled only when compression
            // reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos) && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The path is returned even if writing failed, so the thumbnail then falls back to the
        // error drawable.
        return photoFile.getAbsolutePath();
    }
}
