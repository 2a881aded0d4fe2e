/*
 * Runs a policy base-information form: it fills the bound views from fragment arguments, lets the
 * user pick a clause, document type and dates, captures document photos and collects two
 * signatures. Photos flow from camera or picker through onActivityResult, optional OCR,
 * watermarking, compression and upload, and the returned URLs land in cardFrontUrl, cardBackUrl
 * and licenseUrls. Signatures return from SignaActivity and are watermarked and saved as JPEG
 * files whose paths and changed flags the host reads. The host activity must implement
 * FragmentInteraction, and buildBaseInfoBean validates the form and hands the result to it.
 */
package com.drarivia.yz365.piccpolicynew;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.SignatureView2;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Form for the basic information of an insurance policy, with its ID photos and signatures.
 */
public class PiccSingleBaseInfoFragment extends Fragment {

    /**
     * Implemented by the host activity; onAttach refuses any other host. buildBaseInfoBean calls
     * it once per successful validation, passing the built bean and the current paths or URLs of
     * both signatures.
     */
    public interface FragmentInteraction {
        void onBaseInfoBuilt(CreateInsBean.CreateInsBaseBean params, String yangZhiSignPath, String baoXianSignPath);
    }

    @Bind(R.id.tv_person_base_info)
    TextView mPerson;
    @Bind(R.id.tv_towns_base_info)
    TextView mTowns;
    @Bind(R.id.tv_country_base_info)
    TextView tvCountryBaseInfo;
    @Bind(R.id.et_address_base_info)
    EditText mAddress;
    @Bind(R.id.et_allNumber_base_info)
    EditText mAllNumber;
    @Bind(R.id.tv_type_base_info)
    TextView mFarmType;
    @Bind(R.id.et_person2_base_info)
    EditText mPerson2;
    @Bind(R.id.ll_base_info_linkman)
    LinearLayout llBaseInfoLinkman;
    @Bind(R.id.et_principal_base_info)
    EditText mPrincipal;
    @Bind(R.id.ll_base_info_phone)
    LinearLayout llBaseInfoPhone;
    @Bind(R.id.et_phone_base_info)
    EditText mPhone;
    @Bind(R.id.tv_documentsType_phone_info)
    TextView mDocumentsType;
    @Bind(R.id.et_code_photo_info)
    EditText mCode;
    @Bind(R.id.img_card1)
    ImageView imgCard1;
    @Bind(R.id.delete_card1)
    ImageView imgDeleteCard1;
    @Bind(R.id.img_card2)
    ImageView imgCard2;
    @Bind(R.id.delete_card2)
    ImageView imgDeleteCard2;
    @Bind(R.id.tv_terms_base_info)
    TextView tvTermsBaseInfo;
    @Bind(R.id.ll_isNF_base_info)
    LinearLayout ll_CheckBoxGroup;
    @Bind(R.id.cb_CheckBox_base_info)
    CheckBox mCheckBox;
    @Bind(R.id.lila_age)
    LinearLayout lilaAge;
    @Bind(R.id.et_age_base_info)
    EditText mMonthAge;
    @Bind(R.id.et_number_base_info)
    EditText mNumber;
    @Bind(R.id.tv_start_time_base_info)
    TextView startTime;
    @Bind(R.id.tv_end_time_base_info)
    TextView endTime;
    /**
     * The two signature panels each offer clear and re-sign actions, which setSignatureListeners
     * routes through confirmation dialogs. A plain tap on a panel opens SignaActivity directly
     * through ClickHandler.
     */
    @Bind(R.id.rl_yzhih_info)
    SignatureView2 rl_YangZhi;
    @Bind(R.id.rl_baoxian_info)
    SignatureView2 rl_BaoXian;

    /**
     * clauses, insTypes and towns come from the fragment arguments and are read without null
     * checks in several places, so the caller must always supply them.
     */
    private ArrayList<ClauseBeanInfo> clauses;
    private ArrayList<ResultGetInsEnum.INSTypeBean> insTypes;
    private ArrayList<ResultGetRegion.DataBean> towns;
    /**
     * signList, insBean and expandInfo are only set when the "where" argument is 1; otherwise
     * farmInfo is set from the same "baseInfo" key. bindDetailsToView fills the form from
     * whichever source is non-null.
     */
    private ArrayList<ResultGetInsDetails.DataBean.ListSignBean> signList;
    private ResultGetInsDetails.DataBean.InsBean insBean;
    private ResultGetInsDetails.DataBean.ExpandBean expandInfo;
    private FarmSomeInfoBean farmInfo;

    /**
     * Starts as a fresh ClauseBeanInfo so its getters can be called before any clause is chosen.
     * buildBaseInfoBean and the date pickers reject a clause whose id is 0.
     */
    private ClauseBeanInfo selectedClause = new ClauseBeanInfo();
    /**
     * Compared as a string against INSTypeBean ids, so a loaded numeric type is turned into text
     * with String.valueOf before matching.
     */
    private String farmTypeId;
    /**
     * Stays 0 when no town in the list matches the loaded id, and is sent as
     * String.valueOf(townId) in the built bean.
     */
    private int townId;
    /**
     * Value 1 selects the ID-card flow: the OCR camera, fixed front and back slots, and ZJ_PHOTO
     * on load. Any other value uses openCamera and licenseUrls. It is changed by the document type
     * dialog, which also clears both card URLs.
     */
    private int idType;
    private String idNumber;
    /**
     * Kept as 1 or 0 by the checkbox listener and by buildBaseInfoBean. It starts at 1 and is
     * overwritten by VERIFYMARK when an existing policy is loaded.
     */
    private int earmarkChecked = 1;
    private int clauseGroupCode = 1;
    /**
     * Read from the "isLianBao" argument. Value 1 hides the contact, phone and first signature
     * panel, and buildBaseInfoBean then stops requiring the contact and phone.
     */
    private int lianBaoMode = 0;

    private FragmentInteraction callback;

