package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AbleSowListAdapter2$ViewHolder$$ViewBinder<T extends AbleSowListAdapter2.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in the row view and casts it to the field's type. findRequiredView throws if
   * an id is absent, so the view passed in must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_ablecow_mark, "field 'tvItemAblecowMark'");
    target.tvItemAblecowMark = finder.castView(view, R.id.tv_item_ablecow_mark, "field 'tvItemAblecowMark'");
    view = finder.findRequiredView(source, R.id.tv_item_ablecow_mark2, "field 'tvItemAblecowMark2'");
    target.tvItemAblecowMark2 = finder.castView(view, R.id.tv_item_ablecow_mark2, "field 'tvItemAblecowMark2'");
    view = finder.findRequiredView(source, R.id.iv_item_ablecow_saomiao, "field 'ivItemAblecowSaomiao'");
    target.ivItemAblecowSaomiao = finder.castView(view, R.id.iv_item_ablecow_saomiao, "field 'ivItemAblecowSaomiao'");
    view = finder.findRequiredView(source, R.id.gridview_ablecow, "field 'gridviewAblecow'");
    target.gridviewAblecow = finder.castView(view, R.id.gridview_ablecow, "field 'gridviewAblecow'");
    view = finder.findRequiredView(source, R.id.img_photo_ablecow, "field 'imgPhotoAblecow'");
    target.imgPhotoAblecow = finder.castView(view, R.id.img_photo_ablecow, "field 'imgPhotoAblecow'");
    view = finder.findRequiredView(source, R.id.iv_item_ablecow_commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.iv_item_ablecow_commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.num = finder.castView(view, R.id.tv_num, "field 'num'");
  }

  /**
   * Clears every bound field so the holder no longer references the row views.
   */
  @Override public void unbind(T target) {
    target.tvItemAblecowMark = null;
    target.tvItemAblecowMark2 = null;
    target.ivItemAblecowSaomiao = null;
    target.gridviewAblecow = null;
    target.imgPhotoAblecow = null;
    target.commit = null;
    target.num = null;
  }
}
