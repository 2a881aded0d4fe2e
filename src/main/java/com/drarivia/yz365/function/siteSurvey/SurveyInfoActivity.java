/*
 * Runs the on-site survey form for one bill: it loads lookup lists, fills the form from a local
 * survey record or from the server bill, collects signatures, photos and ear tags, and on save
 * either hands the record to a background upload service or uploads pictures and check data
 * itself. initListener starts a fixed chain of calls: loadDeathReasons, then loadDisposeTypes,
 * then loadSurveyFromDb. When no usable local record exists, loadSurveyFromDb falls back to
 * loadBill and fillBillData. saveSurveyInfo is the only method here that inserts the SurveyInfo
 * row; it replaces any row for the bill code, and most edits call it so the database follows the
 * screen. Each of the seven signature slots keeps a server URL, a local file path and a has-local
 * flag, and every database query is keyed by billCode, so billCode must be read from the intent
 * before anything else runs.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CheckBean;
import com.drarivia.yz365.API.paramsBean.UploadEarmarkBean;
import com.drarivia.yz365.API.resultBean.ResultGetBill;
import com.drarivia.yz365.API.resultBean.ResultGetEarmarkInfoList;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.BaodanItemAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.AddTextConfigurationListBean;
import com.drarivia.yz365.bean.BaoDanListBean;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.DeathReasonBean;
import com.drarivia.yz365.bean.EarTagTypeBean;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.GetClauseSiginBean;
import com.drarivia.yz365.bean.GetDisposeTypeBean;
import com.drarivia.yz365.bean.ScanConfigBean;
import com.drarivia.yz365.bean.UnCheckBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.service.UploadService;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.HarmonyOsChecker;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.SignatureView2;
import com.drarivia.yz365.widget.APITypeUtils;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * Set by mLocationListener after CoordinateUtils.convert, or parsed back from the stored
     * survey record. Passed as "longitude,latitude" to the photo screens and stamped into
     * signature watermarks. Stays 0.0 until one of those sources supplies a value.
     */
    private double longitude;
    private double latitude;
    /**
     * Address text from the last successful location fix. Only forwarded to the photo and piglet
     * screens; it is not stored in SurveyInfo.
     */
    private String address;
    /**
     * 1 when the bill is insured and 0 when it is not. fillBillData copies it from the bill's
     * ISINS field, and loadSurveyFromDb derives it from the stored text "是" or "否". It controls
     * the claims field, the policy selector and the IsCB extra.
     */
    private int isIns;
    private String billType;
    private String insurType;
    /**
     * Recounted from the local database in onResume, loadEarmarkList and loadSurveyFromDb. The
     * save checks compare it with the typed death count, and the policy selector refuses to reopen
     * while it is above zero.
     */
    private int earmarkCount;//扫描的耳标数量
    private int payEarmarkCount;//理赔耳标数量
    private String farmId;
    private String insuranceClause;
    private int clauseId;
    private ClauseBeanInfo clauseBean;
    /**
     * Sent to the earmark screens as the "biao" extra. requestEarmarkType fills it from the server
     * and loadSurveyFromDb from the stored record, so whichever finishes last wins.
     */
    private int earmarkType2;
    /**
     * Sent to the earmark screens as "earmarktype". It has the same two sources as earmarkType2,
     * and saveSurveyInfo persists it.
     */
    private int earmarkType;
    /**
     * Copied from the bill's IsSignFarm value and forwarded to the earmark screens as the
     * "IsSignFarm" extra.
     */
    private Integer recordId;
    private String surveyDate;
    private String billCode;
    /**
     * Read from the intent and defaults to 0. On save, 0 selects the upload-service path; any
     * other value makes this activity upload pictures and check data itself through uploadNextPic.
     */
    private int isUnCheck;
    /**
     * Identifies the application form behind the bill. requestEarmarkType uses it to look up ear
     * tag types, and choosing another policy in showPolicyPopup replaces it.
     */
    private String formDataId = "";
    private String declareDate;
    private String idNumber;
    /**
     * Id of the selected death reason, stored as text in SurveyInfo.whyDeath. Defaults to 1, the
     * value the fallback branches in fillBillData also use.
     */
    private int deathReasonId = 1;
    /**
     * Kept as the id string of the chosen disposal type; an empty string means none has been
     * chosen.
     */
    private String disposeTypeId = "";
    /**
     * Persisted as SurveyInfo.type. A stored 0 or null makes loadSurveyFromDb ignore the local
     * record, and the queue path sets this to 2 just before the final save.
     */
    private int type = 1;
    /**
     * Queue of picture rows for the direct upload path. processOnclick or buildPicJson fills it,
     * and uploadNextPic and the uploadPic callback read and replace its entries.
     */
    private List<PicBean> picList;
    // 已上传到服务器的签名地址
    private String yzhSignUrl = "";
    /**
     * The seven slots line up as follows. yzh goes with rl_Jiaosong, request 93, savePhotoFile
     * code 1 and Constant.signNumber[6]. bx goes with rl_Insurance, 94, 2 and [8]. sy goes with
     * rl_Vet, 95, 3 and [7]. sj goes with rl_Collect, 96, 4 and [9]. qm5, qm6 and qm7 go with rl5,
     * rl6 and rl7, requests 97 to 99, codes 5 to 7 and indexes [10] to [12].
     */
    private String bxSignUrl = "";
    private String sySignUrl = "";
    private String sjSignUrl = "";
    private String qm5SignUrl = "";
    private String qm6SignUrl = "";
    private String qm7SignUrl = "";
    /**
     * Built anew on every initLocation call and handed to mLocationClient.
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * Created in initView and started by initLocation. mLocationListener stops it after the first
     * good fix, and onDestroy stops and releases it.
     */
    public AMapLocationClient mLocationClient = null;

    @Bind(R.id.et_bz_survey_info)
    EditText etBzSurveyInfo;
    @Bind(R.id.et_number_survey_info)
    EditText etNumber;
    @Bind(R.id.ll_earmarkAdmin_survey_info_yuan)
    TextView llEarmarkAdminSurveyInfoYuan;
    /**
     * Payment object row. It is visible only while the "yes" button of rgFlash is checked.
     */
    @Bind(R.id.ll_fklx)
    LinearLayout llFklx;
    /**
     * Wrapper for the rgFlash question. It is shown only when the insurance type is "12", whether
     * that comes from the bill or the stored record.
     */
    @Bind(R.id.ll_isflash)
    LinearLayout llIsflash;
    /**
     * Insurance company row. It is shown only when the OuType preference is "1" and the bill is
     * insured.
     */
    @Bind(R.id.lv_isCB_company)
    LinearLayout lv_company;
    @Bind(R.id.tv_animalType_survey_info)
    TextView mAnimalType;
    @Bind(R.id.et_claims_number_survey_info)
    EditText mClaimsNumber;
    @Bind(R.id.et_death_info_survey_info)
    TextView mDeathInfo;
    @Bind(R.id.tv_documents_survey_info)
    TextView mDocuments;
    @Bind(R.id.tv_documentsType_survey_info)
    TextView mDocumentsType;
    /**
     * Label showing the ear tag count, as in "耳标管理(n)". Tapping it opens AdminEarmarkActivity2.
     */
    @Bind(R.id.ll_earmarkAdmin_survey_info)
    TextView mEarmarkAdmin;
    @Bind(R.id.tv_handling_survey_info)
    TextView mHandling;
    @Bind(R.id.ll_handling_survey_info)
    LinearLayout mHandlingGroup;
    /**
     * Stock quantity input. It is left blank when the server sends 0, so the required-field check
     * on save stops the user.
     */
    @Bind(R.id.et_have_number_survey_info)
    EditText mHaveNumber;
    @Bind(R.id.tv_isCB_survey_info)
    TextView mIsCB;
    @Bind(R.id.iv_new_tag)
    ImageView mIvCB;
    /**
     * Container of the policy number. showPolicyPopup uses it as the anchor and takes its width
     * from it.
     */
    @Bind(R.id.ll_mark_survey_info)
    LinearLayout mLLMark;
    @Bind(R.id.tv_linkman_survey_info)
    TextView mLinkman;
    /**
     * Policy number text. Tapping it reopens policy selection, and it is disabled for uninsured
     * bills.
     */
    @Bind(R.id.tv_mark_survey_info)
    TextView mMark;
    @Bind(R.id.tv_name_survey_info)
    TextView mName;
    @Bind(R.id.tv_number_survey_info)
    TextView mNumber;
    @Bind(R.id.tv_phone_survey_info)
    TextView mPhone;
    @Bind(R.id.tv_photoAdmin_survey_info)
    TextView mPhotoAdmin;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    /**
     * Title bar save action. Its id is handled together with tvSave on the same save path.
     */
    @Bind(R.id.title_other)
    TextView mSave;
    /**
     * Stub count input. When the insurance type is "13" and the bill is insured, it is required
     * and must not be "0".
     */
    @Bind(R.id.et_stubs_number_survey_info)
    EditText mStubsNumber;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    /**
     * "Flash" question. Its listener in initListener updates isFlash and payObjectCode, including
     * when code calls setChecked.
     */
    @Bind(R.id.rg_flash)
    RadioGroup rgFlash;
    @Bind(R.id.rg_gong)
    RadioButton rgGong;
    @Bind(R.id.rg_gongsi)
    RadioGroup rgGongsi;
    @Bind(R.id.rg_no)
    RadioButton rgNo;
    @Bind(R.id.rg_si)
    RadioButton rgSi;
    @Bind(R.id.rg_yes)
    RadioButton rgYes;
    /**
     * Disposal signature slot. updateSignVisibility shows it for bill types 2 and 3.
     */
    @Bind(R.id.rl_5_survey_info)
    SignatureView2 rl5;
    @Bind(R.id.rl_6_survey_info)
    SignatureView2 rl6;
    @Bind(R.id.rl_7_survey_info)
    SignatureView2 rl7;
    /**
     * Collector signature slot. It is shown only for bill type 1.
     */
    @Bind(R.id.rl_collect_survey_info)
    SignatureView2 rl_Collect;
    @Bind(R.id.rl_insurance_survey_info)
    SignatureView2 rl_Insurance;
    /**
     * Farmer signature slot. It is shown for bill types 1, 2 and 3, and the save check reads the
     * visibility of its image.
     */
    @Bind(R.id.rl_jiaosong_survey_info)
    SignatureView2 rl_Jiaosong;
    @Bind(R.id.rl_vet_survey_info)
    SignatureView2 rl_Vet;
    @Bind(R.id.tv_photoAdmin_survey_info_zai)
    TextView tvPhotoAdminSurveyInfoZai;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_tip_canbao)
    TextView tvTipCanbao;
    @Bind(R.id.tv_isCB_company)
    TextView tv_CB_company;
    /**
     * Divider shown only when both the original-policy earmark label and the piglet button are
     * visible.
     */
    @Bind(R.id.v_bt_tag)
    View vBtTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills every @Bind view field from this activity's layout. The views are null until this
        // runs.
        ButterKnife.bind(this);

        // White status bar with dark icons to match the white title area.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Counts are reset first, so a bill code that is empty or fails to load leaves them at
            // 0. The earmark screens started from this form edit the same table, so the counts are
            // read again on every return to this screen.
            earmarkCount = 0;
            payEarmarkCount = 0;
            if (!TextUtils.isEmpty(billCode)) {
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
                List<EarmarkBean> payEarmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkListForPay(billCode);
                earmarkCount = earmarkBeans != null ? earmarkBeans.size() : 0;
                payEarmarkCount = payEarmarkBeans != null ? payEarmarkBeans.size() : 0;
                // A bill with a positive transfer number splits its tags into newly scanned ones
                // and paid ones carried over from the original policy. For example, 10 tags with 3
                // paid show "耳标管理(7)" and "原保单理赔耳标(3)", and the claim count is set to 3.
                if (transferSn != null && transferSn > 0) {
                    mEarmarkAdmin.setText("耳标管理(" + (earmarkCount - payEarmarkCount) + ")");
                    llEarmarkAdminSurveyInfoYuan.setText("原保单理赔耳标(" + payEarmarkCount + ")");
                    mClaimsNumber.setText(payEarmarkCount + "");
                } else {
                    mEarmarkAdmin.setText("耳标管理(" + (earmarkCount) + ")");
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops and releases the location client if initView created one, so updates do not keep
        // coming after the screen closes.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void initView() {
        // The client exists from here on, but it produces fixes only after initLocation sets
        // options and starts it. That is why initView must run before loadBill or
        // loadSurveyFromDb.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        // Shared loading dialog for the lookup chain and the bill load. Several steps show it and
        // each end of the chain dismisses it.
        progressDialog30 = new ProgressDialog(this);
        progressDialog30.setMessage("数据加载中..");
    }

    /**
     * Piglet registration from the server bill. saveSurveyInfo uses it once for the piglet count
     * and photos and then sets it to null, so later saves do not add the photos again.
     */
    ResultGetBill.DataBean.PigletRegisterBean pigletRegister;
    @Override
    public void initListener() {
        mTitle.setText("现场查勘");
        // Every database query and the later load steps depend on this bill code, so it is read
        // before the lookup chain starts.
        billCode = getIntent().getStringExtra("BILLCODE");
        isUnCheck = getIntent().getIntExtra("isUnCheck", 0);
        Log.i("qwe", "billcode: " + billCode);
        insurType = getIntent().getStringExtra("INSURTYPE");
        // When the flag is missing the form is editable. False makes fillBillData disable the
        // inputs and hide both save buttons.
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        formDataId = getIntent().getStringExtra("formdataid");
        Log.i("TAG", "initData: " + insurType);
        // Starts the ordered chain death reasons, then disposal types, then local or server load.
        // The form is filled only after both lists arrive, because fillBillData and
        // loadSurveyFromDb look names up in them.
        loadDeathReasons();
        // Runs alongside the chain and caches the ear tag photo settings for the earmark screens.
        loadEarmarkPhotoConfig();
        // Also runs alongside the chain, so its values can land before or after loadSurveyFromDb
        // sets the same fields.
        requestEarmarkType();

        // Picking "no" hides the payment row, sets isFlash to 0 and clears both the payment code
        // and the payment buttons. Picking "yes" sets isFlash to 1 and shows the row.
        rgFlash.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rg_no:
                        llFklx.setVisibility(View.GONE);
                        isFlash = 0;
                        payObjectCode = "";
                        rgGongsi.clearCheck();
                        break;
                    case R.id.rg_yes:
                        isFlash = 1;
                        llFklx.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // rgGong gives "01" and rgSi gives "02". clearCheck reports id -1, which reaches the
        // default branch and empties the code.
        rgGongsi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rg_gong:
                        payObjectCode = "01";
                        break;
                    case R.id.rg_si:
                        payObjectCode = "02";
                        break;
                    default:
                        payObjectCode = "";
                }
            }
        });
    }

    /**
     * The list is stored under "EarmarkPhoto" only when the call succeeds without an error flag
     * and returns at least one entry, so a failed or empty reply keeps the earlier cached list.
     * Network failures are ignored.
     */
    private void loadEarmarkPhotoConfig() {
        CallManager.getAPI().GetHarmlessTreatmentEarmarkPhotoConfig(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("CountyID", this))
                .enqueue(new Callback<ScanConfigBean>() {
                    @Override
                    public void onResponse(Call<ScanConfigBean> call, Response<ScanConfigBean> response) {
                        if (response.body() != null) {
                            ScanConfigBean scanConfigBean = response.body();
                            Log.i("qwe", new Gson().toJson(scanConfigBean));
                            if (!scanConfigBean.isIsError()) {
                                if (scanConfigBean.getData() != null && scanConfigBean.getData().size() > 0) {
                                    PreferenceUtil.putList(SurveyInfoActivity.this, "EarmarkPhoto", scanConfigBean.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ScanConfigBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Used when no usable local record exists. It shows the loading dialog and starts location so
     * coordinates are ready before the first save, then fetches the bill and passes its data to
     * fillBillData.
     */
    private void loadBill(String billCode) {
        progressDialog30.show();
        initLocation();
        String s = PreferenceUtil.getString2("时间", this);
        CallManager.getAPI().GetBill(s, billCode).enqueue(new Callback<ResultGetBill>() {
            @Override
            public void onResponse(Call<ResultGetBill> call, Response<ResultGetBill> response) {
                // Two separate loading indicators are in use here: the DialogUtil one and
                // progressDialog30. Every branch closes both, and on success fillBillData closes
                // progressDialog30.
                DialogUtil.dismissProgress();
                ResultGetBill resultGetBill = response.body();
                // A reply without a body counts as a network failure. The user gets a tip and the
                // form stays empty.
                if (resultGetBill == null) {
                    progressDialog30.dismiss();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取信息失败,请检查网络");
                    return;
                }
                if (!resultGetBill.isIsError()) {
                    Log.i("qwe", new Gson().toJson(resultGetBill));
                    ResultGetBill.DataBean data = resultGetBill.getData();
                    fillBillData(data);
                } else {
                    progressDialog30.dismiss();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, resultGetBill.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetBill> call, Throwable t) {
                progressDialog30.dismiss();
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取信息失败,请检查网络");
            }
        });
    }

    /**
     * 过滤特殊字符
     */
    public static void setSpecialCharFilter(EditText name) {
        // setFilters replaces any filters already on the field. If the inserted text contains any
        // listed ASCII or full-width symbol, returning "" drops the whole insertion. For example,
        // pasting "12#" adds nothing, while typing "12.5" is kept because returning null accepts
        // the source.
        name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * Takes the server's ear tags for billId into the local tables. It must run after fillBillData
     * sets billId and is only called from there.
     */
    private void loadEarmarkList() {
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetEarmarkInfoListBeta(billId).enqueue(new Callback<ResultGetEarmarkInfoList>() {
            @Override
            public void onResponse(Call<ResultGetEarmarkInfoList> call, Response<ResultGetEarmarkInfoList> response) {
                ResultGetEarmarkInfoList body = response.body();
                DialogUtil.dismissProgress();
                if (body != null) {
                    if (!body.isIsError()) {
                        List<EarmarkInfoBean> data = body.getData();
                        if (data != null && data.size() != 0) {
                            for (EarmarkInfoBean earmarkItem : data) {
                                // Each tag is saved with its pay flag, body length, weight and
                                // length level, the same values isWeightValid and isLengthValid
                                // later check.
                                DBUtils.saveEarmarkFroDB(SurveyInfoActivity.this, billCode, 1, earmarkItem.getIsPay(), earmarkItem.getEarmark(),
                                        earmarkItem.getHeigh(), earmarkItem.getWeight(), earmarkItem.getLengthLevel());
                                // The photos field is a comma-separated URL list. Each URL becomes
                                // a picture row whose fourth argument, 2, is the type that
                                // uploadCheckData later passes to queryPicList for each tag.
                                if (!TextUtils.isEmpty(earmarkItem.getPhotos())) {
                                    List<String> urlList = Arrays.asList(earmarkItem.getPhotos().split(","));
                                    for (String url : urlList) {
                                        DBUtils.savePicForDB(SurveyInfoActivity.this, billCode, "0", 2, 1, earmarkItem.getEarmark(),
                                                "", url, "", 0, 0, 1);
                                    }
                                }
                            }
                            // Recounts the same way onResume does, but only when the server
                            // returned at least one tag. An empty list leaves the counts and
                            // labels as they were.
                            earmarkCount = 0;
                            payEarmarkCount = 0;
                            if (!TextUtils.isEmpty(billCode)) {

                                List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
                                List<EarmarkBean> payEarmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkListForPay(billCode);
                                earmarkCount = earmarkBeans != null ? earmarkBeans.size() : 0;
                                payEarmarkCount = payEarmarkBeans != null ? payEarmarkBeans.size() : 0;
                                if (transferSn != null && transferSn > 0) {
                                    mEarmarkAdmin.setText("耳标管理(" + (earmarkCount - payEarmarkCount) + ")");
                                    llEarmarkAdminSurveyInfoYuan.setText("原保单理赔耳标(" + payEarmarkCount + ")");
                                    mClaimsNumber.setText(payEarmarkCount + "");
                                } else {
                                    mEarmarkAdmin.setText("耳标管理(" + (earmarkCount) + ")");
                                }
                            }
                        }
                    } else {
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetEarmarkInfoList> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取耳标信息失败,请检查网络");
            }
        });
    }

    /**
     * Transfer number of the bill. Null hides the original-policy earmark label and turns on
     * several save checks. A value above 0 splits the counts between new and paid tags.
     */
    private Integer transferSn;

    /**
     * Fills every field and view from the server bill. It writes signature URLs and photos into
     * the picture table and ends with saveSurveyInfo, so the next opening of this bill reads the
     * local record. Because of that, changes here must keep SurveyInfo and the picture rows in
     * step.
     */
    private void fillBillData(ResultGetBill.DataBean data) {
        progressDialog30.dismiss();
        // The observation prompt opened from here passes false, so "continue" only closes it,
        // while "postpone" deletes all local data for the bill and finishes.
        if (data.isGuanChaQi()) {
            showObservationDialog(false);
        }
        clauseId = data.getClauseId();
        // Clause settings are fetched only for insured bills that have a clause. They can change
        // insuranceClause, which decides whether validateEarmarks checks weights.
        if (data.getBill().getISINS() == 1 && clauseId != 0) {
            loadClauseConfig(clauseId);
        }
        pigletRegister = data.getPigletRegister();
        recordId = data.getBill().getIsSignFarm();
        // billId has to be set before loadEarmarkList, which sends it to the server. The tag
        // results arrive asynchronously after this method returns.
        billId = data.getBill().getID();
        transferSn = data.getBill().getTransfer_sn();
        // Any transfer number, even 0, shows the original-policy label. The split counts need a
        // value above 0.
        llEarmarkAdminSurveyInfoYuan.setVisibility(transferSn != null ? View.VISIBLE : View.GONE);
        surveyDate = data.getBill().getSURVEYDATE();
        loadEarmarkList();
        if (data.getBill().getINSURTYPE() == 12) {
            llIsflash.setVisibility(View.VISIBLE);
        } else {
            llIsflash.setVisibility(View.GONE);
        }
        // setChecked fires the rgFlash and rgGongsi listeners from initListener, which set isFlash
        // and show the payment row. The explicit payObjectCode assignments give the same result. A
        // flash bill with an empty payment code leaves payObjectCode unchanged.
        if (data.getBill().getIsFlash() == 1) {
            rgYes.setChecked(true);
            llFklx.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getBill().getPayObjectCode())) {
                if (data.getBill().getPayObjectCode().equals("01")) {
                    rgGong.setChecked(true);
                    payObjectCode = "01";
                } else if (data.getBill().getPayObjectCode().equals("02")) {
                    rgSi.setChecked(true);
                    payObjectCode = "02";
                } else {
                    payObjectCode = "";
                    rgGongsi.clearCheck();
                }
            }
        } else {
            rgNo.setChecked(true);
            llFklx.setVisibility(View.GONE);
            payObjectCode = "";
        }

        farmId = data.getBill().getFARMID();
        // Insurance type as text, passed to the photo and piglet screens as the "sign" extra.
        signType = data.getBill().getINSURTYPE() + "";
        insuranceClause = data.getINSURANCECLAUSE();
        String insuranceTerms = data.getBill().getREPORTCODE();
        // The server can send the literal text "null", so that value is treated like an empty one
        // and reportCode keeps its default "".
        if (!TextUtils.isEmpty(insuranceTerms) && !insuranceTerms.equals("null")) {
            reportCode = insuranceTerms;
        }
        Log.i("asd", "setDataToView: " + PreferenceUtil.getString2("OuType", this));
        if (PreferenceUtil.getString2("OuType", this).equals("1") && data.getBill().getISINS() == 1) {
            lv_company.setVisibility(View.VISIBLE);
            tv_CB_company.setText(data.getInsuranceCompanyType() == null || data.getInsuranceCompanyType().equals("") ? "未参保" : data.getInsuranceCompanyType());
        } else {
            lv_company.setVisibility(View.GONE);
        }

        mDocuments.setText(data.getBill().getBILLCODE());
        etBzSurveyInfo.setText(ValueUtil.nullToEmpty(data.getBill().getExtendInfo()));
        int type = data.getBill().getBILLTYPE();
        billType = String.valueOf(type);
        updateSignVisibility();
        // BILLTYPE is a 1-based index into R.array.billType_list, so type 1 shows the first entry.
        // Values outside 1 to the array length throw here.
        mDocumentsType.setText(getResources().getStringArray(R.array.billType_list)[type - 1]);
        int animalType = data.getBill().getANIMALTYPE();
        // Constant.insAnimal is filled elsewhere. When it is null the animal name stays blank and
        // the user is told to restart and log in again.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (Constant.insAnimal.get(i).getId().equals("" + animalType)) {
                    mAnimalType.setText(Constant.insAnimal.get(i).getName());
                }
            }
        } else {
            DialogUtil.showWarningDialog(this, "动物种类枚举为空，请结束进程重新登录！");
        }
        // Animal types 10 and 11 take decimal quantities. Those get decimal input with the symbol
        // filter and a weight hint, and the declared quantity is shown as sent. Other types cut
        // the declared quantity to an integer, so "12.0" shows as 12.
        if (animalType == 10 || animalType == 11) {
            etNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            SurveyInfoActivity.setSpecialCharFilter(etNumber);
            etNumber.setHint("请输入重量(公斤)");
            String applyQty = data.getBill().getAPPLYQTY();
            if (applyQty != null && !"null".equals(applyQty)) {
                mNumber.setText(applyQty);
            }
        } else {
            String applyQty = data.getBill().getAPPLYQTY();
            if (applyQty != null && !"null".equals(applyQty)) {
                int numberC = (int) Double.parseDouble(applyQty);
                mNumber.setText(numberC + "");
            }
        }
        String disposeqty = data.getBill().getDISPOSEQTY();

        // "0.0" is treated as no disposed quantity, leaving the field empty so the save check asks
        // for it. For other animal types "5.0" shows as "5".
        if (!TextUtils.isEmpty(disposeqty) && !disposeqty.equals("null") && !disposeqty.equals("0.0") && !disposeqty.equals("")) {
            if (animalType == 10 || animalType == 11) {
                etNumber.setText(disposeqty);
            } else {
                etNumber.setText((int) Float.parseFloat(disposeqty) + "");
            }
        } else {
            etNumber.setText("");
        }
        mName.setText(data.getBill().getFARMNAME());
        mLinkman.setText(data.getBill().getLINKMAN());
        mPhone.setText(data.getBill().getLINKTELEPHONE());
        isIns = data.getBill().getISINS();
        String insuranceCode = data.getBill().getINSURANCECODE();
        if (!TextUtils.isEmpty(insuranceCode) && !insuranceCode.equals("null")) {
            mMark.setText(insuranceCode);
        } else {
            mMark.setText("- -");
        }
        int payForQTY = data.getBill().getPAYFORQTY();
        // A zero claim count shows as blank when BILLFLAG is 10, which makes the user enter one,
        // and as "0" otherwise.
        if (payForQTY == 0) {
            if (data.getBill().getBILLFLAG() == 10) {
                mClaimsNumber.setText("");
            } else {
                mClaimsNumber.setText("0");
            }
        } else {
            mClaimsNumber.setText(String.valueOf(payForQTY));
        }
        if (ValueUtil.isEmptyValue(data.getStubsNumber())) {
            mStubsNumber.setText("");
        } else {
            mStubsNumber.setText(data.getStubsNumber());
        }
        // For an uninsured bill the claim count is forced to "0" and locked, overriding the value
        // set above, and the policy number stops responding to taps.
        if (isIns == 0) {
            mIsCB.setText("否");
            mIvCB.setImageDrawable(getResources().getDrawable(R.drawable.weicanbaotag));
            mClaimsNumber.setText("0");
            mClaimsNumber.setEnabled(false);
            mMark.setCompoundDrawables(null, null, null, null);
            mMark.setEnabled(false);
            tvTipCanbao.setVisibility(View.VISIBLE);
        } else if (isIns == 1) {
            mIsCB.setText("是");
            mIvCB.setImageDrawable(getResources().getDrawable(R.drawable.yicanbaotag));
            tvTipCanbao.setVisibility(View.GONE);
        }
        int stockQty = data.getBill().getSTOCKQTY();
        if (stockQty == 0) {
            mHaveNumber.setText("");
        } else {
            mHaveNumber.setText(String.valueOf(stockQty));
        }
        // The piglet button shows only for bills flagged IsPiglet 1. The divider then needs both
        // it and the original-policy label visible.
        tvPhotoAdminSurveyInfoZai.setVisibility(data.getBill().getIsPiglet() == 1 ? View.VISIBLE : View.GONE);
        vBtTag.setVisibility(llEarmarkAdminSurveyInfoYuan.getVisibility() == View.VISIBLE && tvPhotoAdminSurveyInfoZai.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The death reason is chosen in this order: the bill's own value unless it is empty,
        // "null" or "0"; then the reason id the user last picked, kept in the "deathInfo"
        // preference; then the second list entry with id 1. The last fallback needs deathReasons
        // to hold at least two entries.
        String deadreason = data.getBill().getDEADREASON();
        if (!TextUtils.isEmpty(deadreason)) {
            if (!deadreason.equals("null") && !deadreason.equals("0")) {
                for (DeathReasonBean.DataBean dataBean : deathReasons) {
                    if (Integer.parseInt(deadreason) == dataBean.getId()) {
                        mDeathInfo.setText(dataBean.getName());
                    }
                }
                this.deathReasonId = Integer.valueOf(deadreason);
            } else {
                String deathInfo = PreferenceUtil.getString2("deathInfo", this);
                if (deathInfo != null && !TextUtils.isEmpty(deathInfo) && !deathInfo.equals("")) {
                    for (DeathReasonBean.DataBean dataBean : deathReasons) {
                        if (Integer.parseInt(deathInfo) == dataBean.getId()) {
                            mDeathInfo.setText(dataBean.getName());
                        }
                    }
                    this.deathReasonId = Integer.parseInt(deathInfo);
                } else {
                    mDeathInfo.setText(deathReasons.get(1).getName());
                    this.deathReasonId = 1;
                }
            }
        } else {
            String deathInfo = PreferenceUtil.getString2("deathInfo", this);
            if (deathInfo != null && !TextUtils.isEmpty(deathInfo) && !deathInfo.equals("")) {
                for (DeathReasonBean.DataBean dataBean : deathReasons) {
                    if (Integer.parseInt(deathInfo) == dataBean.getId()) {
                        mDeathInfo.setText(dataBean.getName());
                    }
                }
                this.deathReasonId = Integer.parseInt(deathInfo);
            } else {
                mDeathInfo.setText(deathReasons.get(1).getName());
                this.deathReasonId = 1;

            }
        }

        // The disposal type id is matched against disposeTypes to show its name, and the raw
        // string is kept for saving.
        String disposetype = data.getBill().getDISPOSETYPE();
        if (!TextUtils.isEmpty(disposetype) && !disposetype.equals("null")) {
            for (GetDisposeTypeBean.DataBean dataBean : disposeTypes) {
                if (Integer.parseInt(disposetype) == dataBean.getId()) {
                    mHandling.setText(dataBean.getName());
                }
            }
            this.disposeTypeId = disposetype;
        }

        // Comma-separated photo URLs are trimmed into photoList. saveSurveyInfo then turns them
        // into picture rows and empties the list.
        String photos = data.getBill().getPHOTOS();
        Log.i("qwe", "" + photos);
        if (!TextUtils.isEmpty(photos) && !photos.equals("null") && photos.length() > 0) {
            String[] photoss = photos.split(",");
            for (String photo : photoss) {
                photoList.add(photo.trim());
            }
        }

        // Each signature that came back from the server is shown in its view and stored in its URL
        // field. A missing value clears the view, so nothing from an earlier bill stays on screen.
        String sender = data.getBill().getSENDERMANSIGN();
        if (!TextUtils.isEmpty(sender) && !sender.equals("null") && sender.length() > 0) {
            rl_Jiaosong.showImage(sender);
            this.yzhSignUrl = sender;
        } else {
            rl_Jiaosong.clear();
        }
        String insurance = data.getBill().getINSURANCESIGN();
        if (!TextUtils.isEmpty(insurance) && !insurance.equals("null") && insurance.length() > 0) {
            rl_Insurance.showImage(insurance);
            this.bxSignUrl = insurance;
        } else {
            rl_Insurance.clear();
        }
        String sy = data.getBill().getFANGYISIGN();
        if (!TextUtils.isEmpty(sy) && !sy.equals("null") && sy.length() > 0) {
            rl_Vet.showImage(sy);
            this.sySignUrl = sy;
        } else {
            rl_Vet.clear();
        }
        String sj = data.getBill().getCOLLECTIONSIGN();
        if (!TextUtils.isEmpty(sj) && !sj.equals("null") && sj.length() > 0) {
            rl_Collect.showImage(sj);
            this.sjSignUrl = sj;
        } else {
            rl_Collect.clear();
        }
        String cl5 = data.getBill().getDISPOSEMANSIGN();
        if (!TextUtils.isEmpty(cl5) && !cl5.equals("null") && cl5.length() > 0) {
            rl5.showImage(cl5);
            this.qm5SignUrl = cl5;
        } else {
            rl5.clear();
        }
        String cl6 = data.getBill().getFACTORYHANDMANSIGN();
        if (!TextUtils.isEmpty(cl6) && !cl6.equals("null") && cl6.length() > 0) {
            rl6.showImage(cl6);
            this.qm6SignUrl = cl6;
        } else {
            rl6.clear();
        }
        String qm7 = data.getBill().getOFFICIALMAN_WHHSIGN();
        if (!TextUtils.isEmpty(qm7) && !qm7.equals("null") && qm7.length() > 0) {
            rl7.showImage(qm7);
            this.qm7SignUrl = qm7;
        } else {
            rl7.clear();
        }

        String billDate = data.getBill().getBILLDATE();
        // Keeps the date part before "T" of the bill's timestamp. BILLDATE must not be null.
        declareDate = billDate.split("T")[0];
        idNumber = data.getBill().getNOID();


        // Each known signature URL is also written as a picture row under its slot's type.
        // loadSurveyFromDb reads those rows before the path columns, so a reopened bill shows the
        // same signatures.
        if (!TextUtils.isEmpty(yzhSignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[6], 0, "", "", yzhSignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(bxSignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[8], 0, "", "", bxSignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(sjSignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[9], 0, "", "", sjSignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(sySignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[7], 0, "", "", sySignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(qm5SignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[10], 0, "", "", qm5SignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(qm6SignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[11], 0, "", "", qm6SignUrl, "", 0, 0, 0);
        }

        if (!TextUtils.isEmpty(qm7SignUrl)) {
            DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[12], 0, "", "", qm7SignUrl, "", 0, 0, 0);
        }
        // type is still 1 at this point, so the saved row passes the local-record test in
        // loadSurveyFromDb, and the next opening skips the server.
        saveSurveyInfo();
        progressDialog30.dismiss();

        // Only the server path applies the read-only mode. On a local reload the inputs stay at
        // their default state.
        setEditable(isCheck);
    }

    /**
     * Rebuilds the bill's single SurveyInfo row from fields and views. Existing rows for the bill
     * code are deleted first, so each call leaves exactly one row, and a caller must set any field
     * it wants saved before calling.
     */
    private void saveSurveyInfo() {
        List<SurveyInfo> propertyInfos = DBManager.getInstance(this).queryList(billCode);
        if (propertyInfos.size() > 0) {
            DBManager.getInstance(this).deleteList(propertyInfos);
        }
        // URLs containing "http" go into the net-name column and other entries into the local-name
        // column, with the list index as position. The list is then emptied so the next save does
        // not add the same rows again.
        if (photoList != null && photoList.size() > 0) {
            for (int j = 0; j < photoList.size(); j++) {
                if (photoList.get(j).contains("http")) {
                    DBUtils.savePicForDB(this, billCode, "0", 1, 1, "", "", photoList.get(j), "", j, 0, 1);
                } else {
                    DBUtils.savePicForDB(this, billCode, "0", 1, 1, "", photoList.get(j), "", "", j, 0, 1);
                }
            }
            photoList.clear();
        }
        // The path columns normally hold server URLs, but a slot with a newer local signature
        // stores its file path instead. For example, after a new farmer signature, hasYzhLocal is
        // true and PathYZH gets yzhImagePath rather than the old URL.
        String path1 = yzhSignUrl;
        String path2 = bxSignUrl;
        String path3 = sySignUrl;
        String path4 = sjSignUrl;
        String path5 = qm5SignUrl;
        String path6 = qm6SignUrl;
        String path7 = qm7SignUrl;
        if (hasYzhLocal) {
            path1 = yzhImagePath;
        }
        if (hasBxLocal) {
            path2 = bxImagePath;
        }
        if (hasSyLocal) {
            path3 = syImagePath;
        }
        if (hasSjLocal) {
            path4 = sjImagePath;
        }
        if (hasQm5Local) {
            path5 = qm5ImagePath;
        }
        if (hasQm6Local) {
            path6 = qm6ImagePath;
        }
        if (hasQm7Local) {
            path7 = qm7ImagePath;
        }


        SurveyInfo propertyInfo = new SurveyInfo();
        propertyInfo.setBillId(this.billId);
        propertyInfo.setTransfer_sn(transferSn);
        propertyInfo.setBillCode(this.billCode);
        propertyInfo.setIsFlash(isFlash);
        propertyInfo.setSURVEYDATE(surveyDate);
        propertyInfo.setPayObjectCode(payObjectCode);
        propertyInfo.setPathYZH(path1);
        propertyInfo.setPathBX(path2);
        propertyInfo.setPathFY(path3);
        propertyInfo.setPathSJ(path4);
        propertyInfo.setPathQM5(path5);
        propertyInfo.setPathQM6(path6);
        propertyInfo.setPathQM7(path7);
        propertyInfo.setDeathNumber(etNumber.getText().toString());
        propertyInfo.setLongitude(String.valueOf(this.longitude));
        propertyInfo.setLatitude(String.valueOf(this.latitude));
        propertyInfo.setHaveNumber(mHaveNumber.getText().toString());
        propertyInfo.setWhyDeath(String.valueOf(deathReasonId));
        propertyInfo.setExtendInfo(etBzSurveyInfo.getText().toString());
        propertyInfo.setHandling(disposeTypeId);
        if (insuranceClause != null) {
            propertyInfo.setInsuranceClause(insuranceClause);
        }
        propertyInfo.setCLAUSEID(clauseId);
        propertyInfo.setRecordId(recordId);
        // The count returned by the piglet screen is used unless a server piglet registration is
        // waiting. In that case the registration count and photos win once.
        propertyInfo.setPigletQty(pigletQty);
        if (pigletRegister != null) {
            propertyInfo.setPigletQty(pigletRegister.getDISPOSEQTY());
            // Piglet photos are stored as a comma-separated list and saved as type 14 rows in list
            // order. PHOTOS must not be null when a registration is present.
            List<String> pigletPhotos = Arrays.asList(pigletRegister.getPHOTOS().split(","));
            for (int i = 0; i < pigletPhotos.size(); i++) {
                DBUtils.savePicForDB(this, billCode, "0", 14, 1, "", "", pigletPhotos.get(i), "", i, 0, 1);
            }
            pigletRegister = null;
        }

        // Turns the shown bill type label back into its 1-based number. For example, the third
        // label becomes "3". A label not found in the array leaves BillType unset.
        String[] billTypes = getResources().getStringArray(R.array.billType_list);
        for (int j = 0; j < billTypes.length; j++) {
            String md = mDocumentsType.getText().toString().trim();
            if (md.equals(billTypes[j])) {
                propertyInfo.setBillType(String.valueOf(j + 1));
            }
        }
        // Whether the bill has piglets is read back from the button visibility that fillBillData
        // or loadSurveyFromDb set.
        propertyInfo.setIsPiglet(tvPhotoAdminSurveyInfoZai.getVisibility() != View.GONE ? 1 : 0);
        propertyInfo.setAnimalType(mAnimalType.getText().toString().trim());
        propertyInfo.setFormDataId(formDataId);
        propertyInfo.setFarmName(mName.getText().toString().trim());
        propertyInfo.setLinkMan(mLinkman.getText().toString().trim());
        propertyInfo.setPhone(mPhone.getText().toString().trim());
        // Insured status is stored as the shown text "是" or "否", and loadSurveyFromDb and the save
        // checks compare against those exact strings.
        propertyInfo.setIsIns(mIsCB.getText().toString().trim());
        propertyInfo.setInsuranceCode(mMark.getText().toString().trim());
        propertyInfo.setDeclareNumber(mNumber.getText().toString().trim());
        propertyInfo.setDeclareDate(declareDate);
        propertyInfo.setIdNumber(idNumber);
        // Only an empty claim on an uninsured bill becomes "0". An insured bill keeps whatever was
        // typed, even an empty value, so the save checks can catch it.
        if (!(TextUtils.isEmpty(mClaimsNumber.getText()) && mIsCB.getText().toString().trim().equals("否"))) {
            propertyInfo.setClaimsNumber(mClaimsNumber.getText().toString().trim());
        } else {
            propertyInfo.setClaimsNumber("0");
        }
        propertyInfo.setStubsNumber(mStubsNumber.getText().toString().trim());
        propertyInfo.setInsurType(insurType);
        propertyInfo.setType(this.type);
        propertyInfo.setFarmId(farmId);
        propertyInfo.setEARMARKTYPE(earmarkType);
        propertyInfo.setEARMARKTYPE2(earmarkType2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The check date is today's device date in yyyy-MM-dd form and is written on every save.
        propertyInfo.setCheckDate(sdf.format(new Date()));
        Log.i("qwe", "saveDB: " + propertyInfo.toString());
        propertyInfo.setUserId(PreferenceUtil.getString2("ID", this));
        DBManager.getInstance(this).insertOne(propertyInfo);
    }

    /**
     * Loads the bill's local record into the form, or goes to the server when the record is
     * missing or unusable. Any exception while filling the form also triggers loadBill, so a
     * damaged record is rebuilt from the server.
     */
    private void loadSurveyFromDb(String billCode) {
        SurveyInfo surveyInfo = DBManager.getInstance(this).queryOne(billCode);
        // A record counts as usable only when it has a bill id and a type other than null or 0.
        // fillBillData saves with type 1, and the queue path with type 2.
        if (surveyInfo == null || TextUtils.isEmpty(surveyInfo.getBillId()) || surveyInfo.getType() == null || surveyInfo.getType() == 0) {
            loadBill(billCode);
        } else {
            try {
                mDocuments.setText(this.billCode);
                if (surveyInfo.getFarmId() != null) {
                    farmId = surveyInfo.getFarmId();
                }
                earmarkType2 = surveyInfo.getEARMARKTYPE2();
                earmarkType = surveyInfo.getEARMARKTYPE();
                // A non-numeric bill type throws here and is caught by the outer handler, which
                // reloads from the server.
                int type = Integer.parseInt(surveyInfo.getBillType());
                clauseId = surveyInfo.getCLAUSEID();
                String isIns = surveyInfo.getIsIns();
                // Clause settings are loaded only for insured records with a clause id. clauseBean
                // is not stored locally, so it has to be fetched again.
                if (isIns.equals("是")) {
                    if (clauseId != 0) {
                        loadClauseConfig(clauseId);
                    }
                }
                insuranceClause = surveyInfo.getInsuranceClause();
                recordId = surveyInfo.getRecordId();
                transferSn = surveyInfo.getTransfer_sn();
                llEarmarkAdminSurveyInfoYuan.setVisibility(transferSn != null ? View.VISIBLE : View.GONE);
                this.billType = String.valueOf(type);
                updateSignVisibility();
                String[] billTypes = getResources().getStringArray(R.array.billType_list);
                mDocumentsType.setText(billTypes[type - 1]);
                mAnimalType.setText(surveyInfo.getAnimalType());
                mName.setText(surveyInfo.getFarmName());
                mLinkman.setText(surveyInfo.getLinkMan());
                mPhone.setText(surveyInfo.getPhone());
                mNumber.setText(surveyInfo.getDeclareNumber());
                etBzSurveyInfo.setText(surveyInfo.getExtendInfo());
                formDataId = surveyInfo.getFormDataId();
                tvPhotoAdminSurveyInfoZai.setVisibility(surveyInfo.getIsPiglet() == 1 ? View.VISIBLE : View.GONE);
                vBtTag.setVisibility(llEarmarkAdminSurveyInfoYuan.getVisibility() == View.VISIBLE && tvPhotoAdminSurveyInfoZai.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                String typeName = surveyInfo.getAnimalType();
                // The local record holds the animal name rather than its number, so decimal input
                // is turned on by name here.
                if (typeName.equals("鸡") || typeName.equals("其他小型禽")) {
                    etNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    SurveyInfoActivity.setSpecialCharFilter(etNumber);
                    etNumber.setHint("请输入重量(公斤)");
                }
                String decathNumber = surveyInfo.getDeathNumber();
                if (TextUtils.isEmpty(decathNumber)) {
                    etNumber.setText("");
                } else {
                    etNumber.setText(decathNumber);
                }
                String claimsNumber = surveyInfo.getClaimsNumber();
                if (TextUtils.isEmpty(claimsNumber)) {
                    mClaimsNumber.setText("");
                } else {
                    mClaimsNumber.setText(claimsNumber);
                }
                if (TextUtils.isEmpty(surveyInfo.getStubsNumber())) {
                    mStubsNumber.setText("");
                } else {
                    mStubsNumber.setText(surveyInfo.getStubsNumber());
                }
                // Uninsured records get the same locked claim field and disabled policy selector
                // as in fillBillData, plus a "--" hint for the policy number.
                if (isIns.equals("否")) {
                    mIsCB.setText("否");
                    mIvCB.setImageDrawable(getResources().getDrawable(R.drawable.weicanbaotag));
                    this.isIns = 0;
                    mClaimsNumber.setText("0");
                    mClaimsNumber.setEnabled(false);
                    mMark.setCompoundDrawables(null, null, null, null);
                    mMark.setEnabled(false);
                    mMark.setHint("--");
                    tvTipCanbao.setVisibility(View.VISIBLE);
                } else if (isIns.equals("是")) {
                    this.isIns = 1;
                    mIsCB.setText("是");
                    mIvCB.setImageDrawable(getResources().getDrawable(R.drawable.yicanbaotag));
                    tvTipCanbao.setVisibility(View.GONE);
                    mMark.setText(surveyInfo.getInsuranceCode());
                }
                if (TextUtils.isEmpty(surveyInfo.getHaveNumber())) {
                    mHaveNumber.setText("");
                } else {
                    mHaveNumber.setText(surveyInfo.getHaveNumber());
                }
                // whyDeath always holds an id written by saveSurveyInfo. A non-numeric value
                // throws into the outer reload.
                deathReasonId = Integer.parseInt(surveyInfo.getWhyDeath());
                for (DeathReasonBean.DataBean dataBean : deathReasons) {
                    if (deathReasonId == dataBean.getId()) {
                        mDeathInfo.setText(dataBean.getName());
                    }
                }
                surveyDate = surveyInfo.getSURVEYDATE();
                String disposeId = surveyInfo.getHandling();
                if (!TextUtils.isEmpty(disposeId)) {
                    for (GetDisposeTypeBean.DataBean dataBean : disposeTypes) {
                        if (disposeId.equals(dataBean.getId() + "")) {
                            mHandling.setText(dataBean.getName());
                        }
                    }
                    disposeTypeId = disposeId;
                }

                // The stored insurance type must not be null, or the outer handler reloads from
                // the server.
                if (surveyInfo.getInsurType().equals("12")) {
                    llIsflash.setVisibility(View.VISIBLE);
                } else {
                    llIsflash.setVisibility(View.GONE);
                }
                // The payment code is restored from the record, and setChecked also fires the
                // listeners that set isFlash and show the payment row.
                if (surveyInfo.getIsFlash() == 1) {
                    rgYes.setChecked(true);
                    llFklx.setVisibility(View.VISIBLE);
                    if (surveyInfo.getPayObjectCode().equals("01")) {
                        rgGong.setChecked(true);
                        payObjectCode = "01";
                    } else if (surveyInfo.getPayObjectCode().equals("02")) {
                        rgSi.setChecked(true);
                        payObjectCode = "02";
                    } else {
                        payObjectCode = "";
                        rgGongsi.clearCheck();
                    }
                } else {
                    rgNo.setChecked(true);
                    llFklx.setVisibility(View.GONE);
                    payObjectCode = "";
                }

                // Picture rows for the slot are checked first, and a local file name is preferred
                // over a URL in each row. A path containing "http" counts as uploaded and sets the
                // URL field; anything else marks the slot as local. The loop stops at the first
                // row with a path. With no rows, the record's path column is used instead.
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[6]));
                if (picBeans != null && picBeans.size() > 0) {
                    for (int i = 0; i < picBeans.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans.get(i).getBaseFileName())) {
                            path = picBeans.get(i).getNetFileName();
                        } else {
                            path = picBeans.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl_Jiaosong.showImage(path);
                            this.yzhImagePath = path;
                            if (yzhImagePath.contains("http")) {
                                hasYzhLocal = false;
                                this.yzhSignUrl = path;
                            } else {
                                hasYzhLocal = true;
                            }
                            break;
                        }
                    }
                } else {
                    String yzh = surveyInfo.getPathYZH();
                    if (yzh != null && yzh.length() > 0) {
                        rl_Jiaosong.showImage(yzh);
                        this.yzhImagePath = yzh;
                        if (yzhImagePath.contains("http")) {
                            hasYzhLocal = false;
                            this.yzhSignUrl = yzh;
                        } else {
                            hasYzhLocal = true;
                        }
                    } else {
                        rl_Jiaosong.clear();
                    }
                }


                // The insurer slot follows the same row-first, local-before-URL rule, using the
                // rows under Constant.signNumber[8].
                List<PicBean> picBeans1 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[8]));
                if (picBeans1 != null && picBeans1.size() > 0) {
                    for (int i = 0; i < picBeans1.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans1.get(i).getBaseFileName())) {
                            path = picBeans1.get(i).getNetFileName();
                        } else {
                            path = picBeans1.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl_Insurance.showImage(path);
                            this.bxImagePath = path;
                            if (bxImagePath.contains("http")) {
                                hasBxLocal = false;
                                this.bxSignUrl = path;
                            } else {
                                hasBxLocal = true;
                            }
                            break;
                        }
                    }
                } else {
                    String bx = surveyInfo.getPathBX();
                    if (bx != null && bx.length() > 0) {
                        rl_Insurance.showImage(bx);
                        this.bxImagePath = bx;
                        if (bxImagePath.contains("http")) {
                            hasBxLocal = false;
                            this.bxSignUrl = bx;
                        } else {
                            hasBxLocal = true;
                        }
                    } else {
                        rl_Insurance.clear();
                    }
                }


                // The vet slot reads rows under Constant.signNumber[7] and sets its URL or local
                // flag from whether the path contains "http".
                List<PicBean> picBeans2 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[7]));
                if (picBeans2 != null && picBeans2.size() > 0) {
                    for (int i = 0; i < picBeans2.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans2.get(i).getBaseFileName())) {
                            path = picBeans2.get(i).getNetFileName();
                        } else {
                            path = picBeans2.get(i).getBaseFileName();
                        }

                        if (path != null && path.length() > 0) {
                            rl_Vet.showImage(path);
                            this.syImagePath = path;

                            if (syImagePath.contains("http")) {
                                hasSyLocal = false;
                                this.sySignUrl = path;
                            } else {
                                hasSyLocal = true;
                            }
                        }
                    }
                } else {
                    String sy = surveyInfo.getPathFY();
                    if (sy != null && sy.length() > 0) {
                        rl_Vet.showImage(sy);
                        this.syImagePath = sy;

                        if (syImagePath.contains("http")) {
                            hasSyLocal = false;
                            this.sySignUrl = sy;
                        } else {
                            hasSyLocal = true;
                        }
                    } else {
                        rl_Vet.clear();
                    }
                }


                // The collector slot applies the same rule to rows under Constant.signNumber[9],
                // and falls back to PathSJ when there are none.
                List<PicBean> picBeans3 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[9]));
                if (picBeans3 != null && picBeans3.size() > 0) {
                    for (int i = 0; i < picBeans3.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans3.get(i).getBaseFileName())) {
                            path = picBeans3.get(i).getNetFileName();
                        } else {
                            path = picBeans3.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl_Collect.showImage(path);
                            this.sjImagePath = path;

                            if (sjImagePath.contains("http")) {
                                hasSjLocal = false;
                                this.sjSignUrl = path;
                            } else {
                                hasSjLocal = true;
                            }
                        }
                    }
                } else {
                    String sj = surveyInfo.getPathSJ();
                    if (sj != null && sj.length() > 0) {
                        rl_Collect.showImage(sj);
                        this.sjImagePath = sj;

                        if (sjImagePath.contains("http")) {
                            hasSjLocal = false;
                            this.sjSignUrl = sj;
                        } else {
                            hasSjLocal = true;
                        }
                    } else {
                        rl_Collect.clear();
                    }
                }


                // The disposal slot rl5 uses rows under Constant.signNumber[10] and falls back to
                // PathQM5.
                List<PicBean> picBeans4 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[10]));
                if (picBeans4 != null && picBeans4.size() > 0) {
                    for (int i = 0; i < picBeans4.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans4.get(i).getBaseFileName())) {
                            path = picBeans4.get(i).getNetFileName();
                        } else {
                            path = picBeans4.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl5.showImage(path);
                            this.qm5ImagePath = path;

                            if (qm5ImagePath.contains("http")) {
                                hasQm5Local = false;
                                this.qm5SignUrl = path;
                            } else {
                                hasQm5Local = true;
                            }
                        }
                    }
                } else {
                    String sj = surveyInfo.getPathQM5();
                    if (sj != null && sj.length() > 0) {
                        rl5.showImage(sj);
                        this.qm5ImagePath = sj;

                        if (qm5ImagePath.contains("http")) {
                            hasQm5Local = false;
                            this.qm5SignUrl = sj;
                        } else {
                            hasQm5Local = true;
                        }
                    } else {
                        rl5.clear();
                    }
                }


                // Slot rl6 uses rows under Constant.signNumber[11] and falls back to PathQM6.
                List<PicBean> picBeans5 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[11]));
                if (picBeans5 != null && picBeans5.size() > 0) {
                    for (int i = 0; i < picBeans5.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans5.get(i).getBaseFileName())) {
                            path = picBeans5.get(i).getNetFileName();
                        } else {
                            path = picBeans5.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl6.showImage(path);
                            this.qm6ImagePath = path;

                            if (qm6ImagePath.contains("http")) {
                                hasQm6Local = false;
                                this.qm6SignUrl = path;
                            } else {
                                hasQm6Local = true;
                            }
                        }
                    }
                } else {
                    String sj = surveyInfo.getPathQM6();
                    if (sj != null && sj.length() > 0) {
                        rl6.showImage(sj);
                        this.qm6ImagePath = sj;

                        if (qm6ImagePath.contains("http")) {
                            hasQm6Local = false;
                            this.qm6SignUrl = sj;
                        } else {
                            hasQm6Local = true;
                        }
                    } else {
                        rl6.clear();
                    }
                }


                // Slot rl7 uses rows under Constant.signNumber[12] and falls back to PathQM7.
                List<PicBean> picBeans6 = DBManager.getInstance(this).queryPicList(billCode, Integer.valueOf(Constant.signNumber[12]));
                if (picBeans6 != null && picBeans6.size() > 0) {
                    for (int i = 0; i < picBeans6.size(); i++) {
                        String path = "";
                        if (TextUtils.isEmpty(picBeans6.get(i).getBaseFileName())) {
                            path = picBeans6.get(i).getNetFileName();
                        } else {
                            path = picBeans6.get(i).getBaseFileName();
                        }
                        if (path != null && path.length() > 0) {
                            rl7.showImage(path);
                            this.qm7ImagePath = path;

                            if (qm7ImagePath.contains("http")) {
                                hasQm7Local = false;
                                this.qm7SignUrl = path;
                            } else {
                                hasQm7Local = true;
                            }
                        }
                    }
                } else {
                    String sj = surveyInfo.getPathQM7();
                    if (sj != null && sj.length() > 0) {
                        rl7.showImage(sj);
                        this.qm7ImagePath = sj;

                        if (qm7ImagePath.contains("http")) {
                            hasQm7Local = false;
                            this.qm7SignUrl = sj;
                        } else {
                            hasQm7Local = true;
                        }
                    } else {
                        rl7.clear();
                    }
                }
                // Stored coordinates are reused only when both strings are non-empty. Otherwise
                // location starts, and the listener fills the fields later.
                if (surveyInfo.getLatitude() != null && surveyInfo.getLongitude() != null && surveyInfo.getLatitude().length() > 0 && surveyInfo.getLongitude().length() > 0) {
                    this.latitude = Double.parseDouble(surveyInfo.getLatitude());
                    this.longitude = Double.parseDouble(surveyInfo.getLongitude());
                } else {
                    initLocation();
                }
                billId = surveyInfo.getBillId();
                declareDate = surveyInfo.getDeclareDate();
                idNumber = surveyInfo.getIdNumber();
                earmarkCount = 0;
                payEarmarkCount = 0;
                // Same split count as in onResume. A database error here only resets earmarkCount
                // and does not trigger a reload from the server.
                try {
                    List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(this.billCode);
                    List<EarmarkBean> payEarmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkListForPay(this.billCode);
                    earmarkCount = earmarkBeans != null ? earmarkBeans.size() : 0;
                    payEarmarkCount = payEarmarkBeans != null ? payEarmarkBeans.size() : 0;
                    if (transferSn != null && transferSn > 0) {
                        mEarmarkAdmin.setText("耳标管理(" + (earmarkCount - payEarmarkCount) + ")");
                        llEarmarkAdminSurveyInfoYuan.setText("原保单理赔耳标(" + payEarmarkCount + ")");
                        mClaimsNumber.setText(payEarmarkCount + "");
                    } else {
                        mEarmarkAdmin.setText("耳标管理(" + (earmarkCount) + ")");
                    }
                } catch (Exception E) {
                    Log.i("TAG", "getDB: " + E.toString());
                    earmarkCount = 0;
                }
            } catch (Exception E) {
                loadBill(billCode);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hides all seven signature slots, then shows the ones the bill type needs. Type 1 shows
     * farmer, insurer and collector and hides the disposal method row. Type 2 shows farmer,
     * insurer and rl5. Type 3 shows farmer and rl5. Any other type leaves every slot hidden.
     * billType must be numeric text.
     */
    private void updateSignVisibility() {
        if (this.billType != null) {
            int findTypeFlag = Integer.parseInt(this.billType);
            rl_Jiaosong.setVisibility(View.GONE);
            rl_Insurance.setVisibility(View.GONE);
            rl_Vet.setVisibility(View.GONE);
            rl_Collect.setVisibility(View.GONE);
            rl5.setVisibility(View.GONE);
            rl6.setVisibility(View.GONE);
            rl7.setVisibility(View.GONE);
            if (findTypeFlag == 1) {
                mHandlingGroup.setVisibility(View.GONE);
                rl_Jiaosong.setTitle("养殖户签字");
                rl_Jiaosong.setInfo("养殖户签字");
                rl_Insurance.setTitle("保险公司签字");
                rl_Insurance.setInfo("保险公司签字");
                rl_Jiaosong.setVisibility(View.VISIBLE);
                rl_Insurance.setVisibility(View.VISIBLE);
                rl_Collect.setTitle("收集人员签字");
                rl_Collect.setInfo("收集人员签字");
                rl_Vet.setVisibility(View.GONE);
                rl_Collect.setVisibility(View.VISIBLE);
            } else if (findTypeFlag == 2) {
                rl_Jiaosong.setTitle("养殖户签字");
                rl_Jiaosong.setInfo("养殖户签字");
                rl_Insurance.setTitle("保险公司签字");
                rl_Insurance.setInfo("保险公司签字");
                rl5.setTitle("处理人员签字");
                rl5.setInfo("处理人员签字");
                rl_Jiaosong.setVisibility(View.VISIBLE);
                rl_Insurance.setVisibility(View.VISIBLE);
                rl_Vet.setVisibility(View.GONE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.GONE);
                rl7.setVisibility(View.GONE);
            } else if (findTypeFlag == 3) {
                rl_Jiaosong.setTitle("养殖户签字");
                rl_Jiaosong.setInfo("养殖户签字");
                rl5.setTitle("处理人员签字");
                rl5.setInfo("处理人员签字");
                rl_Jiaosong.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // Registers the views whose ids processOnclick handles, including the seven signature
        // slots that open the signing screen.
        setOnClick(mReturn);
        setOnClick(mEarmarkAdmin);
        setOnClick(mPhotoAdmin);
        setOnClick(mSave);
        setOnClick(tvSave);
        setOnClick(rl_Jiaosong);
        setOnClick(rl_Insurance);
        setOnClick(rl_Vet);
        setOnClick(rl_Collect);
        setOnClick(rl5);
        setOnClick(rl6);
        setOnClick(rl7);
        setOnClick(mDeathInfo);
        setOnClick(mHandling);
        setOnClick(mMark);
        setOnClick(tvPhotoAdminSurveyInfoZai);
        setOnClick(llEarmarkAdminSurveyInfoYuan);
        // Each slot has two actions wired to a matching pair of methods. "Clear" removes the
        // signature, and "resign" removes it and then opens the signing screen again.
        this.rl_Collect.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearCollectSign();
            }
        });
        this.rl_Collect.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignCollectSign();
            }
        });
        this.rl_Vet.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearVetSign();
            }
        });
        this.rl_Vet.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignVetSign();
            }
        });
        this.rl_Jiaosong.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearYzhSign();
            }
        });
        this.rl_Jiaosong.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignYzhSign();
            }
        });
        this.rl_Insurance.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearBxSign();
            }
        });
        this.rl_Insurance.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignBxSign();
            }
        });
        this.rl5.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearDisposeSign();
            }
        });
        this.rl5.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignDisposeSign();
            }
        });
        this.rl6.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearFactorySign();
            }
        });
        this.rl6.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignFactorySign();
            }
        });
        this.rl7.setOnClearClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.clearOfficialSign();
            }
        });
        this.rl7.setOnResignClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SurveyInfoActivity.this.resignOfficialSign();
            }
        });
    }

    @Override
    public void processOnclick(View view) {

        // Dispatches taps by view id. The save case validates and then submits, and the signature
        // cases open the signing screen with the request code that handleSignResult maps back to a
        // slot.
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.et_death_info_survey_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(SurveyInfoActivity.this);
                // The list is built from deathReasons in order, so the selected index also picks
                // the entry whose id is stored. The choice is saved to "deathInfo" and becomes the
                // default for bills that have no reason yet.
                final CharSequence[] reasonNames = new CharSequence[deathReasons.size()];
                for (int i = 0; i < deathReasons.size(); i++) {
                    reasonNames[i] = deathReasons.get(i).getName();
                }
                builder.setItems(reasonNames, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        //将选择的内容显示到TextView上
                        mDeathInfo.setText(reasonNames[which]);
                        deathReasonId = deathReasons.get(which).getId();
                        PreferenceUtil.putString("deathInfo", deathReasonId + "", SurveyInfoActivity.this);
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_handling_survey_info:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(SurveyInfoActivity.this);
                // Same index-based selection over disposeTypes. The id is kept as a string,
                // matching how saveSurveyInfo stores it.
                final CharSequence[] disposeNames = new CharSequence[disposeTypes.size()];
                for (int i = 0; i < disposeTypes.size(); i++) {
                    disposeNames[i] = disposeTypes.get(i).getName();
                }
                builder1.setItems(disposeNames, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        //将选择的内容显示到TextView上
                        mHandling.setText(disposeNames[which]);
                        disposeTypeId = disposeTypes.get(which).getId() + "";
                    }
                });
                builder1.create().show();
                break;

            case R.id.ll_earmarkAdmin_survey_info:
                String animalType = mAnimalType.getText().toString().trim();

                // Ear tag management is allowed only when the animal name contains 猪, 牛 or 羊 (pig,
                // cattle, sheep). Other animals get a short toast.
                if (TextUtils.isEmpty(animalType) || (!(animalType.contains("猪") || animalType.contains("牛") || animalType.contains("羊")))) {
                    Toast.makeText(this, "此动物种类,无需对耳标进行任何操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empties the "earmark" preference before the earmark screen opens.
                PreferenceUtil.putString("earmark", "", this);

                Intent intent = new Intent(this, AdminEarmarkActivity2.class);
                intent.putExtra("ID", this.billId);
                intent.putExtra("IsSignFarm", this.recordId);
                intent.putExtra("ischeck", this.isCheck);
                intent.putExtra("billCode", billCode);
                intent.putExtra("deathNumber", TextUtils.isEmpty(etNumber.getText().toString()) ? "0" : etNumber.getText().toString());
                intent.putExtra("number", TextUtils.isEmpty(mClaimsNumber.getText().toString()) ? "0" : mClaimsNumber.getText().toString());
                try {
                    // number2 is the death count minus the claim count. Integer parsing is tried
                    // first, and decimals fall back to doubles. For example, "10" and "3" give
                    // "7", while "10.5" and "3" make the integer parse throw and give "7.5". If
                    // either field is empty, "0" is sent.
                    intent.putExtra("number2", (!TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(mClaimsNumber.getText().toString())) ? ((Integer.parseInt(etNumber.getText().toString()) - Integer.parseInt(mClaimsNumber.getText().toString())) + "") : "0");
                } catch (Exception E) {
                    intent.putExtra("number2", (!TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(mClaimsNumber.getText().toString())) ? ((Double.parseDouble(etNumber.getText().toString()) - Double.parseDouble(mClaimsNumber.getText().toString())) + "") : "0");
                }
                intent.putExtra("IsCB", isIns);
                intent.putExtra("name", mName.getText().toString());
                intent.putExtra("INSURTYPE", this.insurType);
                intent.putExtra("animalType", mAnimalType.getText().toString());
                intent.putExtra("REPORTCODE", this.reportCode);
                intent.putExtra("insuranceClause", insuranceClause);
                intent.putExtra("clauseInfo", clauseBean);
                intent.putExtra("isUnCheck", isUnCheck);
                intent.putExtra("biao", earmarkType2);
                intent.putExtra("farmId", farmId);
                intent.putExtra("earmarktype", earmarkType);
                intent.putExtra("SURVEYDATE", surveyDate);
                startActivity(intent);
                break;
            case R.id.ll_earmarkAdmin_survey_info_yuan:

                String animalType2 = mAnimalType.getText().toString().trim();
                if (TextUtils.isEmpty(animalType2) || (!(animalType2.contains("猪") || animalType2.contains("牛") || animalType2.contains("羊")))) {
                    Toast.makeText(this, "此动物种类,无需对耳标进行任何操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtil.putString("earmark", "", this);

                // Opens the screen for tags carried over from the original policy. It gets the
                // same extras except IsCB, which is fixed at 1.
                Intent intent2 = new Intent(this, NewAdminEarmarkActivity.class);
                intent2.putExtra("ID", this.billId);
                intent2.putExtra("IsSignFarm", this.recordId);
                intent2.putExtra("ischeck", this.isCheck);
                intent2.putExtra("billCode", billCode);
                intent2.putExtra("deathNumber", TextUtils.isEmpty(etNumber.getText().toString()) ? "0" : etNumber.getText().toString());
                intent2.putExtra("number", TextUtils.isEmpty(mClaimsNumber.getText().toString()) ? "0" : mClaimsNumber.getText().toString());
                try {
                    intent2.putExtra("number2", (!TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(mClaimsNumber.getText().toString())) ? ((Integer.parseInt(etNumber.getText().toString()) - Integer.parseInt(mClaimsNumber.getText().toString())) + "") : "0");
                } catch (Exception E) {
                    intent2.putExtra("number2", (!TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(mClaimsNumber.getText().toString())) ? ((Double.parseDouble(etNumber.getText().toString()) - Double.parseDouble(mClaimsNumber.getText().toString())) + "") : "0");
                }
                intent2.putExtra("IsCB", 1);
                intent2.putExtra("name", mName.getText().toString());
                intent2.putExtra("INSURTYPE", this.insurType);
                intent2.putExtra("animalType", mAnimalType.getText().toString());
                intent2.putExtra("REPORTCODE", this.reportCode);
                intent2.putExtra("insuranceClause", insuranceClause);
                intent2.putExtra("clauseInfo", clauseBean);
                intent2.putExtra("biao", earmarkType2);
                intent2.putExtra("isUnCheck", isUnCheck);
                intent2.putExtra("farmId", farmId);
                intent2.putExtra("earmarktype", earmarkType);
                intent2.putExtra("SURVEYDATE", surveyDate);
                startActivity(intent2);
                break;
            case R.id.tv_photoAdmin_survey_info:
                Intent intent1 = new Intent(this, PhotoAdminActivity.class);
                intent1.putStringArrayListExtra("XCpiclist", (ArrayList<String>) photoList);
                intent1.putExtra("isIns", isIns == 1);
                intent1.putExtra("location", longitude + "," + latitude);
                intent1.putExtra("name", mName.getText().toString());
                intent1.putExtra("billCode", this.billCode);
                intent1.putExtra("isUnCheck", isUnCheck);
                intent1.putExtra("isCheck", this.isCheck);
                intent1.putExtra("billId", this.billId);
                intent1.putExtra("SURVEYDATE", surveyDate);
                intent1.putExtra("sign", signType);
                intent1.putExtra("address", address);
                intent1.putExtra("INSURTYPE", this.insurType);
                // AR measurement is offered only when OuType is "12" and the animal name contains
                // 猪. On top of that, the device must either be reported by HarmonyOsChecker or run
                // API level 25 (N_MR1) or higher.
                boolean bnn = PreferenceUtil.getString2("OuType", SurveyInfoActivity.this).equals("12");
                boolean animalType1 = mAnimalType.getText().toString().trim().contains("猪");
                boolean harmonyOs = HarmonyOsChecker.isHarmonyOs();
                if (bnn && animalType1) {
                    if (harmonyOs) {
                        intent1.putExtra("showARCore", true);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            intent1.putExtra("showARCore", true);
                        } else {
                            intent1.putExtra("showARCore", false);
                        }
                    }
                } else {
                    intent1.putExtra("showARCore", false);
                }
                startActivity(intent1);
                break;
            case R.id.tv_photoAdmin_survey_info_zai:
                // Opens the piglet registration screen with request code 102. onActivityResult
                // reads the returned count when the result code is 1002.
                Intent intent3 = new Intent(SurveyInfoActivity.this, ZiZhuActivity.class);
                intent3.putExtra("billcode", billCode);
                intent3.putExtra("formDataId", formDataId);
                intent3.putExtra("isIns", isIns == 1 ? true : false);
                intent3.putExtra("location", longitude + "," + latitude);
                intent3.putExtra("name", mName.getText().toString());
                intent3.putExtra("isCheck", isCheck);
                intent3.putExtra("billId", billId);
                intent3.putExtra("SURVEYDATE", surveyDate);
                intent3.putExtra("sign", signType);
                intent3.putExtra("address", address);
                intent3.putExtra("INSURTYPE", insurType);
                startActivityForResult(intent3, 102);
                break;
            case R.id.rl_jiaosong_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 93);
                break;
            case R.id.rl_insurance_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 94);
                break;
            case R.id.rl_vet_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 95);
                break;
            case R.id.rl_collect_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 96);
                break;
            case R.id.rl_5_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 97);
                break;
            case R.id.rl_6_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 98);
                break;
            case R.id.rl_7_survey_info:
                //跳转到签名页面
                SignaActivity.startForResult(SurveyInfoActivity.this, 99);
                break;
            case R.id.title_other:
            case R.id.tv_save:
                // The record is saved before any check runs, so queryOne returns a row that
                // reflects the screen as it is now. The checks then run in order, and the first
                // failure returns with the form left unchanged.
                saveSurveyInfo();
                SurveyInfo surveyInfo = DBManager.getInstance(this).queryOne(billCode);
                if (TextUtils.isEmpty(etNumber.getText())) {
                    etNumber.requestFocus();
                    etNumber.setError("请输入实际死亡数量");
                    return;
                }
                if (TextUtils.isEmpty(mHaveNumber.getText())) {
                    mHaveNumber.requestFocus();
                    mHaveNumber.setError("请输入饲养量");
                    return;
                }
                if (TextUtils.isEmpty(mClaimsNumber.getText()) && mClaimsNumber.getText().toString().equals("0") && mIsCB.getText().toString().trim().equals("是")) {
                    mClaimsNumber.requestFocus();
                    mClaimsNumber.setError("已参保保单必须填写理赔数量");
                    return;
                }
                // For insurance type "13" on an insured bill, the stub count is required and must
                // not be "0".
                if (insurType.equals("13") && mIsCB.getText().toString().trim().equals("是")) {
                    if (TextUtils.isEmpty(mStubsNumber.getText().toString().trim()) || mStubsNumber.getText().toString().equals("0")) {
                        mStubsNumber.requestFocus();
                        mStubsNumber.setError("已参保保单必须填写实际存栏数量");
                        return;
                    }
                }
                // For example, 5 claimed animals against 3 recorded deaths stops the save. Both
                // fields must hold numbers by this point.
                if (!TextUtils.isEmpty(mClaimsNumber.getText()) && mIsCB.getText().toString().trim().equals("是") && Double.parseDouble(mClaimsNumber.getText().toString()) > Double.parseDouble(etNumber.getText().toString())) {
                    DialogUtil.showWarningDialog(this, "理赔数量不能大于实际数量");
                    return;
                }
                if (isFlash == 1 && TextUtils.isEmpty(payObjectCode)) {
                    DialogUtil.showWarningDialog(this, "请选择付款对象类型");
                    return;
                }
                // With no transfer number, scanned tags may not exceed deaths. For example, 4 tags
                // against 3 deaths is refused.
                if (this.transferSn == null && earmarkCount > Double.parseDouble(etNumber.getText().toString().trim())) {
                    DialogUtil.showWarningDialog(this, "扫描的耳标数量不能大于实际死亡数量");
                    return;
                }

                if (surveyInfo != null && surveyInfo.getIsIns().trim().equals("是") && TextUtils.isEmpty(mClaimsNumber.getText().toString())) {
                    DialogUtil.showWarningDialog(this, "请填写理赔数量");
                    return;
                }
                // With no transfer, an insured record with a non-zero claim needs at least one
                // scanned tag.
                if (transferSn == null && surveyInfo != null && (DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode) == null || DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode).size() == 0)
                        && surveyInfo.getIsIns().trim().equals("是") && !TextUtils.isEmpty(surveyInfo.getClaimsNumber()) && !surveyInfo.getClaimsNumber().equals("0")) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "理赔数量与耳标数量不符");
                    return;
                }
                // Pig, cattle and sheep bills need at least one tag, whatever the transfer number.
                if (surveyInfo != null && surveyInfo.getAnimalType() != null && ((surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊")) && earmarkCount == 0)) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "动物种类为猪牛羊必须戴标");
                    return;
                }

                // With no transfer, the claim text must match the paid tag count exactly as a
                // string. For example, claim "3" with 2 paid tags is refused.
                if (this.transferSn == null && surveyInfo != null && surveyInfo.getAnimalType() != null && ((surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊")) && !TextUtils.isEmpty(mClaimsNumber.getText().toString()) && !mClaimsNumber.getText().toString().equals("" + payEarmarkCount))) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "理赔数量与理赔耳标数量不符");
                    return;
                }

                // With no transfer, deaths must equal all scanned tags, compared as numbers. For
                // example, "5" deaths with 5 tags passes.
                if (this.transferSn == null && surveyInfo != null && surveyInfo.getAnimalType() != null && ((surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊"))) && Double.parseDouble(etNumber.getText().toString()) != earmarkCount) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "死亡数量与耳标数量不符");
                    return;
                }

                // A piglet count above the claim count is refused for pig bills. For example, 4
                // piglets with claim 3 fails. The claim text must be an integer here.
                if (pigletQty > 0 && surveyInfo != null && surveyInfo.getAnimalType() != null && (surveyInfo.getAnimalType().contains("猪")) && !TextUtils.isEmpty(mClaimsNumber.getText().toString()) && ((pigletQty) > Integer.parseInt(mClaimsNumber.getText().toString()))) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "仔猪死亡数量不能大于理赔数量");
                    return;
                }

                // With a transfer number above 0, only the claim-not-above-deaths rule applies.
                // The tag equality checks above are skipped.
                if (transferSn != null && transferSn > 0 && (!TextUtils.isEmpty(mClaimsNumber.getText())) && Double.parseDouble(mClaimsNumber.getText().toString()) > Double.parseDouble(etNumber.getText().toString())) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "理赔数量不能大于实际数量");
                    return;
                }

                // The "needFarmSign" setting defaults to true. A signature counts as present when
                // its image view is not GONE.
                if (PreferenceUtil.getBoolean2(this, "needFarmSign", true) && rl_Jiaosong.getImg().getVisibility() == View.GONE) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "养殖场户尚未签名");
                    return;
                }

                if (surveyInfo.getIsIns().trim().equals("是") && PreferenceUtil.getBoolean2(this, "needInsuranceSign", false) && rl_Insurance.getImg().getVisibility() == View.GONE) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "保险公司尚未签名");
                    return;
                }

                // The "needCheckPhoto" setting asks for at least one picture row of type 1 or type
                // 2 for the bill.
                if (PreferenceUtil.getBoolean2(this, "needCheckPhoto", false) && ((DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 1) == null && DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 2) == null) || (DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 1).size() == 0 && DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 2).size() == 0))) {
                    DialogUtil.showWarningDialog(SurveyInfoActivity.this, "请添加现场图片");
                    return;
                }

                DialogUtil.showLoading(SurveyInfoActivity.this);
                // The loading indicator is already up, so every failed ear tag check has to close
                // it before returning.
                if (!validateEarmarks()) {
                    DialogUtil.dismissProgress();
                    return;
                }

                if (this.isUnCheck == 0) {
                    // Type 2 marks the record as submitted. It is saved before the log is built so
                    // the log's JSON shows that state.
                    type = 2;
                    saveSurveyInfo();
                    String log = "";
                    try {
                        // The log joins the three request JSON blocks with the per-bill log file.
                        // If any part throws, the exception text is uploaded instead. buildPicJson
                        // also refills picList as a side effect.
                        log = "\n\nSurveyInfoActivity——>click——>save\n\n\n\n\n" + buildCheckJson() + buildEarmarkJson() + buildPicJson() + FileUtils.readLogFile(surveyInfo.getFarmName() + billCode + ".txt");
                    } catch (Exception e) {
                        log = e.toString();
                    }
                    FileUtils.saveAndUploadLog(surveyInfo.getFarmName() + billCode + RandomNumberActivity.getRandomNumber(), log);
                    // A true flag stored under the bill code itself.
                    PreferenceUtil.putBoolean(this, billCode, true);

                    // The upload service starts 1.5 s later on the main thread, and the loading
                    // indicator stays up until the user confirms the dialog.
                    new Handler().postDelayed(() -> {
                        enqueueUpload();
                    }, 1500);
                } else {
                    // Direct path: every picture row of the bill is queued, and uploadNextPic runs
                    // them one at a time before sending the check data.
                    picList = DBManager.getInstance(this).queryPicList(billCode);
                    uploadNextPic();
                }
                break;
            case R.id.tv_mark_survey_info:
                // Policies can only be re-chosen before any tag is scanned, because tags are tied
                // to the current policy.
                if (earmarkCount == 0) {
                    loadInsurancePolicies(farmId);
                } else {
                    Toast.makeText(this, "您已填耳标,不能重新选择保单哦", Toast.LENGTH_SHORT).show();
                }
                Log.i("asd", "processOnclick: " + earmarkCount);
                break;
        }

    }

    /**
     * Hands the saved SurveyInfo row to UploadService as the "single" extra, then confirms.
     * Closing the dialog hides the loading indicator and finishes the screen.
     */
    private void enqueueUpload() {

        Intent uploadIntent = new Intent(this, UploadService.class);
        uploadIntent.putExtra("single", DBManager.getInstance(this).queryOne(billCode));
        startService(uploadIntent);
        DialogUtil.showConfirmDialog(this, "已添加到上传队列", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtil.dismissProgress();
                finish();
            }
        });
    }

    /**
     * Runs only when both the record and at least one tag exist, and otherwise passes. When
     * insuranceClause is "1", it checks weights first, then the 10 kg floor, then body length.
     * Other clauses check only body length. The warning shows the clause's first amount level
     * minimum when clauseBean has levels. Otherwise it shows 15kg for type "13" and 10kg for other
     * types.
     */
    private boolean validateEarmarks() {
        if (DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode) != null) {
            if (DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode) != null && DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode).size() > 0) {
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    if (!isWeightValid()) {
                        if (clauseBean != null && !clauseBean.getAmountLevels().isEmpty()) {
                            DialogUtil.showWarningDialog(this, "体重信息必须大于等于" + clauseBean.getAmountLevels().get(0).getMin());
                        } else {
                            DialogUtil.showWarningDialog(this, "体重信息必须大于等于" + (insurType.equals("13") ? "15kg" : "10kg"));
                        }
                        return false;
                    } else {
                        if (!isWeightAtLeast10()) {
                            if (clauseBean != null && !clauseBean.getAmountLevels().isEmpty()) {
                                DialogUtil.showWarningDialog(this, "体重信息必须大于等于" + clauseBean.getAmountLevels().get(0).getMin());
                            } else {
                                DialogUtil.showWarningDialog(this, "体重信息必须大于等于" + (insurType.equals("13") ? "15kg" : "10kg"));
                            }
                            return false;
                        } else {
                            if (!isLengthValid()) {
                                DialogUtil.showWarningDialog(this, "请检查分类补助里未设置体长的数据");
                                return false;
                            }
                        }
                    }
                } else {
                    if (!isLengthValid()) {
                        DialogUtil.showWarningDialog(this, "请检查分类补助里未设置体长的数据");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Looks only at paid tags whose oper is not 0. Each weight must be non-empty, must not start
     * with ".", and must not be negative. For example, "" and ".5" and "-1" fail, while "0"
     * passes.
     */
    private boolean isWeightValid() {
        if (DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode) != null) {
            if (DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode) != null && DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
                for (int i = 0; i < earmarkBeans.size(); i++) {
                    if (earmarkBeans.get(i).getOper() != 0) {
                        if (earmarkBeans.get(i).getIsPay() == 1) {
                            String weight = earmarkBeans.get(i).getWeight();
                            if (TextUtils.isEmpty(weight)) {
                                return false;
                            } else if (weight.startsWith(".")) {
                                return false;
                            } else if (Float.parseFloat(weight) < 0) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * For paid tags on "能繁母猪" bills, the body length must be set and must not be "0", and failing
     * it raises a toast naming that rule. Every other tag, paid or not, must have a length level
     * above 0. The first failing tag ends the check.
     */
    private boolean isLengthValid() {
        if (DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode) != null) {
            if (DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode) != null && DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
                for (int i = 0; i < earmarkBeans.size(); i++) {
                    if (earmarkBeans.get(i).getIsPay() == 1 && mAnimalType.getText().toString().equals("能繁母猪")) {
                        if (earmarkBeans.get(i).getHeigh().equals("") || earmarkBeans.get(i).getHeigh().equals("0")) {
                            ToastUtils.showToast(SurveyInfoActivity.this, "能繁母猪必须输入体长信息");
                            return false;
                        }
                    } else {
                        if (earmarkBeans.get(i).getLengthLevel() <= 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same filter as isWeightValid but with a fixed floor of 10. For example, "9.5" fails and "10"
     * passes. It does not use the clause minimum shown in the warning.
     */
    private boolean isWeightAtLeast10() {
        if (DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode) != null) {
            if (DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode) != null && DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> earmarkBeans = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
                for (int i = 0; i < earmarkBeans.size(); i++) {
                    if (earmarkBeans.get(i).getOper() != 0) {
                        if (earmarkBeans.get(i).getIsPay() == 1) {
                            String weight = earmarkBeans.get(i).getWeight();
                            if (TextUtils.isEmpty(weight)) {
                                return false;
                            } else if (weight.startsWith(".")) {
                                return false;
                            } else if (Float.parseFloat(weight) < 10) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Default local files for the seven signatures: timestamp-named JPEGs in the yz365 folder on
     * external storage. A clear or resign replaces a slot's path with a new timestamped one.
     */
    private String yzhImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm.jpg";
    private String bxImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm.jpg";
    private String syImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "syqm.jpg";
    private String sjImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "sjqm.jpg";
    private String qm5ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm5.jpg";
    private String qm6ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm6.jpg";
    private String qm7ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm7.jpg";
    /**
     * True while the slot's newest signature exists only as a local file. saveSurveyInfo then
     * stores the file path instead of the URL.
     */
    private boolean hasYzhLocal = false;
    private boolean hasBxLocal = false;
    private boolean hasSyLocal = false;
    private boolean hasSjLocal = false;
    private boolean hasQm5Local = false;
    private boolean hasQm6Local = false;
    private boolean hasQm7Local = false;
    /**
     * Survey photo paths or URLs waiting to become picture rows. The photo screen also receives
     * this list.
     */
    private List<String> photoList = new ArrayList<>();

    private void initLocation() {
        // A new option is built on each call, and updates repeat every 3 s until mLocationListener
        // stops the client after the first good fix.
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
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 监听字体大小适配
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here runs the override below, which puts the font scale back to
        // default.
        if (newConfig.fontScale != 1) // 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 is replaced with a default configuration, so text keeps its
        // designed size. For example, a system scale of 1.3 renders at 1.0.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    //定位回调监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 is the only success case. The coordinates go through
            // CoordinateUtils.convert, and location stops so later fixes cannot replace the first
            // one. Errors are only logged, and the client keeps trying.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.convert(amapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    mLocationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * File the camera writes into, created by PhotoFileHelper just before the capture intent.
     */
    private File cameraFile;
    //拍照请求码
    private int cameraRequestCode;


    /**
     * 请求拍照
     */
    private void openCamera() {
        // Without storage permission this only asks for it with request code 103 and returns; the
        // user has to tap again after granting. Below Android N the camera gets a file Uri. From N
        // on, a MediaStore row is inserted for the file and its content Uri is passed instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createImageFile(this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, cameraRequestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, cameraRequestCode);
                }
            } else {
                DialogUtil.showWarningDialog(this, this.getResources().getString(R.string.msg_no_camera));
            }
        }
    }

    /**
     * 签名及仔猪登记结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes through handleSignResult first, and only signing results do anything
        // there. A piglet result brings back the count and saves it right away, so validation and
        // upload use it.
        handleSignResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == 1002) {
            pigletQty = data.getIntExtra("PigletQty", 0);
            saveSurveyInfo();
        }
    }

    /**
     * The first parameter is the request code from 93 to 99, and the second is the result code.
     * Work starts only when SignaActivity returns its RESULT_CODE. The server time is then
     * fetched, and the bitmap is watermarked with that time and the current coordinates before
     * being routed to its slot.
     */
    private void handleSignResult(int resultCode1, int resultCode, Intent data) {
        if (resultCode == SignaActivity.RESULT_CODE) {
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    String path = data.getStringExtra("bitmap");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmap = WatermarkUtils.addWatermark(bitmap, time, longitude + "," + latitude, "", "签名时间", "");
                    bitmap = WatermarkUtils.processBitmap(bitmap);
                    if (resultCode1 == 93) {
                        rl_Jiaosong.showBitmap(bitmap);
                        savePhotoFile(bitmap, yzhImagePath, 1);
                    } else if (resultCode1 == 94) {
                        rl_Insurance.showBitmap(bitmap);
                        savePhotoFile(bitmap, bxImagePath, 2);
                    } else if (resultCode1 == 95) {
                        rl_Vet.showBitmap(bitmap);
                        savePhotoFile(bitmap, syImagePath, 3);
                    } else if (resultCode1 == 96) {
                        rl_Collect.showBitmap(bitmap);
                        savePhotoFile(bitmap, sjImagePath, 4);
                    } else if (resultCode1 == 97) {
                        rl5.showBitmap(bitmap);
                        savePhotoFile(bitmap, qm5ImagePath, 5);
                    } else if (resultCode1 == 98) {
                        rl6.showBitmap(bitmap);
                        savePhotoFile(bitmap, qm6ImagePath, 6);
                    } else if (resultCode1 == 99) {
                        rl7.showBitmap(bitmap);
                        savePhotoFile(bitmap, qm7ImagePath, 7);
                    }
                    // The signing screen's temporary file is deleted once the watermarked copy has
                    // been written to the slot's own path.
                    File file = new File(path);
                    file.delete();
                }
            });

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 over the slot's path. The slot code from 1 to 7
     * then sets that slot's local flag and replaces its picture rows with one row for the new
     * file. saveSurveyInfo runs even when writing fails.
     */
    public void savePhotoFile(Bitmap bitmap, String path, int resultCode) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            if (resultCode == 1) {
                hasYzhLocal = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[6]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[6]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[6], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 2) {
                hasBxLocal = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[8]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[8]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[8], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 3) {
                hasSyLocal = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[7]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[7]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[7], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 4) {
                hasSjLocal = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[9]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[9]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[9], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 5) {
                hasQm5Local = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[10]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[10]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[10], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 6) {
                hasQm6Local = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[11]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[11]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[11], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            } else if (resultCode == 7) {
                hasQm7Local = true;
                List<PicBean> picBeans = DBManager.getInstance(this).queryPicList(billCode, Constant.signNumber[12]);
                if (picBeans != null && picBeans.size() > 0) {
                    DBManager.getInstance(this).deletePicList(billCode, Constant.signNumber[12]);
                }
                DBUtils.savePicForDB(this, billCode, "0", Constant.signNumber[12], 1, "", file.getAbsolutePath(), "", "", 0, 0, 5);
            }
            Log.i("QWE", hasYzhLocal + "----" + hasBxLocal + "------" + hasSyLocal + "-------" + hasSjLocal);
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
        saveSurveyInfo();
    }

    /**
     * After the user confirms, the view is cleared, every picture row of the slot is deleted, the
     * URL is reset, a new file path is made and the local flag is lowered. The save then records
     * that the slot is empty. The other clear methods do the same for their own slots.
     */
    private void clearYzhSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Jiaosong.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Jiaosong.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[6]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                yzhSignUrl = "";
                yzhImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm.jpg";
                hasYzhLocal = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same clean-up as clearYzhSign, then SignaActivity opens with request code 93. The record is
     * saved right away with the slot empty, and the new signature replaces it when the result
     * comes back.
     */
    private void resignYzhSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Jiaosong.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Jiaosong.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[6]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                yzhSignUrl = "";
                yzhImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm.jpg";
                hasYzhLocal = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 93);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Insurer version of the clear action, working on rows under Constant.signNumber[8].
     */
    private void clearBxSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Insurance.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Insurance.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[8]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                bxSignUrl = "";
                bxImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm.jpg";
                hasBxLocal = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the insurer slot's rows, URL and path, then reopens signing with request code 94.
     */
    private void resignBxSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Insurance.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Insurance.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[8]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                bxSignUrl = "";
                bxImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm.jpg";
                SignaActivity.startForResult(SurveyInfoActivity.this, 94);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Vet version of the clear action, working on rows under Constant.signNumber[7].
     */
    private void clearVetSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Vet.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Vet.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[7]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                sySignUrl = "";
                syImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "syqm.jpg";
                hasSyLocal = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the vet slot, then reopens signing with request code 95.
     */
    private void resignVetSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Vet.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Vet.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[7]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                sySignUrl = "";
                syImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "syqm.jpg";
                hasSyLocal = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 95);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Collector version of the clear action, working on rows under Constant.signNumber[9].
     */
    private void clearCollectSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Collect.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Collect.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[9]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                sjSignUrl = "";
                sjImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "sjqm.jpg";
                hasSjLocal = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the collector slot, then reopens signing with request code 96.
     */
    private void resignCollectSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl_Collect.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_Collect.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[9]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                sjSignUrl = "";
                sjImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "sjqm.jpg";
                hasSjLocal = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 96);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clear action for slot rl5, working on rows under Constant.signNumber[10].
     */
    private void clearDisposeSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl5.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl5.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[10]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm5SignUrl = "";
                qm5ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm5.jpg";
                hasQm5Local = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears slot rl5, then reopens signing with request code 97.
     */
    private void resignDisposeSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl5.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl5.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[10]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm5SignUrl = "";
                qm5ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm5.jpg";
                hasQm5Local = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 97);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clear action for slot rl6, working on rows under Constant.signNumber[11].
     */
    private void clearFactorySign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl6.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl6.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[11]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm6SignUrl = "";
                qm6ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm6.jpg";
                hasQm6Local = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears slot rl6, then reopens signing with request code 98.
     */
    private void resignFactorySign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl6.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl6.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[11]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm6SignUrl = "";
                qm6ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm6.jpg";
                hasQm6Local = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 98);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clear action for slot rl7, working on rows under Constant.signNumber[12].
     */
    private void clearOfficialSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl7.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl7.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[12]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm7SignUrl = "";
                qm7ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm7.jpg";
                hasQm7Local = false;
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears slot rl7, then reopens signing with request code 99.
     */
    private void resignOfficialSign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除" + rl7.getInfo(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl7.clear();
                List<PicBean> picBeans = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[12]);
                if (picBeans != null) {
                    for (PicBean picBean : picBeans) {
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicOne(picBean);
                    }
                }
                qm7SignUrl = "";
                qm7ImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "qm7.jpg";
                hasQm7Local = false;
                SignaActivity.startForResult(SurveyInfoActivity.this, 99);
                saveSurveyInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns the inputs and the signature slots' edit mode on or off. Read-only mode also hides
     * both save actions, and passing true does not show them again.
     */
    private void setEditable(boolean editable) {
        etNumber.setEnabled(editable);
        mHaveNumber.setEnabled(editable);
        mStubsNumber.setEnabled(editable);
        etBzSurveyInfo.setEnabled(editable);
        mDeathInfo.setEnabled(editable);
        mHandling.setEnabled(editable);
        rl_Jiaosong.setEdit(editable);
        rl_Collect.setEdit(editable);
        rl_Insurance.setEdit(editable);
        rl_Vet.setEdit(editable);
        rl5.setEdit(editable);
        rl6.setEdit(editable);
        rl7.setEdit(editable);
        rl_Collect.setEnabled(editable);
        rl_Insurance.setEnabled(editable);
        rl_Vet.setEnabled(editable);
        rl5.setEnabled(editable);
        rl6.setEnabled(editable);
        rl7.setEnabled(editable);
        if (!editable) {
            mSave.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the form with the bill code, insurance type, editability, form data id and both ear
     * tag types as extras. initListener reads the first four.
     */
    public static void start(Context context, String billCode, String insurType, boolean isCheck, String formDataId, int earmarkType, int earmarkType2) {
        Intent intent = new Intent(context, SurveyInfoActivity.class);
        intent.putExtra("BILLCODE", billCode);
        intent.putExtra("INSURTYPE", insurType);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("formdataid", formDataId);
        intent.putExtra("earmarktype", earmarkType);
        intent.putExtra("earmarktype2", earmarkType2);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the isUnCheck value that picks the direct upload path on save.
     */
    public static void startWithUnCheck(Context context, String billCode, String insurType, boolean isCheck, String formDataId, int earmarkType, int earmarkType2, int isUnCheck) {
        Intent intent = new Intent(context, SurveyInfoActivity.class);
        intent.putExtra("BILLCODE", billCode);
        intent.putExtra("INSURTYPE", insurType);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("formdataid", formDataId);
        intent.putExtra("earmarktype", earmarkType);
        intent.putExtra("earmarktype2", earmarkType2);
        intent.putExtra("isUnCheck", isUnCheck);
        context.startActivity(intent);
    }

    /**
     * Starts without a form data id, so formDataId stays null for this launch.
     */
    public static void startNoForm(Context context, String billCode, String insurType, boolean isCheck, int earmarkType, int earmarkType2) {
        Intent intent = new Intent(context, SurveyInfoActivity.class);
        intent.putExtra("BILLCODE", billCode);
        intent.putExtra("INSURTYPE", insurType);
        intent.putExtra("isCheck", isCheck);
        intent.putExtra("earmarktype", earmarkType);
        intent.putExtra("earmarktype2", earmarkType2);
        context.startActivity(intent);
    }

    @Override
    public void onSheetDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    /**
     * Entry 0 opens the camera. Entry 1 opens the image picker in multi-select mode with up to 5
     * images. Both use cameraRequestCode, which is 0 unless set elsewhere.
     */
    @Override
    public void onSheetItemSelected(ActionSheet actionSheet, int id) {
        switch (id) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 5);
                intent.putExtra("is_single", false);
                startActivityForResult(intent, cameraRequestCode);
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * Loads the clause settings into clauseBean and aligns insuranceClause with the clause's
     * AmountTargeType. For example, "0" with a clause type of 1 becomes "1", which turns on the
     * weight checks in validateEarmarks. insuranceClause must hold a number when the reply
     * arrives.
     */
    private void loadClauseConfig(int clauseId) {
        DialogUtil.showLoading(this);
        String s = PreferenceUtil.getString2("时间", this);
        CallManager.getAPI().GetClauseConfigInfo(s, clauseId).enqueue(new Callback<GetClauseSiginBean>() {
            @Override
            public void onResponse(Call<GetClauseSiginBean> call, Response<GetClauseSiginBean> response) {
                if (response.body() != null) {
                    DialogUtil.dismissProgress();
                    GetClauseSiginBean getClauseSiginBean = response.body();
                    if (getClauseSiginBean.isError()) {
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取保险条款失败:" + getClauseSiginBean.getMessage());
                    } else {
                        if (getClauseSiginBean.getData() != null) {
                            clauseBean = getClauseSiginBean.getData();
                            int insuranceClauseInt = Integer.valueOf(insuranceClause);
                            if (insuranceClauseInt != clauseBean.getAmountTargeType()) {
                                insuranceClause = String.valueOf(clauseBean.getAmountTargeType());
                            }
                        }
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取保险条款失败");
                }
            }

            @Override
            public void onFailure(Call<GetClauseSiginBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取保险条款失败==>" + t.toString());
            }
        });
    }

    /**
     * Filled once by loadDeathReasons, which appends to it. Selection dialogs and name lookups use
     * its order and ids.
     */
    private List<DeathReasonBean.DataBean> deathReasons = new ArrayList<>();

    /**
     * First link of the load chain. Any reply with a body, even one flagged as an error, moves on
     * to loadDisposeTypes. A missing body or a network failure stops the chain and leaves the form
     * empty.
     */
    private void loadDeathReasons() {
        progressDialog30.show();
        String s = PreferenceUtil.getString2("时间", this);
        CallManager.getAPI().GetDeadReasonType(s).enqueue(new Callback<DeathReasonBean>() {
            @Override
            public void onResponse(Call<DeathReasonBean> call, Response<DeathReasonBean> response) {
                if (response.body() != null) {
                    DeathReasonBean deathReasonBean = response.body();
                    Log.i("qwe", new Gson().toJson(deathReasonBean));
                    if (deathReasonBean.isIsError()) {
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取死亡原因失败:" + deathReasonBean.getMessage());
                    } else {
                        if (deathReasonBean.getData() != null) {
                            deathReasons.addAll(deathReasonBean.getData());
                        }
                    }
                    loadDisposeTypes();
                } else {
                    progressDialog30.dismiss();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取死亡原因失败");
                }
            }

            @Override
            public void onFailure(Call<DeathReasonBean> call, Throwable t) {
                progressDialog30.dismiss();
                DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取死亡原因失败");
            }
        });
    }

    /**
     * Disposal methods, appended once by loadDisposeTypes and used for names and the selection
     * dialog.
     */
    private List<GetDisposeTypeBean.DataBean> disposeTypes = new ArrayList<>();

    /**
     * Second link of the chain. A reply with a body closes the dialog and fills the form through
     * loadSurveyFromDb, even when the list is empty.
     */
    private void loadDisposeTypes() {
        progressDialog30.show();
        String s = PreferenceUtil.getString2("时间", this);
        CallManager.getAPI().GetDisposeType(s).enqueue(new Callback<GetDisposeTypeBean>() {
            @Override
            public void onResponse(Call<GetDisposeTypeBean> call, Response<GetDisposeTypeBean> response) {
                if (response.body() != null) {

                    GetDisposeTypeBean getDisposeTypeBean = response.body();
                    Log.i("qwe", new Gson().toJson(getDisposeTypeBean));

                    if (getDisposeTypeBean.isIsError()) {
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取处理方式失败:" + getDisposeTypeBean.getMessage());
                    } else {
                        if (getDisposeTypeBean.getData() != null) {
                            disposeTypes.addAll(getDisposeTypeBean.getData());
                        }
                    }
                    progressDialog30.dismiss();
                    loadSurveyFromDb(billCode);
                } else {
                    progressDialog30.dismiss();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取处理方式失败");
                }
            }

            @Override
            public void onFailure(Call<GetDisposeTypeBean> call, Throwable t) {
                progressDialog30.dismiss();
                DialogUtil.showBottomTip(SurveyInfoActivity.this, "获取处理方式失败");
            }
        });
    }

    /**
     * MD5 of the picture currently uploading. The upload callback uses it to find the picture's
     * row and its entry in picList.
     */
    private String currentMd5;

    /**
     * Builds the remote key "register/county/classify[/ear tag]/user/timestamp+random.jpg" and
     * uploads the file. The resource type picks the classify folder: 1 gives "8", 2 gives "9", 3
     * gives "1", 4 gives "2", 5 gives "4", 6 to 12 keep "12", and any other type gives an empty
     * folder. The position arrives 1-based.
     */
    private void uploadPic(String filePath, String earNumber, int imageFrom, int position) {
        String countyId = RandomNumberActivity.getCountyId();
        String farmerId = PreferenceUtil.getString2("ID", this);
        String timestamp = RandomNumberActivity.getTimestamp();
        String randomNumber = RandomNumberActivity.getRandomNumber();
        String classify = "12";
        switch (imageFrom) {
            case 1:
                classify = "8";
                break;
            case 2:
                classify = "9";
                break;
            case 3:
                classify = "1";
                break;
            case 4:
                classify = "2";
                break;
            case 5:
                classify = "4";
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                classify = "";
                break;
        }
        String fileFullPath = "";
        if (TextUtils.isEmpty(earNumber)) {
            fileFullPath = "register" + "/" + countyId + "/" + classify + "/" + farmerId + "/" + timestamp + randomNumber + ".jpg";
        } else {
            fileFullPath = "register" + "/" + countyId + "/" + classify + "/" + earNumber + "/" + farmerId + "/" + timestamp + randomNumber + ".jpg";
        }
        if (ImageUtils.isValidImage(filePath)) {
            QiniuUploader.getInstance().upload(filePath, fileFullPath, new StatusCallback() {
                public void onResult(String urlPath) {
                    // A returned URL marks the row as uploaded with status 1, updates the picList
                    // entry with the same MD5, and starts the next upload. The chain keeps going
                    // one picture at a time.
                    if (!TextUtils.isEmpty(urlPath)) {
                        PicBean pic = DBManager.getInstance(SurveyInfoActivity.this).queryPicOneForMd5(currentMd5);
                        pic.setNetFileName(urlPath);
                        pic.setStatus(1);
                        DBManager.getInstance(SurveyInfoActivity.this).insertPicOne(pic);
                        for (int j = 0; j < picList.size(); j++) {
                            if (picList.get(j).getMd5().equals(currentMd5)) {
                                picList.set(j, pic);
                                break;
                            }
                        }
                        uploadNextPic();
                    } else {
                        PicBean pic = DBManager.getInstance(SurveyInfoActivity.this).queryPicOneForMd5(currentMd5);
                        StringBuilder remark = new StringBuilder();
                        if (pic != null) {
                            if (pic.getResourceType() == 1) {
                                remark.append("现场照片").append(pic.getPosition() + 1);
                            } else if (pic.getResourceType() == 2) {
                                remark.append("耳标号").append(pic.getEarNumber()).append("，第").append(pic.getPosition() + 1).append("张");
                            } else {
                                remark.append("签名照片").append(pic.getPosition());
                            }
                        }
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, "上传图片失败！图片不存在:" + remark);
                    }
                }

                // On failure the user gets a message naming the photo and the path, and the
                // loading indicator closes. The chain stops there, and save has to be tapped
                // again.
                public void onFailure(String error) {
                    StringBuilder remark = new StringBuilder();
                    if (imageFrom == 1) {
                        remark.append("现场照片第").append(position).append("张不合规,请删除重新拍照!");
                    } else if (imageFrom == 2 && !TextUtils.isEmpty(earNumber)) {
                        remark.append("耳标号").append(earNumber).append("，第").append(position).append("张不合规,请删除重新拍照!");
                    } else {
                        remark.append("签名照片").append(position - 1).append("不合规,请重新签名!");
                    }
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "上传图片失败！原因为："+remark.toString()+"=>具体路径为："+error);
                }
            });
        } else {
            // A file that fails ImageUtils.isValidImage is never sent. The same message is shown,
            // and the chain stops.
            StringBuilder remark = new StringBuilder();
            if (imageFrom == 1) {
                remark.append("现场照片第").append(position).append("张不合规,请删除重新拍照!");
            } else if (imageFrom == 2 && !TextUtils.isEmpty(earNumber)) {
                remark.append("耳标号").append(earNumber).append("，第").append(position).append("张不合规,请删除重新拍照!");
            } else {
                remark.append("签名照片").append(position - 1).append("不合规,请重新签名!");
            }
            DialogUtil.dismissProgress();
            DialogUtil.showBottomTip(SurveyInfoActivity.this, "上传图片失败！原因为："+remark.toString()+"=>具体路径为："+filePath);
        }
    }

    UnCheckBean uncheckBean;
    List<UnCheckBean.EarmarkImage> earmarkImages;

    /**
     * Runs after every picture has a URL. It collects the uploaded URLs per ear tag, the survey
     * photos of type 1 and the first row of five signature slots into one request. On success the
     * local record, pictures and tags for the bill are deleted and the screen closes.
     */
    private void uploadCheckData() {
        uncheckBean = new UnCheckBean();
        earmarkImages = new ArrayList<>();
        List<EarmarkBean> earmarks = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(billCode);
        if (earmarks != null && earmarks.size() > 0) {
            for (EarmarkBean earmark : earmarks) {
                List<PicBean> picEarmarks = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 2, earmark.getEarmark());
                if (picEarmarks != null && picEarmarks.size() > 0) {
                    List<String> newEarmarks = new ArrayList();
                    for (PicBean picEarmark : picEarmarks) {
                        newEarmarks.add(picEarmark.getNetFileName());
                    }
                    UnCheckBean.EarmarkImage earmarkImage = new UnCheckBean.EarmarkImage();
                    // Ear tag numbers must be all digits to fit into a long, or this throws.
                    earmarkImage.setEARMARKNUMBER(Long.parseLong(earmark.getEarmark()));
                    // List.toString gives "[a, b]", and stripping the brackets and spaces leaves
                    // "a,b". URLs that contain spaces would lose them.
                    earmarkImage.setImages(newEarmarks.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    earmarkImages.add(earmarkImage);
                }
            }

        }
        List<String> surveyPics = new ArrayList();
        List<PicBean> picSurveys = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, 1);
        if (picSurveys != null && picSurveys.size() > 0) {
            for (PicBean picSurvey : picSurveys) {
                surveyPics.add(picSurvey.getNetFileName());
            }
        }
        uncheckBean.setBillId(billId);
        uncheckBean.setPHOTOS(surveyPics.toString().replace("[", "").replace("]", "").replace(" ", ""));
        uncheckBean.setEarmarkImages(earmarkImages);//耳标照片
        List<PicBean> sign2 = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[6]);
        if (sign2 != null && sign2.size() > 0) {
            uncheckBean.setSENDERMANSIGN(sign2.get(0).getNetFileName());
        }
        List<PicBean> sign3 = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[8]);
        if (sign3 != null && sign3.size() > 0) {
            uncheckBean.setINSURANCESIGN(sign3.get(0).getNetFileName());
        }
        List<PicBean> sign4 = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[7]);
        if (sign4 != null && sign4.size() > 0) {
            uncheckBean.setFANGYISIGN(sign4.get(0).getNetFileName());
        }
        List<PicBean> sign5 = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[9]);
        if (sign5 != null && sign5.size() > 0) {
            uncheckBean.setCOLLECTIONSIGN(sign5.get(0).getNetFileName());
        }
        List<PicBean> sign6 = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(billCode, Constant.signNumber[10]);
        if (sign6 != null && sign6.size() > 0) {
            uncheckBean.setDISPOSEMANSIGN(sign6.get(0).getNetFileName());
        }

        Log.i("qwe", new Gson().toJson(uncheckBean));

        CallManager.getAPI().OpreaImg(uncheckBean).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (response != null && response.body() != null) {
                    DialogUtil.dismissProgress();
                    Log.i("qwe", "check--------" + response.body().toString());
                    ResultPublic resultPublic = response.body();
                    if (!resultPublic.isIsError()) {
                        OperationLogger operationLogger = new OperationLogger(SurveyInfoActivity.this);
                        operationLogger.record("现场查勘");
                        DBManager.getInstance(SurveyInfoActivity.this).deleteOne(billCode);
                        DBManager.getInstance(SurveyInfoActivity.this).deletePicList(billCode);
                        DBManager.getInstance(SurveyInfoActivity.this).deleteEarmarkList(billCode);
                        DialogUtil.showConfirmDialog(SurveyInfoActivity.this, "上传完成", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                    } else {
                        DialogUtil.showBottomTip(SurveyInfoActivity.this, "上传失败:" + (!TextUtils.isEmpty(resultPublic.getMessage()) ? resultPublic.getMessage() : "请检查网络"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // A network failure only closes the loading indicator, and the local data stays in
                // place for another attempt.
                DialogUtil.dismissProgress();
            }
        });

    }

    /**
     * Picks the first queued picture that has a local file, no URL, a status other than 1 and an
     * oper other than 0. A picture tied to an ear tag also needs a stored tag for that number.
     * Once no picture qualifies, or the queue is empty, the check data is sent.
     */
    private void uploadNextPic() {
        if (picList != null && picList.size() > 0) {
            PicBean pic = null;
            for (int i = 0; i < picList.size(); i++) {
                if (!TextUtils.isEmpty(picList.get(i).getBaseFileName()) && TextUtils.isEmpty(picList.get(i).getNetFileName()) && picList.get(i).getStatus() != 1 && picList.get(i).getOper() != 0) {
                    if (TextUtils.isEmpty(picList.get(i).getEarNumber())) {
                        pic = picList.get(i);
                        currentMd5 = pic.getMd5();
                        break;
                    } else {
                        EarmarkBean earmarkBean = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkOne(picList.get(i).getEarNumber());
                        if (earmarkBean != null && !TextUtils.isEmpty(earmarkBean.getEarmark())) {//有耳标号的必须符合有效耳标才会被上传
                            pic = picList.get(i);
                            currentMd5 = pic.getMd5();
                            break;
                        }
                    }
                }
            }
            if (pic != null) {
                // The position sent on is 1-based, so the failure messages count photos from 1.
                if (ImageUtils.isValidImage(pic.getBaseFileName())) {
                    uploadPic(pic.getBaseFileName(), pic.getEarNumber(), pic.getResourceType(), (pic.getPosition() + 1));
                } else {
                    PicBean pic1 = DBManager.getInstance(this).queryPicOneForMd5(currentMd5);
                    StringBuilder remark = new StringBuilder();
                    if (pic1 != null) {
                        if (pic1.getResourceType() == 1) {
                            remark.append("现场照片").append(pic1.getPosition() + 1);
                        } else if (pic1.getResourceType() == 2) {
                            remark.append("耳标号").append(pic1.getEarNumber()).append("，第").append(pic1.getPosition() + 1).append("张");
                        } else {
                            remark.append("签名照片").append(pic1.getPosition());
                        }
                    }
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(SurveyInfoActivity.this, "上传图片失败！图片不存在:" + remark);
                }
            } else {
                uploadCheckData();
            }
        } else {
            uploadCheckData();
        }
    }

    /**
     * Server id of the bill. It is set from the bill or the record, and every server call and
     * upload payload here needs it.
     */
    private String billId;
    /**
     * Report code from the bill, forwarded to the earmark screens. It stays "" when the bill has
     * none.
     */
    private String reportCode = "";
    private String signType = "";
    /**
     * Piglet count returned by the piglet screen. It is saved with the record and capped by the
     * claim count when saving.
     */
    private int pigletQty;


    /**
     * Turns the saved record into the check request JSON used in the upload log. A missing bill id
     * is filled from the field first. The three builders differ in the third constructor argument
     * (0, 13, 1) and in the payload.
     */
    private String buildCheckJson() {
        SurveyInfo surveyInfo = DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode);
        if (TextUtils.isEmpty(surveyInfo.getBillId())) {
            surveyInfo.setBillId(billId);
        }
        CheckBean checkBean = new CheckBean(PreferenceUtil.getString2("时间", YZApplication.getContext()),
                PreferenceUtil.getString2("ID", YZApplication.getContext()), surveyInfo.getBillId(), surveyInfo.getHandling(), "", surveyInfo.getLatitude(),
                surveyInfo.getLongitude(), "", "", "", ""
                , surveyInfo.getDeathNumber(), surveyInfo.getHaveNumber(), surveyInfo.getWhyDeath(), surveyInfo.getClaimsNumber(),
                surveyInfo.getBillType(), "", "", "", surveyInfo.getIsFlash() + "", surveyInfo.getPayObjectCode(), surveyInfo.getExtendInfo(), surveyInfo.getPigletQty() + "", surveyInfo.getStubsNumber());
        AddTextConfigurationListBean addTextConfigurationListBean =
                new AddTextConfigurationListBean(surveyInfo.getBillCode(), 0, 0, ""
                        , checkBean, PreferenceUtil.getString2(surveyInfo.getBillCode() + "isFirstCheck", this));
        Log.i("qwe", "param1===" + new Gson().toJson(addTextConfigurationListBean));
        return new Gson().toJson(addTextConfigurationListBean);
    }

    /**
     * Copies each tag, cleaning up length and weight. A length that is positive or starts with "."
     * is kept, and a negative one is flipped, so "-12" becomes "12.0". An empty weight or one
     * starting with "." becomes "". A positive weight is kept and a negative one is flipped, so
     * "-8" becomes "8.0".
     */
    private String buildEarmarkJson() {
        SurveyInfo surveyInfo = DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode);
        List<EarmarkBean> earMarks = DBManager.getInstance(SurveyInfoActivity.this).queryEarmarkList(surveyInfo.getBillCode());
        List<EarmarkBean> recodeEarmarks = new ArrayList<>();
        for (int i = 0; i < earMarks.size(); i++) {
            EarmarkBean recodeEarmark = new EarmarkBean(earMarks.get(i).getTaskId(), earMarks.get(i).getOper(), earMarks.get(i).getIsPay(), earMarks.get(i).getEarmark(),
                    TextUtils.isEmpty(earMarks.get(i).getHeigh()) ? "" : ((Float.parseFloat(earMarks.get(i).getHeigh()) > 0 || earMarks.get(i).getHeigh().startsWith(".")) ? earMarks.get(i).getHeigh() : (-Float.parseFloat(earMarks.get(i).getHeigh()) + "")),
                    (TextUtils.isEmpty(earMarks.get(i).getWeight()) || earMarks.get(i).getWeight().startsWith(".")) ? "" : (Float.parseFloat(earMarks.get(i).getWeight()) > 0 ? earMarks.get(i).getWeight() : (-Float.parseFloat(earMarks.get(i).getWeight()) + "")), earMarks.get(i).getDate(), earMarks.get(i).getLengthLevel());
            recodeEarmarks.add(recodeEarmark);
        }
        UploadEarmarkBean uploadEarmarkBean = new UploadEarmarkBean(surveyInfo.getBillId(), PreferenceUtil.getString2("ID", YZApplication.getContext()), recodeEarmarks);
        AddTextConfigurationListBean addTextConfigurationListBean2 =
                new AddTextConfigurationListBean(surveyInfo.getBillCode(), 0, 13, ""
                        , uploadEarmarkBean, PreferenceUtil.getString2(surveyInfo.getBillCode() + "isFirstCheck", this));
        Log.i("qwe", "param2===" + new Gson().toJson(addTextConfigurationListBean2));
        return "\n" + new Gson().toJson(addTextConfigurationListBean2);
    }

    /**
     * Serializes every picture row of the bill and also puts them into picList.
     */
    private String buildPicJson() {
        SurveyInfo surveyInfo = DBManager.getInstance(SurveyInfoActivity.this).queryOne(billCode);
        List<PicBean> pics = DBManager.getInstance(SurveyInfoActivity.this).queryPicList(surveyInfo.getBillCode());
        picList = pics;
        AddTextConfigurationListBean addTextConfigurationListBean3 = new AddTextConfigurationListBean(surveyInfo.getBillCode(), 0, 1, "", pics,
                PreferenceUtil.getString2(surveyInfo.getBillCode() + "isFirstCheck", this));
        return "\n" + new Gson().toJson(addTextConfigurationListBean3);
    }

    /**
     * Fetches the farm's policies for the OuType organisation type, keeps only those whose animal
     * type matches the shown animal name, and shows them in the popup. Replies flagged as errors
     * are ignored after closing the loading indicator.
     */
    private void loadInsurancePolicies(String farmid) {
        DialogUtil.showLoading(this);
        Map<String, String> param = new HashMap<>();
        param.put("farmid", farmid);
        param.put("insouType", PreferenceUtil.getString2("OuType", this));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Farm/GetPolicy", param, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String data) throws Exception {
                Log.i("qwe", data);
                DialogUtil.dismissProgress();
                Gson gson = new Gson();
                BaoDanListBean baoDanListBean = gson.fromJson(data, BaoDanListBean.class);
                if (baoDanListBean != null && !baoDanListBean.isIsError()) {
                    List<BaoDanListBean.DataBean> dataBeanList = baoDanListBean.getData();
                    int animalType = APITypeUtils.getAnimalType(mAnimalType.getText().toString());
                    List<BaoDanListBean.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).getAnimalType() == animalType) {
                            dataBeans.add(dataBeanList.get(i));
                        }
                    }
                    showPolicyPopup(dataBeans);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                Log.i("qwe", e.getMessage() + "");
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * The popup is as wide as the policy row and dims the screen to 50% until it closes. An empty
     * list closes it at once with a tip.
     */
    private void showPolicyPopup(List<BaoDanListBean.DataBean> policies) {
        ListView listView = new ListView(this);
        final PopupWindow window = new PopupWindow(listView, mLLMark.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        window.setFocusable(true);
        window.showAsDropDown(mLLMark, 0, 5);
        if (policies != null && policies.size() > 0) {
            BaodanItemAdapter adapter = new BaodanItemAdapter(policies, this);
            listView.setAdapter(adapter);
        } else {
            window.dismiss();
            DialogUtil.showBottomTip(this, "未搜索到保单");
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                if (policies != null && policies.size() > i) {
                    DialogUtil.showLoading(SurveyInfoActivity.this);
                    // Re-links the bill to the chosen policy on the server. Only after success are
                    // the shown policy, form id, insurance type, company row and clause updated
                    // locally.
                    CallManager.getAPI().ChangeRelateApply(billId, policies.get(i).getFormDataId()).enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            ResultPublic rp = response.body();
                            if (rp == null) {
                                DialogUtil.showBottomTip(SurveyInfoActivity.this, "请检查网络");
                                return;
                            }
                            if (!rp.isIsError()) {
                                window.dismiss();
                                mMark.setText(policies.get(i).getInsuranceCode() == null ? "--" : policies.get(i).getInsuranceCode());
                                formDataId = policies.get(i).getFormDataId();
                                insurType = policies.get(i).getInsurType() + "";
                                if (PreferenceUtil.getString2("OuType", SurveyInfoActivity.this).equals("1") && isIns == 1) {
                                    lv_company.setVisibility(View.VISIBLE);
                                    tv_CB_company.setText(policies.get(i).getInsuranceName() == null || policies.get(i).getInsuranceName().equals("") ? "未参保" : policies.get(i).getInsuranceName());
                                } else {
                                    lv_company.setVisibility(View.GONE);
                                }
                                // A new clause on an insured bill triggers a reload of the clause
                                // settings. Otherwise the clause id is reset to 0 and saved.
                                if (isIns == 1 && policies.get(i).getClauseId() != 0) {
                                    if (policies.get(i).getClauseId() != clauseId) {
                                        clauseId = policies.get(i).getClauseId();
                                        loadClauseConfig(clauseId);
                                    }
                                } else {
                                    clauseId = 0;
                                    saveSurveyInfo();
                                }
                                // The reply data is compared in its map text form. Any other value
                                // means the new policy is in its observation period, and the
                                // prompt opens in clause mode.
                                if (rp.getData().toString().equals("{GuanChaQi=false}")) {
                                    DialogUtil.showConfirmDialog(SurveyInfoActivity.this, "修改成功", (DialogInterface.OnClickListener) null);
                                } else {
                                    showObservationDialog(true);
                                }
                            } else {
                                DialogUtil.showBottomTip(SurveyInfoActivity.this, rp.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(SurveyInfoActivity.this, "请检查网络");
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the alpha of the whole window; 1.0 is fully opaque.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Payment object code: "01", "02" or "" for none. It must be non-empty on save while isFlash
     * is 1.
     */
    private String payObjectCode = "";
    /**
     * 1 while the "yes" option of rgFlash is chosen and 0 otherwise. It is stored in
     * SurveyInfo.isFlash.
     */
    private Integer isFlash = 0;

    private ProgressDialog progressDialog30;
    private boolean isCheck;

    /**
     * Looks up both ear tag types by formDataId. A reply without data throws inside the callback.
     * A network failure only closes the shared loading dialog.
     */
    private void requestEarmarkType() {
        Map<String, String> params = new HashMap<>();
        params.put("id", formDataId);
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Apply/GetEarmarkTypeByID", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String data) throws Exception {
                Log.i("asd", data);
                Gson gson = new Gson();
                EarTagTypeBean earTagTypeBean = gson.fromJson(data, new TypeToken<EarTagTypeBean>() {
                }.getType());
                earmarkType = earTagTypeBean.getData().getEARMARKTYPE();
                earmarkType2 = earTagTypeBean.getData().getEARMARKTYPE2();
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                Log.i("qwe", e.getMessage() + "");
                progressDialog30.dismiss();
            }
        });
    }

    /**
     * Warns that the policy is still in its observation period. "Postpone" deletes the local data
     * and closes the screen, and "continue" closes the prompt. Touches outside do not dismiss it.
     */
    private void showObservationDialog(boolean isClause) {
        android.app.AlertDialog.Builder promptBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.dialog_tip_nomal, null);
        TextView contentText = (TextView) promptView.findViewById(R.id.tv_dialog_tip_msg);
        TextView cancelButton = (TextView) promptView.findViewById(R.id.tv_dialog_cancel);
        TextView confirmButton = (TextView) promptView.findViewById(R.id.tv_dialog_ok);

        contentText.setText("该案件所属保单仍处于观察期！可延后再进行查勘！");
        confirmButton.setText("继续查勘");
        cancelButton.setText("查勘延后");

        promptBuilder.setView(promptView);
        final android.app.AlertDialog promptDialog = promptBuilder.create();

        cancelButton.setOnClickListener(v -> onDeleteConfirmed(promptDialog, v));
        confirmButton.setOnClickListener(v -> onContinueClicked(promptDialog, isClause, v));

        Window window = promptDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
    }

    /**
     * Removes the bill's local record, pictures and tags so the next opening starts from the
     * server again.
     */
    private void onDeleteConfirmed(android.app.AlertDialog promptDialog, View v) {
        DBManager.getInstance(SurveyInfoActivity.this).deleteOne(billCode);
        DBManager.getInstance(SurveyInfoActivity.this).deletePicList(billCode);
        DBManager.getInstance(SurveyInfoActivity.this).deleteEarmarkList(billCode);
        promptDialog.dismiss();
        finish();
    }

    /**
     * After a policy change, a 200 ms delay follows before the success dialog opens, once the
     * prompt has closed.
     */
    private void onContinueClicked(android.app.AlertDialog promptDialog, boolean isClause, View v) {
        promptDialog.dismiss();
        if (isClause) {
            new Handler().postDelayed(() -> {
                showModifySuccess();
            }, 200);
        }
    }

    private void showModifySuccess() {
        DialogUtil.showConfirmDialog(this, "修改成功", (DialogInterface.OnClickListener) null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_info;
    }

}
