/*
 * Drives the on-site survey from login: the pending list, the survey form, the local database, the
 * background upload, the record screens, maintenance and area review. Each test checks the screen,
 * `db()` and the bills in `phone.server.store`. `freshDatabase` clears the `DBManager` singleton
 * before each test, so `db()` and the app share a manager built on this test's app. `rows` binds
 * every adapter position into a fresh holder to read list text. Because services are only queued,
 * `runUploads` starts `UploadService` by hand and runs each queued intent. Error tests swap a
 * route for a 500 reply before the step under test.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.surveyRecord.MainSurveyRecordActivity;
import com.drarivia.yz365.function.surveyRecord.RecordInfoActivity;
import com.drarivia.yz365.host.AppTest;
import com.drarivia.yz365.service.UploadService;
import com.drarivia.yz365.view.album.PhotoViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.DisposalArea;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46, 47 and 53-56 (inventory/jobs.md): the on-site survey from the program's start, against the server stand-in. */
public class SurveyJobsTest extends AppTest {
    /**
     * The password of the seeded accounts it is used with. The 13800000013 account logs in with
     * "123456" instead.
     */
    private static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * Null until `runUploads` meets an `UploadService` intent. After that, the same controller
     * serves every later intent in the test.
     */
    private ServiceController<UploadService> upload;

    /** DBManager keeps its first context for good: each test's app gets its own. */
    @Before
    public void freshDatabase() {
        // With the static cleared, the next `DBManager.getInstance(app)` builds a new manager on
        // this test's app.
        ReflectionHelpers.setStaticField(DBManager.class, "mInstance", null);
    }

    private JsonObject bill(String id) {
        // Tests edit the returned object before login, and the app then fetches the edited bill,
        // as the missing-date and missing-claim tests show.
        return DisposalArea.bill(phone.server.store, id);
    }

    private DBManager db() {
        return DBManager.getInstance(app);
    }

    /** The texts of view textId in every row of a list, as its adapter binds them. */
    private List<String> rows(String listId, String textId) {
        RecyclerView rv = (RecyclerView) phone.find(listId);
        RecyclerView.Adapter a = rv.getAdapter();
        // The view id is resolved by name from the app's resources.
        int id = app.getResources().getIdentifier(textId, "id", app.getPackageName());
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A new holder for each position, of that position's view type, so rows off screen are
            // read too.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(id);
            // Rows without that view are skipped, so the result can be shorter than the item
            // count. An empty adapter gives "[]".
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    private String error(String id) {
        CharSequence e = ((EditText) phone.find(id)).getError();
        // The error text set on the field, or null if it has none.
        return e == null ? null : e.toString();
    }

    /** From the home grid to the survey form of the bill found in the pending list by this bill code. */
    private void openSurvey(String mobile, String password, String billCode) {
        login(mobile, password);
        // Dismisses the change-password prompt only when it appears.
        if (phone.texts().contains("去修改")) phone.tap("取消"); // the default password's warning
        phone.tap("现场查勘");
        phone.type("et_search_survey_list", billCode);
        phone.tap("tv_search_survey_list");
        phone.tap("btn_survey_item_survey_list");
    }

    private void signForTheFarm() {
        phone.tap("rl_jiaosong_survey_info");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
    }

    private void fillSignAndSave(String dead, String stock, String claims) {
        phone.type("et_number_survey_info", dead);
        phone.type("et_have_number_survey_info", stock);
        phone.type("et_claims_number_survey_info", claims);
        signForTheFarm();
        phone.tap("tv_save");
    }

    private boolean started(Class<?> service) {
        // Takes queued started-service intents until one matches. Each intent it reads is used up,
        // including the ones that don't match.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (service.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    /** Runs the upload service the app started, as the phone would (the host starts activities only). */
    private void runUploads() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Intents for other services are dropped.
            if (!UploadService.class.getName().equals(i.getComponent().getClassName())) continue;
            // The service is built and created once, from the first upload intent; later intents
            // go to the same instance.
            if (upload == null) upload = Robolectric.buildService(UploadService.class, i).create();
            // Each intent is delivered as a start command with flags 0 and start id 1, then the UI
            // settles.
            upload.withIntent(i).startCommand(0, 1);
            phone.settle();
        }
    }

