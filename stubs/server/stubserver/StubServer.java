package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API server (the real one can't be had). Not part of the app: a small
 * in-memory server on the JDK's com.sun.net.httpserver. The app reaches it through the JVM proxy
 * properties (http.proxyHost/http.proxyPort), so every host it names lands here and requests are
 * routed on the path alone (runs of "/" folded). Replies are {"success":…,"msg":…,"data":…}.
 * State is seeded from data.json (one top-level key per area) and kept in memory. Each area of
 * endpoints is one class implementing {@link Area}, registered in {@link #registerAreas()}.
 * Paths no area serves get a placeholder PNG (image names) or HTML page (pages, static/www hosts).
 */
public final class StubServer {

    /** One area of endpoints (AccountApi, NewsApi …): registers its routes on the server. */
    public interface Area {
        void register(StubServer server);
    }

    /** One endpoint: reads the request, returns the reply built by ok/fail/relogin. */
    public interface Route {
        JsonObject handle(Req req) throws Exception;
    }

    /** One h5 page: returns the HTML the app's WebView shows (NewsApi's news pages). */
    public interface PageRoute {
        String handle(Req req) throws Exception;
    }

    /** Thrown to end a request early with the given reply (requireUser uses it). */
    public static final class Answer extends RuntimeException {
        final JsonObject reply;

        public Answer(JsonObject reply) {
            super(reply.toString(), null, false, false);
            this.reply = reply;
        }
    }

    /** A file part of a multipart upload. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: path, method, parameters of query, form and multipart fields, files. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        private final StubServer server;

        Req(StubServer server, String method, String path) {
            this.server = server;
            this.method = method;
            this.path = path;
        }

        /** The parameter, or null when absent, empty or the text "null" (BasicTask's GET sends nulls so). */
        public String str(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        public String str(String name, String def) {
            String v = str(name);
            return v == null ? def : v;
        }

        public int num(String name, int def) {
            String v = str(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Page index as ListImpl sends it: "pageNo", counted from 0. */
        public int pageNo() {
            return Math.max(0, num("pageNo", 0));
        }

        /** Page size as ListImpl sends it: "pageSize", 15 by default. */
        public int pageSize() {
            int size = num("pageSize", 15);
            return size > 0 ? size : 15;
        }

        /** The user whose token is the "token" parameter, or null. */
        public JsonObject user() {
            return server.userByToken(str("token"));
        }

        /** The user of the "token" parameter; an unknown token ends the request with relogin(). */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) throw new Answer(relogin());
            return user;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String TAG = "[stub-server] ";
    private static StubServer forTests;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, PageRoute> pages = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final java.util.Set<String> overTls = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Random random = new Random();
    private JsonObject data;
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;

    public StubServer() {
        registerAreas();
        reset();
    }

    /** One line per area. */
    private void registerAreas() {
        new AccountApi().register(this);
        new JobApi().register(this);
        new ShopApi().register(this);
        new NewsApi().register(this);
        new FindApi().register(this);
        new CardApi().register(this);
        new PlaceApi().register(this);
    }

    // ---------------------------------------------------------------- life cycle

    /**
     * Starts on 127.0.0.1 at the given port (0: a free one) and returns the port. HTTPS is served
     * too: {@link #tunnelPort()} answers CONNECT as a proxy does and passes the tunnel to an
     * HttpsServer whose certificate, made by keytool, names the API hosts ({@link #KEYSTORE}).
     */
    public synchronized int start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        tunnel = new ServerSocket(0, 50, loopback);
        daemon(() -> {
            while (!tunnel.isClosed()) {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            }
        });
        System.out.println(TAG + "listening on 127.0.0.1:" + port() + ", CONNECT on " + tunnelPort());
        return port();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        try {
            if (tunnel != null) tunnel.close();
        } catch (IOException ignored) {
        }
        http = null;
        https = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Whether a request for the path ("//" folded) came over HTTPS since the last reset. */
    public boolean servedOverTls(String path) {
        return overTls.contains(fold(path));
    }

    /** The port that takes CONNECT host:443 and tunnels it to the HTTPS server. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /**
     * The keystore (PKCS12, password {@link #STORE_PASS}) of the HTTPS server's key and certificate,
     * one a JVM.
     */
    public static final File KEYSTORE = new File(System.getProperty("java.io.tmpdir"),
            "stub-server-tls-" + java.lang.management.ManagementFactory.getRuntimeMXBean().getName() + ".p12");
    public static final String STORE_PASS = "stubpass";

    private static SSLContext tls() throws IOException {
        try {
            if (!KEYSTORE.exists()) {
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=api.evapp.example",
                        "-ext", "SAN=dns:api.evapp.example,dns:api.autoshop.example,dns:api.example",
                        "-storetype", "PKCS12", "-keystore", KEYSTORE.getPath(),
                        "-storepass", STORE_PASS, "-keypass", STORE_PASS).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                KEYSTORE.deleteOnExit();
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                store.load(in, STORE_PASS.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, STORE_PASS.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** One CONNECT: reads the request head, answers 200 and pipes the bytes to the HTTPS server. */
    private void connect(Socket client) throws IOException {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int last = 0, b; last != 0x0d0a0d0a; last = (last << 8) | b) {
                if ((b = in.read()) < 0) return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                // when the HTTPS server ends the connection, the client is told at once
                pipe(server.getInputStream(), c.getOutputStream());
                c.close();
            });
            pipe(in, server.getOutputStream());
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private interface IoTask {
        void run() throws IOException;
    }

    private static void daemon(IoTask task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // the other side closed: the tunnel ends
            }
        }, "stub-server-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** Back to the state of data.json: seeded data, no codes, no uploads. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/data.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        codes.clear();
        uploads.clear();
        overTls.clear();
    }

    /**
     * For tests and the start command: one server per class loader, started on a free port, reset
     * to data.json, with http.proxyHost/http.proxyPort pointing at it, https.proxyHost/https.proxyPort
     * at its CONNECT port and the trust store at its certificate.
     */
    public static synchronized StubServer startForTests() {
        try {
            if (forTests == null) {
                forTests = new StubServer();
                forTests.start(0);
            } else {
                forTests.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(forTests.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(forTests.tunnelPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return forTests;
    }

    /** Runs the server alone: optional port argument, else a free port. */
    public static void main(String[] args) throws Exception {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- registration and state

    /** Registers an endpoint on a path ("//" folded, as the tasks' URLs have them). */
    public void route(String path, Route route) {
        if (routes.put(fold(path), route) != null) {
            throw new IllegalStateException("two routes for " + fold(path));
        }
    }

    /** Registers an h5 page on a path ("//" folded); answered as text/html. */
    public void page(String path, PageRoute page) {
        if (pages.put(fold(path), page) != null) {
            throw new IllegalStateException("two pages for " + fold(path));
        }
    }

    /** The in-memory object of one area (top-level key of data.json); created empty if absent. */
    public synchronized JsonObject data(String area) {
        JsonObject o = data.getAsJsonObject(area);
        if (o == null) {
            o = new JsonObject();
            data.add(area, o);
        }
        return o;
    }

    /** A list of an area's object; created empty if absent. */
    public synchronized JsonArray list(String area, String key) {
        JsonObject o = data(area);
        JsonArray a = o.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            o.add(key, a);
        }
        return a;
    }

    /** The user (data.json "account"."users") with this token, or null. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        return find(list("account", "users"), "token", token);
    }

    /** Issues a 6-digit code for the mobile number and prints it on the console. */
    public synchronized String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println(TAG + "验证码 " + mobile + " : " + code);
        return code;
    }

    /** True when the code is the one last issued for the number; a matching code is used up. */
    public synchronized boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    /** The code last issued for the number and not yet used (for tests). */
    public synchronized String issuedCode(String mobile) {
        return codes.get(mobile);
    }

    /** Keeps uploaded bytes and returns their path relative to the host ("upload/3/a.png"). */
    public synchronized String saveUpload(String filename, byte[] bytes) {
        String name = filename == null ? "file" : filename.substring(filename.lastIndexOf('/') + 1);
        String path = "upload/" + (uploads.size() + 1) + "/" + name.replaceAll("[^\\w.\\-]", "_");
        uploads.put("/" + path, bytes);
        return path;
    }

    /** Registers a fixed file (e.g. the placeholder apk of the version check) on a path ("//" folded). */
    public void file(String path, byte[] bytes) {
        files.put(fold(path), bytes);
    }

    /** Bytes saved by saveUpload under the relative path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(fold("/" + path));
    }

    // ---------------------------------------------------------------- helpers for areas

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        return reply(true, msg, data);
    }

    /** A refusal the app shows as a message; data "" (never "-1", "0" or "-2", which BaseTask acts on). */
    public static JsonObject fail(String msg) {
        return reply(false, msg, "");
    }

    public static JsonObject fail(String msg, String data) {
        return reply(false, msg, data);
    }

    /** Unknown or missing token: BaseTask sends the user to LoginActivity on data "-1". */
    public static JsonObject relogin() {
        return reply(false, "登录已失效，请重新登录", "-1");
    }

    private static JsonObject reply(boolean success, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data == null ? "" : data));
        return o;
    }

    /** One page of items: {"pageNo","pageSize","totalNo","list"}, page counted from 0. */
    public static JsonObject page(JsonArray items, Req req) {
        return page(items, req.pageNo(), req.pageSize());
    }

    public static JsonObject page(JsonArray items, int pageNo, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = pageNo * pageSize; i < items.size() && i < (pageNo + 1) * pageSize; i++) {
            slice.add(items.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalNo", items.size());
        o.add("list", slice);
        return o;
    }

    /** First object of the list whose field (as text) equals value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field))) return o;
        }
        return null;
    }

    /** The field as text, or null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** One more than the largest numeric "id" of the list, as text. */
    public static String nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
            } catch (RuntimeException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static Gson gson() {
        return GSON;
    }

    // ---------------------------------------------------------------- HTTP

    static String fold(String path) {
        String p = path.replaceAll("/+", "/");
        if (!p.startsWith("/")) p = "/" + p;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            // over HTTPS the request line holds the path alone, and "//caruser/…" reads as an authority
            String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            String path = fold(rawPath == null ? "/" : decode(rawPath));
            if (ex instanceof com.sun.net.httpserver.HttpsExchange) overTls.add(path);
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(this, ex.getRequestMethod(), path);
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, boundary(type), req);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Route route = routes.get(path);
            if (route != null) {
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = route.handle(req);
                    } catch (Answer a) {
                        reply = a.reply;
                    }
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            PageRoute page = pages.get(path);
            if (page != null) {
                String html;
                synchronized (this) {
                    html = page.handle(req);
                }
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] saved = files.containsKey(path) ? files.get(path) : upload(path);
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            if (saved != null) {
                send(ex, 200, isImage(path) ? "image/png" : "application/octet-stream", saved);
            } else if (isImage(path)) {
                send(ex, 200, "image/png", PNG);
            } else if (path.matches(".*\\.html?") || host.startsWith("static.") || host.startsWith("www.") || host.startsWith("m.")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>示例页面</title></head>"
                        + "<body><h1>示例页面</h1><p>" + path + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                System.out.println(TAG + "no route: " + ex.getRequestMethod() + " " + path);
                send(ex, 404, "application/json;charset=utf-8",
                        GSON.toJson(fail("未知接口 " + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static boolean isImage(String path) {
        return path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** "a=1&b=2" (query or form body); pairs without a name are skipped, later values win. */
    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.isEmpty()) continue;
            into.put(formDecode(key), eq < 0 ? "" : formDecode(pair.substring(eq + 1)));
        }
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    Matcher type = PART_TYPE.matcher(head);
                    String fn = file.group(1);
                    req.files.put(name.group(1), new Upload(fn.substring(fn.lastIndexOf('/') + 1),
                            type.find() ? type.group(1) : null, content));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The placeholder image: a 16x16 solid grey PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mOYRyJgGNUwqmH4agAA/YvaEHqgOgQAAAAASUVORK5CYII=");
}
