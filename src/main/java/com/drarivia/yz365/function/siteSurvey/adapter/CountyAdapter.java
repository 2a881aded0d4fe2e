/*
 * Renames TownGridAdapter's members: setCountySelectListener passes straight to setListener and
 * getData returns getTowns, so both behave exactly as the parent's do.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;

import com.drarivia.yz365.API.resultBean.ResultFactorys;

import java.util.List;

/** The county grid: TownGridAdapter (one region selected at a time) under the names its callers use. */
public class CountyAdapter extends TownGridAdapter {

    /**
     * An empty subinterface, so any county listener is also an OnRegionCheckedListener that the
     * parent accepts.
     */
    public interface CountySelectListener extends OnRegionCheckedListener {
    }

    public CountyAdapter(Context context, List<ResultFactorys.DataBean> counties) {
        super(context, counties);
    }

    public void setCountySelectListener(CountySelectListener listener) {
        setListener(listener);
    }

    public List<ResultFactorys.DataBean> getData() {
        return getTowns();
    }
}