    @Test
    public void job46_pendingListShowsTheAreasWaitingBillsAndFiltersByTown() {
        login("13800000001", PASSWORD);
        phone.tap("现场查勘");
        assertEquals(SurveyListActivity.class, phone.activity().getClass());
        List<String> farms = rows("lv_search_survey_list", "tv_farm_name_item_survey_list");
        // The area of user 13800000001 sees these two farms, but not the farm outside it.
        assertTrue(farms.toString(), farms.contains("王家庄养殖场") && farms.contains("赵家坡养殖户"));
        assertFalse(farms.contains("南村养殖场"));
        phone.type("et_search_survey_list", "WHH202405120009");
        phone.tap("tv_search_survey_list");
        RecyclerView rv = (RecyclerView) phone.find("lv_search_survey_list");
        int[] at = new int[2], rvAt = new int[2];
        phone.find("btn_survey_item_survey_list").getLocationInWindow(at);
        rv.getLocationInWindow(rvAt);
        // The button's position in the list's own coordinates, 5 px inside its top-left corner.
        float x = at[0] - rvAt[0] + 5, y = at[1] - rvAt[1] + 5;
        // DOWN on the button, MOVEs 100 and 200 px to the right, then UP; after that, a tap at x 5
        // on the same row. Every event has down time and event time 0.
        for (float[] t : new float[][]{{MotionEvent.ACTION_DOWN, x}, {MotionEvent.ACTION_MOVE, x + 100}, {MotionEvent.ACTION_MOVE, x + 200}, {MotionEvent.ACTION_UP, x + 200},
                {MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_UP, 5}})
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) t[0], t[1], y, 0));
        phone.settle();
        phone.tap("确定");
        // Confirming removes bill b1009 on the server and empties the filtered list.
        assertEquals("removed", bill("b1009").get("state").getAsString());
        assertEquals("[]", rows("lv_search_survey_list", "tv_farm_name_item_survey_list").toString());
        phone.type("et_search_survey_list", "WHH202405060001");
        phone.tap("tv_search_survey_list");
        phone.tap("rl_title_item_survey_list");
        assertEquals(PastureDetailActivity.class, phone.activity().getClass());
        // Tapping a row's title opens the farm screen with the farm's `DataBean` as the "data"
        // extra; this one's id is 2001.
        assertEquals("2001", ((PastureListBean.DataBean) phone.activity().getIntent().getSerializableExtra("data")).getID());
        phone.back();
        phone.type("et_search_survey_list", "");
        // Clearing the search and filtering by one town keeps only that town's farm.
        phone.tap("tv_screening_survey_list");
        phone.tap("姚家街道");
        phone.tap("btn_sml_survey_list");
        farms = rows("lv_search_survey_list", "tv_farm_name_item_survey_list");
        assertTrue(farms.toString(), farms.contains("赵家坡养殖户") && !farms.contains("王家庄养殖场"));
        phone.tap("img_address_item_survey_list");
        assertEquals(LocationActivity.class, phone.activity().getClass());
        // The location screen shows the name of the first filtered farm.
        assertEquals(farms.get(0), ((TextView) phone.find("suchdeaths_tv")).getText().toString());
    }

    @Test
    public void job46_aServerErrorOnThePendingListLeavesANote() {
        phone.server.on("api/GetNotCheckList", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        login("13800000001", PASSWORD);
        phone.tap("现场查勘");
        assertEquals(SurveyListActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("请检查网络"));
    }

    @Test
    public void job46_insurerWithEntry36ListsItsOwnOrgsBills() {
        login("13800000013", "123456");
        phone.tap("取消");
        phone.tap("现场查勘");
        // This insurer account gets the second list screen, which lists its own organisation's
        // bills only.
        assertEquals(SurveyListActivity2.class, phone.activity().getClass());
        List<String> farms = rows("lv_search_survey_list", "tv_farm_name_item_survey_list");
        assertTrue(farms.toString(), farms.contains("李家母猪场") && !farms.contains("王家庄养殖场"));
    }

    @Test
    public void job46_aBillWithoutDateOrQuantityIsListed() {
        // With the date removed and the quantities blank, the row shows only its labels, with
        // nothing after them.
        bill("b1001").remove("BILLDATE");
        bill("b1001").addProperty("APPLYQTY", "");
        bill("b1001").addProperty("DISPOSEQTY", "");
        login("13800000001", PASSWORD);
        phone.tap("现场查勘");
        phone.type("et_search_survey_list", "WHH202405060001");
        phone.tap("tv_search_survey_list");
        assertEquals("[申报日期：]", rows("lv_search_survey_list", "tv_date_item_survey_list").toString());
        assertEquals("[申报数量：]", rows("lv_search_survey_list", "tv_number_item_survey_list").toString());
    }

    @Test
    public void job47_surveyIsFilledInOfflineAndKeptInTheDatabase() {
        openSurvey("13800000001", PASSWORD, "WHH202405060001");
        String code = "WHH202405060001";
        assertEquals(code, ((TextView) phone.find("tv_documents_survey_info")).getText().toString());
        assertEquals("耳标管理(2)", ((TextView) phone.find("ll_earmarkAdmin_survey_info")).getText().toString());
        // Opening the form stores the survey locally as type 1 with the bill's 2 earmarks.
        assertEquals(1, (int) db().queryOne(code).getType());
        assertEquals(2, db().queryEarmarkList(code).size());

        phone.tap("tv_save");
        // Saving with the death count empty puts an error on that field.
        assertEquals("请输入实际死亡数量", error("et_number_survey_info"));
        phone.type("et_number_survey_info", "3");
        phone.type("et_have_number_survey_info", "100");
        phone.type("et_claims_number_survey_info", "2");
        phone.tap("tv_save");
        // 3 dead against the 2 stored earmarks is refused.
        assertTrue(phone.texts().contains("死亡数量与耳标数量不符"));
        phone.tap("bt_dialog_tip");
        phone.type("et_number_survey_info", "2");
        phone.tap("tv_save");
        // With the counts matching, saving still waits for the farm's signature.
        assertTrue(phone.texts().contains("养殖场户尚未签名"));
        phone.tap("bt_dialog_tip");

        signForTheFarm();
        phone.tap("tv_save");
        assertTrue(phone.texts().contains("已添加到上传队列"));
        SurveyInfo s = db().queryOne(code);
        // Once saved and queued, the local survey becomes type 2 with the typed counts.
        assertEquals(2, (int) s.getType());
        assertEquals("2", s.getDeathNumber());
        assertEquals("100", s.getHaveNumber());
        // The first picture of type 6 is the signature, and its file has content.
        PicBean sign = db().queryPicList(code, 6).get(0);
        assertTrue(sign.getBaseFileName(), new java.io.File(sign.getBaseFileName()).length() > 0);
        assertTrue(started(UploadService.class));
        // The upload service was asked to start, and the server bill now reads accepted.
        assertEquals("accepted", bill("b1001").get("state").getAsString());
    }

    @Test
    public void job47_aServerErrorOnTheBillLeavesANote() {
        phone.server.on("api/GetBill", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        openSurvey("13800000001", PASSWORD, "WHH202405060001");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
        // A failed bill fetch leaves the form open with a tip.
        assertTrue(phone.texts().contains("获取信息失败,请检查网络"));
    }

    @Test
    public void job47_observationPeriodPostponeDropsTheLocalDraft() {
        openSurvey("13800000001", PASSWORD, "WHH202405100007");
        // The policy is in its observation period. Postponing goes back to the list and drops the
        // local survey and its earmarks.
        assertTrue(phone.texts().contains("该案件所属保单仍处于观察期！可延后再进行查勘！"));
        phone.tap("查勘延后");
        assertEquals(SurveyListActivity.class, phone.activity().getClass());
        assertNull(db().queryOne("WHH202405100007"));
        assertEquals(0, db().queryEarmarkList("WHH202405100007").size());
    }

    @Test
    public void job47_anotherPolicyOfTheFarmIsLinkedToTheBill() {
        openSurvey("13800000001", PASSWORD, "WHH202405130010");
        phone.tap("tv_mark_survey_info");
        // The policy choices appear in the latest popup window, whose content is a `ListView`.
        ListView policies = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Clicks the first policy with a view built by the adapter for position 0.
        policies.performItemClick(policies.getAdapter().getView(0, null, policies), 0, 0);
        phone.settle();
        assertTrue(phone.texts().contains("修改成功"));
        assertEquals("PSD2025370102000101", ((TextView) phone.find("tv_mark_survey_info")).getText().toString());
        // The server bill now links to policy 3001.
        assertEquals("3001", bill("b1010").get("FORMDATAID").getAsString());
        phone.tap("确定");
        phone.tap("get_back_tv");
        // Leaving the form keeps the local survey at type 1; the clear button on its list row
        // deletes it.
        assertEquals(1, (int) db().queryOne("WHH202405130010").getType());
        phone.tap("btn_survey_item_survey_clear");
        assertNull(db().queryOne("WHH202405130010"));
    }

    @Test
    public void job53_backgroundUploadHandsTheSurveyToTheServer() throws Exception {
        openSurvey("13800000013", "123456", "WHH202405080003");
        phone.tap("继续查勘");
        fillSignAndSave("1", "50", "1");
        phone.tap("确定");
        // Only now does the upload service actually run.
        runUploads();
        String code = "WHH202405080003";
        JsonObject b = bill("b1003");
        assertEquals("surveyed", b.get("state").getAsString());
        // The uploaded survey lands on bill b1003 with this user's operator id, the typed counts
        // and the bill's earmark.
        assertEquals(11, b.get("BILLFLAG").getAsInt());
        assertEquals("1", b.get("DISPOSEQTY").getAsString());
        assertEquals(50, b.get("STOCKQTY").getAsInt());
        assertEquals(1013, b.get("SURVEYOPERATORID").getAsInt());
        assertEquals(1, b.get("CheckSign").getAsInt());
        assertEquals("153701021000031", b.getAsJsonArray("earmarks").get(0).getAsJsonObject().get("earmarkNumber").getAsString());
        // The signature URL serves at least one byte.
        try (InputStream in = new URL(b.get("SENDERMANSIGN").getAsString()).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // After a successful upload, the local survey and its pictures are gone. The "uploading"
        // preference holds the bill code, and a notification is posted.
        assertNull(db().queryOne(code));
        assertEquals(0, db().queryPicList(code).size());
        assertEquals(code, pref("uploading"));
        assertFalse(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void job53_aFinalCheckAnsweredWithAnHttpErrorEndsTheUploadWithANote() {
        openSurvey("13800000013", "123456", "WHH202405080003");
        phone.tap("继续查勘");
        fillSignAndSave("1", "50", "1");
        phone.tap("确定");
        // Overridden after the save and before the service runs, so only the upload's check call
        // fails.
        phone.server.on("api/CheckMession", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        runUploads();
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // Notification 1 carries the failure in its title.
        assertEquals("上传失败: 请检查网络", note == null ? null : String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(shadowOf(upload.get()).isStoppedBySelf());
        // The service stops itself, and the local survey stays for another try.
        assertNotNull(db().queryOne("WHH202405080003"));
    }

    @Test
    public void job54_recordsDeleteALocalSurveyAndGiveAHandoverCode() {
        // Two photo URLs seeded on bill b1004 for the photo count at the end.
        bill("b1004").addProperty("PHOTOS", "http://files.example/seed/b1004-1.jpg,http://files.example/seed/b1004-2.jpg");
        openSurvey("13800000001", PASSWORD, "WHH202405060001");
        fillSignAndSave("2", "100", "2");
        phone.tap("确定");
        phone.tap("title_other");
        assertEquals(SurveyRecordActivity.class, phone.activity().getClass());
        assertEquals("[王家庄养殖场]", rows("lv_search_not_upload_fragment", "tv_name_item_not_upload").toString());
        // Uploading from the record list starts the service and turns the button into pause.
        phone.tap("btn_upload_item_not_upload");
        assertTrue(started(UploadService.class));
        assertEquals("暂停", ((TextView) phone.find("btn_upload_item_not_upload")).getText().toString());
        // A long press and two confirmations delete the survey locally and on the server.
        phone.find("item_date_item_not_upload").performLongClick();
        phone.settle();
        phone.tap("确定");
        phone.tap("确定");
        assertNull(db().queryOne("WHH202405060001"));
        assertEquals(0, db().queryPicList("WHH202405060001").size());
        assertTrue(phone.server.log.toString().contains("api/DeleteRedis"));

        // The second tab lists uploaded bills.
        phone.pick("rg_type_survey_record", 1);
        assertTrue(rows("lv_search_uploaded", "tv_bill_code_item_survey_record").contains("单据编号：WHH202405010004"));
        phone.tap("title_other");
        phone.type("et_search_uploaded", "WHH202405010004");
        phone.tap("tv_search_uploaded");
        // Checking the record and asking for the handover code writes a QR row for bill b1004
        // alone.
        phone.tap("cb_survey_record");
        phone.tap("tv_car_fei");
        assertEquals(CodeActivity.class, phone.activity().getClass());
        JsonElement last = phone.server.store.table("qrcodes").get(phone.server.store.table("qrcodes").size() - 1);
        assertEquals("[\"b1004\"]", last.getAsJsonObject().get("bills").toString());
        phone.back();
        phone.tap("编辑");
        phone.tap("tv_photoAdmin_survey_info");
        // The two seeded photos plus one more item.
        assertEquals(2 + 1, ((RecyclerView) phone.find("recyclerView_photo_admin")).getAdapter().getItemCount());
    }

    @Test
    public void job54_aFailedServerDeleteKeepsTheLocalSurvey() {
        openSurvey("13800000001", PASSWORD, "WHH202405060001");
        fillSignAndSave("2", "100", "2");
        phone.tap("确定");
        phone.tap("title_other");
        // The server delete answers 500 from here on.
        phone.server.on("api/DeleteRedis", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.find("item_date_item_not_upload").performLongClick();
        phone.settle();
        phone.tap("确定");
        phone.tap("确定");
        // The local survey stays at type 2 and is still listed.
        assertEquals(2, (int) db().queryOne("WHH202405060001").getType());
        assertEquals("[王家庄养殖场]", rows("lv_search_not_upload_fragment", "tv_name_item_not_upload").toString());
    }

    @Test
    public void job55_maintenanceReplacesTheFarmSignatureOfASurveyedBill() {
        // Two photo URLs seeded on bill b1005; adding one photo makes 3.
        bill("b1005").addProperty("PHOTOS", "http://files.example/seed/b1005-1.jpg,http://files.example/seed/b1005-2.jpg");
        login("13800000002", PASSWORD);
        phone.tap("查勘记录维护");
        assertEquals(UnCheckActivity.class, phone.activity().getClass());
        phone.type("et_search", "WHH202404200005");
        phone.tap("tv_search");
        phone.tap("btn_survey_item_survey_record");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
        // The form is filled from the server bill: stock 40.
        assertEquals("40", ((TextView) phone.find("et_have_number_survey_info")).getText().toString());
        phone.tap("tv_photoAdmin_survey_info");
        // Adds a photo from the camera, then leaves the photo screen.
        phone.tap("+");
        phone.tap("拍照");
        phone.tap("take_picture");
        phone.tap("iv_auto_camera_right");
        phone.tap("get_back_tv");
        phone.tap("确定");
        signForTheFarm();
        phone.tap("tv_save");
        assertTrue(phone.texts().contains("上传完成"));
        JsonObject b = bill("b1005");
        // 2 seeded photos + 1 taken = 3, and the new signature is a file on the server.
        assertEquals(3, b.get("PHOTOS").getAsString().split(",").length);
        assertTrue(b.get("SENDERMANSIGN").getAsString(), b.get("SENDERMANSIGN").getAsString().startsWith(phone.server.url() + "files"));
        assertEquals(1, b.get("CheckSign").getAsInt());
        // Maintenance saves straight to the server, with no local draft left.
        assertNull(db().queryOne("WHH202404200005"));
    }

    @Test
    public void job56_areaReviewChecksAndResubmitsASurvey() {
        // Seeded so the test can show that the review keeps this value.
        bill("b1004").addProperty("DISPOSETYPE", "2");
        login("13800000001", PASSWORD);
        phone.tap("查勘记录");
        assertEquals(MainSurveyRecordActivity.class, phone.activity().getClass());
        phone.type("et_search_main_survey_record", "WHH202405010004");
        phone.tap("tv_search_main_survey_record");
        assertEquals("[单据编号：WHH202405010004]", rows("lv_search_main_survey_record", "tv_bill_code_item_main_survey_record").toString());
        phone.tap("btn_survey_item_main_survey_record");
        assertEquals(RecordInfoActivity.class, phone.activity().getClass());
        phone.type("tv_sjnumber_record_info", "3");
        phone.tap("title_other");
        // 3 dead against the bill's earmarks is refused.
        assertTrue(phone.texts().contains("死亡数量与耳标数量不符"));
        phone.tap("bt_dialog_tip");
        phone.type("tv_sjnumber_record_info", "1");
        phone.type("etv_have_number_record_info", "130");
        // Opens the earmark screen and comes back before submitting.
        phone.tap("ll_earmarkAdmin_record_info");
        phone.tap("get_back_tv");
        phone.tap("title_other");
        assertTrue(phone.texts().contains("提交成功"));
        JsonObject b = bill("b1004");
        // The submitted review keeps the earmark and its picture, stores stock 130, keeps the
        // disposal type, and sends latitude and longitude with four decimals.
        assertEquals("http://files.example/seed/153701021000041.jpg", b.getAsJsonArray("earmarks").get(0).getAsJsonObject().get("pictures").getAsString());
        assertEquals(130, b.get("STOCKQTY").getAsInt());
        assertEquals("2", b.get("DISPOSETYPE").getAsString());
        assertEquals("36.6600", b.get("LAT").getAsString());
        assertEquals("117.0500", b.get("LON").getAsString());
        assertEquals("153701021000041", b.getAsJsonArray("earmarks").get(0).getAsJsonObject().get("earmarkNumber").getAsString());
        assertTrue(phone.server.log.toString().contains("api/PostEarmarkInfoData"));
    }

    /** The album by time while the phone's photos are still loading (the media store is held): its date and folder labels are tapped. */
    @Test
    public void job55_theAlbumsLabelsTappedBeforeItsPhotosHaveLoaded() {
        login("13800000002", PASSWORD);
        phone.tap("查勘记录维护");
        phone.type("et_search", "WHH202404200005");
        phone.tap("tv_search");
        phone.tap("btn_survey_item_survey_record");
        phone.tap("tv_photoAdmin_survey_info");
        phone.tap("+");
        // The media store's provider, whose monitor the test holds while tapping.
        ContentProvider media = app.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY).getLocalContentProvider();
        // The date and folder labels are opened and left while the lock is held.
        synchronized (media) {
            phone.tap("相册（按时间排序）");
            phone.tap("tv_photo_date");
            phone.back();
            phone.tap("tv_photo_folder");
            phone.back();
        }
        // After the lock is released, settling lets the photos load. The folder label then offers
        // the all-pictures entry and the screen stays on the photo view.
        phone.settle();
        phone.tap("tv_photo_folder");
        assertTrue(phone.screen(), phone.texts().contains("全部图片"));
        assertEquals(PhotoViewActivity.class, phone.activity().getClass());
    }

    @Test
    public void job56_aRecordWithoutAClaimQuantityIsListed() {
        // With no claim quantity, the row shows only its label.
        bill("b1004").remove("PAYFORQTY");
        login("13800000001", PASSWORD);
        phone.tap("查勘记录");
        phone.type("et_search_main_survey_record", "WHH202405010004");
        phone.tap("tv_search_main_survey_record");
        assertEquals("[理赔数量：]", rows("lv_search_main_survey_record", "tv_number_item_main_survey_record").toString());
    }

    @Test
    public void job56_aServerErrorOnTheReviewIsShownAndTheRecordStaysOpen() {
        // A 500 on the review shows a tip and leaves the record open.
        phone.server.on("api/Check", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        login("13800000001", PASSWORD);
        phone.tap("查勘记录");
        phone.type("et_search_main_survey_record", "WHH202405010004");
        phone.tap("tv_search_main_survey_record");
        phone.tap("btn_survey_item_main_survey_record");
        phone.tap("title_other");
        assertTrue(phone.texts().contains("上传数据失败"));
        assertEquals(RecordInfoActivity.class, phone.activity().getClass());
    }
}
