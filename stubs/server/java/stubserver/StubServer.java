// Replacement of the app's server for local runs and tests (not the real server): one JDK HttpServer on
// 127.0.0.1 serving the app API (/app/, see AppApi), its pages and files, and a plain stand-in of the
// game part's server (/v2/Api/...). Settings: mfqd.server.port (18080), mfqd.request.key (16-char AES
// key shared with the app), mfqd.server.data (seed file, default stubs/server/data.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * start reads the seed JSON, binds the loopback address and sends every request to serve, which
 * picks a handler by path prefix: generated PNGs, a zipped package, a fixed MP4 header, AppApi for
 * other /app/ paths, the game endpoints and the game pages. A handler's result is sent unchanged
 * when it is a Raw; anything else is written by Gson as JSON with status 200, and a
 * RuntimeException from a handler becomes a 500 whose body is the exception text. For game
 * endpoints, a JSON or form body is merged into the query map, and init hands out tokens that
 * verifygame and exitgame look up in an in-memory map that lasts as long as the process. encrypt
 * and decryptJson both use the key from mfqd.request.key, and serve itself calls neither.
 */
public final class StubServer {

    /** A page or file answer. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Used when mfqd.request.key is not set; the app's key setting must then have the same default. */
    static final String DEFAULT_KEY = "mfqdlocalkey0001";
    private static final SecureRandom RND = new SecureRandom();
    private static HttpServer server;
    private static AppApi api;
    private static JsonObject game;
    private static String root;
    private static final Map<String, String> gameTokens = new HashMap<>();

