/*
 * Looks up each view of a pasture card row by its id and stores it in the matching holder field,
 * and on unbind it sets those fields back to null. bind must run before the holder's fields are
 * read. The findRequiredView method fails with a message naming the field when the row layout
 * lacks that id.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PastureCardAdapter$PastureCardViewHolder$$ViewBinder<T extends PastureCardAdapter.PastureCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type; for example, tv_card_number
    // becomes the EditText field.
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_address, "field 'tvCardAddress'");
    target.tvCardAddress = finder.castView(view, R.id.tv_card_address, "field 'tvCardAddress'");
    view = finder.findRequiredView(source, R.id.tv_card_check, "field 'tvCardCheck'");
    target.tvCardCheck = finder.castView(view, R.id.tv_card_check, "field 'tvCardCheck'");
    view = finder.findRequiredView(source, R.id.gridview_registration, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview_registration, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.hor, "field 'hor'");
    target.hor = finder.castView(view, R.id.hor, "field 'hor'");
    view = finder.findRequiredView(source, R.id.bt_pasture_card_detail, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt_pasture_card_detail, "field 'bt'");
  }

  /**
   * Drops each of the holder's references to the row views bound above.
   */
  @Override public void unbind(T target) {
    target.tvCardNumber = null;
    target.tvCardName = null;
    target.tvCardAddress = null;
    target.tvCardCheck = null;
    target.gridview = null;
    target.hor = null;
    target.bt = null;
  }
}
