/*
 * Binds the sign fragment's views: bind looks up each required view in the source by resource id,
 * casts it into the matching field of the target, and gives five of the views a click listener
 * that forwards to target.processOnclick. unbind nulls all nine fields that bind set. bind has to
 * run before the fragment reads any of these fields, and after unbind they are null again.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

public class JieShouSignFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.JieShouSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks this id, and the
    // quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_kucun, "field 'tvWuChuliKucun'");
    target.tvWuChuliKucun = finder.castView(view, R.id.tv_wu_chuli_kucun, "field 'tvWuChuliKucun'");
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_danju, "field 'tvWuChuliDanju'");
    target.tvWuChuliDanju = finder.castView(view, R.id.tv_wu_chuli_danju, "field 'tvWuChuliDanju'");
    // The description names both the field and the click method because this view is also wired to
    // processOnclick below.
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi' and method 'processOnclick'");
    target.tvWuChuliMingxi = finder.castView(view, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap leads to one
    // processOnclick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same processOnclick, which tells them apart by the clicked
        // view's id.
        target.processOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongxinbianji3_base_info, "field 'tvChongxinbianji3BaseInfo' and method 'processOnclick'");
    target.tvChongxinbianji3BaseInfo = finder.castView(view, R.id.tv_chongxinbianji3_base_info, "field 'tvChongxinbianji3BaseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear3_base_info, "field 'tvClear3BaseInfo' and method 'processOnclick'");
    target.tvClear3BaseInfo = finder.castView(view, R.id.tv_clear3_base_info, "field 'tvClear3BaseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qianming3_base_info, "field 'imgQianming3BaseInfo'");
    target.imgQianming3BaseInfo = finder.castView(view, R.id.img_qianming3_base_info, "field 'imgQianming3BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_info3_base_info, "field 'tvInfo3BaseInfo'");
    target.tvInfo3BaseInfo = finder.castView(view, R.id.tv_info3_base_info, "field 'tvInfo3BaseInfo'");
    view = finder.findRequiredView(source, R.id.rl3_base_info, "field 'rl3BaseInfo' and method 'processOnclick'");
    target.rl3BaseInfo = finder.castView(view, R.id.rl3_base_info, "field 'rl3BaseInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_wuhaihua, "field 'btWuhaihua' and method 'processOnclick'");
    target.btWuhaihua = finder.castView(view, R.id.bt_wuhaihua, "field 'btWuhaihua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners attached in bind are not removed by
    // this method.
    target.tvWuChuliKucun = null;
    target.tvWuChuliDanju = null;
    target.tvWuChuliMingxi = null;
    target.tvChongxinbianji3BaseInfo = null;
    target.tvClear3BaseInfo = null;
    target.imgQianming3BaseInfo = null;
    target.tvInfo3BaseInfo = null;
    target.rl3BaseInfo = null;
    target.btWuhaihua = null;
  }
}
