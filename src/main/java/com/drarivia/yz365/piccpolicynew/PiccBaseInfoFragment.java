/*
 * Fills and checks the base-info page of a livestock policy form: farm, town, insured person,
 * contact, ID document and its photos, clause, age, quantity, dates and two signatures. onAttach
 * takes the host as a FragmentInteraction, onCreateView reads the arguments, and onViewCreated
 * wires the clicks and pre-fills the form from a passed policy detail. Photo taps start a camera
 * or OCR capture. onActivityResult then watermarks, compresses and uploads the images, and the
 * upload callback stores the URLs in the slot chosen by cardIndex. Signatures from SignaActivity
 * get a server-time watermark and are saved to files. The host later calls buildBaseBean,
 * buildPhotoUrlString and the signature-path getters.
 */
package com.drarivia.yz365.piccpolicynew;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the form state between asynchronous callbacks. noIdType decides whether the two photo
 * slots hold ID-card sides or licence images. cardIndex records which slot a pending capture will
 * fill. uploadedUrls counts the files of the upload batch currently in flight.
 */
public class PiccBaseInfoFragment extends Fragment {

    // region view init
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
    @Bind(R.id.et_principal_base_info)
    EditText mPrincipal;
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
    @Bind(R.id.et_age_base_info)
    EditText mMonthAge;
    @Bind(R.id.et_number_base_info)
    EditText mNumber;
    @Bind(R.id.cb_CheckBox_base_info)
    CheckBox mCheckBox;
    @Bind(R.id.tv_start_time_base_info)
    TextView startTime;
    @Bind(R.id.tv_end_time_base_info)
    TextView endTime;
    @Bind(R.id.rl_yzhih_info)
    SignatureView2 rl_YangZhi;
    @Bind(R.id.rl_baoxian_info)
    SignatureView2 rl_BaoXian;
    @Bind(R.id.ll_base_info_linkman)
    LinearLayout llBaseInfoLinkman;
    @Bind(R.id.ll_base_info_phone)
    LinearLayout llBaseInfoPhone;
    @Bind(R.id.lila_age)
    LinearLayout lilaAge;

    // endregion

    //由参数传入的数据
    private ArrayList<ResultGetInsEnum.INSTypeBean> typeList;
    /**
     * Used only to turn the detail's TOWNID into a displayed name and into townId.
     */
    private ArrayList<ResultGetRegion.DataBean> townsList;
    /**
     * The clause candidates, searched in fillViewFromBean by clause id, or by group code when the
     * detail has no clause id.
     */
    private ArrayList<ClauseBeanInfo> animalList;
    /**
     * insBean and expandBean are set only when the argument "where" is 1. Otherwise they stay null
     * and fillViewFromBean returns at once.
     */
    private ResultGetInsDetails.DataBean.InsBean insBean;
    private ResultGetInsDetails.DataBean.ExpandBean expandBean;
    private ArrayList<ResultGetInsDetails.DataBean.ListSignBean> signList;
    /**
     * townId stays 0 unless a town matched, and buildBaseBean sends it as a string either way.
     */
    private int townId;
    /**
     * insuredUserType stays null when no detail was passed, and is handed to the built bean as it
     * is.
     */
    private String insuredUserType;
    private String location;
    /**
     * The code treats noIdType 1 as an ID card and any other value as a licence. The field stays 0
     * when no detail was passed, so the photo code then runs in licence mode.
     */
    private int noIdType;
    private String noId;

    /**
     * Set in onAttach, which throws instead of leaving it null.
     */
    private FragmentInteraction listener;
    /**
     * Nulled before each capture and set by openCamera. In the 96 result handling, a null value
     * marks the result as a picker selection rather than a camera shot.
     */
    private File cameraFile;

    /**
     * Both signature request codes are compared in onActivityResult, so they must differ from each
     * other and from 93 and 96.
     */
    private int yangZhiSignRequestCode = 1;
    private int baoXianSignRequestCode = 2;
    private int isLianBao = 0;  //是否为联保保单  0不是联保  1是联保
    public boolean yangZhiSignChanged = false;  //用来标记养殖户签名是否修改过，修改过签名路径才有用，否则签名路径不对
    /**
     * The path carries a millisecond timestamp, and each clear, resign or new signature builds a
     * fresh one, so an old signature file is never overwritten. fillViewFromBean may replace it
     * with a server URL.
     */
    private String yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
    public boolean baoXianSignChanged = false;
    private String baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
    /**
     * Starts as an empty ClauseBeanInfo, so the clause reads below need no null check.
     * buildBaseBean rejects it while getClauseId is still 0.
     */
    private ClauseBeanInfo clause = new ClauseBeanInfo();

    /**
     * An empty string means the slot is empty. The click handler, the delete dialogs and
     * buildPhotoUrlString all test for it.
     */
    private String cardPhoto1 = "";//身份证图片1
    private String cardPhoto2 = "";//身份证图片2
    private int cardIndex = 0; //0代表身份证正面  1代表身份证反面
    /**
     * Ordered licence image URLs. Index 0 belongs to the first slot and index 1 to the second.
     * buildPhotoUrlString sends the whole list, even entries beyond the two shown.
     */
    private List<String> yyzzPhotos = new ArrayList<>();//营业执照的图片
    /**
     * This collects the URLs of the current batch only. A new list replaces it when a batch starts,
     * each upload counts into its own batch's list, and a batch is complete when its size equals
     * the batch total.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Read from the detail, tracked by the checkbox listener, re-read in buildBaseBean when the
     * clause requires it, and then sent in the bean.
     */
    private int verifyMark = 1;//复检勾选状态，勾选为1
    /**
     * Overwritten in fillViewFromBean with the group code of the clause finally chosen.
     */
    private int clauseGroupCode = 1;//保险条款代码

