/*
 * prepare runs once for each Application, before the app makes its first call, and sets up the
 * server, the network routing, the thread for Retrofit's callbacks and the simulated device; reset
 * undoes the server part after each test. The static server field is the only shared state,
 * guarded by synchronized server() and reset(). Every new server writes its own port into the
 * proxy properties, so routing follows the server across restarts.
 */
package com.drarivia.yz365.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drarivia.yz365.utils.PreferenceUtil;

import standin.StandIn;
import standin.Store;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one place that sets where the app's calls go, used by the start and by every test: it starts the
 * server stand-in (once per JVM, on a free port of 127.0.0.1), points pref BASE_URL at it and routes the
 * fixed addresses through it with the JVM's proxy setting (http.proxyHost/http.proxyPort). It also plays
 * the device: permissions granted, GPS on, a device id, a camera app.
 */
public class Host {
    private static StandIn server;

    public static synchronized StandIn server() {
        if (server == null) {
            try {
                // Port 0 lets the server choose a free port unless the standin.port property gives
                // one; Store.seeded provides fresh data for each new server.
                server = new StandIn(Store.seeded()).start(Integer.getInteger("standin.port", 0));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Both the http and https proxies point at the server, so calls to fixed external
            // addresses reach it too.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Each test starts from the seed: the next Application gets a new stand-in. */
    public static synchronized void reset() {
        // Clearing the field makes the next server() call build and start a new server.
        if (server != null) server.stop();
        server = null;
    }

    /** Called by HostApp before YZApplication.onCreate makes its first call. */
    static void prepare(Application app) {
        // Runs first, so server.url() below has a started server when BASE_URL is written.
        server();
        // Must come before anything loads retrofit2.Platform, since a class is initialised only
        // once per class loader.
        androidCallbacks();
        // Every media source reports a duration of 300 ms and no preparation delay, so players can
        // prepare.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        PreferenceUtil.putString("BASE_URL", server.url(), app);
        // Runtime permissions are granted up front, so the app gets no permission denials during
        // the flows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000018");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Registers a back camera (facing 0) and a front camera (facing 1), both with orientation
        // 90.
        for (int facing = 0; facing < 2; facing++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, info);
        }
        // One camera activity answers both capture intents, so the app finds a camera app to
        // resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.android.camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);
        // For targets below 30, LegacyMediaStore is registered under the MediaStore authority, so
        // the inserts below have a provider.
        if (app.getApplicationInfo().targetSdkVersion < 30) Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        // The phone's media scanner: a picture file the app announces joins the gallery, once.
        android.content.IntentFilter scan = new android.content.IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        // Paths already added are remembered, so a second broadcast for the same file adds no
        // second row.
        java.util.Set<String> scanned = new java.util.HashSet<>();
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                java.io.File f = new java.io.File(i.getData().getPath());
                // Paths that are not files are skipped, as are repeats.
                if (!f.isFile() || !scanned.add(f.getAbsolutePath())) return;
                android.content.ContentValues v = new android.content.ContentValues();
                v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
                v.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, f.getParentFile().getName());
                v.put(MediaStore.Images.Media.DATE_TAKEN, f.lastModified());
                v.put(MediaStore.Images.Media.SIZE, f.length());
                // Every file is recorded as a JPEG, whatever its name.
                v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            }
        }, scan);
    }

    /** Retrofit hands replies to the main thread only on a VM that calls itself Dalvik, as a device's does. */
    private static void androidCallbacks() {
        // Saved so the real VM name is restored in finally, even if loading fails.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static initialisation now, while the VM name reads
            // Dalvik.
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
