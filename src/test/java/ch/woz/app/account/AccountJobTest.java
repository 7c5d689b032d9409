/*
 * Exercises the account flows of HomeActivity against the local publisher server from TestServer.
 * These are the paywall prompt for a locked issue and each of its buttons, buying an issue with
 * and without a reported purchase, signing in through the web page with its nonce check, the
 * settings rows and their intents, and the notification-permission prompt with its stored answer.
 * Each test builds a fresh activity and drives it by pumping the main looper until a condition
 * holds. Fragment tags tell which screen is showing.
 */
package ch.woz.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.issue.refs.ValidIssueReference;
import bom.cache.IssueUrl;
import ch.woz.app.R;
import ch.woz.app.TestServer;
import ch.woz.app.features.credits.droid.CreditsActivity;
import ch.woz.app.features.home.droid.HomeActivity;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import settings.ui.SettingsFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account: paywall prompt, buying one issue, signing in, settings, notification prompt (HomeActivity, stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * The fragment list from the latest tag lookup, appended to a failed waitFor message to show
     * which screens were present.
     */
    private static String lastFragments = "";
    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start().baseUrl();
        // Resets the billing client's shared state between tests, so purchases reported in one
        // test do not leak into the next.
        BillingClientImpl.reset();
        context = RuntimeEnvironment.getApplication();
        // Marks the notification prompt as just asked, so new activities do not open the
        // permission dialog over the screens under test.
        askedNow();
    }

    private void askedNow() {
        // Stores the last ask in seconds since the epoch. notificationPromptAnswersAreStored shows
        // that a value 241 days old brings the prompt back while 240 does not.
        settings().edit().putLong("askNotifPerm", System.currentTimeMillis() / 1000).commit();
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms between tries, about ten
     * seconds in total. It then checks the condition once more, so a timeout fails with the
     * description and the last fragment list.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what + " " + lastFragments, condition.getAsBoolean());
    }

    private boolean toasted(int text) {
        return ShadowToast.showedToast(context.getString(text));
    }

    /**
     * Records the current fragments for failure messages, then returns the fragment with the given
     * tag, or null.
     */
    private static Fragment tagged(HomeActivity activity, String tag) {
        lastFragments = String.valueOf(activity.getSupportFragmentManager().getFragments());
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Builds and resumes a new HomeActivity and waits until the covers screen is attached, which
     * every test starts from.
     */
    private HomeActivity home() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("covers", () -> tagged(activity, "Covers") != null);
        return activity;
    }

    /** Opens the locked issue 2025-02 and waits for its paywall prompt with the price. */
    private Fragment openLocked(HomeActivity activity) throws InterruptedException {
        // The wait needs more than the prompt's tag. Its view must exist and its text must contain
        // the price 4.50.
        activity.showBomCacheState(new IssueUrl(base + "issues/2025-02"));
        waitFor("prompt with price", () -> {
            Fragment prompt = tagged(activity, "Prompt");
            return prompt != null && prompt.getView() != null
                    && ((TextView) prompt.requireView().findViewById(R.id.emptyText)).getText().toString().contains("4.50");
        });
        return tagged(activity, "Prompt");
    }

    @Test
    public void promptShowsThePriceAndEachAnswerReachesHome() throws Exception {
        HomeActivity activity = home();
        Fragment prompt = openLocked(activity);
        assertEquals(context.getString(R.string.prompt_amount, "4.50"),
                ((TextView) prompt.requireView().findViewById(R.id.emptyText)).getText().toString());

        // The dialog area dismisses the prompt and leads back to the covers.
        prompt.requireView().findViewById(R.id.dialog).performClick();
        waitFor("dismissed to the covers", () -> tagged(activity, "Prompt") == null && tagged(activity, "Covers") != null);

        // The edit action leads to the sign-in page. Back then returns, so the prompt can be
        // opened again.
        openLocked(activity).requireView().findViewById(R.id.editAction).performClick();
        waitFor("sign-in page", () -> tagged(activity, "SubscriptionAuthForBomCacheState") != null);
        activity.onBackPressed();

        // Continue starts a purchase. The test accepts either the Purchase screen or the checkout
        // error toast.
        openLocked(activity).requireView().findViewById(R.id.continueAction).performClick();
        waitFor("purchase started", () -> tagged(activity, "Purchase") != null || toasted(R.string.unknown_error_wire_checkout));
    }

    /**
     * With no purchase reported, continue shows the checkout error toast and returns to the
     * covers. No Purchase, BomCacheState or transfer screen is left.
     */
    @Test
    public void buyingWithoutAPurchaseIsRefused() throws Exception {
        HomeActivity activity = home();
        openLocked(activity).requireView().findViewById(R.id.continueAction).performClick();
        waitFor("refusal toast", () -> toasted(R.string.unknown_error_wire_checkout));
        waitFor("back on the covers", () -> tagged(activity, "Purchase") == null && tagged(activity, "Covers") != null
                && tagged(activity, "BomCacheState") == null);
        assertNull(tagged(activity, "Transfer"));
    }

    @Test
    public void reportedPurchaseIsRedeemedAndTheIssueOpens() throws Exception {
        HomeActivity activity = home();
        openLocked(activity).requireView().findViewById(R.id.continueAction).performClick();
        // The first try is refused because no purchase exists yet. The toast record is then
        // cleared so the later assertFalse only sees new toasts.
        waitFor("first try refused", () -> toasted(R.string.unknown_error_wire_checkout) && tagged(activity, "Purchase") == null);
        ShadowToast.reset();

        Fragment prompt = openLocked(activity);
        // Reports an unacknowledged purchase of the issue's product, with an order id, purchase
        // time, token and a non-empty signature argument. Pressing continue again must redeem it
        // and open the issue.
        BillingClientImpl.reportPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"issue_2025_02\"],\"purchaseState\":1,"
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"tok-2025-02\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        prompt.requireView().findViewById(R.id.continueAction).performClick();
        waitForIssue(activity);
        assertFalse(toasted(R.string.unknown_error_wire_checkout));
        assertNull(tagged(activity, "Prompt"));

        // Reads the purchases back through a new billing client to check that redeeming
        // acknowledged the purchase.
        assertTrue("acknowledged", owned().get(0).isAcknowledged());
    }

    /**
     * Builds a separate billing client on the same context and collects its in-app purchases.
     * Callers read the list right after queryPurchasesAsync returns, so they rely on the callback
     * having run by then.
     */
    private List<Purchase> owned() {
        BillingClientImpl store = new BillingClientImpl(null, context, null);
        store.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) { }

            @Override
            public void onBillingServiceDisconnected() { }
        });
        List<Purchase> owned = new ArrayList<>();
        store.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (result, list) -> owned.addAll(list));
        return owned;
    }

    @Test
    public void signInStoresTheTokenAndOpensTheLockedIssue() throws Exception {
        HomeActivity activity = home();
        openLocked(activity).requireView().findViewById(R.id.editAction).performClick();
        waitFor("sign-in page", () -> tagged(activity, "SubscriptionAuthForBomCacheState") != null
                && tagged(activity, "SubscriptionAuthForBomCacheState").getView() != null);
        WebView web = findWebView(tagged(activity, "SubscriptionAuthForBomCacheState").requireView());
        // The sign-in page loads on the reader web host with a nonce in its query. Everything
        // after "nonce=" in the query is taken as the nonce.
        URI start = URI.create(shadowOf(web).getLastLoadedUrl());
        assertEquals("www.reader.example", start.getHost());
        String nonce = start.getQuery().replaceAll(".*nonce=", "");

        // The page's part: the sign-in form at the stand-in server (same path and query), then its redirect.
        URL page = new URL(base.replace("/api/1.3/", "") + start.getRawPath() + "?" + start.getRawQuery());
        // Fetching the form from the test server must succeed and echo the nonce, which shows the
        // page belongs to this session.
        HttpURLConnection get = (HttpURLConnection) page.openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(nonce));
        // Redirects are not followed, so the 302's Location header, the app's callback URL, can be
        // handed to the WebView client by hand.
        HttpURLConnection post = (HttpURLConnection) page.openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("user=abo&password=abo-pass&device=smartphone&nonce=" + nonce).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        String callback = post.getHeaderField("Location");

        // Inserting an x after "nonce=" makes the callback belong to another session. The client
        // still intercepts it, but shows the off-session toast and stores no token.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback.replace("nonce=", "nonce=x")));
        waitFor("wrong nonce refused", () -> toasted(R.string.sub_subscription_message_off_session));
        assertFalse(context.getSharedPreferences(context.getString(R.string.sub_prefs_name), 0).contains("token"));

        // A second attempt loads a fresh page, so its new nonce is read again before posting the
        // login.
        openLocked(activity).requireView().findViewById(R.id.editAction).performClick();
        waitFor("sign-in page again", () -> tagged(activity, "SubscriptionAuthForBomCacheState") != null
                && tagged(activity, "SubscriptionAuthForBomCacheState").getView() != null);
        web = findWebView(tagged(activity, "SubscriptionAuthForBomCacheState").requireView());
        String again = URI.create(shadowOf(web).getLastLoadedUrl()).getQuery().replaceAll(".*nonce=", "");
        HttpURLConnection login = (HttpURLConnection) page.openConnection();
        login.setInstanceFollowRedirects(false);
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("user=abo&password=abo-pass&device=smartphone&nonce=" + again).getBytes(StandardCharsets.UTF_8));
        }
        // Handing over the correct callback stores the token before the looper runs, as the next
        // assertion shows. The issue then opens through the cache and transfer screens.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login.getHeaderField("Location")));
        assertNotNull(context.getSharedPreferences(context.getString(R.string.sub_prefs_name), 0).getString("token", null));
        waitForIssue(activity);
        assertNull(tagged(activity, "Prompt"));
    }

    @Test
    public void refusedReceiptIsNeitherStoredNorAcknowledged() throws Exception {
        HomeActivity activity = home();
        openLocked(activity).requireView().findViewById(R.id.continueAction).performClick();
        waitFor("first try refused", () -> toasted(R.string.unknown_error_wire_checkout) && tagged(activity, "Purchase") == null);
        // This receipt has no order id or purchase time, and its signature argument is empty.
        BillingClientImpl.reportPurchase(new Purchase("{\"productIds\":[\"issue_2025_02\"],\"purchaseState\":1,\"purchaseToken\":\"tok-unsigned\",\"acknowledged\":false}", ""));
        activity.showBomCacheState(new IssueUrl(base + "issues/2025-02"));
        // Opening the issue again makes the redeem fail, and HomeActivity shows its error dialog.
        // No transfer starts and the purchase stays unacknowledged.
        waitFor("redeem refused: the cache-failure dialog", () -> activity.errorDialog != null && activity.errorDialog.isShowing());
        assertNull(transfer(activity));
        assertFalse(owned().get(0).isAcknowledged());
    }

    @Test
    public void signInPageRulesAndSigningOut() throws Exception {
        HomeActivity activity = home();
        WebView web = signInFromSettings(activity);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String nonce = URI.create(shadowOf(web).getLastLoadedUrl()).getQuery().replaceAll(".*nonce=", "");
        // Pages on the reader web host load inside the WebView (false), while other hosts are
        // intercepted (true).
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.reader.example/abo"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        // A callback with the right nonce but an empty token is intercepted yet rejected. The
        // error screen appears and no token is stored.
        assertTrue(client.shouldOverrideUrlLoading(web, "org.example.reader:///token/set?nonce=" + nonce + "&token="));
        waitFor("empty token: error dialog", () -> tagged(activity, "SubscriptionErrorState") != null);
        SharedPreferences subscription = context.getSharedPreferences(context.getString(R.string.sub_prefs_name), 0);
        assertFalse(subscription.contains("token"));
        activity.onErrorDismissed();

        web = signInFromSettings(activity);
        nonce = URI.create(shadowOf(web).getLastLoadedUrl()).getQuery().replaceAll(".*nonce=", "");
        // A valid token with privileges[accessUnpublishedIssues]=yes stores both the token and a
        // true flag.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "org.example.reader:///token/set?nonce=" + nonce + "&token=t0k&privileges[accessUnpublishedIssues]=yes"));
        assertEquals("t0k", subscription.getString("token", null));
        assertTrue(subscription.getBoolean("accessUnpublishedIssues", false));
        ShadowLooper.idleMainLooper();

        // Selecting the account row while signed in signs out and removes the token, without
        // opening a sign-in page.
        activity.onItemSelected(new events.SettingsEvent.ItemSelected(new subscription.SubscriptionState.LoggedIn("t0k", true)));
        waitFor("signed in: the account row signs out", () -> !subscription.contains("token"));
        assertNull(tagged(activity, "SubscriptionAuthForSettingsState"));
    }

    /**
     * Selecting the account row while logged out opens the sign-in page from settings. The method
     * returns the page's WebView once its view exists.
     */
    private WebView signInFromSettings(HomeActivity activity) throws InterruptedException {
        activity.onItemSelected(new events.SettingsEvent.ItemSelected(subscription.SubscriptionState.LoggedOut.INSTANCE));
        waitFor("sign-in page from settings", () -> tagged(activity, "SubscriptionAuthForSettingsState") != null
                && tagged(activity, "SubscriptionAuthForSettingsState").getView() != null);
        return findWebView(tagged(activity, "SubscriptionAuthForSettingsState").requireView());
    }

    @Test
    public void settingsRowsFireTheirIntents() throws Exception {
        HomeActivity activity = home();
        // Showing an issue's contents hosts the SettingsFragment as a child of the Contents
        // fragment.
        activity.showContents(new ValidIssueReference(new IssueUrl(base + "issues/2025-01")), null);
        waitFor("settings panel", () -> tagged(activity, "Contents") != null && settingsView(activity) != null);
        View settings = settingsView(activity);
        Application app = (Application) context;

        settings.findViewById(R.id.layout_tview_button_date1).performClick();
        // getNextStartedActivity removes the intent it returns, so each row's intent is checked in
        // click order.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:" + context.getString(R.string.settings_contact_email)));

        settings.findViewById(R.id.layout_tview_button_dateP).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share row wraps its text intent in a chooser, and the inner intent carries the share
        // body.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.settings_share_body), sent.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.layout_tview_button_i).performClick();
        assertEquals(context.getString(R.string.settings_store_url), shadowOf(app).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.nummer_tv).performClick();
        Intent credits = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), credits.getComponent().getClassName());
        // The credits intent is started for real, to check the page its WebView loads.
        CreditsActivity page = Robolectric.buildActivity(CreditsActivity.class, credits).setup().get();
        assertEquals(context.getString(R.string.credits_url),
                shadowOf((WebView) page.findViewById(R.id.activity_credits_webview)).getLastLoadedUrl());

        // No sign-in happened in this test, so the account row opens the sign-in page.
        settings.findViewById(R.id.layout_tview_button_date).performClick();
        waitFor("signed out: the account row opens the sign-in page",
                () -> tagged(activity, "SubscriptionAuthForSettingsState") != null);
    }

    @Test
    public void notificationPromptAnswersAreStored() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // With no stored time, the prompt shows on start, and the positive answer stores the
        // current time.
        settings().edit().remove("askNotifPerm").commit();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings().getLong("askNotifPerm", 0) >= now);

        settings().edit().remove("askNotifPerm").commit();
        // The negative answer requests POST_NOTIFICATIONS and also stores the current time.
        HomeActivity allowed = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(allowed).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(settings().getLong("askNotifPerm", 0) >= now);

        settings().edit().remove("askNotifPerm").commit();
        // The neutral answer stores Long.MAX_VALUE, after which a new activity shows no prompt.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Long.MAX_VALUE, settings().getLong("askNotifPerm", 0));
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(later.permissionDialog);

        // The prompt returns only after more than 240 days. 240 days is 20,736,000 seconds: at
        // that age there is no dialog, while one day older shows it again.
        settings().edit().putLong("askNotifPerm", now - java.time.Duration.ofDays(240).getSeconds()).commit();
        assertNull(Robolectric.buildActivity(HomeActivity.class).setup().get().permissionDialog);
        settings().edit().putLong("askNotifPerm", now - java.time.Duration.ofDays(241).getSeconds()).commit();
        assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().permissionDialog.isShowing());
    }

    /**
     * Starts a fresh activity, which must show the permission prompt, clicks the given button and
     * checks that the dialog closed. It returns the activity for permission checks.
     */
    private HomeActivity answer(int button) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog dialog = controller.get().permissionDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(button).getVisibility());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return controller.get();
    }

    /** The issue opens: its cache screen, then (document loaded) the transfer screen. */
    private static void waitForIssue(HomeActivity activity) throws InterruptedException {
        // The cache screen can be gone by the time the transfer screen appears, so each poll
        // records whether it was ever seen.
        boolean[] cacheShown = {false};
        waitFor("issue document loaded: transfer screen", () -> {
            cacheShown[0] |= tagged(activity, "BomCacheState") != null;
            return transfer(activity) != null;
        });
        assertTrue("cache screen shown", cacheShown[0]);
    }

    /**
     * Finds the transfer screen by class rather than by tag among the activity's top-level
     * fragments. Returns null when none is attached.
     */
    private static Fragment transfer(HomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.transfer.ui.TransferFragment) return f;
        }
        return null;
    }

    /**
     * Returns null until the Contents fragment is added and its child SettingsFragment has a view,
     * so it can serve as a waitFor condition.
     */
    private static View settingsView(HomeActivity activity) {
        Fragment contents = tagged(activity, "Contents");
        if (contents == null || !contents.isAdded()) return null;
        for (Fragment child : contents.getChildFragmentManager().getFragments()) {
            if (child instanceof SettingsFragment && child.getView() != null) return child.getView();
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView in the view tree, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
