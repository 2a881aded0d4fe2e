/*
 * Connects a pasture fragment's view fields to the views in its layout. bind looks up each of
 * twelve views by resource id in the given source, casts it to the field's type and stores it on
 * the target fragment. unbind sets those same twelve fields back to null, so the fragment stops
 * holding the views. bind must run once the layout exists, and unbind after the views are no
 * longer used.
 */
package com.drarivia.yz365.fangyi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

/**
 * T is bounded to the fragment type so bind and unbind can assign its view fields directly, which
 * requires those fields to be accessible from this package rather than private.
 */
public class FangyiPastureFragment$$ViewBinder<T extends com.drarivia.yz365.fangyi.FangyiPastureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each found view is cast before being
    // stored, so nothing else keeps it.
    View view;
    // The quoted field description only serves to name the field in the error raised when a
    // required id is absent from the source.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    // castView checks the view against the field type, so a layout change that swaps a TextView
    // for another widget fails here rather than later.
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.tv_pasture_search, "field 'tvPastureSearch'");
    target.tvPastureSearch = (TextView) finder.castView(view, R.id.tv_pasture_search, "field 'tvPastureSearch'");
    view = finder.findRequiredView(source, R.id.get_add_tv, "field 'getAddTv'");
    target.getAddTv = (TextView) finder.castView(view, R.id.get_add_tv, "field 'getAddTv'");
    view = finder.findRequiredView(source, R.id.mv_pasture_first, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.mv_pasture_first, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.img_rotate, "field 'imgRotate'");
    target.imgRotate = (ImageView) finder.castView(view, R.id.img_rotate, "field 'imgRotate'");
    view = finder.findRequiredView(source, R.id.tv_pasture_no, "field 'tvPastureNo'");
    target.tvPastureNo = (TextView) finder.castView(view, R.id.tv_pasture_no, "field 'tvPastureNo'");
    view = finder.findRequiredView(source, R.id.lv_pasture, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.lv_pasture, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rel_pasture, "field 'relPasture'");
    target.relPasture = (RelativeLayout) finder.castView(view, R.id.rel_pasture, "field 'relPasture'");
    view = finder.findRequiredView(source, R.id.tv_pasture_map, "field 'tvPastureMap'");
    target.tvPastureMap = (TextView) finder.castView(view, R.id.tv_pasture_map, "field 'tvPastureMap'");
    view = finder.findRequiredView(source, R.id.iv_pasture_map, "field 'ivPastureMap'");
    target.ivPastureMap = (ImageView) finder.castView(view, R.id.iv_pasture_map, "field 'ivPastureMap'");
    view = finder.findRequiredView(source, R.id.rel_map, "field 'relMap'");
    target.relMap = (RelativeLayout) finder.castView(view, R.id.rel_map, "field 'relMap'");
    view = finder.findRequiredView(source, R.id.frame_pasture, "field 'framePasture'");
    target.framePasture = (FrameLayout) finder.castView(view, R.id.frame_pasture, "field 'framePasture'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.tvPastureSearch = null;
    target.getAddTv = null;
    target.mMapView = null;
    target.imgRotate = null;
    target.tvPastureNo = null;
    target.mListView = null;
    target.relPasture = null;
    target.tvPastureMap = null;
    target.ivPastureMap = null;
    target.relMap = null;
    target.framePasture = null;
  }
}
