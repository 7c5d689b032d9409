/*
 * Pins the parsing and state rules behind the home screen, using only strings and no server. The
 * issue list JSON decodes to Covers, an issue document decodes to a DefaultCover, and details are
 * merged into the list by URL. Further tests check the cache key hasher and how DefaultScreenState
 * compares after each change. The fixtures build every issue URL from BASE, so ids in the list and
 * in the documents match exactly.
 */
package ch.woz.app.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cover.DefaultCover;
import app.cover2.CoverConfigReader;
import app.core.UrlHasher;
import app.covers.IssuesJsonParser;
import app.issue.refs.Article;
import app.issue.refs.EmptySource;

import com.google.gson.JsonParseException;

import covers.Covers;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screen.DefaultScreenState;

/** The rules the home screen rests on: the server's list and issue documents, the cache key, the screen state. */
@RunWith(RobolectricTestRunner.class)
public class CoverRulesTest {
    /**
     * Only used as text here; no test in this file opens a connection to it.
     */
    static final String BASE = "https://127.0.0.1:1/api/1.3/issues/";
    /**
     * Two issues, the newer first; their ids are the url fields.
     */
    static final String LIST = "[{\"url\":\"" + BASE + "2025-01\",\"datePublished\":\"2025-01-09T04:00:00Z\"},"
            + "{\"url\":\"" + BASE + "2024-52\",\"datePublished\":\"2024-12-19T04:00:00Z\"}]";

    /**
     * A full issue document whose Cover screen names coverSrc as its image. It must match an asset
     * path such as "2025-01/cover.png"; the SupplementCover screen refers to the second asset.
     */
    static String document(String url, String coverSrc) {
        return "{\"url\":\"" + url + "\",\"assets\":[{\"path\":\"2025-01/cover.png\",\"url\":\"https://h/files/2025-01/cover.png\"},"
                + "{\"path\":\"2025-01/supplement.png\",\"url\":\"https://h/files/2025-01/supplement.png\"}],"
                + "\"screens\":[{\"type\":\"WebView\",\"id\":\"a1\"},{\"type\":\"Cover\",\"name\":\"Nr. 1/2025\",\"alternateName\":\"1/2025\","
                + "\"description\":\"d\",\"caption\":\"c\",\"datePublished\":\"2025-01-09T04:00:00Z\",\"coverImageSrc\":\"" + coverSrc + "\","
                + "\"teasers\":[{\"dateline\":\"Politik\",\"headline\":\"h\",\"href\":\"com.example.reader:///article/show?id=1\"}]},"
                + "{\"type\":\"SupplementCover\",\"name\":\"s\",\"alternateName\":\"s\",\"description\":\"s\",\"datePublished\":\"2025-01-09T04:00:00Z\","
                + "\"coverImageSrc\":\"2025-01/supplement.png\",\"href\":\"com.example.reader:///article/show?id=3\"}]}";
    }

    @Test
    public void theIssueListKeepsTheServersOrderAndRejectsAnEmptyBody() {
        Covers covers = IssuesJsonParser.INSTANCE.decode(new StringReader(LIST));
        // A cover's id is its issue URL, and the entries come out in the order they appear in the
        // body.
        assertEquals(BASE + "2025-01", covers.getCovers().get(0).getId());
        assertEquals(BASE + "2024-52", covers.getCovers().get(1).getId());
        // An empty body is an error, not an empty list.
        assertThrows(JsonParseException.class, () -> IssuesJsonParser.INSTANCE.decode(new StringReader("")));
    }

    @Test
    public void anIssueDocumentGivesTheCoverWithItsTeasersAndSupplements() {
        DefaultCover cover = CoverConfigReader.INSTANCE.decode(new StringReader(document(BASE + "2025-01", "2025-01/cover.png")));
        assertEquals("Nr. 1/2025", cover.name);
        // One teaser comes from the Cover screen's teasers array.
        assertEquals(1, ((List<?>) cover.teasers).size());
        // One supplement comes from the single SupplementCover screen.
        assertEquals(1, cover.supplements.size());
        // The document gives no background, and the cover image serves as the background.
        assertEquals(cover.coverImage, cover.backgroundImage);
        // withDetails matches the detailed cover to the list entry with the same URL, which then
        // counts as loaded.
        Covers covers = IssuesJsonParser.INSTANCE.decode(new StringReader(LIST)).withDetails(List.of(cover));
        assertTrue(covers.getCovers().get(0).isLoaded());
    }

    @Test
    public void aMissingAssetOrAnUnknownUrlFailsTheLoad() {
        // A coverImageSrc that names no asset path fails the decode itself.
        assertThrows(JsonParseException.class, () -> CoverConfigReader.INSTANCE.decode(new StringReader(document(BASE + "2025-01", "2025-01/missing.png"))));
        // A document for an issue absent from the list decodes fine; only merging it fails.
        DefaultCover stranger = CoverConfigReader.INSTANCE.decode(new StringReader(document(BASE + "1999-01", "2025-01/cover.png")));
        Covers covers = IssuesJsonParser.INSTANCE.decode(new StringReader(LIST));
        assertThrows(IllegalStateException.class, () -> covers.withDetails(List.of(stranger)));
    }

    @Test
    public void onlyHttpsUrlsGetACacheKey() {
        UrlHasher hasher = new UrlHasher();
        // Every key for this URL has 28 characters.
        assertEquals(28, hasher.createKey(BASE + "2025-01").length());
        // Different URLs give different keys.
        assertNotEquals(hasher.createKey(BASE + "2025-01"), hasher.createKey(BASE + "2024-52"));
        // A plain http URL is refused rather than hashed.
        assertThrows(IllegalStateException.class, () -> hasher.createKey("http://127.0.0.1/api/1.3/issues/2025-01"));
    }

    @Test
    public void theScreenStateKeepsEachReductionsResult() {
        Article article = Article.fromHref("com.example.reader:///article/show?id=12502");
        // withSelection returns a new state whose current source is the article.
        DefaultScreenState selected = new DefaultScreenState(0).withSelection(article);
        assertEquals(article, selected.current());
        DefaultScreenState cleared = selected.clear();
        // Clearing replaces the selection with an EmptySource.
        assertTrue(cleared.current() instanceof EmptySource);
        assertNotEquals(selected, cleared);
        // Even clearing a state that holds nothing gives an unequal state, so equality follows
        // each reduction and not just the current source.
        assertNotEquals(new DefaultScreenState(0), new DefaultScreenState(0).clear());
    }
}
