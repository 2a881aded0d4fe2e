/*
 * Collects the base information for an insurance policy: farm and insured party, document type and
 * number with its photos, clause, month age, quantity, cover dates and two signatures.
 * onCreateView reads the argument bundle, including the isLianBao flag and, by 'where', either a
 * saved policy or a farm record, and onViewCreated wires clicks and fills the views through
 * bindBaseInfo. Photos travel from the ID card camera (request 93) or the system camera (96)
 * through watermarking, compression and upload, and the returned URLs land in card1Path, card2Path
 * and yyzzPhotos. Signatures come back from SignaActivity, receive a server-time watermark and are
 * saved to a fresh path, which the changed-path getters expose only once flagged. collectBaseInfo
 * validates the form and hands the bean to the host activity, which must implement
 * BaseInfoListener.
 */
package com.drarivia.yz365.function.YuBaoDan.fragment;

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
import com.drarivia.yz365.API.paramsBean.CreateInsBean.CreateInsBaseBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails.DataBean.ListSignBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.utils.luban.CompressFilter;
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
 * 基础信息输入界面
 */
public class BaseInfoFragment extends Fragment {

    // ==================== 回调接口 ====================

    public interface InsuranceItemListener {
        /**
         * Forwards to onInsuranceItemSelected, so a host can override either method; the fragment
         * itself only calls onInsuranceItemChanged, from the clause picker and from bindBaseInfo.
         */
        default void onInsuranceItemChanged(int insuranceItemCode) {
            onInsuranceItemSelected(insuranceItemCode);
        }

        /**
         * Empty by default, so a host that overrides neither method simply ignores clause changes.
         */
        default void onInsuranceItemSelected(int insuranceItemCode) {
        }
    }

    /**
     * The host activity must implement this; onAttach rejects any other context with an
     * IllegalArgumentException, and collectBaseInfo calls it on every successful validation.
     */
    public interface BaseInfoListener {
        /**
         * 基础信息就绪回调
         * @param baseBean 已验证必填项的 CreateInsBaseBean
         * @param yangZhiPath 养殖户签名路径
         * @param baoXianPath 保险签名路径
         */
        void onBaseInfoReady(CreateInsBaseBean baseBean, String yangZhiPath, String baoXianPath);
    }

    /**
     * Lets a host implement process instead of onBaseInfoReady: the default method below passes
     * the bean and both signature paths straight through, farmer path first, insurance path
     * second.
     */
    public interface BaseInfoCallBack extends BaseInfoListener {
        void process(CreateInsBaseBean baseBean, String farmSignPath, String insuranceSignPath);

        default void onBaseInfoReady(CreateInsBaseBean baseBean, String yangZhiPath, String baoXianPath) {
            process(baseBean, yangZhiPath, baoXianPath);
        }
    }

    // ==================== 依赖 ====================

    private BaseInfoListener listener;

    // ==================== 视图引用 ====================

    @Bind(R.id.tv_person_base_info) TextView mPerson;
    /**
     * Shows the town name found in townList; the matching id itself is kept in townId.
     */
    @Bind(R.id.tv_towns_base_info) TextView mTowns;
    @Bind(R.id.tv_country_base_info) TextView tvCountryBaseInfo;
    @Bind(R.id.et_address_base_info) EditText mAddress;
    @Bind(R.id.et_allNumber_base_info) EditText mAllNumber;
    @Bind(R.id.tv_type_base_info) TextView mFarmType;
    @Bind(R.id.et_person2_base_info) EditText mPerson2;
    /**
     * Hidden together with llBaseInfoPhone and rl_YangZhi when isLianBao is 1, which is also when
     * collectBaseInfo stops requiring principal and phone.
     */
    @Bind(R.id.ll_base_info_linkman) LinearLayout llBaseInfoLinkman;
    @Bind(R.id.et_principal_base_info) EditText mPrincipal;
    @Bind(R.id.ll_base_info_phone) LinearLayout llBaseInfoPhone;
    @Bind(R.id.et_phone_base_info) EditText mPhone;
    /**
     * Tapping it opens the document type picker; its label is looked up by noIdType in
     * Constant.insNoIDType.
     */
    @Bind(R.id.tv_documentsType_phone_info) TextView mDocumentsType;
    @Bind(R.id.et_code_photo_info) EditText mCode;
    /**
     * Front slot for type 1 documents and first license photo otherwise; a tap captures when
     * card1Path is empty and opens the viewer when it is not.
     */
    @Bind(R.id.img_card1) ImageView imgCard1;
    @Bind(R.id.delete_card1) ImageView imgDeleteCard1;
    @Bind(R.id.img_card2) ImageView imgCard2;
    @Bind(R.id.delete_card2) ImageView imgDeleteCard2;
    /**
     * Clause label; an empty text here counts as no clause chosen, together with a zero clause id.
     */
    @Bind(R.id.tv_terms_base_info) TextView tvTermsBaseInfo;
    /**
     * Visible only when the chosen clause has CheckEarmarkFlag 1; mCheckBox inside it drives
     * isCheck.
     */
    @Bind(R.id.ll_isNF_base_info) LinearLayout ll_CheckBoxGroup;
    @Bind(R.id.cb_CheckBox_base_info) CheckBox mCheckBox;
    @Bind(R.id.lila_age) LinearLayout lilaAge;
    @Bind(R.id.et_age_base_info) EditText mMonthAge;
    @Bind(R.id.et_number_base_info) EditText mNumber;
    @Bind(R.id.tv_start_time_base_info) TextView startTime;
    @Bind(R.id.tv_end_time_base_info) TextView endTime;
    /**
     * A tap on either signature area opens SignaActivity, while their clear and resign listeners
     * go through the confirmation dialogs set in setSignatureCallbacks.
     */
    @Bind(R.id.rl_yzhih_info) SignatureView2 rl_YangZhi;
    @Bind(R.id.rl_baoxian_info) SignatureView2 rl_BaoXian;

    // ==================== 数据字段 ====================

    private int townId;

    /**
     * Insured user types from the 'typList' argument; bindBaseInfo matches their string ids
     * against farmTypeCode to show a name.
     */
    private ArrayList<ResultGetInsEnum.INSTypeBean> typeList;
    /**
     * Clauses offered by the clause picker; bindBaseInfo also searches them to restore mClause
     * from a saved policy.
     */
    private ArrayList<ClauseBeanInfo> animalList;
    /**
     * Towns from 'townsList'; an id match sets both the town label and townId, and with no match
     * townId stays 0.
     */
    private ArrayList<ResultGetRegion.DataBean> townList;
    /**
     * From the 'isLianBao' argument; 1 hides the linkman, phone and farmer signature rows and
     * drops their validation.
     */
    private int isLianBao = 0;

