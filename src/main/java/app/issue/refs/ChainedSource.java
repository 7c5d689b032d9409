/*
 * Chains two sources. Subscribing subscribes to the first source, and only when that source
 * reports a URL does it subscribe to the second. When both report URLs, the pair goes to the
 * config together with the caller's sink. If either source completes without a URL, the caller
 * gets completion. Every event reaches the caller with this chained source as sender, not the
 * inner ones.
 */
package app.issue.refs;

import app.contents.transport.ContentsListEntry;

import org.jetbrains.annotations.NotNull;

/**
 * This class represents two sources being chained together.
 * The URL of the first source is passed on through the config together with
 * the URL of the second source.
 */
public final class ChainedSource implements Source {

    @NotNull public final Source first;
    @NotNull public final Source second;
    @NotNull public final DefaultIssueConfig config;

    public ChainedSource(@NotNull Source first, @NotNull ContentsListEntry second, @NotNull DefaultIssueConfig config) {
        this.first = first;
        this.second = second;
        this.config = config;
    }

    @Override
    public final void subscribe(@NotNull final Sink target) {
        final ChainedSource $this = ChainedSource.this;
        // A one-element array lets the anonymous sinks store the first URL and read it later
        // inside the nested callback.
        final String[] url = new String[1];

        Sink firstSink = new Sink() {

            @Override
            public final void onSourceDone(@NotNull Source source) {
                target.onSourceDone($this);
            }

            @Override
            public final void onUrl(@NotNull Source source, @NotNull String url2) {
                url[0] = url2;

                Sink secondSink = new Sink() {

                    @Override
                    public final void onSourceDone(@NotNull Source source) {

                        target.onSourceDone($this);
                    }

                    @Override
                    public final void onUrl(@NotNull Source source, @NotNull String url2) {

                        // Both URLs are known at this point, and the config decides what, if
                        // anything, reaches the target.
                        config.invoke($this, target, url[0], url2);
                    }
                };

                second.subscribe(secondSink);
            }
        };

        first.subscribe(firstSink);
    }
}
