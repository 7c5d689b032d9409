/*
 * Parcelable value holding the page's current article, its dateline, and the title, URL, text and
 * mail asset used for sharing, so it can travel in bundles and intents. Writing and reading the
 * parcel must keep the same field order.
 */
package share;

import android.os.Parcel;
import android.os.Parcelable;

import app.issue.refs.Article;

import java.util.Objects;

/** What the page reports for its current article (changeDateline): the article, its dateline and what sharing sends. */
public final class ShareData implements Parcelable {
    public final Article article;
    public final String dateline;
    public final String title;
    public final String url;
    public final String text;
    public final String mailAsset;

    public ShareData(Article article, String dateline, String title, String url, String text, String mailAsset) {
        this.article = article;
        this.dateline = dateline;
        this.title = title;
        this.url = url;
        this.text = text;
        this.mailAsset = mailAsset;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel: the article first, then the five strings in
        // constructor order.
        dest.writeParcelable(article, flags);
        dest.writeString(dateline);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(text);
        dest.writeString(mailAsset);
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            // Uses Article's class loader so the nested parcelable can be recreated; Java
            // evaluates the readString arguments left to right, matching the write order.
            Article article = in.readParcelable(Article.class.getClassLoader());
            return new ShareData(article, in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof ShareData)) return false;
        ShareData s = (ShareData) o;
        return Objects.equals(article, s.article) && Objects.equals(dateline, s.dateline) && Objects.equals(title, s.title)
                && Objects.equals(url, s.url) && Objects.equals(text, s.text) && Objects.equals(mailAsset, s.mailAsset);
    }

    @Override
    public int hashCode() {
        return Objects.hash(article, dateline, title, url, text, mailAsset);
    }

    @Override
    public String toString() {
        // The text and mail asset are left out of the string.
        return "ShareData(article=" + article + ", dateline=" + dateline + ", title=" + title + ", url=" + url + ")";
    }
}
