/*
 * Shows the farm-archive screen, where a radio group switches one frame between a
 * NewSearchFarmFragment and a PastureFragment. A title-bar action opens PastureInfoActivity to add
 * a farm. The view fields are filled by the generated ViewBinder when onCreate calls
 * ButterKnife.bind. initData shows the add action at once and then asks the server, through
 * CanAddFarm with region values kept in preferences, whether it may stay; the asynchronous reply
 * can hide it later. Clicks on the back and add views go through setOnClick to processOnclick.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.Fragment.NewSearchFarmFragment;
import com.drarivia.yz365.Fragment.PastureFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Response;

public class FarmsArchivesActivity extends BaseActivity {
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

    private NewSearchFarmFragment searchFragment;
    private PastureFragment pastureFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_farms_archives;
    }

    @Override
    public void initView() {
        // Puts the search fragment into the frame as the starting content, before any radio
        // change.
        showSearchFragment();
    }

    @Override
    public void initData() {
        suchdeathsTv.setText("养殖场户档案");
        // The action is made visible before the reply arrives, and the callback in checkCanAddFarm
        // may then hide it.
        titleOther.setVisibility(View.VISIBLE);
        checkCanAddFarm();
        titleOther.setText("新增");
    }


    /**
     * Sends the stored OuType, ProvinceID, CityID and CountyID values to CanAddFarm. On a
     * successful reply, the Boolean it returns shows or hides the add action. A reported error or
     * a missing body leaves the action as it was and only shows a bottom tip.
     */
    private void checkCanAddFarm() {
        retrofit2.Call<ResultPublic> call = CallManager.getAPI().CanAddFarm(PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ProvinceID", this),
                PreferenceUtil.getString2("CityID", this), PreferenceUtil.getString2("CountyID", this));
        Log.i("qwe", PreferenceUtil.getString2("OuType", this) + "---" + PreferenceUtil.getString2("ProvinceID", this) + "---" + PreferenceUtil.getString2("CityID", this) + "---" + PreferenceUtil.getString2("CountyID", this));
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(retrofit2.Call<ResultPublic> call, Response<ResultPublic> response) {
                // Retrofit gives a null body for non-success HTTP responses, and this is treated
                // the same as a network failure.
                if (response.body() != null) {
                    Log.i("qwe", new Gson().toJson(response.body()));
                    ResultPublic rp = response.body();
                    if (rp.isIsError()) {
                        DialogUtil.showBottomTip(FarmsArchivesActivity.this, rp.getMessage());
                    } else {
                        // The data payload is cast to Boolean and unboxed, so a null or
                        // non-Boolean value throws here instead of choosing a visibility.
                        boolean isCan = (Boolean) rp.getData();
                        titleOther.setVisibility(isCan ? View.VISIBLE : View.GONE);
                    }
                } else {
                    DialogUtil.showBottomTip(FarmsArchivesActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResultPublic> call, Throwable t) {
                DialogUtil.showBottomTip(FarmsArchivesActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initListener() {
        setOnClick(getBackTv);
        setOnClick(titleOther);
        rgTypeInfoRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known radio ids swap the frame; any other id leaves the current
                // fragment in place.
                switch (checkedId) {
                    case R.id.rb_farms_fujin:
                        showPastureFragment();
                        break;
                    case R.id.rb_farms_search:
                        showSearchFragment();
                        break;
                }
            }
        });

    }

    /**
     * Each call commits a replace, so whatever fragment is in the frame is removed and a new
     * NewSearchFarmFragment instance takes its place.
     */
    private void showSearchFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (searchFragment == null) {
            searchFragment = new NewSearchFarmFragment();
        }
        ft.replace(R.id.frame_farms_archives, new NewSearchFarmFragment());
        ft.commit();
    }

    private void showPastureFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (pastureFragment == null) {
            pastureFragment = new PastureFragment();
        }
        ft.replace(R.id.frame_farms_archives, new PastureFragment());
        ft.commit();
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:
                // Opens PastureInfoActivity with type 0. This activity stays on the back stack,
                // unlike the back action, which finishes it.
                Intent intent = new Intent(this, PastureInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through FarmsArchivesActivity$$ViewBinder; the fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }
}
