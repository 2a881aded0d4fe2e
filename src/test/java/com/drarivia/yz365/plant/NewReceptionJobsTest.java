/*
 * The test scans handover code 400001 and selects both of its bills, then signs and submits. It
 * then checks in the store that the bills belong to plant 41 with a receive signature and that the
 * code is marked used. It then walks the stock tab, a day's detail and the move tab. At the end a
 * second scan of the same code must be refused.
 */
package com.drarivia.yz365.plant;

import android.view.View;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuChuliItemActivity;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ReceiveMarkCarActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 66 (inventory/jobs.md): the plant takes a vehicle's bills by their handover code, then sees them in stock and its disposal records. */
public class NewReceptionJobsTest extends PlantTest {

    /**
     * The scanned text is the whhCollect| prefix followed by the code, sent after tapping the scan
     * entry.
     */
    private void scan(String code) throws Exception {
        phone.tap("ll_coll_2");
        phone.scan("whhCollect|" + code);
    }

    @Test
    public void job66_thePlantTakesTheBillsOfAHandoverCodeIntoItsStock() throws Exception {
        open(PLANT, "处理厂接收");
        scan("400001");
        // These row lookups serve as presence checks: both bills of the code must be listed before
        // everything is selected.
        row(R.id.rv_car_fei, "WHHP3010");
        row(R.id.rv_car_fei, "WHHP3011");
        phone.tap("cb_car_all");
        phone.tap("cb_car_check");
        phone.tap("tv_car_fei");
        assertEquals(ReceiveMarkCarActivity.class, phone.activity().getClass());
        sign("rl1_bbbb");
        phone.tap("bt_foot");
        for (String id : new String[]{"DP3010", "DP3011"}) {
            assertEquals("plant", state(id));
            assertEquals("41", bill(id).get("plantId").getAsString());
            assertTrue(bill(id).get("FACTORYRECEIVESIGN").getAsString().startsWith("http"));
        }
        // The code being marked used is what makes the repeat scan at the end fail.
        assertTrue(phone.server.store.find("qrcodes", "code", "400001").get("used").getAsBoolean());
        phone.tap("rb_collection_record");
        View day = row(R.id.rv_wu_detail, java.time.LocalDate.now().toString());
        // Stock rows on this tab show the date and counts but no check box, unlike the day rows on
        // the disposal screen.
        assertTrue("a stock day row shows its date and counts", day.findViewById(R.id.tv_item_wu_detail_date).isShown() && day.findViewById(R.id.tv_item_wu_detail_siwang).isShown());
        assertFalse("and no check box", day.findViewById(R.id.check_item_wu_detail).isShown());
        click(day);
        assertEquals(WuChuliItemActivity.class, phone.activity().getClass());
        shows("东村育肥猪场");
        shows("西村养殖户");
        phone.back();
        phone.tap("rb_collection_move");
        shows("2025-01-10");
        phone.tap("rb_collection_receive");
        scan("400001");
        shows("该二维码已使用");
    }
}
