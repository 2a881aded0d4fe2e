/*
 * Looks up one ear tag, given by the "earMark" intent extra, and shows the result as up to three
 * tabbed sections: issue, outbound transfer and harmless treatment. initListener starts the
 * network query. The response handler stores the body in the public details field, reveals the tab
 * buttons whose sections are present, writes a used or unused status line and shows the current
 * tab. showFragment hides the existing section fragments in one container and shows or lazily adds
 * the chosen one; those fragments read details from this activity when shown.
 */
package com.drarivia.yz365.function.ear;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.InquireEarMarkDetailsBean;
import com.drarivia.yz365.utils.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 耳标查询
 */

public class InquireEarMarkActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Bind(R.id.rg_for_Inquire)
    RadioGroup rgForInquire;
    @Bind(R.id.rb_issue)
    RadioButton rbIssue;
    @Bind(R.id.rb_out)
    RadioButton rbOut;
    @Bind(R.id.rb_Innocuous)
    RadioButton rbInnocuous;
    @Bind(R.id.frame_farms_archives)
    FrameLayout frameFarmsArchives;
    @Bind(R.id.tv_used)
    TextView tvUsed;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    /**
     * The index passed to showFragment: 0 is issue, 1 is outbound and 2 is harmless treatment. It
     * starts at 0, so the issue section is the first one shown after a successful query.
     */
    private int currentTab = 0;// 选中的tab

    /**
     * Each section fragment is created on first selection and then kept, so each is added to the
     * container at most once per activity instance.
     */
    private EarmarkIssueFragment issueFragment;
    private EarmarkOutFragment outFragment;
    private EarmarkInnocuousFragment innocuousFragment;
    public String earMarkNumber;
    /**
     * Null until a response body arrives, and read directly by the section fragments.
     */
    public InquireEarMarkDetailsBean details;
    private boolean earmarkUsed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquire_earmark;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        earMarkNumber = getIntent().getStringExtra("earMark");
        loadEarmarkDetails(earMarkNumber);
        suchdeathsTv.setText("耳标查询结果");
    }

    private void loadEarmarkDetails(final String earmarkNumber) {
        // The progress dialog is dismissed in both onResponse and onFailure, so every completed
        // call closes it.
        DialogUtil.showProgress(InquireEarMarkActivity.this, "数据查询中..");
        CallManager.getAPIForEar()
                .QueryEarmarkDetails(earmarkNumber)
                .enqueue(new Callback<InquireEarMarkDetailsBean>() {
                    @Override
                    public void onResponse(Call<InquireEarMarkDetailsBean> call, Response<InquireEarMarkDetailsBean> response) {
                        DialogUtil.dismissProgress();
                        details = response.body();
                        // A null body, which Retrofit returns for a non-2xx status, gets the same
                        // network tip as onFailure.
                        if (details==null){
                            DialogUtil.showBottomTip(InquireEarMarkActivity.this,"请检查网络");
                            return;
                        }
                        DebugLog.log("qwe", new Gson().toJson(details));
                        if (details.isIsError()) {
                            DialogUtil.showBottomTip(InquireEarMarkActivity.this,details.getMessage());

                            return;
                        }
                        // Missing data ends the handler silently: no tip is shown, the tab group
                        // keeps its layout visibility and no fragment is shown.
                        if (details.getData()==null){
                            return;
                        }
                        rgForInquire.setVisibility(View.VISIBLE);
                        // Each tab button is visible only if its section is present. For example,
                        // a result with a certificate but no general information or treatment
                        // record leaves only rbOut visible, marks the tag used and colours the
                        // status green.
                        rbIssue.setVisibility(details.getData().getGeneralInformation()==null?View.GONE:View.VISIBLE);
                        rbOut.setVisibility(details.getData().getCertificate()==null?View.GONE:View.VISIBLE);
                        rbInnocuous.setVisibility(details.getData().getHarmlessTreatmentRegister()==null?View.GONE:View.VISIBLE);

                        if (rbOut.getVisibility()==View.VISIBLE||rbInnocuous.getVisibility()==View.VISIBLE){
                            earmarkUsed= true;
                        }

                        // The chosen string resource is a format that receives the ear tag number.
                        // The used text and green colour apply when a transfer or treatment
                        // section exists; otherwise the unused text is shown in red.
                        tvUsed.setText(String.format(getResources().getString(earmarkUsed?R.string.inquire_earmark_used:R.string.inquire_earmark_un_used),earmarkNumber));
                        tvUsed.setTextColor(getResources().getColor(earmarkUsed?R.color.greentxt:R.color.redtxt));
                        showFragment(currentTab);
                    }

                    @Override
                    public void onFailure(Call<InquireEarMarkDetailsBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(InquireEarMarkActivity.this,"请检查网络");
                    }
                });
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rgForInquire.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id outside the three buttons leaves currentTab unchanged, so the previous tab
                // is shown again.
                switch (checkedId){
                    case R.id.rb_issue:
                        currentTab = 0;
                        break;
                    case R.id.rb_out:
                        currentTab = 1;

                        break;
                    case R.id.rb_Innocuous:
                        currentTab = 2;

                        break;
                }
                showFragment(currentTab);

            }
        });
    }

    /**
     * Called from the response handler and the radio listener. The hide and show calls trigger
     * onHiddenChanged in the fragments, and that is how a re-shown section refreshes its views.
     */
    public void showFragment(int currentTab){//显示 fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (currentTab) {
            case 0:// 发放
                if (issueFragment != null) {
                    ft.show(issueFragment);
                } else {
                    issueFragment = new EarmarkIssueFragment();
                    ft.add(R.id.frame_farms_archives,
                            issueFragment );
                }
                break;
            case 1:// 引出
                if (outFragment != null) {
                    ft.show(outFragment);
                } else {
                    outFragment = new EarmarkOutFragment();
                    ft.add(R.id.frame_farms_archives,
                            outFragment );
                }
                break;
            case 2:// 无害化
                if (innocuousFragment != null) {
                    ft.show(innocuousFragment);
                } else {
                    innocuousFragment = new EarmarkInnocuousFragment();
                    ft.add(R.id.frame_farms_archives,
                            innocuousFragment );
                }
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, as can happen when a network response arrives late. The cost is that this change
        // can be lost on restore.
        ft.commitAllowingStateLoss();
    }
//    fragment隐藏
    private void hideFragments(FragmentTransaction ft) {
        if (issueFragment!=null){
            ft.hide(issueFragment);
        }
        if (outFragment!=null){
            ft.hide(outFragment);
        }
        if (innocuousFragment!=null){
            ft.hide(innocuousFragment);
        }
    }

}
