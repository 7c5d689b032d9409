/*
 * Reports completion at once on subscribe and never reports a URL.
 */
package app.issue.refs;

import org.jetbrains.annotations.NotNull;

public final class EmptySource implements Source {
	@Override
	public final void subscribe(@NotNull Sink target) {
		target.onSourceDone(this);
	}
}
