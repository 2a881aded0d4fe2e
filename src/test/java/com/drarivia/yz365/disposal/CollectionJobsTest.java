/*
 * Drives the collector's dead-animal collection screens through `phone` and checks both the screen
 * and the bills in `phone.server.store`. The record tests first move a set of bills to collected,
 * open the record tab, then page through it with a synthetic upward stroke and count adapter rows.
 * The receive tests start from the survey list or from manual code entry, sign, and receive. A
 * receive needs `sign()` to have run first, or it is refused. One test swaps a server route for a
 * wrapper that can fail on demand and later hands requests back to the original handler.
 */
package com.drarivia.yz365.disposal;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.activity.ReceiveMarkActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.DisposalArea;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 61 (inventory/jobs.md): collection at a point, older version, with the bill's QR of job 75. */
public class CollectionJobsTest extends DisposalTest {

    /**
     * Opens the signature pad, draws one stroke on it and saves it. Receiving a bill without this
     * step is refused, as the last test shows.
     */
    private void sign() {
        phone.tap("rl1_bbbb");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    /** The point holds 13 collected bills (two pages of its record list); the record tab is open. */
    private void openThirteenRecords() {
        // Moves each listed bill to COLLECTED at point "31", the point id the receive test later
        // reads back. The record list then holds 13 bills: 10 on its first page and 3 more after a
        // pull-up.
        for (String id : new String[]{"DB2001", "DB2002", "DB2004", "DB2005", "DB2006", "DB2007", "DB2011", "DB2012", "DB2013", "DB2021", "DB2008", "DB2003"})
            DisposalArea.move(phone.server.store, bill(id), DisposalArea.COLLECTED, "31", "1003");
        open(COLLECTOR, "病死畜收集");
        phone.tap("rb_collection_record");
    }

    /** An upward stroke at the end of the record list: it loads more. */
    private void pullUp() {
        ListView lv = (ListView) phone.find("lv_collection");
        // Selecting the last row puts the list at its end before the stroke starts.
        lv.setSelection(lv.getCount() - 1);
        View v = phone.find("smart_dyjjl"), root = v.getRootView();
        // Measures and lays out the whole window at its current size, so the views that the touch
        // events reach have real positions and bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // Eleven events 15 ms apart at x 10: DOWN at y 300, nine MOVEs stepping up 20 px each,
        // then UP at y 100. That is a 200 px upward stroke over 150 ms.
        for (int i = 0; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 15, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, 300 - i * 20, 0));
        // Lets the page request and the list update finish before the caller counts rows.
        phone.settle();
    }

    private int records() {
        // Counts every row the adapter holds, not only the rows on screen.
        return ((ListView) phone.find("lv_collection")).getAdapter().getCount();
    }

    @Test
    public void job61_returningToTheRecordsReloadsThemFromTheFirstPage() {
        openThirteenRecords();
        pullUp();
        // 13 = 10 from the first page + 3 from the second page.
        assertEquals(13, records());
        phone.tap("btn_item_coll_code");
        phone.back();
        // After coming back from the code screen, the list holds only the first page's 10 again.
        assertEquals(10, records());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void job61_aPageThatFailsToLoadIsToldAndAskedForAgain() {
        openThirteenRecords();
        // Keeps the route's current handler, read from the server's private `routes` map, so the
        // wrapper below can pass requests on to it.
        StandIn.Handler onhand = ((Map<String, StandIn.Handler>) ReflectionHelpers.getField(phone.server, "routes")).get("api/CollectionPoint/GetOnhand");
        // A one-element array, so the lambda sees the flag change while the variable stays
        // effectively final.
        boolean[] down = {true};
        // While `down[0]` is true, answers 500 with an empty body; otherwise the saved handler
        // answers as before.
        phone.server.on("api/CollectionPoint/GetOnhand", r -> down[0] ? new StandIn.Reply(500, "text/plain", new byte[0]) : onhand.handle(r));
        pullUp();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        down[0] = false;
        pullUp();
        // With the route working again, the second pull-up ends at 13, so the page that failed was
        // asked for again.
        assertEquals(13, records());
    }

    @Test
    public void job61_aSurveyedBillIsReceivedAtThePointAndShownWithItsCode() {
        open(COLLECTOR, "病死畜收集");
        click(row(R.id.lv_search_survey_list, "WHHD2001").findViewById(R.id.btn_survey_item_survey_list));
        assertEquals(ReceiveMarkActivity.class, phone.activity().getClass());
        shows("东村育肥猪场");
        sign();
        phone.tap("接收");
        shows("提交成功");
        // Row WHHD2001 is bill DB2001 in the store. It is now collected at point 31, and its
        // signature is stored as an http URL.
        JsonObject b = bill("DB2001");
        assertEquals("collected", b.get("state").getAsString());
        assertEquals("31", b.get("pointId").getAsString());
        assertTrue(b.get("COLLECTIONSIGN").getAsString().startsWith("http"));
        phone.tap("确定");
        phone.tap("rb_collection_record");
        shows("东村育肥猪场");
        phone.tap("btn_item_coll_code");
        assertEquals(CodeActivity.class, phone.activity().getClass());
        shows("WHHD2001");
    }

    @Test
    public void job61_theReceiptCarriesTheCarPicked() {
        open(COLLECTOR, "病死畜收集");
        click(row(R.id.lv_search_survey_list, "WHHD2001").findViewById(R.id.btn_survey_item_survey_list));
        phone.tap("选择车辆");
        phone.tap("鲁A·W5678");
        sign();
        phone.tap("接收");
        // The store keeps the id of the car picked in the list, not the plate shown on screen.
        assertEquals("502", bill("DB2001").get("collectCar").getAsString());
    }

    @Test
    public void job61_theFarmOfABillOpensWithNoLoadingLeftShown() {
        open(COLLECTOR, "病死畜收集");
        click(row(R.id.lv_search_survey_list, "WHHD2001").findViewById(R.id.rl_title_item_survey_list));
        assertEquals(PastureDetailActivity.class, phone.activity().getClass());
        // The farm screen opens with no dialog left over from loading.
        assertTrue(phone.dialogs().isEmpty());
    }

    @Test
    public void job61_aBillOutsideThePointsTownsOrUnsignedIsNotReceived() throws Exception {
        open(COLLECTOR, "病死畜收集");
        // Switches to manual code entry. WHHD2003 is outside the point's towns and is rejected
        // with a tip.
        phone.tap("ll_coll_2");
        phone.tap("camera_fragment_Manual_imgbtn");
        phone.type("manual_et", "WHHD2003");
        phone.tap("manual_but");
        shows("该单不在管辖区域内");
        phone.tap("bt_dialog_tip");
        phone.tap("camera_fragment_Manual_imgbtn");
        phone.type("manual_et", "WHHD2002");
        phone.tap("manual_but");
        // WHHD2002 gets past the town check, but receiving it unsigned is refused and DB2002 stays
        // surveyed.
        phone.tap("接收");
        shows("请签名");
        assertEquals("surveyed", state("DB2002"));
    }
}
