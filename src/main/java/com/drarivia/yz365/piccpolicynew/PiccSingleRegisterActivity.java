/*
 * Drives a screen that registers a new individual insurance policy or edits an existing one, split
 * into a base-info tab and a photo tab held as fragments. initListener starts location and chains
 * three network calls: clauses, then towns, then either the policy details or the farm record from
 * the intent. Only after that does it attach the location listener, whose first good fix posts
 * message 1 to set up the delete button and open the first tab. Upload runs as a handler chain:
 * farm signature upload, message 11, insurance signature upload, message 22, then create or
 * update. Fields such as where, insBean, expandBean, farmInfo and the coordinates carry state
 * between these steps.
 */
package com.drarivia.yz365.piccpolicynew;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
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

public class PiccSingleRegisterActivity extends BaseActivity implements PiccSingleBaseInfoFragment.FragmentInteraction, PiccSinglePhotoInfoFragment.FragmentInteraction {


    /**
     * Base info built from the first tab when upload is pressed. It is kept here so message 22 can
     * submit it after the asynchronous signature uploads finish.
     */
    private CreateInsBean.CreateInsBaseBean uploadBaseBean;
    /**
     * Signature records returned with the policy details, so only set when where is 1.
     * submitInsurance reuses their photo URLs for any signature the user did not change, and the
     * base fragment receives them as arguments.
     */
    private List<ResultGetInsDetails.DataBean.ListSignBean> listSign;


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The client is created in initListener, so the check covers a destroy before that ran.
        // Stopping before onDestroy ends the periodic updates.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Index of the visible tab: 0 for base info, 1 for photos.
     */
    private int currentTab = 0;
    /**
     * Both fragments are created lazily by showTab on first display and afterwards only shown or
     * hidden. photoInfoFragment stays null if the photo tab is never opened, and submitInsurance
     * branches on that.
     */
    private PiccSingleBaseInfoFragment baseInfoFragment;
    private PiccSinglePhotoInfoFragment photoInfoFragment;
    //1=修改已有保单  2、3=根据传入的养殖场信息新建
    private int where;
    private ArrayList<ResultGetInsEnum.INSTypeBean> insTypes = new ArrayList<>();//保单类型类型
    /**
     * Filled by appending on a successful town response, without clearing first.
     */
    private ArrayList<ResultGetRegion.DataBean> towns = new ArrayList<>();//区域信息
    private ArrayList<ClauseBeanInfo> clauses = new ArrayList<>();//条款信息

