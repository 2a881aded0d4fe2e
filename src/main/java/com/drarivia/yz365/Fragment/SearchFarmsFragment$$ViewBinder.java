/*
 * Connects SearchFarmsFragment to its layout. bind looks up each of the fourteen views the
 * fragment uses by resource id in source, casts each to the type of its field and stores it in
 * that field of target. unbind sets the same fourteen fields back to null. The fields are
 * package-private in the fragment, which lets this class in the same package assign them directly.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

public class SearchFarmsFragment$$ViewBinder<T extends SearchFarmsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the inflated layout stops
   * binding there; the quoted field name is passed along with each id and cast.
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
    // The field name differs from the id here: sp_search_pasture is stored in spinner.
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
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
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
    target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no references to the views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.spinner = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvHistory = null;
    target.tvClearSearch = null;
    target.flowSearch = null;
    target.relSearch = null;
    target.tvSearchHint = null;
    target.lvSearch = null;
    target.ivSearchDelete = null;
  }
}
