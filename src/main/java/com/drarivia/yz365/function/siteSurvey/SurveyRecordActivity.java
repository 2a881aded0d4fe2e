/*
 * Shows survey records split into a not-uploaded tab and an uploaded tab, with each tab a fragment
 * swapped into one shared container. onCreate sets the layout and binds the views, then runs
 * initData, initTitle and initListeners in that order. initTitle shows the not-uploaded fragment
 * first and wires the batch toggle, and initListeners wires the back view and tab switching. The
 * batch toggle and the tab listener share the uploadedFragment reference and the titleOther label,
 * which together say whether selection mode is on.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.siteSurvey.fragment.NotUploadFragment;
import com.drarivia.yz365.function.siteSurvey.fragment.UploadedFragment;
import com.drarivia.yz365.utils.KeyboardUtils;

public class SurveyRecordActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.get_back_tv)
    TextView mReturn;

    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;

    @Bind(R.id.rb_not_upload_survey_record)
    RadioButton mNotUpload;

    @Bind(R.id.rb_uploaded_survey_record)
    RadioButton mUploaded;

    @Bind(R.id.rg_type_survey_record)
    RadioGroup mRadioGroup;

    @Bind(R.id.fl_group_survey_record)
    FrameLayout mGroup;
    /**
     * Each field holds the most recently created fragment, because every tab switch builds a new
     * instance and overwrites it. uploadedFragment stays null until the uploaded tab is first
     * chosen.
     */
    private UploadedFragment uploadedFragment;
    private NotUploadFragment notUploadFragment;

    @Bind(R.id.title_other)
    TextView titleOther;

    /**
     * Only the back view is registered through setOnClick, so any other id reaching here passes
     * through the switch with no action.
     */
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    public void initTitle() {
        mTitle.setText("现场查勘记录");
        // The first fragment is shown directly here, so the initial content does not depend on a
        // checked-change event firing.
        showNotUploadFragment();
        // Toggles batch selection mode in the uploaded list
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the toggle state: "批量操作" means selection mode is off,
                // and any other text means it is on.
                if (titleOther.getText().toString().equals("批量操作")) {
                    titleOther.setText("取消");
                    // uploadedFragment is null if the uploaded tab has never been opened, so the
                    // label still flips but no fragment is told.
                    if (uploadedFragment != null) {
                        uploadedFragment.setSelectionMode(true);
                    }

                } else {
                    titleOther.setText("批量操作");
                    if (uploadedFragment != null) {
                        uploadedFragment.setSelectionMode(false);
                    }

                }
            }
        });
    }

    public void initListeners() {
        setOnClick(mReturn);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Check changes for ids other than the two tabs are ignored. Entering the uploaded
                // tab always creates a fresh fragment and resets the label to "批量操作", so selection
                // mode starts off again.
                switch (checkedId) {
                    case R.id.rb_not_upload_survey_record:
                        showNotUploadFragment();
                        titleOther.setVisibility(View.GONE);
                        break;
                    case R.id.rb_uploaded_survey_record:
                        showUploadedFragment();
                        titleOther.setVisibility(View.VISIBLE);
                        titleOther.setText("批量操作");
                        break;
                }
            }
        });
    }

    /**
     * Registers this activity as the listener, so clicks travel through onClick into
     * processOnclick.
     */
    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        processOnclick(v);
    }

    /**
     * 得到Activity布局文件的Id
     */
    public int getLayoutId() {
        return R.layout.activity_survey_record;
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before the init methods, because
        // those methods dereference the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initTitle();
        initListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        return;
    }

    private void showNotUploadFragment() {
        Log.i("TAG", "initBaseInfoFragment:1 ");
        // replace drops whatever fragment is in the container and adds the new one. commit only
        // schedules the change, so the fragment appears shortly after this returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        notUploadFragment = new NotUploadFragment();
        transaction.replace(R.id.fl_group_survey_record, notUploadFragment);
        transaction.commit();
    }
    private void showUploadedFragment() {
        Log.i("TAG", "initBaseInfoFragment:1 ");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        uploadedFragment = new UploadedFragment();
        transaction.replace(R.id.fl_group_survey_record, uploadedFragment);
        transaction.commit();
    }
}
