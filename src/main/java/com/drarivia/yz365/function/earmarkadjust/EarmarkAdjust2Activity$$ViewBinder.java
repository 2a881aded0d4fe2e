/*
 * Looks up the seven views of EarmarkAdjust2Activity by resource ID, casts each to TextView or
 * Button and stores it in the matching field. Each lookup is required, so a missing or wrongly
 * typed view fails with the quoted field name in the error. unbind sets the same seven fields back
 * to null so the activity stops holding its views.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkAdjust2Activity$$ViewBinder<T extends EarmarkAdjust2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_code_adjust2, "field 'mCode'");
    target.mCode = (TextView) finder.castView(view, R.id.tv_code_adjust2, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.tv_where_adjust2, "field 'mWhere'");
    target.mWhere = (TextView) finder.castView(view, R.id.tv_where_adjust2, "field 'mWhere'");
    // mGetDJ is the tv_getName_adjust2 view, which the activity uses as the clickable picker for
    // the target OU.
    view = finder.findRequiredView(source, R.id.tv_getName_adjust2, "field 'mGetDJ'");
    target.mGetDJ = (TextView) finder.castView(view, R.id.tv_getName_adjust2, "field 'mGetDJ'");
    view = finder.findRequiredView(source, R.id.btn_ok_adjust2, "field 'mOk'");
    target.mOk = (Button) finder.castView(view, R.id.btn_ok_adjust2, "field 'mOk'");
    view = finder.findRequiredView(source, R.id.btn_cancel_adjust2, "field 'mCancel'");
    target.mCancel = (Button) finder.castView(view, R.id.btn_cancel_adjust2, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mCode = null;
    target.mWhere = null;
    target.mGetDJ = null;
    target.mOk = null;
    target.mCancel = null;
  }
}
