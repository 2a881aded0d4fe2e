/*
 * Shows one site on an AMap map and offers navigation to it. onCreate reads the coordinates and
 * name from intent extras, centres the map on a marker, and starts an asynchronous reverse geocode
 * whose callback, onRegeocodeSearched, fills address. The navigation button opens AMap's driving
 * route page with this activity as its callback, so spoken prompts flow through
 * onGetNavigationText to the shared SpeechPlayer. onItemClick instead hands the same target to an
 * external map app. The activity forwards its own lifecycle calls to the map view.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.speech.SpeechPlayer;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.MapNavigator;
import com.drarivia.yz365.view.ActionSheet;

public class LocationActivity extends AppCompatActivity implements INaviInfoCallback,
        GeocodeSearch.OnGeocodeSearchListener, ActionSheet.ActionSheetListener {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.mv_location)
    MapView mMapView;
    @Bind(R.id.btn_location)
    Button btnLocation;
    private AMap aMap;
    private SpeechPlayer speechPlayer;
    private GeocodeSearch geocodeSearch;
    /**
     * Target point built once in onCreate; both the marker and the navigation Poi use it.
     */
    private LatLng latLng;
    /**
     * The raw "lat" and "lon" extras are kept as strings because onItemClick parses them again for
     * the external map apps.
     */
    String latitude;
    String longitude;
    /**
     * Formatted address; it stays null until a reverse geocode returns code 1000, so anything that
     * reads it earlier gets null.
     */
    String address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // The MapView needs the activity's lifecycle calls, starting here with the saved state,
        // before getMap is used below.
        mMapView.onCreate(savedInstanceState);
        // A process-wide player obtained with the application context; it is started here and
        // released in onDestroy.
        speechPlayer = SpeechPlayer.getInstance(getApplicationContext());
        speechPlayer.start();
        geocodeSearch =new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lon");
        Log.i("qwe", "onCreate: "+latitude+","+longitude);
        // A missing extra makes Float.parseFloat throw, so creation fails. The values pass through
        // float, so only about seven significant digits reach the double LatLng.
        latLng = new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude));
        // The geocode request is asynchronous, so the map setup below does not wait for an
        // address.
        searchAddress(latLng);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        //添加Marker显示定位位置
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.title("当前位置");
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_gcoding)));
        aMap.addMarker(markerOption);
        suchdeathsTv.setText(getIntent().getStringExtra("name"));
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnLocation.setClickable(true);
        // Start and waypoints are null, and the destination Poi takes the geocoded address, which
        // is still null if the user taps before the reverse geocode succeeds. Passing this
        // activity makes it the INaviInfoCallback for the route page.
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行导航，打开驾车导航组件
                AmapNaviParams params = new AmapNaviParams(null, null, new Poi(address,latLng,""), AmapNaviType.DRIVER);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, LocationActivity.this);
            }
        });
    }

    private void searchAddress(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude,latLng.longitude);
        // Searches within 500 metres of the point in AMap's coordinate system; the result arrives
        // in onRegeocodeSearched.
        RegeocodeQuery query =new RegeocodeQuery(point,500,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // Pairs with the start call in onCreate.
        speechPlayer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {
        Log.i("qwe", "onGetNavigationText: "+s);
        // Each prompt text from the navigation page is spoken aloud by the shared player.
        speechPlayer.speak(s);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onStopSpeaking() {
    // Stops playback when the navigation page asks speech to stop.
    speechPlayer.stop();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 sets address. Any other code is shown to the user in a bottom tip,
        // and address keeps its previous value.
        if (i == 1000){
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            Log.i("qwe", "onRegeocodeSearched: "+address);
        }else {
            DialogUtil.showBottomTip(LocationActivity.this,"逆地理编码错误码"+i);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Closing the sheet for any reason just dismisses it.
        actionSheet.dismiss();
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int index) {

        // Indexes 0, 1 and 2 choose one of three external map apps. Each gets a zero start point
        // with no name and the re-parsed target labelled with address, or a toast appears when
        // that app is not installed. Any other index does nothing.
        switch (index){
            case 0:
                if (MapNavigator.isAutoNaviInstalled()) {
                    MapNavigator.openAutoNaviRoute(LocationActivity.this,
                            0, 0, null,
                            Float.parseFloat(latitude),Float.parseFloat(longitude),address);
                }else{
                    Toast.makeText(LocationActivity.this, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (MapNavigator.isBaiduMapInstalled()) {
                    MapNavigator.openBaiduRoute(LocationActivity.this,
                            0, 0, null,
                            Float.parseFloat(latitude),Float.parseFloat(longitude),address);
                } else {
                    Toast.makeText(LocationActivity.this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (MapNavigator.isTencentMapInstalled()) {
                    MapNavigator.openTencentRoute(LocationActivity.this,
                            0, 0, null,
                            Float.parseFloat(latitude),Float.parseFloat(longitude),address);
                } else {
                    Toast.makeText(LocationActivity.this, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
