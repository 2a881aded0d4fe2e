/*
 * Signs off the plant's receptions and then its disposals on one screen. The first test adds four
 * copies of DP3001 as DP3900 to DP3903 to lengthen the reception list. It drops DP3002 in the
 * detail screen, signs, and checks that every other listed bill got HARMLESSRECEIVESIGN. It then
 * switches to the disposal tab and signs DP3003 off to the signed state. The second test shows the
 * disposal tab refuses a sign-off without a signature.
 */
package com.drarivia.yz365.plant;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.JieshouChuliDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 68 (inventory/jobs.md): the plant signs off its receptions and its disposals. */
public class SignOffJobsTest extends PlantTest {

    @Test
    public void job68_thePlantSignsOffAReceptionPickedAndItsDisposals() {
        for (int i = 0; i < 4; i++) {
            // Each copy gets its own ID and BILLCODE, so it shows as a separate row and a separate
            // stored bill instead of doubling DP3001.
            JsonObject b = bill("DP3001").deepCopy();
            b.addProperty("ID", "DP390" + i);
            b.addProperty("BILLCODE", "WHHP390" + i);
            table("bills").add(b);
        }
        open(PLANT, "接收处理确认");
        // stock() is read before anything changes, so both the count label and the per-bill check
        // below are measured against this list.
        List<String> stock = stock();
        shows("单据数量：" + stock.size() + " 张");
        phone.tap("tv_wu_chuli_mingxi");
        assertEquals(JieshouChuliDetailActivity.class, phone.activity().getClass());
        click(row(R.id.rv_wu_jieshou_detail, "WHHP3002").findViewById(R.id.check_item_wu_detail));
        phone.tap("确定");
        shows("单据数量：" + (stock.size() - 1) + " 张");
        sign("rl3_base_info");
        phone.tap("bt_wuhaihua");
        // The bill id is the assertion message, so a failure names the bill; only DP3002, unticked
        // above, must lack the signature.
        for (String id : stock) assertEquals(id, !id.equals("DP3002"), bill(id).has("HARMLESSRECEIVESIGN"));
        assertTrue(bill("DP3001").get("HARMLESSRECEIVESIGN").getAsString().startsWith("http"));
        assertEquals("plant", state("DP3001"));
        phone.tap("rb_chuli_sign");
        shows("单据数量：1 张");
        sign("rl3_base_info");
        phone.tap("bt_wuhaihua");
        assertEquals("signed", state("DP3003"));
        assertTrue(bill("DP3003").get("HARMLESSDISPOSESIGN").getAsString().startsWith("http"));
        shows("单据数量：0 张");
    }

    @Test
    public void job68_noSignOffWithoutASignature() {
        open(PLANT, "接收处理确认");
        phone.tap("rb_chuli_sign");
        phone.tap("bt_wuhaihua");
        shows("请签名");
        assertEquals("disposed", state("DP3003"));
    }
}
