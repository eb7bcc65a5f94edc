package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, car shop area (data.json key "shop"; not the app's server): banner, brands,
 * series and models, their photos, hot recommendations and search, the low-price enquiry, and each
 * user's orders. WeChat pay never pays, so an order stays unpaid (status 0) until it is ten days
 * old, when it is cancelled (2); a paid order (1, seeded) can be sent for refund (3).
 */
final class ShopApi implements StubServer.Area {

    private static final String SHOP = "/caruser/appev/shop/v1/";
    private static final String IMG = "http://www.images.example/";
    private static final long TEN_DAYS = 10L * 24 * 60 * 60 * 1000;
    /** WeChat pay: the app's appId and the merchant key, which never leaves the server. */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String PAY_KEY = "stub-key";
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route(SHOP + "shopCarouselMap", this::banner);
        server.route(SHOP + "recommendCarStyle", this::recommend);
        server.route(SHOP + "carBrandStyleList", this::brandSeries);
        server.route(SHOP + "carSerialDetail", this::serialDetail);
        server.route(SHOP + "carStyleDetailInfo", this::styleDetail);
        server.route(SHOP + "carStyleImage", this::styleImages);
        server.route(SHOP + "searchHotRecommend", this::hotRecommend);
        server.route(SHOP + "search", this::search);
        server.route(SHOP + "floorPriceConsultation", this::floorPrice);
        server.route(SHOP + "submitOrders", this::submitOrder);
        server.route(SHOP + "paymentOrders", this::paymentOrder);
        server.route(SHOP + "refundApply", this::refundApply);
        server.route(SHOP + "myShopOrders", this::myOrders);
    }

    private JsonArray list(String key) {
        return server.list("shop", key);
    }

    private JsonObject banner(StubServer.Req r) {
        return ok(list("banners"));
    }

    /** Groups of CarTypeEntity: the recommended models first (id -1), then one group per brand. */
    private JsonObject recommend(StubServer.Req r) {
        JsonArray groups = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonElement e : list("styles")) {
            if ("1".equals(str(e.getAsJsonObject(), "isRecommend"))) hot.add(style(e.getAsJsonObject()));
        }
        groups.add(group(-1, "热门推荐", null, hot));
        for (JsonElement e : list("brands")) {
            JsonObject brand = e.getAsJsonObject();
            JsonArray styles = new JsonArray();
            for (JsonElement s : list("styles")) {
                JsonObject serial = serial(str(s.getAsJsonObject(), "serialId"));
                if (str(brand, "id").equals(str(serial, "carBrandId"))) styles.add(style(s.getAsJsonObject()));
            }
            JsonObject g = group(brand.get("id").getAsInt(), str(brand, "name"), IMG + str(brand, "logo"), styles);
            groups.add(g);
        }
        return ok(groups);
    }

    private static JsonObject group(int id, String name, String logoUrl, JsonArray data) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        if (logoUrl != null) g.addProperty("logoUrl", logoUrl);
        g.add("data", data);
        return g;
    }

    /** CarBrandStyleEntity list: each series of the brand with its models (a series may have none). */
    private JsonObject brandSeries(StubServer.Req r) {
        String brandId = r.str("carBrandId");
        if (find(list("brands"), "id", brandId) == null) return fail("品牌不存在");
        JsonArray series = new JsonArray();
        for (JsonElement e : list("serials")) {
            JsonObject serial = e.getAsJsonObject();
            if (!brandId.equals(str(serial, "carBrandId"))) continue;
            series.add(group(serial.get("serialId").getAsInt(), str(serial, "serialName"), null,
                    stylesOf(str(serial, "serialId"))));
        }
        return ok(series);
    }

    private JsonArray stylesOf(String serialId) {
        JsonArray styles = new JsonArray();
        for (JsonElement s : list("styles")) {
            if (serialId.equals(str(s.getAsJsonObject(), "serialId"))) styles.add(style(s.getAsJsonObject()));
        }
        return styles;
    }

    /** CarSerialDetailEntity: the series header and its models in "list". */
    private JsonObject serialDetail(StubServer.Req r) {
        JsonObject serial = serial(r.str("serialId"));
        if (serial == null) return fail("车系不存在");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"serialId", "serialName", "guidePrice", "fueltype", "life"}) {
            o.add(f, serial.get(f));
        }
        o.addProperty("serialImg", IMG + str(serial, "serialImg"));
        o.add("list", stylesOf(str(serial, "serialId")));
        return ok(o);
    }

    /** CarStyleDetailsEntity: carStyleInfoBean plus baseInfo groups of key/value rows. */
    private JsonObject styleDetail(StubServer.Req r) {
        JsonObject s = find(list("styles"), "id", r.str("carStyleId"));
        if (s == null) return fail("车型不存在");
        JsonObject info = style(s);
        JsonArray base = new JsonArray();
        JsonArray basic = new JsonArray();
        row(basic, "品牌", str(info, "carBrandName"));
        row(basic, "车系", str(info, "serialName"));
        row(basic, "能源类型", str(info, "fueltype"));
        row(basic, "续航里程", str(info, "life"));
        row(basic, "厂商指导价", str(info, "price"));
        base.add(baseGroup(1, "基本信息", basic));
        base.add(baseGroup(2, "配置参数", s.getAsJsonArray("params")));
        JsonObject o = new JsonObject();
        o.add("carStyleInfoBean", info);
        o.add("baseInfo", base);
        return ok(o);
    }

    private static void row(JsonArray rows, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        rows.add(o);
    }

    private static JsonObject baseGroup(int id, String name, JsonArray data) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("image", IMG + "shop/param" + id + ".png");
        g.add("data", data == null ? new JsonArray() : data.deepCopy());
        return g;
    }

    private static final String[] GROUPS = {"外观", "内饰", "官图"};

    /**
     * CarPhotoEntity list: the groups 1 外观, 2 内饰, 3 官图, in that order, as many as the style's
     * images lists (a style listing two has no official images).
     */
    private JsonObject styleImages(StubServer.Req r) {
        JsonObject s = find(list("styles"), "id", r.str("carStyleId"));
        if (s == null) return fail("车型不存在");
        JsonArray groups = new JsonArray();
        for (int i = 0; i < GROUPS.length && i < s.getAsJsonArray("images").size(); i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", i + 1);
            g.addProperty("name", GROUPS[i]);
            g.add("data", images(s, i));
            groups.add(g);
        }
        return ok(groups);
    }

    private static JsonArray images(JsonObject style, int group) {
        JsonArray urls = new JsonArray();
        JsonArray all = style.getAsJsonArray("images");
        if (all != null && group < all.size()) {
            for (JsonElement e : all.get(group).getAsJsonArray()) urls.add(IMG + e.getAsString());
        }
        return urls;
    }

    /** carBrandlist (every brand) and areaRecommendlist (the recommended models). */
    private JsonObject hotRecommend(StubServer.Req r) {
        JsonArray brands = new JsonArray();
        for (JsonElement e : list("brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("carBrandId", b.get("id"));
            o.add("carBrandName", b.get("name"));
            o.addProperty("carBrandLogo", IMG + str(b, "logo"));
            brands.add(o);
        }
        JsonArray hot = new JsonArray();
        for (JsonElement e : list("styles")) {
            if ("1".equals(str(e.getAsJsonObject(), "isRecommend"))) hot.add(style(e.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("carBrandlist", brands);
        o.add("areaRecommendlist", hot);
        return ok(o);
    }

    /** ShopSearchEntity: brands, series and models whose names hold searchName (case ignored). */
    private JsonObject search(StubServer.Req r) {
        String key = r.str("searchName", "").trim().toLowerCase();
        JsonArray brands = new JsonArray();
        JsonArray serials = new JsonArray();
        JsonArray styles = new JsonArray();
        if (!key.isEmpty()) {
            for (JsonElement e : list("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (!has(str(b, "name"), key)) continue;
                JsonObject o = new JsonObject();
                o.add("brandId", b.get("id"));
                o.add("brandName", b.get("name"));
                o.addProperty("brandLogo", IMG + str(b, "logo"));
                brands.add(o);
            }
            for (JsonElement e : list("serials")) {
                JsonObject s = e.getAsJsonObject();
                if (!has(str(s, "serialName"), key)) continue;
                JsonObject o = new JsonObject();
                o.add("serialId", s.get("serialId"));
                o.add("serialName", s.get("serialName"));
                o.addProperty("serialLogo", IMG + str(s, "serialImg"));
                serials.add(o);
            }
            for (JsonElement e : list("styles")) {
                JsonObject s = style(e.getAsJsonObject());
                if (has(str(s, "carStyleDesc"), key) || has(str(s, "serialName"), key) || has(str(s, "carBrandName"), key)) {
                    styles.add(s);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("jsonBrand", brands);
        o.add("jsonSerial", serials);
        o.add("carStyleInfoBeanList", styles);
        return ok(o);
    }

    private static boolean has(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }

    /** Records the enquiry; every field is required. */
    private JsonObject floorPrice(StubServer.Req r) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"carStyleName", "cardCity", "buyCarCity", "userName", "mobileNumber"}) {
            if (r.str(f) == null) return fail("请填写完整信息");
            o.addProperty(f, r.str(f));
        }
        if (!r.str("mobileNumber").matches("1\\d{10}")) return fail("请输入正确手机号");
        JsonObject user = r.user();
        if (user != null) o.addProperty("userId", str(user, "id"));
        o.addProperty("time", StubServer.now());
        list("floorPrices").add(o);
        return ok("提交成功", "");
    }

    /** A new unpaid order of the user for a model on offer (isActivityStyle 1); data: pay parameters. */
    private JsonObject submitOrder(StubServer.Req r) {
        JsonObject user = r.requireUser();
        JsonObject s = find(list("styles"), "id", r.str("carStyleId"));
        if (s == null) return fail("车型不存在");
        if (!"1".equals(str(s, "isActivityStyle"))) return fail("该车型暂无活动");
        JsonObject order = new JsonObject();
        order.addProperty("id", StubServer.nextId(list("orders")));
        order.addProperty("orderNo", "NO" + System.currentTimeMillis() + str(order, "id"));
        order.addProperty("userId", str(user, "id"));
        order.addProperty("carStyleId", str(s, "id"));
        order.addProperty("status", 0);
        order.addProperty("submitOrderTime", String.valueOf(System.currentTimeMillis()));
        list("orders").add(order);
        return ok("提交成功", payParams(order));
    }

    /** The pay parameters of an unpaid order again; the order stays unpaid (WeChat pay never pays). */
    private JsonObject paymentOrder(StubServer.Req r) {
        JsonObject order = orderOf(r.requireUser(), r.str("orderNo"));
        if (order == null) return fail("订单不存在");
        expire(order);
        if (order.get("status").getAsInt() != 0) return fail("该订单不能支付");
        return ok(payParams(order));
    }

    /** WeChat pay parameters signed here with the merchant key; the order keeps the nonce, time and sign issued. */
    private static JsonObject payParams(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", str(order, "orderNo"));
        // The prepay id is made up here from the order number, and the merchant id on the next
        // line is a fixed value; in real WeChat Pay the prepay id comes from WeChat's
        // unified-order call and the partner id is the merchant number WeChat assigns, so a
        // signature over these values never leads to a completed payment.
        o.addProperty("wxPayId", "wx-prepay-" + str(order, "orderNo"));
        o.addProperty("machid", "stub-mch");
        o.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", md5("appid=" + APP_ID + "&noncestr=" + str(o, "nonceStr") + "&package=Sign=WXPay"
                + "&partnerid=" + str(o, "machid") + "&prepayid=" + str(o, "wxPayId") + "&timestamp="
                + str(o, "timeStamp") + "&key=" + PAY_KEY).toUpperCase(Locale.US));
        o.addProperty("notifyUrl", "http://api.autoshop.example/caruser/appev/shop/v1/wxNotify");
        for (String f : new String[]{"nonceStr", "timeStamp", "sign"}) order.add(f, o.get(f));
        return o;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A paid order (status 1) becomes "refund applied" (3) with the reason kept. */
    private JsonObject refundApply(StubServer.Req r) {
        JsonObject order = orderOf(r.requireUser(), r.str("orderNo"));
        if (order == null) return fail("订单不存在");
        if (order.get("status").getAsInt() != 1) return fail("该订单不能申请退款");
        if (r.str("refundReason") == null) return fail("请输入退款原因");
        order.addProperty("status", 3);
        order.addProperty("refundReason", r.str("refundReason"));
        order.addProperty("refundTime", StubServer.now());
        return ok("申请成功，请等待处理", "");
    }

    private JsonObject orderOf(JsonObject user, String orderNo) {
        JsonObject order = find(list("orders"), "orderNo", orderNo);
        return order != null && str(user, "id").equals(str(order, "userId")) ? order : null;
    }

    /** An unpaid order older than ten days is cancelled. */
    private static void expire(JsonObject order) {
        if (order.get("status").getAsInt() == 0
                && System.currentTimeMillis() - Long.parseLong(str(order, "submitOrderTime")) > TEN_DAYS) {
            order.addProperty("status", 2);
        }
    }

    /** ShopOrderEntity, newest first: type 0 all, 1 unpaid, 2 paid (with their refunds). */
    private JsonObject myOrders(StubServer.Req r) {
        JsonObject user = r.requireUser();
        int type = r.num("type", 0);
        JsonArray mine = new JsonArray();
        JsonArray orders = list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!str(user, "id").equals(str(order, "userId"))) continue;
            expire(order);
            int status = order.get("status").getAsInt();
            if (type == 1 && status != 0 || type == 2 && status != 1 && status != 3 && status != 4) continue;
            JsonObject o = style(find(list("styles"), "id", str(order, "carStyleId")));
            o.add("id", order.get("id"));
            o.add("orderNo", order.get("orderNo"));
            o.addProperty("status", status);
            o.add("submitOrderTime", order.get("submitOrderTime"));
            o.addProperty("submitOrderDate", new java.text.SimpleDateFormat("yyyy-MM-dd")
                    .format(new java.util.Date(Long.parseLong(str(order, "submitOrderTime")))));
            mine.add(o);
        }
        JsonObject page = StubServer.page(mine, Math.max(0, r.num("pageStart", 0)), r.pageSize());
        page.add("pageStart", page.remove("pageNo"));
        return ok(page);
    }

    private JsonObject serial(String serialId) {
        return find(list("serials"), "serialId", serialId);
    }

    /** A model as the entities read it: its own fields, full image urls, its series and brand, photoCount. */
    private JsonObject style(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "serialId", "carStyleName", "carStyleDesc", "remarks", "fueltype", "life",
                "price", "favorablePrice", "enrollPrice", "isActivityStyle", "isRecommend", "autoType",
                "shareTitle", "shareDesc", "shareUrl"}) {
            if (s.has(f)) o.add(f, s.get(f));
        }
        o.addProperty("photo", IMG + str(s, "photo"));
        o.addProperty("shareImage", IMG + str(s, "photo"));
        int count = 0;
        for (int i = 0; i < GROUPS.length; i++) count += images(s, i).size();
        o.addProperty("photoCount", count);
        JsonObject serial = serial(str(s, "serialId"));
        o.add("serialName", serial.get("serialName"));
        JsonObject brand = find(list("brands"), "id", str(serial, "carBrandId"));
        o.add("carBrandId", brand.get("id"));
        o.add("carBrandName", brand.get("name"));
        o.addProperty("carBrandLogo", IMG + str(brand, "logo"));
        return o;
    }
}
