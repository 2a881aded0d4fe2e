/*
 * Connects ChioceEarActivity's seven view fields to the views in the given source by resource id.
 * bind looks up each id as a required view, casts it to the field's declared type and assigns it.
 * unbind sets the same seven fields back to null. The quoted field names go to ButterKnife's
 * lookup and cast so that a failure can name the field.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChioceEarActivity$$ViewBinder<T extends com.drarivia.yz365.activity.ChioceEarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist under the source, or findRequiredView throws. The cast uses the field's
   * type, so a layout view of another class fails at the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableList, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableList, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.Close_btn, "field 'mClose_btn'");
    target.mClose_btn = finder.castView(view, R.id.Close_btn, "field 'mClose_btn'");
    view = finder.findRequiredView(source, R.id.rg_btn, "field 'mrg_btn'");
    target.mrg_btn = finder.castView(view, R.id.rg_btn, "field 'mrg_btn'");
    view = finder.findRequiredView(source, R.id.uploading_btn, "field 'mUpload_btn'");
    target.mUpload_btn = finder.castView(view, R.id.uploading_btn, "field 'mUpload_btn'");
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Drops each reference so the activity no longer holds its views after unbinding. The fields
   * must be bound again before any further use.
   */
  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.mClose_btn = null;
    target.mrg_btn = null;
    target.mUpload_btn = null;
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
  }
}
