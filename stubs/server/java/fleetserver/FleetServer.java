// Stand-in for the OJO Fleet tracking server (the REST API of RetrofitService, which commands the
// GPS trackers) and for the geocoding and Google Directions services the app calls. It answers from
// an in-memory store seeded from the class-path resource /seed.json; it does not rebuild the real server.
package fleetserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

/**
 * Answers the tracker app's REST paths from in-memory lists of users, vehicles, history points,
 * alarms and share sessions, all loaded from /seed.json when the server is built. Seed times are
 * written as "day offset HH:mm" and are placed relative to today, so the data stays current on any
 * run. Each request has its path segments decoded, its POST body parsed as JSON, and is then
 * routed under a lock on the first segment plus the segment count. Credentials come from the path
 * or the body and must match a stored MD5 hex ignoring case. Unknown paths answer 404, runtime
 * errors answer 400, and every reply is JSON.
 */
public class FleetServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DIGITS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static class Pt { // a history point, or an alarm event when type is set
        String serial, type; LocalDateTime t; double lat, lng; int speed;
    }

    private final HttpServer server;
    private final List<JsonObject> users = new ArrayList<>(), vehicles = new ArrayList<>(), sessions = new ArrayList<>();
    private final List<Pt> points = new ArrayList<>(), alarms = new ArrayList<>();
    private final JsonObject defaults;
    private final Random random = new Random();
    private int nextUser, nextSession;

    private FleetServer(int port) throws IOException {
        JsonObject seed = GSON.fromJson(new InputStreamReader(FleetServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = merge(seed.getAsJsonObject("user_defaults"), e.getAsJsonObject());
            u.addProperty("start_date", DATE_TIME.format(at(u.remove("start").getAsString())));
            u.addProperty("end_date", DATE_TIME.format(at(u.remove("end").getAsString())));
            users.add(u);
        }
        defaults = seed.getAsJsonObject("vehicle_defaults");
        for (JsonElement e : seed.getAsJsonArray("vehicles")) vehicles.add(newVehicle(e.getAsJsonObject()));
        for (String k : new String[]{"history", "alarms"})
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(k).entrySet())
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    JsonArray a = r.getAsJsonArray();
                    Pt q = new Pt();
                    q.serial = e.getKey();
                    q.t = at(a.get(0).getAsString());
                    q.type = a.size() > 4 ? a.get(1).getAsString() : null;
                    q.speed = a.get(a.size() - 3).getAsInt();
                    q.lat = a.get(a.size() - 2).getAsDouble();
                    q.lng = a.get(a.size() - 1).getAsDouble();
                    (q.type == null ? points : alarms).add(q);
                }
        alarms.sort((a, b) -> a.t.compareTo(b.t));
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            JsonObject x = e.getAsJsonObject();
            x.addProperty("from", DATE_TIME.format(at(s(x, "from"))));
            x.addProperty("to", DATE_TIME.format(at(s(x, "to"))));
            sessions.add(x);
        }
        nextUser = users.size(); // seed ids run 1..n
        nextSession = sessions.size();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static FleetServer start(int port) {
        try {
            return new FleetServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("Fleet server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8123).baseUrl());
    }

    private void handle(HttpExchange x) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String[] p = x.getRequestURI().getRawPath().substring(1).split("/", -1);
            if (p.length > 1 && p[p.length - 1].isEmpty()) p = Arrays.copyOf(p, p.length - 1);
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i].replace("+", "%2B"), "UTF-8");
            JsonObject body = "POST".equals(x.getRequestMethod())
                    ? GSON.fromJson(new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
            synchronized (this) {
                out = route(p, body == null ? new JsonObject() : body, x.getRequestURI().getRawQuery());
            }
            if (out == null) {
                code = 404;
                out = obj("error", "not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            out = obj("error", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    // p = decoded path segments, b = JSON body; null = unknown path
    private JsonElement route(String[] p, JsonObject b, String query) throws IOException {
        String key = p[0] + p.length;
        int i = key.matches("password4|Managedevice16|reports7") ? 1 : key.equals("users18") ? 14 : 2;
        JsonObject v, a = p.length > i + 1 ? account(p[i], p[i + 1]) : account(s(b, "username"), s(b, "password"));
        JsonArray list = new JsonArray();
        switch (key) {
            case "api4":
                if (p[1].equals("login")) return login(a);
                if (!p[1].equals("users")) return null;
                if (a == null) return obj("users", "false");
                list.add(without(a, "password")); // the caller, then the users below it
                for (JsonObject u : users) if (u != a && s(u, "parent_id").equals(s(a, "id"))) list.add(without(u, "password"));
                return obj("users", list);
            case "users18":
                return p[1].equals("manageusers") ? obj("users", a == null ? "false" : manageUser(p)) : null;
            case "Managedevice16":
                return obj("devices", a == null ? "error" : manageDevice(p));
            case "password4":
                if (a == null) return obj("password", "false");
                a.addProperty("password", p[3].toLowerCase(Locale.US));
                return obj("password", "true");
            case "control_engine6":
            case "set_speed_limit6":
                if (a == null || (v = find(vehicles, "json_serial", p[4])) == null) return obj("status", "false");
                int n = Integer.parseInt(p[5]);
                if (key.startsWith("set")) v.addProperty("json_update_speedlimit", "" + n);
                else { // 0 = start the engine, 1 = stop it (which also stops the vehicle)
                    v.addProperty("json_update_acc_statue", n == 0 ? "1" : "0");
                    if (n != 0) v.addProperty("json_update_speed", "0");
                    derive(v);
                }
                return obj("status", "true");
            case "updateapi5":
                if (a == null) return obj("Data", "false");
                for (JsonObject x : vehicles) if (s(x, "owner").equalsIgnoreCase(p[4])) list.add(without(x, "owner"));
                return obj("Data", list);
            case "history7":
                if (a == null) return obj("data", "false");
                for (Pt q : range(points, Collections.singleton(p[4]), p[5], p[6]))
                    list.add(obj("lat", "" + q.lat, "lng", "" + q.lng, "speed", "" + q.speed, "time", DATE_TIME.format(q.t)));
                return obj("data", list);
            case "reports7":
                return a == null ? obj("data", "false") : obj("data", report(p[3], p[4], p[5], p[6]));
            case "trackingtoken1":
                return obj("status", "" + (a != null));
            case "postqrcode1":
                return obj("status", "" + (a != null && !s(b, "qr").isEmpty()));
            case "geocoding1":
                return obj("address", address(b.get("lat").getAsDouble(), b.get("lng").getAsDouble()));
            case "share_location1":
                if (a == null) return obj("location", "false");
                sessions.add(obj("id", "" + ++nextSession, "token", Long.toHexString(random.nextLong() | Long.MIN_VALUE),
                        "session_name", s(b, "session_name"), "from", date(s(b, "from"), s(b, "from")),
                        "to", date(s(b, "to"), s(b, "to")), "owner", s(a, "user_name"), "serial", s(b, "id")));
                return obj("location", "ok");
            case "share_location_opensessions1":
                if (a == null) return obj("location", "false");
                for (JsonObject x : sessions) if (x.get("owner").equals(a.get("user_name"))) list.add(without(x, "owner", "serial"));
                return obj("location", list);
            case "share_location_delete1":
                for (JsonObject x : sessions)
                    if (s(x, "id").equals(s(b, "id")) && s(x, "token").equals(s(b, "token"))) {
                        sessions.remove(x);
                        return obj("location", "ok");
                    }
                return obj("location", "false");
            case "maps4":
                return query != null && String.join("/", p).equals("maps/api/directions/json") ? directions(query) : null;
            default:
                return null;
        }
    }

    private JsonElement login(JsonObject a) {
        LocalDateTime end = a == null ? LocalDateTime.MIN : LocalDateTime.parse(s(a, "end_date"), DATE_TIME);
        JsonArray arr = new JsonArray();
        arr.add(obj("valid", a == null ? "wrong password" : end.isBefore(LocalDateTime.now()) ? "expire account" : "true",
                "expire", "" + Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end.toLocalDate())), "role", a == null ? "" : s(a, "role")));
        return new JsonPrimitive(GSON.toJson(arr)); // the body is a JSON string literal wrapping the escaped array
    }

    // users/manageusers/{username}/{password}/{name}/{phone}/{device_limit}/{email}/{time_zone}/{role}/
    // {start_date}/{end_date}/{parent_id}/{invoice}/{user}/{user_password}/{statue}/{time_zone}
    private String manageUser(String[] p) {
        JsonObject t = find(users, "user_name", p[2]);
        if (p[16].equals("add")) {
            if (t != null) return "user found";
            users.add(t = obj("id", "" + ++nextUser, "password", md5(p[3])));
        } else if (t == null || !p[16].matches("update|delete")) {
            return "false";
        } else if (p[16].equals("delete")) {
            users.remove(t);
            vehicles.removeIf(v -> s(v, "owner").equalsIgnoreCase(p[2]));
            return "true";
        } else if (!p[3].equals("empty")) {
            t.addProperty("password", md5(p[3]));
        }
        String[] keys = {"user_name", "name", "phone", "device_limit", "email", "time_zone", "role"};
        int[] idx = {2, 4, 5, 6, 7, 8, 9};
        for (int i = 0; i < keys.length; i++) t.addProperty(keys[i], p[idx[i]].equals("empty") ? "" : p[idx[i]]);
        String now = DATE_TIME.format(LocalDateTime.now());
        t.addProperty("start_date", date(p[10], t.has("start_date") ? s(t, "start_date") : now));
        t.addProperty("end_date", date(p[11], t.has("end_date") ? s(t, "end_date") : now));
        t.addProperty("parent_id", p[12]);
        t.addProperty("invoice", p[13]);
        return "true";
    }

    // Managedevice/{username}/{password}/{user}/{statue}/{serial}/{name}/{parent}/{car_number}/{sim_number}/
    // {fuel}/{acc}/{door}/{fuel_consumption}/{fuel_cost}/{install_date}
    private String manageDevice(String[] p) {
        JsonObject v = find(vehicles, "json_serial", p[5]), owner = find(users, "user_name", p[7]);
        boolean add = p[4].equals("add");
        if (add && v != null) return "false";
        if (!p[4].matches("add|update|delete") || v == null && !add || owner == null && !p[4].equals("delete")) return "error";
        if (p[4].equals("delete")) return "" + vehicles.remove(v);
        if (v == null || !s(v, "owner").equalsIgnoreCase(p[7])) {
            int count = 0;
            for (JsonObject x : vehicles) if (s(x, "owner").equalsIgnoreCase(p[7])) count++;
            if (count >= Integer.parseInt(s(owner, "device_limit"))) return "exceed";
        }
        if (v == null) vehicles.add(v = newVehicle(obj("json_serial", p[5], "json_update_status", "false")));
        String[] keys = {"json_update_name", "owner", "json_update_carnumber", "json_update_sim_number", "json_update_fuel",
                "json_update_acc", "json_update_door", "json_fuel_consumption", "json_fuel_cost"};
        for (int i = 0; i < keys.length; i++) v.addProperty(keys[i], p[i + 6]);
        v.addProperty("owner", s(owner, "user_name"));
        return "true";
    }

    /** Report rows by id; report 9 takes a user name and lists the alarms of its vehicles. */
    private JsonArray report(String serial, String id, String from, String to) {
        JsonArray out = new JsonArray();
        Map<String, String> names = new HashMap<>();
        for (JsonObject v : vehicles)
            if (id.equals("9") ? s(v, "owner").equalsIgnoreCase(serial) : s(v, "json_serial").equals(serial))
                names.put(s(v, "json_serial"), s(v, "json_update_name"));
        List<Pt> h = range(points, names.keySet(), from, to);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Pt a : range(alarms, names.keySet(), from, to)) {
            String type = a.type.toLowerCase(Locale.US), time = DATE_TIME.format(a.t), lat = "" + a.lat, lng = "" + a.lng;
            counts.merge(time.substring(0, 14) + "00", 1, Integer::sum);
            if (id.matches("[19]") || id.equals("3") && type.contains("speed"))
                out.add(obj(id.equals("3") ? "speed" : "alarm_type", id.equals("3") ? "" + a.speed : a.type, "time", time,
                        "address", address(a.lat, a.lng), "lat", lat, "lng", lng, "device", id.equals("9") ? names.get(a.serial) : null));
            if (id.equals("5") && type.contains("geofence")) out.add(obj("status", a.type, "lat", lat, "lng", lng, "time", time));
        }
        if (id.equals("2")) for (Map.Entry<String, Integer> e : counts.entrySet()) out.add(obj("count", "" + e.getValue(), "time", e.getKey()));
        if (id.equals("4"))
            for (int i = 0; i < h.size(); i++) {
                if (h.get(i).speed > 0) continue;
                int j = i;
                while (j + 1 < h.size() && h.get(j + 1).speed == 0) j++;
                Pt st = h.get(i);
                LocalDateTime end = h.get(Math.min(j + 1, h.size() - 1)).t;
                long sec = Duration.between(st.t, end).getSeconds();
                i = j;
                if (sec > 0) out.add(obj("time", String.format(Locale.US, "%d days, %d hours, %d minutes, %d seconds",
                        sec / 86400, sec % 86400 / 3600, sec % 3600 / 60, sec % 60), "from", DATE_TIME.format(st.t), "to", DATE_TIME.format(end),
                        "address", address(st.lat, st.lng), "lat", "" + st.lat, "lng", "" + st.lng));
            }
        if (h.isEmpty() || !id.matches("[678]")) return out;
        double km = 0;
        long on = 0;
        int top = 0;
        for (int i = 0; i < h.size(); i++) {
            top = Math.max(top, h.get(i).speed);
            if (i == 0) continue;
            Pt a = h.get(i - 1), c = h.get(i);
            km += km(a.lat, a.lng, c.lat, c.lng);
            if (a.speed > 0) on += Duration.between(a.t, c.t).getSeconds();
        }
        String dist = String.format(Locale.US, "%.2f", km);
        Pt a = h.get(0), c = h.get(h.size() - 1);
        if (id.equals("6")) out.add(obj("distanceval", dist));
        if (id.equals("7")) // ReportsActivity reads tokens 2 (days), 5 (hours) and the last one (minutes)
            out.add(obj("time", String.format(Locale.US, "Ignition on %d days , %d hours , minutes %d", on / 86400, on % 86400 / 3600, on % 3600 / 60)));
        if (id.equals("8"))
            out.add(obj("start_time", DATE_TIME.format(a.t), "end_time", DATE_TIME.format(c.t), "start_address", address(a.lat, a.lng),
                    "end_address", address(c.lat, c.lng), "highest_speed", "" + top, "total_distance", dist,
                    "start_lat", "" + a.lat, "start_lng", "" + a.lng, "end_lat", "" + c.lat, "end_lng", "" + c.lng));
        return out;
    }

    /**
     * Unlike the Google Directions API, which also accepts place names and follows real roads,
     * this accepts only "lat,lng" pairs and answers with a single leg of three equal straight
     * steps. Its steps carry no polylines, instructions or per-step distances, and the route has
     * no overview polyline. The duration assumes 50 km/h, so 100 km gives 120 mins.
     */
    private JsonObject directions(String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : query.split("&"))
            if (kv.indexOf('=') > 0) q.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        String num = "\\s*-?\\d+(\\.\\d+)?\\s*", o = q.getOrDefault("origin", ""), d = q.getOrDefault("destination", "");
        // An address or place name gets NOT_FOUND here, where Google's service would geocode it.
        if (!o.matches(num + "," + num) || !d.matches(num + "," + num)) return GSON.fromJson("{'status':'NOT_FOUND','routes':[]}", JsonObject.class);
        String[] os = o.split(","), ds = d.split(",");
        double la1 = Double.parseDouble(os[0]), lo1 = Double.parseDouble(os[1]);
        double la2 = Double.parseDouble(ds[0]), lo2 = Double.parseDouble(ds[1]), km = km(la1, lo1, la2, lo2);
        // Google returns ZERO_RESULTS when no route exists, not at a fixed distance; here any pair
        // more than 2000 km apart gets it.
        if (km > 2000) // no road reaches that far
            return GSON.fromJson("{'status':'ZERO_RESULTS','routes':[]}", JsonObject.class);
        StringBuilder steps = new StringBuilder(); // three straight segments from origin to destination
        for (double i = 0; i < 3; i++)
            steps.append(String.format(Locale.US, "%s{'start_location':{'lat':%f,'lng':%f},'end_location':{'lat':%f,'lng':%f}}", i > 0 ? "," : "",
                    la1 + (la2 - la1) * i / 3, lo1 + (lo2 - lo1) * i / 3, la1 + (la2 - la1) * (i + 1) / 3, lo1 + (lo2 - lo1) * (i + 1) / 3));
        return GSON.fromJson(String.format(Locale.US, "{'status':'OK','routes':[{'summary':'Straight road','legs':[{'distance':{'text':'%.1f km'},"
                + "'duration':{'text':'%d mins'},'start_address':'%s','end_address':'%s','steps':[%s]}]}]}",
                km, Math.max(1, Math.round(km / 50 * 60)), address(la1, lo1), address(la2, lo2), steps), JsonObject.class);
    }

    private JsonObject newVehicle(JsonObject fields) {
        JsonObject v = merge(defaults, fields);
        boolean online = s(v, "json_update_status").equals("true");
        v.addProperty("json_update_acc_statue", online && !s(v, "json_update_speed").equals("0") ? "1" : "0");
        v.addProperty("json_update_gpsstatus", "" + online);
        v.addProperty("json_update_date", DATE_TIME.format(online ? LocalDateTime.now() : LocalDateTime.now().minusDays(2)));
        derive(v);
        return v;
    }

    private static void derive(JsonObject v) {
        v.addProperty("json_device_report", !s(v, "json_update_status").equals("true") ? "Offline"
                : s(v, "json_update_speed").equals("0") ? "Stopped" : "Moving");
    }

    private JsonObject account(String user, String md5) {
        JsonObject u = find(users, "user_name", user);
        return u != null && s(u, "password").equalsIgnoreCase(md5) ? u : null;
    }

    private static List<Pt> range(List<Pt> list, Collection<String> serials, String from, String to) {
        List<Pt> out = new ArrayList<>();
        try {
            LocalDateTime f = LocalDateTime.parse(from, DIGITS), t = LocalDateTime.parse(to, DIGITS);
            for (Pt q : list) if (serials.contains(q.serial) && !q.t.isBefore(f) && !q.t.isAfter(t)) out.add(q);
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }

    // "<day offset from today> HH:mm"
    private static LocalDateTime at(String when) {
        String[] a = when.trim().split(" ");
        return LocalDate.now().plusDays(Integer.parseInt(a[0])).atTime(LocalTime.parse(a[1]));
    }

    private static String date(String digits, String fallback) {
        try {
            return DATE_TIME.format(LocalDateTime.parse(digits, DIGITS));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String address(double lat, double lng) {
        return String.format(Locale.US, "Street near %.5f, %.5f", lat, lng);
    }

    private static double km(double la1, double lo1, double la2, double lo2) {
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2) + Math.cos(Math.toRadians(la1))
                * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    private static JsonObject merge(JsonObject base, JsonObject fields) {
        JsonObject o = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    // string properties from key, value pairs (null values left out)
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
