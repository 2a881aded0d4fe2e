/*
 * Binds the delete button of QInfoRegisterActivity by view id when the activity is bound, and
 * clears that field again on unbind.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class QInfoRegisterActivity$$ViewBinder<T extends QInfoRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.btnDeleteInfoRegister = finder.castView((View) finder.findRequiredView(source, R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'"), R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference on unbind stops the binder from keeping the view alive.
    target.btnDeleteInfoRegister = null;
  }
}
