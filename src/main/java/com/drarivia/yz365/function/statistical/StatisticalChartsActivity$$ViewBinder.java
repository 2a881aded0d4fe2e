/*
 * Connects StatisticalChartsActivity's annotated fields to views in a given source. bind looks up
 * each id, casts the view to the field's type and assigns it, and unbind clears the same three
 * fields.
 */
package com.drarivia.yz365.function.statistical;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class StatisticalChartsActivity$$ViewBinder<T extends com.drarivia.yz365.function.statistical.StatisticalChartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name labels that error;
    // castView then checks that the view has the field's type.
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.lsitview_charts, "field 'lsitviewCharts'");
    target.lsitviewCharts = (ListView) finder.castView(view, R.id.lsitview_charts, "field 'lsitviewCharts'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.lsitviewCharts = null;
  }
}
