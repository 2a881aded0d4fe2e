/*
 * Drives a Robolectric app the way a phone would. It keeps its own back stack of
 * ActivityControllers and runs the app's activities through their lifecycle. An activity in
 * another package becomes either a note or the single pending outside result. settle is the core:
 * round after round it idles the main looper, waits for network, OkHttp and AsyncTask work to go
 * quiet, and lets manage finish activities, deliver results, open requested activities, run
 * services, complete downloads and give surfaces to SurfaceViews, until a round changes nothing.
 * Each command finds its view through find and reach, acts on it and then settles. screen reports
 * the outcome and clears the collected notes.
 */
package com.drarivia.yz365.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of a phone, inside Robolectric: it starts the activities the app asks for (its own, or
 * "outside" ones it waits on for a result), delivers results, lets replies and posted work arrive, shows
 * the screen and plays a person's touches. Used by the start and by the tests.
 */
public class Phone implements AutoCloseable {
    /**
     * One activity on the stack: its controller, plus who asked for it and with which request
     * code, so its result can go back when it finishes.
     */
    private static class Screen {
        ActivityController<? extends Activity> c;
        Activity requester;
        int requestCode;
        Intent intent;
    }

    public final Application app;
    public final StandIn server;
    /**
     * The back stack, bottom first; the last entry is the screen being shown.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Messages gathered for the next screen() call, which prints them and then clears them.
     */
    private final List<String> notes = new ArrayList<>();
    /**
     * The number of AsyncTask bodies submitted but not yet finished; quiesce waits for it to reach
     * zero.
     */
    private final AtomicInteger background = new AtomicInteger();
    /**
     * The threads are daemons, so a task that hangs cannot keep the JVM alive.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "async-task"); t.setDaemon(true); return t; });
    private final boolean rethrow;
    /**
     * For each activity, the holder and callback pairs already told that their surface exists, so
     * each pair hears created once and destroyed once.
     */
    private final java.util.Map<Activity, List<Object[]>> surfaces = new java.util.HashMap<>();
    /**
     * At most one outside activity waits for a result at a time; a new request replaces the old
     * one.
     */
    private IntentForResult outside;
    private Activity outsideRequester;
    /**
     * Toasts that screen() has already printed, so each toast is shown only once.
     */
    private int toastsSeen;

