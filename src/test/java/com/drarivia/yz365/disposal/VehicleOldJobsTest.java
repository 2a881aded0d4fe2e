/*
 * Drives the older vehicle collection screen as a driver whose menu has only the older entry.
 * Bills are received either by ticking them in the list or by typing a code. Each needs a
 * signature and, from the list, a photo, and the bill's state and vehicle in the store are checked
 * afterwards. Other tests replace an endpoint's reply with HTTP 500 or change a bill before
 * opening, then check what the screen shows.
 */
package com.drarivia.yz365.disposal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ReceiveMarkManyActivity;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.shoujiche.activity.ShouJiCarActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import standin.StandIn;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 64 (inventory/jobs.md): vehicle collection, older version. */
public class VehicleOldJobsTest extends DisposalTest {

    /** The driver (seed-disposal.json: menu 30 without the newer 38) in vehicle 鲁A·W1234. */
    private void openVehicle() {
        open("13800000005", "收集车收集");
        phone.tap("ll_carid");
        phone.tap("dialog_btn_sure");
        // Choosing the first vehicle in the dialog lands on ShouJiCarActivity, the older screen.
        assertEquals(ShouJiCarActivity.class, phone.activity().getClass());
    }

    /**
     * Writes a 64 x 48 grey JPEG and returns its path as the camera's answer after choosing 相机.
     */
    private void photo() throws Exception {
        File f = File.createTempFile("driver", ".jpg");
        Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.tap("img_add_photo_wu");
        phone.tap("相机");
        phone.result("ok photo=" + f.getAbsolutePath());
    }

    private void sign() {
        phone.tap("rl1_bbbb");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    @Test
    public void job64_theVehicleTakesATickedBillWithSignatureAndPhotoAndListsItToHandOver() throws Exception {
        openVehicle();
        click(row(R.id.lv_search_survey_list, "WHHD2012").findViewById(R.id.cb_item_coll_many));
        sign();
        phone.tap("bt_foot");
        shows("请添加图片");
        phone.back();
        photo();
        Thread.sleep(2100); // the screen refuses a second submit within 2 s
        phone.tap("bt_foot");
        JsonObject b = bill("DB2012");
        assertEquals("vehicle", b.get("state").getAsString());
        assertEquals("501", b.get("vehicleId").getAsString());
        assertTrue(b.get("VEHICLESIGN").getAsString().startsWith("http"));
        assertTrue(b.get("VEHICLEPHOTOS").getAsString().startsWith("http"));
        // The hand-over list is a ListView of CollectionMarkListBean rows. The loop checks every
        // item and passes if any has bill code WHHD2012.
        ListView toHandOver = (ListView) shown(phone.activity().getWindow().getDecorView(), R.id.lv_collection);
        boolean listed = false;
        for (int i = 0; i < toHandOver.getAdapter().getCount(); i++)
            listed |= ((CollectionMarkListBean.DataBean.RowsBean) toHandOver.getAdapter().getItem(i)).getBillcode().equals("WHHD2012");
        assertTrue(listed);
    }

    @Test
    public void job64_aScannedBillIsReceivedOnceSigned() throws Exception {
        openVehicle();
        phone.tap("ll_coll_2");
        phone.tap("camera_fragment_Manual_imgbtn");
        phone.type("manual_et", "WHHD2013");
        phone.tap("manual_but");
        assertEquals(ReceiveMarkManyActivity.class, phone.activity().getClass());
        phone.tap("接收");
        // Without a signature the receive is refused. After signing and waiting out the two-second
        // guard it goes through.
        shows("请签字");
        phone.back();
        sign();
        Thread.sleep(2100);
        phone.tap("接收");
        assertEquals("vehicle", state("DB2013"));
        assertEquals("501", bill("DB2013").get("vehicleId").getAsString());
    }

    @Test
    public void job64_aReceiveAnsweredWithAnHttpErrorLeavesTheScreenUsable() throws Exception {
        openVehicle();
        phone.tap("ll_coll_2");
        phone.tap("camera_fragment_Manual_imgbtn");
        phone.type("manual_et", "WHHD2013");
        phone.tap("manual_but");
        sign();
        // The failure is set after signing, so only the receive call gets HTTP 500.
        phone.server.on("api/VBatchReceive", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("接收");
        shows("上传失败,请检查网络");
        phone.back();
        // Going back from the error leaves no dialog open and the receive screen still in front,
        // and the bill stays surveyed.
        assertTrue(phone.dialogs().isEmpty());
        assertEquals(ReceiveMarkManyActivity.class, phone.activity().getClass());
        assertEquals("surveyed", state("DB2013"));
    }

    @Test
    public void job64_theVehiclePickerOfTheListOpensBeforeAnyVehicleIsLoaded() {
        openVehicle();
        phone.tap("ll_head_receive");
        // The picker opens with its 全部 entry before any vehicle list has arrived.
        shows("全部");
    }

    @Test
    public void job64_theListAfterAReceiveStartsAgainAtItsFirstPage() throws Exception {
        openVehicle();
        // The list loads its next page before a bill on it is received. After 确定 the list shows
        // WHHD2012 again, a row of its first page.
        phone.tap("tv_load_more");
        click(row(R.id.lv_search_survey_list, "WHHD2013"));
        sign();
        phone.tap("接收");
        phone.tap("确定");
        assertEquals(ShouJiCarActivity.class, phone.activity().getClass());
        row(R.id.lv_search_survey_list, "WHHD2012");
    }

    @Test
    public void job64_aBillWithoutAFarmNameShowsNoOtherFarmsName() {
        // The bill's farm name is blanked in the store before the screen loads it, so the row must
        // show an empty name rather than one left over from another row.
        bill("DB2012").addProperty("FARMNAME", "");
        openVehicle();
        phone.type("et_search_survey_list", "WHHD2012");
        phone.tap("tv_search_survey_list");
        assertEquals("", ((TextView) row(R.id.lv_search_survey_list, "WHHD2012").findViewById(R.id.tv_farm_name_item_survey_list)).getText().toString());
    }

    @Test
    public void job64_handOverRecordsAnsweredWithAnHttpErrorLeaveANote() {
        openVehicle();
        // GetYJjl, which the hand-over tab loads, now answers HTTP 500.
        phone.server.on("api/GetYJjl", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("rb_collection_move");
        shows("请检查网络");
    }
}
