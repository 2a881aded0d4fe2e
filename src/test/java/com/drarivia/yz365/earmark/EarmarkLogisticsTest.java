/*
 * Drives the earmark stock-in, issue, transfer, query, scanner-gun binding, sow-tag check and
 * write-off screens from login. Each test then reads the result from `phone.server.store`, mostly
 * through `packs`. By box code, `packs` returns three comma-joined values; by pack code, it
 * returns one. Several tests replace a route with a 500 reply before login to check the network
 * tip. One test re-registers the area's routes mid-test so the same label can be scanned again and
 * succeed. `secondary` derives the second tag of a sow pair from its main tag.
 */
package com.drarivia.yz365.earmark;

import com.drarivia.yz365.activity.QianShowListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 17-23 (earmark logistics) from the program's start, against the server stand-in. */
public class EarmarkLogisticsTest extends EarmarkTest {
    @Test
    public void job17_stockInTwoBoxesByHand() {
        login(VET, PASSWORD);
        open("耳标入库");
        phone.tap("bt_choice_1");
        // Each box is typed into the manual input dialog; continue goes back for the next box.
        phone.tap("bt_bottom_input");
        phone.type("manual_et_qianshou_input", "11-1000001-00000001");
        phone.tap("manual_but_qianshou_input");
        phone.tap("btn_continue_qianshoulist");
        phone.tap("bt_bottom_input");
        phone.type("manual_et_qianshou_input", "11-1000001-00000002");
        phone.tap("manual_but_qianshou_input");
        assertEquals(QianShowListActivity.class, phone.activity().getClass());
        // Verify, then confirm. Both boxes then read CURRENTSTATUS 1 in each of their three
        // values.
        phone.tap("btn_heyan_qianshoulist");
        phone.tap("btn_confirm_qianshoulist");
        assertEquals("1,1,1", packs("BOXCODE", "11-1000001-00000001", "CURRENTSTATUS"));
        assertEquals("1,1,1", packs("BOXCODE", "11-1000001-00000002", "CURRENTSTATUS"));
    }

