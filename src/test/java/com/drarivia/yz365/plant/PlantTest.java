/*
 * keep takes a deep copy of the bills, qrcodes and disposals tables before each test, and restore
 * puts those copies back afterwards. This way one test's receptions and disposals never leak into
 * the next. The remaining helpers sign on a pad, list plant 41's current stock, expose a store
 * table and write a small JPEG for the camera result.
 */
package com.drarivia.yz365.plant;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.drarivia.yz365.disposal.DisposalTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the plant's job tests; each test leaves the bills, codes and disposal records as it found them. */
public abstract class PlantTest extends DisposalTest {
    protected static final String PLANT = "13800000004", PLANT_OLD = "13800000024", PLANT_BATCH = "13800000034";
    private static final String[] TABLES = {"bills", "qrcodes", "disposals"};
    private final JsonObject saved = new JsonObject();

    @Before
    public void keep() {
        // deepCopy is needed because the app changes these tables in place during the test, and a
        // plain reference would change along with them.
        for (String t : TABLES) saved.add(t, phone.server.store.table(t).deepCopy());
    }

    @After
    public void restore() {
        // Holding the store's monitor keeps the table swap from interleaving with other code that
        // synchronizes on the same store.
        synchronized (phone.server.store) {
            // The saved copies themselves become the live tables, which is why keep takes a fresh
            // snapshot before every test.
            for (String t : TABLES) phone.server.store.root.add(t, saved.get(t));
        }
    }

    /** Opens the signature pad from the view, signs and saves. */
    protected void sign(String pad) {
        phone.tap(pad);
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    /** The ids of the bills the plant 41 holds now. */
    protected List<String> stock() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : phone.server.store.table("bills")) {
            JsonObject b = e.getAsJsonObject();
            // A bill counts only when its state is plant and its plantId is 41. The has check
            // skips bills without a plantId instead of failing on them.
            if (b.get("state").getAsString().equals("plant") && b.has("plantId") && b.get("plantId").getAsString().equals("41")) l.add(b.get("ID").getAsString());
        }
        return l;
    }

    protected JsonArray table(String name) {
        return phone.server.store.table(name);
    }

    /** A photo file the camera stand-in hands back. */
    protected static String photo() throws Exception {
        File f = File.createTempFile("plant", ".jpg");
        // The image is a 64 by 48 gray bitmap compressed as a JPEG at quality 90. createTempFile
        // gives every call its own path.
        Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}
