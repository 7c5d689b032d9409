package app.article;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.image.FileExtensions;

import kotlin.collections.CollectionsKt;
import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;

import gallery.GalleryItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.reflect.TypeToken;

import share.ShareData;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReaderWebViewClient extends WebViewClient {
    public final File baseDir;
    /**
     * When set, its ref must be an ArticleFragment; onPageFinished casts it without checking.
     */
    public FragmentRef fragmentRef;
    public BridgeFunction bridgeFunction = null;
    public GalleryHandler galleryHandler = null;
    public DatelineUpdater datelineHandler = null;
    /**
     * One Gson shared by all events: ReaderEvent goes through EventDeserializer, which delegates
     * ShareData and GalleryItem payloads to the other two registered deserializers.
     */
    public final Gson gson = new GsonBuilder().registerTypeAdapter(GalleryItem.class, new AssetDeserializer()).registerTypeAdapter(ShareData.class, new DatelineDeserializer()).registerTypeAdapter(ReaderEvent.class, ReaderEvent.DESERIALIZER).create();
    public final AtomicInteger pendingRequests = new AtomicInteger(0);
    public final AtomicInteger messageCounter = pendingRequests;

    /**
     * Stream that is always at its end; it has no state, so the one instance can back the shared
     * 404 response.
     */
    public static final class EmptyInputStream extends InputStream {
        public static final ReaderWebViewClient.EmptyInputStream EMPTY = new ReaderWebViewClient.EmptyInputStream();

        @Override // java.io.InputStream
        public final int read() {
            return -1;
        }
    }

    public static final class NotFoundResponse extends WebResourceResponse {
        /**
         * One shared 404 reply with an empty plain-text body, returned for paths outside baseDir
         * and for files that cannot be opened.
         */
        public static final ReaderWebViewClient.NotFoundResponse NOT_FOUND = new ReaderWebViewClient.NotFoundResponse("text/plain", "utf-8", 404, "File Not Found", Collections.emptyMap(), ReaderWebViewClient.EmptyInputStream.EMPTY);

        public NotFoundResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map responseHeaders, InputStream data) {
            super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
        }
    }

    /**
     * Decoded form of one page message; each subtype is a value class whose equality, hash and
     * text come from its single field.
     */
    public interface ReaderEvent {
        /**
         * Exposed so the Gson builder can register it; the private constructor keeps INSTANCE the
         * only instance.
         */
        public static final ReaderEvent.EventDeserializer DESERIALIZER = ReaderEvent.EventDeserializer.INSTANCE;

        public static final class DatelineEvent implements ReaderEvent {
            public final ShareData payload;

            public DatelineEvent(ShareData shareData) {
                this.payload = shareData;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DatelineEvent)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.payload, ((DatelineEvent) obj).payload)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.payload.hashCode();
            }

            @Override
            public final String toString() {
                return "Dateline(payload=" + this.payload + ")";
            }
        }

        public static final class EventDeserializer implements JsonDeserializer {
            public static final ReaderWebViewClient.ReaderEvent.EventDeserializer INSTANCE = new ReaderWebViewClient.ReaderEvent.EventDeserializer();

            private EventDeserializer() {
            }

            @Override // gson.JsonDeserializer
            public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                List list;
                Intrinsics.checkNotNullParameter(json, "json");
                Intrinsics.checkNotNullParameter(context, "context");
                JsonObject jsonObject = json.getAsJsonObject();
                // The "type" string picks the subtype: changeDateline needs a payload decoded as
                // ShareData, openGallery needs payload.gallery decoded as a list, and any other
                // type yields UnknownEvent instead of an error. A missing type key throws from
                // this call chain.
                String eventType = jsonObject.get("type").getAsString();
                Intrinsics.checkNotNull(eventType);
                if (eventType.equals("changeDateline")) {
                    JsonElement payload = jsonObject.get("payload");
                    if (payload != null) {
                        Object result = context.deserialize(payload, ShareData.class);
                        Intrinsics.checkNotNullExpressionValue(result, "deserialize(...)");
                        return new ReaderWebViewClient.ReaderEvent.DatelineEvent((ShareData) result);
                    }
                    // changeDateline without a payload key fails here; handleUrl catches the
                    // exception and logs the message as invalid.
                    throw new IllegalStateException("payload is null");
                }
                if (eventType.equals("openGallery")) {
                    // A missing payload throws at once, and a missing gallery key throws at the
                    // null check below; either way handleUrl logs the message as invalid.
                    JsonElement gallery = jsonObject.get("payload").getAsJsonObject().get("gallery");
                    // The Type from GalleryListType tells Gson which list type to build for the
                    // gallery array.
                    Type galleryType = new GalleryListType().type;
                    Object result = context.deserialize(gallery, galleryType);
                    Intrinsics.checkNotNullExpressionValue(result, "deserialize(...)");
                    list = (List) result;
                    return new OpenGalleryEvent(list);
                }
                // The type string is kept so that handleUrl can log it.
                return new ReaderWebViewClient.ReaderEvent.UnknownEvent(eventType);
            }
        }

        public static final class OpenGalleryEvent implements ReaderEvent {
            public final List<GalleryItem> payload;

            public OpenGalleryEvent(List<GalleryItem> list) {
                this.payload = list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OpenGalleryEvent)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.payload, ((OpenGalleryEvent) obj).payload)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.payload.hashCode();
            }

            @Override
            public final String toString() {
                return "OpenGallery(payload=" + this.payload + ")";
            }
        }

        public static final class UnknownEvent implements ReaderEvent {
            public final String type;

            public UnknownEvent(String str) {
                this.type = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnknownEvent)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.type, ((UnknownEvent) obj).type)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.type.hashCode();
            }

            @Override
            public final String toString() {
                return "Unknown(type=" + this.type + ")";
            }
        }
    }

    public ReaderWebViewClient(File file) {
        this.baseDir = file;
    }

    /**
     * Decides whether a navigation is taken over (true) or left to the WebView (false). Web, mail
     * and app-scheme links are always taken over and passed to bridgeFunction. jockey URLs are
     * taken over except when their query is empty. Any other scheme, or none, is left to load.
     */
    public final boolean handleUrl(WebView webView, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            switch (scheme) {
                case "http":
                case "https":
                case "mailto":
                case "com.example.reader":
                    BridgeFunction bridgeFunction = this.bridgeFunction;
                    if (bridgeFunction == null) {
                        // With no bridge set, the link is still consumed, so the WebView does not
                        // navigate by itself.
                        return true;
                    }
                    String link = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(link, "toString(...)");
                    bridgeFunction.invoke(webView, link);
                    return true;
                case "jockey":
                    // messages from the page carry their JSON payload in the query
                    String query = uri.getQuery();
                    // A jockey URL without a query is handed back to the WebView.
                    if (query == null || query.length() == 0) {
                        return false;
                    }
                    String path = uri.getPath();
                    // A jockey URL that has a query but no path throws NullPointerException here.
                    Intrinsics.checkNotNull(path);
                    // The path is split on '/' after its leading slash is removed; "/a/b" gives
                    // [a, b].
                    String trimmedPath = StringsKt.removePrefix(path, "/");
                    Pattern pattern = Pattern.compile("/");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    Matcher matcher = pattern.matcher(trimmedPath);
                    List segments;
                    // With no separator, the whole trimmed path is the only segment, which may be
                    // the empty string.
                    if (!matcher.find()) {
                        segments = Collections.singletonList(trimmedPath.toString());
                    } else {
                        ArrayList arrayList = new ArrayList(10);
                        int end = 0;
                        do {
                            arrayList.add(trimmedPath.subSequence(end, matcher.start()).toString());
                            end = matcher.end();
                        } while (matcher.find());
                        arrayList.add(trimmedPath.subSequence(end, trimmedPath.length()).toString());
                        segments = arrayList;
                    }
                    // drop trailing empty segments
                    Collection nonEmptySegments;
                    if (!segments.isEmpty()) {
                        ListIterator iterator = segments.listIterator(segments.size());
                        while (true) {
                            if (!iterator.hasPrevious()) {
                                nonEmptySegments = Collections.emptyList();
                                break;
                            }
                            if (((String) iterator.previous()).length() != 0) {
                                // take keeps everything up to the last non-empty segment:
                                // [dateline, ""] becomes [dateline], and a path of just "/" gives
                                // [""] and then an empty list.
                                nonEmptySegments = CollectionsKt.take(segments, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    } else {
                        nonEmptySegments = Collections.emptyList();
                    }
                    String host = uri.getHost();
                    // Only the host event dispatches, and only with at least one non-empty path
                    // segment; the segment text itself is not used. Everything else is consumed
                    // without effect.
                    if (nonEmptySegments.isEmpty() || !Intrinsics.areEqual(host, "event")) {
                        return true;
                    }
                    String eventQuery = uri.getQuery();
                    Gson gson = this.gson;
                    gson.getClass();
                    // The TypeToken for ReaderEvent makes Gson route parsing to the registered
                    // EventDeserializer.
                    TypeToken typeToken = TypeToken.get(ReaderEvent.class);
                    ReaderEvent readerEvent;
                    try {
                        // The whole query string, as returned decoded by getQuery, is parsed as
                        // one JSON object.
                        readerEvent = (ReaderEvent) (eventQuery == null ? null : gson.fromJson(new StringReader(eventQuery), typeToken));
                    } catch (RuntimeException e) {
                        // A malformed message, or one without a type, is logged and consumed.
                        Log.e("ReaderWebViewClient", "Invalid event: ".concat(eventQuery), e);
                        return true;
                    }
                    if (readerEvent instanceof ReaderEvent.OpenGalleryEvent) {
                        // A missing handler drops the event but still consumes the URL, as in the
                        // dateline branch below.
                        GalleryHandler galleryHandler = this.galleryHandler;
                        if (galleryHandler != null) {
                            galleryHandler.invoke(webView, ((ReaderEvent.OpenGalleryEvent) readerEvent).payload);
                            return true;
                        }
                        return true;
                    }
                    if (readerEvent instanceof ReaderEvent.DatelineEvent) {
                        DatelineUpdater datelineUpdater = this.datelineHandler;
                        if (datelineUpdater != null) {
                            datelineUpdater.invoke(webView, ((ReaderEvent.DatelineEvent) readerEvent).payload);
                            return true;
                        }
                        return true;
                    }
                    if (!(readerEvent instanceof ReaderEvent.UnknownEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Unknown types are logged and consumed, so the page is never navigated by
                    // them.
                    Log.e("ReaderWebViewClient", "Unknown event: ".concat(((ReaderEvent.UnknownEvent) readerEvent).type));
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(webView, url);
        FragmentRef fragmentRef = this.fragmentRef;
        // Without a fragment reference, the page finishes with no scroll handling.
        if (fragmentRef != null) {
            ArticleFragment articleFragment = (ArticleFragment) fragmentRef.ref;
            // A saved scroll position is applied at once. loaded is then set before restoreScroll
            // is posted to the view's queue, so the posted call always runs with loaded already
            // true.
            int savedScrollY = articleFragment.scrollPosition;
            if (savedScrollY > 0) {
                webView.setScrollY(savedScrollY);
            }
            articleFragment.loaded = true;
            webView.post(() -> articleFragment.restoreScroll());
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String mimeType;
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        String scheme = webResourceRequest.getUrl().getScheme();
        if (scheme != null && scheme.hashCode() == 93121264 && scheme.equals("asset")) {
            String authority = webResourceRequest.getUrl().getAuthority();
            if (authority == null || authority.hashCode() != 3496342 || !authority.equals("read")) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            String path = webResourceRequest.getUrl().getPath();
            if (path == null) {
                // A null path returns null, letting the WebView handle the request itself.
                return null;
            }
            File file = new File(this.baseDir, path);
            // A path that leaves baseDir after canonicalization, such as /../other, gets the 404
            // response and is never read.
            if (!isInsideBaseDir(file)) {
                return NotFoundResponse.NOT_FOUND;
            }
            String extension = FileExtensions.extensionOf(file);
            // Matching below is case-insensitive: PNG and png both map to image/png.
            String lowerCase = extension.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            switch (lowerCase) {
                case "txt":
                    mimeType = "text/plain";
                    break;
                case "md":
                    mimeType = "text/plain";
                    break;
                case "svg":
                    mimeType = "image/svg+xml";
                    break;
                case "webp":
                    mimeType = "image/webp";
                    break;
                case "woff2":
                    mimeType = "font/woff2";
                    break;
                case "woff":
                    mimeType = "font/woff";
                    break;
                case "jpg":
                    mimeType = "image/jpeg";
                    break;
                case "png":
                    mimeType = "image/png";
                    break;
                case "js":
                    mimeType = "application/javascript";
                    break;
                case "gif":
                    mimeType = "image/gif";
                    break;
                case "jpeg":
                    mimeType = "image/jpeg";
                    break;
                case "css":
                    mimeType = "text/css";
                    break;
                case "html":
                    mimeType = "text/html";
                    break;
                case "pdf":
                    mimeType = "application/pdf";
                    break;
                default:
                    // Extensions outside the table use the platform MIME map, and
                    // application/octet-stream when that map has no entry.
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "application/octet-stream";
                    }
                    mimeType = mimeTypeFromExtension;
                    break;
            }
            String encoding = null;
            // Only the text formats get utf-8; binary types keep a null encoding.
            switch (lowerCase) {
                case "txt":
                case "md":
                case "svg":
                case "js":
                case "css":
                case "html":
                    encoding = "utf-8";
                    break;
            }
            try {
                // The stream is opened here and handed to the WebView to read; a file that does
                // not exist or cannot be opened becomes the shared 404.
                return new WebResourceResponse(mimeType, encoding, new FileInputStream(file));
            } catch (FileNotFoundException e) {
                return NotFoundResponse.NOT_FOUND;
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, and requires the
     * target to equal baseDir or to start with baseDir plus a separator. The separator stops
     * /data/book from accepting /data/bookX. Any IOException while resolving counts as outside.
     */
    private boolean isInsideBaseDir(File file) {
        try {
            String base = this.baseDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Uri url = webResourceRequest.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
        return handleUrl(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // The string form is parsed into a Uri first; from there it takes the same route as the
        // request-based overload.
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return handleUrl(webView, uri);
    }
}
