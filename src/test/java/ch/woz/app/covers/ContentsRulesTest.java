/*
 * Checks how issue and catalog JSON become the app's contents and shelf objects. Table-of-contents
 * entries become section headings or text links, an issue document becomes a DefaultContents, and
 * a catalog and its yearly sheets become URL entries and shelf issues. Each test feeds either a
 * response from the server started by TestServer.start() or an inline JSON string, so each rule is
 * pinned with literal input. The catalog helper runs the suspending UrlCatalog.loadUrls inside
 * runBlocking so a plain JUnit method can wait for its list.
 */
package ch.woz.app.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.contents.JsonBookParser;
import app.contents.transport.ContentsListEntry;
import app.contents.transport.ContentsListEntry.SectionHeadEntry;
import app.contents.transport.ContentsListEntry.TextLinkEntry;
import app.contents.transport.DefaultContents;
import app.issue.refs.UrlCatalog;
import app.issue.refs.ValidIssueReference;
import app.shelf.ShelfContents;
import app.shelf.UrlEntry;

import bom.cache.IssueUrl;

import ch.woz.app.TestServer;

import http.HttpClient;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ranges.RangeParser;
import shelf.ShelfIssue;

/** The rules the contents and the shelves rest on: the toc entries, the contents document, the catalog and its sheets. */
@RunWith(RobolectricTestRunner.class)
public class ContentsRulesTest {
    /**
     * Prefix of every expected article link; tests append an id, as in ARTICLE + "12501".
     */
    static final String ARTICLE = "com.example.reader:///article/show?id=";

