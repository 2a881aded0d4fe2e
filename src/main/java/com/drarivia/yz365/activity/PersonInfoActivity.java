/*
 * Shows saved personal details read from stored preferences in five text views and closes when the
 * back view is tapped. The views are bound in onCreate and then filled once.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.PreferenceUtil;

public class PersonInfoActivity extends AppCompatActivity {
    @Bind(R.id.tv_person_info_name)
    TextView tv_person_info_name;
    @Bind(R.id.tv_person_info_agency)
    TextView tv_person_info_agency;
    @Bind(R.id.tv_person_info_province)
    TextView tv_person_info_province;
    @Bind(R.id.tv_person_info_phone)
    TextView tv_person_info_phone;
    @Bind(R.id.tv_person_info_card)
    TextView tv_person_info_card;
    private String userName, agency, province, phone, card;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PersonInfoActivity.this;
        setContentView(R.layout.activity_person_info);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // showPersonInfo then relies on the fields being set.
        ButterKnife.bind(this);
        showPersonInfo();
    }

    /**
     * 显示已保存的个人信息
     */
    public void showPersonInfo() {
        // Each value is read again on every call, so calling this method again refreshes the views
        // from the current preferences.
        userName = PreferenceUtil.getString2("name", context);
        agency = PreferenceUtil.getString2("监督名称", context);
        // The region line is the CountyID, ProvinceID and CityID values joined in that order with
        // no separator.
        province = PreferenceUtil.getString2("CountyID", context) + PreferenceUtil.getString2("ProvinceID", context) + PreferenceUtil.getString2("CityID", context);
        phone = PreferenceUtil.getString2("mobile", context);
        card = PreferenceUtil.getString2("手机号码", context);
        // TextUtils.isEmpty treats null as empty, so a null value becomes an empty string before
        // setText.
        tv_person_info_name.setText(TextUtils.isEmpty(userName) ? "" : userName);
        tv_person_info_agency.setText(TextUtils.isEmpty(agency) ? "" : agency);
        tv_person_info_province.setText(TextUtils.isEmpty(province) ? "" : province);
        tv_person_info_phone.setText(TextUtils.isEmpty(phone) ? "" : phone);
        tv_person_info_card.setText(TextUtils.isEmpty(card) ? "" : card);
    }

    @OnClick({R.id.get_back_tv})
    void onClick(View view) {
        // Only get_back_tv is wired to this method, so the switch has a single case. finish closes
        // the screen without setting a result.
        switch (view.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
        }
    }
}
