package app.issue.refs;

import org.jetbrains.annotations.NotNull;

/**
 * An object that receives what a {@link Source} reports.
 */
public interface Sink {

	/**
	 * Called when a {@link Source} reports no URL.
	 */
	void onSourceDone(@NotNull Source source);

	/**
	 * Called when a {@link Source} reports a URL.
	 */
	void onUrl(@NotNull Source source, @NotNull String url);
}