    /**
     * Reads the URL with java.net.URL directly, not through the app's client, and decodes as UTF-8
     * explicitly so non-ASCII text compares the same on any machine.
     */
    static Reader fetch(String url) throws Exception {
        return new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8);
    }

    /**
     * Parses one toc entry with the parser's shared Gson, whose handling of ContentsListEntry
     * decides whether a SectionHeadEntry or a TextLinkEntry comes back.
     */
    static ContentsListEntry entry(String json) {
        return JsonBookParser.gson.fromJson(json, ContentsListEntry.class);
    }

    static DefaultContents contents(String json) {
        // The cast makes any other result type of the parser fail the test with a
        // ClassCastException.
        return (DefaultContents) JsonBookParser.instance.parse(new StringReader(json));
    }

    /** The app's client for public documents, answering GETs with the body (or the server's answer when body is null). */
    static HttpClient client(String body) {
        // A dynamic proxy implementing HttpClient supports only open; any other method throws with
        // its name, so the test fails loudly if the code under test needs more. args[0] is taken
        // as the URL string, and a non-null body is returned whatever URL is asked for.
        return (HttpClient) Proxy.newProxyInstance(HttpClient.class.getClassLoader(), new Class<?>[] {HttpClient.class}, (proxy, method, args) -> {
            if (!method.getName().equals("open")) throw new UnsupportedOperationException(method.getName());
            return body == null ? new URL((String) args[0]).openStream() : new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        });
    }

    static List<UrlEntry> catalog(HttpClient client, String url) throws Exception {
        UrlCatalog catalog = new UrlCatalog(client, url);
        // loadUrls takes the coroutine continuation, so runBlocking with an empty context blocks
        // this thread until the list is ready.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> catalog.loadUrls(cont));
    }

    @Test
    public void theServersIssueDocumentGivesTitleIssueAndSectionedEntriesInOrder() throws Exception {
        String base = TestServer.start().baseUrl();
        DefaultContents contents = (DefaultContents) JsonBookParser.instance.parse(fetch(base + "issues/2025-01"));
        assertEquals("Nr. 1/2025", contents.issueTitle);
        // The issue reference is the very URL the document was fetched from.
        assertEquals(new ValidIssueReference(new IssueUrl(base + "issues/2025-01")), contents.issue);
        // Each heading carries the href of its section's first article: the Politik heading points
        // to 12501 like its first link, and the Literatur heading to 12503.
        assertEquals(List.of(new SectionHeadEntry("Politik", ARTICLE + "12501"),
                new TextLinkEntry("Politik", "Die Vorhaben des Bundesrats", ARTICLE + "12501"),
                new TextLinkEntry("Politik", "Wahlen in drei Kantonen", ARTICLE + "12502"),
                new SectionHeadEntry("Literatur", ARTICLE + "12503"),
                new TextLinkEntry("Literatur", "Neue Romane im Januar", ARTICLE + "12503")), contents.contents);
    }

    @Test
    public void aSectionKeyMakesAHeadingAndMissingArticleFieldsBecomeEmpty() {
        // A section key wins over dateline and headline, and the heading keeps the href.
        assertEquals(new SectionHeadEntry("Politik", ARTICLE + "1"),
                entry("{\"section\":\"Politik\",\"dateline\":\"x\",\"headline\":\"y\",\"href\":\"" + ARTICLE + "1\"}"));
        // Without an href, a heading's link becomes the empty string.
        assertEquals(new SectionHeadEntry("Kultur", ""), entry("{\"section\":\"Kultur\"}"));
        // A missing dateline leaves a text link with an empty section.
        assertEquals(new TextLinkEntry("", "Wahlen", ARTICLE + "2"), entry("{\"headline\":\"Wahlen\",\"href\":\"" + ARTICLE + "2\"}"));
        // For a text link, the dateline supplies the section; a missing headline and href both
        // become "".
        assertEquals(new TextLinkEntry("Politik", "", ""), entry("{\"dateline\":\"Politik\"}"));
    }

    @Test
    public void aSectionWithoutANameOrADocumentWithoutUrlOrTocIsRejected() {
        // An explicit null section is rejected outright rather than read as a text link.
        assertThrows(UnsupportedOperationException.class, () -> entry("{\"section\":null,\"href\":\"" + ARTICLE + "1\"}"));
        String screens = "\"screens\":[{\"type\":\"WebView\",\"id\":\"a1\"}]";
        // A document without a title still parses, with an empty issueTitle; only url and toc are
        // required, as the next two checks show.
        DefaultContents untitled = contents("{\"url\":\"https://h/api/1.3/issues/x\"," + screens + ",\"toc\":[{\"section\":\"Politik\"}]}");
        assertEquals("", untitled.issueTitle);
        assertEquals(List.of(new SectionHeadEntry("Politik", "")), untitled.contents);
        // No url fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> contents("{" + screens + ",\"toc\":[]}"));
        // No toc fails the same way.
        assertThrows(NullPointerException.class, () -> contents("{\"url\":\"https://h/api/1.3/issues/x\"," + screens + "}"));
    }

    @Test
    public void theCatalogListsTheServersSheetsAndTakesPlainStrings() throws Exception {
        String base = TestServer.start().baseUrl();
        // With a null body the proxy streams the server's real catalog, whose order 2025/ then
        // 2024/ survives parsing.
        assertEquals(List.of(new UrlEntry("2025/"), new UrlEntry("2024/")), catalog(client(null), base + "catalog/"));
        // Plain strings and objects may be mixed; an object with url and title equals the UrlEntry
        // of its url alone.
        assertEquals(List.of(new UrlEntry("2023/"), new UrlEntry("2022/")),
                catalog(client("[\"2023/\",{\"url\":\"2022/\",\"title\":\"2022\"}]"), base + "catalog/"));
        // A top-level object instead of an array fails with an IllegalStateException.
        assertThrows(IllegalStateException.class, () -> catalog(client("{\"url\":\"2025/\"}"), base + "catalog/"));
    }

    @Test
    public void aSheetGivesItsTitleAndIssuesResolvedAgainstItsUrl() throws Exception {
        String base = TestServer.start().baseUrl();
        // The sheet's own URL is passed as the base for resolving its issue links.
        ShelfContents sheet = new RangeParser().parse(fetch(base + "catalog/2024/"), base + "catalog/2024/");
        assertEquals("2024", sheet.getTitle());
        assertEquals(List.of(new ShelfIssue(new ValidIssueReference(new IssueUrl(base + "issues/2024-52")), "Nr. 52/2024")), sheet.getPieces());
        // Relative links resolve against the sheet: ".../catalog/2024/" plus
        // "../../issues/2024-52" climbs to the base and gives base + "issues/2024-52".
        ShelfContents relative = new RangeParser().parse(new StringReader("{\"issues\":[{\"url\":\"../../issues/2024-52\"}]}"), base + "catalog/2024/");
        // Unlike an issue's title, a missing sheet title stays null.
        assertNull(relative.getTitle());
        // A missing issue name becomes "".
        assertEquals(List.of(new ShelfIssue(new ValidIssueReference(new IssueUrl(base + "issues/2024-52")), "")), relative.getPieces());
        // A sheet without an issues key gives an empty list rather than an error.
        assertTrue(new RangeParser().parse(new StringReader("{\"title\":\"2023\"}"), base + "catalog/2023/").getPieces().isEmpty());
    }

    @Test
    public void aBadSheetIsRejected() {
        String sheet = "https://h/api/1.3/catalog/2024/";
        // A top-level array is rejected with an IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new RangeParser().parse(new StringReader("[]"), sheet));
        // An issue entry without a url fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new RangeParser().parse(new StringReader("{\"issues\":[{\"name\":\"Nr. 1\"}]}"), sheet));
    }
}
