/*
 * Binds the five text fields of PersonInfoActivity and routes clicks on the get_back_tv view to
 * the activity's onClick. bind runs once after the layout is set, and unbind clears the fields
 * afterwards.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_info_name, "field 'tv_person_info_name'");
    target.tv_person_info_name = finder.castView(view, R.id.tv_person_info_name, "field 'tv_person_info_name'");
    view = finder.findRequiredView(source, R.id.tv_person_info_agency, "field 'tv_person_info_agency'");
    target.tv_person_info_agency = finder.castView(view, R.id.tv_person_info_agency, "field 'tv_person_info_agency'");
    view = finder.findRequiredView(source, R.id.tv_person_info_province, "field 'tv_person_info_province'");
    target.tv_person_info_province = finder.castView(view, R.id.tv_person_info_province, "field 'tv_person_info_province'");
    view = finder.findRequiredView(source, R.id.tv_person_info_phone, "field 'tv_person_info_phone'");
    target.tv_person_info_phone = finder.castView(view, R.id.tv_person_info_phone, "field 'tv_person_info_phone'");
    view = finder.findRequiredView(source, R.id.tv_person_info_card, "field 'tv_person_info_card'");
    target.tv_person_info_card = finder.castView(view, R.id.tv_person_info_card, "field 'tv_person_info_card'");
    // This view is looked up only to attach a listener and is stored in no field, so the
    // description names the method instead.
    view = finder.findRequiredView(source, R.id.get_back_tv, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly. doClick then
    // forwards the clicked view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five fields are cleared; the listener stays on the view and still refers to target
   * through the anonymous class.
   */
  @Override public void unbind(T target) {
    target.tv_person_info_name = null;
    target.tv_person_info_agency = null;
    target.tv_person_info_province = null;
    target.tv_person_info_phone = null;
    target.tv_person_info_card = null;
  }
}
