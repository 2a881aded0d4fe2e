/*
 * Fills the nine view fields of an ImmunityAndVaccineListAdapter.ViewHolder from an inflated
 * record row, and clears them again. bind finds each required id, failing with the quoted field
 * description when it is missing, and casts the view to the field's type. unbind nulls all nine
 * fields so the holder keeps no views.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ImmunityAndVaccineListAdapter$ViewHolder$$ViewBinder<T extends ImmunityAndVaccineListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_list_item_name, "field 'tvListItemName'");
    target.tvListItemName = finder.castView(view, R.id.tv_list_item_name, "field 'tvListItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_del, "field 'tvItemDel'");
    target.tvItemDel = finder.castView(view, R.id.tv_item_del, "field 'tvItemDel'");
    view = finder.findRequiredView(source, R.id.tv_item_check_epidemic, "field 'tvItemCheckEpidemic'");
    target.tvItemCheckEpidemic = finder.castView(view, R.id.tv_item_check_epidemic, "field 'tvItemCheckEpidemic'");
    view = finder.findRequiredView(source, R.id.tv_item_check_immunity, "field 'tvItemCheckImmunity'");
    target.tvItemCheckImmunity = finder.castView(view, R.id.tv_item_check_immunity, "field 'tvItemCheckImmunity'");
    // lila is cast to the LinearLayout whose background the adapter swaps once a vaccine is known.
    view = finder.findRequiredView(source, R.id.lila, "field 'lila'");
    target.lila = finder.castView(view, R.id.lila, "field 'lila'");
    // As the ids show, fullName holds the vaccine full name view and name holds the factory name
    // view.
    view = finder.findRequiredView(source, R.id.tv_item_vaccine_full_name, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.tv_item_vaccine_full_name, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.tv_item_factory_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_item_factory_name, "field 'name'");
    // The immunity count and immunity time views come last. The adapter fills both and sends their
    // taps to its click listener.
    view = finder.findRequiredView(source, R.id.tv_item_immunity_cishu, "field 'tvItemImmunityCishu'");
    target.tvItemImmunityCishu = finder.castView(view, R.id.tv_item_immunity_cishu, "field 'tvItemImmunityCishu'");
    view = finder.findRequiredView(source, R.id.tv_item_immunity_time, "field 'tvItemImmunityTime'");
    target.tvItemImmunityTime = finder.castView(view, R.id.tv_item_immunity_time, "field 'tvItemImmunityTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvListItemName = null;
    target.tvItemDel = null;
    target.tvItemCheckEpidemic = null;
    target.tvItemCheckImmunity = null;
    target.lila = null;
    target.fullName = null;
    target.name = null;
    target.tvItemImmunityCishu = null;
    target.tvItemImmunityTime = null;
  }
}
