package com.drarivia.yz365.function.siteSurvey;

import com.drarivia.yz365.host.AppTest;

import org.junit.Test;

public class S2ScratchTest extends AppTest {
    @Test
    public void look() throws Exception {
        login("13800000001", "PASSWORD_PLACEHOLDER");
        String[] cmds = System.getProperty("s2cmds", "").split(";");
        System.out.println(phone.screen());
        for (String c : cmds) {
            if (c.trim().isEmpty()) continue;
            System.out.println("> " + c);
            try { if (c.trim().equals("dbg")) { System.out.println("CAM " + org.robolectric.util.ReflectionHelpers.getField(com.drarivia.yz365.lengthMeasure.CameraManager2.getInstance(), "camera") + " SD " + com.drarivia.yz365.utils.StorageUtil.getAvailableSdSize() + " " + android.os.Environment.getExternalStorageState()); } else if (c.trim().startsWith("db ")) { for (com.drarivia.yz365.db.EarmarkBean b : com.drarivia.yz365.db.DBManager.getInstance(app).queryEarmarkList(c.trim().substring(3))) System.out.println("EAR " + b.getEarmark() + " pay=" + b.getIsPay() + " oper=" + b.getOper() + " h=" + b.getHeigh() + " w=" + b.getWeight() + " lv=" + b.getLengthLevel()); for (com.drarivia.yz365.db.PicBean b : com.drarivia.yz365.db.DBManager.getInstance(app).queryPicList(c.trim().substring(3))) System.out.println("PIC " + new com.google.gson.Gson().toJson(b)); } else if (c.trim().startsWith("ptap ")) { android.view.View root = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow().getContentView(); root.findViewById(app.getResources().getIdentifier(c.trim().substring(5), "id", app.getPackageName())).performClick(); phone.settle(); } else phone.command(c.trim()); } catch (Throwable e) { System.out.println("error: " + e); e.printStackTrace(System.out); }
            System.out.println(phone.screen());
        }
    }
}
