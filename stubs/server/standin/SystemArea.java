// Server stand-in: the system area (start-up enums, server date, login, password, config, beta flag, logs,
// update and plug-in XMLs, the epidemic system's password-less login).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class SystemArea implements StandIn.Area {
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("system");
        s.on("api/GetInsEnum", r -> st.root.getAsJsonObject("enums"));
        s.on("api/GetServerDate", r -> StandIn.ok(Store.today()));
        s.on("api/Login", this::login);
        s.on("api/UpdatePwd", this::updatePwd);
        s.on("api/GetProcessControlConfig", r -> StandIn.ok(st.settings().get("processControl")));
        s.on("api/GetIsBetaUser", this::isBetaUser);
        s.on("api/addLog", this::addLog);
        s.on("api/userLoginNoPwd", this::loginNoPwd);
        s.on("yzbx/yz365/UpdateCheck.xml", r -> xml("update"));
        s.on("download/UpdateCheck_picc.xml", r -> xml("update"));
        s.on("updatenotes/UpdateNotifSL.xml", r -> xml("notify"));
        s.on("plugin_ae.xml", r -> xml("plugin"));
        s.on("plugin_ae_test.xml", r -> xml("plugin"));
        s.on(pathOf("update", "url"), r -> file("update"));
        s.on(pathOf("update", "urlbeta"), r -> file("update"));
        s.on(pathOf("plugin", "url"), r -> file("plugin"));
    }

    /** The logged-in profile: the user row without the password, plus whether the password is the default one. */
    private Object login(StandIn.Req r) {
        if (!Store.codeOk(r.p("Code"))) return StandIn.err("验证码错误");
        JsonObject u = st.find("users", "LoginId", r.p("LoginId"));
        if (u == null) return StandIn.err("用户不存在");
        if (!u.get("Password").getAsString().equals(r.p("Password"))) return StandIn.err("密码错误");
        JsonObject data = u.deepCopy();
        data.remove("Password");
        data.addProperty("isDefaultPassword", u.get("Password").getAsString().equals(st.settings().get("defaultPassword").getAsString()));
        return StandIn.ok(data);
    }

    private Object updatePwd(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject u = st.find("users", "LoginId", r.p("loginID"));
        if (u == null) return StandIn.err("用户不存在");
        synchronized (st) {
            if (!u.get("Password").getAsString().equals(r.p("oldPwd"))) return StandIn.err("原密码错误");
            u.addProperty("Password", r.p("newPwd"));
        }
        return StandIn.env(false, "修改成功", null);
    }

    private Object isBetaUser(StandIn.Req r) {
        String phone = r.p("phone");
        boolean beta = false;
        for (JsonElement e : st.settings().getAsJsonArray("betaUsers")) beta |= e.getAsString().equals(phone);
        JsonObject data = new JsonObject();
        data.addProperty("isBetaUser", beta);
        return StandIn.ok(data);
    }

    private Object addLog(StandIn.Req r) {
        if (!Store.codeOk(r.p("Code"))) return StandIn.err("验证码错误");
        st.add("logs", r.json().has("Log") ? r.json().getAsJsonObject("Log") : r.json());
        return StandIn.ok(null);
    }

    /** Epidemic system: a user of OuType 1 (agency) or 4 (farm side) is known there under the same phone. */
    private Object loginNoPwd(StandIn.Req r) {
        JsonObject u = st.find("users", "LoginId", r.p("phone"));
        int type = r.pi("userType");
        JsonObject res = new JsonObject();
        int ouType = u == null ? -1 : u.get("OuType").getAsInt();
        if (u == null || (ouType == 4 ? 4 : ouType == 1 ? 1 : -1) != type) {
            res.addProperty("status", 1);
            res.addProperty("msg", "用户不存在");
            return res;
        }
        JsonObject account = new JsonObject(), agency = new JsonObject(), data = new JsonObject();
        account.addProperty("userType", type);
        account.addProperty("loginName", u.get("LoginId").getAsString());
        account.addProperty("userName", u.get("Name").getAsString());
        agency.addProperty("isManager", u.get("RrgionType").getAsInt() <= 3 ? 1 : 0);
        data.add("userAccount", account);
        data.add("agencyUser", agency);
        res.addProperty("status", 0);
        res.addProperty("msg", "成功");
        res.add("data", data);
        return res;
    }

    private String pathOf(String key, String field) {
        return java.net.URI.create(st.settings().getAsJsonObject(key).get(field).getAsString()).getPath().substring(1);
    }

    /** The package a setting's url names: its stand-in, the setting itself as bytes. */
    private Object file(String key) {
        return st.settings().getAsJsonObject(key).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The update, notice and plug-in XMLs, one element per setting. */
    private Object xml(String key) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n");
        for (Map.Entry<String, JsonElement> e : st.settings().getAsJsonObject(key).entrySet())
            b.append("  <").append(e.getKey()).append('>').append(e.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(e.getKey()).append(">\n");
        return StandIn.Reply.xml(b.append("</info>\n").toString());
    }
}
