/*
 * Connects each view field of a FuZeRenSignListAdapter row holder to its view in the inflated row,
 * and clears those fields again. bind looks up each id in the source and fails with the quoted
 * field name when the view is absent. It then casts the view to the field's type. unbind nulls the
 * same eight fields. bind has to run before any field is read, and the holder's constructor
 * arranges that through ButterKnife.bind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FuZeRenSignListAdapter$MyViewHolder$$ViewBinder<T extends FuZeRenSignListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text only labels the field in the error raised when this id is missing from
        // the row layout.
        view = finder.findRequiredView(source, R.id.tv_farm_name, "field 'tvFarmName'");
        target.tvFarmName = finder.castView(view, R.id.tv_farm_name, "field 'tvFarmName'");
        view = finder.findRequiredView(source, R.id.tv_report_date, "field 'tvReportDate'");
        target.tvReportDate = finder.castView(view, R.id.tv_report_date, "field 'tvReportDate'");
        view = finder.findRequiredView(source, R.id.tv_animal_type, "field 'tvAnimalType'");
        target.tvAnimalType = finder.castView(view, R.id.tv_animal_type, "field 'tvAnimalType'");
        view = finder.findRequiredView(source, R.id.tv_payfor_qty, "field 'tvPayforQty'");
        target.tvPayforQty = finder.castView(view, R.id.tv_payfor_qty, "field 'tvPayforQty'");
        view = finder.findRequiredView(source, R.id.tv_payfor_rate, "field 'tvPayforRate'");
        target.tvPayforRate = finder.castView(view, R.id.tv_payfor_rate, "field 'tvPayforRate'");
        view = finder.findRequiredView(source, R.id.tv_clause_name, "field 'tvClauseName'");
        target.tvClauseName = finder.castView(view, R.id.tv_clause_name, "field 'tvClauseName'");
        view = finder.findRequiredView(source, R.id.lila_look, "field 'lilaLook'");
        target.lilaLook = finder.castView(view, R.id.lila_look, "field 'lilaLook'");
        view = finder.findRequiredView(source, R.id.cb_tag, "field 'cbTag'");
        target.cbTag = finder.castView(view, R.id.cb_tag, "field 'cbTag'");
    }

    @Override
    public void unbind(T target) {
        // Meant to run after bind; it drops the holder's references to every row view that bind
        // set.
        target.tvFarmName = null;
        target.tvReportDate = null;
        target.tvAnimalType = null;
        target.tvPayforQty = null;
        target.tvPayforRate = null;
        target.tvClauseName = null;
        target.lilaLook = null;
        target.cbTag = null;
    }
}
