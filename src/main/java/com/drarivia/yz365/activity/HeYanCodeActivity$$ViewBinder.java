/*
 * Copies each view in the HeYanCodeActivity layout into the matching field of the activity in
 * bind, and sets those same fields back to null in unbind. Each of the twenty fields takes two
 * steps: findRequiredView looks the id up in the source, then castView converts the view to the
 * field's declared type. The quoted description appears in the error if the view is missing or has
 * the wrong type. ButterKnife.bind on the activity finds this class by its name suffix and calls
 * bind.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The bound T lets this binder serve HeYanCodeActivity or any subclass, because it only touches
 * fields declared there. Those fields must be non-private so this class in the same package can
 * assign them.
 */
public class HeYanCodeActivity$$ViewBinder<T extends HeYanCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView must come before its
        // castView, because the cast takes the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_heyan_code, "field 'tvHeyanCode'");
        target.tvHeyanCode = finder.castView(view, R.id.tv_heyan_code, "field 'tvHeyanCode'");
        view = finder.findRequiredView(source, R.id.tv_heyan_result, "field 'tvHeyanResult'");
        target.tvHeyanResult = finder.castView(view, R.id.tv_heyan_result, "field 'tvHeyanResult'");
        view = finder.findRequiredView(source, R.id.result_heyan1, "field 'resultHeyan1'");
        target.resultHeyan1 = finder.castView(view, R.id.result_heyan1, "field 'resultHeyan1'");
        // From here on the layout ids and field names differ, such as tv_id_heyan going to tvId.
        // The description string only feeds error messages, so it names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_id_heyan, "field 'tvId'");
        target.tvId = finder.castView(view, R.id.tv_id_heyan, "field 'tvId'");
        view = finder.findRequiredView(source, R.id.tv_type_heyan, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type_heyan, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_people_heyan, "field 'tvPeople'");
        target.tvPeople = finder.castView(view, R.id.tv_people_heyan, "field 'tvPeople'");
        view = finder.findRequiredView(source, R.id.tv_id_card_heyan, "field 'tvIdCard'");
        target.tvIdCard = finder.castView(view, R.id.tv_id_card_heyan, "field 'tvIdCard'");
        view = finder.findRequiredView(source, R.id.tv_phone_heyan, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone_heyan, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address_heyan, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address_heyan, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_animalType_heyan, "field 'tvAnimalType'");
        target.tvAnimalType = finder.castView(view, R.id.tv_animalType_heyan, "field 'tvAnimalType'");
        view = finder.findRequiredView(source, R.id.tv_bxType_heyan, "field 'tvBxType'");
        target.tvBxType = finder.castView(view, R.id.tv_bxType_heyan, "field 'tvBxType'");
        view = finder.findRequiredView(source, R.id.tv_number_heyan, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number_heyan, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_start_time_heyan, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time_heyan, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time_heyan, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time_heyan, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.ll_heyan, "field 'llHeyan'");
        target.llHeyan = finder.castView(view, R.id.ll_heyan, "field 'llHeyan'");
        // The nothing field receives the text view shown in place of the detail block when no
        // insurance details can be displayed.
        view = finder.findRequiredView(source, R.id.nothing_heyan, "field 'nothing'");
        target.nothing = finder.castView(view, R.id.nothing_heyan, "field 'nothing'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
        target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    }

    /**
     * Nulls every field that bind sets, so the activity stops holding the views. This list must
     * match bind field for field, or a view set there keeps its reference after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.toolbar = null;
        target.tvHeyanCode = null;
        target.tvHeyanResult = null;
        target.resultHeyan1 = null;
        target.tvId = null;
        target.tvType = null;
        target.tvPeople = null;
        target.tvIdCard = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvAnimalType = null;
        target.tvBxType = null;
        target.tvNumber = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llHeyan = null;
        target.nothing = null;
        target.titleOther = null;
    }
}
