/*
 * Runs a farm and household registration form: it fills four pickers from server data, captures ID
 * card sides and license photos, uploads them, and submits everything as one registration.
 * initView starts a location fix and the animal-type request, and initData then loads towns and,
 * after they succeed, user types. Every click goes through processOnclick. Photos go from
 * onSheetItemClick to a camera or selector, then to onActivityResult, then to uploadImages,
 * compressAndUpload and uploadToQiniu. That last step fills frontUrl, backUrl or licensePaths,
 * which submission later reads together with the located coordinates. pickRequest, idCardSide,
 * uploadCount and uploadedPaths carry shared state between these asynchronous steps, so only one
 * photo batch should be in flight at a time.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.FarmRegBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultGetInsUserType;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultReg;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.adapter.GridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.piccpolicynew.PiccInfoRegisterActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TextMaskUtils;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressFilter;
import com.drarivia.yz365.utils.luban.CompressListener;
import com.drarivia.yz365.utils.luban.ImageCompressor;
import com.drarivia.yz365.view.ActionSheet;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences the lint warning for setText calls that pass concatenated strings, such as the validity
 * date assembled from OCR pieces in recognizeIdCard.
 */
@SuppressLint("SetTextI18n")
public class NewFarmActivity extends BaseActivity implements ActionSheet.ActionSheetListener {

    /**
     * Filled asynchronously by loadAnimalTypes and stays null until that response is parsed, which
     * is why showAnimalTypePopup checks it for null before listing names.
     */
    private List<ResultGetRegion.DataBean> animalTypes;
    private TextView backText, titleText, pastureText, typeText, codeTypeText, townText, otherCodeText;
    private EditText nameEdit, personEdit, phoneEdit, liveStockEdit, grownEdit, codeEdit, validityEdit, otherCodeEdit, villageEdit, addressEdit;
    private LinearLayout idCardLayout, otherLayout, licenseLayout;
    private Button uploadButton;
    private ListView dropdownList;
    private PopupWindow dropdownPopup;
    /**
     * Filled by the second request chained in initData; its size also tells locationListener
     * whether the server data has arrived before it closes the loading dialog.
     */
    private ArrayList<ResultGetInsUserType.DataBean> userTypes = new ArrayList<>();
    private ArrayList<ResultGetRegion.DataBean> towns = new ArrayList<>();
    private ArrayList<ResultGetInsEnum.INSNoIDTypeBean> codeTypes = new ArrayList<>();
    /**
     * Ids chosen in the four popups; each stays 0 until the user picks an item and is sent as-is
     * in the FarmBean.
     */
    private int userTypeId, townId, codeTypeId, animalTypeId;
    private ImageView idCardImage, licenseImage, idCardFrontView, idCardBackView;
    private String timeToken;
    private GridView licenseGrid;
    /**
     * URLs of the uploaded ID card front and back; an empty string means that side has not been
     * uploaded, and submission joins the two with a comma.
     */
    private String frontUrl = "", backUrl = "";
    /**
     * The same list instance is handed to imageAdapter and refreshImageGrid, so replacing,
     * clearing or deleting entries here changes both the grid and what submission sends.
     */
    private List<String> licensePaths = new ArrayList<>();
    /**
     * Records which photo flow the action sheet serves, and is reused as the request code so
     * onActivityResult can route the returned picture.
     */
    private int pickRequest;
    /**
     * Set only by openCamera and reset to null on each license tap, so a non-null value in
     * onActivityResult means the camera, not the gallery, produced the result.
     */
    private File photoFile;
    private GridAdapter imageAdapter;
    /**
     * onSheetItemClick matches pickRequest against the literal 0x005D, which equals
     * ID_CARD_REQUEST, so changing this value requires changing that case as well.
     */
    private static int ID_CARD_REQUEST = 0x005D, LICENSE_REQUEST = 0x0060;

    /**
     * Collects the URLs returned in the current upload batch; uploadImages clears it, and
     * uploadToQiniu compares its size with the batch size to detect completion.
     */
    public ArrayList<String> uploadedPaths = new ArrayList<>();
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Converted coordinates from the first successful location fix; they remain 0.0 if no fix
     * arrives before a watermark is drawn or the form is submitted.
     */
    private double latitude, longitude;

