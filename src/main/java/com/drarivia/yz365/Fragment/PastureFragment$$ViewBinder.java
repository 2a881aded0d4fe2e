/*
 * Fills a PastureFragment's view fields from its layout and clears them again. bind looks up each
 * of twelve ids under the given source through the ButterKnife Finder, which fails if a view is
 * missing. It then casts each view to the type of its target field. unbind sets those same twelve
 * fields to null so the fragment stops holding the views. bind must run before any of these fields
 * are read.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

public class PastureFragment$$ViewBinder<T extends PastureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until the cast on the next line; the quoted string
    // names the field in the error raised if the lookup or cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.tv_pasture_search, "field 'tvPastureSearch'");
    target.tvPastureSearch = finder.castView(view, R.id.tv_pasture_search, "field 'tvPastureSearch'");
    view = finder.findRequiredView(source, R.id.get_add_tv, "field 'getAddTv'");
    target.getAddTv = finder.castView(view, R.id.get_add_tv, "field 'getAddTv'");
    // The map view is bound like the others; castView returns the type the target field declares,
    // here the imported MapView.
    view = finder.findRequiredView(source, R.id.mv_pasture_first, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_pasture_first, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.img_rotate, "field 'imgRotate'");
    target.imgRotate = finder.castView(view, R.id.img_rotate, "field 'imgRotate'");
    view = finder.findRequiredView(source, R.id.tv_pasture_no, "field 'tvPastureNo'");
    target.tvPastureNo = finder.castView(view, R.id.tv_pasture_no, "field 'tvPastureNo'");
    view = finder.findRequiredView(source, R.id.lv_pasture, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_pasture, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rel_pasture, "field 'relPasture'");
    target.relPasture = finder.castView(view, R.id.rel_pasture, "field 'relPasture'");
    view = finder.findRequiredView(source, R.id.tv_pasture_map, "field 'tvPastureMap'");
    target.tvPastureMap = finder.castView(view, R.id.tv_pasture_map, "field 'tvPastureMap'");
    view = finder.findRequiredView(source, R.id.iv_pasture_map, "field 'ivPastureMap'");
    target.ivPastureMap = finder.castView(view, R.id.iv_pasture_map, "field 'ivPastureMap'");
    view = finder.findRequiredView(source, R.id.rel_map, "field 'relMap'");
    target.relMap = finder.castView(view, R.id.rel_map, "field 'relMap'");
    view = finder.findRequiredView(source, R.id.frame_pasture, "field 'framePasture'");
    target.framePasture = finder.castView(view, R.id.frame_pasture, "field 'framePasture'");
  }

  /**
   * Clears exactly the fields bind filled. A field added to bind needs a matching line here, or
   * the fragment keeps a reference to its view.
   */
  @Override public void unbind(T target) {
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
