package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, account area (data.json key "account"): verification codes, mobile login
 * (code / password / third-party bind), openId check, logout, password change, profile edit, app
 * install, feedback, uploads, the version check and points (daily sign-in, total, history in
 * "integrals": userId, typeName, integral, createDate in epoch millis as text). Users keep their
 * token in "token".
 */
final class AccountApi implements StubServer.Area {

    private static final String LOGIN = "/caruser/app/login/v1/";
    private static final String POINTS = "/caruser/app/bersinfo/v1/";
    /** Points a daily sign-in earns. */
    private static final int SIGN_POINTS = 5;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route(LOGIN + "appSendCode", this::sendCode);
        server.route(LOGIN + "moblielogin", this::login);
        server.route(LOGIN + "checkopenid", this::checkOpenId);
        server.route(LOGIN + "logout", this::logout);
        server.route(LOGIN + "updatePassword", this::updatePassword);
        server.route(LOGIN + "updateUserData", this::updateUserData);
        server.route(LOGIN + "feedback", this::feedback);
        server.route("/caruser/app/appUserInfo/v1/appinstall", this::appInstall);
        server.route("/caruser/appev/baseinfo/v1/upload_file", this::uploadFile);
        server.route("/carinfo/wap/wechat/businesscard/mobileupload", this::uploadHeadPic);
        server.route("/caruser/appev/baseinfo/v1/versionManagemeng", this::version);
        server.file("/app/newenergy.apk", "新能源 安装包（占位文件）".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        server.route(POINTS + "signtotalIntegral", this::pointsTotal);
        server.route(POINTS + "sign", this::signToday);
        server.route(POINTS + "signList", this::pointsList);
    }

    private JsonArray users() {
        return server.list("account", "users");
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** type 1 login, 7 password retrieval (number must be registered), 3/4/5 third-party bind. */
    private JsonObject sendCode(StubServer.Req r) {
        String mobile = r.str("moblieNumber");
        if (!isMobile(mobile)) return fail("请输入正确手机号");
        if ("7".equals(r.str("type")) && find(users(), "moblieNumber", mobile) == null) {
            return fail("该手机号未注册");
        }
        server.issueCode(mobile);
        return ok("验证码已发送", "");
    }

    /** type 1: code; type 2: password; 3 WeChat / 4 QQ / 5 Sina: code, binds openId (new users get nicekName). */
    private JsonObject login(StubServer.Req r) {
        String mobile = r.str("moblieNumber");
        String type = r.str("type", "1");
        if (!isMobile(mobile)) return fail("请输入正确手机号");
        JsonObject user = find(users(), "moblieNumber", mobile);
        if ("2".equals(type)) {
            String password = r.str("password");
            if (user == null || password == null || !password.equals(str(user, "password"))) {
                return fail("手机号或密码错误");
            }
        } else if (type.matches("[1345]")) {
            if (!server.useCode(mobile, r.str("code"))) return fail("验证码错误");
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", StubServer.nextId(users()));
                user.addProperty("moblieNumber", mobile);
                user.addProperty("isMakeCard", "0");
                users().add(user);
            }
            if (!"1".equals(type)) {
                if (r.str("openId") == null) return fail("缺少openId");
                if (!user.has("openIds")) user.add("openIds", new JsonObject());
                user.getAsJsonObject("openIds").addProperty(type, r.str("openId"));
                if (str(user, "nicekName") == null && r.str("nicekName") != null) {
                    user.addProperty("nicekName", r.str("nicekName"));
                }
            }
        } else {
            return fail("登录方式错误");
        }
        return ok("登录成功", signIn(user, r));
    }

    /** Success with the login data when a user has bound this openId, else data "1" (complete profile). */
    private JsonObject checkOpenId(StubServer.Req r) {
        String type = r.str("type");
        String openId = r.str("openId");
        for (int i = 0; openId != null && i < users().size(); i++) {
            JsonObject user = users().get(i).getAsJsonObject();
            JsonObject ids = user.getAsJsonObject("openIds");
            if (ids != null && openId.equals(str(ids, type))) return ok("登录成功", signIn(user, r));
        }
        return fail("请完善资料", "1");
    }

