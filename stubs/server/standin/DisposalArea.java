// Server stand-in: the harmless-disposal area (reports, the bills and their states, collection points, vehicles, handover QR codes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Table "bills": one row a bill, fields named as the beans name them (ResultGetBill.DataBean.BillBean,
 * NewCollectionBean.DataBean: ID, BILLCODE, FARMID, FARMNAME, LINKMAN, LINKTELEPHONE, ANIMALTYPE, DISPOSEQTY,
 * TOWNID, COUNTYID, ...) plus "state" (REPORTED ... SIGNED below, with BILLFLAG kept in step) and the holders it
 * passed: "pointId" (collection point OU), "vehicleId", "plantId" (plant OU). Table "qrcodes": handover codes
 * (code, bills, source_*, used). Table "vehicles": ResultGetSJCar.DataBean rows. State changes go through move().
 */
public class DisposalArea implements StandIn.Area {
    public static final String REPORTED = "reported", ACCEPTED = "accepted", SURVEYED = "surveyed", COLLECTED = "collected",
            VEHICLE = "vehicle", PLANT = "plant", DISPOSED = "disposed", SIGNED = "signed";
    /** BILLFLAG of each state (11 查勘完毕 and 12 已收集 are the app's labels). */
    public static final Map<String, Integer> FLAGS = new LinkedHashMap<>();
    static {
        int[] flags = {10, 10, 11, 12, 13, 14, 15, 16};
        String[] states = {REPORTED, ACCEPTED, SURVEYED, COLLECTED, VEHICLE, PLANT, DISPOSED, SIGNED};
        for (int i = 0; i < states.length; i++) FLAGS.put(states[i], flags[i]);
    }
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("disposal");
        relativeDates();
        s.on("api/WHHReport/Getlist20201013", this::reportList);
        s.on("api/WHHReport/AcceptReport", this::acceptReport);
        s.on("api/WHHReport/AddRegister", this::addRegister);
        s.on("api/AnalysisReportMessage", this::parseSms);
        s.on("api/IsNanPiModel", r -> !Store.codeOk(r.p("code")) ? StandIn.err("验证码错误") : StandIn.ok(strings(st.root.getAsJsonArray("nanPiRegions")).contains(r.p("regionId"))));
        s.on("api/GetTownOrgType1", this::townOrgs);
        s.on("api/Farm/GetPolicy", this::farmPolicies);
        s.on("api/GetCollectionPointResponsibleArea", r -> regions(str(user("ID", r.p("ID")), "CollectionArea")));
        s.on("api/NewGetCollectionPointResponsibleArea", r -> regions(str(st.find("vehicles", "ID", r.p("vehicleId")), "ResponsibleArea")));
        s.on("api/GetSJCar", r -> StandIn.ok(rows("vehicles", v -> str(v, "OuID").equals(r.p("ouId")))));
        s.on("api/Vehicle/GetVehicleListBycountyID", this::countyVehicles);
        s.on("api/GetWaitCollection", this::waitCollection);
        s.on("api/CollectionPoint/GetRegiste", this::registe);
        s.on("api/CollectionPoint", this::pointReceive);
        s.on("api/CollectionPoint/GetOnhand", r -> markList(r, b -> is(b, COLLECTED) && str(b, "pointId").equals(pointOf(r)), "COLLECTIONDATE", null));
        s.on("api/CollectionPoint/GetPastList", r -> markList(r, b -> str(b, "pointId").equals(pointOf(r)), "pointMoveOutDate", "bdate"));
        s.on("api/Vehicle/GetHasMove", r -> markList(r, b -> str(b, "vehicleId").equals(r.p("vehicleID")), "vehicleMoveOutDate", "bdate"));
        s.on("api/GetQrCodeData", this::issueCode);
        s.on("api/GetDataByQrCode", this::readCode);
        s.on("api/ConfirmReceive", this::confirmReceive);
        s.on("api/GetInventoryData", r -> page(r, b -> is(b, COLLECTED) && str(b, "pointId").equals(r.p("COLLECTIONOUID")), "COLLECTIONDATE"));
        s.on("api/GetMoveRecordPoint", r -> page(r, b -> str(b, "pointId").equals(r.p("COLLECTIONOUID")), "pointMoveOutDate"));
        s.on("api/GetWaitMove200901", r -> page(r, b -> is(b, VEHICLE) && str(b, "vehicleId").equals(r.p("vehicleId")), "VEHICLEDATE"));
        s.on("api/GetMoveRecord", r -> page(r, b -> str(b, "vehicleId").equals(r.p("vehicleId")), "vehicleMoveOutDate"));
        s.on("api/GetDSJjl", this::vehicleWaiting);
        s.on("api/VBatchReceive", this::vehicleReceive);
        s.on("api/GetDYJjl", r -> markList(r, b -> is(b, VEHICLE) && str(b, "vehicleId").equals(r.p("vehicleId")), "VEHICLEDATE", null));
        s.on("api/GetYJjl", r -> markList(r, b -> str(b, "vehicleId").equals(r.p("vehicleId")), "vehicleMoveOutDate", "startDate"));
        s.on("Temp/WhhBill", this::billPage);
    }

    // ------------------------------------------------------------------ the bills' states (shared with the plant)

    /** The bill with this ID or BILLCODE, or null. */
    public static JsonObject bill(Store st, String idOrCode) {
        JsonObject b = st.find("bills", "ID", idOrCode);
        return b != null ? b : st.find("bills", "BILLCODE", idOrCode);
    }

    /** Moves a bill to a state: stamps the date of the step, the new holder (point, vehicle or plant) and the move-out of the last one. */
    public static void move(Store st, JsonObject bill, String state, String holder, String userId) {
        synchronized (st) {
            String now = now(), from = str(bill, "state");
            if (COLLECTED.equals(from)) bill.addProperty("pointMoveOutDate", now);
            if (VEHICLE.equals(from)) bill.addProperty("vehicleMoveOutDate", now);
            bill.addProperty("state", state);
            bill.addProperty("BILLFLAG", FLAGS.get(state));
            String[] stamp = state.equals(COLLECTED) ? new String[]{"pointId", "COLLECTIONDATE", "COLLECTIONOPERATORID", "COLLECTIONOPERATOROUID"}
                    : state.equals(VEHICLE) ? new String[]{"vehicleId", "VEHICLEDATE", "VEHICLEOPERATORID", null}
                    : state.equals(PLANT) ? new String[]{"plantId", "HARMLESSRECEIVEDATE", "HARMLESSRECEIVEOPERATORID", "HARMLESSRECEIVEOPERATOROUID"}
                    : state.equals(DISPOSED) ? new String[]{null, "HARMLESSDISPOSEDATE", "HARMLESSDISPOSEOPERATORID", null}
                    : new String[]{null, state.toUpperCase() + "DATE", null, null};
            if (stamp[0] != null) bill.addProperty(stamp[0], holder);
            bill.addProperty(stamp[1], now);
            if (stamp[2] != null) bill.addProperty(stamp[2], userId);
            if (stamp[3] != null) bill.addProperty(stamp[3], holder);
        }
    }

    /** Whether a bill may go to the state: each step takes the bill from the states listed before it. */
    public static boolean canMove(JsonObject bill, String to) {
        String from = str(bill, "state");
        switch (to) {
            case ACCEPTED: return from.equals(REPORTED);
            case SURVEYED: return from.equals(ACCEPTED);
            case COLLECTED: return from.equals(SURVEYED) || from.equals(VEHICLE);
            case VEHICLE: return from.equals(SURVEYED) || from.equals(COLLECTED);
            case PLANT: return from.equals(COLLECTED) || from.equals(VEHICLE) || from.equals(SURVEYED);
            case DISPOSED: return from.equals(PLANT);
            case SIGNED: return from.equals(DISPOSED);
            default: return false;
        }
    }

    /** The holder a QR source stands for (1 survey, 2 collection point, 3 vehicle, 4 plant) still has the bill. */
    public static boolean heldBy(JsonObject bill, int sourceType, String holder) {
        switch (sourceType) {
            case 1: return is(bill, SURVEYED);
            case 2: return is(bill, COLLECTED) && str(bill, "pointId").equals(holder);
            case 3: return is(bill, VEHICLE) && str(bill, "vehicleId").equals(holder);
            case 4: return is(bill, PLANT) && str(bill, "plantId").equals(holder);
            default: return false;
        }
    }

    /** A bill as the list rows read it (RowsBean, NewCollectionBean.DataBean): the bill with their other spellings. */
    public static JsonObject row(JsonObject bill) {
        JsonObject r = bill.deepCopy();
        r.add("FarmID", bill.get("FARMID"));
        r.add("Village", bill.get("VILLAGE"));
        r.add("PayforQty", bill.get("PAYFORQTY"));
        r.add("BillFlag", bill.get("BILLFLAG"));
        return r;
    }

    // ------------------------------------------------------------------ reports (jobs 57-59)

    /** Reports not yet accepted in the user's area, filtered on one of farm name, phone, id number. */
    private Object reportList(StandIn.Req r) {
        JsonObject u = user("ID", r.p("userID"));
        if (u == null) return StandIn.err("用户不存在");
        JsonArray data = new JsonArray();
        for (JsonObject b : bills(b -> is(b, REPORTED) && inArea(b, str(u, "ResponsibleArea"))
                && str(b, "FARMNAME").contains(nz(r.p("farmName"))) && str(b, "LINKTELEPHONE").contains(nz(r.p("phone"))) && str(b, "NOID").contains(nz(r.p("noid"))))) {
            JsonObject o = new JsonObject();
            for (String[] k : new String[][]{{"ID", "ID"}, {"FARMID", "FARMID"}, {"ANIMALTYPE", "ANIMALTYPE"}, {"AMOUNT", "DISPOSEQTY"}, {"ISINS", "ISINS"},
                    {"INSCODE", "INSURANCECODE"}, {"FORMDATAID", "FORMDATAID"}, {"BILLDATE", "BILLDATE"}, {"APPLYPHOTOS", "APPLYPHOTOS"}, {"FarmName", "FARMNAME"},
                    {"LINKMAN", "LINKMAN"}, {"PHONE", "LINKTELEPHONE"}, {"INSURTYPE", "INSURTYPE"}, {"UPDATETIME", "REPORTDATE"}})
                if (b.has(k[1])) o.add(k[0], b.get(k[1]));
            data.add(o);
        }
        return StandIn.ok(data);
    }

    private Object acceptReport(StandIn.Req r) {
        JsonObject b = bill(st, nz(r.p("ApplyID")));
        if (b == null) return StandIn.err("报案不存在");
        synchronized (st) {
            if (!canMove(b, ACCEPTED)) return StandIn.err("该报案已被受理");
            if (!b.has("BILLCODE")) b.addProperty("BILLCODE", newBillCode());
            b.addProperty("REPORTCODE", nz(r.p("ReportCode")));
            b.addProperty("BILLTYPE", r.pi("BILLTYPE"));
            b.addProperty("OUID", r.p("Ouid"));
            b.addProperty("OUNAME", r.p("OuName"));
            b.addProperty("ReceiveLoginID", nz(r.p("ReceiveLoginID")));
            move(st, b, ACCEPTED, null, r.p("Userid"));
        }
        return StandIn.ok(reply(b));
    }

    /** A new report registered by the user: a bill for the farm, accepted at once (it goes to the survey next). */
    private Object addRegister(StandIn.Req r) {
        JsonObject farm = st.find("farms", "ID", nz(r.p("FARMID")));
        if (farm == null) return StandIn.err("养殖场户不存在");
        double qty;
        try {
            qty = Double.parseDouble(nz(r.p("DISPOSEQTY")).trim());
        } catch (NumberFormatException e) {
            return StandIn.err("请填写无害化申报数量");
        }
        if (qty <= 0) return StandIn.err("无害化申报数量须大于0");
        JsonObject b = new JsonObject();
        for (String k : new String[]{"REPORTDATE", "INSURANCEDATE", "BILLDATE", "LINKMAN", "LINKTELEPHONE", "REPORTCODE", "INSURANCECODE", "FORMDATAID",
                "OUID", "OUNAME", "REGIONID", "RegionCode", "ReceiveLoginID", "Bind_Substation", "transfer_sn"})
            if (r.p(k) != null) b.addProperty(k, k.endsWith("DATE") ? stamp(r.p(k)) : r.p(k));
        for (String k : new String[]{"BILLTYPE", "ISINS", "INSURTYPE", "ANIMALTYPE", "OUTYPE"}) b.addProperty(k, r.pi(k));
        b.addProperty("DISPOSEQTY", qty);
        b.addProperty("FARMID", str(farm, "ID"));
        b.addProperty("FARMNAME", str(farm, "FarmName"));
        b.addProperty("NOID", str(farm, "NoID"));
        if (nz(r.p("LINKTELEPHONE")).isEmpty()) b.addProperty("LINKTELEPHONE", str(farm, "Telephone"));
        b.add("TOWNID", farm.get("TownId"));
        b.add("COUNTYID", farm.get("CountyId"));
        b.addProperty("TOWNNAME", regionName(str(farm, "TownId")));
        b.add("VILLAGE", farm.get("Village"));
        b.add("LON", farm.get("Longitude"));
        b.add("LAT", farm.get("Latitude"));
        b.addProperty("EARMARKTYPE", 1);
        b.addProperty("EARMARKTYPE2", 0);
        synchronized (st) {
            b.addProperty("ID", "WHB" + (100001 + st.table("bills").size()));
            b.addProperty("BILLCODE", newBillCode());
            b.addProperty("state", REPORTED);
            st.add("bills", b);
            move(st, b, ACCEPTED, null, r.p("USERID"));
        }
        return StandIn.ok(reply(b));
    }

    private static JsonObject reply(JsonObject b) {
        JsonObject d = new JsonObject();
        d.add("Billcode", b.get("BILLCODE"));
        d.addProperty("Instype", b.has("INSURTYPE") ? b.get("INSURTYPE").getAsInt() : 0);
        d.add("FormDataID", b.get("FORMDATAID"));
        d.add("EARMARKTYPE", b.get("EARMARKTYPE"));
        d.add("EARMARKTYPE2", b.get("EARMARKTYPE2"));
        return d;
    }

    /** The report SMS: "key：value" parts (报案号, 出险时间, 报案时间, 数量, 标的/畜种, 被保险人/联系人, 电话) in any order; LinkMan is the insured, else the contact. */
    private Object parseSms(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        String text = nz(r.p("smsText"));
        String[][] keys = {{"ReportCode", "报案号"}, {"RiskDate", "出险时间", "出险日期"}, {"ReportDate", "报案时间", "报案日期"}, {"ReportQty", "数量", "死亡数量"},
                {"AnimalName", "标的", "畜种"}, {"LinkMan", "被保险人", "联系人", "报案人"}, {"LinkTel", "联系电话", "电话"}};
        JsonObject d = new JsonObject();
        for (String[] k : keys)
            for (int i = 1; i < k.length && !d.has(k[0]); i++) {
                Matcher m = Pattern.compile(k[i] + "\\s*[:：]\\s*([^,，;；。\\s]+)").matcher(text);
                if (m.find()) d.addProperty(k[0], k[0].equals("ReportQty") ? m.group(1).replaceAll("[^0-9.]", "") : m.group(1));
            }
        if (!d.has("LinkMan")) return StandIn.err("未识别到联系人");
        return StandIn.ok(d);
    }

    /** The farm's policies in force of the user's kind of insurer (policies table), as BaoDanListBean rows; Qty is what is left for disposal. */
    private Object farmPolicies(StandIn.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : rows("policies", p -> str(p, "FARMID").equals(r.p("farmid")) && str(p, "ISDELETE").equals("0")
                && str(p, "INSOUTYPE").equals(r.p("insouType")) && !inDates(str(p, "INSUREDENDDATE"), null, LocalDate.now().toString()))) {
            JsonObject o = new JsonObject();
            for (String[] k : new String[][]{{"FormDataId", "ID"}, {"FarmId", "FARMID"}, {"AnimalType", "ANIMALTYPE"}, {"InsuranceCode", "INSURANCECODE"},
                    {"InsuranceName", "INSUREDNAME"}, {"InsQty", "INSUREDQTY"}, {"WHHQty", "HARMLESSTREATMENTQTY"}, {"InsurType", "INSTYPE"},
                    {"ClauseId", "CLAUSE_ID"}, {"StartDate", "INSUREDSTARTDATE"}, {"EndDate", "INSUREDENDDATE"}})
                o.add(k[0], p.get(k[1]));
            o.addProperty("Qty", p.get("INSUREDQTY").getAsInt() - p.get("HARMLESSTREATMENTQTY").getAsInt());
            o.addProperty("ISWARN", false);
            l.add(o);
        }
        return StandIn.ok(l);
    }

    /** The town stations (orgs of OuType 1) under a county. */
    private Object townOrgs(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows("orgs", o -> str(o, "OuType").equals("1"))) {
            JsonObject reg = st.find("regions", "RegionID", str(o, "RegionID"));
            if (reg != null && str(reg, "ParentID").equals(r.p("countyId"))) l.add(o);
        }
        JsonObject res = StandIn.ok(l);
        res.remove("message");
        return res;
    }

    private Object regions(String ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", Long.parseLong(id.trim()));
            o.addProperty("Name", regionName(id.trim()));
            l.add(o);
        }
        return StandIn.ok(l);
    }

    // ------------------------------------------------------------------ collection, older version (jobs 61, 64)

    /** Surveyed bills waiting in the collector's towns (or the one town picked), matching the key. */
    private Object waitCollection(StandIn.Req r) {
        JsonObject u = user("ID", r.p("ID"));
        if (u == null) return StandIn.err("用户不存在");
        String town = nz(r.p("town")), key = nz(r.p("key"));
        List<JsonObject> l = bills(b -> is(b, SURVEYED) && inArea(b, town.isEmpty() ? str(u, "CollectionArea") : town)
                && (str(b, "FARMNAME").contains(key) || str(b, "BILLCODE").contains(key)));
        return StandIn.ok(slice(l, r.pi("pageIndex"), r.pi("pageSize")));
    }

    /** Surveyed bills in the vehicle's area (or the town picked), for the older vehicle screen. */
    private Object vehicleWaiting(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject v = st.find("vehicles", "ID", r.p("vehicleId"));
        if (v == null) return StandIn.err("车辆不存在");
        String town = nz(r.p("town")), key = nz(r.p("key"));
        List<JsonObject> l = bills(b -> is(b, SURVEYED) && inArea(b, town.isEmpty() ? str(v, "ResponsibleArea") : town)
                && (str(b, "FARMNAME").contains(key) || str(b, "BILLCODE").contains(key)));
        return StandIn.ok(slice(l, r.pi("pageIndex"), r.pi("pageSize")));
    }

    /** A bill read from its code (the bill code as QR text), with the earmarks its survey recorded. */
    private Object registe(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject b = bill(st, nz(r.p("QRcode")).trim());
        if (b == null) return StandIn.err("未找到该单据");
        if (!is(b, SURVEYED) && !is(b, VEHICLE)) return StandIn.err("该单据不可接收");
        JsonObject bill = new JsonObject(), d = new JsonObject();
        bill.add("billid", b.get("ID"));
        bill.addProperty("regionid", str(b, "TOWNID"));
        bill.add("qty", b.get("DISPOSEQTY"));
        bill.add("username", b.get("FARMNAME"));
        bill.add("linkman", b.get("LINKMAN"));
        bill.add("phone", b.get("LINKTELEPHONE"));
        bill.addProperty("datetime", str(b, "SURVEYDATE").isEmpty() ? str(b, "BILLDATE") : str(b, "SURVEYDATE"));
        JsonArray marks = new JsonArray();
        if (b.has("earmarks")) for (JsonElement e : b.getAsJsonArray("earmarks")) {
            JsonObject m = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
            if (!e.isJsonObject()) m.addProperty("earmarkNumber", e.getAsString());
            marks.add(m);
        }
        d.add("bill", bill);
        d.add("earmarks", marks);
        return StandIn.ok(d);
    }

    /** CollectCarBean: the vehicles of the county of the user with this ID (loginID), as {Id, OuName}; none is flagged default. */
    private Object countyVehicles(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject u = user("ID", r.p("loginID"));
        if (u == null) return StandIn.err("用户不存在");
        JsonArray l = new JsonArray();
        for (JsonObject v : rows("vehicles", v -> str(v, "CountyID").equals(str(u, "CountyID")))) {
            JsonObject c = new JsonObject();
            c.add("Id", v.get("ID"));
            c.add("OuName", v.get("OuName"));
            l.add(c);
        }
        return StandIn.ok(l);
    }

    /** Older collection: the point of the user with this login receives the bill. */
    private Object pointReceive(StandIn.Req r) {
        JsonObject u = user("LoginId", r.p("loginID"));
        if (u == null || str(u, "COLLECTIONOUID").isEmpty()) return StandIn.err("未获取到您关联的收集点");
        JsonObject b = bill(st, nz(r.p("billid")));
        if (b == null) return StandIn.err("未找到该单据");
        synchronized (st) {
            if (!canMove(b, COLLECTED)) return StandIn.err("该单据已被接收");
            b.addProperty("COLLECTIONSIGN", nz(r.p("sign")));
            b.addProperty("COLLECTIONLOCATION", nz(r.p("location")));
            b.addProperty("collectCar", nz(r.p("collectCar")));
            move(st, b, COLLECTED, str(u, "COLLECTIONOUID"), str(u, "ID"));
        }
        return StandIn.ok(null);
    }

    /** Older vehicle: the vehicle takes the bills (comma-separated ids) with the driver's signature and photos. */
    private Object vehicleReceive(StandIn.Req r) {
        JsonObject v = st.find("vehicles", "ID", nz(r.p("CollectCar")));
        if (v == null) return StandIn.err("车辆不存在");
        if (nz(r.p("Sign")).isEmpty()) return StandIn.err("请签名");
        synchronized (st) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : nz(r.p("BillID")).split(",")) {
                JsonObject b = bill(st, id.trim());
                if (b == null || !canMove(b, VEHICLE)) return StandIn.err("单据" + id + "不可接收");
                l.add(b);
            }
            for (JsonObject b : l) {
                b.addProperty("VEHICLESIGN", r.p("Sign"));
                b.addProperty("VEHICLEPHOTOS", nz(r.p("sitePhoths")));
                move(st, b, VEHICLE, str(v, "ID"), r.p("loginID"));
            }
        }
        return StandIn.ok(null);
    }

    // ------------------------------------------------------------------ handover codes (jobs 62, 63, 75)

    /** A code for bills the source still holds; the app shows its text and the QR of "whhCollect|code". */
    private Object issueCode(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        int type = r.pi("source_type");
        String holder = nz(r.p("source_user_agency"));
        JsonArray ids = new JsonArray();
        for (String id : nz(r.p("biilId")).split(",")) {
            JsonObject b = bill(st, id.trim());
            if (b == null || !heldBy(b, type, holder)) return StandIn.err("单据" + id + "不在您名下");
            ids.add(str(b, "ID"));
        }
        JsonObject q = new JsonObject();
        synchronized (st) {
            int n = 300001 + st.table("qrcodes").size();
            while (st.find("qrcodes", "code", n) != null) n++;
            q.addProperty("code", String.valueOf(n));
            q.add("bills", ids);
            for (String k : new String[]{"source_lng", "source_lat", "source_user_agency"}) q.addProperty(k, nz(r.p(k)));
            for (String k : new String[]{"source_type", "source_userid", "source_vehicle_id"}) q.addProperty(k, r.pi(k));
            q.addProperty("createTime", now());
            q.addProperty("used", false);
            st.add("qrcodes", q);
        }
        return StandIn.ok("whhCollect|" + str(q, "code"));
    }

    /** What a scanned code hands over: its source and the bills the source still holds. */
    private Object readCode(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        String text = nz(r.p("qrCode"));
        JsonObject q = st.find("qrcodes", "code", text.substring(text.indexOf('|') + 1).trim());
        if (q == null) return StandIn.err("无效的二维码");
        if (q.get("used").getAsBoolean()) return StandIn.err("该二维码已使用");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : q.getAsJsonArray("bills")) {
            JsonObject b = bill(st, id.getAsString());
            if (b != null && heldBy(b, q.get("source_type").getAsInt(), str(q, "source_user_agency"))) l.add(row(b));
        }
        if (l.isEmpty()) return StandIn.err("该二维码的单据已被接收");
        JsonObject qr = q.deepCopy(), d = new JsonObject();
        qr.addProperty("biilId", String.join(",", strings(q.getAsJsonArray("bills"))));
        qr.addProperty("source_user_agency", toInt(str(q, "source_user_agency")));
        d.add("qrDate", qr);
        d.add("registerList", StandIn.GSON.toJsonTree(l));
        return StandIn.ok(d);
    }

    /**
     * The next holder takes the bills: collect_mode 2 a collection point, 3 a vehicle, any other a plant
     * (collect_user_agency is its id). The codes these bills were handed over with are used up.
     */
    private Object confirmReceive(StandIn.Req r) {
        JsonObject j = r.json();
        int mode = r.pi("collect_mode");
        String to = mode == 2 ? COLLECTED : mode == 3 ? VEHICLE : PLANT, holder = nz(r.p("collect_user_agency"));
        if (holder.isEmpty() || holder.equals("0")) return StandIn.err("未获取到接收单位");
        if (nz(r.p("collect_sign")).isEmpty()) return StandIn.err("请签名");
        synchronized (st) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : j.has("collect_billids") ? j.getAsJsonArray("collect_billids") : new JsonArray()) {
                JsonObject b = bill(st, id.getAsString());
                if (b == null || !canMove(b, to)) return StandIn.err("单据" + id.getAsString() + "已被接收");
                l.add(b);
            }
            if (l.isEmpty()) return StandIn.err("请选择单据");
            List<String> ids = new ArrayList<>();
            for (JsonObject b : l) {
                String pre = to.equals(COLLECTED) ? "COLLECTION" : to.equals(VEHICLE) ? "VEHICLE" : "FACTORYRECEIVE";
                b.addProperty(pre + "SIGN", r.p("collect_sign"));
                b.addProperty(pre + "PHOTOS", nz(r.p("collect_photos")));
                b.addProperty(pre + "VETSIGN", nz(r.p("collect_vetSign")));
                b.addProperty(pre + "ADDRESS", nz(r.p("collect_address")));
                move(st, b, to, holder, r.p("collect_userid"));
                ids.add(str(b, "ID"));
            }
            for (JsonElement e : st.table("qrcodes")) {
                JsonObject q = e.getAsJsonObject();
                for (String id : strings(q.getAsJsonArray("bills"))) if (ids.contains(id)) q.addProperty("used", true);
            }
        }
        return StandIn.ok(null);
    }

    /** The bill page the WeChat server shows (LiPeiItemActivity's WebView). */
    private Object billPage(StandIn.Req r) {
        JsonObject b = bill(st, nz(r.p("billid")));
        if (b == null) return new StandIn.Reply(404, "text/html; charset=utf-8", "<html><body>未找到单据</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>无害化处理单 ").append(str(b, "BILLCODE")).append("</h3><table>");
        for (String[] k : new String[][]{{"养殖场户", "FARMNAME"}, {"联系人", "LINKMAN"}, {"电话", "LINKTELEPHONE"}, {"动物种类", "ANIMALTYPE"},
                {"数量", "DISPOSEQTY"}, {"状态", "state"}, {"收集时间", "COLLECTIONDATE"}, {"处理厂接收", "HARMLESSRECEIVEDATE"}})
            h.append("<tr><td>").append(k[0]).append("</td><td>").append(k[1].equals("ANIMALTYPE") ? animalName(str(b, k[1])) : str(b, k[1])).append("</td></tr>");
        return new StandIn.Reply(200, "text/html; charset=utf-8", h.append("</table></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ lists

    /** DaiShouJiBean: {rows, havemore} of the matching bills whose date field lies in startDate..endDate. */
    private Object page(StandIn.Req r, Predicate<JsonObject> p, String dateField) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bills(p)) if (inDates(str(b, dateField), r.p("startDate"), r.p("endDate"))) l.add(row(b));
        int index = Math.max(1, r.pi("pageIndex")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        JsonObject d = new JsonObject();
        d.add("rows", StandIn.GSON.toJsonTree(slice(l, index, size)));
        d.addProperty("havemore", l.size() > index * size);
        return StandIn.ok(d);
    }

    /** CollectionMarkListBean: rows {billcode, animal, qty, pigQTY (pigs), otherQTY (pig equivalent, one for one), datetime (the day of dateField), username, linkeman, phone}; with a from-key, in that date range. */
    private Object markList(StandIn.Req r, Predicate<JsonObject> p, String dateField, String fromKey) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        String from = fromKey == null ? null : r.p(fromKey), till = fromKey == null ? null : r.p(fromKey.equals("bdate") ? "ndate" : "endDate");
        JsonArray rows = new JsonArray();
        for (JsonObject b : bills(p)) {
            String date = str(b, dateField);
            if (date.isEmpty() || !inDates(date, from, till)) continue;
            JsonObject o = new JsonObject();
            o.add("billcode", b.get("BILLCODE"));
            o.addProperty("animal", animalName(str(b, "ANIMALTYPE")));
            o.add("qty", b.get("DISPOSEQTY"));
            double qty = b.get("DISPOSEQTY").getAsDouble();
            boolean pig = str(b, "ANIMALTYPE").equals("1") || str(b, "ANIMALTYPE").equals("2");
            o.addProperty("pigQTY", pig ? qty : 0);
            o.addProperty("otherQTY", qty);
            o.addProperty("datetime", date.substring(0, Math.min(10, date.length())));
            o.add("username", b.get("FARMNAME"));
            o.add("linkeman", b.get("LINKMAN"));
            o.add("phone", b.get("LINKTELEPHONE"));
            rows.add(o);
        }
        int index = Math.max(1, r.pi("pageIndex") + r.pi("page")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        JsonArray pageRows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) pageRows.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add("rows", pageRows);
        d.addProperty("havemore", rows.size() > index * size);
        return StandIn.ok(d);
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> bills(Predicate<JsonObject> p) {
        return rows("bills", p);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (JsonElement e : st.table(table)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static <T> List<T> slice(List<T> l, int pageIndex, int pageSize) {
        int index = Math.max(1, pageIndex), size = pageSize > 0 ? pageSize : l.size();
        return new ArrayList<>(l.subList(Math.min(l.size(), (index - 1) * size), Math.min(l.size(), index * size)));
    }

    private JsonObject user(String field, String value) {
        return value == null ? null : st.find("users", field, value);
    }

    /** The collection point (COLLECTIONOUID) of the user with the request's loginID. */
    private String pointOf(StandIn.Req r) {
        return str(user("LoginId", r.p("loginID")), "COLLECTIONOUID");
    }

    /** The bill's town or county is one of the regions listed (a region stands for the ones under it). */
    private static boolean inArea(JsonObject b, String area) {
        for (String a : area.split(",")) {
            a = a.trim();
            if (!a.isEmpty() && (str(b, "TOWNID").startsWith(a) || str(b, "COUNTYID").equals(a))) return true;
        }
        return false;
    }

    private static boolean is(JsonObject b, String state) {
        return state.equals(str(b, "state"));
    }

    private String regionName(String id) {
        return str(st.find("regions", "RegionID", id), "RegionName");
    }

    private String animalName(String id) {
        for (JsonElement e : st.root.getAsJsonObject("enums").getAsJsonArray("INSAnimal"))
            if (str(e.getAsJsonObject(), "Id").equals(id)) return str(e.getAsJsonObject(), "Name");
        return "";
    }

    private String newBillCode() {
        int n = 1;
        for (JsonElement e : st.table("bills")) if (e.getAsJsonObject().has("BILLCODE")) n++;
        return "WHH" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", n);
    }

    /** Seed dates written "@-N" stand for the day N days before today. */
    private void relativeDates() {
        synchronized (st) {
            for (JsonElement e : st.table("bills"))
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                    if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("@-"))
                        f.setValue(new com.google.gson.JsonPrimitive(LocalDate.now().minusDays(Integer.parseInt(f.getValue().getAsString().substring(2))).atStartOfDay().format(TS)));
        }
    }

    /** A date (yyyy-MM-dd..., yyyy/MM/dd or yyyy年M月d日) within from..till, each bound optional. */
    private static boolean inDates(String date, String from, String till) {
        LocalDate d = day(date), f = day(from), t = day(till);
        if (d == null) return f == null && t == null;
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    private static LocalDate day(String s) {
        if (s == null) return null;
        Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})").matcher(s);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }

    /** A date the app sent (yyyy年M月d日H时m分, yyyy-MM-dd, ...) in the server's form, yyyy-MM-ddTHH:mm:ss; text without a date stays as sent. */
    private static String stamp(String s) {
        Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})\\D*(?:(\\d{1,2})\\D(\\d{1,2}))?").matcher(s);
        return !m.find() ? s : LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5))).format(TS);
    }

    private static String now() {
        return LocalDateTime.now().format(TS);
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : o.get(field).toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
