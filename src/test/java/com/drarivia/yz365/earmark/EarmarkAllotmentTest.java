/*
 * Drives the app through its screens to allot earmarks to insurance policies and to a farm, then
 * checks the outcome both on screen and in phone.server.store. Each test logs in as INSURER or
 * VET, reaches a policy row with tapInRow or a home-grid entry with open, and enters a pack or box
 * code by hand (bt_bottom_input, manual_et, manual_but). It then picks tags from the grid "Gv" or
 * ticks packs of a box, and confirms. The error cases register a 500 reply for "api/AssignPost"
 * only after the pack has been read, so only the allotment call fails. Their assertions compare
 * the store with a value read before the failing tap.
 */
package com.drarivia.yz365.earmark;

import com.drarivia.yz365.function.YuBaoDan.activity.ChoiceEarMarkActivity;
import com.drarivia.yz365.function.haireartag.activity.ChoiceEarMarkActivity2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 32-35 (earmark allotment) from the program's start, against the server stand-in. */
public class EarmarkAllotmentTest extends EarmarkTest {
    /** The number of earmarks the stand-in's policy has drawn. */
    int drawn(String policy) {
        // Reads the count from the store rather than from the screen, so a test can check the
        // server-side number separately from the summary line the app shows.
        return phone.server.store.find("policies", "ID", policy).get("DROWQTY").getAsInt();
    }

