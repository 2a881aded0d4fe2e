/*
 * Binds every view field of WuhaihuaChuliActivity to its layout view and later clears those fields
 * again. bind looks up each view id through the Finder, casts it to the field's declared type and
 * stores it straight into the target's fields. Because these fields are assigned directly, they
 * must stay non-private in the activity and share this package. unbind sets the same fields back
 * to null. After that call the activity must not touch any of them until bind runs again.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type bound lets a subclass of the activity reuse this binder, because every assignment goes
 * through the fields that WuhaihuaChuliActivity declares.
 */
public class WuhaihuaChuliActivity$$ViewBinder<T extends WuhaihuaChuliActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for each lookup, since every found view goes straight into
    // its field and is not needed afterwards.
    View view;
    // findRequiredView fails at once if the layout has no view with this id, and the quoted field
    // name ends up in the error message. Every view below is mandatory, so a layout without any
    // one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    // castView converts the found view to the field's declared type, here TextView. A layout that
    // uses a different widget class for this id fails here, and the error gives the same field
    // description.
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_kucun, "field 'tvWuChuliKucun'");
    target.tvWuChuliKucun = finder.castView(view, R.id.tv_wu_chuli_kucun, "field 'tvWuChuliKucun'");
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_danju, "field 'tvWuChuliDanju'");
    target.tvWuChuliDanju = finder.castView(view, R.id.tv_wu_chuli_danju, "field 'tvWuChuliDanju'");
    view = finder.findRequiredView(source, R.id.img_photo_wu, "field 'imgPhotoWu'");
    target.imgPhotoWu = finder.castView(view, R.id.img_photo_wu, "field 'imgPhotoWu'");
    view = finder.findRequiredView(source, R.id.ll_wuhaihua, "field 'llWuhaihua'");
    target.llWuhaihua = finder.castView(view, R.id.ll_wuhaihua, "field 'llWuhaihua'");
    view = finder.findRequiredView(source, R.id.gridview_wu, "field 'gridviewWu'");
    target.gridviewWu = finder.castView(view, R.id.gridview_wu, "field 'gridviewWu'");
    view = finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    target.imgAddPhotoWu = finder.castView(view, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    view = finder.findRequiredView(source, R.id.horizon, "field 'horizon'");
    target.horizon = finder.castView(view, R.id.horizon, "field 'horizon'");
    // Signature rows 1 and 2 each bind a re-edit text, a clear text, an image, a prompt text and a
    // container. Row 3 binds only its container, which the activity hides.
    view = finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
    target.tvChongxinbianji1BaseInfo = finder.castView(view, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
    target.tvClear1BaseInfo = finder.castView(view, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
    view = finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
    target.imgQianming1BaseInfo = finder.castView(view, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
    target.tvInfo1BaseInfo = finder.castView(view, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
    view = finder.findRequiredView(source, R.id.rl1_base_info, "field 'rl1BaseInfo'");
    target.rl1BaseInfo = finder.castView(view, R.id.rl1_base_info, "field 'rl1BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_chongxinbianji2_base_info, "field 'tvChongxinbianji2BaseInfo'");
    target.tvChongxinbianji2BaseInfo = finder.castView(view, R.id.tv_chongxinbianji2_base_info, "field 'tvChongxinbianji2BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_clear2_base_info, "field 'tvClear2BaseInfo'");
    target.tvClear2BaseInfo = finder.castView(view, R.id.tv_clear2_base_info, "field 'tvClear2BaseInfo'");
    view = finder.findRequiredView(source, R.id.img_qianming2_base_info, "field 'imgQianming2BaseInfo'");
    target.imgQianming2BaseInfo = finder.castView(view, R.id.img_qianming2_base_info, "field 'imgQianming2BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_info2_base_info, "field 'tvInfo2BaseInfo'");
    target.tvInfo2BaseInfo = finder.castView(view, R.id.tv_info2_base_info, "field 'tvInfo2BaseInfo'");
    view = finder.findRequiredView(source, R.id.rl2_base_info, "field 'rl2BaseInfo'");
    target.rl2BaseInfo = finder.castView(view, R.id.rl2_base_info, "field 'rl2BaseInfo'");
    view = finder.findRequiredView(source, R.id.rl3_base_info, "field 'rl3BaseInfo'");
    target.rl3BaseInfo = finder.castView(view, R.id.rl3_base_info, "field 'rl3BaseInfo'");
    view = finder.findRequiredView(source, R.id.bt_wuhaihua, "field 'btWuhaihua'");
    target.btWuhaihua = finder.castView(view, R.id.bt_wuhaihua, "field 'btWuhaihua'");
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
    target.tvWuChuliMingxi = finder.castView(view, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
    view = finder.findRequiredView(source, R.id.tv_wu_baodan, "field 'tvWuBaodan'");
    target.tvWuBaodan = finder.castView(view, R.id.tv_wu_baodan, "field 'tvWuBaodan'");
    // The layout id and the field name differ here. The activity uses this view to show the chosen
    // dispose-type name and as the anchor for the dispose-type popup.
    view = finder.findRequiredView(source, R.id.et_wu_baodanhao, "field 'etWuChuliFangshi'");
    target.etWuChuliFangshi = finder.castView(view, R.id.et_wu_baodanhao, "field 'etWuChuliFangshi'");
    view = finder.findRequiredView(source, R.id.ll_wu_chuli, "field 'llWuChuli'");
    target.llWuChuli = finder.castView(view, R.id.ll_wu_chuli, "field 'llWuChuli'");
    view = finder.findRequiredView(source, R.id.tv_wu_time, "field 'tvWuTime'");
    target.tvWuTime = finder.castView(view, R.id.tv_wu_time, "field 'tvWuTime'");
    view = finder.findRequiredView(source, R.id.et_wu_time, "field 'etWuTime'");
    target.etWuTime = finder.castView(view, R.id.et_wu_time, "field 'etWuTime'");
    view = finder.findRequiredView(source, R.id.ll_wu_chuli_time, "field 'llWuChuliTime'");
    target.llWuChuliTime = finder.castView(view, R.id.ll_wu_chuli_time, "field 'llWuChuliTime'");
  }

  /**
   * unbind assigns no new values; it only drops the references to the views bound above.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order as bind set them. A field added to bind needs a
    // matching line here, or its view stays referenced after unbind.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvWuChuliKucun = null;
    target.tvWuChuliDanju = null;
    target.imgPhotoWu = null;
    target.llWuhaihua = null;
    target.gridviewWu = null;
    target.imgAddPhotoWu = null;
    target.horizon = null;
    target.tvChongxinbianji1BaseInfo = null;
    target.tvClear1BaseInfo = null;
    target.imgQianming1BaseInfo = null;
    target.tvInfo1BaseInfo = null;
    target.rl1BaseInfo = null;
    target.tvChongxinbianji2BaseInfo = null;
    target.tvClear2BaseInfo = null;
    target.imgQianming2BaseInfo = null;
    target.tvInfo2BaseInfo = null;
    target.rl2BaseInfo = null;
    target.rl3BaseInfo = null;
    target.btWuhaihua = null;
    target.tvWuChuliMingxi = null;
    target.tvWuBaodan = null;
    target.etWuChuliFangshi = null;
    target.llWuChuli = null;
    target.tvWuTime = null;
    target.etWuTime = null;
    target.llWuChuliTime = null;
  }
}
