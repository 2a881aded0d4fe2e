/*
 * Fills a list row holder's seven view fields from the row layout by id, and clears them again on
 * unbind.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ImmunityArchivesListAdapter$ViewHolder$$ViewBinder<T extends ImmunityArchivesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // Each lookup throws if the id is missing from the row layout or the view has another
        // type, naming the field in the message. A layout change that drops or retypes one of
        // these ids therefore fails when the row is created.
        target.tvFarmName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_farm_name, "field 'tvFarmName'"), R.id.tv_farm_name, "field 'tvFarmName'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvAnimalName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_animal_name, "field 'tvAnimalName'"), R.id.tv_animal_name, "field 'tvAnimalName'");
        target.tvImmunityNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_immunity_number, "field 'tvImmunityNumber'"), R.id.tv_immunity_number, "field 'tvImmunityNumber'");
        target.tvFarmerPhoneImmunity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_farmer_phone_immunity, "field 'tvFarmerPhoneImmunity'"), R.id.tv_farmer_phone_immunity, "field 'tvFarmerPhoneImmunity'");
        target.tvAddressVillage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_village, "field 'tvAddressVillage'"), R.id.tv_address_village, "field 'tvAddressVillage'");
        // btLook is the only Button among the seven fields; the adapter attaches its click
        // listener on every bind.
        target.btLook = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_check_look, "field 'btLook'"), R.id.bt_check_look, "field 'btLook'");
    }

    @Override
    public void unbind(T target) {

        // Nulling the fields lets a discarded holder let go of its row views.
        target.tvFarmName = null;
        target.tvType = null;
        target.tvAnimalName = null;
        target.tvImmunityNumber = null;
        target.tvFarmerPhoneImmunity = null;
        target.tvAddressVillage = null;
        target.btLook = null;
    }
}
