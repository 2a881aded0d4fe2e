/*
 * Screen for registering, editing, deleting or surrendering a livestock insurance policy, with a
 * base-info tab and a photo tab hosted as fragments. On start it chains three requests (clause
 * config, then town list, then policy details), each started from the previous response. For entry
 * modes 2 and 3 it overlays the loaded details with farm data from the intent. A location listener
 * registered after the details load triggers the first tab display through a main-thread Handler.
 * The upload button drives a second message chain: farmer signature upload, insurer signature
 * upload, then a create or update request built from the fragments' data.
 */
package com.drarivia.yz365.piccpolicynew;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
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
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PiccInfoRegisterActivity extends BaseActivity implements PiccBaseInfoFragment.FragmentInteraction, PiccPhotoInfoFragment.FragmentInteraction {
    /**
     * Package-private rather than private because the generated binder assigns these five fields
     * directly and nulls them on unbind.
     */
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
     * Created lazily by showTab(0); the upload button returns early while it is null, and the
     * submission code reads the signature paths, photo URLs and changed flags from it.
     */
    private PiccBaseInfoFragment baseFragment;
    /**
     * Stays null until the photo tab is first selected; submitInsurance builds the photo bean
     * quite differently depending on whether it exists.
     */
    private PiccPhotoInfoFragment photoFragment;
    /**
     * Filled from the details response, then overwritten with the farm's fields for entry modes 2
     * and 3 before being handed to the base fragment.
     */
    private ResultGetInsDetails.DataBean.InsBean insInfo; // 基本信息实体
    private ResultGetInsDetails.DataBean.ExpandBean expandInfo; // 照片信息实体
    private FarmSomeInfoBean farmInfo; // 养殖场基础信息
    /**
     * Stored signatures from the details response; the update path reuses their SIGNPHOTO values
     * when the user did not redraw a signature.
     */
    private List<ResultGetInsDetails.DataBean.ListSignBean> listSigns; // 签名信息实体

    /**
     * Kept as a field because it is built on the button click but only submitted later, when
     * Handler message 22 arrives after the uploads finish.
     */
    private CreateInsBean.CreateInsBaseBean baseBean;
    /**
     * Copied from Constant.insType and passed to the base fragment under "typList".
     */
    private ArrayList<ResultGetInsEnum.INSTypeBean> insTypes = new ArrayList<>();
    private ArrayList<ResultGetRegion.DataBean> regions = new ArrayList<>();
    private ArrayList<ClauseBeanInfo> clauses = new ArrayList<>();
    private String address; // 地址
    /**
     * Both stay 0.0 until the first successful fix, then hold values passed through
     * CoordinateUtils.formatCoordinate.
     */
    public double latitude; // 纬度
    public double longitude; // 经度
    /**
     * Read from the "where" extra with -1 as default; 2 and 3 are rewritten to 1 once the policy
     * details have been merged.
     */
    private int entryMode; // 投保入口
    private String insId; // 保单ID
    /**
     * Set only alongside the 2/3 to 1 rewrite; it hides the delete button, changes which IDs go
     * into the base bean, and routes submission to CreateIns instead of UpdateIns.
     */
    private boolean prefilled; // 是否预填信息
    private int insRegionId; // 该字段为保单所属区域ID
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private int tabIndex = 0; // 标识Tab位置
    /**
     * "1" means delete and "2" means surrender; it picks the dialog and toast text and is sent as
     * a parameter of the Del request. Handler case 1 sets it.
     */
    private String actionType = "1"; // 删除/退保操作标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The null check covers teardown before initListener created the client; updates are stopped
     * and the client released before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_info_register;
    }

    /**
     * Required by the fragment interaction interface; submission reads data from baseFragment
     * directly, so this callback does nothing.
     */
    @Override
    public void onBaseInfoReady(CreateInsBean.CreateInsBaseBean baseBean, String yangZhiSignPath, String baoXianSignPath) {

    }

    /**
     * Also required by the interface and left empty; the photo bean is instead pulled through
     * collectPhotoInfo() during submitInsurance.
     */
    @Override
    public void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean photoBean) {

    }

    /**
     * Location updates start here, but the listener is attached only after the policy details
     * load. The first tab therefore appears only once both the three chained requests and a
     * location fix have succeeded. Every failure branch in the chain dismisses the loading dialog
     * and shows a bottom tip.
     */
    @Override
    public void initListener() {
        locationClient = new AMapLocationClient(getApplicationContext());
        initLocation();
        // With the default -1, or with 1, neither switch case runs and farmInfo stays null.
        entryMode = getIntent().getIntExtra("where", -1);
        if (Constant.insType != null) {
            for (int i = 0; i < Constant.insType.size(); i++) {
                insTypes.add(Constant.insType.get(i));
            }
        }
        switch (entryMode) {
            case 2: // 新增投保，填充联保户信息
                btnDeleteInfoRegister.setVisibility(View.GONE);
                ResultReg.DataBean bean1 = (ResultReg.DataBean) getIntent().getSerializableExtra("data");
                // NOIDType 1 takes ZJ_PHOTO as the ID image; any other value, for example 2, takes
                // YYZZ_PHOTO.
                String img = bean1.getNOIDType() == 1 ? bean1.getZJ_PHOTO() : bean1.getYYZZ_PHOTO();
                farmInfo = new FarmSomeInfoBean(bean1.getFarmName(), bean1.getNoID(), bean1.getLinkMan(),
                        bean1.getTelephone(), String.valueOf(bean1.getTownId()), bean1.getID(),
                        bean1.getFarmType(), bean1.getNOIDType(), bean1.getZJ_Expiry(), img, bean1.getVillage());
                break;
            case 3: // 新增投保，填充养殖户列表信息
                btnDeleteInfoRegister.setVisibility(View.GONE);
                ResultSelect.DataBean bean = (ResultSelect.DataBean) getIntent().getSerializableExtra("data");
                String tempImg = bean.getNOIDType() == 1 ? bean.getZJ_PHOTO() : bean.getYYZZ_PHOTO();
                farmInfo = new FarmSomeInfoBean(bean.getFarmName(), bean.getNoID(), bean.getLinkMan(), bean.getTelephone(),
                        String.valueOf(bean.getTownId()), bean.getID(), bean.getFarmType(), bean.getNOIDType(), bean.getZJ_Expiry(), tempImg, bean.getVillage());
                // Only the list-entry bean supplies an address; in case 2 farmInfo keeps whatever
                // address its constructor leaves.
                farmInfo.setAddress(bean.getAddress());
                break;
        }
        insId = getIntent().getStringExtra("insID");
        insRegionId = getIntent().getIntExtra("InsRegionID", 0);
        // The title is chosen before the 2/3 to 1 rewrite. An empty insID gives the self-insurance
        // title, mode 1 gives the edit title, and every other mode gives the add title.
        if (TextUtils.isEmpty(insId)) {
            mTitle.setText("个体(自行)投保");
        } else {
            if (entryMode == 1) {
                mTitle.setText("编辑联保户");
            } else {
                mTitle.setText("新增联保户");
            }
        }
        // This stored time value is sent as the first argument of every request this screen makes.
        String time = PreferenceUtil.getString2("时间", this);
        // The loading dialog stays up until a failure branch or the location listener dismisses
        // it.
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetClauseConfig(time, PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("CountyID", this), PreferenceUtil.getString2("CityID", this),
                PreferenceUtil.getString2("ProvinceID", this)).enqueue(new Callback<GetClauseBean>() {
            @Override
            public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {
                // A null body stops the chain here with a network tip, so towns and details are
                // never fetched.
                if (response.body() != null) {
                    DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                    // An error flag or null data only shows a tip; the chain still goes on to the
                    // town list. An empty server message falls back to the network tip.
                    if (response.body().isError() || response.body().getData() == null) {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this,
                                (response.body() == null || !TextUtils.isEmpty(response.body().getMessage())) ? response.body().getMessage() : "请检查网络");
                    } else {
                        GetClauseBean bean = response.body();
                        if (bean.isError()) {
                            ToastUtils.showToast(PiccInfoRegisterActivity.this, TextUtils.isEmpty(bean.getMessage()) ? "未获取到条款！" : bean.getMessage());
                        } else {
                            // An empty clause list leaves clauses unchanged; a non-empty one
                            // replaces its contents.
                            if (!bean.getData().isEmpty()) {
                                clauses.clear();
                                clauses.addAll(bean.getData());
                            }
                        }
                    }
                    CallManager.getAPI().GetTownList(time, PreferenceUtil.getString2("ID", PiccInfoRegisterActivity.this), PreferenceUtil.getString2("RegionId", PiccInfoRegisterActivity.this), PreferenceUtil.getString2("RrgionType", PiccInfoRegisterActivity.this)).enqueue(new Callback<ResultGetRegion>() {
                        @Override
                        public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                            ResultGetRegion bean = response.body();
                            // Regions are appended, not replaced, and the details request starts
                            // only when the town response is present and not flagged as an error.
                            if (bean != null && !bean.isIsError()) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    regions.add(bean.getData().get(i));
                                }
                                CallManager.getAPI().GetInsDetails(time, insId, PreferenceUtil.getString2("ID", PiccInfoRegisterActivity.this)).enqueue(new Callback<ResultGetInsDetails>() {
                                    @Override
                                    public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                                        ResultGetInsDetails resultGetInsDetails = response.body();
                                        if (resultGetInsDetails != null && !resultGetInsDetails.isIsError()) {
                                            insInfo = resultGetInsDetails.getData().getIns();
                                            expandInfo = resultGetInsDetails.getData().getExpand();
                                            listSigns = resultGetInsDetails.getData().getListSign();
                                            // For new registrations the loaded policy acts as a
                                            // template. Farm identity, contact, town and address
                                            // replace its fields, and the insured quantity
                                            // restarts from zero.
                                            if (entryMode == 2 || entryMode == 3) {
                                                insInfo.setINSUREDQTY(0); // 新增时联保数量从0开始
                                                insInfo.setFARMNAME(farmInfo.getFarmName());
                                                insInfo.setINSUREDNAME(farmInfo.getFarmName());
                                                insInfo.setLINKMAN(farmInfo.getLinkMan());
                                                insInfo.setTELEPHONE(farmInfo.getTelephone());
                                                // The town ID was stored as String.valueOf of an
                                                // int, so parsing it back here returns the original
                                                // number.
                                                insInfo.setTOWNID(Integer.valueOf(farmInfo.getTownId()));
                                                insInfo.setVILLAGE(farmInfo.getVillage());
                                                insInfo.setINSUREDUSERTYPE(farmInfo.getFarmType());
                                                insInfo.setADDRESS(farmInfo.getAddress());
                                                // Coordinates are written only when the stored ones
                                                // are blank, so an existing point is kept.
                                                if (TextUtils.isEmpty(expandInfo.getLONGITUDE())) {
                                                    expandInfo.setLONGITUDE(String.valueOf(longitude));
                                                }
                                                if (TextUtils.isEmpty(expandInfo.getLATITUDE())) {
                                                    expandInfo.setLATITUDE(String.valueOf(latitude));
                                                }
                                                insInfo.setNOID(farmInfo.getNoID());
                                                insInfo.setNOIDTYPE(farmInfo.getNoIDTYpe());
                                                // An ID type of 1 puts the farm image in ZJ_PHOTO;
                                                // every other type puts it in YYZZ_PHOTO, mirroring
                                                // the choice made when farmInfo was built.
                                                if (farmInfo.getNoIDTYpe() == 1) {
                                                    expandInfo.setZJ_PHOTO(farmInfo.getImg());
                                                } else if (farmInfo.getNoIDTYpe() != 1) {
                                                    expandInfo.setYYZZ_PHOTO(farmInfo.getImg());
                                                }
                                                // From here on the screen behaves as edit mode 1 for
                                                // ID mapping. Because prefilled is now true, the
                                                // delete button stays hidden and submission still
                                                // creates rather than updates.
                                                entryMode = 1;
                                                prefilled = true;
                                            }
                                            // Attaching the listener only now guarantees insInfo
                                            // and expandInfo are set before any location fix can
                                            // post message 1 and build the fragments.
                                            locationClient.setLocationListener(locationListener);
                                        } else {
                                            DialogUtil.dismissProgress();
                                            DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, resultGetInsDetails == null ? "请检查网络" : resultGetInsDetails.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                                        DialogUtil.dismissProgress();
                                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
                                    }
                                });
                            } else {
                                DialogUtil.dismissProgress();
                                DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, bean == null ? "请检查网络" : bean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
                        }
                    });
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<GetClauseBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
            }
        });
    }

    /**
     * A checked id other than the two known buttons keeps the previous tabIndex and simply
     * re-shows that tab.
     */
    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mUpload);
        setOnClick(btnDeleteInfoRegister);
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_base_info_register:
                        tabIndex = 0;
                        break;
                    case R.id.rb_photos_info_register:
                        tabIndex = 1;
                        break;
                }
                showTab(tabIndex);
            }
        });
    }

    /**
     * Main-thread state machine shared by the location and upload flows. Message 1 means a
     * location fix, 2 means delete success, 11 means the farmer signature is done, and 22 means
     * both signatures are done. Messages 11 and 22 pass uploaded URLs along in their Bundle under
     * qmImgLJ_farm and qmImgLJ_insurance.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 定位成功
                    // Policies with insured user type 2 leave the button untouched. Otherwise, any
                    // drown quantity hides it. The exception is when the IsSowRegion preference is
                    // on and ANIMALTYPE is 7: then it becomes surrender. For example, DROWQTY 3
                    // with ANIMALTYPE 7 shows "退保" and sets actionType to "2", while DROWQTY 0
                    // shows delete.
                    if (insInfo != null && insInfo.getINSUREDUSERTYPE() != 2) {
                        if (PreferenceUtil.getBoolean2(PiccInfoRegisterActivity.this, "IsSowRegion", false)) {
                            if (insInfo.getDROWQTY() > 0 && insInfo.getANIMALTYPE() == 7) {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("退保");
                                actionType = "2";
                            } else if (insInfo.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                actionType = "1";
                            }
                        } else {
                            if (insInfo.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                actionType = "1";
                            }
                        }
                    }
                    // Runs after the rules above, so it overrides any visibility they chose.
                    if (prefilled) { // 预填信息时隐藏删除按钮
                        btnDeleteInfoRegister.setVisibility(View.GONE);
                    }
                    // Every fix resets to the base tab, so the base fragment is created on the
                    // first fix.
                    tabIndex = 0;
                    showTab(tabIndex);
                    break;
                case 2: // 删除保险回调
                    if (actionType.equals("1")) {
                        Toast.makeText(PiccInfoRegisterActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PiccInfoRegisterActivity.this, "退保成功", Toast.LENGTH_LONG).show();
                    }
                    finish();
                    break;
                case 11: // 养殖场签名处理完毕
                    Bundle bundle = msg.getData();
                    // baseFragment is non-null here, because the upload click that starts this
                    // chain returns early without it. The incoming bundle already holds the farmer
                    // URL and gains the insurer key before message 22.
                    String baoxianSignaturePath = baseFragment.getBaoXianSignPath();
                    // A missing insurer signature or a path whose file is gone both yield an empty
                    // insurer URL and skip the upload.
                    if (baoxianSignaturePath == null) {
                        bundle.putString("qmImgLJ_insurance", "");
                        Message message = handler.obtainMessage();
                        message.what = 22;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        if (new File(baoxianSignaturePath).exists()) { // 本地文件真实存在进行上传操作
                            uploadSignature(baoxianSignaturePath, bundle);
                        } else {
                            bundle.putString("qmImgLJ_insurance", "");
                            Message message = handler.obtainMessage();
                            message.what = 22;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                    break;
                case 22: // 所有必要数据上传完毕
                    Bundle data = msg.getData();
                    // msg.getData() returns an empty Bundle when the message carried none, as with
                    // sendEmptyMessage(11). In that case both keys read back as null here rather
                    // than "".
                    String qmImgLJ_farm = data.getString("qmImgLJ_farm");
                    String qmImgLJ_insurance = data.getString("qmImgLJ_insurance");
                    submitInsurance(baseBean, qmImgLJ_farm, qmImgLJ_insurance);
                    break;
            }
        }
    };

    /**
     * Upload starts the signature chain. Farmer signature leads to message 11, then the insurer
     * signature leads to message 22, then submitInsurance. The progress dialog shown here is
     * dismissed only by an upload failure or by the create or update response.
     */
    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_upload_info_register:
                // A null result, from a missing fragment or from buildBaseBean returning null,
                // aborts before any progress dialog is shown.
                baseBean = baseFragment == null ? null : baseFragment.buildBaseBean();
                if (baseBean == null) {
                    return;
                }
                baseBean.setFARMID(getIntent().getStringExtra("FARMID"));
                if (entryMode == 1) {
                    // Prefilled registrations send the farm's ID as the record ID and the template
                    // policy's ID as the union form ID. Plain edits send insId and the policy's
                    // existing union form ID.
                    baseBean.setID(prefilled ? farmInfo.getID() : insId);
                    baseBean.setUNIONFORMID(prefilled ? insInfo.getID() : insInfo.getUNIONFORMID());
                    baseBean.setINSTYPE(3);
                    String union = getIntent().getStringExtra("UNIONFORMID");
                    // A non-empty intent UNIONFORMID overrides both choices, except the literal
                    // string "null", which is ignored.
                    if (!TextUtils.isEmpty(union) && !union.equals("null")) {
                        baseBean.setUNIONFORMID(union);
                    }
                }
                String yangzhiSignaturePath = baseFragment.getYangZhiSignPath();
                Message message = handler.obtainMessage();
                message.what = 11;
                Bundle bundle = new Bundle();
                DialogUtil.showProgress(this, "数据提交中...");
                // A null path posts message 11 with an empty farmer URL. A non-existent file
                // instead posts an empty message 11 with no bundle, so the farmer key is absent
                // later.
                if (yangzhiSignaturePath == null) {
                    bundle.putString("qmImgLJ_farm", "");
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    Log.i("qwe", yangzhiSignaturePath);
                    if (new File(yangzhiSignaturePath).exists()) { // 本地文件存在才上传
                        uploadFarmPhoto(yangzhiSignaturePath);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
                break;
            case R.id.btn_delete_info_register: // 删除/退保
                showDeleteDialog();
                break;
        }
    }

    /**
     * The confirm button runs deleteInsurance; the message text follows actionType, so it matches
     * what handler case 1 configured.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (actionType.equals("1")) {
            builder.setMessage("确定要删除该保单吗？");
        } else {
            builder.setMessage("确定要退保吗？");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteInsurance();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends actionType, the policy ID and its region ID as a string to the Del request. On
     * success, handler message 2 shows the matching toast and closes the screen. A null body only
     * dismisses the progress dialog, with no tip.
     */
    private void deleteInsurance() {
        if (insInfo == null || TextUtils.isEmpty(insInfo.getID())) {
            Toast.makeText(PiccInfoRegisterActivity.this, "未找到待删除的单据", Toast.LENGTH_LONG).show();
            return;
        }
        String time = PreferenceUtil.getString2("时间", this);
        DialogUtil.showLoading(this);
        CallManager.getAPI().Del(new DelParamsBean(time, actionType, insInfo.getID(), insInfo.getREGIONID() + "", "")).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic resultDeleteInsurance = response.body();
                if (resultDeleteInsurance != null) {
                    if (resultDeleteInsurance.isIsError()) {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "删除失败" + resultDeleteInsurance.getMessage());
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
            }
        });
    }

    /**
     * The object key is built from "register/", a folder name, the fixed segment "14", the stored
     * user ID, and a generated prefix and suffix with ".jpg". On success the URL is added to the
     * same bundle that carried the farmer URL, so message 22 receives both. On failure the chain
     * stops with a tip and nothing is submitted.
     */
    private void uploadSignature(String path, Bundle bundle) {
        String afterKey = "register/" + RandomNumberActivity.getFolderName() + "/14/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path, afterKey, new StatusCallback() {
            @Override
            public void onResult(String qmImgLJ) {
                bundle.putString("qmImgLJ_insurance", qmImgLJ);
                Message message = new Message();
                message.what = 22;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String failure) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "上传签名失败,请检查网络" + failure);
            }
        });
    }

    /**
     * Uses the same key scheme as uploadSignature. On success it posts message 11 with a fresh
     * bundle holding only qmImgLJ_farm; on failure the chain ends with a tip.
     */
    private void uploadFarmPhoto(String path) {
        String afterKey = "register/" + RandomNumberActivity.getFolderName() + "/14/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path, afterKey, new StatusCallback() {
            @Override
            public void onResult(String qmImgLJ) {
                Log.i("asd", "complete: " + qmImgLJ);
                Message message = handler.obtainMessage();
                message.what = 11;
                Bundle bundle = new Bundle();
                bundle.putString("qmImgLJ_farm", qmImgLJ);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String failure) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "上传签名失败,请检查网络" + failure);
            }
        });
    }

    /**
     * First the photo bean is assembled, then the request is chosen. UpdateIns is used only for
     * edit mode 1 when not prefilled; CreateIns is used for every other case, including prefilled
     * registrations. The request's coordinates are always the live location, while the photo bean
     * may carry stored coordinates.
     */
    private void submitInsurance(CreateInsBean.CreateInsBaseBean baseBean, String yangZhiQmImg, String baoXianQmImg) {
        int noidType = baseBean.getNOIDTYPE();
        CreateInsBean.CreateInsPhotoBean photoBean;
        // Without the photo tab, the base fragment's photo URL string goes into the ID-photo slot
        // chosen by noidType. That is the second argument for type 1 and the fourth (the slot the
        // edit branch fills with yyzzPhoto) for other types. Type -1 gets no photo, and the
        // coordinates are the live ones.
        if (photoFragment == null) {
            if (entryMode == 1) {
                if (prefilled) {
                    if (noidType == 1) {
                        photoBean = new CreateInsBean.CreateInsPhotoBean("", baseFragment.buildPhotoUrlString(), "", "", "", "", "", "", "", "", "", longitude + "", latitude + "");
                    } else if (noidType != -1) {
                        photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "", baseFragment.buildPhotoUrlString(), "", "", "", "", "", "", "", longitude + "", latitude + "");
                    } else {
                        photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "", "", "", "", "", "", "", "", "", longitude + "", latitude + "");
                    }
                    photoBean.setGSZL_PHOTO("");
                } else {
                    // Plain edits keep the stored bank details, stored coordinates and GSZL photo
                    // from expandInfo and replace only the ID or licence photo. Here noidType -1
                    // falls into the licence slot.
                    String zjPhoto, yyzzPhoto;
                    if (noidType == 1) {
                        zjPhoto = baseFragment.buildPhotoUrlString();
                        yyzzPhoto = "";
                    } else {
                        yyzzPhoto = baseFragment.buildPhotoUrlString();
                        zjPhoto = "";
                    }
                    photoBean = new CreateInsBean.CreateInsPhotoBean(expandInfo.getID(), zjPhoto, expandInfo.getXC_PHOTO(),
                            yyzzPhoto, expandInfo.getYHK_PHOTO(), expandInfo.getBANKCODE(),
                            expandInfo.getBANKACCOUNT(), expandInfo.getBANKNAME(), expandInfo.getBANKADDRESS(),
                            expandInfo.getBANKPROVINCE(), expandInfo.getBANKCITY(), expandInfo.getLONGITUDE(),
                            expandInfo.getLATITUDE());
                    photoBean.setGSZL_PHOTO(expandInfo.getGSZL_PHOTO());
                }
            } else {
                if (noidType == 1) {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", baseFragment.buildPhotoUrlString(), "", "", "", "", "", "", "", "", "", longitude + "", latitude + "");
                } else if (noidType != -1) {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "", baseFragment.buildPhotoUrlString(), "", "", "", "", "", "", "", longitude + "", latitude + "");
                } else {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "", "", "", "", "", "", "", "", "", longitude + "", latitude + "");
                }
                photoBean.setGSZL_PHOTO("");
            }
        } else {
            // With the photo tab open, its collected bean is used. It is given the stored expand
            // ID, or "" when none exists, and the ID-photo slot is overwritten from the base
            // fragment.
            photoBean = photoFragment.collectPhotoInfo();
            photoBean.setID(expandInfo != null && !TextUtils.isEmpty(expandInfo.getID()) ? expandInfo.getID() : "");
            if (noidType == 1) {
                photoBean.setZJ_PHOTO(baseFragment.buildPhotoUrlString());
            } else {
                photoBean.setYYZZ_PHOTO(baseFragment.buildPhotoUrlString());
            }
        }
        if (entryMode == 1 && !prefilled) {
            String yangZhiSigning = yangZhiQmImg;
            String baoXianSigning = baoXianQmImg;
            // The empty branch keeps the freshly uploaded URL. Otherwise, a stored signature with
            // receiver type 0 replaces it for the farmer, and the last non-blank, non-"null" match
            // wins. For example, entries {0:"a.jpg", 0:"null"} give "a.jpg".
            if (baseFragment.yangZhiSignChanged || listSigns == null || listSigns.size() == 0) {
            } else {
                for (int i = 0; i < listSigns.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = listSigns.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 0) {
                            yangZhiSigning = listSigns.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }
            // The same reuse rule applies to the insurer signature, using receiver type 2.
            if (baseFragment.baoXianSignChanged || listSigns == null || listSigns.size() == 0) {
            } else {
                for (int i = 0; i < listSigns.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = listSigns.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 2) {
                            baoXianSigning = listSigns.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }
            // The request combines the stored session values (time, user ID, region code, OU type,
            // parent and region IDs) with the two beans, signatures and live coordinates.
            CreateInsBean result = new CreateInsBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), baseBean, photoBean,
                    yangZhiSigning, baoXianSigning, String.valueOf(longitude), String.valueOf(latitude), PreferenceUtil.getString2("RegionCode", this),
                    PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ParentId", this), PreferenceUtil.getString2("RegionId", this),
                    PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            Log.i("asd", "uploadInfoPicc: " + new Gson().toJson(result));
            CallManager.getAPI().UpdateIns(result).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic rp = response.body();
                    // On success a confirmation dialog closes the screen when tapped, and an
                    // operation log entry is recorded. On an error flag the screen stays open, so
                    // the user can press upload again.
                    if (!rp.isIsError()) {
                        DialogUtil.showConfirmDialog(PiccInfoRegisterActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        });
                        new OperationLogger(PiccInfoRegisterActivity.this).record("保单登记");
                    } else {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
                }
            });
        } else {
            CreateInsBean result = new CreateInsBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), baseBean, photoBean,
                    yangZhiQmImg, baoXianQmImg, String.valueOf(longitude), String.valueOf(latitude), PreferenceUtil.getString2("RegionCode", this),
                    PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ParentId", this), PreferenceUtil.getString2("RegionId", this),
                    PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            Log.i("asd", "newUploadInfoPicc: " + new Gson().toJson(result));
            CallManager.getAPI().CreateIns(result).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic rp = response.body();
                    if (!rp.isIsError()) {
                        DialogUtil.showConfirmDialog(PiccInfoRegisterActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        });
                        new OperationLogger(PiccInfoRegisterActivity.this).record("保单登记");
                    } else {
                        DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, t.toString());
                }
            });
        }
    }

    @Override
    public void initView() {
        // Do nothing
    }

    /**
     * Fragments are created once, and their arguments are a snapshot. Later changes to the lists,
     * location or details are not seen by an existing fragment. The "location" argument is
     * "longitude,latitude", for example "113.5,22.3".
     */
    private void showTab(int tabIndexSelected) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tabIndexSelected) {
            case 0:
                if (baseFragment != null) {
                    transaction.show(baseFragment);
                } else {
                    baseFragment = new PiccBaseInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("typList", insTypes);
                    bundle.putParcelableArrayList("townsList", regions);
                    bundle.putParcelableArrayList("animalList", clauses);
                    bundle.putInt("where", entryMode);
                    bundle.putInt("isLianBao", getIntent().getIntExtra("isLianBao", 0));
                    bundle.putSerializable("baseInfo", insInfo);
                    bundle.putParcelableArrayList("listSign", (ArrayList<ResultGetInsDetails.DataBean.ListSignBean>) listSigns);
                    bundle.putString("location", longitude + "," + latitude);
                    bundle.putSerializable("photoInfo", expandInfo);
                    baseFragment.setArguments(bundle);
                    transaction.add(R.id.fl_group_info_register, baseFragment);
                }
                break;
            case 1:
                if (photoFragment != null) {
                    transaction.show(photoFragment);
                } else {
                    photoFragment = new PiccPhotoInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("location", longitude + "," + latitude);
                    bundle.putString("address", address);
                    // Each axis prefers the stored coordinate and falls back to the live one
                    // independently. For example, a stored longitude "" and stored latitude "30.1"
                    // with a live longitude of 120.2 give "120.2,30.1".
                    String tmpPoint = (TextUtils.isEmpty(expandInfo.getLONGITUDE()) ? longitude : expandInfo.getLONGITUDE()) + "," + (TextUtils.isEmpty(expandInfo.getLATITUDE()) ? latitude : expandInfo.getLATITUDE());
                    bundle.putString("point", tmpPoint);
                    bundle.putSerializable("photoInfo", expandInfo);
                    // Reads insInfo and expandInfo directly, so this relies on the policy details
                    // having loaded.
                    bundle.putString("farmName", insInfo.getFARMNAME());
                    photoFragment.setArguments(bundle);
                    transaction.add(R.id.fl_group_info_register, photoFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Hiding whichever fragments already exist before showing or adding one keeps exactly one tab
     * visible in the container.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (baseFragment != null) {
            transaction.hide(baseFragment);
        }
        if (photoFragment != null) {
            transaction.hide(photoFragment);
        }
    }

    /**
     * Must run after locationClient is constructed, because it applies the option and starts
     * updates on that client. Updates repeat every 3 seconds until the listener stops them after
     * the first successful fix.
     */
    private void initLocation() { // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 关闭缓存机制 
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Every callback dismisses the loading dialog. A successful fix stores the address and
     * formatted coordinates, stops updates and posts message 1. An error code only logs and shows
     * a tip without stopping, so a later fix 3 seconds on can still arrive and show the tab.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            DialogUtil.dismissProgress();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    address = aMapLocation.getAddress();
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                    handler.sendEmptyMessage(1);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    DialogUtil.showBottomTip(PiccInfoRegisterActivity.this, "定位失败,请重新打开此页面");
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
