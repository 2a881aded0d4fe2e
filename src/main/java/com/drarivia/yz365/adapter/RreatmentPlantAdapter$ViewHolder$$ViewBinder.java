/*
 * Binds the eight views of a RreatmentPlantAdapter row into the holder. These are five header text
 * views (name, people, phone, time, number), the nested treatment list, the delete text and the
 * SwipeMenuLayout wrapping the row. unbind nulls each of these fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class RreatmentPlantAdapter$ViewHolder$$ViewBinder<T extends RreatmentPlantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
    target.tvHeadMarkName = finder.castView(view, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_people, "field 'tvHeadMarkPeople'");
    target.tvHeadMarkPeople = finder.castView(view, R.id.tv_head_mark_people, "field 'tvHeadMarkPeople'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
    target.tvHeadMarkPhone = finder.castView(view, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_time, "field 'tvHeadMarkTime'");
    target.tvHeadMarkTime = finder.castView(view, R.id.tv_head_mark_time, "field 'tvHeadMarkTime'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
    target.tvHeadMarkNum = finder.castView(view, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
    // The nested list view that shows the row's ear marks.
    view = finder.findRequiredView(source, R.id.lv_item_treat, "field 'lvItemTreat'");
    target.lvItemTreat = finder.castView(view, R.id.lv_item_treat, "field 'lvItemTreat'");
    view = finder.findRequiredView(source, R.id.tv_shanchu, "field 'tvShanchu'");
    target.tvShanchu = finder.castView(view, R.id.tv_shanchu, "field 'tvShanchu'");
    // The swipe container for the row.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  /**
   * Clears all eight view references from the holder.
   */
  @Override public void unbind(T target) {
    target.tvHeadMarkName = null;
    target.tvHeadMarkPeople = null;
    target.tvHeadMarkPhone = null;
    target.tvHeadMarkTime = null;
    target.tvHeadMarkNum = null;
    target.lvItemTreat = null;
    target.tvShanchu = null;
    target.swipe = null;
  }
}
