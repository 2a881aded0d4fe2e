/*
 * Lets the user file a new harmless-disposal report (无害化报案) for one farm, prefilled from parsed
 * SMS data, and submit it to the server. initView reads the farm id, SMS data, phone and farm name
 * from the launching intent, restores the last chosen bill type and requests the farm's policies.
 * initListener then copies the SMS fields into the form. Date pickers, a bill-type popup and a
 * policy popup fill the remaining inputs into shared fields. submitReport checks them, posts
 * everything together with stored user preferences, and on success either offers to start a survey
 * or closes the screen.
 */
package com.drarivia.yz365.function.baoanSMS;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.BaodanItemAdapter;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.BaoDanListBean;
import com.drarivia.yz365.bean.ParseTextBean;
import com.drarivia.yz365.bean.PostBanBean;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 新增报案信息
 */
public class BaoAnSMSActivity extends BaseActivity {
    /**
     * Set from a successful submit response (the response's instype as text) and passed on to the
     * survey screen.
     */
    private String insType;
    /**
     * Copied from the policy picked in the policy popup as text. It stays null until a policy is
     * picked.
     */
    private String insurType;
    private String farmId;
    private String farmName;
    private String phone;
    /**
     * Non-empty only after a policy with a form data id is picked. submitReport sends ISINS as "1"
     * in that case and "0" otherwise.
     */
    private String formDataId;
    //获取承保单号和险种
    private List<BaoDanListBean.DataBean> policyList;
    //获取保单号,将保单号传到报案的方法中
    private String insuranceCode;
    //可用保额
    private int availableQty;
    /**
     * Numeric animal type of the picked policy. It is matched against Constant.insAnimal ids to
     * show an animal name and sent as ANIMALTYPE. It is 0 until a policy is picked.
     */
    private int animalType;

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.tv_date_danju_sms)
    TextView tvDateDanjuSms;
    @Bind(R.id.img_date_danju_sms)
    ImageView imgDateDanjuSms;
    @Bind(R.id.tv_date_chuxian_sms)
    TextView tvDateChuxianSms;
    @Bind(R.id.img_date_chuxian_sms)
    ImageView imgDateChuxianSms;
    @Bind(R.id.tv_date_baoan_sms)
    TextView tvDateBaoanSms;
    @Bind(R.id.img_date_baoan_sms)
    ImageView imgDateBaoanSms;
    @Bind(R.id.tv_name_baoan_sms)
    EditText tvNameBaoanSms;
    @Bind(R.id.ll_wu_iv)
    ImageView llWuIv;
    @Bind(R.id.img_icn_baoan_sms)
    ImageView imgIcnBaoanSms;
    @Bind(R.id.ll_baoan_sms)
    LinearLayout llBaoanSms;
    @Bind(R.id.et_type_baoan_sms)
    TextView etTypeBaoanSms;
    @Bind(R.id.tv_phone_baoan_sms)
    EditText tvPhoneBaoanSms;
    @Bind(R.id.tv_baoan_num_baoan_sms)
    EditText tvBaoanNumBaoanSms;
    @Bind(R.id.iv_bao)
    ImageView llBao;
    @Bind(R.id.li_bao_num)
    LinearLayout llBaoNum;
    @Bind(R.id.tv_code_baoan_sms)
    EditText tvCodeBaoanSms;
    @Bind(R.id.et_type_animal_baoan_sms)
    TextView etTypeAnimalBaoanSms;
    @Bind(R.id.bt_baoan_sms)
    Button btBaoanSms;
    @Bind(R.id.et_billtype_baoan_sms)
    TextView mBillType;

    /**
     * Stays "1" until a cached or picked bill type name is mapped to its id. billTypeNames and
     * billTypeIds are parallel lists from resource arrays, so index i of one must match index i of
     * the other.
     */
    private String billTypeId = "1";
    private List<String> billTypeNames;
    private List<String> billTypeIds;

    /**
     * Date shared by all three date pickers: each picker opens at it and writes its result back,
     * so choosing one date moves where the next picker starts. month is 1-based. hour and minute
     * are only set in initView.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Required intent extra: initListener reads its getters without a null check.
     */
    private ParseTextBean.DataBean smsInfo;
    /**
     * reportFormDataId, billCode and both earmark types are filled from a successful submit
     * response and handed to SurveyInfoActivity.
     */
    private String reportFormDataId;
    private String billCode;
    private int earmarkType;
    private int earmarkType2;

    /**
     * Time in milliseconds of the previous submit click, compared with clickInterval (2000 ms) in
     * isFastDoubleClick.
     */
    private long lastClickTime;
    private final int clickInterval = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated BaoAnSMSActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baoan_sms;
    }

    @Override
    public void initView() {
        // Registers this screen with YZApplication. After the survey is started, showSuccessDialog
        // calls YZApplication.finishActivities.
        YZApplication.addActivity(this);
        billTypeNames = Arrays.asList(getResources().getStringArray(R.array.billType_list));
        billTypeIds = Arrays.asList(getResources().getStringArray(R.array.billType_idList));
        Calendar date = Calendar.getInstance();
        year = date.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to store a 1-based month; processOnclick
        // subtracts it again before opening a picker.
        month = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DAY_OF_MONTH);
        hour = date.get(Calendar.HOUR_OF_DAY);
        minute = date.get(Calendar.MINUTE);
        tvDateDanjuSms.setTextColor(Color.BLACK);
        tvDateChuxianSms.setTextColor(Color.BLACK);
        tvDateBaoanSms.setTextColor(Color.BLACK);
        // Only the bill date gets a time part at start. initListener gives the report and risk
        // dates a date without time when the SMS lacks them.
        tvDateDanjuSms.setText(year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分");
        farmId = getIntent().getStringExtra("farmid");
        smsInfo = (ParseTextBean.DataBean) getIntent().getSerializableExtra("SMSInfo");
        phone = getIntent().getStringExtra("phone");
        farmName = getIntent().getStringExtra("farmname");

        // The cache holds the bill type's display name, not its id, so the id is recovered by
        // scanning the names. The loop has no break, so with duplicate names the last match wins.
        // If the cached name is no longer in the list, the text still shows it while billTypeId
        // keeps its current value.
        String cacheBillType = PreferenceUtil.getString2("billType_cacheKey", this);
        if (!TextUtils.isEmpty(cacheBillType)) {
            int size = billTypeNames.size();
            for (int i = 0; i < size; i++) {
                if (cacheBillType.equals(billTypeNames.get(i))) {
                    billTypeId = billTypeIds.get(i);
                }
            }
            mBillType.setText(cacheBillType);
        }

        // Policies load asynchronously. Until the response arrives, policyList is null and the
        // policy popup shows the no-policy tip.
        loadPolicyList();
    }

    @Override
    public void initListener() {
        mTitle.setText("新增无害化报案");
        tvNameBaoanSms.setText(smsInfo.getLinkMan());
        // An empty SMS date falls back to today's year, month and day from initView, written with
        // 年, 月 and 日 but without the 时/分 part that the pickers add.
        tvDateBaoanSms.setText(TextUtils.isEmpty(smsInfo.getReportDate()) ? year + "年" + month + "月" + day + "日" : smsInfo.getReportDate());
        tvDateChuxianSms.setText(TextUtils.isEmpty(smsInfo.getRiskDate()) ? year + "年" + month + "月" + day + "日" : smsInfo.getRiskDate());
        tvPhoneBaoanSms.setText(phone);
        tvCodeBaoanSms.setText(smsInfo.getReportCode());
        tvBaoanNumBaoanSms.setText(smsInfo.getReportQty());
        etTypeAnimalBaoanSms.setText(smsInfo.getAnimalName());
    }

    @Override
    public void initData() {
        // Each view passed to setOnClick has a case in processOnclick, keyed by its id.
        setOnClick(imgDateDanjuSms);
        setOnClick(imgDateChuxianSms);
        setOnClick(imgDateBaoanSms);
        setOnClick(etTypeBaoanSms);
        setOnClick(mReturn);
        setOnClick(btBaoanSms);
        setOnClick(mBillType);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.bt_baoan_sms:
                // Submits only when the previous submit click was more than 2000 ms earlier;
                // otherwise a toast asks the user not to click again.
                if (!isFastDoubleClick()) {
                    submitReport();
                } else {
                    Toast.makeText(this, "请勿重复点击",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.et_billtype_baoan_sms:
                showBillTypePopup();
                break;
            case R.id.et_type_baoan_sms:
                showInsurePopup();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.img_date_baoan_sms:
                // DatePickerDialog takes a 0-based month, so the stored 1-based month is reduced
                // by one. A stored 3 opens the picker on the third month.
                new DatePickerDialog(this, reportDateListener, year, month - 1, day).show();
                break;
            case R.id.img_date_chuxian_sms:
                new DatePickerDialog(this, insuranceDateListener, year, month - 1, day).show();
                break;
            case R.id.img_date_danju_sms:
                new DatePickerDialog(this, billDateListener, year, month - 1, day).show();
                break;
        }
    }
    //防止重复请求----开始
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fastClick = time - lastClickTime <= clickInterval;
        lastClickTime = time;
        return fastClick;
    }
    //防止重复请求----结束

    private void submitReport() {
        // An empty quantity stops the submit before any parsing.
        if (tvBaoanNumBaoanSms.getText().toString().length() < 1) {
            DialogUtil.showWarningDialog(this, "请填写无害化申报数量！");
            return;
        }
        // The quantity limit applies only when the picked policy reports a positive quantity, and
        // only then is the text parsed. With availableQty 10, an entry of 12 is refused. With 0,
        // for example before any policy is picked, any number passes.
        if (availableQty>0&&Integer.parseInt(tvBaoanNumBaoanSms.getText().toString())>availableQty) {
            DialogUtil.showWarningDialog(this, "申报数量不能超过可用数量！");
            return;
        }
        if (etTypeBaoanSms.getText().toString().length() < 1 && !etTypeBaoanSms.getText().toString().equals("请选择保单")) {
            DialogUtil.showWarningDialog(this, "请选择保单号！");
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUtil.showLoading(BaoAnSMSActivity.this);
        Map<String, String> params = new HashMap<>();
        // Dates are sent as the display strings shown in the form, made of 年, 月 and 日, with 时 and
        // 分 when a time was chosen.
        params.put("BILLDATE", tvDateDanjuSms.getText().toString());
        params.put("REPORTDATE", tvDateBaoanSms.getText().toString());
        params.put("INSURANCEDATE", tvDateChuxianSms.getText().toString());
        params.put("BILLTYPE", billTypeId);
        params.put("FARMID", farmId);
        params.put("LINKMAN", tvNameBaoanSms.getText().toString());
        params.put("LINKTELEPHONE", tvPhoneBaoanSms.getText().toString());
        params.put("DISPOSEQTY", tvBaoanNumBaoanSms.getText().toString());
        params.put("REPORTCODE", tvCodeBaoanSms.getText().toString());
        // ISINS marks whether the report is tied to a policy: "1" when a policy with a non-empty
        // form data id was picked, otherwise "0".
        params.put("ISINS", (formDataId != null && !formDataId.equals("")) ? "1" : "0");
        params.put("INSURANCECODE", insuranceCode);
        params.put("FORMDATAID", formDataId);
        params.put("INSURTYPE", insurType);
        params.put("ANIMALTYPE", animalType + "");
        // Organisation, region and user values are read from preferences under these keys at
        // submit time.
        params.put("OUTYPE", PreferenceUtil.getString2("OuType", BaoAnSMSActivity.this));
        params.put("OUID", PreferenceUtil.getString2("OuId", BaoAnSMSActivity.this));
        params.put("OUNAME", PreferenceUtil.getString2("监督名称", BaoAnSMSActivity.this));
        params.put("REGIONID", PreferenceUtil.getString2("RegionId", BaoAnSMSActivity.this));
        params.put("USERID", PreferenceUtil.getString2("ID", BaoAnSMSActivity.this));
        params.put("RegionCode", PreferenceUtil.getString2("RegionCode", BaoAnSMSActivity.this));
        Log.i("qwe", params.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/WHHReport/AddRegister", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                DialogUtil.dismissProgress();
                Log.i("qwe", result);
                PostBanBean bean = new Gson().fromJson(result, PostBanBean.class);
                // When the response carries the error flag, the server message is shown and the
                // form stays as it is, so the user can try again.
                if (bean.isIsError()) {
                    DialogUtil.showBottomTip(BaoAnSMSActivity.this, bean.getMessage());
                } else {
                    billCode = bean.getData().getBillcode();
                    insType = bean.getData().getInstype() + "";
                    reportFormDataId = bean.getData().getFormDataID();
                    earmarkType = bean.getData().getEARMARKTYPE();
                    earmarkType2 = bean.getData().getEARMARKTYPE2();
                    // Users whose stored OuType contains "4" get a toast and the screen closes;
                    // all others get the survey dialog. The logging and the BACode save below run
                    // in both branches, because finish does not stop this method.
                    if (!PreferenceUtil.getString2("OuType", BaoAnSMSActivity.this).contains("4"))
                        showSuccessDialog();
                    else {
                        Toast.makeText(BaoAnSMSActivity.this, "报案成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    OperationLogger operationLogger = new OperationLogger(BaoAnSMSActivity.this);
                    operationLogger.record("无害化报案");
                    // Stores the trimmed report code in preferences under BACode.
                    PreferenceUtil.putString("BACode", tvCodeBaoanSms.getText().toString().trim(), BaoAnSMSActivity.this);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BaoAnSMSActivity.this, "请检查网络");
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Starting the survey passes
     * the values kept from the submit response to SurveyInfoActivity and then calls
     * YZApplication.finishActivities. Cancelling dismisses the dialog and closes this screen.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("报案成功，是否进行查勘？");
        builder.setCancelable(false);
        builder.setPositiveButton("开始查勘", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始查勘
                SurveyInfoActivity.start(BaoAnSMSActivity.this, billCode, insType,true, reportFormDataId,earmarkType,earmarkType2);
                YZApplication.finishActivities();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the bill types in a dropdown as wide as mBillType, with the window dimmed to half
     * alpha. The dismiss listener restores full alpha however the popup closes. A pick sets the
     * text and takes the id at the same index. It also caches the name, which initView reads back
     * on the next visit.
     */
    private void showBillTypePopup() {
        //PopupWindow显示的ListView
        ListView mTypeListView = new ListView(this);
        final PopupWindow mTypePopWindow;
        mTypePopWindow = new PopupWindow(mTypeListView, mBillType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypePopWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mTypePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mTypePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        mTypePopWindow.setFocusable(true);
        mTypePopWindow.showAsDropDown(mBillType, 0, 5);
        // The adapter is set after showAsDropDown; the list fills in once the adapter is attached.
        mTypeListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, billTypeNames));
        mTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String billTypeName = billTypeNames.get(position);
                mBillType.setText(billTypeName);
                billTypeId = billTypeIds.get(position);
                PreferenceUtil.putString("billType_cacheKey", billTypeName, BaoAnSMSActivity.this);
                mTypePopWindow.dismiss();
            }
        });
    }

    /**
     * The popup is anchored to the llBaoanSms row and is as wide as it. It opens before the list
     * is checked, so with no policies it opens empty and a tip says none were found.
     */
    private void showInsurePopup() {
        //PopupWindow显示的ListView
        ListView mTypeListView = new ListView(this);
        final PopupWindow mTypePopWindow;
        mTypePopWindow = new PopupWindow(mTypeListView, llBaoanSms.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTypePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mTypePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        mTypePopWindow.setFocusable(true);
        mTypePopWindow.showAsDropDown(llBaoanSms, 0, 5);
        if (policyList == null || policyList.isEmpty()) {
            DialogUtil.showBottomTip(BaoAnSMSActivity.this, "未搜索到保单");
        } else {
            mTypeListView.setAdapter(new BaodanItemAdapter(policyList, this));
            mTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A policy without an insurance code shows "--" and sends an empty
                    // INSURANCECODE. Its other values are copied either way.
                    if (policyList.get(position).getInsuranceCode() != null && policyList.get(position).getInsuranceCode().length() > 0) {
                        etTypeBaoanSms.setText(policyList.get(position).getInsuranceCode());
                        insuranceCode = policyList.get(position).getInsuranceCode();
                    } else {
                        etTypeBaoanSms.setText("--");
                        insuranceCode = "";
                    }
                    availableQty = policyList.get(position).getQty();
                    formDataId = policyList.get(position).getFormDataId();
                    insurType = policyList.get(position).getInsurType() + "";
                    animalType = policyList.get(position).getAnimalType();
                    etTypeBaoanSms.setTextColor(Color.RED);
                    // Finds the animal name by parsing each insAnimal id as an int and comparing
                    // it with the policy's animal type. With no match, the animal name taken from
                    // the SMS stays.
                    if (Constant.insAnimal != null && Constant.insAnimal.size() > 0) {
                        for (int i = 0; i < Constant.insAnimal.size(); i++) {
                            if (animalType == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                                etTypeAnimalBaoanSms.setText(Constant.insAnimal.get(i).getName());
                                etTypeAnimalBaoanSms.setTextColor(Color.BLACK);
                            }
                        }
                    }
                    mTypePopWindow.dismiss();
                }
            });
        }
    }

    /**
     * Stores the picked date in the shared fields, then opens a 24-hour TimePickerDialog set to
     * the hour and minute from initView. The text changes only once a time is chosen, so backing
     * out of the time picker leaves the text as it was while the shared date has already moved.
     */
    DatePickerDialog.OnDateSetListener billDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
            BaoAnSMSActivity.this.year = year;
            // DatePicker reports the month 0-based. It is stored 1-based as in initView, so a
            // picked 0 prints as 1月.
            BaoAnSMSActivity.this.month = month + 1;
            BaoAnSMSActivity.this.day = dayOfMonth;
            tvDateDanjuSms.setTextColor(Color.BLACK);
            TimePickerDialog timer = new TimePickerDialog(BaoAnSMSActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    // Builds text such as year年month月day日hour时minute分 with no zero padding; hour 9
                    // and minute 5 give 9时5分.
                    tvDateDanjuSms.setText(new StringBuffer().append(BaoAnSMSActivity.this.year).append("年").append(BaoAnSMSActivity.this.month).append("月").append(BaoAnSMSActivity.this.day).append("日").append(hourOfDay).append("时").append(minute).append("分"));
                }
            }, hour, minute, true);
            timer.show();
        }
    };
    /**
     * Same flow as billDateListener, but it writes the report date field.
     */
    DatePickerDialog.OnDateSetListener reportDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            tvDateBaoanSms.setTextColor(Color.BLACK);
            BaoAnSMSActivity.this.year = year;
            BaoAnSMSActivity.this.month = month + 1;
            BaoAnSMSActivity.this.day = dayOfMonth;
            TimePickerDialog timePickerDialog = new TimePickerDialog(BaoAnSMSActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    tvDateBaoanSms.setText(new StringBuffer().append(BaoAnSMSActivity.this.year).append("年").append(BaoAnSMSActivity.this.month).append("月").append(BaoAnSMSActivity.this.day).append("日").append(hourOfDay).append("时").append(minute).append("分"));
                }
            }, hour, minute, true);
            timePickerDialog.show();
        }
    };
    /**
     * Same flow again, writing the risk date field tvDateChuxianSms.
     */
    DatePickerDialog.OnDateSetListener insuranceDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            tvDateChuxianSms.setTextColor(Color.BLACK);
            BaoAnSMSActivity.this.year = year;
            BaoAnSMSActivity.this.month = month + 1;
            BaoAnSMSActivity.this.day = dayOfMonth;
            TimePickerDialog timer = new TimePickerDialog(BaoAnSMSActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    tvDateChuxianSms.setText(new StringBuffer().append(BaoAnSMSActivity.this.year).append("年").append(BaoAnSMSActivity.this.month).append("月").append(BaoAnSMSActivity.this.day).append("日").append(hourOfDay).append("时").append(minute).append("分"));
                }
            }, hour, minute, true);
            timer.show();
        }
    };

    /**
     * 设置界面的亮度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    /**
     * Requests the farm's policies, filtered by the user's stored OuType, and keeps them in
     * policyList for the policy popup.
     */
    private void loadPolicyList() {
        DialogUtil.dismissProgress();
        Map<String, String> params = new HashMap<>();
        params.put("farmid", farmId);
        params.put("insouType", PreferenceUtil.getString2("OuType", BaoAnSMSActivity.this));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Farm/GetPolicy", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                Log.i("qwe", result);
                DialogUtil.dismissProgress();
                BaoDanListBean bean = new Gson().fromJson(result, BaoDanListBean.class);
                policyList = bean.getData();
                // An empty list hides the policy row and the three related views, and a non-empty
                // list shows them.
                llBaoanSms.setVisibility(policyList.isEmpty() ? View.GONE : View.VISIBLE);
                llWuIv.setVisibility(policyList.isEmpty() ? View.GONE : View.VISIBLE);
                llBao.setVisibility(policyList.isEmpty() ? View.GONE : View.VISIBLE);
                llBaoNum.setVisibility(policyList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // On failure policyList stays null, so the policy popup later reports that no
                // policy was found.
                DialogUtil.showBottomTip(BaoAnSMSActivity.this, "请检查网络");
            }
        });
    }
}
