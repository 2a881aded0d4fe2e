/*
 * Looks up the three text views of a share-check row by id inside the given source view and
 * assigns them to the holder's fields, then sets those fields back to null on unbind. Each lookup
 * is required, so a layout that lacks one of the ids fails during bind with the quoted field name
 * in the error message.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ShareCheckAdapter$MyHolder$$ViewBinder<T extends ShareCheckAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_earmark_item_share_check, "field 'itemEarmark'");
    target.itemEarmark = (TextView) finder.castView(view, R.id.tv_earmark_item_share_check, "field 'itemEarmark'");
    view = finder.findRequiredView(source, R.id.tv_number_item_share_check, "field 'itemNumber'");
    target.itemNumber = (TextView) finder.castView(view, R.id.tv_number_item_share_check, "field 'itemNumber'");
    view = finder.findRequiredView(source, R.id.tv_state_item_share_check, "field 'itemState'");
    target.itemState = (TextView) finder.castView(view, R.id.tv_state_item_share_check, "field 'itemState'");
  }

  @Override
  public void unbind(T target) {
    target.itemEarmark = null;
    target.itemNumber = null;
    target.itemState = null;
  }
}
