/*
 * Looks up six views of an OpenPLQrReadEarMarkActivity by resource id, stores them in its
 * package-visible fields, and clears those fields again on unbind. bind must run before the
 * activity reads any of these fields. findRequiredView throws when an id is missing from the
 * source hierarchy, and its message names the field.
 */
package com.drarivia.yz365.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class OpenPLQrReadEarMarkActivity$$ViewBinder<T extends com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every id. Each view is first found as a plain View, then
    // castView converts it to the declared field type. If an id points at a different kind of
    // widget, the failure happens here and not at first use.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.sv_all_wear, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.sv_all_wear, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.btnClose_all_wear, "field 'btBottomLight'");
    target.btBottomLight = finder.castView(view, R.id.btnClose_all_wear, "field 'btBottomLight'");
    view = finder.findRequiredView(source, R.id.btnScan_all_wear, "field 'btBottomInput'");
    target.btBottomInput = finder.castView(view, R.id.btnScan_all_wear, "field 'btBottomInput'");
    view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
    target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all six references are null, so any access to them after teardown must expect
    // null.
    target.mReturn = null;
    target.mTitle = null;
    target.surfaceView = null;
    target.btBottomLight = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
  }
}
