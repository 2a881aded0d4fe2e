/*
 * ButterKnife binder for LocationActivity: bind looks up four views by id in the given source,
 * casts each to its field's type and stores it in the activity's package-visible fields, and
 * unbind nulls the same four fields.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.mv_location, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_location, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.mMapView = null;
    target.btnLocation = null;
  }
}
