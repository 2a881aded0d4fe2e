// Server stand-in: farm records (养殖场户档案): a user's towns, a farm's detail, its position and address, its policy and
// disposal records, on PolicyArea's "farms" table (and "policies", DisposalArea's "bills"); and the map SDK's reverse
// geocoding (v3/geocode/regeo), answered from the town places of seed-farm.json {RegionID, Address, Latitude, Longitude}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FarmArea implements StandIn.Area {
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("farm");
        s.on("api/GetRegionByUserID", r -> coded(r.p("code"), () -> towns(r.p("ID"))));
        s.on("api/FarmDetial", this::detail);
        s.on("api/UpdateFarmLngLatAddress", this::locate);
        s.on("api/Farm/GetInsRecord", r -> coded(r.p("code"), () -> insRecords(r.p("farmid"))));
        s.on("api/Farm/GetWhhRecord", r -> coded(r.p("code"), () -> whhRecords(r.p("farmid"))));
        s.on("v3/geocode/regeo", this::regeo);
    }

    interface Answer { Object get(); }

    private static Object coded(String code, Answer a) {
        return Store.codeOk(code) ? a.get() : StandIn.err("验证码错误");
    }

    /** The towns under the user's county (or region). */
    private Object towns(String userId) {
        JsonObject u = st.find("users", "ID", userId);
        if (u == null) return StandIn.err("用户不存在");
        String parent = PolicyArea.str(u, "CountyID").equals("0") ? PolicyArea.str(u, "RegionId") : PolicyArea.str(u, "CountyID");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("regions")) {
            JsonObject g = e.getAsJsonObject();
            if (!PolicyArea.str(g, "ParentID").equals(parent)) continue;
            JsonObject t = new JsonObject();
            t.add("ID", g.get("RegionID"));
            t.add("FULLNAME", g.get("RegionName"));
            t.add("SHORTNAME", g.get("ShortName"));
            t.add("PARENTID", g.get("ParentID"));
            t.add("REGIONCODE", g.get("RegionID"));
            t.add("REGIONTYPE", g.get("RegionType"));
            out.add(t);
        }
        return StandIn.ok(out);
    }

    /** The farm's record (PastureListBean.DataBean; empty values left out, the bean's numbers can't read ""). */
    private Object detail(StandIn.Req r) {
        JsonObject f = st.find("farms", "ID", r.p("farmId"));
        if (f == null) return StandIn.err("养殖场户不存在");
        JsonObject d = f.deepCopy();
        for (String k : f.keySet()) if (PolicyArea.str(f, k).isEmpty()) d.remove(k);
        d.addProperty("InsuredNum", policies(r.p("farmId")).size());
        return StandIn.ok(d);
    }

    private Object locate(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject f = st.find("farms", "ID", r.p("farmid"));
        if (f == null) return StandIn.err("养殖场户不存在");
        double lng = Double.parseDouble(r.p("lng")), lat = Double.parseDouble(r.p("lat"));
        if (lng <= 0 || lat <= 0) return StandIn.err("坐标无效");
        synchronized (st) {
            f.addProperty("Longitude", String.valueOf(lng));
            f.addProperty("Latitude", String.valueOf(lat));
            f.addProperty("Address", r.p("address"));
        }
        return StandIn.env(false, "定位成功", null);
    }

    private JsonArray policies(String farmId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (PolicyArea.str(p, "FARMID").equals(farmId) && !PolicyArea.str(p, "ISDELETE").equals("1")) out.add(p);
        }
        return out;
    }

    /** The farm's policies, as ToubaoRecordBean rows. */
    private Object insRecords(String farmId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : policies(farmId)) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            JsonObject clause = st.find("clauses", "ClauseId", PolicyArea.str(p, "CLAUSE_ID"));
            o.addProperty("InsuranceCode", PolicyArea.str(p, "INSURANCECODE"));
            o.addProperty("InsuranceType", clause == null ? "" : PolicyArea.str(clause, "ClauseName"));
            String status = PolicyArea.str(p, "Status");
            o.addProperty("InsuranceStatus", !status.isEmpty() ? status : PolicyArea.str(p, "INSUREDENDDATE").compareTo(java.time.LocalDate.now().toString()) < 0 ? "已到期" : "保障中");
            o.addProperty("InsuranceAmount", PolicyArea.str(p, "INSUREDQTY"));
            o.addProperty("InsuranceStartDate", PolicyArea.str(p, "INSUREDSTARTDATE"));
            o.addProperty("InsuranceEndDate", PolicyArea.str(p, "INSUREDENDDATE"));
            out.add(o);
        }
        return StandIn.ok(out);
    }

    /** The farm's harmless-disposal bills, as WuhaihuaRecoredBean rows. */
    private Object whhRecords(String farmId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (!PolicyArea.str(b, "FARMID").equals(farmId)) continue;
            JsonObject o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("Name", b.get("FARMNAME"));
            o.addProperty("AnimalTypeName", animalName(PolicyArea.str(b, "ANIMALTYPE")));
            o.addProperty("ApplyQty", PolicyArea.str(b, "DISPOSEQTY"));
            o.addProperty("DisposeQty", b.has("DISPOSEDQTY") ? PolicyArea.str(b, "DISPOSEDQTY") : "0");
            o.add("SignDate", b.get("REPORTDATE"));
            o.add("FarmID", b.get("FARMID"));
            o.add("BILLFLAG", b.get("BILLFLAG"));
            o.add("IsIns", b.get("ISINS"));
            o.add("InsurType", b.get("INSURTYPE"));
            o.add("InsuranceCode", b.get("INSURANCECODE"));
            out.add(o);
        }
        return StandIn.ok(out);
    }

    private String animalName(String id) {
        for (JsonElement e : st.root.getAsJsonObject("enums").getAsJsonArray("INSAnimal"))
            if (PolicyArea.str(e.getAsJsonObject(), "Id").equals(id)) return PolicyArea.str(e.getAsJsonObject(), "Name");
        return "";
    }

    /** AMap's reverse geocoding (location=lng,lat): the nearest town place's address. */
    private Object regeo(StandIn.Req r) {
        String[] ll = r.p("location").split(",");
        double lng = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]), best = Double.MAX_VALUE;
        String address = "";
        for (JsonElement e : st.table("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.hypot(p.get("Longitude").getAsDouble() - lng, p.get("Latitude").getAsDouble() - lat);
            if (d < best) { best = d; address = PolicyArea.str(p, "Address"); }
        }
        // Unlike AMap's v3 regeo, which answers for any point from its own map data and also reads
        // parameters such as key, this stub reads only location. It picks the seeded place with
        // the least straight-line distance in degrees, so with no places the address stays empty
        // while status is still "1" and info "OK". Its regeocode holds only formatted_address,
        // without the addressComponent object that AMap also sends.
        JsonObject o = new JsonObject(), g = new JsonObject();
        g.addProperty("formatted_address", address);
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.add("regeocode", g);
        return o;
    }
}
