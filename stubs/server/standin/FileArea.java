// Server stand-in: the file store for photo and signature uploads (api/Upload: code, key, file part; api/upLoad: code and
// "image/jpg" file parts). It keeps the bytes and answers with a URL on itself (files?key=<key>) that serves them back; table "files" lists the URLs.
// The seed's photos name addresses on files.example: each one the store holds is served as a picture of its own (a colour of its name).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FileArea implements StandIn.Area {
    private final Map<String, byte[]> kept = new java.util.concurrent.ConcurrentHashMap<>();
    private StandIn s;

    @Override
    public void routes(StandIn s) {
        this.s = s;
        s.on("api/Upload", r -> upload(r, false));
        s.on("api/upLoad", r -> upload(r, true));
        s.on("files", r -> kept.containsKey(r.p("key")) ? new StandIn.Reply(200, r.p("key").endsWith(".png") ? "image/png" : "image/jpeg", kept.get(r.p("key")))
                : new StandIn.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8)));
        s.on(SEED_HOST + "/", this::seedPhoto);
    }

    static final String SEED_HOST = "files.example";

    /** A photo the seed names (http://files.example/<path>): held by the store, it is a picture in a colour of its name; else none. */
    private Object seedPhoto(StandIn.Req r) throws java.io.IOException {
        String url = "http://" + SEED_HOST + "/" + r.path;
        if (!kept.containsKey(url)) {
            synchronized (s.store) {
                if (!holds(s.store.root, url)) return new StandIn.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(url.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            kept.put(url, out.toByteArray());
        }
        return new StandIn.Reply(200, "image/jpeg", kept.get(url));
    }

    /** Whether a text value anywhere in the JSON names the address (alone or in a comma list). */
    private static boolean holds(com.google.gson.JsonElement e, String url) {
        if (e.isJsonPrimitive()) return java.util.Arrays.asList(e.getAsString().split(",")).contains(url);
        if (e.isJsonArray()) for (com.google.gson.JsonElement x : e.getAsJsonArray()) if (holds(x, url)) return true;
        if (e.isJsonObject()) for (java.util.Map.Entry<String, com.google.gson.JsonElement> x : e.getAsJsonObject().entrySet()) if (holds(x.getValue(), url)) return true;
        return false;
    }

    /** Stores every file part; the answer is its URL (several joined by '|'). */
    private Object upload(StandIn.Req r, boolean byId) {
        Map<String, String> fields = new LinkedHashMap<>();
        List<byte[]> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        parts(r, fields, files, names);
        String code = fields.containsKey("code") ? fields.get("code") : r.p("code");
        if (!Store.codeOk(code)) return StandIn.err("验证码错误");
        if (files.isEmpty() || files.get(0).length == 0) return StandIn.err("未收到文件");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String key = !byId && fields.containsKey("key") && !fields.get("key").isEmpty() ? fields.get("key")
                    : "upload/" + UUID.randomUUID() + "-" + names.get(i);
            key = key.replaceFirst("^/+", "");
            kept.put(key, files.get(i));
            urls.add("http://" + r.host + "/files?key=" + key);
        }
        synchronized (s.store) {
            for (String u : urls) s.store.table("files").add(u);
        }
        return StandIn.env(false, "上传成功", String.join("|", urls));
    }

    /** multipart/form-data: text fields by name, file parts (those with a filename) in order. */
    private static void parts(StandIn.Req r, Map<String, String> fields, List<byte[]> files, List<String> names) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return;
        byte[] sep = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        int at = indexOf(raw, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(raw, sep, start);
            if (next < 0 || start >= raw.length) break;
            int head = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0 || head > next) break;
            String headers = new String(raw, start, head - start, StandardCharsets.UTF_8);
            byte[] body = java.util.Arrays.copyOfRange(raw, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) { files.add(body); names.add(file); }
            else if (name != null) fields.put(name, new String(body, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String headers, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i + p.length <= a.length; i++) {
            for (int k = 0; k < p.length; k++) if (a[i + k] != p[k]) continue outer;
            return i;
        }
        return -1;
    }
}
