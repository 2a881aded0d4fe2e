/*
 * Covers sow underwriting, batch underwriting, lost-tag replacement, replacement records and
 * loss-assessment lists through the UI. It checks the server store and the app's local sow
 * database. Per-earmark work happens in the lv_ablesoe list, where photograph answers the camera
 * with a generated JPEG and monthAge fills the age dialog; both find the row by the earmark's
 * tail. Error tests break one route with HTTP 500, then register the area's routes again with new
 * standin.SowArea().routes(...) so the retried step succeeds. photos() turns a missing earmark row
 * or Photos field into an empty string, so checks need no null test.
 */
package com.drarivia.yz365.sow;

import android.support.v7.widget.RecyclerView;

import com.drarivia.yz365.chengbao.activity.ManyAbleSowActivity;
import com.drarivia.yz365.db.AbleSowDaoHelper;
import com.drarivia.yz365.function.BaoSunHuanBiao.BuBiaoListActivity;
import com.drarivia.yz365.function.BaoSunHuanBiao.BuBiaoRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDateTime;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 36-40 (inventory/jobs.md): sow underwriting, batch photos, lost tags, their records, loss assessments. */
public class SowJobsTest extends AreaTest {

    /** Answers the camera with a photo of a sow. */
    private void photograph(String earmarkTail) throws Exception {
        // A 320×240 JPEG is written to a fresh temp file; the row's photo button then offers the
        // camera, and the file path comes back as its result.
        File f = File.createTempFile("sow", ".jpg");
        BufferedImage b = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        b.createGraphics().setColor(Color.PINK);
        ImageIO.write(b, "jpg", f);
        tapInRow("lv_ablesoe", earmarkTail, "img_photo_ablecow");
        phone.tap("相机");
        phone.result("ok photo=" + f.getPath());
    }

    /** Gives the earmark (its last digits, as shown) a month age: PICC sow policies ask for one. */
    private void monthAge(String earmarkTail, String age) {
        // Opens the row's age dialog, types the value and confirms it.
        tapInRow("lv_ablesoe", earmarkTail, "tv_item_age_change");
        phone.type("et_dialog_xd", age);
        phone.tap("确定");
    }

    private String photos(String earmark) {
        JsonObject e = row("earmarks", "EARMARK", earmark);
        return e == null || !e.has("Photos") ? "" : e.get("Photos").getAsString();
    }

    @Test
    public void job36_aPhotographedEarmarkIsUploadedAndReportedDone() throws Exception {
        open(PICC, PICC_PASSWORD, "母猪承保");
        // Opens the earmark list of the insured's policy row.
        tapInRow("lv_search_ablesow", "王建国", "bt_item_able");
        // An empty commit is refused first for the photo, then, once a photo is there, for the
        // month age; only with both does the upload succeed.
        tapInRow("lv_ablesoe", "0012", "iv_item_ablecow_commit");
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        photograph("0012");
        tapInRow("lv_ablesoe", "0012", "iv_item_ablecow_commit");
        assertEquals("请填写月龄", ShadowToast.getTextOfLatestToast());
        monthAge("0012", "14");
        tapInRow("lv_ablesoe", "0012", "iv_item_ablecow_commit");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Once uploaded, the photo field holds an http URL, and the local AbleSowDaoHelper record
        // for 3302 is marked as committed.
        assertTrue(photos("137010270000012"), photos("137010270000012").startsWith("http://"));
        assertEquals(14, row("earmarks", "EARMARK", "137010270000012").get("MonthAge").getAsInt());
        assertTrue(row("earmarks", "EARMARK", "137010270000012").has("TAGDATE"));
        assertTrue(AbleSowDaoHelper.getInstance(app, "3302").getDataByGuid("137010270000012").getIsCommit());
        // A committed earmark drops out of the default view and shows only after switching to
        // rb_ablesow_yes.
        assertFalse(phone.texts().contains("0012"));
        phone.tap("rb_ablesow_yes");
        assertTrue(phone.texts().contains("0012"));
        // The ID preference is 3302 while the policy's earmarks show and 1013 after going back, so
        // going back rewrites it.
        assertEquals("3302", pref("ID"));
        phone.tap("get_back_tv");
        assertEquals("1013", pref("ID"));
        assertTrue(phone.texts().contains("王建国"));
        tapInRow("lv_search_ablesow", "王建国", "bt_item_able");
        phone.tap("get_back_tv");
        // 李大山's and 王建国's policies, one row each however often the list comes back
        assertEquals(2, ((RecyclerView) phone.find("lv_search_ablesow")).getAdapter().getItemCount());
    }