    @Test
    public void job17_verifyMarksBoxesNotSentHereAndSignRefusesThem() {
        login(VET, PASSWORD);
        open("耳标入库");
        phone.tap("bt_choice_1");
        phone.tap("bt_bottom_input");
        // Only seven digits in the last group where eight are expected, so the code is rejected
        // with a tip before it reaches the list.
        phone.type("manual_et_qianshou_input", "11-1000001-0000003");
        phone.tap("manual_but_qianshou_input");
        assertTrue(phone.texts().contains("请输入的正确盒(箱)号"));
        phone.tap("bt_dialog_tip");
        phone.type("manual_et_qianshou_input", "11-1000001-00000008");
        phone.tap("manual_but_qianshou_input");
        // Confirming before verifying is refused with a toast.
        phone.tap("btn_confirm_qianshoulist");
        assertEquals("请先核验", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_heyan_qianshoulist");
        assertTrue(phone.texts().contains("该箱(盒)不是发往本单位的"));
        phone.tap("btn_confirm_qianshoulist");
        // Confirming after a failed verify toasts the box code with the reason. The box's OUID
        // stays 21.
        assertEquals("11-1000001-00000008:该箱(盒)不是发往本单位的", ShadowToast.getTextOfLatestToast());
        assertEquals("21,21,21", packs("BOXCODE", "11-1000001-00000008", "OUID"));
    }

    @Test
    public void job18_issueTwoPacksScannedToATownStation() throws Exception {
        login(VET, PASSWORD);
        open("耳标发放");
        phone.tap("bt_choice_1");
        phone.tap("rb_cassette_qianshow");
        // In cassette mode, a label of the form task;box is refused, because this screen takes
        // pack codes.
        phone.scan("T20240001;11-1000001-00000001");
        assertTrue(phone.texts().contains("您扫描的二维码不是盒号"));
        phone.tap("确定");
        phone.scan("01-1370102-00000016");
        // The answer to the dialog after the first pack. Scanning the same pack again reports it
        // as already added, so it counts once.
        phone.tap("是");
        phone.scan("01-1370102-00000016");
        assertTrue(phone.texts().contains("已添加该盒"));
        phone.tap("确定");
        phone.scan("01-1370102-00000017");
        phone.tap("否");
        phone.tap("btn_confirm_fafanglist");
        // Issuing needs a receiving organisation picked first.
        assertEquals("请选择发放机构", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_choose_fafanglist");
        phone.tap("姚家街道畜牧站");
        phone.tap("btn_confirm_fafanglist");
        // 2 packs of 10 tags each make 20. Packs 16 and 17 move to OUID 13, while pack 18, never
        // scanned, stays at 11.
        assertTrue(phone.texts().contains("发放成功，共2盒20枚耳标发放给姚家街道畜牧站"));
        assertEquals("13", packs("PACKAGECODE", "01-1370102-00000016", "OUID"));
        assertEquals("13", packs("PACKAGECODE", "01-1370102-00000017", "OUID"));
        assertEquals("11", packs("PACKAGECODE", "01-1370102-00000018", "OUID"));
    }

    @Test
    public void job19_transferAnIssuedBoxToAnotherStation() {
        login(VET, PASSWORD);
        open("耳标调剂");
        phone.tap("bt_choice_1");
        phone.tap("bt_bottom_input");
        // Box 7 is in this unit's own stock and was never issued, so no transfer is offered.
        phone.type("et_manual_adjust_manual", "11-1000001-00000007");
        phone.tap("btn_adjust_manual");
        assertTrue(phone.texts().contains("该箱(盒)在本单位库存，尚未发放，无需调剂"));
        phone.tap("bt_dialog_tip");
        phone.type("et_manual_adjust_manual", "11-1000001-00000005");
        phone.tap("btn_adjust_manual");
        assertTrue(phone.texts().contains("该箱耳标由历下区动物卫生监督所发放给解放路街道畜牧站，可以调剂"));
        phone.tap("确定");
        phone.tap("tv_getName_adjust2");
        phone.tap("姚家街道畜牧站");
        phone.tap("btn_ok_adjust2");
        assertTrue(phone.texts().contains("确定从解放路街道畜牧站调剂到姚家街道畜牧站吗?"));
        phone.tap("确定");
        assertTrue(phone.texts().contains("调剂成功，已调剂到姚家街道畜牧站"));
        // All three values for box 5 now read the new station's OUID 13.
        assertEquals("13,13,13", packs("BOXCODE", "11-1000001-00000005", "OUID"));
    }

    /** Job 19 when the server answers a scanned box's check with an HTTP error: a tip, then the box is read again. */
    @Test
    public void job19_aServerErrorOnAScannedBoxShowsATipAndTheBoxIsScannedAgain() throws Exception {
        // The box check answers 500 with an empty body from the first scan.
        phone.server.on("api/IsValidBox", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        login(VET, PASSWORD);
        open("耳标调剂");
        phone.tap("bt_choice_2");
        // box 11-1000001-00000005's label as the box reader reads it: maker 1 (11), device 1, task T20240002, box 5
        phone.scan("1,2,1,1,1,1,T20240002,5,1,10,2024,3,1");
        assertTrue(phone.texts().contains("请检查网络"));
        phone.tap("确定");
        // Registers the area's routes on the server again, so the rescan of the same label gets a
        // normal box check.
        new standin.EarmarkArea().routes(phone.server);
        phone.scan("1,2,1,1,1,1,T20240002,5,1,10,2024,3,1");
        assertTrue(phone.texts().contains("该箱耳标由历下区动物卫生监督所发放给解放路街道畜牧站，可以调剂"));
    }

    @Test
    public void job21_queryAnEarmarkByHandShowsItsPackAndMoves() {
        login(VET, PASSWORD);
        phone.tap("rl_home_fragment_search");
        phone.tap("btnScan_readEarMark");
        // Thirteen digits are refused by the app with a toast; the fifteen-digit code that follows
        // is looked up.
        phone.type("edt_inputcode_code", "1370102000001");
        phone.tap("ll_inputcode_commit");
        assertEquals("请输入正确耳标号", ShadowToast.getTextOfLatestToast());
        phone.type("edt_inputcode_code", "137010200000125");
        phone.tap("ll_inputcode_commit");
        String shown = phone.texts();
        // The found tag shows its pack, its box and its maker. Either station name is accepted for
        // where the box went.
        assertTrue(shown, shown.contains("01-1370102-00000013") && shown.contains("11-1000001-00000005") && shown.contains("示例耳标制造有限公司"));
        assertTrue(shown, shown.contains("解放路街道畜牧站") || shown.contains("姚家街道畜牧站"));
        phone.back();
        phone.type("edt_inputcode_code", "137010209999999");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("未查询到该耳标信息"));
    }

    @Test
    public void job20_bindAScannerGunToABoxThenNotToAnUnknownOne() throws Exception {
        login(VET, PASSWORD);
        phone.tap("rl_home_fragment_gun");
        // The gun is scanned first, then a box label of the form task;box.
        phone.scan("GUN-0001");
        phone.tap("bt_choice_1");
        phone.scan("T20240007;11-1000001-00000007");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding row for the gun now holds the box code.
        assertEquals("11-1000001-00000007", phone.server.store.find("gunBindings", "Gun", "GUN-0001").get("BOXCODE").getAsString());
        phone.tap("rl_home_fragment_gun");
        phone.scan("GUN-0001");
        // A label for a box the server doesn't know is refused with a toast, and the earlier
        // binding is kept.
        phone.scan("T20240009;11-1000001-00000099");
        assertEquals("未找到该包装，请扫描包装上的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("11-1000001-00000007", phone.server.store.find("gunBindings", "Gun", "GUN-0001").get("BOXCODE").getAsString());
    }

    /** The secondary (sow) tag that goes with a main tag: its last 8 digits are the main tag's XOR 0xcf1974. */
    static String secondary(String main) {
        // Keeps the first 7 characters, reads the rest as an int, XORs it and zero-pads it to 8
        // digits. For example, "137010200000111" gives 111 ^ 13572468 = 13572379, so the result is
        // "137010213572379".
        return main.substring(0, 7) + String.format("%08d", Integer.parseInt(main.substring(7)) ^ 0xcf1974);
    }

    @Test
    public void job22_sowTagPairShowsItsPolicyAndAWrongPairFails() throws Exception {
        // The main tag is policy 3002's first earmark, so a matching pair leads to that policy.
        String main = phone.server.store.find("policies", "ID", "3002").getAsJsonArray("earmarks").get(0).getAsString();
        login(VET, PASSWORD);
        open("母猪标核验");
        phone.scan(main);
        phone.tap("下一步");
        phone.scan("www.example.com"); // some other code of 15 characters: the reader reads on
        assertTrue(phone.texts(), phone.texts().contains("第二步：扫描辅标二维码"));
        phone.scan(secondary(main));
        // Success shows the policy holder and the policy number.
        assertTrue(phone.texts(), phone.texts().contains("标识核验成功") && phone.texts().contains("李大山") && phone.texts().contains("PSD2025370102000102"));
        // `title_other` starts the check again. The second tag here comes from a different main
        // tag, so the two scans disagree.
        phone.tap("title_other");
        phone.scan(main);
        phone.tap("下一步");
        phone.scan(secondary("137010200000111"));
        assertTrue(phone.texts().contains("标识核验未通过") && phone.texts().contains("两次扫码结果不一样"));
    }

    @Test
    public void job23_writeOffTwoDisposedEarmarksNotAnUnusedOne() throws Exception {
        com.google.gson.JsonArray held = phone.server.store.find("policies", "ID", "3005").getAsJsonArray("earmarks");
        String first = held.get(0).getAsString(), second = held.get(1).getAsString();
        login(VET, PASSWORD);
        open("耳标核销");
        phone.scan(first);
        phone.tap("btn_continue_hexiao");
        phone.scan(second);
        phone.tap("btn_continue_hexiao");
        // An earmark never assigned to use is named in the result as not writable-off, while the
        // other two still go through.
        phone.scan("137010200000200");
        phone.tap("btn_confirm_hexiao");
        assertTrue(phone.texts().contains("137010200000200:该耳标未分配使用，不能核销"));
        phone.tap("确定");
        assertTrue(phone.texts().contains("核销成功!"));
        // Written-off earmarks read STATUS 2, and the unused tag still has no row.
        assertEquals(2, phone.server.store.find("earmarks", "EARMARK", first).get("STATUS").getAsInt());
        assertEquals(2, phone.server.store.find("earmarks", "EARMARK", second).get("STATUS").getAsInt());
        assertEquals(null, phone.server.store.find("earmarks", "EARMARK", "137010200000200"));
    }

    @Test
    public void job19_confirmingWithoutAStationAsksForOne() {
        // OUID read before the attempt, so the refused confirm can be shown to change nothing.
        String before = packs("BOXCODE", "11-1000001-00000005", "OUID");
        login(VET, PASSWORD);
        open("耳标调剂");
        phone.tap("bt_choice_1");
        phone.tap("bt_bottom_input");
        phone.type("et_manual_adjust_manual", "11-1000001-00000005");
        phone.tap("btn_adjust_manual");
        phone.tap("确定");
        phone.tap("btn_ok_adjust2");
        assertTrue(phone.texts().contains("请选择调剂到的分所"));
        assertEquals(before, packs("BOXCODE", "11-1000001-00000005", "OUID"));
    }

    /** Job 20 by box label when the server answers the binding with an HTTP error: a tip, and the gun stays unbound. */
    @Test
    public void job20_aServerErrorOnABoxLabelBindingShowsATip() throws Exception {
        // Every binding request answers 500.
        phone.server.on("api/gun", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        login(VET, PASSWORD);
        phone.tap("rl_home_fragment_gun");
        phone.scan("GUN-0001");
        phone.tap("bt_choice_2");
        // box 11-1000001-00000007's label as the box reader reads it
        phone.scan("1,2,1,1,1,1,T20240007,7,1,10,2024,3,1");
        assertTrue(phone.texts().contains("请检查网络"));
        // No binding row is written for the gun.
        assertEquals(null, phone.server.store.find("gunBindings", "Gun", "GUN-0001"));
    }
}
