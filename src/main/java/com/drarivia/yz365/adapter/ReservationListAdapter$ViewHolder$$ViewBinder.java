/*
 * Binds the six views of a ReservationListAdapter row to the holder: name, quantity, start and end
 * text views, a label text view and a button. unbind nulls all six fields in turn.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ReservationListAdapter$ViewHolder$$ViewBinder<T extends ReservationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_reservation_list_name, "field 'tvItemReservationListName'");
    target.tvItemReservationListName = finder.castView(view, R.id.tv_item_reservation_list_name, "field 'tvItemReservationListName'");
    view = finder.findRequiredView(source, R.id.tv_item_reservation_list_num, "field 'tvItemReservationListNum'");
    target.tvItemReservationListNum = finder.castView(view, R.id.tv_item_reservation_list_num, "field 'tvItemReservationListNum'");
    view = finder.findRequiredView(source, R.id.tv_item_reservation_list_start, "field 'tvItemReservationListStart'");
    target.tvItemReservationListStart = finder.castView(view, R.id.tv_item_reservation_list_start, "field 'tvItemReservationListStart'");
    view = finder.findRequiredView(source, R.id.tv_item_reservation_list_end, "field 'tvItemReservationListEnd'");
    target.tvItemReservationListEnd = finder.castView(view, R.id.tv_item_reservation_list_end, "field 'tvItemReservationListEnd'");
    // The view with id tv_item_reservation_noid is stored in the field named type. The adapter
    // uses it as the label for the ID number shown beside it.
    view = finder.findRequiredView(source, R.id.tv_item_reservation_noid, "field 'type'");
    target.type = finder.castView(view, R.id.tv_item_reservation_noid, "field 'type'");
    // The action button. Its text and click handler are set by the adapter on every bind.
    view = finder.findRequiredView(source, R.id.bt_item_able, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt_item_able, "field 'bt'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemReservationListName = null;
    target.tvItemReservationListNum = null;
    target.tvItemReservationListStart = null;
    target.tvItemReservationListEnd = null;
    target.type = null;
    target.bt = null;
  }
}
