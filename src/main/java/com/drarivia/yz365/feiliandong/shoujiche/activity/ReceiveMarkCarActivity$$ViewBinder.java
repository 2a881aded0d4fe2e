/*
 * Generated binder that connects the activity's view fields to views in its layout. bind looks up
 * each id through the Finder and casts the view into the matching field of the target. unbind sets
 * the same eighteen fields back to null, so the activity stops holding references to the views.
 * Every lookup is required, so bind must run after the layout containing all these ids has been
 * set.
 */
package com.drarivia.yz365.feiliandong.shoujiche.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type parameter lets subclasses of the activity reuse this binder, because every field is
 * reached through T.
 */
public class ReceiveMarkCarActivity$$ViewBinder<T extends ReceiveMarkCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view into the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'mToEdit1'");
    target.mToEdit1 = finder.castView(view, R.id.tv_chongxinbianji1_base_info, "field 'mToEdit1'");
    view = finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'mClear1'");
    target.mClear1 = finder.castView(view, R.id.tv_clear1_base_info, "field 'mClear1'");
    view = finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'img_QM1'");
    target.img_QM1 = finder.castView(view, R.id.img_qianming1_base_info, "field 'img_QM1'");
    view = finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'mInfo1'");
    target.mInfo1 = finder.castView(view, R.id.tv_info1_base_info, "field 'mInfo1'");
    view = finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM1'");
    target.rl_QM1 = finder.castView(view, R.id.rl1_bbbb, "field 'rl_QM1'");
    view = finder.findRequiredView(source, R.id.img_photo_wu, "field 'imgPhotoWu'");
    target.imgPhotoWu = finder.castView(view, R.id.img_photo_wu, "field 'imgPhotoWu'");
    view = finder.findRequiredView(source, R.id.ll_wuhaihua, "field 'llWuhaihua'");
    target.llWuhaihua = finder.castView(view, R.id.ll_wuhaihua, "field 'llWuhaihua'");
    view = finder.findRequiredView(source, R.id.rv_publish, "field 'rvPublish'");
    target.rvPublish = finder.castView(view, R.id.rv_publish, "field 'rvPublish'");
    view = finder.findRequiredView(source, R.id.rel_dj, "field 'relDj'");
    target.relDj = finder.castView(view, R.id.rel_dj, "field 'relDj'");
    view = finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    target.imgAddPhotoWu = finder.castView(view, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    view = finder.findRequiredView(source, R.id.horizon, "field 'horizon'");
    target.horizon = finder.castView(view, R.id.horizon, "field 'horizon'");
    view = finder.findRequiredView(source, R.id.bt_foot, "field 'btFoot'");
    target.btFoot = finder.castView(view, R.id.bt_foot, "field 'btFoot'");
    view = finder.findRequiredView(source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.tvCarFeiTotal = finder.castView(view, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    view = finder.findRequiredView(source, R.id.rl1_bbbb2, "field 'rl_QM2'");
    target.rl_QM2 = finder.castView(view, R.id.rl1_bbbb2, "field 'rl_QM2'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.mToEdit1 = null;
    target.mClear1 = null;
    target.img_QM1 = null;
    target.mInfo1 = null;
    target.rl_QM1 = null;
    target.imgPhotoWu = null;
    target.llWuhaihua = null;
    target.rvPublish = null;
    target.relDj = null;
    target.imgAddPhotoWu = null;
    target.horizon = null;
    target.btFoot = null;
    target.tvCarFeiTotal = null;
    target.rl_QM2 = null;
  }
}
