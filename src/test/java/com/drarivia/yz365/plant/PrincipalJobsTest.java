/*
 * Drives the responsible person's signing screen as the insurer and checks the bills kept in the
 * store. The first test ticks rows by their dates relative to today, draws and saves a signature
 * and confirms. It then checks that only the ticked bills got a PRINCIPALSIGN link. It also opens
 * a bill's page from the other tab and checks the URL its web view loaded. The second test taps
 * the sign button with nothing ticked and expects a toast and an unsigned bill.
 */
package com.drarivia.yz365.plant;

import android.webkit.WebView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.LiPeiItemActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 69 (inventory/jobs.md): the responsible person signs bills with a payment; a bill's page opens from the list. */
public class PrincipalJobsTest extends PlantTest {

    /**
     * Rows are matched by their text, and LocalDate.toString gives the ISO yyyy-MM-dd form, so
     * daysAgo(8) finds the row dated eight days before whatever day the test runs.
     */
    private static String daysAgo(int n) {
        return LocalDate.now().minusDays(n).toString();
    }

    @Test
    public void job69_theResponsiblePersonSignsTwoBillsAndOpensOne() {
        open(INSURER, "负责人签字");
        // Ticking the rows eight and seven days back must raise the count on the sign button to 2;
        // the asserts below expect those two rows to be DP3008 and DP3009.
        click(row(R.id.rv_record, daysAgo(8)).findViewById(R.id.cb_tag));
        click(row(R.id.rv_record, daysAgo(7)).findViewById(R.id.cb_tag));
        shows("签字(2)");
        phone.tap("tv_check");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
        phone.tap("tv_dialog_ok");
        for (String id : new String[]{"DP3008", "DP3009"}) assertTrue(bill(id).get("PRINCIPALSIGN").getAsString().startsWith("http"));
        // DB2001 was never ticked, so it must still lack the field, which shows the signature went
        // only to the picked bills.
        assertTrue(!bill("DB2001").has("PRINCIPALSIGN"));
        phone.tap("rb_go");
        // After rb_go switches tabs, the row eight days back must be DP3008, since the web view
        // has to load that bill id.
        click(row(R.id.rv_record, daysAgo(8)).findViewById(R.id.lila_look));
        assertEquals(LiPeiItemActivity.class, phone.activity().getClass());
        WebView web = phone.activity().findViewById(R.id.web_lipei_item);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("Temp/WhhBill?billid=DP3008"));
    }

    @Test
    public void job69_nothingIsSignedWithoutABillPicked() {
        open(INSURER, "负责人签字");
        phone.tap("tv_check");
        assertEquals("请至少选择一张单据！", ShadowToast.getTextOfLatestToast());
        assertTrue(!bill("DP3008").has("PRINCIPALSIGN"));
    }
}
