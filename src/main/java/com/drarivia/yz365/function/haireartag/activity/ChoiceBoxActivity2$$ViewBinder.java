/*
 * Copies six views from the inflated layout into the target activity's fields. bind looks up each
 * id with a required-view lookup and then casts the view to the field's type; the quoted field
 * name is only the label used in the error if a lookup or cast fails. unbind clears the same six
 * fields so the activity stops holding references to its views.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChoiceBoxActivity2$$ViewBinder<T extends com.drarivia.yz365.function.haireartag.activity.ChoiceBoxActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_info_choice_box, "field 'mInfo'");
    target.mInfo = (TextView) finder.castView(view, R.id.tv_info_choice_box, "field 'mInfo'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok_choice_box, "field 'mOK'");
    target.mOK = (Button) finder.castView(view, R.id.btn_ok_choice_box, "field 'mOK'");
    view = (View) finder.findRequiredView(source, R.id.cb_all_choice_box, "field 'mCheckedAll'");
    target.mCheckedAll = (CheckBox) finder.castView(view, R.id.cb_all_choice_box, "field 'mCheckedAll'");
    view = (View) finder.findRequiredView(source, R.id.lv_choice_box, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_choice_box, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mInfo = null;
    target.mOK = null;
    target.mCheckedAll = null;
    target.mListView = null;
  }
}
