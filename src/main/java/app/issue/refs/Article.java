/*
 * Holds an article URL and reads its id from the query string: idOf takes the text between '?' and
 * any later '#', finds the first id= parameter and URL-decodes it. parse, fromHref and the Factory
 * and Creator helpers wrap any string unchecked. fromUrl accepts only URLs that contain the
 * article path followed by '?' and carry a non-empty id. Equality, hash and parcelling rest on url
 * alone, and href is the same string.
 */
package app.issue.refs;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A reference to one article of an issue, addressed by its URL {@code <scheme>:///article/show?id=<id>}.
 * The href of covers, teasers and PDF frames is the same URL.
 */
public final class Article implements Source, Parcelable {

    public static final String PATH = ":///article/show";

    public static final Factory Companion = new Factory();

    public static final Creator CREATOR = new Creator();

    @NotNull
    public final String url;

    @NotNull
    public final String href;

    public Article(@NotNull String url) {
        this.url = url;
        this.href = url;
    }

    /** The value of the {@code id} query parameter, or null when the URL has none. */
    @Nullable
    public String getId() {
        return idOf(url);
    }

    /** The anchor of this article inside its page ({@code #a-<anchor>}). */
    @Nullable
    public String anchor() {
        return getId();
    }

    @Nullable
    static String idOf(@NotNull String url) {
        int query = url.indexOf('?');
        if (query < 0) return null;
        int end = url.indexOf('#', query);
        String params = url.substring(query + 1, end < 0 ? url.length() : end);
        // Only a parameter that starts exactly with id= matches, so xid=5 is skipped; the first
        // match wins, and a bare id= gives an empty id.
        for (String param : params.split("&")) {
            if (param.startsWith("id=")) return android.net.Uri.decode(param.substring(3));
        }
        return null;
    }

    @NotNull
    public static Article parse(@NotNull String url) {
        return new Article(url);
    }

    @NotNull
    public static Article fromHref(@NotNull String href) {
        return new Article(href);
    }

    /** The article a link points at, or null when the link is no article URL. */
    @Nullable
    public static Article fromUrl(@NotNull String url) {
        if (!url.contains(PATH + "?")) return null;
        String id = idOf(url);
        return id == null || id.isEmpty() ? null : new Article(url);
    }

    @Override
    public void subscribe(@NotNull Sink target) {
        target.onUrl(this, url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        out.writeString(url);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof Article && url.equals(((Article) other).url));
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Article(url=" + url + ")";
    }

    public static final class Factory {

        private Factory() {
        }

        @NotNull
        public Article parse(@NotNull String url) {
            return Article.parse(url);
        }

        @NotNull
        public Article fromHref(@NotNull String href) {
            return Article.fromHref(href);
        }

        @Nullable
        public Article fromUrl(@NotNull String url) {
            return Article.fromUrl(url);
        }
    }

    public static final class Creator implements Parcelable.Creator<Article> {

        @NotNull
        public static Article parse(@NotNull String url) {
            return Article.parse(url);
        }

        @NotNull
        public static Article fromHref(@NotNull String href) {
            return Article.fromHref(href);
        }

        @Override
        public Article createFromParcel(@NotNull Parcel in) {
            String url = in.readString();
            // A null read back is replaced by an empty URL, which keeps url non-null; such an
            // Article has no id.
            return new Article(url == null ? "" : url);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    }
}
