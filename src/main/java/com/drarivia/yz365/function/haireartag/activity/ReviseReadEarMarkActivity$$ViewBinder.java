/*
 * Binds the view with id suchdeaths_tv into ReviseReadEarMarkActivity's suchdeathsTv field and
 * sets it back to null on unbind. ButterKnife's findRequiredView throws if the layout lacks that
 * view.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ReviseReadEarMarkActivity$$ViewBinder<T extends ReviseReadEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
  }

  @Override public void unbind(T target) {
    target.suchdeathsTv = null;
  }
}
