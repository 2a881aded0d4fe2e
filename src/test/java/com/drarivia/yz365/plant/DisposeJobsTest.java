/*
 * Robolectric tests that walk a plant user through the disposal screens by taps on the phone
 * helper, then read the server's bill rows back. The main test picks the bills in stock, drops
 * yesterday's row and disposes of the rest. It checks that each disposed bill is "disposed" with
 * type 1 and http links for both signatures and the photo, while DP3002 stays at "plant". The
 * others cover back on the stock list, a result that arrives before a recreated list resumes, and
 * refusal without a type or the second signature.
 */
package com.drarivia.yz365.plant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuChuliDetailActivity;
import com.drarivia.yz365.activity.WuChuliRecordActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 67 (inventory/jobs.md): the plant disposes of bills in its stock and sees the record. */
public class DisposeJobsTest extends PlantTest {

    @Test
    public void job67_thePlantDisposesOfTheBillsPickedFromItsStock() throws Exception {
        List<String> held = stock();
        open(PLANT, "处理厂处理");
        shows("处理单据：" + held.size() + " 张");
        phone.tap("tv_wu_chuli_mingxi");
        // The click is on the check box of yesterday's row, and DP3002 is removed from held right
        // after, so that row must be DP3002 and the count must fall by one: with three ids from
        // stock(), 3 张 becomes 2 张.
        click(row(R.id.rv_wu_detail, java.time.LocalDate.now().minusDays(1).toString()).findViewById(R.id.check_item_wu_detail));
        phone.tap("确定");
        held.remove("DP3002");
        shows("处理单据：" + held.size() + " 张");
        phone.tap("ll_wu_chuli");
        phone.tap("用作工业原料深加工无害化处理");
        sign("rl1_base_info");
        sign("rl2_base_info");
        phone.tap("ll_wuhaihua");
        phone.tap("相机");
        phone.result("ok photo=" + photo());
        phone.tap("bt_wuhaihua");
        for (String id : held) {
            JsonObject b = bill(id);
            assertEquals(id, "disposed", b.get("state").getAsString());
            assertEquals(1, b.get("HARMLESSDISPOSETYPE").getAsInt());
            assertTrue(b.get("DISPOSEMANSIGN").getAsString().startsWith("http"));
            assertTrue(b.get("FACTORYHANDMANSIGN").getAsString().startsWith("http"));
            assertTrue(b.get("HARMLESSDISPOSEPHOTOS").getAsString().startsWith("http"));
        }
        // DP3002 was left out of the pick, so it keeps the state the other bills had before
        // disposal.
        assertEquals("plant", state("DP3002"));
        phone.tap("处理厂处理");
        // Reopened, the screen counts only what is still at the plant, which after the loop is
        // DP3002 alone.
        shows("处理单据：1 张");
        phone.tap("处理记录");
        assertEquals(WuChuliRecordActivity.class, phone.activity().getClass());
        shows(java.time.LocalDate.now().toString());
    }

    @Test
    public void job67_theStockListIsLeftByBackOnlyWithABillPicked() {
        open(PLANT, "处理厂处理");
        phone.tap("tv_wu_chuli_mingxi");
        // A volume-key press and release must not leave the list; settle() lets any posted work
        // run before the check.
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        phone.settle();
        assertEquals(WuChuliDetailActivity.class, phone.activity().getClass());
        phone.tap("tv_wu_detail_all");
        // After tv_wu_detail_all nothing may be picked, so back must keep the list open and show
        // the at-least-one tip.
        phone.back();
        assertEquals(WuChuliDetailActivity.class, phone.activity().getClass());
        shows("请至少选择一个！");
    }

    /** The stock list is recreated (e.g. the phone turned) while a day's bills are open; their result comes before the reload answers. */
    @Test
    public void job67_aResultBeforeTheRecreatedStockListLoadsIsTaken() {
        open(PLANT, "处理厂处理");
        ActivityController<WuChuliDetailActivity> c = Robolectric.buildActivity(WuChuliDetailActivity.class).create(new Bundle()).start();
        // create(new Bundle()) gives the activity saved state, as after a recreation.
        // onActivityResult is called by reflection before resume, with request code 1,
        // RESULT_CANCELED and no data, so the result lands before the list has loaded.
        ReflectionHelpers.callInstanceMethod(c.get(), "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_CANCELED), ReflectionHelpers.ClassParameter.from(Intent.class, null));
        c.resume().visible();
        phone.settle();
        // The rows must still arrive after resume and settle, so an early result must not leave
        // the list empty.
        assertTrue(((RecyclerView) c.get().findViewById(R.id.rv_wu_detail)).getAdapter().getItemCount() > 0);
        c.pause().stop().destroy();
    }

    @Test
    public void job67_noDisposalWithoutATypeOrTheStaffSignature() {
        open(PLANT, "处理厂处理");
        // Submitting before a type is picked must give the choose-a-type tip; bt_dialog_tip
        // dismisses it.
        phone.tap("bt_wuhaihua");
        shows("请选择处理方式");
        phone.tap("bt_dialog_tip");
        phone.tap("ll_wu_chuli");
        phone.tap("作其它方式无害化处理");
        sign("rl1_base_info");
        // Only the first signature is given, so submitting must answer 请签名 and DP3001 keeps state
        // "plant".
        phone.tap("bt_wuhaihua");
        shows("请签名");
        assertEquals("plant", state("DP3001"));
    }
}
