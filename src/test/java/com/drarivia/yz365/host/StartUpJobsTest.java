/*
 * Each test drives the app through the inherited phone from launch or login. It then checks which
 * activity is shown, the stored preferences, the latest toast or the visible texts. Some tests
 * first override a server route with phone.server.on to return a 500 with an empty body, which
 * reaches the app's error branches. login, pref and grid come from AppTest.
 */
package com.drarivia.yz365.host;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChangeBaseUrlActivity;
import com.drarivia.yz365.activity.LoginActivity;
import com.drarivia.yz365.activity.MainActivity;
import com.drarivia.yz365.activity.WelcomeActivity;
import com.drarivia.yz365.widget.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import android.widget.TextView;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1, 2, 4 and 15 (inventory/jobs.md) from the program's start, against the server stand-in. */
public class StartUpJobsTest extends AppTest {
    private static final String PASSWORD = "PASSWORD_PLACEHOLDER";

    @Test
    public void job01_bootstrapFillsEnumsAndDailyCodeThenOpensLogin() {
        // Both lists are cleared first, so the assertions below prove that this launch filled them
        // and not an earlier test.
        Constant.insAnimal = null;
        Constant.insType = null;
        phone.launch();
        assertEquals(LoginActivity.class, phone.activity().getClass());
        // Launch must have stored the same value that Store.dailyCode derives for today's date.
        assertEquals(Store.dailyCode(LocalDate.now()), pref("时间"));
        assertEquals("育肥猪", Constant.insAnimal.get(0).getName());
        assertEquals("商业性保险", Constant.insType.get(1).getName());
    }

    @Test
    public void job01_aServerDateErrorStatusShowsTheErrorDialog() {
        // With this route failing, launch never leaves WelcomeActivity and shows the error text
        // instead.
        phone.server.on("api/GetServerDate", r -> new StandIn.Reply(500, "text/plain", new byte[0]));
        phone.launch();
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("获取验证码失败,请检查网络"));
    }

    @Test
    public void job02_loginOpensMainAndStoresProfile() {
        // The phone number selects the account, and the expected values below are that account's
        // profile as the server returns it.
        login("13800000003", PASSWORD);
        assertEquals(MainActivity.class, phone.activity().getClass());
        assertEquals("1003", pref("ID"));
        assertEquals("31", pref("OuId"));
        assertEquals("3", pref("OuType"));
        assertEquals("5,30,38,39", pref("Controllers"));
        assertEquals("31", pref("COLLECTIONOUID"));
        assertEquals("370102001,370102002", pref("CollectionArea"));
        assertEquals(PASSWORD, pref("SavePassword"));
    }

    @Test
    public void job02_wrongPasswordShowsMessageAndStays() {
        login("13800000003", "not-the-password");
        assertEquals(LoginActivity.class, phone.activity().getClass());
        assertEquals("请检查用户名和密码是否正确", ShadowToast.getTextOfLatestToast());
        // An empty ID shows that the rejected login left no profile behind.
        assertEquals("", pref("ID"));
    }

    @Test
    public void job02_aServerErrorOnLoginShowsTheNetworkHintAndStays() {
        phone.server.on("api/Login", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        login("13800000003", PASSWORD);
        assertEquals(LoginActivity.class, phone.activity().getClass());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job04_plantGridAndBanner() {
        login("13800000004", PASSWORD);
        assertEquals("养殖365一无害化处理厂版", ((TextView) phone.activity().findViewById(R.id.tv_main_style)).getText().toString());
        // The grid is compared as an exact ordered list, so its repeated entries are checked both
        // by position and by count.
        assertEquals(Arrays.asList("处理厂接收", "处理厂处理", "接收处理确认", "处理厂处理", "处理厂接收", "处理厂处理", "疫病排查"), grid());
    }

    @Test
    public void job04_insurerGridAndBannerAndATapOpensTheEntry() {
        login("13800000001", PASSWORD);
        assertEquals("养殖365一保险公司版", ((TextView) phone.activity().findViewById(R.id.tv_main_style)).getText().toString());
        // The last tile is the one tapped below to reach ChangeBaseUrlActivity.
        assertEquals(Arrays.asList("现场查勘", "投保清单", "报损补标", "无害化报案", "查勘记录", "统计图表", "养殖场户统计",
                "预保单月度统计", "定损确认列表", "负责人签字", "切换地址"), grid());
        phone.tap("切换地址");
        assertEquals(ChangeBaseUrlActivity.class, phone.activity().getClass());
    }

    @Test
    public void job15_changeBaseUrlStoresItAndRestartsOnIt() {
        login("13800000002", PASSWORD);
        phone.tap("切换地址");
        // The new base URL points at the same local server's port, so later requests still reach
        // it and its log can show that they used the new address.
        String url = "http://localhost:" + phone.server.port() + "/";
        phone.type("et_base", url);
        phone.tap("tv_base_info");
        assertEquals(url, pref("BASE_URL"));
        assertEquals(LoginActivity.class, phone.activity().getClass());
        // Only the password is typed after the restart, so this login relies on the username field
        // already being filled.
        phone.type("login_password", PASSWORD);
        phone.tap("Login_btn");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The logged host and port show that the login request went through the newly stored base
        // URL.
        assertTrue(phone.server.log.contains("POST localhost:" + phone.server.port() + "/api/Login"));
    }
}
