/*
 * Presents a farm's details as three fragments sharing one FrameLayout, switched by a RadioGroup.
 * Each show method runs one transaction: it first recovers any fragments the FragmentManager
 * already holds under their tags, and creates and adds its own fragment only if none exists. It
 * then hides every known fragment and shows its own. Fragments are added once and afterwards only
 * hidden or shown, so each keeps its instance and views across tab switches. The "data" extra of
 * the launching intent goes to all three fragments, and the "type" extra only to
 * BaseArchivesFragment.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.BaseArchivesFragment;
import com.drarivia.yz365.Fragment.ToubaoRecordFragment;
import com.drarivia.yz365.Fragment.WuhaihuaRecordFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;

public class PastureDetailActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_pasture_detail_base)
    RadioButton rbPastureDetailBase;
    @Bind(R.id.rb_pasture_detail_toubao)
    RadioButton rbPastureDetailToubao;
    @Bind(R.id.rb_pasture_detail_wu)
    RadioButton rbPastureDetailWu;
    @Bind(R.id.rg_pasture_detail)
    RadioGroup rgTypeInfoRegister;
    @Bind(R.id.frame_pasture_detail)
    FrameLayout framePastureDetail;
    /**
     * Each of these three fields stays null until its tab is first shown or its fragment is found
     * by tag; hideFragments skips whichever are still null.
     */
    private BaseArchivesFragment baseFragment;//基本档案表
    private ToubaoRecordFragment toubaoFragment;//投保记录表
    private WuhaihuaRecordFragment wuhaihuaFragment;//无害化记录表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        // The permission request is asynchronous, so the layout id is returned whether or not the
        // permission is granted; 1 is the request code passed with it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        return R.layout.activity_pasture_detail;
    }
    @Override
    public void initView() {
        // The base fragment is shown first, without any radio change event.
        showBaseFragment();

    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("养殖场户档案");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        // The listener runs only when the checked button changes, so tapping the tab that is
        // already selected does nothing.
        rgTypeInfoRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pasture_detail_base:
                        showBaseFragment();
                        break;
                    case R.id.rb_pasture_detail_toubao:
                        showToubaoFragment();
                        break;
                    case R.id.rb_pasture_detail_wu:
                        showWuhaihuaFragment();
                        break;
                    default:
                        break;
                }
            }
        });

    }
    private void showBaseFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // This lookup must come before the null check. After the activity is recreated, the
        // FragmentManager restores fragments tagged "base", "toubao" and "wuhaihua" while these
        // fields start null, so skipping it would add a second copy to the frame.
        findRestoredFragments(manager);
        if (baseFragment == null) {
            baseFragment = new BaseArchivesFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",getIntent().getSerializableExtra("data"));
            // A missing "type" extra reaches the fragment as 0.
            bundle.putInt("type",getIntent().getIntExtra("type",0));
            baseFragment.setArguments(bundle);
            transaction.add(R.id.frame_pasture_detail, baseFragment, "base");
        }
        //隐藏Fragment
        hideFragments(transaction);
        //显示BaseFragment
        transaction.show(baseFragment);
        // hideFragments also hides the fragment being shown here; because show is queued after
        // that hide in the same transaction, the fragment ends up visible.
        transaction.commit();
    }
    private void showToubaoFragment() {
        FragmentManager manager =getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        findRestoredFragments(manager);
        if (toubaoFragment == null) {
            toubaoFragment = new ToubaoRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",getIntent().getSerializableExtra("data"));
            // Only the "data" extra is passed here; unlike the base fragment, no "type" is given.
            toubaoFragment.setArguments(bundle);
            transaction.add(R.id.frame_pasture_detail, toubaoFragment, "toubao");
        }
        //隐藏Fragment
        hideFragments(transaction);
        //显示ToubaoFragment
        transaction.show(toubaoFragment);
        transaction.commit();
    }
    private void showWuhaihuaFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        findRestoredFragments(manager);
        if (wuhaihuaFragment == null) {
            wuhaihuaFragment = new WuhaihuaRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",getIntent().getSerializableExtra("data"));
            wuhaihuaFragment.setArguments(bundle);
            // The tag passed to add must match the one findRestoredFragments looks up, or a
            // restored fragment would not be found.
            transaction.add(R.id.frame_pasture_detail, wuhaihuaFragment, "wuhaihua");
        }
        //隐藏Fragment
        hideFragments(transaction);
        //显示WuhaihuaFragment
        transaction.show(wuhaihuaFragment);
        transaction.commit();
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                // The keyboard is hidden before finish so it does not stay open after the screen
                // closes.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Hides every fragment that exists, including the one the caller is about to show; a null
     * field is skipped because that fragment was never added.
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (baseFragment != null) {
            transaction.hide(baseFragment);
        }
        if (toubaoFragment != null) {
            transaction.hide(toubaoFragment);
        }
        if (wuhaihuaFragment != null) {
            transaction.hide(wuhaihuaFragment);
        }

    }

    /**
     * Fills only fields that are still null, so an existing reference is never replaced.
     * findFragmentByTag returns null when no fragment with that tag has been added, which leaves
     * the field null and lets the caller create the fragment.
     */
    private void findRestoredFragments(FragmentManager manager) {
        if (baseFragment == null) {
            baseFragment = (BaseArchivesFragment) manager.findFragmentByTag("base");
        }
        if (toubaoFragment == null) {
            toubaoFragment = (ToubaoRecordFragment) manager.findFragmentByTag("toubao");
        }
        if (wuhaihuaFragment == null) {
            wuhaihuaFragment = (WuhaihuaRecordFragment) manager.findFragmentByTag("wuhaihua");
        }
    }
}