    /**
     * Handles location updates: on the first error-free fix it stores the converted coordinates,
     * prefills the address with the POI name and stops locating. Later ticks therefore cannot
     * overwrite an address the user has edited.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.convert(amapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(amapLocation.getLongitude());
                    addressEdit.setText(amapLocation.getPoiName());
                    Log.i("qwe", latitude + "--" + longitude);
                    // Stops the continuous updates requested in startLocation once one good fix is
                    // in hand; failed fixes skip this line, so locating keeps retrying.
                    locationClient.stopLocation();
                    // Closes the loading dialog only once userTypes has been filled, that is, when
                    // the initData chain has already reached its second response.
                    if (userTypes.size() != 0)
                        DialogUtil.dismissProgress();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_fram;
    }

    @Override
    public void initView() {
        // Starts the animal-type request before any view is bound; this is harmless because its
        // callback only writes animalTypes and touches no view.
        loadAnimalTypes(this);
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        nameEdit = (EditText) findView(R.id.et_name_add_farm);
        personEdit = (EditText) findView(R.id.et_person_add_farm);
        phoneEdit = (EditText) findView(R.id.et_phone_add_farm);
        typeText = (TextView) findView(R.id.spinner_type_add_farm);
        codeTypeText = (TextView) findView(R.id.spinner_codeType_add_farm);
        pastureText = (TextView) findView(R.id.tv_pasture_zl);
        townText = (TextView) findView(R.id.spinner_town_add_farm);
        uploadButton = (Button) findView(R.id.btn_upload_add_farm);
        liveStockEdit = (EditText) findView(R.id.et_yu_number_pasture);
        grownEdit = (EditText) findView(R.id.et_neng_number_pasture);
        idCardLayout = (LinearLayout) findView(R.id.ll_idCard_add_farm);
        otherLayout = (LinearLayout) findView(R.id.ll_other_add_farm);
        idCardImage = (ImageView) findView(R.id.img_idcard_add_farm);
        licenseImage = (ImageView) findView(R.id.img_licensen_add_farm);
        idCardFrontView = (ImageView) findView(R.id.img_idcard_zheng);
        idCardBackView = (ImageView) findView(R.id.img_idcard_fan);
        codeEdit = (EditText) findView(R.id.et_code_add_farm);
        validityEdit = (EditText) findView(R.id.et_validity_add_farm);
        otherCodeEdit = (EditText) findView(R.id.et_other_code_add_farm);
        licenseLayout = (LinearLayout) findView(R.id.ll_licensen_add_farm);
        licenseGrid = (GridView) findView(R.id.gridView_licensen_add_farm);
        otherCodeText = (TextView) findView(R.id.tv_other_code_add_farm);
        villageEdit = (EditText) findView(R.id.et_village_add_farm);
        addressEdit = (EditText) findView(R.id.et_address_add_farm);
        // The client is built on the application context, and the listener is attached before
        // startLocation so that the first fix is delivered; onDestroy stops and destroys it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        startLocation();
    }

    @Override
    public void initData() {
        // The adapter receives licensePaths itself, so later changes to that list show after
        // notifyDataSetChanged.
        imageAdapter = new GridAdapter(licensePaths, this);
        licenseGrid.setAdapter(imageAdapter);
        titleText.setText("养殖场户登记");
        // Takes the certificate types from the shared Constant list when it exists; otherwise
        // codeTypes stays empty and the code-type popup lists nothing.
        if (Constant.insNoIDType != null) {
            codeTypes = (ArrayList<ResultGetInsEnum.INSNoIDTypeBean>) Constant.insNoIDType;
        }
        // The value stored under the "时间" key is used as the token for both chained requests below
        // and is read again for the animal-type and registration calls.
        timeToken = PreferenceUtil.getString2("时间", this);

        Call<ResultGetRegion> call = CallManager.getAPI().GetTownList(timeToken, PreferenceUtil.getString2("ID", this), PreferenceUtil.getString2("RegionId", this), PreferenceUtil.getString2("RrgionType", this));
        // One loading dialog covers both chained requests; every exit path below, whether success,
        // error message, null body or failure, dismisses it.
        DialogUtil.showLoading(NewFarmActivity.this);
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, retrofit2.Response<ResultGetRegion> response) {
                ResultGetRegion resultBean = response.body();
                // A null body, for example from a non-2xx response, is reported as a network
                // problem and stops the chain before user types are requested.
                if (resultBean == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(NewFarmActivity.this, "请检查网络");
                    return;
                }
                if (!resultBean.isIsError()) {
                    for (int i = 0; i < resultBean.getData().size(); i++) {
                        towns.add(resultBean.getData().get(i));
                    }
                    // User types are requested only after the towns succeed, so a town failure
                    // leaves both towns and userTypes empty.
                    CallManager.getAPI().GetInsUserType(timeToken).enqueue(new Callback<ResultGetInsUserType>() {
                        @Override
                        public void onResponse(Call<ResultGetInsUserType> call, Response<ResultGetInsUserType> response) {
                            ResultGetInsUserType resultBean2 = response.body();
                            DialogUtil.dismissProgress();
                            if (resultBean2 == null) {
                                DialogUtil.showBottomTip(NewFarmActivity.this, "请检查网络");
                                return;
                            }
                            if (!resultBean2.isIsError()) {
                                for (int i = 0; i < resultBean2.getData().size(); i++) {
                                    userTypes.add(resultBean2.getData().get(i));
                                }
                                // When exactly three user types come back, the third one is
                                // dropped before display; any other count is kept whole.
                                if (userTypes.size() == 3) {
                                    userTypes.remove(2);
                                }
                            } else
                                DialogUtil.showBottomTip(NewFarmActivity.this, resultBean2.getMessage());
                        }

                        @Override
                        public void onFailure(Call<ResultGetInsUserType> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(NewFarmActivity.this, "请检查网络");
                        }
                    });

                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(NewFarmActivity.this, resultBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(NewFarmActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Fetches animal types with a GET to api/GetInsAnimalType, passing the stored token as "code",
     * and parses the JSON with Gson into ResultGetRegion. On failure nothing happens, so
     * animalTypes stays null and the picker opens empty.
     */
    private void loadAnimalTypes(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("code", PreferenceUtil.getString2("时间", context));
        Log.i("qwe", map.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/GetInsAnimalType", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                ResultGetRegion result = new Gson().fromJson(response, ResultGetRegion.class);
                animalTypes = result.getData();
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    @Override
    public void initListener() {
        setOnClick(backText);
        setOnClick(uploadButton);
        setOnClick(typeText);
        setOnClick(townText);
        setOnClick(codeTypeText);
        setOnClick(idCardImage);
        setOnClick(licenseImage);
        setOnClick(pastureText);
    }

    @Override
    public void processOnclick(View v) {
        // Dispatches every registered click by view id; only the upload button runs validation and
        // the network submission.
        switch (v.getId()) {
            case R.id.btn_upload_add_farm:

                // Validation runs field by field and stops at the first failure, which gets focus
                // and either an error or a toast. Pickers count as empty while their text is blank
                // or still contains the "请选择" prompt.
                if (TextUtils.isEmpty(typeText.getText().toString()) || typeText.getText().toString().contains("请选择")) {
                    typeText.requestFocus();
                    Toast.makeText(this, "养殖户类型不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    nameEdit.requestFocus();
                    nameEdit.setError("养殖户名称不可为空");
                    return;
                }
                if (TextUtils.isEmpty(personEdit.getText().toString())) {
                    personEdit.requestFocus();
                    personEdit.setError("负责人不可为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.requestFocus();
                    phoneEdit.setError("负责人电话不可为空");
                    return;
                }
                if (TextUtils.isEmpty(pastureText.getText().toString()) || pastureText.getText().toString().contains("请选择")) {
                    pastureText.requestFocus();
                    Toast.makeText(this, "畜种种类不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(liveStockEdit.getText().toString())) {
                    liveStockEdit.requestFocus();
                    liveStockEdit.setError("当前存栏量不可为空");
                    return;
                }
                if (TextUtils.isEmpty(grownEdit.getText().toString())) {
                    grownEdit.requestFocus();
                    grownEdit.setError("预计年出栏量不可为空");
                    return;
                }


                // Which certificate number is required depends on whether idCardLayout or
                // otherLayout is visible, and showCodeTypePopup toggles the two when a certificate
                // type is chosen.
                if (idCardLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeEdit.getText().toString())) {
                    codeEdit.requestFocus();
                    codeEdit.setError("证件号不可为空");
                    return;
                }

                if (otherLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherCodeEdit.getText().toString())) {
                    otherCodeEdit.requestFocus();
                    otherCodeEdit.setError("证件号不可为空");
                    return;
                }

                // With the ID card layout shown, the validity must be non-empty and pass
                // TextMaskUtils.isValidDate; the OCR path fills it as yyyy-MM-dd, for example
                // 2030-12-31.
                if (idCardLayout.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(validityEdit.getText().toString()) || !TextMaskUtils.isValidDate(validityEdit.getText().toString().trim()))) {
                    validityEdit.requestFocus();
                    validityEdit.setError("有效日期错误");
                    return;
                }

                // Format check for the phone number, which the earlier empty check has already
                // confirmed is filled.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString()) && !TextMaskUtils.isValidPhone(phoneEdit.getText().toString())) {
                    phoneEdit.requestFocus();
                    phoneEdit.setError("负责人电话格式不正确");
                    return;
                }


                if (TextUtils.isEmpty(townText.getText().toString()) || townText.getText().toString().contains("请选择")) {
                    townText.requestFocus();
                    Toast.makeText(this, "所属乡镇不可为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                    addressEdit.requestFocus();
                    addressEdit.setError("详细地址不能为空");
                    return;
                }

                // An empty validity is sent as an empty string rather than being omitted.
                String timeLimit = "";
                if (!TextUtils.isEmpty(validityEdit.getText())) {
                    timeLimit = validityEdit.getText().toString();
                }
                StringBuilder PersonLicence = new StringBuilder();
                StringBuilder EstateLicence = new StringBuilder();
                // Builds "front,back" from the two ID URLs. If only the front is uploaded, the
                // result is "a," for frontUrl "a" and an empty backUrl, and an empty string only
                // when both are empty.
                if (frontUrl.length() == 0 && backUrl.length() == 0) {
                    PersonLicence.append("");
                } else {
                    PersonLicence.append(frontUrl.trim());
                    PersonLicence.append(",");
                    PersonLicence.append(backUrl.trim());
                }
                // Joins license URLs with commas and removes the trailing one, for example
                // ["x","y"] becomes "x,y," and then "x,y". The size check keeps deleteCharAt from
                // running on an empty builder.
                if (licensePaths.size() != 0) {
                    for (int i = 0; i < licensePaths.size(); i++) {
                        EstateLicence.append(licensePaths.get(i).trim());
                        EstateLicence.append(",");
                    }
                    EstateLicence.deleteCharAt(EstateLicence.length() - 1);
                } else {
                    EstateLicence.append("");
                }

                String otherPersonCode;
                // The certificate number comes from whichever layout is visible, matching the
                // validation above.
                if (idCardLayout.getVisibility() == View.VISIBLE) {
                    otherPersonCode = codeEdit.getText().toString();
                } else {
                    otherPersonCode = otherCodeEdit.getText().toString();
                }
                String villageContent = "";
                if (!TextUtils.isEmpty(villageEdit.getText())) {
                    villageContent = villageEdit.getText().toString().trim();
                }
                String addressContent = "";
                if (!TextUtils.isEmpty(addressEdit.getText())) {
                    addressContent = addressEdit.getText().toString().trim();
                }
                FarmRegBean.FarmBean farmBean = new FarmRegBean.FarmBean(userTypeId, nameEdit.getText().toString(), personEdit.getText().toString(), phoneEdit.getText().toString(), codeTypeId, townId, otherPersonCode, timeLimit, PersonLicence.toString(), EstateLicence.toString(), villageContent, addressContent);
                farmBean.setAnimalType(animalTypeId);
                // Both counts are parsed as ints from the edits checked above, for example "120"
                // gives 120.
                farmBean.setGrownAmount(Integer.valueOf(grownEdit.getText().toString()));
                farmBean.setLiveStockAmount(Integer.valueOf(liveStockEdit.getText().toString()));
                // Coordinates come from locationListener and are 0.0 when no successful fix has
                // arrived yet.
                farmBean.setLatitude(latitude);
                farmBean.setLongitude(longitude);
                // Wraps the farm in an envelope holding the token, user id, organisation and
                // province, city and county ids read from preferences.
                FarmRegBean farmRegBean = new FarmRegBean(
                        PreferenceUtil.getString2("时间", this)
                        , PreferenceUtil.getString2("ID", this)
                        , PreferenceUtil.getString2("OuId", this)
                        , PreferenceUtil.getString2("ProvinceID", this)
                        , PreferenceUtil.getString2("CityID", this)
                        , PreferenceUtil.getString2("CountyID", this)
                        , farmBean);
                Log.i("TAG", "farmRegBean: " + farmRegBean);
                Call<ResultReg> call = CallManager.getAPI().Reg(farmRegBean);
                DialogUtil.showLoading(NewFarmActivity.this);
                call.enqueue(new Callback<ResultReg>() {
                    @Override
                    public void onResponse(Call<ResultReg> call, retrofit2.Response<ResultReg> response) {
                        DialogUtil.dismissProgress();
                        ResultReg resultBean = response.body();
                        if (resultBean == null) {
                            DialogUtil.showBottomTip(NewFarmActivity.this, "请检查网络");
                            return;
                        }
                        // On success, the next screen is PiccInfoRegisterActivity when this
                        // activity was started with fromPicc true, and InfoRegisterActivity
                        // otherwise. It receives where=2, the returned data and its ID as FARMID.
                        // The PICC path also forwards insID, InsRegionID and isLianBao. finish()
                        // keeps back navigation from returning to the submitted form.
                        if (!resultBean.isIsError()) {
                            Log.i("TAG", "resultBean: " + resultBean.getData().getID());
                            ResultReg.DataBean data = resultBean.getData();
                            Intent intent = new Intent(NewFarmActivity.this, getIntent().getBooleanExtra("fromPicc", false) ? PiccInfoRegisterActivity.class : InfoRegisterActivity.class);
                            intent.putExtra("where", 2);
                            intent.putExtra("data", data);
                            intent.putExtra("FARMID", data.getID());
                            if (getIntent().getBooleanExtra("fromPicc", false)) {
                                intent.putExtra("insID", getIntent().getStringExtra("insID"));
                                intent.putExtra("InsRegionID", getIntent().getIntExtra("InsRegionID", 0));
                                intent.putExtra("isLianBao", getIntent().getIntExtra("isLianBao", 0));
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.showBottomTip(NewFarmActivity.this, resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultReg> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        Log.i("TAG", "t.toString(): " + t.toString());
                    }
                });

                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.img_idcard_add_farm:
                // Clearing photoFile lets onActivityResult tell a fresh camera shot from other
                // results. pickRequest picks the routing, and the two sheet buttons choose the
                // front or back side.
                photoFile = null;
                pickRequest = ID_CARD_REQUEST;
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("正面", "反面")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.img_licensen_add_farm:
                // Same setup for licenses, where the first button opens the camera and the second
                // the gallery selector.
                photoFile = null;
                pickRequest = LICENSE_REQUEST;
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消").setOtherButtonTitles("相机", "相册")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.spinner_codeType_add_farm:
                // Each picker opens a popup built from the list loaded for it; an empty list gives
                // an empty popup.
                showCodeTypePopup(codeTypeText, codeTypes);
                break;
            case R.id.spinner_town_add_farm:
                showTownPopup(townText, towns);
                break;
            case R.id.spinner_type_add_farm:
                showUserTypePopup(typeText, userTypes);
                break;
            case R.id.tv_pasture_zl:
                showAnimalTypePopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSheetDismiss(ActionSheet actionSheet, boolean fromSelectBtn) {
        actionSheet.dismiss();
    }

    @Override
    public void onSheetItemClick(ActionSheet actionSheet, final int index) {
        switch (index) {
            case 0:
                switch (pickRequest) {
                    case 0x005D:
                        openIdCardCamera("IDCardFront");
                        break;
                    default:
                        openCamera();
                        break;
                }

                actionSheet.dismiss();
                break;
            case 1:
                switch (pickRequest) {
                    case 0x005D:
                        openIdCardCamera("IDCardBack");
                        break;
                    default:
                        Intent intent1 = new Intent(this, ImageSelectorActivity.class);
                        intent1.putExtra("max_select_count", 5);
                        intent1.putExtra("is_single", false);
                        startActivityForResult(intent1, pickRequest);
                        break;
                }

                actionSheet.dismiss();
                break;
        }
    }

    /**
     * 0 before any capture, 1 after a front capture and 2 after a back capture; onActivityResult
     * sets it and uploadToQiniu reads it to decide which image view and URL receive the uploaded
     * result.
     */
    private int idCardSide = 0;

    /**
     * 打开身份证正反面摄像头
     */
    private void openIdCardCamera(String IDCardSide) {
        // Both sides are written to the same FileUtils.getPicFile path, which onActivityResult
        // reads back, so each capture overwrites the previous one. contentType returns in the
        // result intent to say which side was taken.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getPicFile(this).getAbsolutePath());
        intent.putExtra("contentType",
                IDCardSide);
        startActivityForResult(intent, pickRequest);
    }


    /**
     * 养殖户类型选择
     */
    private void showUserTypePopup(final TextView mSpinnerText, final ArrayList<ResultGetInsUserType.DataBean> list) {
        // Each call creates a new list and popup as wide as the tapped text and dims the window to
        // 0.5; PopupDismissListener restores full opacity however the popup closes.
        dropdownList = new ListView(this);
        dropdownPopup = new PopupWindow(dropdownList, mSpinnerText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        dropdownPopup.setFocusable(true);
        dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dropdownPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        dropdownPopup.showAsDropDown(mSpinnerText, 0, 5);
        List<String> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typelist.add(list.get(i).getName());
        }
        dropdownPopup.setOnDismissListener(new NewFarmActivity.PopupDismissListener());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typelist);
        dropdownList.setAdapter(adapter);
        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSpinnerText.setText(dropdownList.getAdapter().getItem(position).toString());
                mSpinnerText.setTextColor(0xff000000);
                // The server gives user-type ids as strings, so they are parsed to int here;
                // position indexes list directly because the names were added in list order.
                userTypeId = Integer.parseInt(list.get(position).getId());
                dropdownPopup.dismiss();
            }
        });
    }

    /**
     * 畜种种类选择
     */
    private void showAnimalTypePopup() {
        // Same popup pattern anchored to pastureText; when animalTypes has not arrived yet, the
        // adapter gets an empty list.
        dropdownList = new ListView(this);
        dropdownPopup = new PopupWindow(dropdownList, pastureText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        dropdownPopup.setFocusable(true);
        dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dropdownPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        dropdownPopup.showAsDropDown(pastureText, 0, 5);
        List<String> typelist = new ArrayList<>();
        if (animalTypes != null) {
            for (int i = 0; i < animalTypes.size(); i++) {
                typelist.add(animalTypes.get(i).getName());
            }
        }
        dropdownPopup.setOnDismissListener(new NewFarmActivity.PopupDismissListener());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typelist);
        dropdownList.setAdapter(adapter);
        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pastureText.setText(dropdownList.getAdapter().getItem(position).toString());
                pastureText.setTextColor(0xff000000);
                // Animal-type ids are already ints, and position maps straight to animalTypes
                // because the names were built from it in order.
                animalTypeId = animalTypes.get(position).getId();
                dropdownPopup.dismiss();
            }
        });
    }

