// Server stand-in: the earmark area. Stock is table "earmarkPacks" (seed-earmark.json): one row a pack of
// earmarks BEGINEARMARK..ENDEARMARK in a box, held by org OUID (CURRENTSTATUS 0 = sent to OUID, not yet
// signed in; 1 = in OUID's stock). Stock-in, issue and transfer move packs between orgs; an allotment
// (to a policy or a farm) writes one row per earmark into table "earmarks" and one record per pack into
// "earmarkUses" (an allotment to a policy also joins the policy's "earmarks" list, PolicyArea's count of
// drawn earmarks); a write-off marks the "earmarks" rows cancelled; the earmark query reads all of it,
// with the quarantines (QuarantineArea) and disposal bills ("bills" and their "earmarks") that name an earmark.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Most routes go first through coded(), which returns StandIn.err unless Store.codeOk holds for
 * the request's Code. The farm, query, write-off and stock-by-earmark routes skip that check. Each
 * write takes the store's lock and checks every named box, pack or earmark before it changes any,
 * and it answers with the first problem it finds. An earmark counts as allotted whenever row()
 * returns something. For an earmark that a policy list or a disposal bill names but that has no
 * row yet, row() adds a new "earmarks" row, so even read paths such as remain(), the checks and
 * the query can add rows.
 */
