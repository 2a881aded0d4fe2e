/*
 * Runs a screen that registers a new insurance record or edits an existing one. It loads towns
 * from the server and animal and type lists from Constant; when where is 1 it also loads the
 * existing record's details. Only after that does it attach the location listener. The first
 * location fix posts handler message 1, which sets up the delete or surrender button and shows the
 * base-info fragment. Uploading a record chains the farm signature upload, the insurance signature
 * upload (uploadHandler messages 1 and 2) and submit(), which calls UpdateIns when where is 1 and
 * CreateIns otherwise.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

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
import com.drarivia.yz365.helper.ToastHelper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.FarmSomeInfoBean;
import com.drarivia.yz365.db.QDBManager;
import com.drarivia.yz365.function.YuBaoDan.fragment.BaseInfoFragment;
import com.drarivia.yz365.function.YuBaoDan.fragment.PhotoInfoFragment;
import com.drarivia.yz365.utils.ActivityUtils;
import com.drarivia.yz365.utils.CoordUtils;
import com.drarivia.yz365.utils.DateUtils;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.PrefsUtils;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both fragments are added to the frame fl_group_info_register and are switched by hiding every
 * created fragment and then showing one.
 */
public class QInfoRegisterActivity extends BaseActivity implements BaseInfoFragment.BaseInfoCallBack, PhotoInfoFragment.PhotoInfoCallBack {
    private TextView getBackTv;
    private TextView titleTv;
    private RadioGroup typeRadioGroup;
    private RadioButton baseInfoRadio;
    private RadioButton photosInfoRadio;
    private Button uploadBtn;
    /**
     * Filled by the generated ViewBinder in onCreate. The other views are looked up by hand in
     * initView.
     */
    @Bind(R.id.btn_delete_info_register)
    Button btnDeleteInfoRegister;

    private BaseInfoFragment baseInfoFragment;
    private PhotoInfoFragment photoInfoFragment;

    /**
     * Set in processOnclick before the upload chain starts. uploadHandler message 2 passes it to
     * submit, so it must be set before that message arrives.
     */
    private CreateInsBean.CreateInsBaseBean baseBean;
    /**
     * Set only on the where 1 path, from GetInsDetails. It stays null for where 2 and 3, and
     * handler message 1 relies on that to skip the button logic.
     */
    private ResultGetInsDetails.DataBean.InsBean insBean;
    private ResultGetInsDetails.DataBean.ExpandBean expandBean;
    /**
     * Built only when where is 2 or 3, from the intent's "data" extra. It feeds the base fragment,
     * the photo fragment and the create path of submit.
     */
    private FarmSomeInfoBean farmInfo;
    /**
     * Stored signatures of an existing record. submit reuses them when the user drew no new
     * signature.
     */
    private List<ResultGetInsDetails.DataBean.ListSignBean> signList;


