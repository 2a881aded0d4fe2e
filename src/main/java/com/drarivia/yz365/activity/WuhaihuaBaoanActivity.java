/*
 * Drives a form that either creates a new report for a farm or accepts an already filed report,
 * chosen by the "type" intent extra (1 means accept). initView fills the form from the passed
 * report, or from intent extras and the current time, and starts network loads for animal types,
 * the jigou requirement and the farm's policies. Their callbacks and the animal and policy
 * dropdowns keep shared fields such as regionList, baodanList, animalType, formDataId,
 * insuranceCode and transferSn in step. The submit button posts to AddRegister or AcceptReport. On
 * success, depending on the stored OuType, a handler message opens a survey prompt or the screen
 * simply closes.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.BaodanItemAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.BaoDanListBean;
import com.drarivia.yz365.bean.BaoanBean;
import com.drarivia.yz365.bean.GetTownOrgBean;
import com.drarivia.yz365.bean.PostBanBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.function.claims.ClaimsDetailActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WuhaihuaBaoanActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.et_id_baoan_time)
    TextView etIdBaoanTime;
    @Bind(R.id.iv_baoan_down)
    ImageView ivBaoanDown;
    @Bind(R.id.et_id_chuxian_time)
    TextView etIdChuxianTime;
    @Bind(R.id.iv_chuxian_down)
    ImageView ivChuxianDown;
    @Bind(R.id.et_id_danju_time)
    TextView etIdDanjuTime;
    @Bind(R.id.iv_danju_down)
    ImageView ivDanjuDown;
    @Bind(R.id.rb_wuhaihua_on)
    RadioButton rbWuhaihuaOn;
    @Bind(R.id.rb_wuhaihua_no)
    RadioButton rbWuhaihuaNo;
    @Bind(R.id.rg_wuhaihua)
    RadioGroup rgWuhaihua;
    @Bind(R.id.et_name_pasture)
    TextView etNamePasture;
    @Bind(R.id.et_type_baodan)
    TextView etTypeBaodan;
    @Bind(R.id.iv_baodan)
    ImageView ivBaodan;
    @Bind(R.id.ll_wu_iv)
    ImageView llWuIv;
    @Bind(R.id.ll_wuhaihuabaoan)
    LinearLayout ll;
    @Bind(R.id.et_type_pasture)
    TextView etTypePasture;
    @Bind(R.id.iv_pasture_type)
    ImageView ivPastureType;
    @Bind(R.id.tv_baoan_phone)
    TextView tvBaoanPhone;
    @Bind(R.id.iv_bao)
    ImageView llBao;
    @Bind(R.id.li_bao_num)
    LinearLayout llBaoNum;
    /**
     * The quantity input; submitReport checks it against availableQty and sends it as DISPOSEQTY.
     */
    @Bind(R.id.tv_baoan_num_baoan)
    EditText tvBaoanNumBaoan;
    /**
     * Free-text report number, sent as REPORTCODE when adding and as ReportCode when accepting.
     */
    @Bind(R.id.tv_baoan_num)
    EditText tvBaoanNum;
    @Bind(R.id.bt_baoan)
    Button btBaoan;
    @Bind(R.id.et_billtype_baoan)
    TextView mBillType;
    /**
     * Holds the id from billType_idList at the same index as the name shown in mBillType; "1" is
     * what gets sent when no cached or picked bill type matched.
     */
    private String billType = "1";
    private List<String> billTypeNames;
    private List<String> billTypeIds;
    @Bind(R.id.et_name_lp)
    TextView etNameLp;
    @Bind(R.id.et_type_jigou)
    TextView etTypeJigou;
    @Bind(R.id.ll_whhba_jigou)
    LinearLayout llWhhbaJigou;
    @Bind(R.id.line_jigou)
    ImageView lineJigou;

    /**
     * Date parts seeded from the current time in initView; month is kept 1-based (Calendar month +
     * 1), so every DatePickerDialog is opened with month - 1.
     */
    private int year;
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    private int second;
    /**
     * Time of the last submit press, as used by isFastClick; it starts at 0, so the first press is
     * never treated as a repeat.
     */
    private long lastClickTime;
    private final int fastClickInterval = 2000;


    private String farmId;
    private String farmName;
    private String phone;
    private List<ResultGetRegion.DataBean> regionList = new ArrayList<>();
    private int entryType;//入口类型：1为接收报案，其他为新增报案
    private int availableQty;//该农场下针对该动物种类可用的无害化关联报案数量
    /**
     * Stays null until a policy is chosen, and the animal picker resets it to null before any
     * automatic policy choice.
     */
    private Integer transferSn;

    //==消息码====
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Message 0 is posted when the animal type list has loaded; message 1 is posted after a
        // successful add or accept to open the survey prompt.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // In accept mode the report carries only the animal type id, and its name
                    // exists only in regionList, so the label can be set only once that list has
                    // arrived; this message is the trigger.
                    if (entryType == 1 && regionList.size() > 0) {
                        for (int i = 0; i < regionList.size(); i++) {
                            if (selectedBaoan.getANIMALTYPE() == regionList.get(i).getId()) {
                                etTypePasture.setText(regionList.get(i).getName());
                                etTypePasture.setTextColor(Color.BLACK);
                            }
                        }
                    }
                    break;
                case 1:
                    showCheckDialog();
                    break;
            }
        }

    };
    /**
     * Every policy of the farm as returned by GetPolicy; baodanList below is the subset whose
     * animal type equals animalType, rebuilt whenever an animal is chosen.
     */
    private List<BaoDanListBean.DataBean> policyList;
    List<BaoDanListBean.DataBean> baodanList = new ArrayList<>();
    @Bind(R.id.tv_baoao_tip)
    TextView tvBaoaoTip;
    private PostBanBean postResult = new PostBanBean();
    private String reportFormDataId;//无害化报案成功后 获取返回的报案的formdataid，用于查勘列表的发起查勘
    private String billCode;
    private String insType;
    private int earmarkType;
    private int earmarkType2;
    private String insuranceCode = "";//编号
    private String formDataId = "";
    private String insurType = "";//险别（保单类型）
    private String receiveLoginId = "";//接收报案的登录ID
    /**
     * 0 means no animal chosen, and the policy picker refuses to open in that state; the radio
     * listener and the animal picker both write it.
     */
    private int animalType; //动物种类
    /**
     * Comes from the Bind_Substation intent extra with default -1 in add mode, and stays null in
     * accept mode.
     */
    private Integer substationId;//分站id  站点的 id
    private List<GetTownOrgBean.DataBean> townOrgList = new ArrayList<>();
    /**
     * Set from the IsNanPiModel response; when true, the jigou row is shown and submitReport
     * demands a non-empty etTypeJigou.
     */
    private boolean needsJigou;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wuhaihua_baoan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field of this activity through the generated binder.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {

        //获取保单类型列表
        billTypeNames = Arrays.asList(
                getResources().getStringArray(R.array.billType_list));
        billTypeIds = Arrays.asList(
                getResources().getStringArray(R.array.billType_idList));

        // The cache stores the display name, not the id. For example, if it equals
        // billTypeNames.get(2), billType becomes billTypeIds.get(2). If no name matches, billType
        // keeps "1" but the cached text is still shown.
        String cacheBillType = PreferenceUtil.getString2("billType_cacheKey", this);
        if (!TextUtils.isEmpty(cacheBillType)) {
            for (int i = 0, count = billTypeNames.size(); i < count; i++) {
                if (cacheBillType.equals(billTypeNames.get(i))) {
                    billType = billTypeIds.get(i);
                }
            }
            mBillType.setText(cacheBillType);
        }
        // Registered so that YZApplication.finishActivities, called after starting a survey, also
        // closes this screen.
        YZApplication.addActivity(this);
        // Any value other than 1, including the default 0 when the extra is absent, selects add
        // mode.
        entryType = getIntent().getIntExtra("type", 0);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        // The quantity input accepts decimals at first; the animal picker later narrows it to
        // whole numbers except for the two poultry names.
        tvBaoanNumBaoan.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //加载动物种类字典
        loadAnimalTypes(this);
        //entryType为1时为接收报案
        if (entryType == 1) {
            // Accept mode requires a BaoanBean.DataBean under "data"; it replaces the placeholder
            // selectedBaoan and is read again by the handler and by acceptReport.
            selectedBaoan = (BaoanBean.DataBean) getIntent().getSerializableExtra("data");
            etNamePasture.setText(selectedBaoan.getFarmName());
            if (selectedBaoan.getINSCODE() != null && selectedBaoan.getINSCODE().length() > 0) {
                etTypeBaodan.setText(selectedBaoan.getINSCODE());
            } else {
                etTypeBaodan.setText("");
            }
            etTypeBaodan.setTextColor(Color.BLACK);
            tvBaoanPhone.setText(selectedBaoan.getPHONE());
            tvBaoanNumBaoan.setText(selectedBaoan.getAMOUNT() + "");
            // Only the "T00:00:00" suffix is stripped from the bill date, and that same value
            // fills all three date fields.
            etIdBaoanTime.setText(selectedBaoan.getBILLDATE().replace("T00:00:00", ""));
            etIdBaoanTime.setTextColor(Color.BLACK);
            etIdChuxianTime.setText(selectedBaoan.getBILLDATE().replace("T00:00:00", ""));
            etIdChuxianTime.setTextColor(Color.BLACK);
            etIdDanjuTime.setText(selectedBaoan.getBILLDATE().replace("T00:00:00", ""));
            etIdDanjuTime.setTextColor(Color.BLACK);
            // Hiding the picker arrows and disabling the animal, policy, quantity and radio inputs
            // makes those fields read-only; the report number and the bill type stay editable.
            ivBaoanDown.setVisibility(View.GONE);
            ivChuxianDown.setVisibility(View.GONE);
            ivDanjuDown.setVisibility(View.GONE);
            ivBaodan.setVisibility(View.GONE);
            ivPastureType.setVisibility(View.GONE);
            etTypePasture.setEnabled(false);
            etTypeBaodan.setEnabled(false);
            tvBaoanNumBaoan.setFocusable(false);
            tvBaoanNumBaoan.setFocusableInTouchMode(false);
            rgWuhaihua.setEnabled(false);
            // Removing any checked-change listener means the programmatic check below cannot
            // trigger the add-mode reset that clears policy fields.
            rgWuhaihua.setOnCheckedChangeListener(null);
            // An insured report passes its FORMDATAID along; an uninsured one gets an empty
            // formDataId. farmId is taken from the report in both cases.
            if (selectedBaoan.getISINS() == 1) {//有保险
                rgWuhaihua.check(rbWuhaihuaOn.getId());
                rbWuhaihuaNo.setEnabled(false);
                rbWuhaihuaOn.setEnabled(false);
                farmId = selectedBaoan.getFARMID();
                formDataId = selectedBaoan.getFORMDATAID();

            } else {
                rgWuhaihua.check(rbWuhaihuaNo.getId());
                rbWuhaihuaNo.setEnabled(false);
                rbWuhaihuaOn.setEnabled(false);
                formDataId = "";
                farmId = selectedBaoan.getFARMID();
            }
        } else {
            // Add mode reads the farm and contact data from extras; a missing Bind_Substation
            // leaves substationId at -1, which later skips the jigou name lookup and sends no
            // Bind_Substation.
            farmId = getIntent().getStringExtra("farmid");
            farmName = getIntent().getStringExtra("farmname");
            substationId = getIntent().getIntExtra("Bind_Substation",-1);
            phone = getIntent().getStringExtra("phone");
            etNamePasture.setText(farmName);
            tvBaoanPhone.setText(phone);
            // The same timestamp fills all three date fields with unpadded numbers; for example,
            // 9:05 appears as 9时5分.
            etIdBaoanTime.setText(year + "年" + month + "月" + dayOfMonth + "日" + hourOfDay + "时" + minute + "分");
            etIdBaoanTime.setTextColor(Color.BLACK);
            etIdChuxianTime.setText(year + "年" + month + "月" + dayOfMonth + "日" + hourOfDay + "时" + minute + "分");
            etIdChuxianTime.setTextColor(Color.BLACK);
            etIdDanjuTime.setText(year + "年" + month + "月" + dayOfMonth + "日" + hourOfDay + "时" + minute + "分");
            etIdDanjuTime.setTextColor(Color.BLACK);
            // The animal type is preset to id 1 with its label, and loadPolicy below filters the
            // farm's policies by that id.
            etTypePasture.setText("育肥猪");
            etTypePasture.setTextColor(Color.BLACK);
            animalType = 1;
            // The two requests run at the same time, and each one shows the loading dialog itself.
            queryNeedsJigou();
            loadPolicy();
        }
    }

    /**
     * 查询是否需要绑定监管机构
     */
    private void queryNeedsJigou(){
        // The loading dialog is dismissed here only on error; in the success path with needsJigou
        // true, loadTownOrgList dismisses it.
        DialogUtil.showLoading(this);
        Call<ResultPublic> call = CallManager.getAPI().IsNanPiModel(PreferenceUtil.getString2("RrgionType", this)
                ,PreferenceUtil.getString2("RegionId", this)
                ,PreferenceUtil.getString2("时间", this));
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (response.body() != null) {
                    Log.i("qwe",new Gson().toJson(response.body()));
                    if (response.body().isIsError()) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "请检查网络");
                    } else {
                        // getData must hold a Boolean for this cast; true shows the jigou row and
                        // fetches the town org list that fills etTypeJigou.
                        needsJigou = (Boolean)response.body().getData();
                        if (needsJigou){
                            lineJigou.setVisibility(View.VISIBLE);
                            llWhhbaJigou.setVisibility(View.VISIBLE);
                            loadTownOrgList();
                        }else {
                            lineJigou.setVisibility(View.GONE);
                            llWhhbaJigou.setVisibility(View.GONE);
                        }
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "请检查网络");
                }
            }
            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "请检查网络");
            }
        });
    }

    //获取相应的分站
    public void loadTownOrgList(){
        // The CountyID preference must hold a decimal integer, otherwise parseInt throws before
        // the request is sent.
        Call<GetTownOrgBean> call = CallManager.getAPI().GetTownOrgType1(""+ PreferenceUtil.getString2("时间", this)
                ,Integer.parseInt(PreferenceUtil.getString2("CountyID", this)));
        DebugLog.log("qwe","---"+PreferenceUtil.getString2("CountyID", this));
        call.enqueue(new Callback<GetTownOrgBean>() {
            @Override
            public void onResponse(Call<GetTownOrgBean> call, Response<GetTownOrgBean> response) {
                DialogUtil.dismissProgress();
                if (response.body() != null) {
                    DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                    if (response.body().isIsError() || response.body().getData() == null) {
                        DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "请检查网络");
                    } else if (response.body().getData().size() > 0) {
                        GetTownOrgBean bean = response.body();
                        townOrgList = bean.getData();
                        // Only a positive substationId is looked up, so the -1 default leaves
                        // etTypeJigou empty, and submitReport then stops with the bind prompt
                        // whenever needsJigou is true.
                        if (substationId > 0){

                            etTypeJigou.setTextColor(Color.BLACK);
                            // Takes the OUNAME of the first org whose ID equals substationId; if
                            // none matches, the text becomes "", with the same effect on
                            // submitReport as having no substation.
                            etTypeJigou.setText(Stream.of(townOrgList).filter((GetTownOrgBean.DataBean net) -> {
                                return net.getID() == substationId.intValue();
                            }).findFirst().map(GetTownOrgBean.DataBean::getOUNAME).orElse(""));

                        }
                    } else {
                        DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "未获取到相应的分站");
                    }
                }
            }
            @Override
            public void onFailure(Call<GetTownOrgBean> call, Throwable t) {
                DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, "请检查网络");
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //获取到手机返回键的id
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 加载相关保单
     */
    private void loadPolicy() {
        // Requests the farm's policies for the stored OuType; the response drives baodanList, the
        // tip text, a possible automatic choice and the visibility of the policy rows.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("farmid", farmId);
        params.put("insouType", PreferenceUtil.getString2("OuType", this));
        HttpHelper.get(BaseUrlProvider.getBaseUrl()+"api/Farm/GetPolicy", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                DialogUtil.dismissProgress();
                BaoDanListBean bean = new Gson().fromJson(response, BaoDanListBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.isIsError()) {
                } else {
                    policyList = bean.getData();
                    if (!policyList.isEmpty()) {
                        baodanList.clear();
                        for (BaoDanListBean.DataBean baodan : policyList) {
                            // Both sides are turned into text before comparing; for example,
                            // animalType 1 matches a policy whose animal type prints as "1".
                            if (("" + baodan.getAnimalType()).equals("" + animalType)) {
                                baodanList.add(baodan);
                            }
                        }

                    }
                    if (baodanList.isEmpty()) {
                        tvBaoaoTip.setText("您目前无有效保单。如有理赔需求，请确定投保信息。");
                    } else {
                        tvBaoaoTip.setText("您目前是在保险模式下申报，请正确选择保单信息，以确保正常理赔。");
                    }
                    // With exactly one matching policy its values are copied in without user
                    // action; with two or more, the user must pick one from showBaodanPopup.
                    if (baodanList.size() == 1) {//如果此动物种类下的保单只有一个，则默认选中之。
                        if (baodanList.get(0).getInsuranceCode() != null && baodanList.get(0).getInsuranceCode().length() > 0) {
                            etTypeBaodan.setText(baodanList.get(0).getInsuranceCode());
                            insuranceCode = baodanList.get(0).getInsuranceCode();
                        } else {
                            // A policy without an insurance code shows "--" so the field is not
                            // empty, which lets submitReport's "choose a policy" check pass while
                            // insuranceCode itself stays "".
                            etTypeBaodan.setText("--");
                            insuranceCode = "";
                        }
                        transferSn = baodanList.get(0).getTransfer_sn();
                        availableQty = baodanList.get(0).getQty();
                        formDataId = baodanList.get(0).getFormDataId();
                        insurType = "" + baodanList.get(0).getInsurType();
                        // animalType is overwritten from the policy, and the loop below then
                        // relabels the animal field if regionList has already loaded.
                        animalType = baodanList.get(0).getAnimalType();
                        etTypeBaodan.setTextColor(Color.RED);
                        //修改动物名称
                        if (regionList.size() > 0) {
                            for (int i = 0; i < regionList.size(); i++) {
                                if (animalType == regionList.get(i).getId()) {
                                    etTypePasture.setText(regionList.get(i).getName());
                                    etTypePasture.setTextColor(Color.BLACK);
                                }
                            }
                        }
                    }
                    // The four policy-related views are shown only when at least one policy
                    // matches the current animal type.
                    ll.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                    llWuIv.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                    llBao.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                    llBaoNum.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void initListener() {
        // Button and title text reflect the mode read in initView, so this must run after initView
        // has set entryType.
        if (entryType == 1) {
            btBaoan.setText("接收报案");
            suchdeathsTv.setText("接收无害化报案");
        } else {
            btBaoan.setText("保存登记");
            suchdeathsTv.setText("新增无害化报案");
        }

    }

    @Override
    public void initData() {
        // The views registered here are exactly the ids that processOnclick switches on.
        setOnClick(getBackTv);
        setOnClick(btBaoan);
        setOnClick(etTypePasture);
        setOnClick(etTypeBaodan);
        setOnClick(ivBaoanDown);
        setOnClick(ivChuxianDown);
        setOnClick(ivDanjuDown);
        setOnClick(mBillType);
        setOnClick(etNameLp);
        setOnClick(llWhhbaJigou);
        // Add mode only. Switching between insured and uninsured clears every policy-derived field
        // and animalType, so an animal or policy must be chosen again. The uninsured branch
        // disables the policy picker; the insured branch enables both pickers.
        if (entryType != 1) {
            rgWuhaihua.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_wuhaihua_no:
                            availableQty = 0;
                            etTypeBaodan.setEnabled(false);
                            etTypePasture.setEnabled(true);
                            ivPastureType.setVisibility(View.VISIBLE);
                            ivBaodan.setVisibility(View.GONE);
                            insuranceCode = "";
                            formDataId = "";
                            insurType = "";
                            animalType = 0;
                            etTypeBaodan.setText("");
                            etTypePasture.setText("");
                            break;
                        case R.id.rb_wuhaihua_on:
                            availableQty = 0;
                            etTypeBaodan.setEnabled(true);
                            etTypePasture.setEnabled(true);
                            ivPastureType.setVisibility(View.VISIBLE);
                            ivBaodan.setVisibility(View.VISIBLE);
                            etTypeBaodan.setText("");
                            insuranceCode = "";
                            formDataId = "";
                            insurType = "";
                            animalType = 0;
                            etTypePasture.setText("");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns true when 2000 ms or less have passed since the previous call, and always records
     * the current time. For example, presses at 0 and 1500 ms give false then true; a third press
     * 1000 ms later is also blocked, because the blocked press reset the timer.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 2000) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_baoan:
                //防止快速点击
                if (!isFastClick()) {
                    if (entryType == 1) {
                        acceptReport();
                    } else {
                        submitReport();
                    }
                } else {
                    Toast.makeText(this, "请勿重复点击", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.et_type_pasture:
                //选择动物类型
                showPasturePopup();
                break;

            case R.id.et_type_baodan:
                // The policy list is filtered by animal type, so an animal must be chosen first.
                if (animalType == 0) {
                    DialogUtil.showWarningDialog(this, "请选择动物种类!");
                    return;
                }
                //显示保单列表（基于动物类别）
                showBaodanPopup();
                break;

            case R.id.iv_baoan_down:
                // DatePickerDialog expects a 0-based month, while the month field is 1-based.
                new DatePickerDialog(this, baoanDateListener, year, month - 1, dayOfMonth).show();
                break;

            case R.id.iv_chuxian_down:
                new DatePickerDialog(this, chuxianDateListener, year, month - 1, dayOfMonth).show();
                break;

            case R.id.iv_danju_down:
                break;
            case R.id.et_billtype_baoan:
                showBillTypePopup();
                break;
            // Opens the farm's claim history, passing the farm id and the stored OuType.
            case R.id.et_name_lp:
                //查看历史赔案
                Intent intent = new Intent(WuhaihuaBaoanActivity.this, ClaimsDetailActivity.class);
                intent.putExtra("farmId", farmId);
                intent.putExtra("outype", PreferenceUtil.getString2("OuType", this));
                startActivity(intent);

                break;
        }
    }

    //选择保单类型
    private void showBillTypePopup() {
        // The dropdown is as wide as the bill type field and dims the window while open; the
        // dismiss listener restores full opacity.
        ListView dropdown = new ListView(this);
        final PopupWindow popupWindow = new PopupWindow(dropdown, mBillType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mBillType, 0, 5);
        dropdown.setDividerHeight(10);
        dropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, billTypeNames));
        dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword = billTypeNames.get(position);
                mBillType.setText(keyword);
                billType = billTypeIds.get(position);
                // Stores the display name, which initView later maps back to an id when the screen
                // opens again.
                PreferenceUtil.putString("billType_cacheKey", keyword, WuhaihuaBaoanActivity.this);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 提交申报
     */
    private void submitReport() {
        // Validation runs in a fixed order (quantity, quantity limit, policy, animal, jigou), and
        // the first failure shows a warning and sends nothing.
        if (tvBaoanNumBaoan.getText().toString() == null || tvBaoanNumBaoan.getText().toString().length() < 1) {
            DialogUtil.showWarningDialog(this, "请填写无害化申报数量！");
            return;
        }
        // availableQty is positive only after a policy with a positive quantity was chosen. For
        // example, with availableQty 10, an input of "12.5" is rejected; with no policy, any
        // amount passes.
        if (availableQty > 0) {
            double qty;
            try {
                qty = Double.parseDouble(tvBaoanNumBaoan.getText().toString());
            } catch (NumberFormatException e) {
                DialogUtil.showWarningDialog(this, "请填写无害化申报数量！");
                return;
            }
            if (qty > availableQty) {
                DialogUtil.showWarningDialog(this, "申报数量不能超过可用数量！");
                return;
            }
        }
        // A policy is demanded only when at least one policy matches the chosen animal.
        if (!baodanList.isEmpty() && (etTypeBaodan.getText().toString() == null || etTypeBaodan.getText().toString().length() < 1)) {
            DialogUtil.showWarningDialog(this, "请选择保单！");
            return;
        }
        if (etTypePasture.getText().toString() == null || etTypePasture.getText().toString().length() < 1) {
            DialogUtil.showWarningDialog(this, "请选择动物种类！");
            return;
        }
        if (needsJigou && TextUtils.isEmpty(etTypeJigou.getText().toString())){
            DialogUtil.showWarningDialog(this, "请联系官方兽医进行监管机构绑定！");
            return;
        }
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("REPORTDATE", etIdBaoanTime.getText().toString());
        params.put("INSURANCEDATE", etIdChuxianTime.getText().toString());
        params.put("BILLDATE", etIdDanjuTime.getText().toString());
        params.put("BILLTYPE", billType);
        params.put("FARMID", farmId);
        params.put("LINKMAN", farmName);
        params.put("LINKTELEPHONE", phone);
        params.put("DISPOSEQTY", tvBaoanNumBaoan.getText().toString());
        params.put("REPORTCODE", tvBaoanNum.getText().toString());
        // ISINS is derived from whether a policy supplied a formDataId, not from the radio
        // buttons; an empty formDataId sends "0".
        params.put("ISINS", (formDataId != null && !formDataId.equals("")) ? "1" : "0");
        params.put("INSURANCECODE", insuranceCode);
        // HashMap accepts null, so Bind_Substation is sent as null unless a jigou is required and
        // a substation id above 0 came in.
        params.put("Bind_Substation",substationId>0&&needsJigou ?substationId+"":null);
        params.put("FORMDATAID", formDataId);
        params.put("INSURTYPE", insurType);
        params.put("ANIMALTYPE", animalType + "");
        params.put("OUTYPE", PreferenceUtil.getString2("OuType", this));
        params.put("OUID", PreferenceUtil.getString2("OuId", WuhaihuaBaoanActivity.this));
        params.put("OUNAME", PreferenceUtil.getString2("监督名称", WuhaihuaBaoanActivity.this));
        params.put("REGIONID", PreferenceUtil.getString2("RegionId", WuhaihuaBaoanActivity.this));
        params.put("USERID", PreferenceUtil.getString2("ID", WuhaihuaBaoanActivity.this));
        params.put("RegionCode", PreferenceUtil.getString2("RegionCode", this));
        params.put("ReceiveLoginID", TextUtils.isEmpty(receiveLoginId) ? "" : receiveLoginId);
        // String concatenation turns a null transferSn (no policy chosen) into the text "null".
        params.put("transfer_sn", transferSn + "");
        Log.i("qwe", params.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl()+"api/WHHReport/AddRegister", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                DialogUtil.dismissProgress();
                Log.i("qwe", response);
                Gson gson = new Gson();
                postResult = gson.fromJson(response, PostBanBean.class);
                if (postResult.isIsError()) {
                    DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, postResult.getMessage());
                } else {
                    // For OuType "4" the flow ends with a toast; for any other OuType the returned
                    // bill code, insurance type, form data id and earmark types are kept for the
                    // survey prompt.
                    if (!PreferenceUtil.getString2("OuType", WuhaihuaBaoanActivity.this).equals("4")) {
                        //获取formdataid
                        billCode = postResult.getData().getBillcode();
                        insType = postResult.getData().getInstype() + "";
                        reportFormDataId = postResult.getData().getFormDataID();
                        earmarkType = postResult.getData().getEARMARKTYPE();
                        earmarkType2 = postResult.getData().getEARMARKTYPE2();
                        // The prompt is opened through messageHandler message 1 rather than
                        // directly from this callback.
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        //无害化直接结束流程
                        Toast.makeText(WuhaihuaBaoanActivity.this, "报案成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // The operation log entry is written in both success branches, after the
                    // dialog is posted or the screen finished.
                    OperationLogger operationLogger = new OperationLogger(WuhaihuaBaoanActivity.this);
                    operationLogger.addLog2("无害化报案");
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                DialogUtil.dismissProgress();
            }
        });
    }

    //弹出是否进行查勘确认框
    private void showCheckDialog() {
        // Not cancelable, so the user must either start the survey or leave the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("报案成功，是否进行查勘？");
        builder.setCancelable(false);
        builder.setPositiveButton("开始查勘", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marks the new bill code with "1" under the key billCode + "isFirstCheck" before
                // the survey screen opens.
                PreferenceUtil.putString(billCode + "isFirstCheck", "1", WuhaihuaBaoanActivity.this);

                SurveyInfoActivity.start(WuhaihuaBaoanActivity.this,billCode,insType,true,reportFormDataId,earmarkType,earmarkType2);
                // Closes every activity registered through YZApplication.addActivity, including
                // this one.
                YZApplication.finishActivities();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 接收报案
     */
    private void acceptReport() {
        // Sends no field validation; the report id comes from selectedBaoan, which initView loaded
        // from the intent in accept mode.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("ApplyID", selectedBaoan.getID());
        params.put("RegionCode", PreferenceUtil.getString2("RegionCode", this));
        params.put("ReportCode", tvBaoanNum.getText().toString());
        params.put("Userid", PreferenceUtil.getString2("ID", WuhaihuaBaoanActivity.this));
        params.put("Ouid", PreferenceUtil.getString2("OuId", WuhaihuaBaoanActivity.this));
        params.put("OuName", PreferenceUtil.getString2("监督名称", WuhaihuaBaoanActivity.this));
        params.put("Regionid", PreferenceUtil.getString2("RegionId", WuhaihuaBaoanActivity.this));
        params.put("BILLTYPE", billType);
        params.put("transfer_sn", transferSn + "");
        params.put("ReceiveLoginID", "" + receiveLoginId);
        Log.i("qwe", params.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl()+"api/WHHReport/AcceptReport", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                DialogUtil.dismissProgress();
                Log.i("qwe", response);
                Gson gson = new Gson();
                postResult = gson.fromJson(response, PostBanBean.class);
                if (postResult.isIsError()) {
                    DialogUtil.showBottomTip(WuhaihuaBaoanActivity.this, postResult.getMessage());
                } else {
                    Log.i("qwe", PreferenceUtil.getString2("OuType", WuhaihuaBaoanActivity.this));
                    if (!PreferenceUtil.getString2("OuType", WuhaihuaBaoanActivity.this).equals("4")) {
                        // reportFormDataId and the earmark types are not set here, so in accept
                        // mode the survey prompt passes them with their initial null and 0.
                        billCode = postResult.getData().getBillcode();
                        insType = postResult.getData().getInstype() + "";
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(WuhaihuaBaoanActivity.this, "报案成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Restores full window opacity when a dropdown closes; the policy and animal dropdowns share
     * it.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    //==============保单列表===============================================
    private BaoanBean.DataBean selectedBaoan = new BaoanBean.DataBean();

    private void showBaodanPopup() {
        ListView dropdown = new ListView(this);
        // The popup is built before the emptiness check; on an empty list it is never shown, and
        // the alpha reset keeps the window undimmed.
        final PopupWindow popupWindow = new PopupWindow(dropdown, ll.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (baodanList.isEmpty()) {
            DialogUtil.showBottomTip(this, "未搜索到保单");
            setWindowAlpha(1.0f);
            return;
        }
        dropdown.setAdapter(new BaodanItemAdapter(baodanList, WuhaihuaBaoanActivity.this));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(ll, 0, 5);
        dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen policy's code, quantity, transfer number, form id, insurance
                // type and animal type into the shared fields that submitReport sends.
                if (baodanList.get(position).getInsuranceCode() != null && baodanList.get(position).getInsuranceCode().length() > 0) {
                    etTypeBaodan.setText(baodanList.get(position).getInsuranceCode());
                    insuranceCode = baodanList.get(position).getInsuranceCode();
                } else {
                    etTypeBaodan.setText("--");
                    insuranceCode = "";
                }
                availableQty = baodanList.get(position).getQty();
                transferSn = baodanList.get(position).getTransfer_sn();
                formDataId = baodanList.get(position).getFormDataId();
                insurType = "" + baodanList.get(position).getInsurType();
                animalType = baodanList.get(position).getAnimalType();
                etTypeBaodan.setTextColor(Color.RED);
                //修改动物名称
                if (regionList.size() > 0) {
                    for (int i = 0; i < regionList.size(); i++) {
                        if (animalType == regionList.get(i).getId()) {
                            etTypePasture.setText(regionList.get(i).getName());
                            etTypePasture.setTextColor(Color.BLACK);
                        }
                    }
                }
                // A policy flagged ISWARN raises a warning, but the selection is still kept.
                if (baodanList.get(position).isISWARN()) {
                    DialogUtil.showWarningDialog(WuhaihuaBaoanActivity.this, "该场户赔付率超过60%\n请注意核实风险");
                }
                popupWindow.dismiss();
            }
        });
    }

    //======保单列表结束===============================================

    public void setBaoanDate(int year, int month, int day) {
        // The fields are updated so the next date picker opens on this date; this.month is stored
        // 1-based, and the time picker starts from the hour and minute seeded in initView.
        etIdBaoanTime.setTextColor(Color.BLACK);
        this.year = year;
        this.month = month + 1;
        this.dayOfMonth = day;
        int hourOfDay = this.hourOfDay;
        int minute = this.minute;
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // The month parameter is 0-based, hence + 1; for example, picking March gives
                // month 2 and shows "3月". Nothing is written until a time is set.
                etIdBaoanTime.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").
                        append(day).append("日").append(hour).append("时").append(minute).append("分"));
            }
        }, hourOfDay, minute, true).show();
    }

    /**
     * Same flow as setBaoanDate, but it writes to the second date field.
     */
    private void setChuxianDate(int year, int month, int day) {
        etIdChuxianTime.setTextColor(Color.BLACK);
        this.year = year;
        this.month = month + 1;
        this.dayOfMonth = day;
        int hourOfDay = this.hourOfDay;
        int minute = this.minute;
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                etIdChuxianTime.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").
                        append(day).append("日").append(hour).append("时").append(minute).append("分"));
            }
        }, hourOfDay, minute, true).show();
    }

    /**
     * Same flow as setBaoanDate, but it writes to the third date field.
     */
    private void setDanjuDate(int year, int month, int day) {
        etIdDanjuTime.setTextColor(Color.BLACK);
        this.year = year;
        this.month = month + 1;
        this.dayOfMonth = day;
        int hourOfDay = this.hourOfDay;
        int minute = this.minute;
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                etIdDanjuTime.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").
                        append(day).append("日").append(hour).append("时").append(minute).append("分"));
            }
        }, hourOfDay, minute, true).show();
    }

    /**
     * Each date listener forwards the picked date to the matching setter, which then asks for the
     * time.
     */
    private DatePickerDialog.OnDateSetListener baoanDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            setBaoanDate(year, month, dayOfMonth);
        }
    };
    private DatePickerDialog.OnDateSetListener chuxianDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            setChuxianDate(year, month, dayOfMonth);

        }
    };
    private DatePickerDialog.OnDateSetListener danjuDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            setDanjuDate(year, month, dayOfMonth);
        }
    };

    private void showPasturePopup() {
        // Nothing opens until loadAnimalTypes has filled regionList.
        if (regionList == null || regionList.size() == 0) {
            return;
        }

        ListView dropdown = new ListView(this);
        final PopupWindow popupWindow = new PopupWindow(dropdown, etTypePasture.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_corner_white);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindow.showAsDropDown(etTypePasture, 0, 5);
        List<String> itemList = new ArrayList<>();
        if (regionList != null) {
            // itemList is built in regionList order, so a clicked position indexes regionList
            // directly.
            for (int pastureCount = 0; pastureCount < regionList.size(); pastureCount++) {
                String item = regionList.get(pastureCount).getName();
                itemList.add(item);
            }
        }
        popupWindow.setOnDismissListener(new PopupDismissListener());
        dropdown.setAdapter(new ArrayAdapter<String>(WuhaihuaBaoanActivity.this, android.R.layout.simple_list_item_1, itemList));
        dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etTypePasture.setText(dropdown.getAdapter().getItem(position).toString());
                etTypePasture.setTextColor(Color.BLACK);
                // Changing the animal clears the quantity and the chosen policy, because both are
                // tied to the previous animal type.
                tvBaoanNumBaoan.setText("");
                animalType = regionList.get(position).getId();
                //清空保单内容
                baodanList.clear();
                if (policyList != null && policyList.size() > 0) {
                    for (BaoDanListBean.DataBean baodan : policyList) {
                        if (("" + baodan.getAnimalType()).equals("" + animalType)) {
                            baodanList.add(baodan);
                        }
                    }
                }
                if (baodanList.isEmpty()) {
                    tvBaoaoTip.setText("您目前无有效保单。如有理赔需求，请确定投保信息。");
                } else {
                    tvBaoaoTip.setText("您目前是在保险模式下申报，请正确选择保单信息，以确保正常理赔。");
                }
                // All policy-derived fields are cleared before the optional automatic choice
                // below, so a stale policy never carries over to another animal.
                availableQty = 0;
                formDataId = "";
                insurType = "";
                insuranceCode = "";
                etTypeBaodan.setText("");
                transferSn = null;
                // The popup closes before the automatic choice; that choice reuses the rule from
                // loadPolicy, where a single match is selected directly.
                popupWindow.dismiss();
                if (baodanList.size() == 1) {//如果此动物种类下的保单只有一个，则默认选中之。
                    if (baodanList.get(0).getInsuranceCode() != null && baodanList.get(0).getInsuranceCode().length() > 0) {
                        etTypeBaodan.setText(baodanList.get(0).getInsuranceCode());
                        insuranceCode = baodanList.get(0).getInsuranceCode();
                    } else {
                        etTypeBaodan.setText("--");
                        insuranceCode = "";
                    }
                    availableQty = baodanList.get(0).getQty();
                    transferSn = baodanList.get(0).getTransfer_sn();
                    formDataId = baodanList.get(0).getFormDataId();
                    insurType = "" + baodanList.get(0).getInsurType();
                    // The auto-chosen policy's animal type replaces the clicked one, and the loop
                    // relabels the animal field to match it.
                    animalType = baodanList.get(0).getAnimalType();
                    etTypeBaodan.setTextColor(Color.RED);
                    //修改动物名称
                    if (regionList.size() > 0) {
                        for (int i = 0; i < regionList.size(); i++) {
                            if (animalType == regionList.get(i).getId()) {
                                etTypePasture.setText(regionList.get(i).getName());
                                etTypePasture.setTextColor(Color.BLACK);
                            }
                        }
                    }
                }

                ll.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                llWuIv.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                llBao.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);
                llBaoNum.setVisibility(baodanList.isEmpty() ? View.GONE : View.VISIBLE);

                // Only these two animal names allow decimals, limited to two places; every other
                // animal restricts the quantity to whole numbers.
                if (etTypePasture.getText().toString().equals("其它小型禽") || etTypePasture.getText().toString().equals("鸡")){//其它小型禽
                    addDecimalLimit(tvBaoanNumBaoan);
                }else {
                    tvBaoanNumBaoan.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
        });
    }

    //添加限制--两位小数
    private void addDecimalLimit(final EditText editText) {
        // Each call adds another watcher to the same field, and all of them apply the same trim.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // docPos > 0 requires at least one digit before the point, so text starting with
                // "." is never trimmed.
                int docPos = value.indexOf(".");
                if (docPos > 0) {
                    // Deletes one character beyond the second decimal place. For example, "12.345"
                    // has docPos 2 and length 6, so 6 - 2 - 1 = 3 > 2, and delete(5, 6) leaves
                    // "12.34". A paste of several extra digits removes only one per change, and
                    // the edit re-triggers the watcher.
                    if (value.length() - docPos - 1 > 2) {
                        s.delete(docPos + 3, docPos + 4);
                    }
                }
            }
        });
    }

    /**
     * 设置页面的透明度
     *
     * @param bgAlpha 1表示不透明
     */
    public void setWindowAlpha(float bgAlpha) {
        // Dims the whole activity window while a dropdown is open (0.5), and the dismiss listeners
        // set it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    /**
     * 加载动物种类字典
     */
    private void loadAnimalTypes(Context context) {
        Map<String, String> params = new HashMap<>();
        // The request code is read from the preference stored under "时间".
        params.put("code", PreferenceUtil.getString2("时间", context));
        Log.i("qwe", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl()+"api/GetInsAnimalType", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                ResultGetRegion region = gson.fromJson(response, ResultGetRegion.class);
                // The result replaces regionList wholesale, and message 0 lets accept mode show
                // the animal name once the list exists.
                regionList = region.getData();

                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

}
