/*
 * Serializable value that pairs an article id with an issue id. equals and hashCode both use the
 * two ids, so equal favourites always hash alike, and toString prints both ids.
 */
package ch.woz.app.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

/**
 * A single favourite article, identified by its article and issue id
 *
 */
public final class Favourite implements Serializable {

    private final String articleId;

    private final String issueId;

    public final String getArticleId() {
        return articleId;
    }

    public final String getIssueId() {
        return issueId;
    }

    @Override
    public final boolean equals(final Object input) {
        if (this == input) return true;
        if (input == null || Favourite.class != input.getClass()) return false;

        Favourite that = (Favourite) input;
        // The comparison is null-safe, so two favourites with null article ids and the same issue
        // id are equal.
        boolean differentArticle = !Intrinsics.areEqual(articleId, that.articleId);
        return differentArticle ? false : Intrinsics.areEqual(issueId, that.issueId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hash-based sets and maps
        // consistent.
        return Objects.hash(articleId, issueId);
    }

    @Override
    public final String toString() {
        return "Favourite{articleId='" + articleId + '\'' + ", issueId='" + issueId + "'}";
    }

    public Favourite(String eid, String issueId) {
        // A null issue id throws at construction, while a null article id is accepted.
        Intrinsics.checkNotNullParameter(issueId, "issueId");
        this.articleId = eid;
        this.issueId = issueId;
    }

    public static final long serialVersionUID = -8658892739487204136L;
    
    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}
    }
}
