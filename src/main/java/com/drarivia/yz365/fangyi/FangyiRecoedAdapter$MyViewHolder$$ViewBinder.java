/*
 * Attaches the eight view fields of the record row holder to views in the row layout and detaches
 * them again. bind finds each id on the source view with findRequiredView and casts it with
 * castView into the target field, while unbind nulls the same fields.
 */
package com.drarivia.yz365.fangyi;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FangyiRecoedAdapter$MyViewHolder$$ViewBinder<T extends FangyiRecoedAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rel takes the row container, which the adapter gives the click handler that opens the detail
    // screen.
    view = finder.findRequiredView(source, R.id.rel_item_fangyi, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel_item_fangyi, "field 'rel'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_name, "field 'tvRecordFangyiName'");
    target.tvRecordFangyiName = finder.castView(view, R.id.tv_record_fangyi_name, "field 'tvRecordFangyiName'");
    // tvName comes from tv_item_fangyi, not from the tv_record_fangyi ids the other text fields
    // use.
    view = finder.findRequiredView(source, R.id.tv_item_fangyi, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_fangyi, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_phone, "field 'tvRecordFangyiPhone'");
    target.tvRecordFangyiPhone = finder.castView(view, R.id.tv_record_fangyi_phone, "field 'tvRecordFangyiPhone'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_syl, "field 'tvRecordFangyiSyl'");
    target.tvRecordFangyiSyl = finder.castView(view, R.id.tv_record_fangyi_syl, "field 'tvRecordFangyiSyl'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_number, "field 'tvRecordFangyiNumber'");
    target.tvRecordFangyiNumber = finder.castView(view, R.id.tv_record_fangyi_number, "field 'tvRecordFangyiNumber'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_town, "field 'tvRecordFangyiTown'");
    target.tvRecordFangyiTown = finder.castView(view, R.id.tv_record_fangyi_town, "field 'tvRecordFangyiTown'");
    view = finder.findRequiredView(source, R.id.tv_record_fangyi_country, "field 'tvRecordFangyiCountry'");
    target.tvRecordFangyiCountry = finder.castView(view, R.id.tv_record_fangyi_country, "field 'tvRecordFangyiCountry'");
  }

  /**
   * Drops every view reference set in bind; the holder's fields must not be used again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.rel = null;
    target.tvRecordFangyiName = null;
    target.tvName = null;
    target.tvRecordFangyiPhone = null;
    target.tvRecordFangyiSyl = null;
    target.tvRecordFangyiNumber = null;
    target.tvRecordFangyiTown = null;
    target.tvRecordFangyiCountry = null;
  }
}