public class EarmarkArea implements StandIn.Area {
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("earmark");
        s.on("api/SignVerify", r -> coded(r, this::signVerify));
        s.on("api/sign", r -> coded(r, this::sign));
        s.on("api/GetTownOU", r -> coded(r, this::townOus));
        s.on("api/give", r -> coded(r, this::give));
        s.on("api/IsValidBox", r -> coded(r, q -> isValid(q, "BOXCODE", q.p("Box"))));
        s.on("api/IsValidPack", r -> coded(r, q -> isValid(q, "PACKAGECODE", q.p("Pack"))));
        s.on("api/SubmitByBox", r -> coded(r, q -> submitAdjust(q, "BOXCODE", q.p("Box"))));
        s.on("api/SubmitByPack", r -> coded(r, q -> submitAdjust(q, "PACKAGECODE", q.p("Pack"))));
        s.on("api/gun", r -> coded(r, this::gun));
        s.on("tags.example/QueryEarmarkDetails", this::details);
        s.on("api/GetInsInfoByEarmark", this::insInfo);
        s.on("api/GetCheckEarmark", r -> coded(r, this::checkEarmark));
        s.on("api/WhhEarmarkCancel", this::cancel);
        s.on("api/GetStock", r -> coded(r, this::stock));
        s.on("api/GetStockByEarmark", this::stockByEarmark);
        s.on("api/GetUseRecord", r -> coded(r, this::useRecord));
        s.on("api/AssignPost", r -> coded(r, q -> allot("InsID", q.p("InsID"), user(q.p("AccountID")), q.p("OuId"), earmarksOf(q.p("Package"), q.p("Earmarks")), 0)));
        s.on("api/AssignPackPost", r -> coded(r, q -> allot("InsID", q.p("InsID"), user(q.p("AccountID")), q.p("OuId"), earmarksOfPacks(q.p("BoxCode"), q.p("StockID")), 0)));
        s.on("api/FarmAssignEarmark", r -> allot("FARMID", r.p("FarmID"), user(r.p("AccountID")), null, earmarksOf(r.p("Package"), r.p("Earmarks")), r.pi("EarmarkType")));
        s.on("api/FarmAssignPack", r -> allot("FARMID", r.p("FarmID"), user(r.p("AccountID")), null, earmarksOfPacks(r.p("BoxCode"), r.p("StockID")), r.pi("EarmarkType")));
        s.on("api/FarmAssignList", this::farmAssignList);
        s.on("api/FarmUseList", this::farmUseList);
    }

    private Object coded(StandIn.Req r, StandIn.Handler h) throws Exception {
        return Store.codeOk(r.p("Code")) ? h.handle(r) : StandIn.err("验证码错误");
    }

    // ------------------------------------------------------------------ stock-in, issue, transfer

    /** The problem with signing in a box (type 2) or pack (type 3) for the user's org, or null. */
    private String signProblem(String type, String code, JsonObject u) {
        List<JsonObject> packs = packs("2".equals(type) ? "BOXCODE" : "PACKAGECODE", code);
        if (packs.isEmpty()) return "未找到该箱(盒)";
        for (JsonObject p : packs) if (p.get("OUID").getAsInt() != u.get("OuId").getAsInt()) return "该箱(盒)不是发往本单位的";
        for (JsonObject p : packs) if (p.get("CURRENTSTATUS").getAsInt() == 0) return null;
        return "该箱(盒)已入库";
    }

    private Object signVerify(StandIn.Req r) {
        JsonObject u = user(r.p("AccountUserID"));
        if (u == null) return StandIn.err("用户不存在");
        JsonArray bad = new JsonArray();
        for (String code : list(r.p("SignContent"))) {
            String problem = signProblem(r.p("SignType"), code, u);
            if (problem == null) continue;
            JsonObject b = new JsonObject();
            b.addProperty("SignContent", code);
            b.addProperty("VerifyInfo", problem);
            bad.add(b);
        }
        return bad.size() == 0 ? StandIn.env(false, "核验通过", null) : StandIn.env(true, "核验未通过", bad);
    }

    private Object sign(StandIn.Req r) {
        JsonObject u = user(r.p("AccountUserID"));
        if (u == null) return StandIn.err("用户不存在");
        Set<String> codes = list(r.p("SignContent"));
        if (codes.isEmpty()) return StandIn.err("请扫描或输入一箱(盒)");
        synchronized (st) {
            for (String code : codes) {
                String problem = signProblem(r.p("SignType"), code, u);
                if (problem != null) return StandIn.err(code + ":" + problem);
            }
            int n = 0;
            for (String code : codes)
                for (JsonObject p : packs("2".equals(r.p("SignType")) ? "BOXCODE" : "PACKAGECODE", code)) {
                    if (p.get("CURRENTSTATUS").getAsInt() == 1) continue;
                    p.addProperty("CURRENTSTATUS", 1);
                    p.addProperty("RECIEVEDATE", now());
                    p.addProperty("RECIEVER", u.get("ID").getAsInt());
                    p.addProperty("RECIEVEOUID", u.get("OuId").getAsInt());
                    n += p.get("EARMARKQTY").getAsInt();
                }
            return StandIn.env(false, "入库成功，共" + codes.size() + ("2".equals(r.p("SignType")) ? "箱" : "盒") + n + "枚耳标", null);
        }
    }

    /** The orgs under the user's org (same kind): where it issues and transfers to. */
    private List<JsonObject> children(int ouId) {
        JsonObject own = st.find("orgs", "ID", ouId);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.table("orgs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ParentId").getAsInt() == ouId && own != null && o.get("OuType").getAsInt() == own.get("OuType").getAsInt()) l.add(o);
        }
        return l;
    }

    private Object townOus(StandIn.Req r) {
        JsonObject u = user(r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        JsonArray a = new JsonArray();
        for (JsonObject o : children(u.get("OuId").getAsInt())) {
            JsonObject t = new JsonObject();
            t.add("ID", o.get("ID"));
            t.add("OUNAME", o.get("OUNAME"));
            a.add(t);
        }
        return StandIn.ok(a);
    }

    private Object give(StandIn.Req r) {
        JsonObject u = user(r.p("AccountUserID"));
        if (u == null) return StandIn.err("用户不存在");
        int own = u.get("OuId").getAsInt(), to = r.pi("GiveOUID");
        if (!isChild(own, to)) return StandIn.err("请选择发放机构");
        String field = "2".equals(r.p("GiveType")) ? "BOXCODE" : "PACKAGECODE";
        Set<String> codes = list(r.p("GiveContent"));
        if (codes.isEmpty()) return StandIn.err("数据为空");
        synchronized (st) {
            for (String code : codes) {
                List<JsonObject> packs = packs(field, code);
                if (packs.isEmpty()) return StandIn.err(code + ":未找到该箱(盒)");
                for (JsonObject p : packs) {
                    if (!inStock(p, own)) return StandIn.err(code + ":该箱(盒)不在本单位库存");
                    if (remain(p).size() < p.get("EARMARKQTY").getAsInt()) return StandIn.err(code + ":该箱(盒)已有耳标分配，不能发放");
                }
            }
            int n = 0;
            for (String code : codes)
                for (JsonObject p : packs(field, code)) {
                    move(p, to, own);
                    n += p.get("EARMARKQTY").getAsInt();
                }
            return StandIn.env(false, "发放成功，共" + codes.size() + ("BOXCODE".equals(field) ? "箱" : "盒") + n + "枚耳标发放给" + orgName(to), null);
        }
    }

    /** A pack moves to org "to" (issued when "to" is under "own", back in own's stock when it is "own"). */
    private void move(JsonObject p, int to, int own) {
        p.addProperty("OUID", to);
        p.addProperty("ASSIGNEDFLAG", to == own ? 0 : 1);
        p.addProperty("ASSIGNEDDATE", now());
        p.addProperty("ASSIGNEDOUID", to);
    }

    /** Whether a box or pack issued below the user's org may be transferred; the message names its holder after "给". */
    private String adjustProblem(List<JsonObject> packs, int own) {
        if (packs.isEmpty()) return "未找到该箱(盒)号";
        int holder = packs.get(0).get("OUID").getAsInt();
        for (JsonObject p : packs) {
            if (p.get("OUID").getAsInt() != holder) return "该箱耳标已分开存放，请按盒调剂";
            if (p.get("CURRENTSTATUS").getAsInt() != 1) return "该箱(盒)尚未入库";
            if (remain(p).size() < p.get("EARMARKQTY").getAsInt()) return "该箱(盒)已有耳标分配，不能调剂";
        }
        if (holder == own) return "该箱(盒)在本单位库存，尚未发放，无需调剂";
        if (!isChild(own, holder)) return "该箱(盒)不属于本单位管理";
        return null;
    }

    private Object isValid(StandIn.Req r, String field, String code) {
        int own = r.pi("OUID");
        List<JsonObject> packs = packs(field, code);
        String problem = adjustProblem(packs, own);
        if (problem != null) return StandIn.err(problem);
        String what = "BOXCODE".equals(field) ? "该箱" : "该盒";
        return StandIn.env(false, what + "耳标由" + orgName(own) + "发放给" + orgName(packs.get(0).get("OUID").getAsInt()) + "，可以调剂", null);
    }

    private Object submitAdjust(StandIn.Req r, String field, String code) {
        JsonObject u = user(r.p("AccountID"));
        if (u == null) return StandIn.err("用户不存在");
        int own = u.get("OuId").getAsInt(), to = r.pi("OUID");
        if (to != own && !isChild(own, to)) return StandIn.err("请选择调剂机构");
        synchronized (st) {
            List<JsonObject> packs = packs(field, code);
            String problem = adjustProblem(packs, own);
            if (problem != null) return StandIn.err(problem);
            if (packs.get(0).get("OUID").getAsInt() == to) return StandIn.err("调入机构与当前机构相同");
            for (JsonObject p : packs) move(p, to, own);
            return StandIn.env(false, "调剂成功，已调剂到" + orgName(to), null);
        }
    }

    /** A scanner gun (key) is bound to the box or pack of the label scanned next ("task;box code" or a pack code). */
    private Object gun(StandIn.Req r) {
        String key = r.p("key"), value = r.p("value");
        if (key == null || key.trim().isEmpty()) return StandIn.err("请先扫描扫描枪上的二维码");
        String code = value == null ? "" : value.contains(";") ? value.substring(value.indexOf(';') + 1).trim() : value.trim();
        String field = !packs("BOXCODE", code).isEmpty() ? "BOXCODE" : !packs("PACKAGECODE", code).isEmpty() ? "PACKAGECODE" : null;
        if (field == null) return StandIn.err("未找到该包装，请扫描包装上的二维码");
        synchronized (st) {
            JsonObject b = st.find("gunBindings", "Gun", key.trim());
            if (b == null) b = st.add("gunBindings", new JsonObject());
            b.addProperty("Gun", key.trim());
            b.addProperty(field, code);
            b.remove("BOXCODE".equals(field) ? "PACKAGECODE" : "BOXCODE");
            b.addProperty("BindDate", now());
        }
        return StandIn.env(false, "绑定成功", null);
    }

    // ------------------------------------------------------------------ allotment

    /** The earmarks named (comma list), each of the given pack when one is named. */
    private Map<String, JsonObject> earmarksOf(String pack, String earmarks) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (String e : list(earmarks)) {
            JsonObject p = packOf(e);
            m.put(e, p == null || (pack != null && !pack.isEmpty() && !pack.equals(p.get("PACKAGECODE").getAsString())) ? null : p);
        }
        return m;
    }

    /** The earmarks left in the packs named by STOCKID (comma list), each of the given box when one is named. */
    private Map<String, JsonObject> earmarksOfPacks(String box, String stockIds) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (String id : list(stockIds)) {
            JsonObject p = st.find("earmarkPacks", "STOCKID", id);
            if (p == null || (box != null && !box.isEmpty() && !box.equals(p.get("BOXCODE").getAsString()))) m.put("STOCKID " + id, null);
            else for (String e : remain(p)) m.put(e, p);
        }
        return m;
    }

    /** Moves earmarks out of the org's stock to a policy (InsID) or a farm (FARMID): one "earmarks" row each, one record a pack. */
    private Object allot(String key, String target, JsonObject u, String ouId, Map<String, JsonObject> earmarks, int earmarkType) {
        if (u == null) return StandIn.err("用户不存在");
        int ou = ouId == null || ouId.isEmpty() ? u.get("OuId").getAsInt() : Integer.parseInt(ouId.trim());
        if (earmarks.isEmpty()) return StandIn.err("请先选择耳标");
        JsonObject policy = "InsID".equals(key) ? st.find("policies", "ID", target) : null;
        if ("InsID".equals(key) && policy == null) return StandIn.err("未找到该保单");
        if ("FARMID".equals(key) && st.find("farms", "ID", target) == null) return StandIn.err("未找到该养殖场户");
        synchronized (st) {
            for (Map.Entry<String, JsonObject> e : earmarks.entrySet()) {
                JsonObject p = e.getValue();
                if (p == null) return StandIn.err(e.getKey() + ":不在所选包装中");
                if (!inStock(p, ou)) return StandIn.err(e.getKey() + ":不在本单位库存");
                if (row(e.getKey()) != null) return StandIn.err(e.getKey() + ":已经分配过了");
            }
            if (policy != null) {
                int qty = num(policy, "INSUREDQTY"), had = held(policy).size();
                if (qty > 0 && had + earmarks.size() > qty) return StandIn.err("分配数量超过投保数量(投保" + qty + "头，已分配" + had + "头)");
            }
            Map<String, List<String>> byPack = new LinkedHashMap<>();
            for (Map.Entry<String, JsonObject> e : earmarks.entrySet())
                byPack.computeIfAbsent(e.getValue().get("PACKAGECODE").getAsString(), k -> new ArrayList<>()).add(e.getKey());
            String time = now();
            for (List<String> l : byPack.values()) {
                JsonObject p = earmarks.get(l.get(0)), use = new JsonObject();
                l.sort(null);
                use.addProperty("USEID", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                use.addProperty(key, target);
                use.add("PACKCODE", p.get("PACKAGECODE"));
                use.add("BOXCODE", p.get("BOXCODE"));
                use.addProperty("EARMARKQTY", l.size());
                use.addProperty("BEGINEARMARK", l.get(0));
                use.addProperty("ENDEARMARK", l.get(l.size() - 1));
                use.addProperty("EarmarkType", earmarkType);
                use.addProperty("TIMESTAMPS", time);
                use.add("OPERATOR", u.get("ID"));
                use.addProperty("OPERATOROU", ou);
                use.addProperty("ISDELETE", "0");
                st.add("earmarkUses", use);
                for (String e : l) {
                    JsonObject row = new JsonObject();
                    row.addProperty("EARMARK", e);
                    row.add("USEID", use.get("USEID"));
                    row.addProperty(key, target);
                    row.add("PACKAGECODE", p.get("PACKAGECODE"));
                    row.add("BOXCODE", p.get("BOXCODE"));
                    row.add("ANIMALTYPE", p.get("ANIMALTYPE"));
                    row.addProperty("USEDDATE", time);
                    row.add("OPERATOR", u.get("ID"));
                    row.addProperty("STATUS", 1);
                    st.add("earmarks", row);
                }
            }
            if (policy != null) {
                for (String e : earmarks.keySet()) held(policy).add(e);
                policy.addProperty("DROWQTY", held(policy).size());
            }
            return StandIn.env(false, "分配成功，共分配" + earmarks.size() + "枚耳标", null);
        }
    }

    /** Type 1: the earmarks left in pack "result"; type 2: the untouched packs of box "result"; both in the org's stock. */
    private Object stock(StandIn.Req r) {
        int ou = r.pi("OuId");
        JsonArray a = new JsonArray();
        if ("1".equals(r.p("type"))) {
            List<JsonObject> packs = packs("PACKAGECODE", r.p("result"));
            if (packs.isEmpty()) return StandIn.err("未找到该盒");
            if (!inStock(packs.get(0), ou)) return StandIn.err("该盒不在本单位库存");
            if (remain(packs.get(0)).isEmpty()) return StandIn.err("该盒耳标已分配完");
            a.add(stockRow(packs.get(0)));
        } else {
            List<JsonObject> packs = packs("BOXCODE", r.p("result"));
            if (packs.isEmpty()) return StandIn.err("未找到该箱");
            for (JsonObject p : packs) if (inStock(p, ou) && remain(p).size() == p.get("EARMARKQTY").getAsInt()) a.add(stockRow(p));
            if (a.size() == 0) return StandIn.err("该箱没有本单位可分配的耳标");
        }
        return StandIn.ok(a);
    }

    /** The earmarks a policy holds (PolicyArea's list on the policy). */
    private static JsonArray held(JsonObject policy) {
        if (!policy.has("earmarks")) policy.add("earmarks", new JsonArray());
        return policy.getAsJsonArray("earmarks");
    }

    private Object stockByEarmark(StandIn.Req r) {
        String e = r.p("earmark");
        JsonObject p = packOf(e);
        if (p == null) return StandIn.err("未找到该耳标");
        if (!inStock(p, r.pi("OuId"))) return StandIn.err("该耳标不在本单位库存");
        if (row(e) != null) return StandIn.err("耳标已经分配过了");
        return StandIn.ok(stockRow(p));
    }

    private JsonObject stockRow(JsonObject p) {
        JsonObject row = p.deepCopy();
        List<String> left = remain(p);
        row.addProperty("REMAINEARMARKQTY", left.size());
        row.addProperty("EARMARK", String.join(",", left));
        return row;
    }

    /** A policy's allotment records (earmarks its list holds from before any record here make one more), total = the earmarks it holds now. */
    private Object useRecord(StandIn.Req r) {
        List<JsonObject> rows = uses("InsID", r.p("AccountID"));
        JsonObject policy = st.find("policies", "ID", r.p("AccountID"));
        List<String> older = new ArrayList<>();
        if (policy != null)
            for (JsonElement e : held(policy))
                if (str(row(e.getAsString()), "USEID").isEmpty()) older.add(e.getAsString());
        if (!older.isEmpty()) {
            older.sort(null);
            JsonObject use = new JsonObject();
            use.addProperty("EARMARKQTY", older.size());
            use.addProperty("BEGINEARMARK", older.get(0));
            use.addProperty("ENDEARMARK", older.get(older.size() - 1));
            rows.add(0, use);
        }
        int total = 0;
        for (JsonObject u : rows) total += u.get("EARMARKQTY").getAsInt();
        if (policy != null) total = held(policy).size();
        JsonObject o = StandIn.ok(page(rows, r.pi("page"), r.pi("pageSize")));
        o.addProperty("total", total);
        return o;
    }

    private List<JsonObject> uses(String key, String target) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.table("earmarkUses"))
            if (target != null && target.equals(str(e.getAsJsonObject(), key))) l.add(e.getAsJsonObject());
        return l;
    }

    /** The farms of the user's region with the epidemic-prevention earmarks they got (all farms, or only those with some). */
    private Object farmAssignList(StandIn.Req r) {
        JsonObject u = user(r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        String key = r.p("key") == null ? "" : r.p("key").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.table("farms")) {
            JsonObject f = e.getAsJsonObject();
            if (!inRegion(f, u.get("RegionId").getAsLong())) continue;
            JsonObject row = farmRow(f);
            if (!key.isEmpty() && !(str(row, "FARMNAME") + str(row, "LINKMAN") + str(row, "TELEPHONE")).contains(key)) continue;
            int qty = 0;
            String last = "";
            for (JsonObject use : uses("FARMID", str(f, "ID"))) {
                qty += use.get("EARMARKQTY").getAsInt();
                if (use.get("TIMESTAMPS").getAsString().compareTo(last) > 0) last = use.get("TIMESTAMPS").getAsString();
            }
            if (qty == 0 && !"true".equalsIgnoreCase(r.p("isAll"))) continue;
            row.addProperty("EARMARKQTY", qty);
            row.addProperty("ASSIGNQUANTITY", qty);
            row.addProperty("LASTTIME", last);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("LASTTIME").getAsString().compareTo(a.get("LASTTIME").getAsString()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("RN", i + 1);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", page(rows, r.pi("pageNo"), r.pi("pageSize")));
        return StandIn.ok(data);
    }

    private Object farmUseList(StandIn.Req r) {
        JsonObject f = st.find("farms", "ID", r.p("id"));
        if (f == null) return StandIn.err("未找到该养殖场户");
        List<JsonObject> rows = new ArrayList<>();
        int qty = 0;
        for (JsonObject use : uses("FARMID", r.p("id"))) {
            JsonObject row = farmRow(f);
            for (Map.Entry<String, JsonElement> e : use.entrySet()) row.add(e.getKey(), e.getValue());
            row.addProperty("BEGINEARMARK", Long.parseLong(use.get("BEGINEARMARK").getAsString()));
            row.addProperty("ENDEARMARK", Long.parseLong(use.get("ENDEARMARK").getAsString()));
            qty += use.get("EARMARKQTY").getAsInt();
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("assignQuantity", qty);
        data.add("rows", "true".equalsIgnoreCase(r.p("isAll")) ? page(rows, 1, rows.size()) : page(rows, r.pi("pageNo"), r.pi("pageSize")));
        return StandIn.ok(data);
    }

    /** A farm as the earmark lists show it, whatever the case of the farm table's field names. */
    private JsonObject farmRow(JsonObject f) {
        JsonObject row = new JsonObject();
        row.addProperty("FARMID", str(f, "ID"));
        row.addProperty("FARMNAME", str(f, "FarmName"));
        row.addProperty("LINKMAN", str(f, "LinkMan"));
        row.addProperty("TELEPHONE", str(f, "Telephone"));
        row.addProperty("VILLAGE", str(f, "Village"));
        row.addProperty("TOWNNAME", townOf(f));
        row.addProperty("LIVESTOCKAMOUNT", num(f, "LiveStockAmount"));
        row.addProperty("GROWNAMOUNT", num(f, "GrownAmount"));
        return row;
    }

    private String townOf(JsonObject f) {
        if (!str(f, "TownName").isEmpty()) return str(f, "TownName");
        JsonObject region = st.find("regions", "RegionID", str(f, "TownId"));
        return region == null ? "" : region.get("RegionName").getAsString();
    }

    /** True when one of the farm's region ids lies in region "top" (by the regions' parents), or it names none. */
    private boolean inRegion(JsonObject f, long top) {
        boolean named = false;
        for (String k : new String[]{"TownId", "CountyId", "RegionId", "CityId"}) {
            String id = str(f, k);
            if (id.isEmpty() || "0".equals(id)) continue;
            named = true;
            for (JsonObject g = st.find("regions", "RegionID", id); g != null; g = st.find("regions", "RegionID", g.get("ParentID").getAsString()))
                if (g.get("RegionID").getAsLong() == top) return true;
            if (Long.parseLong(id) == top) return true;
        }
        return !named;
    }

    // ------------------------------------------------------------------ sow tags, write-off, query

    private Object insInfo(StandIn.Req r) {
        JsonObject e = row(r.p("earmark"));
        JsonObject policy = e == null ? null : st.find("policies", "ID", str(e, "InsID"));
        if (policy == null) return StandIn.err("未查询到该耳标的投保信息");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"INSURANCECODE", "INSUREDNAME", "NOID", "TELEPHONE", "INSUREDSTARTDATE", "INSUREDENDDATE"}) d.addProperty(k, str(policy, k));
        d.addProperty("TOWNNAME", townOf(policy));
        for (String k : new String[]{"INSTYPE", "ANIMALTYPE", "INSURANCECLAUSE", "INSUREDQTY"}) d.addProperty(k, num(policy, k));
        return StandIn.ok(d);
    }

    /** Null when the earmark can be written off (allotted or named by a disposal bill, not yet written off), else why not. */
    private String cancelProblem(String earmark) {
        JsonObject e = row(earmark);
        if (e == null) return packOf(earmark) == null ? "未找到该耳标" : "该耳标未分配使用，不能核销";
        return num(e, "STATUS") == 2 ? "该耳标已核销" : null;
    }

    /** An earmark's row in "earmarks"; one is made for an earmark a policy or a disposal bill holds that has none yet. */
    private JsonObject row(String earmark) {
        if (earmark == null) return null;
        JsonObject e = st.find("earmarks", "EARMARK", earmark.trim());
        if (e != null) return e;
        JsonObject made = new JsonObject();
        for (JsonElement p : st.table("policies"))
            if (p.getAsJsonObject().has("earmarks") && p.getAsJsonObject().getAsJsonArray("earmarks").contains(new com.google.gson.JsonPrimitive(earmark.trim()))) {
                made.add("InsID", p.getAsJsonObject().get("ID"));
                made.addProperty("USEDDATE", str(p.getAsJsonObject(), "UPDATETIME").replace('T', ' '));
            }
        JsonObject bill = bill(earmark.trim());
        if (bill != null) made.addProperty("BILLID", str(bill, "ID"));
        if (made.size() == 0) return null;
        made.addProperty("EARMARK", earmark.trim());
        made.addProperty("STATUS", 1);
        return st.add("earmarks", made);
    }

    /** The disposal bill whose earmarks (DisposalArea/SurveyArea "bills") name the earmark. */
    private JsonObject bill(String earmark) {
        for (JsonElement b : st.table("bills"))
            if (b.getAsJsonObject().has("earmarks") && b.getAsJsonObject().get("earmarks").isJsonArray())
                for (JsonElement m : b.getAsJsonObject().getAsJsonArray("earmarks"))
                    if (earmark.equals(m.isJsonObject() ? str(m.getAsJsonObject(), "earmarkNumber") : m.getAsString())) return b.getAsJsonObject();
        return null;
    }

    private Object checkEarmark(StandIn.Req r) {
        String problem = cancelProblem(r.p("earmark"));
        if (problem != null) return StandIn.err(problem);
        JsonObject d = new JsonObject(), e = row(r.p("earmark"));
        d.addProperty("Farm", ownerName(e));
        d.addProperty("Town", ownerTown(e));
        return StandIn.ok(d);
    }

    private Object cancel(StandIn.Req r) {
        JsonObject u = st.find("users", "LoginId", r.p("LoginID"));
        if (u == null) return StandIn.err("用户不存在");
        Set<String> earmarks = list(r.p("Earmarks"));
        synchronized (st) {
            JsonArray bad = new JsonArray();
            for (String e : earmarks) {
                String problem = cancelProblem(e);
                if (problem == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("Earmark", e);
                b.addProperty("Message", problem);
                bad.add(b);
            }
            if (earmarks.isEmpty() || bad.size() > 0) return StandIn.env(true, "核销失败", bad);
            for (String e : earmarks) {
                JsonObject row = row(e);
                row.addProperty("STATUS", 2);
                row.addProperty("CANCELDATE", now());
                row.add("CANCELUSER", u.get("Name"));
                row.add("CANCELOUID", u.get("OuId"));
            }
            return StandIn.env(false, "核销成功，共" + earmarks.size() + "枚", null);
        }
    }

    /** Ear client: what is known of an earmark: its pack and moves (issue), its quarantine (out) and its write-off (disposal). */
    private Object details(StandIn.Req r) {
        String number = r.p("earmarkNumber");
        JsonObject p = packOf(number);
        JsonObject g = new JsonObject(), e = row(number);
        if (p == null && e == null) return StandIn.err("未查询到该耳标信息");
        if (p == null) p = new JsonObject();
        g.addProperty("ProducerName", str(p, "ProducerName"));
        g.addProperty("ApplyId", str(p, "ApplyId"));
        g.addProperty("BoxCode", str(p, "BOXCODE"));
        g.addProperty("PackageNumber", str(p, "PACKAGECODE"));
        JsonObject region = st.find("regions", "RegionID", str(p, "RegionID"));
        g.addProperty("RegionName", region == null ? "" : region.get("RegionName").getAsString());
        g.addProperty("AnimalName", enumName("INSAnimal", num(p, "ANIMALTYPE")));
        g.addProperty("ProduceDate", str(p, "PRODUCEDATE"));
        if (num(p, "CURRENTSTATUS") == 1) {
            g.addProperty("RecieverDate", str(p, "RECIEVEDATE"));
            g.addProperty("RecieverAgency", orgName(num(p, "RECIEVEOUID")));
            JsonObject who = user(str(p, "RECIEVER"));
            g.addProperty("Reciever", who == null ? "" : who.get("Name").getAsString());
        }
        if (num(p, "ASSIGNEDFLAG") == 1) {
            g.addProperty("AssignedDate", str(p, "ASSIGNEDDATE"));
            g.addProperty("AssignedAgency", orgName(num(p, "ASSIGNEDOUID")));
        }
        JsonObject policy = e == null ? null : st.find("policies", "ID", str(e, "InsID"));
        if (e != null) {
            g.addProperty("UsedDate", str(e, "USEDDATE"));
            JsonObject who = user(str(e, "OPERATOR"));
            g.addProperty("UsedUser", who == null ? "" : who.get("Name").getAsString());
            g.addProperty("FarmName", ownerName(e));
        }
        g.addProperty("IsHasInsuredAttribute", policy == null ? "否" : "是");
        if (policy != null) {
            g.addProperty("InsuredCode", str(policy, "INSURANCECODE"));
            g.addProperty("InsuredName", str(policy, "INSUREDNAME"));
        }
        JsonObject data = new JsonObject();
        data.add("GeneralInformation", g);
        data.add("Certificate", certificate(e));
        JsonObject bill = e == null ? null : bill(number);
        if (bill != null || (e != null && num(e, "STATUS") == 2)) {
            JsonObject h = new JsonObject(), b = bill == null ? new JsonObject() : bill;
            JsonObject disposer = user(str(b, "HARMLESSDISPOSEOPERATORID"));
            h.addProperty("DeclarationFarm", bill != null ? str(b, "FARMNAME") : ownerName(e));
            h.addProperty("DeclarationTime", (bill != null ? str(b, "BILLDATE") : str(e, "CANCELDATE")).replace('T', ' '));
            h.addProperty("CheckName", str(b, "CheckName").isEmpty() ? str(e, "CANCELUSER") : str(b, "CheckName"));
            h.addProperty("CheckDate", (str(b, "CheckDate").isEmpty() ? str(e, "CANCELDATE") : str(b, "CheckDate")).replace('T', ' '));
            h.addProperty("HarmlessReceiveOperatorOuName", orgName(num(b, "HARMLESSRECEIVEOPERATOROUID")));
            h.addProperty("HarmlessReceiveDate", str(b, "HARMLESSRECEIVEDATE").replace('T', ' '));
            h.addProperty("HarmlessDisposeDate", str(b, "HARMLESSDISPOSEDATE").replace('T', ' '));
            h.addProperty("HarmlessDisposeOperatorName", disposer == null ? "" : str(disposer, "Name"));
            data.add("HarmlessTreatmentRegister", h);
        }
        return StandIn.ok(data);
    }

    /** The quarantine certificate an earmark left the farm with (QuarantineArea's "quarantines", its application and policy). */
    private JsonObject certificate(JsonObject e) {
        JsonObject q = e == null ? null : st.find("quarantines", "ID", str(e, "QUARANTINEID"));
        if (q == null) return null;
        JsonObject a = st.find("quarantineApplications", "ANIMALQCID", str(q, "ANIMALQCID")), p = st.find("policies", "ID", str(q, "InsID"));
        JsonObject vet = user(str(q, "ServiceUserID")), c = new JsonObject();
        if (a == null) a = new JsonObject();
        if (p == null) p = new JsonObject();
        c.addProperty("OwnerName", str(a, "CARGOOWNER").isEmpty() ? str(p, "INSUREDNAME") : str(a, "CARGOOWNER"));
        c.addProperty("DeclarationTime", str(a, "APPLYDATE").replace('T', ' '));
        c.addProperty("DeclarationAmount", str(a, "AMOUNT"));
        c.addProperty("CertificateAmount", String.valueOf(q.getAsJsonArray("Earmarks").size()));
        c.addProperty("CertificateTypeStr", num(q, "CertificatesTypeID") == 1 ? "省内" : "省外");
        c.addProperty("AnimalTypeName", enumName("INSAnimal", num(p, "ANIMALTYPE")));
        c.addProperty("CertificatesFactoryNo", str(q, "ID"));
        c.addProperty("AgencyName", vet == null ? "" : orgName(num(vet, "OuId")));
        c.addProperty("VeterinaryName", vet == null ? "" : str(vet, "Name"));
        c.addProperty("DateOfIssue", str(q, "SignDate"));
        c.addProperty("StartFullAddress", str(p, "ADDRESS"));
        return c;
    }

    /** The farm or insured person an allotted earmark went to. */
    private String ownerName(JsonObject e) {
        JsonObject policy = st.find("policies", "ID", str(e, "InsID")), farm = st.find("farms", "ID", str(e, "FARMID"));
        JsonObject bill = bill(str(e, "EARMARK"));
        return policy != null ? str(policy, "INSUREDNAME") : farm != null ? str(farm, "FarmName") : bill != null ? str(bill, "FARMNAME") : "";
    }

    private String ownerTown(JsonObject e) {
        JsonObject policy = st.find("policies", "ID", str(e, "InsID")), farm = st.find("farms", "ID", str(e, "FARMID"));
        JsonObject bill = bill(str(e, "EARMARK"));
        return policy != null ? townOf(policy) : farm != null ? townOf(farm) : bill != null ? str(bill, "TOWNNAME") : "";
    }

    // ------------------------------------------------------------------ small helpers

    private List<JsonObject> packs(String field, String code) {
        List<JsonObject> l = new ArrayList<>();
        if (code == null) return l;
        for (JsonElement e : st.table("earmarkPacks"))
            if (str(e.getAsJsonObject(), field).equals(code.trim())) l.add(e.getAsJsonObject());
        return l;
    }

    /** The pack whose number range holds the earmark. */
    private JsonObject packOf(String earmark) {
        if (earmark == null || !earmark.trim().matches("\\d{15}")) return null;
        long n = Long.parseLong(earmark.trim());
        for (JsonElement e : st.table("earmarkPacks")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("BEGINEARMARK").getAsLong() <= n && n <= p.get("ENDEARMARK").getAsLong()) return p;
        }
        return null;
    }

    /** The pack's earmarks not yet allotted. */
    private List<String> remain(JsonObject p) {
        List<String> l = new ArrayList<>();
        for (long n = p.get("BEGINEARMARK").getAsLong(); n <= p.get("ENDEARMARK").getAsLong(); n++)
            if (row(String.format("%015d", n)) == null) l.add(String.format("%015d", n));
        return l;
    }

    private static boolean inStock(JsonObject p, int ou) {
        return p.get("OUID").getAsInt() == ou && p.get("CURRENTSTATUS").getAsInt() == 1;
    }

    private boolean isChild(int own, int ou) {
        for (JsonObject o : children(own)) if (o.get("ID").getAsInt() == ou) return true;
        return false;
    }

    private JsonObject user(String id) {
        return id == null ? null : st.find("users", "ID", id.trim());
    }

    private String orgName(int id) {
        JsonObject o = st.find("orgs", "ID", id);
        return o == null ? "" : o.get("OUNAME").getAsString();
    }

    private String enumName(String name, int id) {
        for (JsonElement e : st.root.getAsJsonObject("enums").getAsJsonArray(name))
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject().get("Name").getAsString();
        return "";
    }

    /** A comma list without blanks and repeats. */
    private static Set<String> list(String s) {
        Set<String> l = new LinkedHashSet<>();
        if (s != null) for (String x : s.split("[,，]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** A field's text, its name matched without regard to case; "" when absent. */
    static String str(JsonObject o, String name) {
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull())
                return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
        return "";
    }

    static int num(JsonObject o, String name) {
        try {
            return (int) Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray a = new JsonArray();
        int from = size <= 0 ? 0 : (Math.max(page, 1) - 1) * size, to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        for (int i = from; i < to; i++) a.add(rows.get(i));
        return a;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
