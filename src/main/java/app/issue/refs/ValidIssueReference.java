/*
 * Wraps an issue URL so it can be visited, compared and passed through an Android Parcel. Equality
 * compares the IssueUrl objects, while the hash code uses the URL's string value. The parcel form
 * holds only that string, which CREATOR turns back into a new reference.
 */
package app.issue.refs;

import bom.cache.IssueUrl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is a valid reference of an issue.
 * A valid reference of an issue consists of a {@link IssueUrl} as its address.
 */
public final class ValidIssueReference implements Visitable, Parcelable {

    @NotNull
    public final IssueUrl url;

    public ValidIssueReference(@NotNull IssueUrl url) {
        this.url = url;
    }

    @Override
    public final void accept(@NotNull Visitor visitor) {

        // Passes both this reference and its URL in a single call.
        visitor.visit(this, this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ValidIssueReference)) return false;
        ValidIssueReference referenceOfIssue = (ValidIssueReference) other;
        return Objects.equals(this.url, referenceOfIssue.url);
    }

    @Override
    public final int hashCode() {
        return this.url.value.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "ValidIssueReference(url=" + url + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel output, int limit) {

        // Only the URL string is written. createFromParcel reads it back in the same order, so any
        // added field must be written and read in both places.
        output.writeString(url.value);
    }

    public static final ValidIssueReferenceCreator CREATOR = new ValidIssueReferenceCreator();

    public static final class ValidIssueReferenceCreator implements Parcelable.Creator<ValidIssueReference> {

        @Override
        public ValidIssueReference createFromParcel(@NonNull Parcel input) {

            String url = input.readString();

            // A null string read back throws NullPointerException before any IssueUrl is built.
            Objects.requireNonNull(url);
            return new ValidIssueReference(new IssueUrl(url));
        }

        @Override
        public ValidIssueReference[] newArray(int limit) {

            return new ValidIssueReference[limit];
        }
    }
}