    /**
     * Policy and expansion data (photo, bank and coordinate fields) are loaded only when where is
     * 1. Both stay null in the other modes.
     */
    private ResultGetInsDetails.DataBean.InsBean insBean;
    private ResultGetInsDetails.DataBean.ExpandBean expandBean;
    /**
     * Farm data built from the intent's serialized record when where is 2 or 3. It stays null in
     * edit mode.
     */
    private FarmSomeInfoBean farmInfo;
    private String deleteType = "1";//1是删除  2是保单退保

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_single_register;
    }

    @Override
    public void initView() {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // Applies only to a loaded policy whose insured-user type is not 2; in create
                    // modes insBean is null and the button was already hidden. With IsSowRegion
                    // on, a positive DROWQTY on animal type 7 turns the button into a surrender
                    // and sets deleteType to 2. Any other positive DROWQTY hides the button, and
                    // zero or less offers plain deletion. For example, DROWQTY 5 with animal type
                    // 3 hides it, while DROWQTY 0 shows delete. Without the preference, any
                    // positive DROWQTY hides it.
                    if (insBean != null && insBean.getINSUREDUSERTYPE() != 2) {
                        if (PreferenceUtil.getBoolean2(PiccSingleRegisterActivity.this, "IsSowRegion", false)) {
                            if (insBean.getDROWQTY() > 0 && insBean.getANIMALTYPE() == 7) {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("退保");
                                deleteType = "2";
                            } else if (insBean.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                deleteType = "1";
                            }
                        } else {
                            if (insBean.getDROWQTY() > 0) {
                                btnDeleteInfoRegister.setVisibility(View.GONE);
                            } else {
                                btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                                btnDeleteInfoRegister.setText("删除");
                                deleteType = "1";
                            }
                        }
                    }
                    // The base fragment is built here on first call, after the loaded policy or
                    // farm data is already in the fields that showTab packs into its arguments.
                    currentTab = 0;
                    showTab(currentTab);

                    break;
                case 2:
                    // deleteType chooses the toast text. Finishing closes the screen once the
                    // server accepted the delete or surrender.
                    if (deleteType.equals("1")) {
                        Toast.makeText(PiccSingleRegisterActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PiccSingleRegisterActivity.this, "退保成功", Toast.LENGTH_LONG).show();
                    }

                    finish();
                    break;
                case 11:
                    // The bundle carries the farm signature URL from the previous step. It is
                    // empty if the signature was unchanged, and the key is absent if the farm file
                    // was missing. It gains the insurance URL before message 22.
                    final Bundle bd = msg.getData();

                    // A null path means the insurance signature did not change, so an empty URL is
                    // passed on. A path whose file no longer exists is handled the same way. Only
                    // an existing file is uploaded, and its callback posts message 22 instead.
                    String baoXianPath = baseInfoFragment.getBaoXianSignPathIfChanged();
                    if (baoXianPath == null) {
                        bd.putString("qmImgLJ_insurance", "");
                        Message message1 = handler.obtainMessage();
                        message1.what = 22;
                        message1.setData(bd);
                        handler.sendMessage(message1);
                    } else if (new File(baoXianPath).exists()) {
                        uploadSignature(baoXianPath, bd);
                    } else {
                        bd.putString("qmImgLJ_insurance", "");
                        Message message1 = handler.obtainMessage();
                        message1.what = 22;
                        message1.setData(bd);
                        handler.sendMessage(message1);
                    }
                    break;
                case 22:
                    // Both URLs are now in the bundle. The base bean comes from the field saved
                    // when upload was pressed.
                    Bundle bd2 = msg.getData();
                    final String farmUrl = bd2.getString("qmImgLJ_farm");
                    final String insuranceUrl = bd2.getString("qmImgLJ_insurance");
                    submitInsurance(uploadBaseBean, farmUrl, insuranceUrl);
                    break;
            }
        }
    };

    /**
     * 地理位置信息
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Latest fix after CoordinateUtils.convert. It stays zero until the first successful fix, and
     * is read when the fragments are created and when the request is built.
     */
    public double longitude, latitude;
    private String address;//当前的定位地址

    @Override
    public void initListener() {
        // Location starts at once, but the listener is attached only after the data calls below
        // succeed. Since message 1 is sent only from that listener, the first tab waits for the
        // loaded data.
        locationClient = new AMapLocationClient(getApplicationContext());
        startLocation();

        // An insID extra selects the edit title; without it the create title is used.
        if (TextUtils.isEmpty(getIntent().getStringExtra("insID"))) {
            mTitle.setText("个体(自行)投保");
        } else {
            mTitle.setText("编辑个体(自行)投保");
        }
        where = getIntent().getIntExtra("where", -1);
        // Copies the shared policy-type list into this activity's list, which is later passed to
        // the base fragment.
        if (Constant.insType != null) {
            for (int i = 0; i < Constant.insType.size(); i++) {
                insTypes.add(Constant.insType.get(i));
            }
        }
        // Value read once and sent with every call in this chain.
        final String time = PreferenceUtil.getString2("时间", this);
        //首先从条款表获取承保动物保单
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetClauseConfig(time,
                PreferenceUtil.getString2("OuType", PiccSingleRegisterActivity.this),
                PreferenceUtil.getString2("CountyID", PiccSingleRegisterActivity.this),
                PreferenceUtil.getString2("CityID", PiccSingleRegisterActivity.this),
                PreferenceUtil.getString2("ProvinceID", PiccSingleRegisterActivity.this))
                .enqueue(new Callback<GetClauseBean>() {
                    @Override
                    public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {
                        // A body with an error or no data only shows a tip, and the town request
                        // still follows, leaving clauses as they were. A null body stops the chain
                        // here.
                        if (response.body() != null) {
                            DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                            if (response.body().isError() || response.body().getData() == null) {
                                DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, response.body() != null && TextUtils.isEmpty(response.body().getMessage()) ? "请检查网络" : response.body().getMessage());
                            } else {
                                GetClauseBean clauseBean = response.body();
                                if (clauseBean.isError()) {
                                    ToastUtils.showToast(PiccSingleRegisterActivity.this, TextUtils.isEmpty(clauseBean.getMessage()) ? "未获取到条款！" : clauseBean.getMessage());
                                } else {
                                    // The previous clause list is kept when the server returns an
                                    // empty one.
                                    if (!clauseBean.getData().isEmpty()) {
                                        clauses.clear();
                                        clauses.addAll(clauseBean.getData());
                                    }
                                }
                            }
                            //获取区县信息
                            CallManager.getAPI().GetTownList(time,
                                    PreferenceUtil.getString2("ID", PiccSingleRegisterActivity.this),
                                    PreferenceUtil.getString2("RegionId", PiccSingleRegisterActivity.this),
                                    PreferenceUtil.getString2("RrgionType", PiccSingleRegisterActivity.this)).enqueue(new Callback<ResultGetRegion>() {
                                @Override
                                public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                                    ResultGetRegion result = response.body();
                                    if (result != null && !result.isIsError()) {
                                        // Towns are appended, not replaced.
                                        for (int i = 0; i < result.getData().size(); i++) {
                                            towns.add(result.getData().get(i));
                                        }
                                        //区域信息已经拿到，再拿单据信息
                                        if (where == 1) {
                                            Log.i("TAG", "insID: " + getIntent().getStringExtra("insID"));
                                            //获取保单信息
                                            CallManager.getAPI().GetInsDetails(time, getIntent().getStringExtra("insID"),
                                                    PreferenceUtil.getString2("ID", PiccSingleRegisterActivity.this)).enqueue(new Callback<ResultGetInsDetails>() {
                                                @Override
                                                public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                                                    ResultGetInsDetails insDetails = response.body();
                                                    if (insDetails != null && !insDetails.isIsError()) {
                                                        // Stores the policy, its expansion data and the
                                                        // signature list before attaching the listener, so
                                                        // showTab finds them when message 1 arrives.
                                                        insBean = insDetails.getData().getIns();

                                                        expandBean = insDetails.getData().getExpand();

                                                        listSign = insDetails.getData().getListSign();


                                                        locationClient.setLocationListener(locationListener);
                                                    } else {
                                                        DialogUtil.dismissProgress();
                                                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, insDetails == null ? "请检查网络" : insDetails.getMessage());
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                                                    DialogUtil.dismissProgress();
                                                    DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
                                                }
                                            });
                                        } else if (where == 2) {
                                            btnDeleteInfoRegister.setVisibility(View.GONE);
                                            // where 2 carries a ResultReg record and where 3 a
                                            // ResultSelect record, and both map the same getters
                                            // into FarmSomeInfoBean. NOIDType 1 takes ZJ_PHOTO as
                                            // the photo; any other value takes YYZZ_PHOTO.
                                            ResultReg.DataBean data = (ResultReg.DataBean) getIntent().getSerializableExtra("data");
                                            String photoUrl = "";
                                            if (data.getNOIDType() == 1) {
                                                photoUrl = data.getZJ_PHOTO();
                                            } else {
                                                photoUrl = data.getYYZZ_PHOTO();
                                            }
                                            farmInfo = new FarmSomeInfoBean(data.getFarmName(), data.getNoID(), data.getLinkMan(), data.getTelephone(), String.valueOf(data.getTownId()), data.getID(), data.getFarmType(), data.getNOIDType(), data.getZJ_Expiry(), photoUrl, data.getVillage());
                                            locationClient.setLocationListener(locationListener);
                                        } else if (where == 3) {
                                            btnDeleteInfoRegister.setVisibility(View.GONE);
                                            ResultSelect.DataBean data = (ResultSelect.DataBean) getIntent().getSerializableExtra("data");
                                            String photoUrl = "";
                                            if (data.getNOIDType() == 1) {
                                                photoUrl = data.getZJ_PHOTO();
                                            } else {
                                                photoUrl = data.getYYZZ_PHOTO();
                                            }
                                            farmInfo = new FarmSomeInfoBean(data.getFarmName(), data.getNoID(), data.getLinkMan(), data.getTelephone(), String.valueOf(data.getTownId()), data.getID(), data.getFarmType(), data.getNOIDType(), data.getZJ_Expiry(), photoUrl, data.getVillage());
                                            locationClient.setLocationListener(locationListener);
                                        }
                                    } else {
                                        DialogUtil.dismissProgress();
                                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, result == null ? "请检查网络" : result.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                                    DialogUtil.dismissProgress();
                                    DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
                                }
                            });
                        } else {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "请检查网络");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClauseBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
                    }
                });
    }


    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mUpload);
        setOnClick(btnDeleteInfoRegister);
        // The tab listener maps each radio ID to a tab index; an unlisted ID leaves currentTab as
        // it was and just shows that tab again.
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_base_info_register:
                        currentTab = 0;
                        break;
                    case R.id.rb_photos_info_register:
                        currentTab = 1;
                        break;
                }
                showTab(currentTab);
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_upload_info_register:

                // A null bean, or no base fragment yet because no location fix has arrived, aborts
                // before any progress dialog opens.
                uploadBaseBean = baseInfoFragment == null ? null : baseInfoFragment.buildBaseInfoBean();
                if (uploadBaseBean == null) {
                    return;
                }
                uploadBaseBean.setFARMID(getIntent().getStringExtra("FARMID"));
                // In edit mode insBean is set, because the base fragment exists only after the
                // details loaded. The policy ID, INSTYPE and union form ID come from there and the
                // intent. The union ID is skipped when it is empty or the literal text null. New
                // policies take the farm record's ID instead.
                if (where == 1) {
                    uploadBaseBean.setID(insBean.getID());
                    uploadBaseBean.setINSTYPE(getIntent().getIntExtra("INSTYPE", 0));
                    String unionId = getIntent().getStringExtra("UNIONFORMID");
                    if (!TextUtils.isEmpty(unionId) && !unionId.equals("null")) {
                        uploadBaseBean.setUNIONFORMID(unionId);
                    }
                } else {
                    uploadBaseBean.setID(farmInfo.getID());
                }
                // A null path means the farm signature was unchanged, so an empty URL goes
                // straight to message 11. An existing file is uploaded first, and its callback
                // posts message 11. A missing file posts 11 with no data.
                final String farmPhotoPath = baseInfoFragment.getYangZhiSignPathIfChanged();
                final Message message = handler.obtainMessage();
                message.what = 11;
                final Bundle bd = new Bundle();
                // This progress dialog is closed by an upload failure or by the create or update
                // response.
                DialogUtil.showProgress(this, "数据提交中...");
                if (farmPhotoPath == null) {
                    bd.putString("qmImgLJ_farm", "");
                    message.setData(bd);
                    handler.sendMessage(message);
                } else {
                    Log.i("qwe", farmPhotoPath);
                    if (new File(farmPhotoPath).exists()) {
                        uploadFarmPhoto(farmPhotoPath);
                    } else {
                        handler.sendEmptyMessage(11);
                    }
                }
                break;
            case R.id.btn_delete_info_register:
                showDeleteConfirm();
                break;
        }
    }

    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // The message wording follows deleteType, which message 1 set from the policy state.
        if (deleteType.equals("1")) {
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

        builder.create().show();
    }

    /**
     * 删除保单
     */
    private void deleteInsurance() {
        // Covers the create modes, where insBean is null, and a policy without an ID.
        if (insBean == null || TextUtils.isEmpty(insBean.getID())) {
            Toast.makeText(this, "未找到待删除的单据", Toast.LENGTH_LONG).show();
            return;
        }
        final String time = PreferenceUtil.getString2("时间", this);
        DialogUtil.showLoading(this);
        // deleteType tells the server whether to delete (1) or surrender (2). The region ID is
        // sent as text.
        CallManager.getAPI().Del(new DelParamsBean(time, deleteType, insBean.getID(),
                insBean.getREGIONID() + "", "")).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic result = response.body();
                // A null body only closes the loading dialog, with no tip.
                if (result != null) {
                    if (result.isIsError()) {
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "删除失败" + result.getMessage());
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
            }
        });

    }

    private void uploadSignature(String path, final Bundle bd) {
        String currentDate = RandomNumberActivity.getCurrentDate();
        String time = PreferenceUtil.getString2("ID", this);
        // The storage key groups uploads by current date and the stored ID, and uses a generated
        // prefix and suffix as the file name, giving register/<date>/14/<id>/<prefix><suffix>.jpg.
        String friendKey = "register/" + currentDate + "/14/" + time + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";

        // Success adds the URL to the same bundle that already holds the farm URL and posts
        // message 22. Failure closes the progress dialog and ends the chain.
        QiniuUploader.getInstance().upload(path, friendKey, new StatusCallback() {
            @Override
            public void onResult(String url) {
                bd.putString("qmImgLJ_insurance", url);
                Message message1 = new Message();
                message1.what = 22;
                message1.setData(bd);
                handler.sendMessage(message1);

            }

            @Override
            public void onFailure(String json) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "上传签名失败,请检查网络" + json);
            }
        });
    }

    private void uploadFarmPhoto(String path) {
        String currentDate = RandomNumberActivity.getCurrentDate();
        String userId = PreferenceUtil.getString2("ID", this);
        // Same key scheme as uploadSignature.
        String friendKey = "register/" + currentDate + "/14/" + userId + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        // Success posts message 11 with a fresh bundle holding only the farm URL, which case 11
        // then extends with the insurance URL.
        QiniuUploader.getInstance().upload(path, friendKey, new StatusCallback() {
            @Override
            public void onResult(String url) {
                Log.i("asd", "complete: " + url);
                Message message1 = handler.obtainMessage();
                message1.what = 11;
                //上传另一张图片
                Bundle bd = new Bundle();
                bd.putString("qmImgLJ_farm", url);
                message1.setData(bd);
                handler.sendMessage(message1);
            }

            @Override
            public void onFailure(String json) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "上传签名失败,请检查网络" + json);
            }
        });

    }

    private void submitInsurance(CreateInsBean.CreateInsBaseBean baseBean, String farmSignUrl, String baoXianSignUrl) {


        // ID type decides where the base tab's photo URLs go. Type 1 fills ZJ_PHOTO. A value of -1
        // leaves both empty, but only on the path where the photo tab was never opened. Any other
        // value fills YYZZ_PHOTO.
        int noidtype = baseBean.getNOIDTYPE();
        CreateInsBean.CreateInsPhotoBean photoBean = null;
        // With the photo tab never opened, edit mode rebuilds the photo bean from the loaded
        // expansion data, and create mode sends blanks plus the current coordinates.
        if (photoInfoFragment == null) {
            if (where == 1) {
                String zjPhotoUrl = "", yyzzPhotoUrl = "";
                if (noidtype == 1) {
                    zjPhotoUrl = baseInfoFragment.buildPhotoUrlString();
                } else {
                    yyzzPhotoUrl = baseInfoFragment.buildPhotoUrlString();
                }
                photoBean = new CreateInsBean.CreateInsPhotoBean(expandBean.getID(), zjPhotoUrl, expandBean.getXC_PHOTO(),
                        yyzzPhotoUrl, expandBean.getYHK_PHOTO(), expandBean.getBANKCODE(), expandBean.getBANKACCOUNT(),
                        expandBean.getBANKNAME(), expandBean.getBANKADDRESS(), expandBean.getBANKPROVINCE(),
                        expandBean.getBANKCITY(), expandBean.getLONGITUDE(), expandBean.getLATITUDE());
                photoBean.setGSZL_PHOTO(expandBean.getGSZL_PHOTO());
            } else {

                if (noidtype == 1) {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", baseInfoFragment.buildPhotoUrlString(), "",
                            "", "", "", "",
                            "", "", "",
                            "", longitude + "", latitude + "");

                } else if (noidtype == -1) {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "",
                            "", "", "", "",
                            "", "", "",
                            "", longitude + "", latitude + "");
                } else {
                    photoBean = new CreateInsBean.CreateInsPhotoBean("", "", "",
                            baseInfoFragment.buildPhotoUrlString(), "", "", "",
                            "", "", "",
                            "", longitude + "", latitude + "");
                }
                photoBean.setGSZL_PHOTO("");
            }
        } else {
            // When the photo tab was opened, its fragment supplies the bean. The expansion ID is
            // copied when present and blank otherwise, and the base tab's photo URLs overwrite the
            // matching slot.
            photoBean = photoInfoFragment.buildPhotoBean();

            photoBean.setID(expandBean != null && !TextUtils.isEmpty(expandBean.getID()) ? expandBean.getID() : "");

            if (noidtype == 1) {
                photoBean.setZJ_PHOTO(baseInfoFragment.buildPhotoUrlString());
            } else {
                photoBean.setYYZZ_PHOTO(baseInfoFragment.buildPhotoUrlString());
            }
        }

        if (where == 1) {
            String farmUrl = farmSignUrl;
            String insuranceUrl = baoXianSignUrl;
            // In edit mode an unchanged farm signature falls back to the saved one. The loop keeps
            // the last listSign entry of receiver type 0 whose SIGNPHOTO is neither empty nor the
            // text null. For example, entries [type 0 'a', type 2 'b', type 0 'c'] give farmUrl
            // 'c'. If the user re-signed, or there is no list, the uploaded URL stays.
            if (baseInfoFragment.yangZhiSignChanged || listSign == null || listSign.size() == 0) {
            } else {
                for (int i = 0; i < listSign.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean baseBean1 = listSign.get(i);
                    int receiverType = baseBean1.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(baseBean1.getSIGNPHOTO()) && !baseBean1.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 0) {
                            farmUrl = listSign.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }
            // Same fallback for the insurance signature, matching receiver type 2. In the example
            // above, insuranceUrl becomes 'b'.
            if (baseInfoFragment.baoXianSignChanged || listSign == null || listSign.size() == 0) {
            } else {
                for (int i = 0; i < listSign.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean baseBean1 = listSign.get(i);
                    int receiverType = baseBean1.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(baseBean1.getSIGNPHOTO()) && !baseBean1.getSIGNPHOTO().equals("null")) {
                        if (receiverType == 2) {
                            insuranceUrl = listSign.get(i).getSIGNPHOTO();
                        }
                    }
                }
            }
            //修改保单
            CreateInsBean createInsBean = new CreateInsBean(PreferenceUtil.getString2("时间", this),
                    PreferenceUtil.getString2("ID", this), baseBean, photoBean,
                    farmUrl, insuranceUrl, String.valueOf(longitude), String.valueOf(latitude),
                    PreferenceUtil.getString2("RegionCode", this),
                    PreferenceUtil.getString2("OuType", this),
                    PreferenceUtil.getString2("ParentId", this),
                    PreferenceUtil.getString2("RegionId", this),
                    PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            Log.i("asd", "uploadInfoPiccSing: " + new Gson().toJson(createInsBean));
            CallManager.getAPI().UpdateIns(createInsBean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "请检查网络");
                        return;
                    }
                    // Reads the body before the error check. A null body returned above with a tip.
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic result = response.body();
                    if (!result.isIsError()) {
                        // Success shows the server message in a dialog whose button finishes the
                        // screen, and records an operation log entry. An error message keeps the
                        // screen open for another try.
                        DialogUtil.showConfirmDialog(PiccSingleRegisterActivity.this, result.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        new OperationLogger(PiccSingleRegisterActivity.this).record("个体投保修改单登记");
                    } else {
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
                }
            });
        } else {
            // Create mode sends the uploaded URLs as they are, with no fallback to saved
            // signatures, and calls CreateIns instead.
            CreateInsBean createInsBean = new CreateInsBean(PreferenceUtil.getString2("时间", this),
                    PreferenceUtil.getString2("ID", this), baseBean, photoBean,
                    farmSignUrl, baoXianSignUrl, String.valueOf(longitude), String.valueOf(latitude),
                    PreferenceUtil.getString2("RegionCode", this),
                    PreferenceUtil.getString2("OuType", this),
                    PreferenceUtil.getString2("ParentId", this),
                    PreferenceUtil.getString2("RegionId", this),
                    PreferenceUtil.getString2("RrgionType", this), "2099-12-31");
            Log.i("asd", "newUploadInfoPicc: " + new Gson().toJson(createInsBean));
            CallManager.getAPI().CreateIns(createInsBean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    if (response.body() == null) {
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic result = response.body();
                    if (!result.isIsError()) {
                        DialogUtil.showConfirmDialog(PiccSingleRegisterActivity.this, result.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        new OperationLogger(PiccSingleRegisterActivity.this).record("个体投保单登记");
                    } else {
                        DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, t.toString());
                }
            });
        }

    }

    /**
     * Both interface callbacks are empty; upload reads the beans straight from the fragments
     * instead.
     */
    @Override
    public void onBaseInfoBuilt(CreateInsBean.CreateInsBaseBean baseBean, String farmSignUrl, String baoXianSignUrl) {


    }

    @Override
    public void onPhotoBeanReady(CreateInsBean.CreateInsPhotoBean photoBean) {
    }

    private void showTab(int idx) {
        // Hides every existing fragment first, then shows the requested one or adds it, all in one
        // transaction.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (idx) {
            case 0:
                if (baseInfoFragment != null) {
                    transaction.show(baseInfoFragment);
                } else {
                    // Arguments are set only at creation. The mode and the coordinate string
                    // packed here are those present at first display, and later fixes do not reach
                    // the fragment.
                    baseInfoFragment = new PiccSingleBaseInfoFragment();
                    Bundle bd = new Bundle();
                    bd.putParcelableArrayList("typList", insTypes);
                    bd.putParcelableArrayList("townsList", towns);
                    bd.putParcelableArrayList("animalList", clauses);
                    bd.putInt("where", where);
                    bd.putInt("isLianBao",getIntent().getIntExtra("isLianBao",0));
                    if (where == 1) {
                        bd.putSerializable("baseInfo", insBean);
                        bd.putParcelableArrayList("listSign", (ArrayList<? extends Parcelable>) listSign);
                    } else
                        bd.putSerializable("baseInfo", farmInfo);

                    bd.putString("location", longitude + "," + latitude);
                    bd.putSerializable("photoInfo", expandBean);
                    baseInfoFragment.setArguments(bd);
                    transaction.add(R.id.fl_group_info_register, baseInfoFragment);
                }
                break;
            case 1:
                if (photoInfoFragment != null) {
                    transaction.show(photoInfoFragment);
                } else {
                    photoInfoFragment = new PiccSinglePhotoInfoFragment();
                    Bundle bd = new Bundle();
                    bd.putString("location", longitude + "," + latitude);
                    bd.putString("address", address);
                    if (where == 1) {

                        // Edit mode prefers the coordinates stored with the policy, and each falls
                        // back to the current fix when empty. For example, stored longitude
                        // '118.7' with an empty latitude gives '118.7,<current latitude>'.
                        bd.putString("point", (TextUtils.isEmpty(expandBean.getLONGITUDE()) ? longitude : expandBean.getLONGITUDE())
                                + "," + (TextUtils.isEmpty(expandBean.getLATITUDE()) ? latitude : expandBean.getLATITUDE()));
                        bd.putString("farmName", insBean.getFARMNAME());
                    } else {
                        bd.putString("point", longitude + "," + latitude);
                        bd.putString("farmName", farmInfo.getFarmName());
                    }
                    bd.putSerializable("photoInfo", expandBean);
                    photoInfoFragment.setArguments(bd);
                    transaction.add(R.id.fl_group_info_register, photoInfoFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Null checks cover fragments not yet created, such as the photo tab before its first
        // display.
        if (baseInfoFragment != null) {
            transaction.hide(baseInfoFragment);
        }
        if (photoInfoFragment != null) {
            transaction.hide(photoInfoFragment);
        }
    }

    private void startLocation() {
        // Requests continuous high-accuracy fixes with addresses every 3000 ms, without mock
        // positions or cache. The listener stops the client after the first successful fix.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //定位间隔，单位是毫秒
        locationOption.setInterval(3000);
        //定位缓存功能
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(final AMapLocation bource) {
            // Every callback closes the loading dialog, failures included. A failed fix only logs
            // and shows a tip; the client keeps running, so a later good fix can still post
            // message 1.
            DialogUtil.dismissProgress();
            if (null != bource) {
                int errorCode = bource.getErrorCode();
                if (errorCode == 0) {
                    address = bource.getAddress();//获取详细地址，如果 option中设置isNeedAddress为false，则没有此结果
                    //当前的经度和纬度
                    latitude = CoordinateUtils.convert(bource.getLatitude());
                    longitude = CoordinateUtils.convert(bource.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
                    // Stopping after the first good fix means message 1 is normally posted once
                    // per screen.
                    locationClient.stopLocation();
                    handler.sendEmptyMessage(1);
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + bource.getErrorCode() + ", errInfo:"
                            + bource.getErrorInfo());
                    DialogUtil.showBottomTip(PiccSingleRegisterActivity.this, "定位失败,请重新打开此页面");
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