    @Test
    public void job32_allotEarmarksAndAPackToAPolicy() {
        // Taken before any action, so the asserts below check the change (+3, then +13) rather
        // than an absolute count, whatever the policy already held.
        int had = drawn("3001");
        login(INSURER, PASSWORD);
        phone.tap("投保清单");
        // Finds the row that shows the policy number and clicks that row's allotment button, not
        // the first row's.
        tapInRow("lv_search_YuChengBao", "PSD2025370102000101", "btn_item_yuchengbao_allotment");
        phone.tap("title_other");
        phone.tap("bt_choice_1");
        // The pack code is typed in place of a scan; manual_but submits it.
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000022");
        phone.tap("manual_but");
        // Confirming before any tag is picked must raise a tip. It is closed through bt_dialog_tip
        // so the grid can be used again.
        phone.tap("rg_btn_choice_earmark");
        assertTrue(phone.texts().contains("请先选择耳标"));
        phone.tap("bt_dialog_tip");
        // Picking grid positions 0 and 2 ends with three tags allotted (…211, …212, …213 below),
        // so the two picks take in the position between them as well.
        phone.pick("Gv", 0);
        phone.pick("Gv", 2);
        phone.tap("rg_btn_choice_earmark");
        phone.tap("确定");
        // endsWith is used because the policy may already hold earmarks. allotted joins them in
        // table order, so the three new ones must be the last entries.
        assertTrue(allotted("InsID", "3001").endsWith(",137010200000211,137010200000212,137010200000213"));
        assertEquals(had + 3, drawn("3001"));
        // The summary line pairs the insured number, 50, with the new drawn count, e.g. 0 before →
        // "分配数量:3".
        assertTrue(phone.texts().contains("投保数量:50,分配数量:" + (had + 3)));
        phone.tap("title_other");
        // The second round allots a whole pack out of a box: the code typed next is a box code
        // (11-…), not a pack code (01-…).
        phone.tap("rb_box_allotment");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "11-1000001-00000008");
        phone.tap("manual_but");
        // Once the box is read, its packs are listed: pack …23 is offered, while pack …22, used in
        // the first round, is no longer shown.
        assertTrue(phone.texts().contains("01-1370102-00000023") && !phone.texts().contains("01-1370102-00000022"));
        phone.tap("btn_ok_choice_box");
        assertTrue(phone.texts().contains("请先选择耳标"));
        phone.tap("bt_dialog_tip");
        // Ticking the one listed pack and confirming allots all its ten tags. That is why the
        // count goes from had + 3 to had + 13 and tags …221 to …230 follow.
        phone.tap("cb_item_choice_box");
        phone.tap("btn_ok_choice_box");
        phone.tap("确定");
        assertEquals(had + 13, drawn("3001"));
        assertTrue(phone.texts().contains("投保数量:50,分配数量:" + (had + 13)));
        assertTrue(allotted("InsID", "3001").endsWith(",137010200000221,137010200000222,137010200000223,137010200000224,137010200000225,"
                + "137010200000226,137010200000227,137010200000228,137010200000229,137010200000230"));
    }

    /** Job 32 when the server answers the allotment with an HTTP error: a tip, the choice stays, nothing allotted. */
    @Test
    public void job32_aServerErrorOnAllottingKeepsTheChoice() {
        int had = drawn("3001");
        login(INSURER, PASSWORD);
        phone.tap("投保清单");
        tapInRow("lv_search_YuChengBao", "PSD2025370102000101", "btn_item_yuchengbao_allotment");
        phone.tap("title_other");
        phone.tap("bt_choice_1");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000022");
        phone.tap("manual_but");
        phone.pick("Gv", 0);
        // From here on, every call to api/AssignPost answers 500 with an empty body. Reading the
        // pack above went through the normal route.
        phone.server.on("api/AssignPost", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("rg_btn_choice_earmark");
        // After the failure the app stays on the tag choice screen instead of moving on, so the
        // pick can be retried.
        assertEquals(ChoiceEarMarkActivity.class, phone.activity().getClass());
        // phone.texts() as the message prints the whole screen when the assert fails.
        assertTrue(phone.texts(), phone.texts().contains("请检查网络"));
        assertEquals(had, drawn("3001"));
    }

    @Test
    public void job35_epidemicPreventionEarmarksToAFarm() {
        login(VET, PASSWORD);
        open("防疫耳标分配");
        // title_other opens the farm list. rb_farms_fujin switches it to nearby farms, and
        // phone.back returns to the search.
        phone.tap("title_other");
        assertTrue(phone.texts().contains("王家庄养殖场"));
        phone.tap("rb_farms_fujin");
        assertTrue(phone.texts().contains("附近养殖场户"));
        phone.back();
        // The farm is then found by typing part of its name and tapping the result.
        phone.type("et_search_not_upload_fragment", "张庄");
        phone.tap("tv_search_not_upload_fragment");
        phone.tap("张庄生猪合作社");
        phone.tap("title_other");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000010");
        phone.tap("manual_but");
        // Positions 0 and 4 take in the five tags between them, …091 to …095, as the exact list
        // below shows.
        phone.pick("Gv", 0);
        phone.pick("Gv", 4);
        phone.tap("rb_fy_2");
        phone.tap("rg_btn_choice_earmark");
        phone.tap("确定");
        // An exact match, so farm 2003 must hold no earmark other than these five.
        assertEquals("137010200000091,137010200000092,137010200000093,137010200000094,137010200000095", allotted("FARMID", "2003"));
        // The screen counts one allotment round of five tags. Back on the list, the same five
        // appear as the issued number.
        assertTrue(phone.texts(), phone.texts().contains("分配次数:1,分配数量:5"));
        phone.back();
        assertTrue(phone.texts(), phone.texts().contains("耳标发放数量：5"));
    }

    @Test
    public void job33_officerAllotsABoxAndIsStoppedBeyondTheInsuredNumber() {
        login(VET, PASSWORD);
        phone.tap("分配耳标");
        tapInRow("lv_search_distribution", "PSD2025370102000101", "btn_item_distribution_allotment");
        phone.tap("title_other");
        phone.tap("bt_choice_1");
        phone.tap("rb_box_allotment");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "11-1000001-00000003");
        phone.tap("manual_but");
        // cb_all_choice_box ticks every pack of the box at once.
        phone.tap("cb_all_choice_box");
        phone.tap("btn_ok_choice_box");
        phone.tap("确定");
        // After the whole box, DROWQTY of policy 3001 reads 30 and the screen repeats it beside
        // the insured 50.
        assertEquals(30, drawn("3001"));
        assertTrue(phone.texts().contains("投保数量:50,分配数量:30"));
        phone.tap("title_other");
        phone.tap("rb_box_allotment");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "11-1000001-00000007");
        phone.tap("manual_but");
        phone.tap("cb_all_choice_box");
        phone.tap("btn_ok_choice_box");
        // A second box would take the total past the insured 50, so the app stops with a tip
        // naming both numbers before any allotment is sent.
        assertTrue(phone.texts().contains("分配数量超过投保数量(投保50头，已分配30头)"));
        // packs joins the OUID of the box's three packs. All still read 11, so none left the
        // officer's stock, and drawn stays 30.
        assertEquals("11,11,11", packs("BOXCODE", "11-1000001-00000007", "OUID"));
        assertEquals(30, drawn("3001"));
    }

    @Test
    public void job34_officerAllotsCommonTagsOfAPack() {
        login(VET, PASSWORD);
        phone.tap("分配普标");
        // This job uses the row's record button in the distribution list, for policy …102.
        tapInRow("lv_search_distribution", "PSD2025370102000102", "btn_item_distribution_record");
        phone.tap("title_other");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000011");
        phone.tap("manual_but");
        // Positions 1 and 2 of pack …11 give tags …102 and …103. contains is used since the policy
        // may hold others.
        phone.pick("Gv", 1);
        phone.pick("Gv", 2);
        phone.tap("rg_btn_choice_earmark");
        phone.tap("确定");
        assertTrue(phone.texts().contains("分配成功"));
        assertTrue(allotted("InsID", "3002").contains("137010200000102,137010200000103"));
    }

    /** Job 34 when the server answers the confirmed allotment with an HTTP error: a tip, and the chosen tags stay for a retry. */
    @Test
    public void job34_aServerErrorOnAllottingKeepsTheChoice() {
        login(VET, PASSWORD);
        phone.tap("分配普标");
        tapInRow("lv_search_distribution", "PSD2025370102000102", "btn_item_distribution_record");
        phone.tap("title_other");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000011");
        phone.tap("manual_but");
        phone.pick("Gv", 1);
        // The joined list is kept as a string, so the final assertEquals proves that no tag was
        // added or removed.
        String had = allotted("InsID", "3002");
        // Only the confirmed allotment meets the 500; the pack lookup before it went through
        // normally.
        phone.server.on("api/AssignPost", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("rg_btn_choice_earmark");
        phone.tap("确定");
        // The app remains on ChoiceEarMarkActivity2 with the network-error tip, instead of
        // returning to the list.
        assertEquals(ChoiceEarMarkActivity2.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("网络错误"));
        assertEquals(had, allotted("InsID", "3002"));
    }

    /** Job 32: a carton label scanned where a pack is asked for: confirming the tip closes it with the scanner. */
    @Test
    public void job32_confirmingTheWrongLabelTipClosesIt() throws Exception {
        login(INSURER, PASSWORD);
        phone.tap("投保清单");
        tapInRow("lv_search_YuChengBao", "PSD2025370102000101", "btn_item_yuchengbao_allotment");
        phone.tap("title_other");
        phone.tap("bt_choice_1");
        // A label of the task;box form is read where a pack code is expected, so the app raises
        // its wrong-label tip.
        phone.scan("T20240001;11-1000001-00000001");
        assertTrue(phone.texts().contains("您扫描的二维码不是盒号"));
        phone.tap("bt_dialog_tip");
        // Tapping bt_dialog_tip must remove the tip text from the screen.
        assertFalse(phone.texts().contains("您扫描的二维码不是盒号"));
    }
}
