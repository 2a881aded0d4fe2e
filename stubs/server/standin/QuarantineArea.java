// Server stand-in: quarantine and leaving the farm: policies found for animals leaving, quarantine applications
// accepted by their QR code (its first 18 characters are the application's USEID), the earmarks chosen and
// submitted as out of the farm, the out-quarantine history and its details, and tags replaced at quarantine.
// Tables: "quarantineApplications" {ANIMALQCID, USEID, InsID, CARGOOWNER, SHIPPERSTEL, ANIMALTYPE, AMOUNT,
// REGIONID, APPLYDATE, STATE (applied, accepted, done), ACCEPTDATE, QUARANTINEID}, "quarantines" (one a
// submitted out-quarantine) {ID, ANIMALQCID, InsID, Earmarks [..], CertificatesTypeID, ChangeFlag,
// ServiceUserID, SignDate (yyyy-MM-dd), ServiceScore}; "policies" and "earmarks" as in SowArea (an earmark
// out of the farm has QUARANTINEID; seed-quarantine.json's "quarantinePolicies" join "policies"); a tag
// replaced here is also a row of SowArea's "lossRecords".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.SowArea.*;

public class QuarantineArea implements StandIn.Area {
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("policy");
        st.seed("quarantine");
        join(st, "quarantinePolicies", "policies", "ID");
        s.on("api/jydj/GetInsList", r -> coded(r, this::insList));
        s.on("api/Jydj/ApplyDetails", r -> coded(r, this::applyDetails));
        s.on("api/Jydj/acceptList2", r -> coded(r, this::acceptList));
        s.on("api/GetByUseID", r -> Store.codeOk(r.p("owner")) ? byUseId(r.p("phone"), false) : StandIn.err("验证码错误"));
        s.on("api/GetEarMarkListByUserId", r -> Store.codeOk(r.p("owner")) ? byUseId(r.p("phone"), true) : StandIn.err("验证码错误"));
        s.on("api/ValidateEarmark", r -> coded(r, q -> {
            String problem = onFarmProblem(st, st.find("policies", "ID", nz(q.p("InsId"))), q.p("earmark"));
            return problem == null ? StandIn.env(false, "验证通过", null) : StandIn.err(problem);
        }));
        s.on("api/GetByEarmark", r -> coded(r, this::byEarmark));
        s.on("api/CLPutOnEarmark", this::putOut);
        s.on("api/getJydjList", r -> coded(r, this::history));
        s.on("api/Jydj/Quarantine", r -> coded(r, this::detail));
        s.on("api/Jydj/LossEarCheck", r -> coded(r, this::lossEarCheck));
        s.on("api/Jydj/loss", r -> coded(r, this::loss));
    }

    /** Whether a row of the region (policy or application) lies in the user's responsible area. */
    private static boolean inArea(StandIn.Req r, JsonObject o) {
        List<String> area = list(r.p("responsibleArea"));
        if (area.isEmpty()) area.add(nz(r.p("regionid")).isEmpty() ? nz(r.p("regionID")) : r.p("regionid"));
        for (String a : area)
            for (String k : new String[]{"REGIONID", "COUNTYCODE", "TOWNID"}) if (!a.isEmpty() && str(o, k).equals(a)) return true;
        return false;
    }

    // ------------------------------------------------------------------ find the policy (job 41)

    private Object insList(StandIn.Req r) {
        String noid = nz(r.p("noid")), link = nz(r.p("linkMan")), name = nz(r.p("insName"));
        boolean sows = Boolean.parseBoolean(r.p("sowRegion"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : rows(st, "policies", p -> num(p, "ISDELETE") == 0 && num(p, "INSTYPE") != 2 && !str(p, "Status").equals("已退保")
                && inArea(r, p) && (sows || num(p, "ANIMALTYPE") != SOW) && str(p, "NOID").contains(noid)
                && str(p, "LINKMAN").contains(link) && str(p, "INSUREDNAME").contains(name))) {
            JsonObject o = new JsonObject();
            o.add("ID", p.get("ID"));
            o.add("INSCODE", p.get("INSURANCECODE"));
            o.addProperty("INSTYPE", animalName(num(p, "ANIMALTYPE")));
            o.add("INSUREDNAME", p.get("INSUREDNAME"));
            o.addProperty("INSANIMALNAME", animalName(num(p, "ANIMALTYPE")));
            o.add("INSANIMAL", p.get("ANIMALTYPE"));
            o.add("LINKMAN", p.get("LINKMAN"));
            o.add("NOID", p.get("NOID"));
            o.addProperty("INSQTY", num(p, "INSUREDQTY"));
            o.add("FARMID", p.get("FARMID"));
            o.add("REGIONID", p.get("REGIONID"));
            o.add("TEL", p.get("TELEPHONE"));
            l.add(o);
        }
        return StandIn.ok(page(l, r.pi("pageNumber"), r.pi("pageSize")));
    }

    // ------------------------------------------------------------------ accept an application (job 42)

    /** The application of the scanned QR; scanning accepts it (one already out is shown again, for a tag replacement). */
    private Object applyDetails(StandIn.Req r) {
        JsonObject a = st.find("quarantineApplications", "USEID", nz(r.p("useid")).trim());
        if (a == null) return StandIn.err("未找到该检疫申报");
        JsonObject p = st.find("policies", "ID", str(a, "InsID"));
        if (p == null) return StandIn.err("未找到该申报的保单");
        synchronized (st) {
            if (str(a, "STATE").equals("applied")) {
                a.addProperty("STATE", "accepted");
                a.addProperty("ACCEPTDATE", now());
            }
        }
        JsonObject d = new JsonObject();
        d.add("INSID", p.get("ID"));
        d.addProperty("INSAPPLYID", Long.parseLong(str(p, "ID")));
        d.add("INSUSEID", a.get("USEID"));
        d.add("INSCODE", p.get("INSURANCECODE"));
        d.add("INSUSER", a.get("CARGOOWNER"));
        d.add("INSUSERTEL", a.get("SHIPPERSTEL"));
        d.add("INSANIMALTYPE", p.get("ANIMALTYPE"));
        d.addProperty("INSANIMALNAME", animalName(num(p, "ANIMALTYPE")));
        d.add("INSAMOUNT", a.get("AMOUNT"));
        return StandIn.ok(d);
    }

    /** Accepted applications not yet out, in the user's area, by owner name and phone. */
    private Object acceptList(StandIn.Req r) {
        String name = nz(r.p("farmName")), tel = nz(r.p("farmTel"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : rows(st, "quarantineApplications", a -> str(a, "STATE").equals("accepted") && inArea(r, a)
                && str(a, "CARGOOWNER").contains(name) && str(a, "SHIPPERSTEL").contains(tel))) {
            JsonObject p = st.find("policies", "ID", str(a, "InsID")), q = new JsonObject(), b = new JsonObject(), o = new JsonObject();
            for (String k : new String[]{"ANIMALQCID", "CARGOOWNER", "SHIPPERSTEL", "ANIMALTYPE", "AMOUNT"}) q.add(k, a.get(k));
            b.add("ID", p.get("ID"));
            b.add("APPLYID", p.get("ID"));
            b.add("INSURANCECODE", p.get("INSURANCECODE"));
            b.add("ANIMALTYPE", p.get("ANIMALTYPE"));
            o.add("AnimalQuarantine", q);
            o.add("INSBill", b);
            l.add(o);
        }
        l.sort((x, y) -> str(y.getAsJsonObject("AnimalQuarantine"), "ANIMALQCID").compareTo(str(x.getAsJsonObject("AnimalQuarantine"), "ANIMALQCID")));
        return StandIn.ok(page(l, r.pi("pageNumber"), r.pi("pageSize")));
    }

    // ------------------------------------------------------------------ choose earmarks and submit (job 43)

    private JsonObject earmarkBean(JsonObject p, String e, JsonObject a) {
        JsonObject row = row(st, e), o = new JsonObject();
        o.addProperty("EarmarkNumber", e);
        o.addProperty("BOXCode", str(row, "BOXCODE"));
        o.addProperty("PACKAGECode", str(row, "PACKAGECODE"));
        o.addProperty("ApplyId", Long.parseLong(str(p, "ID")));
        o.add("FormDataId", p.get("ID"));
        o.addProperty("CurrentStatus", 1);
        o.add("AnimalType", p.get("ANIMALTYPE"));
        o.add("InsuredName", p.get("INSUREDNAME"));
        if (a != null) o.add("UseID", a.get("USEID"));
        return o;
    }

    /** The earmarks still on the farm under the policy of the application with this USEID. */
    private Object byUseId(String useId, boolean bare) {
        JsonObject a = st.find("quarantineApplications", "USEID", nz(useId).trim());
        if (a == null) return StandIn.err("未找到该检疫申报");
        JsonObject p = st.find("policies", "ID", str(a, "InsID"));
        JsonArray l = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("earmarks"))
            if (onFarmProblem(st, p, e.getAsString()) == null) l.add(earmarkBean(p, e.getAsString(), a));
        if (bare) return StandIn.ok(l);
        JsonObject d = new JsonObject();
        d.add("InsID", p.get("ID"));
        d.add("Earmark", l);
        return StandIn.ok(d);
    }

    /** The earmark's policy and that policy's earmarks still on the farm from the same pack (all of them when it has none). */
    private Object byEarmark(StandIn.Req r) {
        String ear = nz(r.p("earmark")).trim();
        JsonObject p = policyOf(st, ear), row = row(st, ear);
        if (p == null) return StandIn.err("未查询到该耳标的投保信息");
        if (!Boolean.parseBoolean(r.p("IsSowRegion")) && num(p, "ANIMALTYPE") == SOW) return StandIn.err("非母猪区域不能出栏能繁母猪");
        JsonArray l = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("earmarks"))
            if (onFarmProblem(st, p, e.getAsString()) == null && str(row(st, e.getAsString()), "PACKAGECODE").equals(str(row, "PACKAGECODE")))
                l.add(earmarkBean(p, e.getAsString(), null));
        JsonObject d = new JsonObject();
        d.add("InsID", p.get("ID"));
        d.add("Earmark", l);
        return StandIn.ok(d);
    }

    /** The chosen earmarks leave the farm: one out-quarantine row; the application is done. */
    private Object putOut(StandIn.Req r) {
        JsonObject b = r.json();
        if (!Store.codeOk(str(b, "Code"))) return StandIn.err("验证码错误");
        JsonObject u = st.find("users", "ID", str(b, "ServiceUserID")), p = st.find("policies", "ID", str(b, "InsId"));
        if (u == null) return StandIn.err("用户不存在");
        if (p == null) return StandIn.err("未找到该保单");
        List<String> ears = list(str(b, "EarmarkNumbers"));
        if (ears.isEmpty()) return StandIn.err("请先添加耳标");
        if (num(b, "CertificatesTypeID") != 1 && num(b, "CertificatesTypeID") != 2) return StandIn.err("请选择调运模式");
        synchronized (st) {
            JsonObject a = str(b, "QuarantineId").isEmpty() ? null : st.find("quarantineApplications", "ANIMALQCID", str(b, "QuarantineId"));
            if (a == null)
                for (JsonObject x : rows(st, "quarantineApplications", x -> str(x, "InsID").equals(str(p, "ID")) && str(x, "STATE").equals("accepted"))) a = x;
            if (a != null && str(a, "STATE").equals("done")) return StandIn.err("该检疫申报已出栏");
            for (String e : ears) {
                String problem = onFarmProblem(st, p, e);
                if (problem != null) return StandIn.err(problem);
            }
            JsonObject q = new JsonObject();
            q.addProperty("ID", "J" + (st.table("quarantines").size() + 1));
            q.addProperty("ANIMALQCID", a == null ? "" : str(a, "ANIMALQCID"));
            q.add("InsID", p.get("ID"));
            JsonArray l = new JsonArray();
            for (String e : ears) {
                l.add(e);
                row(st, e).add("QUARANTINEID", q.get("ID"));
            }
            q.add("Earmarks", l);
            q.addProperty("CertificatesTypeID", num(b, "CertificatesTypeID"));
            q.addProperty("ChangeFlag", num(b, "ChangeFlag"));
            q.add("ServiceUserID", u.get("ID"));
            q.addProperty("SignDate", LocalDate.now().toString());
            q.addProperty("ServiceScore", "");
            st.add("quarantines", q);
            if (a != null) {
                a.addProperty("STATE", "done");
                a.add("QUARANTINEID", q.get("ID"));
            }
        }
        return StandIn.env(false, "出栏戴标成功，共" + ears.size() + "枚耳标", null);
    }

    // ------------------------------------------------------------------ history (job 44)

    private Object history(StandIn.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : rows(st, "quarantines", q -> str(q, "ServiceUserID").equals(nz(r.p("ID"))))) {
            JsonObject p = st.find("policies", "ID", str(q, "InsID")), o = new JsonObject();
            o.add("ID", q.get("ID"));
            o.add("SignDate", q.get("SignDate"));
            o.add("ServiceScore", q.get("ServiceScore"));
            o.addProperty("AnimalTypeName", animalName(num(p, "ANIMALTYPE")));
            o.addProperty("Amount", q.getAsJsonArray("Earmarks").size());
            o.add("Name", p.get("INSUREDNAME"));
            o.add("InsID", p.get("ID"));
            o.add("UserID", q.get("ServiceUserID"));
            l.add(o);
        }
        l.sort((x, y) -> Integer.compare(Integer.parseInt(str(y, "ID").substring(1)), Integer.parseInt(str(x, "ID").substring(1))));
        return StandIn.ok(page(l, r.pi("page"), r.pi("pageSize")));
    }

    private Object detail(StandIn.Req r) {
        JsonObject q = st.find("quarantines", "ID", nz(r.p("quarantineId")));
        if (q == null) return StandIn.err("未找到该出栏记录");
        JsonObject p = st.find("policies", "ID", str(q, "InsID")), d = new JsonObject();
        List<String> ears = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("Earmarks")) ears.add(e.getAsString());
        d.add("Address", p.get("ADDRESS"));
        d.addProperty("Animal", animalName(num(p, "ANIMALTYPE")));
        d.addProperty("InsuredStartDate", str(p, "INSUREDSTARTDATE").split("T")[0]);
        d.addProperty("InsuredEndDate", str(p, "INSUREDENDDATE").split("T")[0]);
        d.add("InsuredUser", p.get("INSUREDNAME"));
        d.addProperty("Earmark", String.join(",", ears));
        d.add("LinkMan", p.get("LINKMAN"));
        d.add("Tel", p.get("TELEPHONE"));
        d.add("InsuredQty", p.get("INSUREDQTY"));
        d.addProperty("EarmarkCount", ears.size());
        d.add("CertificatesTypeId", q.get("CertificatesTypeID"));
        d.add("InsuredCode", p.get("INSURANCECODE"));
        return StandIn.ok(d);
    }

    // ------------------------------------------------------------------ replace a tag at quarantine (job 45)

    private Object lossEarCheck(StandIn.Req r) {
        JsonObject q = st.find("quarantines", "ID", nz(r.p("QcID")));
        if (q == null) return StandIn.err("未找到该出栏记录");
        if (!str(q, "SignDate").equals(LocalDate.now().toString())) return StandIn.err("只允许当天报损换标");
        JsonArray ok = new JsonArray(), bad = new JsonArray();
        for (String e : list(r.p("Ear"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Ear", e);
            (q.getAsJsonArray("Earmarks").contains(new JsonPrimitive(e)) && !row(st, e).has("LOST") ? ok : bad).add(o);
        }
        if (ok.size() + bad.size() == 0) return StandIn.err("您没有选中任何耳标");
        return bad.size() > 0 ? StandIn.env(true, "不属于本次出栏或已报损", bad) : StandIn.env(false, "验证通过", ok);
    }

    /** The lost tags are marked lost; the new ones, from the policy's earmarks on the farm, leave with this quarantine in their place. */
    private Object loss(StandIn.Req r) {
        JsonObject q = st.find("quarantines", "ID", nz(r.p("QcID")));
        if (q == null) return StandIn.err("未找到该出栏记录");
        JsonObject p = st.find("policies", "ID", str(q, "InsID")), u = st.find("users", "ID", nz(r.p("AccountUserID")));
        if (u == null) return StandIn.err("用户不存在");
        if (!str(q, "InsID").equals(nz(r.p("InsID")).trim())) return StandIn.err("保单与出栏记录不符");
        if (nz(r.p("LossReason")).trim().isEmpty()) return StandIn.err("请输入报损理由");
        List<String> lost = list(r.p("LossEar")), added = list(r.p("AssignEar"));
        if (lost.isEmpty() || added.isEmpty() || added.size() > lost.size()) return StandIn.err("换标数量与报损数量不符");
        synchronized (st) {
            JsonArray out = q.getAsJsonArray("Earmarks");
            for (String e : lost)
                if (!out.contains(new JsonPrimitive(e)) || row(st, e).has("LOST")) return StandIn.err(e + ":不属于本次出栏或已报损");
            for (String e : added) {
                String problem = onFarmProblem(st, p, e);
                if (problem != null) return StandIn.err(problem);
            }
            String time = now();
            for (String e : lost) {
                JsonObject row = row(st, e);
                row.addProperty("LOST", true);
                row.addProperty("LOSSDATE", time);
                p.getAsJsonArray("earmarks").remove(new JsonPrimitive(e));
                out.remove(new JsonPrimitive(e));
            }
            for (String e : added) {
                row(st, e).add("QUARANTINEID", q.get("ID"));
                out.add(e);
            }
            p.addProperty("DROWQTY", p.getAsJsonArray("earmarks").size());
            p.addProperty("LOSSQTY", num(p, "LOSSQTY") + lost.size());
            JsonObject rec = new JsonObject();
            rec.addProperty("ID", "L" + (st.table("lossRecords").size() + 1));
            rec.add("InsID", p.get("ID"));
            rec.add("INSURANCECODE", p.get("INSURANCECODE"));
            rec.add("DISPOSEUSERNAME", p.get("INSUREDNAME"));
            rec.addProperty("LOSSDATE", time);
            rec.addProperty("LOSSQTY", lost.size());
            rec.addProperty("SUPPLEMENTQTY", added.size());
            rec.addProperty("LossEar", String.join(",", lost));
            rec.addProperty("AssignEar", String.join(",", added));
            rec.addProperty("LossReason", r.p("LossReason"));
            rec.add("OUID", u.get("OuId"));
            rec.add("REGIONID", p.get("REGIONID"));
            rec.add("AccountID", u.get("ID"));
            rec.add("QUARANTINEID", q.get("ID"));
            st.add("lossRecords", rec);
        }
        return StandIn.env(false, "报损换标成功", null);
    }
}
