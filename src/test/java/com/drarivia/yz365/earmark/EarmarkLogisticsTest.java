package com.drarivia.yz365.earmark;

import com.drarivia.yz365.activity.QianShowListActivity;
import com.drarivia.yz365.host.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 17-23 (earmark logistics) from the program's start, against the server stand-in. */
public class EarmarkLogisticsTest extends AppTest {
    static final String PASSWORD = "PASSWORD_PLACEHOLDER", VET = "13800000002";

    /** The scanner screens' beep: the device plays any sound file (300 ms). */
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** The field of each pack of a box (or the pack) in the stand-in's stock, joined. */
    String packs(String field, String code, String what) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : phone.server.store.table("earmarkPacks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get(field).getAsString().equals(code)) b.append(b.length() == 0 ? "" : ",").append(p.get(what).getAsString());
        }
        return b.toString();
    }

    /** Opens a home-grid entry, through its one-time introduction page when that shows. */
    void open(String entry) {
        phone.tap(entry);
        if (phone.texts().contains("开始使用")) phone.tap("开始使用");
    }

    @Test
    public void job17_stockInTwoBoxesByHand() {
        login(VET, PASSWORD);
        open("耳标入库");
        phone.tap("bt_choice_1");
        phone.tap("bt_bottom_input");
        phone.type("manual_et_qianshou_input", "11-1000001-00000001");
        phone.tap("manual_but_qianshou_input");
        phone.tap("btn_continue_qianshoulist");
        phone.tap("bt_bottom_input");
        phone.type("manual_et_qianshou_input", "11-1000001-00000002");
        phone.tap("manual_but_qianshou_input");
        assertEquals(QianShowListActivity.class, phone.activity().getClass());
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
        phone.type("manual_et_qianshou_input", "11-1000001-0000003");
        phone.tap("manual_but_qianshou_input");
        assertTrue(phone.texts().contains("请输入的正确盒(箱)号"));
        phone.type("manual_et_qianshou_input", "11-1000001-00000008");
        phone.tap("manual_but_qianshou_input");
        phone.tap("btn_confirm_qianshoulist");
        assertEquals("请先核验", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_heyan_qianshoulist");
        assertTrue(phone.texts().contains("该箱(盒)不是发往本单位的"));
        phone.tap("btn_confirm_qianshoulist");
        assertEquals("11-1000001-00000008:该箱(盒)不是发往本单位的", ShadowToast.getTextOfLatestToast());
        assertEquals("21,21,21", packs("BOXCODE", "11-1000001-00000008", "OUID"));
    }

    @Test
    public void job18_issueTwoPacksToATownStation() {
        login(VET, PASSWORD);
        open("耳标发放");
        phone.tap("bt_choice_1");
        phone.tap("rb_cassette_qianshow");
        phone.tap("bt_bottom_input");
        phone.type("manual_et_fafang_input", "01-1370102-00000016");
        phone.tap("manual_but_fafang_input");
        phone.tap("btn_continue_fafanglist");
        phone.tap("bt_bottom_input");
        phone.type("manual_et_fafang_input", "01-1370102-00000017");
        phone.tap("manual_but_fafang_input");
        phone.tap("btn_confirm_fafanglist");
        assertEquals("请选择发放机构", ShadowToast.getTextOfLatestToast());
        phone.tap("btn_choose_fafanglist");
        phone.tap("姚家街道畜牧站");
        phone.tap("btn_confirm_fafanglist");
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
        phone.type("et_manual_adjust_manual", "11-1000001-00000004");
        phone.tap("btn_adjust_manual");
        assertTrue(phone.texts().contains("该箱(盒)在本单位库存，尚未发放，无需调剂"));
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
        assertEquals("13,13,13", packs("BOXCODE", "11-1000001-00000005", "OUID"));
    }

    @Test
    public void job21_queryAnEarmarkByHandShowsItsPackAndMoves() {
        login(VET, PASSWORD);
        phone.tap("rl_home_fragment_search");
        phone.tap("btnScan_readEarMark");
        phone.type("edt_inputcode_code", "1370102000001");
        phone.tap("ll_inputcode_commit");
        assertEquals("请输入正确耳标号", ShadowToast.getTextOfLatestToast());
        phone.type("edt_inputcode_code", "137010200000125");
        phone.tap("ll_inputcode_commit");
        String shown = phone.texts();
        assertTrue(shown, shown.contains("01-1370102-00000013") && shown.contains("11-1000001-00000005") && shown.contains("示例耳标制造有限公司"));
        assertTrue(shown, shown.contains("解放路街道畜牧站") || shown.contains("姚家街道畜牧站"));
        phone.back();
        phone.type("edt_inputcode_code", "137010209999999");
        phone.tap("ll_inputcode_commit");
        assertTrue(phone.texts().contains("未查询到该耳标信息"));
    }
}