    /**
     * Each default signature path is a timestamped JPEG name under the yz365 folder on external
     * storage. A new timestamped path replaces it whenever that signature is cleared, re-signed or
     * saved. When existing signatures are loaded, it is replaced by the server's photo URL
     * instead.
     */
    private String yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator
            + System.currentTimeMillis() + "jsqm1.jpg";
    private String baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator
            + System.currentTimeMillis() + "bxqm1.jpg";
    /**
     * Set to true when a clear is confirmed or a new signature file is written. The getters below
     * return the path only while the flag is true, so an untouched loaded signature yields null.
     */
    public boolean yangZhiSignChanged = false;
    public boolean baoXianSignChanged = false;
    /**
     * Request codes for SignaActivity results. They must stay distinct from 93 and 96, which
     * onActivityResult uses for the ID camera and the general camera or picker.
     */
    private int yangZhiRequestCode = 1;
    private int baoXianRequestCode = 2;
    private String location;

    /**
     * An empty string means the slot holds no photo. The card click handlers test this to choose
     * between capturing a new photo and previewing the existing one.
     */
    private String cardFrontUrl = "";
    private String cardBackUrl = "";
    /**
     * Holds uploaded or loaded photo URLs when idType is not 1. uploadPhoto inserts new URLs at
     * index 0 or 1 depending on the slot, and buildPhotoUrlString joins the whole list.
     */
    private List<String> licenseUrls = new ArrayList<>();
    /**
     * Non-null only after openCamera has started a capture. The card click handlers reset it to
     * null first, so a later result for code 96 without a camera file is read as a picker result.
     */
    private File cameraFile;
    /**
     * 0 targets the front slot (imgCard1) and 1 the back slot (imgCard2). It is set when a card is
     * tapped and again from the OCR content type, and read when an upload batch completes.
     */
    private int idSideIndex = 0;
    /**
     * Replaced by a new list at the start of each batch; each upload counts into its own batch's
     * list. A batch counts as finished when its size equals the number of files in that batch.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Inflates and binds the layout, then reads the arguments before onViewCreated fills the
     * views. getArguments must be non-null and carry "typList", "townsList" and "animalList",
     * because insTypes is iterated below and the others in bindDetailsToView.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_picc_single_base_info, container, false);
        ButterKnife.bind(this, mView);
        Bundle bundle = getArguments();
        insTypes = bundle.getParcelableArrayList("typList");
        towns = bundle.getParcelableArrayList("townsList");
        clauses = bundle.getParcelableArrayList("animalList");
        location = bundle.getString("location");
        lianBaoMode = bundle.getInt("isLianBao");
        // In this mode the contact, phone and farmer signature are hidden
        if (lianBaoMode == 1) {
            llBaseInfoLinkman.setVisibility(View.GONE);
            llBaseInfoPhone.setVisibility(View.GONE);
            rl_YangZhi.setVisibility(View.GONE);
        }
        // "where" == 1 loads an existing policy together with its sign list and photo info. Any
        // other value reads a FarmSomeInfoBean under the same "baseInfo" key, so the caller must
        // put the matching type there.
        if (bundle.getInt("where") == 1) {
            signList = bundle.getParcelableArrayList("listSign");
            insBean = (ResultGetInsDetails.DataBean.InsBean) bundle.getSerializable("baseInfo");
            expandInfo = (ResultGetInsDetails.DataBean.ExpandBean) bundle.getSerializable("photoInfo");
        } else {
            farmInfo = (FarmSomeInfoBean) bundle.getSerializable("baseInfo");
        }
        // Title and info text are set on both panels before any listener or signature image is
        // attached.
        rl_YangZhi.setTitle("养殖户签字");
        rl_YangZhi.setInfo("养殖户签字");

        rl_BaoXian.setTitle("保险人员签字");
        rl_BaoXian.setInfo("保险人员签字");
        List<ResultGetInsEnum.INSTypeBean> typeBeans = new ArrayList<>();
        for (int i = 0; i < insTypes.size(); i++) {
            if (insTypes.get(i).getId().equals("2")) {
                typeBeans.add(insTypes.get(i));
            }
        }
        insTypes.remove(typeBeans);
        return mView;
    }

    /**
     * Fails fast with IllegalArgumentException if the host activity does not implement
     * FragmentInteraction, so callback is never null once the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            callback = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Attaches one shared ClickHandler to every clickable view and sets the signature listeners,
     * then fills the form. bindDetailsToView runs last, so its mCheckBox.setChecked fires the
     * checkbox listener, which sets earmarkChecked to the same value just loaded.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClickHandler clickHandler = new ClickHandler();
        mDocumentsType.setOnClickListener(clickHandler);
        imgCard1.setOnClickListener(clickHandler);
        imgDeleteCard1.setOnClickListener(clickHandler);
        imgCard2.setOnClickListener(clickHandler);
        imgDeleteCard2.setOnClickListener(clickHandler);
        tvTermsBaseInfo.setOnClickListener(clickHandler);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps earmarkChecked in step with every checkbox change, including changes made
                // from code.
                earmarkChecked = isChecked ? 1 : 0;
            }
        });
        startTime.setOnClickListener(clickHandler);
        endTime.setOnClickListener(clickHandler);
        rl_YangZhi.setOnClickListener(clickHandler);
        rl_BaoXian.setOnClickListener(clickHandler);

        setSignatureListeners();
        bindDetailsToView();
    }

    /**
     * After unbind every bound view is null. Pending upload, OCR or server-time callbacks may
     * still run and reach those fields afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The clear and re-sign actions of both panels each go through a confirmation dialog before
     * anything is cleared.
     */
    private void setSignatureListeners() {
        rl_YangZhi.setOnClearListener(this::onYangZhiClear);
        rl_YangZhi.setOnResignListener(this::onYangZhiSign);
        rl_BaoXian.setOnClearListener(this::onBaoXianClear);
        rl_BaoXian.setOnResignListener(this::onBaoXianSign);
    }

