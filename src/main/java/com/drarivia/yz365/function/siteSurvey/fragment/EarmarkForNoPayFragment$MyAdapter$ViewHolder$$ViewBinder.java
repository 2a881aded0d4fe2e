/*
 * Attaches the four views of one level-list row to a MyAdapter.ViewHolder: two image views, the
 * label text and the FrameLayout behind them. unbind clears them again.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkForNoPayFragment$MyAdapter$ViewHolder$$ViewBinder<T extends EarmarkForNoPayFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The ViewHolder constructor calls this with the freshly inflated item_ear_level row as the
   * source. If any of the four ids is missing from that layout, the call fails while the row is
   * being created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_ear_level, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_item_ear_level, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_item_ear_level_line, "field 'imageViewLine'");
    target.imageViewLine = finder.castView(view, R.id.iv_item_ear_level_line, "field 'imageViewLine'");
    view = finder.findRequiredView(source, R.id.tv_item_ear_level, "field 'tvItemEarLevel'");
    target.tvItemEarLevel = finder.castView(view, R.id.tv_item_ear_level, "field 'tvItemEarLevel'");
    view = finder.findRequiredView(source, R.id.rel_item_ear_level, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel_item_ear_level, "field 'rel'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.imageViewLine = null;
    target.tvItemEarLevel = null;
    target.rel = null;
  }
}
