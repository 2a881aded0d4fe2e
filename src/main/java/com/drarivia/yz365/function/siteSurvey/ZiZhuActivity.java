/*
 * Shows the piglet add-on details of a field survey, lets the user enter a piglet quantity and
 * hands it back to the calling screen. initView reads the survey context from the launching
 * Intent, pre-fills the quantity from the local survey record and starts loadPolicy. The policy
 * response is stored in policyPic, and a Handler message then copies its data into the text views.
 * The header text is set in initListener and the click listeners in initData. Leaving through the
 * header back view or the Back key returns the quantity with result code 1002 when the field holds
 * a usable value.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.GetPolicyPicBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查勘附加商业险
 * 子猪跳转
 */

public class ZiZhuActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_animalType_survey_info1)
    TextView tvAnimalTypeSurveyInfo;
    @Bind(R.id.tv_name_survey_info1)
    TextView tvNameSurveyInfo;
    @Bind(R.id.tv_linkman_survey_info1)
    TextView tvLinkmanSurveyInfo;
    @Bind(R.id.tv_isCB_survey_info1)
    TextView tvIsCBSurveyInfo;
    @Bind(R.id.tv_mark_survey_info1)
    TextView tvMarkSurveyInfo;
    @Bind(R.id.ll_mark_survey_info1)
    LinearLayout llMarkSurveyInfo;
    @Bind(R.id.tv_number_survey_info1)
    EditText tvNumberSurveyInfo;
    @Bind(R.id.tv_photoAdmin_survey_info1)
    TextView tvPhotoAdminSurveyInfo;
    private String billCode;
    private String formDataId;
    private GetPolicyPicBean policyPic;
    private boolean isIns;
    private String location;
    private String name;
    private String address;
    private String surveyDate;
    private String surveyBillCode;
    private String billId;
    private String insurType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields bound here stay null until this call, and every method below dereferences them.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zizhu;
    }

    @Override
    public void initView() {
        // Keys differ by case: "billcode" fills billCode, which is used for the database lookup
        // and passed to PhotoAdminActivity, while "billCode" fills surveyBillCode.
        billCode = getIntent().getStringExtra("billcode");
        formDataId = getIntent().getStringExtra("formDataId");
        isIns = getIntent().getBooleanExtra("isIns", false);
        location = getIntent().getStringExtra("location");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        surveyDate = getIntent().getStringExtra("SURVEYDATE");
        surveyBillCode = getIntent().getStringExtra("billCode");
        billId = getIntent().getStringExtra("billId");
        insurType = getIntent().getStringExtra("INSURTYPE");
        SurveyInfo survey = DBManager.getInstance(this).queryOne(billCode);
        // The quantity is pre-filled only for a stored record whose type is set and nonzero; for
        // example a stored quantity of 12 shows "12", while null or 0 leaves the field empty.
        if (survey != null
                && survey.getType() != null
                && survey.getType() != 0) {
            tvNumberSurveyInfo.setText(survey.getPigletQty() != null
                    && !String.valueOf(survey.getPigletQty()).equals("0")
                    ? String.valueOf(survey.getPigletQty())
                    : "");
        }
        loadPolicy();
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("查勘附加商业险");
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty text that does not start with "." is parsed; for "25" the
                // caller gets PigletQty 25 with result code 1002, while an empty field finishes
                // without setting any result.
                if (!TextUtils.isEmpty(tvNumberSurveyInfo.getText().toString())
                        && !tvNumberSurveyInfo.getText().toString().startsWith(".")) {
                    Intent intent = new Intent();
                    intent.putExtra("PigletQty", Integer.parseInt(tvNumberSurveyInfo.getText().toString()));
                    setResult(1002, intent);
                }
                finish();
            }
        });
        tvPhotoAdminSurveyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZiZhuActivity.this, PhotoAdminActivity.class);
                i.putExtra("isIns", isIns);
                // The name extra is read from the screen, so it carries whatever the view shows at
                // tap time, which the loadPolicy response sets.
                i.putExtra("name", tvNameSurveyInfo.getText().toString());
                i.putExtra("billCode", billCode);
                i.putExtra("isCheck", true);
                i.putExtra("billId", billId);
                i.putExtra("SURVEYDATE", surveyDate);
                i.putExtra("location", location);
                i.putExtra("address", address);
                i.putExtra("INSURTYPE", insurType);
                i.putExtra("type", 14);
                startActivity(i);
            }
        });
    }

    @Override
    public void processOnclick(View v) {
    }

    /**
     * Shows a loading dialog, then requests the piglet policy with the stored preference value
     * under "时间" and formDataId, and every outcome dismisses the dialog. A missing body or a
     * transport failure shows the same network tip, an error flag shows the server's message, and
     * only a successful body reaches the view update.
     */
    public void loadPolicy() {
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetPolicy_Piglet(PreferenceUtil.getString2("时间", this), formDataId).enqueue(new Callback<GetPolicyPicBean>() {
            @Override
            public void onResponse(Call<GetPolicyPicBean> call, Response<GetPolicyPicBean> response) {
                DialogUtil.dismissProgress();
                if (response.body() != null) {
                    // policyPic must be assigned before the message is sent, because the handler
                    // reads it without a null check.
                    policyPic = response.body();
                    Log.i("qwe", new Gson().toJson(policyPic));
                    if (policyPic.isIsError()) {
                        DialogUtil.showBottomTip(ZiZhuActivity.this, policyPic.getMessage());
                    } else {
                        messageHandler.sendEmptyMessage(0);
                    }
                } else {
                    DialogUtil.showBottomTip(ZiZhuActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<GetPolicyPicBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ZiZhuActivity.this, "请检查网络");
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvIsCBSurveyInfo.setText("是");
            tvAnimalTypeSurveyInfo.setText("仔猪");
            tvNameSurveyInfo.setText(policyPic.getData().getINSUREDNAME());
            tvNameSurveyInfo.setText(policyPic.getData().getFARMNAME());
            tvLinkmanSurveyInfo.setText(policyPic.getData().getINSUREDNAME());
            tvMarkSurveyInfo.setText(policyPic.getData().getINSURANCECODE());

        }
    };

    /**
     * Mirrors the back view's click logic so the hardware Back key returns the same result, and
     * the Back key never reaches super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(tvNumberSurveyInfo.getText().toString())
                    && !tvNumberSurveyInfo.getText().toString().startsWith(".")) {
                Intent intent = new Intent();
                intent.putExtra("PigletQty", Integer.parseInt(tvNumberSurveyInfo.getText().toString()));
                setResult(1002, intent);
            }
            finish();
            return false;
        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }
}
