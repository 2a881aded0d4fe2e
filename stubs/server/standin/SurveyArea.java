// Server stand-in: the on-site survey area (bills waiting for a survey in the user's area, the survey upload in steps, records, maintenance, area review, the survey's earmarks).
// Bills are DisposalArea's table "bills" (its states and move()); this area adds the survey's fields: DISPOSEQTY, STOCKQTY, DEADREASON, DISPOSETYPE, PAYFORQTY, PHOTOS, the *SIGN fields, IsFlash, payObjectCode, ExtendInfo, StubsNumber, CheckSign, CheckDate, CheckName, SURVEYOPERATORID, ResultGetBill.DataBean's ClauseId, INSURANCECLAUSE, InsuranceCompanyType, GuanChaQi, "pigletRegister" (PigletRegisterBean: the piglet count and type-14 photos of the survey, with the piglet policy) and "earmarks" [{earmarkNumber, tc, zl, pictures, heigh, weight, date, IsPay, lengthLevel}]; a bill taken off the waiting list gets state "removed". Drafts of an upload wait in table "surveyDrafts".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class SurveyArea implements StandIn.Area {
    private static final String[] SIGNS = {"SENDERMANSIGN", "FANGYISIGN", "INSURANCESIGN", "COLLECTIONSIGN", "DISPOSEMANSIGN", "FACTORYHANDMANSIGN", "OFFICIALMAN_WHHSIGN"};
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("survey");
        s.on("api/GetTownList", this::towns);
        s.on("api/GetDeadReasonType", r -> coded(r, () -> StandIn.ok(st.table("deadReasons"))));
        s.on("api/GetDisposeType", r -> coded(r, () -> StandIn.ok(st.table("disposeTypes"))));
        s.on("api/GetHarmlessTreatmentEarmarkPhotoConfig", r -> coded(r, () -> {
            JsonObject c = st.find("earmarkPhotoConfig", "CountyID", r.p("countyId"));
            return StandIn.ok(c == null ? new JsonArray() : c.get("InsurTypes"));
        }));
        s.on("api/GetClauseConfigInfo", r -> coded(r, () -> {
            JsonObject c = st.find("clauses", "ClauseId", r.p("clauseId"));
            return c == null ? StandIn.err("条款不存在") : StandIn.ok(c);
        }));
        s.on("api/GetNotCheckList", this::notChecked);
        s.on("api/RemoveWaitCheck", this::removeWaitCheck);
        s.on("api/GetBill", this::bill);
        s.on("api/Apply/GetEarmarkTypeByID", this::earmarkType);
        s.on("api/ChangeRelateApply", this::changeRelateApply);
        s.on("api/GetEarmarkInfoListBeta", r -> StandIn.ok(earmarks(r.p("billId"))));
        s.on("api/PostEarmarkInfoData", this::postEarmarks);
        s.on("api/AddTextConfigurationList", this::addText);
        s.on("api/AddPicConfigurationList", this::addPics);
        s.on("api/CheckMession", this::checkMession);
        s.on("api/DeleteRedis", this::deleteRedis);
        s.on("api/GetCheckedListByUserID", this::checkedByUser);
        s.on("api/GetCheckedListByUserIDTemp", this::checkedByUserTemp);
        s.on("api/OpreaImg", this::opreaImg);
        s.on("api/GetAreaCheckList", this::areaCheckList);
        s.on("api/Check", this::check);
    }

    interface Answer { Object get() throws Exception; }

    private static Object coded(StandIn.Req r, Answer a) throws Exception {
        return Store.codeOk(r.p("code")) ? a.get() : StandIn.err("验证码错误");
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty() || s.equals("null"); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }

    // ------------------------------------------------------------ lookups

    /** Towns (region type 4) under the user's region, or under RegionId when given. */
    private Object towns(StandIn.Req r) {
        if (r.p("code") != null && !Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject u = st.find("users", "ID", r.p("ID"));
        String region = !empty(r.p("RegionId")) ? r.p("RegionId") : u == null ? null : str(u, "RegionId");
        if (empty(region)) return StandIn.err("用户不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("regions")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("RegionType").getAsInt() == 4 && str(g, "RegionID").startsWith(region)) {
                JsonObject t = new JsonObject();
                t.addProperty("Id", g.get("RegionID").getAsLong());
                t.addProperty("Name", str(g, "RegionName"));
                out.add(t);
            }
        }
        return StandIn.ok(out);
    }

    private JsonObject billById(String id) { return empty(id) ? null : st.find("bills", "ID", id); }

    private boolean inArea(JsonObject bill, JsonObject user) {
        String region = str(user, "RegionId");
        return !empty(region) && (str(bill, "TOWNID").startsWith(region) || str(bill, "COUNTYID").equals(region) || str(bill, "CITYID").equals(region));
    }

    private static boolean matches(JsonObject b, String key) {
        if (empty(key)) return true;
        for (String f : new String[]{"FARMNAME", "BILLCODE", "LINKMAN", "LINKTELEPHONE"}) if (str(b, f).contains(key.trim())) return true;
        return false;
    }

    private static boolean inTowns(JsonObject b, String towns) {
        return empty(towns) || Arrays.asList(towns.split(",")).contains(str(b, "TOWNID"));
    }

    private List<JsonObject> bills(Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.table("bills")) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonObject b : l) if (empty(str(b, "APPLYQTY"))) b.addProperty("APPLYQTY", str(b, "DISPOSEQTY"));
        l.sort((a, b) -> str(b, "BILLDATE").compareTo(str(a, "BILLDATE")));
        return l;
    }

    private static JsonArray page(List<JsonObject> l, String size, String number) {
        int n = parse(size, 10), p = Math.max(parse(number, 1), 1);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(l.size(), p * n); i++) out.add(l.get(i));
        return out;
    }

    private static int parse(String s, int def) {
        try { return empty(s) ? def : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static boolean waiting(JsonObject b) { return str(b, "state").equals(DisposalArea.ACCEPTED); }

    private static boolean surveyed(JsonObject b) { return !waiting(b) && !str(b, "state").equals(DisposalArea.REPORTED) && !str(b, "state").equals("removed"); }

    // ------------------------------------------------------------ the pending list (job 46)

    /** Bills waiting for a survey: of the insurer's org (ouId), else in the user's area (an insurer sees its own org's). */
    private Object notChecked(StandIn.Req r) {
        String key = r.p("key");
        if (r.p("ouId") != null) {
            String ou = r.p("ouId");
            return StandIn.ok(page(bills(b -> waiting(b) && str(b, "OUID").equals(ou) && matches(b, key)), r.p("pageSize"), r.p("pageNumber")));
        }
        JsonObject u = st.find("users", "ID", r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        boolean insurer = u.get("OuType").getAsInt() > 10;
        String towns = r.p("townIds");
        return StandIn.ok(page(bills(b -> waiting(b) && inArea(b, u) && (!insurer || str(b, "OUID").equals(str(u, "OuId")))
                && matches(b, key) && inTowns(b, towns)), r.p("pageSize"), r.p("pageNumber")));
    }

    private Object removeWaitCheck(StandIn.Req r) {
        if (!Store.codeOk(r.p("Code"))) return StandIn.err("验证码错误");
        JsonObject b = billById(r.p("billID"));
        if (b == null) return StandIn.err("单据不存在");
        synchronized (st) {
            if (!waiting(b)) return StandIn.err("单据已查勘，不能删除");
            b.addProperty("state", "removed");
        }
        return StandIn.env(false, "删除成功", null);
    }

    // ------------------------------------------------------------ the survey form (job 47)

    private Object bill(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject b = st.find("bills", "BILLCODE", r.p("billCode"));
        if (b == null) return StandIn.err("单据不存在");
        JsonObject data = new JsonObject();
        synchronized (st) {
            data.add("bill", b.deepCopy());
            data.addProperty("ClauseId", b.has("ClauseId") ? b.get("ClauseId").getAsInt() : 0);
            data.addProperty("INSURANCECLAUSE", str(b, "INSURANCECLAUSE"));
            data.addProperty("InsuranceCompanyType", str(b, "InsuranceCompanyType"));
            data.addProperty("StubsNumber", str(b, "StubsNumber"));
            data.addProperty("GuanChaQi", b.has("GuanChaQi") && b.get("GuanChaQi").getAsBoolean());
            if (b.has("pigletRegister")) data.add("pigletRegister", b.get("pigletRegister").deepCopy());
        }
        return StandIn.ok(data);
    }

    /** The earmark types of an application (FormDataId): those of a bill on it, else the usual ones (1, 0), also for a bill without one. */
    private Object earmarkType(StandIn.Req r) {
        String id = r.p("id");
        JsonObject src = empty(id) ? null : st.find("bills", "FORMDATAID", id);
        JsonObject d = new JsonObject();
        d.addProperty("EARMARKTYPE", src == null ? 1 : parse(str(src, "EARMARKTYPE"), 1));
        d.addProperty("EARMARKTYPE2", src == null ? 0 : parse(str(src, "EARMARKTYPE2"), 0));
        return StandIn.ok(d);
    }

    /** Links a bill to another policy (FormDataId = policy ID) of its farm; the answer tells whether that policy is still in its first 30 days. */
    private Object changeRelateApply(StandIn.Req r) {
        JsonObject b = billById(r.p("billId"));
        JsonObject p = empty(r.p("FormDataId")) ? null : st.find("policies", "ID", r.p("FormDataId"));
        if (b == null) return StandIn.err("单据不存在");
        if (p == null || str(p, "ISDELETE").equals("1")) return StandIn.err("保单不存在");
        if (!str(p, "FARMID").equals(str(b, "FARMID"))) return StandIn.err("保单不属于该养殖场户");
        boolean observing;
        synchronized (st) {
            if (!waiting(b)) return StandIn.err("单据已查勘");
            b.addProperty("FORMDATAID", str(p, "ID"));
            b.addProperty("INSURANCECODE", str(p, "INSURANCECODE"));
            b.addProperty("INSURTYPE", parse(str(p, "INSTYPE"), 0));
            b.addProperty("ClauseId", parse(str(p, "CLAUSE_ID"), 0));
            b.addProperty("INSURANCECLAUSE", str(p, "INSURANCECLAUSE"));
            b.addProperty("InsuranceCompanyType", str(p, "INSUREDNAME"));
            b.addProperty("ISINS", 1);
            LocalDate start = date(str(p, "INSUREDSTARTDATE"));
            observing = start != null && LocalDate.now().isBefore(start.plusDays(30));
            b.addProperty("GuanChaQi", observing);
        }
        JsonObject d = new JsonObject();
        d.addProperty("GuanChaQi", observing);
        return StandIn.ok(d);
    }

    private static LocalDate date(String s) {
        if (empty(s)) return null;
        String[] f = s.replace('年', '-').replace('月', '-').replace("日", "").replace('/', '-').split("[T ]")[0].split("-");
        try { return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])); } catch (RuntimeException e) { return null; }
    }

    /** A bill's earmarks as EarmarkInfoBean rows. */
    private JsonArray earmarks(String billId) {
        JsonArray out = new JsonArray();
        JsonObject b = billById(billId);
        synchronized (st) {
            if (b != null && b.has("earmarks")) for (JsonElement e : b.getAsJsonArray("earmarks")) {
                JsonObject m = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), o = new JsonObject();
                if (!e.isJsonObject()) m.addProperty("earmarkNumber", e.getAsString());
                o.addProperty("earmark", str(m, "earmarkNumber"));
                o.addProperty("weight", m.has("weight") ? str(m, "weight") : str(m, "zl"));
                o.addProperty("heigh", m.has("heigh") ? str(m, "heigh") : str(m, "tc"));
                o.addProperty("photos", str(m, "pictures"));
                o.addProperty("date", str(m, "date"));
                o.addProperty("IsPay", parse(str(m, "IsPay"), 0));
                o.addProperty("lengthLevel", parse(str(m, "lengthLevel"), 0));
                out.add(o);
            }
        }
        return out;
    }

    /** Sets a bill's earmarks from EarmarkInfoBean or EarmarkBean rows (earmark, weight, heigh, photos, date, IsPay, lengthLevel). */
    private void replaceEarmarks(JsonObject b, JsonArray list) {
        JsonArray t = new JsonArray();
        for (JsonElement e : list) {
            JsonObject s = e.getAsJsonObject(), m = new JsonObject();
            m.addProperty("earmarkNumber", str(s, "earmark"));
            m.addProperty("tc", num(str(s, "heigh")));
            m.addProperty("zl", num(str(s, "weight")));
            m.addProperty("pictures", str(s, "photos"));
            for (String f : new String[]{"heigh", "weight", "date"}) m.addProperty(f, str(s, f));
            m.addProperty("IsPay", parse(str(s, "IsPay"), 0));
            m.addProperty("lengthLevel", parse(str(s, "lengthLevel"), 0));
            t.add(m);
        }
        synchronized (st) {
            b.add("earmarks", t);
        }
    }

    private static double num(String s) {
        try { return empty(s) ? 0 : Math.abs(Double.parseDouble(s.trim())); } catch (NumberFormatException e) { return 0; }
    }

    private Object postEarmarks(StandIn.Req r) {
        JsonObject b = billById(r.p("Billid"));
        if (b == null) return StandIn.err("单据不存在");
        JsonArray list = r.json().has("EarMarkInfoList") ? r.json().getAsJsonArray("EarMarkInfoList") : new JsonArray();
        for (JsonElement e : list) if (empty(str(e.getAsJsonObject(), "earmark"))) return StandIn.err("耳标号不能为空");
        replaceEarmarks(b, list);
        return StandIn.env(false, "提交成功", null);
    }

    // ------------------------------------------------------------ the upload in steps (job 53)

    private JsonObject draft(String taskId) {
        JsonObject d = st.find("surveyDrafts", "TaskId", taskId);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("TaskId", taskId);
            st.add("surveyDrafts", d);
        }
        return d;
    }

    /** Step 1 (ResourceType 0: the survey's CheckBean) and step 2 (ResourceType 13: its earmarks), kept until CheckMession. */
    private Object addText(StandIn.Req r) {
        JsonObject j = r.json();
        JsonObject b = st.find("bills", "BILLCODE", str(j, "TaskId"));
        if (b == null) return StandIn.err("单据不存在");
        JsonObject c = j.has("Content") && j.get("Content").isJsonObject() ? j.getAsJsonObject("Content") : null;
        if (c == null) return StandIn.err("内容为空");
        int type = parse(str(j, "ResourceType"), -1);
        synchronized (st) {
            if (type == 0) {
                if (!Store.codeOk(str(c, "Code"))) return StandIn.err("验证码错误");
                if (!str(c, "BillId").equals(str(b, "ID"))) return StandIn.err("单据不符");
                if (!waiting(b) && !surveyed(b)) return StandIn.err("单据尚未受理或已删除");
                if (surveyed(b) && !"2".equals(str(j, "isFirstCheck"))) return StandIn.err("此单据已上传成功");
                if (parse(str(c, "Qty"), -1) < 0) return StandIn.err("请输入实际死亡数量");
                JsonObject d = draft(str(j, "TaskId"));
                d.addProperty("TokenId", str(j, "TokenId"));
                d.add("text", c);
                d.remove("earmarks");
                d.remove("pics");
            } else if (type == 13) {
                JsonObject d = st.find("surveyDrafts", "TaskId", str(j, "TaskId"));
                if (d == null || !d.has("text")) return StandIn.err("请先上传查勘信息");
                d.add("earmarks", c.has("EarMarkInfoList") ? c.get("EarMarkInfoList") : new JsonArray());
            } else return StandIn.err("资源类型错误");
        }
        return StandIn.env(false, "保存成功", null);
    }

    /** Step 3: the survey's picture list (ResourceType 1). */
    private Object addPics(StandIn.Req r) {
        JsonObject j = r.json();
        synchronized (st) {
            JsonObject d = st.find("surveyDrafts", "TaskId", str(j, "TaskId"));
            if (d == null || !d.has("text")) return StandIn.err("请先上传查勘信息");
            d.add("pics", j.has("Content") && j.get("Content").isJsonArray() ? j.get("Content") : new JsonArray());
        }
        return StandIn.env(false, "保存成功", null);
    }

    /** Last step: the staged survey becomes the bill's, with the pictures' uploaded addresses. */
    private Object checkMession(StandIn.Req r) {
        JsonObject j = r.json();
        String taskId = str(j, "TaskId");
        synchronized (st) {
            JsonObject d = st.find("surveyDrafts", "TaskId", taskId);
            JsonObject b = st.find("bills", "BILLCODE", taskId);
            if (d == null || !d.has("text") || b == null) return StandIn.err("未找到待审核的查勘数据");
            if (!d.has("earmarks")) return StandIn.err("耳标数据未上传");
            JsonArray pics = j.has("Content") && j.get("Content").isJsonArray() ? j.getAsJsonArray("Content") : new JsonArray();
            for (JsonElement e : pics) {
                JsonObject p = e.getAsJsonObject();
                if (parse(str(p, "Oper"), 0) != 0 && !empty(str(p, "BaseFileName")) && empty(str(p, "NetFileName")))
                    return StandIn.err("图片未上传完整");
            }
            JsonObject u = st.find("users", "ID", str(d.getAsJsonObject("text"), "LoginID"));
            apply(b, d.getAsJsonObject("text"), u);
            List<String> photos = new ArrayList<>(), piglets = new ArrayList<>();
            for (JsonElement e : pics) {
                JsonObject p = e.getAsJsonObject();
                int type = parse(str(p, "ResourceType"), 0);
                if (type == 1) photos.add(str(p, "NetFileName"));
                else if (type >= 6 && type <= 12) b.addProperty(SIGNS[type - 6], str(p, "NetFileName"));
                else if (type == 14) piglets.add(str(p, "NetFileName"));
            }
            b.addProperty("PHOTOS", String.join(",", photos));
            int pigletQty = parse(str(d.getAsJsonObject("text"), "PigletQty"), 0);
            if (pigletQty > 0 || !piglets.isEmpty()) {
                JsonObject policy = st.find("pigletPolicies", "MAINFORMDATAID", str(b, "FORMDATAID")), reg = new JsonObject();
                reg.addProperty("ID", str(b, "ID"));
                reg.addProperty("FORMDATAID", str(policy, "ID"));
                reg.addProperty("INSURANCECODE", str(policy, "INSURANCECODE"));
                reg.addProperty("DISPOSEQTY", pigletQty);
                reg.addProperty("PHOTOS", String.join(",", piglets));
                b.add("pigletRegister", reg);
            }
            JsonArray ems = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("earmarks")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                List<String> ph = new ArrayList<>();
                for (JsonElement pe : pics)
                    if (parse(str(pe.getAsJsonObject(), "ResourceType"), 0) == 2 && str(pe.getAsJsonObject(), "EarNumber").equals(str(m, "earmark")))
                        ph.add(str(pe.getAsJsonObject(), "NetFileName"));
                m.addProperty("photos", String.join(",", ph));
                ems.add(m);
            }
            replaceEarmarks(b, ems);
            b.addProperty("CheckSign", empty(str(b, "SENDERMANSIGN")) ? 0 : 1);
            st.table("surveyDrafts").remove(d);
        }
        return StandIn.env(false, "审核成功", null);
    }

    /** The survey's own fields from a CheckBean; the bill is then surveyed by that user. */
    private void apply(JsonObject b, JsonObject c, JsonObject u) {
        b.addProperty("DISPOSEQTY", str(c, "Qty"));
        b.addProperty("STOCKQTY", parse(str(c, "StockQTY"), 0));
        b.addProperty("DEADREASON", str(c, "DeadReason"));
        b.addProperty("DISPOSETYPE", str(c, "DisposeType"));
        b.addProperty("PAYFORQTY", parse(str(c, "PayforQty"), 0));
        if (!empty(str(c, "BillType"))) b.addProperty("BILLTYPE", parse(str(c, "BillType"), 1));
        if (parse(str(c, "Lat"), 0) != 0) b.addProperty("LAT", str(c, "Lat"));
        if (parse(str(c, "Lon"), 0) != 0) b.addProperty("LON", str(c, "Lon"));
        b.addProperty("IsFlash", parse(str(c, "IsFlash"), 0));
        b.addProperty("payObjectCode", str(c, "payObjectCode"));
        b.addProperty("ExtendInfo", str(c, "ExtendInfo"));
        b.addProperty("StubsNumber", str(c, "StubsNumber"));
        if (DisposalArea.canMove(b, DisposalArea.SURVEYED)) DisposalArea.move(st, b, DisposalArea.SURVEYED, null, str(u, "ID"));
        b.addProperty("CheckDate", now());
        b.addProperty("CheckName", str(u, "Name"));
        b.addProperty("SURVEYOPERATORID", parse(str(u, "ID"), 0));
    }

    private Object deleteRedis(StandIn.Req r) {
        synchronized (st) {
            JsonObject d = st.find("surveyDrafts", "TaskId", r.p("TaskId"));
            if (d != null) st.table("surveyDrafts").remove(d);
        }
        return StandIn.env(false, "删除成功", null);
    }

    // ------------------------------------------------------------ records, maintenance, area review (jobs 54-56)

    /** The bills this user surveyed: still waiting for collection (checkedOnly) or all of them. */
    private Object checkedByUser(StandIn.Req r) {
        String id = r.p("ID"), key = r.p("key"), town = r.p("townId");
        boolean only = Boolean.parseBoolean(r.p("checkedOnly"));
        return StandIn.ok(page(bills(b -> surveyed(b) && str(b, "SURVEYOPERATORID").equals(id) && (!only || str(b, "state").equals(DisposalArea.SURVEYED))
                && matches(b, key) && inTowns(b, town)), r.p("pageSize"), r.p("pageIndex")));
    }

    /** Surveyed bills of the user's area (isAll) or of the user, by farm or phone, town and survey day. */
    private Object checkedByUserTemp(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        String key = r.p("key"), phone = r.p("farmName"), town = r.p("townId");
        LocalDate day = date(r.p("date"));
        boolean all = Boolean.parseBoolean(r.p("isAll"));
        return StandIn.ok(page(bills(b -> surveyed(b) && inArea(b, u) && (all || str(b, "SURVEYOPERATORID").equals(str(u, "ID")))
                && matches(b, key) && matches(b, phone) && inTowns(b, town) && (day == null || day.equals(date(str(b, "CheckDate"))))), r.p("pageSize"), r.p("page")));
    }

    /** Maintenance: new photos, signatures and earmark photos of a surveyed bill. */
    private Object opreaImg(StandIn.Req r) {
        JsonObject j = r.json();
        JsonObject b = billById(str(j, "BillId"));
        if (b == null) return StandIn.err("单据不存在");
        synchronized (st) {
            if (!surveyed(b)) return StandIn.err("单据尚未查勘");
            if (!empty(str(j, "PHOTOS"))) b.addProperty("PHOTOS", str(j, "PHOTOS"));
            for (String f : SIGNS) if (!empty(str(j, f))) b.addProperty(f, str(j, f));
            if (j.has("EarmarkImages") && j.get("EarmarkImages").isJsonArray())
                for (JsonElement e : j.getAsJsonArray("EarmarkImages"))
                    for (JsonElement m : b.has("earmarks") ? b.getAsJsonArray("earmarks") : new JsonArray())
                        if (m.isJsonObject() && str(m.getAsJsonObject(), "earmarkNumber").equals(str(e.getAsJsonObject(), "EARMARKNUMBER")))
                            m.getAsJsonObject().addProperty("pictures", str(e.getAsJsonObject(), "Images"));
            b.addProperty("CheckSign", empty(str(b, "SENDERMANSIGN")) ? 0 : 1);
        }
        return StandIn.env(false, "修改成功", null);
    }

    /** Surveyed bills of the user's area between two days (y-M-d), a page of them with the total. */
    private Object areaCheckList(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        LocalDate from = date(r.p("startTime")), to = date(r.p("endTime"));
        String key = r.p("keyWords"), town = r.p("townId");
        List<JsonObject> l = bills(b -> {
            LocalDate d = date(str(b, "CheckDate"));
            return surveyed(b) && inArea(b, u) && matches(b, key) && inTowns(b, town)
                    && (from == null || (d != null && !d.isBefore(from))) && (to == null || (d != null && !d.isAfter(to)));
        });
        for (JsonObject b : l) {
            b.addProperty("registerID", str(b, "ID"));
            b.addProperty("Village", str(b, "VILLAGE"));
            b.addProperty("checkDate", str(b, "CheckDate"));
            b.addProperty("PAYFORQTY", str(b, "PAYFORQTY"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", l.size());
        d.add("dataList", page(l, r.p("pageSize"), r.p("pageIndex")));
        return StandIn.ok(d);
    }

    /** Review of a surveyed bill: its survey fields, photos and signatures as corrected. */
    private Object check(StandIn.Req r) {
        JsonObject c = r.json();
        if (!Store.codeOk(str(c, "Code"))) return StandIn.err("验证码错误");
        JsonObject b = billById(str(c, "BillId"));
        if (b == null) return StandIn.err("单据不存在");
        if (parse(str(c, "Qty"), -1) < 0) return StandIn.err("请输入实际死亡数量");
        synchronized (st) {
            apply(b, c, st.find("users", "ID", str(c, "LoginID")));
            if (!empty(str(c, "Photos"))) b.addProperty("PHOTOS", str(c, "Photos"));
            String[][] signs = {{"SendermanSign", "SENDERMANSIGN"}, {"FangyiSign", "FANGYISIGN"}, {"InsuranceSign", "INSURANCESIGN"}, {"CollectionSign", "COLLECTIONSIGN"}};
            for (String[] s : signs) if (!empty(str(c, s[0]))) b.addProperty(s[1], str(c, s[0]));
            b.addProperty("CheckSign", empty(str(b, "SENDERMANSIGN")) ? 0 : 1);
        }
        return StandIn.env(false, "提交成功", null);
    }
}
