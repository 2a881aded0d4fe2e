package com.drarivia.yz365.plant;

import android.view.KeyEvent;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuChuliDetailActivity;
import com.drarivia.yz365.activity.WuChuliRecordActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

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
        assertEquals("plant", state("DP3002"));
        phone.tap("处理厂处理");
        shows("处理单据：1 张");
        phone.tap("处理记录");
        assertEquals(WuChuliRecordActivity.class, phone.activity().getClass());
        shows(java.time.LocalDate.now().toString());
    }

    @Test
    public void job67_theStockListIsLeftByBackOnlyWithABillPicked() {
        open(PLANT, "处理厂处理");
        phone.tap("tv_wu_chuli_mingxi");
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        phone.settle();
        assertEquals(WuChuliDetailActivity.class, phone.activity().getClass());
        phone.tap("tv_wu_detail_all");
        phone.back();
        assertEquals(WuChuliDetailActivity.class, phone.activity().getClass());
        shows("请至少选择一个！");
    }

    @Test
    public void job67_noDisposalWithoutATypeOrTheStaffSignature() {
        open(PLANT, "处理厂处理");
        phone.tap("bt_wuhaihua");
        shows("请选择处理方式");
        phone.tap("bt_dialog_tip");
        phone.tap("ll_wu_chuli");
        phone.tap("作其它方式无害化处理");
        sign("rl1_base_info");
        phone.tap("bt_wuhaihua");
        shows("请签名");
        assertEquals("plant", state("DP3001"));
    }
}
