// Server stand-in: insurance policies (farms, pre-insurance, joint members, claims, PICC, vet-drug) and the length and AI head-count services; tables (seed-policy.json):
// farms {ID, FarmName, NoID, NOIDType, LinkMan, Telephone, Address, Village, ProvinceId, CityId, CountyId, TownId, CountyName, TownName, RegionName, FarmType, AnimalType, LiveStockAmount, GrownAmount, Latitude, Longitude, ZJ_Photo, YYZZ_Photo, ZJ_Expiry, SystemType (1 = on the platform), EncryptStr, RegOrgID, RegAccountID, Status, UpdateTime};
// policies {ID, INSOUTYPE, OUID, CREATERID, REGIONID, PROVINCECODE, CITYCODE, COUNTYCODE, TOWNID, INSUREDUSERTYPE (0 farm, 1 household, 2 joint), INSTYPE (2 joint policy, 3 joint member), UNIONFORMID (a member's joint policy ID), FARMID, FARMNAME, INSUREDNAME, NOID, NOIDTYPE, LINKMAN, TELEPHONE, ADDRESS, VILLAGE, ANIMALTYPE, MONTHAGE, INSUREDQTY, BREEDQTY, INSUREDSTARTDATE, INSUREDENDDATE (yyyy-MM-ddT00:00:00), INSURANCECLAUSE, CLAUSE_ID, VERIFYMARK, INSURANCECODE, DROWQTY (answered as earmarks.size), LOSSQTY, HARMLESSTREATMENTQTY, CANCELQTY, ISDELETE (1 deleted), AI_PHOTO_AMOUNT, UPDATETIME, Status ("已退保" after surrender, else "" and computed), ZJExpiry, Expand {ID, FORMDATAID, LONGITUDE, LATITUDE, BANK*, ZJ_PHOTO, XC_PHOTO, YYZZ_PHOTO, YHK_PHOTO, ...}, ListSign [{RECEIVERTYPE 0 farmer / 2 insurer, SIGNPHOTO, SENDTIME, LONGITUDE, LATITUDE}], AIPhotos [AIOrcImageUpBean], StDrug (vet-drug policies only), earmarks [earmark numbers]};
// clauses {ClauseBeanInfo fields, OuType, ProvinceID, CityID, CountyID (0 = any), ShuoTengType}; claims {ID, InsID, SURVEYDATE, PAYFORQTY, PAYMONEY}; seed-policy.json's
// policyClauses, policyUsers (an OuType 12 insurer, whose form has the AI head count) and policyOrgs join clauses, users and orgs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Serves farm search and registration, region, clause and drug dictionaries, policy listing,
 * detail, saving, deletion and surrender, joint members and their signatures, claim summaries, and
 * two photo services (length and weight, head count). routes must run first: it sets the shared
 * Store, seeds and joins tables, and gives each off-platform farm lacking EncryptStr a Base64 copy
 * of its own JSON, which SavePlatformFarm decodes back. Most handlers first check the code through
 * coded, filter tables with rows, and write only inside synchronized (st). Counts and status are
 * recomputed on each read by row: DROWQTY comes from the earmarks list, and joint policies total
 * their members.
 */
