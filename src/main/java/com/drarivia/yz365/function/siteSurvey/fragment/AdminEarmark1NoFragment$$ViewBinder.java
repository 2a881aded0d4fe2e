/*
 * Looks up the four views AdminEarmark1NoFragment needs by resource id in the given source, casts
 * each to its field's widget type and stores it on the fragment; unbind sets the same four fields
 * back to null.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmark1NoFragment$$ViewBinder<T extends AdminEarmark1NoFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field name is the
   * text used in that failure; castView then checks the widget type, so a layout that changes a
   * view's type also fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mOK = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_admin_earmark_finish, "field 'mOK'"), R.id.bt_admin_earmark_finish, "field 'mOK'");
    target.elvAdminEarmark = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.elv_admin_earmark, "field 'elvAdminEarmark'"), R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
    target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_admin_earmark, "field 'info'"), R.id.tv_info_admin_earmark, "field 'info'");
    target.mStatistics = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_admin_earmark_statistics, "field 'mStatistics'"), R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
  }

  @Override public void unbind(T target) {
    target.mOK = null;
    target.elvAdminEarmark = null;
    target.info = null;
    target.mStatistics = null;
  }
}
