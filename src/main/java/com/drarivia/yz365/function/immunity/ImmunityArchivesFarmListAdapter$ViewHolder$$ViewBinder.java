/*
 * Fills the row holder's five TextView fields from the inflated row view by id, and clears them
 * again on unbind.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ImmunityArchivesFarmListAdapter$ViewHolder$$ViewBinder<T extends ImmunityArchivesFarmListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a row layout missing one of these ids makes binding fail instead of
   * leaving a field null. The quoted names appear in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_farm_name, "field 'tvFarmName'");
    target.tvFarmName = finder.castView(view, R.id.tv_farm_name, "field 'tvFarmName'");
    view = finder.findRequiredView(source, R.id.tv_link_man, "field 'tvLinkMan'");
    target.tvLinkMan = finder.castView(view, R.id.tv_link_man, "field 'tvLinkMan'");
    view = finder.findRequiredView(source, R.id.tv_link_man_phone, "field 'tvLinkManPhone'");
    target.tvLinkManPhone = finder.castView(view, R.id.tv_link_man_phone, "field 'tvLinkManPhone'");
    view = finder.findRequiredView(source, R.id.tv_town_name, "field 'tvTownName'");
    target.tvTownName = finder.castView(view, R.id.tv_town_name, "field 'tvTownName'");
    view = finder.findRequiredView(source, R.id.tv_village_name, "field 'tvVillageName'");
    target.tvVillageName = finder.castView(view, R.id.tv_village_name, "field 'tvVillageName'");
  }

  /**
   * After unbind, the holder keeps no reference to the row's text views.
   */
  @Override public void unbind(T target) {
    target.tvFarmName = null;
    target.tvLinkMan = null;
    target.tvLinkManPhone = null;
    target.tvTownName = null;
    target.tvVillageName = null;
  }
}
