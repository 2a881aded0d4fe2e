/*
 * Connects the parse screen's annotated view fields to the views in its layout. bind looks up each
 * required view by id and casts it into the matching field of the target, and unbind clears those
 * same six fields.
 */
package com.drarivia.yz365.function.baoanSMS;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class BaoAnSMSParseActivity$$ViewBinder<T extends com.drarivia.yz365.function.baoanSMS.BaoAnSMSParseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls finds the view by id in source, failing if it is absent, then casts it to
    // the field's declared type; the quoted text names the field in the error message.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_sms_parse, "field 'etSmsParse'");
    target.etSmsParse = finder.castView(view, R.id.et_sms_parse, "field 'etSmsParse'");
    view = finder.findRequiredView(source, R.id.btn_parse_sms_parse, "field 'btnParseSmsParse'");
    target.btnParseSmsParse = finder.castView(view, R.id.btn_parse_sms_parse, "field 'btnParseSmsParse'");
    view = finder.findRequiredView(source, R.id.rc_sms_parse, "field 'rcSmsParse'");
    target.rcSmsParse = finder.castView(view, R.id.rc_sms_parse, "field 'rcSmsParse'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the target keeps no references to the views.
    target.mReturn = null;
    target.mTitle = null;
    target.etSmsParse = null;
    target.btnParseSmsParse = null;
    target.rcSmsParse = null;
    target.tvSearchHint = null;
  }
}
