// Server stand-in: sows, lost tags and loss assessments: sow policies and their earmarks (photos, month age,
// done once photographed), lost-tag reports with replacement tags, their records, and the loss-assessment list.
// Tables: "policies" (PolicyArea's; its "earmarks" list holds the policy's current earmarks; seed-sow.json's
// "sowPolicies" join it; a PICC one's "InsuranceType", "中国人保", is its INSUREDUSERTYPE in the sow list), "earmarks" (EarmarkArea's rows, one an earmark, EARMARK/InsID/STATUS...; made here
// too when a policy names an earmark that has none; this area adds Photos, MonthAge, LONGITUDE, LATITUDE,
// TAGDATE (photographed = done), LOST/LOSSDATE (reported lost), REPLACES (the lost tag it replaced) and
// QuarantineArea's QUARANTINEID (left the farm)), "earmarkPacks" (EarmarkArea's stock; "sowPacks" join it),
// "lossRecords" {ID, InsID, INSURANCECODE, DISPOSEUSERNAME, LOSSDATE, LOSSQTY, SUPPLEMENTQTY, LossEar,
// AssignEar, LossReason, OUID, REGIONID, AccountID}, "lossConfirmations" {BILLID, DATE} (assessments the
// insured confirmed), and SurveyArea's surveyed "bills" as the loss assessments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class SowArea implements StandIn.Area {
    static final int SOW = 7;
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("policy");
        st.seed("earmark");
        st.seed("sow");
        join(st, "sowPolicies", "policies", "ID");
        join(st, "sowPacks", "earmarkPacks", "STOCKID");
        join(st, "sowEarmarks", "earmarks", "EARMARK");
        s.on("api/Assign/GetSowPolicyList", r -> coded(r, this::sowPolicies));
        s.on("api/GetEarmarkInfo", this::earmarkInfo);
        s.on("api/GetEarmarkInfoByEarmarks", r -> coded(r, this::earmarkInfoByEarmarks));
        s.on("api/SetEarmarkInfo", r -> setEarmarks(r, false));
        s.on("api/SetCowEarmarkMonthAge", r -> setEarmarks(r, true));
        s.on("api/GetInsByEarmark", r -> coded(r, this::insByEarmark));
        s.on("api/ValidateLossEarmark", r -> coded(r, this::validateLoss));
        s.on("api/ValidateSupplementEarmark", r -> coded(r, q -> {
            String problem = supplementProblem(q.p("earmark"), q.p("OuId"));
            return problem == null ? StandIn.env(false, "验证通过", null) : StandIn.err(problem);
        }));
        s.on("api/BaoSunBuBiao", r -> coded(r, this::lossAndReplace));
        s.on("api/GetLossRecord", r -> coded(r, this::lossRecords));
        s.on("api/GetDingSun", r -> coded(r, this::dingSun));
    }

    interface Answer { Object get(StandIn.Req r) throws Exception; }

    static Object coded(StandIn.Req r, Answer a) throws Exception {
        return Store.codeOk(r.p("code")) ? a.get(r) : StandIn.err("验证码错误");
    }

    /** Moves an area's seed rows into a shared table (those whose key it lacks), then drops the seed table. */
    static void join(Store st, String from, String to, String key) {
        synchronized (st) {
            for (JsonElement e : st.table(from))
                if (st.find(to, key, e.getAsJsonObject().get(key).getAsString()) == null) st.add(to, e.getAsJsonObject());
            st.root.remove(from);
        }
    }

    // ------------------------------------------------------------------ shared with QuarantineArea

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() { return LocalDateTime.now().withNano(0).toString(); }

    /** A comma list without blanks and repeats. */
    static List<String> list(String s) {
        Set<String> l = new LinkedHashSet<>();
        if (s != null) for (String x : s.split("[,，]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return new ArrayList<>(l);
    }

    static List<JsonObject> rows(Store st, String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.table(table)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonArray page(List<JsonObject> l, int page, int size) {
        JsonArray a = new JsonArray();
        int from = size <= 0 ? 0 : (Math.max(page, 1) - 1) * size, to = size <= 0 ? l.size() : Math.min(l.size(), from + size);
        for (int i = from; i < to; i++) a.add(l.get(i));
        return a;
    }

    static boolean holds(JsonObject policy, String earmark) {
        return policy.has("earmarks") && policy.getAsJsonArray("earmarks").contains(new JsonPrimitive(earmark));
    }

    /** The policy whose earmark list holds the earmark. */
    static JsonObject policyOf(Store st, String earmark) {
        List<JsonObject> l = rows(st, "policies", p -> holds(p, earmark == null ? "" : earmark.trim()));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The earmark's row in "earmarks", made when a policy holds the earmark and it has none. */
    static JsonObject row(Store st, String earmark) {
        if (earmark == null) return null;
        synchronized (st) {
            JsonObject e = st.find("earmarks", "EARMARK", earmark.trim());
            JsonObject p = e == null ? policyOf(st, earmark) : null;
            if (p == null) return e;
            e = new JsonObject();
            e.addProperty("EARMARK", earmark.trim());
            e.add("InsID", p.get("ID"));
            e.addProperty("USEDDATE", str(p, "UPDATETIME").replace('T', ' '));
            e.addProperty("STATUS", 1);
            return st.add("earmarks", e);
        }
    }

    /** Why the earmark can't be used as one of the policy's animals on the farm; null when it can. */
    static String onFarmProblem(Store st, JsonObject policy, String earmark) {
        if (earmark == null || earmark.trim().isEmpty()) return "请输入耳标号";
        JsonObject e = row(st, earmark);
        if (e != null && e.has("LOST")) return earmark.trim() + ":该耳标已报损";
        if (policy == null || !holds(policy, earmark.trim())) return earmark.trim() + ":该耳标不属于此保单";
        if (e != null && !str(e, "QUARANTINEID").isEmpty()) return earmark.trim() + ":该耳标已出栏";
        return null;
    }

    static String animalName(int type) { return type == SOW ? "能繁母猪" : type == 1 ? "育肥猪" : ""; }

    // ------------------------------------------------------------------ sow underwriting (jobs 36, 37)

    private Object sowPolicies(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", r.p("accountID"));
        if (u == null) return StandIn.err("用户不存在");
        String name = nz(r.p("policyName")), link = nz(r.p("linkMan")), noid = nz(r.p("noid"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : rows(st, "policies", p -> num(p, "ANIMALTYPE") == SOW && num(p, "ISDELETE") == 0
                && str(p, "OUID").equals(str(u, "OuId")) && str(p, "INSUREDNAME").contains(name)
                && str(p, "LINKMAN").contains(link) && str(p, "NOID").contains(noid))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "INSUREDNAME", "NOID", "ANIMALTYPE", "INSUREDQTY", "INSUREDUSERTYPE", "DROWQTY"}) o.add(k, p.get(k));
            if (p.has("InsuranceType")) o.add("INSUREDUSERTYPE", p.get("InsuranceType"));
            o.addProperty("EARMARK", String.join(",", earmarks(p)));
            o.addProperty("IsRenew", p.has("IsRenew") && p.get("IsRenew").getAsBoolean());
            l.add(o);
        }
        return StandIn.ok(page(l, r.pi("pageNo"), r.pi("pageSize")));
    }

    private static List<String> earmarks(JsonObject p) {
        List<String> l = new ArrayList<>();
        if (p.has("earmarks")) for (JsonElement e : p.getAsJsonArray("earmarks")) l.add(e.getAsString());
        return l;
    }

    private JsonObject info(String earmark) {
        JsonObject e = row(st, earmark), o = new JsonObject();
        o.addProperty("Earmark", earmark);
        o.addProperty("Photos", str(e, "Photos"));
        o.addProperty("MonthAge", num(e, "MonthAge"));
        return o;
    }

    /** The policy's earmarks (or the one asked for) with their photos and month age. */
    private Object earmarkInfo(StandIn.Req r) {
        JsonObject p = st.find("policies", "ID", nz(r.p("ID")));
        if (p == null) return StandIn.err("未找到该保单");
        JsonArray a = new JsonArray();
        for (String e : earmarks(p)) if (nz(r.p("earmark")).isEmpty() || e.equals(r.p("earmark").trim())) a.add(info(e));
        return StandIn.ok(a);
    }

    private Object earmarkInfoByEarmarks(StandIn.Req r) {
        JsonObject p = st.find("policies", "ID", nz(r.p("ID")));
        if (p == null) return StandIn.err("未找到该保单");
        JsonArray a = new JsonArray();
        for (String e : list(r.p("earmarks"))) {
            String problem = onFarmProblem(st, p, e);
            if (problem != null) return StandIn.err(problem);
            a.add(info(e));
        }
        return StandIn.ok(a);
    }

    /** SetEarmarkInfo keeps each earmark's photos and the place, and a month age sent with them; SetCowEarmarkMonthAge its month age. Failures come back in data. */
    private Object setEarmarks(StandIn.Req r, boolean monthAge) {
        JsonObject b = r.json(), p = st.find("policies", "ID", str(b, "Applyid"));
        if (p == null) return StandIn.err("未找到该保单");
        JsonArray failed = new JsonArray();
        JsonArray items = b.has("EarmarkInfo") && b.get("EarmarkInfo").isJsonArray() ? b.getAsJsonArray("EarmarkInfo") : new JsonArray();
        synchronized (st) {
            for (JsonElement x : items) {
                JsonObject i = x.getAsJsonObject();
                String ear = str(i, "Earmark").trim(), photos = str(i, "Photos").trim();
                boolean bad = onFarmProblem(st, p, ear) != null || (monthAge ? num(i, "MonthAge") <= 0
                        : !uploaded(photos));
                if (bad) {
                    JsonObject f = new JsonObject();
                    f.addProperty("Earmark", ear);
                    failed.add(f);
                    continue;
                }
                JsonObject e = row(st, ear);
                if (monthAge || num(i, "MonthAge") > 0) e.addProperty("MonthAge", num(i, "MonthAge"));
                if (!monthAge) {
                    e.addProperty("Photos", photos.replace(" ", ""));
                    e.addProperty("LONGITUDE", str(b, "Longitude"));
                    e.addProperty("LATITUDE", str(b, "Latitude"));
                    e.addProperty("TAGDATE", now());
                }
            }
        }
        if (items.size() == 0) return StandIn.err("没有要上传的耳标");
        return failed.size() == 0 ? StandIn.env(false, "上传成功", new JsonArray())
                : StandIn.env(true, failed.size() + "枚耳标上传失败", failed);
    }

    /** Photos are kept only as uploaded files (URLs), never as paths on the phone. */
    private static boolean uploaded(String photos) {
        for (String x : list(photos)) if (!x.startsWith("http://") && !x.startsWith("https://")) return false;
        return !list(photos).isEmpty();
    }

    // ------------------------------------------------------------------ lost tags and replacement (jobs 38, 39)

    private Object insByEarmark(StandIn.Req r) {
        String ear = nz(r.p("earmark")).trim();
        JsonObject e = row(st, ear), p = policyOf(st, ear);
        if (e != null && e.has("LOST")) return StandIn.err("该耳标已报损");
        if (p == null) return StandIn.err("未查询到该耳标的投保信息");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"ID", "INSUREDNAME", "NOID", "FARMID", "DROWQTY", "LOSSQTY", "HARMLESSTREATMENTQTY", "CANCELQTY",
                "ISDELETE", "PROVINCECODE", "CITYCODE", "COUNTYCODE", "TOWNID", "CREATERID", "UPDATETIME", "INSURANCECODE", "SUPPLEMENTQTY",
                "INSURANCECLAUSE", "INSOUTYPE", "VERIFYMARK", "BREEDQTY", "INSUREDQTY", "REGIONID", "INSUREDUSERTYPE", "ADDRESS",
                "ANIMALTYPE", "MONTHAGE", "INSUREDSTARTDATE", "INSUREDENDDATE", "LINKMAN", "TELEPHONE"})
            if (p.has(k)) d.add(k, p.get(k));
        JsonArray union = new JsonArray();
        if (num(p, "INSUREDUSERTYPE") == 2) {
            JsonObject m = new JsonObject();
            m.add("Id", p.get("ID"));
            m.add("UserName", p.get("INSUREDNAME"));
            m.add("NoID", p.get("NOID"));
            m.add("Telephone", p.get("TELEPHONE"));
            m.add("FarmID", p.get("FARMID"));
            union.add(m);
        }
        d.add("UnionUser", union);
        return StandIn.ok(d);
    }

    private Object validateLoss(StandIn.Req r) {
        JsonObject p = st.find("policies", "ID", nz(r.p("InsId")));
        if (p == null) return StandIn.err("未找到该保单");
        if (!nz(r.p("UnionId")).isEmpty() && !r.p("UnionId").equals(str(p, "ID"))) return StandIn.err("共保人与保单不符");
        String problem = onFarmProblem(st, p, r.p("earmark"));
        return problem == null ? StandIn.env(false, "该耳标可以报损", null) : StandIn.err(problem);
    }

    /** Why the earmark can't be a replacement from the org's stock; null when it can. */
    private String supplementProblem(String earmark, String ouId) {
        if (earmark == null || !earmark.trim().matches("\\d{15}")) return "请输入正确耳标号";
        String ear = earmark.trim();
        JsonObject pack = null;
        for (JsonObject k : rows(st, "earmarkPacks", k -> k.get("BEGINEARMARK").getAsLong() <= Long.parseLong(ear) && Long.parseLong(ear) <= k.get("ENDEARMARK").getAsLong()))
            pack = k;
        if (pack == null || !str(pack, "OUID").equals(nz(ouId).trim()) || num(pack, "CURRENTSTATUS") != 1) return ear + ":该耳标不在本单位库存";
        if (row(st, ear) != null) return ear + ":该耳标已使用";
        return null;
    }

    /** The lost tags leave the policy (marked lost), the new ones from the org's stock take their place. */
    private Object lossAndReplace(StandIn.Req r) {
        JsonObject b = r.json(), u = st.find("users", "ID", str(b, "AccountID")), p = st.find("policies", "ID", str(b, "InsID"));
        if (u == null) return StandIn.err("用户不存在");
        if (p == null) return StandIn.err("未找到该保单");
        List<String> lost = list(str(b, "LossEar")), added = list(str(b, "AssignEar"));
        if (lost.isEmpty() || added.isEmpty()) return StandIn.err("请添加报损和补标的耳标");
        synchronized (st) {
            for (String e : lost) {
                String problem = onFarmProblem(st, p, e);
                if (problem != null) return StandIn.err(problem);
            }
            for (String e : added) {
                String problem = supplementProblem(e, str(b, "OrgID"));
                if (problem != null) return StandIn.err(problem);
            }
            String time = now();
            JsonArray list = p.getAsJsonArray("earmarks");
            for (String e : lost) {
                JsonObject row = row(st, e);
                row.addProperty("LOST", true);
                row.addProperty("LOSSDATE", time);
                list.remove(new JsonPrimitive(e));
            }
            for (int i = 0; i < added.size(); i++) {
                String e = added.get(i);
                JsonObject row = new JsonObject(), old = i < lost.size() ? row(st, lost.get(i)) : null;
                row.addProperty("EARMARK", e);
                row.add("InsID", p.get("ID"));
                row.add("ANIMALTYPE", p.get("ANIMALTYPE"));
                row.addProperty("USEDDATE", time.replace('T', ' '));
                row.add("OPERATOR", u.get("ID"));
                row.addProperty("STATUS", 1);
                if (old != null) {
                    row.addProperty("REPLACES", lost.get(i));
                    if (old.has("MonthAge")) row.add("MonthAge", old.get("MonthAge"));
                }
                st.add("earmarks", row);
                list.add(e);
            }
            p.addProperty("DROWQTY", list.size());
            p.addProperty("LOSSQTY", num(p, "LOSSQTY") + lost.size());
            p.addProperty("SUPPLEMENTQTY", num(p, "SUPPLEMENTQTY") + added.size());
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
            rec.addProperty("LossReason", str(b, "LossReason"));
            rec.addProperty("OUID", str(b, "OrgID"));
            rec.add("REGIONID", p.get("REGIONID"));
            rec.add("AccountID", u.get("ID"));
            st.add("lossRecords", rec);
        }
        return StandIn.env(false, "报损补标成功：报损" + lost.size() + "枚，补标" + added.size() + "枚", null);
    }

    /** The org's replacement records of the last days, newest first, found by policy code, insured or earmark. */
    private Object lossRecords(StandIn.Req r) {
        String q = nz(r.p("query")).trim();
        int days = r.pi("days");
        LocalDateTime from = LocalDate.now().minusDays(days <= 0 ? 36500 : days).atStartOfDay();
        List<JsonObject> l = rows(st, "lossRecords", x -> str(x, "OUID").equals(nz(r.p("OuId")))
                && !LocalDateTime.parse(str(x, "LOSSDATE")).isBefore(from)
                && (str(x, "INSURANCECODE").contains(q) || str(x, "DISPOSEUSERNAME").contains(q) || str(x, "LossEar").contains(q) || str(x, "AssignEar").contains(q)));
        l.sort((a, c) -> str(c, "LOSSDATE").compareTo(str(a, "LOSSDATE")));
        return StandIn.ok(page(l, r.pi("page"), r.pi("pageSize")));
    }

    // ------------------------------------------------------------------ loss assessments (job 40)

    /** The surveyed disposal bills of the user's org as loss assessments: confirmed (status 1) or not (0), by survey date. */
    private Object dingSun(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        String from = nz(r.p("startDate")), to = nz(r.p("endDate"));
        int status = r.pi("status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : rows(st, "bills", b -> str(b, "OUID").equals(str(u, "OuId")) && !str(b, "CheckDate").isEmpty())) {
            String day = str(b, "CheckDate").substring(0, 10);
            int state = st.find("lossConfirmations", "BILLID", str(b, "ID")) == null ? 0 : 1;
            if (state != status || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            JsonObject clause = st.find("clauses", "ClauseId", str(b, "ClauseId"));
            JsonObject o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("insuredName", b.get("LINKMAN"));
            o.add("farmName", b.get("FARMNAME"));
            o.addProperty("DingSunQueRenState", state);
            o.add("ReportCode", b.get("REPORTCODE"));
            o.addProperty("DisposeQty", num(b, "DISPOSEQTY"));
            o.addProperty("PayforQty", num(b, "PAYFORQTY"));
            o.addProperty("ClaimAmount", num(b, "PAYFORQTY") * num(clause, "UnitClaimAmount"));
            o.add("Telephone", b.get("LINKTELEPHONE"));
            o.addProperty("SurveyDate", day);
            l.add(o);
        }
        l.sort((a, c) -> str(c, "SurveyDate").compareTo(str(a, "SurveyDate")));
        JsonObject res = StandIn.env(false, "", page(l, r.pi("pageIndex"), r.pi("pageSize")));
        res.addProperty("total", l.size());
        return res;
    }

    static String nz(String s) { return s == null ? "" : s; }
}
