/*
 * Lets the user pick a coordinate on a map and returns it to the caller as "longitude,latitude"
 * text. initView shows the incoming point extra, and initListener places a marker and centres the
 * camera on it. initData needs the map set by initListener; it moves the marker to wherever the
 * map is tapped and wires up the confirm and back texts. Confirming returns the text shown in
 * tvPoint with result code 11. The activity also serves as a location source: once activate is
 * called, a high-accuracy client starts, and its first good fix writes the current position into
 * tvPoint and stops locating.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;

import java.text.DecimalFormat;

public class ChoicePointActivity extends BaseActivity implements AMapLocationListener, LocationSource {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.map_choice_point)
    MapView mapChoicePoint;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    /**
     * Incoming coordinate text in "longitude,latitude" order, the same format that is written back
     * to tvPoint.
     */
    private String point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_point;
    }

    @Override
    public void initView() {
        titleOther.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("选择经纬度");
        titleOther.setText("确定");
        point = getIntent().getStringExtra("point");
        tvPoint.setText(point);
    }

    @Override
    public void initListener() {
        map = mapChoicePoint.getMap();

        MarkerOptions options = new MarkerOptions();
        // Splits point on commas, with index 1 as the latitude and index 0 as the longitude, so
        // "x,y" becomes LatLng(y, x). A null point, or one without a comma, throws here.
        LatLng latLng = new LatLng(Double.parseDouble(point.split(",")[1]), Double.parseDouble(point.split(",")[0]));
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.position));
        options.position(latLng);
        map.addMarker(options);

        map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The second move sets target, zoom 18, tilt 0 and bearing 0 in one step, so the screen
        // ends up centred on the marker at close zoom.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0)));
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is ignored unless activate has stored a listener and a location has arrived. Error
        // code 0 marks a successful fix.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                map.moveCamera(CameraUpdateFactory.zoomTo(18));

                locationListener.onLocationChanged(aMapLocation);

                // Uses six fixed decimals with no forced integer digit, so 0.5 prints as ".500000"
                // and 1.5 as "1.500000".
                DecimalFormat df = new DecimalFormat("#.000000");

                tvPoint.setText(df.format(aMapLocation.getLongitude()) + "," +
                        df.format(aMapLocation.getLatitude()));
                // Stopping after the first good fix keeps later fixes from overwriting a point the
                // user taps afterwards.
                locationClient.stopLocation();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }
    @Override
    public void initData() {
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // 显示点击处的经纬度，并把标记移到该处
                DecimalFormat df = new DecimalFormat("#.000000");
                tvPoint.setText(df.format(latLng.longitude) + "," + df.format(latLng.latitude));
                // clear removes every overlay, so only the new marker remains.
                map.clear();
                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.position));
                options.position(latLng);
                map.addMarker(options);
                map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        });
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("point",tvPoint.getText().toString());
                // The caller reads back result code 11 and the point extra. Pressing back instead
                // finishes without setting a result.
                setResult(11,intent);
                finish();
            }
        });
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Set by activate and cleared by deactivate. A non-null value means location updates are
     * wanted.
     */
    LocationSource.OnLocationChangedListener locationListener;
    /**
     * Assigned in initListener, and used afterwards by initData and the location callback.
     */
    AMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The map view must receive onCreate after binding has filled mapChoicePoint. The other
        // lifecycle overrides forward to it in the same way.
        mapChoicePoint.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapChoicePoint.onDestroy();
        // The client may already be null if deactivate has run.
        if (null != locationClient) {
            locationClient.onDestroy();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        mapChoicePoint.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapChoicePoint.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapChoicePoint.onSaveInstanceState(outState);
    }
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // A client is created only once, so a repeat activate just replaces the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();//开始定位
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets a later activate build a fresh one and makes onDestroy skip it.
        locationClient = null;
    }
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
}
