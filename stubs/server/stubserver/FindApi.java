package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, find area (data.json key "find"; not the app's server): the find page's
 * adverts and latest news, rankings and their issues, last week's hot sources and a source's
 * details, the navigation lists and their pictures, and scan-to-log-in on a computer (a sign for
 * the scanned uuid, then the login, which marks the uuid as logged in for that user in
 * "scanLogins").
 */
final class FindApi implements StubServer.Area {

    private static final String FIND = "/caruser/appev/find/v1/";
    private static final String BASEINFO = "/caruser/appev/baseinfo/v1/";
    private static final String CENTER = "/caruser/appev/center/v1/";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route(BASEINFO + "advertList", this::adverts);
        server.route(FIND + "latestNews", this::latestNews);
        server.route(FIND + "rankingList", this::rankingList);
        server.route(FIND + "rankingListDetails", this::rankingDetails);
        server.route(FIND + "weekHot", this::weekHot);
        server.route(FIND + "weekHotDetails", this::weekHotDetails);
        server.route(BASEINFO + "navigationList", this::navigationList);
        server.route(BASEINFO + "navigationListDetails", this::navigationListDetails);
        server.route(CENTER + "generateSign", this::generateSign);
        server.route(CENTER + "appSaoLogin", this::scanLogin);
    }

    private JsonArray list(String key) {
        return server.list("find", key);
    }

    /** The find page's adverts; adType, when sent, keeps that position only. */
    private JsonObject adverts(StubServer.Req r) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : list("adverts")) {
            String adType = r.str("adType");
            if (adType == null || adType.equals(str(e.getAsJsonObject(), "adType"))) hits.add(e);
        }
        return ok(hits);
    }

    /** Latest first (createDate is millis as text). */
    private JsonObject latestNews(StubServer.Req r) {
        List<JsonObject> news = objects(list("latestNews"));
        news.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createDate")), Long.parseLong(str(a, "createDate"))));
        JsonArray out = new JsonArray();
        for (JsonObject o : news) out.add(o);
        return ok(out);
    }

    /** Each ranking with its issues (id, title, monthly) as rankingListTypeBeanList. */
    private JsonObject rankingList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject ranking : objects(list("rankings"))) {
            JsonObject o = new JsonObject();
            o.add("id", ranking.get("id"));
            o.add("title", ranking.get("title"));
            o.add("rankingListTypeBeanList", issueHeads(ranking));
            out.add(o);
        }
        return ok(out);
    }

    /** One issue by id: rankingListBean = the issue with its items, list = its ranking's issues. */
    private JsonObject rankingDetails(StubServer.Req r) {
        String id = r.str("id");
        for (JsonObject ranking : objects(list("rankings"))) {
            JsonObject issue = find(ranking.getAsJsonArray("issues"), "id", id);
            if (issue == null) continue;
            JsonObject bean = issue.deepCopy();
            bean.remove("id");
            bean.add("rankingListTypeBeanList", bean.remove("items"));
            JsonObject data = new JsonObject();
            data.add("rankingListBean", bean);
            data.add("list", issueHeads(ranking));
            return ok(data);
        }
        return fail("该榜单不存在");
    }

    private static JsonArray issueHeads(JsonObject ranking) {
        JsonArray heads = new JsonArray();
        for (JsonObject issue : objects(ranking.getAsJsonArray("issues"))) {
            JsonObject head = new JsonObject();
            head.add("id", issue.get("id"));
            head.add("title", issue.get("title"));
            head.add("monthly", issue.get("monthly"));
            heads.add(head);
        }
        return heads;
    }

    /** Last week's sources, most read first (WeekHotEntity fields). */
    private JsonObject weekHot(StubServer.Req r) {
        List<JsonObject> sources = objects(list("weekHot"));
        sources.sort((a, b) -> b.get("weekReadNum").getAsInt() - a.get("weekReadNum").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject s : sources) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"source", "sourceName", "weekReadNum", "weekReadNumDesc", "imageUrl"}) {
                o.add(k, s.get(k));
            }
            out.add(o);
        }
        return ok(out);
    }

    /** One source's details (WeekDetailsEntity fields) by the source sent. */
    private JsonObject weekHotDetails(StubServer.Req r) {
        String source = r.str("source");
        if (source == null) return fail("缺少媒体来源");
        JsonObject s = find(list("weekHot"), "source", source);
        if (s == null) return fail("该媒体不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"source", "label", "readNum", "sourceImageUrl", "shareUrl"}) {
            o.add(k, s.get(k));
        }
        return ok(o);
    }

    /** The entries of the navigation with this id (name, key, logo_url). */
    private JsonObject navigationList(StubServer.Req r) {
        JsonObject nav = find(list("navigations"), "id", r.str("id"));
        if (nav == null) return fail("该导航不存在");
        JsonArray out = new JsonArray();
        for (JsonObject entry : objects(nav.getAsJsonArray("list"))) {
            JsonObject o = entry.deepCopy();
            o.remove("images");
            out.add(o);
        }
        return ok(out);
    }

    /** The pictures (img_url) of the entry with this key in the navigation with this id. */
    private JsonObject navigationListDetails(StubServer.Req r) {
        JsonObject nav = find(list("navigations"), "id", r.str("id"));
        JsonObject entry = nav == null ? null : find(nav.getAsJsonArray("list"), "key", r.str("key"));
        if (entry == null) return fail("该导航不存在");
        JsonArray out = new JsonArray();
        for (JsonElement img : entry.getAsJsonArray("images")) {
            JsonObject o = new JsonObject();
            o.add("img_url", img);
            out.add(o);
        }
        return ok(out);
    }

    /** A sign for the scanned uuid, kept in "signs" (one per uuid) until the login uses it. */
    private JsonObject generateSign(StubServer.Req r) throws Exception {
        JsonObject user = r.requireUser();
        String uuid = r.str("uuid");
        if (uuid == null) return fail("二维码无效");
        String time = String.valueOf(System.currentTimeMillis());
        JsonObject sign = new JsonObject();
        sign.addProperty("uuid", uuid);
        sign.addProperty("userId", str(user, "id"));
        sign.addProperty("time", time);
        sign.addProperty("sign", sha256(uuid + "|" + time + "|" + str(user, "id")));
        JsonObject old = find(list("signs"), "uuid", uuid);
        if (old != null) list("signs").remove(old);
        list("signs").add(sign);
        JsonObject data = new JsonObject();
        data.add("sign", sign.get("sign"));
        data.add("time", sign.get("time"));
        return ok("已获取签名", data);
    }

    /** Logs the uuid in for the user when time and sign are the ones issued to that user for it. */
    private JsonObject scanLogin(StubServer.Req r) {
        JsonObject user = r.requireUser();
        String uuid = r.str("uuid");
        JsonObject sign = find(list("signs"), "uuid", uuid);
        if (sign == null || !str(user, "id").equals(str(sign, "userId"))
                || !str(sign, "time").equals(r.str("time")) || !str(sign, "sign").equals(r.str("sign"))) {
            return fail("签名无效，请重新扫码");
        }
        list("signs").remove(sign);
        JsonObject login = new JsonObject();
        login.addProperty("uuid", uuid);
        login.addProperty("userId", str(user, "id"));
        login.addProperty("loginTime", StubServer.now());
        list("scanLogins").add(login);
        return ok("电脑端登录成功", "");
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
