/*
 * Shows the general information of an ear mark held in the host InquireEarMarkActivity's details
 * field, together with the activity's earMarkNumber. The view is inflated and bound, then filled
 * at once through onHiddenChanged(false), and filled again each time the fragment is shown. Data
 * flows one way, from the activity's shared fields into twenty text views. The placeholder
 * tv_no_list gives way to svShowAll only when a general-information block is present.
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

public class EarmarkIssueFragment extends Fragment {
    /**
     * Set in onCreate and read on every fill; it is this fragment's only source of data.
     */
    private InquireEarMarkActivity activity;

    @Bind(R.id.tv_no_list)
    TextView tv_no_list;
    @Bind(R.id.sv_showAll)
    ScrollView svShowAll;
    @Bind(R.id.tv_earmark_code)
    TextView tvEarmarkCode;
    @Bind(R.id.tv_producer_name)
    TextView tvProducerName;
    @Bind(R.id.tv_apply_id)
    TextView tvApplyId;
    @Bind(R.id.tv_box_code)
    TextView tvBoxCode;
    @Bind(R.id.tv_package_number)
    TextView tvPackageNumber;
    @Bind(R.id.tv_region_name)
    TextView tvRegionName;
    @Bind(R.id.tv_animal_name)
    TextView tvAnimalName;
    @Bind(R.id.tv_produce_date)
    TextView tvProduceDate;
    @Bind(R.id.tv_reciever_date)
    TextView tvRecieverDate;
    @Bind(R.id.tv_reciever_agency)
    TextView tvRecieverAgency;
    @Bind(R.id.tv_reciever)
    TextView tvReciever;
    @Bind(R.id.tv_assigned_date)
    TextView tvAssignedDate;
    @Bind(R.id.tv_assigned_agency)
    TextView tvAssignedAgency;
    @Bind(R.id.tv_used_date)
    TextView tvUsedDate;
    @Bind(R.id.tv_used_user)
    TextView tvUsedUser;
    @Bind(R.id.tv_farm_name)
    TextView tvFarmName;
    @Bind(R.id.tv_third_farm_name)
    TextView tvThirdFarmName;
    @Bind(R.id.tv_is_has_insured)
    TextView tvIsHasInsuredAttribute;
    @Bind(R.id.tv_insured_code)
    TextView tvInsuredCode;
    @Bind(R.id.tv_insured_name)
    TextView tvInsuredName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws unless the host is InquireEarMarkActivity.
        activity = (InquireEarMarkActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the view is not attached here and the root's layout_ attributes are
        // not resolved against container; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_earmark_issue, null);
        ButterKnife.bind(this, view);
        // Hidden-change callbacks fire only on show/hide transitions, so this manual call fills
        // the views on first display; it must come after bind because the fill writes to the bound
        // fields.
        onHiddenChanged(false);
        return  view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If details or its general information is null, nothing is filled and tv_no_list and
        // svShowAll keep the layout's own visibility.
        if (!hidden && activity.details != null && activity.details.getData().getGeneralInformation() != null) {
            showGeneralInformation(activity.details.getData().getGeneralInformation());
        }
    }

    private void showGeneralInformation(InquireEarMarkDetailsBean.DataBean.GeneralInformationBean bean) {
        if (bean == null) return;
        tv_no_list.setVisibility(View.GONE);
        svShowAll.setVisibility(View.VISIBLE);
        // Unlike every other row, the earmark code comes from the activity rather than the bean
        // and is not passed through ValueUtil.nullToEmpty.
        tvEarmarkCode.setText(activity.earMarkNumber);
        tvProducerName.setText(ValueUtil.nullToEmpty(bean.getProducerName()));
        tvApplyId.setText(ValueUtil.nullToEmpty(bean.getApplyId()));
        tvBoxCode.setText(ValueUtil.nullToEmpty(bean.getBoxCode()));
        tvPackageNumber.setText(ValueUtil.nullToEmpty(bean.getPackageNumber()));
        tvRegionName.setText(ValueUtil.nullToEmpty(bean.getRegionName()));
        tvAnimalName.setText(ValueUtil.nullToEmpty(bean.getAnimalName()));
        tvProduceDate.setText(ValueUtil.nullToEmpty(bean.getProduceDate()));
        tvRecieverDate.setText(ValueUtil.nullToEmpty(bean.getRecieverDate()));
        tvRecieverAgency.setText(ValueUtil.nullToEmpty(bean.getRecieverAgency()));
        tvReciever.setText(ValueUtil.nullToEmpty(bean.getReciever()));
        tvAssignedDate.setText(ValueUtil.nullToEmpty(bean.getAssignedDate()));
        tvAssignedAgency.setText(ValueUtil.nullToEmpty(bean.getAssignedAgency()));
        tvUsedDate.setText(ValueUtil.nullToEmpty(bean.getUsedDate()));
        tvUsedUser.setText(ValueUtil.nullToEmpty(bean.getUsedUser()));
        tvFarmName.setText(ValueUtil.nullToEmpty(bean.getFarmName()));
        tvThirdFarmName.setText(ValueUtil.nullToEmpty(bean.getThirdFarmName()));
        // The insured attribute is shown as the raw value the bean returns, with no mapping to a
        // label.
        tvIsHasInsuredAttribute.setText(ValueUtil.nullToEmpty(bean.getIsHasInsuredAttribute()));
        tvInsuredCode.setText(ValueUtil.nullToEmpty(bean.getInsuredCode()));
        tvInsuredName.setText(ValueUtil.nullToEmpty(bean.getInsuredName()));
    }
}
