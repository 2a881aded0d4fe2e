/*
 * Exercises the older plant reception screen under the PLANT_OLD and PLANT_BATCH logins. Bills are
 * picked by county, by collecting vehicle or as a vehicle batch, then the receiver signs and
 * bt_foot submits them. Each test then reads bill states from the store: only the picked bills
 * move from surveyed or vehicle to plant. The failure paths leave every state as it was: no
 * signature, no bill, a 500 from api/WHHfactory, or a batch ticked and unticked. receive() holds
 * the sign-then-submit order that all these paths share.
 */
package com.drarivia.yz365.plant;

import android.support.v7.widget.RecyclerView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CLChangReciveActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 65 (inventory/jobs.md): the plant's older reception: surveyed bills, collected bills by vehicle, vehicle batches, the record. */
public class ReceptionJobsTest extends PlantTest {

    /**
     * The signature must be drawn in rl1_aaaa before bt_foot is tapped; the no-signature test
     * shows that submitting first only brings up the signature tip.
     */
    private void receive() {
        sign("rl1_aaaa");
        phone.tap("bt_foot");
    }

    @Test
    public void job65_surveyedBillsOfACountyAreReceivedAndListedInTheRecord() {
        open(PLANT_OLD, "处理厂接收");
        // The child count must equal the adapter's item count, so every surveyed bill is laid out
        // on screen rather than a truncated list.
        RecyclerView surveyed = (RecyclerView) shown(phone.activity().getWindow().getDecorView(), R.id.lv_treatment);
        assertEquals(surveyed.getAdapter().getItemCount(), surveyed.getChildCount());
        phone.tap("ll_coll_2");
        phone.tap("市中");
        phone.tap("bt_lay_coll_no");
        // Only the row matching this text is ticked in the picked county, so the pending count
        // reads one bill: DP3005 is received and DP3004 stays surveyed.
        click(row(R.id.lv_treatment, "羊").findViewById(R.id.check_item_wu_detail));
        shows("待接收单据：1 张");
        receive();
        assertEquals("plant", state("DP3005"));
        assertEquals("41", bill("DP3005").get("plantId").getAsString());
        assertTrue(bill("DP3005").get("FACTORYRECEIVESIGN").getAsString().startsWith("http"));
        assertEquals("surveyed", state("DP3004"));
        // After a successful reception the screen switches to the record tab, which must list
        // today's date.
        assertTrue(((android.widget.RadioButton) phone.find("rb_collection_move")).isChecked());
        shows(LocalDate.now().toString());
    }

    @Test
    public void job65_noReceptionWithoutASignatureOrABill() {
        open(PLANT_OLD, "处理厂接收");
        phone.tap("bt_foot");
        shows("签名不能为空");
        phone.tap("bt_dialog_tip");
        sign("rl1_aaaa");
        phone.tap("bt_foot");
        shows("请选择要接收的单据！");
        assertEquals("surveyed", state("DP3004"));
    }

    @Test
    public void job65_aServerErrorOnReceptionLeavesTheBillsAndTheScreen() {
        open(PLANT_OLD, "处理厂接收");
        // Every later call to api/WHHfactory answers 500 with an empty body, so the reception
        // fails after signing and DP3005 must stay surveyed.
        phone.server.on("api/WHHfactory", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("ll_coll_2");
        phone.tap("市中");
        phone.tap("bt_lay_coll_no");
        click(row(R.id.lv_treatment, "羊").findViewById(R.id.check_item_wu_detail));
        receive();
        shows("请检查网络");
        assertEquals("surveyed", state("DP3005"));
    }

    @Test
    public void job65_theBillsCollectedByTheVehiclePickedAreReceived() {
        open(PLANT_OLD, "处理厂接收");
        phone.tap("rb_collection_record");
        phone.tap("ll_coll_2");
        phone.tap("tv_weekly_shouji");
        phone.tap("鲁A·W5678");
        phone.tap("bt_lay_coll_no");
        phone.tap("tv_wu_detail_all");
        // The select-all tap must put the ids of all four bills this vehicle collected,
        // comma-joined, under BillIDs.
        assertEquals(4, pref("BillIDs").split(",").length);
        receive();
        for (String id : new String[]{"DP3006", "DP3007", "DP3010", "DP3011"}) assertEquals(id, "plant", state(id));
        // DB2008 is also in the vehicle state but lies outside this pick, so it must not be
        // received.
        assertEquals("vehicle", state("DB2008"));
    }

    @Test
    public void job65_aVehicleBatchIsShownAndReceived() {
        open(PLANT_BATCH, "处理厂接收");
        phone.tap("rb_collection_record");
        // A batch id is P502- followed by yesterday's date with its dashes removed, and BillIDs
        // then holds that one batch id rather than bill ids.
        String batch = "P502-" + LocalDate.now().minusDays(1).toString().replace("-", "");
        click(row(R.id.rv_treatment, "鲁A·W5678").findViewById(R.id.itemClick));
        assertEquals(CLChangReciveActivity.class, phone.activity().getClass());
        shows("西村养殖户");
        phone.back();
        click(row(R.id.rv_treatment, LocalDate.now().minusDays(1).toString()).findViewById(R.id.check_item_wu_detail));
        assertEquals(batch, pref("BillIDs"));
        receive();
        assertEquals("plant", state("DP3006"));
        assertEquals("plant", state("DP3007"));
        // DP3010 stays in the vehicle state, so receiving the batch moved only DP3006 and DP3007.
        assertEquals("vehicle", state("DP3010"));
    }

    @Test
    public void job65_aBatchCheckedThenUncheckedIsNotReceived() {
        open(PLANT_BATCH, "处理厂接收");
        phone.tap("rb_collection_record");
        String day = LocalDate.now().minusDays(1).toString();
        click(row(R.id.rv_treatment, day).findViewById(R.id.check_item_wu_detail));
        // The second click unticks the same row, so no bill is picked and the foot button gives
        // the no-bill tip.
        click(row(R.id.rv_treatment, day).findViewById(R.id.check_item_wu_detail));
        receive();
        shows("请选择要接收的单据！");
        assertEquals("vehicle", state("DP3006"));
    }
}
