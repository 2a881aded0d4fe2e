/*
 * Connects the sign screen's view fields to their widgets and later releases them. bind looks up
 * each layout id in the source through the ButterKnife finder. It casts the found view to the
 * declared type of the matching field on the target and stores it there. unbind sets the same
 * eighteen fields back to null. The two methods cover the same fields, so a field added to one
 * belongs in the other as well.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SignActivity$$ViewBinder<T extends com.drarivia.yz365.activity.SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the inflated layout stops binding
   * with an error that quotes the field description passed alongside it. castView then converts
   * the view to the field's type, so a widget whose class does not match the field fails here
   * rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.titleOther = finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rbSignCk = finder.castView((View) finder.findRequiredView(source, R.id.rb_sign_ck, "field 'rbSignCk'"), R.id.rb_sign_ck, "field 'rbSignCk'");
    target.rbSignJs = finder.castView((View) finder.findRequiredView(source, R.id.rb_sign_js, "field 'rbSignJs'"), R.id.rb_sign_js, "field 'rbSignJs'");
    target.rbSignCl = finder.castView((View) finder.findRequiredView(source, R.id.rb_sign_cl, "field 'rbSignCl'"), R.id.rb_sign_cl, "field 'rbSignCl'");
    target.rgSign = finder.castView((View) finder.findRequiredView(source, R.id.rg_sign, "field 'rgSign'"), R.id.rg_sign, "field 'rgSign'");
    target.lvSign = finder.castView((View) finder.findRequiredView(source, R.id.lv_sign, "field 'lvSign'"), R.id.lv_sign, "field 'lvSign'");
    // Several ids differ from their field names; for example, tv_chongxinbianji2_js feeds
    // mToEdit1. The id passed to the finder, not the field name, decides which widget gets bound.
    target.mToEdit1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_chongxinbianji2_js, "field 'mToEdit1'"), R.id.tv_chongxinbianji2_js, "field 'mToEdit1'");
    target.mClear1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_clear2_base_js, "field 'mClear1'"), R.id.tv_clear2_base_js, "field 'mClear1'");
    target.img_QM1 = finder.castView((View) finder.findRequiredView(source, R.id.img_qianming2_base_js, "field 'img_QM1'"), R.id.img_qianming2_base_js, "field 'img_QM1'");
    target.mInfo1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_info2_base_js, "field 'mInfo1'"), R.id.tv_info2_base_js, "field 'mInfo1'");
    target.rl_QM1 = finder.castView((View) finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM1'"), R.id.rl1_bbbb, "field 'rl_QM1'");
    target.btFoot = finder.castView((View) finder.findRequiredView(source, R.id.bt_foot, "field 'btFoot'"), R.id.bt_foot, "field 'btFoot'");
    target.tvQuickNomore = finder.castView((View) finder.findRequiredView(source, R.id.tv_quick_nomore, "field 'tvQuickNomore'"), R.id.tv_quick_nomore, "field 'tvQuickNomore'");
    target.tvCollNoDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_coll_no_date, "field 'tvCollNoDate'"), R.id.tv_coll_no_date, "field 'tvCollNoDate'");
    target.tvSignPre = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_pre, "field 'tvSignPre'"), R.id.tv_sign_pre, "field 'tvSignPre'");
  }

  /**
   * Clearing the references lets the activity drop its widgets after unbinding. Any later read of
   * these fields on the target yields null, so code running after unbind must not touch them.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rbSignCk = null;
    target.rbSignJs = null;
    target.rbSignCl = null;
    target.rgSign = null;
    target.lvSign = null;
    target.mToEdit1 = null;
    target.mClear1 = null;
    target.img_QM1 = null;
    target.mInfo1 = null;
    target.rl_QM1 = null;
    target.btFoot = null;
    target.tvQuickNomore = null;
    target.tvCollNoDate = null;
    target.tvSignPre = null;
  }
}
