package com.drarivia.yz365.policy;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drarivia.yz365.host.AppTest;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class LocTmpTest extends AppTest {
    @Test
    public void loc() {
        login("13800000001", PolicyJobsTest.PASSWORD);
        phone.tap("投保清单");
        phone.tap("title_other");
        phone.type("cet_register_one", "王");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        System.out.println("PROVIDERS " + lm.getAllProviders() + " listeners? " + shadowOf(lm).getLocationUpdateListeners() + " " + shadowOf(lm).getLocationUpdatePendingIntents());
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(36.66); l.setLongitude(117.05); l.setAccuracy(5); l.setAltitude(50); l.setSpeed(0.5f); l.setBearing(10); android.os.Bundle x = new android.os.Bundle(); x.putInt("satellites", 8); l.setExtras(x); l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        for (int i = 0; i < 5; i++) { shadowOf(lm).simulateLocation(l); phone.settle(); }
        System.out.println("SCREEN " + phone.screen());
    }
}
