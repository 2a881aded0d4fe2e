/*
 * Fills the single image view of a MyGridAdapter2.ViewHolder from the inflated item view when the
 * holder calls ButterKnife.bind, and nulls it on unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

// Generated code from Butter Knife. Do not modify!
public class MyGridAdapter2$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.MyGridAdapter2.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id makes findRequiredView throw instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