public class PolicyArea implements StandIn.Area {
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("policy");
        SowArea.join(st, "policyClauses", "clauses", "ClauseId");
        SowArea.join(st, "policyUsers", "users", "ID");
        SowArea.join(st, "policyOrgs", "orgs", "ID");
        for (JsonElement e : st.table("farms")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("SystemType").getAsInt() != 1 && str(f, "EncryptStr").isEmpty()) {
                JsonObject plain = f.deepCopy();
                plain.remove("EncryptStr");
                f.addProperty("EncryptStr", Base64.getEncoder().encodeToString(plain.toString().getBytes(StandardCharsets.UTF_8)));
            }
        }
        s.on("api/Search", this::search);
        s.on("api/CanAddFarm", r -> StandIn.ok(contains(st.table("farmRegAreas"), r.p("CountyID"))));
        s.on("api/SavePlatformFarm", this::savePlatformFarm);
        s.on("api/Reg", this::reg);
        s.on("api/GetRegion", r -> coded(r.p("code"), () -> StandIn.ok(children(r.p("id")))));
        s.on("api/GetTownOuResponsible", this::townOuResponsible);
        s.on("api/GetInsUserType", r -> coded(r.p("code"), () -> StandIn.ok(st.table("insUserTypes"))));
        s.on("api/GetInsAnimalType", r -> coded(r.p("code"), () -> StandIn.ok(st.root.getAsJsonObject("enums").get("INSAnimal"))));
        s.on("api/GetClauseConfig", r -> coded(r.p("code"), () -> StandIn.ok(clauses(r, 0))));
        s.on("api/GetShuoTengClauseConfig", r -> coded(r.p("code"), () -> StandIn.ok(clauses(r, r.pi("type")))));
        s.on("api/GetDrugTypeBean", this::drugTypes);
        s.on("api/GetList", this::list);
        s.on("api/GetShuoTengList", this::shuoTengList);
        s.on("api/GetInsDetails", this::details);
        s.on("api/CreateIns", r -> save(r, true));
        s.on("api/UpdateIns", r -> save(r, false));
        s.on("api/Del", this::del);
        s.on("api/GetUnionUserList", this::unionUsers);
        s.on("api/UnionUserSign", this::unionUserSign);
        s.on("api/GetHarmlessList", this::harmlessList);
        s.on("api/GetPayList", this::payList);
        s.on("api/PigLong/GetLength", this::length);
        s.on("cic/AIOcrPig", this::headCount);
    }

    interface Answer { Object get() throws Exception; }

    private static Object coded(String code, Answer a) throws Exception {
        return Store.codeOk(code) ? a.get() : StandIn.err("验证码错误");
    }

    // ------------------------------------------------------------------ farms

    private Object search(StandIn.Req r) throws Exception {
        return coded(r.p("code"), () -> {
            JsonObject u = st.find("users", "ID", r.p("ID"));
            if (u == null) return StandIn.err("用户不存在");
            String key = nz(r.p("key")).trim(), town = nz(r.p("regionId"));
            String field = r.pi("searchType") == 2 ? "LinkMan" : r.pi("searchType") == 3 ? "NoID" : r.pi("searchType") == 4 ? "Telephone" : "FarmName";
            return StandIn.ok(page(rows("farms", f -> str(f, "CountyId").equals(str(u, "CountyID")) && str(f, field).contains(key) && (town.isEmpty() || str(f, "TownId").equals(town))),
                    r.pi("pageNumber"), r.pi("pageSize")));
        });
    }

    /** A farm of another system joins the platform: its encrypted string is the farm's own record, Base64 JSON. */
    private Object savePlatformFarm(StandIn.Req r) throws Exception {
        return coded(r.p("Code"), () -> {
            JsonObject plain;
            try {
                plain = JsonParser.parseString(new String(Base64.getDecoder().decode(nz(r.p("EncryptFarmJson"))), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandIn.err("养殖户信息无法解析");
            }
            synchronized (st) {
                JsonObject f = st.find("farms", "ID", str(plain, "ID"));
                if (f == null) st.add("farms", f = plain);
                f.addProperty("SystemType", 1);
                f.addProperty("EncryptStr", "");
            }
            return StandIn.env(false, "保存成功", null);
        });
    }

    private Object reg(StandIn.Req r) throws Exception {
        JsonObject b = r.json(), in = b.getAsJsonObject("Farm");
        return coded(str(b, "Code"), () -> {
            if (in == null || str(in, "FarmName").isEmpty() || str(in, "NOID").isEmpty() || str(in, "TownId").equals("0"))
                return StandIn.err("养殖户名称、证件号和所属乡镇不可为空");
            JsonObject town = st.find("regions", "RegionID", str(in, "TownId"));
            synchronized (st) {
                for (JsonObject f : rows("farms", f -> str(f, "NoID").equals(str(in, "NOID"))))
                    return StandIn.err("证件号" + str(in, "NOID") + "已登记为养殖户：" + str(f, "FarmName"));
                JsonObject f = new JsonObject();
                f.addProperty("ID", nextId("farms"));
                f.addProperty("FarmName", str(in, "FarmName"));
                f.addProperty("NoID", str(in, "NOID"));
                for (String k : new String[]{"NOIDType", "LinkMan", "Telephone", "Address", "Village", "FarmType", "TownId", "ZJ_Photo", "YYZZ_Photo", "ZJ_Expiry"}) f.add(k, in.get(k));
                for (String k : new String[]{"AnimalType", "LiveStockAmount", "GrownAmount", "Latitude", "Longitude"}) f.addProperty(k, str(in, k));
                f.addProperty("ProvinceId", b.get("ProvinceID").getAsInt());
                f.addProperty("CityId", b.get("CityID").getAsInt());
                f.addProperty("CountyId", b.get("CountyID").getAsInt());
                JsonObject county = st.find("regions", "RegionID", str(b, "CountyID"));
                f.addProperty("CountyName", county == null ? "" : str(county, "RegionName"));
                f.addProperty("TownName", town == null ? "" : str(town, "RegionName"));
                f.addProperty("RegionName", f.get("CountyName").getAsString() + f.get("TownName").getAsString());
                f.addProperty("SystemType", 1);
                f.addProperty("EncryptStr", "");
                f.addProperty("RegOrgID", str(b, "OuId"));
                f.addProperty("RegAccountID", str(b, "AccountID"));
                f.addProperty("Status", "1");
                f.addProperty("UpdateTime", now());
                st.add("farms", f);
                return StandIn.env(false, "登记成功", f);
            }
        });
    }

    // ------------------------------------------------------------------ regions, orgs, dictionaries

    private List<JsonObject> children(String regionId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : rows("regions", g -> str(g, "ParentID").equals(nz(regionId)))) l.add(idName(g.get("RegionID").getAsInt(), str(g, "RegionName")));
        return l;
    }

    private static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        return o;
    }

    /** The towns an org answers for: its own town, or every town of its county. */
    private Object townOuResponsible(StandIn.Req r) throws Exception {
        return coded(r.p("code"), () -> {
            JsonObject o = st.find("orgs", "ID", r.p("ouId"));
            if (o == null) return StandIn.err("机构不存在");
            JsonObject g = st.find("regions", "RegionID", str(o, "RegionID"));
            if (g != null && g.get("RegionType").getAsInt() >= 4) {
                List<JsonObject> l = new ArrayList<>();
                l.add(idName(g.get("RegionID").getAsInt(), str(g, "RegionName")));
                return StandIn.ok(l);
            }
            return StandIn.ok(children(str(o, "RegionID")));
        });
    }

    private boolean isUnder(String regionId, String ancestor) {
        for (JsonObject g = st.find("regions", "RegionID", regionId); g != null; g = st.find("regions", "RegionID", str(g, "ParentID")))
            if (str(g, "RegionID").equals(ancestor)) return true;
        return false;
    }

    /** Clauses of the OuType whose region (0 = any) covers the user's province, city and county. */
    private List<JsonObject> clauses(StandIn.Req r, int shuoTengType) {
        return rows("clauses", c -> str(c, "OuType").equals(r.p("OuType")) && num(str(c, "ShuoTengType")) == shuoTengType
                && covers(c, "ProvinceID", r.p("ProvinceID")) && covers(c, "CityID", r.p("CityID")) && covers(c, "CountyID", r.p("CountyID")));
    }

    private static boolean covers(JsonObject c, String k, String v) {
        return num(str(c, k)) == 0 || str(c, k).equals(v);
    }

    private Object drugTypes(StandIn.Req r) {
        return StandIn.ok(rows("drugTypes", d -> d.get("Type").getAsInt() == r.pi("type")));
    }

    // ------------------------------------------------------------------ policies

    private JsonObject user(StandIn.Req r, String idParam) {
        return st.find("users", "ID", r.p(idParam));
    }

    /** The policies a user sees: not deleted, of its county and its kind of insurer, joint members left to their joint policy. */
    private boolean visible(JsonObject p, JsonObject u) {
        return p.get("ISDELETE").getAsInt() == 0 && str(p, "UNIONFORMID").isEmpty() && str(p, "COUNTYCODE").equals(str(u, "CountyID"))
                && (str(u, "OuType").equals("1") || str(p, "INSOUTYPE").equals(str(u, "OuType")));
    }

    private Object list(StandIn.Req r) throws Exception {
        return coded(r.p("code"), () -> {
            JsonObject u = user(r, "ID");
            if (u == null) return StandIn.err("用户不存在");
            String insured = nz(r.p("insured")), contact = nz(r.p("contact")), farm = nz(r.p("farmNo")), cer = nz(r.p("cerNo"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("policies", p -> visible(p, u) && str(p, "StDrug").isEmpty() && str(p, "INSUREDNAME").contains(insured)
                    && str(p, "LINKMAN").contains(contact) && str(p, "FARMNAME").contains(farm) && str(p, "NOID").contains(cer)))
                l.add(row(p));
            l.sort((a, b) -> str(b, "ID").compareTo(str(a, "ID")));
            return StandIn.ok(page(l, r.pi("page"), r.pi("pageSize")));
        });
    }

    /** A policy as a list row: its fields without the nested ones, with the counts and status worked out. */
    private JsonObject row(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : p.keySet()) if (!p.get(k).isJsonObject() && !p.get(k).isJsonArray()) o.add(k, p.get(k));
        o.remove("StDrug");
        List<JsonObject> members = members(p);
        o.addProperty("DROWQTY", drawn(p));
        if (p.get("INSTYPE").getAsInt() == 2) {
            int qty = 0, drawn = 0;
            for (JsonObject m : members) { qty += m.get("INSUREDQTY").getAsInt(); drawn += drawn(m); }
            o.addProperty("INSUREDQTY", qty);
            o.addProperty("DROWQTY", drawn);
            o.addProperty("UNIONUSERQTY", String.valueOf(members.size()));
        }
        String status = status(p);
        o.addProperty("Status", status);
        o.addProperty("IsCanAssign", status.equals("有效") && o.get("DROWQTY").getAsInt() < o.get("INSUREDQTY").getAsInt() ? 1 : 0);
        JsonObject town = st.find("regions", "RegionID", str(p, "TOWNID"));
        o.addProperty("TOWNNAME", town == null ? "" : str(town, "RegionName"));
        o.addProperty("Village", str(p, "VILLAGE"));
        o.addProperty("IsBindUnifiedCode", 0);
        for (JsonElement e : p.getAsJsonArray("ListSign")) {
            JsonObject sg = e.getAsJsonObject();
            o.addProperty(sg.get("RECEIVERTYPE").getAsInt() == 0 ? "SIGNREFARMPHOTO" : "SIGNREINSPHOTO", str(sg, "SIGNPHOTO"));
        }
        return o;
    }

    /** The earmarks allotted to a policy (EarmarkArea adds them to its "earmarks" list). */
    private static int drawn(JsonObject p) {
        return p.has("earmarks") && p.get("earmarks").isJsonArray() ? p.getAsJsonArray("earmarks").size() : 0;
    }

    private static String status(JsonObject p) {
        if (!str(p, "Status").isEmpty()) return str(p, "Status");
        if (str(p, "INSURANCECODE").isEmpty()) return "待完善";
        LocalDate today = LocalDate.now(), start = date(str(p, "INSUREDSTARTDATE")), end = date(str(p, "INSUREDENDDATE"));
        return start != null && today.isBefore(start) ? "未起效" : end != null && today.isAfter(end) ? "过期" : "有效";
    }

    private List<JsonObject> members(JsonObject p) {
        return rows("policies", m -> m.get("ISDELETE").getAsInt() == 0 && str(m, "UNIONFORMID").equals(str(p, "ID")));
    }

    private Object shuoTengList(StandIn.Req r) {
        String name = nz(r.p("applyname")), linkman = nz(r.p("linkman")), num = nz(r.p("insurednum")), farm = nz(r.p("suchdeathType"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : rows("policies", p -> p.get("ISDELETE").getAsInt() == 0 && !str(p, "StDrug").isEmpty() && str(p, "INSOUTYPE").equals(r.p("OuType"))
                && str(p, "COUNTYCODE").equals(r.p("CountyID")) && str(p, "INSUREDNAME").contains(name) && str(p, "LINKMAN").contains(linkman)
                && str(p, "INSURANCECODE").contains(num) && (str(p, "FARMNAME") + str(p, "INSUREDNAME")).contains(farm))) {
            JsonObject o = new JsonObject();
            o.add("Id", p.get("ID"));
            o.add("InsuranceCode", p.get("INSURANCECODE"));
            o.addProperty("InsuredEndDate", str(p, "INSUREDENDDATE").split("T")[0]);
            o.add("InsuredName", p.get("INSUREDNAME"));
            o.add("InsuredQty", p.get("INSUREDQTY"));
            o.add("DrowQty", p.get("DROWQTY"));
            JsonObject town = st.find("regions", "RegionID", str(p, "TOWNID"));
            o.addProperty("FullAddress", (town == null ? "" : str(town, "RegionName")) + str(p, "VILLAGE") + str(p, "ADDRESS"));
            o.addProperty("AnimalName", animalName(p.get("ANIMALTYPE").getAsInt()));
            l.add(o);
        }
        l.sort((a, b) -> str(b, "Id").compareTo(str(a, "Id")));
        JsonObject data = new JsonObject();
        data.add("rows", StandIn.GSON.toJsonTree(page(l, r.pi("pageIndex"), r.pi("pageSize"))));
        return StandIn.ok(data);
    }

    private String animalName(int id) {
        for (JsonObject c : rows("clauses", c -> c.get("InsuranceItemCode").getAsInt() == id)) return str(c, "InsuranceItemName");
        return "";
    }

    private Object details(StandIn.Req r) throws Exception {
        return coded(r.p("code"), () -> {
            JsonObject p = nz(r.p("insID")).isEmpty() ? blank() : st.find("policies", "ID", r.p("insID"));
            if (p == null || p.get("ISDELETE").getAsInt() == 1) return StandIn.err("未找到该保单");
            JsonObject d = new JsonObject(), ins = row(p);
            d.add("Ins", ins);
            d.add("Expand", p.get("Expand"));
            d.add("ListSign", p.get("ListSign"));
            d.add("StDrug", p.get("StDrug"));
            d.add("ZJExpiry", p.get("ZJExpiry"));
            d.add("AIPhotos", p.get("AIPhotos"));
            JsonArray towns = new JsonArray(), djOus = new JsonArray();
            String county = str(p, "COUNTYCODE");
            for (JsonObject t : children(county)) {
                t.addProperty("IsSelect", str(t, "Id").equals(str(p, "TOWNID")));
                towns.add(t);
            }
            for (JsonObject o : rows("orgs", o -> o.get("OuType").getAsInt() == 1 && isUnder(str(o, "RegionID"), county) && !str(o, "RegionID").equals(county))) {
                JsonObject dj = new JsonObject();
                dj.add("Id", o.get("ID"));
                dj.add("Name", o.get("OUNAME"));
                dj.add("RegionId", o.get("RegionID"));
                dj.addProperty("IsSelect", str(o, "ID").equals(str(p, "NOID")) || str(o, "RegionID").equals(str(p, "NOID")));
                JsonArray own = new JsonArray();
                JsonObject g = st.find("regions", "RegionID", str(o, "RegionID"));
                JsonObject t = new JsonObject();
                t.add("id", g.get("RegionID"));
                t.add("name", g.get("RegionName"));
                own.add(t);
                dj.add("ResponsibleTown", own);
                djOus.add(dj);
            }
            d.add("ResponsibleTown", towns);
            d.add("AffiliationDjOu", djOus);
            return StandIn.ok(d);
        });
    }

    /** The template of a new policy (GetInsDetails without insID): nothing filled in yet. */
    private static JsonObject blank() {
        JsonObject p = JsonParser.parseString("{'ID':'','INSTYPE':1,'ISDELETE':0,'INSUREDQTY':0,'CLAUSE_ID':0,'Status':'','UNIONFORMID':'',"
                + "'Expand':{'ID':'','LONGITUDE':'','LATITUDE':''},'ListSign':[],'AIPhotos':[],'StDrug':null,'earmarks':[]}").getAsJsonObject();
        return p;
    }

    /**
     * CreateIns and UpdateIns: the body's Ins, photos (InsExpZHL), signatures, AI photos and vet drug. A new policy gets its own ID
     * (the Ins.ID sent is the farm's); an update whose Ins.ID names no policy but whose UNIONFORMID names a joint policy adds a member.
     */
    private Object save(StandIn.Req r, boolean create) throws Exception {
        JsonObject b = r.json(), in = b.getAsJsonObject("Ins");
        return coded(str(b, "Code"), () -> {
            if (in == null) return StandIn.err("保单信息不可为空");
            JsonObject u = st.find("users", "ID", str(b, "AccountID"));
            if (u == null) return StandIn.err("用户不存在");
            String union = str(in, "UNIONFORMID");
            synchronized (st) {
                JsonObject p = create ? null : st.find("policies", "ID", str(in, "ID"));
                JsonObject joint = union.isEmpty() ? null : st.find("policies", "ID", union);
                if (!create && p == null && joint == null) return StandIn.err("未找到该保单");
                if (p != null && p.get("ISDELETE").getAsInt() == 1) return StandIn.err("该保单已删除");
                int clauseId = in.has("CLAUSE_ID") ? in.get("CLAUSE_ID").getAsInt() : 0;
                JsonObject clause = st.find("clauses", "ClauseId", clauseId);
                if (clause == null) return StandIn.err("请选择对应的保险条款");
                String name = str(in, "INSUREDNAME");
                if (name.isEmpty()) return StandIn.err("被保险人不可为空");
                int type = in.has("INSTYPE") ? in.get("INSTYPE").getAsInt() : 1;
                int qty = num(str(in, "INSUREDQTY"));
                if (type != 2 && qty <= 0) return StandIn.err("投保数量必须大于0");
                LocalDate start = date(str(in, "INSUREDSTARTDATE")), end = date(str(in, "INSUREDENDDATE"));
                if (start == null || end == null || end.isBefore(start)) return StandIn.err("保险起止日期错误");
                String farmId = str(in, "FARMID");
                boolean isNew = p == null;
                if (isNew && type != 2) {
                    String jointId = joint == null ? "" : str(joint, "ID");
                    for (JsonObject o : rows("policies", o -> o.get("ISDELETE").getAsInt() == 0 && str(o, "FARMID").equals(farmId) && !farmId.isEmpty()
                            && o.get("CLAUSE_ID").getAsInt() == clauseId && str(o, "UNIONFORMID").equals(jointId) && !date(str(o, "INSUREDENDDATE")).isBefore(start)))
                        return StandIn.err("该养殖户已有同条款的保单（" + str(o, "INSUREDNAME") + "），不能重复投保");
                }
                if (p != null && drawn(p) > 0 && p.get("CLAUSE_ID").getAsInt() != clauseId)
                    return StandIn.err("已经分配耳标的单据，不可修改保单条款");
                if (isNew) {
                    p = new JsonObject();
                    p.addProperty("ID", nextId("policies"));
                    p.addProperty("INSOUTYPE", u.get("OuType").getAsInt());
                    p.add("OUID", u.get("OuId"));
                    p.add("CREATERID", u.get("ID"));
                    JsonObject base = joint != null ? joint : u;
                    p.addProperty("REGIONID", joint != null ? joint.get("REGIONID").getAsInt() : num(str(b, "RegionId")));
                    p.add("PROVINCECODE", base.get(joint != null ? "PROVINCECODE" : "ProvinceID"));
                    p.add("CITYCODE", base.get(joint != null ? "CITYCODE" : "CityID"));
                    p.add("COUNTYCODE", base.get(joint != null ? "COUNTYCODE" : "CountyID"));
                    p.addProperty("INSURANCECODE", joint != null ? str(joint, "INSURANCECODE") : "");
                    for (String k : new String[]{"DROWQTY", "LOSSQTY", "HARMLESSTREATMENTQTY", "CANCELQTY", "ISDELETE", "AI_PHOTO_AMOUNT"}) p.addProperty(k, 0);
                    p.addProperty("Status", "");
                    p.add("Expand", new JsonObject());
                    p.add("ListSign", new JsonArray());
                    p.add("AIPhotos", new JsonArray());
                    p.add("StDrug", JsonNull.INSTANCE);
                    p.add("earmarks", new JsonArray());
                }
                for (String k : new String[]{"FARMNAME", "INSUREDNAME", "NOID", "LINKMAN", "TELEPHONE", "ADDRESS", "VILLAGE", "MONTHAGE"}) p.addProperty(k, str(in, k));
                p.addProperty("FARMNAME", in.has("FARMNAME") ? str(in, "FARMNAME") : str(p, "FARMNAME"));
                p.addProperty("FARMID", farmId.equals("养殖场id") ? "" : farmId);
                p.addProperty("UNIONFORMID", joint == null ? "" : str(joint, "ID"));
                p.addProperty("INSTYPE", joint == null ? type : 3);
                p.addProperty("INSUREDUSERTYPE", num(str(in, "INSUREDUSERTYPE")));
                p.addProperty("NOIDTYPE", num(str(in, "NOIDTYPE")));
                p.addProperty("ANIMALTYPE", num(str(in, "ANIMALTYPE")));
                p.addProperty("INSUREDQTY", qty);
                p.addProperty("BREEDQTY", num(str(in, "BREEDQTY")));
                p.addProperty("TOWNID", num(str(in, "TOWNID")));
                p.addProperty("INSURANCECLAUSE", num(str(in, "INSURANCECLAUSE")));
                p.addProperty("CLAUSE_ID", clauseId);
                p.addProperty("VERIFYMARK", num(str(in, "VERIFYMARK")));
                p.addProperty("AI_PHOTO_AMOUNT", num(str(in, "AI_PHOTO_AMOUNT")));
                p.addProperty("INSUREDSTARTDATE", start + "T00:00:00");
                p.addProperty("INSUREDENDDATE", end + "T00:00:00");
                p.addProperty("ZJExpiry", str(b, "ZJExpiry"));
                p.addProperty("UPDATETIME", now());
                JsonObject photos = b.getAsJsonObject("InsExpZHL");
                if (photos != null) {
                    JsonObject ex = p.getAsJsonObject("Expand");
                    for (String k : photos.keySet()) if (!k.equals("ID")) ex.add(k, photos.get(k));
                    ex.addProperty("ID", str(ex, "ID").isEmpty() ? "E" + str(p, "ID") : str(ex, "ID"));
                    ex.addProperty("FORMDATAID", str(p, "ID"));
                }
                sign(p, 0, str(b, "SignFarmPhtoto"), str(b, "SignLongitude"), str(b, "SignLatitude"));
                sign(p, 2, str(b, "SignInsPhoto"), str(b, "SignLongitude"), str(b, "SignLatitude"));
                if (b.has("AIPhotos") && b.get("AIPhotos").isJsonArray()) p.add("AIPhotos", b.get("AIPhotos"));
                if (b.has("StDrug") && b.get("StDrug").isJsonObject()) {
                    JsonObject drug = b.getAsJsonObject("StDrug").deepCopy();
                    drug.addProperty("id", str(drug, "id").isEmpty() ? "D" + str(p, "ID") : str(drug, "id"));
                    drug.addProperty("formDataId", str(p, "ID"));
                    p.add("StDrug", drug);
                }
                if (isNew) st.add("policies", p);
                return StandIn.env(false, isNew ? "提交成功" : "修改成功", str(p, "ID"));
            }
        });
    }

    /** Sets a signature (farmer 0, insurer 2) when a photo URL was sent; an empty one keeps the stored signature. */
    private static void sign(JsonObject p, int receiver, String photo, String lng, String lat) {
        if (photo.isEmpty()) return;
        JsonArray signs = p.getAsJsonArray("ListSign");
        JsonObject sg = null;
        for (JsonElement e : signs) if (e.getAsJsonObject().get("RECEIVERTYPE").getAsInt() == receiver) sg = e.getAsJsonObject();
        if (sg == null) signs.add(sg = new JsonObject());
        sg.addProperty("RECEIVERTYPE", receiver);
        sg.addProperty("RECEIVERFARMID", str(p, "FARMID"));
        sg.addProperty("SIGNPHOTO", photo);
        sg.addProperty("SIGNSTATUS", 1);
        sg.addProperty("SENDTIME", now());
        sg.addProperty("LONGITUDE", lng);
        sg.addProperty("LATITUDE", lat);
    }

    /** Del: Action 1 deletes a policy without earmarks, Action 2 surrenders one whose earmarks are out; a joint policy goes with its members. */
    private Object del(StandIn.Req r) throws Exception {
        JsonObject b = r.json();
        return coded(str(b, "Code"), () -> {
            synchronized (st) {
                JsonObject p = st.find("policies", "ID", str(b, "InsID"));
                if (p == null || p.get("ISDELETE").getAsInt() == 1) return StandIn.err("未找到该保单");
                int drawn = row(p).get("DROWQTY").getAsInt();
                if (str(b, "Action").equals("2")) {
                    if (drawn == 0) return StandIn.err("未分配耳标的保单请直接删除");
                    if (str(p, "Status").equals("已退保")) return StandIn.err("该保单已退保");
                    p.addProperty("Status", "已退保");
                    p.addProperty("CANCELQTY", p.get("INSUREDQTY").getAsInt() - p.get("HARMLESSTREATMENTQTY").getAsInt());
                    p.addProperty("INSUREDENDDATE", LocalDate.now() + "T00:00:00");
                    p.addProperty("UPDATETIME", now());
                    return StandIn.env(false, "退保成功", null);
                }
                if (!str(b, "Action").equals("1")) return StandIn.err("操作类型错误");
                if (drawn > 0) return StandIn.err("已分配耳标的保单不能删除");
                p.addProperty("ISDELETE", 1);
                for (JsonObject m : members(p)) m.addProperty("ISDELETE", 1);
                return StandIn.env(false, "删除成功", null);
            }
        });
    }

    private Object unionUsers(StandIn.Req r) throws Exception {
        return coded(r.p("code"), () -> {
            JsonObject p = st.find("policies", "ID", r.p("insID"));
            if (p == null || p.get("ISDELETE").getAsInt() == 1) return StandIn.err("未找到该保单");
            String farm = nz(r.p("farmName")), farmer = nz(r.p("farmer")), idCode = nz(r.p("idCode"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : members(p))
                if ((str(m, "FARMNAME") + str(m, "INSUREDNAME")).contains(farm) && str(m, "LINKMAN").contains(farmer) && str(m, "NOID").contains(idCode)) l.add(row(m));
            return StandIn.ok(page(l, r.pi("page"), r.pi("pageSize")));
        });
    }

    private Object unionUserSign(StandIn.Req r) throws Exception {
        JsonObject b = r.json();
        return coded(str(b, "Code"), () -> {
            synchronized (st) {
                JsonObject m = st.find("policies", "ID", str(b, "UnionUserID"));
                if (m == null || m.get("ISDELETE").getAsInt() == 1 || str(m, "UNIONFORMID").isEmpty()) return StandIn.err("未找到该联保户");
                if (!str(m, "FARMID").equals(str(b, "FarmID"))) return StandIn.err("养殖户与联保户不符");
                if (str(b, "SignFarmPhtoto").isEmpty()) return StandIn.err("养殖户签名不可为空");
                sign(m, 0, str(b, "SignFarmPhtoto"), str(b, "SignLongitude"), str(b, "SignLatitude"));
                sign(m, 2, str(b, "SignInsPhoto"), str(b, "SignLongitude"), str(b, "SignLatitude"));
                return StandIn.env(false, "签名成功", null);
            }
        });
    }

    // ------------------------------------------------------------------ claims

    /** Per policy (or, for a joint policy, per member): the claims paid, the share of head lost and the share of the sum insured paid. */
    private Object harmlessList(StandIn.Req r) {
        JsonObject p = st.find("policies", "ID", r.p("insId"));
        if (p == null) return StandIn.err("未找到该保单");
        List<JsonObject> policies = p.get("INSTYPE").getAsInt() == 2 ? members(p) : java.util.Collections.singletonList(p);
        JsonArray rows = new JsonArray();
        for (JsonObject q : policies) {
            double money = 0;
            int lost = 0;
            for (JsonObject c : rows("claims", c -> str(c, "InsID").equals(str(q, "ID")))) { money += c.get("PAYMONEY").getAsDouble(); lost += c.get("PAYFORQTY").getAsInt(); }
            int qty = q.get("INSUREDQTY").getAsInt();
            JsonObject clause = st.find("clauses", "ClauseId", q.get("CLAUSE_ID").getAsInt());
            double sum = qty * (clause == null ? 0 : clause.get("UnitClaimAmount").getAsDouble());
            JsonObject o = new JsonObject();
            o.add("INSURANCEID", q.get("ID"));
            o.add("INSURANCECODE", q.get("INSURANCECODE"));
            o.add("INSUREDNAME", q.get("INSUREDNAME"));
            o.addProperty("INSUREDQTY", qty);
            o.addProperty("INSURANCEMONEY", money);
            o.addProperty("DEATHRATE", qty == 0 ? "0%" : String.format("%.2f%%", 100.0 * lost / qty));
            o.addProperty("PAYRATE", sum == 0 ? "0%" : String.format("%.2f%%", 100.0 * money / sum));
            o.addProperty("INSUREDSTARTDATE", str(q, "INSUREDSTARTDATE").replace('T', ' '));
            o.addProperty("INSUREDENDDATE", str(q, "INSUREDENDDATE").replace('T', ' '));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return StandIn.ok(data);
    }

    private Object payList(StandIn.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : rows("claims", c -> str(c, "InsID").equals(r.p("insId")))) {
            JsonObject o = new JsonObject();
            o.add("PAYMONEY", c.get("PAYMONEY"));
            o.add("PAYFORQTY", c.get("PAYFORQTY"));
            o.addProperty("SURVEYDATE", str(c, "SURVEYDATE").replace('T', ' '));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return StandIn.ok(data);
    }

    // ------------------------------------------------------------------ recognition services

    /**
     * The pig length service: the body spans the measuring frame (StartPoint to EndPoint) of the photo; a frame as wide as the
     * photo is 200 cm. The weight follows from the length (a pig's weight grows with its length cubed).
     */
    private Object length(StandIn.Req r) throws Exception {
        JsonObject o = new JsonObject();
        BufferedImage img = null;
        try {
            img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(nz(r.p("FileBase")))));
        } catch (RuntimeException ignored) {
        }
        String[] a = nz(r.p("StartPoint")).split(","), e = nz(r.p("EndPoint")).split(",");
        if (!Store.codeOk(r.p("Verification")) || img == null || a.length != 2 || e.length != 2) {
            o.addProperty("IsSuccess", "false");
            o.addProperty("ErrorManssage", !Store.codeOk(r.p("Verification")) ? "验证码错误" : img == null ? "未收到照片" : "测量框错误");
            return o;
        }
        double frame = Math.abs(Double.parseDouble(e[0]) - Double.parseDouble(a[0]));
        double length = Math.round(2000.0 * frame / img.getWidth()) / 10.0;
        double weight = Math.round(Math.pow(length / 100.0, 3) * 1000) / 10.0;
        o.addProperty("IsSuccess", "true");
        o.addProperty("BodyLength", String.valueOf(length));
        o.addProperty("Weigth", String.valueOf(weight));
        o.addProperty("BeginWeigth", String.valueOf(weight * 0.9));
        o.addProperty("EndWeigth", String.valueOf(weight * 1.1));
        o.addProperty("ErrorManssage", "");
        return o;
    }

    /** The AI head count: each dark patch of the photo (on a 40 x 40 grid, joined by its sides) is one pig, at its centre. */
    private Object headCount(StandIn.Req r) throws Exception {
        JsonObject res = new JsonObject();
        JsonArray objs = new JsonArray();
        res.add("objs", objs);
        int at = indexOf(r.raw, new byte[]{'\r', '\n', '\r', '\n'});
        BufferedImage img = at < 0 ? null : ImageIO.read(new ByteArrayInputStream(r.raw, at + 4, r.raw.length - at - 4));
        if (img == null) return res;
        int n = 40, w = img.getWidth(), h = img.getHeight();
        boolean[][] dark = new boolean[n][n], seen = new boolean[n][n];
        for (int i = 0; i < n; i++)
            for (int j = 0; j < n; j++) {
                int rgb = img.getRGB(Math.min(w - 1, (int) ((i + 0.5) * w / n)), Math.min(h - 1, (int) ((j + 0.5) * h / n)));
                dark[i][j] = ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3 < 96;
            }
        for (int i = 0; i < n; i++)
            for (int j = 0; j < n; j++) {
                if (!dark[i][j] || seen[i][j]) continue;
                List<int[]> stack = new ArrayList<>(); stack.add(new int[]{i, j});
                seen[i][j] = true;
                long sx = 0, sy = 0, cells = 0;
                while (!stack.isEmpty()) {
                    int[] c = stack.remove(stack.size() - 1);
                    sx += c[0]; sy += c[1]; cells++;
                    for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                        int x = c[0] + d[0], y = c[1] + d[1];
                        if (x >= 0 && y >= 0 && x < n && y < n && dark[x][y] && !seen[x][y]) { seen[x][y] = true; stack.add(new int[]{x, y}); }
                    }
                }
                JsonObject o = new JsonObject();
                JsonArray center = new JsonArray();
                center.add((int) ((sx / (double) cells + 0.5) * w / n));
                center.add((int) ((sy / (double) cells + 0.5) * h / n));
                o.add("center", center);
                objs.add(o);
            }
        return res;
    }

    private static int indexOf(byte[] a, byte[] p) {
        outer:
        for (int i = 0; i + p.length <= a.length; i++) {
            for (int k = 0; k < p.length; k++) if (a[i + k] != p[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.table(table)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static <T> List<T> page(List<T> l, int page, int size) {
        if (size <= 0) return l;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private String nextId(String table) {
        long max = 0;
        for (JsonElement e : st.table(table)) max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("ID").getAsString()));
        return String.valueOf(max + 1);
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private static int num(String s) {
        try { return s.isEmpty() ? 0 : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** A date as the app writes it (y-M-d, also with a time after T or a space), else null. */
    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim().split("[T ]")[0].replace('/', '-'), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() { return LocalDateTime.now().withNano(0).toString(); }
}