    /** rethrow: a crash in the app fails the caller (tests); otherwise it is shown on the screen (the start). */
    public Phone(boolean rethrow) {
        this.rethrow = rethrow;
        app = RuntimeEnvironment.getApplication();
        server = Host.server();
        // AsyncTasks run on the pool instead of Robolectric's paused executor. The counter rises
        // before the task is submitted, so quiesce never sees a gap between scheduling and start.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            background.incrementAndGet();
            pool.execute(() -> { try { r.run(); } finally { background.decrementAndGet(); } });
        });
    }

    /** Taps the app's icon: the manifest's LAUNCHER activity. */
    public Phone launch() {
        // A null requester and request code -1 mark this as a start with no result expected.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        return this;
    }

    public Activity activity() {
        // The top screen's activity, even if it is finishing and manage has not removed it yet.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    // ---------------------------------------------------------------- activities

    private void open(Intent intent, Activity requester, int requestCode) {
        ComponentName cn = intent.getComponent();
        // Implicit intents are resolved through the package manager, so an action that maps to one
        // of the app's activities opens that activity.
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls = null;
        // Only activities in the app's own package are built; anything else counts as outside.
        if (cn != null && cn.getPackageName().equals(app.getPackageName())) {
            try {
                cls = Class.forName(cn.getClassName(), false, app.getClassLoader()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                notes.add("error: no class " + cn.getClassName());
            }
        }
        if (cls == null) {
            // Without a request code nothing waits, so the launch is only noted. With a request
            // code it becomes the pending outside result that result() answers.
            if (requestCode < 0) notes.add("opened outside: " + describe(intent));
            else { outside = new IntentForResult(intent, requestCode); outsideRequester = requester; }
            return;
        }
        // Clearing the task finishes every screen; manage removes them on its next pass.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Screen s : stack) s.c.get().finish();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // With CLEAR_TOP, the bottom-most existing instance and everything above it are
            // finished, and then a fresh instance is pushed. If no instance exists, i is -1 and
            // nothing is finished.
            int i = indexOf(cls);
            for (int k = i; i >= 0 && k < stack.size(); k++) stack.get(k).c.get().finish();
        }
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        Screen s = new Screen();
        s.intent = intent;
        s.requester = requester;
        s.requestCode = requestCode;
        // The activity receives a parcelled copy of the intent, so extras that do not survive
        // parcelling behave as they would on a device.
        s.c = Robolectric.buildActivity(cls, delivered(intent));
        try {
            // The old top pauses, the new screen is created and resumed, and only then does the
            // old top lose its surfaces and stop.
            if (top != null && !top.c.get().isFinishing()) top.c.pause();
            // The screen is pushed before setup, so activity() already returns it while its
            // lifecycle callbacks run.
            stack.add(s);
            s.c.setup();
            if (top != null) destroySurfaces(top.c.get());
            if (top != null && !top.c.get().isFinishing()) top.c.stop();
        } catch (RuntimeException | Error e) {
            // A crash during creation leaves the screen on the stack; in start mode it is noted
            // and the run goes on.
            fail("opening " + cls.getSimpleName(), e);
        }
    }

    /** The intent as the receiving activity gets it on a phone: a copy through a Parcel (the original when it cannot be parcelled). */
    private Intent delivered(Intent i) {
        // A null result intent stays null, as when an activity finishes without result data.
        if (i == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            // The extras' classes are loaded through the app's class loader, so the app's own
            // Parcelables can be unmarshalled.
            copy.setExtrasClassLoader(app.getClassLoader());
            return copy;
        } catch (RuntimeException e) {
            // Falls back to the same object when writing or reading the parcel throws, for example
            // with an extra that cannot be parcelled.
            return i;
        } finally {
            p.recycle();
        }
    }

    private int indexOf(Class<?> cls) {
        // When several instances of the class are open, the bottom-most one wins.
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).c.get().getClass() == cls) return i;
        return -1;
    }

    /** Ends finished activities (handing back their results) and opens the ones asked for; true if any. */
    private boolean manage() {
        boolean changed = false;
        // Loops until a whole pass changes nothing, because closing one screen can finish another
        // one or start new ones.
        for (boolean again = true; again; ) {
            again = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                Activity a = s.c.get();
                // Only finishing or already destroyed screens are handled. One is handled per
                // pass, and then the scan starts again from the top.
                if (!a.isFinishing() && !a.isDestroyed()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                try {
                    destroySurfaces(a);
                    // A screen below the top was already paused and stopped when it was covered,
                    // so only the top needs pause and stop before destroy.
                    if (wasTop && !a.isDestroyed()) s.c.pause().stop();
                    if (!a.isDestroyed()) s.c.destroy();
                    // The result goes back only when a request code was given and the requester is
                    // not finishing; the result intent is parcelled the same way as a starting
                    // intent.
                    if (s.requestCode >= 0 && s.requester != null && !s.requester.isFinishing())
                        shadowOf(s.requester).receiveResult(s.intent, shadowOf(a).getResultCode(), delivered(shadowOf(a).getResultIntent()));
                    // The screen now on top is restarted and resumed, as when a device returns to
                    // it.
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).c.restart().resume();
                } catch (RuntimeException | Error e) {
                    fail("closing " + a.getClass().getSimpleName(), e);
                }
                changed = again = true;
                break;
            }
            // Each activity the app started since the last pass is taken from the shadow
            // application's queue and opened, with the current top as its requester.
            IntentForResult f = shadowOf(app).getNextStartedActivityForResult();
            if (f != null) {
                open(f.intent, activity(), f.requestCode);
                changed = again = true;
            }
            // Services run only on a live phone; tests start and stop them themselves.
            if (live && endStoppedServices()) changed = again = true;
            for (Intent si; live && (si = shadowOf(app).getNextStartedService()) != null; changed = again = true) service(si);
            if (downloads()) changed = again = true;
        }
        // Surfaces are handed only to views of the top activity, and only after the stack has
        // settled.
        if (activity() != null) changed |= createSurfaces(activity(), activity().getWindow().getDecorView());
        return changed;
    }

    /** The phone's DownloadManager: each request not yet done is fetched (through the proxy) to its destination and ACTION_DOWNLOAD_COMPLETE is sent. */
    private boolean downloads() {
        // Every DownloadManager row is read on each pass. Rows that already succeeded or failed
        // are skipped, so each request is fetched and broadcast at most once.
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        boolean any = false;
        android.database.Cursor c = dm.query(new android.app.DownloadManager.Query());
        while (c.moveToNext()) {
            long id = c.getLong(c.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest r = Shadow.extract(shadowOf(dm).getRequest(id));
            if (r.getStatus() == android.app.DownloadManager.STATUS_SUCCESSFUL || r.getStatus() == android.app.DownloadManager.STATUS_FAILED) continue;
            // The file is fetched through the JVM's own URL handling; any IOException marks the
            // download failed instead of stopping the pass.
            try (InputStream in = new java.net.URL(r.getUri().toString()).openStream()) {
                File f = new File(r.getDestination().getPath());
                f.getParentFile().mkdirs();
                // Files.copy returns the number of bytes copied, which becomes both the total size
                // and the bytes so far.
                r.setTotalSize(Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING));
                r.setBytesSoFar(r.getTotalSize());
                r.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            } catch (java.io.IOException e) {
                r.setStatus(android.app.DownloadManager.STATUS_FAILED);
            }
            // The completion broadcast, carrying the download id, is sent after success and after
            // failure alike.
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            any = true;
        }
        c.close();
        return any;
    }

    /** A shown SurfaceView gets its surface, as on a phone: its holder's callbacks hear created and changed. */
    private boolean createSurfaces(Activity a, View v) {
        // A hidden view gets no surface and neither does its subtree; they are picked up on a
        // later pass once they are visible.
        if (v.getVisibility() != View.VISIBLE) return false;
        boolean changed = false;
        if (v instanceof android.view.SurfaceView) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder();
            List<Object[]> told = surfaces.computeIfAbsent(a, k -> new ArrayList<>());
            for (android.view.SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) {
                boolean known = false;
                // Callbacks are matched by identity. A callback added later on the same holder is
                // told on the next pass, and old callbacks are not told twice.
                for (Object[] t : told) known |= t[1] == cb;
                if (known) continue;
                told.add(new Object[]{h, cb});
                changed = true;
                try {
                    cb.surfaceCreated(h);
                    // A view that is not laid out yet still reports at least 1×1, so the callback
                    // never receives a width or height of 0.
                    cb.surfaceChanged(h, android.graphics.PixelFormat.RGBA_8888, Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1));
                } catch (RuntimeException | Error e) {
                    fail("creating a surface", e);
                }
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) changed |= createSurfaces(a, ((ViewGroup) v).getChildAt(i));
        return changed;
    }

    private void destroySurfaces(Activity a) {
        // Removing the entry means that a screen shown again gets its surfaces created anew.
        List<Object[]> told = surfaces.remove(a);
        if (told != null) for (Object[] t : told) {
            try {
                ((android.view.SurfaceHolder.Callback) t[1]).surfaceDestroyed((android.view.SurfaceHolder) t[0]);
            } catch (RuntimeException | Error e) {
                fail("destroying a surface", e);
            }
        }
    }

    private void fail(String what, Throwable e) {
        // In test mode the original throwable is rethrown unchanged when possible, and checked
        // ones are wrapped.
        if (rethrow && e instanceof Error) throw (Error) e;
        if (rethrow) throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        // In start mode only the innermost cause is noted, and the run continues.
        Throwable c = e;
        while (c.getCause() != null && c.getCause() != c) c = c.getCause();
        notes.add("error " + what + ": " + c);
    }

    // ---------------------------------------------------------------- time and replies

    /** Lets network replies, background work and posted or delayed work (up to ~1.6 s a round) arrive. */
    /** The start's phone lives on its own: its GPS gives a fix (as a real receiver does) whenever the app
     *  listens, and the services the app starts run. Tests drive both themselves. */
    public boolean live;
    /**
     * The services created so far, keyed by class name; a repeated start reuses the same instance.
     */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    private void service(Intent si) {
        ComponentName cn = si.getComponent();
        // Implicit intents and services outside the app's package are ignored.
        if (cn == null || !cn.getClassName().startsWith(app.getPackageName())) return;
        try {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(cn.getClassName());
            if (c == null) services.put(cn.getClassName(), c = Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(android.app.Service.class), si).create());
            // Each start delivers its new intent to onStartCommand of the existing instance.
            c.withIntent(si).startCommand(0, services.size());
        } catch (ClassNotFoundException | RuntimeException | Error e) { fail("starting " + cn.getShortClassName(), e); }
    }

    /** Ends the services that stopped themselves or were stopped (onDestroy), as a phone does: the next start creates them anew. */
    private boolean endStoppedServices() {
        java.util.Set<String> stopped = new java.util.HashSet<>();
        // The queue of stopped services is drained on each call, so a stop is acted on only once.
        for (Intent si; (si = shadowOf(app).getNextStoppedService()) != null; ) if (si.getComponent() != null) stopped.add(si.getComponent().getClassName());
        boolean any = false;
        for (String name : new ArrayList<>(services.keySet())) {
            // A service is ended if stopService named it or if it stopped itself.
            if (!stopped.contains(name) && !shadowOf(services.get(name).get()).isStoppedBySelf()) continue;
            any = true;
            try { services.remove(name).destroy(); } catch (RuntimeException | Error e) { fail("stopping " + name, e); }
        }
        return any;
    }

    public void gpsFix() { gpsFix(36.6612, 117.0521); }

    public void gpsFix(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // Altitude, accuracy, speed and bearing are fixed values, so every field of the reading is
        // filled.
        l.setLatitude(lat); l.setLongitude(lng); l.setAltitude(52); l.setAccuracy(5); l.setSpeed(0.3f); l.setBearing(12);
        // Both timestamps are set to now, one on the wall clock and one on the elapsed-realtime
        // clock.
        l.setTime(System.currentTimeMillis()); l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The satellite count travels in the extras under the key "satellites".
        android.os.Bundle extras = new android.os.Bundle(); extras.putInt("satellites", 9); l.setExtras(extras);
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Works in at most 10 rounds. Each round runs quiesce, then 16 steps of 100 ms of looper time,
     * so work delayed by up to 1.6 s fires, with the stack managed after every step. It stops
     * early once a round changed nothing and sent no request.
     */
    public void settle() {
        for (int round = 0; round < 10; round++) {
            // A live phone gives a fresh fix every round, so listeners that register late still
            // receive one.
            if (live) gpsFix();
            int reqs = server.requestCount();
            boolean changed = quiesce();
            changed |= manage();
            for (int k = 0; k < 16; k++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                changed |= manage();
            }
            changed |= quiesce();
            changed |= manage();
            // Comparing request counts keeps the loop going after a round whose only effect was a
            // network call.
            if (!changed && server.requestCount() == reqs) break;
        }
    }

    /** Runs the main looper until no request (on the app's side or the stand-in's), background task or due main-thread work is left for 300 ms. */
    private boolean quiesce() {
        // stable is reset whenever anything is busy; the loop ends after 300 ms of calm, or after
        // 20 s in all.
        long start = System.currentTimeMillis(), stable = start;
        int count = server.requestCount();
        boolean changed = false;
        while (System.currentTimeMillis() - start < 20000) {
            try {
                // Exceptions from main-thread work go through fail, so in start mode the loop
                // keeps running.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException | Error e) {
                fail("on the main thread", e);
            }
            changed |= manage();
            boolean busy = !server.quiet(0) || callsUnderWay() || background.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle() || server.requestCount() != count;
            if (busy) {
                changed = true;
                stable = System.currentTimeMillis();
                count = server.requestCount();
            } else if (System.currentTimeMillis() - stable >= 300) break;
            // Sleeping 10 ms lets worker threads make progress; an interrupt ends the wait early.
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        return changed;
    }

    /** An OkHttp call of the app under way: its thread bears the call's URL from sending it until its reply is posted to
     *  the main looper, and a dispatcher thread that is running (not waiting for work) is picking one up. */
    private static boolean callsUnderWay() {
        // Climbs to the root thread group, so threads of every group are seen.
        ThreadGroup g = Thread.currentThread().getThreadGroup();
        while (g.getParent() != null) g = g.getParent();
        // Spare slots cover threads started between the count and the enumeration, since enumerate
        // fills at most the array's length.
        Thread[] ts = new Thread[g.activeCount() + 16];
        for (int i = 0, n = g.enumerate(ts); i < n; i++)
            if (ts[i].getName().startsWith("OkHttp http") || (ts[i].getName().equals("OkHttp Dispatcher") && ts[i].getState() == Thread.State.RUNNABLE)) return true;
        return false;
    }

    // ---------------------------------------------------------------- the person's commands

    /** Runs one command line of the start: screen, tap, type, pick, back, swipe, wait, result, scan, shot. */
    public void command(String line) throws Exception {
        // Splits into at most three words: the command, its first argument, and the remainder kept
        // whole, so typed text may contain spaces.
        String[] w = line.trim().split("\\s+", 3);
        // rest is everything after the command word; it is used where the argument itself may
        // contain spaces, such as a tap on a piece of text.
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "screen": break;
            case "tap": tap(rest); break;
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "pick": pick(w[1], Integer.parseInt(w[2].trim())); break;
            case "back": back(); break;
            case "swipe": swipe(w[1], w.length > 2 ? w[2].trim() : ""); break;
            case "wait": settle(); break;
            case "result": result(rest); break;
            case "scan": scan(rest); break;
            case "shot": shot(rest); break;
            // An unknown word adds the list of commands to the notes instead of throwing.
            default: notes.add("commands: screen | tap <id or text> | type <id> <text> | pick <id> <n> | back | swipe <id> [left] | wait | result ok|cancel|<code> [photo=<file>] [data=<uri or file>] [key=value ...] | scan <text> | shot <file.png> | quit");
        }
    }

    public void tap(String idOrText) {
        boolean covered = false;
        // A dialog owned by the current activity covers it, so a row menu beneath that dialog
        // cannot be tapped.
        for (Dialog d : dialogs()) covered |= owner(d) == activity();
        // Items of an open row menu are drawn rather than being views, so they are matched by
        // their text before any view search.
        if (!covered && activity() != null && tapMenu(activity().getWindow().getDecorView(), idOrText)) {
            settle();
            return;
        }
        View v = reach(idOrText);
        // Climbs from the found view to the first ancestor that reacts. A row of an AdapterView
        // that has no listener of its own becomes an item click; otherwise the first clickable
        // view is clicked.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView && !p.hasOnClickListeners()) {
                AdapterView<?> av = (AdapterView<?>) p.getParent();
                // The row's position comes from the adapter view, so the listener sees the same
                // position and id that a real tap would give.
                int pos = av.getPositionForView(p);
                av.performItemClick(p, pos, av.getItemIdAtPosition(pos));
                settle();
                return;
            }
            if (p.hasOnClickListeners() || p.isClickable()) {
                p.performClick();
                settle();
                return;
            }
        }
        // If nothing on the way up reacts, the view itself is clicked anyway.
        v.performClick();
        settle();
    }

    public void type(String id, String text) {
        View v = reach(id);
        if (!(v instanceof TextView)) throw new IllegalArgumentException(id + " takes no text");
        // Focus is requested first, so focus listeners run before the text changes.
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
    }

    /** Item n (from 0) of a list, grid, spinner, recycler view or radio group. */
    public void pick(String id, int n) {
        View v = reach(id);
        if (v instanceof AbsSpinner) {
            ((AbsSpinner) v).setSelection(n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            // Visible rows are children offset by the first visible position: item 12, with 10
            // items above the screen, is child 2.
            View child = av.getChildAt(n - av.getFirstVisiblePosition());
            // An item that is off screen gets a fresh view from the adapter, detached from the
            // list and used only for this click.
            if (child == null) child = av.getAdapter().getView(n, null, av);
            av.performItemClick(child, n, av.getItemIdAtPosition(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                // Scrolling and then laying out the whole screen bind the holder of an item that
                // was off screen.
                rv.scrollToPosition(n);
                layout(rv.getRootView());
                h = rv.findViewHolderForAdapterPosition(n);
            }
            if (h == null) throw new IllegalArgumentException(id + " has no item " + n);
            h.itemView.performClick();
        } else if (v instanceof RadioGroup) {
            ((RadioGroup) v).getChildAt(n).performClick();
        } else {
            throw new IllegalArgumentException(id + " is no list");
        }
        settle();
    }

    public void back() {
        Dialog d = topDialog();
        // Back goes to the topmost popup first, then to the top dialog, then to the activity;
        // whichever is chosen gets a key-down and a key-up event.
        if (!popups().isEmpty()) {
            popups().get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popups().get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (d != null) {
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (activity() != null) {
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** A finger's stroke across the view where it is shown, left to right (right to left with "left") with a wave: a
     *  signature, a slide, or a list's row opening its swipe menu (the list takes the stroke first, as on a screen). */
    public void swipe(String id, String... way) {
        View v = reach(id), root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The width is clipped to the part inside the window. The stroke starts at 10% of it (90%
        // for "left") and moves by 4% of it 20 times.
        float w = Math.min(v.getWidth(), root.getWidth() - at[0]), h = v.getHeight(), from = 0.1f, step = 0.04f; // its part on the screen
        if (way.length > 0 && way[0].equals("left")) { from = 0.9f; step = -0.04f; }
        long t0 = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, at[0] + w * from, at[1] + h * 0.5f, 0));
        // Moves are 15 ms apart, and the height waves along a sine by up to 30% of the view's
        // height.
        for (int i = 1; i <= 20; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 15, MotionEvent.ACTION_MOVE, at[0] + w * (from + step * i), at[1] + h * (0.5f + 0.3f * (float) Math.sin(i / 3.0)), 0));
        // The finger lifts at 320 ms on the middle line, at 0.1+0.04×20 = 90% of the width (10%
        // for "left").
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 320, MotionEvent.ACTION_UP, at[0] + w * (from + step * 20), at[1] + h * 0.5f, 0));
        settle();
    }

    /** Answers the outside activity the app waits on: result ok|cancel|<code> [photo=f] [data=uri|file] [key=value]. */
    public void result(String args) throws Exception {
        if (outside == null) throw new IllegalStateException("no outside activity is waiting for a result");
        String[] words = args.split("\\s+");
        // ok and cancel map to the activity result constants; any other word must be a number.
        int code = words[0].equals("ok") ? Activity.RESULT_OK : words[0].equals("cancel") ? Activity.RESULT_CANCELED : Integer.parseInt(words[0]);
        Intent data = new Intent();
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String k = words[i].substring(0, eq), val = words[i].substring(eq + 1);
            if (k.equals("photo")) {
                // A photo follows the camera's contract: it is written to EXTRA_OUTPUT when the
                // app gave one, and otherwise returned as a bitmap under the extra "data".
                Uri out = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // A file uri names the path directly; a content uri is looked up for the file in
                // its _data column.
                String path = out == null ? null : "file".equals(out.getScheme()) ? out.getPath() : dataOf(out);
                if (path != null) Files.copy(new File(val).toPath(), new File(path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                else if (out != null) {
                    try (InputStream in = Files.newInputStream(new File(val).toPath()); OutputStream os = app.getContentResolver().openOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                    }
                } else data.putExtra("data", android.graphics.BitmapFactory.decodeFile(val));
            } else if (k.equals("data")) {
                // A value containing a colon is taken as a uri and anything else as a file path,
                // so /sdcard/a.jpg becomes a file uri.
                data.setData(val.contains(":") ? Uri.parse(val) : Uri.fromFile(new File(val)));
            } else data.putExtra(k, val);
        }
        // outside is cleared before delivery, so an activity started from onActivityResult can
        // become the next outside request.
        IntentForResult o = outside;
        outside = null;
        shadowOf(outsideRequester).receiveResult(o.intent, code, data);
        settle();
    }

    /** The file behind a MediaStore entry (its _data), or null. */
    private String dataOf(Uri uri) {
        try (android.database.Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Returns null for a missing row, a null cursor or a provider that throws, and the
            // caller then writes through the resolver instead.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A QR code of the text held in front of the open camera, until the screen takes it (or 5 frames). */
    public void scan(String text) throws Exception {
        // The screen's state before any code is shown; a change after a frame counts as the app
        // having read the code.
        String before = screenState();
        for (int i = 0; i < 5; i++) {
            HostCamera cam = HostCamera.current();
            if (cam == null) { notes.add("scan: no camera is open"); return; }
            // When the app waits for focus before asking for frames, focus is reported first.
            if (!cam.wantsFrame() && cam.hasRequestedAutoFocus()) cam.focus();
            // Each frame is made at the current preview size, which the app may change between
            // tries.
            if (cam.wantsFrame()) cam.invokePreviewCallback(qrFrame(text, cam.previewSize().width, cam.previewSize().height));
            settle();
            if (!screenState().equals(before)) return;
        }
        notes.add("scan: the screen took no code");
    }

    private String screenState() {
        // The state joins the activity, the counts of dialogs, toasts and requests, and every
        // shown text.
        return activity() + "|" + dialogs().size() + "|" + shadowOf(app).getShownToasts().size() + "|" + server.requestCount() + "|" + texts();
    }

    /** A camera preview frame (NV21) of a QR code of the text, centred on white. */
    private static byte[] qrFrame(String text, int w, int h) throws Exception {
        // The code's side is three quarters of the shorter side: on 640×480 it is 360 pixels.
        int side = Math.min(w, h) * 3 / 4;
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side, hints);
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution,
        // which makes w×h×3/2 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(f, 0, w * h, (byte) 255);
        // Chroma 128 is neutral, so the frame is pure grey scale, with luma 255 for white and 0
        // for black.
        java.util.Arrays.fill(f, w * h, f.length, (byte) 128);
        // Centred: a 360-pixel code on 640×480 starts at (140, 60).
        int x0 = (w - m.getWidth()) / 2, y0 = (h - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) f[(y0 + y) * w + x0 + x] = 0;
        return f;
    }

    /** The screen as a PNG file. */
    public void shot(String file) throws Exception {
        // An activity must be open. Its decor view is laid out at the display size before drawing.
        View root = activity().getWindow().getDecorView();
        layout(root);
        Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        root.draw(c);
        // Dialogs are drawn centred over the activity, in the order they were shown.
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            c.save();
            c.translate((bm.getWidth() - dv.getWidth()) / 2f, (bm.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The absolute path is noted, so the next screen() tells where the file went.
        notes.add("shot: " + new File(file).getAbsolutePath());
    }

    /**
     * Forces measure and layout at the full display size, which a view on this host may not have
     * had yet.
     */
    private static void layout(View root) {
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    // ---------------------------------------------------------------- what is shown

    public List<Dialog> dialogs() {
        List<Dialog> l = new ArrayList<>();
        // Robolectric keeps every dialog ever shown; only those still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) l.add(d);
        return l;
    }

    private Dialog topDialog() {
        List<Dialog> l = dialogs();
        // The dialog shown last is taken as the topmost.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The shown popup windows (menus, drop-downs, sheets), topmost first. */
    private static List<View> popups() {
        List<View> r = new ArrayList<>();
        // Reads the window manager's private list of root views; popups are recognised by the
        // class name of their root view.
        List<View> views = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        // Inserting at the front reverses the order, so the most recent window comes first.
        for (View v : views) if (v.getClass().getName().startsWith("android.widget.PopupWindow") && v.getVisibility() == View.VISIBLE) r.add(0, v);
        return r;
    }

    /** The roots shown, topmost first: popups, dialogs, then the activity's content. */
    private List<View> roots() {
        List<View> r = popups();
        List<Dialog> l = dialogs();
        for (int i = l.size() - 1; i >= 0; i--) r.add(l.get(i).getWindow().getDecorView());
        // Only the activity's content view is searched, not the rest of its decor.
        if (activity() != null) r.add(activity().getWindow().getDecorView().findViewById(android.R.id.content));
        return r;
    }

    /** A shown view by id name, else by its exact text, else by text containing it; dialogs first. */
    public View find(String key) {
        // Otherwise each list is scrolled row by row, with a fresh layout after each move, until
        // the key appears.
        View v = findShown(key);
        if (v != null) return v;
        for (View root : roots()) {
            List<View> lists = new ArrayList<>();
            lists(root, lists);
            for (View l : lists) {
                // lists leaves out AbsSpinners, so every other entry here is a RecyclerView or an
                // AdapterView.
                int n = l instanceof RecyclerView ? ((RecyclerView) l).getAdapter().getItemCount() : ((AdapterView<?>) l).getCount();
                for (int i = 0; i < n; i++) {
                    if (l instanceof RecyclerView) ((RecyclerView) l).scrollToPosition(i);
                    else ((AdapterView<?>) l).setSelection(i);
                    layout(l.getRootView());
                    if ((v = findShown(key)) != null) return v;
                }
            }
        }
        throw new IllegalArgumentException("nothing shown is called \"" + key + "\"");
    }

    /** A shown view a person can touch: none beneath a dialog open over the current screen (it takes every touch). */
    private View reach(String key) {
        View v = find(key), root = v.getRootView();
        List<Dialog> l = dialogs();
        // Walks the dialogs from the top down to the one holding the view, and refuses if any
        // dialog above it is owned by the current activity. A view inside a popup is never
        // refused.
        for (int i = l.size() - 1; i >= 0 && !popups().contains(root) && l.get(i).getWindow().getDecorView() != root; i--) {
            StringBuilder shown = new StringBuilder();
            texts(l.get(i).getWindow().getDecorView(), shown);
            if (owner(l.get(i)) == activity()) throw new IllegalStateException("refused: \"" + key + "\" is beneath an open dialog (" + shown.toString().trim().replace('\n', ' ') + "); close it first");
        }
        return v;
    }

    private static Activity owner(Dialog d) {
        // Unwraps ContextWrappers until it reaches an Activity; a dialog built on a context with
        // no Activity underneath has no owner.
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Shown now, or after scrolling a list: a person scrolls to find it. */
    private View findShown(String key) {
        // Three passes over all roots: id names first, then exact text, then text containing the
        // key, so an id match anywhere beats any text match.
        for (int pass = 0; pass < 3; pass++)
            for (View root : roots()) {
                View v = find(root, key, pass);
                if (v != null) return v;
            }
        return null;
    }

    private static void lists(View v, List<View> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        // Spinners are left out, since scrolling them selects an item.
        if ((v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) || (v instanceof AdapterView && !(v instanceof AbsSpinner) && ((AdapterView<?>) v).getAdapter() != null)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    private View find(View v, String key, int pass) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        String id = idName(v);
        // Framework ids match with or without the android: prefix.
        if (pass == 0 && id != null && (id.equals(key) || id.equals("android:" + key))) return v;
        if (pass > 0 && v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            // The text is trimmed before it is compared.
            if (pass == 1 ? t.equals(key) : t.contains(key)) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key, pass);
                if (f != null) return f;
            }
        return null;
    }

    /** The screen: the activity's views and any dialog's (id, class, text, state), new toasts, notes. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = activity();
        b.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append(" ==\n");
        if (a != null) dump(a.getWindow().getDecorView().findViewById(android.R.id.content), 1, b);
        for (Dialog d : dialogs()) {
            b.append("-- dialog --\n");
            dump(d.getWindow().getDecorView(), 1, b);
        }
        for (View p : popups()) {
            b.append("-- popup --\n");
            dump(p, 1, b);
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts not yet reported are printed, after which toastsSeen moves to the end.
        for (int i = toastsSeen; i < toasts.size(); i++)
            b.append("toast: ").append((Object) ReflectionHelpers.getField(Shadow.extract(toasts.get(i)), "text")).append('\n');
        toastsSeen = toasts.size();
        if (outside != null) b.append("waiting on outside: ").append(describe(outside.intent)).append("   (answer with: result ok|cancel ...)\n");
        for (String n : notes) b.append(n).append('\n');
        // Notes are shown once and then cleared.
        notes.clear();
        return b.toString();
    }

    /** The texts shown, for tests. */
    public String texts() {
        StringBuilder b = new StringBuilder();
        for (View r : roots()) texts(r, b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    private void dump(View v, int depth, StringBuilder b) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        String line = describe(v);
        // Only views that describe returns a line for are printed, each deepening the indent;
        // other views pass their children up at the same level.
        if (line != null) {
            for (int i = 0; i < depth; i++) b.append("  ");
            b.append(line).append('\n');
            depth++;
        }
        for (String item : openMenu(v).keySet()) {
            for (int i = 0; i < depth; i++) b.append("  ");
            b.append("row menu \"").append(item).append("\"\n");
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth, b);
    }

    /** The items of a row menu open on a SwipeRecyclerView (it draws them on the list): each text, and its middle in the list. */
    private static java.util.Map<String, float[]> openMenu(View v) {
        java.util.Map<String, float[]> m = new java.util.LinkedHashMap<>();
        if (!(v instanceof com.drarivia.yz365.view.recyclerview.SwipeRecyclerView)) return m;
        // Reads the list's private swipedView; a row with no translation has no menu open.
        View row = ReflectionHelpers.getField(v, "swipedView");
        if (row == null || row.getTranslationX() == 0) return m;
        // A positive translation shows the left menu, and a negative one the right.
        com.drarivia.yz365.view.recyclerview.SwipeMenu menu = ReflectionHelpers.getField(v, row.getTranslationX() > 0 ? "leftMenu" : "rightMenu");
        // Items are laid out from the uncovered edge: for a right menu on a row from 0 to 1080
        // moved by -300, the items start at 780.
        float x = row.getTranslationX() > 0 ? row.getLeft() : row.getRight() + row.getTranslationX();
        for (Object item : menu.getMenuItems()) {
            int w = ReflectionHelpers.callInstanceMethod(item, "getWidth");
            m.put(ReflectionHelpers.callInstanceMethod(item, "getText"), new float[]{x + w / 2f, (row.getTop() + row.getBottom()) / 2f});
            // Each item's centre is half its width past x, and x then steps past the whole item.
            x += w;
        }
        return m;
    }

    /** Touches the item of an open row menu that bears this text, as a finger would; false if none does. */
    private static boolean tapMenu(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        float[] at = openMenu(v).get(text);
        if (at != null) {
            long t = SystemClock.uptimeMillis();
            // Down and up are 60 ms apart at the item's centre and are sent to the list, which is
            // what draws the menu.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, at[0], at[1], 0));
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapMenu(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private String describe(View v) {
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        boolean list = v instanceof AdapterView || v instanceof RecyclerView || v instanceof RadioGroup;
        // Any view outside the android. package counts as custom.
        boolean custom = !v.getClass().getName().startsWith("android.");
        // A group gets a line if it is a list, has a click listener, or is a custom view with an
        // id; a leaf gets one if it has an id, text or a click listener.
        boolean show = v instanceof ViewGroup ? list || v.hasOnClickListeners() || (id != null && custom)
                : id != null || !text.isEmpty() || v.hasOnClickListeners();
        if (!show) return null;
        // Anonymous classes have an empty simple name, so the nearest named superclass is shown
        // instead.
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
        StringBuilder s = new StringBuilder(c.getSimpleName());
        if (id != null) s.append(" #").append(id);
        if (!text.isEmpty()) s.append(" \"").append(text.replace("\n", "\\n")).append('"');
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) s.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (!v.isEnabled()) s.append(" [disabled]");
        // Lists show their adapter's count; a RadioGroup, or a list without an adapter, shows its
        // number of children.
        if (list) s.append(" (").append(v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount()
                : v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null ? ((AdapterView<?>) v).getAdapter().getCount() : ((ViewGroup) v).getChildCount()).append(" items)");
        return s.toString();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            String name = v.getResources().getResourceEntryName(v.getId());
            // Framework ids get the android: prefix, the same form that find accepts.
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? "android:" + name : name;
        } catch (Exception e) {
            return null;
        }
    }

    private static String describe(Intent i) {
        StringBuilder s = new StringBuilder(i.getAction() == null ? "" : i.getAction());
        if (i.getComponent() != null) s.append(' ').append(i.getComponent().getClassName());
        if (i.getData() != null) s.append(" data=").append(i.getData());
        if (i.getExtras() != null) s.append(" extras=").append(new ArrayList<>(i.getExtras().keySet()));
        return s.toString().trim();
    }

    /** Ends every activity still open. */
    @Override
    public void close() {
        // Closes top first, as when leaving each screen; errors are ignored so that every activity
        // gets its chance to close.
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> c = stack.get(i).c;
                destroySurfaces(c.get());
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
        // shutdownNow interrupts any AsyncTask bodies still running.
        pool.shutdownNow();
    }
}
