/*
 * Gives the sow, lost-tag and quarantine tests their accounts and the helpers that reach and drive
 * list screens. open logs in and steps past two optional screens by their texts. row reads the
 * server store directly. pickEarmark, earmarks and tapInRow find items by the text they show,
 * walking each item's views with shows. RecyclerView rows are laid out one at a time at a fixed
 * size, so the wanted row gets a view holder.
 */
package com.drarivia.yz365.sow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.host.AppTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Base of the sow, lost-tag and quarantine job tests: the users, the stand-in's rows, list rows. */
public abstract class AreaTest extends AppTest {
    /**
     * PASSWORD goes with the VET and INSURER numbers, and PICC_PASSWORD goes with PICC.
     */
    static final String PASSWORD = "PASSWORD_PLACEHOLDER", VET = "13800000002", INSURER = "13800000001", PICC = "13800000013", PICC_PASSWORD = "123456";

    /** The scanner screens' beep: the device plays any sound file. */
    @Before
    public void sounds() {
        // Every media source reports a 300 ms duration and no preparation delay, so the beep can
        // be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Logs in and opens a home-grid entry, through its one-time introduction page when that shows. */
    void open(String mobile, String password, String entry) {
        login(mobile, password);
        if (phone.texts().contains("去修改")) phone.tap("取消"); // the default password's warning
        phone.tap(entry);
        // Both checks go by visible text, so the helper works whether or not these screens appear.
        if (phone.texts().contains("开始使用")) phone.tap("开始使用");
    }

    /**
     * Returns null when no row matches, unlike PolicyTest.held, which fails; callers such as
     * photos() handle the null.
     */
    JsonObject row(String table, String key, String value) {
        return phone.server.store.find(table, key, value);
    }

    /** Taps the earmark (its last digits, as shown) in the earmark choice's grid. */
    void pickEarmark(String shown) {
        android.widget.GridView g = (android.widget.GridView) phone.find("Gv");
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (shows(g.getAdapter().getView(i, null, g), shown)) {
                phone.pick("Gv", i);
                return;
            }
        throw new AssertionError("no earmark " + shown);
    }

    /** The earmarks offered by the earmark choice's grid, as shown. */
    String earmarks() {
        android.widget.GridView g = (android.widget.GridView) phone.find("Gv");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            b.append(((TextView) g.getAdapter().getView(i, null, g).findViewById(app.getResources().getIdentifier("tv_gridview", "id", app.getPackageName()))).getText()).append(' ');
        return b.toString().trim();
    }

    /** Taps the view (id name; null: the row) in the first row of a list (id name) that shows the text. */
    void tapInRow(String list, String text, String id) {
        View rv = phone.find(list);
        // A RecyclerView is counted by its adapter, any other container by its current children,
        // so for a plain ViewGroup only rows already added are searched.
        int n = rv instanceof RecyclerView ? ((RecyclerView) rv).getAdapter().getItemCount() : ((ViewGroup) rv).getChildCount();
        for (int i = 0; i < n; i++) {
            View item;
            if (rv instanceof RecyclerView) {
                RecyclerView r = (RecyclerView) rv;
                // Scrolling, then measuring and laying out at a fixed 1080×1920, gives position i
                // a holder even if it was off screen.
                r.scrollToPosition(i);
                r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                r.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
                // A position that still has no holder is skipped, not treated as an error.
                item = h == null ? null : h.itemView;
            } else item = ((ViewGroup) rv).getChildAt(i);
            if (item != null && shows(item, text)) {
                (id == null ? item : item.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()))).performClick();
                phone.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        // The walk is depth-first, and the first TextView that matches ends it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
