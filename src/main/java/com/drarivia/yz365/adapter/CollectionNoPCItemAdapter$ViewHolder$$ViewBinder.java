/*
 * Wires the four TextView fields of a CollectionNoPCItemAdapter row holder to the views found by
 * id under the given source, and clears them again in unbind. Each id is looked up as a required
 * view, then cast to the field's type.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollectionNoPCItemAdapter$ViewHolder$$ViewBinder<T extends CollectionNoPCItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes with each lookup and cast, so a failure reports which holder
    // field it was filling.
    view = finder.findRequiredView(source, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    target.tvItemCollPeople = finder.castView(view, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    target.tvItemCollPhone = finder.castView(view, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    target.tvItemCollType = finder.castView(view, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
    target.tvItemCollTime = finder.castView(view, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every reference that bind set, so the holder no longer points at the row's views.
    target.tvItemCollPeople = null;
    target.tvItemCollPhone = null;
    target.tvItemCollType = null;
    target.tvItemCollTime = null;
  }
}
