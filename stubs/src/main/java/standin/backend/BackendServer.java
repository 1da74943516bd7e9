// Stand-in for the app's HTTP backend (not available here): an in-memory server on loopback for every endpoint of ApiServices and VersionService, devices from standin/backend-data.json.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final String USER = "address admin_id:i avatar company_id:i create_time:i device_count:i id:i name password phone tcpkey type_num:i is_showpw:i update_time:i";
    private static final String APPLYMAN = "id:i name avatar phone company_id:i address device_count:i admin_id:i create_time:i apikey update_time:i";
    private static final String APPLY = "id:i applyman_id:i dev_sn appliedman_id:i functions status remark applyman:o";
    private static final String DEVICE = "id:i dev_sn qrcode name deviceName product_sn avatar productName product_type:i link_status:i client_rssi:i zhaqheight:f zhahheight:f"
            + " is_jieruleida:i networking_mode:i netavatar gps_long gps_lat caiji_time:i moreUrl bluetooth_mac is_zichen:i is_gaoqing:i tablemake_fields:a";
    private static final String SOLAR = "id:i dev_sn name deviceName product_sn productName avatar bluetooth_mac product_type:i productfunctions fuwuqiIp functions link_status:i"
            + " client_rssi:i networking_mode:i netavatar gps_long gps_lat caiji_time:i pwV sim_ccid is_sim_jiangdq:i addressinfo fwVersion moreUrl";
    private static final String STATION_BASE = "address_id:i avatar avatars client_mac client_rssi:i client_sn client_typenum:i clients_id content create_time:i customer_id:i"
            + " customerinfo_id:i dev_mac dev_rssi:i dev_sn dev_status:i fuwuqiIp gps_lat gps_long gps_type id:i is_verify:i latitude link_status:i longitude name"
            + " networking_mode:i power_vol:i product_type:i producttype:i sim_ccid type_num:i typename update_time:i";
    private static final String STATION = STATION_BASE + " projectarea_id:i", SURSTATION = STATION_BASE + " tablemake_fields:a";
    private static final String NODE = "id:i mid:i productinfo_type:i category:i title avatar name field resolution_ratio is_datapoint:i is_controlpoint:i unit special suffix"
            + " type length upperlimit:i lowerlimit:i default comment createtime:i updatetime:i data";
    private static final String TABLEMAKE = "avatar category:i comment createtime:i data default field id:i is_datapoint:i length mid:i name productinfo_type:i"
            + " resolution_ratio special suffix title type unit updatetime:i";
    private static final String CONFIG = "avatar category:i comment createtime:i data:f default varfieldvar id:i is_controlpoint:i is_datapoint:i length lowerlimit:i mid:i"
            + " name productinfo_type:i resolution_ratio:f showType showValue:a special suffix title type unit updatetime:i upperlimit:i";
    private static final String CONTROL = "id:i product_type:i showType:i run_status:i action:i avatar name controlForm controlValueTxt controlValue controlFd:f boundLimit"
            + " valueUnit statusCodes statusValue reviewStatus:i isRes:i isValue:i create_time:i update_time:i showType_text isRes_text isValue_text create_time_text update_time_text";
    private static final String GROUP = "avatars create_time id:i latitude longitude main_avatars name remark count_camera";
    private static final String GROUP_DETAILS = "avatars count_camera:i count_offline:i count_online:i create_time:i id:i latitude longitude main_avatars name remark surstationlist:a";
    private static final String GROUP_TYPE = "avatar create_time:i id:i inline_avatar name outline_avatar product_type:i repair_avatar type_num:i update_time:i";
    private static final String QRCODE = "create_time id:i IMEI qrcode";
    private static final String VERSION = "binary:o build changelog installUrl install_url name update_url version:i versionShort";
    private static final String COOKIE = "SESSID";
    private static volatile BackendServer current;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Map<Integer, JsonObject> products = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>(), devices = new ArrayList<>(), groups = new ArrayList<>();
    private final List<JsonObject> applies = new ArrayList<>(), qrcodes = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> failNext = new HashMap<>();
    private int seq = 1;

    public static synchronized BackendServer start(int port) {
        try {
            current = new BackendServer(port);
            return current;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static BackendServer current() { return current; }

    public static void main(String[] a) {
        System.out.println("backend at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8099).baseUrl());
    }

    /** A file shipped with the server (e.g. the devices' link icon), or null. */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/backend-data.json")) {
            if (in == null) throw new IOException("standin/backend-data.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("product_type").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("devices")) devices.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("groups")) groups.add(e.getAsJsonObject());
        for (List<JsonObject> l : Arrays.asList(users, devices, groups))
            for (JsonObject o : l) {
                seq = Math.max(seq, o.get("id").getAsInt() + 1);
                if (!o.has("create_time")) o.addProperty("create_time", now());
            }
        for (JsonObject d : devices) if (!d.has("caiji_time")) d.addProperty("caiji_time", now());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (BackendServer.class) {
            if (current == this) current = null;
        }
    }

    /** A copy of the device with its product's data, its readings, its current configuration values and the values the device itself holds. */
    public synchronized JsonObject device(String sn) {
        JsonObject d = dev(sn), v = view(d).deepCopy(), cfg = new JsonObject();
        for (JsonElement c : arr(product(d), "configs")) cfg.addProperty(str(c, "name"), configValue(d, c.getAsJsonObject()));
        v.add("config", cfg);
        JsonObject held = cfg.deepCopy();
        for (Map.Entry<String, JsonElement> e : obj(d, "held").entrySet()) held.add(e.getKey(), e.getValue());
        v.add("held", held);
        return v;
    }

    /** Values written to the device itself over any link (a JSON object's text); the configuration learns them only from the app. */
    public synchronized void hold(String sn, String values) {
        JsonObject d = dev(sn);
        if (!d.has("held")) d.add("held", new JsonObject());
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(values).getAsJsonObject().entrySet()) d.getAsJsonObject("held").add(e.getKey(), e.getValue());
    }

    public synchronized void saveConfig(String sn, String name, String value) {
        saveConfigs(dev(sn), new String[]{name}, new String[]{value});
    }

    public synchronized void setReading(String sn, String field, String value) {
        JsonObject d = dev(sn);
        if (!d.has("readings")) d.add("readings", new JsonObject());
        d.getAsJsonObject("readings").addProperty(field, value);
        d.addProperty("caiji_time", now());
    }

    /** The next request to that path (e.g. "api/link1.customerinfo/login") is answered with this HTTP error status, as a failing server would. */
    public synchronized void failNext(String path, int status) {
        failNext.put(path, status);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().toString(), path = uri.replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("uploads/") || path.startsWith("download/")) {
                byte[] b;
                synchronized (this) {
                    b = files.get("/" + path);
                }
                if (b == null) b = resource("/standin/" + path);
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, URLConnection.guessContentTypeFromName(path) == null ? "application/octet-stream" : URLConnection.guessContentTypeFromName(path), b);
                return;
            }
            Req r = new Req(ex);
            JsonElement out;
            Integer failure;
            synchronized (this) {
                failure = failNext.remove(path);
            }
            if (failure != null) {
                send(ex, failure, "text/html", ("<h1>" + failure + "</h1>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                try {
                    out = route(path, r);
                } catch (Fail f) {
                    out = res(0, f.getMessage(), null);
                }
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            if (out == null) send(ex, 404, "application/json; charset=utf-8", gson.toJson(res(404, "接口不存在: " + path, null)).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(res(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private JsonElement route(String path, Req r) {
        switch (path) {
            case "api/link1.customerinfo/register": return register(r);
            case "api/link1.customerinfo/login": return login(r);
            case "api/link1.customerinfo/forgetPwd": return forgetPwd(r);
            case "api/link1/customerinfo/logout":
                if (r.token == null || sessions.remove(r.token) == null) throw new Fail("未登录");
                r.setCookie = COOKIE + "=; Path=/; Max-Age=0";
                return ok("退出成功", "");
            case "api/link1/customerinfo/languageChoose":
                r.user().addProperty("language", r.s("language"));
                return ok("设置成功", "");
            case "api/link1.alldevice/alllist": return deviceList(r);
            case "api/link2/alldevicerecord/getLastrecord": return lastRecord(mine(r, r.s("dev_sn")));
            case "api/link2/devicecontrol/getControlPoint": return controls(mine(r, r.s("dev_sn")));
            case "api/link2/alldevice/judgeDevOnline":
                if (num(mine(r, r.s("dev_sn")), "link_status") != 1) throw new Fail("设备不在线");
                return ok("设备在线", "");
            case "api/link2/deviceconfigure/getConfigure": return configs(mine(r, r.s("dev_sn")));
            case "api/link2/deviceconfigure/saveConfigure":
                saveConfigs(mine(r, r.s("dev_sn")), new String[]{r.s("cfgName")}, new String[]{r.s("cfgValue")});
                return ok("保存成功", "");
            case "api/link2/deviceconfigure/saveAllConfigure":
                saveConfigs(mine(r, r.s("dev_sn")), r.s("cfgName").split(",", -1), r.s("cfgValue").split(",", -1));
                return ok("保存成功", "");
            case "api/link1/alldevice/edit": return editDevice(r);
            case "api/link1/alldevice/getdetailinfo":
            case "api/link1/alldevice/getinfo": return ok("", deviceBean(mine(r, r.s("dev_sn"))));
            case "api/link2/alldevice/getdetailinfo": return ok("", shape(SOLAR, view(mine(r, r.s("dev_sn")))));
            case "api/link1.surstation/Nogrouplist": {
                JsonArray a = new JsonArray();
                for (JsonObject d : myDevices(r.user())) if (num(d, "projectarea_id") == 0) a.add(station(d, STATION));
                return ok("", a);
            }
            case "api/link1.surstation/stationprojectarea": return grouping(r);
            case "api/link1.surstation/edit": return editStation(r);
            case "api/link1.surstation/findshow": r.user(); return ok("", station(dev(r.s("dev_sn")), STATION));
            case "api/link1.surstation/upimg": return upload(r);
            case "api/link1.surstationtype/findlist": {
                JsonArray a = new JsonArray();
                for (JsonObject p : products.values()) {
                    a.add(shape(GROUP_TYPE, with(p.deepCopy(), "id", num(p, "product_type"), "name", str(p, "productName"), "type_num", num(p, "product_type"))));
                }
                return ok("", a);
            }
            case "api/link1.projectarea/alllist": {
                JsonArray a = new JsonArray();
                for (JsonObject g : groups) a.add(shape(GROUP, with(g.deepCopy(), "count_camera", String.valueOf(inGroup(r.user(), g).size()))));
                return ok("", a);
            }
            case "api/link1.projectarea/details": return groupDetails(r);
            case "api/link1.projectarea/edit": return editGroup(r);
            case "api/link1.devicebelong/binddevicebysn": return bind(r);
            case "api/link1.devicebelong/applyCheck": return apply(r);
            case "api/link1.devicebelong/applyList": return applyList(r);
            case "api/link1.devicebelong/checkApply": return checkApply(r);
            case "api/link1.devicebelong/unbinddevice": {
                JsonObject d = mine(r, r.s("devSn"));
                JsonArray u = d.getAsJsonArray("users");
                u.remove(new JsonPrimitive(id(r.user())));
                if (u.size() == 0) {
                    d.remove("deviceName");
                    d.remove("projectarea_id");
                }
                return ok("解绑成功", "");
            }
            case "api/feedback/insert": {
                feedback.add(with(new JsonObject(), "id", seq++, "user_id", id(r.user()), "content", r.s("content"), "create_time", now()));
                return ok("提交成功，感谢您的反馈", "");
            }
            case "api/link2.qrcodebind/getQrCodeList": {
                List<JsonElement> l = new ArrayList<>();
                for (JsonObject q : qrcodes) if (num(q, "user_id") == id(r.user())) l.add(shape(QRCODE, q));
                return ok("", page(l, r.i("page"), r.i("count"), 0));
            }
            case "api/link2.qrcodebind/bindQrcode": return bindQrcode(r);
            case "api/link2.qrcodebind/unBindQrcode": {
                String imei = r.s("imei"), code = r.s("qrcode");
                for (JsonObject q : qrcodes)
                    if (num(q, "user_id") == id(r.user()) && str(q, "IMEI").equalsIgnoreCase(imei) && str(q, "qrcode").equals(code)) {
                        qrcodes.remove(q);
                        for (JsonObject d : devices) if (str(d, "qrcode").equals(code)) d.remove("qrcode");
                        return ok("解绑成功", "");
                    }
                throw new Fail("未找到该二维码绑定");
            }
            case "api/qudaoinfo/getAll": {
                String k = r.opt("keyword");
                JsonArray a = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("channels")) if (str(c, "name").contains(k)) a.add(c);
                return ok("", with(new JsonObject(), "data", a));
            }
            case "api/mobile/versionupdate/latest": return version();
            default:
                return path.startsWith("apps/latest/") ? version() : null;
        }
    }

    // ---- accounts ----

    private JsonElement register(Req r) {
        String phone = r.s("phone"), pw = r.s("password");
        if (!pw.equals(r.s("mikpsw"))) throw new Fail("两次输入的密码不一致");
        if (userByPhone(phone) != null) throw new Fail("该手机号已注册");
        JsonObject u = with(new JsonObject(), "id", seq++, "phone", phone, "password", pw, "name", phone, "create_time", now());
        users.add(u);
        return ok("注册成功", login(r, u));
    }

    private JsonElement login(Req r) {
        JsonObject u = userByPhone(r.s("phone"));
        if (u == null) throw new Fail("该手机号未注册");
        if (!str(u, "password").equals(r.s("password"))) throw new Fail("密码错误");
        return ok("登录成功", login(r, u));
    }

    private JsonObject login(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, id(u));
        r.setCookie = COOKIE + "=" + token + "; Path=/; HttpOnly";
        return userBean(u);
    }

    private JsonElement forgetPwd(Req r) {
        JsonObject u = userByPhone(r.s("phone"));
        if (u == null) throw new Fail("该手机号未注册");
        if (!r.s("password").equals(r.s("mikpsw"))) throw new Fail("两次输入的密码不一致");
        with(u, "password", r.s("password"), "update_time", now());
        for (Map.Entry<String, Integer> e : new ArrayList<>(sessions.entrySet())) if (e.getValue() == id(u)) sessions.remove(e.getKey());
        return ok("密码已重置，请重新登录", userBean(u));
    }

    private JsonObject userBean(JsonObject u) {
        return shape(USER, with(u.deepCopy(), "password", "", "device_count", myDevices(u).size()), data.getAsJsonObject("user_defaults"));
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) if (str(u, "phone").equals(phone)) return u;
        return null;
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) if (id(u) == id) return u;
        return null;
    }

    // ---- devices ----

    private JsonObject dev(String key) {
        String mac = key.replace(":", "");
        for (JsonObject d : devices)
            if (str(d, "dev_sn").equalsIgnoreCase(key) || (!mac.isEmpty() && str(d, "bluetooth_mac").replace(":", "").equalsIgnoreCase(mac))
                    || (!key.isEmpty() && str(d, "qrcode").equals(key))) return d;
        throw new Fail("设备不存在: " + key);
    }

    private JsonObject mine(Req r, String sn) {
        JsonObject d = dev(sn);
        if (!users(d).contains(new JsonPrimitive(id(r.user())))) throw new Fail("该设备未绑定到当前用户");
        return d;
    }

    private static JsonArray users(JsonObject d) {
        if (!d.has("users")) d.add("users", new JsonArray());
        return d.getAsJsonArray("users");
    }

    private List<JsonObject> myDevices(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : devices) if (users(d).contains(new JsonPrimitive(id(u)))) l.add(d);
        return l;
    }

    private JsonObject product(JsonObject d) {
        JsonObject p = products.get(num(d, "product_type"));
        return p == null ? new JsonObject() : p;
    }

    private JsonObject view(JsonObject d) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : product(d).entrySet()) v.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : d.entrySet()) v.add(e.getKey(), e.getValue());
        if (v.has("netavatar") && !str(v, "netavatar").contains("://")) v.addProperty("netavatar", baseUrl() + str(v, "netavatar"));
        return v;
    }

    private JsonObject deviceBean(JsonObject d) {
        JsonObject v = view(d);
        v.add("tablemake_fields", nodes(d, TABLEMAKE));
        return shape(DEVICE, v);
    }

    private JsonArray nodes(JsonObject d, String spec) {
        JsonArray a = new JsonArray(), defs = arr(product(d), "nodes");
        JsonObject readings = obj(d, "readings");
        for (int i = 0; i < defs.size(); i++) {
            JsonArray def = defs.get(i).getAsJsonArray();
            a.add(shape(spec, with(new JsonObject(), "id", i + 1, "mid", num(d, "product_type"), "productinfo_type", num(d, "product_type"), "field", def.get(0),
                    "name", def.get(0), "title", def.get(1), "unit", def.get(2), "resolution_ratio", def.size() > 3 ? def.get(3).getAsString() : "1", "is_datapoint", 1,
                    "data", readings.get(def.get(0).getAsString()))));
        }
        return a;
    }

    private JsonElement lastRecord(JsonObject d) {
        JsonObject o = with(new JsonObject(), "caiji_time", d.get("caiji_time"), "moreUrl", str(d, "moreUrl"), "tablemake_fields", nodes(d, NODE));
        JsonArray alarms = new JsonArray(), names = arr(product(d), "alarms");
        for (int i = 0; i < names.size(); i++)
            alarms.add(with(new JsonObject(), "name", names.get(i), "key", "alarm" + i, "value", arr(d, "alarms").size() > i ? arr(d, "alarms").get(i).getAsInt() : 0));
        o.add("alarmInfo", alarms);
        return ok("", o);
    }

    private JsonElement controls(JsonObject d) {
        JsonArray a = new JsonArray(), defs = arr(product(d), "controls");
        JsonObject readings = obj(d, "readings");
        for (int i = 0; i < defs.size(); i++) {
            JsonObject c = defs.get(i).getAsJsonObject().deepCopy();
            with(c, "id", i + 1, "product_type", num(d, "product_type"));
            String on = str(c, "statusCodes").split("\\|")[0], now = readings.has(str(c, "statusValue")) ? readings.get(str(c, "statusValue")).getAsString() : "";
            c.addProperty("run_status", num(d, "link_status") != 1 ? 0 : now.equals(on) ? 2 : 1);
            a.add(shape(CONTROL, c));
        }
        return ok("", a);
    }

    private static String configValue(JsonObject d, JsonObject def) {
        JsonObject cfg = obj(d, "config");
        return cfg.has(str(def, "name")) ? cfg.get(str(def, "name")).getAsString() : str(def, "default");
    }

    private JsonElement configs(JsonObject d) {
        JsonArray a = new JsonArray(), defs = arr(product(d), "configs");
        for (int i = 0; i < defs.size(); i++) {
            JsonObject def = defs.get(i).getAsJsonObject(), c = def.deepCopy();
            JsonArray show = new JsonArray();
            if (def.has("options"))
                for (Map.Entry<String, JsonElement> e : def.getAsJsonObject("options").entrySet()) show.add(with(new JsonObject(), "key", e.getKey(), "value", e.getValue()));
            a.add(shape(CONFIG, with(c, "showValue", show, "id", i + 1, "mid", num(d, "product_type"), "productinfo_type", num(d, "product_type"),
                    "resolution_ratio", def.has("ratio") ? def.get("ratio").getAsFloat() : 1f, "data", configValue(d, def))));
        }
        return ok("", with(new JsonObject(), "configure_fields", a));
    }

    private void saveConfigs(JsonObject d, String[] names, String[] values) {
        if (names.length != values.length) throw new Fail("配置项与配置值数量不一致");
        List<String> known = new ArrayList<>();
        for (JsonElement c : arr(product(d), "configs")) known.add(str(c, "name"));
        for (int i = 0; i < names.length; i++) {
            if (!known.contains(names[i].trim())) throw new Fail("配置项不存在: " + names[i]);
            try {
                Float.parseFloat(values[i].trim());
            } catch (NumberFormatException e) {
                throw new Fail("配置值格式错误: " + values[i]);
            }
        }
        if (!d.has("config")) d.add("config", new JsonObject());
        for (int i = 0; i < names.length; i++) d.getAsJsonObject("config").addProperty(names[i].trim(), values[i].trim());
    }

    private JsonElement deviceList(Req r) {
        String k = r.opt("keyword");
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject d : myDevices(r.user())) {
            JsonObject v = view(d);
            if (k.isEmpty() || (str(v, "dev_sn") + "\n" + str(v, "name") + "\n" + str(v, "deviceName") + "\n" + str(v, "qrcode") + "\n" + str(v, "bluetooth_mac") + "\n" + str(v, "productName")).contains(k))
                l.add(deviceBean(d));
        }
        return ok("", page(l, r.i("page"), r.i("count"), 1));
    }

    private JsonElement editDevice(Req r) {
        JsonObject d = mine(r, r.s("dev_sn"));
        String name = r.opt("name");
        if (!name.isEmpty()) d.addProperty("deviceName", name);
        for (String k : new String[]{"is_jieruleida", "zhaqheight", "zhahheight", "qudao_id", "irriinfo_id", "avatar", "gps_long", "gps_lat"})
            if (r.params.containsKey(k)) d.addProperty(k, r.params.get(k));
        return ok("修改成功", "");
    }

    private JsonElement bind(Req r) {
        JsonObject d = dev(r.s("devSn"));
        JsonArray u = users(d);
        int me = id(r.user());
        if (u.contains(new JsonPrimitive(me))) throw new Fail("您已绑定该设备");
        if (u.size() > 0) return res(201, "该设备已被其他用户绑定，可向其申请绑定", with(new JsonObject(), "appliedman_id", u.get(0).getAsInt()));
        u.add(me);
        return ok("绑定成功", with(new JsonObject(), "appliedman_id", me));
    }

    private JsonElement apply(Req r) {
        JsonObject d = dev(r.s("devSn"));
        int me = id(r.user()), owner = r.i("appliedman_id");
        if (users(d).contains(new JsonPrimitive(me))) throw new Fail("您已绑定该设备");
        if (!users(d).contains(new JsonPrimitive(owner))) throw new Fail("该用户不是设备的绑定人");
        for (JsonObject a : applies)
            if (num(a, "applyman_id") == me && str(a, "dev_sn").equals(str(d, "dev_sn")) && str(a, "status").equals("0")) throw new Fail("已提交申请，请等待审核");
        applies.add(with(new JsonObject(), "id", seq++, "applyman_id", me, "dev_sn", str(d, "dev_sn"), "appliedman_id", owner, "functions", str(product(d), "functions"),
                "status", "0", "remark", r.opt("remark"), "create_time", now()));
        return ok("申请已提交，等待设备绑定人审核", "");
    }

    private JsonElement applyList(Req r) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject a : applies)
            if (num(a, "appliedman_id") == id(r.user()) && str(a, "status").equals("0")) {
                JsonObject man = userById(num(a, "applyman_id"));
                l.add(shape(APPLY, with(a.deepCopy(), "applyman", shape(APPLYMAN, man == null ? new JsonObject() : userBean(man)))));
            }
        return ok("", page(l, r.i("page"), r.i("count"), 0));
    }

    private JsonElement checkApply(Req r) {
        int applyId = r.i("applyId");
        String status = r.s("status");
        for (JsonObject a : applies)
            if (num(a, "id") == applyId) {
                if (num(a, "appliedman_id") != id(r.user())) throw new Fail("无权审核该申请");
                if (!str(a, "status").equals("0")) throw new Fail("该申请已处理");
                if (!status.equals("1") && !status.equals("2")) throw new Fail("审核状态错误: 1 同意, 2 拒绝");
                a.addProperty("status", status);
                JsonArray u = users(dev(str(a, "dev_sn")));
                if (status.equals("1") && !u.contains(a.get("applyman_id"))) u.add(a.get("applyman_id"));
                return ok(status.equals("1") ? "已同意绑定申请" : "已拒绝绑定申请", "");
            }
        throw new Fail("申请不存在");
    }

    private JsonElement bindQrcode(Req r) {
        int me = id(r.user());
        String imei = r.s("imei"), code = r.s("qrcode");
        JsonObject d = dev(imei);
        for (JsonObject q : qrcodes) if (str(q, "qrcode").equals(code)) throw new Fail("该二维码已被绑定");
        if (!str(d, "qrcode").isEmpty()) throw new Fail("该设备已绑定二维码");
        qrcodes.add(with(new JsonObject(), "id", seq++, "user_id", me, "IMEI", imei, "qrcode", code, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        d.addProperty("qrcode", code);
        return ok("绑定成功", "");
    }

    private JsonElement upload(Req r) {
        r.user();
        Object[] f = r.files.get("fileimg");
        if (f == null) throw new Fail("未收到图片文件 fileimg");
        String name = (String) f[0], ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String path = "/uploads/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(path, (byte[]) f[1]);
        return ok("上传成功", path);
    }

    // ---- stations and groups ----

    private JsonObject station(JsonObject d, String spec) {
        JsonObject v = view(d);
        with(v, "name", str(d, "deviceName").isEmpty() ? str(d, "name") : str(d, "deviceName"), "latitude", v.get("gps_lat"), "longitude", v.get("gps_long"),
                "producttype", v.get("product_type"), "typename", v.get("productName"), "dev_status", v.get("link_status"), "client_mac", v.get("bluetooth_mac"),
                "customerinfo_id", users(d).size() > 0 ? users(d).get(0) : null, "tablemake_fields", nodes(d, TABLEMAKE));
        return shape(spec, v);
    }

    private JsonObject group(String id) {
        for (JsonObject g : groups) if (str(g, "id").equals(id)) return g;
        throw new Fail("分组不存在: " + id);
    }

    private List<JsonObject> inGroup(JsonObject u, JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : myDevices(u)) if (num(d, "projectarea_id") == num(g, "id")) l.add(d);
        return l;
    }

    private JsonElement groupDetails(Req r) {
        JsonObject g = group(r.s("id")), o = g.deepCopy();
        JsonArray a = new JsonArray();
        int online = 0;
        for (JsonObject d : inGroup(r.user(), g)) {
            a.add(station(d, SURSTATION));
            if (num(d, "link_status") == 1) online++;
        }
        return ok("", shape(GROUP_DETAILS, with(o, "surstationlist", a, "count_camera", a.size(), "count_online", online, "count_offline", a.size() - online)));
    }

    private JsonElement grouping(Req r) {
        JsonObject g = group(r.s("projectarea_id"));
        List<JsonObject> mine = myDevices(r.user()), chosen = new ArrayList<>();
        for (String s : r.s("station_id_list").split(",")) {
            if (s.trim().isEmpty()) continue;
            JsonObject hit = null;
            for (JsonObject d : mine) if (str(d, "id").equals(s.trim())) hit = d;
            if (hit == null) throw new Fail("测站不存在: " + s);
            chosen.add(hit);
        }
        if (chosen.isEmpty()) throw new Fail("请选择测站");
        for (JsonObject d : chosen) d.addProperty("projectarea_id", num(g, "id"));
        return ok("分组成功", chosen.size());
    }

    private JsonElement editGroup(Req r) {
        r.user();
        JsonObject g = group(r.s("id"));
        boolean changed = false;
        for (String k : new String[]{"name", "remark", "latitude", "longitude", "avatars", "main_avatars"})
            if (r.params.containsKey(k)) {
                g.addProperty(k, r.params.get(k));
                changed = true;
            }
        if (changed) return ok("修改成功", "");
        groups.remove(g);
        for (JsonObject d : devices) if (num(d, "projectarea_id") == num(g, "id")) d.remove("projectarea_id");
        return ok("删除成功", "");
    }

    private JsonElement editStation(Req r) {
        JsonObject d = null;
        if (r.params.containsKey("dev_sn")) d = mine(r, r.s("dev_sn"));
        else for (JsonObject x : myDevices(r.user())) if (str(x, "id").equals(r.s("id"))) d = x;
        if (d == null) throw new Fail("测站不存在: " + r.s("id"));
        if (!r.opt("name").isEmpty()) d.addProperty("deviceName", r.opt("name"));
        for (String k : new String[]{"gps_lat", "gps_long", "avatar", "content"}) if (r.params.containsKey(k)) d.addProperty(k, r.params.get(k));
        if (r.params.containsKey("latitude")) d.addProperty("gps_lat", r.params.get("latitude"));
        if (r.params.containsKey("longitude")) d.addProperty("gps_long", r.params.get("longitude"));
        return ok("修改成功", "");
    }

    private JsonElement version() {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        for (String k : new String[]{"installUrl", "install_url", "update_url"})
            if (v.has(k) && !str(v, k).contains("://")) v.addProperty(k, baseUrl() + str(v, k));
        if (!v.has("install_url")) v.add("install_url", v.get("installUrl"));
        return shape(VERSION, v);
    }

    // ---- helpers ----

    private static JsonObject res(int code, String message, JsonElement result) { return with(new JsonObject(), "code", code, "message", message, "result", result); }

    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else if (kv[i + 1] != null) o.addProperty((String) kv[i], kv[i + 1].toString());
        return o;
    }

    private JsonObject ok(String message, Object result) { return res(200, message.isEmpty() ? "success" : message, result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result)); }

    private static JsonObject page(List<JsonElement> all, int page, int count, int first) {
        if (count <= 0) count = 20;
        int p = Math.max(page, first) - first, from = Math.min(p * count, all.size()), to = Math.min(from + count, all.size());
        JsonArray a = new JsonArray();
        for (JsonElement e : all.subList(from, to)) a.add(e);
        return with(new JsonObject(), "total", all.size(), "per_page", String.valueOf(count), "current_page", p + first,
                "last_page", Math.max(1, (all.size() + count - 1) / count) - 1 + first, "data", a);
    }

    /** Every field of an entity ("name:type", s string default, i int, f float, a array, o object), from the first source that has it. */
    private static JsonObject shape(String spec, JsonObject... src) {
        JsonObject o = new JsonObject();
        for (String f : spec.split(" ")) {
            int c = f.indexOf(':');
            String name = c < 0 ? f : f.substring(0, c), t = c < 0 ? "s" : f.substring(c + 1);
            JsonElement v = null;
            for (JsonObject s : src) if (v == null && s != null && s.has(name) && !s.get(name).isJsonNull()) v = s.get(name);
            if (t.equals("a") || t.equals("o")) {
                o.add(name, v != null && (t.equals("a") ? v.isJsonArray() : v.isJsonObject()) ? v : t.equals("a") ? new JsonArray() : new JsonObject());
                continue;
            }
            String s = v == null ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            if (t.equals("s")) {
                o.addProperty(name, s);
                continue;
            }
            double d;
            try {
                d = s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                d = 0;
            }
            if (t.equals("f")) o.addProperty(name, (float) d);
            else o.addProperty(name, (long) d);
        }
        return o;
    }

    private static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return o.has(k) ? (int) Double.parseDouble(str(o, k)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    private static JsonObject obj(JsonObject o, String k) { return o.has(k) ? o.getAsJsonObject(k) : new JsonObject(); }

    private static int id(JsonObject o) { return num(o, "id"); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static final class Fail extends RuntimeException {
        Fail(String m) { super(m); }
    }

    private final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Object[]> files = new HashMap<>();
        String token, setCookie;

        Req(HttpExchange ex) throws IOException {
            String uri = ex.getRequestURI().toString();
            if (uri.contains("?")) form(uri.substring(uri.indexOf('?') + 1).replaceFirst("#.*", ""));
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) for (String line : cookies)
                for (String c : line.split(";")) if (c.trim().startsWith(COOKIE + "=")) token = c.trim().substring(COOKIE.length() + 1);
        }

        private void form(String q) throws IOException {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] b, String type) {
            byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            Pattern nameP = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\""), fileP = Pattern.compile("filename=\"([^\"]*)\"");
            for (int i = indexOf(b, sep, 0); i >= 0; ) {
                int hs = i + sep.length + 2, he = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), hs), next = he < 0 ? -1 : indexOf(b, sep, he);
                if (next < 0) break;
                String head = new String(b, hs, he - hs, StandardCharsets.UTF_8);
                Matcher n = nameP.matcher(head), f = fileP.matcher(head);
                byte[] body = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
                if (n.find()) {
                    if (f.find()) files.put(n.group(1), new Object[]{f.group(1), body});
                    else params.put(n.group(1), new String(body, StandardCharsets.UTF_8));
                }
                i = next;
            }
        }

        private int indexOf(byte[] b, byte[] s, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= b.length - s.length; i++) {
                for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
                return i;
            }
            return -1;
        }

        JsonObject user() {
            JsonObject u = token == null || !sessions.containsKey(token) ? null : userById(sessions.get(token));
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        String s(String k) {
            String v = params.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数: " + k);
            return v.trim();
        }

        String opt(String k) { return params.containsKey(k) ? params.get(k).trim() : ""; }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw new Fail("参数格式错误: " + k);
            }
        }
    }
}
