/*
 * Generated ButterKnife binder that fills the activity's five @Bind view fields by resource id and
 * clears them again on unbind.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AllotmentEarMarkBoxActivity$$ViewBinder<T extends AllotmentEarMarkBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports an error naming the quoted field when the id is missing from
    // source, and castView then casts the found view to the field's type.
    target.btBottomOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'"), R.id.bt_bottom_ok, "field 'btBottomOk'");
    target.btBottomLight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'"), R.id.bt_bottom_light, "field 'btBottomLight'");
    target.btBottomInput = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'"), R.id.bt_bottom_input, "field 'btBottomInput'");
    target.btBottomChange = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'"), R.id.bt_bottom_change, "field 'btBottomChange'");
    target.llBottomOk = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'"), R.id.ll_bottom_ok, "field 'llBottomOk'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's view references, so any access after unbind sees
    // null.
    target.btBottomOk = null;
    target.btBottomLight = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
    target.llBottomOk = null;
  }
}
