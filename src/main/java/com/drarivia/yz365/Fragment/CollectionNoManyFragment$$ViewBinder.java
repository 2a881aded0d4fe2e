/*
 * Looks up each view that the fragment's layout must contain by its resource id and stores it,
 * cast to the field's declared type, in the matching field of a CollectionNoManyFragment; unbind
 * later sets the same seventeen fields to null. ButterKnife.bind on the fragment reaches bind
 * here, so the fragment's @Bind fields are filled only after that call and until unbind.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Generic in T, so the same binder fills a CollectionNoManyFragment or any subclass that inherits
 * these fields.
 */
public class CollectionNoManyFragment$$ViewBinder<T extends CollectionNoManyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, which raises an error naming the quoted field when the
   * view is absent, so a layout without any one of these ids stops binding; castView then converts
   * the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_treatment, "field 'lvTreatment'");
    target.lvTreatment = finder.castView(view, R.id.lv_treatment, "field 'lvTreatment'");
    view = finder.findRequiredView(source, R.id.tv_wu_jieshou, "field 'tvWuJieshou'");
    target.tvWuJieshou = finder.castView(view, R.id.tv_wu_jieshou, "field 'tvWuJieshou'");
    view = finder.findRequiredView(source, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
    target.tvWuChuliMingxi = finder.castView(view, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
    view = finder.findRequiredView(source, R.id.bt_foot_clear_all, "field 'btFootClearAll'");
    target.btFootClearAll = finder.castView(view, R.id.bt_foot_clear_all, "field 'btFootClearAll'");
    view = finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
    target.tvChongxinbianji1BaseInfo = finder.castView(view, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
    target.tvClear1BaseInfo = finder.castView(view, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
    view = finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
    target.imgQianming1BaseInfo = finder.castView(view, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
    target.tvInfo1BaseInfo = finder.castView(view, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
    view = finder.findRequiredView(source, R.id.rl1_aaaa, "field 'rl1Aaaa'");
    target.rl1Aaaa = finder.castView(view, R.id.rl1_aaaa, "field 'rl1Aaaa'");
    // The id rl1_bbbb fills the field rl_QM2, and the description string names the field rather
    // than the id, so a binding error would report rl_QM2.
    view = finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM2'");
    target.rl_QM2 = finder.castView(view, R.id.rl1_bbbb, "field 'rl_QM2'");
    view = finder.findRequiredView(source, R.id.et_foot_treat, "field 'etFootTreat'");
    target.etFootTreat = finder.castView(view, R.id.et_foot_treat, "field 'etFootTreat'");
    view = finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    target.tvWuDetailAll = finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    view = finder.findRequiredView(source, R.id.tv_coll_no_all, "field 'tvTongji'");
    target.tvTongji = finder.castView(view, R.id.tv_coll_no_all, "field 'tvTongji'");
    view = finder.findRequiredView(source, R.id.tv_more_no, "field 'tvMoreNo'");
    target.tvMoreNo = finder.castView(view, R.id.tv_more_no, "field 'tvMoreNo'");
    view = finder.findRequiredView(source, R.id.tv_coll_date, "field 'tvCollDate'");
    target.tvCollDate = finder.castView(view, R.id.tv_coll_date, "field 'tvCollDate'");
    view = finder.findRequiredView(source, R.id.rel_date, "field 'relDate'");
    target.relDate = finder.castView(view, R.id.rel_date, "field 'relDate'");
    view = finder.findRequiredView(source, R.id.tv_coll_no_date, "field 'tvCollNoDate'");
    target.tvCollNoDate = finder.castView(view, R.id.tv_coll_no_date, "field 'tvCollNoDate'");
  }

  /**
   * Clears every field that bind filled, in the same order, so the fragment holds no view
   * references once ButterKnife.unbind runs from onDestroyView.
   */
  @Override public void unbind(T target) {
    target.lvTreatment = null;
    target.tvWuJieshou = null;
    target.tvWuChuliMingxi = null;
    target.btFootClearAll = null;
    target.tvChongxinbianji1BaseInfo = null;
    target.tvClear1BaseInfo = null;
    target.imgQianming1BaseInfo = null;
    target.tvInfo1BaseInfo = null;
    target.rl1Aaaa = null;
    target.rl_QM2 = null;
    target.etFootTreat = null;
    target.tvWuDetailAll = null;
    target.tvTongji = null;
    target.tvMoreNo = null;
    target.tvCollDate = null;
    target.relDate = null;
    target.tvCollNoDate = null;
  }
}
