package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, news area (data.json key "news"): news types, the news list by type with
 * keyword and paging, details (each read counts), hot news, system messages, the home ads and
 * navigation, and the h5 pages the app's WebView shows: a news page with collect / cancel collect
 * per user (a guest's collect calls the app's JS bridge client.goLogin()) and its comment list.
 */
final class NewsApi implements StubServer.Area {

    private static final String NEWS = "/caruser/appev/news/v1/";
    private static final String H5 = "/h5/news/";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route(NEWS + "newsType", r -> ok(server.list("news", "types")));
        server.route(NEWS + "newsList", this::newsList);
        server.route(NEWS + "getNewsDetails", this::details);
        server.route(NEWS + "findSystemMessage", this::messages);
        server.route("/caruser/appev/find/v1/hotNews", this::hotNews);
        server.route("/caruser/appev/baseinfo/v1/homePageList", this::homePage);
        server.route(H5 + "collect", r -> collect(r, true));
        server.route(H5 + "cancelCollect", r -> collect(r, false));
        server.page(H5 + "details", this::detailsPage);
        server.page(H5 + "commentList", this::commentPage);
    }

    private JsonArray items() {
        return server.list("news", "items");
    }

    private static String pageUrl(String host, String id) {
        return host + ".news-app.example" + H5 + "details?newsId=" + id;
    }

    private static String date(JsonObject o, String field, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(str(o, field))));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(str(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** One list row (NewsListEntity.ListBean / HotNewsEntity): the item's own fields plus the derived ones. */
    private JsonObject row(JsonObject item) {
        JsonObject o = new JsonObject();
        String id = str(item, "newid");
        for (String f : new String[]{"newid", "title", "source", "newsType", "isvideo", "readNumber", "publishTime", "brandId", "shareDescribe"}) {
            if (item.has(f)) o.add(f, item.get(f));
        }
        o.addProperty("publishDateStr", date(item, "publishTime", "MM-dd"));
        o.addProperty("publishDate", date(item, "publishTime", "yyyy-MM-dd HH:mm"));
        o.addProperty("newsDetailUrl", pageUrl("www", id));
        o.addProperty("shareLink", pageUrl("m", id));
        if ("0".equals(str(item, "isvideo"))) {
            o.addProperty("videoLinkHref", "http://static.news-app.example/video/" + id + ".mp4");
        }
        JsonArray imgs = new JsonArray();
        for (int k = 1; k <= num(item, "imgs"); k++) {
            JsonObject img = new JsonObject();
            String base = "upload/news/" + id + "_" + k;
            img.addProperty("imgThumbnailsUrl", base + "_s.png");
            img.addProperty("imgFigUrl", base + "_m.png");
            img.addProperty("imgBigUrl", base + ".png");
            imgs.add(img);
        }
        o.add("imgUrlList", imgs);
        return o;
    }

    /** Newest first. */
    private static List<JsonObject> byTime(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(num(b, "publishTime"), num(a, "publishTime")));
        return list;
    }

    /** newsType (a type marked "all" lists every item), searchKey in the title, brandId; paged. */
    private JsonObject newsList(StubServer.Req r) {
        String type = r.str("newsType");
        JsonObject t = find(server.list("news", "types"), "id", type);
        boolean all = type == null || (t != null && t.has("all") && t.get("all").getAsBoolean());
        String key = r.str("searchKey");
        String brand = r.str("brandId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items()) {
            JsonObject item = e.getAsJsonObject();
            if (!all && !type.equals(str(item, "newsType"))) continue;
            if (key != null && !str(item, "title").toLowerCase().contains(key.toLowerCase())) continue;
            if (brand != null && !brand.equals(str(item, "brandId"))) continue;
            found.add(item);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : byTime(found)) rows.add(row(item));
        return ok(StubServer.page(rows, r));
    }

    /** The ten most read items. */
    private JsonObject hotNews(StubServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items()) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Long.compare(num(b, "readNumber"), num(a, "readNumber")));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < list.size() && i < 10; i++) rows.add(row(list.get(i)));
        return ok(rows);
    }

    private List<JsonObject> commentsOf(String newsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("news", "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!String.valueOf(newsId).equals(str(c, "newsId"))) continue;
            list.add(c);
        }
        list.sort((a, b) -> Long.compare(num(b, "createDate"), num(a, "createDate")));
        return list;
    }

    /** Details of newsId; every call is one more read. */
    private JsonObject details(StubServer.Req r) {
        String id = r.str("newsId");
        JsonArray items = items();
        JsonObject item = find(items, "newid", id);
        if (item == null) return fail("该资讯不存在");
        item.addProperty("readNumber", num(item, "readNumber") + 1);
        JsonObject o = row(item);
        o.remove("imgUrlList");
        o.remove("publishDate");
        o.addProperty("content", str(item, "content"));
        o.addProperty("commontNumber", String.valueOf(commentsOf(id).size()));
        o.addProperty("thumbsNumber", str(item, "thumbsNumber"));
        o.addProperty("shareImg", num(item, "imgs") > 0 ? "upload/news/" + id + "_1_s.png" : "");
        o.addProperty("sourceImageUrl", "upload/source/" + id + ".png");
        int index = 0;
        while (items.get(index) != item) index++;
        o.addProperty("nextNewsId", index + 1 < items.size() ? str(items.get(index + 1).getAsJsonObject(), "newid") : "");
        return ok(o);
    }

    /** System messages, newest first, of one type when given; one page when pageNo is sent, else all. */
    private JsonObject messages(StubServer.Req r) {
        String type = r.str("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.list("news", "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (type == null || type.equals(str(m, "type"))) list.add(m);
        }
        list.sort((a, b) -> Long.compare(num(b, "createDate"), num(a, "createDate")));
        JsonArray all = new JsonArray();
        for (JsonObject m : list) all.add(m.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("totalNo", all.size());
        data.add("systemMessageList", r.str("pageNo") == null ? all : StubServer.page(all, r).get("list"));
        return ok(data);
    }

    /** Ads of the position adType and the home navigation entries. */
    private JsonObject homePage(StubServer.Req r) {
        String position = r.str("adType");
        JsonArray ads = new JsonArray();
        for (JsonElement e : server.list("news", "ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (position == null || position.equals(str(ad, "position"))) ads.add(ad.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("new_AdResponseList", ads);
        data.add("navigation", server.list("news", "navigation").deepCopy());
        return ok(data);
    }

    private JsonObject user(String userId) {
        return userId == null ? null : find(server.list("account", "users"), "id", userId);
    }

    private boolean collected(String userId, String newsId) {
        for (JsonElement e : server.list("news", "collections")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(str(c, "userId")) && newsId.equals(str(c, "newsId"))) return true;
        }
        return false;
    }

    /** The news page's collect button: userId (the page's query) collects or drops newsId. */
    private JsonObject collect(StubServer.Req r, boolean add) {
        String userId = r.str("userId");
        String newsId = r.str("newsId");
        if (user(userId) == null) return fail("请先登录");
        if (find(items(), "newid", newsId) == null) return fail("该资讯不存在");
        JsonArray list = server.list("news", "collections");
        if (add) {
            if (collected(userId, newsId)) return fail("已收藏");
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("newsId", newsId);
            c.addProperty("createDate", StubServer.now());
            list.add(c);
            return ok("收藏成功", "");
        }
        for (int i = 0; i < list.size(); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (userId.equals(str(c, "userId")) && newsId.equals(str(c, "newsId"))) {
                list.remove(i);
                return ok("已取消收藏", "");
            }
        }
        return fail("未收藏");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    /** The news page: text, read count, collect button (guest: client.goLogin()), share and the comment link. */
    private String detailsPage(StubServer.Req r) {
        String id = r.str("newsId");
        JsonObject item = find(items(), "newid", id);
        if (item == null) return html("资讯不存在", "<p>该资讯不存在</p>");
        String userId = user(r.str("userId")) == null ? null : r.str("userId");
        String collect;
        if (userId == null) {
            collect = "<button id=\"collect\" onclick=\"client.goLogin()\">收藏</button>";
        } else {
            boolean on = collected(userId, id);
            String q = "?newsId=" + id + "&userId=" + userId;
            collect = "<button id=\"collect\" data-on=\"" + on + "\" data-collect=\"" + H5 + "collect" + q
                    + "\" data-cancel=\"" + H5 + "cancelCollect" + q + "\" onclick=\"var b=this,on=b.dataset.on=='true';"
                    + "fetch(on?b.dataset.cancel:b.dataset.collect).then(function(x){return x.json()})"
                    + ".then(function(j){if(j.success){b.dataset.on=!on;b.textContent=on?'收藏':'已收藏'}else{alert(j.msg)}})\">"
                    + (on ? "已收藏" : "收藏") + "</button>";
        }
        String body = "<h1>" + esc(str(item, "title")) + "</h1>"
                + "<p>" + esc(str(item, "source")) + " " + date(item, "publishTime", "yyyy-MM-dd HH:mm")
                + " 阅读 " + num(item, "readNumber") + "</p>"
                + "<div>" + esc(str(item, "content")) + "</div>"
                + "<p>" + collect + " <button onclick=\"client.shareNews()\">分享</button></p>"
                + "<p><a href=\"" + H5 + "commentList?newsId=" + id + "\">评论(" + commentsOf(id).size() + ")</a></p>";
        return html(str(item, "title"), body);
    }

    /** The comment list page of newsId (the app treats a "commentList" address as its list state). */
    private String commentPage(StubServer.Req r) {
        StringBuilder b = new StringBuilder("<h2>评论</h2><ul>");
        List<JsonObject> list = commentsOf(r.str("newsId"));
        for (JsonObject c : list) {
            b.append("<li><b>").append(esc(str(c, "nickName"))).append("</b> ")
                    .append(esc(str(c, "content"))).append("</li>");
        }
        if (list.isEmpty()) b.append("<li>暂无评论</li>");
        return html("评论", b.append("</ul>").toString());
    }
}
