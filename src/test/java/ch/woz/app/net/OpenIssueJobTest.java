/*
 * Follows opening an issue from HomeActivity.showBomCacheState through to the reader. The issue
 * document is stored in the cache dir under its UrlHasher key, each listed asset lands under the
 * external files dir at its path, and an intent for ReaderActivity is started. The open helper
 * waits for that intent. Tests then inspect the stored file and the assets, or build a
 * ReaderActivity from the intent and wait until an article page is resumed. Tests that must take
 * the network away use ownServer, a second server they can stop, and the @After method points the
 * app back at the shared one. A locked issue must bring up the prompt, and a failed download must
 * leave the app on the covers screen.
 */
package ch.woz.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.article.ArticleFragment;
import app.core.UrlHasher;
import app.covers.CoversFragment;
import bom.cache.IssueUrl;
import ch.woz.app.R;
import ch.woz.app.TestServer;
import ch.woz.app.features.home.droid.HomeActivity;
import ch.woz.app.features.reader.droid.ArticleHostHtmlFragment;
import ch.woz.app.features.reader.droid.ReaderActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prompt.PromptFragment;
import server.PublisherServer;

/** Opening an issue from the home screen: cache its document, download its files, start the reader. */
@RunWith(RobolectricTestRunner.class)
public class OpenIssueJobTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each moving the looper clock 50 ms and sleeping 20 ms for real: 20 s
        // of looper time within about 8 s of wall time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // the main looper's clock moves only when told to (the transfer samples its progress every 50 ms)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Runs whatever the last round posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File stored(HomeActivity activity, String url) {
        File dir = new File(activity.getFilesDir(), activity.getString(R.string.bom_cache_dir));
        // Builds the same path the app uses: the directory named by the bom_cache_dir string and
        // the file named by the URL's hash key.
        return new File(dir, new UrlHasher().createKey(url));
    }

    private static Intent open(HomeActivity activity, String url) throws InterruptedException {
        // Starts the open flow for the URL.
        activity.showBomCacheState(new IssueUrl(url));
        // A one-element array lets the lambda hand the intent out, since lambdas capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since; after a timeout the result is null.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** An article page of the issue (the covers screen fetches the images on its own). */
    private static File article(HomeActivity activity, File bom) throws Exception {
        try (Reader reader = new FileReader(bom)) {
            for (JsonElement asset : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("assets")) {
                String path = asset.getAsJsonObject().get("path").getAsString();
                // Takes the first asset whose path ends in .html and maps it to its file under
                // external files.
                if (path.endsWith(".html")) return new File(activity.getExternalFilesDir(null), path);
            }
        }
        // Fails the test when the issue lists no HTML asset.
        throw new AssertionError("no article in " + bom);
    }

    /** The reader's pager shows an article of the issue. */
    private static boolean showsAnArticle(ReaderActivity reader) {
        Fragment host = reader.getSupportFragmentManager().findFragmentByTag("articleHtmlFragment");
        // The host must exist and have its pager adapter before the current page can be looked up.
        if (!(host instanceof ArticleHostHtmlFragment) || ((ArticleHostHtmlFragment) host).getPagerAdapter() == null) return false;
        ViewPager2 pager = host.requireView().findViewById(R.id.viewPager);
        long page = ((ArticleHostHtmlFragment) host).getPagerAdapter().getItemId(pager.getCurrentItem());
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id.
        Fragment article = host.getChildFragmentManager().findFragmentByTag("f" + page);
        // A resumed ArticleFragment means the page is actually on screen.
        return article instanceof ArticleFragment && article.isResumed();
    }

    /**
     * A server of this test's own, which it can stop; the app's base URL points at it too, so that the
     * purge after a download keeps its issues.
     */
    private static PublisherServer ownServer() throws Exception {
        // Starts the shared server first, then a second one on the same data.
        TestServer.start();
        PublisherServer own = new PublisherServer(Path.of("stubs/test/server/data"));
        System.setProperty("app.api.baseUrl", own.start());
        return own;
    }

    @After
    public void restoreBaseUrl() throws Exception {
        // Points the app back at the shared server, since ownServer changes the base URL property.
        TestServer.start();
    }

    @Test
    public void openingAFreeIssueStoresItsDocumentDownloadsItsFilesAndStartsTheReader() throws Exception {
        PublisherServer server = TestServer.start();
        String url = server.baseUrl() + "issues/2025-01";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent intent = open(activity, url);

        assertNotNull("reader not started", intent);
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        File bom = stored(activity, url);
        // The reader is handed the stored document's absolute path.
        assertEquals(bom.getAbsolutePath(), intent.getStringExtra("path"));
        assertEquals(url, intent.getStringExtra("issue_url"));
        // Opening from the home screen passes an empty href.
        assertEquals("", intent.getStringExtra("href"));
        int assets = 0;
        try (Reader reader = new FileReader(bom)) {
            for (JsonElement asset : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("assets")) {
                // Each asset listed in the stored document must exist under external files and
                // have content.
                File file = new File(activity.getExternalFilesDir(null), asset.getAsJsonObject().get("path").getAsString());
                assertTrue(file + " missing", file.isFile() && file.length() > 0);
                assets++;
            }
        }
        // More than one asset ensures the loop checked real downloads, not just a single file.
        assertTrue(assets > 1);

        // The reader is built from the very intent the home screen started.
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        await(() -> showsAnArticle(reader));
        assertTrue("reader does not show the issue", showsAnArticle(reader));
    }

    @Test
    public void aFreshStoredCopyServesWithoutTheNetworkAndOfflineTheStoredCopyServes() throws Exception {
        PublisherServer own = ownServer();
        String url = own.baseUrl() + "issues/2024-52";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first open downloads and stores the document.
        assertNotNull(open(activity, url));
        File bom = stored(activity, url);
        // Remembers the write time to prove below that the second open leaves the file untouched.
        long modified = bom.lastModified();
        own.stop();

        // With the server stopped, a fresh stored copy still opens the issue.
        Intent fresh = open(activity, url);
        assertNotNull("fresh copy not used", fresh);
        assertEquals(modified, bom.lastModified());

        // older than the max age and the server out of reach: the stored copy serves
        assertTrue(bom.setLastModified(System.currentTimeMillis() - 3_600_000L));
        Intent offline = open(activity, url);
        assertNotNull("stored copy did not serve offline", offline);
        assertEquals(bom.getAbsolutePath(), offline.getStringExtra("path"));

        // the reader's contents come from the HTTP cache while the server is out of reach
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, offline).setup().get();
        RecyclerView contents = reader.findViewById(R.id.recyclerView);
        TextView title = reader.findViewById(R.id.titleView);
        // Waits for both the contents list and the issue title.
        await(() -> contents.getAdapter().getItemCount() > 0 && title.length() > 0);
        assertTrue("contents not loaded offline", contents.getAdapter().getItemCount() > 0);
        assertTrue("no issue title offline", title.length() > 0);
    }

    @Test
    public void aLockedIssueAsksForSignInOrPurchase() throws Exception {
        PublisherServer server = TestServer.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Issue 2025-02 is locked on the test server.
        activity.showBomCacheState(new IssueUrl(server.baseUrl() + "issues/2025-02"));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Prompt") != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Prompt") instanceof PromptFragment);
        // No transfer fragment means no download began.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Transfer"));
        // No activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadReturnsToTheCoversInsteadOfOpeningTheReader() throws Exception {
        PublisherServer own = ownServer();
        String url = own.baseUrl() + "issues/2025-01";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A first open stores the document and its files.
        assertNotNull(open(activity, url));
        File asset = article(activity, stored(activity, url));
        // Deleting one article file forces the next open to download again.
        assertTrue(asset.delete());
        // Stopping the server makes that download fail.
        own.stop();

        assertNull("reader started without its files", open(activity, url));

        // The deleted file stays missing.
        assertTrue(!asset.exists());
        // The document came from the stored copy, so no error dialog appears.
        assertNull("the document itself failed", activity.errorDialog);
        // The transfer screen is gone.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof app.transfer.ui.TransferFragment));
        // The covers screen remains in place.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Covers") instanceof CoversFragment);
    }
}