    /**
     * Set only when 'where' is 1, that is when a saved policy is edited; while its DROWQTY is
     * above zero the clause cannot be changed.
     */
    private ResultGetInsDetails.DataBean.InsBean insInfo;
    private ResultGetInsDetails.DataBean.ExpandBean expandInfo;
    /**
     * Saved signatures; RECEIVERTYPE 0 loads into the farmer area and 2 into the insurance staff
     * area.
     */
    private ArrayList<ListSignBean> signList;
    /**
     * Selected document type id. 1 takes the ID card path (recognition camera, front and back
     * slots, card1Path and card2Path); any other value treats both slots as license photos kept in
     * yyzzPhotos.
     */
    private int noIdType;
    private String noId;
    /**
     * String form of the insured user type, passed as the first argument of the bean.
     */
    private String farmTypeCode;

    //养殖场已有信息
    private FarmSomeInfoBean farmInfo;

    //签名相关
    private String location;
    /**
     * Request codes for SignaActivity; they must stay distinct from 93 and 96, the camera codes
     * onActivityResult also dispatches on.
     */
    private int yangZhiRequestCode = 1;
    private int baoXianRequestCode = 2;
    /**
     * Public flag set by a confirmed clear or by a successful saveSignature; getChangedYangZhiPath
     * returns the path only while it is true.
     */
    public boolean yangZhiChanged = false;
    /**
     * Built when the fragment is created, in a 'yz365' folder of external storage with a
     * millisecond timestamp in the name. bindBaseInfo may replace it with a saved signature's
     * value, and clear, resign and each new signature move it to a fresh name.
     */
    private String yangZhiPath = Environment.getExternalStorageDirectory() +
            File.separator + "yz365" + File.separator + System.currentTimeMillis() + "jsqm" + 1 + ".jpg";
    public boolean baoXianChanged = false;
    /**
     * Same scheme as yangZhiPath for the insurance staff signature, paired with baoXianChanged.
     */
    private String baoXianPath = Environment.getExternalStorageDirectory() +
            File.separator + "yz365" + File.separator + System.currentTimeMillis() + "bxqm" + 1 + ".jpg";

    //保险条款
    private ClauseBeanInfo mClause = new ClauseBeanInfo();

    //保险信息拍照上传
    private String card1Path = "", card2Path = "";
    /**
     * Written before a capture and again from the result's contentType; uploadPhoto reads it only
     * when the batch finishes, so its value at that moment decides which slot receives the URL.
     */
    private int isCard1OrCard2 = 0;//判断是正面身份证还是反面,0代表正面，1代表反面
    private List<String> yyzzPhotos = new ArrayList<>();//营业执照上传图片集合
    /**
     * Cleared at the start of each upload batch; uploadPhoto compares its size with the batch
     * count to know when the last upload has returned.
     */
    private ArrayList<String> urls = new ArrayList<>();//上传后返回的路径

    /**
     * Ear-tag verification flag sent in the bean: the checkbox listener keeps it in step, and
     * VERIFYMARK seeds it when a saved policy is edited.
     */
    private int isCheck = 1;
    /**
     * Clause group code sent in the bean; it follows mClause whenever a clause is picked or
     * restored.
     */
    private int code = 1;
    /**
     * System camera output file; it is cleared before every capture attempt, so the request 96
     * handler only processes a file created by the latest openCamera call.
     */
    private File tempFile;

    // ==================== 生命周期 ====================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host as the listener collectBaseInfo notifies.
        if (context instanceof BaseInfoListener) {
            listener = (BaseInfoListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens before the argument reads below so the isLianBao branch can hide views
        // right away.
        View view = inflater.inflate(R.layout.fragment_base_info, container, false);
        ButterKnife.bind(this, view);

        //初始化数据
        Bundle bundle = getArguments();
        // The arguments bundle is required, and typeList, townList and animalList must be present
        // too, since later loops call size on them.
        typeList = bundle.getParcelableArrayList("typList");
        townList = bundle.getParcelableArrayList("townsList");
        animalList = bundle.getParcelableArrayList("animalList");
        location = bundle.getString("location");
        isLianBao = bundle.getInt("isLianBao");
        if (isLianBao == 1) {
            llBaseInfoLinkman.setVisibility(View.GONE);
            llBaseInfoPhone.setVisibility(View.GONE);
            rl_YangZhi.setVisibility(View.GONE);
        }
        // 'where' 1 reads signatures, the policy and its photo details; any other value reads the
        // same 'baseInfo' key as a farm record, so at most one of insInfo and farmInfo is set.
        int where = bundle.getInt("where");
        if (where == 1) {
            signList = bundle.getParcelableArrayList("listSign");
            insInfo = (ResultGetInsDetails.DataBean.InsBean) bundle.getSerializable("baseInfo");
            expandInfo = (ResultGetInsDetails.DataBean.ExpandBean) bundle.getSerializable("photoInfo");
        } else {
            farmInfo = (FarmSomeInfoBean) bundle.getSerializable("baseInfo");
        }

        // Title and info text for both signature areas.
        rl_YangZhi.setTitle("养殖户签字");
        rl_YangZhi.setInfo("养殖户签字");
        rl_BaoXian.setTitle("保险人员签字");
        rl_BaoXian.setInfo("保险人员签字");
        ArrayList<ResultGetInsEnum.INSTypeBean> typeBeanList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getId().equals("2")) {
                typeBeanList.add(typeList.get(i));
            }
        }
        typeList.remove(typeBeanList);

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 统一点击处理
        View.OnClickListener clickHandler = new ViewClickHandler();
        mDocumentsType.setOnClickListener(clickHandler);
        imgCard1.setOnClickListener(clickHandler);
        imgDeleteCard1.setOnClickListener(clickHandler);
        imgCard2.setOnClickListener(clickHandler);
        imgDeleteCard2.setOnClickListener(clickHandler);
        tvTermsBaseInfo.setOnClickListener(clickHandler);

