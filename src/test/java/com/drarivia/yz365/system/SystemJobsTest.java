/*
 * Exercises account-level behaviour from login onward: switching accounts, process-control
 * settings, password changes, the update download, info and settings pages, cache clearing,
 * logout, operation logs, push registration and handling, survey reminders and daily housekeeping.
 * Each test logs in through AppTest's login. It then checks screens, shared preferences, the local
 * survey database, or the server's store and request log. stack reads the phone host's private
 * activity list by reflection, so screens under the top one can be checked. The password test
 * resets the record it changes in a finally block.
 */
package com.drarivia.yz365.system;

import android.content.Context;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ClearCacheActivity;
import com.drarivia.yz365.activity.ContactActivity;
import com.drarivia.yz365.activity.LoginActivity;
import com.drarivia.yz365.activity.LoginPasswordActivity;
import com.drarivia.yz365.activity.MainActivity;
import com.drarivia.yz365.activity.MessageNotifyActivity;
import com.drarivia.yz365.activity.NotifyActivity;
import com.drarivia.yz365.activity.OtherLoginActivity;
import com.drarivia.yz365.activity.PersonInfoActivity;
import com.drarivia.yz365.activity.SettingActivity;
import com.drarivia.yz365.activity.UpdateActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.SurveyListActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity;
import com.drarivia.yz365.host.AppTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 5-14 and 16 (inventory/jobs.md) from the program's start, against the server stand-in. */
public class SystemJobsTest extends AppTest {
    /**
     * The login password shared by the test accounts; ImmunityStatsPluginTest reuses it.
     */
    static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    private JsonObject user(String loginId) {
        // Returns the store's user record for the login id. Changes made through the server show
        // up in it, as the password test relies on.
        return phone.server.store.find("users", "LoginId", loginId);
    }

    /** The activities open, bottom first (the phone host keeps them). */
    private String stack() {
        // Each entry of the private stack list holds an ActivityController in a field named c. The
        // activities' strings are joined so callers can search for a class name with contains.
        StringBuilder b = new StringBuilder();
        for (Object o : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(phone, "stack"))
            b.append(((org.robolectric.android.controller.ActivityController<?>) org.robolectric.util.ReflectionHelpers.getField(o, "c")).get()).append(", ");
        return b.toString();
    }

    private void settings() {
        phone.tap("identity_tv");
        assertEquals(SettingActivity.class, phone.activity().getClass());
    }

    @Test
    public void job03_switchAccountLogsInAsTheOtherUser() {
        login("13800000001", PASSWORD);
        settings();
        // The switch-account row is hidden for this user, so OtherLoginActivity is started
        // directly by intent.
        assertFalse(phone.activity().findViewById(R.id.other_login).isShown());
        phone.activity().startActivity(new android.content.Intent(phone.activity(), OtherLoginActivity.class));
        phone.settle();
        phone.tap("tv_other_shouyi");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // After switching, prefs hold the other account's id, org type and phone number.
        assertEquals("1002", pref("ID"));
        assertEquals("1", pref("OuType"));
        assertEquals("13800000002", pref("手机号码"));
    }

    @Test
    public void job05_processControlConfigFillsPrefs() {
        // The settings are changed in the store before login, so the config the app fetches during
        // login carries them.
        JsonObject pc = phone.server.store.settings().getAsJsonObject("processControl");
        pc.addProperty("needInsuranceSign", true);
        pc.addProperty("needVehiclePhotoWhiteList", "F001,F002");
        login("13800000003", PASSWORD);
        // The log entry names host and port, so the expected text is rebuilt from the server's
        // port.
        assertTrue(phone.server.log.contains("GET 127.0.0.1:" + phone.server.port() + "/api/GetProcessControlConfig"));
        Context c = app;
        assertTrue(com.drarivia.yz365.utils.PreferenceUtil.getBoolean2(c, "needInsuranceSign", false));
        // A non-empty white list must turn needVehiclePhoto on. The list itself is kept as JSON
        // text, quotes included.
        assertTrue(com.drarivia.yz365.utils.PreferenceUtil.getBoolean2(c, "needVehiclePhoto", false));
        assertEquals("\"F001,F002\"", pref("needVehiclePhotoWhiteList"));
    }

    @Test
    public void job06_defaultPasswordDialogLeadsToChangeAndNextLoginNeedsNewOne() {
        // Holds the record object so the finally block resets the password on the same object the
        // server changed, even if an assertion fails.
        JsonObject u = user("13800000013");
        try {
            // Logging in with the default password brings up a dialog whose change button leads to
            // the password screen.
            login("13800000013", "123456");
            phone.tap("去修改");
            assertEquals(LoginPasswordActivity.class, phone.activity().getClass());
            phone.type("et_login_password_old", "123456");
            phone.type("et_login_password_new", "Abc98765");
            phone.type("et_login_password_renew", "Abc98765");
            phone.tap("bt_login_password_submit");
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("Abc98765", u.get("Password").getAsString());
            assertEquals(MainActivity.class, phone.activity().getClass());
        } finally {
            u.addProperty("Password", "123456");
        }
    }

