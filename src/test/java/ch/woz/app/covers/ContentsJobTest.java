/*
 * Robolectric tests of an issue's contents shown over the frosted covers on the home screen, built
 * on CoversJobTest's home, covers, shown, texts and await. find and tap walk the view tree by
 * visible text, contents lays out the Contents list and joins its texts, and selection reads the
 * current screen state. Each test taps covers, supplements, contents entries or footer shelves,
 * then polls for the fragment tagged Contents or BomCacheState and for the chosen article. The
 * tablet test runs against a copied server and starts the default one again afterwards.
 */
package ch.woz.app.covers;

import static ch.woz.app.covers.CoversJobTest.await;
import static ch.woz.app.covers.CoversJobTest.covers;
import static ch.woz.app.covers.CoversJobTest.home;
import static ch.woz.app.covers.CoversJobTest.shown;
import static ch.woz.app.covers.CoversJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.contents.ContentsFragment;
import app.issue.refs.Article;

import ch.woz.app.TestServer;
import ch.woz.app.features.frost.droid.FrostView;
import ch.woz.app.features.home.droid.HomeActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import screen.ScreenState;
import server.PublisherServer;

/** Home: an issue's contents over the frosted covers, supplement taps, choosing an entry, the catalog shelves. */
@RunWith(RobolectricTestRunner.class)
public class ContentsJobTest {
    /**
     * Prefix of article hrefs. Tests append an article id and compare the Article parsed from it.
     */
    static final String ARTICLE = "com.example.reader:///article/show?id=";

    /**
     * Depth-first search for the first TextView that is itself VISIBLE and whose text equals the
     * given one exactly. Ancestors' visibility is not checked, and null means no match.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest ancestor that takes clicks. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Starts the server, opens home and waits until the supplement title is shown, the state every
     * test here starts from.
     */
    static HomeActivity loaded() throws Exception {
        TestServer.start();
        HomeActivity activity = home();
        await(() -> shown(activity).contains("Die Bücherbeilage zum Jahresbeginn"));
        return activity;
    }

    static Fragment fragment(HomeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String contents(HomeActivity activity) {
        Fragment contents = fragment(activity, "Contents");
        // Returns an empty string while the fragment or its view is missing, so await can keep
        // polling.
        if (contents == null || contents.getView() == null) return "";
        RecyclerView list = contents.getView().findViewById(ch.woz.app.R.id.recyclerView);
        // Measures and lays out the list at a fixed 1080 × 6000 px, so the RecyclerView binds rows
        // before their texts are collected and joined with |.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return String.join("|", texts(list, new ArrayList<>()));
    }

    static Object selection(HomeActivity activity) {
        // Current selection of the activity's ScreenState, compared with Article values in the
        // tests.
        return ((ScreenState) activity.getViewModel().uiState.flow.getValue()).current();
    }

    @Test
    public void tappingACoverShowsItsContentsOverTheFrostAndTheFrostGoesBack() throws Exception {
        HomeActivity activity = loaded();
        RecyclerView list = covers(activity).binding.recyclerView;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> contents(activity).contains("Neue Romane im Januar"));
        String toc = contents(activity);
        assertTrue(toc, toc.contains("Die Vorhaben des Bundesrats") && toc.contains("Literatur"));
        FrostView frost = covers(activity).binding.frostView;
        assertEquals(View.VISIBLE, frost.getVisibility());
        // Drawing the frost into a 1080 × 1920 bitmap must fill its blur output cache.
        frost.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertNotNull(frost.blurOutputCache.bitmap);
        // Clicking the frost removes the Contents fragment and hides the frost again.
        frost.performClick();
        await(() -> fragment(activity, "Contents") == null);
        assertNull(fragment(activity, "Contents"));
        assertEquals(View.GONE, frost.getVisibility());
    }

    @Test
    public void supplementTapsCarryTheirArticle() throws Exception {
        HomeActivity activity = loaded();
        // Tapping the supplement title opens the contents scrolled to article 12503.
        tap(covers(activity).binding.recyclerView, "Die Bücherbeilage zum Jahresbeginn");
        await(() -> fragment(activity, "Contents") != null);
        assertEquals(Article.fromHref(ARTICLE + "12503"), fragment(activity, "Contents").requireArguments().getParcelable("scroll_target"));
        activity.onRetry();
        await(() -> fragment(activity, "Contents") == null);
        // Clicking the supplement title's direct parent instead opens the issue itself, with
        // article 12503 as the selection.
        View supplement = find(covers(activity).binding.recyclerView, "Die Bücherbeilage zum Jahresbeginn");
        ((View) supplement.getParent()).performClick();
        await(() -> fragment(activity, "BomCacheState") != null);
        assertNotNull(fragment(activity, "BomCacheState"));
        assertEquals(Article.fromHref(ARTICLE + "12503"), selection(activity));
    }

    @Test
    public void choosingAContentsEntryStoresTheSelectionAndOpensTheIssue() throws Exception {
        HomeActivity activity = loaded();
        covers(activity).binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> contents(activity).contains("Wahlen in drei Kantonen"));
        // Choosing an entry opens the issue with that entry's article, 12502, stored as the
        // selection.
        tap(fragment(activity, "Contents").getView(), "Wahlen in drei Kantonen");
        await(() -> fragment(activity, "BomCacheState") != null);
        assertNotNull(fragment(activity, "BomCacheState"));
        assertEquals(Article.fromHref(ARTICLE + "12502"), selection(activity));
    }

    @Test
    public void theFooterListsTheCatalogShelvesAndATapShowsThatIssue() throws Exception {
        HomeActivity activity = loaded();
        RecyclerView footer = covers(activity).binding.pagerBinding.recyclerView;
        // Waits for the footer shelves to bind before reading the year and issue labels they show.
        await(() -> shown(footer).contains("Nr. 52/2024"));
        String shelves = shown(footer);
        assertTrue(shelves, shelves.contains("2025") && shelves.contains("2024") && shelves.contains("Nr. 1/2025"));
        tap(footer, "Nr. 52/2024");
        await(() -> contents(activity).contains("Ein Jahr in Bern"));
        assertTrue(contents(activity), contents(activity).contains("Ein Jahr in Bern"));
    }

    @Test
    @Config(qualifiers = "large")
    public void aTeaserTapOnTheTabletHeaderShowsTheIssueAtItsArticle() throws Exception {
        // The copied server gets an extra issue through addIssue. finally stops it and starts the
        // default server again, so later tests see the usual data.
        PublisherServer server = CoversJobTest.copyServer();
        try {
            CoversJobTest.addIssue(CoversJobTest.data);
            HomeActivity activity = home();
            RecyclerView list = covers(activity).binding.recyclerView;
            await(() -> shown(list).contains("Ein Jahr in Bern"));
            tap(list, "Ein Jahr in Bern");
            await(() -> fragment(activity, "Contents") != null);
            assertEquals(Article.fromHref(ARTICLE + "52401"), fragment(activity, "Contents").requireArguments().getParcelable("scroll_target"));
        } finally {
            server.stop();
            TestServer.start();
        }
    }
}
