/*
 * Covers handover codes. A point or vehicle types in a code and receives the bills it lists with a
 * signature (and, for the vehicle, a photo). It then picks bills from its record tab and gets a
 * new code for them. Tests read the qrcodes and bills tables of the server's store to check each
 * step. Some replace an endpoint's reply through server.on to test errors and slow answers.
 */
package com.drarivia.yz365.disposal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.feiliandong.shoujidian.CollectionFeiActivity;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ReceiveMarkCarActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 62, 63 and 75 (inventory/jobs.md): collection point and vehicle take bills by handover code and hand them on. */
public class HandoverJobsTest extends DisposalTest {

    /** The receive tab's scan, answered by typing the handover code. */
    private void scanByHand(String code) {
        phone.tap("ll_coll_2");
        phone.tap("camera_fragment_Manual_imgbtn");
        phone.type("manual_et", code);
        phone.tap("manual_but");
    }

    /** All rows ticked, the agreement ticked, 接收, then signed. */
    private void signAll() {
        // Ticks every row and the agreement box before 接收, then opens the signature pad on
        // ReceiveMarkCarActivity and saves one stroke.
        phone.tap("cb_car_all");
        phone.tap("cb_car_check");
        phone.tap("tv_car_fei");
        assertEquals(ReceiveMarkCarActivity.class, phone.activity().getClass());
        phone.tap("rl1_bbbb");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    /** Signed as above, then submitted. */
    private void receiveAll() {
        signAll();
        phone.tap("bt_foot");
    }

    /** The newest handover code the stand-in issued. */
    private JsonObject lastCode() {
        // Relies on new codes being appended to the table, so the last index is the newest.
        return phone.server.store.table("qrcodes").get(phone.server.store.table("qrcodes").size() - 1).getAsJsonObject();
    }

    @Test
    public void job62_thePointTakesTheSurveyedBillsOfACodeAndIssuesOneForItsStock() {
        open(COLLECTOR, "收集点收集");
        scanByHand("200002");
        // row throws when no row shows the text, so these two calls assert that both bills of code
        // 200002 are listed.
        row(R.id.rv_car_fei, "WHHD2006");
        row(R.id.rv_car_fei, "WHHD2007");
        receiveAll();
        assertEquals("collected", state("DB2006"));
        assertEquals("31", bill("DB2007").get("pointId").getAsString());
        assertTrue(phone.server.store.find("qrcodes", "code", "200002").get("used").getAsBoolean());
        phone.tap("rb_collection_record");
        // In the record tab one bill is ticked, and tv_car_fei asks for a code covering just that
        // bill.
        click(row(R.id.rv_car_fei, "WHHD2009").findViewById(R.id.cb_item_coll_many));
        phone.tap("tv_car_fei");
        assertEquals(CodeActivity.class, phone.activity().getClass());
        JsonObject q = lastCode();
        shows(q.get("code").getAsString());
        assertEquals("[\"DB2009\"]", q.get("bills").toString());
        // source_type is 2 when a point issues the code; the vehicle test below expects 3.
        assertEquals(2, q.get("source_type").getAsInt());
    }

    @Test
    public void job62_aUsedOrUnknownCodeHandsNothingOver() {
        JsonObject code = phone.server.store.find("qrcodes", "code", "200001");
        // The seeded flag is saved and put back at the end, since the test marks the code used in
        // the shared store.
        boolean used = code.get("used").getAsBoolean();
        String before = state("DB2004");
        code.addProperty("used", true);
        open(COLLECTOR, "收集点收集");
        scanByHand("200001");
        shows("该二维码已使用");
        phone.back();
        // After the used code, an unknown one is refused with a different message, and the bill of
        // code 200001 keeps its state.
        scanByHand("999999");
        shows("无效的二维码");
        assertEquals(before, state("DB2004"));
        code.addProperty("used", used);
    }

    @Test
    public void job62_aClearedSignatureIsNotSubmitted() {
        String before = state("DB2006");
        open(COLLECTOR, "收集点收集");
        scanByHand("200002");
        signAll();
        phone.tap("tv_clear1_base_info");
        phone.tap("确定");
        phone.tap("bt_foot");
        shows("请签名");
        assertEquals(before, state("DB2006"));
    }

    @Test
    public void job62_anErrorStatusOnReceivingClosesTheUploadSpinner() {
        // ConfirmReceive now answers HTTP 500 with an empty body.
        phone.server.on("api/ConfirmReceive", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        open(COLLECTOR, "收集点收集");
        scanByHand("200002");
        receiveAll();
        shows("请检查网络");
        // Every dialog still open is checked, so a progress dialog left behind fails the test.
        for (android.app.Dialog d : phone.dialogs()) assertFalse("the spinner is gone", d instanceof android.app.ProgressDialog);
    }

    /** A photo file the camera stand-in hands back. */
    private String photo() throws Exception {
        // Writes a 64 x 48 grey JPEG to a temp file. phone.result later passes its path as the
        // camera's answer.
        File f = File.createTempFile("vehicle", ".jpg");
        Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void job63_theVehicleTakesTheBillsOfACodeWithAPhotoAndIssuesOneToHandThemOn() throws Exception {
        open(COLLECTOR, "收集车收集");
        phone.tap("ll_carid"); // the first vehicle, 鲁A·W1234
        phone.tap("dialog_btn_sure");
        // Choosing the vehicle stores its id, 501, in preferences; the receive and the code below
        // carry it.
        assertEquals("501", pref("vehicleID"));
        scanByHand("200001");
        phone.tap("cb_car_all");
        phone.tap("cb_car_check");
        phone.tap("tv_car_fei");
        phone.tap("rl1_bbbb");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
        phone.tap("bt_foot");
        // Submitting without a photo is refused. The test goes back, waits out the two-second
        // guard, adds a photo and submits again.
        shows("请添加图片");
        phone.back();
        Thread.sleep(2100); // the screen refuses a second submit within 2 s
        phone.tap("img_add_photo_wu");
        phone.tap("相机");
        phone.result("ok photo=" + photo());
        phone.tap("bt_foot");
        // Both bills of code 200001 move to the vehicle state with vehicle 501.
        for (String id : new String[]{"DB2004", "DB2005"}) {
            assertEquals("vehicle", state(id));
            assertEquals("501", bill(id).get("vehicleId").getAsString());
        }
        assertTrue(bill("DB2004").get("VEHICLEPHOTOS").getAsString().startsWith("http"));
        phone.tap("rb_collection_record");
        click(row(R.id.rv_car_fei, "WHHD2005").findViewById(R.id.cb_item_coll_many));
        phone.tap("tv_car_fei");
        assertEquals(CodeActivity.class, phone.activity().getClass());
        JsonObject q = lastCode();
        shows(q.get("code").getAsString());
        assertEquals("[\"DB2005\"]", q.get("bills").toString());
        assertEquals(3, q.get("source_type").getAsInt());
        // The vehicle's code records 501 as its issuing agency.
        assertEquals("501", q.get("source_user_agency").getAsString());
    }

    @Test
    public void job62_leavingWhileTheStockListLoadsKeepsTheAppRunning() {
        // The reply comes a second late and is an error, so it arrives after the user has left the
        // screen.
        phone.server.on("api/GetInventoryData", r -> { Thread.sleep(1000); return standin.StandIn.err("稍后再试"); });
        open(COLLECTOR, "收集点收集");
        phone.find("rb_collection_record").performClick(); // the tab asks for its list...
        // Idling the main looper lets the tab send its request before the back tap.
        shadowOf(Looper.getMainLooper()).idle();
        phone.find("get_back_tv").performClick(); // ...and the user leaves before it comes
        phone.settle();
        // Passes only if settle, which delivers the late reply, completes and the screen has
        // changed.
        assertFalse(phone.activity() instanceof CollectionFeiActivity);
    }
}
