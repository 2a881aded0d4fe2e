// Server stand-in: the in-memory data the stand-in answers from, seeded from seed.json beside it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class Store {
    public final JsonObject root;
    private final java.util.Set<String> seeded = new java.util.HashSet<>();

    public Store(JsonObject root) { this.root = root; }

    /** The seed: standin/seed.json on the class path, else stubs/server/standin/seed.json. */
    public static Store seeded() throws Exception {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/standin/seed.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    /** An area's own seed, standin/seed-<area>.json beside seed.json: its tables join the store once (rows of a table another area seeded too are added to it). */
    public synchronized void seed(String area) {
        String name = "seed-" + area + ".json";
        if (!seeded.add(name)) return;
        try {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in == null) in = Files.newInputStream(Paths.get("stubs/server/standin/" + name));
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet())
                    if (!root.has(e.getKey())) root.add(e.getKey(), e.getValue());
                    else if (root.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public synchronized JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (compared as text). */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonObject add(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized JsonObject settings() {
        if (!root.has("settings")) root.add("settings", new JsonObject());
        return root.getAsJsonObject("settings");
    }

    public static String today() { return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")); }

    /** The daily code the app derives from GetServerDate: year * month / day. */
    public static String dailyCode(LocalDate d) { return String.valueOf(d.getYear() * d.getMonthValue() / d.getDayOfMonth()); }

    public static boolean codeOk(String code) { return dailyCode(LocalDate.now()).equals(code); }
}