    /**
     * Implemented by the host activity. buildBaseBean calls it only after every check has passed,
     * passing the bean and the current signature paths.
     */
    public static interface FragmentInteraction {
        void onBaseInfoReady(CreateInsBean.CreateInsBaseBean bean, String yangZhiPath, String baoXianPath);
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so all inputs must
     * come from the arguments bundle.
     */
    public PiccBaseInfoFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that does not implement the interface here, at attach time, instead of
        // failing later in buildBaseBean.
        if (context instanceof FragmentInteraction) {
            listener = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picc_base_info, container, false);
        ButterKnife.bind(this, view);
        // The bundle is required: typeList is iterated below and townsList and animalList are
        // iterated in fillViewFromBean, all without null checks.
        Bundle bundle = getArguments();
        typeList = bundle.getParcelableArrayList("typList");
        townsList = bundle.getParcelableArrayList("townsList");
        animalList = bundle.getParcelableArrayList("animalList");
        location = bundle.getString("location");
        // getInt returns 0 when the key is absent, so a missing flag means a non-joint policy.
        isLianBao = bundle.getInt("isLianBao");


        // For a joint policy this hides the contact rows and the farmer's signature. buildBaseBean
        // skips the principal and phone checks under the same condition.
        if (isLianBao == 1) {
            llBaseInfoLinkman.setVisibility(View.GONE);
            llBaseInfoPhone.setVisibility(View.GONE);
            rl_YangZhi.setVisibility(View.GONE);
        }
        // Only this case loads an existing policy. For any other value the form starts empty.
        if (bundle.getInt("where") == 1) {
            signList = bundle.getParcelableArrayList("listSign");
            insBean = (ResultGetInsDetails.DataBean.InsBean) bundle.getSerializable("baseInfo");
            expandBean = (ResultGetInsDetails.DataBean.ExpandBean) bundle.getSerializable("photoInfo");
        }

