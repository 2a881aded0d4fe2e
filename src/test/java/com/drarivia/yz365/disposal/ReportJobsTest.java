/*
 * Runs the insurer's report screens: accepting a listed report, adding one for a farm found by
 * search, and registering one from pasted SMS text. Successful paths check the new or changed bill
 * in the server's store. The others check the message shown and that no bill was added or changed.
 */
package com.drarivia.yz365.disposal;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.BaoAnActivity;
import com.drarivia.yz365.activity.WuhaihuaBaoanActivity;
import com.drarivia.yz365.function.baoanSMS.BaoAnSMSActivity;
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
        // The row's accept button opens the report form for that farm.
        click(row(R.id.rc_baoan, "西村养殖户").findViewById(R.id.bt_baodan_chulan));
        assertEquals(WuhaihuaBaoanActivity.class, phone.activity().getClass());
        phone.tap("bt_baoan");
        shows("报案成功，是否进行查勘？");
        // Declining the survey returns to the list, which no longer shows the accepted farm.
        phone.tap("取消");
        JsonObject b = bill("DR1002");
        assertEquals("accepted", b.get("state").getAsString());
        // Acceptance gives the bill a code starting with WHH.
        assertTrue(b.get("BILLCODE").getAsString().startsWith("WHH"));
        assertEquals(BaoAnActivity.class, phone.activity().getClass());
        assertTrue(!phone.texts().contains("西村养殖户"));
    }

    @Test
    public void job57_aReportAcceptedTwiceIsRefused() {
        open(INSURER, "无害化报案");
        click(row(R.id.rc_baoan, "东村育肥猪场").findViewById(R.id.bt_baodan_chulan));
        // The bill is marked accepted in the store after the form opened, so the submit meets a
        // report the server already counts as accepted.
        bill("DR1001").addProperty("state", "accepted");
        phone.tap("bt_baoan");
        shows("该报案已被受理");
    }

    /** From the list: a new report, the farm found by name, the form (quantity within the policy's) saved. */
    private void newReportFor(String farm, String qty) {
        open(INSURER, "无害化报案");
        phone.tap("新增报案");
        phone.tap("et_search");
        phone.type("et_search", farm);
        phone.tap("tv_search");
        // The first search result opens the form.
        phone.pick("lv_search", 0);
        assertEquals(WuhaihuaBaoanActivity.class, phone.activity().getClass());
        phone.type("tv_baoan_num_baoan", qty);
        phone.tap("bt_baoan");
    }

    @Test
    public void job58_newReportIsABillOfTheFarmAndGoesToTheSurvey() {
        // New bills are appended, so the bill this test creates sits at index before.
        int before = phone.server.store.table("bills").size();
        newReportFor("张庄", "2");
        shows("报案成功，是否进行查勘？");
        phone.tap("开始查勘");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
        JsonObject b = phone.server.store.table("bills").get(before).getAsJsonObject();
        // Farm, form data and town come from the farm picked by search; the quantity comes from
        // the form.
        assertEquals("2003", b.get("FARMID").getAsString());
        assertEquals("accepted", b.get("state").getAsString());
        assertEquals(2.0, b.get("DISPOSEQTY").getAsDouble(), 0);
        assertEquals("3005", b.get("FORMDATAID").getAsString());
        assertEquals(370102001, b.get("TOWNID").getAsInt());
        // The time after the date must have zero seconds, for example T14:05:00. The message shows
        // the stored value on failure.
        assertTrue(b.get("BILLDATE").getAsString(), b.get("BILLDATE").getAsString().matches(java.time.LocalDate.now() + "T\\d\\d:\\d\\d:00"));
    }

    @Test
    public void job58_theQuantityMustBeGivenAndWithinThePolicy() throws Exception {
        int before = phone.server.store.table("bills").size();
        newReportFor("张庄", "");
        shows("请填写无害化申报数量！");
        phone.back();
        Thread.sleep(2100); // the screen refuses a second tap within 2 s
        phone.type("tv_baoan_num_baoan", "119");
        // 119 is more than the policy leaves available, so the save is refused.
        phone.tap("bt_baoan");
        shows("申报数量不能超过可用数量！");
        // Neither refused save adds a bill.
        assertEquals(before, phone.server.store.table("bills").size());
    }

    @Test
    public void job59_aReportSmsIsParsedAndRegisteredForTheFarmFound() {
        int before = phone.server.store.table("bills").size();
        open(INSURER, "无害化报案");
        phone.tap("短信报案");
        // The parser takes the report number, insured name, contact number, date and quantity from
        // this text.
        phone.type("et_sms_parse", "【示例保险】报案号：RPT2025001，被保险人：张庄生猪合作社，联系电话：13900000003，出险时间：2025年1月2日，标的：育肥猪，数量：3头。");
        phone.tap("btn_parse_sms_parse");
        // The first farm the parse found opens BaoAnSMSActivity.
        phone.pick("rc_sms_parse", 0);
        assertEquals(BaoAnSMSActivity.class, phone.activity().getClass());
        shows("RPT2025001");
        phone.tap("et_type_baoan_sms");
        // The policy is picked from the list that opens from the type field.
        phone.tap("PSD2025370102000103");
        phone.tap("bt_baoan_sms");
        JsonObject b = phone.server.store.table("bills").get(before).getAsJsonObject();
        assertEquals("2003", b.get("FARMID").getAsString());
        assertEquals("RPT2025001", b.get("REPORTCODE").getAsString());
        // The SMS's year-month-day date is stored as that day at midnight.
        assertEquals("2025-01-02T00:00:00", b.get("INSURANCEDATE").getAsString());
        assertEquals(3.0, b.get("DISPOSEQTY").getAsDouble(), 0);
        // The report number is also kept in preferences under BACode.
        assertEquals("RPT2025001", pref("BACode"));
    }

    @Test
    public void job59_anEmptySmsOrOneWithoutANameIsNotParsed() {
        open(INSURER, "无害化报案");
        phone.tap("短信报案");
        phone.tap("btn_parse_sms_parse");
        shows("您没有输入任何内容");
        phone.back();
        // This text has a report number and a quantity but no insured name, so no contact is
        // found.
        phone.type("et_sms_parse", "报案号：RPT2025002，数量：1头");
        phone.tap("btn_parse_sms_parse");
        shows("未识别到联系人");
    }

    /** A report SMS parsed and its farm picked: the SMS report form. */
    private void smsReportForm() {
        open(INSURER, "无害化报案");
        phone.tap("短信报案");
        phone.type("et_sms_parse", "【示例保险】报案号：RPT2025003，被保险人：张庄生猪合作社，联系电话：13900000003，出险时间：2025年1月2日，标的：育肥猪，数量：3头。");
        phone.tap("btn_parse_sms_parse");
        phone.pick("rc_sms_parse", 0);
        assertEquals(BaoAnSMSActivity.class, phone.activity().getClass());
    }

    @Test
    public void job59_theContactAsEditedIsTheReportsLinkman() {
        int before = phone.server.store.table("bills").size();
        smsReportForm();
        // The contact typed into the form's name field is what is saved as LINKMAN.
        phone.type("tv_name_baoan_sms", "张小明");
        phone.tap("et_type_baoan_sms");
        phone.tap("PSD2025370102000103");
        phone.tap("bt_baoan_sms");
        assertEquals("张小明", phone.server.store.table("bills").get(before).getAsJsonObject().get("LINKMAN").getAsString());
    }

    @Test
    public void job59_withoutThePolicyListThePolicyFieldSaysSo() {
        // With the policy request failing, the form opens with a tip dialog, dismissed here, and
        // the policy field then reports that no policy was found.
        phone.server.on("api/Farm/GetPolicy", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        smsReportForm();
        phone.tap("bt_dialog_tip");
        phone.tap("et_type_baoan_sms");
        shows("未搜索到保单");
    }
}