    private void onYangZhiClear(View view) {
        confirmYangZhiClear();
    }

    private void onYangZhiSign(View view) {
        confirmYangZhiSign();
    }

    private void onBaoXianClear(View view) {
        confirmBaoXianClear();
    }

    private void onBaoXianSign(View view) {
        confirmBaoXianSign();
    }

    /**
     * Fills the form from insBean for an existing policy or from farmInfo otherwise; with neither
     * set, the form stays empty. Text fields get "" for blank values, and lookups through towns,
     * insTypes and Constant.insNoIDType leave the view unchanged when no entry matches. A town
     * lookup miss also leaves townId at 0.
     */
    private void bindDetailsToView() {
        if (insBean != null) {
            mPerson.setText(TextUtils.isEmpty(insBean.getFARMNAME()) ? "" : insBean.getFARMNAME());
            for (int i = 0; i < towns.size(); i++) {
                if (towns.get(i).getId() == insBean.getTOWNID()) {
                    mTowns.setText(towns.get(i).getName());
                    townId = towns.get(i).getId();
                    break;
                }
            }
            tvCountryBaseInfo.setText(TextUtils.isEmpty(insBean.getVILLAGE()) ? "" : insBean.getVILLAGE());
            mAddress.setText(TextUtils.isEmpty(insBean.getADDRESS()) ? "" : insBean.getADDRESS());
            // A stored count of 0 is shown as an empty field, so buildBaseInfoBean sends it back
            // as "".
            mAllNumber.setText(insBean.getBREEDQTY() == 0 ? "" : String.valueOf(insBean.getBREEDQTY()));
            farmTypeId = String.valueOf(insBean.getINSUREDUSERTYPE());
            for (int i = 0; i < insTypes.size(); i++) {
                if (insTypes.get(i).getId().equals(farmTypeId)) {
                    mFarmType.setText(insTypes.get(i).getName());
                    break;
                }
            }
            mPerson2.setText(TextUtils.isEmpty(insBean.getINSUREDNAME()) ? "" : insBean.getINSUREDNAME());
            mPrincipal.setText(TextUtils.isEmpty(insBean.getLINKMAN()) ? "" : insBean.getLINKMAN());
            mPhone.setText(TextUtils.isEmpty(insBean.getTELEPHONE()) ? "" : insBean.getTELEPHONE());
            idType = insBean.getNOIDTYPE();
            // Constant.insNoIDType may be null, and then the document type label stays unset while
            // idType still holds the loaded value. Each entry's id is parsed with Integer.parseInt
            // for the comparison.
            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == idType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }
            idNumber = insBean.getNOID();
            mCode.setText(idNumber);

            if (expandInfo != null) {
                // For ID cards, ZJ_PHOTO holds "front,back". For example "a,b" sets front a and
                // back b. ",b" leaves the front URL empty with no image or delete icon. Because
                // String.split drops trailing empty strings, "a," yields only the front. The
                // literal text "null" counts as no photos.
                if (idType == 1) {
                    String zj_PHOTO = expandInfo.getZJ_PHOTO();
                    if (!TextUtils.isEmpty(zj_PHOTO) && !zj_PHOTO.equals("null")) {
                        String[] split = zj_PHOTO.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                cardFrontUrl = split[0];
                                if (split[0].length() != 0) {
                                    Glide.with(getActivity()).load(split[0]).into(imgCard1);
                                    imgDeleteCard1.setVisibility(View.VISIBLE);
                                }
                            }
                            if (i == 1) {
                                cardBackUrl = split[1];
                                if (split[1].length() != 0) {
                                    Glide.with(getActivity()).load(split[1]).into(imgCard2);
                                    imgDeleteCard2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    String yyzz_PHOTO = expandInfo.getYYZZ_PHOTO();
                    if (!TextUtils.isEmpty(yyzz_PHOTO) && !yyzz_PHOTO.equals("null")) {
                        String[] split = yyzz_PHOTO.split(",");
                        Collections.addAll(licenseUrls, split);
                    }
                    if (!licenseUrls.isEmpty()) {
                        if (licenseUrls.size() == 1) {
                            Glide.with(getActivity()).load(licenseUrls.get(0)).into(imgCard1);
                            cardFrontUrl = licenseUrls.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (licenseUrls.size() > 1) {
                            Glide.with(getActivity()).load(licenseUrls.get(0)).into(imgCard1);
                            Glide.with(getActivity()).load(licenseUrls.get(1)).into(imgCard2);
                            cardFrontUrl = licenseUrls.get(0);
                            cardBackUrl = licenseUrls.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A CLAUSE_ID of 0 means the clause is matched by group code (INSURANCECLAUSE);
            // otherwise it is matched by clause id. When nothing matches, selectedClause keeps its
            // previous value, and buildBaseInfoBean later rejects it if its id is 0.
            if (insBean.getCLAUSE_ID() == 0) {
                clauseGroupCode = insBean.getINSURANCECLAUSE();
                for (int i = 0; i < clauses.size(); i++) {
                    if (clauses.get(i).getClauseGroupCode() == clauseGroupCode) {
                        selectedClause = clauses.get(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < clauses.size(); i++) {
                    if (clauses.get(i).getClauseId() == insBean.getCLAUSE_ID()) {
                        selectedClause = clauses.get(i);
                        break;
                    }
                }
            }
            tvTermsBaseInfo.setText(selectedClause.getClauseName());
            // The group code is re-read from the chosen clause, so it follows the matched clause
            // even when that clause was found by id.
            clauseGroupCode = selectedClause.getClauseGroupCode();
            // Earmark and age rows are shown only when the clause's flags are 1; buildBaseInfoBean
            // applies the same flags when validating.
            ll_CheckBoxGroup.setVisibility(selectedClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
            earmarkChecked = insBean.getVERIFYMARK();
            mCheckBox.setChecked(earmarkChecked == 1);
            lilaAge.setVisibility(selectedClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
            // A blank stored month age falls back to the clause's minimum age. Otherwise it is
            // parsed as a double and truncated, so "6.0" becomes "6" and "6.9" becomes "6".
            mMonthAge.setText(TextUtils.isEmpty(insBean.getMONTHAGE())
                    ? String.valueOf(selectedClause.getMinAge())
                    : (int) Double.parseDouble(insBean.getMONTHAGE()) + "");
            mNumber.setText(insBean.getINSUREDQTY() == 0 ? "" : String.valueOf(insBean.getINSUREDQTY()));

            // Stored dates keep only the part before "T", so a value with a time part shows just
            // its date. Null, the text "null" or empty leaves the field as it was.
            String insuredstartdate = insBean.getINSUREDSTARTDATE();
            if (insuredstartdate != null && !insuredstartdate.equals("null") && insuredstartdate.length() != 0) {
                startTime.setText(insuredstartdate.split("T")[0]);
            }
            String insuredenddate = insBean.getINSUREDENDDATE();
            if (insuredenddate != null && !insuredenddate.equals("null") && insuredenddate.length() != 0) {
                endTime.setText(insuredenddate.split("T")[0]);
            }

            // RECEIVERTYPE 0 loads the first signature panel and 2 the second; other types are
            // ignored. The photo URL replaces the signature path, but the changed flags stay
            // false, so the getters return null unless the user signs again.
            if (signList != null) {
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean listSignBean = signList.get(i);
                    int receivertype = listSignBean.getRECEIVERTYPE();
                    if (listSignBean != null && listSignBean.getSIGNPHOTO() != null && !listSignBean.getSIGNPHOTO().equals("null") && !TextUtils.isEmpty(listSignBean.getSIGNPHOTO())) {
                        if (receivertype == 0) {
                            Log.i("TAG", "养殖户setBeanToView: " + listSignBean.getSIGNPHOTO());
                            yangZhiSignPath = listSignBean.getSIGNPHOTO();
                            rl_YangZhi.setSignUrl(listSignBean.getSIGNPHOTO());
                        } else if (receivertype == 2) {
                            Log.i("TAG", "保险setBeanToView: " + listSignBean.getSIGNPHOTO());
                            baoXianSignPath = listSignBean.getSIGNPHOTO();
                            rl_BaoXian.setSignUrl(listSignBean.getSIGNPHOTO());
                        }
                    }
                }
            }
        }
        // farmInfo is used when no existing policy was passed. Its farm name fills both the farm
        // and insured person fields, and its town id is converted with Integer.valueOf for the
        // comparison.
        if (farmInfo != null) {
            mPerson.setText(TextUtils.isEmpty(farmInfo.getFarmName()) ? "" : farmInfo.getFarmName());
            for (int i = 0; i < towns.size(); i++) {
                if (towns.get(i).getId() == Integer.valueOf(farmInfo.getTownId())) {
                    mTowns.setText(towns.get(i).getName());
                    townId = towns.get(i).getId();
                    break;
                }
            }
            tvCountryBaseInfo.setText(TextUtils.isEmpty(farmInfo.getVillage()) ? "" : farmInfo.getVillage());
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
            // A document type of 0 is treated as 1, so new forms default to the ID-card flow.
            if (farmInfo.getNoIDTYpe() == 0) {
                idType = 1;
            } else {
                idType = farmInfo.getNoIDTYpe();
            }
            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == idType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }
            idNumber = farmInfo.getNoID();
            mCode.setText(idNumber);
            // For ID cards, "front,back" sets both slots, with the front set only when its part is
            // non-empty, and a single part sets just the front. Unlike the policy branch, this
            // branch does not show the delete icons. Other types follow the same licenseUrls
            // handling as the policy branch.
            String img = farmInfo.getImg();
            if (!TextUtils.isEmpty(img) && img.length() != 0) {
                if (idType == 1) {
                    String[] strings = img.split(",");
                    if (strings.length == 2) {
                        if (img.split(",")[0].length() != 0) {
                            cardFrontUrl = img.split(",")[0];
                            Glide.with(getActivity()).load(cardFrontUrl).into(imgCard1);
                        }
                        cardBackUrl = img.split(",")[1];
                        Glide.with(getActivity()).load(cardBackUrl).into(imgCard2);
                    } else if (strings.length == 1) {
                        cardFrontUrl = img.split(",")[0];
                        Glide.with(getActivity()).load(cardFrontUrl).into(imgCard1);
                    }
                } else {
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    if (!TextUtils.isEmpty(img) && !img.equals("null") && img.length() != 0) {
                        String[] split = img.split(",");
                        Collections.addAll(licenseUrls, split);
                    }
                    if (!licenseUrls.isEmpty()) {
                        if (licenseUrls.size() == 1) {
                            Glide.with(getActivity()).load(licenseUrls.get(0)).into(imgCard1);
                            cardFrontUrl = licenseUrls.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (licenseUrls.size() > 1) {
                            Glide.with(getActivity()).load(licenseUrls.get(0)).into(imgCard1);
                            Glide.with(getActivity()).load(licenseUrls.get(1)).into(imgCard2);
                            cardFrontUrl = licenseUrls.get(0);
                            cardBackUrl = licenseUrls.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * On confirmation, clears the first panel and points its path at a new timestamped file. It
     * also marks the signature changed, so getYangZhiSignPathIfChanged returns that new path even
     * though no file has been written to it yet.
     */
    private void confirmYangZhiClear() {
        DialogUtil.showConfirmDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_YangZhi.clear();
                yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
                yangZhiSignChanged = true;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On confirmation, clears the first panel, picks a new path and opens SignaActivity with
     * yangZhiRequestCode. The changed flag is left alone here; only saveSignBitmap sets it once
     * the returned signature has been written.
     */
    private void confirmYangZhiSign() {
        DialogUtil.showConfirmDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_YangZhi.clear();
                yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
                Intent intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, yangZhiRequestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as confirmYangZhiClear, but for the second panel, its path field and
     * baoXianSignChanged.
     */
    private void confirmBaoXianClear() {
        DialogUtil.showConfirmDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_BaoXian.clear();
                baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
                baoXianSignChanged = true;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as confirmYangZhiSign, but for the second panel. Its result comes back under
     * baoXianRequestCode.
     */
    private void confirmBaoXianSign() {
        DialogUtil.showConfirmDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_BaoXian.clear();
                baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
                Intent intent = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent, baoXianRequestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts today and ends one day before the same day `months` later. For example, day 15 of
     * month 3 with months = 12 ends on day 14 of month 3 the next year. Calendar is lenient, so a
     * month beyond December rolls into the following year, and set() does not clamp the day to the
     * target month's length.
     */
    private void setPolicyPeriod(int months) {
        Calendar start = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startTime.setText(sdf.format(start.getTime()));
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) + months);
        start.add(Calendar.DAY_OF_MONTH, -1);
        endTime.setText(sdf.format(start.getTime()));
    }

    /**
     * Checks fields in a fixed order. On the first failure it focuses that field, sets its error,
     * shows a toast and returns null without calling the host. On success it builds the bean,
     * passes it and both signature paths to callback, and also returns it. Address and total count
     * may be blank and are sent as "".
     */
    public CreateInsBean.CreateInsBaseBean buildBaseInfoBean() {
        String farmName = mPerson.getText().toString();
        if (TextUtils.isEmpty(farmName)) {
            mPerson.requestFocus();
            mPerson.setError("名字不可为空");
            Toast.makeText(getActivity(), "请输入养殖场户名称", Toast.LENGTH_SHORT).show();
            return null;
        }
        String village = mAddress.getText().toString();
        if (TextUtils.isEmpty(village)) {
            village = "";
        }
        String breed = mAllNumber.getText().toString();
        if (TextUtils.isEmpty(breed)) {
            breed = "";
        }
        String person2 = mPerson2.getText().toString();
        if (TextUtils.isEmpty(person2)) {
            mPerson2.requestFocus();
            mPerson2.setError("被保险人不可为空");
            Toast.makeText(getActivity(), "请输入被保险人", Toast.LENGTH_SHORT).show();
            return null;
        }
        String linkman = mPrincipal.getText().toString();
        // Contact and phone are required only when lianBaoMode is not 1, since that mode hides
        // both rows.
        if (lianBaoMode != 1 && TextUtils.isEmpty(linkman)) {
            mPrincipal.requestFocus();
            mPrincipal.setError("请输入负责人");
            Toast.makeText(getActivity(), "请输入负责人", Toast.LENGTH_SHORT).show();
            return null;
        }
        String phone = mPhone.getText().toString();
        if (lianBaoMode != 1 && TextUtils.isEmpty(phone)) {
            mPhone.requestFocus();
            mPhone.setError("请输入负责人电话");
            Toast.makeText(getActivity(), "请输入负责人电话", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
            mCode.requestFocus();
            mCode.setError("证件号不能为空");
            Toast.makeText(getActivity(), "请输入证件号", Toast.LENGTH_SHORT).show();
            return null;
        }
        idNumber = mCode.getText().toString().trim();
        // A clause must be chosen. An empty label, a null clause or a clause id of 0 all count as
        // not chosen.
        if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || selectedClause == null || selectedClause.getClauseId() == 0) {
            tvTermsBaseInfo.requestFocus();
            tvTermsBaseInfo.setError("保险条款不能为空");
            Toast.makeText(getActivity(), "请选择对应的保险条款", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The checkbox is re-read only when the clause uses earmark checks. Otherwise
        // earmarkChecked keeps its last value from the listener or from VERIFYMARK.
        if (selectedClause.getCheckEarmarkFlag() == 1) {
            earmarkChecked = mCheckBox.isChecked() ? 1 : 0;
        }
        // With the age check on, the month must be a non-empty integer within the clause's range,
        // parsed with Integer.valueOf. For example, with min 3 and max 24, an input of 2 fails the
        // minimum check and 30 fails the maximum check. With the check off, a blank value is sent
        // as it is.
        String month = mMonthAge.getText().toString();
        if (selectedClause.getCheckAgeFlag() == 1 && TextUtils.isEmpty(month)) {
            mMonthAge.requestFocus();
            mMonthAge.setError("请输入月龄");
            Toast.makeText(getActivity(), "请输入月龄", Toast.LENGTH_SHORT).show();
            return null;
        } else if (selectedClause.getCheckAgeFlag() == 1 && Integer.valueOf(mMonthAge.getText().toString().trim()) < selectedClause.getMinAge()) {
            mMonthAge.requestFocus();
            mMonthAge.setError("月龄最小为" + selectedClause.getMinAge());
            Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
            return null;
        } else if (selectedClause.getCheckAgeFlag() == 1 && Integer.valueOf(mMonthAge.getText().toString().trim()) > selectedClause.getMaxAge()) {
            mMonthAge.requestFocus();
            mMonthAge.setError("月龄最大为" + selectedClause.getMaxAge());
            Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
            return null;
        }
        String number = mNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            mNumber.requestFocus();
            mNumber.setError("请输入投保数量");
            Toast.makeText(getActivity(), "请输入投保数量", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The village argument carries the address field's text, while tvCountryBaseInfo is passed
        // separately near the end. Dates are sent as displayed, so they may be empty if no clause
        // or policy set them.
        CreateInsBean.CreateInsBaseBean paramsBean = new CreateInsBean.CreateInsBaseBean(farmTypeId, farmName, mPerson2.getText().toString().trim(),
                idNumber, linkman, phone, village, String.valueOf(selectedClause.getInsuranceItemCode()),
                month, number, startTime.getText().toString().trim(),
                endTime.getText().toString().trim(), String.valueOf(townId),
                "养殖场id", breed, earmarkChecked, clauseGroupCode,
                "", 1, "",
                idType, tvCountryBaseInfo.getText().toString().trim(), selectedClause.getClauseId());
        callback.onBaseInfoBuilt(paramsBean, yangZhiSignPath, baoXianSignPath);
        return paramsBean;
    }

    /**
     * Returns null unless the first signature was cleared or re-saved since loading, so the caller
     * can skip unchanged signatures.
     */
    public String getYangZhiSignPathIfChanged() {
        return yangZhiSignChanged ? yangZhiSignPath : null;
    }

    public String getBaoXianSignPathIfChanged() {
        return baoXianSignChanged ? baoXianSignPath : null;
    }

    /**
     * Replaces any file at path with a JPEG at quality 90 of the given bitmap. Mode 1 or 2 marks
     * the matching signature changed, but only after the write succeeds. If the folder is missing,
     * the FileNotFoundException is caught and logged and the flag stays false.
     */
    public void saveSignBitmap(Bitmap sign, String path, int mode) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            sign.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (mode == 1) {
                yangZhiSignChanged = true;
            }
            if (mode == 2) {
                baoXianSignChanged = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createPhotoFile(getActivity());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, 96);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 96);
                }
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Routes results by request code. The two signature codes, 93 for the ID camera and 96 for the
     * camera or picker each start a separate asynchronous chain, and that chain ends by updating
     * views or fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The signature path from SignaActivity is decoded first, then watermarked with the server
        // time once it arrives. The watermarked bitmap is shown in the panel and saved to a new
        // timestamped path through saveSignBitmap, which sets the changed flag. The temporary file
        // is deleted.
        if (requestCode == yangZhiRequestCode && resultCode == SignaActivity.resultCode) {
            String bPath = data.getStringExtra("bitmap");
            Bitmap bp = BitmapFactory.decodeFile(bPath);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap curStamp = WatermarkUtils.addWatermark(bp, time, location, "", "签名时间", "");
                    curStamp = WatermarkUtils.saveBitmap(curStamp);
                    rl_YangZhi.setSignBitmap(curStamp);
                    new File(bPath).delete();
                    yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
                    saveSignBitmap(curStamp, yangZhiSignPath, 1);
                    Log.i("asd", "onLoadListener: " + yangZhiSignPath);
                }
            });
        } else if (requestCode == baoXianRequestCode && resultCode == SignaActivity.resultCode) {
            String bPath = data.getStringExtra("bitmap");
            Bitmap bp = BitmapFactory.decodeFile(bPath);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap curStamp = WatermarkUtils.addWatermark(bp, time, location, "", "签名时间", "");
                    curStamp = WatermarkUtils.saveBitmap(curStamp);
                    rl_BaoXian.setSignBitmap(curStamp);
                    new File(bPath).delete();
                    baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
                    saveSignBitmap(curStamp, baoXianSignPath, 2);
                }
            });
        } else if (requestCode == 93 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pics = new ArrayList<>();
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtils.getPicFile(YZApplication.getContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recognizeIdCard("front", filePath, pics);
                    idSideIndex = 0;
                } else if ("IDCardBack".equals(contentType)) {
                    recognizeIdCard("back", filePath, pics);
                    idSideIndex = 1;
                }
            }
            if (pics.size() != 0) {
                watermarkPhotos(pics, requestCode, "farm", 1);
            }
        } else if (requestCode == 96) {
            ArrayList<String> pics = new ArrayList<>();
            if (cameraFile != null && resultCode == Activity.RESULT_OK) {
                // The media scanner broadcast makes the captured file visible to other gallery
                // apps.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                pics.add(cameraFile.getAbsolutePath());
                if (pics.size() != 0) {
                    watermarkPhotos(pics, requestCode, "apply", 2);
                }
            } else {
                if (data != null) {
                    ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                    if (select_result != null) {
                        for (int i = 0; i < select_result.size(); i++) {
                            pics.add(select_result.get(i));
                        }
                    }
                }
                if (pics.size() != 0) {
                    // Picker photos are fully watermarked with the server time only when the
                    // "Controllers" preference contains "888888"; otherwise they get only the
                    // local file watermark before compression.
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        watermarkPhotos(pics, requestCode, "apply", 2);
                    } else {
                        compressLocalPhotos(pics, requestCode, "apply", 2);
                    }
                }
            }
        }
    }

    /**
     * Adds the photo path to imgUrl (front at index 0, back appended) before checking that the
     * file exists, so the upload proceeds even without OCR. OCR runs asynchronously. Only a
     * front-side result writes its id number into mCode. Errors and parse exceptions are only
     * logged or ignored, and a null OCR instance shows a bottom tip.
     */
    private void recognizeIdCard(final String side, String cpath, ArrayList<String> imgUrl) {
        File file = new File(cpath);
        if (side.equals("front")) {
            imgUrl.add(0, file.getAbsolutePath());
        } else {
            imgUrl.add(file.getAbsolutePath());
        }
        if (file.exists()) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(cpath));
            param.setIdCardSide(side);
            param.setDetectDirection(true);
            param.setImageQuality(20);
            OCR ocr = OCR.getInstance(getActivity());
            if (ocr != null) {
                ocr.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        parseResult(result);
                    }

                    public void parseResult(IDCardResult result) {
                        if (result != null) {
                            try {
                                Log.i("TAG", "result: " + result.toString());
                                if (side.equals("front")) {
                                    if (result.getIdNumber() != null) {
                                        String idCard = result.getIdNumber().toString();
                                        PiccSingleBaseInfoFragment.this.mCode.setText(idCard);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        Log.i("TAG", "onError: " + error.getMessage());
                    }
                });
            } else {
                DialogUtil.showBottomTip(getActivity(), "OCR识别失败");
            }
        }
    }

    /**
     * Asks for the server time and, once it arrives, watermarks each photo with the farm name,
     * time, location and two stored preferences. It then starts one compress-and-upload per
     * watermarked file, all sharing the batch list created just before.
     */
    private void watermarkPhotos(ArrayList<String> pics, int requestCode, String porp, int type) {
        List<File> files = new ArrayList<>();
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTime(String time) {
                for (int i = 0; i < pics.size(); i++) {
                    WatermarkUtils.prepareWatermark(mPerson.getText().toString().trim());
                    files.add(WatermarkUtils.watermarkFile(pics.get(i), time, location,
                            PreferenceUtil.getString2("监督名称", getActivity()),
                            PreferenceUtil.getString2("OuType", getActivity())));
                }
                // The reset happens here, before any upload of this batch starts, so results from
                // the new batch cannot count toward an old one, nor the old toward the new.
                if (files.size() > 0) {
                    int count = files.size();
                    uploadedUrls = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        compressPhoto(files.get(i).getAbsolutePath(), count, requestCode, porp, type);
                    }
                }
            }
        });
    }

    /**
     * Shows a loading dialog and applies only the local file watermark, with no server time. It
     * resets uploadedUrls synchronously and starts compression for each file, just like
     * watermarkPhotos.
     */
    private void compressLocalPhotos(ArrayList<String> pics, int requestCode, String porp, int type) {
        DialogUtil.showLoading(getActivity());
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            files.add(new File(WatermarkUtils.addFileWatermark(pics.get(i), "")));
        }
        if (files.size() > 0) {
            int count = files.size();
            uploadedUrls = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                compressPhoto(files.get(i).getAbsolutePath(), count, requestCode, porp, type);
            }
        }
    }

    /**
     * Captures the current uploadedUrls as this file's batch, so files started in the same loop
     * share one list even if a later batch replaces the field. Each file leads to exactly one
     * upload attempt: the compressed file on success, deleting the original if a new file was
     * written, or the original path if compression fails.
     */
    private void compressPhoto(final String path, final int size, final int requestCode, final String porp, final int type) {
        final ArrayList<String> batch = uploadedUrls;
        List<String> list = new ArrayList<>();
        list.add(path);
        ImageCompressor.with(getActivity()).load(list).setQuality(100).setTargetDir(FileUtils.getYz365Dir())
                .setFilter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File imageFile) {
                        if (!imageFile.getAbsolutePath().equals(path)) {
                            new File(path).delete();
                        }
                        uploadPhoto(imageFile.getAbsolutePath(), size, requestCode, porp, type, batch);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadPhoto(path, size, requestCode, porp, type, batch);
                    }
                }).launch();
    }

