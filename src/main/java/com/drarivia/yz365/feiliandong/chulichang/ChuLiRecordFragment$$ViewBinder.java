/*
 * Binds six views of the disposal-record layout into a ChuLiRecordFragment target through
 * ButterKnife's Finder, and clears them on unbind. Each lookup is required, so a layout without
 * one of the ids fails during bind and reports the quoted field name. Each view is cast to its
 * field's declared type, so the fragment's @Bind fields and these lines must change together.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;

public class ChuLiRecordFragment$$ViewBinder<T extends ChuLiRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // lvWuRecord is cast to PullToRefreshListView, so the view with this id must be that widget
    // for the fragment's list code to work.
    view = finder.findRequiredView(source, R.id.lv_wu_record, "field 'lvWuRecord'");
    target.lvWuRecord = finder.castView(view, R.id.lv_wu_record, "field 'lvWuRecord'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind sets.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.lvWuRecord = null;
    target.tvNodata = null;
  }
}