        // CheckBox 监听器
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isCheck in step with the box, so even with the row hidden its last value
                // still reaches the bean.
                isCheck = isChecked ? 1 : 0;
            }
        });

        // 投保时间点击
        startTime.setOnClickListener(clickHandler);
        endTime.setOnClickListener(clickHandler);

        // 签名区域点击
        rl_YangZhi.setOnClickListener(clickHandler);
        rl_BaoXian.setOnClickListener(clickHandler);
        // bindBaseInfo runs last because it needs the bound views and the lists and records read
        // in onCreateView.
        setSignatureCallbacks();

        // 绑定已有数据
        bindBaseInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; uploadPhoto's success handler checks imgCard1 for null to skip
        // view work after this.
        ButterKnife.unbind(this);
    }

    // ==================== 点击事件统一处理 ====================

    private void onYangZhiClearClick(View v) {
        confirmYangZhiClear();
    }

    /** 签名区域的清除与重签回调设置 */
    private void setSignatureCallbacks() {
        // Clear and resign both go through confirmation dialogs; a plain tap on the area, handled
        // in ViewClickHandler, opens SignaActivity without one.
        rl_YangZhi.setOnClearListener(this::onYangZhiClearClick);
        rl_YangZhi.setOnResignListener(this::onYangZhiSignClick);
        rl_BaoXian.setOnClearListener(this::onBaoXianClearClick);
        rl_BaoXian.setOnResignListener(this::onBaoXianSignClick);
    }

    private void onYangZhiSignClick(View v) {
        confirmYangZhiSign();
    }

    private void onBaoXianClearClick(View v) {
        confirmBaoXianClear();
    }

    private void onBaoXianSignClick(View v) {
        confirmBaoXianSign();
    }

    /**
     * Single listener for every clickable view, dispatching on the view id.
     */
    private class ViewClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Shows the document types from Constant.insNoIDType; when that list is null
                // nothing opens.
                case R.id.tv_documentsType_phone_info:
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    if(Constant.insNoIDType != null){
                        final String[] names = new String[Constant.insNoIDType.size()];
                        for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                            names[i] = Constant.insNoIDType.get(i).getName();
                        }
                        builder.setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mDocumentsType.setText(names[i]);
                                noIdType = Integer.valueOf(Constant.insNoIDType.get(i).getId());
                                // Switching type discards every photo and the number: yyzzPhotos,
                                // both paths and the code field are reset, and both slots show the
                                // placeholder for the new type (card1 and card2 for type 1, card3
                                // otherwise).
                                yyzzPhotos.clear();

                                mCode.setText("");
                                card1Path = "";
                                imgCard1.setImageResource(noIdType == 1 ? R.drawable.card1 : R.drawable.card3);
                                imgDeleteCard1.setVisibility(View.GONE);
                                card2Path = "";
                                imgCard2.setImageResource(noIdType == 1 ? R.drawable.card2 : R.drawable.card3);
                                imgDeleteCard2.setVisibility(View.GONE);
                            }
                        });
                        builder.create().show();
                    }
                    break;
                case R.id.img_card1:
                    // An empty slot starts a capture and a filled one opens PhotoViewActivity on
                    // the stored URL. Type 1 uses the recognition camera with request 93 and side
                    // 'IDCardFront'; other types use the system camera with request 96.
                    if (TextUtils.isEmpty(card1Path)) {
                        isCard1OrCard2 = 0;
                        tempFile = null;
                        if (noIdType == 1) {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            // The result handler rebuilds this path from FileUtils.getPicFile, so
                            // both calls must yield the same file.
                            intent.putExtra("outputFilePath", FileUtils.getPicFile(getActivity()).getAbsolutePath());
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, 93);
                        } else {
                            openCamera();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                        intent.putExtra("url", card1Path);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_card2:
                    if (TextUtils.isEmpty(card2Path)) {
                        // Same as the front slot, with isCard1OrCard2 set to 1 and side
                        // 'IDCardBack'.
                        isCard1OrCard2 = 1;
                        tempFile = null;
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
                        intent.putExtra("url", card2Path);
                        startActivity(intent);
                    }
                    break;
                case R.id.delete_card1:
                    // Only a filled slot can be deleted. Confirming also removes the URL from
                    // yyzzPhotos, so a license photo drops out of getCardPhotoPath, and the slot
                    // returns to its placeholder.
                    if (!card1Path.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yyzzPhotos.remove(card1Path);
                                card1Path = "";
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
                case R.id.delete_card2:
                    // Mirror of the front delete for slot two.
                    if (!card2Path.equals("")) {
                        DialogUtil.showPermissionDialog(getActivity(), "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yyzzPhotos.remove(card2Path);
                                card2Path = "";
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
                case R.id.tv_terms_base_info:
                    // A saved policy with ear tags already assigned (DROWQTY above zero) keeps its
                    // clause; break leaves the switch before the picker is built.
                    if (insInfo != null && insInfo.getDROWQTY() > 0) {
                        Toast.makeText(getActivity(), "已经分配耳标的单据，不可修改保单条款", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    AlertDialog.Builder clauseBuilder = new AlertDialog.Builder(getActivity());
                    // Labels follow animalList order, so the picked index maps straight back to
                    // animalList.
                    final CharSequence[] names = new CharSequence[animalList.size()];
                    for (int i = 0; i < animalList.size(); i++) {
                        names[i] = animalList.get(i).getClauseName();
                    }
                    clauseBuilder.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            tvTermsBaseInfo.setText(names[i]);
                            tvTermsBaseInfo.setError(null);
                            // Picking a clause replaces mClause, tells the host its insurance item
                            // code, updates the group code and shows or hides the ear-tag and age
                            // rows by the clause flags. It also resets the age to the clause
                            // minimum and restarts the term from today for the clause's month
                            // count.
                            mClause = animalList.get(i);
                            if (getActivity() instanceof InsuranceItemListener) {
                                ((InsuranceItemListener) getActivity()).onInsuranceItemChanged(mClause.getInsuranceItemCode());
                            }
                            code = mClause.getClauseGroupCode();
                            ll_CheckBoxGroup.setVisibility(mClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
                            lilaAge.setVisibility(mClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
                            mMonthAge.setText(String.valueOf(mClause.getMinAge()));

                            setTermByMonths(mClause.getMonth());
                        }
                    });
                    clauseBuilder.create().show();
                    break;
                case R.id.tv_start_time_base_info:
                    // Changing a date needs a chosen clause, the same test collectBaseInfo
                    // applies.
                    if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString())
                            || mClause == null || mClause.getClauseId() == 0) {
                        Toast.makeText(getActivity(), "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The field must already hold 'year-month-day' text, which bindBaseInfo or
                    // setTermByMonths supplies, or Integer.parseInt fails. Picker months are zero
                    // based: text month 3 opens at index 2, and picking index 2 writes 3 back
                    // without zero padding.
                    final String[] strs = startTime.getText().toString().split("-");
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            startTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(strs[0]), Integer.parseInt(strs[1]) - 1, Integer.parseInt(strs[2]));
                    dialog.show();
                    break;
                case R.id.tv_end_time_base_info:
                    if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString())
                            || mClause == null || mClause.getClauseId() == 0) {
                        Toast.makeText(getActivity(), "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    final String[] str = endTime.getText().toString().split("-");
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            endTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(str[0]), Integer.parseInt(str[1]) - 1, Integer.parseInt(str[2]));
                    datePickerDialog.show();
                    break;
                case R.id.rl_yzhih_info:
                    // Direct tap on the farmer area; the result returns under yangZhiRequestCode.
                    Intent intent = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent, yangZhiRequestCode);
                    break;
                case R.id.rl_baoxian_info:
                    Intent intent1 = new Intent(getActivity(), SignaActivity.class);
                    startActivityForResult(intent1, baoXianRequestCode);
                    break;
            }
        }
    }

    // ==================== 数据绑定 ====================

    /**
     * 将 insInfo / expandInfo / signList 绑定到视图；
     * 或将 farmInfo 绑定到视图
     */
    private void bindBaseInfo() {
        // Fills the views from a saved policy when insInfo is set, otherwise from the farm record;
        // empty or missing strings show as blank text.
        if (insInfo != null) {
            mPerson.setText(TextUtils.isEmpty(insInfo.getFARMNAME()) ? "" : insInfo.getFARMNAME());
            // Town lookup by id; the first match sets both label and townId.
            for (int i = 0; i < townList.size(); i++) {
                if (townList.get(i).getId() == insInfo.getTOWNID()) {
                    mTowns.setText(townList.get(i).getName());
                    townId = townList.get(i).getId();
                    break;
                }
            }
            tvCountryBaseInfo.setText(TextUtils.isEmpty(insInfo.getVILLAGE()) ? "" : insInfo.getVILLAGE());
            mAddress.setText(TextUtils.isEmpty(insInfo.getADDRESS()) ? "" : insInfo.getADDRESS());
            // A breeding count of 0 shows as an empty field.
            mAllNumber.setText(insInfo.getBREEDQTY() == 0 ? "" : String.valueOf(insInfo.getBREEDQTY()));

            farmTypeCode = String.valueOf(insInfo.getINSUREDUSERTYPE());
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getId().equals(farmTypeCode)) {
                    mFarmType.setText(typeList.get(i).getName());
                    break;
                }
            }

            mPerson2.setText(TextUtils.isEmpty(insInfo.getINSUREDNAME()) ? "" : insInfo.getINSUREDNAME());
            mPrincipal.setText(TextUtils.isEmpty(insInfo.getLINKMAN()) ? "" : insInfo.getLINKMAN());
            mPhone.setText(TextUtils.isEmpty(insInfo.getTELEPHONE()) ? "" : insInfo.getTELEPHONE());

            noIdType = insInfo.getNOIDTYPE();
            // Document type ids are strings compared as integers; with no match the label keeps
            // its current text.
            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == noIdType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }
            noId = insInfo.getNOID();
            mCode.setText(noId);

            // 图片路径
            if (expandInfo != null) {
                if (noIdType == 1) {
                    // ZJ_PHOTO is a comma list whose first two entries fill the slots, and the
                    // literal text 'null' counts as empty. 'u1,u2' fills both slots, while ',u2'
                    // leaves card1Path empty with the placeholder and shows u2 in slot two.
                    String zjphotos = expandInfo.getZJ_PHOTO();
                    if (!TextUtils.isEmpty(zjphotos) && !zjphotos.equals("null")) {
                        String[] split = zjphotos.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 0) {
                                card1Path = split[0];
                                if (split[0].length() != 0) {
                                    Glide.with(getActivity()).load(split[0]).into(imgCard1);
                                    imgDeleteCard1.setVisibility(View.VISIBLE);
                                }
                            }
                            if (i == 1) {
                                card2Path = split[1];
                                if (split[1].length() != 0) {
                                    Glide.with(getActivity()).load(split[1]).into(imgCard2);
                                    imgDeleteCard2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // Every license photo is kept in yyzzPhotos for getCardPhotoPath, but only the
                    // first two are shown in the slots.
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    String yyzzPhoto = expandInfo.getYYZZ_PHOTO();
                    if (!TextUtils.isEmpty(yyzzPhoto) && !yyzzPhoto.equals("null")) {
                        String[] yyzzPhotos1 = yyzzPhoto.split(",");
                        Collections.addAll(yyzzPhotos, yyzzPhotos1);
                    }
                    if (!yyzzPhotos.isEmpty()) {
                        if (yyzzPhotos.size() == 1) {
                            Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                            card1Path = yyzzPhotos.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (yyzzPhotos.size() > 1) {
                            Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                            Glide.with(getActivity()).load(yyzzPhotos.get(1)).into(imgCard2);
                            card1Path = yyzzPhotos.get(0);
                            card2Path = yyzzPhotos.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // 保险条款
            if (insInfo.getCLAUSE_ID() == 0) {
                // A zero CLAUSE_ID falls back to matching INSURANCECLAUSE against clause group
                // codes; otherwise the clause id must match. With no match mClause keeps its
                // current object.
                code = insInfo.getINSURANCECLAUSE();
                for (int i = 0; i < animalList.size(); i++) {
                    if (animalList.get(i).getClauseGroupCode() == code) {
                        mClause = animalList.get(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < animalList.size(); i++) {
                    if (animalList.get(i).getClauseId() == insInfo.getCLAUSE_ID()) {
                        mClause = animalList.get(i);
                        break;
                    }
                }
            }

            // Restoring a clause notifies the host just as picking one does.
            tvTermsBaseInfo.setText(mClause.getClauseName());
            //通知Activity条款对应的险种代码
            if (getActivity() instanceof InsuranceItemListener) {
                ((InsuranceItemListener) getActivity()).onInsuranceItemChanged(mClause.getInsuranceItemCode());
            }
            code = mClause.getClauseGroupCode();
            //是否需要核验耳标
            ll_CheckBoxGroup.setVisibility(mClause.getCheckEarmarkFlag() == 1 ? View.VISIBLE : View.GONE);
            // VERIFYMARK sets isCheck and the box even when the ear-tag row is hidden.
            isCheck = insInfo.getVERIFYMARK();
            mCheckBox.setChecked(isCheck == 1);
            //是否需要提交月龄
            lilaAge.setVisibility(mClause.getCheckAgeFlag() == 1 ? View.VISIBLE : View.GONE);
            // MONTHAGE is text that may carry decimals. It is parsed as a double and truncated, so
            // '12.0' shows 12, and an empty value falls back to the clause minimum.
            mMonthAge.setText(TextUtils.isEmpty(insInfo.getMONTHAGE()) ? String.valueOf(mClause.getMinAge())
                    : (((int) Double.parseDouble(insInfo.getMONTHAGE())) + ""));
            mNumber.setText((insInfo.getINSUREDQTY() == 0) ? "" : String.valueOf(insInfo.getINSUREDQTY()));

            String insuredstartdate = insInfo.getINSUREDSTARTDATE();
            // Only the part before 'T' is kept, so 'yyyy-MM-ddTHH:mm:ss' shows as 'yyyy-MM-dd';
            // null, 'null' and empty leave the field as it is.
            if (insuredstartdate != null && !insuredstartdate.equals("null") && insuredstartdate.length() != 0) {
                startTime.setText(insuredstartdate.split("T")[0]);
            }
            String insuredenddate = insInfo.getINSUREDENDDATE();
            if (insuredenddate != null && !insuredenddate.equals("null") && insuredenddate.length() != 0) {
                endTime.setText(insuredenddate.split("T")[0]);
            }

            // 签名
            if (signList != null) {
                // Loading a saved signature replaces the path but leaves the changed flags false.
                // The changed-path getters therefore return null until the user signs or clears
                // again.
                for (int i = 0; i < signList.size(); i++) {
                    ListSignBean listSignBean = signList.get(i);
                    int receivertype = listSignBean.getRECEIVERTYPE();
                    if (listSignBean != null && listSignBean.getSIGNPHOTO() != null
                            && !listSignBean.getSIGNPHOTO().equals("null")
                            && !TextUtils.isEmpty(listSignBean.getSIGNPHOTO())) {
                        if (receivertype == 0) {
                            Log.i("TAG", "养殖户setBeanToView: " + listSignBean.getSIGNPHOTO());
                            yangZhiPath = listSignBean.getSIGNPHOTO();
                            rl_YangZhi.loadSignature(listSignBean.getSIGNPHOTO());
                        } else if (receivertype == 2) {
                            Log.i("TAG", "保险setBeanToView: " + listSignBean.getSIGNPHOTO());
                            baoXianPath = listSignBean.getSIGNPHOTO();
                            rl_BaoXian.loadSignature(listSignBean.getSIGNPHOTO());
                        }
                    }
                }
            }
        }

        // 养殖场信息绑定
        if (farmInfo != null) {
            // Farm record branch, used when no saved policy was passed.
            mPerson.setText(TextUtils.isEmpty(farmInfo.getFarmName()) ? "" : farmInfo.getFarmName());
            for (int i = 0; i < townList.size(); i++) {
                // The farm's town id is a string parsed with Integer.valueOf, so it must be
                // numeric.
                if (townList.get(i).getId() == Integer.valueOf(farmInfo.getTownId())) {
                    mTowns.setText(townList.get(i).getName());
                    townId = townList.get(i).getId();
                    break;
                }
            }

            tvCountryBaseInfo.setText(TextUtils.isEmpty(farmInfo.getVillage()) ? "" : farmInfo.getVillage());
            farmTypeCode = String.valueOf(farmInfo.getFarmType());
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getId().equals(farmTypeCode)) {
                    mFarmType.setText(typeList.get(i).getName());
                    break;
                }
            }
            // The insured name starts out as the farm name.
            mPerson2.setText(TextUtils.isEmpty(farmInfo.getFarmName()) ? "" : farmInfo.getFarmName());
            mPrincipal.setText(TextUtils.isEmpty(farmInfo.getLinkMan()) ? "" : farmInfo.getLinkMan());
            mPhone.setText(TextUtils.isEmpty(farmInfo.getTelephone()) ? "" : farmInfo.getTelephone());

            // A stored document type of 0 is treated as 1.
            noIdType = farmInfo.getNoIDTYpe() == 0 ? 1 : farmInfo.getNoIDTYpe();

            if (Constant.insNoIDType != null) {
                for (int i = 0; i < Constant.insNoIDType.size(); i++) {
                    if (Integer.parseInt(Constant.insNoIDType.get(i).getId()) == noIdType) {
                        mDocumentsType.setText(Constant.insNoIDType.get(i).getName());
                        break;
                    }
                }
            }
            noId = farmInfo.getNoID();
            mCode.setText(noId);

            String imgs = farmInfo.getImg();
            // Farm images are a comma list. For type 1, two entries fill slot one (if the first is
            // non-empty) and slot two, and one entry fills slot one only. Other types use the same
            // yyzzPhotos handling as the policy branch.
            if (!TextUtils.isEmpty(imgs) && imgs.length() != 0) {
                if (noIdType == 1) {
                    String[] split = imgs.split(",");
                    if (split.length == 2) {
                        if (imgs.split(",")[0].length() != 0) {
                            card1Path = imgs.split(",")[0];
                            Glide.with(getActivity()).load(card1Path).into(imgCard1);
                        }
                        card2Path = imgs.split(",")[1];
                        Glide.with(getActivity()).load(card2Path).into(imgCard2);
                    } else if (split.length == 1) {
                        card1Path = imgs.split(",")[0];
                        Glide.with(getActivity()).load(card1Path).into(imgCard1);
                    }
                } else {
                    imgCard1.setImageResource(R.drawable.card3);
                    imgCard2.setImageResource(R.drawable.card3);
                    if (!TextUtils.isEmpty(imgs) && !imgs.equals("null") && imgs.length() != 0) {
                        String[] yyzzPhotos1 = imgs.split(",");
                        Collections.addAll(yyzzPhotos, yyzzPhotos1);
                    }
                    if (!yyzzPhotos.isEmpty()) {
                        if (yyzzPhotos.size() == 1) {
                            Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                            card1Path = yyzzPhotos.get(0);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (yyzzPhotos.size() > 1) {
                            Glide.with(getActivity()).load(yyzzPhotos.get(0)).into(imgCard1);
                            Glide.with(getActivity()).load(yyzzPhotos.get(1)).into(imgCard2);
                            card1Path = yyzzPhotos.get(0);
                            card2Path = yyzzPhotos.get(1);
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    // ==================== 签名操作 ====================

    private void confirmYangZhiClear() {
        // Confirming clears the farmer area, moves yangZhiPath to a fresh file name and marks it
        // changed, so getChangedYangZhiPath reports the new name.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_YangZhi.clearSignature();
                yangZhiPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                        + File.separator + System.currentTimeMillis() + "jsqm" + 1 + ".jpg";
                yangZhiChanged = true;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void confirmYangZhiSign() {
        // Resign clears and renames like clear but leaves yangZhiChanged alone; the flag becomes
        // true only when saveSignature succeeds after SignaActivity returns.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除养殖户签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_YangZhi.clearSignature();
                yangZhiPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                        + File.separator + System.currentTimeMillis() + "jsqm" + 1 + ".jpg";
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

    private void confirmBaoXianClear() {
        // Insurance staff counterpart of confirmYangZhiClear, setting baoXianChanged.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_BaoXian.clearSignature();
                baoXianPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                        + File.separator + System.currentTimeMillis() + "bxqm" + 1 + ".jpg";
                baoXianChanged = true;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void confirmBaoXianSign() {
        // Insurance staff counterpart of confirmYangZhiSign, returning under baoXianRequestCode.
        DialogUtil.showPermissionDialog(getActivity(), "此操作会清除保险公司签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rl_BaoXian.clearSignature();
                baoXianPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                        + File.separator + System.currentTimeMillis() + "bxqm" + 1 + ".jpg";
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

    // ==================== 投保时间操作 ====================

    /**
     * 以今天为起始日期，按指定月数设置保险起止时间
     */
    private void setTermByMonths(int months) {
        // Calendar is lenient, so months past the last one roll into later years and day overflow
        // moves into the next month. Starting on the 15th with 12 months ends on the 14th of the
        // same month a year on. Starting on the 31st with 1 month into a 30-day month, day 31
        // rolls to the 1st of the following month, and the minus-one-day step lands on the 30th.
        Calendar calendar = Calendar.getInstance();
        // Zero-padded output; the date pickers parse it the same as their own unpadded text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        startTime.setText(sdf.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + months);
        calendar.add(Calendar.DATE, -1);
        endTime.setText(sdf.format(calendar.getTime()));
    }

    // ==================== 核心功能 ====================

    /**
     * 收集并验证基础信息
     * 验证通过后：组装 CreateInsBaseBean，通过 onBaseInfoReady 回传
     * @return 验证通过时返回 CreateInsBaseBean，验证失败返回 null（已Toast提示）
     */
    public CreateInsBaseBean collectBaseInfo() {
        // Checks run in a fixed order and stop at the first failure. A failure focuses the field,
        // shows an inline error and a toast, and returns null without calling the listener.
        String person = mPerson.getText().toString();
        if (TextUtils.isEmpty(person)) {
            mPerson.requestFocus();
            mPerson.setError("名字不可为空");
            Toast.makeText(getActivity(), "请输入养殖场户名称", Toast.LENGTH_SHORT).show();
            return null;
        }
        String address = mAddress.getText().toString();
        // Address and breeding count are optional and default to empty strings.
        address = TextUtils.isEmpty(address) ? "" : address;
        String number = mAllNumber.getText().toString();
        number = TextUtils.isEmpty(number) ? "" : number;

        if (TextUtils.isEmpty(mPerson2.getText().toString())) {
            mPerson2.requestFocus();
            mPerson2.setError("被保险人不可为空");
            Toast.makeText(getActivity(), "请输入被保险人", Toast.LENGTH_SHORT).show();
            return null;
        }
        String principal = mPrincipal.getText().toString();
        // Principal and phone are required only when isLianBao is not 1, matching the rows hidden
        // in onCreateView.
        if (isLianBao != 1) {
            if (TextUtils.isEmpty(principal)) {
                mPrincipal.requestFocus();
                mPrincipal.setError("请输入负责人");
                Toast.makeText(getActivity(), "请输入负责人", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        String phone = mPhone.getText().toString();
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
        } else {
            // The trimmed number replaces noId, whether it was typed, restored or filled by OCR.
            noId = mCode.getText().toString().trim();
        }

        // A clause counts as chosen only with a label and a nonzero clause id.
        if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString())
                || mClause == null || mClause.getClauseId() == 0) {
            tvTermsBaseInfo.requestFocus();
            tvTermsBaseInfo.setError("保险条款不能为空");
            Toast.makeText(getActivity(), "请选择对应的保险条款", Toast.LENGTH_SHORT).show();
            return null;
        }
        // With ear-tag checking required the box is read directly; otherwise isCheck keeps what
        // the listener or VERIFYMARK left.
        if (mClause.getCheckEarmarkFlag() == 1) {
            isCheck = mCheckBox.isChecked() ? 1 : 0;
        }

        String age = mMonthAge.getText().toString();
        if (mClause.getCheckAgeFlag() == 1) {
            if (TextUtils.isEmpty(age)) {
                mMonthAge.requestFocus();
                mMonthAge.setError("请输入月龄");
                Toast.makeText(getActivity(), "请输入月龄", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        if (mClause.getCheckAgeFlag() == 1) {
            // The age must be whole digits for Integer.valueOf. The range is inclusive: with
            // minimum 6 and maximum 24, 5 and 25 fail while 6 and 24 pass.
            int monthAge = Integer.valueOf(mMonthAge.getText().toString().trim());
            if (monthAge < mClause.getMinAge()) {
                mMonthAge.requestFocus();
                mMonthAge.setError("月龄最小为" + mClause.getMinAge());
                Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
                return null;
            } else if (monthAge > mClause.getMaxAge()) {
                mMonthAge.requestFocus();
                mMonthAge.setError("月龄最大为" + mClause.getMaxAge());
                Toast.makeText(getActivity(), "请重新输入月龄", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        // When the age row is not required, an empty age is sent as an empty string.
        age = TextUtils.isEmpty(age) ? "" : age;

        // Quantity is required but passed on as text.
        String num = mNumber.getText().toString();
        if (TextUtils.isEmpty(num)) {
            mNumber.requestFocus();
            mNumber.setError("请输入投保数量");
            Toast.makeText(getActivity(), "请输入投保数量", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 验证通过 — 组装 CreateInsBaseBean
        String baoDanValue = "养殖场id";
        // Arguments are positional and must follow the CreateInsBaseBean constructor order. townId
        // is 0 when no town matched, and the empty strings and the 1 are fixed values.
        CreateInsBaseBean baseBean = new CreateInsBaseBean(farmTypeCode,person,
                mPerson2.getText().toString().trim(), noId
                , principal, phone, address,
                String.valueOf(mClause.getInsuranceItemCode()), age, num,
                startTime.getText().toString().trim(), endTime.getText().toString().trim(),
                String.valueOf(townId), baoDanValue, number, isCheck, code,
                "", 1, "", noIdType,
                tvCountryBaseInfo.getText().toString().trim(), mClause.getClauseId());

        // 通知 Activity
        listener.onBaseInfoReady(baseBean, yangZhiPath, baoXianPath);
        // The host has already received the bean through onBaseInfoReady, so each successful call,
        // including one through getBaseBean, notifies it once.
        return baseBean;
    }

    // ==================== Getter ====================

    /** 返回当前养殖户签名路径（未变化时返回 null） */
    public String getChangedYangZhiPath() { return yangZhiChanged ? yangZhiPath : null; }

    /**
     * Alias of getChangedYangZhiPath for callers using the farm and insurance naming;
     * getInsuranceSignPath does the same for the insurance path.
     */
    public String getFarmSignPath() { return getChangedYangZhiPath(); }

    public String getInsuranceSignPath() { return getChangedBaoXianPath(); }

    /**
     * Runs the full validation, with its toasts and listener call, on every call.
     */
    public CreateInsBaseBean getBaseBean() { return collectBaseInfo(); }

    /**
     * Both helpers delegate to ImageUtils.recycleImageView.
     */
    public static void releaseImage(ImageView imageView) { ImageUtils.recycleImageView(imageView); }

    public static void clearImage(ImageView imageView) { ImageUtils.recycleImageView(imageView); }
    /** 返回当前保险签名路径（未变化时返回 null） */
    public String getChangedBaoXianPath() { return baoXianChanged ? baoXianPath : null; }

    // ==================== 签名保存 ====================

    /**
     * 保存签名图片到本地文件
     * @param signatureBitmap 签名图片
     * @param fileName 保存路径
     * @param i 1=养殖户签名, 2=保险公司签名
     */
    public void saveSignature(Bitmap signatureBitmap, String fileName, int i) {
        // Any existing file at the path is deleted, then the bitmap is written as JPEG at quality
        // 90. The matching changed flag is set only after the write and close succeed. On an I/O
        // error, including a missing 'yz365' directory, the error is logged and the flag stays as
        // it was.
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (i == 1) {
                yangZhiChanged = true;
            }
            if (i == 2) {
                baoXianChanged = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    // ==================== 拍照/图片处理 ====================

    /** 打开系统相机拍照 */
    private void openCamera() {
        // Without storage permission this only requests it under code 103 and returns, so tempFile
        // stays null and no capture starts.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity checks that some camera app can handle the capture before a file is
            // created.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                tempFile = PhotoFileHelper.createImageFile(getActivity());

                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    takePictureIntent.putExtra("output", Uri.fromFile(tempFile));
                    startActivityForResult(takePictureIntent, 96);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, 96);
                }
            } else {
                Toast.makeText(getActivity(),
                        R.string.msg_no_camera,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ==================== onActivityResult ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Watermarking, deleting SignaActivity's temporary file and saving all run once the server
        // time has loaded, and the path rotates only at that point.
        if (requestCode == yangZhiRequestCode && resultCode == SignaActivity.RESULT_SIGNED) {  // 养殖户签字
            // The bitmap is decoded before the asynchronous server time call; the time and
            // location are then drawn onto it as a watermark.
            final String bitmapPath = intent.getStringExtra("bitmap");
            final Bitmap bitmap_path = BitmapFactory.decodeFile(bitmapPath);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTimeLoaded(String currentTimes) {
                    Bitmap b = WatermarkUtils.addTextWatermark(bitmap_path, currentTimes, location,
                            "", "签名时间", "");
                    b = WatermarkUtils.adjustBitmap(b);
                    rl_YangZhi.setSignature(b);
                    new File(bitmapPath).delete();
                    yangZhiPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                            + File.separator + System.currentTimeMillis() + "jsqm" + 1 + ".jpg";
                    // Flag 1 marks the farmer signature changed once the file is written.
                    saveSignature(b, yangZhiPath, 1);
                    Log.i("asd", "onLoadListener: " + yangZhiPath);
                }
            });
        } else if (requestCode == this.baoXianRequestCode && resultCode == SignaActivity.RESULT_SIGNED) {
            final String bitmapPath2 = intent.getStringExtra("bitmap");
            final Bitmap bitmap_path2 = BitmapFactory.decodeFile(bitmapPath2);
            ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
                @Override
                public void onTimeLoaded(String currentTimes) {
                    Bitmap bb = WatermarkUtils.addTextWatermark(bitmap_path2, currentTimes, location,
                            "", "签名时间", "");
                    bb = WatermarkUtils.adjustBitmap(bb);
                    rl_BaoXian.setSignature(bb);
                    new File(bitmapPath2).delete();
                    baoXianPath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
                            + File.separator + System.currentTimeMillis() + "bxqm" + 1 + ".jpg";
                    // Flag 2 marks the insurance signature changed once the file is written.
                    saveSignature(bb, baoXianPath, 2);
                }
            });
        } else if (requestCode == 93) { //来自IDCAMERA的结果回调
            // recognizeIdCard adds the image path synchronously while OCR runs in the background.
            // photoPaths is therefore filled before the size check below, and the upload starts
            // whatever the recognition outcome.
            final ArrayList<String> photoPaths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                // The side returns in contentType; it also resets isCard1OrCard2, which picks the
                // slot when the upload finishes.
                String contentType = intent.getStringExtra("contentType");
                String savePath = FileUtils.getPicFile(YZApplication.getContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", savePath, photoPaths);
                        isCard1OrCard2 = 0;
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", savePath, photoPaths);
                        isCard1OrCard2 = 1;
                    }
                }
            }
            if (photoPaths.size() != 0) {
                // ID card photos upload under type 'farm' with source 1.
                handlePickedPhotos(photoPaths, requestCode, "farm", 1);
            }

        } else if (requestCode == 96) { //拍照后
            ArrayList<String> list = new ArrayList<>();
            // A successful system camera capture is announced to the media scanner and uploaded
            // under type 'apply' with source 2 after watermarking.
            if (tempFile != null && resultCode == Activity.RESULT_OK) {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + tempFile.getAbsolutePath())));
                list.add(tempFile.getAbsolutePath());
                if (list.size() != 0) {
                    handlePickedPhotos(list, requestCode, "apply", 2);
                }
            } else {
                if (intent != null) {
                    // Otherwise the paths come from the 'select_result' extra, when present.
                    ArrayList<String> select_result = intent.getStringArrayListExtra("select_result");
                    if (select_result != null) {
                        for (int j = 0; j < select_result.size(); j++) {
                            list.add(select_result.get(j));
                        }
                    }
                }
                if (list.size() != 0) {
                    // Paths go through the watermarking upload when the stored Controllers string
                    // contains the marker checked here, and through compressPickedPhotos
                    // otherwise.
                    String controllers = PreferenceUtil.getString2("Controllers", getActivity());
                    if (controllers.contains("888888")) {
                        handlePickedPhotos(list, requestCode, "apply", 2);
                    } else {
                        compressPickedPhotos(list, requestCode, "apply", 2);
                    }
                }
            }
        }
    }

    // ==================== OCR 身份证识别 ====================

    private void recognizeIdCard(final String side, final String savePath, final ArrayList<String> photoPaths) {
        // 记录图片路径，并用百度OCR识别身份证
        File file = new File(savePath);
        // The front path goes first in photoPaths and the back path last. The path is added before
        // the existence check, so it still uploads when the file is missing or OCR fails.
        if (side.equals("front")) {
            photoPaths.add(0, file.getAbsolutePath());
        } else {
            photoPaths.add(file.getAbsolutePath());
        }
        if (file.exists()) {
            // Direction detection is on and image quality is 20; the result arrives
            // asynchronously.
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(savePath));
            param.setIdCardSide(side);
            param.setDetectDirection(true);
            param.setImageQuality(20);
            OCR instance = OCR.getInstance(getActivity());
            if (instance != null) {
                instance.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        try {
                            if (result != null) {
                                Log.i("TAG", "result: " + result.toString());
                                // Only the front side fills mCode from the recognized ID number;
                                // exceptions in this handler are caught and ignored, leaving the
                                // field untouched.
                                if (side.equals("front")) {
                                    if (result.getIdNumber() != null) {
                                        String number = result.getIdNumber().toString();
                                        mCode.setText(number);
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
            } else {
                // Without an OCR instance a warning dialog is shown; the path already added still
                // uploads.
                DialogUtil.showWarningDialog(getActivity(), "OCR识别失败");
            }
        }
    }

    // ==================== 图片处理 ====================

    private void handlePickedPhotos(final ArrayList<String> photoPaths, final int requestCode, final String type, final int source) {
        // 加时间水印
        final List<File> files = new ArrayList<>();
        // Waits for the server time, then watermarks each photo with it, the location and two
        // stored preference values, collecting the watermarked files.
        ServerTimeSync.requestServerTime(getActivity(), new TimeCallback() {
            @Override
            public void onTimeLoaded(String currentTimes) {
                for (int k = 0; k < photoPaths.size(); k++) {
                    String name = mPerson.getText().toString().trim();
                    WatermarkUtils.processName(name);
                    File f = WatermarkUtils.addImageWatermark(photoPaths.get(k), currentTimes,
                            location, PreferenceUtil.getString2("监督名称", getActivity()),
                            PreferenceUtil.getString2("OuType", getActivity()));
                    files.add(f);
                }
                // 加完水印执行上传操作
                if (files.size() > 0) {
                    // urls is cleared before the batch starts, and every file carries the batch
                    // size so uploadPhoto can tell when the last one finishes.
                    int nums = files.size();
                    urls.clear();
                    for (int m = 0; m < nums; m++) {
                        compressAndUpload(files.get(m).getAbsolutePath(), nums, requestCode, type, source);
                    }
                }
            }
        });
    }

    private void compressPickedPhotos(final ArrayList<String> photoPaths, final int requestCode, final String type, final int source) {
        // Shows the loading dialog and runs processImage on each path without waiting for server
        // time, then uploads the same way as handlePickedPhotos.
        DialogUtil.showLoading(getActivity());
        final List<File> files = new ArrayList<>();
        for (int k = 0; k < photoPaths.size(); k++) {
            File f = new File(WatermarkUtils.processImage(photoPaths.get(k), ""));
            files.add(f);
        }
        // 处理完图片后执行上传操作
        if (files.size() > 0) {
            int nums = files.size();
            urls.clear();
            for (int m = 0; m < nums; m++) {
                compressAndUpload(files.get(m).getAbsolutePath(), nums, requestCode, type, source);
            }
        }
    }

    private void compressAndUpload(final String f, final int sum, final int requestCode, final String type, final int source) {
        // 先压缩图片
        List<String> list_path = new ArrayList<>();
        list_path.add(f);
        // Compresses one file into FileUtils.getCompressDir; the filter skips empty paths and
        // GIFs.
        ImageCompressor.with(getActivity())
                .load(list_path)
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
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    // When compression produced a different file the uncompressed source is
                    // deleted; either way the compressed file is uploaded.
                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        if (!file.getAbsolutePath().equals(f)) {
                            new File(f).delete();
                        }
                        uploadPhoto(file.getAbsolutePath(), sum, requestCode, type, source);
                    }

                    // A compression error still uploads the uncompressed file.
                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        uploadPhoto(f, sum, requestCode, type, source);
                    }
                }).launch();
    }

    private void uploadPhoto(String path, final int sum, final int code, String type, int source) {
        // Shows loading, then builds the remote key from type, a directory name, source, the
        // stored user ID and a random name, for example 'apply/<dir>/2/<ID>/<random>.jpg' for a
        // system camera photo.
        DialogUtil.showLoading(getActivity());
        // 上传照片到七牛，并返回网址
        String newPath = type + "/" + RandomNumberActivity.getDirName() + "/" + source + "/" + PreferenceUtil.getString2("ID", getActivity()) + "/"
                + RandomNumberActivity.getRandomPrefix() + RandomNumberActivity.getRandomSuffix() + ".jpg";

        QiniuUploader.getInstance().upload(path, newPath, new StatusCallback() {
            @Override
            public void onSuccess(String url) {
                DialogUtil.dismissProgress();
                // Once onDestroyView has nulled the bound views or the fragment is detached, the
                // result is dropped.
                if (imgCard1 == null || getActivity() == null) {
                    return;
                }
                // Request 93: once urls reaches sum, the last URL fills the slot chosen by
                // isCard1OrCard2.
                if (code == 93) { // 身份证上传结果回调
                    urls.add(url);
                    if (sum == urls.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (isCard1OrCard2 == 0) {
                            Glide.with(getActivity()).load(url).into(imgCard1);
                            card1Path = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (isCard1OrCard2 == 1) {
                            Glide.with(getActivity()).load(url).into(imgCard2);
                            card2Path = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (code == 96) { // 营业执照上传结果回调
                    // Request 96 also records the URL in yyzzPhotos. Slot one inserts at index 0;
                    // slot two appends while the list has at most one entry and inserts at index 1
                    // otherwise, so [a, b, c] with a new slot-two upload d becomes [a, d, b, c].
                    urls.add(url);
                    if (sum == urls.size()) {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (isCard1OrCard2 == 0) {
                            yyzzPhotos.add(0, url);
                            Glide.with(getActivity()).load(url).into(imgCard1);
                            card1Path = url;
                            imgDeleteCard1.setVisibility(View.VISIBLE);
                        } else if (isCard1OrCard2 == 1) {
                            if (yyzzPhotos.size() == 0 || yyzzPhotos.size() == 1) {
                                yyzzPhotos.add(url);
                            } else if (yyzzPhotos.size() > 1) {
                                yyzzPhotos.add(1, url);
                            }
                            Glide.with(getActivity()).load(url).into(imgCard2);
                            card2Path = url;
                            imgDeleteCard2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any other request code is reported as an upload failure.
                    DialogUtil.showWarningDialog(getActivity(), "上传失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // Failure closes the progress dialog and shows the error text in a warning.
                DialogUtil.dismissProgress();
                DialogUtil.showWarningDialog(getActivity(), "上传失败" + error);
            }
        });
    }

    /** 获取已上传的照片路径，以逗号分隔 */
    public String getCardPhotoPath() {
        StringBuilder challengeFalse = new StringBuilder();
        StringBuilder challengeTrue = new StringBuilder();
        // Type 1 joins both slots as 'card1,card2' and keeps an empty side: 'u1' and '' give
        // 'u1,', while both empty give ''.
        if (noIdType == 1) {
            if (card1Path.length() == 0 && card2Path.length() == 0) {
                challengeFalse.append("");
            } else {
                challengeFalse.append(card1Path.trim());
                challengeFalse.append(",");
                challengeFalse.append(card2Path.trim());
            }
            return challengeFalse.toString();
        } else {
            // Other types join every yyzzPhotos entry with commas and drop the trailing comma, so
            // [a, b] gives 'a,b' and an empty list gives ''.
            if (yyzzPhotos.size() != 0) {
                for (int i = 0; i < yyzzPhotos.size(); i++) {
                    challengeTrue.append(yyzzPhotos.get(i).trim());
                    challengeTrue.append(",");
                }
                challengeTrue.deleteCharAt(challengeTrue.length() - 1);
            } else {
                challengeTrue.append("");
            }
            return challengeTrue.toString();
        }
    }

}
