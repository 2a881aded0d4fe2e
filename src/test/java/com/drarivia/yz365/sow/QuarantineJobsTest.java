/*
 * Robolectric tests of the vet's quarantine and leaving-the-farm screens, driven through the phone
 * helper against phone.server, whose rows and routes the tests read or replace. They search
 * policies by insured and page the list with a simulated upward swipe. They scan quarantine
 * applications, pick earmarks and submit them, and replace a lost tag on a past quarantine.
 * Several tests swap a route for one answering HTTP 500 and check that the screen keeps its state
 * and shows a message. Results are read from shared preferences, view texts, toasts and the
 * server's rows.
 */
package com.drarivia.yz365.sow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChioceEarActivity;
import com.drarivia.yz365.activity.QuarantineDetailActivity;
import com.drarivia.yz365.activity.ShowQRCodeActivity;
import com.drarivia.yz365.chulan.QuarantineActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Map;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 41-45 (inventory/jobs.md): quarantine and leaving the farm, by the vet, against the server stand-in. */
public class QuarantineJobsTest extends AreaTest {

    /**
     * Reads the text of a view on the current activity; the cast throws if the view is not a
     * TextView.
     */
    private String text(int id) {
        return ((TextView) phone.activity().findViewById(id)).getText().toString();
    }

    /** The vet opens the quarantine's policy search and looks for an insured person. */
    private void searchInsured(String name) {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("rb_chulan_fujin");
        phone.tap("et_search");
        phone.type("et_search", name);
        phone.tap("tv_search");
    }

    @Test
    public void job41_findThePolicyByInsuredAndKeepItForTheQuarantine() {
        searchInsured("张卫东");
        // The search for 张卫东 must keep other insured out of the list and store the term in the
        // "chulan" preferences under key "1".
        assertFalse(phone.texts().contains("王建国"));
        assertEquals("张卫东", app.getSharedPreferences("chulan", Context.MODE_PRIVATE).getString("1", ""));
        // The button in the row of policy ST2025370102000401 must open the quarantine form. The
        // policy's fields must then be in the preferences and its number in owner_et.
        tapInRow("lv_search", "ST2025370102000401", "bt_baodan_chulan");
        assertEquals(QuarantineActivity.class, phone.activity().getClass());
        assertEquals("ST2025370102000401", pref("保单号"));
        assertEquals("3401", pref("InsId"));
        assertEquals("张卫东", pref("联系人"));
        assertEquals("13900000003", pref("电话"));
        assertEquals("育肥猪", pref("投保畜种"));
        assertEquals("20", pref("Amount"));
        assertEquals("ST2025370102000401", text(R.id.owner_et));
    }

