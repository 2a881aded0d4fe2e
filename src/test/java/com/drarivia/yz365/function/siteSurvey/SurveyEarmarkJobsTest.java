/*
 * Runs the survey jobs: earmarks read into a bill's survey by several readers, carcass length and
 * weight, claim statistics, scene photos, AR measuring and a piglet claim. Results are read mostly
 * from the app's local database through DBManager. earmarks() renders each EarmarkBean as
 * earmark/isPay/length/weight, and photos() counts PicBean rows by bill, resource type and,
 * optionally, earmark. prepare() clears the three bills' local earmarks, photos and survey row
 * before each test, since that database lasts between tests; survey() then logs in and opens a
 * bill's form. Some tests change phone.server.store first (DisposalArea.bill) so that the app
 * loads the changed data.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.content.Intent;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.bean.OcrPigBack;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.host.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.DisposalArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 48-52 (survey earmarks, carcass registration, statistics, scene photos, piglet claim) from the program's start. */
public class SurveyEarmarkJobsTest extends AppTest {
    static final String INSURER = "13800000001", PASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * INSURED, UNINSURED and PIGLET are the bill codes the tests open; prepare clears only these
     * three.
     */
    static final String INSURED = "WHH202503020092", UNINSURED = "WHH202405070002", PIGLET = "WHH202503010091";

