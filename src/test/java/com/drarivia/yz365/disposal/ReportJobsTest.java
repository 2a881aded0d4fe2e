package com.drarivia.yz365.disposal;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.BaoAnActivity;
import com.drarivia.yz365.activity.WuhaihuaBaoanActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 57-59 (inventory/jobs.md): the report list and acceptance, a new report, a report by SMS. */
public class ReportJobsTest extends DisposalTest {

    @Test
    public void job57_acceptAReportGivesItABillCode() {
        open(INSURER, "无害化报案");
        assertEquals(BaoAnActivity.class, phone.activity().getClass());
        click(row(R.id.rc_baoan, "西村养殖户").findViewById(R.id.bt_baodan_chulan));
        assertEquals(WuhaihuaBaoanActivity.class, phone.activity().getClass());
        phone.tap("bt_baoan");
        assertTrue(phone.texts().contains("报案成功，是否进行查勘？"));
        phone.tap("取消");
        JsonObject b = bill("DR1002");
        assertEquals("accepted", b.get("state").getAsString());
        assertTrue(b.get("BILLCODE").getAsString().startsWith("WHH"));
        assertEquals(BaoAnActivity.class, phone.activity().getClass());
        assertTrue(!phone.texts().contains("西村养殖户"));
    }

    @Test
    public void job57_aReportAcceptedTwiceIsRefused() {
        open(INSURER, "无害化报案");
        click(row(R.id.rc_baoan, "东村育肥猪场").findViewById(R.id.bt_baodan_chulan));
        bill("DR1001").addProperty("state", "accepted");
        phone.tap("bt_baoan");
        assertTrue(phone.texts().contains("该报案已被受理"));
    }

    /** From the list: a new report, the farm found by name, the form (quantity within the policy's) saved. */
    private void newReportFor(String farm, String qty) {
        open(INSURER, "无害化报案");
        phone.tap("new_baoan");
        System.out.println("DBG\n" + phone.screen());
        phone.tap("et_search");
        phone.type("et_search", farm);
        phone.tap("tv_search");
        phone.pick("lv_search", 0);
        assertEquals(WuhaihuaBaoanActivity.class, phone.activity().getClass());
        phone.type("tv_baoan_num_baoan", qty);
        phone.tap("bt_baoan");
        System.out.println("DBG\n" + phone.screen());
    }

    @Test
    public void job58_newReportIsABillOfTheFarmAndGoesToTheSurvey() {
        int before = phone.server.store.table("bills").size();
        newReportFor("王家庄", "2");
        assertTrue(phone.texts().contains("报案成功，是否进行查勘？"));
        phone.tap("开始查勘");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
        JsonObject b = phone.server.store.table("bills").get(before).getAsJsonObject();
        assertEquals("2001", b.get("FARMID").getAsString());
        assertEquals("accepted", b.get("state").getAsString());
        assertEquals(2.0, b.get("DISPOSEQTY").getAsDouble(), 0);
        assertEquals("PSD2025370102000101", b.get("INSURANCECODE").getAsString());
        assertEquals(370102001, b.get("TOWNID").getAsInt());
    }

    @Test
    public void job58_theQuantityMustBeGivenAndWithinThePolicy() {
        int before = phone.server.store.table("bills").size();
        newReportFor("王家庄", "");
        assertTrue(phone.texts().contains("请填写无害化申报数量！"));
        phone.back();
        phone.type("tv_baoan_num_baoan", "51");
        phone.tap("bt_baoan");
        assertTrue(phone.texts().contains("申报数量不能超过可用数量！"));
        assertEquals(before, phone.server.store.table("bills").size());
    }
}
