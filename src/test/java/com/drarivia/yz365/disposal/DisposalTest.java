/*
 * Base of the disposal tests: it silences the ringer before each test, logs in, opens a home entry
 * and finds views on the screen. row scrolls a recycler list item by item until a bound row
 * contains the text. shown picks the visible one of several views sharing an id. bill and state
 * read the server's store directly, so tests can check or change bills behind the app.
 */
package com.drarivia.yz365.disposal;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.activity.FunctionIntroduceActivity;
import com.drarivia.yz365.host.AppTest;

import com.google.gson.JsonObject;

import org.junit.Before;

import standin.DisposalArea;

/** Shared steps of the harmless-disposal job tests: the users, opening an entry, rows of a list, the bills the stand-in holds. */
public abstract class DisposalTest extends AppTest {
    protected static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    protected static final String INSURER = "13800000001", COLLECTOR = "13800000003", SURVEYING_COLLECTOR = "13800000006";

    /** The phone is on silent, so the scanner screens load no beep (an asset file descriptor Robolectric can't close on Java 17). */
    @Before
    public void silent() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** Logs in and taps an entry of the home grid (and, the first time, the entry's introduction). */
    protected void open(String mobile, String entry) {
        login(mobile, PASSWORD);
        phone.tap(entry);
        if (phone.activity() instanceof FunctionIntroduceActivity) phone.tap("btn_function");
    }

    protected JsonObject bill(String idOrCode) {
        return DisposalArea.bill(phone.server.store, idOrCode);
    }

    protected String state(String idOrCode) {
        return bill(idOrCode).get("state").getAsString();
    }

    /** The row of a recycler view that shows this text (scrolled into view). */
    protected View row(int listId, String text) {
        // The list is searched from the decor view, so a hidden fragment's list with the same id
        // is skipped.
        RecyclerView rv = (RecyclerView) shown(phone.activity().getWindow().getDecorView(), listId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // scrollToPosition only requests a layout. Measuring and laying out the root at its
            // current size binds the holder for position i at once, so the lookup below can find
            // it.
            rv.scrollToPosition(i);
            View root = rv.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Matching is by substring, so the text WHHD2001 would also match a row showing
            // WHHD20010. The first matching position wins.
            if (h != null && has(h.itemView, text)) return h.itemView;
        }
        throw new AssertionError("no row shows " + text + " in:\n" + phone.texts());
    }

    /** The view with this id that is shown (fragments of one screen hide others with the same ids). */
    protected static View shown(View v, int id) {
        // Searches depth-first in child order. A view with the id that is not shown is passed
        // over, but its children are still searched.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (has(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Fails with the screen shown unless it shows the text. */
    protected void shows(String text) {
        if (!phone.texts().contains(text)) throw new AssertionError("not shown: " + text + "\n" + phone.screen());
    }

    /** Clicks a view of the app and lets what follows arrive. */
    protected void click(View v) {
        // Unlike phone.tap, which takes a name, this acts on a view already found, such as a
        // button inside a row returned by row.
        v.performClick();
        phone.settle();
    }
}
