/*
 * Wires LoginPasswordActivity's views: bind looks up each view by id in source, stores it in the
 * activity's field, and attaches a listener that forwards to the activity's onClick or
 * onLongClick. unbind clears the four fields again. bind must run before the activity reads those
 * fields, and the listeners stay on the views after unbind.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

public class LoginPasswordActivity$$ViewBinder<T extends LoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted description in
    // the message; castView reports a view of the wrong type the same way.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'get_back_tv' and method 'onClick'");
    target.get_back_tv = finder.castView(view, R.id.get_back_tv, "field 'get_back_tv'");
    // The debouncing listener ignores a click that comes in too soon after one it has just passed
    // on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password_old, "field 'et_login_password_old' and method 'onLongClick'");
    target.et_login_password_old = finder.castView(view, R.id.et_login_password_old, "field 'et_login_password_old'");
    // Every password field's long press goes to the same onLongClick, which tells the fields apart
    // by view id; its boolean result decides whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password_new, "field 'et_login_password_new' and method 'onLongClick'");
    target.et_login_password_new = finder.castView(view, R.id.et_login_password_new, "field 'et_login_password_new'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_password_renew, "field 'et_login_password_renew' and method 'onLongClick'");
    target.et_login_password_renew = finder.castView(view, R.id.et_login_password_renew, "field 'et_login_password_renew'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // The submit button has no field in the activity, only the click handler, so just the listener
    // is attached here.
    view = finder.findRequiredView(source, R.id.bt_login_password_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the submit button has none, and no listener is removed.
   */
  @Override
  public void unbind(T target) {
    target.get_back_tv = null;
    target.et_login_password_old = null;
    target.et_login_password_new = null;
    target.et_login_password_renew = null;
  }
}
