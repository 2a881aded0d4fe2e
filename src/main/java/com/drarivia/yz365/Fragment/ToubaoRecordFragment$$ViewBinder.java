/*
 * Binds a TextView and a ListView by id into the fragment's fields, throwing an exception if
 * either id is missing from the layout, and sets both fields back to null on unbind.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ToubaoRecordFragment$$ViewBinder<T extends ToubaoRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fragment_no, "field 'tvFragmentNo'");
    target.tvFragmentNo = finder.castView(view, R.id.tv_fragment_no, "field 'tvFragmentNo'");
    view = finder.findRequiredView(source, R.id.lv_fragment_toubao, "field 'lvFragmentToubao'");
    target.lvFragmentToubao = finder.castView(view, R.id.lv_fragment_toubao, "field 'lvFragmentToubao'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment must not use either field until it binds again.
    target.tvFragmentNo = null;
    target.lvFragmentToubao = null;
  }
}
