/*
 * Shows the user's farms both as a list and as map markers, and lets the user reload them or open
 * a screen to add one. Each load calls the Search API with two stored preference values and, on
 * success, refills the shared farm and town lists, redraws the markers and refreshes the adapter.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.SearchFarmItemAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The area's farms as a list and as markers on the map (Search, first 100). */
public class PastureActivity extends AppCompatActivity {
    MapView mMapView;
    ListView mListView;
    TextView getBackTv, tvPastureSearch, tvPastureNo, getAddTv;
    ImageView imgRotate;
    /**
     * Parallel with towns: index i of each list describes the same farm. load refills these same
     * list objects rather than replacing them, then notifies the adapter.
     */
    private final List<ResultSelect.DataBean> farms = new ArrayList<>();
    private final List<String> towns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasture);
        ButterKnife.bind(this);
        // The map view must receive onCreate with the saved state before its map is used;
        // onDestroy below completes this lifecycle forwarding.
        mMapView.onCreate(savedInstanceState);
        mListView.setAdapter(new SearchFarmItemAdapter(farms, this, towns));
        getBackTv.setOnClickListener(v -> finish());
        getAddTv.setOnClickListener(v -> startActivity(new Intent(this, PastureInfoActivity.class).putExtra("type", 0)));
        // The refresh image repeats the same request.
        imgRotate.setOnClickListener(v -> load());
        load();
    }

    private void load() {
        CallManager.getAPI().Search(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), 1, "", "", 1, 100).enqueue(new Callback<ResultSelect>() {
            @Override
            public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                // A missing body, an error flag or missing data leaves the previous list and
                // markers unchanged.
                if (response.body() == null || response.body().isIsError() || response.body().getData() == null) return;
                farms.clear();
                towns.clear();
                // Old markers are removed first so that repeated loads do not stack duplicates.
                mMapView.getMap().clear();
                for (ResultSelect.DataBean f : response.body().getData()) {
                    farms.add(f);
                    towns.add(f.getTownName());
                    // Double.parseDouble throws on a null or non-numeric coordinate; such a farm
                    // stays in the list but gets no marker.
                    try {
                        mMapView.getMap().addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(f.getLatitude()), Double.parseDouble(f.getLongitude()))).title(f.getFarmName()));
                    } catch (RuntimeException e) {
                        // no position yet
                    }
                }
                ((SearchFarmItemAdapter) mListView.getAdapter()).notifyDataSetChanged();
                // The empty-state text appears only after a successful response with zero farms.
                tvPastureNo.setVisibility(farms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Network failures are ignored, so the screen keeps whatever it last showed.
            @Override
            public void onFailure(Call<ResultSelect> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
