/*
 * Robolectric test of the cache purge started from HomeActivity's purgeSchedule. It signs in, then
 * places the server's document for the listed issue 2025-01 in the cache directory, with a file
 * for each path in its assets array. It also adds a document and two assets for issue 2023-40. It
 * then starts the purge and waits for the unique work purge to finish. The listed issue's files
 * must remain and the other issue's must be gone.
 */
package ch.woz.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;

import L1.AuthCredential;

import app.core.UrlHasher;

import ch.woz.app.R;
import ch.woz.app.TestServer;
import ch.woz.app.features.home.droid.HomeActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import settings.PreferencesSubscriptionSource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurgeJobTest {
    @Test
    public void homePurgeKeepsTheListedIssuesAndTheirAssetsAndDeletesTheRest() throws Exception {
        String base = TestServer.start().baseUrl();
        BackgroundWork work = new BackgroundWork();
        signIn(work, base, "abo", "abo-pass");
        // Documents live in the files directory under the bom_cache_dir name, each named by
        // UrlHasher's key of its URL. Assets live in the external files directory under their
        // relative paths.
        File documents = new File(work.app.getFilesDir(), work.app.getString(R.string.bom_cache_dir));
        File assets = work.app.getExternalFilesDir(null);
        documents.mkdirs();
        UrlHasher hasher = new UrlHasher();

        // a cached document of a listed issue (as the server sent it) with its assets, and an unlisted one
        File listed = new File(documents, hasher.keyFor(base + "issues/2025-01"));
        // Copied byte for byte from the server, so the purge reads the same assets list the test
        // creates files for.
        try (InputStream in = new URL(base + "issues/2025-01").openStream()) {
            Files.copy(in, listed.toPath());
        }
        List<File> keptAssets = new ArrayList<>();
        for (JsonElement asset : JsonParser.parseString(Files.readString(listed.toPath())).getAsJsonObject().getAsJsonArray("assets")) {
            keptAssets.add(create(new File(assets, asset.getAsJsonObject().get("path").getAsString())));
        }
        File unlisted = create(new File(documents, hasher.keyFor(base + "issues/2023-40")));
        File unlistedCover = create(new File(assets, "2023-40/cover.png"));
        File unlistedArticle = create(new File(assets, "2023-40/a234001.html"));

        Robolectric.buildActivity(HomeActivity.class).setup().get().purgeSchedule.purge();

        WorkInfo purge = work.await("purge", info -> info.getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, purge.getState());
        assertTrue(listed.exists());
        for (File asset : keptAssets) assertTrue(asset + " kept", asset.exists());
        assertFalse(unlisted.exists());
        assertFalse(unlistedCover.exists());
        assertFalse(unlistedArticle.exists());
    }

    /** Signs in at the server and keeps its token as the app's sign-in does (the locked issue's cover needs it). */
    private static void signIn(BackgroundWork work, String base, String user, String password) throws Exception {
        // Redirects are off so the Location header of the login response can be read. The form
        // body carries a fixed nonce with the user and password.
        HttpURLConnection login = (HttpURLConnection) new URL(base + "login").openConnection();
        login.setInstanceFollowRedirects(false);
        login.setDoOutput(true);
        login.getOutputStream().write(("nonce=n&user=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        String callback = login.getHeaderField("Location");
        // Keeps the token query parameter of the callback, so …?a=1&token=abc&b=2 gives abc.
        // Without a token parameter the whole Location value is kept.
        String token = callback.replaceAll(".*[?&]token=([^&]*).*", "$1");
        new PreferencesSubscriptionSource(work.app.getSharedPreferences(work.app.getString(R.string.sub_prefs_name), 0))
            .saveToken(new AuthCredential.ApiToken(token, true));
    }

    private static File create(File file) throws Exception {
        // Creates parent directories first, then writes {} as the content and returns the file so
        // it can go straight into lists and assertions.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{}");
        return file;
    }
}
