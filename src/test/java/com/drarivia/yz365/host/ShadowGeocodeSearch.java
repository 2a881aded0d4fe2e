/*
 * Reverse geocoding for Robolectric runs: getFromLocation sends an HTTP GET for the point and
 * keeps only regeocode.formatted_address from the JSON reply. getFromLocationAsyn runs that call
 * on a new thread and posts the result and code to the listener on the main looper. The listener
 * must be set before an async call, because the posted callback uses it without a null check.
 */
package com.drarivia.yz365.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The map SDK's reverse geocoding under Robolectric: the served GeocodeSearch cannot reach a server here, so its
 * question (AMap's web API v3/geocode/regeo) goes through the proxy setting to the server stand-in, which answers.
 */
@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    /**
     * The shadowed constructor does nothing, so the SDK's own constructor body never runs and the
     * context is ignored.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener l) {
        listener = l;
    }

    @Implementation
    public RegeocodeAddress getFromLocation(RegeocodeQuery q) throws AMapException {
        // Longitude comes before latitude in the location parameter, so a point at latitude 36.6
        // and longitude 117.0 is sent as location=117.0,36.6.
        try (InputStream in = new URL("http://restsdk.amap.com/v3/geocode/regeo?location=" + q.getPoint().getLongitude() + "," + q.getPoint().getLatitude()).openStream()) {
            RegeocodeAddress a = new RegeocodeAddress();
            a.setFormatAddress(JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("regeocode").get("formatted_address").getAsString());
            return a;
        } catch (Exception e) {
            // Every failure becomes this one AMapException: a failed connection, a missing
            // regeocode object or a non-string address.
            throw new AMapException("http或socket连接失败 - ConnectionException");
        }
    }

    @Implementation
    public void getFromLocationAsyn(final RegeocodeQuery q) {
        new Thread(() -> {
            RegeocodeAddress a = null;
            // The code stays 1000 unless getFromLocation throws, in which case the exception's own
            // error code replaces it.
            int code = 1000;
            try {
                a = getFromLocation(q);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            // After a failure the result still carries the query, but its address is null.
            final RegeocodeResult r = new RegeocodeResult(q, a);
            final int c = code;
            // The callback is posted rather than called here, so it runs on the main looper's
            // thread, and the test sees it only after that looper runs its queue.
            new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(r, c));
        }).start();
    }
}