    @Test
    public void job37_scannedEarmarksArePhotographedAndUploadedTogether() throws Exception {
        open(PICC, PICC_PASSWORD, "母猪承保");
        tapInRow("lv_search_ablesow", "王建国", "bt_item_able");
        phone.tap("tv_ablesow_many");
        assertEquals(ManyAbleSowActivity.class, phone.activity().getClass());
        // Each scan starts from tv_ablesow_many. The first code is not on the policy and raises a
        // dialog, which is dismissed before the next scan; the other two are kept.
        for (String ear : new String[]{"137010270000099", "137010270000014", "137010270000015"}) {
            phone.tap("tv_ablesow_many");
            phone.tap("btnScan_readEarMark");
            phone.type("edt_inputcode_code", ear);
            phone.tap("ll_inputcode_commit");
            if (ear.endsWith("99")) assertTrue(phone.texts().contains("137010270000099:该耳标不属于此保单"));
            if (ear.endsWith("99")) phone.tap("bt_dialog_tip");
        }
        // Only the accepted earmarks are stored, comma-joined in scan order, in the earmarks
        // preference.
        assertEquals("137010270000014,137010270000015", pref("earmarks"));
        photograph("0014");
        photograph("0015");
        monthAge("0014", "10");
        monthAge("0015", "11");
        // Two earmarks with photos and ages count as pending, and one tap on tv_ablesow_no_commit
        // uploads both. 0016 was never touched and gets no uploaded photo.
        assertTrue(phone.texts().contains("修改后待上传数量：2"));
        phone.tap("tv_ablesow_no_commit");
        assertTrue(photos("137010270000014").startsWith("http://"));
        assertTrue(photos("137010270000015").startsWith("http://"));
        assertEquals(11, row("earmarks", "EARMARK", "137010270000015").get("MonthAge").getAsInt());
        assertFalse(photos("137010270000016").startsWith("http://"));
    }

