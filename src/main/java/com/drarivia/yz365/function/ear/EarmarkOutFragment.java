/*
 * Shows the outbound transfer certificate section of an ear tag query result, reading it from the
 * data held by the hosting InquireEarMarkActivity. onCreate caches the host, and onCreateView
 * inflates and binds the views and fills them at once. Each later return to the visible state
 * fills them again from the host's current details. When a certificate exists, the no-data text is
 * hidden, the scroll container is shown and every certificate field is written into its TextView.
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

/**
 * 耳标查询-调出信息
 */

public class EarmarkOutFragment extends Fragment {

    // 业主名称
    @Bind(R.id.tv_owner_name)
    TextView tvOwnerName;
    // 申报时间
    @Bind(R.id.tv_declaration_time)
    TextView tvDeclarationTime;
    // 申报数量
    @Bind(R.id.tv_declaration_amount)
    TextView tvDeclarationAmount;
    // 检疫数量
    @Bind(R.id.tv_certificate_amount)
    TextView tvCertificateAmount;
    // 检疫类型
    @Bind(R.id.tv_certificate_type)
    TextView tvCertificateType;
    // 动物类型
    @Bind(R.id.tv_animal_type_name)
    TextView tvAnimalTypeName;
    // 检疫编号
    @Bind(R.id.tv_certificate_factoryNo)
    TextView tvCertificateFactoryNo;
    // 机构名称
    @Bind(R.id.tv_agency_name)
    TextView tvAgencyName;
    // 检疫人员
    @Bind(R.id.tv_veterinary_name)
    TextView tvVeterinaryName;
    // 出具日期
    @Bind(R.id.tv_date_of_issue)
    TextView tvDateOfIssue;
    // 收货人
    @Bind(R.id.tv_obj_name)
    TextView tvObjName;
    // 调出地
    @Bind(R.id.tv_start_full_address)
    TextView tvStartFullAddress;
    // 调入地
    @Bind(R.id.tv_end_full_address)
    TextView tvEndFullAddress;
    /**
     * Hidden once a certificate is shown and never made visible again here, so its starting state
     * comes from the layout.
     */
    @Bind(R.id.tv_no_list)
    TextView tv_no_list;
    /**
     * Holds the certificate fields and is made visible only by showCertificate.
     */
    @Bind(R.id.sv_showAll)
    ScrollView svShowAll;
    /**
     * Cached in onCreate. Its public details field is the only data source and is read again on
     * every show.
     */
    private InquireEarMarkActivity activity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earmark_out,null);
        ButterKnife.bind(this,view);
        // A newly added fragment gets no onHiddenChanged call for its first appearance, so calling
        // it with false here fills the views the first time. The views are bound on the previous
        // line, so this order must stay.
        onHiddenChanged(false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The cast fails if this fragment is hosted by any other activity type.
        activity = (InquireEarMarkActivity) getActivity();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is refreshed while hidden. The activity's showFragment hides the other fragments
        // and shows this one, which brings control back here with false.
        if (hidden) {
            return;
        }
        // details stays null until the query response arrives. The response handler calls
        // showFragment only after confirming that getData() is non-null, and this line relies on
        // that.
        if (activity.details != null) {
            if (activity.details.getData().getCertificate() != null) {
                showCertificate(activity.details.getData().getCertificate());
            }
        }

    }

    /**
     * 显示
     */
    private void showCertificate(InquireEarMarkDetailsBean.DataBean.CertificateBean certificate) {
        if (certificate == null) {
            return;
        }
        tv_no_list.setVisibility(View.GONE);
        svShowAll.setVisibility(View.VISIBLE);
        tvOwnerName.setText(ValueUtil.nullToEmpty(certificate.getOwnerName()));
        tvDeclarationTime.setText(ValueUtil.nullToEmpty(certificate.getDeclarationTime()));

        tvDeclarationAmount.setText(ValueUtil.toStringOrEmpty(certificate.getDeclarationAmount()));
        tvCertificateAmount.setText(ValueUtil.toStringOrEmpty(certificate.getCertificateAmount()));
        tvCertificateType.setText(ValueUtil.nullToEmpty(certificate.getCertificateTypeStr()));

        tvAnimalTypeName.setText(ValueUtil.nullToEmpty(certificate.getAnimalTypeName()));
        tvCertificateFactoryNo.setText(ValueUtil.nullToEmpty(certificate.getCertificatesFactoryNo()));

        tvAgencyName.setText(ValueUtil.nullToEmpty(certificate.getAgencyName()));
        tvVeterinaryName.setText(ValueUtil.nullToEmpty(certificate.getVeterinaryName()));
        tvDateOfIssue.setText(ValueUtil.nullToEmpty(certificate.getDateOfIssue()));

        tvObjName.setText(ValueUtil.nullToEmpty(certificate.getObjName()));
        tvStartFullAddress.setText(ValueUtil.nullToEmpty(certificate.getStartFullAddress()));
        tvEndFullAddress.setText(ValueUtil.nullToEmpty(certificate.getEndFullAddress()));
    }
}
