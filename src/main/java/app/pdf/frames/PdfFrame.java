/*
 * Describes one article frame on a page and makes it parcelable. The constructor derives range
 * from shape and bounds. The Creator rebuilds a frame from the bounds array, the shape name and
 * the article, written in that order, so range is recomputed rather than stored. Equality and hash
 * cover bounds by content, shape and article, but not range, which follows from them.
 */
package app.pdf.frames;

import android.os.Parcel;
import android.os.Parcelable;

import app.issue.refs.Article;

import java.util.Arrays;

/**
 * An article's area on a printed page, in page coordinates (bounds = left, top, right, bottom).
 */
public final class PdfFrame implements Parcelable {

    public enum Shape {
        RECTANGLE,
        UNKNOWN
    }

    public final float[] bounds;

    public final Shape shape;

    public final Article article;

    /** Only rectangles with four coordinates can be hit. */
    public final Range range;

    public PdfFrame(float[] bounds, Shape shape, Article article) {
        this.bounds = bounds;
        this.shape = shape;
        this.article = article;
        // For example, a RECTANGLE with bounds {0, 0, 100, 50} is GIVEN, while a RECTANGLE with
        // only two values, or any UNKNOWN frame, is NONE.
        this.range = shape == Shape.RECTANGLE && bounds.length >= 4 ? Range.GIVEN : Range.NONE;
    }

    public float[] getBounds() {
        return bounds;
    }

    public Shape getShape() {
        return shape;
    }

    public Article getArticle() {
        return article;
    }

    public Range getRange() {
        return range;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloatArray(bounds);
        parcel.writeString(shape.name());
        parcel.writeParcelable(article, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PdfFrame)) return false;
        PdfFrame frame = (PdfFrame) other;
        return Arrays.equals(bounds, frame.bounds) && shape == frame.shape && article.equals(frame.article);
    }

    @Override
    public int hashCode() {
        return (Arrays.hashCode(bounds) * 31 + shape.hashCode()) * 31 + article.hashCode();
    }

    public static final Parcelable.Creator<PdfFrame> CREATOR = new Parcelable.Creator<PdfFrame>() {
        @Override
        public PdfFrame createFromParcel(Parcel parcel) {
            float[] bounds = parcel.createFloatArray();
            // Reads must follow the write order; a name in the parcel that matches no constant
            // makes valueOf throw IllegalArgumentException.
            Shape shape = Shape.valueOf(parcel.readString());
            Article article = parcel.readParcelable(Article.class.getClassLoader());
            return new PdfFrame(bounds, shape, article);
        }

        @Override
        public PdfFrame[] newArray(int size) {
            return new PdfFrame[size];
        }
    };
}
