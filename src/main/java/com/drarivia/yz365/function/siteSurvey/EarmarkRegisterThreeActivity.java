/*
 * Runs the ear-tag registration screen for one tag. It loads length, weight and photo paths from
 * the EarmarkInfoBean passed in the intent, and lets the user add photos from a single shot, the
 * continuous camera, the gallery, the measuring camera or server recognition, or delete them.
 * Every add or delete updates photoPaths, which the list adapter shares, updates the local PicBean
 * table and sets dataChanged. Leaving through the back text or the back key first checks weight if
 * anything changed, then rebuilds earmarkInfo from the fields, posts it on EventBus and saves it
 * to the EarmarkBean table. After that it merges operationLog into a per-farmer, per-bill text
 * file and checks local photos before finish(). A location client runs until its first good fix
 * and supplies the location and address used in watermarks.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.OcrPigBack;
import com.drarivia.yz365.carema.AutoCameraActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkPhotoAdapter;
import com.drarivia.yz365.lengthMeasure.CameraActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.view.ActionSheet;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the ActionSheet listener so that the photo-source sheet opened by the upload button
 * reports its choice back here.
 */
public class EarmarkRegisterThreeActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    /**
     * Its message is set in initView, and it is dismissed when addPhotosSequentially reaches the
     * last recognized photo.
     */
    private ProgressDialog progressDialog29;

    @Bind(R.id.btn_ert_measure)
    Button btnErtMeasure;
    @Bind(R.id.btn_ert_upload)
    Button btnErtUpload;
    @Bind(R.id.et_ert_weight)
    EditText mWeight;

    @Bind(R.id.moudle_rv)
    RelativeLayout moudleRv;
    @Bind(R.id.lv_ert)
    ListView lvErt;

    @Bind(R.id.tv_earmark_ert)
    TextView mEarmark;
    /**
     * Built over the same photoPaths list instance, so every change to photoPaths must be followed
     * by notifyDataSetChanged for the list to match.
     */
    private EarmarkPhotoAdapter photoAdapter;

    /**
     * Tag record from the "bean" extra. The text watchers write into it while the user types, and
     * both exit paths rebuild and post it.
     */
    private EarmarkInfoBean earmarkInfo;
    /**
     * Comes from the "isCheck" extra, which defaults to true. When it is false, setModuleEnabled
     * disables editing and no long-press delete listener is attached.
     */
    private boolean isCheck;

    @Bind(R.id.switch_setting)
    Switch switchSetting;
    /**
     * Length band from 1 to 3, used to index lengthOptions as level-1. A value of 0 means no band,
     * and then no band text is shown.
     */
    private int lengthLevel;
    @Bind(R.id.tv_ert_length)
    TextView tvErtLength;

    /**
     * Filled in initListener with three bands in a fixed order, so popup position p means level
     * p+1.
     */
    private List<String> lengthOptions = new ArrayList<>();
    private boolean batchMode = false;
    /**
     * Set by any edit, photo add or photo delete. Only when it is true does leaving the screen
     * validate, rebuild, post and save the tag data.
     */
    private boolean dataChanged;
    @Bind(R.id.et_ert_length)
    EditText mLength;
    /**
     * Text in the form "longitude,latitude". It starts from the intent, is replaced by the first
     * successful location fix, and is passed to watermarking and the camera screens.
     */
    private String location;

    /**
     * Ordered photo paths, either local files or http URLs. A photo's index in this list is stored
     * as its position when savePicForDB is called.
     */
    private List<String> photoPaths = new ArrayList<>();
    private String billCode;//单据号
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    /**
     * Copied from earmarkInfo on load. A value of 1, together with clause "1", turns on the
     * minimum-weight check on exit.
     */
    private int isPay = 0;
    private String address;
    private String insurType;
    private int isCb;
    private String farmerName;
    /**
     * Hidden inside onActivityResult by its parameter of the same name. takePhoto launches the
     * camera with this field, which the upload button sets to 11 and the gallery choice sets to
     * 73.
     */
    private int requestCode;
    private int isUnCheck;
    private String surveyDate;

    private String insuranceClause;
    private ClauseBeanInfo clauseInfo;

    private String animalType;//动物类型
    //操作日志
    private String operationLog = "";

    /**
     * Handles broadcasts with action "yz365action" by copying the "weight" and "height" doubles
     * into the weight and length fields. A missing extra is shown as "0.0". It is registered in
     * initView and unregistered in onDestroy.
     */
    private BroadcastReceiver weightReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting the text fires the text watchers, which copy the value into earmarkInfo and
            // set dataChanged.
            mWeight.setText(intent.getDoubleExtra("weight", 0) + "");
            mLength.setText(intent.getDoubleExtra("height", 0) + "");
            Log.i("qwe", intent.getDoubleExtra("weight", 0) + "---------" + intent.getDoubleExtra("height", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. The location client is also stopped and
        // released so that no fixes arrive after the activity is gone.
        unregisterReceiver(weightReceiver);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void initView() {

        mTitle.setText("耳标登记");
        progressDialog29 = new ProgressDialog(this);
        progressDialog29.setMessage("加载图片中..");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("yz365action");
        // Registers at run time with an action filter only, so the weight and length fields update
        // from any matching broadcast while the activity exists.
        registerReceiver(weightReceiver, intentFilter);

    }

    @Override
    public void initListener() {


        Intent intent = getIntent();

        //获取地址
        location = intent.getStringExtra("location");
        address = intent.getStringExtra("address");

        // Both default to -1 when the extra is missing. An isCb of 0 makes isIns false for
        // watermarks and the continuous camera, and it also enables the band picker. An isUnCheck
        // other than 0 adds the gallery option.
        isCb = intent.getIntExtra("IsCB", -1);
        isUnCheck = intent.getIntExtra("isUnCheck", -1);
        insurType = intent.getStringExtra("INSURTYPE");
        billCode = intent.getStringExtra("billCode");
        surveyDate = intent.getStringExtra("SURVEYDATE");
        farmerName = intent.getStringExtra("name");

        // The order must stay as it is, because the popup position, lengthLevel-1 and the band
        // text all use the same index.
        lengthOptions.add("55cm以下");
        lengthOptions.add("55-100cm");
        lengthOptions.add("100cm以上");

        // Starts location early so that a fix, and with it location and address, is likely to
        // exist before a photo is watermarked.
        startLocation();
        insuranceClause = intent.getStringExtra("insuranceClause");
        clauseInfo = intent.getParcelableExtra("clauseInfo");
        animalType = intent.getStringExtra("animalType");
        // Replaced with "" so the animal-type equals tests below never run on null.
        if (TextUtils.isEmpty(animalType)){
            animalType = "";
        }
        //展示长度类型：下拉选择还是输入框
        if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0) && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
            tvErtLength.setVisibility(View.VISIBLE);
            mLength.setVisibility(View.GONE);
        } else {
            tvErtLength.setVisibility(View.GONE);
            mLength.setVisibility(View.VISIBLE);
        }

        earmarkInfo = getIntent().getParcelableExtra("bean");
        isPay = earmarkInfo.getIsPay();
        isCheck = getIntent().getBooleanExtra("isCheck", true);

        //初始化输入框数据
        lengthLevel = earmarkInfo.getLengthLevel();
        mEarmark.setText(earmarkInfo.getEarmark());
        String length = earmarkInfo.getHeigh();
        // A stored length that is null, "0", empty, starts with a dot or is negative leaves the
        // numeric field empty. In band mode, the band is shown either way whenever lengthLevel is
        // above 0; for example, level 2 shows "55-100cm".
        if (length == null || length.equals("0") || length.equals("") || length.startsWith(".") || Float.parseFloat(length) < 0) {
            if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1"))||isCb==0) && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                if (lengthLevel > 0) {
                    tvErtLength.setText(lengthOptions.get(lengthLevel - 1));
                }
            } else {
                mLength.setText("");
            }
        } else {
            if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1"))||isCb==0) && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                if (lengthLevel > 0) {
                    tvErtLength.setText(lengthOptions.get(lengthLevel - 1));
                }
            } else {
                mLength.setText(length);
            }
        }

        String weight = earmarkInfo.getWeight();
        // Applies the same validity rules to weight: invalid stored values show an empty field,
        // and anything else is shown as stored.
        if (weight == null || weight.equals("0") || weight.equals("") || weight.startsWith(".") || Float.parseFloat(weight) < 0) {
            mWeight.setText("");
        } else {
            mWeight.setText(earmarkInfo.getWeight());
        }
        // Photos are stored joined by commas, for example "a.jpg,b.jpg" gives two entries. An
        // empty first element, as from a bare ",", adds nothing.
        if (!TextUtils.isEmpty(earmarkInfo.getPhotos())) {
            String[] photos = earmarkInfo.getPhotos().split(",");
            if (photos.length > 0 && !photos[0].equals("")) {
                Collections.addAll(photoPaths, photos);
            }
        }


        photoAdapter = new EarmarkPhotoAdapter(this, photoPaths);
        lvErt.setAdapter(photoAdapter);

        //条款为"1"时体重可以直接输入，弹出键盘
        if (insuranceClause != null && insuranceClause.equals("1")) {
            mWeight.setFocusable(true);
            mWeight.setFocusableInTouchMode(true);
            mWeight.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setModuleEnabled(isCheck);
        // The switch starts from the stored "batch" preference, and its listener copies each
        // change into batchMode.
        switchSetting.setChecked(PreferenceUtil.getBoolean2(this,"batch",false));
    }



    /**
     * Maps length text to a band using its absolute value. "80" gives 2, "120" gives 3, and "-30"
     * or "55" give 1. Empty text, a leading or trailing dot, or unparsable text returns the
     * current lengthLevel unchanged.
     */
    private int getLevelByLength(String length) {
        int level=0;
        try {
            if (TextUtils.isEmpty(length)||length.startsWith(".")||length.endsWith(".")){
                return lengthLevel;
            }else {
                double lengthD =Math.abs(Double.parseDouble(length));
                if (lengthD<=55){
                    level=1;
                }else if (lengthD>50&&lengthD<=100){
                    level=2;
                }else if (lengthD>100){
                    level=3;
                }
            }
        } catch (Exception e) {
            return lengthLevel;
        }
        return level;
    }

    @Override
    public void initData() {
        // The return text and both buttons are handled in processOnclick, which switches on these
        // view ids.
        setOnClick(mReturn);
        setOnClick(btnErtMeasure);
        setOnClick(btnErtUpload);

        // Tapping the band text opens the band drop-down instead of a keyboard.
        tvErtLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLengthPopup(EarmarkRegisterThreeActivity.this, tvErtLength, lengthOptions);
            }
        });
        switchSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                batchMode = isChecked;
            }
        });
        //<editor-fold desc="长度输入框的监听">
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
                if (!s.toString().equals(earmarkInfo.getHeigh())) {
                    earmarkInfo.setHeigh(s.toString());
                    dataChanged = true;
                }

            }
        });
        //</editor-fold>

        //<editor-fold desc="重量输入框的监听">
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
                if (!s.toString().equals(earmarkInfo.getWeight())) {
                    earmarkInfo.setWeight(s.toString());
                    dataChanged = true;
                }

            }
        });
        //</editor-fold>

        //<editor-fold desc="照片点击查看">
        lvErt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets every path as one ", "-joined string, made from the list's
                // toString without brackets, plus the tapped index. For example, [a, b] is sent as
                // "a, b" with pos 1 for the second photo.
                String pic = photoPaths.get(position);
                if (pic.length() > 0 && !pic.equals("")) {
                    Intent intent = new Intent(EarmarkRegisterThreeActivity.this, PhotosViewActivity.class);
                    intent.putExtra("pic", photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                    intent.putExtra("pos", position);
                    startActivity(intent);
                }
            }
        });
        //</editor-fold>

        if (isCheck) {
            lvErt.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    deletePhoto(position);


                    return true;
                }
            });
        }
    }

