/*
 * Connects QuarantineActivity's view fields to the views in its layout and later releases them.
 * bind looks up each view by resource id in the given source through the ButterKnife Finder, casts
 * it to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. bind must run after a layout containing all these ids is in place, and unbind follows once
 * the views are no longer used, so the activity stops referencing them.
 */
package com.drarivia.yz365.chulan;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is bounded by QuarantineActivity so the binder can assign its default-access fields directly,
 * which also requires this class to stay in the same package as the activity.
 */
public class QuarantineActivity$$ViewBinder<T extends QuarantineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the source makes bind throw instead of
   * leaving a field null, and the quoted string names the field in that error. castView then fails
   * if the found view is not of the field's type: for example, if the view with id toolbar were a
   * RelativeLayout, the cast to the LinearLayout field would be rejected.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.getBackTv = finder.castView(finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView(finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ownerEt = finder.castView(finder.findRequiredView(source, R.id.owner_et, "field 'ownerEt'"), R.id.owner_et, "field 'ownerEt'");
    target.quarantineL1 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l1, "field 'quarantineL1'"), R.id.quarantine_l1, "field 'quarantineL1'");
    target.huozuEt = finder.castView(finder.findRequiredView(source, R.id.huozu_et, "field 'huozuEt'"), R.id.huozu_et, "field 'huozuEt'");
    target.quarantineL2 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l2, "field 'quarantineL2'"), R.id.quarantine_l2, "field 'quarantineL2'");
    target.ownerPhoneEt = finder.castView(finder.findRequiredView(source, R.id.owner_phone_et, "field 'ownerPhoneEt'"), R.id.owner_phone_et, "field 'ownerPhoneEt'");
    target.quarantineL3 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l3, "field 'quarantineL3'"), R.id.quarantine_l3, "field 'quarantineL3'");
    target.animalTv = finder.castView(finder.findRequiredView(source, R.id.animal_tv, "field 'animalTv'"), R.id.animal_tv, "field 'animalTv'");
    target.animalEt = finder.castView(finder.findRequiredView(source, R.id.animal_et, "field 'animalEt'"), R.id.animal_et, "field 'animalEt'");
    target.quarantineL4 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l4, "field 'quarantineL4'"), R.id.quarantine_l4, "field 'quarantineL4'");
    // These three fields carry an m prefix that their ids lack. Renaming either side means editing
    // the R.id references and the message string in the same statement.
    target.mprovince_within = finder.castView(finder.findRequiredView(source, R.id.province_within, "field 'mprovince_within'"), R.id.province_within, "field 'mprovince_within'");
    target.mprovince_outer = finder.castView(finder.findRequiredView(source, R.id.province_outer, "field 'mprovince_outer'"), R.id.province_outer, "field 'mprovince_outer'");
    target.mTransported_Radio = finder.castView(finder.findRequiredView(source, R.id.Transported_Radio, "field 'mTransported_Radio'"), R.id.Transported_Radio, "field 'mTransported_Radio'");
    target.quarantineL5 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l5, "field 'quarantineL5'"), R.id.quarantine_l5, "field 'quarantineL5'");
    target.operationPerson = finder.castView(finder.findRequiredView(source, R.id.operation_person, "field 'operationPerson'"), R.id.operation_person, "field 'operationPerson'");
    target.quarantineL6 = finder.castView(finder.findRequiredView(source, R.id.quarantine_l6, "field 'quarantineL6'"), R.id.quarantine_l6, "field 'quarantineL6'");
    target.uploadingBtn = finder.castView(finder.findRequiredView(source, R.id.uploading_btn, "field 'uploadingBtn'"), R.id.uploading_btn, "field 'uploadingBtn'");
    target.titleOther = finder.castView(finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.numberEt = finder.castView(finder.findRequiredView(source, R.id.number_et, "field 'numberEt'"), R.id.number_et, "field 'numberEt'");
    target.veterinarianName = finder.castView(finder.findRequiredView(source, R.id.veterinarian_name, "field 'veterinarianName'"), R.id.veterinarian_name, "field 'veterinarianName'");
    // The ids spell the suffix two ways, zhaunyi and zhuanyi. Each reference must match its
    // declared resource exactly, or R.id has no such constant.
    target.provinceWithinZhaunyi = finder.castView(finder.findRequiredView(source, R.id.province_within_zhaunyi, "field 'provinceWithinZhaunyi'"), R.id.province_within_zhaunyi, "field 'provinceWithinZhaunyi'");
    target.provinceOuterZhaunyi = finder.castView(finder.findRequiredView(source, R.id.province_outer_zhaunyi, "field 'provinceOuterZhaunyi'"), R.id.province_outer_zhaunyi, "field 'provinceOuterZhaunyi'");
    target.TransportedRadioZhaunyi = finder.castView(finder.findRequiredView(source, R.id.Transported_Radio_zhaunyi, "field 'TransportedRadioZhaunyi'"), R.id.Transported_Radio_zhaunyi, "field 'TransportedRadioZhaunyi'");
    target.quarantineZhuanyi = finder.castView(finder.findRequiredView(source, R.id.quarantine_zhuanyi, "field 'quarantineZhuanyi'"), R.id.quarantine_zhuanyi, "field 'quarantineZhuanyi'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so nothing here keeps a view alive.
   * Any read of these fields after unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.ownerEt = null;
    target.quarantineL1 = null;
    target.huozuEt = null;
    target.quarantineL2 = null;
    target.ownerPhoneEt = null;
    target.quarantineL3 = null;
    target.animalTv = null;
    target.animalEt = null;
    target.quarantineL4 = null;
    target.mprovince_within = null;
    target.mprovince_outer = null;
    target.mTransported_Radio = null;
    target.quarantineL5 = null;
    target.operationPerson = null;
    target.quarantineL6 = null;
    target.uploadingBtn = null;
    target.titleOther = null;
    target.numberEt = null;
    target.veterinarianName = null;
    target.provinceWithinZhaunyi = null;
    target.provinceOuterZhaunyi = null;
    target.TransportedRadioZhaunyi = null;
    target.quarantineZhuanyi = null;
  }
}