    @Test
    public void job06_checksEmptyMismatchAndWrongOldPassword() {
        login("13800000002", PASSWORD);
        settings();
        phone.tap("iv_settings_password");
        // An empty submit flags the old-password field. Differing new passwords give a toast. Then
        // a wrong old password with matching new ones is refused, and the stored password stays
        // unchanged.
        phone.tap("bt_login_password_submit");
        assertEquals("请填写旧密码", ((TextView) phone.find("et_login_password_old")).getError().toString());
        phone.type("et_login_password_old", PASSWORD);
        phone.type("et_login_password_new", "n1");
        phone.type("et_login_password_renew", "n2");
        phone.tap("bt_login_password_submit");
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        phone.type("et_login_password_old", "wrong");
        phone.type("et_login_password_renew", "n1");
        phone.tap("bt_login_password_submit");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, user("13800000002").get("Password").getAsString());
        assertEquals(LoginPasswordActivity.class, phone.activity().getClass());
    }

    @Test
    public void job07_aBetaUserIsOfferedTheBetaWarnedAboutSurveysThenDownloads() throws Exception {
        // MainActivity asks for the beta status before the update file; under load the file's answer could overtake it, so it waits for it
        String update = new java.util.Scanner(new java.net.URL(phone.server.url() + "yzbx/yz365/UpdateCheck.xml").openStream(), "UTF-8").useDelimiter("\\A").next();
        phone.server.on("yzbx/yz365/UpdateCheck.xml", r -> {
            for (int i = 0; i < 500 && !betaKnown(); i++) Thread.sleep(20);
            return standin.StandIn.Reply.xml(update);
        });
        login("13800000007", PASSWORD);
        assertEquals(UpdateActivity.class, phone.activity().getClass());
        assertEquals("1.0.1Beta", ((TextView) phone.find("tv_update_version")).getText().toString());
        assertEquals(2, ((ListView) phone.find("tv_update_content")).getCount());
        // An unfinished survey for this user in the local database makes the update button warn
        // instead of downloading.
        SurveyInfo s = new SurveyInfo();
        s.setBillCode("B-UPD-1");
        s.setUserId("1007");
        s.setType(2);
        DBManager.getInstance(app).insertOne(s);
        phone.tap("bt_update");
        assertTrue(phone.texts().contains("您有未上传完的单子，请先上传"));
        phone.tap("bt_dialog_tip");
        // The records screen may sit under another screen, so the stack is searched. The survey is
        // then deleted and the screen left before the update is tried again.
        assertTrue(stack().contains(SurveyRecordActivity.class.getName()));
        DBManager.getInstance(app).deleteOne("B-UPD-1");
        if (phone.activity() instanceof SurveyRecordActivity) phone.back();
        assertEquals(UpdateActivity.class, phone.activity().getClass());
        // With external storage mounted the download runs. The file is written under the versioned
        // name and holds the server's reply, while the app still shows the failure toast; the test
        // checks both.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        phone.tap("bt_update");
        File apk = new File(Environment.getExternalStorageDirectory(), "hbyzbx1.0.1Beta.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("\"versionbeta\":\"1.0.1Beta\""));
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Any RuntimeException from the activity lookup or the reflective read counts as not known.
     * The handler waiting on the server's thread then keeps polling instead of throwing.
     */
    private boolean betaKnown() {
        try {
            return phone.activity() instanceof MainActivity && org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "isBetaUser") != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void job12_infoPages() {
        login("13800000002", PASSWORD);
        settings();
        phone.tap("person_info");
        assertEquals(PersonInfoActivity.class, phone.activity().getClass());
        // The profile fields come from the logged-in user's record. The settings switch below must
        // store batch as true.
        assertEquals("李兽医", ((TextView) phone.find("tv_person_info_name")).getText().toString());
        assertEquals("历下区动物卫生监督所", ((TextView) phone.find("tv_person_info_agency")).getText().toString());
        phone.back();
        phone.tap("contact_us");
        assertEquals(ContactActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("版本号：1.0.0"));
        phone.tap("get_back_tv");
        phone.tap("switch_setting");
        assertTrue(com.drarivia.yz365.utils.PreferenceUtil.getBoolean2(app, "batch", false));
    }

    @Test
    public void job13_clearCacheDeletesOnlyOlderPhotos() throws Exception {
        // Before login, creates one file in the app's photo folder and dates it back 3 days,
        // 259,200,000 ms, and one fresh file. Choosing the one-day option must delete only the
        // older one.
        File dir = new File(Environment.getExternalStorageDirectory(), "yz365");
        dir.mkdirs();
        File old = new File(dir, "old.jpg"), fresh = new File(dir, "fresh.jpg");
        Files.write(old.toPath(), new byte[]{1});
        Files.write(fresh.toPath(), new byte[]{2});
        old.setLastModified(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
        login("13800000002", PASSWORD);
        settings();
        phone.tap("clear_img");
        assertEquals(ClearCacheActivity.class, phone.activity().getClass());
        phone.tap("btn_getNumber_clear_cache");
        phone.tap("1天前");
        phone.tap("btn_ok_clear_cache");
        assertTrue(phone.texts().contains("清除缓存成功"));
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void job14_logOutClearsPrefsAndReturnsToLogin() {
        login("13800000002", PASSWORD);
        // A value in another preferences file shows that logout clears that file too.
        app.getSharedPreferences("chulan", Context.MODE_PRIVATE).edit().putString("x", "y").commit();
        settings();
        phone.tap("out_LoginBtn");
        assertEquals(LoginActivity.class, phone.activity().getClass());
        // Logout empties the user id but keeps the phone number and server URL. JPush's static
        // stopped flag shows push was stopped.
        assertEquals("", pref("ID"));
        assertEquals("13800000002", pref("手机号码"));
        assertEquals(phone.server.url(), pref("BASE_URL"));
        assertFalse(app.getSharedPreferences("chulan", Context.MODE_PRIVATE).contains("x"));
        assertTrue((Boolean) org.robolectric.util.ReflectionHelpers.getStaticField(cn.jpush.android.api.JPushInterface.class, "stopped"));
    }

    @Test
    public void job16_operationLogKeptByServer() {
        login("13800000001", PASSWORD);
        // Counts the existing log rows first, so the row at that index is the one this visit
        // added.
        int before = phone.server.store.table("logs").size();
        phone.tap("养殖场户统计");
        JsonObject log = phone.server.store.table("logs").get(before).getAsJsonObject();
        assertEquals("VISIT", log.get("TITLE").getAsString());
        assertEquals("1001", log.get("USERID").getAsString());
        assertNotNull(log.get("Description"));
    }

    @Test
    public void job08_pushAliasAndTagsRegisteredAndResultsHandled() {
        login("13800000002", PASSWORD);
        String logs = "";
        // Joins every message logged under the jpush tag. Either order of the two tags is
        // accepted.
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogsForTag("jpush")) logs += l.msg + "\n";
        assertTrue(logs, logs.contains("alias=860000000000018 tags=null ok"));
        assertTrue(logs, logs.contains("tags=[userType_1, 1002] ok") || logs.contains("tags=[1002, userType_1] ok"));
    }

    private static android.content.Intent push(String action, String title, String alert, String extra) {
        // Builds a broadcast shaped like a JPush notification intent, limited to the app's
        // package, with notification id 7 and the given title, alert text and JSON extra.
        android.content.Intent i = new android.content.Intent(action).setPackage("com.drarivia.yz365");
        i.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        i.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        i.putExtra("cn.jpush.android.ALERT", alert);
        i.putExtra("cn.jpush.android.EXTRA", extra);
        return i;
    }

    @Test
    public void job09_pushesOpenMessageNoticeOrSurvey() {
        login("13800000003", PASSWORD);
        // A received notice whose extra has a message type opens the message screen. An opened one
        // with empty extras opens the notice screen. One with a survey type and bill code puts the
        // survey list on the stack.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "新任务", "请查收",
                "{additionalMsgType:'1',additionalMsgContent:'查勘单B1待处理',additionalMsgID:5,additionalRedirectUrl:'',additionalMsgLevel:'1'}"));
        phone.settle();
        assertEquals(MessageNotifyActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("查勘单B1待处理"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "系统通知", "明日停机维护", "{}"));
        phone.settle();
        assertEquals(NotifyActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("明日停机维护"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "查勘", "新查勘", "{msgType:'201',billcode:'B1',instype:'1'}"));
        phone.settle();
        assertTrue(stack().contains(SurveyListActivity.class.getName()));
    }

    @Test
    public void job10_unuploadedSurveyReminderLeadsToRecords() {
        // Launches without logging in, so the unfinished survey is in the database before the
        // login button is pressed.
        phone.launch();
        SurveyInfo s = new SurveyInfo();
        s.setBillCode("B-REM-1");
        s.setType(2);
        DBManager.getInstance(app).insertOne(s);
        phone.type("login_uesrName", "13800000002");
        phone.type("login_password", PASSWORD);
        phone.tap("Login_btn");
        assertTrue(phone.texts().contains("您有未上传完的单子，请先上传"));
        phone.tap("确定");
        assertTrue(stack().contains(SurveyRecordActivity.class.getName()));
    }

    @Test
    public void job11_housekeepingFolderDictionariesAndDailyCode() {
        login("13800000002", PASSWORD);
        // Login creates the photo folder and saves two dictionaries into preference maps; one
        // entry of each is checked.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yz365").isDirectory());
        assertEquals("11", com.drarivia.yz365.utils.PreferenceUtil.getMap(app, "erbiaochang").get("1"));
        assertEquals("370102", com.drarivia.yz365.utils.PreferenceUtil.getMap(app, "quhua").get("1"));
        // After the stored code is reset to 0, the time broadcast must replace it with the store's
        // code for today's date.
        com.drarivia.yz365.utils.PreferenceUtil.putString("时间", "0", app);
        app.sendBroadcast(new android.content.Intent("com.drarivia.yz365.receiver.TimeBroadcastReceiver"));
        phone.settle();
        assertEquals(standin.Store.dailyCode(java.time.LocalDate.now()), pref("时间"));
    }
}
