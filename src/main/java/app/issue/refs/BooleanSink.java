/*
 * Keeps a shared boolean holder up to date with the last event from a source: a reported URL sets
 * it to true, and completion without a URL sets it back to false.
 */
package app.issue.refs;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link Sink} that records whether a URL was reported.
 */
public final class BooleanSink implements Sink {

    @NotNull
    public final Ref.BooleanRef flag;

    public BooleanSink(@NotNull Ref.BooleanRef flag) {
        this.flag = flag;
    }

    @Override
    public final void onSourceDone(@NotNull Source source) {
        this.flag.element = false;
    }

    @Override
    public final void onUrl(@NotNull Source source, @NotNull String url) {
        this.flag.element = true;
    }
}
