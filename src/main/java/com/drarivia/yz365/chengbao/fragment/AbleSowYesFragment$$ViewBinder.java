/*
 * Connects the fragment's eight view fields to views in the inflated layout and releases them
 * again. bind looks up each id in the source through the finder, which treats every view as
 * required, and casts the view to the field's type. The description string names the field in any
 * error. unbind sets the same fields back to null, so the fragment holds no views after teardown.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;

public class AbleSowYesFragment$$ViewBinder<T extends AbleSowYesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in layout-id order, and a missing or wrongly typed view stops binding at that
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'");
    target.tvAblesowNoTip = finder.castView(view, R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'");
    view = finder.findRequiredView(source, R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'");
    target.tvAblesowNoTip2 = finder.castView(view, R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'");
    view = finder.findRequiredView(source, R.id.lv_ablesoe, "field 'lvAblesoe'");
    target.lvAblesoe = finder.castView(view, R.id.lv_ablesoe, "field 'lvAblesoe'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.iv_fenge2, "field 'ivFenge2'");
    target.ivFenge2 = finder.castView(view, R.id.iv_fenge2, "field 'ivFenge2'");
    view = finder.findRequiredView(source, R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'");
    target.tvAblesowNoCommit = finder.castView(view, R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'");
    view = finder.findRequiredView(source, R.id.rel_sble_no, "field 'relSbleNo'");
    target.relSbleNo = finder.castView(view, R.id.rel_sble_no, "field 'relSbleNo'");
    view = finder.findRequiredView(source, R.id.pull_abso_no, "field 'pullAbsoNo'");
    target.pullAbsoNo = finder.castView(view, R.id.pull_abso_no, "field 'pullAbsoNo'");
  }

  /**
   * Clears exactly the fields that bind assigned, no more and no fewer.
   */
  @Override
  public void unbind(T target) {
    target.tvAblesowNoTip = null;
    target.tvAblesowNoTip2 = null;
    target.lvAblesoe = null;
    target.tvMore = null;
    target.ivFenge2 = null;
    target.tvAblesowNoCommit = null;
    target.relSbleNo = null;
    target.pullAbsoNo = null;
  }
}
