// Stand-in for the publisher's server: reads data/ and builds the API documents (issue list, issue documents, catalog, notifier).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** The data folder as read for one request: data/server.json (users, publication interval) and data/issues/<id>/. */
final class Issues {
    /** Article links as the app's screen decoder builds them (G1/ScreenListJsonDeserializer). */
    static final String ARTICLE = "com.example.reader:///article/show?id=";

    record User(String name, String password, boolean subscription, boolean unpublished) {}

    record Issue(String id, Path dir, JsonObject json, Instant published) {
        boolean locked() { return json.has("locked") && json.get("locked").getAsBoolean(); }

        String str(String key) { return json.get(key).getAsString(); }

        JsonArray array(String key) { return json.has(key) ? json.getAsJsonArray(key) : new JsonArray(); }

        /** The cover, background and supplement images: shown on the covers, so never locked. */
        boolean isCoverImage(String file) {
            if (file.equals("cover.png") || file.equals("background.png")) return true;
            for (JsonElement s : array("supplements")) if (s.getAsJsonObject().get("image").getAsString().equals(file)) return true;
            return false;
        }
    }

    final Path data;
    final JsonObject server;
    final List<User> users = new ArrayList<>();
    /** Newest first. */
    final List<Issue> all = new ArrayList<>();

    Issues(Path data) {
        this.data = data;
        try {
            server = JsonParser.parseString(Files.readString(data.resolve("server.json"))).getAsJsonObject();
            for (JsonElement u : server.getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject();
                users.add(new User(o.get("user").getAsString(), o.get("password").getAsString(), o.get("subscription").getAsBoolean(), o.get("unpublished").getAsBoolean()));
            }
            try (Stream<Path> dirs = Files.list(data.resolve("issues"))) {
                for (Path dir : dirs.filter(d -> Files.isRegularFile(d.resolve("issue.json"))).toList()) {
                    JsonObject json = JsonParser.parseString(Files.readString(dir.resolve("issue.json"))).getAsJsonObject();
                    all.add(new Issue(dir.getFileName().toString(), dir, json, Instant.parse(json.get("datePublished").getAsString())));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        all.sort(Comparator.comparing(Issue::published).reversed());
    }

    User user(String name, String password) {
        return users.stream().filter(u -> u.name().equals(name) && u.password().equals(password)).findFirst().orElse(null);
    }

    /** Published issues, plus the unpublished ones for a user with that privilege; newest first. */
    List<Issue> visible(User user, Instant now) {
        return all.stream().filter(i -> !i.published().isAfter(now) || (user != null && user.unpublished())).toList();
    }

    static Issue find(List<Issue> issues, String id) {
        return issues.stream().filter(i -> i.id().equals(id)).findFirst().orElse(null);
    }

    /** GET issues: [{"url", "datePublished"}], newest first. */
    static JsonArray list(List<Issue> issues, String base) {
        JsonArray list = new JsonArray();
        for (Issue i : issues) list.add(obj("url", base + "issues/" + i.id(), "datePublished", i.str("datePublished")));
        return list;
    }

    /**
     * The issue document: Cover and SupplementCover screens, then (tablet only) one PDFView per page, then one WebView
     * per article; the table of contents; and the assets, each file of the issue's folder (PDFs on tablets only) plus
     * data/shared/. A non-null grant is appended to the asset URLs. With preview, only the cover screens and images.
     */
    JsonObject document(Issue issue, String base, String files, boolean tablet, String grant, boolean preview) {
        String id = issue.id();
        String query = grant == null ? "" : "?grant=" + grant;
        JsonArray screens = new JsonArray();
        JsonObject cover = obj("type", "Cover", "id", "cover", "name", issue.str("name"), "alternateName", issue.str("alternateName"),
                "description", issue.str("description"), "datePublished", issue.str("datePublished"), "caption", issue.str("caption"),
                "coverImageSrc", id + "/cover.png");
        if (Files.exists(issue.dir().resolve("background.png"))) cover.addProperty("coverBackgroundSrc", id + "/background.png");
        JsonArray teasers = new JsonArray();
        for (JsonElement a : issue.array("articles")) {
            JsonObject article = a.getAsJsonObject();
            teasers.add(obj("dateline", article.get("dateline").getAsString(), "headline", article.get("headline").getAsString(), "href", ARTICLE + article.get("id").getAsString()));
        }
        cover.add("teasers", teasers);
        screens.add(cover);
        int n = 0;
        for (JsonElement s : issue.array("supplements")) {
            JsonObject sup = s.getAsJsonObject();
            screens.add(obj("type", "SupplementCover", "id", "supplement-" + ++n, "name", sup.get("name").getAsString(),
                    "alternateName", sup.get("alternateName").getAsString(), "description", sup.get("description").getAsString(),
                    "datePublished", issue.str("datePublished"), "coverImageSrc", id + "/" + sup.get("image").getAsString(),
                    "href", ARTICLE + sup.get("article").getAsString()));
        }
        JsonArray toc = new JsonArray();
        JsonArray assets = new JsonArray();
        if (!preview) {
            if (tablet) {
                for (JsonElement p : issue.array("pages")) screens.add(page(issue, p.getAsJsonObject()));
            }
            Map<String, String> sections = new LinkedHashMap<>();
            for (JsonElement a : issue.array("articles")) {
                JsonObject article = a.getAsJsonObject();
                String aid = article.get("id").getAsString(), dateline = article.get("dateline").getAsString();
                JsonArray ids = new JsonArray();
                ids.add(aid);
                JsonObject web = obj("type", "WebView", "id", "a" + aid, "contentUrl", id + "/a" + aid + ".html");
                web.add("articles", ids);
                screens.add(web);
                if (sections.putIfAbsent(dateline, aid) == null) toc.add(obj("section", dateline, "href", ARTICLE + aid));
                toc.add(obj("dateline", dateline, "headline", article.get("headline").getAsString(), "href", ARTICLE + aid));
            }
        }
        for (String file : files(issue.dir())) {
            if (file.equals("issue.json") || (file.endsWith(".pdf") && !tablet) || (preview && !issue.isCoverImage(file))) continue;
            assets.add(obj("path", id + "/" + file, "url", files + id + "/" + file + (issue.isCoverImage(file) ? "" : query)));
        }
        if (!preview) {
            for (String file : files(data.resolve("shared"))) assets.add(obj("path", "shared/" + file, "url", files + "shared/" + file));
        }
        JsonObject doc = obj("url", base + "issues/" + id);
        doc.add("screens", screens);
        doc.add("toc", toc);
        doc.add("assets", assets);
        return doc;
    }

    /** A PDFView screen: the page's articles come from its frames, the mediabox from the PDF itself. */
    private static JsonObject page(Issue issue, JsonObject page) {
        String file = page.get("file").getAsString();
        JsonObject screen = obj("type", "PDFView", "id", file.replace(".pdf", ""), "contentUrl", issue.id() + "/" + file);
        JsonArray articles = new JsonArray(), frames = new JsonArray();
        for (JsonElement f : page.getAsJsonArray("frames")) {
            String article = f.getAsJsonObject().get("article").getAsString();
            if (!articles.contains(new JsonPrimitive(article))) articles.add(article);
            frames.add(obj("href", ARTICLE + article, "shape", "rectangle", "coords", f.getAsJsonObject().get("coords").getAsString()));
        }
        JsonArray mediabox = new JsonArray();
        try (PDDocument pdf = Loader.loadPDF(issue.dir().resolve(file).toFile())) {
            PDRectangle box = pdf.getPage(0).getMediaBox();
            for (float v : new float[]{box.getLowerLeftX(), box.getLowerLeftY(), box.getUpperRightX(), box.getUpperRightY()}) mediabox.add(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        screen.add("articles", articles);
        screen.add("mediabox", mediabox);
        screen.add("frames", frames);
        return screen;
    }

    /** GET issues/<id>/product: what the paywall sells (null for a free issue). */
    static JsonObject product(Issue issue, String base) {
        if (!issue.locked() || !issue.json.has("sku")) return null;
        JsonObject product = obj("productUrl", base + "issues/" + issue.id() + "/product", "sku", issue.str("sku"), "verificationUrl", base + "redeem/" + issue.id());
        product.add("price", issue.json.get("price"));
        return product;
    }

    /** GET issue-notifier: the newest issue and the next publication deadline (newest date plus whole intervals). */
    JsonObject notifier(List<Issue> issues, Instant now) {
        if (issues.isEmpty()) return null;
        Issue newest = issues.get(0);
        Duration interval = Duration.ofDays(server.get("intervalDays").getAsLong());
        Instant deadline = newest.published().plus(interval);
        while (!deadline.isAfter(now)) deadline = deadline.plus(interval);
        return obj("title", server.get("notifierTitle").getAsString() + ": " + newest.str("name"), "text", newest.str("description"),
                "date", newest.str("datePublished"), "deadline", deadline.toString());
    }

    /** GET catalog/: one sheet per year, newest first: [{"url": "2025/", "title": "2025"}]. */
    static JsonArray catalog(List<Issue> issues) {
        JsonArray sheets = new JsonArray();
        issues.stream().map(Issues::year).distinct().forEach(y -> sheets.add(obj("url", y + "/", "title", y)));
        return sheets;
    }

    /** GET catalog/<year>/: {"title", "issues": [{"url", "name", "datePublished"}]} (null when the year has none). */
    static JsonObject sheet(List<Issue> issues, String year, String base) {
        JsonArray list = new JsonArray();
        for (Issue i : issues) {
            if (year(i).equals(year)) list.add(obj("url", base + "issues/" + i.id(), "name", i.str("name"), "datePublished", i.str("datePublished")));
        }
        if (list.isEmpty()) return null;
        JsonObject sheet = obj("title", year);
        sheet.add("issues", list);
        return sheet;
    }

    private static String year(Issue issue) {
        return String.valueOf(issue.published().atOffset(ZoneOffset.UTC).getYear());
    }

    static List<String> files(Path dir) {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isRegularFile).map(f -> f.getFileName().toString()).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }
}
