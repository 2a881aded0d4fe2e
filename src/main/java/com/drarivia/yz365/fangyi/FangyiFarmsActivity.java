/*
 * Farm archive screen with two tabs. A radio group switches a single frame between a farm search
 * fragment and a farm epidemic-prevention fragment, and initView shows the search fragment first.
 * Views come from ButterKnife binding in onCreate. Back closes the screen after hiding the
 * keyboard, while title_other clicks reach processOnclick but have no action.
 */
package com.drarivia.yz365.fangyi;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.NewSearchFarmFragment;
import com.drarivia.yz365.Fragment.PastureFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;

public class FangyiFarmsActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.rg_type_info_register)
    RadioGroup rgTypeInfoRegister;
    @Bind(R.id.frame_farms_archives)
    FrameLayout frameFarmsArchives;
    @Bind(R.id.rb_farms_search)
    RadioButton rbFarmsSearch;
    @Bind(R.id.rb_farms_fujin)
    RadioButton rbFarmsFujin;

    private NewSearchFarmFragment searchFarmFragment;
    private PastureFragment pastureFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_farms_archives;
    }

    @Override
    public void initView() {

        // Shows the search tab's fragment as the starting content.
        showSearchFragment();


    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("养殖场户档案");
    }

    @Override
    public void initData() {

        setOnClick(getBackTv);
        setOnClick(titleOther);



        // The checked radio button's id decides which fragment fills the frame, and any other id
        // is ignored.
        rgTypeInfoRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                switch (i){
                    case R.id.rb_farms_search:
                        showSearchFragment();
                        break;
                    case R.id.rb_farms_fujin:
                        showPastureFragment();
                        break;
                    default:
                        break;
                }

            }
        });

    }

    //养殖场户档案界面
    private void showSearchFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (searchFarmFragment == null) {
            searchFarmFragment = new NewSearchFarmFragment();
        }
        // replace removes whatever fragment is in the frame before adding the new one, so only one
        // tab's fragment is present at a time.
        beginTransaction.replace(R.id.frame_farms_archives, new NewSearchFarmFragment());
        // commit is asynchronous, so the swap happens on a later pass of the main thread.
        beginTransaction.commit();
    }

    //场户防疫界面
    private void showPastureFragment() {


        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (pastureFragment == null) {
            pastureFragment = new PastureFragment();
        }
        beginTransaction.replace(R.id.frame_farms_archives, new PastureFragment());
        beginTransaction.commit();


    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:

                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound fields are set only when bind runs, which is after super.onCreate has returned, so
        // any code that touches them must run after this point.
        ButterKnife.bind(this);
    }
}
