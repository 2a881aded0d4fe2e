/*
 * Shows the harmless-treatment register of an ear mark that the host InquireEarMarkActivity has
 * already loaded into its shared details field. The fragment reads that object when its view is
 * created and again each time it is shown. It copies the register's fields into the bound text
 * views and swaps the placeholder text for the scroll view once a register exists.
 */
package com.drarivia.yz365.function.ear;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.InquireEarMarkDetailsBean;
import com.drarivia.yz365.utils.ValueUtil;

public class EarmarkInnocuousFragment extends Fragment {
    private InquireEarMarkActivity activity;

    @Bind(R.id.tv_no_list)
    TextView tv_no_list;
    @Bind(R.id.sv_showAll)
    ScrollView svShowAll;
    @Bind(R.id.tv_declaration_farm)
    TextView tvDeclarationFarm;
    @Bind(R.id.tv_declaration_time)
    TextView tvDeclarationTime;
    @Bind(R.id.tv_check_name)
    TextView tvCheckName;
    @Bind(R.id.tv_check_date)
    TextView tvCheckDate;
    @Bind(R.id.tv_harmless_receive_operatorOuName)
    TextView tvHarmlessReceiveOperatorOuName;
    @Bind(R.id.tv_harmless_receive_date)
    TextView tvHarmlessReceiveDate;
    @Bind(R.id.tv_harmless_dispose_date)
    TextView tvHarmlessDisposeDate;
    @Bind(R.id.tv_harmless_dispose_operator_name)
    TextView tvHarmlessDisposeOperatorName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be InquireEarMarkActivity or this cast throws; the reference is kept so
        // onHiddenChanged can read activity.details later.
        activity = (InquireEarMarkActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earmark_innocuous, null);
        ButterKnife.bind(this, view);
        // onHiddenChanged fires only on show/hide transitions, so it is called by hand here to
        // fill the views on first display; it must follow ButterKnife.bind because
        // showHarmlessTreatment writes to the bound fields.
        onHiddenChanged(false);
        return  view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When details or the register is null nothing changes, so tv_no_list and svShowAll keep
        // the visibility the layout gives them.
        if (!hidden && activity.details != null && activity.details.getData().getHarmlessTreatmentRegister() != null) {
            showHarmlessTreatment(activity.details.getData().getHarmlessTreatmentRegister());
        }
    }

    private void showHarmlessTreatment(InquireEarMarkDetailsBean.DataBean.HarmlessTreatmentRegisterBean bean) {
        if (bean == null) return;
        // Only this path hides the placeholder and shows the scroll view, and nothing here
        // switches them back, so a later show keeps the last register visible.
        tv_no_list.setVisibility(View.GONE);
        svShowAll.setVisibility(View.VISIBLE);
        tvDeclarationFarm.setText(ValueUtil.nullToEmpty(bean.getDeclarationFarm()));
        tvDeclarationTime.setText(ValueUtil.nullToEmpty(bean.getDeclarationTime()));
        tvCheckName.setText(ValueUtil.nullToEmpty(bean.getCheckName()));
        tvCheckDate.setText(ValueUtil.nullToEmpty(bean.getCheckDate()));
        tvHarmlessReceiveOperatorOuName.setText(ValueUtil.nullToEmpty(bean.getHarmlessReceiveOperatorOuName()));
        tvHarmlessReceiveDate.setText(ValueUtil.nullToEmpty(bean.getHarmlessReceiveDate()));
        tvHarmlessDisposeDate.setText(ValueUtil.nullToEmpty(bean.getHarmlessDisposeDate()));
        tvHarmlessDisposeOperatorName.setText(ValueUtil.nullToEmpty(bean.getHarmlessDisposeOperatorName()));
    }
}
