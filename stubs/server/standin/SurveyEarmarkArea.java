// Server stand-in: the survey's earmark services (the two earmark back ends Ear2 = policy, Ear3 = signed farm: check and query), the usable earmarks of a bill, the pig photo recognition (OcrPig), the piglet policy, the survey statistics (ClaimGroup) and the AR apps' installer packages (their bytes: the package's name).
// Reads SurveyArea's "bills" (their "earmarks"), PolicyArea's "policies" and "clauses", EarmarkArea's "earmarks" and "earmarkPacks"; own table "pigletPolicies" (seed-surveyearmark.json): a piglet policy, GetPolicyPicBean.DataBean's fields, joined to its sow policy by MAINFORMDATAID.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

public class SurveyEarmarkArea implements StandIn.Area {
    private static final String EAR2 = "203.0.113.12:7802/", EAR3 = "203.0.113.12:7803/";
    private Store st;

    @Override
    public void routes(StandIn s) {
        st = s.store;
        st.seed("surveyearmark");
        s.on(EAR2 + "api/check", r -> check(r, false));
        s.on(EAR3 + "api/check", r -> check(r, true));
        s.on(EAR2 + "api/query", r -> query(r, false));
        s.on(EAR3 + "api/query", r -> query(r, true));
        s.on("api/QueryWhhUsableEarmarkByUseID", this::usableByUse);
        s.on("203.0.113.10:8071/api/OcrPig", this::ocrPig);
        s.on("api/GetPolicy_Piglet", this::pigletPolicy);
        s.on("api/ClaimGroup", this::claimGroup);
        for (String apk : new String[]{"release_GoogleARCoreService_1.0_1.apk", "release_HuaWeiARCoreService_1.0_1.apk", "Google_Play_Services_for_AR_1.38.0.apk", "arengineserver_4_0_3.apk"})
            s.on("downloads.example/arcore/" + apk, r -> ("stand-in package " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String f) {
        try { return Double.parseDouble(str(o, f).trim()); } catch (NumberFormatException e) { return 0; }
    }

    // ------------------------------------------------------------ earmarks of a bill

    /** The earmarks a bill names (its "earmarks": objects or numbers). */
    private static List<String> named(JsonObject bill) {
        List<String> l = new ArrayList<>();
        if (bill.has("earmarks") && bill.get("earmarks").isJsonArray())
            for (JsonElement e : bill.getAsJsonArray("earmarks")) {
                if (e.isJsonPrimitive()) l.add(e.getAsString());
                else for (String f : new String[]{"earmarkNumber", "earmark", "EARMARKNUMBER"})
                    if (!str(e.getAsJsonObject(), f).isEmpty()) { l.add(str(e.getAsJsonObject(), f)); break; }
            }
        return l;
    }

    /** Another live bill that names the earmark, or null. */
    private JsonObject otherBill(String earmark, JsonObject bill) {
        for (JsonElement e : st.table("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b != bill && !str(b, "state").equals("removed") && named(b).contains(earmark)) return b;
        }
        return null;
    }

    /** A policy's earmarks: its list and the allotment rows to it. */
    private void policyMarks(JsonObject policy, TreeSet<String> out) {
        if (policy == null) return;
        if (policy.has("earmarks")) for (JsonElement e : policy.getAsJsonArray("earmarks")) out.add(e.getAsString());
        for (JsonElement e : st.table("earmarks"))
            if (str(e.getAsJsonObject(), "InsID").equals(str(policy, "ID"))) out.add(str(e.getAsJsonObject(), "EARMARK"));
    }

    /** The earmarks the bill may name: its policy's (Ear2), or all its farm's, on a farm allotment or any of its policies (Ear3). */
    private TreeSet<String> usable(JsonObject bill, boolean farm) {
        TreeSet<String> out = new TreeSet<>();
        if (!farm) policyMarks(str(bill, "FORMDATAID").isEmpty() ? null : st.find("policies", "ID", str(bill, "FORMDATAID")), out);
        else {
            String f = str(bill, "FARMID");
            for (JsonElement e : st.table("policies")) if (!f.isEmpty() && str(e.getAsJsonObject(), "FARMID").equals(f)) policyMarks(e.getAsJsonObject(), out);
            for (JsonElement e : st.table("earmarks")) if (!f.isEmpty() && str(e.getAsJsonObject(), "FARMID").equals(f)) out.add(str(e.getAsJsonObject(), "EARMARK"));
        }
        for (JsonElement e : st.table("earmarks"))
            if (e.getAsJsonObject().get("STATUS") != null && e.getAsJsonObject().get("STATUS").getAsInt() == 2) out.remove(str(e.getAsJsonObject(), "EARMARK"));
        return out;
    }

    /** An earmark the earmark system knows: in a pack of the stock, or allotted. */
    private boolean known(String earmark) {
        if (st.find("earmarks", "EARMARK", earmark) != null) return true;
        for (JsonElement e : st.table("policies"))
            if (e.getAsJsonObject().has("earmarks") && e.getAsJsonObject().getAsJsonArray("earmarks").contains(new com.google.gson.JsonPrimitive(earmark))) return true;
        long n = Long.parseLong(earmark);
        for (JsonElement e : st.table("earmarkPacks"))
            if ((long) num(e.getAsJsonObject(), "BEGINEARMARK") <= n && n <= (long) num(e.getAsJsonObject(), "ENDEARMARK")) return true;
        return false;
    }

    // ------------------------------------------------------------ Ear2 / Ear3

    /** Checks one read earmark for a bill (registerId): its form, not on another bill, not written off, insured for a claim (isPay 1), known otherwise. */
    private Object check(StandIn.Req r, boolean farm) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        String earmark = r.p("earmarkNo") == null ? "" : r.p("earmarkNo").trim();
        synchronized (st) {
            JsonObject bill = st.find("bills", "ID", r.p("registerId"));
            if (bill == null) return StandIn.err("单据不存在");
            if (!earmark.matches("\\d{15}")) return StandIn.err("耳标号格式不正确:" + earmark);
            JsonObject other = otherBill(earmark, bill);
            if (other != null) return StandIn.err("该耳标已在单据" + str(other, "BILLCODE") + "中登记");
            JsonObject row = st.find("earmarks", "EARMARK", earmark);
            if (row != null && row.get("STATUS") != null && row.get("STATUS").getAsInt() == 2) return StandIn.err("该耳标已核销");
            if (r.pi("isPay") == 1 && !usable(bill, farm).contains(earmark))
                return StandIn.err(farm ? "该耳标不属于本养殖场，不能理赔" : "该耳标不在保单承保范围内，不能理赔");
            if (r.pi("isPay") != 1 && !known(earmark)) return StandIn.err("未查询到该耳标信息");
        }
        return StandIn.env(false, "校验通过", null);
    }

    /** The earmarks a bill may still take, of the same region and kind (first 7 digits) as the one read (earmarkNo), none on another bill. */
    private Object query(StandIn.Req r, boolean farm) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        String key = r.p("earmarkNo") == null ? "" : r.p("earmarkNo").trim();
        List<Long> out = new ArrayList<>();
        synchronized (st) {
            JsonObject bill = st.find("bills", "ID", r.p("registerId"));
            if (bill == null) return StandIn.err("单据不存在");
            TreeSet<String> set = usable(bill, farm);
            if (r.pi("isPay") != 1) set.addAll(usable(bill, !farm));
            for (String e : set)
                if (e.matches("\\d{15}") && e.startsWith(key.substring(0, Math.min(7, key.length()))) && otherBill(e, bill) == null) out.add(Long.parseLong(e));
        }
        return out.isEmpty() ? StandIn.err("未查询到可用耳标") : StandIn.ok(out);
    }

    /** The usable earmarks of a bill (liveStockId) on its farm. */
    private Object usableByUse(StandIn.Req r) {
        if (!Store.codeOk(r.p("date"))) return StandIn.err("验证码错误");
        synchronized (st) {
            JsonObject bill = st.find("bills", "ID", r.p("liveStockId"));
            if (bill == null) return StandIn.err("单据不存在");
            return StandIn.ok(usable(bill, true));
        }
    }

    // ------------------------------------------------------------ OcrPig

    /** Each photo's pig is its dark patch; the photo is taken as 2 m wide, so length = 200 cm * patch width / photo width, weight = 100 kg * (length / 1 m)^3; the answer is the OcrPigBack JSON as a string. */
    private Object ocrPig(StandIn.Req r) throws Exception {
        JsonObject back = new JsonObject();
        List<Double> lengths = new ArrayList<>();
        for (byte[] part : parts(r)) {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(part));
            if (img == null) continue;
            int left = -1, right = -1;
            for (int x = 0; x < img.getWidth(); x++)
                for (int y = 0; y < img.getHeight(); y += 2) {
                    int rgb = img.getRGB(x, y);
                    if (((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3 < 96) {
                        if (left < 0) left = x;
                        right = x;
                        break;
                    }
                }
            if (left >= 0) lengths.add(200.0 * (right - left + 1) / img.getWidth());
        }
        back.addProperty("IsSuccess", !lengths.isEmpty());
        back.addProperty("IsExpired", false);
        back.addProperty("Message", lengths.isEmpty() ? "未识别到猪只，请重新拍照" : "识别成功");
        if (!lengths.isEmpty()) {
            double length = Math.round(lengths.stream().mapToDouble(Double::doubleValue).average().getAsDouble() * 10) / 10.0;
            JsonObject model = new JsonObject(), json = new JsonObject();
            model.addProperty("errcode", 0);
            model.addProperty("pLength", length);
            model.addProperty("pWeight", Math.round(Math.pow(length / 100.0, 3) * 1000) / 10.0);
            json.addProperty("total", lengths.size());
            json.add("myModel", model);
            back.add("myJsonModel", json);
        }
        return StandIn.GSON.toJson(back.toString());
    }

    /** The file parts of a multipart/form-data body. */
    private static List<byte[]> parts(StandIn.Req r) {
        List<byte[]> out = new ArrayList<>();
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return out;
        byte[] sep = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(r.raw, sep, 0); at >= 0; ) {
            int next = indexOf(r.raw, sep, at + sep.length);
            if (next < 0) break;
            int head = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (head > 0 && head < next && new String(r.raw, at, head - at, StandardCharsets.ISO_8859_1).contains("filename="))
                out.add(java.util.Arrays.copyOfRange(r.raw, head + 4, Math.max(head + 4, next - 2)));
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i + p.length <= a.length; i++) {
            for (int k = 0; k < p.length; k++) if (a[i + k] != p[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------ piglets, statistics

    /** The piglet policy added to a sow policy (formDataId). */
    private Object pigletPolicy(StandIn.Req r) {
        if (!Store.codeOk(r.p("code"))) return StandIn.err("验证码错误");
        JsonObject p = st.find("pigletPolicies", "MAINFORMDATAID", r.p("formDataId"));
        return p == null ? StandIn.err("该保单没有附加仔猪保险") : StandIn.ok(p);
    }

    /**
     * Claim groups of a bill's earmarks (those sent, else those its survey holds), by its clause: a paid earmark falls in the first
     * amount level whose Min <= value <= Max (its weight on a weight clause, INSURANCECLAUSE 1, else its length), else the unit amount.
     */
    private Object claimGroup(StandIn.Req r) {
        JsonObject j = r.json();
        if (!Store.codeOk(str(j, "Code"))) return StandIn.err("验证码错误");
        Map<String, double[]> groups = new LinkedHashMap<>();
        int total = 0;
        double amount = 0;
        synchronized (st) {
            JsonObject bill = st.find("bills", "ID", str(j, "BillId"));
            if (bill == null) return StandIn.err("单据不存在");
            JsonObject clause = st.find("clauses", "ClauseId", str(bill, "ClauseId"));
            if (clause == null) return StandIn.err("该单据没有理赔条款");
            JsonArray marks = j.has("Earmarks") && j.get("Earmarks").isJsonArray() && j.getAsJsonArray("Earmarks").size() > 0 ? j.getAsJsonArray("Earmarks")
                    : bill.has("earmarks") && bill.get("earmarks").isJsonArray() ? bill.getAsJsonArray("earmarks") : new JsonArray();
            for (JsonElement e : marks) {
                if (!e.isJsonObject()) continue;
                JsonObject m = e.getAsJsonObject();
                if (num(m, "IsPay") != 1) continue;
                double v = Math.abs(str(bill, "INSURANCECLAUSE").equals("1") ? num(m, "weight") : num(m, "heigh"));
                String name = "理赔";
                double each = num(clause, "UnitClaimAmount");
                if (clause.has("AmountLevels") && clause.get("AmountLevels").isJsonArray())
                    for (JsonElement l : clause.getAsJsonArray("AmountLevels")) {
                        JsonObject lv = l.getAsJsonObject();
                        if (num(lv, "Min") <= v && v <= num(lv, "Max")) {
                            name = str(lv, "Comment").isEmpty() ? str(lv, "Min") + "-" + str(lv, "Max") : str(lv, "Comment").replace("(%1$d)", "");
                            each = num(lv, "Amount");
                            break;
                        }
                    }
                double[] g = groups.computeIfAbsent(name, k -> new double[2]);
                g[0]++;
                g[1] += each;
                total++;
                amount += each;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", g.getKey());
            o.addProperty("Quantity", (int) g.getValue()[0]);
            o.addProperty("Amount", g.getValue()[1]);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("ClaimGroup", list);
        d.addProperty("TotalClaimQuantity", total);
        d.addProperty("TotalClaimAmount", amount);
        return StandIn.ok(d);
    }
}
