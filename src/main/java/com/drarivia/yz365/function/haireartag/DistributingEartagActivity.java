/*
 * Screen for assigning ear tags that swaps one of three fragments into a single FrameLayout
 * according to the checked radio button, starting with the first one when listeners are set up.
 * Every switch builds a fresh fragment and hands it the same five values copied from the launching
 * intent, so the fragments share no state through this activity. The back button asks for
 * confirmation only when the scanning fragment reports unsubmitted tags; otherwise it hides the
 * keyboard and closes.
 */
package com.drarivia.yz365.function.haireartag;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.haireartag.fragment.DisbutingEartagFragment;
import com.drarivia.yz365.function.haireartag.fragment.DisbutingEartagsFragment;
import com.drarivia.yz365.function.haireartag.fragment.DisbutingEartagsFragment2;
import com.drarivia.yz365.utils.KeyboardUtils;

/**
 * 分配耳标
 */
public class DistributingEartagActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView mReturn;                                                               ///返回
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;                                                                ///标题
    @Bind(R.id.rb_sao_dai_eartags)
    RadioButton mSaoDaiTags;                                                        ///扫带耳标
    @Bind(R.id.rb_sao_dai_eartags2)
    RadioButton mSaoDaiTags2;
    @Bind(R.id.rb_sao_ge_eartag)
    RadioButton mSaoGeTag;                                                          ///扫隔耳标
    @Bind(R.id.rg_type_survey_record)
    RadioGroup mRadioGroup;
    @Bind(R.id.fl_disbut_ear_tag)
    FrameLayout mGroup;

    /**
     * Each of these is reassigned on every switch to its option and never cleared here, so a
     * reference may point at a fragment that has since been replaced in the container.
     */
    private DisbutingEartagsFragment eartagsFragment;
    private DisbutingEartagsFragment2 eartagsFragment2;
    private DisbutingEartagFragment eartagFragment;
    /**
     * Set in onCreate and used as the dialog's context and inflater source in processOnclick.
     */
    private Context context;

    @Override
    public void initView() {
        mTitle.setText("分配耳标");
    }

    @Override
    public void initListener() {
        // Puts the first fragment in the container as the initial content before any radio button
        // change is seen.
        showEartagsFragment();
    }

    @Override
    public void initData() {
        setOnClick(mReturn);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids not listed here leave the current fragment in place.
                switch (checkedId) {
                    case R.id.rb_sao_dai_eartags:
                        showEartagsFragment();
                        break;
                    case R.id.rb_sao_dai_eartags2:
                        showEartagsFragment2();
                        break;
                    case R.id.rb_sao_ge_eartag:
                        showEartagFragment();
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                // eartagFragment is null until the third option has been chosen once; after that
                // the check uses that instance even if another option is now showing.
                if (null != eartagFragment){
                    int count = eartagFragment.countScannedEarMarks();
                    // For example a count of 3 gives the message 您有3耳标尚未提交,确认退出吗？ and the user
                    // must choose 是 to leave; 否 only dismisses the dialog and stays on this
                    // screen.
                    if(count > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View notPermission = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
                        TextView msg = (TextView) notPermission.findViewById(R.id.tv_dialog_nopermisson_msg);
                        builder.setView(notPermission).setTitle("提示");
                        msg.setText("您有" + count + "耳标尚未提交,确认退出吗？");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The keyboard is hidden before finish, as on the other exit
                                // paths.
                                KeyboardUtils.hideKeyboard(DistributingEartagActivity.this);
                                finish();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("qwe", "onClick: ");
                                dialog.dismiss();
                            }
                        }).create().show();
                    }else {
                        KeyboardUtils.hideKeyboard(this);
                        finish();
                    }
                }else {
                    KeyboardUtils.hideKeyboard(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distributing_ear_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @Bind fields are null until this line runs.
        ButterKnife.bind(this);
        context = this;

    }

    /**
     * Replaces whatever is in fl_disbut_ear_tag with a new instance, so input held by a replaced
     * fragment is not carried over by this code. Missing int extras insuredqty and fenpei default
     * to -1, and missing string extras become null in the arguments.
     */
    private void showEartagsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        eartagsFragment = new DisbutingEartagsFragment();

        Bundle data = new Bundle();
        data.putString("AccountID", getIntent().getStringExtra("AccountID"));
        data.putString("insId", getIntent().getStringExtra("insId"));
        data.putInt("insuredqty", getIntent().getIntExtra("insuredqty", -1));
        data.putInt("fenpei", getIntent().getIntExtra("fenpei", -1));
        data.putString("insuredname", getIntent().getStringExtra("insuredname"));
        eartagsFragment.setArguments(data);

        transaction.replace(R.id.fl_disbut_ear_tag, eartagsFragment);
        transaction.commit();
    }

    /**
     * Same argument set and container as showEartagsFragment, differing only in the fragment class
     * it creates.
     */
    private void showEartagsFragment2() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        eartagsFragment2 = new DisbutingEartagsFragment2();

        Bundle data = new Bundle();
        data.putString("AccountID", getIntent().getStringExtra("AccountID"));
        data.putString("insId", getIntent().getStringExtra("insId"));
        data.putInt("insuredqty", getIntent().getIntExtra("insuredqty", -1));
        data.putInt("fenpei", getIntent().getIntExtra("fenpei", -1));
        data.putString("insuredname", getIntent().getStringExtra("insuredname"));
        eartagsFragment2.setArguments(data);

        transaction.replace(R.id.fl_disbut_ear_tag, eartagsFragment2);
        transaction.commit();
    }

    /**
     * Besides showing the fragment, this is the only place eartagFragment is assigned, which is
     * what enables the unsubmitted-tags check on back.
     */
    private void showEartagFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        eartagFragment = new DisbutingEartagFragment();

        Bundle data = new Bundle();
        data.putString("AccountID", getIntent().getStringExtra("AccountID"));
        data.putString("insId", getIntent().getStringExtra("insId"));
        data.putInt("insuredqty", getIntent().getIntExtra("insuredqty", -1));
        data.putInt("fenpei", getIntent().getIntExtra("fenpei", -1));
        data.putString("insuredname", getIntent().getStringExtra("insuredname"));
        eartagFragment.setArguments(data);

        transaction.replace(R.id.fl_disbut_ear_tag, eartagFragment);
        transaction.commit();
    }
}
