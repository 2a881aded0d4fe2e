/*
 * Copies fifteen view references from an inflated layout into the fields of an EarmarkOutFragment,
 * and clears them again. bind looks up each layout id in the source view, casts the match to the
 * field's declared type and stores it on the target. unbind sets the same fifteen fields back to
 * null. The fragment reaches bind through ButterKnife.bind in onCreateView, right after inflation
 * and before any field is used. After unbind every listed field is null until bind runs again.
 */
package com.drarivia.yz365.function.ear;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkOutFragment$$ViewBinder<T extends com.drarivia.yz365.function.ear.EarmarkOutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id in source and then casts it. The quoted text names the
   * field and appears only in the error ButterKnife raises when a required view is absent or of
   * the wrong type. The first missing id in this order therefore stops binding and leaves the
   * later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_list, "field 'tv_no_list'");
    target.tv_no_list = finder.castView(view, R.id.tv_no_list, "field 'tv_no_list'");
    // The found view is cast to whatever type its field declares, a ScrollView in the fragment, so
    // the layout element with this id must be one.
    view = finder.findRequiredView(source, R.id.sv_showAll, "field 'svShowAll'");
    target.svShowAll = finder.castView(view, R.id.sv_showAll, "field 'svShowAll'");
    view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName'");
    target.tvOwnerName = finder.castView(view, R.id.tv_owner_name, "field 'tvOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_declaration_time, "field 'tvDeclarationTime'");
    target.tvDeclarationTime = finder.castView(view, R.id.tv_declaration_time, "field 'tvDeclarationTime'");
    view = finder.findRequiredView(source, R.id.tv_declaration_amount, "field 'tvDeclarationAmount'");
    target.tvDeclarationAmount = finder.castView(view, R.id.tv_declaration_amount, "field 'tvDeclarationAmount'");
    view = finder.findRequiredView(source, R.id.tv_certificate_amount, "field 'tvCertificateAmount'");
    target.tvCertificateAmount = finder.castView(view, R.id.tv_certificate_amount, "field 'tvCertificateAmount'");
    view = finder.findRequiredView(source, R.id.tv_certificate_type, "field 'tvCertificateType'");
    target.tvCertificateType = finder.castView(view, R.id.tv_certificate_type, "field 'tvCertificateType'");
    view = finder.findRequiredView(source, R.id.tv_animal_type_name, "field 'tvAnimalTypeName'");
    target.tvAnimalTypeName = finder.castView(view, R.id.tv_animal_type_name, "field 'tvAnimalTypeName'");
    view = finder.findRequiredView(source, R.id.tv_certificate_factoryNo, "field 'tvCertificateFactoryNo'");
    target.tvCertificateFactoryNo = finder.castView(view, R.id.tv_certificate_factoryNo, "field 'tvCertificateFactoryNo'");
    view = finder.findRequiredView(source, R.id.tv_agency_name, "field 'tvAgencyName'");
    target.tvAgencyName = finder.castView(view, R.id.tv_agency_name, "field 'tvAgencyName'");
    view = finder.findRequiredView(source, R.id.tv_veterinary_name, "field 'tvVeterinaryName'");
    target.tvVeterinaryName = finder.castView(view, R.id.tv_veterinary_name, "field 'tvVeterinaryName'");
    view = finder.findRequiredView(source, R.id.tv_date_of_issue, "field 'tvDateOfIssue'");
    target.tvDateOfIssue = finder.castView(view, R.id.tv_date_of_issue, "field 'tvDateOfIssue'");
    view = finder.findRequiredView(source, R.id.tv_obj_name, "field 'tvObjName'");
    target.tvObjName = finder.castView(view, R.id.tv_obj_name, "field 'tvObjName'");
    view = finder.findRequiredView(source, R.id.tv_start_full_address, "field 'tvStartFullAddress'");
    target.tvStartFullAddress = finder.castView(view, R.id.tv_start_full_address, "field 'tvStartFullAddress'");
    view = finder.findRequiredView(source, R.id.tv_end_full_address, "field 'tvEndFullAddress'");
    target.tvEndFullAddress = finder.castView(view, R.id.tv_end_full_address, "field 'tvEndFullAddress'");
  }

  /**
   * Clears exactly the fields that bind assigned, so a field added to bind needs a matching line
   * here or it keeps a view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_no_list = null;
    target.svShowAll = null;
    target.tvOwnerName = null;
    target.tvDeclarationTime = null;
    target.tvDeclarationAmount = null;
    target.tvCertificateAmount = null;
    target.tvCertificateType = null;
    target.tvAnimalTypeName = null;
    target.tvCertificateFactoryNo = null;
    target.tvAgencyName = null;
    target.tvVeterinaryName = null;
    target.tvDateOfIssue = null;
    target.tvObjName = null;
    target.tvStartFullAddress = null;
    target.tvEndFullAddress = null;
  }
}
