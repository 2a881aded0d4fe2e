/*
 * Calls Host.prepare with the application before YZApplication's onCreate runs, so those settings
 * exist before its first call.
 */
package com.drarivia.yz365.host;

import com.drarivia.yz365.YZApplication;

/** The app's own Application, with the host's settings written before its onCreate makes the first call. */
public class HostApp extends YZApplication {
    @Override
    public void onCreate() {
        Host.prepare(this);
        super.onCreate();
    }
}
