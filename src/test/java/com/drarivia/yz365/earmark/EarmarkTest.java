/*
 * Serves as the base for the earmark job tests, built on AppTest's phone and app. It holds the
 * login accounts and lets scanner beeps play. It also gives helpers that read the earmarkPacks and
 * earmarks tables of phone.server.store and that move through the app's screens. Subclasses log
 * in, reach a screen with open or tapInRow, and check results with packs and allotted.
 */
package com.drarivia.yz365.earmark;

import com.drarivia.yz365.host.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the earmark job tests: the users, the stand-in's earmark tables, the home grid's entries. */
public abstract class EarmarkTest extends AppTest {
    /**
     * Both accounts share one password. VET and INSURER reach different home entries.
     */
    static final String PASSWORD = "PASSWORD_PLACEHOLDER", VET = "13800000002", INSURER = "13800000001";

    /** The scanner screens' beep: the device plays any sound file (300 ms). */
    @Before
    public void sounds() {
        // Every data source gets a 300 ms MediaInfo, so MediaPlayer can prepare and play any beep.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** A field of each pack of a box (or of the pack) in the stand-in's stock, joined. */
    String packs(String field, String code, String what) {
        // Values are joined in table order, with a comma only between them. With no match the
        // result is "", e.g. "11,11,11" for a box of three packs.
        StringBuilder b = new StringBuilder();
        for (JsonElement e : phone.server.store.table("earmarkPacks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get(field).getAsString().equals(code)) b.append(b.length() == 0 ? "" : ",").append(p.get(what).getAsString());
        }
        return b.toString();
    }

    /** The earmarks the stand-in has allotted to a policy (InsID) or a farm (FARMID). */
    String allotted(String key, String id) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : phone.server.store.table("earmarks")) {
            JsonObject o = e.getAsJsonObject();
            // has(key) skips rows without that key, so asking by InsID passes over earmarks held
            // under FARMID and the other way round.
            if (o.has(key) && o.get(key).getAsString().equals(id)) b.append(b.length() == 0 ? "" : ",").append(o.get("EARMARK").getAsString());
        }
        return b.toString();
    }

    /** Opens a home-grid entry, through its one-time introduction page when that shows. */
    void open(String entry) {
        phone.tap(entry);
        // The introduction page is matched by its button text, since it only shows the first time.
        if (phone.texts().contains("开始使用")) phone.tap("开始使用");
    }

    /** Taps the button (id name) in the first row of a list (id name) that shows the text, scrolling to it. */
    void tapInRow(String list, String text, String button) {
        RecyclerView rv = (RecyclerView) phone.find(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // The row is scrolled to, then measured and laid out at 1080×1920, so a view holder
            // exists for position i. Without layout, findViewHolderForAdapterPosition gives null
            // and rows further down could never match.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && shows(h.itemView, text)) {
                // The button id is looked up by name from the app's resources. settle lets the
                // click's work finish before the test goes on.
                h.itemView.findViewById(app.getResources().getIdentifier(button, "id", app.getPackageName())).performClick();
                phone.settle();
                return;
            }
        }
        // No row matched after every position was tried.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