    @Test
    public void job38_aLostTagIsReportedAndReplacedFromStock() throws Exception {
        open(PICC, PICC_PASSWORD, "报损补标");
        phone.tap("btnScan_baosun");
        // A tag with no policy is refused; after the dialog the same input is used for a tag that
        // has a policy, and its loss makes a count of 1.
        phone.type("edt_inputcode_code", "137010279999999");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("未查询到该耳标的投保信息"));
        phone.tap("bt_dialog_tip");
        phone.type("edt_inputcode_code", "137010270000002");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("本次报损数量为1枚"));
        phone.tap("btn_commit_baosunlist");
        phone.tap("btnScan_baosun");
        // The replacement must be in this org's stock: a tag outside it is refused, and 0105 is
        // accepted.
        phone.type("edt_inputcode_code", "137010200000211");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("137010200000211:该耳标不在本单位库存"));
        phone.tap("bt_dialog_tip");
        phone.type("edt_inputcode_code", "137010270000105");
        phone.tap("ll_inputcode_commit");
        phone.tap("btn_commit_bubiaolist");
        assertTrue(phone.texts().contains("报损补标成功"));
        phone.tap("确定");
        assertEquals(BuBiaoRecordActivity.class, phone.activity().getClass());
        // After success the lost tag is flagged LOST, the policy's earmarks hold the new tag in
        // place of the old one, and a lossRecords row links LossEar to AssignEar.
        assertTrue(row("earmarks", "EARMARK", "137010270000002").has("LOST"));
        String ears = row("policies", "ID", "3301").get("earmarks").toString();
        assertTrue(ears, ears.contains("137010270000105") && !ears.contains("137010270000002"));
        assertEquals("137010270000105", row("lossRecords", "LossEar", "137010270000002").get("AssignEar").getAsString());
    }

    /** Job 38 when the server answers a scanned tag's check with an HTTP error: a tip, and the tag is read again once the server is back. */
    @Test
    public void job38_aServerErrorOnAScannedTagShowsATipAndTheTagIsScannedAgain() throws Exception {
        // The route is broken before login, so the first scan's lookup fails with a tip.
        phone.server.on("api/GetInsByEarmark", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        open(PICC, PICC_PASSWORD, "报损补标");
        phone.scan("137010270000002");
        assertTrue(phone.texts().contains("获取耳标信息失败"));
        phone.tap("bt_dialog_tip");
        // Registering the area's routes again puts a working lookup back, so the same scan now
        // succeeds.
        new standin.SowArea().routes(phone.server);
        phone.scan("137010270000002");
        assertTrue(phone.texts().contains("本次报损数量为1枚"));
        // The replacement tag's check is broken next; it fails with the longer network tip, and a
        // rescan after the routes are restored reaches BuBiaoListActivity.
        phone.server.on("api/ValidateSupplementEarmark", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("btn_commit_baosunlist");
        phone.scan("137010270000105");
        assertTrue(phone.texts().contains("获取耳标信息失败,请检查网络"));
        phone.tap("bt_dialog_tip");
        new standin.SowArea().routes(phone.server);
        phone.scan("137010270000105");
        assertEquals(BuBiaoListActivity.class, phone.activity().getClass());
    }

    @Test
    public void job39_replacementRecordsOfTheOrgAreListedAndSearched() throws Exception {
        // Two records for OUID 22, dated now, each with a count of 1 and empty tags, are stored
        // before login. The record list shows both codes, and a search by the second record's name
        // keeps only its code.
        for (String code : new String[]{"PICC2025370102000301", "PICC2025370102000302"}) {
            JsonObject r = new JsonObject();
            r.addProperty("INSURANCECODE", code);
            r.addProperty("DISPOSEUSERNAME", code.endsWith("1") ? "李大山" : "王建国");
            // withNano(0) drops fractions of a second from the date string.
            r.addProperty("LOSSDATE", LocalDateTime.now().withNano(0).toString());
            r.addProperty("SUPPLEMENTQTY", 1);
            r.addProperty("LossEar", "");
            r.addProperty("AssignEar", "");
            r.addProperty("OUID", "22");
            phone.server.store.add("lossRecords", r);
        }
        open(PICC, PICC_PASSWORD, "报损补标");
        phone.tap("补标记录");
        assertTrue(phone.texts().contains("PICC2025370102000301"));
        assertTrue(phone.texts().contains("PICC2025370102000302"));
        phone.type("cet_bubiao_record", "王建国");
        phone.tap("tv_query_bubiao_record");
        assertFalse(phone.texts().contains("PICC2025370102000301"));
        assertTrue(phone.texts().contains("PICC2025370102000302"));
    }

    @Test
    public void job40_lossAssessmentsOfTheOrgByConfirmation() {
        // The default view lists unconfirmed assessments and rb_go switches to confirmed ones;
        // each view leaves out the other's codes.
        open(INSURER, PASSWORD, "定损确认列表");
        assertTrue(phone.texts().contains("BA202405010004"));
        assertTrue(phone.texts().contains("未确认"));
        phone.tap("rb_go");
        assertTrue(phone.texts().contains("BA202404200005"));
        assertFalse(phone.texts().contains("BA202405010004"));
        assertTrue(phone.texts().contains("已确认"));
    }

    @Test
    public void job38_anErrorStatusOnTheEarmarkQueryShowsATip() {
        // The same broken lookup is reached by typing the code rather than through phone.scan, and
        // it shows the longer tip with the network hint.
        phone.server.on("api/GetInsByEarmark", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        open(PICC, PICC_PASSWORD, "报损补标");
        phone.tap("btnScan_baosun");
        phone.type("edt_inputcode_code", "137010270000002");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("获取耳标信息失败,请检查网络"));
    }
}