    /**
     * These three lists are passed to BaseInfoFragment as parcelable arguments when it is first
     * created.
     */
    private ArrayList<ResultGetInsEnum.INSTypeBean> typeList = new ArrayList<>();
    private ArrayList<ResultGetRegion.DataBean> townList = new ArrayList<>();
    private ArrayList<ResultGetInsEnum.INSAnimalBean> animalList = new ArrayList<>();
    /**
     * Read from the intent extra "where" and -1 when the extra is missing. 1 loads an existing
     * record by insID; 2 and 3 build farmInfo from two different result types. Any other value
     * loads towns but never attaches the location listener, so no fragment is ever shown.
     */
    private int where;
    private String address;
    /**
     * Both are 0.0 until the first successful fix, and are formatted through CoordUtils. They are
     * sent as strings in submit and to the fragments as "longitude,latitude".
     */
    public double latitude;
    public double longitude;
    public AMapLocationClientOption locationOption;
    public AMapLocationClient locationClient;
    // "1" deletes the policy, "2" surrenders it
    private String action = "1";
    /**
     * Taken from the record details for where 1 and handed to the photo fragment as "ZJExpiry". It
     * stays empty on the other paths.
     */
    private String zjExpiry = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_register;
    }



    @Override
    public void process(final CreateInsBean.CreateInsBaseBean b, final String qmImgLJ_farm, final String qmImgLJ_insurance) {
        Log.i("TAG", "process: " );
    }

    /**
     * Message 1 comes from the location listener after the first good fix. Message 2 comes from
     * requestDelete after the server accepts the delete or surrender.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // This covers where 2 and 3, where insBean is null, and insured user type 2.
                    // The button keeps whatever state it already had; initData hid it for where 2
                    // and 3.
                    if (insBean == null || insBean.getINSUREDUSERTYPE() == 2) {
                        showBaseInfo();
                        return;
                    }
                    // With the IsSowRegion preference on, a positive DROWQTY shows a surrender
                    // button only for ANIMALTYPE 7. For example, DROWQTY 3 with type 7 gives a
                    // visible button and action "2". DROWQTY 3 with type 1 hides the button.
                    // DROWQTY 0 shows delete with action "1".
                    if (PrefsUtils.getBoolean(QInfoRegisterActivity.this, "IsSowRegion", false)) {
                        if (insBean.getDROWQTY() > 0 && insBean.getANIMALTYPE() == 7) {
                            btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                            btnDeleteInfoRegister.setText("退保");
                            action = "2";
                        } else if (insBean.getDROWQTY() > 0) {
                            btnDeleteInfoRegister.setVisibility(View.GONE);
                            showBaseInfo();
                            return;
                        } else {
                            btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                            btnDeleteInfoRegister.setText("删除");
                            action = "1";
                        }
                    } else {
                        // With the preference off, any positive DROWQTY hides the button. Zero
                        // shows the delete button.
                        if (insBean.getDROWQTY() > 0) {
                            btnDeleteInfoRegister.setVisibility(View.GONE);
                            showBaseInfo();
                            return;
                        } else {
                            btnDeleteInfoRegister.setVisibility(View.VISIBLE);
                            btnDeleteInfoRegister.setText("删除");
                            action = "1";
                        }
                    }
                    showBaseInfo();
                    break;
                case 2:
                    // The current action picks the success text, and then the screen closes.
                    Toast.makeText(QInfoRegisterActivity.this, action.equals("1") ? "删除成功" : "退保成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };

    // 1: farm signature is done, upload the insurance signature; 2: both done, submit
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        // The bundle is carried along the chain. Message 1 holds the farm URL under qmImgLJ_farm,
        // an empty string, or no key at all when the farm file was missing. Message 2 reads the
        // missing key as null.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    // The insurance signature path is read from the base fragment only now. A null
                    // path or a missing file stores an empty string and skips straight to message
                    // 2.
                    String insuranceImgPath = baseInfoFragment.getInsuranceSignPath();
                    if (insuranceImgPath != null) {
                        if (new File(insuranceImgPath).exists()) {
                            uploadInsuranceImage(insuranceImgPath, bundle);
                            return;
                        }
                    }
                    bundle.putString("qmImgLJ_insurance", "");
                    Message message = uploadHandler.obtainMessage();
                    message.what = 2;
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                    break;
                case 2:
                    Bundle bundle1 = msg.getData();
                    String farmImgLJ = bundle1.getString("qmImgLJ_farm");
                    String insurenceImg = bundle1.getString("qmImgLJ_insurance");
                    // Submits the baseBean field set by the upload click, together with whichever
                    // two image values the chain collected.
                    submit(baseBean, farmImgLJ, insurenceImg);
                    break;
            }
        }
    };

    /**
     * The client started earlier, but this listener runs only after initData's requests succeed.
     * On success it stores the address and coordinates, stops updates so message 1 is posted once,
     * and the screen content appears. On an error it does not stop the client and asks the user to
     * reopen the page. Each callback dismisses the loading dialog.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation changeLocation) {
            DialogUtils.dismissLoading();
            if (null != changeLocation) {
                if (changeLocation.getErrorCode() == 0) {
                    address = changeLocation.getAddress();
                    latitude = CoordUtils.format(changeLocation.getLatitude());
                    longitude = CoordUtils.format(changeLocation.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                    handler.sendEmptyMessage(1);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + changeLocation.getErrorCode() + ", errInfo:"
                            + changeLocation.getErrorInfo());
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "定位失败,请重新打开此页面");
                }
            }
        }
    };

    /**
     * A null check is needed because either fragment may not have been created yet. hide on one
     * that was never added would fail.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (null != baseInfoFragment) {
            fragmentTransaction.hide(baseInfoFragment);
        }
        if (null != photoInfoFragment) {
            fragmentTransaction.hide(photoInfoFragment);
        }
    }

    /**
     * Sends the farm signature as a multipart form with a "code" field taken from a stored
     * preference. On success the returned data, a URL string, goes to uploadHandler message 1
     * under qmImgLJ_farm. A null body, a server error or a network failure dismisses the loading
     * dialog, shows a message and ends the chain.
     */
    private void uploadFarmImage(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("code", PrefsUtils.getString("时间", QInfoRegisterActivity.this));
        File file = new File(path);
        builder.addFormDataPart("image/jpg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        MultipartBody requestBody = builder.build();
        Call<ResultPublic> call = CallManager.getAPI().upLoad(requestBody);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic resultPublic = response.body();
                if (resultPublic == null) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "上传现场签名失败,请检查网络");
                    return;
                }
                Log.i("TAG", "onResponse: " + resultPublic.getMessage() + "," + resultPublic.getData() + "," + resultPublic.isIsError());
                if (!resultPublic.isIsError()) {
                    // The cast expects the server to return a String in data when isError is
                    // false.
                    String url = (String) resultPublic.getData();
                    Message message = uploadHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("qmImgLJ_farm", url);
                    message.setData(bundle);
                    uploadHandler.sendMessage(message);
                } else {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, resultPublic.getMessage());
                    Log.i("TAG", "img: " + resultPublic.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable e) {
                DialogUtils.dismissLoading();
                Log.i("TAG", "onFailure: " + e.toString());
                DialogUtils.showMessage(QInfoRegisterActivity.this, "上传现场签名失败,请检查网络");
            }
        });
    }

    /**
     * Sends the same kind of request as uploadFarmImage. It writes the returned URL into the
     * bundle received from message 1, so the farm URL already in it travels on with message 2.
     */
    private void uploadInsuranceImage(String path, final Bundle bundle) {
        Log.i("qwe", path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("code", PrefsUtils.getString("时间", QInfoRegisterActivity.this));
        File file = new File(path);
        builder.addFormDataPart("image/jpg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        MultipartBody requestBody = builder.build();
        Call<ResultPublic> call = CallManager.getAPI().upLoad(requestBody);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic resultPublic = response.body();
                if (resultPublic == null) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "上传现场签名失败,请检查网络");
                    return;
                }
                Log.i("TAG", "onResponse: " + resultPublic.getMessage() + "," + resultPublic.getData() + "," + resultPublic.isIsError());
                if (!resultPublic.isIsError()) {
                    bundle.putString("qmImgLJ_insurance", (String) resultPublic.getData());
                    Message message1 = uploadHandler.obtainMessage();
                    message1.what = 2;
                    message1.setData(bundle);
                    uploadHandler.sendMessage(message1);
                } else {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, resultPublic.getMessage());
                    Log.i("TAG", "img: " + resultPublic.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable e) {
                DialogUtils.dismissLoading();
                Log.i("TAG", "onFailure: " + e.toString());
                DialogUtils.showMessage(QInfoRegisterActivity.this, "上传现场签名失败,请检查网络");
            }
        });
    }

    /**
     * Builds the photo part, merges in stored signatures for edits and checks the ID type for
     * creates. It then picks UpdateIns or CreateIns with a matching callback and enqueues it once
     * at the end. Each early return dismisses the loading dialog that processOnclick opened.
     */
    private void submit(CreateInsBean.CreateInsBaseBean b, String qmImgLJ_farm, String qmImgLJ_insurance) {
        CreateInsBean.CreateInsPhotoBean p = null;
        Call<ResultPublic> call;
        CreateInsBean createInsBean;
        Callback<ResultPublic> callback;
        String yz_etime = "";

        int idNoType = -1;
        // The photo fragment is null when the photo tab was never opened. The photo bean is then
        // built from data already loaded: expandBean for where 1, farmInfo otherwise.
        if (photoInfoFragment == null) {
            if (where == 1) {
                String zj_photo = expandBean.getZJ_PHOTO();
                String xc_photo = expandBean.getXC_PHOTO();
                String yyzz_photo = expandBean.getYYZZ_PHOTO();
                String yhk_photo = expandBean.getYHK_PHOTO();
                String bankcode = expandBean.getBANKCODE();
                // The literal text "null" is treated the same as an empty value, so it is never
                // sent as a bank field.
                if (TextUtils.isEmpty(bankcode) || bankcode.equals("null")) {
                    bankcode = "";
                }
                String bankaccount = expandBean.getBANKACCOUNT();
                if (TextUtils.isEmpty(bankaccount) || bankaccount.equals("null")) {
                    bankaccount = "";
                }
                String bankaddress = expandBean.getBANKADDRESS();
                if (TextUtils.isEmpty(bankaddress) || bankaddress.equals("null")) {
                    bankaddress = "";
                }
                String bankname = expandBean.getBANKNAME();
                if (TextUtils.isEmpty(bankname) || bankname.equals("null")) {
                    bankname = "";
                }
                String bankprovince = expandBean.getBANKPROVINCE();
                if (TextUtils.isEmpty(bankprovince) || bankprovince.equals("null")) {
                    bankprovince = "";
                }
                String bankcity = expandBean.getBANKCITY();
                if (TextUtils.isEmpty(bankcity) || bankcity.equals("null")) {
                    bankcity = "";
                }
                // The argument order is ID, four photos, six bank fields, longitude and latitude.
                // The farmInfo branches below use the same slots.
                p = new CreateInsBean.CreateInsPhotoBean(expandBean.getID(),
                        zj_photo, xc_photo, yyzz_photo, yhk_photo,
                        bankcode, bankaccount, bankname, bankaddress, bankprovince, bankcity, expandBean.getLONGITUDE(), expandBean.getLATITUDE());

            } else {
                // The ID type also decides which photo slot gets the farm image. Type 1 fills the
                // second slot, the one that holds ZJ_PHOTO above. Any other known type fills the
                // fourth, YYZZ_PHOTO. A type of -1 sends no image, and the create path then
                // rejects it.
                idNoType = farmInfo.getNoIDTYpe();
                b.setNOID(farmInfo.getNoID());
                if (idNoType == 1) {
                    p = new CreateInsBean.CreateInsPhotoBean("", farmInfo.getImg(), "", "", "",
                            "", "", "", "", "", "", "" + longitude, "" + latitude);
                } else if (idNoType != -1) {
                    p = new CreateInsBean.CreateInsPhotoBean("", "", "", farmInfo.getImg(), "",
                            "", "", "", "", "", "", "" + longitude, "" + latitude);
                } else {
                    p = new CreateInsBean.CreateInsPhotoBean("", "", "", "", "",
                            "", "", "", "", "", "", "" + longitude, "" + latitude);
                }
            }
        } else {
            // When the photo tab was opened, the photo bean comes from the fragment, and the ID
            // number, expiry and ID type come from its arguments.
            p = photoInfoFragment.getPhotoBean();
            b.setNOID(photoInfoFragment.getArguments().getString("NOID"));
            yz_etime = photoInfoFragment.getArguments().getString("ZJExpiry");
            idNoType = photoInfoFragment.getArguments().getInt("noidtype");
            // A null or empty expiry passes, and so does one DateUtils accepts, for example
            // "2018-01-01". Any other text shows a format message and stops the submit.
            if (yz_etime == null || yz_etime.equals("") || DateUtils.isValidDate(yz_etime)) {

            } else {
                DialogUtils.showMessage(this, "身份证有效日期格式错误(2018-01-01)");
                DialogUtils.dismissLoading();
                return;
            }
        }
        // This is the edit path. The photo bean takes the record's expand ID whatever source built
        // it.
        if (where == 1) {
            p.setID(expandBean.getID());
            // keep the stored signatures when no new one was drawn
            if (!baseInfoFragment.yangZhiChanged && signList != null) {
                // Only RECEIVERTYPE 0 entries with a non-empty, non-"null" SIGNPHOTO replace the
                // farm image. If several match, the last one in the list wins.
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = signList.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        switch (receiverType) {
                            case 0:
                                qmImgLJ_farm = signList.get(i).getSIGNPHOTO();
                                break;
                        }
                    }
                }
            }
            if (!baseInfoFragment.baoXianChanged && signList != null) {
                // The same rule applies to the insurance image with RECEIVERTYPE 2, and it is
                // decided only by baoXianChanged.
                for (int i = 0; i < signList.size(); i++) {
                    ResultGetInsDetails.DataBean.ListSignBean bean = signList.get(i);
                    int receiverType = bean.getRECEIVERTYPE();
                    if (!TextUtils.isEmpty(bean.getSIGNPHOTO()) && !bean.getSIGNPHOTO().equals("null")) {
                        switch (receiverType) {
                            case 2:
                                qmImgLJ_insurance = signList.get(i).getSIGNPHOTO();
                                break;
                        }
                    }
                }
            }
            // Session values are read from preferences. The key spelled "RrgionType" is the same
            // key initData uses for the town request.
            createInsBean = new CreateInsBean(PrefsUtils.getString("时间", QInfoRegisterActivity.this),
                    PrefsUtils.getString("ID", QInfoRegisterActivity.this),
                    b, p, qmImgLJ_farm, qmImgLJ_insurance, longitude + "", latitude + "",
                    PrefsUtils.getString("RegionCode", QInfoRegisterActivity.this),
                    PrefsUtils.getString("OuType", QInfoRegisterActivity.this),
                    PrefsUtils.getString("ParentId", QInfoRegisterActivity.this),
                    PrefsUtils.getString("RegionId", QInfoRegisterActivity.this),
                    PrefsUtils.getString("RrgionType", QInfoRegisterActivity.this), yz_etime);
            prepareUpdate();
            Log.i("TAG", "qmImgLJ_farm: " + qmImgLJ_farm);
            Log.i("TAG", "qmImgLJ_insurance1: " + qmImgLJ_insurance);
            call = CallManager.getAPI().UpdateIns(createInsBean);
            // On success a dialog shows the server message and closes the screen when dismissed,
            // and a toast helper is shown. A null body, an error flag or a failure shows a message
            // and keeps the screen open so the user can retry.
            callback = new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtils.dismissLoading();
                    if (response.body() == null) {
                        DialogUtils.showMessage(QInfoRegisterActivity.this, "保存失败,请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic bean = response.body();
                    if (!bean.isIsError()) {
                        DialogUtils.showDialog(QInfoRegisterActivity.this, bean.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                QInfoRegisterActivity.this.finish();
                            }
                        });

                        new ToastHelper(QInfoRegisterActivity.this).show("保单登记");

                    } else {
                        DialogUtils.showMessage(QInfoRegisterActivity.this, bean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable e) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "保存失败,请检查网络");
                    Log.i("TAG", "onFailure: ");
                }
            };
        } else {
            // Creating needs a known ID type. For example, a farmInfo with type -1 and no photo
            // fragment stops here with an error message instead of calling the server.
            if (idNoType != -1) {
                b.setNOIDTYPE(idNoType);
            } else {
                DialogUtils.dismissLoading();
                DialogUtils.showMessage(this, "证件号不能为空");
                return;
            }

            // The photo ID is cleared because a new record has no expand ID yet.
            p.setID("");
            createInsBean = new CreateInsBean(PrefsUtils.getString("时间", QInfoRegisterActivity.this),
                    PrefsUtils.getString("ID", QInfoRegisterActivity.this),
                    b, p, qmImgLJ_farm, qmImgLJ_insurance, longitude + "", latitude + "",
                    PrefsUtils.getString("RegionCode", QInfoRegisterActivity.this),
                    PrefsUtils.getString("OuType", QInfoRegisterActivity.this),
                    PrefsUtils.getString("ParentId", QInfoRegisterActivity.this),
                    PrefsUtils.getString("RegionId", QInfoRegisterActivity.this),
                    PrefsUtils.getString("RrgionType", QInfoRegisterActivity.this), yz_etime);
            queryFarmFromDb();
            call = CallManager.getAPI().CreateIns(createInsBean);
            // This callback behaves the same as the update callback: on success the dialog closes
            // the screen, otherwise the user sees a message.
            callback = new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtils.dismissLoading();
                    if (response.body() == null) {
                        DialogUtils.showMessage(QInfoRegisterActivity.this, "保存失败,请检查网络");
                        return;
                    }
                    Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                    ResultPublic bean = response.body();
                    if (!bean.isIsError()) {
                        DialogUtils.showDialog(QInfoRegisterActivity.this, bean.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                QInfoRegisterActivity.this.finish();
                            }
                        });

                        new ToastHelper(QInfoRegisterActivity.this).show("保单登记");

                    } else {
                        DialogUtils.showMessage(QInfoRegisterActivity.this, bean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable e) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "保存失败,请检查网络");
                }
            };

        }

        // Exactly one call and callback pair is set on every path that reaches this point.
        call.enqueue(callback);

    }

    /**
     * The prompt text follows action, which handler message 1 set. Only the positive button sends
     * a request.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(action.equals("1") ? "确定要删除该保单吗？" : "确定要退保吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestDelete();
                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Sends the action together with the record's ID and region ID, so insBean must be set. Only
     * handler message 1 makes the button visible, and only after checking that insBean is not
     * null. A success posts handler message 2, which shows a toast and finishes the screen.
     */
    private void requestDelete() {
        String time = PrefsUtils.getString("时间", this);
        DelParamsBean delParamsBean = new DelParamsBean(time, action, insBean.getID(), "" + insBean.getREGIONID(), "");
        Call<ResultPublic> call = CallManager.getAPI().Del(delParamsBean);
        DialogUtils.showLoading(this);
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtils.dismissLoading();
                ResultPublic resultPublic = response.body();
                // A null body only dismisses the loading dialog, with no message shown.
                if (resultPublic != null) {
                    if (!resultPublic.isIsError()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        DialogUtils.showMessage(QInfoRegisterActivity.this, "删除失败" + resultPublic.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {

                DialogUtils.dismissLoading();
                DialogUtils.showMessage(QInfoRegisterActivity.this, "删除失败");
            }
        });
    }


    private void queryFarmFromDb() {
        final String id = getIntent().getStringExtra("FARMID");
        QDBManager.getInstance(this).queryOne(id);
    }


    private void prepareUpdate() {

    }

    /**
     * The fragment is created once. Its arguments, including the location and address, are fixed
     * at that moment, so later fixes do not reach it. Edits pass insBean and the sign list, other
     * paths pass farmInfo. commitAllowingStateLoss lets this run from a handler message even after
     * the activity state has been saved.
     */
    private void showBaseInfo() {
        Log.i("TAG", "initBaseInfoFragment:1 ");
        FragmentManager fragment = getSupportFragmentManager();
        FragmentTransaction transaction = fragment.beginTransaction();
        if (baseInfoFragment == null) {
            Log.i("TAG", "initBaseInfoFragment:2 ");
            baseInfoFragment = new BaseInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("typList", typeList);
            bundle.putParcelableArrayList("townsList", townList);
            bundle.putParcelableArrayList("animalList", animalList);
            bundle.putInt("where", where);
            bundle.putInt("isLianBao", getIntent().getIntExtra("isLianBao", 0));
            if (where == 1) {
                bundle.putSerializable("baseInfo", insBean);
                bundle.putParcelableArrayList("listSign", (ArrayList<? extends Parcelable>) signList);
            } else {
                bundle.putSerializable("baseInfo", farmInfo);
            }
            // The location argument puts longitude first, for example "120.5,30.2" for longitude
            // 120.5 and latitude 30.2.
            bundle.putString("location", longitude + "," + latitude);
            bundle.putString("address", address);
            baseInfoFragment.setArguments(bundle);
            transaction.add(R.id.fl_group_info_register, baseInfoFragment);
        }
        hideFragments(transaction);
        transaction.show(baseInfoFragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * The fragment is created lazily, as in showBaseInfo. For where 1 it reads insBean, so the
     * details request must have finished. Other paths read farmInfo, and expandBean is then null.
     */
    private void showPhotoInfo() {
        FragmentManager fragment = getSupportFragmentManager();
        FragmentTransaction transaction = fragment.beginTransaction();
        if (photoInfoFragment == null) {
            photoInfoFragment = new PhotoInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("location", longitude + "," + latitude);
            bundle.putString("address", address);
            String noid;
            if (where == 1) {
                bundle.putString("ZJExpiry", zjExpiry);
                noid = insBean.getNOID();
                int noidType = insBean.getNOIDTYPE();
                bundle.putInt("noidtype", noidType);
                // The literal text "null" for the ID number becomes an empty string before it is
                // passed on.
                if (TextUtils.isEmpty(noid) || noid.equals("null")) {
                    noid = "";
                }
                bundle.putString("NOID", noid);
            } else {
                bundle.putString("ZJExpiry", farmInfo.getValidity());
                bundle.putString("img", farmInfo.getImg());
                bundle.putInt("noidtype", farmInfo.getNoIDTYpe());
                noid = farmInfo.getNoID();
                bundle.putString("NOID", noid);
            }
            bundle.putSerializable("photoInfo", expandBean);
            photoInfoFragment.setArguments(bundle);
            transaction.add(R.id.fl_group_info_register, photoInfoFragment);
        }
        hideFragments(transaction);
        transaction.show(photoInfoFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void photoInfoCallBack(CreateInsBean.CreateInsPhotoBean result) {
        Log.i("TAG", "photoInfoCallBack: " + result.toString());

    }


    @Override
    public void initView() {
        // Each view is cast by hand. The delete button is the one view that ButterKnife binds
        // instead.
        getBackTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_type_info_register);
        baseInfoRadio = (RadioButton) findView(R.id.rb_base_info_register);
        photosInfoRadio = (RadioButton) findView(R.id.rb_photos_info_register);
        uploadBtn = (Button) findView(R.id.btn_upload_info_register);
    }

    /**
     * The location client starts right away, but its listener is attached only after the requests
     * below succeed. The loading dialog shown here stays up until the first location callback or
     * an error path dismisses it.
     */
    @Override
    public void initData() {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        initLocation();
        titleTv.setText("预保信息登记");
        where = getIntent().getIntExtra("where", -1);
        // Only animals whose id is "7" or "1" are offered. The type list is copied whole.
        List<ResultGetInsEnum.INSAnimalBean> list = Constant.insAnimal;
        if (list != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (Constant.insAnimal.get(i).getId().equals("7") || Constant.insAnimal.get(i).getId().equals("1")) {
                    animalList.add(Constant.insAnimal.get(i));
                }
            }
        }
        if (null != Constant.insType) {
            for (int i = 0; i < Constant.insType.size(); i++) {
                typeList.add(Constant.insType.get(i));
            }
        }
        final String time = PrefsUtils.getString("时间", QInfoRegisterActivity.this);
        Call<ResultGetRegion> call = CallManager.getAPI().GetTownList(
                time,
                PrefsUtils.getString("ID", QInfoRegisterActivity.this),
                PrefsUtils.getString("RegionId", QInfoRegisterActivity.this),
                PrefsUtils.getString("RrgionType", QInfoRegisterActivity.this));
        DialogUtils.showLoading(this);
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion bean = response.body();
                if (bean == null) {
                    locationClient.stopLocation();
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, "请检查网络");
                    return;
                }
                // Towns are appended first. Each where value then loads or builds its record
                // before the location listener is attached.
                if (!bean.isIsError()) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        townList.add(bean.getData().get(i));
                    }
                    // The listener is attached only when the details load. An error flag or a
                    // failure stops location, so nothing is shown beyond the message.
                    if (where == 1) {
                        Log.i("TAG", "insID: " + getIntent().getStringExtra("insID"));
                        Call<ResultGetInsDetails> call1 = CallManager.getAPI().GetInsDetails(time, getIntent().getStringExtra("insID"));

                        call1.enqueue(new Callback<ResultGetInsDetails>() {
                            @Override
                            public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                                ResultGetInsDetails result = response.body();
                                if (result == null) {
                                    locationClient.stopLocation();
                                    DialogUtils.dismissLoading();
                                    DialogUtils.showMessage(QInfoRegisterActivity.this, "请检查网络");
                                    return;
                                }
                                if (!result.isIsError()) {
                                    insBean = result.getData().getIns();
                                    expandBean = result.getData().getExpand();
                                    signList = result.getData().getListSign();
                                    zjExpiry = result.getData().getZJExpiry();
                                    // Attaching the listener here means the screen waits for both
                                    // the details and a fix before showing anything.
                                    locationClient.setLocationListener(locationListener);
                                } else {
                                    locationClient.stopLocation();
                                    DialogUtils.dismissLoading();
                                    DialogUtils.showMessage(QInfoRegisterActivity.this, result.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                                locationClient.stopLocation();
                                DialogUtils.dismissLoading();
                                DialogUtils.showMessage(QInfoRegisterActivity.this, "请检查网络");
                            }
                        });
                    } else if (where == 2) {
                        btnDeleteInfoRegister.setVisibility(View.GONE);
                        // The "data" extra must be a ResultReg.DataBean here. NOIDType 1 picks the
                        // ZJ photo, any other type the YYZZ photo, which matches the slot choice
                        // in submit.
                        ResultReg.DataBean dataBean = (ResultReg.DataBean) getIntent().getSerializableExtra("data");
                        String img;
                        if (dataBean.getNOIDType() == 1) {
                            img = dataBean.getZJ_PHOTO();
                        } else {
                            img = dataBean.getYYZZ_PHOTO();
                        }
                        farmInfo = new FarmSomeInfoBean(dataBean.getFarmName(), dataBean.getNoID(),
                                dataBean.getLinkMan(), dataBean.getTelephone(),
                                "" + dataBean.getTownId(), dataBean.getID(),
                                dataBean.getFarmType(), dataBean.getNOIDType(),
                                dataBean.getZJ_Expiry(), img, dataBean.getVillage());
                        locationClient.setLocationListener(locationListener);
                    } else if (where == 3) {
                        btnDeleteInfoRegister.setVisibility(View.GONE);
                        // This is the same as where 2, except that the "data" extra is a
                        // ResultSelect.DataBean.
                        ResultSelect.DataBean dataBean = (ResultSelect.DataBean) getIntent().getSerializableExtra("data");
                        String img;
                        if (dataBean.getNOIDType() == 1) {
                            img = dataBean.getZJ_PHOTO();
                        } else {
                            img = dataBean.getYYZZ_PHOTO();
                        }
                        farmInfo = new FarmSomeInfoBean(dataBean.getFarmName(), dataBean.getNoID(),
                                dataBean.getLinkMan(), dataBean.getTelephone(),
                                "" + dataBean.getTownId(), dataBean.getID(),
                                dataBean.getFarmType(), dataBean.getNOIDType(),
                                dataBean.getZJ_Expiry(), img, dataBean.getVillage());
                        locationClient.setLocationListener(locationListener);
                    }
                } else {
                    // A server error flag on the town request, like a network failure below, stops
                    // location and dismisses loading, so no fragment is shown.
                    locationClient.stopLocation();
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(QInfoRegisterActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                locationClient.stopLocation();
                DialogUtils.dismissLoading();
                DialogUtils.showMessage(QInfoRegisterActivity.this, "请检查网络");
            }
        });


    }

    /**
     * Requests high accuracy with an address, repeating every 2000 ms, with Wi-Fi scans and mock
     * locations disabled. Updates start immediately, before any listener is attached.
     */
    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void initListener() {
        // The three views are registered with setOnClick. processOnclick below handles their ids.
        setOnClick(getBackTv);
        setOnClick(uploadBtn);
        setOnClick(btnDeleteInfoRegister);
        // Switching tabs only hides and shows fragments, so whatever the user typed in one tab is
        // kept while the other is shown.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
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

    /**
     * Binding through ButterKnife after super.onCreate fills btnDeleteInfoRegister.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stopping and destroying the client ends location updates once the screen is gone.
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The upload button starts the submit chain, the back text closes the screen after hiding the
     * keyboard, and the delete button asks for confirmation.
     */
    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload_info_register:
                // Nothing can be uploaded before the base fragment exists, which happens only
                // after the first location fix.
                if (baseInfoFragment == null) {
                    break;
                }
                // A null bean from the fragment submits nothing.
                baseBean = baseInfoFragment.getBaseBean();
                if (baseBean != null) {
                    // For edits, the ID, ID type and ID number come from the loaded record.
                    // UNIONFORMID is set only when the intent value is non-empty and not the text
                    // "null". New records take the farm's ID.
                    baseBean.setFARMID(getIntent().getStringExtra("FARMID"));
                    if (where == 1) {
                        baseBean.setID(insBean.getID());
                        baseBean.setNOIDTYPE(insBean.getNOIDTYPE());
                        baseBean.setNOID(insBean.getNOID());
                        baseBean.setINSTYPE(getIntent().getIntExtra("INSTYPE", 0));
                        String yz_lname = getIntent().getStringExtra("UNIONFORMID");
                        if (!TextUtils.isEmpty(yz_lname) && !yz_lname.equals("null")) {
                            baseBean.setUNIONFORMID(yz_lname);
                        }
                        baseBean.setINSTYPE(getIntent().getIntExtra("INSTYPE", 0));
                    } else {
                        baseBean.setID(farmInfo.getID());
                    }
                    // There are three cases. An existing file is uploaded first. A path to a
                    // missing file sends an empty message 1, so the bundle has no farm key. A null
                    // path sends message 1 with an empty farm string.
                    String qmImgLJ_farm = baseInfoFragment.getFarmSignPath();
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    // Error paths along the chain dismiss this dialog, and so do submit's early
                    // returns and its callbacks.
                    DialogUtils.showLoading(this, "数据提交中...");
                    if (qmImgLJ_farm != null) {
                        Log.i("qwe", qmImgLJ_farm);
                        if (new File(qmImgLJ_farm).exists()) {
                            uploadFarmImage(qmImgLJ_farm);
                        } else {
                            uploadHandler.sendEmptyMessage(1);
                        }
                    } else {
                        bundle.putString("qmImgLJ_farm", "");
                        message.setData(bundle);
                        uploadHandler.sendMessage(message);
                    }
                }
                break;
            case R.id.get_back_tv:
                ActivityUtils.hideKeyboard(QInfoRegisterActivity.this);
                finish();
                break;
            case R.id.btn_delete_info_register:
                showDeleteDialog();
                break;
        }
    }
}
