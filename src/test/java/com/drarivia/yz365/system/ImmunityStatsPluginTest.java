/*
 * Covers immunity archive entry, the statistics chart list, the H5 statistics pages and the
 * epidemic plug-in entry. It logs in as different test accounts and checks where each screen
 * leads. H5 pages are judged by the last URL given to the web view, so only the address the app
 * builds is tested, not the page content. Drop-down choices go through PopupListHelper's static
 * popup window, reached by reflection. A test must therefore tap the field that opens a drop-down
 * before calling popup.
 */
package com.drarivia.yz365.system;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarivia.yz365.function.immunity.AddImmunityArchivesActivity;
import com.drarivia.yz365.function.immunity.EarmarkImmunityCheckActivity;
import com.drarivia.yz365.function.immunity.ImmunityArchivesFarmListActivity;
import com.drarivia.yz365.function.immunity.ImmunityArchivesListActivity;
import com.drarivia.yz365.function.statistical.StatisticalChartsActivity;
import com.drarivia.yz365.function.statistical.StatisticalHtmlActivity;
import com.drarivia.yz365.host.AppTest;
import com.drarivia.yz365.utils.PopupListHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 71-74 (inventory/jobs.md): immunity records, statistical charts and H5 pages, the epidemic plug-in. */
public class ImmunityStatsPluginTest extends AppTest {
    /**
     * Uses the same password as SystemJobsTest, so both classes log in with the same server
     * accounts.
     */
    static final String PASSWORD = SystemJobsTest.PASSWORD;

    private String loaded() {
        // Robolectric records the URL passed to the web view instead of rendering it. Asserting on
        // it checks the path and query the app assembled.
        return shadowOf((WebView) phone.find("webview_h5")).getLastLoadedUrl();
    }

    /** Item n of the drop-down list the screen shows (PopupListHelper's popup). */
    private void popup(int n) {
        // Reads the static popupWindow field, so it sees whichever popup PopupListHelper opened
        // last. The item view is built from the adapter and clicked with id n, equal to its
        // position. The looper is then settled so the choice takes effect.
        ListView l = (ListView) ((PopupWindow) ReflectionHelpers.getStaticField(PopupListHelper.class, "popupWindow")).getContentView();
        l.performItemClick(l.getAdapter().getView(n, null, l), n, n);
        phone.settle();
    }

    @Test
    public void job72_chartsOpenTheRegionsPage() {
        login("13800000001", PASSWORD);
        phone.tap("统计图表");
        assertEquals(StatisticalChartsActivity.class, phone.activity().getClass());
        // Row 0 and row 1 open different pages, and both URLs carry the same region code, 370102.
        phone.pick("lsitview_charts", 0);
        assertEquals(StatisticalHtmlActivity.class, phone.activity().getClass());
        assertTrue(loaded(), loaded().endsWith("WXServer/townDealPie?id=370102"));
        phone.back();
        phone.pick("lsitview_charts", 1);
        assertTrue(loaded(), loaded().contains("ReceiveAndDispose_Day?regionID=370102&regionType=3"));
    }

    @Test
    public void job73_h5PagesCarryTheUsersIds() {
        login("13800000020", PASSWORD);
        phone.tap("养殖场户统计");
        // Two pages carry the user id. Four others, looped below, carry org type, region and
        // region type. back returns to the grid before each tap.
        assertTrue(loaded(), loaded().contains("FarmStatistics?userid=1020"));
        phone.back();
        phone.tap("预保单月度统计");
        assertTrue(loaded(), loaded().contains("InsStatistics?userid=1020"));
        String[][] pages = {{"死亡情况统计", "DeathStatistics"}, {"赔付率统计", "Payout"}, {"死亡日趋势", "Payfor_Day"}, {"死亡月趋势", "Payfor_Month"}};
        for (String[] p : pages) {
            phone.back();
            phone.tap(p[0]);
            assertTrue(loaded(), loaded().endsWith("Server/" + p[1] + "?ouType=11&regionID=370100&regionType=2"));
        }
    }

