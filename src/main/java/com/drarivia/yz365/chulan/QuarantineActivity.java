/*
 * Screen for the outgoing-quarantine form: it shows read-only details saved earlier in
 * PreferenceUtil, lets the user choose inside or outside the province, and opens ChuLanEarActivity
 * to manage ear tags. onResume reloads the stored chulan list each time the screen returns, so
 * earmarks and earmarkCount reflect edits made in the tag screen. The 保存 title action builds a
 * NewJydjBean from stored ids, the comma-joined tags and the transport mode, and sends it through
 * CallManager with Retrofit. On success it clears the stored form keys and calls
 * YZApplication.finishActivities. The radio listener and the upload share the province field.
 */
package com.drarivia.yz365.chulan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.NewJydjBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuarantineActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.owner_et)
    TextView ownerEt;
    @Bind(R.id.quarantine_l1)
    LinearLayout quarantineL1;
    @Bind(R.id.huozu_et)
    TextView huozuEt;
    @Bind(R.id.quarantine_l2)
    LinearLayout quarantineL2;
    @Bind(R.id.owner_phone_et)
    TextView ownerPhoneEt;
    @Bind(R.id.quarantine_l3)
    LinearLayout quarantineL3;
    @Bind(R.id.animal_tv)
    TextView animalTv;
    @Bind(R.id.animal_et)
    TextView animalEt;
    @Bind(R.id.quarantine_l4)
    LinearLayout quarantineL4;

    @Bind(R.id.province_within)
    RadioButton mprovince_within;
    @Bind(R.id.province_outer)
    RadioButton mprovince_outer;
    @Bind(R.id.Transported_Radio)
    RadioGroup mTransported_Radio;//运输方式
    /**
     * Text of the checked transport radio button. It is null until the user checks one or
     * restoreFormFields re-checks a saved choice, and uploadEarmarks refuses to send while it is
     * null.
     */
    private String province;
    @Bind(R.id.quarantine_l5)
    LinearLayout quarantineL5;
    @Bind(R.id.operation_person)
    TextView operationPerson;
    @Bind(R.id.quarantine_l6)
    LinearLayout quarantineL6;
    @Bind(R.id.uploading_btn)
    Button uploadingBtn;

    /**
     * Last value computed by parseTransportMode: 0 before any recognised province, then 1 or 2.
     */
    private int transportMode = 0;
    /**
     * Size of earmarks as loaded in onResume. The save action uploads only when it is above zero.
     */
    private int earmarkCount = 0;
    /**
     * Passed to NewJydjBean on each upload. This class sets it only in its initializer.
     */
    private int transportFlag = 0;

    /**
     * Ear tag strings taken from the stored ChulanBean list. onResume rebuilds it every time and
     * always leaves it non-null.
     */
    private List<String> earmarks;
    /**
     * Progress dialog for the upload. initView makes it non-cancelable, so only hideLoading
     * removes it.
     */
    private ProgressDialog progressDialog25;

    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.number_et)
    TextView numberEt;
    @Bind(R.id.veterinarian_name)
    EditText veterinarianName;

    //转移
    @Bind(R.id.province_within_zhaunyi)
    RadioButton provinceWithinZhaunyi;
    @Bind(R.id.province_outer_zhaunyi)
    RadioButton provinceOuterZhaunyi;
    @Bind(R.id.Transported_Radio_zhaunyi)
    RadioGroup TransportedRadioZhaunyi;
    @Bind(R.id.quarantine_zhuanyi)
    LinearLayout quarantineZhuanyi;

    //省内外的选择监听
    private void setupProvinceListener() {
        // Attaching this listener before restoreFormFields matters, because RadioGroup.check there
        // fires this callback and so reloads province from the restored button. In the other
        // order, province would stay null and saving would ask for a transport mode again.
        mTransported_Radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The saved value is the button's displayed text, which restoreFormFields later
                // compares with 省内 and 省外. Any other id leaves province untouched.
                switch (checkedId) {
                    case R.id.province_outer:
                        province = mprovince_outer.getText().toString();
                        PreferenceUtil.putString("省份", province, QuarantineActivity.this);
                        break;
                    case R.id.province_within:
                        province = mprovince_within.getText().toString();
                        PreferenceUtil.putString("省份", province, QuarantineActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Every key returns false, back included, so the event is reported as not consumed even
        // after finish.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on each resume, so tags added or removed in ChuLanEarActivity show up when the
        // user comes back. Example: a stored list of three beans gives earmarkCount 3, button text
        // 耳标管理(3) and 3 in numberEt.
        List<ChulanBean> chulanBeans = PreferenceUtil.getList("chulan", this);
        if (chulanBeans != null && chulanBeans.size() > 0) {
            earmarks = new ArrayList<>();
            for (int i = 0; i < chulanBeans.size(); i++) {
                earmarks.add(chulanBeans.get(i).getEarmark()

                );
            }
            earmarkCount = earmarks.size();
            uploadingBtn.setText("耳标管理(" + earmarkCount + ")");
            numberEt.setText(earmarkCount + "");
        } else {
            // Null or empty storage still yields an empty list rather than null, so uploadEarmarks
            // can always call earmarks.toString.
            earmarkCount = 0;
            earmarks = new ArrayList<>();
            uploadingBtn.setText("耳标管理(0)");
            numberEt.setText("0");
        }
    }

    private void restoreFormFields() {
        // The click is routed through this activity to processOnclick, which opens the tag screen.
        uploadingBtn.setOnClickListener(this);
        //记录省内还是省外 并做相应的UI恢复变化
        if ("省内".equals(PreferenceUtil.getString("省份", this))) {
            mTransported_Radio.check(R.id.province_within);
        } else if ("省外".equals(PreferenceUtil.getString("省份", this))) {
            mTransported_Radio.check(R.id.province_outer);
        }

        //反显保单号 无数据时显示 - -
        if (PreferenceUtil.getString("保单号", this).length() > 0) {
            ownerEt.setText(PreferenceUtil.getString("保单号", this));
        } else {
            ownerEt.setText("- -");
        }
        // These views only display values saved earlier under these keys. The screen never writes
        // them back.
        huozuEt.setText(PreferenceUtil.getString("联系人", this));
        ownerPhoneEt.setText(PreferenceUtil.getString("电话", this));
        animalEt.setText(PreferenceUtil.getString("投保畜种", this));
        operationPerson.setText(PreferenceUtil.getString("name", this));
    }

    @Override
    public void initView() {
        // Registers the activity with YZApplication, whose finishActivities is called after a
        // successful upload.
        YZApplication.addActivity(this);

        progressDialog25 = new ProgressDialog(this);
        progressDialog25.setCanceledOnTouchOutside(false);
        progressDialog25.setCancelable(false);

        setupProvinceListener();
        restoreFormFields();
    }

    @Override
    public void initListener() {
        // The title text plus a visible 保存 action. titleOther is the view whose click starts the
        // upload in processOnclick.
        suchdeathsTv.setText("出栏检疫");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("保存");
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(this);
        setOnClick(titleOther);

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:

                // With no tags there is nothing to send, so no request is built. earmarkCount is
                // the value from the last onResume.
                if (earmarkCount == 0) {
                    DialogUtil.showWarning(this, "请先添加耳标!");
                } else {
                    uploadEarmarks();
                }
                break;
            case R.id.uploading_btn:
                // Passes the stored InsId under the extra key ID. Tag changes made there come back
                // through the chulan preference read in onResume.
                Intent intent = new Intent(this, ChuLanEarActivity.class);
                intent.putExtra("ID", PreferenceUtil.getString("InsId", this));
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through QuarantineActivity$$ViewBinder after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.quantine_fragment;
    }

    //省内为1 省外为2 其他保持上次的值
    private int parseTransportMode(String province) {
        // The province parameter shadows the field, and uploadEarmarks passes the field. Example:
        // null after an earlier 省外 choice still returns 2, and null with no earlier choice returns
        // 0.
        if (province != null && province.equals("省内")) {
            this.transportMode = 1;
        } else if (province != null && province.equals("省外")) {
            this.transportMode = 2;
        }
        return this.transportMode;
    }

    //———————————————上传耳标数据———————————————————————————————
    private void uploadEarmarks() {

        // When offline, the method returns without any message or request.
        if (!NetworkUtils.isConnected(this)) return;


        String uniqueNumber = PreferenceUtil.getString("时间", this);
        String handlingNumber = PreferenceUtil.getString("受理单", this);//获取受理单号
        String insuranceNumber = PreferenceUtil.getString("InsId", this);
        //耳标列表去掉方括号和空格 得到逗号分隔的字符串
        String Earmarks = earmarks.toString();
        // ArrayList.toString gives [A, B]; cutting off the brackets and removing all spaces gives
        // A,B. Spaces inside a tag string are stripped as well. Because the caller requires
        // earmarkCount above zero, the list is not [] here.
        String newEa = Earmarks.substring(1, Earmarks.lastIndexOf("]"));
        String ems = (newEa + "").replace(" ", "");
        String type = PreferenceUtil.getString("ID", this);
        // The bean is built and logged before the province check, so parseTransportMode may run
        // with a null province and then just returns the previous transportMode.
        NewJydjBean bean = new NewJydjBean(uniqueNumber, handlingNumber, insuranceNumber, ems, parseTransportMode(province), transportFlag, type);
        Log.i("qwe", bean.toString());

        // A missing transport choice stops here, before any request is made or the progress dialog
        // appears.
        if (province == null) {
            Toast.makeText(this, "请选择调运模式", Toast.LENGTH_LONG).show();
            return;
        }

        // enqueue runs the call asynchronously, and on Android Retrofit delivers the callbacks on
        // the main thread, so the dialog and toast calls below can touch the UI.
        Call<ResultPublic> call = CallManager.getAPI().CLPutOnEarmark(bean);
        showUploadProgress();
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic result = response.body();
                // Retrofit leaves the body null for non-2xx responses, and those are reported with
                // the same message as a lost connection.
                if (result == null) {
                    DialogUtil.showError(QuarantineActivity.this, "请检查网络");
                    return;
                }
                // isIsError false means the server accepted the tags; otherwise the server's
                // message is shown.
                if (!result.isIsError()) {
                    OperationLogger logger = new OperationLogger(QuarantineActivity.this);
                    logger.log("检疫出栏");
                    Toast.makeText(QuarantineActivity.this, "出栏戴标成功", Toast.LENGTH_LONG).show();
                    // Clears the stored form and tag keys, including the chulan list and the saved
                    // province, so the next form starts empty. YZApplication.finishActivities is
                    // then called; this activity registered itself there in initView.
                    PreferenceUtil.remove("编号", QuarantineActivity.this);
                    PreferenceUtil.remove("耳标号", QuarantineActivity.this);
                    PreferenceUtil.remove("上传耳标", QuarantineActivity.this);
                    PreferenceUtil.remove("耳标数量", QuarantineActivity.this);
                    PreferenceUtil.remove("省份", QuarantineActivity.this);
                    PreferenceUtil.remove("继续", QuarantineActivity.this);
                    PreferenceUtil.remove("受理单", QuarantineActivity.this);
                    PreferenceUtil.putList("chulan", (List<ChulanBean>) null, QuarantineActivity.this);
                    PreferenceUtil.remove("EarmarkNumbers", QuarantineActivity.this);
                    YZApplication.finishActivities();

                } else {
                    DialogUtil.showError(QuarantineActivity.this, result.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // Connection or conversion failures end here. The progress dialog is dismissed
                // first so the error dialog is not left behind it.
                hideLoading();
                DialogUtil.showError(QuarantineActivity.this, "请检查网络");
                Log.i("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void showUploadProgress() {
        // The isShowing check keeps a second call from showing the dialog again. The dialog stays
        // up until hideLoading because it cannot be cancelled.
        if (progressDialog25 != null && !progressDialog25.isShowing()) {
            progressDialog25.setMessage("上传数据，数据正在上传中....");
            progressDialog25.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a visible dialog, so both callbacks can call this without checking first.
        if (progressDialog25 != null && progressDialog25.isShowing()) {
            progressDialog25.dismiss();
        }
    }
}
