/*
 * Resolves the ten row views of item_not_upload by resource id into the public fields of a
 * NotUploadNewAdapter.NotUploadHolder, and sets those fields back to null on unbind. The holder's
 * constructor starts this through ButterKnife.bind(this, view). The ids and fields are the same as
 * those used for NotUploadAdapter's holder, since both adapters inflate the same layout.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class NotUploadNewAdapter$NotUploadHolder$$ViewBinder<T extends NotUploadNewAdapter.NotUploadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws when the layout lacks it, and
   * castView then checks the view against the field's declared type, naming the field in the error
   * text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_item_not_upload, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_date_item_not_upload, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_name_item_not_upload, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name_item_not_upload, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_isCB_item_not_upload, "field 'mIsCB'");
    target.mIsCB = finder.castView(view, R.id.tv_isCB_item_not_upload, "field 'mIsCB'");
    view = finder.findRequiredView(source, R.id.tv_mark_item_not_upload, "field 'mMark'");
    target.mMark = finder.castView(view, R.id.tv_mark_item_not_upload, "field 'mMark'");
    view = finder.findRequiredView(source, R.id.tv_number1_item_not_upload, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.tv_number1_item_not_upload, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.tv_item_not_upload_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tv_item_not_upload_tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.btn_edit_item_not_upload, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.btn_edit_item_not_upload, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.btn_upload_item_not_upload, "field 'mUpload'");
    target.mUpload = finder.castView(view, R.id.btn_upload_item_not_upload, "field 'mUpload'");
    view = finder.findRequiredView(source, R.id.item_date_item_not_upload, "field 'mItem'");
    target.mItem = finder.castView(view, R.id.item_date_item_not_upload, "field 'mItem'");
    view = finder.findRequiredView(source, R.id.cpb_item_not_upload, "field 'cpb'");
    target.cpb = finder.castView(view, R.id.cpb_item_not_upload, "field 'cpb'");
  }

  /**
   * Clearing the fields drops the holder's hold on the row views once the binding ends, so a
   * detached row is not kept reachable through it.
   */
  @Override public void unbind(T target) {
    target.mDate = null;
    target.mName = null;
    target.mIsCB = null;
    target.mMark = null;
    target.mNumber = null;
    target.tip = null;
    target.mEdit = null;
    target.mUpload = null;
    target.mItem = null;
    target.cpb = null;
  }
}