    @Test
    public void job74_pluginFetchedButNotInstalled() {
        login("13800000004", PASSWORD);
        // The entry shows for this account. Tapping it stores the plug-in APK under files/plugins
        // and records its version in prefs, but the app asks the user to log in again instead of
        // opening it.
        assertTrue(grid().contains("疫病排查"));
        phone.tap("疫病排查");
        assertEquals("需要退出，重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(new File(app.getFilesDir(), "plugins"), "com.sl.tj.epidemicapp.apk").isFile());
        assertEquals("1.0.0", pref("plugin_version_com.sl.tj.epidemicapp"));
    }

    @Test
    public void job74_noEntryForAnInsurer() {
        login("13800000001", PASSWORD);
        // The insurer account gets no plug-in entry at all.
        assertFalse(grid().contains("疫病排查"));
    }

    @Test
    public void job71_registerImmunityArchiveThenListIt() {
        login("13800000002", PASSWORD);
        // The list screen is started directly by intent. Opening it must register the session
        // token from prefs in the server's immunity token table.
        phone.activity().startActivity(new Intent(phone.activity(), ImmunityArchivesListActivity.class));
        phone.settle();
        assertTrue(phone.server.store.find("immunityTokens", "token", pref("token")) != null);
        phone.tap("title_other");
        assertEquals(AddImmunityArchivesActivity.class, phone.activity().getClass());
        // Saving before a farm is chosen is refused with a toast.
        phone.tap("tv_save");
        assertEquals("请先选择场户，在进行后续操作！", ShadowToast.getTextOfLatestToast());
        phone.tap("check_farmer");
        assertEquals(ImmunityArchivesFarmListActivity.class, phone.activity().getClass());
        phone.pick("rv_record", 0);
        assertEquals(AddImmunityArchivesActivity.class, phone.activity().getClass());
        phone.tap("tv_animal");
        // The third animal choice; the saved record's animalName below confirms which animal it
        // was.
        popup(2);
        phone.type("et_actual_inventory", "500");
        phone.type("et_immunity_nub", "600");
        // Immunising 600 against a stock of 500 is refused. 480 then passes the same check.
        phone.tap("tv_add_epidemic");
        assertEquals("免疫数量不能大于存栏数量", ShadowToast.getTextOfLatestToast());
        phone.type("et_immunity_nub", "480");
        phone.tap("tv_add_epidemic");
        // Adds one disease through the first dialog and the first vaccine through the second. The
        // first vaccine's id is checked as 13 below.
        phone.tap("高致病性禽流感");
        phone.tap("tv_dialog_sure");
        phone.pick("dialog_recycleView", 0);
        phone.tap("tv_dialog_sure");
        phone.tap("tv_item_immunity_cishu");
        popup(0);
        phone.tap("tv_save");
        assertEquals("登记免疫档案保存成功。", ShadowToast.getTextOfLatestToast());
        // The newest archive is the last element of the table, so the assertions read the record
        // this save appended.
        JsonArray t = phone.server.store.table("immunityArchives");
        JsonObject a = t.get(t.size() - 1).getAsJsonObject();
        assertEquals(480, a.getAsJsonObject("imRegister").get("imAmount").getAsInt());
        assertEquals("鸡", a.getAsJsonObject("imRegister").get("animalName").getAsString());
        assertEquals(13, a.getAsJsonArray("imVaccine").get(0).getAsJsonObject().get("vaccineId").getAsInt());
        assertEquals(ImmunityArchivesListActivity.class, phone.activity().getClass());
        phone.type("et_search_code", "王家庄");
        phone.tap("tv_search_code");
        assertEquals("王家庄养殖场", ((android.widget.TextView) phone.find("王家庄养殖场")).getText().toString());
        // A new archive awaits review, so the list shows the pending label and not the reviewed
        // one.
        assertTrue(phone.texts().contains("待审核") && !phone.texts().contains("已审核"));
    }

    /** Job 71 when the farm's policy holds fewer earmarks than the animals immunised: the automatic choice takes them all. */
    @Test
    public void job71_automaticEarmarkChoiceTakesAllTheStockWhenItFallsShort() {
        login("13800000002", PASSWORD);
        phone.activity().startActivity(new Intent(phone.activity(), ImmunityArchivesListActivity.class));
        phone.settle();
        phone.tap("title_other");
        phone.tap("check_farmer");
        phone.type("et_search_code", "张庄");
        phone.tap("tv_search_code");
        phone.pick("rv_record", 0);
        phone.tap("tv_animal");
        popup(0);
        phone.type("et_actual_inventory", "500");
        phone.type("et_immunity_nub", "10");
        // Opens earmark selection with 10 to immunise. The toolbar's right action makes the
        // automatic choice. The expected 4 is fewer than those 10.
        phone.tap("tv_immunity_earmark");
        assertEquals(EarmarkImmunityCheckActivity.class, phone.activity().getClass());
        phone.tap("toolbar_right");
        assertEquals("4", ((android.widget.TextView) phone.find("actual_nub")).getText().toString());
    }
}
