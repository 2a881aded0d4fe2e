/*
 * Binds the twenty-two views of EarmarkIssueFragment's layout to its fields and clears them on
 * unbind. ButterKnife.bind(fragment, view) locates this binder by the fragment's class name and
 * calls bind with the inflated view as source. Each line looks up one R.id, casts the result to
 * the field's declared type and assigns it straight into the package-private field. unbind nulls
 * the same fields, so the two lists must stay in step.
 */
package com.drarivia.yz365.function.ear;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The bound on EarmarkIssueFragment lets subclasses reuse this binder with the same fields.
 */
public class EarmarkIssueFragment$$ViewBinder<T extends EarmarkIssueFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // tv_no_list and sv_showAll use the same ids as the other ear-mark fragment's layout, but
        // lookup stays inside source, so each fragment gets the views of its own layout.
        target.tv_no_list = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_list, "field 'tv_no_list'"), R.id.tv_no_list, "field 'tv_no_list'");
        // findRequiredView throws when an id is missing from source, so binding stops at the first
        // absent view and the later fields stay unset; the quoted description names the field in
        // that error and in castView's wrong-type error.
        target.svShowAll = finder.castView((View) finder.findRequiredView(source, R.id.sv_showAll, "field 'svShowAll'"), R.id.sv_showAll, "field 'svShowAll'");
        // tvEarmarkCode is filled from the activity rather than the bean, but it is bound like the
        // rest.
        target.tvEarmarkCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_earmark_code, "field 'tvEarmarkCode'"), R.id.tv_earmark_code, "field 'tvEarmarkCode'");
        target.tvProducerName = finder.castView((View) finder.findRequiredView(source, R.id.tv_producer_name, "field 'tvProducerName'"), R.id.tv_producer_name, "field 'tvProducerName'");
        target.tvApplyId = finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_id, "field 'tvApplyId'"), R.id.tv_apply_id, "field 'tvApplyId'");
        target.tvBoxCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_box_code, "field 'tvBoxCode'"), R.id.tv_box_code, "field 'tvBoxCode'");
        target.tvPackageNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_package_number, "field 'tvPackageNumber'"), R.id.tv_package_number, "field 'tvPackageNumber'");
        target.tvRegionName = finder.castView((View) finder.findRequiredView(source, R.id.tv_region_name, "field 'tvRegionName'"), R.id.tv_region_name, "field 'tvRegionName'");
        target.tvAnimalName = finder.castView((View) finder.findRequiredView(source, R.id.tv_animal_name, "field 'tvAnimalName'"), R.id.tv_animal_name, "field 'tvAnimalName'");
        target.tvProduceDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_produce_date, "field 'tvProduceDate'"), R.id.tv_produce_date, "field 'tvProduceDate'");
        target.tvRecieverDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_reciever_date, "field 'tvRecieverDate'"), R.id.tv_reciever_date, "field 'tvRecieverDate'");
        target.tvRecieverAgency = finder.castView((View) finder.findRequiredView(source, R.id.tv_reciever_agency, "field 'tvRecieverAgency'"), R.id.tv_reciever_agency, "field 'tvRecieverAgency'");
        target.tvReciever = finder.castView((View) finder.findRequiredView(source, R.id.tv_reciever, "field 'tvReciever'"), R.id.tv_reciever, "field 'tvReciever'");
        target.tvAssignedDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_assigned_date, "field 'tvAssignedDate'"), R.id.tv_assigned_date, "field 'tvAssignedDate'");
        target.tvAssignedAgency = finder.castView((View) finder.findRequiredView(source, R.id.tv_assigned_agency, "field 'tvAssignedAgency'"), R.id.tv_assigned_agency, "field 'tvAssignedAgency'");
        target.tvUsedDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_used_date, "field 'tvUsedDate'"), R.id.tv_used_date, "field 'tvUsedDate'");
        target.tvUsedUser = finder.castView((View) finder.findRequiredView(source, R.id.tv_used_user, "field 'tvUsedUser'"), R.id.tv_used_user, "field 'tvUsedUser'");
        target.tvFarmName = finder.castView((View) finder.findRequiredView(source, R.id.tv_farm_name, "field 'tvFarmName'"), R.id.tv_farm_name, "field 'tvFarmName'");
        target.tvThirdFarmName = finder.castView((View) finder.findRequiredView(source, R.id.tv_third_farm_name, "field 'tvThirdFarmName'"), R.id.tv_third_farm_name, "field 'tvThirdFarmName'");
        // The id tv_is_has_insured differs from the field name, so errors for this view cite
        // tvIsHasInsuredAttribute rather than the id name.
        target.tvIsHasInsuredAttribute = finder.castView((View) finder.findRequiredView(source, R.id.tv_is_has_insured, "field 'tvIsHasInsuredAttribute'"), R.id.tv_is_has_insured, "field 'tvIsHasInsuredAttribute'");
        target.tvInsuredCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_insured_code, "field 'tvInsuredCode'"), R.id.tv_insured_code, "field 'tvInsuredCode'");
        target.tvInsuredName = finder.castView((View) finder.findRequiredView(source, R.id.tv_insured_name, "field 'tvInsuredName'"), R.id.tv_insured_name, "field 'tvInsuredName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field lets the old views be collected after the fragment's view is
        // destroyed; after this, showGeneralInformation would find null fields, so it must only
        // run while the fragment is bound.
        target.tv_no_list = null;
        target.svShowAll = null;
        target.tvEarmarkCode = null;
        target.tvProducerName = null;
        target.tvApplyId = null;
        target.tvBoxCode = null;
        target.tvPackageNumber = null;
        target.tvRegionName = null;
        target.tvAnimalName = null;
        target.tvProduceDate = null;
        target.tvRecieverDate = null;
        target.tvRecieverAgency = null;
        target.tvReciever = null;
        target.tvAssignedDate = null;
        target.tvAssignedAgency = null;
        target.tvUsedDate = null;
        target.tvUsedUser = null;
        target.tvFarmName = null;
        target.tvThirdFarmName = null;
        target.tvIsHasInsuredAttribute = null;
        target.tvInsuredCode = null;
        target.tvInsuredName = null;
    }
}
