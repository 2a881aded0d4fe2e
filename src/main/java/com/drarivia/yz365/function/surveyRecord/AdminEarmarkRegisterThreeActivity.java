/*
 * Lets a user edit one earmark record passed in as a parcelable bean: its length and weight
 * fields, and a list of photos that can be added by a measuring camera screen, the system capture
 * intent or the still-image camera, and removed by long press. Every edit is written straight back
 * into the shared earmarkBean, through text watchers for the numbers and a comma-joined path
 * string for photos, while photoPaths holds the same paths for the list adapter. Photos from the
 * two system cameras are watermarked after a server time request and then appended to both. On
 * back, from the title view or the key, the bean is returned to the caller with result code 1994.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkPhotoAdapter;
import com.drarivia.yz365.lengthMeasure.CameraActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class AdminEarmarkRegisterThreeActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.et_ert_length)
    EditText mLength;
    @Bind(R.id.et_ert_weight)
    EditText mWeight;
    @Bind(R.id.btn_ert_measure)
    Button btnErtMeasure;
    @Bind(R.id.btn_ert_upload)
    Button btnErtUpload;
    @Bind(R.id.moudle_rv)
    RelativeLayout moudleRv;
    @Bind(R.id.lv_ert)
    ListView lvErt;

    @Bind(R.id.tv_earmark_ert)
    TextView mEarmark;

    private String location;
    private String address;

    private EarmarkInfoBean earmarkBean;
    /**
     * Paths shown by lvErt; every add and delete in this class updates both this list and the
     * comma-separated photo string in earmarkBean.
     */
    private List<String> photoPaths = new ArrayList<>();
    private EarmarkPhotoAdapter photoAdapter;

    /**
     * Read from the IsCB extra with -1 as default; only 0 turns the watermark flag off, and any
     * other value, the default included, turns it on.
     */
    private int isCb;
    private String insuranceType;//保单类型
    private String insuranceClause;//保险责任
    /**
     * Target file of the pending system capture; a non-null value together with an OK result is
     * what makes onActivityResult watermark a returned image.
     */
    private File photoFile;

    private int isPay = 0;
    /**
     * Whether editing is allowed; it is true when the isCheck extra is absent, and it drives
     * setInputEnabled and whether long-press delete is registered.
     */
    private boolean checkable;


    @Override
    public int getLayoutId() {
        return R.layout.activity_earmark_register_three;
    }

    @Override
    public void initView() {
        mTitle.setText("耳标登记");
    }

    @Override
    public void initListener() {
        // Reads the launch extras and fills the form from the bean; the bean's height, weight and
        // photos are read directly, so the bean extra has to be present.
        Intent intent = getIntent();
        location = intent.getStringExtra("location");
        address = intent.getStringExtra("address");
        isCb = intent.getIntExtra("IsCB", -1);
        insuranceType = intent.getStringExtra("INSURTYPE");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        //耳标登记页面携带过来的bean对象
        earmarkBean = getIntent().getParcelableExtra("bean");
        isPay = earmarkBean.getIsPay();
        checkable = getIntent().getBooleanExtra("isCheck", true);

        mEarmark.setText(earmarkBean.getEarmark());

        String heigh = earmarkBean.getHeigh();
        mLength.setText(heigh);
        // A stored length of "0", empty or negative is shown as a blank field instead of a number;
        // for example "-1" clears the field while "52.5" is shown as is.
        if (heigh.equals("0") || heigh.equals("") || Float.parseFloat(heigh) < 0) {
            mLength.setText("");
        } else {
            mLength.setText(heigh);
        }

        String weight = earmarkBean.getWeight();
        // Weight follows the same rule as length.
        if (weight.equals("0") || weight.equals("") || Float.parseFloat(weight) < 0) {
            mWeight.setText("");
        } else {
            mWeight.setText(earmarkBean.getWeight());
        }

        // Splitting an empty photo string yields one empty element, so the check on ss[0] keeps a
        // blank entry out of the list; "a,b" yields two paths.
        String[] ss = earmarkBean.getPhotos().split(",");
        //bean有图片
        if (ss.length > 0 && !ss[0].equals("")) {
            Collections.addAll(photoPaths, ss);
        }

        photoAdapter = new EarmarkPhotoAdapter(this, photoPaths);
        lvErt.setAdapter(photoAdapter);

        // When insuranceClause is "1", the weight field takes focus and the soft keyboard is kept
        // visible so weight can be typed at once.
        if (insuranceClause != null && insuranceClause.equals("1")) {
            mWeight.setFocusable(true);
            mWeight.setFocusableInTouchMode(true);
            mWeight.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        //是否可点击
        setInputEnabled(checkable);
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(btnErtMeasure);
        setOnClick(btnErtUpload);

        // Each change is copied into the bean as typed, so the bean always holds the field text,
        // including values set by setText from the measuring camera result; nothing is validated
        // here.
        mLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("qwe", "mLength afterTextChanged: " + s.toString());
                earmarkBean.setHeigh(s.toString());
            }
        });

        mWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("qwe", "mWeight afterTextChanged: " + s.toString());
                earmarkBean.setWeight(s.toString());
            }
        });

        lvErt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Empty paths are ignored; otherwise the whole list goes out as one string, where
                // toString gives "[a, b]" and stripping the brackets leaves "a, b", with the
                // tapped index as pos.
                String photoPath = photoPaths.get(position);
                if (photoPath.length() <= 0 || photoPath.equals("")) {
                    return;
                }

                Intent intent = new Intent(AdminEarmarkRegisterThreeActivity.this, PhotosViewActivity.class);
                intent.putExtra("pic", photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

        // Long-press deletion is only registered when editing is allowed.
        if (checkable) {
            lvErt.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    showDeleteDialog(position);
                    return true;
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting the photo at position; on confirm the path is removed
     * from photoPaths, the bean's photo string is rebuilt from what remains, and the list is
     * refreshed.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tvDialogNopermissonMsg = (TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvDialogNopermissonMsg.setText("确定要删除这张图片吗？");

        builder.setView(dialogView).setTitle("提示");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                photoPaths.remove(position);
                // For [a, b], toString gives "[a, b]", the brackets are cut to "a, b" and spaces
                // removed to "a,b"; removing the last photo leaves an empty string, which the add
                // paths treat as having no photos.
                String photos = photoPaths.toString().substring(1, photoPaths.toString().length() - 1).replace(" ", "");
                earmarkBean.setPhotos(photos);
                Log.i("qwe", "onItemLongClick: " + photos);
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

    @Override
    public void processOnclick(View v) {
        final Intent intent;
        switch (v.getId()) {
            // Hides the keyboard and returns the edited bean with result code 1994, the same
            // result the hardware back key produces.
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);//收起键盘
                intent = new Intent();
                intent.putExtra("bean", earmarkBean);
                setResult(1994, intent);
                finish();
                break;
            // Starts the measuring camera with request code 2; onActivityResult reads its answer
            // only when the result code is 22.
            case R.id.btn_ert_measure:
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra("location", location);
                intent.putExtra("earmark", earmarkBean.getEarmark());
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_ert_upload:
                // photoFile is cleared before the capture so that a file from an earlier launch is
                // not left pending.
                photoFile = null;
                takePhoto();
                break;
        }
    }


    //返回键  回传bean并关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent;
        // Back finishes with the bean as result and returns false without calling super; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent();
            intent.putExtra("bean", earmarkBean);
            setResult(1994, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //拍照
    public void takePhoto() {
        // Resetting photoFile means a denied permission or a missing camera app leaves nothing
        // pending for onActivityResult.
        photoFile = null;

        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without storage write permission this only requests it with code 103 and returns, so the
        // capture is not started in this call.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            return;
        }

        //使用ACTION_IMAGE_CAPTURE 回调图片
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The image file is only created when some app can handle the capture intent.
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            photoFile = PhotoFileHelper.createImageFile(this);
            int currentapiVersion = Build.VERSION.SDK_INT;
            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
            // Below Android N a file Uri is passed as output; from N on, a MediaStore row pointing
            // at the file's path is inserted first, and a content Uri from the FileProvider
            // authority is passed with read permission granted to the camera app. Both start with
            // request code 11.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                //不使用内容provider
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(imageCaptureIntent, 11);
            } else {
                //使用内容provider
                //通过FileProvider创建一个content类型的Uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                AdminEarmarkRegisterThreeActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.drarivia.yz365.fileprovider", photoFile);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(imageCaptureIntent, 11);
            }
        } else {
            DialogUtil.showWarningDialog(this, getResources().getString(R.string.msg_no_camera));
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        //使用ACTION_IMAGE_CAPTURE 图片的处理

        if (photoFile != null && resultCode == RESULT_OK) {
            final String newDate = "";
            boolean result = false;
            if (isCb == 0) {
                result = false;
            } else {
                result = true;
            }

            final boolean finalResult = result;

            ServerTimeSync.requestServerTime(this, new TimeCallback() {

                @Override
                public void onTimeReceived(String serverTime) {
                    try {

                        WatermarkUtils.addWatermark(newDate, photoFile.getAbsolutePath(), serverTime, location, getIntent().getStringExtra("name"), address
                                , insuranceType, finalResult, earmarkBean.getEarmark(), PreferenceUtil.getString2("name", AdminEarmarkRegisterThreeActivity.this), new CompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        String oldPhotos = earmarkBean.getPhotos();// 原有的图片路径
                                        // 名字替换,将新的图片名字拼接上
                                        Log.i("qwe", "file1.getAbsolutePath(): " + file.getAbsolutePath());
                                        // A photo string that is empty or the literal "null" is
                                        // replaced by the new path; otherwise the path is appended
                                        // after a comma, so "a" becomes "a,b".
                                        if (TextUtils.isEmpty(oldPhotos) || oldPhotos.equals("null")) {
                                            earmarkBean.setPhotos(file.getAbsolutePath());
                                        } else {
                                            earmarkBean.setPhotos(oldPhotos + "," + file.getAbsolutePath());
                                        }
                                        photoPaths.add(file.getAbsolutePath());
                                        photoAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    } catch (Exception e) {
                        // Only an exception thrown while starting the watermark shows this retake
                        // tip; failures reported through onError are ignored.
                        DialogUtil.showBottomTip(AdminEarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                    }

                }

            });
        }

        //使用ACTION_STILL_IMAGE_CAMERA 图片的处理
        if (requestCode == 74) {
            try {
                endTime = getSystemTime();
                Log.i("qwe", "systemTime2=====" + endTime);
                scanNewPhotos();
            } catch (Exception e) {

            }
        }

        //返回结果码为22时  即为自定义测量相机返回值
        if (requestCode == 2 && resultCode == 22) {
            // Length and weight are set through the fields, whose watchers copy them into the
            // bean; the returned image path is added to photoPaths and to the bean's photo string
            // by the same empty-or-"null" rule.
            String length = data.getStringExtra("length");
            mLength.setText(length);
            String weight = data.getStringExtra("weight");
            mWeight.setText(weight);
            String imgPath = data.getStringExtra("imgPath");
            //自定义相机测量返回的图片路径
            photoPaths.add(imgPath);
            String oldPhotos = earmarkBean.getPhotos();// 原有的图片路径
            if (TextUtils.isEmpty(oldPhotos) || oldPhotos.equals("null")) {
                earmarkBean.setPhotos(imgPath);
            } else {
                earmarkBean.setPhotos(oldPhotos + "," + imgPath);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the generated ViewBinder after the superclass
        // setup.
        ButterKnife.bind(this);
    }

    /**
     * 编辑框是否可点击
     *
     * @param isable
     */
    private void setInputEnabled(boolean isable) {
        // When editing is allowed, the moudleRv area is shown and the inputs and both buttons are
        // enabled; otherwise the area is gone and they are disabled. The photo list stays tappable
        // for viewing in both cases.
        if (isable) {
            moudleRv.setVisibility(View.VISIBLE);
            mLength.setEnabled(true);
            mLength.setEnabled(true);
            mLength.setClickable(true);
            mWeight.setEnabled(true);
            btnErtMeasure.setEnabled(true);
            btnErtUpload.setEnabled(true);
        } else {
            moudleRv.setVisibility(View.GONE);
            mLength.setEnabled(false);
            mLength.setEnabled(false);
            mLength.setClickable(false);
            mWeight.setEnabled(false);
            btnErtMeasure.setEnabled(false);
            btnErtUpload.setEnabled(false);
        }
    }

    @Override
    public void onSheetDismissed(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    @Override
    public void onSheetItemSelected(ActionSheet actionSheet, int index) {
        // Index 0 uses the capture intent with a file output and index 1 the still-image camera;
        // the sheet is dismissed after either, and other indexes do nothing.
        switch (index) {
            case 0:
                //拍照添加图片
                takePhoto();
                actionSheet.dismiss();
                break;
            case 1:
                //相机添加图片
                openStillCamera();
                actionSheet.dismiss();
                break;
        }
    }


    /**
     * yyyyMMddHHmmss stamps taken when the still camera opens and when it returns; queryPhotos
     * keeps only photos whose file-name stamp is greater than startTime and at most endTime.
     */
    private long startTime, endTime;

    /**
     * 跳转到系统相机
     */
    private void openStillCamera() {
        // Stamped before the camera opens, so any photo taken while it is open carries a later
        // stamp.
        startTime = getSystemTime();
        Log.i("qwe", "systemTime1=====" + startTime);

        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            return;
        }
        // Any exception ends the method quietly without a launch.
        try {
            //通过相机获取
            Intent takeIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            if (takeIntent.resolveActivity(getPackageManager()) != null) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);

                // Below Android N the camera starts without an output extra; from N on, an empty
                // MediaStore row is inserted and its Uri is given as output. Either way the
                // request code is 74.
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    //不使用内容provider
                    startActivityForResult(takeIntent, 74);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                    //有了权限  才能跳转到系统相机
                    startActivityForResult(takeIntent, 74);
                }
            } else {
                DialogUtil.showWarningDialog(this, getResources().getString(R.string.msg_no_camera));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获得系统时间
     *
     * @return
     */
    public long getSystemTime() {
        // Formats the current time as yyyyMMddHHmmss and parses the 14 digits as a long, so stamps
        // compare numerically in time order and match the digit stamps read from file names; 0 is
        // returned if parsing fails.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        //获取当前时间
        long intTime = System.currentTimeMillis();
        System.out.println(intTime);           // 输出结果
        String sysTime = formatter.format(new Date(intTime)).toString();
        Log.e("timeintimet", "timeint: " + sysTime.toString());
        long sysTimeInt = 0;
        try {
            sysTimeInt = Long.valueOf(sysTime);
        } catch (Exception e) {
            Log.e("exception", "getSystemTime: " + e.toString());
        }

        return sysTimeInt;
    }

    /**
     * 查询系统相机拍照期间新增的图片，通知媒体扫描并为其添加水印
     */
    private void scanNewPhotos() {

        // Queries all external images sorted by display name and lets queryPhotos keep those
        // inside the time window.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};


        final List paths = queryPhotos(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DISPLAY_NAME);
        Log.e("list", "call: " + paths.toString() + ".size" + paths.size());
        if (paths != null && paths.size() > 0) {


            for (int i = 0; i < paths.size(); i++) {

                // Each match gets a media-scanner broadcast with a file Uri before it is
                // watermarked.
                File file = new File((String) paths.get(i));
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                // 通知图片更新，这里是扫描更新广播
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(scannerIntent);
                // Same watermark flag rule as onActivityResult: only isCb 0 gives false.
                final boolean finalResult = isCb == 0 ? false : true;
                // j is a final copy of i so the callback reads the right path.
                final int j = i;

                // Each photo makes its own server-time request; when the time arrives it is
                // watermarked, and an existing output file is appended to the bean's photo string
                // and to photoPaths by the empty-or-"null" rule.
                ServerTimeSync.requestServerTime(this, new TimeCallback() {
                    @Override
                    public void onTimeReceived(String serverTime) {
                        WatermarkUtils.addWatermark("", (String) paths.get(j), serverTime, location, getIntent().getStringExtra("name"), address
                                , insuranceType, finalResult, earmarkBean.getEarmark(), PreferenceUtil.getString2("name", AdminEarmarkRegisterThreeActivity.this), new CompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file1) {
                                        if (file1 != null && file1.exists()) {
                                            String oldPhotos = earmarkBean.getPhotos();// 原有的图片路径
                                            // 名字替换,将新的图片名字拼接上
                                            Log.i("qwe", "file1.getAbsolutePath(): " + file1.getAbsolutePath());
                                            if (TextUtils.isEmpty(oldPhotos) || oldPhotos.equals("null")) {
                                                earmarkBean.setPhotos(file1.getAbsolutePath());
                                            } else {
                                                earmarkBean.setPhotos(oldPhotos + "," + file1.getAbsolutePath());
                                            }
                                            photoPaths.add(file1.getAbsolutePath());
                                            photoAdapter.notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                });

            }
        }
    }

    /**
     * 查询相册或者系统相机  拍照的所有照片对象
     *
     * @param path      查询的路径
     * @param projecton 列数据
     * @param dataname  文件名称列的key
     * @return
     */
    public List<String> queryPhotos(Uri path, String[] projecton, String dataname) { // 检查扫描后的图片插入到了媒体库
        // Reads every column of each row as a string and tests it as a path: null values and
        // values shorter than 30 characters are skipped, then a stamp is cut from the file-name
        // tail and kept if it lies above startTime and at or below endTime. Matches go into a
        // HashSet, so a path found twice appears once, and the list follows the set's order rather
        // than the cursor's. With no cursor the method returns null.
        List<String> listpath = new ArrayList<String>();
        HashSet<String> pathset = new HashSet<String>();
        Cursor cursor = this.getContentResolver().query(path, projecton, null, null, dataname);
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            Log.e("lengthpro", "getContentProvider: " + projecton.length);
            for (int i = 0; i < projecton.length; i++) {
                String imgPath = cursor.getString(i);
                if (imgPath == null) {
                    continue;
                }
                int lengthPath = imgPath.length();
                if (lengthPath < 30) {
                    continue;
                }
                // When Build.BRAND equals the checked brand, the last 21 characters must start
                // with "IMG", and characters 3 to 16 of that tail, with underscores removed, form
                // the stamp.
                if (Build.BRAND.equals("OPPO")) {
                    String fileName = imgPath.substring(imgPath.length() - 21, lengthPath);
                    String startpath = fileName.substring(0, 3);

                    if (startpath.equals("IMG")) {
                        String name = fileName.substring(3, 17).replace("_", "");
                        try {

                            //拍照之前  和拍照之后的所有系统相册照片的path
                            long nameLong = Long.valueOf(name);
                            if (nameLong > startTime && nameLong <= endTime) {
                                pathset.add(imgPath);
                            }
                        } catch (Exception e) {
                            Log.e("exception", "getContentProvider: " + e.toString());
                        }

                    }
                } else {
                    // Otherwise the last 23 characters are read as "IMG_" at 0 to 3 and "_" at 12,
                    // and characters 4 to 18 minus the underscore give the stamp; for example
                    // IMG_AAAAAAAA_BBBBBB.jpg yields AAAAAAAABBBBBB.
                    String fileName = imgPath.substring(imgPath.length() - 23, lengthPath);
                    //拍照之前  和拍照之后的所有系统相册照片的path
                    String startpath = fileName.substring(0, 4);
                    String splitpath = fileName.substring(12, 13);

                    if (startpath.equals("IMG_") && splitpath.equals("_")) {
                        String name = fileName.substring(4, 19).replace("_", "");
                        try {
                            // A stamp that is not a number throws here and is logged and skipped.
                            long nameLong = Long.valueOf(name);
                            if (nameLong > startTime && nameLong <= endTime) {
                                Log.i("qwe", (imgPath.length() - 23) + "---" + imgPath.lastIndexOf("/"));
                                pathset.add(imgPath);
                            }
                        } catch (Exception e) {
                            Log.e("exception", "getContentProvider: " + e.toString());
                        }
                    }
                }
            }
        }

        for (String p : pathset) {
            Log.e("setsize", "getContentProvider: " + p);
            try {

                listpath.add(p);
            } catch (Exception e) {
                Log.e("exceptionee", "getSystemTime: " + e.toString());
            }
        }

        cursor.close();
        return listpath;
    }

}
