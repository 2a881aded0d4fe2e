package com.drarivia.yz365.shuoteng;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.paramsBean.DelParamsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.API.resultBean.ShuoTengDrugBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.PictureAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.bean.ShuoTengDrugTypeBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.ChoicePointActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.view.SignatureView2;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单个兽药投保界面
 */

public class ShuoTengSingleRegisterActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * Screen title, set in initListener: the edit wording when an insID extra is present, the
     * new-policy wording otherwise.
     */
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    /**
     * Toggles between the lilaBase and lilaPhoto panels; the submit checks call performClick on
     * rbBase or rbPhotos so the panel holding the failing field comes into view before it is
     * marked.
     */
    @Bind(R.id.rg_type_info_register)
    RadioGroup mTab;
    @Bind(R.id.rb_base_info_register)
    RadioButton rbBase;
    @Bind(R.id.rb_photos_info_register)
    RadioButton rbPhotos;
    @Bind(R.id.lila_age)
    LinearLayout lilaAge;
    /**
     * Shared delete/refund button. The NETERROR case sets its label, its visibility and
     * operationType together, and mode 3 hides it outright.
     */
    @Bind(R.id.btn_delete_info_register)
    Button btnDeleteInfoRegister;
    @Bind(R.id.ll_base_info_phone)
    LinearLayout llBaseInfoPhone;
    @Bind(R.id.ll_base_info_linkman)
    LinearLayout llBaseInfoLinkman;
    //被保险人
    @Bind(R.id.et_person2_base_info)
    EditText mPerson2;
    /**
     * Optional count sent as numUc; when editing it is echoed from BREEDQTY, and a value of 0 is
     * shown as an empty field.
     */
    @Bind(R.id.et_allNumber_base_info)
    EditText mAllNumber;
    //是否染疫
    @Bind(R.id.ll_isNF_base_info)
    LinearLayout ll_CheckBoxGroup;
    /**
     * Its listener keeps verifyMark in step with the box: checked gives 1, unchecked gives 0.
     */
    @Bind(R.id.cb_CheckBox_base_info)
    CheckBox mCheckBox;
    //保险信息
    //保单时间
    @Bind(R.id.tv_start_time_base_info)
    TextView startTime;
    @Bind(R.id.tv_end_time_base_info)
    TextView endTime;
    //签字
    @Bind(R.id.rl_yzhih_info)
    SignatureView2 rl_YangZhi;
    @Bind(R.id.rl_baoxian_info)
    SignatureView2 rl_BaoXian;
    //照片
    @Bind(R.id.img_card1)
    ImageView imgCard1;
    @Bind(R.id.img_card2)
    ImageView imgCard2;
    @Bind(R.id.delete_card1)
    ImageView imgDeleteCard1;
    @Bind(R.id.delete_card2)
    ImageView imgDeleteCard2;
    //银行信息
    @Bind(R.id.img_card1_photo)
    ImageView imgCard1Photo;
    @Bind(R.id.img_card2_photo)
    ImageView imgCard2Photo;
    @Bind(R.id.delete_card1_photo)
    ImageView imgDeleteCard1Photo;
    @Bind(R.id.delete_card2_photo)
    ImageView imgDeleteCard2Photo;
    /**
     * Shows the point as 'longitude,latitude'. Submission splits it on ',' and sends part 0 and
     * part 1, so the text must always contain a comma; tapping it opens ChoicePointActivity to
     * pick another point.
     */
    @Bind(R.id.tv_point_photo_info)
    TextView tvPointPhotoInfo;
    //银行信息END
    @Bind(R.id.tv_jian_tag)
    TextView tvJianTag;
    @Bind(R.id.tv_add_drug_tag)
    TextView tvAddDrugTag;
    @Bind(R.id.tv_add_tag)
    TextView tvAddTag;

    /**
     * 附加模块的照片列表
     */
    @Bind(R.id.rel_dj)
    RelativeLayout relDj;
    @Bind(R.id.rel_dj_gongs)
    RelativeLayout relDjGongs;
    @Bind(R.id.rel_dj_qun)
    RelativeLayout relDjQun;
    @Bind(R.id.rel_dj_fa)
    RelativeLayout relDjFa;
    @Bind(R.id.rv_publish)
    RecyclerView rvPublish;
    @Bind(R.id.rv_publish_gongs)
    RecyclerView rvPublishGongs;
    @Bind(R.id.rv_publish_qun)
    RecyclerView rvPublishQun;
    @Bind(R.id.rv_publish_fa)
    RecyclerView rvPublishFa;
    @Bind(R.id.img_add_photo_wu)
    ImageView imgAddPhotoWu;
    @Bind(R.id.img_add_photo_wu_gongs)
    ImageView imgAddPhotoWuGongs;
    @Bind(R.id.img_add_photo_qun)
    ImageView imgAddPhotoQun;
    @Bind(R.id.img_add_photo_fa)
    ImageView imgAddPhotoFa;

    @Bind(R.id.btn_upload_info_register)
    Button mUpload;
    @Bind(R.id.lila_base)
    LinearLayout lilaBase;
    @Bind(R.id.lila_photo)
    LinearLayout lilaPhoto;
    /**
     * Set when the farmer signature is cleared or a new one is saved. While it stays false in edit
     * mode, saveAndSubmit reuses the stored SIGNPHOTO whose RECEIVERTYPE is 0.
     */
    public boolean farmSignChanged = false;
    /**
     * Local file for the farmer signature, named by the current millisecond.
     * fillViewsFromInsDetails may overwrite it with a remote URL; that value fails the exists()
     * check at submit, so the stored signature is not uploaded again.
     */
    private String farmSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1sht.jpg";//签名文件
    /**
     * Insurer counterpart of farmSignChanged: while false in edit mode, saveAndSubmit reuses the
     * stored SIGNPHOTO whose RECEIVERTYPE is 2.
     */
    public boolean insSignChanged = false;
    private String insSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1sht.jpg";//签名文件
    /**
     * Request codes for SignaActivity. onActivityResult also requires resultCode to equal
     * SignaActivity.resultCode before treating the result as a signature, so a cancelled pad
     * changes nothing.
     */
    private int farmSignRequestCode = 0x01;
    private int insSignRequestCode = 0x02;
    /**
     * 0 for the front, 1 for the back of the certificate. It is set before the camera opens and
     * read when the upload completes to decide whether imgCard1 or imgCard2 receives the URL.
     */
    private int cardSide = 0;//照片上传的证件面

    //消息传递
    private final static int NETERROR = 1;
    private final static int DELETEINFO = 2;
    private final static int STARTUPLOADINFO = 11;
    private final static int SAVEANDSUBMIT = 22;


    //养殖户基本信息

    /**
     * 保险基本信息设置
     */
    private int verifyMark = 1;//是否染疫
    /**
     * Replaced by the selected clause's group code whenever a clause is echoed or picked, and sent
     * in baseBean.
     */
    private int clauseGroupCode = 1;//险别代码
    /**
     * Changed only by the minus and plus tags and by the echoed drugBean; typing directly in
     * etNumberDrug doesn't update this field.
     */
    private int drugAmount;//总剂数
    private int drugTypeId;//药品类型Id
    private int drugNameId;//药品名称Id
    //投保类型
    private String farmTypeId;

    /**
     * Copied from Constant.insType in initListener and searched by id when echoing farmTypeId.
     */
    private ArrayList<ResultGetInsEnum.INSTypeBean> insTypes = new ArrayList<>();
    /**
     * Towns from GetTownList; they map TOWNID or the farm's town id to a displayed name and to
     * townId.
     */
    private ArrayList<ResultGetRegion.DataBean> regions = new ArrayList<>();
    /**
     * Clauses from GetShuoTengClauseConfig. The clause dialog lists their names in this order, and
     * the dialog index picks the entry back out of this list.
     */
    private ArrayList<ClauseBeanInfo> clauses = new ArrayList<>();

    /**
     * Drug categories from loadDrugTypes. drugSubItems holds the names of whichever category is
     * currently chosen and is rebuilt each time the category changes.
     */
    private List<ShuoTengDrugTypeBean.DataBean> drugTypes = new ArrayList<>();
    private List<ShuoTengDrugTypeBean.DataBean.SubitemBean> drugSubItems = new ArrayList<>();

    @Bind(R.id.et_number_base_info)
    EditText mNumber;//投保数量
    @Bind(R.id.et_number_drug)
    EditText etNumberDrug;
    @Bind(R.id.et_number_drug_ml)
    EditText etNumberDrugMl;
    @Bind(R.id.et_bank_code_photo_info)
    EditText mBankCode;
    @Bind(R.id.et_user_name_photo_info)
    EditText mUserName;
    @Bind(R.id.et_bank_name_photo_info)
    EditText mBankName;//银行名称
    @Bind(R.id.et_bank_address_photo_info)
    EditText mBankAddress;//银行地址(支行)
    @Bind(R.id.et_bank_province_photo_info)
    EditText mBankProvince;//户号信息的---省
    @Bind(R.id.et_bank_city_photo_info)
    EditText mBankCity;//户号信息的---市

    @Bind(R.id.tv_terms_base_info)
    TextView tvTermsBaseInfo;//保险条款
    @Bind(R.id.tv_terms_drug_type)
    TextView tvTermsDrugType;
    @Bind(R.id.tv_terms_drug_name)
    TextView tvTermsDrugName;
    @Bind(R.id.tv_towns_base_info)
    TextView mTowns;//乡镇
    @Bind(R.id.tv_country_base_info)
    TextView tvCountryBaseInfo;//村
    @Bind(R.id.et_address_base_info)
    EditText mAddress;//详细地址
    @Bind(R.id.tv_type_base_info)
    TextView mFarmType;//投保类型
    @Bind(R.id.tv_person_base_info)
    TextView mPerson;//投保人
    @Bind(R.id.et_principal_base_info)
    EditText mPrincipal;//负责人
    @Bind(R.id.et_phone_base_info)
    EditText mPhone;//负责人电话

    @Bind(R.id.tv_documentsType_phone_info)
    TextView mDocumentsType;//证件类型
    @Bind(R.id.et_code_photo_info)
    EditText mCode;//证件号
    @Bind(R.id.et_age_base_info)
    EditText mMonthAge;
    /**
     * Stays 0 when no region id matches, and is sent as a string in baseBean.
     */
    private int townId;
    /**
     * Read from the 'where' extra, -1 when absent. Only modes 1 and 3 attach locationListener, so
     * no other value leads to the form being filled.
     */
    private int openMode;//1编辑保单，3按选中的养殖户投保
    /**
     * Request code for the next camera, bank-card camera or gallery launch, so onActivityResult
     * routes the result to the right list. A value of 95 also makes the action sheet use the
     * bank-card camera and refuse the gallery.
     */
    private int pendingRequestCode;
    /**
     * Chosen in the NETERROR case and sent as-is to Del; DELETEINFO reads it again to pick the
     * success toast.
     */
    private String operationType = "1";//点击的按钮，1删除，2退保
    //接口回调数据
    private ResultGetInsDetails.DataBean.InsBean insBean;
    private ResultGetInsDetails.DataBean.ExpandBean expandBean;
    private List<ResultGetInsDetails.DataBean.ListSignBean> signList;
    /**
     * Starts as an empty ClauseBeanInfo. A clause id of 0 counts as nothing chosen, which both
     * date pickers and the submit check reject.
     */
    private ClauseBeanInfo selectedClause = new ClauseBeanInfo();
    /**
     * Built when submit passes its checks and read again by the SAVEANDSUBMIT case, so it has to
     * be set before that message is sent.
     */
    private CreateInsBean.CreateInsBaseBean baseBean;
    private CreateInsBean.CreateInsPhotoBean photoBean;
    private String certificateNo;
    /**
     * Set only by openCameraCapture. Click handlers reset it to null before each launch, so
     * onActivityResult treats non-null plus RESULT_OK as a camera shot and anything else as a
     * gallery result.
     */
    private File cameraFile;
    /**
     * 1 means ID card, which selects the OCR camera, ZJ_PHOTO and the 'front,back' join. Any other
     * value uses the system camera, licenseUrls and YYZZ_PHOTO.
     */
    private int noIdType = 0;//证件类型，1为身份证

    /**
     * Uploaded certificate URLs. An empty string means the slot has no photo, which makes tapping
     * the image open the camera instead of the viewer.
     */
    private String frontCardUrl = "";
    private String backCardUrl = "";
    /**
     * Ordered URLs for non-ID certificates. joinCertificateUrls sends this list, not frontCardUrl
     * and backCardUrl, when noIdType isn't 1.
     */
    private List<String> licenseUrls = new ArrayList<>();

    /**
     * 0 for the front, 1 for the back of the bank card; read when the upload completes to choose
     * the slot and the index in bankPhotos.
     */
    private int bankCardSide = 0;//银行卡照片上传的面
    private String bankFrontUrl = "";
    private String bankBackUrl = "";

    //////附件模块
    private PictureAdapter publishAdapter;//兽药list
    private PictureAdapter gongsAdapter;//养殖场照片list
    private PictureAdapter qunAdapter;//群照list
    private PictureAdapter faAdapter;//发票照list
    /**
     * Bank card URLs with the front kept at index 0. Submission turns the list into 'a,b' by
     * stripping the brackets and spaces from its toString form.
     */
    private List<String> bankPhotos = new ArrayList<>();//银行卡照片
    /**
     * Each attachment list is handed to its PictureAdapter as the same instance, so adding to or
     * removing from the list changes both what the strip shows and what is submitted.
     */
    private List<String> drugPhotos = new ArrayList<>();//兽药list
    private List<String> farmPhotos = new ArrayList<>();//养殖场照片
    private List<String> cowPhotos = new ArrayList<>();//牛群照片
    private List<String> receiptPhotos = new ArrayList<>();//发票照片
    /**
     * Farm chosen on the previous screen (mode 3); its fields are echoed, and its id becomes both
     * ID and FARMID at submit.
     */
    private FarmSomeInfoBean farmInfo;//选中的养殖户信息
    /**
     * Drug details, echoed when editing and filled from the drug fields at submit before being
     * attached to CreateInsBean.
     */
    private ShuoTengDrugBean drugBean;//药品信息回显

    /**
     * Coordinates from the last location result, rounded by CoordinateUtils.formatCoordinate. They
     * are sent with the policy and stand in for an empty stored coordinate when editing.
     */
    private double latitude;
    private double longitude;
    private String address;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NETERROR:
                    // The button is managed only when editing a policy whose INSUREDUSERTYPE isn't
                    // 2. With the IsSowRegion flag on, DROWQTY above 0 with ANIMALTYPE 7 offers
                    // refund (operationType 2), any other DROWQTY above 0 hides it, and DROWQTY 0
                    // offers delete. For example DROWQTY 3 with ANIMALTYPE 5 hides the button.
                    // Without the flag, any DROWQTY above 0 hides it and 0 offers delete.
                    if (insBean != null && insBean.getINSUREDUSERTYPE() != 2) {
                        if (PreferenceUtil.getBoolean2(ShuoTengSingleRegisterActivity.this, "IsSowRegion", false)) {
                            if (insBean.getDROWQTY() > 0 && insBean.getANIMALTYPE() == 7) {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("退保");
                                operationType = "2";
                            } else if (insBean.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                operationType = "1";
                            }
                        } else {
                            if (insBean.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                operationType = "1";
                            }
                        }
                    }
                    // Filling happens here, after the first location result, when regions, clauses
                    // and the current coordinates are already available.
                    setupSignatureViews();
                    break;


                case DELETEINFO:
                    // operationType still holds the action chosen when the button was set up, so
                    // the toast matches the request that was sent to Del.
                    if (operationType.equals("1")) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "删除成功", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "退保成功", Toast.LENGTH_LONG).show();
                    }
                    finish();
                    break;

                // Second submission step; the bundle from step one carries qmImgLJ_farm. An
                // insurer signature file on disk is uploaded and uploadInsSign then posts
                // SAVEANDSUBMIT; otherwise insSignPath becomes empty and SAVEANDSUBMIT is posted
                // at once with an empty insurer entry. In edit mode a path that holds a remote URL
                // fails exists(), so the stored signature is picked up later by saveAndSubmit.
                case STARTUPLOADINFO:
                    Bundle uploadData = msg.getData();
                    if (insSignPath == null) {
                        insSignPath = "";
                        uploadData.putString("qmImgLJ_insurance", insSignPath);
                        Message message1 = messageHandler.obtainMessage();
                        message1.what = SAVEANDSUBMIT;
                        message1.setData(uploadData);
                        messageHandler.sendMessage(message1);
                    } else {
                        if (new File(insSignPath).exists()) {//判断文件是否存在再上传
                            uploadInsSign(insSignPath, uploadData);
                        } else {
                            insSignPath = "";
                            uploadData.putString("qmImgLJ_insurance", insSignPath);
                            Message message1 = messageHandler.obtainMessage();
                            message1.what = SAVEANDSUBMIT;
                            message1.setData(uploadData);
                            messageHandler.sendMessage(message1);
                        }
                    }
                    break;
                case SAVEANDSUBMIT:
                    // Final step. qmImgLJ_farm is null when step one sent an empty message,
                    // because Bundle.getString returns null for a key that was never put.
                    Bundle bundle = msg.getData();
                    String qmImgLJ_farm = bundle.getString("qmImgLJ_farm");
                    String qmImgLJ_insurance = bundle.getString("qmImgLJ_insurance");
                    saveAndSubmit(baseBean, qmImgLJ_farm, qmImgLJ_insurance);
                    break;
            }
        }
    };
    /**
     * URLs of the batch in flight. A new list replaces it at each batch start, each upload counts
     * into its own batch's list, and that list's size is compared with the batch total.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Colours the '(必填)' part red by spanning from where it starts to the end of the label.
        String infoStart = "详细地址(必填)";
        SpannableString spString = new SpannableString(infoStart);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E84848"));
        String index1 = "(必填)";
        spString.setSpan(colorSpan, infoStart.indexOf(index1), spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddTag.setText(spString);
        // Drug types load alongside the clause and town chain, so they can arrive before or after
        // fillViewsFromInsDetails runs.
        loadDrugTypes();
    }

    @Override
    protected void onDestroy() {
        // Ends the continuous updates and releases the client; locationClient is created in
        // initListener, hence the null check.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches the drug category tree. A null body, an error flag, null data or an empty list each
     * stop with a toast and leave drugTypes as it was. With exactly one category it is preselected
     * and its names loaded; if that category has exactly one name, the name is preselected too, so
     * the user can skip both dialogs.
     */
    private void loadDrugTypes() {
        CallManager.getAPI().GetDrugTypeBean(1)
                .enqueue(new Callback<ShuoTengDrugTypeBean>() {
                    @Override
                    public void onResponse(Call<ShuoTengDrugTypeBean> call, Response<ShuoTengDrugTypeBean> response) {
                        DialogUtil.dismissProgress();
                        if (response.body() == null) {
                            Toast.makeText(ShuoTengSingleRegisterActivity.this, "拉取药品信息接口，无返回值！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (response.body().isIsError()) {
                            Toast.makeText(ShuoTengSingleRegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (response.body().getData() == null) {
                            Toast.makeText(ShuoTengSingleRegisterActivity.this, "未获得具体的药品信息数据！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (response.body().getData().isEmpty()) {
                            Toast.makeText(ShuoTengSingleRegisterActivity.this, "获得死亡登记单的耳标为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        drugTypes.clear();
                        drugTypes.addAll(response.body().getData());

                        // For example, a reply with one category holding two names sets the
                        // category text and drugTypeId but leaves the name for the user to pick.
                        if (drugTypes.size() == 1) {
                            tvTermsDrugType.setText(drugTypes.get(0).getDicName());
                            tvTermsDrugType.setError(null);

                            drugSubItems.clear();
                            drugSubItems.addAll(drugTypes.get(0).getSubitem());
                            drugTypeId = drugTypes.get(0).getId();

                            if (drugSubItems.size() == 1) {
                                tvTermsDrugName.setText(drugSubItems.get(0).getDicName());
                                tvTermsDrugName.setError(null);
                                drugNameId = drugSubItems.get(0).getId();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ShuoTengDrugTypeBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shuoteng_single_register;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops focus from every bank field each time the screen comes back, for instance from the
        // camera or a picker.
        mBankCode.clearFocus();
        mUserName.clearFocus();
        mBankName.clearFocus();
        mBankAddress.clearFocus();
        mBankProvince.clearFocus();
        mBankCity.clearFocus();
    }

    @Override
    public void initListener() {
        //定位开启
        locationClient = new AMapLocationClient(getApplicationContext());
        configureAndStartLocation();//配置定位属性

        // The insID extra only decides the title; mode 1 also reads it to request the policy
        // details.
        if (TextUtils.isEmpty(getIntent().getStringExtra("insID"))) {
            mTitle.setText("兽药投保");
        } else {
            mTitle.setText("编辑兽药投保");
        }

        openMode = getIntent().getIntExtra("where", -1);

        //转化险种信息
        if (Constant.insType != null) {
            // insTypes is appended to, not cleared, so it holds whatever Constant.insType contains
            // when this runs.
            for (int j = 0; j < Constant.insType.size(); j++)
                insTypes.add(Constant.insType.get(j));
        }

        // Stored values sent with the clause request; thisTime is also passed to the nested town
        // and detail requests.
        final String thisTime = PreferenceUtil.getString2("时间", ShuoTengSingleRegisterActivity.this);//本地存储的访问时间（对应于访问接口的时间值）
        final String showType = PreferenceUtil.getString2("OuType", ShuoTengSingleRegisterActivity.this);
        final String countyId = PreferenceUtil.getString2("CountyID", ShuoTengSingleRegisterActivity.this);//区县信息的id
        final String cityId = PreferenceUtil.getString2("CityID", ShuoTengSingleRegisterActivity.this);//城市信息的id
        final String provinceId = PreferenceUtil.getString2("ProvinceID", ShuoTengSingleRegisterActivity.this);//省份信息的id

        // This loading dialog stays up until a failure branch, locationListener or
        // fillViewsFromInsDetails dismisses it.
        DialogUtil.showLoading(this);
        // The requests run one after another: clause config, then the town list, then either
        // GetInsDetails in mode 1 or the intent data in mode 3.
        CallManager.getAPI().GetShuoTengClauseConfig(thisTime, showType, countyId, cityId, provinceId, 1)
                .enqueue(new Callback<GetClauseBean>() {
                    @Override
                    public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {
                        if (response.body() != null) {
                            DebugLog.print("qwe", "onResponse:" + new Gson().toJson(response.body()));

                            // A usable reply replaces clauses only when its list is non-empty, and
                            // an error reply shows a tip. In both cases the town request below
                            // still runs, because it sits outside this branch and depends only on
                            // a non-null body.
                            if (!response.body().isError() && response.body().getData() != null) {
                                GetClauseBean clauseBean = response.body();
                                if (clauseBean.isError()) {
                                    ToastUtils.showToast(ShuoTengSingleRegisterActivity.this, TextUtils.isEmpty(clauseBean.getMessage()) ? "未获取到条款！" : clauseBean.getMessage());
                                } else {
                                    if (!clauseBean.getData().isEmpty()) {
                                        clauses.clear();
                                        clauses.addAll(clauseBean.getData());
                                    }
                                }
                            } else {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, response.body() != null && TextUtils.isEmpty(response.body().getMessage()) ? "请检查网络" : response.body().getMessage());
                            }

                            CallManager.getAPI().GetTownList(thisTime,
                                    PreferenceUtil.getString2("ID", ShuoTengSingleRegisterActivity.this),
                                    PreferenceUtil.getString2("RegionId", ShuoTengSingleRegisterActivity.this),//行政区域id
                                    PreferenceUtil.getString2("RrgionType", ShuoTengSingleRegisterActivity.this))
                                    .enqueue(new Callback<ResultGetRegion>() {
                                        @Override
                                        public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                                            ResultGetRegion resultGetRegion = response.body();
                                            // Towns are appended to regions, not replacing earlier
                                            // entries.
                                            if (resultGetRegion != null && !resultGetRegion.isIsError()) {
                                                for (int i = 0; i < resultGetRegion.getData().size(); i++) {
                                                    regions.add(resultGetRegion.getData().get(i));
                                                }
                                                // Only modes 1 and 3 go on to attach
                                                // locationListener; any other mode stops after
                                                // loading towns.
                                                if (openMode == 1) {
                                                    //编辑单个保险
                                                    Log.i("TAG", "insID: " + getIntent().getStringExtra("insID"));
                                                    CallManager.getAPI().GetInsDetails(thisTime,
                                                            getIntent().getStringExtra("insID"),//保单id
                                                            PreferenceUtil.getString2("ID", ShuoTengSingleRegisterActivity.this))//操作人员的Id
                                                            .enqueue(new Callback<ResultGetInsDetails>() {
                                                                @Override
                                                                public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                                                                    ResultGetInsDetails resultGetInsDetails = response.body();
                                                                    if (resultGetInsDetails != null && !resultGetInsDetails.isIsError()) {
                                                                        // The details are stored but not shown here;
                                                                        // attaching the listener makes the next location
                                                                        // result post NETERROR, which fills the views.
                                                                        insBean = resultGetInsDetails.getData().getIns();
                                                                        expandBean = resultGetInsDetails.getData().getExpand();
                                                                        signList = resultGetInsDetails.getData().getListSign();
                                                                        drugBean = resultGetInsDetails.getData().getStDrug();
                                                                        locationClient.setLocationListener(locationListener);//数据加载完成之后，再设置定位监听
                                                                    } else {
                                                                        DialogUtil.dismissProgress();
                                                                        DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, resultGetInsDetails == null ? "请检查网络" : resultGetInsDetails.getMessage());
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                                                                    DialogUtil.dismissProgress();
                                                                    DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                                                                }
                                                            });


                                                } else if (openMode == 3) {
                                                    btnDeleteInfoRegister.setVisibility(View.GONE);
                                                    //接收数据和回显
                                                    ResultSelect.DataBean data = (ResultSelect.DataBean) getIntent().getSerializableExtra("data");
                                                    String photoAdd = data.getNOIDType() == 1 ? data.getZJ_PHOTO() : data.getYYZZ_PHOTO();
                                                    farmInfo = new FarmSomeInfoBean(data.getFarmName(), data.getNoID(), data.getLinkMan(),
                                                            data.getTelephone(), String.valueOf(data.getTownId()), data.getID(), data.getFarmType(), data.getNOIDType(),
                                                            data.getZJ_Expiry(), photoAdd, data.getVillage());
                                                    //设置定位监听，定位成功后回显数据
                                                    locationClient.setLocationListener(locationListener);

                                                }

                                            } else {
                                                DialogUtil.dismissProgress();
                                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, resultGetRegion == null ? "请检查网络" : resultGetRegion.getMessage());

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                                            DialogUtil.dismissProgress();
                                            DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                                        }

                                    });

                        } else {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "请检查网络");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClauseBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                    }
                });

    }

    /**
     * Titles both signature pads, then fills the form; the loading dialog shown here is dismissed
     * at the end of fillViewsFromInsDetails.
     */
    private void setupSignatureViews() {
        DialogUtil.showLoading(ShuoTengSingleRegisterActivity.this);
        //签名----
        //养殖户签名
        rl_YangZhi.setTitle("养殖户签字");
        rl_YangZhi.setInfo("养殖户签字");
        //保险人员
        rl_BaoXian.setTitle("保险人员签字");
        rl_BaoXian.setInfo("保险人员签字");

        List<ResultGetInsEnum.INSTypeBean> adds = new ArrayList<ResultGetInsEnum.INSTypeBean>();
        for (int i = 0; i < insTypes.size(); i++) {
            if (insTypes.get(i).getId().equals("2")) {
                adds.add(insTypes.get(i));
            }
        }
        insTypes.remove(adds);
        fillViewsFromInsDetails();
    }

    @Override
    public void initData() {
        setOnClick(mReturn);

        // Only panel visibility changes with the tab; field values on the hidden panel are kept.
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_base_info_register:
                        lilaBase.setVisibility(View.VISIBLE);
                        lilaPhoto.setVisibility(View.GONE);
                        break;
                    case R.id.rb_photos_info_register:
                        lilaBase.setVisibility(View.GONE);
                        lilaPhoto.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        setOnClick(tvJianTag);
        setOnClick(tvAddDrugTag);
        // Derives the insured quantity from the drug amount by integer division by 4, so 10 gives
        // 2 and 3 gives 0; an empty field sets it to 0. The text must hold digits, as
        // Integer.valueOf parses it.
        etNumberDrug.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    int amount = Integer.valueOf(s.toString().trim());
                    mNumber.setText(String.valueOf(amount / 4));
                } else {
                    mNumber.setText("0");
                }
            }
        });

        setOnClick(mUpload);
        setOnClick(btnDeleteInfoRegister);
        setOnClick(mDocumentsType);
        setOnClick(imgCard1);
        setOnClick(imgDeleteCard1);
        setOnClick(imgCard2);
        setOnClick(imgDeleteCard2);

        setOnClick(tvTermsBaseInfo);
        setOnClick(tvTermsDrugType);
        setOnClick(tvTermsDrugName);

        //勾选
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                verifyMark = isChecked ? 1 : 0;

            }
        });

        setOnClick(startTime);
        setOnClick(endTime);
        setOnClick(rl_YangZhi);
        setOnClick(rl_BaoXian);
        bindSignatureCallbacks();

        setOnClick(imgCard1Photo);
        setOnClick(imgDeleteCard1Photo);
        setOnClick(imgCard2Photo);
        setOnClick(imgDeleteCard2Photo);
        setOnClick(tvPointPhotoInfo);

        setOnClick(imgAddPhotoWu);
        setOnClick(imgAddPhotoWuGongs);
        setOnClick(imgAddPhotoQun);
        setOnClick(imgAddPhotoFa);

        // Each of the four photo strips lays out horizontally, with horizontal scrolling turned
        // off in its layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvPublish.setLayoutManager(layoutManager);
        rvPublish.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        rvPublish.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManagerGongs = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvPublishGongs.setLayoutManager(layoutManagerGongs);
        rvPublishGongs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        rvPublishGongs.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManagerQun = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvPublishQun.setLayoutManager(layoutManagerQun);
        rvPublishQun.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        rvPublishQun.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManagerFa = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvPublishFa.setLayoutManager(layoutManagerFa);
        rvPublishFa.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        rvPublishFa.setItemAnimator(new DefaultItemAnimator());

    }

    private void onFarmSignClearClick(View view) {
        showClearFarmSignDialog();
    }

    /**
     * On each pad both buttons ask for confirmation first. Rewrite then clears the pad and reopens
     * SignaActivity with that pad's request code, while clear only clears it and marks the
     * signature changed.
     */
    private void bindSignatureCallbacks() {
        rl_YangZhi.setOnClearClickListener(view -> onFarmSignClearClick(view));
        rl_YangZhi.setOnRewriteClickListener(view -> onFarmSignRewriteClick(view));
        rl_BaoXian.setOnClearClickListener(view -> onInsSignClearClick(view));
        rl_BaoXian.setOnRewriteClickListener(view -> onInsSignRewriteClick(view));
    }

    private void onFarmSignRewriteClick(View view) {
        confirmRewriteFarmSign();
    }

    private void onInsSignClearClick(View view) {
        showClearInsSignDialog();
    }

    private void onInsSignRewriteClick(View view) {
        confirmRewriteInsSign();
    }

    /**
     * Copies loaded data into the views: edit-mode fields and signatures from insBean, mode 3
     * fields from farmInfo, drug fields from drugBean, then the point, the bank fields and
     * attachment lists from expandBean, and finally binds the four photo strips. It expects
     * regions, insTypes and clauses to be loaded already, and it ends by dismissing the loading
     * dialog.
     */
    private void fillViewsFromInsDetails() {//数据回显示数据start
        if (insBean != null) {
            //养殖场信息回显
            mPerson.setText(TextUtils.isEmpty(insBean.getFARMNAME()) ? "" : insBean.getFARMNAME());


            // Town name and townId come from the first region whose id equals TOWNID; without a
            // match both stay unchanged.
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).getId() == insBean.getTOWNID()) {
                    mTowns.setText(regions.get(i).getName());
                    townId = regions.get(i).getId();
                    break;
                }
            }


            tvCountryBaseInfo.setText(TextUtils.isEmpty(insBean.getVILLAGE()) ? "" : insBean.getVILLAGE());
            mAddress.setText(TextUtils.isEmpty(insBean.getADDRESS()) ? "" : insBean.getADDRESS());
            mAllNumber.setText(insBean.getBREEDQTY() == 0 ? "" : String.valueOf(insBean.getBREEDQTY()));

            //投保类型
            farmTypeId = String.valueOf(insBean.getINSUREDUSERTYPE());
            // The type name comes from the first insType whose id equals INSUREDUSERTYPE as a
            // string; without a match mFarmType keeps its text.
            for (int i = 0; i < insTypes.size(); i++) {
                if (insTypes.get(i).getId().equals(farmTypeId)) {
                    mFarmType.setText(insTypes.get(i).getName());
                    break;
                }
            }

            mPerson2.setText(TextUtils.isEmpty(insBean.getINSUREDNAME()) ? "" : insBean.getINSUREDNAME());
            mPrincipal.setText(TextUtils.isEmpty(insBean.getLINKMAN()) ? "" : insBean.getLINKMAN());
            mPhone.setText(TextUtils.isEmpty(insBean.getTELEPHONE()) ? "" : insBean.getTELEPHONE());

            //证件类型
            noIdType = insBean.getNOIDTYPE();
            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == noIdType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }

            //身份证号码
            certificateNo = insBean.getNOID();
            mCode.setText(certificateNo);

            // For ID cards ZJ_PHOTO holds 'front,back', so 'u1,' fills only the front slot. For
            // other types YYZZ_PHOTO is split into licenseUrls, whose first one or two entries
            // fill the slots.
            if (expandBean != null) {
                //养殖场的照片
                if (noIdType == 1) {//身份证
                    String zjPhotos = expandBean.getZJ_PHOTO();

                    if (!TextUtils.isEmpty(zjPhotos) && !zjPhotos.equals("null")) {
                        String[] split = zjPhotos.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                frontCardUrl = split[0];
                                if (split[0].length() != 0) {
                                    Glide.with(ShuoTengSingleRegisterActivity.this).load(split[0]).into(imgCard1);
                                    imgDeleteCard1.setVisibility(View.VISIBLE);
                                }
                            }
                            if (i == 1) {
                                backCardUrl = split[1];
                                if (split[1].length() != 0) {
                                    Glide.with(ShuoTengSingleRegisterActivity.this).load(split[1]).into(imgCard2);
                                    imgDeleteCard2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    String yyzz_photo = expandBean.getYYZZ_PHOTO();
                    if (!TextUtils.isEmpty(yyzz_photo) && !yyzz_photo.equals("null")) {
                        String[] split = yyzz_photo.split(",");
                        Collections.addAll(licenseUrls, split);
                    }
                    if (!licenseUrls.isEmpty()) {
                        if (licenseUrls.size() == 1) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(0)).into(imgCard1);
                            frontCardUrl = licenseUrls.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (licenseUrls.size() > 1) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(0)).into(imgCard1);
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(1)).into(imgCard2);
                            frontCardUrl = licenseUrls.get(0);
                            backCardUrl = licenseUrls.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A CLAUSE_ID of 0 makes the lookup use the group code from INSURANCECLAUSE; otherwise
            // the clause is found by its id. Without a match selectedClause keeps its current
            // value.
            if (insBean.getCLAUSE_ID() == 0) {
                clauseGroupCode = insBean.getINSURANCECLAUSE();
                for (int i = 0; i < this.clauses.size(); i++) {
                    if (this.clauses.get(i).getClauseGroupCode() == clauseGroupCode) {
                        selectedClause = this.clauses.get(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < this.clauses.size(); i++) {
                    if (this.clauses.get(i).getClauseId() == insBean.getCLAUSE_ID()) {
                        selectedClause = this.clauses.get(i);
                        break;
                    }
                }
            }

            tvTermsBaseInfo.setText(selectedClause.getClauseName());
            clauseGroupCode = selectedClause.getClauseGroupCode();

            //染疫和月龄
            //按条款判断是否需要染疫参数
            ll_CheckBoxGroup.setVisibility(selectedClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);

            verifyMark = insBean.getVERIFYMARK();
            mCheckBox.setChecked(verifyMark == 1);
            lilaAge.setVisibility(selectedClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
            // An empty MONTHAGE falls back to the clause minimum; otherwise it is parsed as a
            // double and truncated, so '12.0' shows as 12.
            mMonthAge.setText(TextUtils.isEmpty(insBean.getMONTHAGE()) ? String.valueOf(selectedClause.getMinAge()) : "" + (int) Double.parseDouble(insBean.getMONTHAGE()));
            mNumber.setText(insBean.getINSUREDQTY() == 0 ? "" : String.valueOf(insBean.getINSUREDQTY()));

            //保险时间
            String insuredstartdate = insBean.getINSUREDSTARTDATE();
            if (insuredstartdate != null && !insuredstartdate.equals("null") && insuredstartdate.length() != 0) {
                startTime.setText(insuredstartdate.split("T")[0]);
            }

            String insuredenddate = insBean.getINSUREDENDDATE();
            if (insuredenddate != null && !insuredenddate.equals("null") && insuredenddate.length() != 0) {
                endTime.setText(insuredenddate.split("T")[0]);
            }


            // RECEIVERTYPE 0 goes to the farmer pad and 2 to the insurer pad. The path fields
            // receive the remote URL, which at submit fails exists() and so is not uploaded again.
            if (signList != null) {
                for (int j = 0; j < signList.size(); j++) {
                    ResultGetInsDetails.DataBean.ListSignBean listSignBean = signList.get(j);
                    int receivertype = listSignBean.getRECEIVERTYPE();
                    if (listSignBean == null) {
                        continue;
                    }
                    if (listSignBean.getSIGNPHOTO() != null && !listSignBean.getSIGNPHOTO().equals("null") && !TextUtils.isEmpty(listSignBean.getSIGNPHOTO())) {
                        if (receivertype == 0) {
                            Log.i("TAG", "养殖户setBeanToView: " + listSignBean.getSIGNPHOTO());
                            farmSignPath = listSignBean.getSIGNPHOTO();
                            rl_YangZhi.setSignUrl(listSignBean.getSIGNPHOTO());
                        } else if (receivertype == 2) {
                            Log.i("TAG", "保险setBeanToView: " + listSignBean.getSIGNPHOTO());
                            insSignPath = listSignBean.getSIGNPHOTO();
                            rl_BaoXian.setSignUrl(listSignBean.getSIGNPHOTO());
                        }

                    }
                }
            }
        }

        //点击投保的时候
        if (farmInfo != null) {
            mPerson.setText(TextUtils.isEmpty(farmInfo.getFarmName()) ? "" : farmInfo.getFarmName());

            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).getId() == Integer.valueOf(farmInfo.getTownId())) {
                    mTowns.setText(regions.get(i).getName());
                    townId = regions.get(i).getId();
                    break;
                }
            }

            tvCountryBaseInfo.setText(TextUtils.isEmpty(farmInfo.getVillage()) ? "" : farmInfo.getVillage());

            // The farm's type becomes farmTypeId and is looked up in insTypes the same way as in
            // edit mode.
            farmTypeId = String.valueOf(farmInfo.getFarmType());
            for (int i = 0; i < insTypes.size(); i++) {
                if (insTypes.get(i).getId().equals(farmTypeId)) {
                    mFarmType.setText(insTypes.get(i).getName());
                    break;
                }
            }

            mPerson2.setText(TextUtils.isEmpty(farmInfo.getFarmName()) ? "" : farmInfo.getFarmName());
            mPrincipal.setText(TextUtils.isEmpty(farmInfo.getLinkMan()) ? "" : farmInfo.getLinkMan());
            mPhone.setText(TextUtils.isEmpty(farmInfo.getTelephone()) ? "" : farmInfo.getTelephone());

            //证件类型
            noIdType = farmInfo.getNoIDTYpe() == 0 ? 1 : farmInfo.getNoIDTYpe();
            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == noIdType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }

            //身份证号码
            certificateNo = farmInfo.getNoID();
            mCode.setText(certificateNo);

            // For ID cards, two parts set the front (when non-empty) and the back, while one part
            // sets only the front; other types go through licenseUrls as in edit mode.
            String farmPhotos = farmInfo.getImg();
            if (!TextUtils.isEmpty(farmPhotos) && farmPhotos.length() != 0) {
                if (noIdType == 1) {//身份证
                    String[] split = farmPhotos.split(",");
                    if (split.length == 2) {
                        String frontUrl = farmPhotos.split(",")[0];
                        if (frontUrl.length() != 0) {
                            frontCardUrl = farmPhotos.split(",")[0];
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(frontCardUrl).into(imgCard1);
                        }
                        backCardUrl = farmPhotos.split(",")[1];
                        Glide.with(ShuoTengSingleRegisterActivity.this).load(backCardUrl).into(imgCard2);
                    } else if (split.length == 1) {
                        frontCardUrl = farmPhotos.split(",")[0];
                        Glide.with(ShuoTengSingleRegisterActivity.this).load(frontCardUrl).into(imgCard1);
                    }
                } else {
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    if (!TextUtils.isEmpty(farmPhotos) && !farmPhotos.equals("null") && farmPhotos.length() != 0) {
                        String[] split = farmPhotos.split(",");
                        Collections.addAll(licenseUrls, split);
                    }

                    if (!licenseUrls.isEmpty()) {
                        if (licenseUrls.size() == 1) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(0)).into(imgCard1);
                            frontCardUrl = licenseUrls.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (licenseUrls.size() > 1) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(0)).into(imgCard1);
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(licenseUrls.get(1)).into(imgCard2);
                            frontCardUrl = licenseUrls.get(0);
                            backCardUrl = licenseUrls.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // A drugBean with an id restores the drug fields and reloads the names for its category if
        // drugTypes has already arrived. Otherwise an empty ShuoTengDrugBean is created, which
        // submit fills in.
        if (drugBean != null && !TextUtils.isEmpty(drugBean.getId())) {
            //药品数据回显
            drugTypeId = drugBean.getDrugTypeId();
            tvTermsDrugType.setText(drugBean.getDrugType());
            drugNameId = drugBean.getDrugNameId();
            tvTermsDrugName.setText(drugBean.getDrugName());
            etNumberDrug.setText(String.valueOf(drugBean.getDrugAmount()));
            drugAmount = drugBean.getDrugAmount();
            etNumberDrugMl.setText(String.valueOf(drugBean.getDrugSpec()));

            if (drugTypes != null && !drugTypes.isEmpty()) {
                for (ShuoTengDrugTypeBean.DataBean datum : drugTypes) {
                    if (datum.getId() == drugTypeId) {
                        drugSubItems.clear();
                        drugSubItems.addAll(datum.getSubitem());
                        break;
                    }
                }
            }
        } else {
            drugBean = new ShuoTengDrugBean();
        }

        // Edit mode shows the stored point, using the current coordinate for either one that's
        // empty; other modes show locationCoords from the location result.
        if (openMode == 1) {
            tvPointPhotoInfo.setText((TextUtils.isEmpty(expandBean.getLONGITUDE()) ? longitude : expandBean.getLONGITUDE()) + "," + (TextUtils.isEmpty(expandBean.getLATITUDE()) ? latitude : expandBean.getLATITUDE()));
        } else {
            tvPointPhotoInfo.setText(locationCoords);
        }

        // Bank text fields and the attachment lists are filled only when expandBean exists; the
        // lists are appended to in their stored order.
        if (expandBean != null) {
            mBankCode.setText(TextUtils.isEmpty(expandBean.getBANKCODE()) ? "" : expandBean.getBANKCODE());
            mUserName.setText(TextUtils.isEmpty(expandBean.getBANKACCOUNT()) ? "" : expandBean.getBANKACCOUNT());
            mBankName.setText(TextUtils.isEmpty(expandBean.getBANKNAME()) ? "" : expandBean.getBANKNAME());
            mBankAddress.setText(TextUtils.isEmpty(expandBean.getBANKADDRESS()) ? "" : expandBean.getBANKADDRESS());
            mBankProvince.setText(TextUtils.isEmpty(expandBean.getBANKPROVINCE()) ? "" : expandBean.getBANKPROVINCE());
            mBankCity.setText(TextUtils.isEmpty(expandBean.getBANKCITY()) ? "" : expandBean.getBANKCITY());

            String yhkPhotos = expandBean.getYHK_PHOTO();
            if (!TextUtils.isEmpty(yhkPhotos) && !yhkPhotos.equals("null")) {
                String[] split = yhkPhotos.split(",");
                if (split.length != 0) {
                    bankPhotos.addAll(Arrays.asList(split));
                }
            }

            //银行照
            if (!bankPhotos.isEmpty()) {
                if (bankPhotos.size() == 1) {
                    Glide.with(ShuoTengSingleRegisterActivity.this).load(bankPhotos.get(0)).into(imgCard1Photo);
                    bankFrontUrl = bankPhotos.get(0);
                    imgDeleteCard1Photo.setVisibility(View.VISIBLE);
                } else if (bankPhotos.size() > 1) {
                    Glide.with(ShuoTengSingleRegisterActivity.this).load(bankPhotos.get(0)).into(imgCard1Photo);
                    Glide.with(ShuoTengSingleRegisterActivity.this).load(bankPhotos.get(1)).into(imgCard2Photo);
                    bankFrontUrl = bankPhotos.get(0);
                    bankBackUrl = bankPhotos.get(1);
                    imgDeleteCard1Photo.setVisibility(View.VISIBLE);
                    imgDeleteCard2Photo.setVisibility(View.VISIBLE);
                }
            }


            //兽药
            String drugPhotos = expandBean.getDrug_Photo();
            if (!TextUtils.isEmpty(drugPhotos) && !drugPhotos.equals("null")) {
                String[] split = drugPhotos.split(",");
                Collections.addAll(this.drugPhotos, split);
            }

            //养殖场
            String farmPhotos = expandBean.getFarm_Photo();
            if (!TextUtils.isEmpty(farmPhotos) && !farmPhotos.equals("null")) {
                String[] split = farmPhotos.split(",");
                Collections.addAll(this.farmPhotos, split);
            }

            //群照
            String cowPhotos = expandBean.getCow_Photo();
            if (!TextUtils.isEmpty(cowPhotos) && !cowPhotos.equals("null")) {
                String[] split = cowPhotos.split(",");
                Collections.addAll(this.cowPhotos, split);
            }

            //发票
            String receiptPhotos = expandBean.getReceipt_Photo();
            if (!TextUtils.isEmpty(receiptPhotos) && !receiptPhotos.equals("null")) {
                String[] split = receiptPhotos.split(",");
                Collections.addAll(this.receiptPhotos, split);
            }
        }

        // A container opens if its list already has photos; the bind call after it creates the
        // adapter over that same list.
        if (drugPhotos.size() != 0) {
            relDj.setVisibility(View.VISIBLE);
        }
        bindDrugPhotos(drugPhotos);
        if (farmPhotos.size() != 0) {
            relDjGongs.setVisibility(View.VISIBLE);
        }
        bindFarmPhotos(farmPhotos);
        if (cowPhotos.size() != 0) {
            relDjQun.setVisibility(View.VISIBLE);
        }
        bindCowPhotos(cowPhotos);
        if (receiptPhotos.size() != 0) {
            relDjFa.setVisibility(View.VISIBLE);
        }
        bindReceiptPhotos(receiptPhotos);

        DialogUtil.dismissProgress();
    }

    //显示数据end//
    @Override
    public void processOnclick(View v) {
        // Dispatches clicks for every view registered with setOnClick; each case opens a dialog,
        // picker or activity, or runs the submit checks.
        switch (v.getId()) {
            case R.id.tv_point_photo_info:
                Intent in = new Intent(ShuoTengSingleRegisterActivity.this, ChoicePointActivity.class);
                in.putExtra("point", tvPointPhotoInfo.getText().toString());
                // ChoicePointActivity receives the current point text and returns the new one with
                // result code 11.
                startActivityForResult(in, 11);
                break;
            case R.id.rl_yzhih_info:
                startActivityForResult(new Intent(this, SignaActivity.class), farmSignRequestCode);
                break;
            case R.id.rl_baoxian_info:
                startActivityForResult(new Intent(this, SignaActivity.class), insSignRequestCode);
                break;
            case R.id.tv_terms_base_info:
                // A policy with DROWQTY above 0 keeps its clause; the dialog isn't offered.
                if (insBean != null && insBean.getDROWQTY() > 0) {
                    Toast.makeText(this, "已经分配耳标的单据，不可修改保单条款", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                CharSequence[] clauseNames = new CharSequence[clauses.size()];
                for (int i = 0; i < clauses.size(); i++) {
                    clauseNames[i] = clauses.get(i).getClauseName();
                }

                // Picking a clause updates the group code, shows or hides the earmark and age rows
                // by its flags, resets month age to its minimum, and sets the start date to
                // DateUtils.today().
                builder.setItems(clauseNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        tvTermsBaseInfo.setText(clauseNames[id]);
                        tvTermsBaseInfo.setError(null);
                        selectedClause = clauses.get(id);
                        clauseGroupCode = selectedClause.getClauseGroupCode();

                        ll_CheckBoxGroup.setVisibility(selectedClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
                        lilaAge.setVisibility(selectedClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
                        mMonthAge.setText(String.valueOf(selectedClause.getMinAge()));
                        startTime.setText(DateUtils.today());
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.tv_documentsType_phone_info:
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                if (Constant.insNoIDType != null) {
                    final String[] items = new String[Constant.insNoIDType.size()];
                    for (int i = 0; i < Constant.insNoIDType.size(); i++)
                        items[i] = Constant.insNoIDType.get(i).getName();
                    // Changing the certificate type clears the number and both certificate slots
                    // and resets the placeholders to the images for the new type.
                    mBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDocumentsType.setText(items[which]);
                            noIdType = Integer.valueOf(Constant.insNoIDType.get(which).getId());
                            //清空证件号与证件照片
                            mCode.setText("");

                            frontCardUrl = "";
                            imgCard1.setImageResource(noIdType == 1 ? R.drawable.card1 : R.drawable.card3);
                            imgDeleteCard1.setVisibility(View.GONE);

                            backCardUrl = "";
                            imgCard2.setImageResource(noIdType == 1 ? R.drawable.card2 : R.drawable.card3);
                            imgDeleteCard2.setVisibility(View.GONE);
                        }
                    });
                    AlertDialog mDialog = mBuilder.create();
                    mDialog.show();
                }
                break;
            case R.id.img_card1_photo:
                // An empty slot starts the bank-card OCR camera with code 95; a filled slot opens
                // the single-photo viewer on its URL.
                if (TextUtils.isEmpty(bankFrontUrl)) {
                    bankCardSide = 0;
                    cameraFile = null;
                    pendingRequestCode = 95;
                    launchBankCardCamera();
                } else {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("url", bankFrontUrl);
                    startActivity(intent);
                }
                break;
            case R.id.img_card2_photo:
                if (TextUtils.isEmpty(bankBackUrl)) {
                    bankCardSide = 1;
                    cameraFile = null;
                    pendingRequestCode = 95;
                    launchBankCardCamera();
                } else {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("url", bankBackUrl);
                    startActivity(intent);
                }
                break;
            case R.id.img_card1:
                // ID cards use the OCR camera with code 93 and the front or back content type;
                // other types use the system camera with code 96. cardSide records which slot the
                // upload will fill.
                if (TextUtils.isEmpty(frontCardUrl)) {
                    cardSide = 0;
                    cameraFile = null;

                    //身份证
                    if (noIdType == 1) {
                        Intent intentID = new Intent(this, CameraActivity.class);
                        intentID.putExtra("outputFilePath", FileUtils.getPicFile(this).getAbsolutePath());
                        intentID.putExtra("contentType", "IDCardFront");
                        startActivityForResult(intentID, 93);
                    } else {
                        pendingRequestCode = 96;
                        openCameraCapture();
                    }
                } else {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("url", frontCardUrl);
                    startActivity(intent);
                }
                break;
            case R.id.img_card2:
                if (TextUtils.isEmpty(backCardUrl)) {
                    cardSide = 1;
                    cameraFile = null;
                    if (noIdType == 1) {
                        Intent intent = new Intent(this, CameraActivity.class);
                        intent.putExtra("outputFilePath", FileUtils.getPicFile(this).getAbsolutePath());
                        intent.putExtra("contentType", "IDCardBack");
                        startActivityForResult(intent, 93);
                    } else {
                        pendingRequestCode = 96;
                        openCameraCapture();
                    }
                } else {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("url", backCardUrl);
                    startActivity(intent);
                }

                break;

            case R.id.delete_card1:
                // Acts only when the slot holds a URL; after confirmation the slot goes back to
                // its placeholder and its delete icon hides.
                if (!frontCardUrl.equals("")) {
                    DialogUtil.showPermissionDialog(this, "确定要删除这张图片吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    frontCardUrl = "";
                                    imgCard1.setImageResource(noIdType == 1 ? R.drawable.card1 : R.drawable.card3);
                                    imgDeleteCard1.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.delete_card1_photo:
                if (!bankFrontUrl.equals("")) {
                    DialogUtil.showPermissionDialog(this, "确定要删除这张图片吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The URL is also removed from bankPhotos, so submission no
                                    // longer sends it.
                                    bankPhotos.remove(bankFrontUrl);
                                    bankFrontUrl = "";
                                    imgCard1Photo.setImageResource(R.drawable.card3);
                                    imgDeleteCard1Photo.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.delete_card2:
                if (!backCardUrl.equals("")) {
                    DialogUtil.showPermissionDialog(this, "确定要删除这张图片吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    backCardUrl = "";
                                    imgCard2.setImageResource(noIdType == 1 ? R.drawable.card2 : R.drawable.card3);
                                    imgDeleteCard2.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.delete_card2_photo:
                if (!bankBackUrl.equals("")) {
                    DialogUtil.showPermissionDialog(this, "确定要删除这张图片吗？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bankPhotos.remove(bankBackUrl);
                                    bankBackUrl = "";
                                    imgCard2Photo.setImageResource(R.drawable.card3);
                                    imgDeleteCard2Photo.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case R.id.tv_start_time_base_info:
                // Picking a date needs a valid clause. The shown text is split on '-' and the
                // month lowered by 1 for the picker's 0-based months; onDateSet adds 1 back, so
                // the text stays year-month-day with single-digit parts left unpadded.
                if (!TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) && selectedClause != null && selectedClause.getClauseId() != 0) {
                    String[] times = startTime.getText().toString().split("-");
                    new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            startTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                        }
                    }, Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2])).show();
                } else {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_end_time_base_info:
                if (!TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) && selectedClause != null && selectedClause.getClauseId() != 0) {
                    String[] times = endTime.getText().toString().split("-");
                    // An empty end date splits into fewer than three parts, so the picker opens on
                    // the start date instead.
                    if (times.length != 3) {
                        times = startTime.getText().toString().split("-");
                    }

                    new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            endTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                        }
                    }, Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2])).show();
                } else {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_jian_tag:
                // For example, at 4 the minus press drops to 3, the check restores 4 and the toast
                // shows. The field is rewritten either way, which recomputes mNumber through the
                // watcher.
                drugAmount--;
                if (drugAmount < 4) {
                    Toast.makeText(this, "药品的数量不能小于4支！", Toast.LENGTH_SHORT).show();
                    drugAmount++;
                }
                etNumberDrug.setText(String.valueOf(drugAmount));
                break;
            case R.id.tv_add_drug_tag:
                // Plus has no upper bound; each press rewrites the field and so updates mNumber.
                drugAmount++;
                etNumberDrug.setText(String.valueOf(drugAmount));
                break;


            case R.id.tv_terms_drug_type:
                if (drugTypes != null && !drugTypes.isEmpty()) {
                    AlertDialog.Builder mBuilderDrugType = new AlertDialog.Builder(this);
                    final CharSequence[] var = new CharSequence[drugTypes.size()];
                    for (int i = 0; i < drugTypes.size(); i++) {
                        var[i] = drugTypes.get(i).getDicName();
                    }

                    // Picking a category loads its names into drugSubItems for the name dialog and
                    // records its id.
                    mBuilderDrugType.setItems(var, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            tvTermsDrugType.setText(var[id]);
                            tvTermsDrugType.setError(null);
                            drugSubItems.clear();
                            drugSubItems.addAll(drugTypes.get(id).getSubitem());
                            drugTypeId = drugTypes.get(id).getId();
                        }
                    });

                    AlertDialog dialogDrugType = mBuilderDrugType.create();
                    dialogDrugType.show();
                } else {
                    Toast.makeText(this, "未获取到药品信息，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_terms_drug_name:
                // Names can be picked only once a category text is shown; an empty drugSubItems
                // gives a toast instead of a dialog.
                String drugTypeName = tvTermsDrugType.getText().toString();
                if (TextUtils.isEmpty(drugTypeName)) {
                    Toast.makeText(this, "请先选择药品种类，请选择药品名称", Toast.LENGTH_SHORT).show();
                } else {
                    if (drugSubItems != null && !drugSubItems.isEmpty()) {
                        AlertDialog.Builder mDrugName = new AlertDialog.Builder(this);
                        final CharSequence[] var = new CharSequence[drugSubItems.size()];
                        for (int i = 0; i < drugSubItems.size(); i++) {
                            var[i] = drugSubItems.get(i).getDicName();
                        }

                        mDrugName.setItems(var, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                tvTermsDrugName.setText(var[id]);
                                tvTermsDrugName.setError(null);
                                drugNameId = drugSubItems.get(id).getId();
                            }
                        });

                        AlertDialog mDialogDrug = mDrugName.create();
                        mDialogDrug.show();
                    } else {
                        Toast.makeText(this, "该药品种类先，没有具体的药品名称", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Each attachment add stores its request code before showing the action sheet, because
            // onSheetItemSelected launches the camera or gallery with pendingRequestCode.
            case R.id.img_add_photo_wu:
                cameraFile = null;
                pendingRequestCode = 94;//药品包装照片
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
            case R.id.img_add_photo_wu_gongs:
                cameraFile = null;
                pendingRequestCode = 97;//养殖场照片
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
            case R.id.img_add_photo_qun:
                cameraFile = null;
                pendingRequestCode = 98;//牛群照片
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
            case R.id.img_add_photo_fa:
                cameraFile = null;
                pendingRequestCode = 99;//购药发票照片
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;


            // Checks run top to bottom and stop at the first failure, which switches to the panel
            // holding the field, marks it and shows a toast. After the base fields it builds
            // baseBean and fills drugBean, requires all four attachment lists, builds photoBean,
            // sets the ids and starts the signature chain.
            case R.id.btn_upload_info_register://1.首先判断投保条件2.然后检验保单条款的信息
                //////////////---------基本信息---------////////////////
                //投保人

                String insPerson = mPerson.getText().toString();
                if (TextUtils.isEmpty(insPerson)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }

                    mPerson.requestFocus();
                    mPerson.setError("名字不可为空");
                    Toast.makeText(this, "请输入养殖场户名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                String insAddress = mAddress.getText().toString();
                if (TextUtils.isEmpty(insAddress)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    mAddress.requestFocus();
                    mAddress.setError("详细地址不可为空");
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The total count is optional and is sent as an empty string when blank.
                String numUc = mAllNumber.getText().toString();
                if (TextUtils.isEmpty(numUc)) {
                    numUc = "";
                }

                String thisTime = endTime.getText().toString();
                if (TextUtils.isEmpty(thisTime)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    Toast.makeText(this, "保单结束时间不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String insPerson2 = mPerson2.getText().toString();
                if (TextUtils.isEmpty(insPerson2)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    mPerson2.requestFocus();
                    mPerson2.setError("被保险人不可为空");
                    Toast.makeText(this, "请输入被保险人！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String person = mPrincipal.getText().toString();
                if (TextUtils.isEmpty(person)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    mPrincipal.requestFocus();
                    mPrincipal.setError("负责人不可为空");
                    Toast.makeText(this, "请输入负责人！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String phone = mPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    mPhone.requestFocus();
                    mPhone.setError("负责人电话不可为空");
                    Toast.makeText(this, "请输入负责人电话！", Toast.LENGTH_SHORT).show();
                    return;
                }


                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    mCode.requestFocus();
                    mCode.setError("证件号不可为空");
                    Toast.makeText(this, "请输入证件号！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    certificateNo = mCode.getText().toString().trim();
                }


                //验证保险条款信息是否填写完整
                String localTermsBaseInfo = tvTermsBaseInfo.getText().toString();//选择条款不可为空
                // A clause id of 0 also fails, which covers the empty default ClauseBeanInfo.
                if (TextUtils.isEmpty(localTermsBaseInfo) || selectedClause == null || selectedClause.getClauseId() == 0) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    tvTermsBaseInfo.requestFocus();
                    tvTermsBaseInfo.setError("保险条款不能为空");
                    Toast.makeText(this, "请选择对应的保险条款", Toast.LENGTH_SHORT).show();
                    return;
                }

                String localTermsDrugType = tvTermsDrugType.getText().toString();
                // drugTypeId and drugNameId of 0 mean nothing was chosen, even if some text is
                // shown.
                if (TextUtils.isEmpty(localTermsDrugType) || drugTypeId == 0) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    tvTermsDrugType.requestFocus();
                    tvTermsDrugType.setError("药品类别不能为空");
                    Toast.makeText(this, "请选择对应的药品类别", Toast.LENGTH_SHORT).show();
                    return;
                }

                String localTermsDrugName = tvTermsDrugName.getText().toString();
                if (TextUtils.isEmpty(localTermsDrugName) || drugNameId == 0) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    tvTermsDrugName.requestFocus();
                    tvTermsDrugName.setError("药品名称不能为空");
                    Toast.makeText(this, "请选择对应的药品名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                String etDrugNumber = etNumberDrug.getText().toString();
                if (TextUtils.isEmpty(etDrugNumber)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    etNumberDrug.requestFocus();
                    etNumberDrug.setError("请输入药品数量");
                    Toast.makeText(this, "请输入药品数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                String etDrugNumberMl = etNumberDrugMl.getText().toString();
                if (TextUtils.isEmpty(etDrugNumberMl)) {
                    if (rbPhotos.isChecked()) {
                        rbBase.performClick();
                    }
                    etNumberDrugMl.requestFocus();
                    etNumberDrugMl.setError("请输入药品规格");
                    Toast.makeText(this, "请输入药品规格", Toast.LENGTH_SHORT).show();
                    return;
                }

                //是否染疫的判断
                if (selectedClause.getCheckEarmarkFlag() == 1) {
                    verifyMark = mCheckBox.isChecked() ? 1 : 0;//是否染疫的判断
                }

                //是否月龄的判断
                String montAge = mMonthAge.getText().toString();
                if (selectedClause.getCheckAgeFlag() == 1 && TextUtils.isEmpty(montAge)) {
                    mMonthAge.requestFocus();
                    mMonthAge.setError("请输入月龄");
                    Toast.makeText(this, "请输入月龄", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The age must lie within the clause range: with 6 to 24, 5 and 25 are rejected
                // and 12 passes. The text must hold digits, as Integer.valueOf parses it.
                if (selectedClause.getCheckAgeFlag() == 1) {//判断是否需要填写月龄信息
                    int minAge = selectedClause.getMinAge();
                    if (Integer.valueOf(mMonthAge.getText().toString().trim()) < minAge) {//判断是否小于最小月龄
                        mMonthAge.requestFocus();
                        mMonthAge.setError("月龄最小为" + minAge);
                        Toast.makeText(this, "请重新输入月龄", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Integer.valueOf(mMonthAge.getText().toString().trim()) > selectedClause.getMaxAge()) {//判断是否大于最大月龄
                        mMonthAge.requestFocus();
                        mMonthAge.setError("月龄最大为" + selectedClause.getMaxAge());
                        Toast.makeText(this, "请重新输入月龄", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                String months = TextUtils.isEmpty(montAge) ? "" : montAge;
                String toInsSuredNum = mNumber.getText().toString();//投保数量
                if (TextUtils.isEmpty(toInsSuredNum)) {
                    mNumber.requestFocus();
                    mNumber.setError("请输入投保数量");
                    Toast.makeText(this, "请输入投保数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Field order follows the CreateInsBaseBean constructor; the clause's insurance
                // item code and townId go in as strings.
                baseBean = new CreateInsBean.CreateInsBaseBean(
                        farmTypeId,//保单类型
                        insPerson, //投保人
                        mPerson2.getText().toString().trim(),//被保险人
                        certificateNo,
                        person,//负责人
                        phone,//负责人电话
                        insAddress,//详细地址
                        String.valueOf(selectedClause.getInsuranceItemCode()),//保险险种
                        months,//月龄
                        toInsSuredNum,//投保数量
                        startTime.getText().toString().trim(),//开始时间
                        endTime.getText().toString().trim(),//结束时间
                        String.valueOf(townId),//所在乡镇
                        "养殖场id",
                        numUc,
                        verifyMark,//是否染疫
                        clauseGroupCode,//险别代码
                        "",
                        1,
                        "",
                        noIdType,//证件类型
                        tvCountryBaseInfo.getText().toString().trim(),//所在村
                        selectedClause.getClauseId());


                drugBean.setDrugTypeId(drugTypeId);//药品种类Id
                drugBean.setDrugType(tvTermsDrugType.getText().toString().trim());//药品种类
                drugBean.setDrugNameId(drugNameId);//药品名称Id
                drugBean.setDrugName(tvTermsDrugName.getText().toString().trim());//药品名称
                // Both numeric fields must hold digits here, as Integer.valueOf parses them into
                // drugBean.
                drugBean.setDrugAmount(Integer.valueOf(etNumberDrug.getText().toString().trim()));//药品数量
                drugBean.setDrugSpec(Integer.valueOf(etNumberDrugMl.getText().toString().trim()));//药品规格


                // All four attachment lists are required; a failure switches to the photo panel.
                if (drugPhotos == null || drugPhotos.isEmpty()) {
                    if (rbBase.isChecked()) {
                        rbPhotos.performClick();
                    }
                    Toast.makeText(this, "附加信息模块中的药品包装照片，不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (farmPhotos == null || farmPhotos.isEmpty()) {
                    if (rbBase.isChecked()) {
                        rbPhotos.performClick();
                    }
                    Toast.makeText(this, "附加信息模块中的养殖场照片，不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cowPhotos == null || cowPhotos.isEmpty()) {
                    if (rbBase.isChecked()) {
                        rbPhotos.performClick();
                    }
                    Toast.makeText(this, "附加信息模块中的牛群照片，不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (receiptPhotos == null || receiptPhotos.isEmpty()) {
                    if (rbBase.isChecked()) {
                        rbPhotos.performClick();
                    }
                    Toast.makeText(this, "附加信息模块中的购药发票照片，不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Each list is trimmed per entry and joined with commas, then the trailing comma
                // is dropped, so ['u1', 'u2'] becomes 'u1,u2'.
                StringBuilder stringBuilderDrug = new StringBuilder();
                StringBuilder stringBuilderFarm = new StringBuilder();
                StringBuilder stringBuilderCow = new StringBuilder();
                StringBuilder stringBuilderReceipt = new StringBuilder();
                if (drugPhotos.size() != 0) {
                    for (int i = 0; i < drugPhotos.size(); i++) {
                        stringBuilderDrug.append(drugPhotos.get(i).trim());
                        stringBuilderDrug.append(",");
                    }
                    stringBuilderDrug.deleteCharAt(stringBuilderDrug.length() - 1);
                } else {
                    stringBuilderDrug.append("");
                }
                if (farmPhotos.size() != 0) {
                    for (int i = 0; i < farmPhotos.size(); i++) {
                        stringBuilderFarm.append(farmPhotos.get(i).trim());
                        stringBuilderFarm.append(",");
                    }
                    stringBuilderFarm.deleteCharAt(stringBuilderFarm.length() - 1);
                } else {
                    stringBuilderFarm.append("");
                }
                if (cowPhotos.size() != 0) {
                    for (int i = 0; i < cowPhotos.size(); i++) {
                        stringBuilderCow.append(cowPhotos.get(i).trim());
                        stringBuilderCow.append(",");
                    }
                    stringBuilderCow.deleteCharAt(stringBuilderCow.length() - 1);
                } else {
                    stringBuilderCow.append("");
                }
                if (receiptPhotos.size() != 0) {
                    for (int i = 0; i < receiptPhotos.size(); i++) {
                        stringBuilderReceipt.append(receiptPhotos.get(i).trim());
                        stringBuilderReceipt.append(",");
                    }
                    stringBuilderReceipt.deleteCharAt(stringBuilderReceipt.length() - 1);
                } else {
                    stringBuilderReceipt.append("");
                }


                String codeBank = mBankCode.getText().toString();
                if (TextUtils.isEmpty(codeBank)) {
                    codeBank = "";
                }
                String bankUser = mUserName.getText().toString().trim();
                if (TextUtils.isEmpty(bankUser)) {
                    bankUser = "";
                }

                String mBankNameString = mBankName.getText().toString().trim();
                if (TextUtils.isEmpty(mBankNameString)) {
                    mBankNameString = "";
                }

                String bankAddress = mBankAddress.getText().toString().trim();
                if (TextUtils.isEmpty(bankAddress)) {
                    bankAddress = "";
                }

                String bankProvince = mBankProvince.getText().toString().trim();
                if (TextUtils.isEmpty(bankProvince)) {
                    bankProvince = "";
                }

                String bankCity = mBankCity.getText().toString().trim();
                if (TextUtils.isEmpty(bankCity)) {
                    bankCity = "";
                }

                // Bank photos become 'a,b' from the list's '[a, b]' form, and an empty list gives
                // an empty string. The point text must hold 'longitude,latitude', whose two parts
                // fill the last two arguments.
                photoBean = new CreateInsBean.CreateInsPhotoBean(
                        "", "", "", "",
                        bankPhotos.toString().substring(1, bankPhotos.toString().length() - 1).replace(" ", ""), codeBank,
                        bankUser,
                        mBankNameString,
                        bankAddress, bankProvince, bankCity,
                        tvPointPhotoInfo.getText().toString().split(",")[0],
                        tvPointPhotoInfo.getText().toString().split(",")[1]
                );
                photoBean.setCow_Photo(stringBuilderCow.toString());
                photoBean.setReceipt_Photo(stringBuilderReceipt.toString());
                photoBean.setDrug_Photo(stringBuilderDrug.toString());
                photoBean.setFarm_Photo(stringBuilderFarm.toString());

                if (baseBean != null) {
                    // Edit mode keeps the policy's own ids with INSTYPE 1 and adds UNIONFORMID
                    // when that extra is set and isn't 'null'; mode 3 uses the farm id for both ID
                    // and FARMID.
                    if (openMode == 1) {
                        baseBean.setFARMID(insBean.getFARMID());
                        baseBean.setID(insBean.getID());
                        baseBean.setINSTYPE(1);
                        String unionformid = getIntent().getStringExtra("UNIONFORMID");
                        if (!TextUtils.isEmpty(unionformid) && !unionformid.equals("null")) {
                            baseBean.setUNIONFORMID(unionformid);
                        }
                    } else {
                        baseBean.setID(farmInfo.getID());
                        baseBean.setFARMID(farmInfo.getID());
                    }

                    // First submission step. A farmer signature file on disk is uploaded and
                    // uploadFarmSign posts STARTUPLOADINFO with its URL; a missing file posts the
                    // message with no farmer key, and a null path posts it with an empty one.
                    Message message = messageHandler.obtainMessage();
                    message.what = STARTUPLOADINFO;
                    Bundle bundle = new Bundle();
                    DialogUtil.showProgress(this, "数据提交中...");
                    if (farmSignPath == null) {//没有养殖户签名文件时不上传签名
                        farmSignPath = "";
                        bundle.putString("qmImgLJ_farm", farmSignPath);
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    } else {
                        if (new File(farmSignPath).exists()) {
                            uploadFarmSign(farmSignPath);
                        } else {
                            messageHandler.sendEmptyMessage(STARTUPLOADINFO);
                        }
                    }
                }

                break;

            case R.id.btn_delete_info_register:
                confirmDeleteOrRefund();
                break;

            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);//隐藏输入法界面
                finish();
                break;
        }

    }

    @Override
    public void onSheetDismissed(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    /**
     * Index 0 is camera and 1 is gallery. Bank cards (code 95) go through the OCR camera and can't
     * come from the gallery; other codes open the system camera or a multi-select gallery of up to
     * 10 images, both returning under pendingRequestCode.
     */
    @Override
    public void onSheetItemSelected(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                if (pendingRequestCode == 95) {
                    launchBankCardCamera();
                } else {
                    openCameraCapture();
                }
                actionSheet.dismiss();
                break;
            case 1:
                if (pendingRequestCode == 95) {
                    DialogUtil.showWarningDialog(this, "请选择拍照");
                } else {
                    Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 10);
                    intent.putExtra("is_single", false);
                    startActivityForResult(intent, pendingRequestCode);

                }
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * The OCR camera writes to FileUtils.getPicFile, which onActivityResult reads back for code
     * 95, so both sides must refer to the same file.
     */
    private void launchBankCardCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtils.getPicFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        startActivityForResult(intent, pendingRequestCode);
    }

    /**
     * Without storage permission it only asks, with code 103, and doesn't open the camera.
     * Otherwise it creates cameraFile and passes it as EXTRA_OUTPUT: a file Uri below API 24, and
     * from 24 on a MediaStore content Uri registered for that path, since file Uris can't be
     * handed to other apps there.
     */
    private void openCameraCapture() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);

        } else {
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (it.resolveActivity(getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createImageFile(ShuoTengSingleRegisterActivity.this);
                // API 24以上通过ContentResolver获取Uri
                String currentapiVersion = Build.VERSION.SDK_INT + "";
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (Integer.parseInt(currentapiVersion) < 24) {
                    Uri uri = Uri.fromFile(cameraFile);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(it, pendingRequestCode);

                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(it, pendingRequestCode);
                }
            } else {
                Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * After confirmation it clears the pad, points farmSignPath at a new file that doesn't exist
     * yet and marks the signature changed, so submission neither uploads a file nor reuses the
     * stored signature.
     */
    private void showClearFarmSignDialog() {
        DialogUtil.showPermissionDialog(this,
                "此操作会清除养殖户签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rl_YangZhi.clearSign();
                        farmSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1sht.jpg";
                        farmSignChanged = true;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Like the clear dialog, but it reopens SignaActivity; farmSignChanged is left for
     * saveSignBitmap to set once a new signature is saved.
     */
    private void confirmRewriteFarmSign() {
        DialogUtil.showPermissionDialog(
                this,
                "此操作会清除养殖户签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rl_YangZhi.clearSign();
                        farmSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1sht.jpg";
                        Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, SignaActivity.class);
                        startActivityForResult(intent, farmSignRequestCode);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Insurer counterpart of showClearFarmSignDialog: clears rl_BaoXian, points insSignPath at a
     * new file that doesn't exist yet and sets insSignChanged.
     */
    private void showClearInsSignDialog() {
        DialogUtil.showPermissionDialog(this,
                "此操作会清除保险公司签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rl_BaoXian.clearSign();
                        insSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1sht.jpg";
                        insSignChanged = true;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Insurer counterpart of confirmRewriteFarmSign: clears the pad, picks a new path and reopens
     * SignaActivity with insSignRequestCode.
     */
    private void confirmRewriteInsSign() {
        DialogUtil.showPermissionDialog(
                this,
                "此操作会清除保险公司签名",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rl_BaoXian.clearSign();
                        insSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1sht.jpg";
                        Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, SignaActivity.class);
                        startActivityForResult(intent, insSignRequestCode);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Routes each result by request code: signatures, ID cards (93), other certificates (96), bank
     * cards (95), drug, farm, herd and receipt photos (94, 97 to 99) and the map point (11). Photo
     * branches collect local paths and pass them on with a form name and a photoType number that
     * becomes part of the storage path.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pad image is read from the 'bitmap' path, stamped with server time, the coordinates
        // and the logo, shown on the pad and saved as a new JPEG; the original file is deleted,
        // and saveSignBitmap marks the signature changed.
        if (requestCode == farmSignRequestCode && resultCode == SignaActivity.resultCode) {
            final String picture = data.getStringExtra("bitmap");
            final Bitmap farmSignBitmap = BitmapFactory.decodeFile(picture);
            ServerTimeSync.requestServerTime(ShuoTengSingleRegisterActivity.this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap waterBitmap = WatermarkUtils.addTextWatermark(farmSignBitmap,//文字水印
                            time, locationCoords,
                            "",
                            "签名时间",
                            "");
                    Bitmap addWaterBitmap = WatermarkUtils.addLogoWatermark(waterBitmap);
                    rl_YangZhi.setSignBitmap(addWaterBitmap);
                    File file = new File(picture);
                    file.delete();
                    // A fresh millisecond-named path is used each time, so a new signature never
                    // overwrites the file of an earlier one.
                    farmSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1sht.jpg";
                    saveSignBitmap(addWaterBitmap, farmSignPath, 1);
                    Log.i("asd", "onLoadListener: " + farmSignPath);

                }
            });


        } else if (requestCode == insSignRequestCode && resultCode == SignaActivity.resultCode) {
            final String picture = data.getStringExtra("bitmap");
            final Bitmap insSignBitmap = BitmapFactory.decodeFile(picture);
            ServerTimeSync.requestServerTime(ShuoTengSingleRegisterActivity.this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap waterBitmap = WatermarkUtils.addTextWatermark(insSignBitmap,//文字水印
                            time, locationCoords,
                            "",
                            "签名时间"
                            ,
                            "");
                    Bitmap addWaterBitmap = WatermarkUtils.addLogoWatermark(waterBitmap);
                    rl_BaoXian.setSignBitmap(addWaterBitmap);
                    File file = new File(picture);
                    file.delete();
                    insSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1sht.jpg";
                    saveSignBitmap(addWaterBitmap, insSignPath, 2);
                }
            });

        } else if (requestCode == 93) {//身份证照片
            // ID cards: the OCR output file is queued, front first, and recognised; a cancelled
            // camera leaves the list empty and nothing is uploaded.
            ArrayList<String> newList = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getPicFile(YZApplication.getContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        runIdCardOcr("front", filePath, newList);
                        cardSide = 0;
                    } else if ("IDCardBack".equals(contentType)) {
                        runIdCardOcr("back", filePath, newList);
                        cardSide = 1;
                    }
                }
            }
            if (newList.size() != 0) {
                compressAndUploadPhotos(newList, requestCode, "farm", 1);
            }
        } else if (requestCode == 96) {//其他证件照片
            ArrayList<String> newList = new ArrayList<>();
            //如果是通过拍照返回数据
            if (cameraFile != null && resultCode == RESULT_OK) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                newList.add(cameraFile.getAbsolutePath());
                if (newList.size() != 0) {
                    compressAndUploadPhotos(newList, requestCode, "apply", 2);
                }
            } else {
                if (data != null) {
                    ArrayList<String> requestList = data.getStringArrayListExtra("select_result");
                    if (requestList != null) {
                        for (int i = 0; i < requestList.size(); i++) {
                            newList.add(requestList.get(i));
                        }
                    }
                }

                if (newList.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", this).contains("888888")) {
                        compressAndUploadPhotos(newList, requestCode, "apply", 2);
                    } else {
                        compressLocalPhotos(newList, requestCode, "apply", 2);
                    }
                }
            }

        } else if (requestCode == 95) {//银行卡照片
            ArrayList<String> URLList = new ArrayList<>();
            // The bank card photo is queued and its number read by OCR into mBankCode; a cancelled
            // camera uploads nothing.
            if (resultCode == RESULT_OK) {
                runBankCardOcr(FileUtils.getPicFile(getApplicationContext()).getAbsolutePath(), URLList);
            }
            if (URLList.size() != 0) {
                compressAndUploadPhotos(URLList, requestCode, "apply", 4);
            }
        } else if (requestCode == 94) {//药品包装照片
            ArrayList<String> newList = new ArrayList<>();
            if (cameraFile != null && resultCode == RESULT_OK) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                newList.add(cameraFile.getAbsolutePath());
                if (newList.size() != 0) {
                    compressAndUploadPhotos(newList, requestCode, "apply", 5);
                }
            } else {
                if (data != null) {
                    ArrayList<String> requestList = data.getStringArrayListExtra("select_result");
                    if (requestList != null) {
                        for (int i = 0; i < requestList.size(); i++) {
                            newList.add(requestList.get(i));
                        }
                    }
                }
                if (newList.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", this).contains("888888")) {
                        compressAndUploadPhotos(newList, requestCode, "apply", 5);
                    } else {
                        compressLocalPhotos(newList, requestCode, "apply", 5);
                    }
                }

            }
        } else if (requestCode == 97) {//养殖场照片
            ArrayList<String> newList = new ArrayList<>();
            if (cameraFile != null && resultCode == RESULT_OK) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                newList.add(cameraFile.getAbsolutePath());
                if (newList.size() != 0) {
                    compressAndUploadPhotos(newList, requestCode, "apply", 16);
                }
            } else {
                if (data != null) {
                    ArrayList<String> requestList = data.getStringArrayListExtra("select_result");
                    if (requestList != null) {
                        for (int i = 0; i < requestList.size(); i++) {
                            newList.add(requestList.get(i));
                        }
                    }
                }
                if (newList.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", this).contains("888888")) {
                        compressAndUploadPhotos(newList, requestCode, "apply", 16);
                    } else {
                        compressLocalPhotos(newList, requestCode, "apply", 16);
                    }
                }

            }
        } else if (requestCode == 98) {//牛群照片
            ArrayList<String> newList = new ArrayList<>();
            if (cameraFile != null && resultCode == RESULT_OK) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                newList.add(cameraFile.getAbsolutePath());
                if (newList.size() != 0) {
                    compressAndUploadPhotos(newList, requestCode, "apply", 17);
                }
            } else {
                if (data != null) {
                    ArrayList<String> requestList = data.getStringArrayListExtra("select_result");
                    if (requestList != null) {
                        for (int i = 0; i < requestList.size(); i++) {
                            newList.add(requestList.get(i));
                        }
                    }
                }
                if (newList.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", this).contains("888888")) {
                        compressAndUploadPhotos(newList, requestCode, "apply", 17);
                    } else {
                        compressLocalPhotos(newList, requestCode, "apply", 17);
                    }
                }

            }
        } else if (requestCode == 99) {//购药发票照片
            ArrayList<String> newList = new ArrayList<>();
            if (cameraFile != null && resultCode == RESULT_OK) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                newList.add(cameraFile.getAbsolutePath());
                if (newList.size() != 0) {
                    compressAndUploadPhotos(newList, requestCode, "apply", 18);
                }
            } else {
                if (data != null) {
                    ArrayList<String> requestList = data.getStringArrayListExtra("select_result");
                    if (requestList != null) {
                        for (int i = 0; i < requestList.size(); i++) {
                            newList.add(requestList.get(i));
                        }
                    }
                }
                if (newList.size() != 0) {
                    if (PreferenceUtil.getString2("Controllers", this).contains("888888")) {
                        compressAndUploadPhotos(newList, requestCode, "apply", 18);
                    } else {
                        compressLocalPhotos(newList, requestCode, "apply", 18);
                    }
                }

            }
        } else if (requestCode == 11 && resultCode == 11) {
            tvPointPhotoInfo.setText(data.getStringExtra("point"));
        }
    }

    /**
     * Waits for the server time, then watermarks every photo with it, the current coordinates, the
     * stored 监督名称 and the OuType. Each file is then compressed and uploaded. uploadedUrls is
     * replaced once before the loop, so the completion count starts at zero.
     */
    private void compressAndUploadPhotos(final ArrayList<String> photosList, final int requestCode, final String formName, final int photoType) {
        final List<File> files = new ArrayList<>();

        ServerTimeSync.requestServerTime(this, new TimeCallback() {
            @Override
            public void onTime(String time) {
                for (int i = 0; i < photosList.size(); i++) {
                    // The farm name is passed to formatName before each watermark is drawn.
                    WatermarkUtils.formatName(mPerson.getText().toString().trim());
                    File waterFile = WatermarkUtils.addPhotoWatermark(photosList.get(i),//文字水印
                            time,
                            locationCoords,
                            PreferenceUtil.getString2("监督名称", ShuoTengSingleRegisterActivity.this),
                            PreferenceUtil.getString2("OuType", ShuoTengSingleRegisterActivity.this));

                    files.add(waterFile);
                }

                // An empty selection starts no batch, leaving uploadedUrls as it was.
                if (files.size() > 0) {
                    int total = files.size();
                    uploadedUrls = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        compressThenUpload(files.get(i).getAbsolutePath(), total, requestCode, formName, photoType);
                    }
                }
            }
        });

    }

    /**
     * Runs each picked image through WatermarkUtils.processImage without waiting for server time,
     * then starts a fresh batch for compressThenUpload, the same way compressAndUploadPhotos does.
     */
    private void compressLocalPhotos(final ArrayList<String> photosList, final int requestCode, final String formName, final int photoType) {
        DialogUtil.showLoading(this);//打开对话框

        final List<File> files = new ArrayList<>();
        for (int i = 0; i < photosList.size(); i++) {
            File file = new File(WatermarkUtils.processImage(photosList.get(i), ""));
            files.add(file);
        }

        if (files.size() > 0) {
            int total = files.size();
            uploadedUrls = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                compressThenUpload(files.get(i).getAbsolutePath(), total, requestCode, formName, photoType);
            }
        }
    }

    /**
     * Adds the file path to the upload list at once; recognition runs separately and only fills
     * mBankCode, with spaces removed, when it succeeds, so the upload doesn't wait on it.
     */
    public void runBankCardOcr(String filePath, final ArrayList<String> photoStrings) {
        File file = new File(filePath);
        photoStrings.add(file.getAbsolutePath());
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));

        OCR instance = OCR.getInstance(this);
        if (instance != null) {
            instance.recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    String bankCardNumber = result.getBankCardNumber();
                    bankCardNumber = bankCardNumber.replace(" ", "");
                    mBankCode.setText(bankCardNumber.trim());
                }

                @Override
                public void onError(OCRError error) {
                    Log.i("TAG", "onError: 扫描银行卡错误  " + error.getMessage());
                }
            });
        } else {
            DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "OCR失败");
        }
    }

    /**
     * The first call creates the adapter over the given list and shows the container even when
     * empty; later calls refresh and show or hide by size. Listeners are set again on every call.
     * Deleting removes the entry from that list, which is the list submitted, and tapping opens
     * PhotosViewActivity with the list as a ', '-joined string and the tapped position.
     */
    private void bindDrugPhotos(final List<String> mResultList) {
        if (publishAdapter == null) {
            relDj.setVisibility(View.VISIBLE);
            publishAdapter = new PictureAdapter(mResultList, this);
            rvPublish.setAdapter(publishAdapter);
            publishAdapter.notifyDataSetChanged();
        } else {
            if (mResultList.size() == 0) {
                relDj.setVisibility(View.GONE);
            } else {
                relDj.setVisibility(View.VISIBLE);
            }
            publishAdapter.notifyDataSetChanged();
        }

        publishAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // position indexes the same list the adapter shows, so removing by it keeps the
                // two aligned.
                mResultList.remove(position);
                publishAdapter.notifyDataSetChanged();

                if (mResultList.size() == 0) {
                    relDj.setVisibility(View.GONE);
                } else {
                    relDj.setVisibility(View.VISIBLE);
                }

                publishAdapter.notifyDataSetChanged();

            }
        });

        publishAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, PhotosViewActivity.class);
                intent.putExtra("pic", mResultList.toString().substring(1, mResultList.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Same pattern as bindDrugPhotos, applied to farmPhotos, gongsAdapter and the farm strip.
     */
    private void bindFarmPhotos(final List<String> mResultList) {
        if (gongsAdapter == null) {
            relDjGongs.setVisibility(View.VISIBLE);
            gongsAdapter = new PictureAdapter(mResultList, this);
            rvPublishGongs.setAdapter(gongsAdapter);
            gongsAdapter.notifyDataSetChanged();
        } else {
            if (mResultList.size() == 0) {
                relDjGongs.setVisibility(View.GONE);
            } else {
                relDjGongs.setVisibility(View.VISIBLE);
            }
            gongsAdapter.notifyDataSetChanged();
        }

        gongsAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                mResultList.remove(position);
                gongsAdapter.notifyDataSetChanged();

                if (mResultList.size() == 0) {
                    relDjGongs.setVisibility(View.GONE);
                } else {
                    relDjGongs.setVisibility(View.VISIBLE);
                }
                gongsAdapter.notifyDataSetChanged();

            }
        });

        gongsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, PhotosViewActivity.class);
                intent.putExtra("pic", mResultList.toString().substring(1, mResultList.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    /**
     * Same pattern as bindDrugPhotos, applied to cowPhotos, qunAdapter and the herd strip.
     */
    private void bindCowPhotos(final List<String> mResultList) {
        if (qunAdapter == null) {
            relDjQun.setVisibility(View.VISIBLE);
            qunAdapter = new PictureAdapter(mResultList, this);
            rvPublishQun.setAdapter(qunAdapter);
            qunAdapter.notifyDataSetChanged();
        } else {
            if (mResultList.size() == 0) {
                relDjQun.setVisibility(View.GONE);
            } else {
                relDjQun.setVisibility(View.VISIBLE);
            }
            qunAdapter.notifyDataSetChanged();
        }

        qunAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                mResultList.remove(position);
                qunAdapter.notifyDataSetChanged();

                if (mResultList.size() == 0) {
                    relDjQun.setVisibility(View.GONE);
                } else {
                    relDjQun.setVisibility(View.VISIBLE);
                }
                qunAdapter.notifyDataSetChanged();

            }
        });

        qunAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, PhotosViewActivity.class);
                intent.putExtra("pic", mResultList.toString().substring(1, mResultList.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Same pattern as bindDrugPhotos, applied to receiptPhotos, faAdapter and the receipt strip.
     */
    private void bindReceiptPhotos(final List<String> mResultList) {
        if (faAdapter == null) {
            relDjFa.setVisibility(View.VISIBLE);
            faAdapter = new PictureAdapter(mResultList, this);
            rvPublishFa.setAdapter(faAdapter);
            faAdapter.notifyDataSetChanged();
        } else {
            if (mResultList.size() == 0) {
                relDjFa.setVisibility(View.GONE);
            } else {
                relDjFa.setVisibility(View.VISIBLE);
            }
            faAdapter.notifyDataSetChanged();
        }

        faAdapter.setOnItemDeleteListener(new PictureAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                mResultList.remove(position);
                faAdapter.notifyDataSetChanged();

                if (mResultList.size() == 0) {
                    relDjFa.setVisibility(View.GONE);
                } else {
                    relDjFa.setVisibility(View.VISIBLE);
                }
                faAdapter.notifyDataSetChanged();

            }
        });

        faAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShuoTengSingleRegisterActivity.this, PhotosViewActivity.class);
                intent.putExtra("pic", mResultList.toString().substring(1, mResultList.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Puts the front photo first and the back last in the list, then, if the file exists, sends it
     * for recognition with direction detection and quality 20. Only a front result writes its id
     * number into mCode; errors are logged or ignored, and the upload goes ahead either way.
     */
    private void runIdCardOcr(String idCardSide, String filePath, ArrayList<String> photoStrings) {
        File file = new File(filePath);
        if (idCardSide.equals("front"))
            photoStrings.add(0, file.getAbsolutePath());
        else
            photoStrings.add(file.getAbsolutePath());
        // 身份证识别参数设置
        if (file.exists()) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(filePath));
            // 设置身份证正反面
            param.setIdCardSide(idCardSide);
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量
            param.setImageQuality(20);
            OCR instance = OCR.getInstance(this);
            if (null != instance) {
                instance.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        try {
                            if (result != null) {
                                Log.i("TAG", "result: " + result.toString());
                                if (idCardSide.equals("front")) {
                                    if (result.getIdNumber() != null) {
                                        String idCardNumber = result.getIdNumber().toString();
                                        mCode.setText(idCardNumber);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        Log.i("TAG", "onError: " + error.getMessage());
                    }
                });
            } else
                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "OCR识别失败");

        }
    }


    /**
     * Captures the current uploadedUrls as this file's batch before the asynchronous work, so a
     * later batch's list never receives this file's URL. The filter rejects empty paths and names
     * ending in '.gif'.
     */
    private void compressThenUpload(String photos, final int photoTotal, final int requestCode, final String formName, final int photoType) {
        final ArrayList<String> batch = uploadedUrls;
        List<String> arrayList = new ArrayList<>();
        arrayList.add(photos);
        ImageCompressor.with(ShuoTengSingleRegisterActivity.this)
                .load(arrayList)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getCompressDir())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressor may hand back the input path itself; deleting only when
                        // the paths differ keeps the file about to be uploaded.
                        if (!file.getAbsolutePath().equals(photos)) {
                            File pictures = new File(photos);
                            pictures.delete();
                        }
                        uploadPhoto(file.getAbsolutePath(), photoTotal, requestCode, formName, photoType, batch);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression still uploads the uncompressed input, so the batch
                        // count can reach photoTotal.
                        uploadPhoto(photos, photoTotal, requestCode, formName, photoType, batch);
                    }
                })
                .launch();
    }


    /**
     * Uploads one file to shuoteng/<formName>/<folder>/<photoType>/<user ID>/<random name>.jpg.
     * Uploads in a batch share its list (batch): a new one starts with each batch, and the result
     * is applied only when its size reaches photoTotal. For example, three gallery photos reach
     * the list on the third callback. The URLs are in completion order, not selection order.
     */
    private void uploadPhoto(final String photo, final int photoTotal, final int requestCode, final String formName, final int photoType, final ArrayList<String> batch) {
        DialogUtil.showLoading(ShuoTengSingleRegisterActivity.this);//打开对话框
        // For example, formName 'apply' with photoType 5 gives shuoteng/apply/<folder>/5/<user
        // ID>/<prefix><suffix>.jpg.
        final String qiniuPath = "shuoteng/" + formName + "/" + RandomNumberActivity.getFolderName() + "/" + photoType + "/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFilePrefix() + RandomNumberActivity.getFileSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(photo, qiniuPath, new StatusCallback() {
            @Override
            public void onResult(String url) {
                DialogUtil.dismissProgress();
                // The request code decides where a completed batch goes; the certificate and bank
                // slots use the url of the callback that completes the batch.
                if (requestCode == 93) {
                    //保存所有的地址
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        if (cardSide == 0) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard1);
                            frontCardUrl = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardSide == 1) {
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard2);
                            backCardUrl = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestCode == 96) {
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        if (cardSide == 0) {
                            // A front goes to index 0 of licenseUrls; a back goes to index 1 when
                            // two or more entries exist, otherwise to the end.
                            licenseUrls.add(0, url);
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard1);
                            frontCardUrl = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardSide == 1) {
                            if (licenseUrls.size() == 0 || licenseUrls.size() == 1) {
                                licenseUrls.add(url);
                            } else if (licenseUrls.size() > 1) {
                                licenseUrls.add(1, url);
                            }
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard2);
                            backCardUrl = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }

                    }
                } else if (requestCode == 95) {//银行卡上传返回url
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        if (bankCardSide == 0) {
                            bankPhotos.add(0, url);
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard1Photo);
                            bankFrontUrl = url;
                            imgDeleteCard1Photo.setVisibility(View.VISIBLE);
                        } else if (bankCardSide == 1) {
                            // Same placement as licenseUrls: the front at index 0, the back at
                            // index 1 or appended.
                            if (bankPhotos.size() == 0 || bankPhotos.size() == 1) {
                                bankPhotos.add(url);
                            } else if (bankPhotos.size() > 1) {
                                bankPhotos.add(1, url);
                            }
                            Glide.with(ShuoTengSingleRegisterActivity.this).load(url).into(imgCard2Photo);
                            bankBackUrl = url;
                            imgDeleteCard2Photo.setVisibility(View.VISIBLE);
                        }

                    }
                } else if (requestCode == 94) {
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        // The whole batch is appended at once, in completion order, and then the
                        // strip is rebound.
                        drugPhotos.addAll(batch);
                        bindDrugPhotos(drugPhotos);
                    }
                } else if (requestCode == 97) {
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        farmPhotos.addAll(batch);
                        bindFarmPhotos(farmPhotos);
                    }
                } else if (requestCode == 98) {
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        cowPhotos.addAll(batch);
                        bindCowPhotos(cowPhotos);
                    }
                } else if (requestCode == 99) {
                    batch.add(url);
                    if (photoTotal == batch.size()) {
                        Toast.makeText(ShuoTengSingleRegisterActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        receiptPhotos.addAll(batch);
                        bindReceiptPhotos(receiptPhotos);
                    }
                } else {
                    DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "上传失败");
                }

            }

            // Any failed upload keeps batch below photoTotal, so none of that batch reaches
            // the photo lists.
            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "上传失败" + msg);

            }
        });
    }

    /**
     * For ID cards returns 'front,back', or an empty string when both are empty, so a front alone
     * gives 'u1,'. For other types it joins licenseUrls with commas.
     */
    private String joinCertificateUrls() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderLicense = new StringBuilder();
        if (noIdType == 1) {
            if (frontCardUrl.length() == 0 && backCardUrl.length() == 0) {
                stringBuilder.append("");
            } else {
                stringBuilder.append(frontCardUrl.trim());
                stringBuilder.append(",");
                stringBuilder.append(backCardUrl.trim());
            }
            return stringBuilder.toString();
        } else {
            if (licenseUrls.size() != 0) {
                for (int i = 0; i < licenseUrls.size(); i++) {
                    stringBuilderLicense.append(licenseUrls.get(i).trim());
                    stringBuilderLicense.append(",");
                }
                stringBuilderLicense.deleteCharAt(stringBuilderLicense.length() - 1);
            } else {
                stringBuilderLicense.append("");
            }
            return stringBuilderLicense.toString();
        }
    }

    /**
     * Asks with the delete or refund wording according to operationType, then runs
     * deleteOrRefundInsurance on confirmation.
     */
    private void confirmDeleteOrRefund() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("提示");
        if (operationType.equals("1")) {
            mBuilder.setMessage("确定要删除该保单吗？");
        } else {
            mBuilder.setMessage("确定要退保吗？");
        }

        mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteOrRefundInsurance();
                dialog.dismiss();
            }
        });

        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialogMan = mBuilder.create();
        dialogMan.show();
    }

    /**
     * Needs a loaded policy id. It sends operationType, the policy id and its REGIONID to Del;
     * success posts DELETEINFO, which toasts and closes, an error reply shows its message, and a
     * null body only dismisses the dialog.
     */
    private void deleteOrRefundInsurance() {
        if (insBean == null || TextUtils.isEmpty(insBean.getID())) {
            Toast.makeText(this, "未找到待删除的单据", Toast.LENGTH_LONG).show();
            return;
        }

        String thisTime = PreferenceUtil.getString2("时间", ShuoTengSingleRegisterActivity.this);//本地存储的访问时间（对应于访问接口的时间值）
        DialogUtil.showLoading(this);
        CallManager.getAPI().Del(new DelParamsBean(thisTime, operationType, insBean.getID(), insBean.getREGIONID() + "", ""))
                .enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                        DialogUtil.dismissProgress();
                        ResultPublic resultPublic = response.body();
                        if (resultPublic != null) {
                            if (resultPublic.isIsError()) {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "删除失败" + resultPublic.getMessage());
                            } else {
                                messageHandler.sendEmptyMessage(DELETEINFO);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                    }
                });
    }

    /**
     * Uploads the farmer signature under folder code 14 and posts STARTUPLOADINFO with its URL
     * under 'qmImgLJ_farm'; a failure dismisses progress and ends the submission there.
     */
    private void uploadFarmSign(final String farmPhoto) {
        String returnURL = "shuoteng/register/" + RandomNumberActivity.getFolderName() + "/14/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFilePrefix() + RandomNumberActivity.getFileSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(farmPhoto, returnURL,
                new StatusCallback() {// 设置上传状态回调
                    @Override
                    public void onResult(String url) {
                        Log.i("asd", "complete: " + url);
                        Message message = messageHandler.obtainMessage();
                        message.what = STARTUPLOADINFO;
                        Bundle bundle = new Bundle();
                        bundle.putString("qmImgLJ_farm", url);
                        message.setData(bundle);
                        messageHandler.sendMessage(message);

                    }

                    @Override
                    public void onFailure(String msg) {//上传失败
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "上传签名失败,请检查网络" + msg);
                    }

                });

    }

    /**
     * Adds the insurer URL to the same bundle that arrived with STARTUPLOADINFO, so SAVEANDSUBMIT
     * receives both keys.
     */
    private void uploadInsSign(final String insPhoto, final Bundle uploadData) {


        String returnURL = "shuoteng/register/" + RandomNumberActivity.getFolderName() + "/14/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFilePrefix() + RandomNumberActivity.getFileSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(insPhoto, returnURL,
                new StatusCallback() {// 设置上传状态回调
                    @Override
                    public void onResult(String url) {
                        uploadData.putString("qmImgLJ_insurance", url);
                        Message message = new Message();
                        message.what = SAVEANDSUBMIT;
                        message.setData(uploadData);
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(String msg) {//上传失败
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "上传签名失败,请检查网络" + msg);
                    }

                });
    }

    /**
     * Fills the certificate photo field by type, keeps stored signatures in edit mode when they
     * weren't changed, builds CreateInsBean from stored preferences and the last coordinates,
     * attaches drugBean, and calls UpdateIns in mode 1 or CreateIns otherwise. Success shows the
     * server message, closes on confirmation and records the action with OperationLogger.
     */
    private void saveAndSubmit(CreateInsBean.CreateInsBaseBean baseBean, String farmSignPhoto, String insSignPhoto) {
        int noIdType = baseBean.getNOIDTYPE();  //1为身份证
        // The attachment record id comes from expandBean when editing and is empty otherwise.
        photoBean.setID(expandBean == null || TextUtils.isEmpty(expandBean.getID()) ? "" : expandBean.getID());
        if (noIdType == 1) {
            // This noIdType is read from baseBean, the value when submit was pressed.
            photoBean.setZJ_PHOTO(joinCertificateUrls());
        } else {
            photoBean.setYYZZ_PHOTO(joinCertificateUrls());
        }

        if (openMode == 1) {
            //修改投保单
            if (!farmSignChanged && signList != null && signList.size() != 0) {
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean listSignBean = signList.get(i);
                    int receivertype = listSignBean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(listSignBean.getSIGNPHOTO()) && !listSignBean.getSIGNPHOTO().equals("null")) {
                        if (receivertype == 0) {
                            farmSignPhoto = signList.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }

            if (!insSignChanged && signList != null && signList.size() != 0) {
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean listSignBean = signList.get(i);
                    int receivertype = listSignBean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(listSignBean.getSIGNPHOTO()) && !listSignBean.getSIGNPHOTO().equals("null")) {
                        if (receivertype == 2) {
                            insSignPhoto = signList.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }

            CreateInsBean createIns = new CreateInsBean(
                    PreferenceUtil.getString2("时间", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("ID", ShuoTengSingleRegisterActivity.this),//操作人员id
                    baseBean, photoBean, farmSignPhoto, insSignPhoto,
                    String.valueOf(longitude), String.valueOf(latitude),//经度、纬度
                    PreferenceUtil.getString2("RegionCode", ShuoTengSingleRegisterActivity.this),//区域码
                    PreferenceUtil.getString2("OuType", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("ParentId", ShuoTengSingleRegisterActivity.this),//父标识id
                    PreferenceUtil.getString2("RegionId", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("RrgionType", ShuoTengSingleRegisterActivity.this),
                    "2099-12-31");
            // drugBean was filled from the drug fields at submit.
            createIns.setStDrug(drugBean);
            Log.i("asd", "uploadInfoPiccSing: " + new Gson().toJson(createIns));

            CallManager.getAPI().UpdateIns(createIns)
                    .enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            if (response.body() == null) {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "请检查网络");
                                return;
                            }
                            Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                            ResultPublic resultPublic = response.body();
                            if (!resultPublic.isIsError()) {
                                DialogUtil.showConfirmDialog(ShuoTengSingleRegisterActivity.this,
                                        resultPublic.getMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }
                                );

                                OperationLogger logger = new OperationLogger(ShuoTengSingleRegisterActivity.this);
                                logger.record("个体投保修改单登记");
                            } else {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, resultPublic.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                        }
                    });

        } else {
            CreateInsBean createIns = new CreateInsBean(
                    PreferenceUtil.getString2("时间", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("ID", ShuoTengSingleRegisterActivity.this),//操作人员id
                    baseBean, photoBean, farmSignPhoto, insSignPhoto,
                    String.valueOf(longitude), String.valueOf(latitude),//经度、纬度
                    PreferenceUtil.getString2("RegionCode", ShuoTengSingleRegisterActivity.this),//区域码
                    PreferenceUtil.getString2("OuType", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("ParentId", ShuoTengSingleRegisterActivity.this),//父标识id
                    PreferenceUtil.getString2("RegionId", ShuoTengSingleRegisterActivity.this),
                    PreferenceUtil.getString2("RrgionType", ShuoTengSingleRegisterActivity.this),
                    "2099-12-31");
            createIns.setStDrug(drugBean);

            Log.i("asd", "newUploadInfoPicc: " + new Gson().toJson(createIns));

            CallManager.getAPI().CreateIns(createIns)
                    .enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            if (response.body() == null) {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "请检查网络");
                                return;
                            }
                            Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                            ResultPublic resultPublic = response.body();
                            if (!resultPublic.isIsError()) {
                                DialogUtil.showConfirmDialog(ShuoTengSingleRegisterActivity.this,
                                        resultPublic.getMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }
                                );

                                OperationLogger logger = new OperationLogger(ShuoTengSingleRegisterActivity.this);
                                logger.record("个体投保单登记");
                            } else {
                                DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, resultPublic.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();

                            DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, t.toString());
                        }
                    });
        }


    }


    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * 'longitude,latitude' from the last location result, null until one arrives; used in the
     * watermarks and the point text.
     */
    private String locationCoords;

    //定位配置选项
    private void configureAndStartLocation() {
        locationOption = new AMapLocationClientOption();
        //高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //持续定位
        locationOption.setOnceLocation(false);
        //强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //不使用缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * A result with error code 0 stores the address and rounded coordinates, stops updates and
     * posts NETERROR to fill the form; any other code shows a tip asking to reopen the screen. The
     * loading dialog is dismissed first in both cases.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            DialogUtil.dismissProgress();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    address = amapLocation.getAddress();
                    latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());//纬度
                    longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());//经度

                    locationCoords = longitude + "," + latitude;
                    locationClient.stopLocation();

                    messageHandler.sendEmptyMessage(NETERROR);
                } else {
                    //定位失败:
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    DialogUtil.showBottomTip(ShuoTengSingleRegisterActivity.this, "定位失败,请重新打开此页面");
                }
            }
        }
    };

    /**
     * Replaces any file at path with a quality-90 JPEG and only then sets the changed flag (1
     * farmer, 2 insurer); on an I/O error the flag stays as it was.
     */
    private void saveSignBitmap(Bitmap bitmap, String path, int i) {
        FileOutputStream fos;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);//压缩文件90%
            fos.flush();
            fos.close();
            if (i == 1) {
                farmSignChanged = true;

            }
            if (i == 2) {
                insSignChanged = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
