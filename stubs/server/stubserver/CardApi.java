package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, business-card area (data.json key "card"): the card square (paged, by
 * searchKey), the user's own card (find / save), a card by id, relation changes, the card box by
 * type, the unread count, a company's contacts (the cards of its people), and the followed
 * companies (the recruitment area's "job"."follows", keyed "userId/companyId") with their cancel.
 * "cards" hold one card per userId; "relations" hold one card handed to another: fromCardId,
 * toCardId, status ("1" waiting, "2" ignored, "3" exchanged) and isReadOp ("0" not yet read by the
 * receiver). A user with no card of their own gets data "-3"; an exchanged pair gets "-5".
 */
final class CardApi implements StubServer.Area {

    private static final String CENTER = "/caruser/appev/center/v1/";
    /** Fields of a card that every viewer sees; telephone and the rest only once exchanged. */
    private static final String[] PUBLIC = {"id", "name", "companyName", "departmentName", "positionName", "visitCardHeadUrl"};
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/caruser/appev/find/v1/visitCardSquare", this::square);
        server.route(CENTER + "findVisitCard", this::myCard);
        server.route(CENTER + "saveVisitCard", this::save);
        server.route(CENTER + "findVisitCardById", this::byId);
        server.route(CENTER + "visitCardRelationStatus", this::relationStatus);
        server.route(CENTER + "visitCardClip", this::clip);
        server.route(CENTER + "receivedNotReadNumber", this::notRead);
        server.route("/caruser/appev/recruit/v1/contacts", this::contacts);
        server.route("/caruser/appev/recruit/v1/myFollowCompany", this::follows);
        server.route("/caruser/app/center/v1/cancelCollection", this::cancelFollow);
    }

    private JsonArray cards() {
        return server.list("card", "cards");
    }

    private JsonArray relations() {
        return server.list("card", "relations");
    }

    private JsonObject cardOf(JsonObject user) {
        return user == null ? null : find(cards(), "userId", str(user, "id"));
    }

    /** The relation handed from one card to the other, or null. */
    private JsonObject relation(String fromCardId, String toCardId) {
        for (JsonElement e : relations()) {
            JsonObject rel = e.getAsJsonObject();
            if (fromCardId.equals(str(rel, "fromCardId")) && toCardId.equals(str(rel, "toCardId"))) return rel;
        }
        return null;
    }

    /** The status of a card as the viewer's card sees it: "0" none, "1" waiting, "2" ignored, "3" exchanged. */
    private String status(JsonObject mine, JsonObject card) {
        if (mine == null) return "0";
        String me = str(mine, "id");
        String other = str(card, "id");
        JsonObject sent = relation(me, other);
        JsonObject got = relation(other, me);
        if ("3".equals(sent == null ? null : str(sent, "status")) || "3".equals(got == null ? null : str(got, "status"))) {
            return "3";
        }
        return sent == null ? "0" : str(sent, "status");
    }

    /** A card as a list row: its public fields, the status, the telephone once exchanged. */
    private JsonObject row(JsonObject card, String status) {
        JsonObject v = new JsonObject();
        for (String f : PUBLIC) {
            if (card.has(f)) v.add(f, card.get(f).deepCopy());
        }
        v.addProperty("status", status);
        if ("3".equals(status)) v.addProperty("telephone", str(card, "telephone"));
        return v;
    }

    private static boolean contains(JsonObject card, String key) {
        for (String f : new String[]{"name", "companyName", "departmentName", "positionName"}) {
            String v = str(card, f);
            if (v != null && v.contains(key)) return true;
        }
        return false;
    }

    /** Cards that joined the square, but the viewer's own; searchKey in name, company, department or position. */
    private JsonObject square(StubServer.Req r) {
        JsonObject mine = cardOf(r.user());
        String key = r.str("searchKey");
        JsonArray hits = new JsonArray();
        for (JsonElement e : cards()) {
            JsonObject card = e.getAsJsonObject();
            if (!"1".equals(str(card, "isJoinCardSquare")) || card == mine) continue;
            if (key != null && !contains(card, key.trim())) continue;
            hits.add(row(card, status(mine, card)));
        }
        return ok(page(hits, r));
    }

    /** The cards of a company's ("job"."companies") people but the viewer's own, paged; needs a login. */
    private JsonObject contacts(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        JsonObject c = find(server.list("job", "companies"), "id", r.str("companyId"));
        if (c == null) return fail("该公司不存在");
        JsonArray hits = new JsonArray();
        for (JsonElement e : cards()) {
            JsonObject card = e.getAsJsonObject();
            if (card == mine || !str(c, "companyName").equals(str(card, "companyName"))) continue;
            hits.add(row(card, status(mine, card)));
        }
        JsonObject p = page(hits, r);
        p.add("visitCardList", p.remove("list"));
        return ok(p);
    }

    private JsonObject myCard(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        if (mine == null) return fail("您还没有名片，请先完善名片", "-3");
        return ok(mine);
    }

    /** Creates or updates the user's card; name and telephone are required. */
    private JsonObject save(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (r.str("name") == null) return fail("请输入姓名");
        if (r.str("telephone") == null) return fail("请输入手机号");
        JsonObject card = cardOf(user);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", StubServer.nextId(cards()));
            card.addProperty("userId", str(user, "id"));
            card.addProperty("createDate", StubServer.now());
            cards().add(card);
        }
        for (String f : new String[]{"name", "telephone", "companyName", "positionName", "departmentName", "mailboxNumber",
                "visitCardHeadUrl", "provinceId", "cityId", "countyId", "detailedAddress"}) {
            card.addProperty(f, r.str(f, ""));
        }
        card.addProperty("isJoinCardSquare", "1".equals(r.str("isJoinCardSquare")) ? "1" : "0");
        for (String level : new String[]{"province", "city", "county"}) {
            card.addProperty(level + "Name", areaName(r.str(level + "Id")));
        }
        card.addProperty("updateDate", StubServer.now());
        user.addProperty("isMakeCard", "1");
        return ok("保存成功", card);
    }

    /** The name of an area id in the place area's "areas", else "". */
    private String areaName(String id) {
        JsonObject area = id == null ? null : find(server.list("place", "areas"), "id", id);
        return area == null || str(area, "name") == null ? "" : str(area, "name");
    }

    /** A card the viewer owns, has exchanged, or has received; viewing a received card reads it. */
    private JsonObject byId(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        JsonObject card = find(cards(), "id", r.str("id"));
        if (card == null) return fail("该名片不存在");
        JsonObject got = mine == null ? null : relation(str(card, "id"), str(mine, "id"));
        String status = card == mine ? "3" : status(mine, card);
        if (!"3".equals(status) && got == null) return fail("交换名片后才能查看");
        if (got != null) got.addProperty("isReadOp", "1");
        JsonObject v = card.deepCopy();
        v.addProperty("status", status);
        return ok(v);
    }

    /**
     * type 1 / 2: hand my card to coverVisitCardId (again, after an ignore); a card that already
     * waits for mine is exchanged at once. type 3: ignore, 4: agree to the card handed to me.
     */
    private JsonObject relationStatus(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        if (mine == null) return fail("请先完善您的名片", "-3");
        JsonObject other = find(cards(), "id", r.str("coverVisitCardId"));
        if (other == null) return fail("该名片不存在");
        if (other == mine) return fail("不能和自己交换名片");
        String me = str(mine, "id");
        String id = str(other, "id");
        if ("3".equals(status(mine, other))) return fail("你们已交换过名片", "-5");
        JsonObject sent = relation(me, id);
        JsonObject got = relation(id, me);
        String type = r.str("type", "");
        if (type.equals("1") || type.equals("2")) {
            if (got != null && "1".equals(str(got, "status"))) {
                set(got, "3");
                return fail("对方已向您递出名片，交换成功", "-5");
            }
            if (sent != null && "1".equals(str(sent, "status"))) return fail("已递出，请等待对方同意");
            if (sent == null) {
                sent = new JsonObject();
                sent.addProperty("id", StubServer.nextId(relations()));
                sent.addProperty("fromCardId", me);
                sent.addProperty("toCardId", id);
                sent.addProperty("createDate", StubServer.now());
                relations().add(sent);
            }
            set(sent, "1");
            return ok("名片已递出", "");
        }
        if (type.equals("3") || type.equals("4")) {
            if (got == null || !"1".equals(str(got, "status"))) return fail("没有该交换申请");
            set(got, type.equals("4") ? "3" : "2");
            return ok(type.equals("4") ? "已同意交换" : "已忽略", "");
        }
        return fail("操作类型错误");
    }

    /** A card handed over (again) is unread; an answered one is read. */
    private static void set(JsonObject rel, String status) {
        rel.addProperty("status", status);
        rel.addProperty("isReadOp", "1".equals(status) ? "0" : "1");
        rel.addProperty("updateDate", StubServer.now());
    }

    /** type 1: exchanged cards; 2: cards I handed over, with their status; 3: cards waiting for my answer. Newest first. */
    private JsonObject clip(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        String type = r.str("type", "1");
        JsonArray hits = new JsonArray();
        for (int i = relations().size() - 1; mine != null && i >= 0; i--) {
            JsonObject rel = relations().get(i).getAsJsonObject();
            String status = str(rel, "status");
            boolean fromMe = str(mine, "id").equals(str(rel, "fromCardId"));
            boolean toMe = str(mine, "id").equals(str(rel, "toCardId"));
            boolean wanted = type.equals("1") ? (fromMe || toMe) && "3".equals(status)
                    : type.equals("2") ? fromMe
                    : toMe && "1".equals(status);
            if (!wanted) continue;
            JsonObject card = find(cards(), "id", str(rel, fromMe ? "toCardId" : "fromCardId"));
            if (card != null) hits.add(row(card, status));
        }
        JsonObject p = page(hits, r);
        p.add("visitCardList", p.remove("list"));
        return ok(p);
    }

    /** Cards handed to me, still waiting, that I have not read. */
    private JsonObject notRead(StubServer.Req r) {
        JsonObject mine = cardOf(r.requireUser());
        int n = 0;
        for (JsonElement e : relations()) {
            JsonObject rel = e.getAsJsonObject();
            if (mine != null && str(mine, "id").equals(str(rel, "toCardId")) && "1".equals(str(rel, "status"))
                    && "0".equals(str(rel, "isReadOp"))) n++;
        }
        return ok(String.valueOf(n));
    }

    /** The companies the user follows ("job"."follows" keyed "userId/companyId"), with their position count. */
    private JsonObject follows(StubServer.Req r) {
        String prefix = str(r.requireUser(), "id") + "/";
        JsonArray hits = new JsonArray();
        for (JsonElement e : server.list("job", "follows")) {
            String key = str(e.getAsJsonObject(), "key");
            if (key == null || !key.startsWith(prefix)) continue;
            JsonObject company = find(server.list("job", "companies"), "id", key.substring(prefix.length()));
            if (company == null) continue;
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "companyName", "companyLogoUrl", "cityName"}) {
                if (company.has(f)) v.add(f, company.get(f).deepCopy());
            }
            int n = 0;
            for (JsonElement p : server.list("job", "positions")) {
                if (str(company, "id").equals(str(p.getAsJsonObject(), "companyId"))) n++;
            }
            v.addProperty("positionNum", n);
            hits.add(v);
        }
        return ok(page(hits, r));
    }

    /** Cancels a follow (type 5: the company of id) of the user. */
    private JsonObject cancelFollow(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (!"5".equals(r.str("type"))) return fail("不支持的收藏类型");
        JsonObject follow = find(server.list("job", "follows"), "key", str(user, "id") + "/" + r.str("id"));
        if (follow == null) return fail("未关注该公司");
        server.list("job", "follows").remove(follow);
        return ok("已取消关注", "");
    }
}
