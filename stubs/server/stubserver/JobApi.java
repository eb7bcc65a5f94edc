package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, recruitment area (data.json key "job"): positions (paged, by keyword,
 * company and city), companies (by keyword, with their position count), company and position
 * details, résumé delivery and the delivered list, the résumé info and where to download it,
 * following a company. Per user: "resumes" (one per userId, recorded by the account area's
 * upload_file, the app's résumé upload), "deliveries" (userId, positionId, time) and "follows"
 * (key "userId/companyId", which the card area lists and cancels; it also lists a company's
 * contacts). A position's company, city, address and contact come from its company.
 */
final class JobApi implements StubServer.Area {

    private static final String RECRUIT = "/caruser/appev/recruit/v1/";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route(RECRUIT + "positionList", this::positionList);
        server.route(RECRUIT + "companyList", this::companyList);
        server.route(RECRUIT + "company_details", this::companyDetails);
        server.route(RECRUIT + "position_details", this::positionDetails);
        server.route(RECRUIT + "delivery_resume", this::deliveryResume);
        server.route(RECRUIT + "deliveredPosition", this::deliveredPosition);
        server.route("/caruser/appev/center/v1/getResumeInfo", this::resumeInfo);
        server.route("/caruser/appev/baseinfo/v1/download_resume", this::downloadResume);
        server.route("/caruser/app/center/v1/saveCollection", this::follow);
    }

    /** The résumé upload (upload_file) of this user: its file name, time and saved path. */
    static void saveResume(StubServer server, JsonObject user, String filename, String path) {
        JsonArray resumes = server.list("job", "resumes");
        JsonObject resume = find(resumes, "userId", str(user, "id"));
        if (resume == null) {
            resume = new JsonObject();
            resume.addProperty("userId", str(user, "id"));
            resumes.add(resume);
        }
        resume.addProperty("resumeName", filename);
        resume.addProperty("time", StubServer.now());
        resume.addProperty("path", path);
    }

    private JsonArray positions() {
        return server.list("job", "positions");
    }

    private JsonArray companies() {
        return server.list("job", "companies");
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** A position with its company's name, logo, city, address, place and contact. */
    private JsonObject positionView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject c = find(companies(), "id", str(p, "companyId"));
        if (c != null) {
            for (String f : new String[]{"companyName", "companyLogoUrl", "cityId", "cityName", "longitude", "latitude", "contactMobile"}) {
                if (c.has(f)) v.add(f, c.get(f).deepCopy());
            }
            v.addProperty("positionAddress", str(c, "companyAddress"));
        }
        return v;
    }

    private int positionNum(String companyId) {
        int n = 0;
        for (JsonElement e : positions()) {
            if (companyId.equals(str(e.getAsJsonObject(), "companyId"))) n++;
        }
        return n;
    }

    /** Whether the user follows the company (a collection of type 5 with the company's id). */
    private boolean followed(JsonObject user, String companyId) {
        return user != null && find(server.list("job", "follows"), "key", str(user, "id") + "/" + companyId) != null;
    }

    /** positionName: in the position's or its company's name; companyId; cityId (0: every city). */
    private JsonObject positionList(StubServer.Req r) {
        String key = r.str("positionName");
        String companyId = r.str("companyId");
        int cityId = r.num("cityId", 0);
        JsonArray hits = new JsonArray();
        for (JsonElement e : positions()) {
            JsonObject p = positionView(e.getAsJsonObject());
            if (key != null && !contains(str(p, "positionName"), key) && !contains(str(p, "companyName"), key)) continue;
            if (companyId != null && !companyId.equals(str(p, "companyId"))) continue;
            if (cityId != 0 && !String.valueOf(cityId).equals(str(p, "cityId"))) continue;
            hits.add(p);
        }
        return ok(page(hits, r));
    }

    /** All companies by first letter, or with positionName those whose name or a position matches. */
    private JsonObject companyList(StubServer.Req r) {
        String key = r.str("positionName");
        JsonObject user = r.user();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : companies()) {
            JsonObject c = e.getAsJsonObject();
            boolean match = key == null || contains(str(c, "companyName"), key);
            for (int i = 0; !match && i < positions().size(); i++) {
                JsonObject p = positions().get(i).getAsJsonObject();
                match = str(c, "id").equals(str(p, "companyId")) && contains(str(p, "positionName"), key);
            }
            if (!match) continue;
            JsonObject v = c.deepCopy();
            v.addProperty("positionNum", positionNum(str(c, "id")));
            v.addProperty("isCollection", followed(user, str(c, "id")) ? "1" : "0");
            hits.add(v);
        }
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "firstLetter").compareTo(str(b, "firstLetter"));
            }
        });
        return ok(hits);
    }

    private JsonObject companyDetails(StubServer.Req r) {
        JsonObject c = find(companies(), "id", r.str("companyId"));
        if (c == null) return fail("该公司不存在");
        JsonObject v = c.deepCopy();
        v.addProperty("positionNum", positionNum(str(c, "id")));
        v.addProperty("isCollection", followed(r.user(), str(c, "id")) ? 1 : 0);
        return ok(v);
    }

    /** Follows a company (type 5, id): "follows" keyed "userId/companyId"; the card area lists and cancels them. */
    private JsonObject follow(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (!"5".equals(r.str("type"))) return fail("不支持的收藏类型");
        if (find(companies(), "id", r.str("id")) == null) return fail("该公司不存在");
        String key = str(user, "id") + "/" + r.str("id");
        if (find(server.list("job", "follows"), "key", key) != null) return fail("已关注该公司");
        JsonObject follow = new JsonObject();
        follow.addProperty("key", key);
        follow.addProperty("time", StubServer.now());
        server.list("job", "follows").add(follow);
        return ok("关注成功", "");
    }

    /** isResume 1 once the signed-in user has sent a résumé to it. */
    private JsonObject positionDetails(StubServer.Req r) {
        JsonObject p = find(positions(), "id", r.str("positionId"));
        if (p == null) return fail("该职位不存在");
        JsonObject v = positionView(p);
        v.addProperty("isResume", delivery(r.user(), str(p, "id")) != null ? 1 : 0);
        return ok(v);
    }

    private JsonObject delivery(JsonObject user, String positionId) {
        if (user == null) return null;
        for (JsonElement e : server.list("job", "deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (str(user, "id").equals(str(d, "userId")) && positionId.equals(str(d, "positionId"))) return d;
        }
        return null;
    }

    /** A user with no résumé gets data "-3" (the app then offers the upload). */
    private JsonObject deliveryResume(StubServer.Req r) {
        JsonObject user = r.requireUser();
        JsonObject p = find(positions(), "id", r.str("positionId"));
        if (p == null) return fail("该职位不存在");
        if (find(server.list("job", "resumes"), "userId", str(user, "id")) == null) {
            return fail("您还未上传简历", "-3");
        }
        if (delivery(user, str(p, "id")) != null) return fail("您已投递过该职位");
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(user, "id"));
        d.addProperty("positionId", str(p, "id"));
        d.addProperty("time", StubServer.now());
        server.list("job", "deliveries").add(d);
        JsonObject v = positionView(p);
        v.addProperty("isResume", 1);
        return ok("投递成功", v);
    }

    /** The user's deliveries, latest first, as positions. */
    private JsonObject deliveredPosition(StubServer.Req r) {
        JsonObject user = r.requireUser();
        JsonArray mine = new JsonArray();
        JsonArray all = server.list("job", "deliveries");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject d = all.get(i).getAsJsonObject();
            JsonObject p = find(positions(), "id", str(d, "positionId"));
            if (p != null && str(user, "id").equals(str(d, "userId"))) mine.add(positionView(p));
        }
        return ok(page(mine, r));
    }

    private JsonObject resumeInfo(StubServer.Req r) {
        JsonObject user = r.requireUser();
        JsonObject resume = find(server.list("job", "resumes"), "userId", str(user, "id"));
        JsonObject v = new JsonObject();
        v.addProperty("isUploadResume", resume == null ? 0 : 1);
        if (resume != null) {
            v.addProperty("resumeName", str(resume, "resumeName"));
            v.addProperty("time", str(resume, "time"));
        }
        return ok(v);
    }

    /**
     * The saved path of the user's résumé. A seeded résumé has no file yet: a plain text one is
     * made from its name the first time. A path whose file is gone is answered as it is.
     */
    private JsonObject downloadResume(StubServer.Req r) {
        JsonObject user = r.requireUser();
        JsonObject resume = find(server.list("job", "resumes"), "userId", str(user, "id"));
        if (resume == null) return fail("您还未上传简历");
        String path = str(resume, "path");
        if (path == null) {
            String text = "简历：" + str(resume, "resumeName") + "\n上传时间：" + str(resume, "time") + "\n";
            path = server.saveUpload(str(resume, "resumeName") + ".txt", text.getBytes(StandardCharsets.UTF_8));
            resume.addProperty("path", path);
        }
        return ok(path);
    }
}
