/*
 * main fills in defaults for missing system properties and runs this class through JUnitCore so
 * Robolectric's runner boots the app. It then prints any failure traces and halts the process.
 * run() launches the phone, prints the first screen and reads standard input one line at a time.
 * It skips blank lines and lines starting with #, and it stops at quit, exit or end of input.
 * Every other line is echoed, passed to Phone.command, and followed by the new screen.
 */
package com.drarivia.yz365.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The start: boots the app in Robolectric as a person opens it on a phone (the server stand-in answering,
 * YZApplication, then the LAUNCHER activity), prints the screen, then follows commands from standard
 * input, printing the screen after each. Run by main() (exec:java) or as a test selected by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class, shadows = {HostCamera.class, ShadowGeocodeSearch.class}, instrumentedPackages = "com.amap.api.services.geocoder")
public class Start {
    public static void main(String[] args) {
        // Each property is set only when it is absent, so a -D value given on the command line
        // always wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("maven.repo.local") == null) System.setProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        // Real drawing (shot, the photos' stamps) needs Robolectric's native runtime; android-all 15 ships it for Linux and macOS (x86_64, aarch64) and Windows x86_64.
        if (System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", "NATIVE");
        org.junit.runner.Result r = new JUnitCore().run(Start.class);
        // The traces are printed here because halt below ends the JVM without any further
        // reporting.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.flush(); // halt, not exit: Maven's exit hooks would print terminal codes after the last screen
        // The exit status is 0 only when every test in the run passed.
        Runtime.getRuntime().halt(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // This stream writes UTF-8 with autoflush straight to the process's output descriptor,
        // independent of System.out and the default charset. Chinese screen text therefore arrives
        // intact, and each printed line reaches the terminal at once.
        PrintStream out = new PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Try-with-resources closes the phone even when the loop ends with an exception.
        try (Phone phone = new Phone(false)) {
            phone.live = true;
            out.print(phone.launch().screen());
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.equals("quit") || line.equals("exit")) break;
                out.println("> " + line);
                try {
                    phone.command(line);
                } catch (Exception | Error e) {
                    out.println("error: " + e);
                }
                out.print(phone.screen());
            }
        }
    }
}