    /**
     * 法人证件类型选择
     */
    private void showCodeTypePopup(final TextView mSpinnerText, final ArrayList<ResultGetInsEnum.INSNoIDTypeBean> list) {
        // Certificate-type popup. The chosen id is parsed from its string form, and choosing a
        // type switches which certificate inputs are shown.
        dropdownList = new ListView(this);
        dropdownPopup = new PopupWindow(dropdownList, mSpinnerText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        dropdownPopup.setFocusable(true);
        dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dropdownPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        dropdownPopup.showAsDropDown(mSpinnerText, 0, 5);
        List<String> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typelist.add(list.get(i).getName());
        }
        dropdownPopup.setOnDismissListener(new NewFarmActivity.PopupDismissListener());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typelist);
        dropdownList.setAdapter(adapter);
        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is handled as the ID card type: it shows the ID card inputs and
                // discards the license paths and the other-number text. Any other position shows
                // the other-number inputs labelled with the chosen name and discards the ID URLs,
                // number and validity, so switching types drops data entered for the previous
                // type.
                if (position == 0) {
                    idCardLayout.setVisibility(View.VISIBLE);
                    otherLayout.setVisibility(View.GONE);
                    licensePaths.clear();
                    otherCodeEdit.setText("");
                } else {
                    idCardLayout.setVisibility(View.GONE);
                    otherLayout.setVisibility(View.VISIBLE);
                    otherCodeText.setText(dropdownList.getAdapter().getItem(position).toString());
                    frontUrl = "";
                    backUrl = "";
                    codeEdit.setText("");
                    validityEdit.setText("");
                }
                mSpinnerText.setText(dropdownList.getAdapter().getItem(position).toString());
                mSpinnerText.setTextColor(0xff000000);
                codeTypeId = Integer.parseInt(list.get(position).getId());
                dropdownPopup.dismiss();
            }
        });
    }

    /**
     * 乡镇选择
     */
    private void showTownPopup(final TextView mSpinnerText, final ArrayList<ResultGetRegion.DataBean> list) {
        // Town popup built from the towns loaded in initData; the chosen town id is an int and is
        // taken from the same position in list.
        dropdownList = new ListView(this);
        dropdownPopup = new PopupWindow(dropdownList, mSpinnerText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        dropdownPopup.setFocusable(true);
        dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dropdownPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        dropdownPopup.showAsDropDown(mSpinnerText, 0, 5);
        List<String> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            typelist.add(list.get(i).getName());
        }
        dropdownPopup.setOnDismissListener(new NewFarmActivity.PopupDismissListener());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typelist);
        dropdownList.setAdapter(adapter);
        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSpinnerText.setText(dropdownList.getAdapter().getItem(position).toString());
                mSpinnerText.setTextColor(0xff000000);
                Log.i("TAG", "getId: " + list.get(position).getId());
                Log.i("TAG", "getName: " + list.get(position).getName());

                townId = list.get(position).getId();
                dropdownPopup.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Routes picture results by request code into pics, a list of local paths that is uploaded
        // only when it ends up non-empty.
        final ArrayList<String> pics = new ArrayList<>();
        if (requestCode == ID_CARD_REQUEST &&
                resultCode == Activity.RESULT_OK) {
            // For the ID card flow the picture is read from the shared FileUtils.getPicFile path,
            // and contentType says which side it is; an unknown or empty type adds nothing, so
            // nothing is uploaded.
            String type = data.getStringExtra("contentType");
            String filePath = FileUtils.getPicFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(type)) {
                if ("IDCardFront".equals(type)) {
                    recognizeIdCard("front", filePath, pics);
                    idCardSide = 1;
                } else if ("IDCardBack".equals(type)) {
                    recognizeIdCard("back", filePath, pics);
                    idCardSide = 2;
                }
            }
            if (pics.size() != 0) {
                // Uploads the single captured side as type 1 under "farm"; uploadToQiniu closes
                // the loading dialog when it finishes.
                uploadImages(pics, requestCode, "farm", 1);
            }
        } else if (requestCode == LICENSE_REQUEST) {
            // A non-null photoFile means the license camera was used, because tapping the license
            // image resets it and only openCamera sets it.
            if (photoFile != null && resultCode == Activity.RESULT_OK)//拍照回来  第二个参数 -1是OK
            {
                // Broadcasts a media scan so the new photo shows up in the device gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoFile.getAbsolutePath())));

                pics.add(photoFile.getAbsolutePath());
            } else if (data != null) {
                //从相册选择回来
                ArrayList<String> imageLists = data.getStringArrayListExtra("select_result");
                if (imageLists != null) {
                    for (int i = 0; i < imageLists.size(); i++) {
                        pics.add(imageLists.get(i));
                    }
                }
            }
            if (pics.size() != 0) {
                // License uploads show their own loading dialog, dismissed when the whole batch
                // has reported back or an upload fails.
                DialogUtil.showLoading(NewFarmActivity.this);
                uploadImages(pics, requestCode, "farm", 2);
            }
        }
    }

    /**
     * Records the batch size and clears earlier results, then watermarks each picture with server time,
     * "longitude,latitude" and the stored supervisor name before compressing. A picture whose
     * watermarked file does not exist is neither compressed nor uploaded.
     */
    private void uploadImages(ArrayList<String> pics, int requestCode, String pgCode, int type) {
        // The batch size is stored before any asynchronous work starts, so each completion in
        // uploadToQiniu compares against this batch; uploadedPaths is reset for the same reason.
        uploadCount = pics.size();
        uploadedPaths.clear();
        Log.i("asd", "upLoadImg: " + pics.size());
        for (int i = 0; i < pics.size(); i++) {
            // A final copy of i lets the callback pick its own picture even after the loop has
            // moved on.
            final int position = i;
            // One server-time request per picture; uploadedPaths is filled in the order uploads
            // report back, which need not match the order of pics.
            ServerTimeSync.requestServerTime(NewFarmActivity.this, new TimeCallback() {
                @Override
                public void onTimeReceived(String serverTime) {
                    File watermarkedFile = WatermarkUtils.addWatermark(
                            pics.get(position),
                            serverTime,
                            longitude + "," + latitude,
                            PreferenceUtil.getString2("监督名称", NewFarmActivity.this),
                            "");
                    // A picture is uploaded only if its watermarked file exists; if one is
                    // skipped, uploadedPaths can never reach uploadCount for that batch.
                    if (watermarkedFile.exists()) {
                        compressAndUpload(watermarkedFile.getAbsolutePath(), requestCode, pgCode, type);
                    }
                }
            });

        }
    }

    /**
     * Changes the opacity of the whole activity window, set to 0.5 while a picker popup is open
     * and back to 1.0 when it closes.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the location client so it stops delivering fixes to this finished
        // activity.
        super.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    //region 定位
    private void startLocation() {
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //持续定位
        locationOption.setOnceLocation(false);

        // Combined with continuous mode and the 3000 ms interval below, failed fixes are retried
        // every three seconds until locationListener stops the client after the first good one.
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);

        //关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    //endregion

    class PopupDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Restores full window opacity after any picker popup closes, whether by selection or by
         * touching outside.
         */
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    private void openCamera() {
        // Without storage permission it asks for it with request code 0x0067 and returns, so the
        // camera does not open on this tap.
        int permissionCheck = ContextCompat.checkSelfPermission(NewFarmActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x0067);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null resolveActivity means no app can take pictures, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The target file is created before launch; its path is kept in photoFile for
            // onActivityResult to upload.
            photoFile = PhotoFileHelper.createPhotoFile(this);

            //拍完照 返回文件路径
            int currentapiVersion = Build.VERSION.SDK_INT;
            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
            if (currentapiVersion < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, pickRequest);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, pickRequest);
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }
    //region 七牛云
    int uploadCount = 0;

    /**
     * Compresses one watermarked picture with the size limit 50 into the Yz365 directory; the
     * filter lets empty paths and .gif files skip compression. Success uploads the compressed file
     * and failure uploads the uncompressed one, so each picture still produces one upload attempt.
     */
    private void compressAndUpload(String filePath, int requestCode, String pgCode, int type) {
        List<String> sourceFiles = new ArrayList<>();
        sourceFiles.add(filePath);
        ImageCompressor.with(this)
                .load(sourceFiles)
                .setMaxSize(50)
                .setTargetDir(FileUtils.getYz365Dir())
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path)
                                || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // When compression wrote a new file, the intermediate watermarked file is
                        // deleted so only the compressed copy remains.
                        if (!file.getAbsolutePath().equals(filePath)) {
                            File file0 = new File(filePath);
                            file0.delete();
                        }
                        // picCount is the number of pictures in the batch.
                        // uploadToQiniu treats the batch as complete when uploadedPaths reaches
                        // that size.
                        uploadToQiniu(file.getAbsolutePath(), uploadCount, requestCode, pgCode, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors fall back to uploading the watermarked file
                        // unchanged.
                        uploadToQiniu(filePath, uploadCount, requestCode, pgCode, type);
                    }
                }).launch();
    }

    private void uploadToQiniu(String filePath, final int picCount, final int requestCode, String pgCode, int type) {
        // Builds the storage key as pgCode/folder/type/user id/name.jpg, for example
        // "farm/<folder>/2/<id>/<name>.jpg" for a license picture, where type 1 is used for ID
        // cards and 2 for licenses.
        String infoPath = pgCode + "/" + RandomNumberActivity.getFolderName() + "/" + type + "/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(filePath, infoPath, new StatusCallback() {
            @Override
            public void onResult(String result) {
                // Each result URL is appended, and only when the count matches picCount is the
                // batch treated as done; with one ID side per batch that happens on the first
                // result.
                if (requestCode == ID_CARD_REQUEST) {
                    uploadedPaths.add(result);
                    Log.i("asd", "证件①" + "picSize " + picCount + "resultImagePath.size() " + uploadedPaths.size());
                    if (picCount == uploadedPaths.size()) {
                        DialogUtil.dismissProgress();
                        // idCardSide picks the view and field: 1 fills the front image and
                        // frontUrl, 2 the back image and backUrl, and 0 fills neither.
                        if (idCardSide == 1) {
                            Glide.with(NewFarmActivity.this).load(result).into(idCardFrontView);
                            frontUrl = result;
                            Log.i("asdf", "complete: " + frontUrl);
                        }
                        if (idCardSide == 2) {
                            Glide.with(NewFarmActivity.this).load(result).into(idCardBackView);
                            backUrl = result;
                        }
                    }
                } else if (requestCode == LICENSE_REQUEST) {
                    uploadedPaths.add(result);
                    Log.i("asd", "营业执照" + "picSize " + picCount + "resultImagePath.size() " + uploadedPaths.size());
                    if (picCount == uploadedPaths.size()) {
                        Toast.makeText(NewFarmActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        DialogUtil.dismissProgress();
                        // A finished license batch replaces earlier license images rather than
                        // adding to them: uploading two and then three leaves three.
                        licensePaths.clear();
                        licensePaths.addAll(uploadedPaths);
                        Log.i("asd", "complete2: " + licensePaths.size() + licensePaths.toString());
                        if (licensePaths.size() != 0) {
                            licenseLayout.setVisibility(View.VISIBLE);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                        }
                        //刷新
                        refreshImageGrid(licenseGrid, licensePaths, imageAdapter);
                    }
                } else {
                    // A request code other than the two photo flows is reported as an upload
                    // failure.
                    DialogUtil.showBottomTip(NewFarmActivity.this, "上传失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // Any failed upload closes the loading dialog and shows the error; results already
                // uploaded in the batch stay in uploadedPaths but are not applied.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(NewFarmActivity.this, "上传失败" + error);
            }
        });
    }

    /**
     * Adds the captured path to imagePaths, putting a front at index 0 and appending a back,
     * whether or not the file exists. OCR then runs only when the file is present. The OCR result
     * fills form fields asynchronously and does not affect the upload that follows.
     */
    private void recognizeIdCard(final String IDCardSide, String filePath, ArrayList<String> imagePaths) {
        File imageFile = new File(filePath);
        if (IDCardSide.equals("front")) {
            imagePaths.add(0, imageFile.getAbsolutePath());
        } else {
            imagePaths.add(imageFile.getAbsolutePath());
        }

        if (imageFile.exists()) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(filePath));
            // 设置身份证正反面
            param.setIdCardSide(IDCardSide);
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量
            param.setImageQuality(20);
            // A null OCR instance means recognition cannot run, so a tip is shown; the upload of
            // the picture still proceeds.
            OCR instance = OCR.getInstance(this);
            if (instance != null) {
                instance.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        // 调用成功，返回IDCardResult对象
                        if (result != null) {
                            try {
                                Log.i("TAG", "result: " + result.toString());

                                // The front gives the ID number. On the back, an expiry of "长期"
                                // becomes 2099-12-31, and any other value is read as yyyyMMdd, for
                                // example "20301231" becomes 2030-12-31. Any exception, such as a
                                // null number or a shorter date string, leaves the fields
                                // unchanged.
                                if (IDCardSide.equals("front")) {
                                    //证件号码
                                    String code = result.getIdNumber().toString();
                                    codeEdit.setText(code);
                                } else {
                                    if (result.getExpiryDate() != null) {
                                        String expiryDate = result.getExpiryDate().toString();
                                        Log.i("TAG", "expiryDate:----------->" + expiryDate);
                                        if (expiryDate.equals("长期")) {
                                            validityEdit.setText("2099-12-31");
                                        } else {
                                            String subDateYear = expiryDate.substring(0, 4);
                                            String subDateMonth = expiryDate.substring(4, 6);
                                            String subDateDay = expiryDate.substring(6, 8);
                                            validityEdit.setText(subDateYear + "-" + subDateMonth + "-" + subDateDay);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        // 调用失败，返回OCRError对象
                        Log.i("TAG", "onError: " + error.getMessage());
                    }
                });
            } else {
                DialogUtil.showBottomTip(this, "OCR失败");
            }

        }
    }

    //endregion

    private void refreshImageGrid(GridView gridView, List<String> paths, GridAdapter gridAdapter) {
        // Sizes the grid as one horizontal row: the width is the image count times 110 dp and each
        // column is 100 dp, both converted with the screen density. For example, three images at
        // density 2.0 give a 660 px wide grid with 200 px columns.
        final int size = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int gridviewWidth = (int) (size * 110 * density);
        int itemWidth = (int) (100 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        gridAdapter.setPaths(paths);
        gridAdapter.notifyDataSetChanged();

        // A tap opens the image URL in PhotoViewActivity; a long press asks for confirmation
        // before deleting.
        gridAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewFarmActivity.this, PhotoViewActivity.class);
                intent.putExtra("url", paths.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, final int position) {

                DialogUtil.showPermissionDialog(NewFarmActivity.this, "确定要删除这张图片吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // paths is licensePaths itself, so removing an entry here also drops it
                        // from the registration; the grid is then resized for the new count with
                        // the same formula as above.
                        paths.remove(position);
                        dialog.dismiss();
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0）
                        int gridviewWidth = (int) (paths.size() * 110 * density);
                        int itemWidth = (int) (100 * density);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                        gridView.setLayoutParams(params);
                        gridView.setColumnWidth(itemWidth);
                        gridView.setHorizontalSpacing(5);
                        gridView.setStretchMode(GridView.NO_STRETCH);
                        gridView.setNumColumns(paths.size());
                        gridAdapter.notifyDataSetChanged();

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
