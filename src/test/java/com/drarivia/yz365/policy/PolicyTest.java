/*
 * Gives the policy job tests shared helpers on top of AppTest's phone and login. Before each test
 * the server store's root object is deep-copied, and after the test every top-level key is
 * replaced from that copy, so rows a test adds, changes or marks deleted do not reach the next
 * test. The other helpers drive screens (GPS fix, signing, popup picks, opening the list), read
 * the store back (held, policiesOf), write JPEG files to disk for camera results, and flatten a
 * RecyclerView's rows into one string for contains checks.
 */
package com.drarivia.yz365.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.yz365.host.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Store;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the policy job tests (jobs 24-31): the stand-in's data kept per test, a GPS fix, the lists' rows, signatures, photos. */
public abstract class PolicyTest extends AppTest {
    static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * Root snapshot taken by keepData and read by restoreData, so it is set whenever a test has
     * started.
     */
    private JsonObject saved;

    /** Each job starts from the stand-in's data as it was, and leaves it so. */
    @Before
    public void keepData() {
        // The copy is taken under the store's monitor, the same lock restoreData uses.
        synchronized (phone.server.store) {
            saved = phone.server.store.root.deepCopy();
        }
    }

    @After
    public void restoreData() {
        Store st = phone.server.store;
        synchronized (st) {
            // Keys are copied into a new list first, because removing from keySet while iterating
            // it throws ConcurrentModificationException. The root object is emptied and refilled
            // rather than swapped, so anything that holds st.root keeps seeing the current data.
            for (String k : new ArrayList<>(st.root.keySet())) st.root.remove(k);
            // The saved elements are added as they are; the next keepData takes a fresh deep copy.
            for (String k : saved.keySet()) st.root.add(k, saved.get(k));
        }
    }

    /** A GPS fix as the phone's receiver gives it (AMap takes a fix without satellites for a mock one). */
    void fix() {
        phone.gpsFix();
        phone.settle();
    }

    /** The stand-in's row of a table whose field has the value. */
    JsonObject held(String table, String field, String value) {
        JsonObject o = phone.server.store.find(table, field, value);
        // A missing row fails with the table, field and value in the message, instead of a
        // NullPointerException later on.
        assertNotNull(table + " " + field + "=" + value, o);
        return o;
    }

    /** The stand-in's policies of a farm, newest last. */
    List<JsonObject> policiesOf(String farmId) {
        List<JsonObject> l = new ArrayList<>();
        // Filters the policies table in its stored order, so the last element is the last row the
        // store holds for that farm.
        for (JsonElement e : phone.server.store.table("policies"))
            if (e.getAsJsonObject().get("FARMID").getAsString().equals(farmId)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Draws a signature on the signing screen and saves it. */
    void sign(String pad) {
        phone.tap(pad);
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    /** Item n of the drop-down list the screen shows (a PopupWindow). */
    void popupPick(int n) {
        // Only the most recent PopupWindow is read, so the list must be showing when this is
        // called. getView(n, null, lv) builds a fresh row for performItemClick, which fires the
        // item listener with position n and id n.
        ListView lv = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        lv.performItemClick(lv.getAdapter().getView(n, null, lv), n, n);
        phone.settle();
    }

    /** A photo file (a JPEG of the given size) as the camera writes it. */
    static String photo(int w, int h) throws Exception {
        return photo(w, h, 0);
    }

    /** A photo of a pen with that many pigs (dark patches apart on a light floor). */
    static String photo(int w, int h, int pigs) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(java.awt.Color.BLACK);
        // Pigs fill rows of four: pig i sits in column i % 4 and row i / 4, and each oval is an
        // eighth of the width and height. For 800×600 and i = 5: x = 40 + 200 = 240, y = 30 + 150
        // = 180, and the oval is 100×75.
        for (int i = 0; i < pigs; i++) g.fillOval(w / 20 + i % 4 * w / 4, h / 20 + i / 4 * h / 4, w / 8, h / 8);
        // Every call gets a fresh temp name, and tests pass the absolute path back as the camera's
        // result.
        File f = File.createTempFile("photo", ".jpg");
        javax.imageio.ImageIO.write(img, "jpg", f);
        return f.getAbsolutePath();
    }

    /** From the program's start: login, then the policy list (menu "投保清单"). */
    void openList(String mobile, String password) {
        login(mobile, password);
        phone.tap("投保清单");
    }

    /** The texts of every row of a list (each row bound in turn), rows separated by " | ". */
    static String rows(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A new holder is created and bound directly through the adapter for each row, so rows
            // a real layout would keep off screen are read too.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            texts(h.itemView, b);
            // The separator follows every row, including the last; an empty adapter gives an empty
            // string.
            b.append(" | ");
        }
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // A TextView adds its text and a space. Children of a ViewGroup are then walked
        // depth-first in child order.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }
}
