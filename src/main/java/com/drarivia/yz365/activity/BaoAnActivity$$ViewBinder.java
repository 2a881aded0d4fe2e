/*
 * Connects each view field of a BaoAnActivity to the view with the matching resource id, and
 * empties those fields again. bind looks up each id in source through the finder and then casts
 * the found view to the field's declared type, filling nineteen fields in turn. unbind sets the
 * same nineteen fields back to null. The text passed with each lookup names the field, so a
 * missing id or a wrong view type reports which field failed.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

/**
 * The type bound lets one binder serve BaoAnActivity and its subclasses. It writes straight into
 * the activity's package-visible fields, so those fields must not become private.
 */
public class BaoAnActivity$$ViewBinder<T extends BaoAnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; ButterKnife.bind(this) on an activity passes the
   * activity itself. Each field takes one required lookup, which throws if the id is absent, then
   * one cast; the single view variable is reused for every step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rc_baoan, "field 'rcBaoan'");
    target.rcBaoan = finder.castView(view, R.id.rc_baoan, "field 'rcBaoan'");
    view = finder.findRequiredView(source, R.id.bt_new_baoan, "field 'btNewBaoan'");
    target.btNewBaoan = finder.castView(view, R.id.bt_new_baoan, "field 'btNewBaoan'");
    view = finder.findRequiredView(source, R.id.bt_new_baoan_SMS, "field 'btNewBaoanSMS'");
    target.btNewBaoanSMS = finder.castView(view, R.id.bt_new_baoan_SMS, "field 'btNewBaoanSMS'");
    // Field name and id differ here (spinner vs sp_search_pasture), so renaming either side means
    // changing this pair by hand.
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ll_baoan, "field 'llBaoan'");
    target.llBaoan = finder.castView(view, R.id.ll_baoan, "field 'llBaoan'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
    target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
    view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
    target.flowSearch = finder.castView(view, R.id.flow_search, "field 'flowSearch'");
    view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.rel_search, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
    target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
    // ll_banan and ll_baoan are two separate ids, bound to the separate fields llBanan and
    // llBaoan.
    view = finder.findRequiredView(source, R.id.ll_banan, "field 'llBanan'");
    target.llBanan = finder.castView(view, R.id.ll_banan, "field 'llBanan'");
    view = finder.findRequiredView(source, R.id.bt_new_baoan_code, "field 'btNewBaoanCode'");
    target.btNewBaoanCode = finder.castView(view, R.id.bt_new_baoan_code, "field 'btNewBaoanCode'");
  }

  /**
   * Nulls exactly the fields bind filled, so the activity stops holding its views. Any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rcBaoan = null;
    target.btNewBaoan = null;
    target.btNewBaoanSMS = null;
    target.spinner = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llBaoan = null;
    target.tvHistory = null;
    target.tvClearSearch = null;
    target.flowSearch = null;
    target.relSearch = null;
    target.tvSearchHint = null;
    target.ivSearchDelete = null;
    target.llBanan = null;
    target.btNewBaoanCode = null;
  }
}
