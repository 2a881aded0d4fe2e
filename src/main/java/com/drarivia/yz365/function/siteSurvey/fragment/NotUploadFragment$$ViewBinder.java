/*
 * Binds and unbinds the six view fields of a NotUploadFragment: bind looks up each view by
 * resource id in the inflated layout and casts it into the matching field, and unbind clears those
 * same fields to null. It works with the fragment's ButterKnife.bind call after inflation and
 * ButterKnife.unbind in onDestroyView, so the fields are usable only between those two calls.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class NotUploadFragment$$ViewBinder<T extends NotUploadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_search_not_upload_fragment, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.sp_search_not_upload_fragment, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.et_search_not_upload_fragment, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.et_search_not_upload_fragment, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_not_upload_fragment, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.tv_search_not_upload_fragment, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.tv_hint_not_upload_fragment, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.tv_hint_not_upload_fragment, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.lv_search_not_upload_fragment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_search_not_upload_fragment, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_upload_not_upload_fragment, "field 'mAllUpload'");
    target.mAllUpload = finder.castView(view, R.id.btn_upload_not_upload_fragment, "field 'mAllUpload'");
  }

  @Override
  public void unbind(T target) {
    target.mSpinner = null;
    target.mClearEditText = null;
    target.mSearch = null;
    target.mHint = null;
    target.mRecyclerView = null;
    target.mAllUpload = null;
  }
}
