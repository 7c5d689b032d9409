/*
 * A cover identified by its id that can render itself into a detail view and be swapped for a
 * newer version.
 */
package app.cover;

import app.issue.refs.ValidIssueReference;

public interface Cover {
    DefaultCoverAddress getAddress();

    ValidIssueReference getHolder();

    String getId();

    boolean isLoaded();

    Object renderTo(CoverDetailView detailView, kotlin.coroutines.Continuation continuation);

    Cover withReplacement(Cover cover);
}
