/*
 * Connects each view of the report layout to its matching field on a BaoAnSMSActivity, and clears
 * those fields again. bind runs one find-then-cast pair per field. unbind sets the same fields
 * back to null. ButterKnife calls bind when the activity binds itself and unbind when it unbinds.
 * The text passed with each id, such as "field 'mReturn'", only names the field in the error
 * ButterKnife raises when a lookup or cast fails.
 */
package com.drarivia.yz365.function.baoanSMS;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The class is generic over T, so the same binder also serves subclasses of BaoAnSMSActivity. It
 * writes the activity's package-private fields directly, so it has to sit in the activity's
 * package, and those fields must not become private.
 */
public class BaoAnSMSActivity$$ViewBinder<T extends com.drarivia.yz365.function.baoanSMS.BaoAnSMSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView, so every listed id must exist in the view tree behind source. A missing
   * id fails the whole bind instead of leaving a null field. castView then turns the View into the
   * field's declared type, for example TextView for mReturn, and fails if the layout element has
   * another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: the first call locates the view by id, the second casts it and
    // assigns it. Adding a field means adding both steps here and a matching null assignment in
    // unbind.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_date_danju_sms, "field 'tvDateDanjuSms'");
    target.tvDateDanjuSms = finder.castView(view, R.id.tv_date_danju_sms, "field 'tvDateDanjuSms'");
    view = finder.findRequiredView(source, R.id.img_date_danju_sms, "field 'imgDateDanjuSms'");
    target.imgDateDanjuSms = finder.castView(view, R.id.img_date_danju_sms, "field 'imgDateDanjuSms'");
    view = finder.findRequiredView(source, R.id.tv_date_chuxian_sms, "field 'tvDateChuxianSms'");
    target.tvDateChuxianSms = finder.castView(view, R.id.tv_date_chuxian_sms, "field 'tvDateChuxianSms'");
    view = finder.findRequiredView(source, R.id.img_date_chuxian_sms, "field 'imgDateChuxianSms'");
    target.imgDateChuxianSms = finder.castView(view, R.id.img_date_chuxian_sms, "field 'imgDateChuxianSms'");
    view = finder.findRequiredView(source, R.id.tv_date_baoan_sms, "field 'tvDateBaoanSms'");
    target.tvDateBaoanSms = finder.castView(view, R.id.tv_date_baoan_sms, "field 'tvDateBaoanSms'");
    view = finder.findRequiredView(source, R.id.img_date_baoan_sms, "field 'imgDateBaoanSms'");
    target.imgDateBaoanSms = finder.castView(view, R.id.img_date_baoan_sms, "field 'imgDateBaoanSms'");
    view = finder.findRequiredView(source, R.id.tv_name_baoan_sms, "field 'tvNameBaoanSms'");
    target.tvNameBaoanSms = finder.castView(view, R.id.tv_name_baoan_sms, "field 'tvNameBaoanSms'");
    view = finder.findRequiredView(source, R.id.et_type_baoan_sms, "field 'etTypeBaoanSms'");
    target.etTypeBaoanSms = finder.castView(view, R.id.et_type_baoan_sms, "field 'etTypeBaoanSms'");
    view = finder.findRequiredView(source, R.id.ll_wu_iv, "field 'llWuIv'");
    target.llWuIv = finder.castView(view, R.id.ll_wu_iv, "field 'llWuIv'");
    view = finder.findRequiredView(source, R.id.img_icn_baoan_sms, "field 'imgIcnBaoanSms'");
    target.imgIcnBaoanSms = finder.castView(view, R.id.img_icn_baoan_sms, "field 'imgIcnBaoanSms'");
    view = finder.findRequiredView(source, R.id.ll_baoan_sms, "field 'llBaoanSms'");
    target.llBaoanSms = finder.castView(view, R.id.ll_baoan_sms, "field 'llBaoanSms'");
    view = finder.findRequiredView(source, R.id.et_type_animal_baoan_sms, "field 'etTypeAnimalBaoanSms'");
    target.etTypeAnimalBaoanSms = finder.castView(view, R.id.et_type_animal_baoan_sms, "field 'etTypeAnimalBaoanSms'");
    view = finder.findRequiredView(source, R.id.tv_phone_baoan_sms, "field 'tvPhoneBaoanSms'");
    target.tvPhoneBaoanSms = finder.castView(view, R.id.tv_phone_baoan_sms, "field 'tvPhoneBaoanSms'");
    view = finder.findRequiredView(source, R.id.tv_baoan_num_baoan_sms, "field 'tvBaoanNumBaoanSms'");
    target.tvBaoanNumBaoanSms = finder.castView(view, R.id.tv_baoan_num_baoan_sms, "field 'tvBaoanNumBaoanSms'");
    // The id iv_bao feeds the field llBao, and li_bao_num feeds llBaoNum. The field's declared
    // type decides the cast, so the layout element and the field type have to be changed together.
    view = finder.findRequiredView(source, R.id.iv_bao, "field 'llBao'");
    target.llBao = finder.castView(view, R.id.iv_bao, "field 'llBao'");
    view = finder.findRequiredView(source, R.id.li_bao_num, "field 'llBaoNum'");
    target.llBaoNum = finder.castView(view, R.id.li_bao_num, "field 'llBaoNum'");
    view = finder.findRequiredView(source, R.id.tv_code_baoan_sms, "field 'tvCodeBaoanSms'");
    target.tvCodeBaoanSms = finder.castView(view, R.id.tv_code_baoan_sms, "field 'tvCodeBaoanSms'");
    view = finder.findRequiredView(source, R.id.bt_baoan_sms, "field 'btBaoanSms'");
    target.btBaoanSms = finder.castView(view, R.id.bt_baoan_sms, "field 'btBaoanSms'");
    view = finder.findRequiredView(source, R.id.et_billtype_baoan_sms, "field 'mBillType'");
    target.mBillType = finder.castView(view, R.id.et_billtype_baoan_sms, "field 'mBillType'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer holds views once it is
   * unbound. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.tvDateDanjuSms = null;
    target.imgDateDanjuSms = null;
    target.tvDateChuxianSms = null;
    target.imgDateChuxianSms = null;
    target.tvDateBaoanSms = null;
    target.imgDateBaoanSms = null;
    target.tvNameBaoanSms = null;
    target.etTypeBaoanSms = null;
    target.llWuIv = null;
    target.imgIcnBaoanSms = null;
    target.llBaoanSms = null;
    target.etTypeAnimalBaoanSms = null;
    target.tvPhoneBaoanSms = null;
    target.tvBaoanNumBaoanSms = null;
    target.llBao = null;
    target.llBaoNum = null;
    target.tvCodeBaoanSms = null;
    target.btBaoanSms = null;
    target.mBillType = null;
  }
}
