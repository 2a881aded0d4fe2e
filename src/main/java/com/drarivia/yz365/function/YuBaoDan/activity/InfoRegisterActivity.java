/*
 * Registers a pre-insurance record, or edits an existing one. Chained Retrofit calls load clauses,
 * towns and, in mode 1, the stored record; only after that is the location listener attached. The
 * first good location posts message 1, which sets up the delete button and shows the base-info
 * fragment; the photo fragment appears on its tab. Upload is a handler chain: message 11 after the
 * farm image is uploaded or skipped, message 22 after the insurance signature, then submitInfo
 * sends UpdateIns in mode 1 or CreateIns otherwise. Delete sends Del and finishes through message
 * 2.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.paramsBean.DelParamsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultReg;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.AIOrcImageUpBean;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.function.YuBaoDan.fragment.BaseInfoFragment;
import com.drarivia.yz365.function.YuBaoDan.fragment.PhotoInfoFragment;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the fragments' listener interfaces so that BaseInfoFragment can report the chosen
 * insurance type, which decides whether AI photo fields are shown and sent.
 */
public class InfoRegisterActivity extends BaseActivity implements BaseInfoFragment.InsuranceItemListener, BaseInfoFragment.BaseInfoListener, PhotoInfoFragment.FragmentInteraction {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.rg_type_info_register)
    RadioGroup mTab;
    @Bind(R.id.btn_delete_info_register)
    Button btnDeleteInfoRegister;
    @Bind(R.id.btn_upload_info_register)
    Button mUpload;

    /**
     * Both fragments are created lazily on first display and then kept. Null means that tab was
     * never shown, and submitInfo uses this to decide where photo and AI data come from.
     */
    private BaseInfoFragment baseInfoFragment;
    private PhotoInfoFragment photoInfoFragment;
    /**
     * Screen mode from the intent extra "where" (default -1). Mode 1 loads an existing record by
     * insID and submits with UpdateIns. Modes 2 and 3 build farmInfo from a serialized extra of
     * two different types and submit with CreateIns.
     */
    private int where;
    private ArrayList<ResultGetInsEnum.INSTypeBean> insTypes = new ArrayList<>();
    private ArrayList<ResultGetRegion.DataBean> towns = new ArrayList<>();
    private ArrayList<ClauseBeanInfo> clauses = new ArrayList<>();
    /**
     * insDetail, signList, expandInfo and aiPhotos are filled only in mode 1, from GetInsDetails;
     * in other modes they stay null and farmInfo is used instead.
     */
    private ResultGetInsDetails.DataBean.InsBean insDetail;
    private List<ResultGetInsDetails.DataBean.ListSignBean> signList;
    private ResultGetInsDetails.DataBean.ExpandBean expandInfo;
    private List<AIOrcImageUpBean> aiPhotos;
    private FarmSomeInfoBean farmInfo;

    /**
     * Filled by the first successful location after conversion by CoordinateUtils. They hold 0.0
     * until then and are sent as strings with the record.
     */
    public double longitude;
    public double latitude;
    private String address;
    /**
     * Set from the insurance type chosen in the base form; decides whether an AI photo count and
     * AI images are checked and sent.
     */
    public boolean showAi;
    /**
     * "1" makes the delete button delete the record and "2" makes it cancel the policy. Chosen in
     * handler message 1 and sent unchanged to Del.
     */
    private String operationType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // locationClient is only created in initData, hence the null check; stopping it first ends
        // the repeating updates started in initLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_register;
    }

    @Override
    public void initData() {
        // The client must exist before initLocation sets its options and starts updates. No
        // listener is attached yet, so locations are not handled until the data chain below
        // completes.
        locationClient = new AMapLocationClient(getApplicationContext());
        initLocation();

        mTitle.setText("预保信息登记");
        where = getIntent().getIntExtra("where", -1);
        // Copies the shared type list so the base fragment receives its own list; a null shared
        // list leaves it empty.
        if (Constant.insType != null) {
            for (int i = 0; i < Constant.insType.size(); i++) {
                insTypes.add(Constant.insType.get(i));
            }
        }
        String time = PreferenceUtil.getString2("时间", this);
        // The loading dialog stays up across the whole chain and is dismissed either by an error
        // branch or by the first location callback.
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetClauseConfig(time, PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("CountyID", this),
                PreferenceUtil.getString2("CityID", this), PreferenceUtil.getString2("ProvinceID", this)).enqueue(new Callback<GetClauseBean>() {
            @Override
            public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {
                // Only a null body stops the chain here. An error body still shows its tip and
                // goes on to load towns, leaving clauses empty.
                if (response.body() != null) {
                    DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                    if (response.body().isError() || response.body().getData() == null) {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, response.body() != null && TextUtils.isEmpty(response.body().getMessage())
                                ? "请检查网络" : response.body().getMessage());
                    } else {
                        GetClauseBean bean = response.body();
                        if (bean.isError()) {
                            ToastUtils.showToast(InfoRegisterActivity.this,
                                    TextUtils.isEmpty(bean.getMessage()) ? "未获取到条款！" : bean.getMessage());
                        } else {
                            // An empty clause list leaves any clauses already held in place rather
                            // than clearing them.
                            if (!bean.getData().isEmpty()) {
                                clauses.clear();
                                clauses.addAll(bean.getData());
                            }
                        }
                    }
                    // Towns are requested only after the clause call returns, so both lists are in
                    // place before the base fragment is built from them.
                    CallManager.getAPI().GetTownList(time, PreferenceUtil.getString2("ID", InfoRegisterActivity.this),
                            PreferenceUtil.getString2("RegionId", InfoRegisterActivity.this), PreferenceUtil.getString2("RrgionType", InfoRegisterActivity.this))
                            .enqueue(new Callback<ResultGetRegion>() {
                                @Override
                                public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                                    ResultGetRegion body = response.body();
                                    // Only a non-error town result lets the screen continue into
                                    // mode 1, 2 or 3; towns are appended to the list, not
                                    // replacing it.
                                    if (body != null && !body.isIsError()) {
                                        for (int i = 0; i < body.getData().size(); i++) {
                                            towns.add(body.getData().get(i));
                                        }
                                        // Mode 1 must fetch the stored record by the insID extra
                                        // before any form is built, because the base form is
                                        // seeded from insDetail and signList.
                                        if (where == 1) {
                                            Log.i("TAG", "insID: " + getIntent().getStringExtra("insID"));
                                            CallManager.getAPI().GetInsDetails(time, getIntent().getStringExtra("insID"),
                                                    PreferenceUtil.getString2("ID", InfoRegisterActivity.this))
                                                    .enqueue(new Callback<ResultGetInsDetails>() {
                                                        @Override
                                                        public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                                                            ResultGetInsDetails body = response.body();
                                                            if (body != null && !body.isIsError()) {
                                                                // Keeps the record, its expand data (photos, bank
                                                                // details, coordinates), its signature list and its
                                                                // AI photos for the fragments and for submitInfo.
                                                                insDetail = body.getData().getIns();
                                                                expandInfo = body.getData().getExpand();
                                                                signList = body.getData().getListSign();
                                                                aiPhotos = body.getData().getAIPhotos();
                                                                // To get location
                                                                locationClient.setLocationListener(locationListener);
                                                            } else {
                                                                DialogUtil.dismissProgress();
                                                                DialogUtil.showBottomTip(InfoRegisterActivity.this, body == null ? "请检查网络" : body.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                                                            DialogUtil.dismissProgress();
                                                            DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
                                                        }
                                                    });
                                        } else if (where == 2) {
                                            // No delete in modes 2 and 3; handler message 1 leaves
                                            // the button hidden because insDetail stays null.
                                            btnDeleteInfoRegister.setVisibility(View.GONE);
                                            ResultReg.DataBean data = (ResultReg.DataBean) getIntent().getSerializableExtra("data");
                                            String photo;
                                            // NOIDType 1 takes the ZJ photo as the card photo and
                                            // any other value takes the YYZZ photo; submitInfo
                                            // applies the same rule when it picks the photo slot.
                                            if (data.getNOIDType() == 1) {
                                                photo = data.getZJ_PHOTO();
                                            } else {
                                                photo = data.getYYZZ_PHOTO();
                                            }
                                            // farmInfo holds the fields that the base form reads
                                            // in modes 2 and 3, including the ID later set on the
                                            // submitted base bean.
                                            farmInfo = new FarmSomeInfoBean(data.getFarmName(), data.getNoID(), data.getLinkMan(), data.getTelephone(),
                                                    String.valueOf(data.getTownId()), data.getID(), data.getFarmType(), data.getNOIDType(), data.getZJ_Expiry(), photo, data.getVillage());
                                            // To get location
                                            locationClient.setLocationListener(locationListener);
                                        } else if (where == 3) {
                                            btnDeleteInfoRegister.setVisibility(View.GONE);
                                            // Same as mode 2, except that the extra is a
                                            // ResultSelect.DataBean, so the cast must match what
                                            // the caller stored under "data".
                                            ResultSelect.DataBean data = (ResultSelect.DataBean) getIntent().getSerializableExtra("data");
                                            String photo;
                                            if (data.getNOIDType() == 1) {
                                                photo = data.getZJ_PHOTO();
                                            } else {
                                                photo = data.getYYZZ_PHOTO();
                                            }
                                            farmInfo = new FarmSomeInfoBean(data.getFarmName(), data.getNoID(), data.getLinkMan(), data.getTelephone(),
                                                    String.valueOf(data.getTownId()), data.getID(), data.getFarmType(), data.getNOIDType(), data.getZJ_Expiry(), photo, data.getVillage());
                                            // To get location
                                            locationClient.setLocationListener(locationListener);
                                        }
                                    } else {
                                        DialogUtil.dismissProgress();
                                        DialogUtil.showBottomTip(InfoRegisterActivity.this, body == null ? "请检查网络" : body.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                                    DialogUtil.dismissProgress();
                                    DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
                                }
                            });
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(InfoRegisterActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<GetClauseBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
            }
        });
    }

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Override
    public void initListener() {
        setOnClick(mReturn);
        setOnClick(mUpload);
        setOnClick(btnDeleteInfoRegister);
        // Switching tabs only hides and shows fragments. Hidden fragments are not destroyed, so
        // what the user typed survives a tab switch.
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_base_info_register:
                        showBaseInfo();
                        break;
                    case R.id.rb_photos_info_register:
                        showPhotoInfo();
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(InfoRegisterActivity.this);
                InfoRegisterActivity.this.finish();
                break;
            case R.id.btn_upload_info_register:
                // With no base fragment, or when collectBaseInfo returns null, the click sends
                // nothing. Otherwise the bean is kept in createInsBase, because message 22 reads
                // it later, after the uploads.
                createInsBase = baseInfoFragment == null ? null : baseInfoFragment.collectBaseInfo();
                if (createInsBase != null) {
                    createInsBase.setFARMID(getIntent().getStringExtra("FARMID"));
                    // Mode 1 updates the loaded record, so its ID and the INSTYPE extra (0 if
                    // absent) go on the bean. UNIONFORMID is set only when the extra is non-empty
                    // and not the text "null".
                    if (where == 1) {
                        createInsBase.setID(insDetail.getID());
                        createInsBase.setINSTYPE(getIntent().getIntExtra("INSTYPE", 0));
                        String unionID = getIntent().getStringExtra("UNIONFORMID");
                        if (!TextUtils.isEmpty(unionID) && !unionID.equals("null")) {
                            createInsBase.setUNIONFORMID(unionID);
                        }
                    } else {
                        // Other modes carry the farm record's ID from farmInfo.
                        createInsBase.setID(farmInfo.getID());
                    }
                    // A null path sends message 11 at once with an empty farm URL and uploads
                    // nothing.
                    String localYangZhiPath = baseInfoFragment.getChangedYangZhiPath();
                    Message msg = handler.obtainMessage();
                    msg.what = 11;
                    Bundle data = new Bundle();
                    // This progress dialog is dismissed by an upload failure, by an empty AI
                    // count, or by the submit response or failure.
                    DialogUtil.showProgress(InfoRegisterActivity.this, "数据提交中...");
                    if (localYangZhiPath == null) {
                        data.putString("qmImgLJ_farm", "");
                        msg.setData(data);
                        handler.sendMessage(msg);
                    } else {
                        Log.i("qwe", localYangZhiPath);
                        if (new File(localYangZhiPath).exists()) {
                            uploadFarmPhoto(localYangZhiPath);
                        } else {
                            // If the file no longer exists, message 11 is sent without data.
                            // getData then yields an empty Bundle, so the farm URL reaches
                            // submitInfo as null rather than "".
                            handler.sendEmptyMessage(11);
                        }
                    }
                }
                break;
            case R.id.btn_delete_info_register:
                showDeleteDialog();
                break;
        }
    }

    /**
     * The message depends on operationType as set by handler message 1. Confirming calls
     * deleteIns; cancelling only closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (operationType.equals("1")) {
            builder.setMessage("确定要删除该保单吗？");
        } else {
            builder.setMessage("确定要退保吗？");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteIns();
                dialog.dismiss();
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

    private void deleteIns() {
        // Only a loaded record can be deleted. In modes 2 and 3 insDetail is null, so only a toast
        // is shown.
        if (insDetail == null || TextUtils.isEmpty(insDetail.getID())) {
            Toast.makeText(this, "未找到待删除的单据", Toast.LENGTH_LONG).show();
            return;
        }
        String time = PreferenceUtil.getString2("时间", this);
        DialogUtil.showLoading(InfoRegisterActivity.this);
        // Sends operationType, the record ID and its REGIONID converted to a string, with an empty
        // last argument.
        CallManager.getAPI().Del(new DelParamsBean(time, operationType, insDetail.getID(), insDetail.getREGIONID() + ""
                , "")).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic body = response.body();
                // A null body dismisses the dialog without any message. Success goes through
                // handler message 2, which shows the matching toast and finishes.
                if (body != null) {
                    if (body.isIsError()) {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, "删除失败" + body.getMessage());
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
            }
        });
    }

    /**
     * 上传保险相关
     *
     * @param localPath
     * @param data
     */
    private void uploadSignature(String localPath, final Bundle data) {
        // The object key has the form register/<first>/14/<user ID>/<fourth><fifth>.jpg, with the
        // folder parts taken from RandomNumberActivity; uploadFarmPhoto builds its key the same
        // way.
        String firstFileFolder = RandomNumberActivity.getFirstFileFolder();
        String fourthFileFolder = RandomNumberActivity.getFourthFileFolder();
        String fifthFileFolder = RandomNumberActivity.getFifthFileFolder();
        String key = "register/" + firstFileFolder + "/14/" + PreferenceUtil.getString2("ID", this) + "/"
                + fourthFileFolder + fifthFileFolder + ".jpg";
        QiniuUploader.getInstance().upload(localPath, key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                // The URL is added to the bundle that already carries the farm URL from message
                // 11, so message 22 receives both.
                data.putString("qmImgLJ_insurance", url);
                Message message = new Message();
                message.what = 22;
                message.setData(data);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String messiga) {
                // On failure the chain ends here: the dialog is dismissed and submitInfo is never
                // called.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(InfoRegisterActivity.this, "上传签名失败,请检查网络" + messiga);
            }
        });
    }

    /**
     * 上传养殖相关
     *
     * @param localPath
     */
    private void uploadFarmPhoto(String localPath) {
        String firstFileFolder = RandomNumberActivity.getFirstFileFolder();
        String fourthFileFolder = RandomNumberActivity.getFourthFileFolder();
        String fifthFileFolder = RandomNumberActivity.getFifthFileFolder();
        String key = "register/" + firstFileFolder + "/14/" + PreferenceUtil.getString2("ID", this) + "/"
                + fourthFileFolder + fifthFileFolder + ".jpg";
        QiniuUploader.getInstance().upload(localPath, key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                // On success a fresh bundle is started holding only the farm URL; message 11 adds
                // the insurance URL to it later.
                Log.i("asd", "complete: " + url);
                Message msg1 = handler.obtainMessage();
                msg1.what = 11;
                Bundle data1 = new Bundle();
                data1.putString("qmImgLJ_farm", url);
                msg1.setData(data1);
                handler.sendMessage(msg1);
            }

            @Override
            public void onFailure(String messiga) {
                // On failure the chain stops before message 11, so nothing is submitted.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(InfoRegisterActivity.this, "上传签名失败,请检查网络" + messiga);
            }
        });
    }

    /**
     * Base bean collected on the upload click and read back in handler message 22; it is always
     * set before the first message of that chain is sent.
     */
    private CreateInsBean.CreateInsBaseBean createInsBase;

    /**
     * Builds the photo bean, fills in signature paths and AI data, and sends the record. farmPhoto
     * and baoXianPhoto arrive as upload URLs, as empty strings, or (farm only) as null from the
     * handler chain.
     */
    private void submitInfo(CreateInsBean.CreateInsBaseBean base, String farmPhoto, String baoXianPhoto) {
        int noidType = base.getNOIDTYPE();
        CreateInsBean.CreateInsPhotoBean photo;
        // When the photo tab was never opened, the photo bean is built here instead. Mode 1 reuses
        // the stored expand data; other modes send only the card photo and the current
        // coordinates.
        if (photoInfoFragment == null) {
            if (where == 1) {
                String cardPhoto;
                String buZhuPhoto;
                // NOIDType 1 sends the card photo as cardPhoto with an empty buZhuPhoto; any other
                // value, including -1, swaps the two.
                if (noidType == 1) {
                    cardPhoto = baseInfoFragment.getCardPhotoPath();
                    buZhuPhoto = "";
                } else {
                    buZhuPhoto = baseInfoFragment.getCardPhotoPath();
                    cardPhoto = "";
                }
                // All other photo, bank and coordinate values are copied from expandInfo, so an
                // edited record keeps its stored location instead of the current one.
                photo = new CreateInsBean.CreateInsPhotoBean(expandInfo.getID(), cardPhoto, expandInfo.getXC_PHOTO(),
                        buZhuPhoto, expandInfo.getYHK_PHOTO(), expandInfo.getBANKCODE(), expandInfo.getBANKACCOUNT(),
                        expandInfo.getBANKNAME(), expandInfo.getBANKADDRESS(), expandInfo.getBANKPROVINCE(),
                        expandInfo.getBANKCITY(), expandInfo.getLONGITUDE(), expandInfo.getLATITUDE());
            } else {
                if (noidType == 1) {
                    photo = new CreateInsBean.CreateInsPhotoBean("", baseInfoFragment.getCardPhotoPath(), "", "",
                            "", "", "", "", "",
                            "", "", longitude + "", latitude + "");
                } else if (noidType == -1) {
                    // NOIDType -1 sends no card photo at all; only the current coordinates are
                    // filled.
                    photo = new CreateInsBean.CreateInsPhotoBean("", "", "", "",
                            "", "", "", "",
                            "", "", "", longitude + "", latitude + "");
                } else {
                    photo = new CreateInsBean.CreateInsPhotoBean("", "", "", baseInfoFragment.getCardPhotoPath(),
                            "", "", "", "",
                            "", "", "", longitude + "", latitude + "");
                }
            }
        } else {
            // When the photo tab was opened, its bean is used. It gets the stored expand ID (empty
            // for new records), plus the card photo in ZJ_PHOTO for type 1 or in YYZZ_PHOTO
            // otherwise.
            photo = photoInfoFragment.buildPhotoBean();
            photo.setID(expandInfo != null && !TextUtils.isEmpty(expandInfo.getID()) ? expandInfo.getID() : "");
            if (noidType == 1) {
                photo.setZJ_PHOTO(baseInfoFragment.getCardPhotoPath());
            } else {
                photo.setYYZZ_PHOTO(baseInfoFragment.getCardPhotoPath());
            }
        }
        if (where == 1) {
            // If the farm signature was not changed, a stored one with RECEIVERTYPE 0 replaces
            // farmPhoto. Entries whose SIGNPHOTO is empty or "null" are skipped, and a later match
            // overrides an earlier one: [{0,"a.jpg"},{0,"null"},{0,"b.jpg"}] gives "b.jpg".
            if (!baseInfoFragment.yangZhiChanged && signList != null && signList.size() != 0) {
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = signList.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 0) {
                            farmPhoto = signList.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }

            // The same scan with RECEIVERTYPE 2 keeps the stored insurance signature when
            // baoXianChanged is false. With no match, baoXianPhoto keeps the value from the upload
            // chain.
            if (!baseInfoFragment.baoXianChanged && signList != null && signList.size() != 0) {
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = signList.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 2) {
                            baoXianPhoto = signList.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }
            // Login and region values are read from preferences at send time; the last argument is
            // a fixed date string.
            CreateInsBean bean = new CreateInsBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), base,
                    photo, farmPhoto, baoXianPhoto, longitude + "", latitude + "",
                    PreferenceUtil.getString2("RegionCode", this), PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ParentId", this),
                    PreferenceUtil.getString2("RegionId", this), PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            // With AI shown but the photo tab never opened, the stored AI count and AI photos are
            // sent again unchanged.
            if (showAi) {
                if (photoInfoFragment == null) {
                    base.setAI_PHOTO_AMOUNT(insDetail.getAI_PHOTO_AMOUNT());
                    bean.setAIPhotos(aiPhotos);
                } else {
                    String aiAmount = photoInfoFragment.etNumberAiLast.getText().toString().trim();
                    // An empty AI count aborts before any request and dismisses the dialog. The
                    // uploaded URLs are not kept, so the next upload click uploads both images
                    // again. A filled count such as "12" is parsed to 12.
                    if (TextUtils.isEmpty(aiAmount)) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, "请填写AI数量");
                        return;
                    }
                    base.setAI_PHOTO_AMOUNT(Integer.valueOf(aiAmount));
                    bean.setAIPhotos(photoInfoFragment.getAiOrcImages());
                }
            } else {
                // Without AI, the count is forced to 0 and AI photos are sent as null, even if the
                // record had some.
                base.setAI_PHOTO_AMOUNT(0);
                bean.setAIPhotos(null);
            }
            Log.i("asd", "uploadInfo: " + new Gson().toJson(bean));
            // Every response and failure dismisses the dialog. A null body shows a network tip and
            // leaves the screen open for another try.
            CallManager.getAPI().UpdateIns(bean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, "请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic body = response.body();
                    if (!body.isIsError()) {
                        // Only success finishes the activity, after the user confirms the server's
                        // message, and it records the action through OperationLogger.
                        DialogUtil.showConfirmDialog(InfoRegisterActivity.this, body.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                InfoRegisterActivity.this.finish();
                            }
                        });
                        new OperationLogger(InfoRegisterActivity.this).log("保单登记");
                    } else {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, body.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
                }
            });
        } else {
            // New records use the same bean construction and response handling as the UpdateIns
            // branch, but are sent with CreateIns.
            CreateInsBean bean = new CreateInsBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), base,
                    photo, farmPhoto, baoXianPhoto, longitude + "", latitude + "",
                    PreferenceUtil.getString2("RegionCode", this), PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ParentId", this),
                    PreferenceUtil.getString2("RegionId", this), PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            if (showAi) {
                // A new record with AI shown but no photo tab gets count 0, and no AI photo list
                // is set on the bean.
                if (photoInfoFragment == null) {
                    base.setAI_PHOTO_AMOUNT(0);
                } else {
                    String aiAmount = photoInfoFragment.etNumberAiLast.getText().toString().trim();
                    if (TextUtils.isEmpty(aiAmount)) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, "请填写AI数量");
                        return;
                    }
                    base.setAI_PHOTO_AMOUNT(Integer.valueOf(aiAmount));
                    bean.setAIPhotos(photoInfoFragment.getAiOrcImages());
                }
            } else {
                base.setAI_PHOTO_AMOUNT(0);
                bean.setAIPhotos(null);
            }
            Log.i("asd", "newUploadInfo: " + new Gson().toJson(bean));
            CallManager.getAPI().CreateIns(bean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, "请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic body = response.body();
                    if (!body.isIsError()) {
                        DialogUtil.showConfirmDialog(InfoRegisterActivity.this, body.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                InfoRegisterActivity.this.finish();
                            }
                        });
                        new OperationLogger(InfoRegisterActivity.this).log("保单登记");
                    } else {
                        DialogUtil.showBottomTip(InfoRegisterActivity.this, body.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(InfoRegisterActivity.this, t.toString());
                }
            });
        }

    }

    private void showBaseInfo() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Created once, with the loaded lists, the mode and the isLianBao extra (default 0).
            // Mode 1 also passes the record and signature list; other modes pass farmInfo. Later
            // calls only hide and show it.
            if (baseInfoFragment == null) {
                baseInfoFragment = new BaseInfoFragment();
                Bundle data = new Bundle();
                data.putParcelableArrayList("typList", insTypes);
                data.putParcelableArrayList("townsList", towns);
                data.putParcelableArrayList("animalList", clauses);
                data.putInt("where", where);
                data.putInt("isLianBao", getIntent().getIntExtra("isLianBao", 0));
                if (where == 1) {
                    data.putSerializable("baseInfo", insDetail);
                    data.putParcelableArrayList("listSign", (ArrayList) signList);
                } else {
                    data.putSerializable("baseInfo", farmInfo);
                }
                // Coordinates are written once as "longitude,latitude", for example "120.5,30.25",
                // using the values held when the fragment is created.
                data.putString("location", longitude + "," + latitude);
                data.putSerializable("photoInfo", expandInfo);
                baseInfoFragment.setArguments(data);
                transaction.add(R.id.fl_group_info_register, baseInfoFragment);
            }
            // Hiding both fragments before showing one leaves exactly one visible.
            // commitAllowingStateLoss lets the commit run even after the activity's state was
            // saved.
            hideFragments(transaction);
            transaction.show(baseInfoFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    private void showPhotoInfo() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (photoInfoFragment == null) {
                photoInfoFragment = new PhotoInfoFragment();
                Bundle data = new Bundle();
                data.putString("location", longitude + "," + latitude);
                data.putString("address", address);
                if (where == 1) {
                    // In mode 1, each coordinate comes from the stored record unless that stored
                    // value is empty, in which case the current one is used. Stored "" and "30.2"
                    // with a current longitude of 120.5 give "120.5,30.2".
                    data.putString("point", (TextUtils.isEmpty(expandInfo.getLONGITUDE()) ? longitude : expandInfo.getLONGITUDE())
                            + "," + (TextUtils.isEmpty(expandInfo.getLATITUDE()) ? latitude : expandInfo.getLATITUDE()));
                    // Mode 1 also passes the record's AI photos, AI count and farm name; other
                    // modes pass only farmInfo's farm name.
                    data.putSerializable("photoAIInfo", (Serializable) aiPhotos);
                    data.putInt("AINumber", insDetail.getAI_PHOTO_AMOUNT());
                    data.putString("farmName", insDetail.getFARMNAME());
                } else {
                    data.putString("point", longitude + "," + latitude);
                    data.putString("farmName", farmInfo.getFarmName());
                }
                data.putSerializable("photoInfo", expandInfo);
                // showAi is passed as it stands at creation; later changes reach the fragment
                // through onInsuranceItemSelected.
                data.putBoolean("showAi", showAi);
                photoInfoFragment.setArguments(data);
                transaction.add(R.id.fl_group_info_register, photoInfoFragment);
            }
            hideFragments(transaction);
            transaction.show(photoInfoFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Skips fragments not yet created, so it can run before either tab was shown.
        if (baseInfoFragment != null) {
            transaction.hide(baseInfoFragment);
        }
        if (photoInfoFragment != null) {
            transaction.hide(photoInfoFragment);
        }
    }


    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        // Continuous high-accuracy updates every 3000 ms with address lookup, no mock locations
        // and no cached result; the listener stops updates after the first good location.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Every callback dismisses the loading dialog, whether or not the location succeeded,
            // and also when it is null.
            DialogUtil.dismissProgress();
            if (aMapLocation != null) {
                // Error code 0 marks success: the address and converted coordinates are stored,
                // updates stop and message 1 shows the form. An error only shows a tip; since
                // updates keep running, a later callback can still succeed.
                if (aMapLocation.getErrorCode() == 0) {
                    address = aMapLocation.getAddress();   //地址
                    latitude = CoordinateUtils.convert(aMapLocation.getLatitude());   //纬度
                    longitude = CoordinateUtils.convert(aMapLocation.getLongitude());  //经度
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                    handler.sendEmptyMessage(1);
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    DialogUtil.showBottomTip(InfoRegisterActivity.this, "定位失败,请重新打开此页面");
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For a loaded record whose INSUREDUSERTYPE is not 2: with the IsSowRegion
                    // preference, DROWQTY above 0 plus ANIMALTYPE 7 turns the button into cancel
                    // ("退保", type "2"), DROWQTY above 0 otherwise hides it, and DROWQTY 0 or below
                    // makes it delete (type "1"). Without the preference, DROWQTY above 0 hides it
                    // and otherwise it deletes. Example: DROWQTY 3, ANIMALTYPE 7, preference off
                    // hides the button.
                    if (insDetail != null && insDetail.getINSUREDUSERTYPE() != 2) {
                        if (PreferenceUtil.getBoolean2(InfoRegisterActivity.this, "IsSowRegion", false)) {
                            if (insDetail.getDROWQTY() > 0 && insDetail.getANIMALTYPE() == 7) {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("退保");
                                operationType = "2";
                            } else if (insDetail.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                operationType = "1";
                            }
                        } else {
                            if (insDetail.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                operationType = "1";
                            }
                        }
                    }
                    // Reached only after the data chain attached the listener, so the lists and,
                    // in mode 1, the record are loaded before the form is built.
                    showBaseInfo();
                    break;
                case 11:
                    Bundle resultData = msg.getData();
                    // Second upload step, using the farm image's rule: a null path or a missing
                    // file gives an empty insurance URL and goes straight to message 22, while an
                    // existing file is uploaded first.
                    String qmImgLJ_siture = baseInfoFragment.getChangedBaoXianPath();
                    if (qmImgLJ_siture == null) {
                        resultData.putString("qmImgLJ_insurance", "");
                        Message msg1 = handler.obtainMessage();
                        msg1.what = 22;
                        msg1.setData(resultData);
                        handler.sendMessage(msg1);
                    } else {
                        File file1 = new File(qmImgLJ_siture);
                        if (file1.exists()) {
                            uploadSignature(qmImgLJ_siture, resultData);
                        } else {
                            resultData.putString("qmImgLJ_insurance", "");
                            Message msg1 = handler.obtainMessage();
                            msg1.what = 22;
                            msg1.setData(resultData);
                            handler.sendMessage(msg1);
                        }
                    }
                    break;
                case 22:
                    Bundle resultData1 = msg.getData();
                    // Last step. createInsBase was set by the click that started the chain, and
                    // the two URLs are passed on as they arrive.
                    String farmPhoto = resultData1.getString("qmImgLJ_farm");
                    String baoXianPhoto = resultData1.getString("qmImgLJ_insurance");
                    submitInfo(createInsBase, farmPhoto, baoXianPhoto);
                    break;
                case 2:
                    // operationType still holds the value that the delete request used, so the
                    // toast matches the action taken.
                    if (operationType.equals("1")) {
                        Toast.makeText(InfoRegisterActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(InfoRegisterActivity.this, "退保成功", Toast.LENGTH_LONG).show();
                    }
                    InfoRegisterActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onInsuranceItemSelected(int type) {
        // AI fields apply only to insurance type 1 or 7 when the OuType preference is "12". Type 7
        // with OuType "12" gives true; type 7 with "3" gives false. A photo fragment not created
        // yet picks up the value from its arguments instead.
        showAi = (type == 1 || type == 7) && PreferenceUtil.getString2("OuType", this).equals("12");
        if (photoInfoFragment != null) {
            photoInfoFragment.setAiSectionVisible(showAi);
        }
    }

    @Override
    public void onBaseInfoReady(CreateInsBean.CreateInsBaseBean baseBeanInfo, String photoJsonAi, String ocrCount) {

    }

    @Override
    public void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean photoBean) {

    }
}
