/*
 * Hosts a single SearchFarmsFragment in the frame_chioce_farmer container and gives the screen a
 * back button that hides the keyboard and closes it. initView builds the fragment once with
 * argument type 1 and adds it, then hides and shows it in the same transaction so that it ends up
 * visible. initListener sets the toolbar title.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.SearchFarmsFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;

/*
* 选择养殖场户
* */
public class ChioceFarmerctivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.frame_chioce_farmer)
    FrameLayout frameChioceFarmer;

    private SearchFarmsFragment farmsFragment;

    @Override
    public void initView() {

        showFragment();

    }
    private void  showFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is created and added only while the field is null, so a later call reuses
        // the existing instance instead of adding a second copy to the container.
        if (farmsFragment == null) {
            farmsFragment = new SearchFarmsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            farmsFragment.setArguments(bundle);
            transaction.add(R.id.frame_chioce_farmer, farmsFragment);
        }
        // This hides the fragment that was just added, and the show that follows in the same
        // transaction reverses it, leaving the fragment visible.
        hideFragment(transaction);
        transaction.show(farmsFragment);
        transaction.commit();
    }
    /**
     * （隐藏fragment）
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (farmsFragment != null) {
            transaction.hide(farmsFragment);
        }
    }
    @Override
    public void initListener() {
        suchdeathsTv.setText("选择养殖场户");
    }

    @Override
    public void initData() {
        // Only the back button is registered, so processOnclick handles just that id.
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()){
            case R.id.get_back_tv:
            KeyboardUtils.hideKeyboard(ChioceFarmerctivity.this);
            finish();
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
        return R.layout.activity_chiocefarmer;
    }

}
