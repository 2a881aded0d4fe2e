/*
 * Connects a PastureActivity to its layout. bind looks up a map view, a list view, four text views
 * and an image view by resource id and assigns each one to the matching activity field, and unbind
 * clears them again.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

public class PastureActivity$$ViewBinder<T extends PastureActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws if its id is absent or the view has a different type, so the layout must
     * contain all seven ids with matching widget classes. The quoted field name only appears in
     * the error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMapView = ((MapView) finder.castView((View) finder.findRequiredView(source, R.id.mv_pasture_first, "field 'mMapView'"), R.id.mv_pasture_first, "field 'mMapView'"));
        target.mListView = ((ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_pasture, "field 'mListView'"), R.id.lv_pasture, "field 'mListView'"));
        target.getBackTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'"));
        target.tvPastureSearch = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pasture_search, "field 'tvPastureSearch'"), R.id.tv_pasture_search, "field 'tvPastureSearch'"));
        target.tvPastureNo = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pasture_no, "field 'tvPastureNo'"), R.id.tv_pasture_no, "field 'tvPastureNo'"));
        target.getAddTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_add_tv, "field 'getAddTv'"), R.id.get_add_tv, "field 'getAddTv'"));
        target.imgRotate = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_rotate, "field 'imgRotate'"), R.id.img_rotate, "field 'imgRotate'"));
    }

    /**
     * Nulls the same seven fields that bind set, including the map view, so the activity stops
     * referencing its views.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.mListView = null;
        target.getBackTv = null;
        target.tvPastureSearch = null;
        target.tvPastureNo = null;
        target.getAddTv = null;
        target.imgRotate = null;
    }
}