        rl_YangZhi.setTitle("养殖户签字");
        rl_YangZhi.setInfo("养殖户签字");
        rl_BaoXian.setTitle("保险人员签字");
        rl_BaoXian.setInfo("保险人员签字");
        ArrayList<ResultGetInsEnum.INSTypeBean> temp = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getId().equals("2")) {
                temp.add(typeList.get(i));
            }
        }
        typeList.remove(temp);

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener instance serves all clickable views and dispatches on the view id.
        ViewClickListener clickListener = new ViewClickListener();
        mDocumentsType.setOnClickListener(clickListener); //证件类型的点击事件
        //身份证或者营业执照的点击事件
        imgCard1.setOnClickListener(clickListener);
        imgDeleteCard1.setOnClickListener(clickListener);
        imgCard2.setOnClickListener(clickListener);
        imgDeleteCard2.setOnClickListener(clickListener);
        tvTermsBaseInfo.setOnClickListener(clickListener);
        // Keeps verifyMark in step with the box. buildBaseBean reads the box again itself when the
        // clause needs it.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    verifyMark = 1;
                } else {
                    verifyMark = 0;
                }
            }
        });
        startTime.setOnClickListener(clickListener);
        endTime.setOnClickListener(clickListener);
        rl_YangZhi.setOnClickListener(clickListener);
        rl_BaoXian.setOnClickListener(clickListener);
        bindSignatureListeners();
        // Runs after the listeners are attached, so its setChecked call fires the checkbox
        // listener, which stores the same value in verifyMark.
        fillViewFromBean();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. uploadToQiniu tests imgCard1 for that before
        // touching views.
        ButterKnife.unbind(this);
    }

    private void onClearYangZhi(View view) {
        confirmClearYangZhi();
    }

    /**
     * Each clear or resign control only opens a confirmation dialog. The signature state changes
     * only if the user confirms.
     */
    private void bindSignatureListeners() {
        rl_YangZhi.setOnClearClickListener(this::onClearYangZhi);
        rl_YangZhi.setOnResignClickListener(this::onResignYangZhi);
        rl_BaoXian.setOnClearClickListener(this::onClearBaoXian);
        rl_BaoXian.setOnResignClickListener(this::onResignBaoXian);
    }

    private void onResignYangZhi(View view) {
        confirmResignYangZhi();
    }

    private void onClearBaoXian(View view) {
        confirmClearBaoXian();
    }

    private void onResignBaoXian(View view) {
        confirmResignBaoXian();
    }

    //用保单详情填充界面
    private void fillViewFromBean() {
        // Without a detail, every field keeps its layout default, and the numeric state keeps its
        // initial values.
        if (insBean==null){
            return;
        }
        mPerson.setText(TextUtils.isEmpty(insBean.getFARMNAME()) ? "" : insBean.getFARMNAME());//养殖户场主名称
        // Stops at the first town whose id equals the detail's TOWNID. With no match, mTowns stays
        // blank and townId stays 0.
        for (int i = 0; i < townsList.size(); i++) {
            if (townsList.get(i).getId() == insBean.getTOWNID()) {
                mTowns.setText(townsList.get(i).getName());
                townId = townsList.get(i).getId();
                break;
            }
        }

        tvCountryBaseInfo.setText(TextUtils.isEmpty(insBean.getVILLAGE()) ? "" : insBean.getVILLAGE());
        mAddress.setText(TextUtils.isEmpty(insBean.getADDRESS()) ? "" : insBean.getADDRESS());
        // A quantity of 0 is shown as an empty field rather than "0".
        mAllNumber.setText(insBean.getBREEDQTY() == 0 ? "" : String.valueOf(insBean.getBREEDQTY()));
        // Converted to text because the typeList ids are strings. For example, a type of 3 matches
        // the entry whose id is "3".
        insuredUserType = String.valueOf(insBean.getINSUREDUSERTYPE());
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getId().equals(insuredUserType)) {
                mFarmType.setText(typeList.get(i).getName());
                break;
            }
        }
        mPerson2.setText(TextUtils.isEmpty(insBean.getINSUREDNAME()) ? "" : insBean.getINSUREDNAME());
        mPrincipal.setText(TextUtils.isEmpty(insBean.getLINKMAN()) ? "" : insBean.getLINKMAN());
        mPhone.setText(TextUtils.isEmpty(insBean.getTELEPHONE()) ? "" : insBean.getTELEPHONE());
        // A detail without a document type, where the value is 0, opens in ID-card mode as type 1.
        noIdType = insBean.getNOIDTYPE() == 0 ? 1 : insBean.getNOIDTYPE();
        // When the global type list is absent, the type label stays empty, but noIdType is still
        // set. Integer.parseInt throws on any id that is not numeric.
        if (Constant.insNoIDType!=null) {
            for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == noIdType) {
                    mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                    break;
                }
            }
        }

        noId= insBean.getNOID();
        mCode.setText(noId);
        if (expandBean != null) {
            if (noIdType == 1) {//证件类型位身份证
                String zj_PHOTO = expandBean.getZJ_PHOTO();
                //排空操作，添加非空判断
                if (!TextUtils.isEmpty(zj_PHOTO) && !zj_PHOTO.equals("null")) {
                    // The first comma-separated entry fills the front slot and the second fills
                    // the back slot; further entries are ignored. For ",b", split gives ["", "b"],
                    // so slot 1 stays empty and slot 2 loads b. For "a,", split drops the trailing
                    // empty entry and returns ["a"].
                    String[] split = zj_PHOTO.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            cardPhoto1 = split[0];
                            if (split[0].length() != 0) {
                                Glide.with(getActivity()).load(split[0]).into(imgCard1);
                                imgDeleteCard1.setVisibility(View.VISIBLE);
                            }
                        }
                        if (i == 1) {
                            cardPhoto2 = split[1];
                            if (split[1].length() != 0) {
                                Glide.with(getActivity()).load(split[1]).into(imgCard2);
                                imgDeleteCard2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {//非身份证的话就是营业执照
                // In licence mode both slots first show the licence placeholder, then loaded
                // images replace it.
                imgCard1.setImageResource(R.drawable.card3);
                imgCard2.setImageResource(R.drawable.card3);
                String yyzz_PHOTO = expandBean.getYYZZ_PHOTO();
                //非空二次判断
                if (!TextUtils.isEmpty(yyzz_PHOTO) && !yyzz_PHOTO.equals("null")) {
                    String[] split1 = yyzz_PHOTO.split(",");
                    // Appends to whatever yyzzPhotos already holds rather than replacing its
                    // contents.
                    Collections.addAll(yyzzPhotos, split1);
                }
                // Only the first two URLs are displayed. Any later ones remain in the list and are
                // still sent by buildPhotoUrlString.
                if (!yyzzPhotos.isEmpty()) {
                    if (yyzzPhotos.size() == 1) {
                        Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                        cardPhoto1 = yyzzPhotos.get(0);
                        imgDeleteCard1.setVisibility(View.VISIBLE);
                    } else if (yyzzPhotos.size() > 1) {
                        Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                        Glide.with(getActivity()).load(yyzzPhotos.get(1)).into(imgCard2);
                        cardPhoto1 = yyzzPhotos.get(0);
                        cardPhoto2 = yyzzPhotos.get(1);
                        imgDeleteCard1.setVisibility(View.VISIBLE);
                        imgDeleteCard2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // A CLAUSE_ID of 0 means the detail has no clause id, so the clause is found by the group
        // code in INSURANCECLAUSE. Otherwise it is found by clause id. If nothing matches, clause
        // keeps its previous value.
        if (insBean.getCLAUSE_ID() == 0) {//保险代码
            clauseGroupCode = insBean.getINSURANCECLAUSE();
            for (int i = 0; i < animalList.size(); i++) {
                if (animalList.get(i).getClauseGroupCode() == clauseGroupCode) {
                    clause = animalList.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < animalList.size(); i++) {
                if (animalList.get(i).getClauseId() == insBean.getCLAUSE_ID()) {
                    clause = animalList.get(i);
                    break;
                }
            }
        }
        tvTermsBaseInfo.setText(clause.getClauseName()); //养殖户保险的条款
        // When the clause was found by id, the group code comes from that clause and not from the
        // detail.
        clauseGroupCode = clause.getClauseGroupCode();
        // The two clause flags control both the visibility of these rows and which checks
        // buildBaseBean applies.
        ll_CheckBoxGroup.setVisibility(clause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
        verifyMark = insBean.getVERIFYMARK();
        mCheckBox.setChecked((verifyMark == 1 ? true : false));
        lilaAge.setVisibility(clause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
        // An empty MONTHAGE falls back to the clause's minimum age. Otherwise the text is parsed
        // as a double and truncated, so "6.9" shows as 6. Text that is not numeric throws
        // NumberFormatException.
        mMonthAge.setText(TextUtils.isEmpty(insBean.getMONTHAGE()) ? String.valueOf(clause.getMinAge()) : "" + (int) Double.parseDouble(insBean.getMONTHAGE()));
        mNumber.setText(insBean.getINSUREDQTY() == 0 ? "" : String.valueOf(insBean.getINSUREDQTY()));


        String insuredstartdate = insBean.getINSUREDSTARTDATE();//保险的开始时间
        // A timestamp of the form date, then T, then time keeps only its date part. Empty values
        // and the literal "null" leave the field untouched.
        if (insuredstartdate != null && !insuredstartdate.equals("null") && insuredstartdate.length() != 0) {
            startTime.setText(insuredstartdate.split("T")[0]);

        }
        String insuredenddate = insBean.getINSUREDENDDATE();//保险的结束时间
        if (insuredenddate != null && !insuredenddate.equals("null") && insuredenddate.length() != 0) {
            endTime.setText(insuredenddate.split("T")[0]);
        }

        //显示已有的签名
        if (signList!=null) {
            for (int i = 0; i < signList.size(); i++) {
                ResultGetInsDetails.DataBean.ListSignBean bean = signList.get(i);
                int receivertype = bean.getRECEIVERTYPE();
                if (bean != null && bean.getSIGNPHOTO() != null && !bean.getSIGNPHOTO().equals("null") && !TextUtils.isEmpty(bean.getSIGNPHOTO())) {
                    if (receivertype == 0) {
                        Log.i("TAG", "养殖户setBeanToView: " + bean.getSIGNPHOTO());
                        yangZhiSignPath = bean.getSIGNPHOTO();
                        rl_YangZhi.setSignUrl(bean.getSIGNPHOTO());
                    } else if (receivertype == 2) {
                        Log.i("TAG", "保险setBeanToView: " + bean.getSIGNPHOTO());
                        baoXianSignPath = bean.getSIGNPHOTO();
                        rl_BaoXian.setSignUrl(bean.getSIGNPHOTO());
                    }
                }
            }
        }
    }


    //养殖户的清签
    private void confirmClearYangZhi() {
        // On confirm this empties the pad, points the path at a new timestamped file and marks the
        // signature changed. getYangZhiSignPath then returns that path even though no file has
        // been written there.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清除养殖户签名
                dialog.dismiss();
                rl_YangZhi.clearSign();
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

    //养殖户的重签
    private void confirmResignYangZhi() {
        // On confirm this clears the pad and opens SignaActivity, but does not set the changed
        // flag. That happens only when saveSignBitmap stores the returned signature, so cancelling
        // the signing leaves the flag as it was.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清除养殖户签名
                dialog.dismiss();
                rl_YangZhi.clearSign();
                yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
                //跳转到养殖户签字的activity
                Intent intent0 = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent0, yangZhiSignRequestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //保险员签名的清空
    private void confirmClearBaoXian() {
        // Same steps as the farmer's clear, applied to the insurer's pad, path and flag.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清除保险公司签名
                dialog.dismiss();
                rl_BaoXian.clearSign();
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


    //保险人员的重签
    private void confirmResignBaoXian() {
        // Same as the farmer's resign, using the insurer's pad, path and request code.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清除保险公司签名
                dialog.dismiss();
                rl_BaoXian.clearSign();
                baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
                //跳转到保险员签字的activity
                Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                startActivityForResult(intent1, baoXianSignRequestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    //校验输入，通过后生成基础信息并通知宿主
    public CreateInsBean.CreateInsBaseBean buildBaseBean() {
        //基础信息的数据判断
        String person = mPerson.getText().toString(); //养殖户名
        // The checks run top to bottom. The first failure focuses its field, sets an error, shows
        // a toast and returns null without calling the listener.
        if (TextUtils.isEmpty(person)) {
            mPerson.requestFocus();
            mPerson.setError("名字不可为空");
            Toast.makeText(getActivity(), "请输入养殖场户名称", Toast.LENGTH_SHORT).show();
            return null;

        }
        String address = mAddress.getText().toString(); //养殖户的地址
        address = TextUtils.isEmpty(address) ? "" : address;

        String allNumber = mAllNumber.getText().toString();//当前养殖数
        allNumber = TextUtils.isEmpty(allNumber) ? "" : allNumber;

        String insured = mPerson2.getText().toString();  //被保险人
        if (TextUtils.isEmpty(insured)) {
            mPerson2.requestFocus();
            mPerson2.setError("被保险人不可为空");
            Toast.makeText(getActivity(), "请输入被保险人", Toast.LENGTH_SHORT).show();
            return null;
        }
        String principal = mPrincipal.getText().toString();//负责人
        // Joint policies hide the principal and phone rows, so those fields may be empty here.
        if (isLianBao != 1) {
            if (TextUtils.isEmpty(principal)) {
                mPrincipal.requestFocus();
                mPrincipal.setError("请输入负责人");
                Toast.makeText(getActivity(), "请输入负责人", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        String phone = mPhone.getText().toString();//电话
        if (isLianBao != 1) {
            if (TextUtils.isEmpty(phone)) {
                mPhone.requestFocus();
                mPhone.setError("请输入负责人电话");
                Toast.makeText(getActivity(), "请输入负责人电话", Toast.LENGTH_SHORT).show();
                return null;
            }
        }


        if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
            mCode.requestFocus();
            mCode.setError("证件号不能为空");
            Toast.makeText(getActivity(), "请输入证件号", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The trimmed number replaces any value loaded from the detail or filled in by OCR.
        noId = mCode.getText().toString().trim();

        // A clause id of 0 catches the default empty ClauseBeanInfo, even when the label text is
        // not empty.
        if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || clause == null || clause.getClauseId() == 0) {
            tvTermsBaseInfo.requestFocus();
            tvTermsBaseInfo.setError("保险条款不能为空");
            Toast.makeText(getActivity(), "请选择对应的保险条款", Toast.LENGTH_SHORT).show();
            return null;
        }

        //复检勾选
        if (clause.getCheckEarmarkFlag() == 1) {
            verifyMark = mCheckBox.isChecked() ? 1 : 0;
        }

        //养殖年龄判断
        String monthage = mMonthAge.getText().toString();
        // The age is required only when the clause checks age. Otherwise an empty value is sent as
        // "".
        if (clause.getCheckAgeFlag() == 1 && TextUtils.isEmpty(monthage)) {
            mMonthAge.requestFocus();
            mMonthAge.setError("请输入月龄");
            Toast.makeText(getActivity(), "请输入月龄", Toast.LENGTH_SHORT).show();
            return null;
        }

        if (clause.getCheckAgeFlag() == 1) {
            // The limits are inclusive. With a minimum of 3 and a maximum of 12, the values 3 and
            // 12 pass while 2 and 13 are rejected. Text that is not an integer throws
            // NumberFormatException.
            if (Integer.valueOf(mMonthAge.getText().toString().trim()) < clause.getMinAge()) {
                mMonthAge.requestFocus();
                mMonthAge.setError("月龄最小为" + clause.getMinAge());
                Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (Integer.valueOf(mMonthAge.getText().toString().trim()) > clause.getMaxAge()) {
                mMonthAge.requestFocus();
                mMonthAge.setError("月龄最大为" + clause.getMaxAge());
                Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        monthage = TextUtils.isEmpty(monthage) ? "" : monthage;

        //投保数量
        String insuredQty = mNumber.getText().toString();
        if (TextUtils.isEmpty(insuredQty)) {
            mNumber.requestFocus();
            mNumber.setError("请输入投保数量");
            Toast.makeText(getActivity(), "请输入投保数量", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The arguments are positional and must follow the CreateInsBean constructor's order.
        // Several of them are fixed literals rather than form values, and the item code and clause
        // id come from the chosen clause.
        CreateInsBean.CreateInsBaseBean baseBean = new CreateInsBean.CreateInsBaseBean(insuredUserType, person,
                mPerson2.getText().toString().trim(), noId,
                principal, phone, address, String.valueOf(clause.getInsuranceItemCode()),
                monthage, insuredQty, startTime.getText().toString().trim(), endTime.getText().toString().trim(),
                String.valueOf(townId), "养殖场id", allNumber, verifyMark, clauseGroupCode, "", 1, "",
                noIdType, tvCountryBaseInfo.getText().toString().trim(),clause.getClauseId());
        // The host receives the bean before this method returns. Both sign paths are passed
        // regardless of the changed flags, unlike the two getters below.
        listener.onBaseInfoReady(baseBean, yangZhiSignPath, baoXianSignPath);
        return baseBean;
    }


    /**
     * Returns the path only after the signature was cleared or a new one was saved. null tells the
     * caller that nothing changed.
     */
    public String getYangZhiSignPath() {
        if (yangZhiSignChanged) {
            return yangZhiSignPath;
        }
        return null;
    }

    public String getBaoXianSignPath() {
        if (baoXianSignChanged) {
            return baoXianSignPath;
        }
        return null;
    }

    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // The dates and the clause cannot be edited on this page; tapping them only shows
                // a tip.
                case R.id.tv_start_time_base_info:
                    DialogUtil.showBottomTip(getActivity(), "集体保单下的子保单，保单开始时间不可被修改，跟随集体保单的开始时间！！");
                    break;
                case R.id.tv_end_time_base_info:
                    DialogUtil.showBottomTip(getActivity(), "集体保单下的子保单，保单结束时间不可被修改，跟随集体保单的结束时间！！");
                    break;
                case R.id.tv_terms_base_info:
                    DialogUtil.showBottomTip(getActivity(), "集体保单下的子保单，保单条款不可被修改，跟随集体保单的条款！！");
                    break;
                case R.id.delete_card1://删除第一张证件图片
                    // Acts only when the slot is filled. Removing cardPhoto1 from yyzzPhotos does
                    // nothing when that URL is not in the list, as in ID-card mode. The
                    // placeholder shown afterwards depends on the mode.
                    if (!cardPhoto1.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yyzzPhotos.remove(cardPhoto1);
                                cardPhoto1 = "";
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
                case R.id.delete_card2://删除第二张证件图片
                    if (!cardPhoto2.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yyzzPhotos.remove(cardPhoto2);
                                cardPhoto2 = "";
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
                // An empty slot starts a capture and a filled slot opens the full-size viewer.
                // cardIndex is set first so that the later upload result fills this slot. ID-card
                // mode uses the OCR camera with request 93; other types use openCamera with
                // request 96.
                case R.id.img_card1: //身份证或者营业执照的第一个框的点击事件
                    if (TextUtils.isEmpty(cardPhoto1)) {
                        cardIndex = 0;
                        cameraFile = null;
                        if (noIdType == 1) {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            // The 93 result branch reads the image from FileUtils.getPicFile
                            // again, so both calls must resolve to the same file.
                            intent.putExtra("outputFilePath", FileUtils.getPicFile(getActivity()).getAbsolutePath());
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, 93);
                        } else {
                            openCamera();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", cardPhoto1);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_card2: //身份证或者营业执照的第二个框的点击事件
                    // Mirrors the first slot with cardIndex 1 and the back side of the card.
                    if (TextUtils.isEmpty(cardPhoto2)) {
                        cardIndex = 1;
                        cameraFile = null;
                        if (noIdType == 1) {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", FileUtils.getPicFile(getActivity()).getAbsolutePath());
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, 93);
                        } else {
                            openCamera();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", cardPhoto2);
                        startActivity(intent);
                    }
                    break;
                // Choosing a type clears the number, both slots and yyzzPhotos, so nothing from
                // the previous type is carried over. Nothing happens when the global type list is
                // null.
                case R.id.tv_documentsType_phone_info://选择证件类型
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    if (Constant.insNoIDType!=null) {
                        String[] items = new String[Constant.insNoIDType.size()];
                        for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                            items[i] = Constant.insNoIDType.get(i).getName();
                        }
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDocumentsType.setText(items[which]);
                                noIdType = Integer.valueOf(Constant.insNoIDType.get(which).getId());
                                yyzzPhotos.clear();
                                mCode.setText("");
                                cardPhoto1 = "";
                                imgCard1.setImageResource(noIdType == 1 ? R.drawable.card1 : R.drawable.card3);
                                imgDeleteCard1.setVisibility(View.GONE);
                                cardPhoto2 = "";
                                imgCard2.setImageResource(noIdType == 1 ? R.drawable.card2 : R.drawable.card3);
                                imgDeleteCard2.setVisibility(View.GONE);
                            }
                        });
                        builder.create().show();
                    }
                    break;
                // A tap here opens signing directly without clearing first. The pad is replaced
                // once the result is saved.
                case R.id.rl_yzhih_info://养殖户签名
                    Intent intent0 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent0, yangZhiSignRequestCode);
                    break;
                case R.id.rl_baoxian_info://保险公司的签名
                    Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent1, baoXianSignRequestCode);
                    break;
            }
        }
    }


    /**
     * Deletes any existing file, then writes the bitmap as JPEG at quality 90. sign 1 or 2 sets
     * the matching changed flag, but only after a successful write. On failure the error is logged
     * and the flag is left unchanged. FileOutputStream fails when the parent directory does not
     * exist.
     */
    public void saveSignBitmap(Bitmap bitmap, String path, int sign) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (sign == 1) {
                yangZhiSignChanged = true;
            }
            if (sign == 2) {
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

    /**
     * Without write permission this only asks for it, under request code 103, and starts no
     * camera.
     */
    private void openCamera() {
        //检查是否有写存储权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //动作：图像捕获
            // Shows a toast instead of crashing when no app can handle the capture intent.
            if (intent2.resolveActivity(getActivity().getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createCameraFile(getActivity());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent2, 96); //通过启动相机onActivityResult回调处理
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, getActivity().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                    startActivityForResult(intent2, 96);
                }

            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }


    //回调代码
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // The extra "bitmap" holds a file path. The image is decoded now, but the watermark waits
        // for the server time callback. That callback stamps the image, shows it on the pad,
        // deletes the temporary file and saves the result under a fresh path, with sign 1 setting
        // the changed flag. data is assumed non-null for this result.
        if (requestCode == yangZhiSignRequestCode && resultCode == SignaActivity.resultCode) {
            final String path = data.getStringExtra("bitmap");
            final Bitmap bitmap = BitmapFactory.decodeFile(path);//读取APP下的这个文件
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTimeReceived(String serverTime) {
                    Bitmap waterMark = WatermarkUtils.addWatermark(
                            bitmap,
                            serverTime,
                            location,
                            "",
                            "签名时间",
                            ""
                    );
                    //将签名显示到签字版上并保存到文件
                    Bitmap paBitmap = WatermarkUtils.applyStamp(waterMark);
                    rl_YangZhi.setSignBitmap(paBitmap);
                    File fileTem = new File(path);
                    fileTem.delete();
                    yangZhiSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm1.jpg";
                    saveSignBitmap(paBitmap, yangZhiSignPath, 1);
                    Log.i("asd", "onLoadListener: " + yangZhiSignPath);
                }
            });
        } else if (requestCode == baoXianSignRequestCode && resultCode == SignaActivity.resultCode) {
            // The same flow for the insurer's signature, saved under its own path with sign 2.
            final String path = data.getStringExtra("bitmap");
            final Bitmap bitmap = BitmapFactory.decodeFile(path);//读取APP下的这个文件
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTimeReceived(String serverTime) {
                    Bitmap waterMark = WatermarkUtils.addWatermark(
                            bitmap,
                            serverTime,
                            location,
                            "",
                            "签名时间",
                            ""
                    );
                    //将签名显示到签字版上并保存到文件
                    Bitmap paBitmap = WatermarkUtils.applyStamp(waterMark);
                    rl_BaoXian.setSignBitmap(paBitmap);
                    File fileTem = new File(path);
                    fileTem.delete();
                    baoXianSignPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm1.jpg";
                    saveSignBitmap(paBitmap, baoXianSignPath, 2);
                }
            });
        } else if (requestCode == 93) {//OCR识别身份证上传身份证的图片
            final ArrayList<String> listIDCard = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                String idCard = data.getStringExtra("contentType");
                String path = FileUtils.getPicFile(YZApplication.getContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(idCard)) {
                    if ("IDCardFront".equals(idCard)) {
                        recognizeIdCardSide("front", path, listIDCard);
                        cardIndex = 0;
                    } else if ("IDCardBack".equals(idCard)) {
                        recognizeIdCardSide("back", path, listIDCard);
                        cardIndex = 1;
                    }
                }
            }
            // The list is empty after a cancelled capture or an unknown content type, so nothing
            // is uploaded then.
            if (listIDCard.size() != 0) {//上传身份证图片
                uploadSelectedImages(listIDCard, requestCode, "farm", 1);
            }
        } else if (requestCode == 96) {//拍照上传或者本地选择上传
            ArrayList<String> list = new ArrayList<>();
            // A null cameraFile, or any result other than OK, is treated as a gallery pick read
            // from "select_result". A cancelled camera shot usually returns null data and so adds
            // nothing.
            if (cameraFile == null || resultCode != Activity.RESULT_OK) {//本地选择
                if (data != null) {
                    ArrayList<String> selectList = data.getStringArrayListExtra("select_result");
                    if (selectList != null) {
                        for (int i = 0; i < selectList.size(); i++) {
                            list.add(selectList.get(i));
                        }
                    }
                }
                if (list.size() != 0) {
                    // When the stored "Controllers" text contains the literal 888888, the picks
                    // are watermarked and uploaded directly. Otherwise they pass through
                    // compressLocalImages first.
                    if (PreferenceUtil.getString2("Controllers", getActivity()).contains("888888")) {
                        // 直接加水印并上传
                        uploadSelectedImages(list, requestCode, "apply", 2);
                    } else {
                        // 执行完整的压缩流程
                        compressLocalImages(list, requestCode, "apply", 2);
                    }
                }

                return;
            }
            // The media scan broadcast makes the new photo visible to other apps. The shot then
            // goes to uploadSelectedImages, which still compresses each file in compressAndUpload.
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
            list.add(cameraFile.getAbsolutePath());
            if (list.size() != 0) {
                uploadSelectedImages(list, requestCode, "apply", 2);
            }
        }
    }

    //识别身份证，加入身份证信息检测
    private void recognizeIdCardSide(String side, final String path, final ArrayList<String> listIDCard) {
        // The path is added whether or not the file exists. The front side goes to index 0 and the
        // back side is appended. OCR runs only when the file exists, with direction detection and
        // image quality 20.
        final File file = new File(path);
        //图片一检测（正面）
        //图片二检测（反面）
        if (side.equals("front")) {
            listIDCard.add(0, file.getAbsolutePath());  //身份证的正面
        } else {
            listIDCard.add(file.getAbsolutePath());  //身份证的反面
        }
        if (file.exists()) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(path));
            param.setIdCardSide(side);
            param.setDetectDirection(true);
            param.setImageQuality(20);
            OCR ocr = OCR.getInstance(getActivity());
            if (ocr != null) {
                ocr.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        if (result != null) {
                            try {
                                Log.i("TAG", "result: " + result.toString());
                                // Only the front side's result fills the number field; the back
                                // side's result is only logged. Exceptions inside this callback
                                // are caught and dropped.
                                if (side.equals("front")) {
                                    if (result.getIdNumber() != null) {
                                        String idNumber = result.getIdNumber().toString();
                                        mCode.setText(idNumber);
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

    //先给图片添加水印，再逐张压缩上传
    private void uploadSelectedImages(final ArrayList<String> paths, final int requestCode, final String waterType, final int upType) {
        // Waits for the server time, then writes a watermarked copy of each path. Once every copy
        // exists, it starts a new uploadedUrls batch and hands each file to compressAndUpload with
        // the batch size as the total.
        final List<File> mMReal = new ArrayList<>();
        // 获取网络时间
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTimeReceived(String serverTime) {
                //开始对图片添加水印
                for (int a = 0; a < paths.size(); a++) {
                    String user = WatermarkUtils.prepareName(mPerson.getText().toString().trim());
                    File fileResult = WatermarkUtils.addWatermarkToFile(paths.get(a), serverTime, location, PreferenceUtil.getString2("监督名称", getActivity()), PreferenceUtil.getString2("OuType", getActivity()));
                    mMReal.add(fileResult);
                }
                if (mMReal.size() > 0) {
                    int total = mMReal.size(); //获取图片的总数量
                    uploadedUrls = new ArrayList<>();
                    for (int i = 0; i < total; i++) {
                        //进入上传状态
                        compressAndUpload(mMReal.get(i).getAbsolutePath(), total, requestCode, waterType, upType);
                    }

                }
            }

        });
    }

    // compressLocalImages 方法实现 ,存在场景为本地选择图片
    private void compressLocalImages(ArrayList<String> selectedPhotos, int requestCode, String prefix, int upType) {
        // Compresses each pick synchronously on the calling thread, with no watermark. It then
        // starts a batch the same way uploadSelectedImages does, and uploadToQiniu shows the
        // loading dialog again for each file.
        DialogUtil.showLoading(getActivity());
        List<File> compressedFiles = new ArrayList<>();

        for (int i = 0; i < selectedPhotos.size(); i++) {
            String resultPath = WatermarkUtils.compressImage(selectedPhotos.get(i), "");
            File compressedFile = new File(resultPath);
            compressedFiles.add(compressedFile);
        }

        if (compressedFiles.size() > 0) {
            int total = compressedFiles.size();
            uploadedUrls = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                compressAndUpload(compressedFiles.get(i).getAbsolutePath(), total, requestCode, prefix, upType);
            }

        }
    }


    //压缩图片后上传，压缩失败则上传原图
    private void compressAndUpload(final String path, final int total, final int requestCode, final String waterType, final int upType) {
        // The list is captured now, before the asynchronous compressor calls back.
        final ArrayList<String> batch = uploadedUrls;
        List<String> photos = new ArrayList<>();
        photos.add(path);

        ImageCompressor.with(getActivity())
                .load(photos)
                .setQuality(100)
                .setTargetDir(FileUtils.getYz365Dir())
                .setFilter(new CompressFilter() {
                    @Override
                    public boolean apply(String source) {
                        // Returns false for empty paths and for .gif files, matched without regard
                        // to case.
                        return !TextUtils.isEmpty(source) && !source.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Deletes the input file only when the compressor wrote a different file.
                        // Otherwise it would delete the file about to be uploaded.
                        if (!file.getAbsolutePath().equals(path)) {
                            new File(path).delete();
                        }
                        uploadToQiniu(file.getAbsolutePath(), total, requestCode, waterType, upType, batch);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the uncompressed file is uploaded so that the
                        // batch can still reach its total.
                        uploadToQiniu(path, total, requestCode, waterType, upType, batch);
                    }
                }).launch();
    }


    //开始在七牛云进行图片的上传， 上传成功后，开始显示view
    private void uploadToQiniu(String path, final int total, final int requestCode, String waterType, int upType, final ArrayList<String> batch) {
        DialogUtil.showLoading(getActivity());
        //图片路径起名
        String fileName = RandomNumberActivity.getFolderName() + "/" + upType + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        String mImgUrl = waterType + "/" + fileName; //最后的地址
        //进行上传
        QiniuUploader.getInstance().upload(path, mImgUrl, new StatusCallback() {
            @Override
            public void onResult(String proof) {
                DialogUtil.dismissProgress();
                // Stops before touching views when the view has been unbound or the fragment is
                // detached. The URL is then not recorded anywhere.
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }
                // Request 93 fills only the card slot fields. Any request code other than 93 or 96
                // is reported with the upload-failed tip, even after a successful upload.
                if (requestCode == 93) {//识别身份证
                    batch.add(proof);
                    if (total == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        // The slot is filled only when every file of the batch has returned, and
                        // it shows the URL that arrived last. The other URLs of a multi-file batch
                        // are kept only in batch.
                        if (cardIndex == 0) {//防止图片显示的位置记混位置
                            Glide.with(getActivity()).load(proof).into(imgCard1);
                            cardPhoto1 = proof;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardIndex == 1) {
                            Glide.with(getActivity()).load(proof).into(imgCard2);
                            cardPhoto2 = proof;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestCode == 96) {//拍照或本地选择的图片
                    // Slot 1 inserts the URL at index 0 of yyzzPhotos. Slot 2 appends when the
                    // list holds 0 or 1 entries and otherwise inserts at index 1. For example, [a]
                    // becomes [a, b], while [a, c] becomes [a, b, c].
                    batch.add(proof);
                    if (total == batch.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (cardIndex == 0) {//防止图片显示的位置记混位置
                            yyzzPhotos.add(0, proof);
                            Glide.with(getActivity()).load(proof).into(imgCard1);
                            cardPhoto1 = proof;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (cardIndex == 1) {
                            if (yyzzPhotos.size() == 0 || yyzzPhotos.size() == 1) {
                                yyzzPhotos.add(proof);
                            } else if (yyzzPhotos.size() > 1) {
                                yyzzPhotos.add(1, proof);
                            }
                            Glide.with(getActivity()).load(proof).into(imgCard2);
                            cardPhoto2 = proof;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    DialogUtil.showBottomTip(getActivity(), "上传失败");
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed file adds nothing to its batch, so that batch never reaches its total
                // and neither slot is filled.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "上传失败" + result);
            }
        });
    }

    //拼接证件图片地址
    public String buildPhotoUrlString() {
        // In ID-card mode this returns "front,back" and keeps an empty side, so only a front URL u
        // gives "u,"; both sides empty give "". Other modes join every yyzzPhotos entry with
        // commas and drop the final comma, so [a, b] gives "a,b". Each mode ignores the other
        // mode's fields.
        StringBuilder sbZjUrl = new StringBuilder();
        StringBuilder sbYyzzUrl = new StringBuilder();

        if (noIdType == 1) {//证件类型是身份证类型
            if (cardPhoto1.length() == 0 && cardPhoto2.length() == 0) {
                sbZjUrl.append("");
            } else {
                sbZjUrl.append(cardPhoto1.trim()).append(",").append(cardPhoto2.trim());
            }
            return sbZjUrl.toString();
        } else {//证件类型是其他
            if (yyzzPhotos.size() != 0) {
                for (int i = 0; i < yyzzPhotos.size(); i++) {
                    sbYyzzUrl.append(yyzzPhotos.get(i).trim()).append(",");
                }
                sbYyzzUrl.deleteCharAt(sbYyzzUrl.length() - 1);
            } else {
                sbYyzzUrl.append("");
            }
            return sbYyzzUrl.toString();
        }
    }
}
