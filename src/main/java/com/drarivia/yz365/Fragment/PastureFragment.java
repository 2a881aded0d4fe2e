/*
 * Finds farms near the device's current position and shows them either as a list or as markers on
 * a map, with a button to switch between the two. onCreateView binds the views, connects the
 * adapter and the buttons, then starts a location request. The first successful fix stops location
 * and calls searchNearby, which fetches farms, filters and sorts them through position, rebuilds
 * the markers and refills the shared farms list that the adapter reads. The MapView and location
 * client are driven by the fragment's view lifecycle hooks.
 */
package com.drarivia.yz365.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureInfoActivity;
import com.drarivia.yz365.adapter.PastureInfoAdapter;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 附近养殖场户: the farms of the user's area that have a position, nearest to the current location fix first,
 * as a list or as markers on the map.
 */
public class PastureFragment extends Fragment {
    /** Farms farther than this (metres) from the fix are not "nearby". */
    private static final float RANGE = 20000;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.tv_pasture_search)
    TextView tvPastureSearch;
    @Bind(R.id.get_add_tv)
    TextView getAddTv;
    @Bind(R.id.mv_pasture_first)
    MapView mMapView;
    @Bind(R.id.img_rotate)
    ImageView imgRotate;
    @Bind(R.id.tv_pasture_no)
    TextView tvPastureNo;
    @Bind(R.id.lv_pasture)
    RecyclerView mListView;
    @Bind(R.id.rel_pasture)
    RelativeLayout relPasture;
    @Bind(R.id.tv_pasture_map)
    TextView tvPastureMap;
    @Bind(R.id.iv_pasture_map)
    ImageView ivPastureMap;
    @Bind(R.id.rel_map)
    RelativeLayout relMap;
    @Bind(R.id.frame_pasture)
    FrameLayout framePasture;
    /**
     * The adapter keeps this same list instance, so searches clear and refill it in place instead
     * of replacing it. navigate indexes into it by adapter row, so rows and entries must stay in
     * the same order.
     */
    private final List<ResultSelect.DataBean> farms = new ArrayList<>();
    private PastureInfoAdapter adapter;
    private AMapLocationClient locationClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pasture, container, false);
        ButterKnife.bind(this, root);
        // MapView needs the fragment's lifecycle calls forwarded to it, and onCreate must run
        // before getMap is used in searchNearby.
        mMapView.onCreate(savedInstanceState);
        getBackTv.setVisibility(View.GONE);
        adapter = new PastureInfoAdapter(farms, getActivity());
        adapter.setActionListener(new PastureInfoAdapter.OnPastureActionListener() {
            @Override
            public void onAddressClick(View view, TextView addressText, int position) {
                // Tapping the address and the second row action both open the same navigation
                // screen for that row's farm.
                navigate(position);
            }

            @Override
            public void onDaoClick(View view, int position) {
                navigate(position);
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(adapter);
        // Opens the farm info screen with a type extra of 0.
        getAddTv.setOnClickListener(v -> startActivity(new Intent(getActivity(), PastureInfoActivity.class).putExtra("type", 0)));
        imgRotate.setOnClickListener(v -> locate());
        relMap.setOnClickListener(v -> {
            // Treats a hidden map frame as "list is showing", so each tap shows one container,
            // hides the other and updates the label.
            boolean toMap = framePasture.getVisibility() != View.VISIBLE;
            framePasture.setVisibility(toMap ? View.VISIBLE : View.GONE);
            relPasture.setVisibility(toMap ? View.GONE : View.VISIBLE);
            tvPastureMap.setText(toMap ? "列表" : "地图");
        });
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Stopping on the first good fix means each locate() call triggers exactly one
                    // search. Null locations and fixes with an error code are ignored, and
                    // location keeps running until a good fix arrives.
                    locationClient.stopLocation();
                    searchNearby(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        });
        // Starts the first search. The rotate button calls locate() again to refresh.
        locate();
        return root;
    }

    private void locate() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode is set on a fresh option each time before the client is restarted.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /** The area's farms (first 100 of Search), kept when they have a position within RANGE, nearest first. */
    private void searchNearby(final LatLng here) {
        CallManager.getAPI().Search(PreferenceUtil.getString2("时间", getActivity()), PreferenceUtil.getString2("ID", getActivity()),
                1, "", "", 1, 100).enqueue(new Callback<ResultSelect>() {
            @Override
            public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                // Once the view is destroyed, ButterKnife has unbound the fields, so a late
                // response must not touch them.
                if (getView() == null) return;
                if (response.body() == null || response.body().isIsError() || response.body().getData() == null) {
                    // A missing body is reported as a network problem. A body that flags an error
                    // shows the server's own message.
                    Toast.makeText(getActivity(), response.body() == null ? "请检查网络" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both the list and the map are cleared before refilling, so repeated searches do
                // not duplicate rows or markers.
                farms.clear();
                mMapView.getMap().clear();
                for (ResultSelect.DataBean f : response.body().getData()) {
                    LatLng at = position(f);
                    // Farms whose position is null are dropped. For example, a farm 25,000 m away
                    // fails the 20,000 m limit, while one 5,000 m away is kept.
                    if (at != null && AMapUtils.calculateLineDistance(here, at) <= RANGE) farms.add(f);
                }
                Collections.sort(farms, new Comparator<ResultSelect.DataBean>() {
                    @Override
                    public int compare(ResultSelect.DataBean a, ResultSelect.DataBean b) {
                        // position() cannot return null here because only farms with a parsed
                        // position were added. Each comparison recomputes both distances.
                        return Float.compare(AMapUtils.calculateLineDistance(here, position(a)), AMapUtils.calculateLineDistance(here, position(b)));
                    }
                });
                // Markers are added after sorting and reuse the same parsed coordinates as the
                // list.
                for (ResultSelect.DataBean f : farms) mMapView.getMap().addMarker(new MarkerOptions().position(position(f)).title(f.getFarmName()));
                adapter.notifyDataSetChanged();
                // The empty-state text appears only when no farm passed the filter.
                tvPastureNo.setVisibility(farms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ResultSelect> call, Throwable t) {
                // The activity may be gone if the fragment was detached before the call failed.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null when either string is null or unparsable, because parseDouble throws a
     * RuntimeException subclass. It also returns null unless both values are strictly positive, so
     * "0" with "116.4" counts as having no position.
     */
    private static LatLng position(ResultSelect.DataBean f) {
        try {
            double lat = Double.parseDouble(f.getLatitude()), lng = Double.parseDouble(f.getLongitude());
            return lat > 0 && lng > 0 ? new LatLng(lat, lng) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void navigate(int position) {
        // Passes the raw coordinate strings rather than parsed values, so the receiving screen
        // does its own parsing.
        startActivity(new Intent(getActivity(), LocationActivity.class).putExtra("lon", farms.get(position).getLongitude())
                .putExtra("lat", farms.get(position).getLatitude()).putExtra("name", farms.get(position).getFarmName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client and map resources when the view goes away, before the
        // ButterKnife bindings are cleared.
        locationClient.onDestroy();
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }
}
