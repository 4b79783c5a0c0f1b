// Stand-in for the app's server (the v1 API, which cannot be had here): a small working replacement with its state in
// memory (users, auth codes, tokens, devices, fences, trace, messages, files, app version), in-process on 127.0.0.1.
// It pushes through the JPush stand-in and takes the crash agent's calls.
package standin.server;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Serves a JSON API on a loopback port picked at start, plus stored files and a crash-agent
 * endpoint, and publishes those URLs as system properties for the client to read. Each API request
 * gathers parameters from the query and from a urlencoded or multipart body, then is routed by
 * path segment and HTTP method while holding the object's lock, so every state map changes under
 * that one lock. Any AppError or RuntimeException becomes an HTTP 200 reply carrying a non-zero
 * code. Pushes chosen during routing, and fence enter/leave pushes from report, go out through
 * JPushInterface only after the lock is released; for API calls, that is after the reply has been
 * sent.
 */
public class AppServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String host;
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    // State, guarded by this.
    private final Map<String, User> usersByPhone = new HashMap<String, User>();
    private final Map<String, User> usersById = new HashMap<String, User>();
    private final Map<String, Map<String, String>> codes = new HashMap<String, Map<String, String>>(); // phone -> type -> code
    private final Map<String, String> lastCode = new HashMap<String, String>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<String, List<Point>> trace = new HashMap<String, List<Point>>();
    private final Map<String, Point> last = new HashMap<String, Point>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<String[]> agentCalls = new ArrayList<String[]>();
    private int latestVersion;

    private static class User {
        String id, password, token;
    }

    private static class Device {
        String imei, owner, name, imgUrl;
        final Map<String, Fence> fences = new LinkedHashMap<String, Fence>();
        final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
    }

    private static class Fence {
        String id, name, lon, lat, address;
        int radius;
    }

    private static class Point {
        double lat, lon;
        long stamp;
        int radius;
    }

    /** An app error: HTTP 200 with a non-zero code. */
    private static class AppError extends Exception {
        final int code;

        AppError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/v1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                api(ex);
            }
        });
        http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                file(ex);
            }
        });
        http.createContext("/agent", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                agent(ex);
            }
        });
    }

    public static AppServer start() {
        try {
            AppServer s = new AppServer();
            s.http.start();
            System.setProperty("circle.base_url", s.host + "/v1/");
            System.setProperty("testin.server_url", s.host + "/agent");
            System.out.println("Stand-in server at " + s.host + "/v1/");
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last auth code sent to this phone (null if none). */
    public synchronized String authCode(String phone) {
        return lastCode.get(phone);
    }

    /** The crash agent's calls so far: {type, body}. */
    public synchronized List<String[]> agentCalls() {
        return new ArrayList<String[]>(agentCalls);
    }

    /** Offers this version code, with an update apk served at an absolute URL. */
    public synchronized void setLatestVersion(int versionCode) {
        latestVersion = versionCode;
        files.put("circle-" + versionCode + ".apk", ("stand-in apk " + versionCode).getBytes(UTF8));
    }

    // ---- the tracker's reports (Tracker) ----

    void report(String imei, double lat, double lon, long stamp, int radius) {
        List<String[]> pushes = new ArrayList<String[]>();
        synchronized (this) {
            Point p = new Point();
            p.lat = lat;
            p.lon = lon;
            p.stamp = stamp;
            p.radius = radius;
            List<Point> points = trace.get(imei);
            if (points == null) {
                points = new ArrayList<Point>();
                trace.put(imei, points);
            }
            points.add(p);
            Point prev = last.get(imei);
            if (prev != null && stamp < prev.stamp) return; // a late report of an older fix
            last.put(imei, p);
            Device d = devices.get(imei);
            if (prev != null && d != null) {
                for (Fence f : d.fences.values()) {
                    double flat = Double.parseDouble(f.lat), flon = Double.parseDouble(f.lon);
                    boolean was = distance(prev.lat, prev.lon, flat, flon) <= f.radius;
                    boolean is = distance(lat, lon, flat, flon) <= f.radius;
                    if (was == is) continue;
                    Map<String, Object> msg = new LinkedHashMap<String, Object>();
                    msg.put("type", "rail");
                    msg.put("action", is ? "enter" : "leave");
                    msg.put("rail_id", f.id);
                    msg.put("rail_name", f.name);
                    msg.put("stamp", stamp);
                    d.messages.add(msg);
                    Map<String, Object> push = new LinkedHashMap<String, Object>();
                    push.put("identify", "rail");
                    push.put("imei", imei);
                    push.putAll(msg);
                    pushes.add(new String[]{d.owner, GSON.toJson(push)});
                }
            }
        }
        for (String[] push : pushes) {
            JPushInterface.deliverNotification(push[0], push[1]);
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        String[] push = new String[3]; // alias, extras, "message" for a custom message
        Map<String, Object> reply;
        try {
            String[] seg = ex.getRequestURI().getPath().substring("/v1/".length()).split("/");
            Map<String, String> p = parseUrlencoded(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> fileParts = new HashMap<String, byte[]>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p, fileParts);
            } else if (body.length > 0) {
                p.putAll(parseUrlencoded(new String(body, UTF8)));
            }
            synchronized (this) {
                reply = route(ex.getRequestMethod(), seg, p, fileParts, push);
            }
        } catch (AppError e) {
            reply = result(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = result(1001, "参数错误: " + e);
        }
        if (reply == null) {
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(result(404, "not found")).getBytes(UTF8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF8));
        if ("message".equals(push[2])) {
            JPushInterface.deliverMessage(push[0], push[1]);
        } else if (push[0] != null) {
            JPushInterface.deliverNotification(push[0], push[1]);
        }
    }

    /** push (out): {alias, extras, "message"} to send after the reply. Returns null for an unknown route. */
    private Map<String, Object> route(String m, String[] s, Map<String, String> p, Map<String, byte[]> fileParts,
                                      String[] push) throws AppError {
        Map<String, Object> r = result(0, "ok");
        if (s[0].equals("phone") && s.length >= 2) {
            String phone = s[1];
            User u = usersByPhone.get(phone);
            if (s.length == 2 && m.equals("GET")) {
                if (u != null) r.put("user_id", u.id);
            } else if (s.length == 3 && s[2].equals("authcode") && m.equals("POST")) {
                String code = String.valueOf(100000 + random.nextInt(900000));
                Map<String, String> byType = codes.get(phone);
                if (byType == null) {
                    byType = new HashMap<String, String>();
                    codes.put(phone, byType);
                }
                byType.put(String.valueOf(p.get("type")), code);
                lastCode.put(phone, code);
                System.out.println("SMS to " + phone + ": auth code " + code + " (" + p.get("type") + ")");
            } else if (s.length == 3 && s[2].equals("authcode") && m.equals("GET")) {
                Map<String, String> byType = codes.get(phone);
                String code = byType == null ? null : byType.get(String.valueOf(p.get("type")));
                if (code == null || !code.equals(p.get("authcode"))) throw new AppError(1003, "验证码错误");
            } else if (s.length == 3 && s[2].equals("regist") && m.equals("POST")) {
                Map<String, String> byType = codes.get(phone);
                String code = p.get("authcode");
                if (byType == null || code == null || !byType.containsValue(code)) throw new AppError(1003, "验证码错误");
                if (empty(p.get("password"))) throw new AppError(1001, "参数错误");
                if (u == null) {
                    u = new User();
                    u.id = "u" + (++seq);
                    usersByPhone.put(phone, u);
                    usersById.put(u.id, u);
                }
                u.password = p.get("password");
                r.put("user_id", u.id);
            } else if (s.length == 3 && s[2].equals("login") && m.equals("POST")) {
                if (u == null) throw new AppError(1004, "用户不存在");
                if (!u.password.equals(p.get("password"))) throw new AppError(1005, "密码错误");
                int stamp = Integer.parseInt(p.get("stamp"));
                u.token = hex(16);
                r.put("user_id", u.id);
                r.put("token", u.token);
                push[0] = u.id;
                push[1] = "{\"identify\":\"login\",\"stamp\":" + stamp + "}";
            } else {
                return null;
            }
        } else if (s[0].equals("users") && s.length == 2 && m.equals("GET")) {
            User u = auth(s[1], p.get("token"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Device d : devices.values()) {
                if (!d.owner.equals(u.id)) continue;
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("imei", d.imei);
                o.put("name", d.name);
                o.put("img_url", d.imgUrl);
                o.put("user_id", d.owner);
                list.add(o);
            }
            r.put("devices", list);
        } else if (s[0].equals("devices") && s.length >= 2) {
            return device(m, s, p, fileParts, push, r);
        } else if (s[0].equals("apps") && s.length == 2 && s[1].equals("check") && m.equals("GET")) {
            // The app is listed once a version of it is offered (setLatestVersion); before that the list is empty.
            List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();
            if (latestVersion != 0) {
                Map<String, Object> app = new LinkedHashMap<String, Object>();
                app.put("version_code", String.valueOf(latestVersion));
                app.put("down_url", host + "/files/circle-" + latestVersion + ".apk");
                apps.add(app);
            }
            r.put("apps", apps);
        } else {
            return null;
        }
        return r;
    }

    private Map<String, Object> device(String m, String[] s, Map<String, String> p, Map<String, byte[]> fileParts,
                                       String[] push, Map<String, Object> r) throws AppError {
        String imei = s[1];
        User u = auth(p.get("user_id"), p.get("token"));
        Device d = devices.get(imei);
        if (s.length == 2 && m.equals("POST")) {
            if (d != null && !d.owner.equals(u.id)) throw new AppError(1007, "设备已被其他用户绑定");
            if (!"123456".equals(p.get("authcode"))) throw new AppError(1003, "验证码错误");
            if (d == null) {
                d = new Device();
                d.imei = imei;
                d.owner = u.id;
                devices.put(imei, d);
            }
            d.name = p.get("name");
            if (fileParts.containsKey("img")) d.imgUrl = saveFile(fileParts.get("img"));
            return r;
        }
        if (d == null || !d.owner.equals(u.id)) throw new AppError(1006, "设备不存在");
        String sub = s.length > 2 ? s[2] : "";
        if (s.length == 2 && m.equals("PATCH")) {
            if (p.get("name") != null) d.name = p.get("name");
            if (fileParts.containsKey("img")) d.imgUrl = saveFile(fileParts.get("img"));
            r.put("img_url", d.imgUrl);
        } else if (s.length == 2 && m.equals("DELETE")) {
            devices.remove(imei);
        } else if (sub.equals("rails") && s.length == 3 && m.equals("POST")) {
            if (empty(p.get("lon")) || empty(p.get("lat"))) throw new AppError(1001, "缺少围栏中心");
            Fence f = new Fence();
            f.id = "r" + (++seq);
            setFence(f, p);
            d.fences.put(f.id, f);
            r.put("id", f.id);
        } else if (sub.equals("rails") && s.length == 3 && m.equals("GET")) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Fence f : d.fences.values()) {
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("id", f.id);
                o.put("name", f.name);
                o.put("lon", f.lon);
                o.put("lat", f.lat);
                o.put("radius", f.radius);
                o.put("address", f.address);
                list.add(o);
            }
            r.put("rails", list);
        } else if (sub.equals("rails") && s.length == 4 && (m.equals("PATCH") || m.equals("DELETE"))) {
            Fence f = d.fences.get(s[3]);
            if (f == null) throw new AppError(1008, "围栏不存在");
            if (m.equals("DELETE")) {
                d.fences.remove(f.id);
            } else {
                setFence(f, p);
            }
        } else if (sub.equals("location") && s.length == 4) {
            Point l = last.get(imei);
            if (l == null) throw new AppError(1009, "设备暂无位置");
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            o.put("identify", "location");
            o.put("imei", imei);
            o.put("lat", String.valueOf(l.lat));
            o.put("lon", String.valueOf(l.lon));
            o.put("stamp", String.valueOf(l.stamp));
            o.put("radius", String.valueOf(l.radius));
            if (s[3].equals("last") && m.equals("GET")) {
                o.remove("identify");
                o.remove("imei");
                r.putAll(o);
            } else if (s[3].equals("now") && m.equals("POST")) {
                push[0] = u.id;
                push[1] = GSON.toJson(o);
                push[2] = "message";
            } else {
                return null;
            }
        } else if (sub.equals("locus") && s.length == 3 && m.equals("GET")) {
            double gte = Double.NEGATIVE_INFINITY, lte = Double.POSITIVE_INFINITY;
            if (p.get("query") != null) {
                JsonObject stamp = JsonParser.parseString(p.get("query")).getAsJsonObject().getAsJsonObject("stamp");
                if (stamp != null && stamp.has("gte")) gte = stamp.get("gte").getAsDouble();
                if (stamp != null && stamp.has("lte")) lte = stamp.get("lte").getAsDouble();
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            List<Point> points = trace.get(imei);
            if (points != null) {
                for (Point pt : points) {
                    if (pt.stamp < gte || pt.stamp > lte) continue;
                    Map<String, Object> o = new LinkedHashMap<String, Object>();
                    o.put("lon", pt.lon);
                    o.put("lat", pt.lat);
                    o.put("stamp", pt.stamp);
                    list.add(o);
                }
            }
            r.put("locus", page(list, p));
        } else if (sub.equals("locus") && s.length == 4 && s[3].equals("daily_amount") && m.equals("GET")) {
            TreeMap<String, Integer> days = new TreeMap<String, Integer>(Collections.<String>reverseOrder());
            List<Point> points = trace.get(imei);
            if (points != null) {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                for (Point pt : points) {
                    String day = f.format(new Date(pt.stamp * 1000));
                    Integer n = days.get(day);
                    days.put(day, n == null ? 1 : n + 1);
                }
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("date", e.getKey());
                o.put("amount", e.getValue());
                list.add(o);
            }
            r.put("amounts", list);
        } else if (sub.equals("message") && s.length == 3 && m.equals("GET")) {
            r.put("messages", page(new ArrayList<Map<String, Object>>(d.messages), p));
        } else {
            return null;
        }
        return r;
    }

    private void setFence(Fence f, Map<String, String> p) {
        if (p.get("lon") != null) f.lon = number(p.get("lon"));
        if (p.get("lat") != null) f.lat = number(p.get("lat"));
        if (p.get("radius") != null) f.radius = Integer.parseInt(p.get("radius"));
        if (p.get("name") != null) f.name = p.get("name");
        if (p.get("address") != null) f.address = p.get("address");
    }

    /** Sorts by stamp (sort=-1 newest first, else oldest first), then pages from 0 when num is given. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> p) {
        final int dir = "-1".equals(p.get("sort")) ? -1 : 1;
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return dir * Long.compare((Long) a.get("stamp"), (Long) b.get("stamp"));
            }
        });
        if (p.get("num") == null) return list;
        int num = Integer.parseInt(p.get("num"));
        int from = (p.get("page") == null ? 0 : Integer.parseInt(p.get("page"))) * num;
        return new ArrayList<Map<String, Object>>(list.subList(Math.min(from, list.size()), Math.min(from + num, list.size())));
    }

    private User auth(String userId, String token) throws AppError {
        User u = userId == null ? null : usersById.get(userId);
        if (u == null || u.token == null || !u.token.equals(token)) throw new AppError(1002, "登录已失效，请重新登录");
        return u;
    }

    private String saveFile(byte[] data) {
        String name = "avatar-" + (++seq) + ".jpg";
        files.put(name, data);
        return host + "/files/" + name;
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF8));
        } else {
            send(ex, 200, ex.getRequestURI().getPath().endsWith(".apk") ? "application/vnd.android.package-archive"
                    : "image/jpeg", data);
        }
    }

    private void agent(HttpExchange ex) throws IOException {
        String type = parseUrlencoded(ex.getRequestURI().getRawQuery()).get("type");
        String body = new String(readAll(ex.getRequestBody()), UTF8);
        synchronized (this) {
            agentCalls.add(new String[]{type, body});
        }
        String reply = "config".equals(type) ? "{\"en\":0,\"cv\":1,\"up\":0,\"to\":30,\"rc\":3}" : "{\"en\":0}";
        send(ex, 200, "application/json; charset=utf-8", reply.getBytes(UTF8));
    }

    // ---- helpers ----

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** The text as sent, once it parses as a number. */
    private static String number(String s) {
        Double.parseDouble(s);
        return s;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static Map<String, String> parseUrlencoded(String s) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<String, String>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    /** multipart/form-data: parts with a filename go to files, the others (UTF-8 text) to fields. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> fields,
                                       Map<String, byte[]> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        byte[] headEnd = "\r\n\r\n".getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int h = indexOf(body, headEnd, start);
            int next = indexOf(body, delim, start);
            if (h < 0 || next < 0) break;
            String headers = new String(body, start, h - start, UTF8);
            int end = next - 2; // the CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (h + 4))];
            System.arraycopy(body, h + 4, content, 0, content.length);
            String name = attr(headers, "name");
            if (name != null) {
                if (attr(headers, "filename") != null) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, UTF8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
