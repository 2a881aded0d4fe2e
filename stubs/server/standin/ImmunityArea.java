// Server stand-in: the immunity-records service (免疫档案; fixed hosts url_token :8021 and url_immunity :9017, reached
// through the proxy setting). getToken answers {code, token}; every other call checks the token and answers in the
// ResultCommBase envelope {isSuccess, isExpired, message, myJsonModel: {total, topMessage, myModel}}. Tables
// (seed-immunity.json): immunityDicts {dictType or "disease_<animal>": [{dictLabel, dictValue}]}, vaccines
// [VaccineInfo + diseaseId], immunityArchives [{imRegister, imVaccine, imEarmark}], immunityTokens [{token, userId}];
// farms and their earmarks come from PolicyArea's "farms" and "policies".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ImmunityArea implements StandIn.Area {
    private static final String TOKEN = "192.168.200.202:8021/", IM = "192.168.200.202:9017/";
    private Store st;

    interface Call { Object answer(JsonObject user, JsonElement model, StandIn.Req r); }

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("immunity");
        s.on(TOKEN + "getToken", this::token);
        on(s, "ImmunityArchivesList", this::archives);
        on(s, "ImmunityFarmList", this::farms);
        on(s, "GetLastImmunity", (u, m, r) -> last(m.getAsInt()));
        on(s, "GetKeyValueList", (u, m, r) -> page(dict("list".equals(r.p("requestType")) ? m.getAsString() : "disease_" + m.getAsString()), null));
        on(s, "GetVaccineList", this::vaccines);
        on(s, "GetEarmarkStock", this::stock);
        on(s, "GetEarmarkAllInfos", this::packs);
        on(s, "CreateImmunityArchives", this::create);
    }

    private void on(StandIn s, String name, Call c) {
        s.on(IM + name, r -> {
            JsonObject t = st.find("immunityTokens", "token", r.p("token"));
            if (t == null) return envelope(false, true, "token已失效，请重新进入", null);
            return c.answer(st.find("users", "ID", PolicyArea.str(t, "userId")), r.json().get("myModel"), r);
        });
    }

    private Object token(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", r.p("SSOUserID")), o = new JsonObject();
        if (u == null || !PolicyArea.str(u, "LoginId").equals(r.p("LoginName"))) {
            o.addProperty("code", 401);
            return o;
        }
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("userId", PolicyArea.str(u, "ID"));
        st.add("immunityTokens", t);
        o.addProperty("code", 200);
        o.add("token", t.get("token"));
        return o;
    }

    private static JsonObject envelope(boolean ok, boolean expired, String message, JsonObject model) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", ok);
        o.addProperty("isExpired", expired);
        o.addProperty("message", message);
        o.add("myJsonModel", model);
        return o;
    }

    private static JsonObject page(JsonElement rows, Integer total) {
        JsonObject m = new JsonObject();
        m.addProperty("total", total == null ? rows.isJsonArray() ? rows.getAsJsonArray().size() : 1 : total);
        m.addProperty("topMessage", "");
        m.add("myModel", rows);
        return envelope(true, false, "", m);
    }

    private JsonArray dict(String type) {
        JsonObject d = st.root.getAsJsonObject("immunityDicts");
        return d.has(type) ? d.getAsJsonArray(type) : new JsonArray();
    }

    private static String s(JsonElement m, String k) {
        return m != null && m.isJsonObject() ? PolicyArea.str(m.getAsJsonObject(), k) : "";
    }

    private static int pageOf(JsonArray all, JsonElement m, JsonArray out) {
        int size = Math.max(1, m.getAsJsonObject().has("pageSize") ? m.getAsJsonObject().get("pageSize").getAsInt() : 10);
        int num = Math.max(1, m.getAsJsonObject().has("pageNum") ? m.getAsJsonObject().get("pageNum").getAsInt() : 1);
        for (int i = (num - 1) * size; i < all.size() && i < num * size; i++) out.add(all.get(i));
        return all.size();
    }

    /** A platform farm as the immunity service knows it (ImmunityFarmInfo). */
    private JsonObject farm(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("objId", f.get("ID").getAsInt());
        o.addProperty("objGuid", "F" + PolicyArea.str(f, "ID"));
        o.add("objName", f.get("FarmName"));
        o.add("objType", f.get("FarmType"));
        o.add("linkMan", f.get("LinkMan"));
        o.add("phoneNum", f.get("Telephone"));
        o.add("principal", f.get("LinkMan"));
        o.add("principalTel", f.get("Telephone"));
        o.add("registeredAddress", f.get("Address"));
        o.add("registeredProvinceId", f.get("ProvinceId"));
        o.add("registeredCityId", f.get("CityId"));
        o.add("registeredCountyId", f.get("CountyId"));
        o.add("registeredTownId", f.get("TownId"));
        o.add("registeredTownName", f.get("TownName"));
        o.add("registeredVillage", f.get("Village"));
        o.addProperty("actualInventory", (int) Double.parseDouble("0" + PolicyArea.str(f, "LiveStockAmount")));
        o.add("unifiedCode", f.get("NoID"));
        return o;
    }

    /** The farms of the user's county (optionally by name, link man or phone). */
    private Object farms(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonArray all = new JsonArray(), out = new JsonArray();
        for (JsonElement e : st.table("farms")) {
            JsonObject f = e.getAsJsonObject();
            if (PolicyArea.str(f, "CountyId").equals(PolicyArea.str(u, "CountyID")) && PolicyArea.str(f, "FarmName").contains(s(m, "objName"))
                    && PolicyArea.str(f, "LinkMan").contains(s(m, "linkMan")) && PolicyArea.str(f, "Telephone").contains(s(m, "phoneNum"))) all.add(farm(f));
        }
        return page(out, pageOf(all, m, out));
    }

    /** The archives registered in the user's county, newest first (optionally by farm name, link man or phone). */
    private Object archives(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonArray all = new JsonArray(), out = new JsonArray();
        JsonArray t = st.table("immunityArchives");
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject a = t.get(i).getAsJsonObject().getAsJsonObject("imRegister");
            if (PolicyArea.str(a, "countyId").equals(PolicyArea.str(u, "CountyID")) && PolicyArea.str(a, "farmName").contains(s(m, "farmName"))
                    && PolicyArea.str(a, "linkMan").contains(s(m, "LinkMan")) && PolicyArea.str(a, "phoneNumber").contains(s(m, "PhoneNumber"))) all.add(a);
        }
        return page(out, pageOf(all, m, out));
    }

    private Object last(int farmId) {
        JsonArray t = st.table("immunityArchives");
        for (int i = t.size() - 1; i >= 0; i--)
            if (PolicyArea.str(t.get(i).getAsJsonObject().getAsJsonObject("imRegister"), "farmId").equals(String.valueOf(farmId))) return page(t.get(i), 1);
        return page(new JsonObject(), 0);
    }

    private Object vaccines(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("vaccines")) if (PolicyArea.str(e.getAsJsonObject(), "diseaseId").equals(m.getAsString())) out.add(e);
        return page(out, null);
    }

    /** The farm's policy of that animal and the earmarks it holds (the policy's earmarks not yet used in an archive). */
    private JsonObject policy(String farmId, String animal) {
        for (JsonElement e : st.table("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (PolicyArea.str(p, "FARMID").equals(farmId) && PolicyArea.str(p, "ANIMALTYPE").equals(animal) && !PolicyArea.str(p, "ISDELETE").equals("1")
                    && p.has("earmarks") && p.getAsJsonArray("earmarks").size() > 0) return p;
        }
        return null;
    }

    private JsonArray unused(JsonObject policy) {
        JsonArray out = new JsonArray();
        for (JsonElement e : policy.getAsJsonArray("earmarks")) if (!used(Long.parseLong(e.getAsString()))) out.add(e);
        return out;
    }

    private boolean used(long earmark) {
        for (JsonElement a : st.table("immunityArchives")) {
            JsonElement ranges = a.getAsJsonObject().get("imEarmark");
            if (ranges != null && ranges.isJsonArray())
                for (JsonElement g : ranges.getAsJsonArray())
                    if (Long.parseLong(s(g, "beginEarmark")) <= earmark && earmark <= Long.parseLong(s(g, "endEarmark"))) return true;
        }
        return false;
    }

    private Object stock(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonObject f = st.find("farms", "NoID", s(m, "unifiedCode")), d = new JsonObject();
        JsonObject p = f == null ? null : policy(PolicyArea.str(f, "ID"), s(m, "animal"));
        d.addProperty("policyId", p == null ? "" : PolicyArea.str(p, "ID"));
        d.addProperty("stockCount", p == null ? 0 : unused(p).size());
        d.addProperty("prompt", p == null ? "该场户此种动物无已分配耳标的保单，请先分配耳标" : "保单" + PolicyArea.str(p, "INSURANCECODE") + "的耳标");
        return page(d, 1);
    }

    /** The policy's unused earmarks, one pack per leading 13 digits. */
    private Object packs(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonObject p = null;
        for (JsonElement e : st.table("policies")) if (PolicyArea.str(e.getAsJsonObject(), "ID").equals(s(m, "policyId"))) p = e.getAsJsonObject();
        Map<String, JsonArray> byPack = new TreeMap<>();
        if (p != null) for (JsonElement e : unused(p)) byPack.computeIfAbsent(e.getAsString().substring(0, 13), k -> new JsonArray()).add(e.getAsLong());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byPack.entrySet()) {
            JsonObject part = new JsonObject(), pack = new JsonObject();
            JsonArray parts = new JsonArray();
            part.add("earmarks", e.getValue());
            part.add("minEarmark", e.getValue().get(0));
            part.add("maxEarmark", e.getValue().get(e.getValue().size() - 1));
            parts.add(part);
            pack.addProperty("packageCode", e.getKey());
            pack.add("earmarkPart", parts);
            pack.addProperty("total", e.getValue().size());
            pack.addProperty("checkFlag", 0);
            out.add(pack);
        }
        return page(out, null);
    }

    private Object create(JsonObject u, JsonElement m, StandIn.Req r) {
        JsonObject in = m.getAsJsonObject(), reg = in.getAsJsonObject("imRegister");
        if (reg == null || st.find("farms", "ID", PolicyArea.str(reg, "farmId")) == null) return envelope(false, false, "场户不存在", null);
        if (!in.has("imVaccine") || in.getAsJsonArray("imVaccine").size() == 0) return envelope(false, false, "请添加疫病及疫苗", null);
        JsonArray ranges = in.has("imEarmark") && in.get("imEarmark").isJsonArray() ? in.getAsJsonArray("imEarmark") : new JsonArray();
        for (JsonElement g : ranges)
            for (long e = Long.parseLong(s(g, "beginEarmark")); e <= Long.parseLong(s(g, "endEarmark")); e++)
                if (used(e)) return envelope(false, false, "耳标" + e + "已登记免疫", null);
        JsonObject f = st.find("farms", "ID", PolicyArea.str(reg, "farmId"));
        synchronized (st) {
            reg.addProperty("imRegId", st.table("immunityArchives").size() + 1);
            reg.add("farmName", f.get("FarmName"));
            reg.add("linkMan", f.get("LinkMan"));
            reg.add("phoneNumber", f.get("Telephone"));
            reg.add("provinceId", f.get("ProvinceId"));
            reg.add("cityId", f.get("CityId"));
            reg.add("countyId", f.get("CountyId"));
            reg.add("townId", f.get("TownId"));
            reg.add("village", f.get("Village"));
            reg.addProperty("createdBy", u.get("ID").getAsInt());
            reg.addProperty("status", 0);
            reg.addProperty("statusInfo", "待审核");
            reg.addProperty("timeCreated", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            int animal = reg.has("animalType") ? reg.get("animalType").getAsInt() : 0;
            for (JsonElement d : dict("sys_immune_animal")) if (s(d, "dictValue").equals(String.valueOf(animal))) reg.add("animalName", d.getAsJsonObject().get("dictLabel"));
            st.add("immunityArchives", in);
        }
        return envelope(true, false, "保存成功", null);
    }
}
