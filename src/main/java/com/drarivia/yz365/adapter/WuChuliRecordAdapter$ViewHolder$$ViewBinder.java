/*
 * Connects the five TextView fields of WuChuliRecordAdapter.ViewHolder to their views in an
 * inflated row. ButterKnife.bind in the holder's constructor finds this class by its name and
 * calls bind, and unbind later clears the same fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuChuliRecordAdapter$ViewHolder$$ViewBinder<T extends WuChuliRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row
    // layout, so every id here must exist in item_wu_chuli_record; castView then casts to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_item_wu_record_date, "field 'tvItemWuRecordDate'");
    target.tvItemWuRecordDate = finder.castView(view, R.id.tv_item_wu_record_date, "field 'tvItemWuRecordDate'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_record_type, "field 'tvItemWuRecordType'");
    target.tvItemWuRecordType = finder.castView(view, R.id.tv_item_wu_record_type, "field 'tvItemWuRecordType'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_record_danju, "field 'tvItemWuRecordDanju'");
    target.tvItemWuRecordDanju = finder.castView(view, R.id.tv_item_wu_record_danju, "field 'tvItemWuRecordDanju'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_record_siwang, "field 'tvItemWuRecordSiwang'");
    target.tvItemWuRecordSiwang = finder.castView(view, R.id.tv_item_wu_record_siwang, "field 'tvItemWuRecordSiwang'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_record_siwang2, "field 'tvItemWuRecordSiwang2'");
    target.tvItemWuRecordSiwang2 = finder.castView(view, R.id.tv_item_wu_record_siwang2, "field 'tvItemWuRecordSiwang2'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the holder's references to the row views, so the fields must be
    // bound again before use.
    target.tvItemWuRecordDate = null;
    target.tvItemWuRecordType = null;
    target.tvItemWuRecordDanju = null;
    target.tvItemWuRecordSiwang = null;
    target.tvItemWuRecordSiwang2 = null;
  }
}
