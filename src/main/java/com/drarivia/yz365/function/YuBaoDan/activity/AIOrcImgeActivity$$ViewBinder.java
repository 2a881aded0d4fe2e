/*
 * Connects eleven view fields of AIOrcImgeActivity to views in its layout, then clears them again.
 * bind looks up each id through the finder as a required view, casts it to the field's type and
 * assigns it to the target. The quoted field name passed with each call is the description the
 * finder uses when the view is missing or has the wrong type. unbind sets every bound field back
 * to null so the target no longer holds its views.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.RoundImageView;

public class AIOrcImgeActivity$$ViewBinder<T extends AIOrcImgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup reuses the single local view variable. findRequiredView throws if the id is
    // absent, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_yuan, "field 'imgOld'");
    target.imgOld = finder.castView(view, R.id.iv_yuan, "field 'imgOld'");
    view = finder.findRequiredView(source, R.id.tv_orc_get, "field 'tvOrcGet'");
    target.tvOrcGet = finder.castView(view, R.id.tv_orc_get, "field 'tvOrcGet'");
    view = finder.findRequiredView(source, R.id.tv_orc_pic, "field 'tvOrcPic'");
    target.tvOrcPic = finder.castView(view, R.id.tv_orc_pic, "field 'tvOrcPic'");
    view = finder.findRequiredView(source, R.id.fl_all, "field 'flAll'");
    target.flAll = finder.castView(view, R.id.fl_all, "field 'flAll'");
    view = finder.findRequiredView(source, R.id.iv_orc, "field 'imgLast'");
    target.imgLast = finder.castView(view, R.id.iv_orc, "field 'imgLast'");
    view = finder.findRequiredView(source, R.id.tv_orc_number, "field 'tvOrcNumber'");
    target.tvOrcNumber = finder.castView(view, R.id.tv_orc_number, "field 'tvOrcNumber'");
    view = finder.findRequiredView(source, R.id.rel_all, "field 'relAll'");
    target.relAll = finder.castView(view, R.id.rel_all, "field 'relAll'");
    view = finder.findRequiredView(source, R.id.tv_orc_check, "field 'tvOrcCheck'");
    target.tvOrcCheck = finder.castView(view, R.id.tv_orc_check, "field 'tvOrcCheck'");
    view = finder.findRequiredView(source, R.id.tv_orc_save, "field 'tvOrcSave'");
    target.tvOrcSave = finder.castView(view, R.id.tv_orc_save, "field 'tvOrcSave'");
  }

  /**
   * Must list the same fields as bind. A field bound there but not cleared here would keep its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.imgOld = null;
    target.tvOrcGet = null;
    target.tvOrcPic = null;
    target.flAll = null;
    target.imgLast = null;
    target.tvOrcNumber = null;
    target.relAll = null;
    target.tvOrcCheck = null;
    target.tvOrcSave = null;
  }
}
