package app.issue.refs;

import org.jetbrains.annotations.NotNull;

/**
 * An object that reports a URL, or none, to a {@link Sink}.
 */
public interface Source {

	/**
	 * The target hears a URL through onUrl, or its absence through onSourceDone.
	 */
	void subscribe(@NotNull Sink target);
}
