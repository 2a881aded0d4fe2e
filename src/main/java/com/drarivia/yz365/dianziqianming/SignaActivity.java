/*
 * Full-screen signature screen. The pad enables the save and clear buttons once something is drawn
 * and disables them when it is cleared. Save writes the pad's bitmap as a JPEG into a yz365 folder
 * on external storage and returns that file's path to the caller in the "bitmap" extra. Back asks
 * for confirmation and then leaves without setting a result. Storage write permission is requested
 * when the screen is created, with request code 1, which is handled in onRequestPermissionsResult.
 */
package com.drarivia.yz365.dianziqianming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.signaturepad.views.SignturePad;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignaActivity extends Activity {

    /**
     * All three constants share the value 222222.
     */
    public static final int RESULT_CODE = 222222, RESULT_SIGN = RESULT_CODE, RESULT_SIGNED = RESULT_CODE;
    /**
     * This field is static and public, so a value set here is shared by every instance and is used
     * as the result code when save finishes.
     */
    public static int resultCode = RESULT_CODE;//返回签名结果时的结果码
    private static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};//定义外部存储权限
    @Bind(R.id.handwriteview)
    SignturePad handWrite;
    @Bind(R.id.toolbar_title)
    TextView mTitle;
    @Bind(R.id.tv_clear_at_huaban)
    TextView clear;
    @Bind(R.id.tv_save)
    TextView save;
    @Bind(R.id.view_huanban_view)
    View xian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestStoragePermission(this);//申请权限
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        //实现悬浮着
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, the app draws the system bar backgrounds itself and makes the
            // status bar transparent; older versions get only the translucent status and
            // navigation flags.
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.signa_main);
        // bind needs the layout to be inflated first, and setupListeners needs the bound fields,
        // so these steps must keep this order.
        ButterKnife.bind(this);
            setupListeners();
        mTitle.setText("签字");

    }

    /**
     * 从其他界面启动此界面
     *
     * @param activity
     */
    public static void startForResult(Activity activity, int resultCode) {
        // The resultCode parameter is passed on as the request code of startActivityForResult, so
        // the caller's onActivityResult sees it as requestCode.
        Intent intent = new Intent(activity, SignaActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }

    @OnClick(R.id.get_back_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                // Answering 是 ends the screen without calling setResult, so the caller receives
                // RESULT_CANCELED and nothing is saved; 否 only closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示").setMessage("当前页面未保存,返回将清除是否返回")
                        .setNegativeButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                finish();
                            }
                        })
                        .setNeutralButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//默认取消
                            }
                        })
                        .show();
                break;
        }
    }

    private void setupListeners() {
        // Save and clear stay enabled only while the pad reports a signature, and clearing the pad
        // disables them again.
        handWrite.setOnSignedListener(new SignturePad.OnSignListener() {

            @Override
            public void onSignStarted() {
                Toast.makeText(SignaActivity.this, "开始签名", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSigned() {
                save.setEnabled(true);
                clear.setEnabled(true);
            }

            @Override
            public void onSignCleared() {
                save.setEnabled(false);
                clear.setEnabled(false);

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the 确定 button clears the pad; 取消 leaves the signature as it is.
                new AlertDialog.Builder(SignaActivity.this)
                        .setTitle("提示")
                        .setMessage("此操作会清除所有签名")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                handWrite.clear();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap = handWrite.getSignatureBitmap();

                          /*保存图片到sd卡,必须写运行时权限*/

                String path = saveBitmap(bitmap);
                // A null path means saveBitmap caught an IOException, and the screen stays open so
                // the user can try again.
                if (path == null) {
                    Toast.makeText(SignaActivity.this, "无法将图像写入内存卡中", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the saved file's absolute path from the "bitmap" extra, not the
                // image itself.
                intent.putExtra("bitmap",path);

                // The result code comes from the static resultCode field, which is 222222 unless
                // it has been reassigned.
                setResult(resultCode,intent);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
        });
    }


        /**
         * 保存图片到sd卡
         *
         *@param bitmap
         */
    public String saveBitmap(Bitmap bitmap) {
        //首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator);
        // The folder sits directly under the external storage root and is created, along with any
        // missing parents, on the first save.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Each file name is System.currentTimeMillis() followed by .jpg, so every save gets a new
        // name and earlier signatures are kept.
        String fileName = System.currentTimeMillis() + ".jpg";
        File imgFile = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(imgFile);
            //通过io流的方式来压缩保存图片
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // JPEG at quality 80 out of 100; JPEG stores no transparency, so transparent pixels
            // are not kept as transparent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            // Closing the buffered stream also closes the FileOutputStream beneath it.
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the save button's handler that nothing was written.
            return null;
        }

        // The path is returned only when the write succeeded; null is returned otherwise.
        return imgFile.getAbsolutePath();
    }
        /*
         * 系统回调
         */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one passed by requestStoragePermission. A granted result needs no
        // action, and a denial only shows a toast; a later save is still attempted and reports
        // failure through a null path.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //上面这个if 通过判断 grantResults[0] 是否等于PERMISSION_GRANTED，则用户使权限申请已经被授权

            } else {
                Toast.makeText(this, "无法将图像写入内存卡中", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 申请外部存储写入权限
     *
     * @param activity
     */
    public static void requestStoragePermission(Activity activity) {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);//1为请求码，在onRequestPermissionsResult中判断
        }
    }

}
