/*
 * Drives the farm archive screens end to end under Robolectric. Each test logs in as one test
 * account, taps views by id or by text, and checks both the screens and the records the server's
 * store holds afterwards. Location steps feed repeated GPS fixes through fix until a condition is
 * true. That condition comes either from requested or from a view check. So the order is always:
 * tap to start the location request, then feed fixes until the app has reacted. row binds adapter
 * rows directly, so names can read a whole list, and farm then reads the saved record back from
 * the store.
 */
package com.drarivia.yz365.system;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.FarmsArchivesActivity;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.activity.PastureInfoActivity;
import com.drarivia.yz365.host.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 70 (inventory/jobs.md): farm records and a farm's location, from the program's start, against the server stand-in. */
public class FarmJobsTest extends AppTest {
    /** The device's GPS position in every test (the map SDK keeps its last fix across tests): near 解放路街道. */
    static final double HERE_LAT = 36.6660, HERE_LNG = 117.0460;

    /** GPS fixes, as the device's location provider gives them to the map SDK (a real fix: satellites, altitude), until taken. */
    private void fix(double lat, double lng, java.util.function.BooleanSupplier taken) throws InterruptedException {
        // Runs up to 20 rounds. Each round sends one fix, advances the main looper by one second
        // of virtual time so location callbacks and timers run, and sleeps 100 ms of real time for
        // work on other threads. The condition is checked before each round, so a condition that
        // is already true sends no fix. One that never turns true ends after 20 fixes, about 2
        // seconds of real time.
        for (int i = 0; i < 20 && !taken.getAsBoolean(); i++) {
            phone.gpsFix(lat, lng);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(100);
        }
        // Settles once more whether or not the condition was met. fix itself never fails; the
        // assertions after it report a wait that ran out.
        phone.settle();
    }

    /** True once the server has been asked for the path (after the test's start of the wait). */
    private java.util.function.BooleanSupplier requested(String path) {
        // The baseline is the request count at the moment requested is called, not when the
        // supplier is first polled. Only log entries after that index count.
        int from = phone.server.requestCount();
        return () -> {
            // Scans only the entries after the baseline, under the server object's lock, since
            // requests are logged from other threads. An entry matches only if its text ends with
            // a slash and the path, so an entry with anything after the path would not match.
            synchronized (phone.server) {
                for (String l : phone.server.log.subList(from, phone.server.log.size())) if (l.endsWith("/" + path)) return true;
            }
            return false;
        };
    }

    private android.support.v7.widget.RecyclerView rows(int listId) {
        return phone.activity().findViewById(listId);
    }

