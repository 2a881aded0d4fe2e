/*
 * Hosts one of two fragments in frame_chulan_archives and switches between them with a radio
 * group. initView shows ShouliJiluFragment and removes the "编号" and "earnumList" preference keys,
 * then stores a null chulan list. The radio listener set in initData replaces the fragment
 * whenever the checked button changes. The toolbar's extra text opens DaiBiaoListActivity with
 * type 1.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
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

import com.drarivia.yz365.Fragment.SearchChulanFragment;
import com.drarivia.yz365.Fragment.ShouliJiluFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

public class ChulanActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_chulan_search)
    RadioButton rbChulanSearch;
    @Bind(R.id.rb_chulan_fujin)
    RadioButton rbChulanFujin;
    @Bind(R.id.rg_chulan)
    RadioGroup rgChulan;
    @Bind(R.id.frame_chulan_archives)
    FrameLayout frameChulanArchives;

    /**
     * Each field holds the most recently created fragment instance. A new one is built on every
     * switch, so state in the replaced fragment is not carried over.
     */
    private SearchChulanFragment searchFragment;
    private ShouliJiluFragment recordFragment;

    @Override
    public void initView() {
        showRecordFragment();
        PreferenceUtil.removeKey("编号", this);
        PreferenceUtil.removeKey("earnumList", this);
        PreferenceUtil.putChulanList("chulan", (List) null, this);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("出栏戴标");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("出栏记录");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(titleOther);
        rgChulan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb_chulan_fujin brings up SearchChulanFragment and rb_chulan_search brings back
                // ShouliJiluFragment. Any other id leaves the container unchanged.
                switch (checkedId) {
                    case R.id.rb_chulan_fujin:
                        showSearchFragment();
                        break;
                    case R.id.rb_chulan_search:
                        showRecordFragment();
                        break;
                    default:
                }
            }
        });

    }

    private void showSearchFragment() {
        /* 获取FragmentManager */
        FragmentManager fragmentManager = getSupportFragmentManager();
        /* 开启Fragment事务 */
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        searchFragment = new SearchChulanFragment();
        // replace removes whatever fragment is in the container before adding the new one, so only
        // one of the two is shown at a time. The transaction is not added to the back stack, so
        // the back key does not undo the switch.
        transaction.replace(R.id.frame_chulan_archives, searchFragment);

        /* 提交事务 */
        transaction.commit();
    }

    private void showRecordFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        /* 开启Fragment事务 */
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        recordFragment = new ShouliJiluFragment();
        transaction.replace(R.id.frame_chulan_archives, recordFragment);
        transaction.commit();
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()){
            case R.id.get_back_tv://返回
                // Hides the soft keyboard first so it does not stay open after the screen closes.
                KeyboardUtils.hideKeyboard(ChulanActivity.this);
                finish();
                break;
            case R.id.title_other:
                Intent intent = new Intent(ChulanActivity.this, DaiBiaoListActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chulan;
    }

}
