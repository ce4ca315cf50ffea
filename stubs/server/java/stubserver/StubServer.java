package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's two servers: LeanCloud (config classes) and the shopping API under the url
 * prefix LeanCloud gives. Seed data from data.json; users, tokens, favourites, history, jumps and
 * complaints are kept in memory. One port on 127.0.0.1.
 */
public class StubServer implements HttpHandler {
    private static final int PAGE_SIZE = 10;
    private static final int TOKEN_INVALID = 10001;
    private static final String[] INT_KEYS = {"category", "coupon_amount", "coupon_remain_count", "coupon_total_count", "user_type", "volume"};

    private final HttpServer server;
    private final ExecutorService pool;
    private final JSONObject data;
    private final Map<String, JSONObject> goods = new HashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    // records, newest first: {id, uid, num_iid, objtype, add_time, item}
    private final List<JSONObject> his = new ArrayList<>(), favs = new ArrayList<>(), jumps = new ArrayList<>();
    private final List<JSONObject> complaints = new ArrayList<>();
    private final long couponStart, couponEnd;
    private int seq = 1, reqSeq = 1;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        String path = System.getProperty("stubserver.data", "stubs/server/data.json");
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        for (JSONObject g : arr(data, "goods")) {
            goods.put(g.getString("num_iid"), g);
        }
        for (JSONObject c : arr(data, "cats")) {
            for (JSONObject ch : arr(c, "children")) {
                parentOf.put(ch.getInteger("id"), c.getInteger("id"));
            }
        }
        for (JSONObject u : arr(data, "accounts")) {
            if (u.containsKey("wx_code")) {
                u.put("openid", openid(u.getString("wx_code")));
            }
            users.add(u);
        }
        long day = 24L * 3600 * 1000;
        couponStart = System.currentTimeMillis() / day * day;
        couponEnd = couponStart + 30 * day - 1000;
        for (JSONObject j : arr(data, "jumps")) {
            JSONObject r = record(j.getString("uid"), j.getString("type"), item(goods.get(j.getString("num_iid"))));
            r.put("add_time", j.getString("add_time"));
            jumps.add(0, r);
        }
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.server.start();
        System.setProperty("leancloud.server", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    /**
     * The real LeanCloud REST service refuses requests that lack its app id and key headers
     * (X-LC-Id and X-LC-Key). This stub reads no request header except X-token, so any client gets
     * the class data.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        Object out;
        try {
            if (path.startsWith("/img/")) {
                out = png(path);
            } else {
                synchronized (this) {
                    out = route(path, p, ex.getRequestHeaders().getFirst("X-token"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = e;
        }
        int status = out == null ? 404 : out instanceof Exception ? 500 : 200;
        if (status != 200) {
            out = result(status, String.valueOf(out));
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private Object route(String path, Map<String, String> p, String token) {
        String base = baseUrl();
        if (path.startsWith("/1.1/classes/")) {
            return leanCloud(path.substring(13), p.get("order"));
        }
        if (path.startsWith("/h5/help/id/")) {
            JSONObject h = data.getJSONObject("help").getJSONObject(path.substring(12));
            return h == null ? null : html(h.getString("title"), h.getString("html"));
        }
        if (path.startsWith("/item/")) {
            JSONObject g = goods.get(path.substring(6));
            return g == null ? null : html(g.getString("title"), "<p>￥" + g.getString("zk_final_price") + " " + g.getString("shop_title") + "</p>"
                    + ("1".equals(p.get("coupon")) ? "<p>" + g.getString("coupon_info") + "</p>" : ""));
        }
        if (path.startsWith("/api/me/")) {
            // the app parses a list answer before it reads ret_code, so those keep an empty list
            String op = path.substring(8);
            JSONObject user = token == null ? null : tokens.get(token);
            return user != null ? me(op, p, user) : result(TOKEN_INVALID, "token invalid", op.endsWith("List") ? new Object[]{op, new JSONArray()} : new Object[0]);
        }
        switch (path) {
            case "/api/tbk/catList": {
                int pid = num(p.get("pid"), -1), channel = num(p.get("channel"), -1);
                JSONArray out = new JSONArray();
                for (JSONObject c : arr(data, "cats")) {
                    if (pid == -1 && (channel == -1 || c.getIntValue("channel") == channel)) {
                        out.add(cat(c, c));
                    } else if (pid != -1 && c.getIntValue("id") == pid) {
                        for (JSONObject ch : arr(c, "children")) {
                            out.add(cat(ch, c));
                        }
                    }
                }
                return ok("catList", out);
            }
            case "/api/tbk/counpList": {
                List<JSONObject> list = filter(p.get("cat"), p.get("q"), true);
                JSONArray items = new JSONArray();
                for (JSONObject g : page(list, p, null)) {
                    items.add(item(g));
                }
                return ok("counpList", obj("request_id", reqId(), "total_results", list.size(), "results", obj("tbk_coupon", items)));
            }
            case "/api/tbk/goodsFind": {
                List<JSONObject> list = filter(p.get("cat"), p.get("q"), "1".equals(p.get("coupon")));
                double lo = dbl(p.get("start_price"), Double.NEGATIVE_INFINITY), hi = dbl(p.get("end_price"), Double.POSITIVE_INFINITY);
                list.removeIf(g -> g.getDoubleValue("zk_final_price") < lo || g.getDoubleValue("zk_final_price") > hi);
                String s = p.get("s");
                if (s != null && (s.startsWith("price_") || s.startsWith("total_sales_"))) {
                    final String key = s.startsWith("price_") ? "zk_final_price" : "volume";
                    Comparator<JSONObject> cmp = Comparator.comparingDouble(g -> g.getDoubleValue(key));
                    list.sort(s.endsWith("_des") ? cmp.reversed() : cmp);
                }
                JSONArray items = new JSONArray();
                for (JSONObject g : page(list, p, null)) {
                    JSONObject it = item(g);
                    it.put("category_id", it.remove("category"));
                    it.put("url", noScheme(it.remove("click_url")));
                    if (it.containsKey("coupon_click_url")) {
                        it.put("coupon_share_url", noScheme(it.remove("coupon_click_url")));
                    }
                    items.add(it);
                }
                return ok("goodsFind", obj("request_id", reqId(), "total_results", list.size(), "result_list", obj("map_data", items)));
            }
            case "/api/tbk/goodsGuess": {
                final String dv = p.get("dt") + ":" + p.get("dv");
                List<JSONObject> list = filter(null, null, false);
                list.sort(Comparator.comparingInt(g -> ByteBuffer.wrap(sha1(dv + g.getString("num_iid"))).getInt()));
                JSONArray items = new JSONArray();
                for (JSONObject g : page(list, p, null)) {
                    JSONObject it = item(g);
                    it.put("item_id", it.remove("num_iid"));
                    for (String k : new String[]{"click_url", "coupon_click_url", "pict_url"}) {
                        if (it.containsKey(k)) {
                            it.put(k, noScheme(it.get(k)));
                        }
                    }
                    if (it.containsKey("coupon_end_time")) {
                        it.put("coupon_end_time", couponEnd);
                    }
                    items.add(it);
                }
                return ok("goodsGuess", obj("request_id", reqId(), "result_list", obj("map_data", items)));
            }
            case "/api/tbk/jumpList": {
                JSONObject paging = new JSONObject();
                JSONArray out = new JSONArray();
                for (JSONObject r : page(jumps, p, paging)) {
                    JSONObject u = user("id", r.getString("uid"));
                    JSONObject o = row(r, "fid");
                    o.put("nickname", u.getString("nickname"));
                    o.put("head_ico", base + "/" + u.getString("head_ico"));
                    out.add(o);
                }
                return ok("jumpList", out, "paging", paging);
            }
            case "/api/tbk/uatmList": {
                JSONArray out = new JSONArray();
                for (JSONObject u : arr(data, "unions")) {
                    out.add(obj("favorites_id", u.get("favorites_id"), "name", u.get("name"), "img", u.get("img")));
                }
                return ok("uatmList", out);
            }
            case "/api/tbk/uatmGoodsList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : arr(data, "unions")) {
                    if (u.getString("favorites_id").equals(p.get("favorites_id"))) {
                        for (Object id : u.getJSONArray("goods")) {
                            list.add(goods.get(id));
                        }
                    }
                }
                JSONArray items = new JSONArray();
                for (JSONObject g : page(list, p, null)) {
                    JSONObject it = item(g);
                    it.putAll(obj("event_start_time", day(couponStart) + " 00:00:00", "event_end_time", day(couponEnd) + " 23:59:59", "status", 1, "type", 1,
                            "reserve_price", String.format("%.2f", g.getDoubleValue("zk_final_price") * 1.5),
                            "tk_rate", g.get("commission_rate"), "zk_final_price_wap", g.get("zk_final_price")));
                    items.add(it);
                }
                return ok("uatmGoodsList", obj("request_id", reqId(), "total_results", list.size(), "results", obj("uatm_tbk_item", items)));
            }
            case "/api/tbk/bannerList": {
                JSONArray out = new JSONArray();
                for (JSONObject b : arr(data, "banners")) {
                    out.add(obj("img", b.get("img"), "name", b.get("name"), "url", base + b.getString("url")));
                }
                return ok("bannerList", out);
            }
            case "/api/tbk/keywords":
                return ok("keywords", words(data.getJSONArray("keywords").toJavaList(String.class)));
            case "/api/tbk/autoComplete": {
                String w = p.get("word") == null ? "" : p.get("word").trim().toLowerCase();
                Set<String> found = new LinkedHashSet<>();
                if (!w.isEmpty()) {
                    List<String> all = new ArrayList<>(data.getJSONArray("keywords").toJavaList(String.class));
                    for (JSONObject g : arr(data, "goods")) {
                        all.add(g.getString("title"));
                    }
                    for (String s : all) {
                        if (s.toLowerCase().contains(w) && found.size() < 10) {
                            found.add(s);
                        }
                    }
                }
                return ok("autoComplete", words(found));
            }
            case "/api/tbk/tpwdCreate": {
                String url = p.get("url");
                if (url == null || url.isEmpty()) {
                    return ok("tpwdCreate", obj());
                }
                return ok("tpwdCreate", obj("data", obj("model", "￥" + new BigInteger(1, sha1(url)).toString(36).substring(0, 11) + "￥")));
            }
            case "/api/account/login_act":
                for (JSONObject u : users) {
                    if (u.containsKey("login_info") && u.getString("login_info").equals(p.get("login_info")) && u.getString("password").equals(p.get("password"))) {
                        return login(u);
                    }
                }
                return fail("账号或密码错误");
            case "/api/account/oauth_callback": {
                if (p.get("code") == null || p.get("code").isEmpty()) {
                    return fail("code missing");
                }
                String openid = openid(p.get("code"));
                JSONObject u = user("openid", openid);
                return u != null ? login(u) : ok("en_openid", openid);
            }
            case "/api/account/regUser2": {
                String openid = p.get("openid");
                if (openid == null || openid.isEmpty()) {
                    return fail("openid missing");
                }
                JSONObject u = user("openid", openid);
                if (u == null) {
                    String id = String.valueOf(users.size() + 1);
                    u = obj("id", id, "user_id", String.valueOf(10000 + users.size() + 1), "openid", openid,
                            "nickname", "微信用户" + openid.substring(openid.length() - 4), "head_ico", "img/head" + id + ".png");
                    users.add(u);
                }
                return login(u);
            }
            case "/api/tools/update": {
                JSONObject latest = data.getJSONObject("version").getJSONObject("latest"), min = data.getJSONObject("version").getJSONObject("minimum");
                String v = p.get("v");
                boolean newer = v != null && older(v, latest), off = v != null && older(v, min);
                Object nv = newer ? obj("url", base + latest.getString("url"), "mark", latest.getString("mark")) : "";
                return ok("update", obj("newVersion", nv, "curVersionOff", off ? "1" : "0"));
            }
            default:
                return null;
        }
    }

    private Object me(String op, Map<String, String> p, JSONObject user) {
        String uid = user.getString("id");
        switch (op) {
            case "addHis":
            case "addFav":
            case "addJump": {
                JSONObject item = new JSONObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (!e.getKey().equals("type")) {
                        item.put(e.getKey(), Arrays.asList(INT_KEYS).contains(e.getKey()) ? num(e.getValue(), 0) : e.getValue());
                    }
                }
                String type = p.get("type");
                List<JSONObject> list = op.equals("addHis") ? his : op.equals("addFav") ? favs : jumps;
                JSONObject old = find(list, uid, item.getString("num_iid"), op.equals("addFav") ? type : null);
                if (old != null && op.equals("addFav")) {
                    return ok();
                }
                list.remove(old);
                list.add(0, record(uid, type, item));
                return ok();
            }
            case "hisList":
            case "favList":
            case "myCouponList": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject r : op.equals("hisList") ? his : op.equals("favList") ? favs : jumps) {
                    if (r.getString("uid").equals(uid) && (!op.equals("myCouponList") || "coupon".equals(r.getString("objtype")))) {
                        mine.add(r);
                    }
                }
                JSONObject paging = new JSONObject();
                JSONArray out = new JSONArray();
                for (JSONObject r : page(mine, p, paging)) {
                    JSONObject o = row(r, op.equals("hisList") ? "hid" : "fid");
                    if (op.equals("myCouponList")) {
                        o.put("objtype", r.getString("objtype"));
                    }
                    out.add(o);
                }
                return ok(op, out, "paging", paging);
            }
            case "hasFav": {
                JSONObject r = find(favs, uid, p.get("num_iid"), p.get("type"));
                return ok("hasFav", r == null ? new JSONObject() : obj("id", r.getString("id"), "add_time", r.getString("add_time")));
            }
            case "delFav":
                for (JSONObject r : favs) {
                    if (r.getString("uid").equals(uid) && r.getString("id").equals(p.get("fid"))) {
                        favs.remove(r);
                        return ok();
                    }
                }
                return fail("收藏不存在");
            case "complain_edit": {
                String content = p.get("content") == null ? "" : p.get("content").trim();
                if (content.isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                complaints.add(obj("uid", uid, "content", content, "add_time", now()));
                return result(0, "反馈已提交，感谢您的意见");
            }
            default:
                return null;
        }
    }

    /**
     * The LeanCloud REST query filters with where and pages with limit and skip. This stub ignores
     * every query parameter except order and always returns the whole seeded class in one list.
     */
    private JSONObject leanCloud(String cls, String order) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : data.getJSONObject("leancloud").containsKey(cls) ? arr(data.getJSONObject("leancloud"), cls) : out) {
            JSONObject c = o.clone();
            for (Map.Entry<String, Object> e : c.entrySet()) {
                if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("/")) {
                    e.setValue(baseUrl() + e.getValue());
                }
            }
            if (cls.equals("apiPrefix")) {
                c.put("url", baseUrl());
            }
            // LeanCloud keeps its own updatedAt on every object. Here, when the seed has none,
            // updatedAt is just a copy of createdAt.
            c.putIfAbsent("updatedAt", c.getString("createdAt"));
            out.add(c);
        }
        // LeanCloud accepts a comma-separated list of fields in order, each optionally prefixed
        // with '-'. Here only a value ending in createdAt sorts, as a plain string comparison,
        // descending when it starts with '-'. Any other order value leaves the seed order.
        if (order != null && order.endsWith("createdAt")) {
            Comparator<JSONObject> cmp = Comparator.comparing(c -> c.getString("createdAt"));
            out.sort(order.startsWith("-") ? cmp.reversed() : cmp);
        }
        return obj("results", out);
    }

    /** Goods of cat (the category or its children) whose title holds q, in data order. */
    private List<JSONObject> filter(String cat, String q, boolean couponOnly) {
        List<JSONObject> out = new ArrayList<>();
        int c = num(cat, -1);
        for (JSONObject g : arr(data, "goods")) {
            int gc = g.getIntValue("category");
            if ((c == -1 || gc == c || Integer.valueOf(c).equals(parentOf.get(gc)))
                    && (q == null || g.getString("title").toLowerCase().contains(q.trim().toLowerCase()))
                    && (!couponOnly || g.containsKey("coupon_info"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** The requested page (from 1, 10 items); fills paging {index, totalpage} when given. */
    private <T> List<T> page(List<T> list, Map<String, String> p, JSONObject paging) {
        int page = Math.max(1, num(p.get("page"), 1));
        if (paging != null) {
            paging.put("index", page);
            paging.put("totalpage", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        }
        int from = (int) Math.min(list.size(), (page - 1L) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** A goods as CouponGoodBean fields, its urls pointing at this server. */
    private JSONObject item(JSONObject g) {
        JSONObject it = g.clone();
        String url = baseUrl() + "/item/" + g.getString("num_iid");
        it.putAll(obj("pict_url", baseUrl() + "/img/goods/" + g.getString("num_iid") + ".png", "item_url", url, "click_url", url));
        if (g.containsKey("coupon_info")) {
            it.putAll(obj("coupon_click_url", url + "?coupon=1", "coupon_start_time", day(couponStart), "coupon_end_time", day(couponEnd),
                    "coupon_total_count", 10000, "coupon_remain_count", 10000 - g.getIntValue("volume") % 10000));
        }
        return it;
    }

    private JSONObject cat(JSONObject c, JSONObject top) {
        return obj("id", c.get("id"), "name", c.get("name"), "channel", top.get("channel"), "img", c.get("img"));
    }

    private JSONObject record(String uid, String type, JSONObject item) {
        return obj("id", String.valueOf(seq++), "uid", uid, "num_iid", item.getString("num_iid"), "objtype", type, "add_time", now(), "item", item);
    }

    /** A record as a list row: the item's fields beside id, its second id key and add_time. */
    private JSONObject row(JSONObject r, String idKey) {
        JSONObject o = r.getJSONObject("item").clone();
        o.put("id", r.getString("id"));
        o.put(idKey, r.getString("id"));
        o.put("add_time", r.getString("add_time"));
        return o;
    }

    private JSONObject find(List<JSONObject> list, String uid, String numIid, String type) {
        for (JSONObject r : list) {
            if (r.getString("uid").equals(uid) && r.getString("num_iid") != null && r.getString("num_iid").equals(numIid)
                    && (type == null || type.equals(r.getString("objtype")))) {
                return r;
            }
        }
        return null;
    }

    private JSONObject login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok("x-token", token, "userinfo", obj("id", u.getString("id"), "user_id", u.getString("user_id"),
                "nickname", u.getString("nickname"), "head_ico", baseUrl() + "/" + u.getString("head_ico")));
    }

    private JSONObject user(String key, String value) {
        for (JSONObject u : users) {
            if (value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    private static String openid(String code) {
        return "oWx" + new BigInteger(1, sha1(code)).toString(16).substring(0, 24);
    }

    /** True when version v (dotted name, or a plain versionCode) is below version t. */
    private static boolean older(String v, JSONObject t) {
        if (!v.contains(".")) {
            return num(v, 0) < t.getIntValue("versionCode");
        }
        String[] a = v.split("\\."), b = t.getString("versionName").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i], 0) : 0, y = i < b.length ? num(b[i], 0) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> arr(JSONObject o, String key) {
        return (List) o.getJSONArray(key);
    }

    private static JSONArray words(Iterable<String> list) {
        JSONArray out = new JSONArray();
        for (String w : list) {
            out.add(obj("word", w));
        }
        return out;
    }

    private static byte[] png(String path) throws IOException {
        int w = 64, h = 64, rgb = (path.hashCode() & 0x7f7f7f) | 0x808080;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static JSONObject result(int code, String msg, Object... kv) {
        return obj("ret_code", code, "ret_msg", msg, "ret_data", obj(kv));
    }

    private static JSONObject fail(String msg) {
        return result(1, msg);
    }

    private static JSONObject ok(Object... kv) {
        return result(0, "ok", kv);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String reqId() {
        return Long.toString(System.currentTimeMillis(), 36) + (reqSeq++);
    }

    private static String noScheme(Object url) {
        String s = String.valueOf(url);
        return s.substring(s.indexOf("//"));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static double dbl(String s, double dflt) {
        try {
            return s == null || s.trim().isEmpty() ? dflt : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static byte[] sha1(String s) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        try {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