    /**
     * Builds a storage key of the form porp/folder/type/user ID/random name.jpg, then uploads.
     * Every upload shows the loading dialog, and every result dismisses it. Results arriving after
     * the view is destroyed or the fragment is detached are dropped. A failed upload adds no URL,
     * so that batch cannot complete and the slots keep their previous images.
     */
    private void uploadPhoto(String path, final int n, final int requestCode, final String porp, final int type, final ArrayList<String> batch) {
        DialogUtil.showLoading(getActivity());
        String url = porp + "/" + RandomNumberActivity.getFolderName() + "/" + type + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path, url, new StatusCallback() {
            @Override
            public void onResult(String url) {
                DialogUtil.dismissProgress();
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }
                if (requestCode == 93) {
                    batch.add(url);
                    // Only the upload that completes the batch updates the UI. It shows its own
                    // URL in the slot chosen by idSideIndex; earlier URLs of the batch stay only
                    // in batch.
                    if (n == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (idSideIndex == 0) {
                            Glide.with(getActivity()).load(url).into(imgCard1);
                            cardFrontUrl = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (idSideIndex == 1) {
                            Glide.with(getActivity()).load(url).into(imgCard2);
                            cardBackUrl = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestCode == 96) {
                    // For non-ID documents the completing URL also goes into licenseUrls. A front
                    // upload inserts at index 0, so [a] becomes [d,a]. A back upload appends when
                    // the list has 0 or 1 entries and otherwise inserts at index 1, so [a,b]
                    // becomes [a,c,b].
                    batch.add(url);
                    if (n == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (idSideIndex == 0) {
                            licenseUrls.add(0, url);
                            Glide.with(getActivity()).load(url).into(imgCard1);
                            cardFrontUrl = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (idSideIndex == 1) {
                            if (licenseUrls.size() == 0 || licenseUrls.size() == 1) {
                                licenseUrls.add(url);
                            } else if (licenseUrls.size() > 1) {
                                licenseUrls.add(1, url);
                            }
                            Glide.with(getActivity()).load(url).into(imgCard2);
                            cardBackUrl = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    DialogUtil.showBottomTip(getActivity(), "上传失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + msg);
            }
        });
    }

    /**
     * For ID cards, returns "front,back", or "" when both are empty. A front "a" with an empty
     * back gives "a,". For other types, joins licenseUrls with commas and removes the trailing
     * comma, so [a,b] gives "a,b" and an empty list gives "".
     */
    public String buildPhotoUrlString() {
        StringBuilder zjPhoto = new StringBuilder();
        StringBuilder yyzzPhoto = new StringBuilder();
        if (idType == 1) {
            if (cardFrontUrl.length() == 0 && cardBackUrl.length() == 0) {
                zjPhoto.append("");
            } else {
                zjPhoto.append(cardFrontUrl.trim());
                zjPhoto.append(",");
                zjPhoto.append(cardBackUrl.trim());
            }
            return zjPhoto.toString();
        } else {
            if (licenseUrls.size() != 0) {
                for (int i = 0; i < licenseUrls.size(); i++) {
                    yyzzPhoto.append(licenseUrls.get(i).trim());
                    yyzzPhoto.append(",");
                }
                yyzzPhoto.deleteCharAt(yyzzPhoto.length() - 1);
            } else {
                yyzzPhoto.append("");
            }
            return yyzzPhoto.toString();
        }
    }

    /**
     * One listener handles every clickable view and switches on the view's resource ID. The ids
     * must match those bound in onViewCreated.
     */
    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_terms_base_info:
                    // The clause cannot be changed once the loaded policy has a DROWQTY above
                    // zero.
                    if (insBean != null && insBean.getDROWQTY() > 0) {
                        Toast.makeText(getActivity(), "已经分配耳标的单据，不可修改保单条款", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AlertDialog.Builder animalListDialog = new AlertDialog.Builder(getActivity());
                    final CharSequence[] strArr = new CharSequence[clauses.size()];
                    for (int i = 0; i < clauses.size(); i++) {
                        strArr[i] = clauses.get(i).getClauseName();
                    }
                    // Choosing a clause resets the group code, the visibility of the earmark and
                    // age rows and the month age to the clause's minimum. It also recomputes both
                    // dates with setPolicyPeriod, overwriting any loaded or hand-picked dates.
                    animalListDialog.setItems(strArr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tvTermsBaseInfo.setText(strArr[which]);
                            tvTermsBaseInfo.setError(null);
                            selectedClause = clauses.get(which);
                            clauseGroupCode = selectedClause.getClauseGroupCode();
                            ll_CheckBoxGroup.setVisibility(selectedClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
                            lilaAge.setVisibility(selectedClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
                            mMonthAge.setText(String.valueOf(selectedClause.getMinAge()));
                            setPolicyPeriod(selectedClause.getMonth());
                        }
                    });
                    animalListDialog.create().show();
                    break;
                // With no front photo, a tap starts a capture: the OCR camera with "IDCardFront"
                // and code 93 for ID cards, or openCamera otherwise. With a photo, it opens a
                // preview of the URL. cameraFile is cleared first so a code 96 result is not
                // mistaken for an older capture.
                case R.id.img_card1:
                    if (TextUtils.isEmpty(cardFrontUrl)) {
                        idSideIndex = 0;
                        cameraFile = null;
                        if (idType == 1) {
                            String path = FileUtils.getPicFile(getActivity()).getAbsolutePath();
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", path);
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, 93);
                        } else {
                            openCamera();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", cardFrontUrl);
                        startActivity(intent);
                    }
                    break;
                // Confirming deletion clears only cardFrontUrl and restores the placeholder for
                // the current document type. buildPhotoUrlString then drops the front URL for ID
                // cards.
                case R.id.delete_card1:
                    if (!cardFrontUrl.equals("")) {
                        DialogUtil.showConfirmDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cardFrontUrl = "";
                                imgCard1.setImageResource(idType == 1 ? R.drawable.card1 : R.drawable.card3);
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
                // Same flow as the front card, but for the back slot with "IDCardBack".
                case R.id.img_card2:
                    if (TextUtils.isEmpty(cardBackUrl)) {
                        idSideIndex = 1;
                        cameraFile = null;
                        if (idType == 1) {
                            String path = FileUtils.getPicFile(getActivity()).getAbsolutePath();
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", path);
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, 93);
                        } else {
                            openCamera();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", cardBackUrl);
                        startActivity(intent);
                    }
                    break;
                case R.id.delete_card2:
                    if (!cardBackUrl.equals("")) {
                        DialogUtil.showConfirmDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cardBackUrl = "";
                                imgCard2.setImageResource(idType == 1 ? R.drawable.card2 : R.drawable.card3);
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
                // A plain tap on the first panel opens SignaActivity without the confirmation
                // dialog. Its result takes the same path as a confirmed re-sign.
                case R.id.rl_yzhih_info:
                    Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent1, yangZhiRequestCode);
                    break;
                case R.id.tv_documentsType_phone_info:
                    AlertDialog.Builder animalListDialog2 = new AlertDialog.Builder(getActivity());
                    if (Constant.insNoIDType != null) {
                        final String[] strArr2 = new String[Constant.insNoIDType.size()];
                        for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                            strArr2[i] = Constant.insNoIDType.get(i).getName();
                        }
                        // Picking a document type parses its id into idType and clears the ID
                        // number and both card slots, since photos and numbers of the old type no
                        // longer apply.
                        animalListDialog2.setItems(strArr2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDocumentsType.setText(strArr2[which]);
                                idType = Integer.valueOf(Constant.insNoIDType.get(which).getId());

                                mCode.setText("");
                                cardFrontUrl = "";
                                imgCard1.setImageResource(idType == 1 ? R.drawable.card1 : R.drawable.card3);
                                imgDeleteCard1.setVisibility(View.GONE);
                                cardBackUrl = "";
                                imgCard2.setImageResource(idType == 1 ? R.drawable.card2 : R.drawable.card3);
                                imgDeleteCard2.setVisibility(View.GONE);
                            }
                        });
                        animalListDialog2.create().show();
                    }
                    break;
                // Requires a chosen clause. The current text must be a date of the form y-M-d,
                // split on "-", which setPolicyPeriod or the loaded policy provides. The picker's
                // months are 0-based, hence -1 here and +1 when writing back. The result is
                // written unpadded, for example 2024-3-5.
                case R.id.tv_start_time_base_info:
                    if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || selectedClause == null || selectedClause.getClauseId() == 0) {
                        Toast.makeText(getActivity(), "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String[] strTime = startTime.getText().toString().split("-");
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            startTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(strTime[0]), Integer.parseInt(strTime[1]) - 1, Integer.parseInt(strTime[2]));
                    dialog.show();
                    break;
                // Same rules as the start date, applied to the end date field.
                case R.id.tv_end_time_base_info:
                    if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || selectedClause == null || selectedClause.getClauseId() == 0) {
                        Toast.makeText(getActivity(), "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String[] end = endTime.getText().toString().split("-");
                    DatePickerDialog dialog2 = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            endTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, Integer.parseInt(end[2]));
                    dialog2.show();
                    break;
                // A plain tap on the second panel opens SignaActivity directly under
                // baoXianRequestCode, without a confirmation dialog.
                case R.id.rl_baoxian_info:
                    Intent intent2 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent2, baoXianRequestCode);
                    break;
            }
        }
    }
}
