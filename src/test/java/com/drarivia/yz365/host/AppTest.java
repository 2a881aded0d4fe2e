/*
 * Gives each test a new Phone and its Application before it runs, and closes them after it, then
 * resets Host so the next Application starts a server from the seed again. Static caches that
 * would hold on to the previous test's Application are cleared before each test. The login, pref
 * and grid helpers work through the phone and app fields, so they need openPhone to have run.
 */
package com.drarivia.yz365.host;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Base of the job tests: the app under Robolectric with the host's settings, a phone to use it, a login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class, shadows = {HostCamera.class, ShadowGeocodeSearch.class}, instrumentedPackages = "com.amap.api.services.geocoder")
public abstract class AppTest {
    protected Phone phone;
    protected Application app;

    @Before
    public void openPhone() {
        // The phone creates the Application, which is why app is read from it.
        phone = new Phone(true);
        app = phone.app;
        ReflectionHelpers.setStaticField(DBManager.class, "mInstance", null); // DBManager keeps its first context: each test's app gets its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear(); // FileProvider keeps the folders of the first test that used it
    }

    @After
    public void closePhone() {
        phone.close();
        // The server is stopped after the phone closes; the next test's Application starts a new
        // one through Host.prepare.
        Host.reset();
    }

    protected String pref(String key) {
        // Reads through the app's own PreferenceUtil, so tests see exactly what the app stored.
        return PreferenceUtil.getString2(key, app);
    }

    /** From the program's start: the login screen, then a login with phone and password. */
    protected void login(String mobile, String password) {
        // Every login begins with a new launch at the login screen.
        phone.launch();
        phone.type("login_uesrName", mobile);
        phone.type("login_password", password);
        phone.tap("Login_btn");
    }

    /** The labels of the home grid, as its adapter shows them. */
    protected List<String> grid() {
        // Uses compiled R ids and expects every row to hold tv_item_main.
        RecyclerView rv = phone.activity().findViewById(R.id.rv_main);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            l.add(((TextView) h.itemView.findViewById(R.id.tv_item_main)).getText().toString());
        }
        return l;
    }
}
