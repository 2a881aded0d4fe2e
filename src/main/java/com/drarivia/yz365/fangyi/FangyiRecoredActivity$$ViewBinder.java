/*
 * Binds the views of the record screen into a FangyiRecoredActivity target through ButterKnife's
 * Finder, and releases them again. bind looks up nine view ids in the source, requires each one to
 * exist, and casts it to the type of the matching target field. unbind clears the same nine
 * fields, so the activity stops holding the views. The activity's @Bind fields must stay in step
 * with these lines, because a renamed field, a changed type or an id missing from the layout all
 * surface here.
 */
package com.drarivia.yz365.fangyi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class FangyiRecoredActivity$$ViewBinder<T extends FangyiRecoredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the cast result is stored on the target.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a missing view shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    // castView converts to the declared type of getBackTv; if the layout's view has a different
    // type, binding fails here.
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_record_fangyi, "field 'rvRecordFangyi'");
    target.rvRecordFangyi = finder.castView(view, R.id.rv_record_fangyi, "field 'rvRecordFangyi'");
    view = finder.findRequiredView(source, R.id.refresh_record_fangyi, "field 'refreshRecordFangyi'");
    target.refreshRecordFangyi = finder.castView(view, R.id.refresh_record_fangyi, "field 'refreshRecordFangyi'");
    view = finder.findRequiredView(source, R.id.et_search_not_upload_fragment, "field 'etSearchNotUploadFragment'");
    target.etSearchNotUploadFragment = finder.castView(view, R.id.et_search_not_upload_fragment, "field 'etSearchNotUploadFragment'");
    view = finder.findRequiredView(source, R.id.tv_search_not_upload_fragment, "field 'tvSearchNotUploadFragment'");
    target.tvSearchNotUploadFragment = finder.castView(view, R.id.tv_search_not_upload_fragment, "field 'tvSearchNotUploadFragment'");
    view = finder.findRequiredView(source, R.id.ll_not_upload_fragment, "field 'llNotUploadFragment'");
    target.llNotUploadFragment = finder.castView(view, R.id.ll_not_upload_fragment, "field 'llNotUploadFragment'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, keeping the two methods symmetric; a binding added above
    // needs a matching null here.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rvRecordFangyi = null;
    target.refreshRecordFangyi = null;
    target.etSearchNotUploadFragment = null;
    target.tvSearchNotUploadFragment = null;
    target.llNotUploadFragment = null;
  }
}
