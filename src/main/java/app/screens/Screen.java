/*
 * Models a screen as an id, a content URL and its articles, with two final subclasses adding their
 * own data. Parcelling is layered: the base writes id, contentUrl and the article list, and
 * PdfScreen appends its media box and frames. Each Parcel constructor must therefore read in the
 * same order after calling super. Equality requires the same concrete class and compares id,
 * contentUrl and articles; mediabox and frames take no part in equals or hashCode.
 */
package app.screens;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import app.issue.refs.Article;
import app.pdf.frames.PdfFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen of an issue document: a printed page (PDFView) or an HTML page (WebView).
 */
public abstract class Screen implements Parcelable {

    public final String id;

    public final String contentUrl;

    public final List<Article> articles;

    /**
     * The constructors are package-private, so only classes in this package can subclass Screen.
     */
    Screen(String id, String contentUrl, List<Article> articles) {
        this.id = id;
        this.contentUrl = contentUrl;
        this.articles = articles;
    }

    Screen(Parcel parcel) {
        this.id = parcel.readString();
        this.contentUrl = parcel.readString();
        // The articles come back as a fresh ArrayList, whatever list type was written.
        ArrayList<Article> list = new ArrayList<>();
        parcel.readList(list, Article.class.getClassLoader());
        this.articles = list;
    }

    public final List<Article> articles() {
        return articles;
    }

    public final String getId() {
        return id;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final List<Article> getArticles() {
        return articles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(contentUrl);
        parcel.writeList(articles);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass rather than using instanceof keeps a PdfScreen and a WebScreen with
        // the same id, URL and articles unequal.
        if (other == null || other.getClass() != getClass()) return false;
        Screen screen = (Screen) other;
        return id.equals(screen.id) && contentUrl.equals(screen.contentUrl) && articles.equals(screen.articles);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal screens hash alike; PdfScreens that
        // differ only in frames or media box collide.
        return (id.hashCode() * 31 + contentUrl.hashCode()) * 31 + articles.hashCode();
    }

    /** A printed page: a one-page PDF at contentUrl, its media box and its article frames. */
    public static final class PdfScreen extends Screen {

        public final RectF mediabox;

        public final List<PdfFrame> frames;

        public PdfScreen(String id, String contentUrl, List<Article> articles, RectF mediabox, List<PdfFrame> frames) {
            super(id, contentUrl, articles);
            this.mediabox = mediabox;
            this.frames = frames;
        }

        PdfScreen(Parcel parcel) {
            super(parcel);
            // The media box is read right after the base fields, matching writeToParcel, which
            // writes it before the frames.
            this.mediabox = parcel.readParcelable(RectF.class.getClassLoader());
            ArrayList<PdfFrame> list = new ArrayList<>();
            parcel.readList(list, PdfFrame.class.getClassLoader());
            this.frames = list;
        }

        public RectF getMediabox() {
            return mediabox;
        }

        public List<PdfFrame> getFrames() {
            return frames;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeParcelable(mediabox, flags);
            // The frames go out through writeList, so each PdfFrame is written by its own
            // Parcelable code.
            parcel.writeList(frames);
        }

        public static final Parcelable.Creator<PdfScreen> CREATOR = new Parcelable.Creator<PdfScreen>() {
            @Override
            public PdfScreen createFromParcel(Parcel parcel) {
                return new PdfScreen(parcel);
            }

            @Override
            public PdfScreen[] newArray(int size) {
                return new PdfScreen[size];
            }
        };
    }

    /** An HTML page at contentUrl showing the given articles. */
    public static final class WebScreen extends Screen {

        public WebScreen(String id, String contentUrl, List<Article> articles) {
            super(id, contentUrl, articles);
        }

        WebScreen(Parcel parcel) {
            // A WebScreen adds nothing to the parcel, so reading the base fields is all it needs.
            super(parcel);
        }

        public static final Parcelable.Creator<WebScreen> CREATOR = new Parcelable.Creator<WebScreen>() {
            @Override
            public WebScreen createFromParcel(Parcel parcel) {
                return new WebScreen(parcel);
            }

            @Override
            public WebScreen[] newArray(int size) {
                return new WebScreen[size];
            }
        };
    }
}
