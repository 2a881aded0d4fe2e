/*
 * Binds each widget field of CollectionNoPCAdapter.MyViewHolder to the view with the matching id
 * in its row, and clears the fields again on unbind. Each lookup in bind requires the view to be
 * present and casts it to the field's declared type. A layout that is missing an id or holds the
 * wrong widget type therefore fails at bind time, with the field's name in the message.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollectionNoPCAdapter$MyViewHolder$$ViewBinder<T extends CollectionNoPCAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'");
    target.itemClick = finder.castView(view, R.id.itemClick, "field 'itemClick'");
    view = finder.findRequiredView(source, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    target.checkItemWuDetail1 = finder.castView(view, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    target.checkItemWuDetail = finder.castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    view = finder.findRequiredView(source, R.id.tv_item_nopc_detail_date, "field 'tvItemWuDetailDate'");
    target.tvItemWuDetailDate = finder.castView(view, R.id.tv_item_nopc_detail_date, "field 'tvItemWuDetailDate'");
    // checkItemWucarid is bound to a text view id; bindHolder later writes the plate number into
    // it.
    view = finder.findRequiredView(source, R.id.tv_item_nopc_detail_carid, "field 'checkItemWucarid'");
    target.checkItemWucarid = finder.castView(view, R.id.tv_item_nopc_detail_carid, "field 'checkItemWucarid'");
    view = finder.findRequiredView(source, R.id.tv_item_nopc_detail_siwang, "field 'tvItemWuDetailpignum'");
    target.tvItemWuDetailpignum = finder.castView(view, R.id.tv_item_nopc_detail_siwang, "field 'tvItemWuDetailpignum'");
    view = finder.findRequiredView(source, R.id.tv_item_nopc_detail_othesiwang, "field 'tvItemWuDetailothernum'");
    target.tvItemWuDetailothernum = finder.castView(view, R.id.tv_item_nopc_detail_othesiwang, "field 'tvItemWuDetailothernum'");
  }

  @Override
  public void unbind(T target) {
    // Sets the same seven fields that bind assigned back to null, so the holder stops referring to
    // the row's views.
    target.itemClick = null;
    target.checkItemWuDetail1 = null;
    target.checkItemWuDetail = null;
    target.tvItemWuDetailDate = null;
    target.checkItemWucarid = null;
    target.tvItemWuDetailpignum = null;
    target.tvItemWuDetailothernum = null;
  }
}
