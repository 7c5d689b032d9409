/*
 * Lets a Runnable callback resume a suspended coroutine with Unit; a continuation may be resumed
 * only once, so run should fire at most once.
 */
package app.pdf.render;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResumeRunnable implements Runnable {
    public final Continuation continuation;

    public ResumeRunnable(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