    private JsonObject signIn(JsonObject user, StubServer.Req r) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("loginTime", StubServer.now());
        if (r.str("deviceToken") != null) user.addProperty("deviceToken", r.str("deviceToken"));
        return loginData(user);
    }

    /** The fields of LoginEntity; empty ones are left out. */
    private static JsonObject loginData(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "nicekName", "name", "moblieNumber", "loginTime", "token", "headPortraitUrl", "isMakeCard"}) {
            String v = str(user, f);
            if (v != null && !v.isEmpty()) o.addProperty(f, v);
        }
        return o;
    }

    private JsonObject logout(StubServer.Req r) {
        r.requireUser().remove("token");
        return ok("退出成功", "");
    }

    private JsonObject updatePassword(StubServer.Req r) {
        String mobile = r.str("moblieNumber");
        String password = r.str("newPassword");
        JsonObject user = find(users(), "moblieNumber", mobile);
        if (user == null) return fail("该手机号未注册");
        if (password == null) return fail("请输入密码");
        if (!server.useCode(mobile, r.str("code"))) return fail("验证码错误");
        user.addProperty("password", password);
        return ok("密码修改成功", "");
    }

    private JsonObject updateUserData(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (r.str("nicekName") != null) user.addProperty("nicekName", r.str("nicekName"));
        if (r.str("headPortraitUrl") != null) user.addProperty("headPortraitUrl", r.str("headPortraitUrl"));
        return ok("修改成功", loginData(user));
    }

    /** Records the install; a token is optional (first start is before any login). */
    private JsonObject appInstall(StubServer.Req r) {
        JsonObject install = new JsonObject();
        JsonObject user = r.user();
        if (user != null) install.addProperty("userId", str(user, "id"));
        for (String f : new String[]{"appType", "jpushId", "marketplace", "application"}) {
            if (r.str(f) != null) install.addProperty(f, r.str(f));
        }
        install.addProperty("time", StubServer.now());
        server.list("account", "installs").add(install);
        return ok("", "");
    }

    private JsonObject feedback(StubServer.Req r) {
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) return fail("请输入反馈内容");
        JsonObject item = new JsonObject();
        item.addProperty("content", content);
        if (r.str("moblieNumber") != null) item.addProperty("moblieNumber", r.str("moblieNumber"));
        JsonObject user = r.user();
        if (user != null) item.addProperty("userId", str(user, "id"));
        item.addProperty("time", StubServer.now());
        server.list("account", "feedbacks").add(item);
        return ok("提交成功", "");
    }

    /** Multipart: token and one file part (any name); data is the saved file's relative path. */
    private JsonObject uploadFile(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (r.files.isEmpty()) return fail("请选择文件");
        StubServer.Upload file = r.files.values().iterator().next();
        String path = server.saveUpload(file.filename, file.bytes);
        JobApi.saveResume(server, user, file.filename, path); // the app's one attachment: the résumé (UpFileTask)
        return ok("上传成功", path);
    }

    /** imgdata: base64 image (a "data:…;base64," prefix allowed); data is the saved path. */
    private JsonObject uploadHeadPic(StubServer.Req r) {
        r.requireUser();
        String img = r.str("imgdata");
        if (img == null) return fail("请选择图片");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return fail("图片格式错误");
        }
        return ok("上传成功", server.saveUpload("head.png", bytes));
    }

    /** The whole reply is read as VersionEntity; data is data.json "account"."version". */
    private JsonObject version(StubServer.Req r) {
        return ok(server.data("account").getAsJsonObject("version"));
    }

    // ---------------------------------------------------------------- points

    /** The user's point records, newest first. */
    private JsonArray pointsOf(JsonObject user) {
        JsonArray mine = new JsonArray();
        JsonArray all = server.list("account", "integrals");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(user, "id").equals(str(o, "userId"))) mine.add(o);
        }
        return mine;
    }

    private static boolean signedToday(JsonArray records) {
        String today = day(System.currentTimeMillis());
        for (int i = 0; i < records.size(); i++) {
            JsonObject o = records.get(i).getAsJsonObject();
            if ("签到".equals(str(o, "typeName")) && today.equals(day(Long.parseLong(str(o, "createDate"))))) return true;
        }
        return false;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** IntergralInforEntity: totalIntegral (sum of the user's records), isSign (1 signed today, else 0). */
    private JsonObject pointsTotal(StubServer.Req r) {
        JsonArray records = pointsOf(r.requireUser());
        int total = 0;
        for (int i = 0; i < records.size(); i++) total += records.get(i).getAsJsonObject().get("integral").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("totalIntegral", total);
        o.addProperty("isSign", signedToday(records) ? 1 : 0);
        return ok(o);
    }

    /** One sign-in a day; a second one is refused with data "-4" (IntegralActivity's 签到失败). */
    private JsonObject signToday(StubServer.Req r) {
        JsonObject user = r.requireUser();
        if (signedToday(pointsOf(user))) return fail("今日已签到", "-4");
        JsonArray all = server.list("account", "integrals");
        JsonObject record = new JsonObject();
        record.addProperty("id", StubServer.nextId(all));
        record.addProperty("userId", str(user, "id"));
        record.addProperty("typeName", "签到");
        record.addProperty("integral", SIGN_POINTS);
        record.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
        all.add(record);
        return ok("签到成功", "");
    }

    /** The user's records, newest first, one page: data.list of IntegralEntity.DataBean.ListBean. */
    private JsonObject pointsList(StubServer.Req r) {
        JsonObject page = StubServer.page(pointsOf(r.requireUser()), r);
        for (JsonElement e : page.getAsJsonArray("list")) e.getAsJsonObject().remove("userId");
        return ok(page);
    }
}