    /** Row i of a farm list, as its adapter shows it. */
    @SuppressWarnings("unchecked")
    private android.view.View row(int listId, int i) {
        // Creates and binds a fresh view holder for position i rather than looking for a laid-out
        // child. Rows can therefore be read even when the list has drawn none or only some of
        // them.
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> a = rows(listId).getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(rows(listId), a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The farm names a list shows, in its order. */
    private java.util.List<String> names(int listId) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Rows whose layout has no name view are skipped rather than failing, so the result can be
        // shorter than the item count. An empty adapter gives an empty list.
        for (int i = 0; i < rows(listId).getAdapter().getItemCount(); i++) {
            TextView name = row(listId, i).findViewById(R.id.tv_item_pasture_info_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private JsonObject farm(String field, String value) {
        // The result is used at once with get, so a farm that was never saved shows up as an
        // exception in the test.
        return phone.server.store.find("farms", field, value);
    }

    /**
     * Gives each test a fresh directory that JUnit deletes afterwards; the registration test
     * writes its photo file there.
     */
    @org.junit.Rule
    public org.junit.rules.TemporaryFolder tmp = new org.junit.rules.TemporaryFolder();

    /**
     * Sends Robolectric's log output to standard output before each test, so the app's logs appear
     * with the test results.
     */
    @org.junit.Before
    public void logs() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private void archives() {
        // Logs in with the second test account and opens the farm archive from the home grid. The
        // class check stops a test at once if navigation landed elsewhere.
        login("13800000002", SystemJobsTest.PASSWORD);
        phone.tap("养殖户档案");
        phone.tap("btn_function");
        assertEquals(FarmsArchivesActivity.class, phone.activity().getClass());
    }

    @Test
    public void job70_registerNewFarmWithItsPosition() throws Exception {
        archives();
        phone.tap("title_other");
        assertEquals(PastureInfoActivity.class, phone.activity().getClass());
        // The first, empty submit must flag the name on the field itself. The second, after the
        // name and id number are filled, must stop at the missing town with a toast. So the order
        // of the form's checks is part of what is tested.
        phone.tap("tv_commit_search");
        assertEquals("养殖场户名称不能为空", ((TextView) phone.find("et_name_pasture")).getError().toString());
        phone.type("et_name_pasture", "测试新养殖场");
        phone.type("et_number_pasture", "370102199001019999");
        phone.tap("tv_commit_search");
        assertEquals("请选择所属乡镇", ShadowToast.getTextOfLatestToast());
        phone.tap("et_address_pasture_town");
        phone.tap("姚家");
        phone.type("et_people_pasture", "孙测试");
        phone.type("et_yu_number_pasture", "120");
        phone.tap("tv_point_pasture");
        // The coordinate field fills only once the map delivers a fix, so fixes are fed until the
        // field has text.
        fix(HERE_LAT, HERE_LNG, () -> ((TextView) phone.activity().findViewById(R.id.et_x_pasture)).length() > 0);
        assertTrue(((TextView) phone.find("et_x_pasture")).getText().length() > 0);
        java.io.File jpg = tmp.newFile("idcard.jpg");
        // Writes a real 64 by 48 JPEG so the app gets decodable image data. The result call then
        // hands its path back to the screen that asked for the photo.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        phone.tap("img_photo_shenfenzheng");
        phone.result("ok photo=" + jpg);
        assertEquals(1, ((android.widget.GridView) phone.find("gridview_shenfenzheng")).getCount());
        phone.tap("tv_commit_search");
        assertEquals(FarmsArchivesActivity.class, phone.activity().getClass());
        // The saved farm is found by its id number and checked field by field. The town picked by
        // name above is stored by its code.
        JsonObject f = farm("NoID", "370102199001019999");
        assertEquals("测试新养殖场", f.get("FarmName").getAsString());
        assertEquals("370102002", f.get("TownId").getAsString());
        assertEquals("120", f.get("LiveStockAmount").getAsString());
        // A loose bound: the fed latitude is 36.666, so any value above 36.6 shows the position
        // was stored.
        assertTrue(Double.parseDouble(f.get("Latitude").getAsString()) > 36.6);
        // The photo must end up as a file URL on the server under the farm key prefix, not as a
        // local path. The whole record is printed if this fails.
        assertTrue(f.toString(), f.get("ZJ_Photo").getAsString().startsWith(phone.server.url() + "files?key=farm/"));
        // Filtering the list by the same town must show the new farm and an existing farm, and
        // must leave out one that the filter drops.
        phone.tap("tv_screening_survey_list");
        phone.tap("姚家");
        phone.tap("btn_sml_survey_list");
        java.util.List<String> names = names(R.id.rv_new_search);
        assertTrue(names.toString(), names.contains("测试新养殖场") && names.contains("李家母猪场") && !names.contains("王家庄养殖场"));
    }

    @Test
    public void job70_locateFarmStoresPositionAndAddress() throws Exception {
        archives();
        assertTrue(phone.texts().contains("王家庄养殖场"));
        phone.tap("bt_item_pasture_info_address");
        // The tap starts locating; fixes are fed until the app has asked the server's
        // reverse-geocoding path, so the confirmation dialog is up before it is checked.
        fix(HERE_LAT, HERE_LNG, requested("v3/geocode/regeo"));
        assertTrue(phone.texts().contains("是否定位到：山东省济南市历下区解放路街道"));
        phone.tap("确定");
        // Confirming stores both the resolved address and the position. Latitude may be within
        // 0.01 of 36.667, which the fed 36.666 satisfies.
        JsonObject f = farm("FarmName", "王家庄养殖场");
        assertEquals("山东省济南市历下区解放路街道", f.get("Address").getAsString());
        assertTrue(Math.abs(Double.parseDouble(f.get("Latitude").getAsString()) - 36.667) < 0.01);
        assertTrue(phone.texts().contains("定位成功：山东省济南市历下区解放路街道"));
    }

    @Test
    public void job70_nearbyFarmsNearestFirstAndFarmDetailTabs() throws Exception {
        archives();
        phone.tap("rb_farms_fujin");
        // The nearby search waits on a device position, so fixes are fed until the search request
        // reaches the server.
        fix(HERE_LAT, HERE_LNG, requested("api/Search"));
        java.util.List<String> names = names(R.id.lv_pasture);
        // Nearest-first is checked only as the relative order of three known farms, not as the
        // whole list. The list is printed on failure.
        assertTrue(names.toString(), names.indexOf("张庄生猪合作社") < names.indexOf("李家母猪场") && names.indexOf("李家母猪场") < names.indexOf("赵家坡养殖户"));
        // The map toggle is tapped twice: once to show the map view, then again to return to the
        // list before a row is clicked.
        phone.tap("rel_map");
        assertTrue(phone.find("mv_pasture_first").isShown());
        phone.tap("rel_map");
        // The row is bound fresh by row, so the click runs that title view's own listener. settle
        // then lets the detail activity start.
        row(R.id.lv_pasture, names.indexOf("李家母猪场")).findViewById(R.id.rel_item_pasture_info_title).performClick();
        phone.settle();
        assertEquals(PastureDetailActivity.class, phone.activity().getClass());
        assertEquals("370102197805052345", ((TextView) phone.find("et_number_pasture")).getText().toString());
        // The detail screen is read-only: the submit view exists but is not shown. The ternary
        // makes a failure report the word shown.
        assertNull(phone.activity().findViewById(R.id.tv_commit_search).isShown() ? "shown" : null);
        phone.tap("rb_pasture_detail_toubao");
        // Expected counts come from the store, not from constants. Policies count when their
        // FARMID is 2002 and ISDELETE is not 1; bills count on FARMID alone.
        int held = 0, bills = 0;
        for (com.google.gson.JsonElement e : phone.server.store.table("policies")) held += e.getAsJsonObject().get("FARMID").getAsString().equals("2002") && !"1".equals(e.getAsJsonObject().get("ISDELETE").getAsString()) ? 1 : 0;
        assertEquals(held, ((ListView) phone.activity().findViewById(R.id.lv_fragment_toubao)).getCount());
        phone.tap("rb_pasture_detail_wu");
        for (com.google.gson.JsonElement e : phone.server.store.table("bills")) bills += e.getAsJsonObject().get("FARMID").getAsString().equals("2002") ? 1 : 0;
        // The bills tab shows its total inside a count phrase, so the expected text is built from
        // the store's bill count.
        assertTrue(phone.texts().contains("共" + bills + "次"));
    }
}
