package com.drarivia.yz365.earmark;

import org.junit.Test;
import static org.junit.Assert.*;

public class ScratchEarmarkTest extends EarmarkTest {
    void vetSees() {
        for (String id : new String[]{"3001", "3002"}) phone.server.store.find("policies", "ID", id).addProperty("INSOUTYPE", 1);
    }
    @Test
    public void a33() {
        vetSees();
        try {
        login(VET, PASSWORD);
        phone.tap("分配耳标");
        tapInRow("lv_search_distribution", "PSD2025370102000101", "btn_item_distribution_allotment");
        phone.tap("title_other");
        phone.tap("bt_choice_1");
        phone.tap("rb_box_allotment");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "11-1000001-00000003");
        phone.tap("manual_but");
        phone.tap("cb_all_choice_box");
        phone.tap("btn_ok_choice_box");
        phone.tap("确定");
        assertEquals(30, phone.server.store.find("policies", "ID", "3001").get("DROWQTY").getAsInt());
        assertTrue(phone.texts().contains("投保数量:50,分配数量:30"));
        phone.tap("title_other");
        phone.tap("rb_box_allotment");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "11-1000001-00000007");
        phone.tap("manual_but");
        phone.tap("cb_all_choice_box");
        phone.tap("btn_ok_choice_box");
        assertTrue(phone.texts().contains("分配数量超过投保数量(投保50头，已分配30头)"));
        assertEquals("11,11,11", packs("BOXCODE", "11-1000001-00000007", "OUID"));
        assertEquals("", allotted("InsID", "3001").replaceAll("1370102000000[6-8]\\d,?|137010200000090,?", ""));
        } finally { System.out.println("SCRX " + phone.screen()); }
    }
    @Test
    public void a34() {
        vetSees();
        try {
        login(VET, PASSWORD);
        phone.tap("分配普标");
        tapInRow("lv_search_distribution", "PSD2025370102000102", "btn_item_distribution_record");
        phone.tap("title_other");
        phone.tap("bt_bottom_input");
        phone.type("manual_et", "01-1370102-00000011");
        phone.tap("manual_but");
        phone.pick("Gv", 1);
        phone.pick("Gv", 2);
        phone.tap("rg_btn_choice_earmark");
        phone.tap("确定");
        assertTrue(phone.texts().contains("分配成功"));
        assertTrue(allotted("InsID", "3002").contains("137010200000102,137010200000103"));
        } finally { System.out.println("SCRX " + phone.screen()); }
    }
}
