/*
 * Hosts the receive and handle signing views in one container and switches between them with a
 * radio group. Both are JieShouSignFragment; only the "type" argument differs (1 for receive, 2
 * for handle). initView shows the receive fragment first, then listens for checked changes. Each
 * switch commits a new fragment instance with replace, so the previous one is removed and nothing
 * is added to the back stack.
 */
package com.drarivia.yz365.activity;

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

import com.drarivia.yz365.Fragment.JieShouSignFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;

public class JieShouChuliSignActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_jieshou_sign)
    RadioButton rbJieshouSign;
    @Bind(R.id.rb_chuli_sign)
    RadioButton rbChuliSign;
    @Bind(R.id.rg_jieshou_sign)
    RadioGroup rgJieshouSign;
    @Bind(R.id.frame_jieshou_sign)
    FrameLayout frameJieshouSign;
    /**
     * Holds the most recently created fragment; each switch overwrites it with a fresh instance.
     */
    private JieShouSignFragment signFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jieshou_sign;
    }

    @Override
    public void initView() {
        // The receive fragment is shown before any radio change, so the container is never empty
        // on entry.
        showReceiveSign();
        // These lookups assign the same views as the @Bind annotations; the listener below needs
        // rgJieshouSign set at this point.
        getBackTv = (TextView) findViewById(R.id.get_back_tv);
        suchdeathsTv = (TextView) findViewById(R.id.suchdeaths_tv);
        rgJieshouSign = (RadioGroup) findViewById(R.id.rg_jieshou_sign);
        rgJieshouSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jieshou_sign:// 接收签章
                        showReceiveSign();
                        break;
                    case R.id.rb_chuli_sign:// 处理签章
                        showHandleSign();
                        break;
                }
            }
        });
    }

    /**
     * 显示接收签章fragment
     */
    private void showReceiveSign() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft1 = manager.beginTransaction();
        signFragment = new JieShouSignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);//接收，1，   处理，2
        signFragment.setArguments(bundle);
        // replace removes whatever fragment the container holds, so repeated switches never stack
        // fragments.
        ft1.replace(R.id.frame_jieshou_sign, signFragment);
        ft1.commit();
    }

    /**
     * 显示处理签章fragment
     */
    private void showHandleSign() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft1 = manager.beginTransaction();
        signFragment = new JieShouSignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2); //接收，1，   处理，2
        signFragment.setArguments(bundle);
        ft1.replace(R.id.frame_jieshou_sign, signFragment);
        ft1.commit();
    }


    @Override
    public void initListener() {
        suchdeathsTv.setText("接收处理确认");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        // The back label's listener is installed when processOnclick runs, and it finishes the
        // activity on the next click.
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, filling the @Bind fields through the generated
        // JieShouChuliSignActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
