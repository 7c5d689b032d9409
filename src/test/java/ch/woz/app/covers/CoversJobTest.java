/*
 * Drives HomeActivity under Robolectric against a live publisher server and reads what the covers
 * list shows by gathering its visible TextView texts. Loading runs off the main thread, so await
 * alternates idling the main looper with real sleeps until a condition holds or time runs out, and
 * the assertions follow. Tests that stop a server or change its data use copyServer, which serves
 * a temporary copy of the data folder and repoints the app.api.baseUrl system property. Their
 * finally blocks call TestServer.start() again so later tests use the shared server. The static
 * data field links copyServer to addIssue, so addIssue works only after copyServer has run.
 */
package ch.woz.app.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.cover2.CoverItemViewHolder;
import app.cover2.ParallaxCoverViewHolder;
import app.cover2.ParallaxSupplementView;
import app.covers.CoversFragment;
import app.covers.CoversViewModel;
import app.covers.RefreshCallback;

import ch.woz.app.R;
import ch.woz.app.TestServer;
import ch.woz.app.features.home.droid.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.PublisherServer;

/** Home: the issue list from the stand-in server, pull to refresh, load failure, tablet grid. */
@RunWith(RobolectricTestRunner.class)
public class CoversJobTest {
    /**
     * At most 150 rounds of a 40 ms sleep, about six seconds plus idling; it never fails by
     * itself, so a timeout shows up only in the caller's next assertion.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        // A last idle runs work posted after the final check, whether the condition held or time
        // ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view, List<String> out) {
        // Depth first, so texts come out in layout order; a TextView counts only if it is VISIBLE
        // itself.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static CoversFragment covers(HomeActivity activity) {
        // Null when no fragment carries the "Covers" tag; the cast lets null through.
        return (CoversFragment) activity.getSupportFragmentManager().findFragmentByTag("Covers");
    }

    /** Lays the list out tall enough for every cover and returns its visible texts. */
    static String shown(RecyclerView list) {
        // Exact measure specs of 1080 by 8000 px make the RecyclerView bind every row, not just
        // those that fit a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return String.join("|", texts(list, new ArrayList<>()));
    }

    static String shown(HomeActivity activity) {
        return shown(covers(activity).binding.recyclerView);
    }

    static HomeActivity home() {
        // setup takes the activity through create, start and resume, so the covers fragment is
        // attached when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void homeListsTheServersIssuesWithTheirCoverImages() throws Exception {
        TestServer.start();
        HomeActivity activity = home();
        // Downloaded images land under the external files dir at their asset path.
        File image = new File(activity.getExternalFilesDir(null), "2025-01/cover.png");
        File background = new File(activity.getExternalFilesDir(null), "2024-52/background.png");
        // Waits for the last issue's title and for both image files, since texts and images arrive
        // separately.
        await(() -> shown(activity).contains("Nr. 52/2024") && image.exists() && background.exists());
        String shown = shown(activity);
        // The publication dates show in German long form, such as "16. Januar 2025".
        assertTrue(shown, shown.contains("Nr. 1/2025") && shown.contains("Nr. 52/2024") && shown.contains("16. Januar 2025"));
        assertTrue(shown, shown.contains("9. Januar 2025") && shown.contains("Das Jahr im Rückblick"));
        assertTrue(image.exists() && background.exists());
        // the rows keep the window frame they were made with as the parallax viewport
        RecyclerView list = covers(activity).binding.recyclerView;
        android.graphics.Rect frame = new android.graphics.Rect();
        list.getWindowVisibleDisplayFrame(frame);
        // The row at position 0 must hold the same rectangle the window reports.
        assertEquals(frame, ((ParallaxSupplementView) list.findViewHolderForAdapterPosition(0)).bounds);
    }

    @Test
    public void resumingDuringALoadStartsItAgainWithoutAFailure() throws Exception {
        TestServer.start();
        var controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Ten pause and resume pairs 20 ms apart, so resumes land while a load is still running.
        for (int i = 0; i < 10; i++) {
            controller.pause().resume();
            Thread.sleep(20);
        }
        // The provider returns the ViewModel the fragment already owns, so its scope is the one
        // doing the loading.
        CoversViewModel model = new ViewModelProvider(covers(controller.get())).get(CoversViewModel.class);
        await(() -> model.scope.isCompleted());
        assertTrue(shown(controller.get()).contains("Nr. 52/2024"));
        // Loads cut short by a resume must not be logged under the ViewModel's tag.
        assertTrue(ShadowLog.getLogsForTag("CoversFragmentViewModel").isEmpty());
    }