    /** An upward stroke at the end of the policy list: it asks for the next page. */
    private void pullUp() {
        PullToRefreshScrollView v = (PullToRefreshScrollView) phone.find("pull_search_chulan");
        View root = v.getRootView();
        // The root is measured and laid out at exactly 1080 by 1920 so the scroll view has real
        // sizes. Scrolling by the child's full height puts it at its end, where a pull counts as a
        // pull-up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        v.getRefreshableView().scrollTo(0, v.getRefreshableView().getChildAt(0).getHeight());
        // Eleven events 15 ms apart: DOWN at i 0, MOVE for 1 to 9 and UP at 10. y goes from 300
        // down to 100 in steps of 20, a 200-pixel upward stroke at x 10.
        for (int i = 0; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 15, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, 300 - i * 20, 0));
        phone.settle();
    }

    private int policies() {
        return ((RecyclerView) phone.find("lv_search")).getAdapter().getItemCount();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void job41_aPageThatFailsToLoadIsAskedForAgain() {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("rb_chulan_fujin");
        // The original GetInsList handler is read from the server's private routes map, so the
        // replacement can pass requests to it once the outage ends.
        StandIn.Handler list = ((Map<String, StandIn.Handler>) ReflectionHelpers.getField(phone.server, "routes")).get("api/jydj/GetInsList");
        // A one-element array lets the lambda see the flag change, since a captured local must be
        // effectively final.
        boolean[] down = {true};
        phone.server.on("api/jydj/GetInsList", r -> down[0] ? new StandIn.Reply(500, "text/plain", new byte[0]) : list.handle(r));
        pullUp();
        // The failed page adds nothing, so the list keeps its first 10 rows; once the route is
        // back, the same pull must ask again and bring the count to 11.
        assertEquals(10, policies());
        down[0] = false;
        pullUp();
        assertEquals(11, policies());
    }

    @Test
    public void job41_clearingTheFilterAfterPagingShowsTheFirstPage() {
        searchInsured("张卫东");
        pullUp();
        phone.tap("iv_search_delete");
        // Clearing the filter must reload from the first page, so the count is 10 again and not
        // what was paged under the filter.
        assertEquals(10, policies());
    }

    @Test
    public void job42_scanningTheApplicationAcceptsItAndListsItsEarmarks() throws Exception {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("tv_search");
        phone.scan("370102250601000002");
        assertEquals(ChioceEarActivity.class, phone.activity().getClass());
        // The scan must set the application's server row to "accepted" and keep its code under 编号;
        // the earmark check passes the whole list as its failure message.
        assertEquals("accepted", row("quarantineApplications", "USEID", "370102250601000002").get("STATE").getAsString());
        assertEquals("370102250601000002", pref("编号"));
        assertTrue(earmarks(), earmarks().contains("002"));
        phone.back();
        phone.tap("确定");
        phone.tap("张卫东");
        assertEquals(QuarantineActivity.class, phone.activity().getClass());
        assertEquals("ST2025370102000401", text(R.id.owner_et));
        assertEquals("13900000003", pref("电话"));
    }

    @Test
    public void job42_anUnknownOrShortCodeIsRefused() throws Exception {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("tv_search");
        // An 18-digit code with no application must give the not-found message, while the 5-digit
        // code below is refused as unrecognised.
        phone.scan("370102999999999999");
        assertTrue(phone.texts().contains("未找到该检疫申报"));
        phone.tap("确定");
        phone.tap("tv_search");
        phone.scan("12345");
        assertTrue(phone.texts().contains("扫码未识别，请重新扫描"));
    }

    @Test
    public void job42_aServerErrorOnTheEarmarksKeepsTheChoiceOpenWithAMessage() throws Exception {
        // The route is replaced before the screen opens, so the earmark request after the scan
        // fails with HTTP 500; the choice must stay open with the 请求失败 toast.
        phone.server.on("api/GetByUseID", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("tv_search");
        phone.scan("370102250601000002");
        assertEquals(ChioceEarActivity.class, phone.activity().getClass());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    /** Job 42 then 43: accept, choose two earmarks, a wrong single tag refused, one more in a batch, save: the stand-in has them out of the farm. */
    @Test
    public void job43_chosenEarmarksAreSubmittedAsOutOfTheFarm() throws Exception {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("tv_search");
        phone.scan("370102250601000001");
        // The picks 004, 005 and later 006 must end up in the saved quarantine as earmarks
        // 137010280000004 to 137010280000006.
        pickEarmark("004");
        pickEarmark("005");
        phone.tap("rg_btn");
        assertEquals(QuarantineActivity.class, phone.activity().getClass());
        assertEquals("2", text(R.id.number_et));
        phone.tap("title_other");
        // With no transport mode chosen, submitting only gives this toast; province_within is
        // picked before the real submission.
        assertEquals("请选择调运模式", ShadowToast.getTextOfLatestToast());
        phone.tap("uploading_btn");
        phone.tap("bt_chulan_ear_single");
        phone.tap("btnScan_readEarMark");
        phone.type("edt_inputcode_code", "137010289999999");
        phone.tap("ll_inputcode_commit");
        // The single-tag entry must refuse a tag outside the policy; the batch entry then adds
        // 137010280000006, which is picked to make three.
        assertTrue(phone.texts().contains("该耳标不属于此保单"));
        phone.tap("bt_dialog_tip");
        phone.tap("ll_all2_erw");
        phone.tap("btnScan_all_wear");
        phone.type("edt_all_wear_input_code", "137010280000006");
        phone.tap("ll_all_wear_input_commit");
        pickEarmark("006");
        phone.tap("rg_btn");
        assertTrue(phone.texts().contains("您当前已选耳标数量：3"));
        phone.tap("get_back_tv");
        assertEquals("3", text(R.id.number_et));
        phone.tap("province_within");
        phone.tap("title_other");
        JsonObject q = row("earmarks", "EARMARK", "137010280000006");
        // The earmark row of the last tag names the quarantine it was saved under. That
        // quarantine's Earmarks must hold the three tags in the order chosen, and the application
        // ends "done".
        String id = q.get("QUARANTINEID").getAsString();
        assertEquals("[\"137010280000004\",\"137010280000005\",\"137010280000006\"]", row("quarantines", "ID", id).get("Earmarks").toString());
        assertEquals("done", row("quarantineApplications", "USEID", "370102250601000001").get("STATE").getAsString());
    }

    /** Job 43 when the server answers the submission with an HTTP error: a tip, and the chosen earmarks stay for a retry. */
    @Test
    public void job43_aServerErrorOnSubmittingKeepsTheForm() throws Exception {
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("tv_search");
        phone.scan("370102250601000001");
        pickEarmark("004");
        phone.tap("rg_btn");
        // The route is swapped only after the pick, so only the submission fails; the form must
        // keep its 1 earmark for a retry.
        phone.server.on("api/CLPutOnEarmark", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("province_within");
        phone.tap("title_other");
        assertEquals(QuarantineActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("请检查网络"));
        assertEquals("1", text(R.id.number_et));
    }

    /** Job 44 then 45 on today's out-quarantine: history, details, QR; then a lost tag replaced by another of the policy's earmarks. */
    @Test
    public void job44_45_historyDetailAndATagReplacedAtQuarantine() throws Exception {
        // Seeds today's quarantine J900 on policy 3401 with one earmark, plus that earmark's row
        // pointing back to J900, so the history has an entry under 张卫东.
        JsonObject q = new JsonObject();
        q.addProperty("ID", "J900");
        q.addProperty("ANIMALQCID", "");
        q.addProperty("InsID", "3401");
        q.add("Earmarks", com.google.gson.JsonParser.parseString("[\"137010280000001\"]"));
        q.addProperty("CertificatesTypeID", 1);
        q.addProperty("ServiceUserID", 1002);
        q.addProperty("SignDate", LocalDate.now().toString());
        q.addProperty("ServiceScore", "");
        phone.server.store.add("quarantines", q);
        JsonObject e = new JsonObject();
        e.addProperty("EARMARK", "137010280000001");
        e.addProperty("InsID", "3401");
        e.addProperty("STATUS", 1);
        e.addProperty("QUARANTINEID", "J900");
        phone.server.store.add("earmarks", e);
        open(VET, PASSWORD, "检疫出栏");
        phone.tap("出栏记录");
        // Here the row is tapped with no button id and the detail screen must open; later the
        // row's bt_item_daibiaolist button starts the replacement.
        tapInRow("lv_daibiaolist", "张卫东", null);
        assertEquals(QuarantineDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("137010280000001"));
        phone.tap("bt_pingjia");
        assertEquals(ShowQRCodeActivity.class, phone.activity().getClass());
        assertEquals("确认二维码", text(R.id.suchdeaths_tv));
        phone.back();
        phone.back();
        tapInRow("lv_daibiaolist", "张卫东", "bt_item_daibiaolist");
        phone.tap("btnScan_readEarMark");
        phone.type("edt_inputcode_code", "137010280000001");
        phone.tap("ll_inputcode_commit");
        phone.tap("bt_reported_commit");
        // The lost tag 137010280000001 has been entered; 下一步 then leads to scanning application
        // 370102250601000002, whose earmark 003 is picked as the new tag.
        phone.tap("下一步");
        phone.scan("370102250601000002");
        pickEarmark("003");
        phone.tap("rg_btn");
        phone.tap("bt_reported_commit");
        // Committing without a reason must set the error on et_mark_loss. Once the reason is
        // given, the toast follows, the lost earmark's row gains LOST and J900 holds only
        // 137010280000003.
        assertEquals("请输入报损理由", String.valueOf(((TextView) phone.find("et_mark_loss")).getError()));
        phone.type("et_mark_loss", "耳标脱落");
        phone.tap("bt_reported_commit");
        assertEquals("报损换标成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row("earmarks", "EARMARK", "137010280000001").has("LOST"));
        assertEquals("[\"137010280000003\"]", row("quarantines", "ID", "J900").get("Earmarks").toString());
    }
}
