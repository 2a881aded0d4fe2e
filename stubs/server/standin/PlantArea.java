// Server stand-in: the harmless-disposal plant (its counties, surveyors and vehicles, reception of the bills, stock, disposal, sign-off, the responsible person's signature).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.DisposalArea.str;

/**
 * Works on DisposalArea's "bills" and moves them with its move()/canMove(): reception (state plant,
 * plantId = the plant's OuId), disposal (state disposed, HARMLESSDISPOSETYPE, PHOTOS of the disposal, the
 * DISPOSEMANSIGN/FACTORYHANDMANSIGN/OFFICIALMAN_WHHSIGN signatures, "disposalId" of the record in table
 * "disposals"), sign-off (HARMLESSRECEIVESIGN on received bills; disposed bills go to state signed with
 * HARMLESSDISPOSESIGN) and the responsible person's PRINCIPALSIGN on bills with a payment (PAYFORQTY > 0).
 * A plant's area is the OuResponsibleArea of its users; a vehicle batch is a vehicle's bills of one day.
 */
public class PlantArea implements StandIn.Area {
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("plant");
        relativeDates();
        s.on("api/GetFactory", r -> coded(r, () -> StandIn.ok(counties(area(r.p("OuId"))))));
        s.on("api/GetReceiveCheckMan", this::checkers);
        s.on("api/GetCarList", r -> coded(r, () -> StandIn.ok(rows("vehicles", v -> inArea(str(v, "CountyID"), nz(r.p("region")).isEmpty() ? area(r.p("OuId")) : r.p("region"))))));
        s.on("api/GetReceiveTable", this::surveyedTable);
        s.on("api/GetReceiveTableOnVehicle20200513", r -> coded(r, () -> collectedTable(r)));
        s.on("api/WHHfactory", this::receive);
        s.on("api/GetReceiveBatchOnVehicle", r -> coded(r, () -> batches(r)));
        s.on("api/ReceiveVehicleBatch", this::receiveBatches);
        s.on("api/Vehicle/GetRegistrListByBatch", r -> coded(r, () -> batchBills(r)));
        s.on("api/WHHfactory/GetTable", r -> coded(r, () -> receivedTable(r)));
        s.on("api/WHHfactory/GetStoreTable", r -> stock(r.p("ouid"), "", ""));
        s.on("api/GetStoreTable", r -> stock(r.p("ouid"), nz(r.p("countyID")), nz(r.p("townID"))));
        s.on("api/WHHDispose", r -> dispose(r, false));
        s.on("api/WHHDisposeValid", r -> dispose(r, true));
        s.on("api/GetDisposedTable_Seven", this::disposedTable);
        s.on("api/GetNotSign", this::notSigned);
        s.on("api/WHHfactory/PostSign", this::postSign);
        s.on("api/GetPayPrincipalSignList", r -> coded(r, () -> payBills(r)));
        s.on("api/UploadPrincipalSign", r -> coded(r, () -> principalSign(r)));
    }

    // ------------------------------------------------------------------ the plant's counties, surveyors, vehicles

    /** ResultFactorys rows: the counties of an area. */
    private List<JsonObject> counties(String area) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : area.split(",")) {
            JsonObject reg = st.find("regions", "RegionID", id.trim());
            if (reg == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("RegionID", id.trim());
            o.add("ShortName", reg.get("ShortName"));
            l.add(o);
        }
        return l;
    }

    /** The vets (who survey) of the plant user's area, or of the district picked; a bare list of {Id, Name}. */
    private Object checkers(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", nz(r.p("ID")));
        if (u == null) return StandIn.err("用户不存在");
        String area = nz(r.p("districtId")).isEmpty() ? str(u, "OuResponsibleArea") : r.p("districtId");
        JsonArray l = new JsonArray();
        for (JsonObject v : rows("users", v -> str(v, "OuType").equals("1") && overlaps(str(v, "ResponsibleArea"), area))) {
            JsonObject o = new JsonObject();
            o.add("Id", v.get("ID"));
            o.add("Name", v.get("Name"));
            l.add(o);
        }
        return l;
    }

    // ------------------------------------------------------------------ reception, older version (job 65)

    /** DaiJieshouBean rows: surveyed bills of the plant's area surveyed up to the date, by the surveyor and county picked. */
    private Object surveyedTable(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", nz(r.p("ID")));
        if (u == null) return StandIn.err("用户不存在");
        String county = nz(r.p("countyId")), checker = nz(r.p("checkerId"));
        JsonArray l = new JsonArray();
        for (JsonObject b : bills(b -> is(b, DisposalArea.SURVEYED) && inArea(b, county.isEmpty() ? str(u, "OuResponsibleArea") : county)
                && (checker.isEmpty() || str(b, "SURVEYOPERATORID").equals(checker)) && upTo(str(b, "SURVEYDATE"), r.p("date")))) {
            JsonObject o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("BillCode", b.get("BILLCODE"));
            o.add("FarmName", b.get("FARMNAME"));
            o.add("LinkMan", b.get("LINKMAN"));
            o.add("Phone", b.get("LINKTELEPHONE"));
            o.addProperty("ComeFrom", "查勘");
            o.addProperty("BillDate", day(str(b, "SURVEYDATE")));
            o.addProperty("AnimalType", animal(b));
            o.add("Qty", b.get("DISPOSEQTY"));
            l.add(o);
        }
        return l;
    }

    /** NewCollectionManyBean: bills collected (at a point or on a vehicle, or on the vehicle picked) in the plant's area up to the date. */
    private Object collectedTable(StandIn.Req r) {
        String car = nz(r.p("carOuId")), county = nz(r.p("countyId")), area = county.isEmpty() ? area(r.p("OuId")) : county;
        JsonArray rows = new JsonArray();
        for (JsonObject b : bills(b -> (car.isEmpty() ? is(b, DisposalArea.COLLECTED) || is(b, DisposalArea.VEHICLE) : is(b, DisposalArea.VEHICLE) && str(b, "vehicleId").equals(car))
                && inArea(b, area) && upTo(collected(b), r.p("date")))) {
            JsonObject o = new JsonObject();
            o.add("RegistrID", b.get("ID"));
            o.add("FarmName", b.get("FARMNAME"));
            o.addProperty("AnimalType", animal(b));
            o.add("DisposeQTY", b.get("DISPOSEQTY"));
            o.addProperty("CollectionDate", day(collected(b)));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        return StandIn.ok(d);
    }

    /** ReceiceBean: the plant of the user with LoginID takes the bills (BillIDs), with the factory's signature. */
    private Object receive(StandIn.Req r) {
        JsonObject u = plantUser(r.p("LoginID"));
        if (u == null) return StandIn.err("您不是处理厂用户");
        if (nz(r.p("FactorySign")).isEmpty()) return StandIn.err("请签名");
        List<JsonObject> l = new ArrayList<>();
        synchronized (st) {
            for (String id : ids(r.p("BillIDs"))) {
                JsonObject b = DisposalArea.bill(st, id);
                if (b == null || !DisposalArea.canMove(b, DisposalArea.PLANT)) return StandIn.err("单据" + id + "不可接收");
                l.add(b);
            }
            if (l.isEmpty()) return StandIn.err("请选择要接收的单据");
            for (JsonObject b : l) take(b, u, r);
        }
        return StandIn.ok(null);
    }

    private void take(JsonObject b, JsonObject u, StandIn.Req r) {
        b.addProperty("FACTORYRECEIVESIGN", r.p("FactorySign"));
        b.addProperty("FACTORYRECEIVEOFFICIALSIGN", nz(r.p("CLCOfficialManSign")));
        b.addProperty("FACTORYRECEIVELON", nz(r.p("lon")));
        b.addProperty("FACTORYRECEIVELAT", nz(r.p("lat")));
        DisposalArea.move(st, b, DisposalArea.PLANT, str(u, "OuId"), str(u, "ID"));
    }

    /** ReceiveBatchOnVehicleBean: the batches on vehicles (all, or the one picked) of the plant's area, with their bill count. */
    private Object batches(StandIn.Req r) {
        String car = nz(r.p("carOuId")), county = nz(r.p("countyId"));
        Map<String, List<JsonObject>> m = batchMap(b -> is(b, DisposalArea.VEHICLE) && (car.isEmpty() || str(b, "vehicleId").equals(car))
                && inArea(b, county.isEmpty() ? area(r.p("OuId")) : county));
        JsonArray rows = new JsonArray();
        int count = 0;
        for (Map.Entry<String, List<JsonObject>> e : m.entrySet()) {
            JsonObject v = st.find("vehicles", "ID", str(e.getValue().get(0), "vehicleId")), o = new JsonObject();
            o.addProperty("BatchCode", e.getKey());
            o.addProperty("PlateNumber", str(v, "PlateNumber"));
            o.addProperty("CollectionDate", day(str(e.getValue().get(0), "VEHICLEDATE")));
            o.addProperty("PigQty", sum(e.getValue(), true));
            o.addProperty("OtherQty", sum(e.getValue(), false));
            rows.add(o);
            count += e.getValue().size();
        }
        JsonObject d = new JsonObject(), statics = new JsonObject();
        statics.addProperty("BillCount", count);
        d.add("rows", rows);
        d.add("statics", statics);
        return StandIn.ok(d);
    }

    /** ReceiceVehicleBatchBean: the plant takes every bill still on the vehicle of each batch (BillIDs holds batch codes). */
    private Object receiveBatches(StandIn.Req r) {
        JsonObject u = plantUser(r.p("LoginID"));
        if (u == null) return StandIn.err("您不是处理厂用户");
        if (nz(r.p("FactorySign")).isEmpty()) return StandIn.err("请签名");
        List<String> codes = ids(r.p("BillIDs"));
        if (codes.isEmpty()) return StandIn.err("请选择要接收的批次");
        synchronized (st) {
            Map<String, List<JsonObject>> m = batchMap(b -> is(b, DisposalArea.VEHICLE));
            for (String c : codes) if (!m.containsKey(c)) return StandIn.err("批次" + c + "不可接收");
            for (String c : codes) for (JsonObject b : m.get(c)) take(b, u, r);
        }
        return StandIn.ok(null);
    }

    /** GetRegistrListByBatchBean: the bills of a batch, a page of them. */
    private Object batchBills(StandIn.Req r) {
        List<JsonObject> l = batchMap(b -> !str(b, "vehicleId").isEmpty()).getOrDefault(nz(r.p("batchCode")), new ArrayList<>());
        JsonArray rows = new JsonArray();
        int index = Math.max(1, r.pi("pageIndex")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        for (int i = (index - 1) * size; i < Math.min(l.size(), index * size); i++) {
            JsonObject b = l.get(i), o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("farmName", b.get("FARMNAME"));
            o.addProperty("animalType", animal(b));
            o.add("disposeQty", b.get("DISPOSEQTY"));
            o.addProperty("convertToPig", pig(b) ? qty(b) : 0);
            o.addProperty("billDate", day(str(b, "BILLDATE")));
            o.addProperty("checkDate", day(str(b, "SURVEYDATE")));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("hasMore", l.size() > index * size);
        d.add("rows", rows);
        return StandIn.ok(d);
    }

    /** CollectionMarkListBean: the bills the plant of the user with loginID received between b and n, newest first. */
    private Object receivedTable(StandIn.Req r) {
        JsonObject u = plantUser(r.p("loginID"));
        if (u == null) return StandIn.err("您不是处理厂用户");
        JsonArray rows = new JsonArray();
        List<JsonObject> l = bills(b -> str(b, "plantId").equals(str(u, "OuId")) && within(str(b, "HARMLESSRECEIVEDATE"), r.p("b"), r.p("n")));
        l.sort(Comparator.comparing((JsonObject b) -> str(b, "HARMLESSRECEIVEDATE")).reversed());
        for (JsonObject b : l) {
            JsonObject o = new JsonObject();
            o.add("billcode", b.get("BILLCODE"));
            o.addProperty("animal", animal(b));
            o.add("qty", b.get("DISPOSEQTY"));
            o.addProperty("pigQTY", pig(b) ? qty(b) : 0);
            o.addProperty("otherQTY", pig(b) ? 0 : qty(b));
            o.addProperty("datetime", day(str(b, "HARMLESSRECEIVEDATE")));
            o.add("username", b.get("FARMNAME"));
            o.add("linkeman", b.get("LINKMAN"));
            o.add("phone", b.get("LINKTELEPHONE"));
            rows.add(o);
        }
        int index = Math.max(1, r.pi("pageIndex")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) page.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add("rows", page);
        d.addProperty("havemore", rows.size() > index * size);
        return StandIn.ok(d);
    }

    // ------------------------------------------------------------------ stock and disposal (jobs 66, 67)

    /** WuDetailBean rows, a bare list: the bills the plant holds (of the county and town picked), by the day received. */
    private Object stock(String ouid, String county, String town) {
        JsonArray l = new JsonArray();
        List<JsonObject> held = bills(b -> is(b, DisposalArea.PLANT) && str(b, "plantId").equals(nz(ouid)) && (county.isEmpty() || str(b, "COUNTYID").equals(county))
                && (town.isEmpty() || str(b, "TOWNID").equals(town)));
        held.sort(Comparator.comparing(b -> str(b, "HARMLESSRECEIVEDATE")));
        for (JsonObject b : held) {
            JsonObject o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("BillCode", b.get("BILLCODE"));
            o.add("FarmName", b.get("FARMNAME"));
            o.add("LinkMan", b.get("LINKMAN"));
            o.add("Phone", b.get("LINKTELEPHONE"));
            o.addProperty("AnimalType", animal(b));
            o.add("Qty", b.get("DISPOSEQTY"));
            o.addProperty("pigQTY", pig(b) ? qty(b) : 0);
            o.addProperty("otherQTY", pig(b) ? 0 : qty(b));
            o.addProperty("OperDate", day(str(b, "HARMLESSRECEIVEDATE")));
            l.add(o);
        }
        return l;
    }

    /** WhhPostBean: the plant disposes of bills it holds; one record in "disposals". The checked variant also holds the counts to the bills. */
    private Object dispose(StandIn.Req r, boolean checked) {
        JsonObject u = st.find("users", "ID", nz(r.p("userid")));
        if (u == null || !str(u, "OuType").equals("4")) return StandIn.err("您不是处理厂用户");
        JsonObject type = st.find("disposeTypes", "Id", nz(r.p("disposeType")));
        if (type == null) return StandIn.err("请选择处理方式");
        LocalDate date = date(r.p("batchDate"));
        if (date == null) return StandIn.err("请选择处理时间");
        if (nz(r.p("disposeMenSign")).isEmpty()) return StandIn.err("请签名");
        synchronized (st) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids(r.p("ids"))) {
                JsonObject b = DisposalArea.bill(st, id);
                if (b == null || !DisposalArea.canMove(b, DisposalArea.DISPOSED) || !str(b, "plantId").equals(str(u, "OuId"))) return StandIn.err("单据" + id + "不在库存中");
                l.add(b);
            }
            if (l.isEmpty()) return StandIn.err("请至少选择一个单据");
            if (checked && (r.pi("billCount") != l.size() || Math.abs(num(r.p("animalCount")) - sum(l, true) - sum(l, false)) > 0.005))
                return StandIn.err("处理单据数量与库存不符");
            JsonObject rec = new JsonObject();
            rec.addProperty("ID", String.valueOf(st.table("disposals").size() + 1));
            rec.addProperty("ouid", str(u, "OuId"));
            rec.addProperty("userid", str(u, "ID"));
            rec.addProperty("BATCHDATE", date.atStartOfDay().format(TS));
            rec.add("DISPOSETYPE", type.get("Id"));
            rec.add("DisposeTypeName", type.get("Name"));
            for (String k : new String[]{"Photos", "lat", "lon"}) rec.addProperty(k, nz(r.p(k)));
            st.add("disposals", rec);
            for (JsonObject b : l) {
                b.addProperty("disposalId", str(rec, "ID"));
                b.add("HARMLESSDISPOSETYPE", type.get("Id"));
                b.addProperty("DISPOSEMANSIGN", r.p("disposeMenSign"));
                b.addProperty("FACTORYHANDMANSIGN", nz(r.p("FactoryHandManSign")));
                b.addProperty("OFFICIALMAN_WHHSIGN", nz(r.p("OfficialMan_whhSign")));
                b.addProperty("HARMLESSDISPOSEPHOTOS", nz(r.p("Photos")));
                DisposalArea.move(st, b, DisposalArea.DISPOSED, null, str(u, "ID"));
            }
        }
        return StandIn.ok(null);
    }

    /** WuChuliRecordBean, no envelope: the plant's disposal records (with their bills of the county and town picked), newest first. */
    private Object disposedTable(StandIn.Req r) {
        String county = nz(r.p("countyId")), town = nz(r.p("townId"));
        List<JsonObject> recs = rows("disposals", d -> str(d, "ouid").equals(nz(r.p("ouid"))));
        recs.sort(Comparator.comparing((JsonObject d) -> str(d, "BATCHDATE")).thenComparing(d -> Integer.parseInt(str(d, "ID"))).reversed());
        JsonArray l = new JsonArray();
        for (JsonObject d : recs) {
            List<JsonObject> bs = bills(b -> str(b, "disposalId").equals(str(d, "ID")) && (county.isEmpty() || str(b, "COUNTYID").equals(county)) && (town.isEmpty() || str(b, "TOWNID").equals(town)));
            if (bs.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.add("BATCHDATE", d.get("BATCHDATE"));
            o.add("DISPOSETYPE", d.get("DISPOSETYPE"));
            o.add("DisposeTypeName", d.get("DisposeTypeName"));
            o.addProperty("BILLCOUNT", bs.size());
            o.addProperty("pigQTY", sum(bs, true));
            o.addProperty("otherQTY", sum(bs, false));
            l.add(o);
        }
        int index = Math.max(1, r.pi("pageIndex")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(l.size(), index * size); i++) page.add(l.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", page);
        o.addProperty("havemore", l.size() > index * size);
        return o;
    }

    // ------------------------------------------------------------------ sign-off (job 68)

    /** GetNotSignBean, no envelope: the plant's bills of flag 14 (received) or 15 (disposed) waiting for its sign-off. */
    private Object notSigned(StandIn.Req r) {
        boolean receive = "14".equals(r.p("billflag"));
        String ouid = nz(r.p("ouid"));
        List<JsonObject> all = bills(b -> str(b, "plantId").equals(ouid) && (receive ? !str(b, "HARMLESSRECEIVEDATE").isEmpty() : !str(b, "HARMLESSDISPOSEDATE").isEmpty()));
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonObject b : all) if (waits(b, receive)) waiting.add(b);
        JsonObject o = new JsonObject();
        o.addProperty("HarmlessRequestBillQty", waiting.size());
        o.addProperty("HarmlessRequestDisposeQty", sum(waiting, true) + sum(waiting, false));
        o.addProperty("HarmlessBillQty", all.size());
        o.addProperty("HarmlessDisposeQty", sum(all, true) + sum(all, false));
        o.addProperty("HarmlessDataTotal", waiting.size());
        JsonArray l = new JsonArray();
        int size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10, index = Math.max(1, r.pi("pageNumber"));
        for (int i = (index - 1) * size; i < Math.min(waiting.size(), index * size); i++) {
            JsonObject b = waiting.get(i), row = new JsonObject();
            row.add("ID", b.get("ID"));
            row.add("BILLCODE", b.get("BILLCODE"));
            row.add("DISPOSEQTY", b.get("DISPOSEQTY"));
            row.add("FARMNAME", b.get("FARMNAME"));
            row.addProperty("RN", i + 1);
            l.add(row);
        }
        o.add("HarmlessDataList", l);
        return o;
    }

    private static boolean waits(JsonObject b, boolean receive) {
        return receive ? is(b, DisposalArea.PLANT) && str(b, "HARMLESSRECEIVESIGN").isEmpty() : is(b, DisposalArea.DISPOSED);
    }

    /** The plant user signs off the bills (ids): billFalg 14 their reception, 15 their disposal (the bill is then signed). */
    private Object postSign(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", nz(r.p("userid")));
        if (u == null || !str(u, "OuType").equals("4")) return StandIn.err("您不是处理厂用户");
        if (nz(r.p("signAddress")).isEmpty()) return StandIn.err("请签名");
        boolean receive = "14".equals(r.p("billFalg"));
        if (!receive && !"15".equals(r.p("billFalg"))) return StandIn.err("单据类型错误");
        synchronized (st) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids(r.p("ids"))) {
                JsonObject b = DisposalArea.bill(st, id);
                if (b == null || !str(b, "plantId").equals(str(u, "OuId")) || !waits(b, receive)) return StandIn.err("单据" + id + "无需签章");
                l.add(b);
            }
            if (l.isEmpty()) return StandIn.err("没有待签章的单据");
            for (JsonObject b : l) {
                if (receive) {
                    b.addProperty("HARMLESSRECEIVESIGN", r.p("signAddress"));
                    b.addProperty("HARMLESSRECEIVESIGNDATE", LocalDateTime.now().format(TS));
                } else {
                    b.addProperty("HARMLESSDISPOSESIGN", r.p("signAddress"));
                    DisposalArea.move(st, b, DisposalArea.SIGNED, null, str(u, "ID"));
                }
            }
        }
        return StandIn.ok(null);
    }

    // ------------------------------------------------------------------ the responsible person's signature (job 69)

    /** ResultFuZeRenList: bills with a payment in the user's area, reported between the dates, not yet (signType 0) or already (1) signed. */
    private Object payBills(StandIn.Req r) {
        JsonObject u = st.find("users", "ID", nz(r.p("ID")));
        if (u == null) return StandIn.err("用户不存在");
        boolean signed = r.pi("signType") == 1;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bills(b -> payBill(b) && inArea(b, str(u, "ResponsibleArea")) && signed != str(b, "PRINCIPALSIGN").isEmpty()
                && within(str(b, "REPORTDATE"), r.p("startDate"), r.p("endDate")))) {
            JsonObject o = new JsonObject();
            o.add("Id", b.get("ID"));
            o.add("FarmName", b.get("FARMNAME"));
            o.addProperty("ReportDate", day(str(b, "REPORTDATE")));
            o.addProperty("AnimalTypeStr", animal(b));
            o.add("PayforQty", b.get("PAYFORQTY"));
            o.addProperty("PayforRate", Math.round(num(str(b, "PAYFORQTY")) * 100 / Math.max(1, qty(b))));
            o.addProperty("ClauseName", clause(b));
            l.add(o);
        }
        int index = Math.max(1, r.pi("pageIndex")), size = r.pi("pageSize") > 0 ? r.pi("pageSize") : 10;
        return StandIn.ok(l.subList(Math.min(l.size(), (index - 1) * size), Math.min(l.size(), index * size)));
    }

    /** SignPrincipalBean: the signature joins each bill (registerId, comma-separated) not signed yet. */
    private Object principalSign(StandIn.Req r) {
        if (nz(r.p("signPhoto")).isEmpty()) return StandIn.err("请签名");
        synchronized (st) {
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids(r.p("registerId"))) {
                JsonObject b = DisposalArea.bill(st, id);
                if (b == null || !payBill(b)) return StandIn.err("单据" + id + "不存在");
                if (!str(b, "PRINCIPALSIGN").isEmpty()) return StandIn.err("单据" + id + "已签字");
                l.add(b);
            }
            if (l.isEmpty()) return StandIn.err("请至少选择一张单据");
            for (JsonObject b : l) {
                b.addProperty("PRINCIPALSIGN", r.p("signPhoto"));
                b.addProperty("PRINCIPALSIGNDATE", LocalDateTime.now().format(TS));
            }
        }
        return StandIn.ok(null);
    }

    private static boolean payBill(JsonObject b) {
        String s = str(b, "state");
        return num(str(b, "PAYFORQTY")) > 0 && !s.equals(DisposalArea.REPORTED) && !s.equals(DisposalArea.ACCEPTED) && !s.equals("removed");
    }

    /** The name of the bill's kind of clause (INSURANCECLAUSE, an INSClause id). */
    private String clause(JsonObject b) {
        for (JsonElement e : st.root.getAsJsonObject("enums").getAsJsonArray("INSClause"))
            if (str(e.getAsJsonObject(), "Id").equals(str(b, "INSURANCECLAUSE"))) return str(e.getAsJsonObject(), "Name");
        return "";
    }

    // ------------------------------------------------------------------ helpers

    interface Answer { Object get() throws Exception; }

    private static Object coded(StandIn.Req r, Answer a) throws Exception {
        return Store.codeOk(r.p("code")) ? a.get() : StandIn.err("验证码错误");
    }

    /** The area (counties) of a plant: the OuResponsibleArea of its users. */
    private String area(String ouid) {
        for (JsonObject u : rows("users", u -> str(u, "OuId").equals(nz(ouid)) && str(u, "OuType").equals("4"))) return str(u, "OuResponsibleArea");
        return "";
    }

    private JsonObject plantUser(String loginId) {
        JsonObject u = st.find("users", "LoginId", nz(loginId));
        return u != null && str(u, "OuType").equals("4") ? u : null;
    }

    /** Bills on vehicles grouped by batch: "P" + vehicle + day taken, in date order. */
    private Map<String, List<JsonObject>> batchMap(Predicate<JsonObject> p) {
        List<JsonObject> l = bills(p);
        l.sort(Comparator.comparing(b -> str(b, "VEHICLEDATE")));
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject b : l) m.computeIfAbsent("P" + str(b, "vehicleId") + "-" + day(str(b, "VEHICLEDATE")).replace("-", ""), k -> new ArrayList<>()).add(b);
        return m;
    }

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

    private static boolean is(JsonObject b, String state) {
        return state.equals(str(b, "state"));
    }

    /** A bill's town or county lies in one of the regions listed. */
    private static boolean inArea(JsonObject b, String area) {
        return inArea(str(b, "TOWNID"), area) || inArea(str(b, "COUNTYID"), area);
    }

    private static boolean inArea(String region, String area) {
        for (String a : area.split(",")) if (!a.trim().isEmpty() && !region.isEmpty() && region.startsWith(a.trim())) return true;
        return false;
    }

    private static boolean overlaps(String area1, String area2) {
        for (String a : area1.split(",")) if (inArea(a.trim(), area2) || inArea(area2, a.trim())) return true;
        return false;
    }

    private static String collected(JsonObject b) {
        return is(b, DisposalArea.VEHICLE) ? str(b, "VEHICLEDATE") : str(b, "COLLECTIONDATE");
    }

    /** Pigs (育肥猪, 能繁母猪) count apart from the other animals. */
    private static boolean pig(JsonObject b) {
        return str(b, "ANIMALTYPE").equals("1") || str(b, "ANIMALTYPE").equals("2");
    }

    /** The animal as the plant screens name it (type 1 is the app's 育肥猪). */
    private String animal(JsonObject b) {
        if (str(b, "ANIMALTYPE").equals("1")) return "育肥猪";
        for (JsonElement e : st.root.getAsJsonObject("enums").getAsJsonArray("INSAnimal"))
            if (str(e.getAsJsonObject(), "Id").equals(str(b, "ANIMALTYPE"))) return str(e.getAsJsonObject(), "Name");
        return "";
    }

    private static double qty(JsonObject b) {
        return num(str(b, "DISPOSEQTY"));
    }

    private static double sum(List<JsonObject> l, boolean pigs) {
        double s = 0;
        for (JsonObject b : l) if (pig(b) == pigs) s += qty(b);
        return s;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        for (String id : nz(s).split(",")) if (!id.trim().isEmpty()) l.add(id.trim());
        return l;
    }

    /** A date written yyyy-M-d..., yyyy/M/d or yyyy年M月d日, or null. */
    private static LocalDate date(String s) {
        if (s == null) return null;
        Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})").matcher(s);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
    }

    private static String day(String s) {
        LocalDate d = date(s);
        return d == null ? "" : d.toString();
    }

    private static boolean upTo(String date, String till) {
        return within(date, null, till);
    }

    /** A date within from..till, each bound optional. */
    private static boolean within(String date, String from, String till) {
        LocalDate d = date(date), f = date(from), t = date(till);
        if (d == null) return f == null && t == null;
        return (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /** Dates of this area's seed bills written "@-N" stand for N days before today. */
    private void relativeDates() {
        synchronized (st) {
            for (JsonElement e : st.table("bills"))
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                    if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("@-"))
                        f.setValue(new JsonPrimitive(LocalDateTime.now().minusDays(Integer.parseInt(f.getValue().getAsString().substring(2))).format(TS)));
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