    private StubServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("mfqd.server.port", 18080));
        System.out.println("replacement server: http://127.0.0.1:" + port + "/app/  game: http://127.0.0.1:" + port + "/v2/Api");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM and returns its port (port 0 picks a free one). */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        // Already started by this class under another class loader (e.g. a Robolectric sandbox).
        if (System.getProperty("mfqd.server.running") != null) return Integer.getInteger("mfqd.server.running");
        System.setProperty("java.awt.headless", "true");
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("mfqd.server.data", "stubs/server/data.json"))), StandardCharsets.UTF_8);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            root = "http://127.0.0.1:" + s.getAddress().getPort();
            api = new AppApi(seed, root + "/app/");
            game = seed.getAsJsonObject("game");
            s.createContext("/", StubServer::serve);
            s.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts it, so an
            // in-process server never keeps a test JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.setProperty("mfqd.server.running", String.valueOf(s.getAddress().getPort()));
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.startsWith("/app/img/")) {
                out = png(path.substring(9), 0);
            } else if (path.equals("/app/qr.png")) {
                out = png(q.getOrDefault("code", ""), 1);
            } else if (path.startsWith("/app/apk/")) {
                out = apk(path.substring(9));
            } else if (path.startsWith("/app/media/")) {
                // The start of an MP4 file (an ftyp box): a small stand-in for the clip.
                out = new Raw(200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
            } else if (path.startsWith("/app/")) {
                out = api.handle(path.substring(5), q, body, ex.getRequestHeaders().getFirst("token"));
            } else if (path.startsWith("/v2/Api/")) {
                if (body.trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) q.put(e.getKey(), e.getValue().getAsString());
                } else {
                    q.putAll(params(body));
                }
                out = game(path.substring(8), q);
            } else if (path.equals("/v2/gamecenter") || path.equals("/v2/game")) {
                out = gamePage(path.endsWith("center") ? null : q.get("id"));
            } else {
                out = new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    // ---- game server stand-in ----

    private static synchronized Object game(String endpoint, Map<String, String> p) {
        String center = AppApi.s(game, "center_id");
        switch (endpoint) {
            case "init":
                if (!AppApi.s(game, "client_id").equals(p.get("clientId")) || !AppApi.s(game, "client_secret").equals(p.get("clientSecret"))
                        || !AppApi.s(game, "package_name").equals(p.get("packageName"))) {
                    return AppApi.m("code", 1001, "msg", "client not authorised");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                gameTokens.put(token, p.get("clientId"));
                return AppApi.m("code", 0, "msg", "success", "token", token, "gameUrl", root + "/v2/gamecenter", "url", root + "/v2/gamecenter",
                        "webHeadTitle", "游戏中心", "gameId", center, "gameType", 1);
            case "verifygame":
                if (!p.getOrDefault("clientId", "").equals(gameTokens.get(p.get("token")))) return AppApi.m("code", 1002, "msg", "token invalid");
                return AppApi.m("code", 0, "msg", "success", "token", p.get("token"), "gameId", p.get("gameId"), "gameType", p.get("gameType"));
            case "exitgame":
                if (!gameTokens.containsKey(p.get("token"))) return AppApi.m("code", 1002, "msg", "token invalid");
                System.out.println("game exit " + p);
                return AppApi.m("code", 0, "msg", "success");
            default:
                // gamecenterloading, gamecenterloaded and ad status reports: logged and acknowledged.
                System.out.println("game report /" + endpoint + " " + p);
                return AppApi.m("code", 0, "msg", "success");
        }
    }

    private static Raw gamePage(String id) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : game.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (id == null) {
                String arg = GSON.toJson(AppApi.m("gameUrl", root + "/v2/game?id=" + AppApi.s(g, "gameId"), "gameIcon", root + "/app/" + AppApi.s(g, "gameIcon"), "gameId", AppApi.s(g, "gameId")));
                b.append("<p><button onclick='AndroidWebView.jzShowGameView(").append(esc(GSON.toJson(arg))).append(")'>").append(esc(AppApi.s(g, "name"))).append("</button></p>");
            } else if (AppApi.s(g, "gameId").equals(id)) {
                return html(AppApi.s(g, "name"), "<p>游戏加载完成，开始游戏吧。</p>");
            }
        }
        if (id != null) return html("游戏", "<p>没有这个游戏。</p>");
        return html("游戏中心", b + "<script>if (window.AndroidWebView) AndroidWebView.closeLoadingView();</script>");
    }

    // ---- crypto (as CryptUtil) ----

    private static byte[] key() {
        return System.getProperty("mfqd.request.key", DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
    }

    /** Base64(random IV || AES-128-CBC/PKCS5(key, IV, json)): what CryptUtil.decodeString reads. */
    static String encrypt(String json) {
        try {
            byte[] iv = new byte[16];
            RND.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[16 + ct.length];
            System.arraycopy(iv, 0, all, 0, 16);
            System.arraycopy(ct, 0, all, 16, ct.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads CryptUtil.encodeString output: its IV is not sent, so a zero IV garbles only the first
     * block, which is the key prefix and is dropped.
     */
    static JsonObject decryptJson(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(new byte[16]));
            byte[] p = c.doFinal(Base64.getDecoder().decode(text.trim().replace(' ', '+')));
            return JsonParser.parseString(new String(p, 16, p.length - 16, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AppApi.Fail(1, "请求数据无法解析");
        }
    }

    // ---- pages and files ----

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A solid picture coloured from its name (kind 0), or a QR-style code pattern of the text (kind 1). */
    private static Raw png(String name, int kind) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
            BufferedImage img;
            if (kind == 0) {
                boolean cover = name.startsWith("cover"), banner = name.startsWith("banner") || name.startsWith("popup");
                img = new BufferedImage(banner ? 540 : cover ? 180 : 96, banner ? 100 : cover ? 320 : 96, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((h[0] & 0xff) / 255f, 0.45f, 0.85f));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.dispose();
            } else {
                int n = 25, cell = 8;
                img = new BufferedImage((n + 2) * cell, (n + 2) * cell, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.setColor(Color.BLACK);
                for (int y = 0; y < n; y++) {
                    for (int x = 0; x < n; x++) {
                        boolean finder = (x < 7 || x >= n - 7) && y < 7 || x < 7 && y >= n - 7;
                        int fx = x < 7 ? x : x - (n - 7), fy = y < 7 ? y : y - (n - 7);
                        boolean dark = finder ? Math.max(Math.abs(fx - 3), Math.abs(fy - 3)) != 2
                                : ((h[(x * n + y) % 32] >> ((x + y) % 8)) & 1) == 1;
                        if (dark) g.fillRect((x + 1) * cell, (y + 1) * cell, cell, cell);
                    }
                }
                g.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small APK-shaped (zip) download named after the request. */
    private static Raw apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/info.txt"));
                zip.write(("package file " + name + " from the local replacement server\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Raw(200, "application/vnd.android.package-archive", out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- request parts ----

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int k = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(k < 0 ? pair : pair.substring(0, k), "UTF-8"), k < 0 ? "" : URLDecoder.decode(pair.substring(k + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                m.put(pair, "");
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
