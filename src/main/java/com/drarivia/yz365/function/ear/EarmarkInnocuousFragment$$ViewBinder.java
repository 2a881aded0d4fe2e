/*
 * Wires EarmarkInnocuousFragment's views to its fields and releases them again.
 * ButterKnife.bind(fragment, view) finds this binder by the fragment's class name and calls bind
 * with the inflated layout as source. Each field is looked up by its R.id, cast to the field's
 * declared type and stored directly, which is why the fragment's fields are package-private;
 * unbind clears every field that bind set.
 */
package com.drarivia.yz365.function.ear;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T can be the fragment or a subclass, so a subclass gets the same ten fields filled.
 */
public class EarmarkInnocuousFragment$$ViewBinder<T extends EarmarkInnocuousFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, so the first missing view stops
        // binding and leaves the later fields null; the quoted text names the field in that error
        // and in castView's wrong-type error.
        target.tv_no_list = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_list, "field 'tv_no_list'"), R.id.tv_no_list, "field 'tv_no_list'");
        target.svShowAll = finder.castView((View) finder.findRequiredView(source, R.id.sv_showAll, "field 'svShowAll'"), R.id.sv_showAll, "field 'svShowAll'");
        target.tvDeclarationFarm = finder.castView((View) finder.findRequiredView(source, R.id.tv_declaration_farm, "field 'tvDeclarationFarm'"), R.id.tv_declaration_farm, "field 'tvDeclarationFarm'");
        target.tvDeclarationTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_declaration_time, "field 'tvDeclarationTime'"), R.id.tv_declaration_time, "field 'tvDeclarationTime'");
        target.tvCheckName = finder.castView((View) finder.findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName'"), R.id.tv_check_name, "field 'tvCheckName'");
        target.tvCheckDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_check_date, "field 'tvCheckDate'"), R.id.tv_check_date, "field 'tvCheckDate'");
        target.tvHarmlessReceiveOperatorOuName = finder.castView((View) finder.findRequiredView(source, R.id.tv_harmless_receive_operatorOuName, "field 'tvHarmlessReceiveOperatorOuName'"), R.id.tv_harmless_receive_operatorOuName, "field 'tvHarmlessReceiveOperatorOuName'");
        target.tvHarmlessReceiveDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_harmless_receive_date, "field 'tvHarmlessReceiveDate'"), R.id.tv_harmless_receive_date, "field 'tvHarmlessReceiveDate'");
        target.tvHarmlessDisposeDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_harmless_dispose_date, "field 'tvHarmlessDisposeDate'"), R.id.tv_harmless_dispose_date, "field 'tvHarmlessDisposeDate'");
        target.tvHarmlessDisposeOperatorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_harmless_dispose_operator_name, "field 'tvHarmlessDisposeOperatorName'"), R.id.tv_harmless_dispose_operator_name, "field 'tvHarmlessDisposeOperatorName'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field bound above lets the views be collected once the fragment's view is
        // gone; any field added to bind needs a matching line here.
        target.tv_no_list = null;
        target.svShowAll = null;
        target.tvDeclarationFarm = null;
        target.tvDeclarationTime = null;
        target.tvCheckName = null;
        target.tvCheckDate = null;
        target.tvHarmlessReceiveOperatorOuName = null;
        target.tvHarmlessReceiveDate = null;
        target.tvHarmlessDisposeDate = null;
        target.tvHarmlessDisposeOperatorName = null;
    }
}
