/*
 * Looks up the six views that ShareCheckActivity annotates with Bind and casts them into its
 * fields: the back and title text, the share and download buttons, the total label and the record
 * list. findRequiredView fails when an id is absent, so every id here must exist in the bound
 * layout.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ShareCheckActivity$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.ShareCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_share_share_check, "field 'mShare'");
    target.mShare = (Button) finder.castView(view, R.id.btn_share_share_check, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.tv_total_share_check, "field 'mTotal'");
    target.mTotal = (TextView) finder.castView(view, R.id.tv_total_share_check, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.rv_share_check, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_share_check, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_download_share_check, "field 'mDownload'");
    target.mDownload = (Button) finder.castView(view, R.id.btn_download_share_check, "field 'mDownload'");
  }

  /**
   * Nulls every bound field so the activity holds no view references afterwards; reading a field
   * after this gives null.
   */
  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mShare = null;
    target.mTotal = null;
    target.mRecyclerView = null;
    target.mDownload = null;
  }
}