    @Test
    public void pullToRefreshPicksUpANewIssueAndStopsTheSpinner() throws Exception {
        PublisherServer server = copyServer();
        try {
            HomeActivity activity = home();
            await(() -> shown(activity).contains("Nr. 52/2024"));
            // The new issue goes into the folder the private server serves from, so the next
            // request sees it.
            addIssue(data);
            // Turns the spinner on as a swipe would, so the test can check that the refresh path
            // turns it off.
            covers(activity).binding.refreshLayout.setRefreshing(true);
            // Calls the refresh callback directly instead of simulating the gesture.
            new RefreshCallback(covers(activity)).onRefresh();
            await(() -> shown(activity).contains("Nr. 3/2025") && !covers(activity).binding.refreshLayout.isRefreshing());
            assertTrue(shown(activity).contains("Nr. 3/2025"));
            assertFalse(covers(activity).binding.refreshLayout.isRefreshing());
        } finally {
            server.stop();
            TestServer.start();
        }
    }

    @Test
    public void withTheServerStoppedTheToastShowsTheSpinnerStopsAndTheCoversStay() throws Exception {
        PublisherServer server = copyServer();
        try {
            HomeActivity activity = home();
            CoversViewModel model = new ViewModelProvider(covers(activity)).get(CoversViewModel.class);
            // Waits for the first load to finish, so the server stops only after the covers are
            // shown.
            await(() -> model.scope.isCompleted());
            server.stop();
            // Clears earlier toasts so only one from this refresh can satisfy the wait.
            ShadowToast.reset();
            covers(activity).binding.refreshLayout.setRefreshing(true);
            new RefreshCallback(covers(activity)).onRefresh();
            await(() -> ShadowToast.getLatestToast() != null && !covers(activity).binding.refreshLayout.isRefreshing());
            assertEquals(activity.getString(R.string.covers_load_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(covers(activity).binding.refreshLayout.isRefreshing());
            // The failed refresh keeps the covers already loaded.
            assertTrue(shown(activity).contains("Nr. 52/2024"));
        } finally {
            server.stop();
            TestServer.start();
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void theTabletShowsAHeaderAndGridHolders() throws Exception {
        TestServer.start();
        HomeActivity activity = home();
        RecyclerView list = covers(activity).binding.recyclerView;
        await(() -> shown(list).contains("Nr. 52/2024"));
        // On a tablet, position 0 is a header holder and the issues follow as grid holders.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof CoverItemViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ParallaxCoverViewHolder);
        assertTrue(shown(list), shown(list).contains("Nr. 1/2025"));
    }

    /** Adds issue 2025-03 (a copy of 2024-52 under a new name and date) to a data folder. */
    static void addIssue(Path data) throws Exception {
        // The whole folder of 2024-52 is copied; only issue.json is then rewritten.
        copy(data.resolve("issues/2024-52"), data.resolve("issues/2025-03"));
        Path json = data.resolve("issues/2025-03/issue.json");
        // Changes the issue name and the date prefix, "2024-12-19T" to "2025-01-23T", while the
        // time of day stays.
        Files.writeString(json, Files.readString(json).replace("Nr. 52/2024", "Nr. 3/2025").replace("2024-12-19T", "2025-01-23T"));
    }

    /**
     * Set by copyServer and read by addIssue; it is static, so it holds the folder of the most
     * recent copyServer call.
     */
    static Path data;

    /** A stand-in server of its own on a copy of the data folder, the app pointed at it. */
    static PublisherServer copyServer() throws Exception {
        // A fresh temporary folder each time, so one test's changes never reach the original data.
        data = Files.createTempDirectory("data");
        // The relative path is resolved against the working directory the tests run in.
        copy(Path.of("stubs/test/server/data"), data);
        PublisherServer server = new PublisherServer(data);
        // start returns the server's base URL, which becomes the app's API base for the activities
        // created next.
        System.setProperty("app.api.baseUrl", server.start());
        return server;
    }

    static void copy(Path from, Path to) throws Exception {
        // Files.walk lists a directory before its contents, so each target directory exists before
        // files are copied into it.
        try (var files = Files.walk(from)) {
            for (Path p : files.toList()) {
                // Relativizing and resolving by string lets the source and target paths come from
                // different file systems.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