//<editor-fold desc="弹窗">

    public void showLengthPopup(final Context context, View anchorView, List<String> options) {
        // 创建一个ListView用于显示选项
        ListView listView = new ListView(context);
        final PopupWindow popupWindow = new PopupWindow(listView, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置 PopupWindow 的属性
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_white));
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dim is applied before showing, and the dismiss listener restores alpha to 1.0
        // however the popup closes.
        setWindowAlpha(context, 0.5f);

        // 显示 PopupWindow
        popupWindow.showAsDropDown(anchorView, 0, 5);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);

            }
        });

        // 设置 ListView 的适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_list_item_1,
                options
        );
        listView.setAdapter(adapter);

        // 设置 ListView 的点击监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dataChanged = true;
                switch (position) {
                    case 0:
                        lengthLevel = 1;
                        break;
                    case 1:
                        lengthLevel = 2;
                        break;
                    case 2:
                        lengthLevel = 3;
                        break;
                }
                tvErtLength.setText(lengthOptions.get(position));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Casts context to Activity, so callers must pass an Activity; the alpha change applies to
     * that activity's whole window.
     */
    public void setWindowAlpha(Context context, float alpha){
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);

    }
//</editor-fold>

    private void deletePhoto(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EarmarkRegisterThreeActivity.this);
        View view = LayoutInflater.from(EarmarkRegisterThreeActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvMsg.setText("确定要删除这张图片吗？");

        builder.setView(view).setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The lookup key is billCode joined directly to the path, for example billCode
                // "B1" and path "/x.jpg" give "B1/x.jpg".
                PicBean items = DBManager.getInstance(EarmarkRegisterThreeActivity.this).queryPicOne(billCode + photoPaths.get(position));
                if (items != null) {
                    operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                            "---耳标号——" + earmarkInfo.getEarmark() +
                            "---耳标登记图片的删除---" + photoPaths.get(position) + "\n\n");
                    operationLog += (new Gson().toJson(items) + "\n\n");
                    DBManager.getInstance(EarmarkRegisterThreeActivity.this).deletePicOne(items);

                }
                dataChanged = true;
                photoPaths.remove(position);
                // Stores the list as a comma-joined string with spaces removed: [a, b] becomes
                // "a,b". The same formula is used on exit.
                earmarkInfo.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1).replace(" ", ""));
                Log.i("qwe", "onItemLongClick: " + photoPaths.toString().substring(1, photoPaths.toString().length() - 1).replace(" ", ""));
                photoAdapter.notifyDataSetChanged();


            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv://返回

                // The back-text exit. onKeyDown repeats the same steps, so any change here must be
                // mirrored there.
                if (dataChanged) {
                    if (isPay == 1) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            float weight;
                            if (TextUtils.isEmpty(mWeight.getText().toString())) {
                                weight = 0;
                            } else {
                                weight = Float.parseFloat(mWeight.getText().toString());
                            }
                            // The minimum is 15 when insurType is "11", "12" or "13", and 10
                            // otherwise. Empty weight counts as 0, so with insurType "12" a weight
                            // of 12 fails. The error text shows the first amount level's min when
                            // clauseInfo has levels, but the comparison still uses 15 or 10.
                            if (weight < ((insurType.equals("13") || insurType.equals("12") || insurType.equals("11"))?15:10)) {

                                mWeight.requestFocus();
                                if (clauseInfo == null || clauseInfo.getAmountLevels().isEmpty()) {
                                    mWeight.setError("体重必须大于"+((insurType.equals("13") || insurType.equals("12") || insurType.equals("11"))?15:10)+"kg");
                                } else {
                                    mWeight.setError("体重必须大于" + clauseInfo.getAmountLevels().get(0).getMin() + "kg");
                                }
                                // Returning here keeps the screen open and saves nothing, so the
                                // user can correct the weight.
                                return;
                            }
                        }
                    }

                    KeyboardUtils.hideKeyboard(this);

                    //重新赋值，确保准确
                    earmarkInfo.setIsPay(isPay);
                    //获取到耳标信息的对应长短
                    if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0)
                            && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                        // When the band picker is shown, heigh is written from the band: 1 gives
                        // "0", 2 gives "70" and 3 gives "110". Level 0 leaves heigh as it was.
                        earmarkInfo.setLengthLevel(lengthLevel);
                        if (mLength.getVisibility() == View.GONE) {
                            if (lengthLevel == 1) {
                                earmarkInfo.setHeigh("0");
                            } else if (lengthLevel == 2) {
                                earmarkInfo.setHeigh("70");
                            } else if (lengthLevel == 3) {
                                earmarkInfo.setHeigh("110");
                            }
                        }
                    }else {
                        // In free-text mode the level is derived from the text. The dot trimming
                        // removes every dot, so "12." becomes "12" and ".5" becomes "5".
                        earmarkInfo.setLengthLevel(getLevelByLength(mLength.getText().toString()));
                        earmarkInfo.setHeigh(mLength.getText().toString().startsWith(".") || mLength.getText().toString().endsWith(".") ? mLength.getText().toString().replace(".", "") : mLength.getText().toString());
                    }


                    earmarkInfo.setWeight(mWeight.getText().toString().startsWith(".") || mWeight.getText().toString().endsWith(".") ? mWeight.getText().toString().replace(".", "") : mWeight.getText().toString());
                    earmarkInfo.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1).replace(" ", ""));

                    //发出耳标信息
                    EventBus.getDefault().post(earmarkInfo);
                    //保存数据库
                    EarmarkBean bean = DBManager.getInstance(this).queryEarmarkOne(earmarkInfo.getEarmark());
                    // An existing EarmarkBean gets the same derivations and is written back with
                    // insertEarmarkOne. Otherwise saveEarmarkFroDB receives the raw field text,
                    // without dot trimming, along with the current lengthLevel.
                    if (bean != null) {
                        bean.setIsPay(isPay);
                        if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0)
                                && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                            bean.setLengthLevel(lengthLevel);
                            if (mLength.getVisibility() == View.GONE) {
                                if (lengthLevel == 1) {
                                    bean.setHeigh("0");
                                } else if (lengthLevel == 2) {
                                    bean.setHeigh("70");
                                } else if (lengthLevel == 3) {
                                    bean.setHeigh("110");
                                }
                            }
                        }else {
                            bean.setLengthLevel(getLevelByLength(mLength.getText().toString()));
                            bean.setHeigh(mLength.getText().toString().startsWith(".") || mLength.getText().toString().endsWith(".") ? mLength.getText().toString().replace(".", "") : mLength.getText().toString());
                        }
                        bean.setWeight(mWeight.getText().toString().startsWith(".") || mWeight.getText().toString().endsWith(".") ? mWeight.getText().toString().replace(".", "") : mWeight.getText().toString());
                        DBManager.getInstance(this).insertEarmarkOne(bean);
                    } else {
                        DBUtils.saveEarmarkFroDB(this, billCode, 2, isPay, earmarkInfo.getEarmark(), mLength.getText().toString(), mWeight.getText().toString(), lengthLevel);
                    }
                }
                // This session's text comes first and the existing file contents are appended
                // after it, so the file named farmerName+billCode+".txt" holds the newest session
                // at the top.
                if (!TextUtils.isEmpty(operationLog)) {
                    operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                            "(操作人：" + PreferenceUtil.getString2("name", this) + ";   ID:" + PreferenceUtil.getString2("ID", this) + ")" +
                            " ---耳标号——" + earmarkInfo.getEarmark() +
                            "---" + photoPaths.size() + "张---耳标登记界面的退出---" + "\n\n");
                    //记录日志
                    operationLog += FileUtils.readLogFile(farmerName + billCode + ".txt");
                    FileUtils.writeLogFile(operationLog, farmerName + billCode + ".txt");
                }
                //照片校验
                boolean isOK = true;
                String info = "";
                // A path passes if it starts with "http", does not contain "/storage", or is a
                // valid image according to ImageUtils. The first failure stops the check with a
                // 1-based message, for example "第3张…" for the third photo, and the screen stays
                // open; saving has already happened above.
                if (photoPaths != null && photoPaths.size() > 0) {
                    showLoading("照片校验中……");
                    for (int i = 0; i < photoPaths.size(); i++) {
                        //判断本地图片是否可以解析
                        if (photoPaths.get(i).startsWith("http") || !photoPaths.get(i).contains("/storage") || ImageUtils.isValidImage(photoPaths.get(i))) {

                        } else {
                            isOK = false;
                            info = "第" + (i + 1) + "张照片存在问题，请删除，重新拍摄！";
                            break;
                        }
                    }
                    hideLoading();
                    if (isOK) {
                        finish();
                    } else {
                        DialogUtil.showWarningDialog(this, info);
                    }
                } else {
                    finish();
                }


                break;
            case R.id.btn_ert_measure://一拍知长

                try {
                    // The first log entry of a session records the operator and the starting photo
                    // count. Exceptions are swallowed so that logging never blocks the camera
                    // launch.
                    if (TextUtils.isEmpty(operationLog)) {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---耳标登记界面启动(操作人：" + PreferenceUtil.getString2("name", this) + ";   ID:" + PreferenceUtil.getString2("ID", this) + ")打开界面时，暨原有照片" + photoPaths.size() + "张---" +
                                "点击了<一拍知长>" + "\n");
                    } else {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---耳标登记界面---" +
                                "点击了<一拍知长>" + "\n");
                    }
                } catch (Exception e) {
                }
                Intent intent = new Intent(EarmarkRegisterThreeActivity.this, CameraActivity.class);
                intent.putExtra("location", location);
                intent.putExtra("earmark", earmarkInfo.getEarmark());
                // Request code 2; the measuring screen's result code 22 is handled in
                // onActivityResult.
                startActivityForResult(intent, 2);

                break;
            case R.id.btn_ert_upload://上传

                try {
                    if (TextUtils.isEmpty(operationLog)) {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---耳标登记界面启动(操作人：" + PreferenceUtil.getString2("name", this) + ";   ID:" + PreferenceUtil.getString2("ID", this) + ")打开界面时，暨原有照片" + photoPaths.size() + "张------" +
                                "点击了<上传照片>" + "\n");
                    } else {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---耳标登记界面---" +
                                "点击了<上传照片>" + "\n");
                    }
                } catch (Exception e) {
                }
                // Clearing photoFile means a later camera result matches only a photo taken after
                // this tap. Setting requestCode to 11 is what makes takePhoto's result reach the
                // single-shot branch.
                photoFile = null;
                requestCode = 11;

                // Only when isUnCheck is not 0, including the default -1, does the sheet offer the
                // gallery as a third option.
                if (isUnCheck != 0) {
                    ActionSheet.create(this, getSupportFragmentManager())
                            .setCancelTitle("取消")
                            .addButtons("单张拍照", "连续拍照", "相册")
                            .setCancelable(true)
                            .setListener(this).show();
                } else {
                    if (TextUtils.isEmpty(surveyDate)) {
                        ActionSheet.create(this, getSupportFragmentManager())
                                .setCancelTitle("取消")
                                .addButtons("单张拍照", "连续拍照")
                                .setCancelable(true)
                                .setListener(this).show();
                    } else {
                        ActionSheet.create(this, getSupportFragmentManager())
                                .setCancelTitle("取消")
                                .addButtons("单张拍照", "连续拍照")
                                .setCancelable(true)
                                .setListener(this).show();
                    }
                }

                break;
            default:
                break;
        }
    }

    //上传照片识别体重和体长

    private void recognizeImages(final List<String> picList) {
        DialogUtil.showProgress(this, "照片识别中..");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加图片
        for (String s : picList) {
            String fileName = s;
            File f = new File(fileName);
            if (f.exists()) {
                builder.addFormDataPart("image/jpg", new File(fileName).getName(), RequestBody.create(MediaType.parse("image/*"), new File(fileName)));
            }
        }

        MultipartBody requestBody = builder.build();


        CallManager.getAPI2().OcrPig(requestBody).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();

                hideLoading();
                Log.i("qwe", body + "");
                if (!TextUtils.isEmpty(body)) {
                    OcrPigBack ban = new Gson().fromJson(body, OcrPigBack.class);
                    if (ban.isIsSuccess()) {
                        OcrPigBack backData = new Gson().fromJson(body, OcrPigBack.class);

                        mWeight.setText(backData.getMyJsonModel().getMyModel().getPWeight() + "");
                        mLength.setText(backData.getMyJsonModel().getMyModel().getPLength() + "");

                        // The cast requires an ArrayList; the caller in onActivityResult builds
                        // one.
                        addPhotosSequentially((ArrayList<String>) picList, 0, picList.size());

                    } else {
                        DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, ban.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoading();
                DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, t.getMessage());
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                if (isPay == 1) {
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        float weight;
                        if (TextUtils.isEmpty(mWeight.getText().toString())) {
                            weight = 0;
                        } else {
                            weight = Float.parseFloat(mWeight.getText().toString());
                        }
                        if (weight < ((insurType.equals("13") || insurType.equals("12") || insurType.equals("11"))?15:10)) {

                            mWeight.requestFocus();
                            if (clauseInfo == null || clauseInfo.getAmountLevels().isEmpty()) {
                                mWeight.setError("体重必须大于"+((insurType.equals("13") || insurType.equals("12") || insurType.equals("11"))?15:10)+"kg");
                            } else {
                                mWeight.setError("体重必须大于" + clauseInfo.getAmountLevels().get(0).getMin() + "kg");
                            }
                            // A failed weight check returns before saving or finishing, leaving
                            // focus and the error on the weight field.
                            return false;
                        }
                    }
                }

                KeyboardUtils.hideKeyboard(this);

                //重新赋值，确保准确
                earmarkInfo.setIsPay(isPay);
                if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0)
                        && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                    earmarkInfo.setLengthLevel(lengthLevel);
                    if (mLength.getVisibility() == View.GONE) {
                        if (lengthLevel == 1) {
                            earmarkInfo.setHeigh("0");
                        } else if (lengthLevel == 2) {
                            earmarkInfo.setHeigh("70");
                        } else if (lengthLevel == 3) {
                            earmarkInfo.setHeigh("110");
                        }
                    }
                }else {
                    earmarkInfo.setLengthLevel(getLevelByLength(mLength.getText().toString()));
                    earmarkInfo.setHeigh(mLength.getText().toString().startsWith(".") || mLength.getText().toString().endsWith(".") ? mLength.getText().toString().replace(".", "") : mLength.getText().toString());
                }
                earmarkInfo.setWeight(mWeight.getText().toString().startsWith(".") || mWeight.getText().toString().endsWith(".") ? mWeight.getText().toString().replace(".", "") : mWeight.getText().toString());
                earmarkInfo.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1).replace(" ", ""));

                //发出耳标信息
                EventBus.getDefault().post(earmarkInfo);
                //保存数据库
                EarmarkBean bean = DBManager.getInstance(this).queryEarmarkOne(earmarkInfo.getEarmark());
                if (bean != null) {
                    bean.setIsPay(isPay);
                    if (((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0)
                            && (animalType.equals("育肥猪") || animalType.equals("能繁母猪"))) {
                        bean.setLengthLevel(lengthLevel);
                        if (mLength.getVisibility() == View.GONE) {
                            if (lengthLevel == 1) {
                                bean.setHeigh("0");
                            } else if (lengthLevel == 2) {
                                bean.setHeigh("70");
                            } else if (lengthLevel == 3) {
                                bean.setHeigh("110");
                            }
                        }
                    }else {
                        bean.setLengthLevel(getLevelByLength(mLength.getText().toString()));
                        bean.setHeigh(mLength.getText().toString().startsWith(".") || mLength.getText().toString().endsWith(".") ? mLength.getText().toString().replace(".", "") : mLength.getText().toString());
                    }
                    bean.setWeight(mWeight.getText().toString().startsWith(".") || mWeight.getText().toString().endsWith(".") ? mWeight.getText().toString().replace(".", "") : mWeight.getText().toString());
                    DBManager.getInstance(this).insertEarmarkOne(bean);
                } else {
                    DBUtils.saveEarmarkFroDB(this, billCode, 2, isPay, earmarkInfo.getEarmark(), mLength.getText().toString(), mWeight.getText().toString(), lengthLevel);
                }
            }
            if (!TextUtils.isEmpty(operationLog)) {
                operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                        "(操作人：" + PreferenceUtil.getString2("name", this) + ";   ID:" + PreferenceUtil.getString2("ID", this) + ")" +
                        " ---耳标号——" + earmarkInfo.getEarmark() +
                        "---" + photoPaths.size() + "张---耳标登记界面的退出---" + "\n\n");
                //记录日志
                operationLog += FileUtils.readLogFile(farmerName + billCode + ".txt");
                FileUtils.writeLogFile(operationLog, farmerName + billCode + ".txt");
            }
            //照片校验
            boolean isOK = true;
            String info = "";
            if (photoPaths != null && photoPaths.size() > 0) {
                showLoading("照片校验中……");
                for (int i = 0; i < photoPaths.size(); i++) {
                    //判断本地图片是否可以解析

                    if (photoPaths.get(i).startsWith("http") || !photoPaths.get(i).contains("/storage") || ImageUtils.isValidImage(photoPaths.get(i))) {

                    } else {
                        isOK = false;
                        info = "第" + (i + 1) + "张照片存在问题，请删除，重新拍摄！";
                        break;
                    }
                }
                hideLoading();
                if (isOK) {
                    finish();
                } else {
                    DialogUtil.showWarningDialog(this, info);
                    return false;
                }
            } else {
                finish();
            }

            return false;
        }

        // Any key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Without write permission it only requests it, with request code 103, and does not launch the
     * camera on this call. With permission, it creates the target file and starts the camera using
     * the requestCode field.
     */
    public void takePhoto() {
        photoFile = null;
        // 权限判断，只检查写权限
        int permission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go

                photoFile = PhotoFileHelper.createPhotoFile(EarmarkRegisterThreeActivity.this);

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;

                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below Android N the camera gets a file Uri. From N on, it inserts a MediaStore
                // row for the path and passes a FileProvider Uri under the app's authority, with a
                // read grant.
                if (currentapiVersion < android.os.Build.VERSION_CODES.N) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));

                    startActivityForResult(takePictureIntent, requestCode);

                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getApplicationContext(), "com.drarivia.yz365.fileprovider", photoFile));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, requestCode);
                }

            } else {
                // When no camera app resolves the intent, the user sees both a warning dialog and
                // a toast.
                DialogUtil.showWarningDialog(EarmarkRegisterThreeActivity.this, getResources().getString(R.string.msg_no_camera));
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Each branch is a separate if that matches a request and result pair, so one result can match
     * only the branch it was launched for. The parameter requestCode hides the field here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The result must be RESULT_OK for request 11, with photoFile set by takePhoto.
        if (photoFile != null && requestCode == 11 && resultCode == RESULT_OK) {  //拍照
            // isIns is true unless isCb is exactly 0, so the missing-extra default of -1 counts as
            // true.
            final boolean isIns = isCb == 0 ? false : true;

            // Server time is fetched first so that the watermark carries it. Compression and
            // adding the photo happen only inside this callback.
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String timestamp) {
                    try {
                        WatermarkUtils.compressWithWatermark(billCode, photoFile.getAbsolutePath(), "图片来源：拍照" + "\n" + timestamp, location, farmerName, address, insurType, isIns, earmarkInfo.getEarmark(), PreferenceUtil.getString2("name", EarmarkRegisterThreeActivity.this), new CompressListener() {
                            @Override
                            public void onStart() {
                                //压缩开始前调用，可以在方法内启动 loading UI
                                showLoading("照片生成中……");
                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<单张拍照>的照片，原路径---" + photoFile.getAbsolutePath() + "\n");
                            }

                            @Override
                            public void onSuccess(File file1) {
                                //压缩成功后调用，返回压缩后的图片文件
                                dataChanged = true;
                                photoPaths.add(file1.getAbsolutePath());
                                photoAdapter.notifyDataSetChanged();

                                // The photo's position is its list index; for example, the third
                                // photo is saved with 2. Posting TextValue(null) tells other
                                // subscribers that the photos changed.
                                DBUtils.savePicForDB(EarmarkRegisterThreeActivity.this, billCode, "0", 2, 1, earmarkInfo.getEarmark(), file1.getAbsolutePath(), "", "", photoPaths.size() - 1, 0, 1);
                                EventBus.getDefault().post(new TextValue(null));

                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<单张拍照>的照片，生成印图==========>" + file1.getAbsolutePath() + "\n");

                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                //当压缩过程出现问题时调用
                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<单张拍照>的照片---原图片路径" + photoFile.getAbsolutePath() + e + "\n");
                                hideLoading();
                                DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                            }
                        });

                    } catch (Exception e) {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---<单张拍照>的照片---原图片路径" + photoFile.getAbsolutePath() + e + "\n");
                        hideLoading();
                        DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                    }

                }
            });
        }

        //相册选择照片
        if (requestCode == 73 && data != null) {

            lastPath = "";

            selectResults = data.getStringArrayListExtra("select_result");

            if (selectResults!=null){
                dataChanged = true;
                for (String photoPath : selectResults) {
                    photoPaths.add(photoPath);
                    photoAdapter.notifyDataSetChanged();
                    DBUtils.savePicForDB(this, billCode, "0", 2, 1, earmarkInfo.getEarmark(), photoPath, "", "", photoPaths.size() - 1, 0, 1);
                    EventBus.getDefault().post(new TextValue(null));
                }
            }

        }
        // The length arrives as a double and is turned into a band, for example 72.5 gives "72.5"
        // and then level 2. Here the band text is shown when the clause is "1" or isCb is 0,
        // without the animal-type test.
        if (requestCode == 8888 && resultCode == 8888) {

            final double length = data.getDoubleExtra("length", 0);
            final String path = data.getStringExtra("path");

            lengthLevel=getLevelByLength(length + "");
            if ((!TextUtils.isEmpty(insuranceClause) && insuranceClause.equals("1")) || isCb==0) {
                if (lengthLevel > 0) {
                    tvErtLength.setText(lengthOptions.get(lengthLevel - 1));
                }
            } else {
                mLength.setText("" + length);
            }
            dataChanged = true;
            final boolean isIns1 = isCb == 0 ? false : true;
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String timestamp) {
                    try {
                        WatermarkUtils.compressWithWatermark(billCode, path, "图片来源：拍照" + "\n" + timestamp, location, farmerName, address, insurType, isIns1, earmarkInfo.getEarmark(), PreferenceUtil.getString2("name", EarmarkRegisterThreeActivity.this), new CompressListener() {
                            @Override
                            public void onStart() {
                                //压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file1) {
                                //压缩成功后调用，返回压缩后的图片文件
                                dataChanged = true;
                                photoPaths.add(file1.getAbsolutePath());
                                photoAdapter.notifyDataSetChanged();

                                DBUtils.savePicForDB(EarmarkRegisterThreeActivity.this, billCode, "0", 2, 1, earmarkInfo.getEarmark(), file1.getAbsolutePath(), "", "", photoPaths.size() - 1, 0, 1);
                                EventBus.getDefault().post(new TextValue(null));
                            }

                            @Override
                            public void onError(Throwable e) {
                                //当压缩过程出现问题时调用
                                DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                            }
                        });

                    } catch (Exception e) {
                        DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                    }

                }
            });

        }
        //单张拍照识别
        if (photoFile != null && requestCode == 12 && resultCode == Activity.RESULT_OK) {
            final List<String> picList = new ArrayList<>();
            picList.add(photoFile.getAbsolutePath());
            recognizeImages(picList);
        }
        //一拍知长数据处理
        if (requestCode == 2 && resultCode == 22) {
            String length = data.getStringExtra("length");
            mLength.setText(length);
            String weight = data.getStringExtra("weight");
            mWeight.setText(weight);
            final String imgPath = data.getStringExtra("imgPath");
            final boolean isIns2 = isCb == 0 ? false : true;
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTimeReceived(String timestamp) {
                    try {

                        WatermarkUtils.compressWithWatermark(billCode, imgPath, timestamp, location, farmerName, address, insurType, isIns2, earmarkInfo.getEarmark(), PreferenceUtil.getString2("name", EarmarkRegisterThreeActivity.this), new CompressListener() {
                            @Override
                            public void onStart() {
                                //压缩开始前调用，可以在方法内启动 loading UI
                                showLoading("照片生成中……");
                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<一拍知长>的照片，原路径---" + imgPath + "\n");
                            }

                            @Override
                            public void onSuccess(File file) {
                                dataChanged = true;
                                photoPaths.add(file.getAbsolutePath());
                                photoAdapter.notifyDataSetChanged();
                                DBUtils.savePicForDB(EarmarkRegisterThreeActivity.this, billCode, "0", 2, 1, earmarkInfo.getEarmark(), file.getAbsolutePath(), "", "", photoPaths.size() - 1, 0, 1);
                                EventBus.getDefault().post(new TextValue(null));
                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<一拍知长>的照片，生成印图==========>" + file.getAbsolutePath() + "\n");
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                //当压缩过程出现问题时调用
                                operationLog += (DateUtils2.getCurrentTime() +
                                        "---耳标号——" + earmarkInfo.getEarmark() +
                                        "---<一拍知长>的照片---原图片路径" + imgPath + e + "\n");
                                hideLoading();
                                DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                            }
                        });
                    } catch (Exception e) {
                        operationLog += (DateUtils2.getCurrentTime() +
                                "---耳标号——" + earmarkInfo.getEarmark() +
                                "---<一拍知长>的照片---原图片路径" + imgPath + e + "\n");
                        hideLoading();
                        DialogUtil.showBottomTip(EarmarkRegisterThreeActivity.this, "图片压缩失败，请重新拍照");
                    }

                }
            });

        }
        //连续拍照返回处理
        if (requestCode == 60 && resultCode == 61) {
            List<PicBean> items = DBManager.getInstance(this).queryPicList(billCode, 2, earmarkInfo.getEarmark());
            if (items != null && items.size() > 0) {
                photoPaths.clear();
                for (PicBean item : items) {
                    photoPaths.add(TextUtils.isEmpty(item.getBaseFileName()) ? item.getNetFileName() : item.getBaseFileName());
                }
                photoAdapter.notifyDataSetChanged();
                dataChanged = true;

            }
        }

    }

    /**
     * Posts one Runnable per photo on a Handler for the current thread's looper. Each run adds one
     * path, refreshes the adapter and posts the next, so index runs from 0 to total-1. Index 0 is
     * always read, so data must not be empty, and the last run dismisses progressDialog29.
     */
    private void addPhotosSequentially(final ArrayList<String> data, final int index, final int total) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dataChanged = true;
                photoPaths.add(data.get(index));
                photoAdapter.notifyDataSetChanged();

                if (index < total - 1) {
                    // 递归调用，继续处理下一张图片
                    addPhotosSequentially(data, index + 1, data.size());
                } else {
                    progressDialog29.dismiss();
                }
            }
        });
    }




    /**
     * Turns editing of the photo area, the length and weight fields and both buttons on or off
     * together, based on isCheck.
     */
    private void setModuleEnabled(boolean isCanUpload) {

        if (isCanUpload) {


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



    /**
     * 单拍连拍项目 图片选择 变量定义：
     */
    private File photoFile;
    private String lastPath;


    /**
     * Replaced by the gallery's "select_result" list on each gallery return.
     */
    ArrayList<String> selectResults = new ArrayList<>();

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;


    @Override
    public void onSheetCancel(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    /**
     * Indices follow the order of the buttons added in processOnclick: 0 is a single shot, 1 is
     * the continuous camera and 2 is the gallery, which exists only when isUnCheck is not 0.
     */
    @Override
    public void onSheetItemSelected(ActionSheet actionSheet, int index) {


        switch (index) {
            case 0://单张拍照
                operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                        "---耳标号——" + earmarkInfo.getEarmark() +
                        "---耳标登记点击<单张拍照>==========>" + "\n");
                takePhoto();
                actionSheet.dismiss();

                break;
            case 1://连续拍照
                operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                        "---耳标号——" + earmarkInfo.getEarmark() +
                        "---耳标登记点击<连续拍照>==========>" + "\n");
                Intent intent1 = new Intent(this, AutoCameraActivity.class);
                intent1.putExtra("earmark",
                        earmarkInfo.getEarmark());
                intent1.putExtra("billCode", billCode);
                // resourceType 2 matches the source type 2 used in savePicForDB and queryPicList
                // for this screen, so the request-60 branch finds these pictures.
                intent1.putExtra("resourceType", 2);
                intent1.putExtra("location", location);
                intent1.putExtra("name", farmerName);
                intent1.putExtra("address", address);
                intent1.putExtra("insurtype", insurType);
                boolean isIns3 = isCb == 0 ? false : true;
                intent1.putExtra("isIns", isIns3);
                startActivityForResult(intent1, 60);
                actionSheet.dismiss();
                break;
            case 2://相册
                operationLog += ("\n\n" + DateUtils2.getCurrentTime() +
                        "---耳标号——" + earmarkInfo.getEarmark() +
                        "---耳标登记点击<相册>==========>" + "\n");
                // Sets the field to 73 so that the gallery branch in onActivityResult matches. Up
                // to 10 images can be picked in multi-select mode.
                requestCode = 73;
                //启动相册
                Intent intentGallery = new Intent(this, ImageSelectorActivity.class);
                intentGallery.putExtra("max_select_count", 10);  // 图片选择最大数量
                intentGallery.putExtra("is_single", false);      // 判断是用单选or多选模式
                startActivityForResult(intentGallery, requestCode);
                actionSheet.dismiss();


                break;
        }
    }

    /**
     * Requests high-accuracy fixes with an address, repeated every 3 seconds, with caching off and
     * mock locations disabled. The listener stops the client after the first good fix.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
//设置定位间隔,单位毫秒
        locationOption.setInterval(3 * 1000);
        locationOption.setLocationCacheEnable(false);
//给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * On error code 0 it converts both coordinates with CoordinateUtils.convert, stores the
     * address, and saves "longitude,latitude" with longitude first. For example, converted values
     * 116.4 and 39.9 give "116.4,39.9". Errors are only logged, and the client keeps trying every
     * 3 seconds.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。

                    double latitude= CoordinateUtils.convert(location.getLatitude());
                    double longitude = CoordinateUtils.convert(location.getLongitude());
                    address = location.getAddress();

                    // Qualified with the class name because the parameter named location hides the
                    // field.
                    EarmarkRegisterThreeActivity.this.location = String.valueOf(longitude) + "," + String.valueOf(latitude);
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    //定位错误
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());

                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmark_register_three;
    }
}
