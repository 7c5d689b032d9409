package app.pdf.render;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

public final class ResumeRunnable implements Runnable {
    public final SafeContinuation continuation;

    public ResumeRunnable(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // A SafeContinuation throws if resumed twice, so run this at most once.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