    /** The scanners' beep plays; this class's bills start with no local survey (the app's DB outlives a test). */
    @Before
    public void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        for (String bill : new String[]{INSURED, UNINSURED, PIGLET}) {
            // Earmarks and photos are deleted before the survey row itself, for each bill.
            DBManager.getInstance(app).deleteEarmarkList(bill);
            DBManager.getInstance(app).deletePicList(bill);
            DBManager.getInstance(app).deleteOne(bill);
        }
    }

    /** Logs in and opens the survey form of a bill found by its code. */
    void survey(String billCode) {
        login(INSURER, PASSWORD);
        phone.tap("现场查勘");
        phone.type("et_search_survey_list", billCode);
        phone.tap("tv_search_survey_list");
        phone.tap("btn_survey_item_survey_list");
    }

    /** The bill's earmark rows in the DB: earmark/isPay/length/weight. */
    String earmarks(String billCode) {
        List<String> l = new ArrayList<>();
        for (EarmarkBean b : DBManager.getInstance(app).queryEarmarkList(billCode))
            l.add(b.getEarmark() + "/" + b.getIsPay() + "/" + b.getHeigh() + "/" + b.getWeight());
        return String.join(",", l);
    }

    /** Closes a reader's "添加成功" note, unless its own timer has closed it already. */
    void added() {
        // The note closes on its own timer, so tapping unconditionally could fail when it is gone.
        if (phone.texts().contains("添加成功")) phone.tap("确定");
    }

    int photos(String billCode, int resourceType, String earmark) {
        // A null earmark counts every photo of that type on the bill. A null list counts as 0.
        List<PicBean> l = earmark == null ? DBManager.getInstance(app).queryPicList(billCode, resourceType) : DBManager.getInstance(app).queryPicList(billCode, resourceType, earmark);
        return l == null ? 0 : l.size();
    }

    @Test
    public void job48_readEarmarksByCameraHandQrAndBatch() throws Exception {
        survey(INSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("ll_scan_ear");
        // The first earmark is within the policy and is added. The next one is outside it and
        // gives the tip.
        phone.scan("137010201000001");
        phone.scan("137010209999999");
        assertTrue(phone.texts().contains("该耳标不在保单承保范围内，不能理赔"));
        phone.tap("bt_dialog_tip");
        // The hand-entry route: the code is typed and committed, and the success note is closed
        // with 确定.
        phone.tap("btnScan_harmless_read_earmark");
        phone.type("edt_inputcode_code", "137010201000002");
        phone.tap("ll_inputcode_commit");
        phone.tap("确定");
        // btnQieHuan switches to the choice of readers, and bt_choice_1 opens the QR reader.
        phone.tap("btnQieHuan_harmless_read_earmark");
        phone.tap("bt_choice_1");
        phone.scan("137010201000003");
        added();
        phone.back();
        phone.tap("tv_ear_add");
        // The batch reader takes one scanned earmark, then lists its group by the last three
        // digits. Tapping "004" and "005" ticks them, and rg_btn hands them back.
        phone.tap("ll_scan_ear_all");
        phone.scan("137010201000004");
        phone.tap("004");
        phone.tap("005");
        phone.tap("rg_btn");
        // Rows come in reading order. Only 003, read through the switch screen, has -1; the others
        // have IsPay 1.
        assertEquals("137010201000001/1/0/,137010201000002/1/0/,137010201000003/-1/0/,137010201000004/1/0/,137010201000005/1/0/", earmarks(INSURED));
        // At least one type-2 photo exists for the bill after the readers ran.
        assertTrue(photos(INSURED, 2, null) >= 1);
        // The QR reader reached through the switch screen gets no IsPay, so its earmark (-1) is neither claimed nor unclaimed.
        assertTrue(phone.texts().contains("登记理赔耳标数:4枚"));
    }

    @Test
    public void job48_readerChecksUnknownForeignAndMalformedEarmarks() throws Exception {
        survey(UNINSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("tv_add_ear_one");
        phone.scan("137010201000011");
        // An unknown earmark gives the not-found tip. The next one is refused because it is
        // already registered in another bill.
        phone.scan("137010209999999");
        assertTrue(phone.texts().contains("未查询到该耳标信息"));
        phone.tap("bt_dialog_tip");
        phone.scan("153701021000001");
        assertTrue(phone.texts().contains("该耳标已在单据WHH202405060001中登记"));
        phone.tap("bt_dialog_tip");
        phone.tap("btnScan_harmless_read_earmark");
        // Fourteen digits are refused with a toast before any lookup.
        phone.type("edt_inputcode_code", "13701020100001");
        phone.tap("ll_inputcode_commit");
        assertEquals("请输入正确耳标号", ShadowToast.getTextOfLatestToast());
        // Only the first earmark was stored, with IsPay 0 on the uninsured bill.
        assertEquals("137010201000011/0/0/", earmarks(UNINSURED));
    }

    /** Two earmarks of the policy end alike (…004) in different groups: the batch hands back only the one ticked. */
    @Test
    public void job48_batchHandsBackOnlyTheTickedOfTwoEarmarksEndingAlike() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("EARMARK", "137010202000004");
        other.addProperty("InsID", "3001");
        other.addProperty("STATUS", 1);
        // A second earmark of policy 3001 ending in …004 is added to the store, so two groups
        // offer a "004".
        phone.server.store.table("earmarks").add(other);
        survey(INSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("ll_scan_ear_all");
        phone.scan("137010201000004");
        phone.tap("004");
        phone.tap("rg_btn");
        String got = earmarks(INSURED);
        // The pattern accepts either group's earmark, but only as the one row, so a single tap
        // must not hand back both.
        assertTrue(got, got.matches("13701020[12]000004/1/0/"));
    }

    /** A bill moved from an original policy (transfer_sn) that has no clause levels: its original-policy earmark screen opens and its one level row answers. */
    @Test
    public void job48_originalPolicyEarmarksOfABillWithoutClauseLevels() throws Exception {
        // transfer_sn on stored bill b1002 makes the survey offer the original-policy earmark row
        // opened below.
        DisposalArea.bill(phone.server.store, "b1002").addProperty("transfer_sn", 7002);
        survey(UNINSURED);
        phone.tap("ll_earmarkAdmin_survey_info_yuan");
        assertEquals(NewAdminEarmarkActivity.class, phone.activity().getClass());
        // The one level row answers its tap and leaves the app on the same screen.
        phone.tap("未获得分段");
        assertEquals(NewAdminEarmarkActivity.class, phone.activity().getClass());
    }

    /** WHH202405060001's clause (101) has no amount levels: its one entry lists the unclaimed earmarks. */
    @Test
    public void job48_unclaimedEarmarkOnAClauseWithoutAmountLevels() throws Exception {
        String bill = "WHH202405060001";
        // This bill is not among those prepare clears, so its local rows are removed here.
        DBManager.getInstance(app).deleteEarmarkList(bill);
        DBManager.getInstance(app).deleteOne(bill);
        // The bill's second earmark is set to IsPay 0 in the store before the survey loads it.
        DisposalArea.bill(phone.server.store, "b1001").getAsJsonArray("earmarks").get(1).getAsJsonObject().addProperty("IsPay", 0);
        survey(bill);
        phone.tap("ll_earmarkAdmin_survey_info");
        assertTrue(phone.texts().contains("登记非理赔耳标数:1枚"));
    }

    @Test
    public void job49_registerACarcassWithLengthCameraAndScale() throws Exception {
        survey(INSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("ll_scan_ear");
        phone.scan("137010201000001");
        // Back on the earmark list, tapping the earmark's row opens its detail with the measure
        // button.
        phone.back();
        phone.tap("137010201000001");
        phone.tap("btn_ert_measure");
        phone.tap("ll_camera_photograph");
        phone.tap("ll_camera_count");
        phone.tap("ll_camera_return");
        // Photographing and counting leave two type-2 photos tied to this earmark.
        assertEquals(2, photos(INSURED, 2, "137010201000001"));
        // The scale's values arrive as a broadcast with weight and height extras. settle delivers
        // it before returning.
        app.sendBroadcast(new Intent("yz365action").putExtra("weight", 98.5d).putExtra("height", 104.0d));
        phone.settle();
        phone.tap("get_back_tv");
        // Length 104.0 and weight 98.5 are stored on the earmark's row.
        assertEquals("137010201000001/1/104.0/98.5", earmarks(INSURED));
    }

    @Test
    public void job49_aRetakenPhotoThatWasNotMeasuredBringsNoLength() throws Exception {
        survey(INSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("ll_scan_ear");
        phone.scan("137010201000001");
        phone.back();
        phone.tap("137010201000001");
        // Counted before measuring, so the assert shows that the retake added no photo.
        int before = photos(INSURED, 2, "137010201000001");
        phone.tap("btn_ert_measure");
        phone.tap("ll_camera_photograph");
        phone.tap("ll_camera_count");
        // Remake discards the counted shot. The second shot is returned without counting, so no
        // length is filled in.
        phone.tap("ll_camera_Remake");
        phone.tap("ll_camera_photograph");
        phone.tap("ll_camera_return");
        assertEquals(before, photos(INSURED, 2, "137010201000001"));
        assertEquals("", ((TextView) phone.find("et_ert_length")).getText().toString());
    }

    @Test
    public void job49_ocrPigAnswersLengthAndWeightThroughTheProxy() throws Exception {
        // A white 400×300 JPEG with a black 200×100 rectangle is sent straight through
        // CallManager.getAPI2().OcrPig, without the app's screens.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 400, 300);
        g.setColor(java.awt.Color.BLACK);
        g.fillRect(100, 100, 200, 100);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", jpg);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image/jpg", "pig.jpg", RequestBody.create(MediaType.parse("image/*"), jpg.toByteArray())).build();
        OcrPigBack back = new Gson().fromJson(CallManager.getAPI2().OcrPig(body).execute().body(), OcrPigBack.class);
        assertTrue(back.isIsSuccess());
        // Both figures must come back as 100 within 0.6.
        assertEquals(100.0, back.getMyJsonModel().getMyModel().getPLength(), 0.6);
        assertEquals(100.0, back.getMyJsonModel().getMyModel().getPWeight(), 0.6);
        // A form with no image part must be answered with the no-pig message instead of figures.
        MultipartBody none = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("note", "x").build();
        assertEquals("未识别到猪只，请重新拍照", new Gson().fromJson(CallManager.getAPI2().OcrPig(none).execute().body(), OcrPigBack.class).getMessage());
    }

    @Test
    public void job50_statisticsOfTheClaimGroups() throws Exception {
        survey(INSURED);
        phone.tap("ll_earmarkAdmin_survey_info");
        phone.tap("tv_ear_add");
        phone.tap("ll_scan_ear");
        // Two claimed earmarks are read, closing each success note if it still shows.
        phone.scan("137010201000001");
        added();
        phone.scan("137010201000002");
        added();
        phone.back();
        phone.tap("tv_ear_tongji");
        String shown = phone.texts();
        // The group and its two-head, 800.0 total must appear in both layouts the statistics
        // screen shows.
        assertTrue(shown, shown.contains("体长70cm以下") && shown.contains("2头    800.0元") && shown.contains("800.0元\n2头"));
    }

    @Test
    public void job51_scenePhotosByCameraSeriesAndPreview() throws Exception {
        survey(INSURED);
        phone.tap("tv_photoAdmin_survey_info");
        phone.tap("添加照片");
        phone.tap("拍照");
        // One photo taken and accepted adds one type-1 photo for the bill.
        phone.tap("take_picture");
        phone.tap("iv_auto_camera_right");
        assertEquals(1, photos(INSURED, 1, null));
        phone.tap("+");
        // Series mode takes two shots, with 1.5 s of real time passing between them; the counter
        // must then show 2 of 10.
        phone.tap("连续拍照");
        phone.tap("take_picture");
        phone.tap("iv_auto_camera_right");
        Thread.sleep(1500);
        phone.tap("take_picture");
        phone.tap("iv_auto_camera_right");
        assertTrue(phone.texts().contains("拍照(2/10)"));
        phone.tap("get_back_tv");
        phone.settle();
        // Robolectric's legacy graphics writes every re-encoded photo with the same bytes, so rows of equal MD5 replace each other.
        assertTrue(DBManager.getInstance(app).queryPicList(INSURED, 1).stream().anyMatch(p -> p.getSource() == 2));
        // Tapping a photo opens PhotoPreviewActivity with its number.
        phone.tap("img_item_photo_admin");
        assertEquals(PhotoPreviewActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("照片编号:1"));
        phone.back();
        phone.find("img_item_photo_admin");
        phone.tap("get_back_tv");
        // Leaving asks for confirmation. 确定 returns to SurveyInfoActivity.
        phone.tap("确定");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
    }

    /** OuType 12 (seed-surveyearmark.json's surveyor) on a pig bill: the AR row hands off to the AR apps; none installed, their packages come from the stand-in and install. */
    @Test
    public void job51_arMeasuringDownloadsAndInstallsTheArApps() throws Exception {
        login("13800000112", PASSWORD);
        phone.tap("现场查勘");
        phone.type("et_search_survey_list", INSURED);
        phone.tap("tv_search_survey_list");
        phone.tap("btn_survey_item_survey_list");
        phone.tap("tv_photoAdmin_survey_info");
        phone.tap("添加照片");
        phone.tap("tv_arshow");
        // Both AR packages must have been fetched from the test server. The log goes into the
        // message on failure.
        assertTrue(phone.server.log.toString(), phone.server.log.contains("GET downloads.example/arcore/release_GoogleARCoreService_1.0_1.apk")
                && phone.server.log.contains("GET downloads.example/arcore/arengineserver_4_0_3.apk"));
        // Focus is handed to the activity by hand and settled. The screen must then record a VIEW
        // intent for a content URI of the app's file provider.
        phone.activity().onWindowFocusChanged(true);
        phone.settle();
        String shown = phone.screen();
        assertTrue(shown, shown.contains("opened outside: android.intent.action.VIEW data=content://com.drarivia.yz365.fileprovider/"));
    }

    @Test
    public void job52_pigletClaimPolicyPhotosAndCount() throws Exception {
        survey(PIGLET);
        // The piglet section shows the policy number, the farm and the piglet kind.
        phone.tap("tv_photoAdmin_survey_info_zai");
        String shown = phone.texts();
        assertTrue(shown, shown.contains("PSD2025370102000902") && shown.contains("李家母猪场") && shown.contains("仔猪"));
        phone.tap("tv_photoAdmin_survey_info1");
        phone.tap("添加照片");
        phone.tap("拍照");
        phone.tap("take_picture");
        phone.tap("iv_auto_camera_right");
        phone.tap("get_back_tv");
        phone.tap("确定");
        // One photo of resource type 14 is stored for the piglet bill.
        assertEquals(1, photos(PIGLET, 14, null));
        // ".5" is not a whole number. Leaving still returns to SurveyInfoActivity.
        phone.type("tv_number_survey_info1", ".5");
        phone.tap("get_back_tv");
        assertEquals(SurveyInfoActivity.class, phone.activity().getClass());
        phone.tap("tv_photoAdmin_survey_info_zai");
        phone.type("tv_number_survey_info1", "3");
        phone.tap("get_back_tv");
        // After "3" is entered and the form left, the activity's pigletQty field holds 3, read by
        // reflection.
        assertEquals(Integer.valueOf(3), org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "pigletQty"));
    }
}
