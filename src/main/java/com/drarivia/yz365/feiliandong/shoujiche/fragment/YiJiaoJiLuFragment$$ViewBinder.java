/*
 * Connects the fragment's list and refresh-layout fields to the views with the matching ids in the
 * given source, and clears them again on unbind. bind must run before the fragment touches either
 * field.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;

public class YiJiaoJiLuFragment$$ViewBinder<T extends YiJiaoJiLuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.rv_yijiao_fei, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_yijiao_fei, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smart_yijiao_fei, "field 'smartYijiaoFei'");
    // The quoted strings name the target field and appear in ButterKnife's error messages.
    target.smartYijiaoFei = finder.castView(view, R.id.smart_yijiao_fei, "field 'smartYijiaoFei'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields lets the fragment detect, through smartYijiaoFei being null, that its
    // view is gone.
    target.mRecyclerView = null;
    target.smartYijiaoFei = null;
  }
}
