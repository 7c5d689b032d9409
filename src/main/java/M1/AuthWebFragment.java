/*
 * Shows a sign-in page in a WebView and turns the page's navigation to a custom app scheme into
 * authentication events. onCreateView clears all cookies, creates a nonce, loads a login URL built
 * from the device type and that nonce, and installs AuthWebViewClient. Both
 * shouldOverrideUrlLoading overloads go through handleAuthUri. It accepts scheme callbacks only
 * with a matching nonce, saves a received API token through the injected subscriptionSource, and
 * reports each outcome to an AuthCallbackHost. Web links to any host but one are kept out of the
 * WebView.
 */
package M1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import G3.BillingState;


import androidx.core.os.BundleCompat;

import L1.ApiTokenSubscriptionStore;
import L1.AuthCredential;
import L1.AuthEvent;
import subscription.SubscriptionSource;

import app.layout.DeviceType;

import bom.cache.IssueUrl;

import ch.woz.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class AuthWebFragment extends HiltFragment {
    /**
     * Set by injection during onAttach and read only while a token callback is handled; if it is
     * still unset there, an uninitialized-property exception is thrown.
     */
    public SubscriptionSource subscriptionSource;

    @Override // androidx.fragment.app.h_2
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(2131492996, parent, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.sign_in_webview);
        // A layout without the WebView fails at once, with the resource name in the message.
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296791)));
        }
        // All cookies are removed first, so the sign-in page starts without cookies from earlier
        // sessions.
        CookieManager.getInstance().removeAllCookies(null);
        // Nonce that the auth page has to send back with each callback
        BillingState nonce = new BillingState(1, (byte) 0);
        // The client keeps this same object and compares each callback's nonce parameter with its
        // value field.
        WebViewClient authWebViewClient = new AuthWebViewClient(this, nonce);
        webView.setWebViewClient(authWebViewClient);
        webView.setOnKeyListener(new WebViewKeyListener());
        Context context = requireContext();
        DeviceType.detector.getClass();
        DeviceType deviceType = DeviceType.Detector.detect(context);
        // The string resource is a format with two arguments: the detected device type label and
        // the nonce.
        String string = getString(R.string.sub_login_url, deviceType.label, nonce);
        webView.loadUrl(string);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    /**
     * Holds the fragment, which it uses for the injected source, the fragment arguments, starting
     * activities and the callback host.
     */
    public static final class AuthWebViewClient extends WebViewClient {
        public final AuthWebFragment fragment;
        public final BillingState nonce;

        public AuthWebViewClient(AuthWebFragment fragment, BillingState nonce) {
            this.fragment = fragment;
            this.nonce = nonce;
        }

        /**
         * Returns true when the WebView must not load the URL: every callback in the custom
         * scheme, and web links to other hosts. Returns false for the allowed host, for other
         * schemes and for a missing scheme. Scheme and host are lower-cased with Locale.ROOT, so
         * neither letter case nor the device locale changes the result.
         */
        public final boolean handleAuthUri(Uri uri) {
            String lowerCase;
            String scheme = uri.getScheme();
            if (scheme != null) {
                lowerCase = scheme.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            } else {
                lowerCase = null;
            }
            if (lowerCase != null) {
                switch (lowerCase) {
                    case "org.example.reader":
                        AuthWebFragment fragment = this.fragment;
                        String tokenValue = "";
                        String path = uri.getPath();
                        // The hashCode test is only a quick check before equals. Any path other
                        // than /app/open-url, including a null one, takes the token branch below.
                        if (path == null || path.hashCode() != -755492535 || !path.equals("/app/open-url")) {
                            String queryString = uri.getQuery();
                            BillingState nonce = this.nonce;
                            fragment.getClass();
                            // The nonce, token and privilege parameters are registered with a
                            // sanitizer that allows no special characters.
                            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                            sanitizer.registerParameter("nonce", UrlQuerySanitizer.getAllIllegal());
                            sanitizer.registerParameter("reason", UrlQuerySanitizer.getAllButNulAndAngleBracketsLegal());
                            sanitizer.registerParameter("token", UrlQuerySanitizer.getAllIllegal());
                            sanitizer.registerParameter("privileges[accessUnpublishedIssues]", UrlQuerySanitizer.getAllIllegal());
                            sanitizer.parseQuery(queryString);
                            String value = sanitizer.getValue("nonce");
                            if (value == null) {
                                value = "";
                            }
                            AuthEvent event;
                            // Only a non-empty nonce equal to the one created in onCreateView is
                            // accepted. A missing nonce became empty above and so never matches.
                            if (value.length() > 0 && value.equals((String) nonce.value)) {
                                String path2 = uri.getPath();
                                if (path2 != null) {
                                    switch (path2) {
                                        case "/token/set":
                                            String token = sanitizer.getValue("token");
                                            if (token != null) {
                                                tokenValue = token;
                                            }
                                            // A missing privilege defaults to "0". After
                                            // lower-casing, only true, 1 and yes grant
                                            // unpublished-issue access, so "TRUE" counts and "2"
                                            // does not.
                                            String privilege = sanitizer.getValue("privileges[accessUnpublishedIssues]");
                                            if (privilege == null) {
                                                privilege = "0";
                                            }
                                            boolean unpublishedAccess = false;
                                            Locale ROOT2 = Locale.ROOT;
                                            Intrinsics.checkNotNullExpressionValue(ROOT2, "ROOT");
                                            privilege = privilege.toLowerCase(ROOT2);
                                            Intrinsics.checkNotNullExpressionValue(privilege, "toLowerCase(...)");
                                            switch (privilege) {
                                                case "true":
                                                case "1":
                                                case "yes":
                                                    unpublishedAccess = true;
                                                    break;
                                                default:
                                                    unpublishedAccess = false;
                                                    break;
                                            }
                                            // A missing or empty token produces an error event and
                                            // nothing is saved.
                                            if (tokenValue.length() > 0) {
                                                SubscriptionSource subscriptionSource = fragment.subscriptionSource;
                                                if (subscriptionSource == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("subscriptionSource");
                                                    throw null;
                                                }
                                                // Only a store that accepts API tokens can save the
                                                // credential; any other source yields an error event
                                                // instead.
                                                if (subscriptionSource instanceof ApiTokenSubscriptionStore) {
                                                    ((ApiTokenSubscriptionStore) subscriptionSource).saveToken(new AuthCredential.ApiToken(tokenValue, unpublishedAccess));
                                                    Bundle bundle = fragment.getArguments();
                                                    Parcelable knownUrl = null;
                                                    if (bundle != null) {
                                                        // API 33 and newer use the typed lookup, and older
                                                        // releases use the untyped getParcelable. The "buri"
                                                        // argument is optional; it is null when absent and
                                                        // travels inside the TokenSet event.
                                                        if (Build.VERSION.SDK_INT >= 33) {
                                                            knownUrl = BundleCompat.getParcelable(bundle, "buri", IssueUrl.class);
                                                        } else {
                                                            knownUrl = bundle.getParcelable("buri");
                                                        }
                                                    }
                                                    event = new AuthEvent.TokenSet((IssueUrl) knownUrl);
                                                } else {
                                                    event = new AuthEvent.Error("Subscription source doesn't implement ApiTokenSubscriptionStore");
                                                }
                                            } else {
                                                event = new AuthEvent.Error("Failed to parse token from auth callback");
                                            }
                                            // Every outcome of /token/set, success or error, goes
                                            // to a new AuthCallbackHost, and the URL is always
                                            // consumed.
                                            new AuthCallbackHost(fragment).onAuthEvent(event);
                                            return true;
                                        case "/token/unset":
                                            // /token/unset carries no parameters; the valid nonce
                                            // is all it needs.
                                            new AuthCallbackHost(fragment).onAuthEvent(AuthEvent.TokenUnset.INSTANCE);
                                            return true;
                                    }
                                }

                                // Reached with a valid nonce but a null path, or a path other than
                                // the two token paths.
                                event = new AuthEvent.Error(Intrinsics.stringPlus("Ignoring unexpected auth callback path: ", uri.getPath()));
                            } else {
                                event = new AuthEvent.Error("Refused to handle auth callback, invalid nonce");
                            }
                            new AuthCallbackHost(fragment).onAuthEvent(event);
                            return true;
                        }

                        // The /app/open-url branch. With a matching nonce, the url parameter is
                        // opened by an external viewer through ACTION_VIEW. A wrong nonce is
                        // dropped without any event, unlike in the token branch.
                        fragment.getClass();
                        UrlQuerySanitizer allIllegal = new UrlQuerySanitizer();
                        allIllegal.registerParameter("nonce", UrlQuerySanitizer.getAllIllegal());
                        allIllegal.registerParameter("url", UrlQuerySanitizer.getUrlLegal());
                        allIllegal.parseQuery(uri.getQuery());
                        String value = allIllegal.getValue("nonce");
                        if (value == null) {
                            value = "";
                        }
                        if (value.length() > 0 && value.equals((String) this.nonce.value)) {
                            String value2 = allIllegal.getValue("url");
                            // If url is absent, tokenValue is still the empty string on this path,
                            // so an empty Uri is parsed.
                            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(value2 != null ? value2 : tokenValue)));
                        }
                        return true;
                    case "http":
                    case "https":
                        // Only the publisher's own site may load inside the WebView
                        String host = uri.getHost();
                        if (host != null) {
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            host = host.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(host, "toLowerCase(...)");
                        }
                        // A null host never equals the allowed host, and the match is exact, so
                        // other subdomains are blocked too. A match falls out of the switch to
                        // return false and loads in the WebView.
                        if (!Intrinsics.areEqual(host, "www.reader.example")) {
                            return true;
                        }
                }
            }
            // Any other scheme, or no scheme at all, is left to the WebView.
            return false;
        }

        /**
         * String-URL overload; a null URL is left to the WebView, and any other URL gets the rules
         * in handleAuthUri.
         */
        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView view, String str) {
            if (str == null) {
                return false;
            }
            Uri parse = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
            return handleAuthUri(parse);
        }

        /**
         * Request-based overload; it declines when the request, its URL or the view is missing,
         * and otherwise applies the same rules as the string overload.
         */
        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            if (webResourceRequest == null || webResourceRequest.getUrl() == null || view == null) {
                return false;
            }
            Uri parse = webResourceRequest.getUrl();
            Intrinsics.checkNotNullExpressionValue(parse, "getUrl(...)");
            return handleAuthUri(parse);
        }
    }
}
