// Stand-in for the publisher's server: the HTTPS back end of the app (tests and the start command), computed from data/.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The publisher's API at {@code https://127.0.0.1:<free port>/api/1.3/}, with the files of the issues at
 * {@code /files/<issue>/<file>}. The TLS certificate (CN and SAN 127.0.0.1) is the self-signed one in
 * {@code data/server.p12}: a PKCS12 store, alias "publisher", store and key password {@value #PASSWORD}; clients trust
 * it with the same file as their trust store.
 * <p>
 * Access: a locked issue's document answers its cover-only preview (no readable screens, no locked files) and its
 * files (other than the cover images) answer 401 without credentials and 403 with credentials that don't grant it. Credentials are the
 * token of a sign-in ({@code Authorization: Basic base64(token + ":")} or {@code Bearer token}); a subscriber's token
 * grants every issue. A redeemed receipt grants its issue: the document it returns names the locked files with a
 * {@code ?grant=} query. Unpublished issues (date in the future) are listed only for a token with that privilege.
 * Tokens, grants and redeemed receipts live as long as the server.
 */
public final class PublisherServer {
    public static final String KEYSTORE = "server.p12";
    public static final String PASSWORD = "standin";
    public static final String API = "/api/1.3/";
    /** Where the sign-in callbacks go (M1/AuthWebFragment). */
    static final String CALLBACK = "org.example.reader:///token/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Path data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Issues.User> tokens = new ConcurrentHashMap<>();
    /** Grant (from a redeemed receipt) to issue id. */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    /** Purchase token to the issue it was redeemed for. */
    private final Map<String, String> redeemed = new ConcurrentHashMap<>();
    private HttpsServer server;
    private ExecutorService executor;
    private String origin;

    /** Serves the data folder named by the system property {@code stubs.server.data} (default: stubs/test/server/data). */
    public PublisherServer() {
        this(Path.of(System.getProperty("stubs.server.data", "stubs/test/server/data")));
    }

    public PublisherServer(Path data) {
        this.data = data;
    }

    /** Starts on 127.0.0.1 with a free port and returns the API base URL {@code https://127.0.0.1:<port>/api/1.3/}. */
    public synchronized String start() throws IOException {
        if (server != null) return baseUrl();
        SSLContext ssl;
        try (InputStream in = Files.newInputStream(data.resolve(KEYSTORE))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD.toCharArray());
            ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot load " + data.resolve(KEYSTORE), e);
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "publisher-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        origin = "https://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public String baseUrl() {
        return origin + API;
    }

    /** The sign-in page as the app opens it (string sub_login_url: {@code login?device=%1$s&nonce=%2$s}). */
    public String loginUrl(String device, String nonce) {
        return baseUrl() + "login?device=" + enc(device) + "&nonce=" + enc(nonce);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) api(ex, path.substring(API.length()));
            else if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else text(ex, 404, "Not found: " + path);
        } catch (RuntimeException e) {
            text(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        Issues issues = new Issues(data);
        Issues.User user = tokens.get(String.valueOf(token(ex)));
        List<Issues.Issue> visible = issues.visible(user, Instant.now());
        String[] parts = route.split("/");
        boolean get = ex.getRequestMethod().equals("GET"), post = ex.getRequestMethod().equals("POST");
        String base = baseUrl();
        if (get && route.equals("issues")) {
            json(ex, 200, Issues.list(visible, base));
        } else if (get && parts.length == 2 && parts[0].equals("issues")) {
            Issues.Issue issue = Issues.find(visible, parts[1]);
            if (issue == null) text(ex, 404, "No issue " + parts[1]);
            else {
                // Not entitled: 200 with the cover-only preview, which the app shows as a cover and finds unreadable.
                json(ex, 200, issues.document(issue, base, origin + "/files/", tablet(ex), null, access(ex, issue) != 200));
            }
        } else if (get && parts.length == 3 && parts[0].equals("issues") && parts[2].equals("product")) {
            Issues.Issue issue = Issues.find(visible, parts[1]);
            JsonObject product = issue == null ? null : Issues.product(issue, base);
            if (product == null) text(ex, 404, "No product for " + parts[1]);
            else json(ex, 200, product);
        } else if (post && parts.length == 2 && parts[0].equals("redeem")) {
            redeem(ex, issues, Issues.find(visible, parts[1]));
        } else if (get && route.equals("catalog/")) {
            json(ex, 200, Issues.catalog(visible));
        } else if (get && parts.length == 2 && parts[0].equals("catalog")) {
            JsonObject sheet = Issues.sheet(visible, parts[1], base);
            if (sheet == null) text(ex, 404, "No sheet " + parts[1]);
            else json(ex, 200, sheet);
        } else if (get && route.equals("issue-notifier")) {
            JsonObject notifier = issues.notifier(visible, Instant.now());
            if (notifier == null) text(ex, 404, "No issue");
            else json(ex, 200, notifier);
        } else if (route.equals("login") && (get || post)) {
            login(ex, issues, get ? query(ex.getRequestURI().getRawQuery()) : query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else if (get && route.equals("logout")) {
            String token = token(ex);
            if (token != null) tokens.remove(token);
            redirect(ex, CALLBACK + "unset?nonce=" + enc(query(ex.getRequestURI().getRawQuery()).getOrDefault("nonce", "")));
        } else {
            text(ex, get || post ? 404 : 405, "No route " + ex.getRequestMethod() + " " + route);
        }
    }

    /** 200 when the request may read the locked parts of the issue, else 401 (no credentials) or 403. */
    private int access(HttpExchange ex, Issues.Issue issue) {
        if (!issue.locked()) return 200;
        String grant = query(ex.getRequestURI().getRawQuery()).get("grant");
        if (grant != null && issue.id().equals(grants.get(grant))) return 200;
        String token = token(ex);
        if (token == null && grant == null) return 401;
        Issues.User user = token == null ? null : tokens.get(token);
        return user != null && user.subscription() ? 200 : 403;
    }

    /** The token of the Authorization header: Basic base64(token + ":") or Bearer token; null without one. */
    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return null;
        if (auth.startsWith("Bearer ")) return auth.substring(7).trim();
        if (!auth.startsWith("Basic ")) return "";
        try {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            return pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The device from {@code Accept: ...;device=tablet|smartphone}, else from the User-Agent's last part. */
    private static boolean tablet(HttpExchange ex) {
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        if (accept.contains("device=")) return accept.contains("device=tablet");
        return String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).endsWith("; tablet)");
    }

    /**
     * POST redeem/<id> {"inapp_purchase_data": "<Play purchase JSON>", "inapp_data_signature": "..."}: the purchase must
     * name the issue's sku (productIds or productId), be purchased (purchaseState 1) and carry a purchase token that was
     * not redeemed for another issue. Answers the issue document whose locked files carry a new grant.
     */
    private void redeem(HttpExchange ex, Issues issues, Issues.Issue issue) throws IOException {
        JsonObject product = issue == null ? null : Issues.product(issue, baseUrl());
        if (product == null) {
            text(ex, 404, "Nothing to redeem");
            return;
        }
        JsonObject body, purchase;
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            purchase = JsonParser.parseString(body.get("inapp_purchase_data").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            text(ex, 400, "Malformed receipt: " + e.getMessage());
            return;
        }
        String sku = product.get("sku").getAsString();
        List<String> skus = new ArrayList<>();
        if (purchase.has("productIds")) purchase.getAsJsonArray("productIds").forEach(e -> skus.add(e.getAsString()));
        if (purchase.has("productId")) skus.add(purchase.get("productId").getAsString());
        String purchaseToken = string(purchase, "purchaseToken", string(purchase, "token", ""));
        String signature = string(body, "inapp_data_signature", "");
        if (purchaseToken.isEmpty() || signature.isEmpty()) text(ex, 400, "Receipt without purchase token or signature");
        else if (!skus.contains(sku)) text(ex, 403, "Receipt is not for " + sku);
        else if (!purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 1) text(ex, 403, "Not purchased");
        else if (!redeemed.computeIfAbsent(purchaseToken, t -> issue.id()).equals(issue.id())) text(ex, 409, "Receipt already redeemed for another issue");
        else {
            String grant = newToken();
            grants.put(grant, issue.id());
            json(ex, 200, issues.document(issue, baseUrl(), origin + "/files/", tablet(ex), grant, false));
        }
    }

    /**
     * GET login?device=&nonce=: the sign-in form. POST login (user, password, nonce, device): on success a redirect to
     * {@code org.example.reader:///token/set?nonce=<nonce>&token=<token>&privileges[accessUnpublishedIssues]=1|0}.
     */
    private void login(HttpExchange ex, Issues issues, Map<String, String> form) throws IOException {
        String nonce = form.getOrDefault("nonce", ""), device = form.getOrDefault("device", "");
        if (nonce.isEmpty()) {
            text(ex, 400, "The sign-in needs a nonce");
            return;
        }
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Issues.User user = issues.user(form.getOrDefault("user", ""), form.getOrDefault("password", ""));
            if (user != null) {
                String token = newToken();
                tokens.put(token, user);
                redirect(ex, CALLBACK + "set?nonce=" + enc(nonce) + "&token=" + token + "&privileges[accessUnpublishedIssues]=" + (user.unpublished() ? 1 : 0));
                return;
            }
            error = "Benutzername oder Passwort falsch.";
        }
        String page = Files.readString(data.resolve("login.html")).replace("{nonce}", html(nonce)).replace("{device}", html(device)).replace("{error}", error);
        send(ex, error.isEmpty() ? 200 : 401, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    /** GET /files/<issue>/<file> and /files/shared/<file>. */
    private void file(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        boolean safe = parts.length == 2 && parts[1].matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") && !parts[1].equals("issue.json");
        Issues issues = new Issues(data);
        Issues.Issue issue = safe ? Issues.find(issues.visible(tokens.get(String.valueOf(token(ex))), Instant.now()), parts[0]) : null;
        Path file = !safe ? null : parts[0].equals("shared") ? data.resolve("shared").resolve(parts[1]) : issue == null ? null : issue.dir().resolve(parts[1]);
        if (!ex.getRequestMethod().equals("GET") || file == null || !Files.isRegularFile(file)) {
            text(ex, 404, "No file " + rest);
            return;
        }
        int access = issue == null || issue.isCoverImage(parts[1]) ? 200 : access(ex, issue);
        if (access != 200) text(ex, access, access == 401 ? "Sign in to read this issue" : "This issue is not included");
        else send(ex, 200, type(parts[1]), Files.readAllBytes(file), "max-age=86400");
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "pdf" -> "application/pdf";
            case "html" -> "text/html; charset=utf-8";
            case "js" -> "text/javascript; charset=utf-8";
            case "css" -> "text/css; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    /**
     * JSON answers may be stored by the app's HTTP cache and are revalidated (ETag) on every online use; being
     * max-age=0 rather than no-cache, a forced-cache request (the app's offline path) may still serve them.
     */
    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Vary", "Accept, Authorization");
        if (status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"publisher\"");
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), status == 200 ? "max-age=0" : "no-store");
    }

    private static void text(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8), "no-store");
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain; charset=utf-8", location.getBytes(StandardCharsets.UTF_8), "no-store");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String cacheControl) throws IOException {
        if (status == 200) {
            try {
                String etag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(body)) + "\"";
                ex.getResponseHeaders().set("ETag", etag);
                if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                    status = 304;
                    body = new byte[0];
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (cacheControl != null) ex.getResponseHeaders().set("Cache-Control", cacheControl);
        ex.sendResponseHeaders(status, status == 304 ? -1 : body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : fallback;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String html(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Starts the server (data folder: the first argument, else as above), prints its base URL and runs until killed. */
    public static void main(String[] args) throws Exception {
        PublisherServer server = args.length > 0 ? new PublisherServer(Path.of(args[0])) : new PublisherServer();
        System.out.println(server.start());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
