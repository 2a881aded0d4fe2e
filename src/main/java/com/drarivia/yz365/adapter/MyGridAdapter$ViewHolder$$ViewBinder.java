/*
 * Copies the image and delete views out of an inflated grid item into a MyGridAdapter.ViewHolder,
 * and clears both fields again on unbind; bind runs when the holder's constructor calls
 * ButterKnife.bind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

// Generated code from Butter Knife. Do not modify!
public class MyGridAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.MyGridAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the item layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.delete = null;
  }
}
