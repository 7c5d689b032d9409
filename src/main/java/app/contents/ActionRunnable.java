/*
 * Packages a deferred action as a Kotlin no-argument function whose behaviour depends on an
 * integer kind. Kind 0 selects a feed item through an adapter's presenter. Any other kind hands a
 * value held in a Ref to the listener of a source object. Click listeners keep one and call invoke
 * later.
 */
package app.contents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.contents.transport.FeedItem;


public final class ActionRunnable implements Function0 {
    /** Shapes of the unidentified library types that kind 1 (built nowhere in the app) was merged from. */
    public interface x_2 {
    }

    public abstract static class n_2 {
        public Listener b;

        public interface Listener {
            void a(n_2 source, x_2 value);
        }
    }

    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ActionRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((FeedItem) this.receiver).select(((FeedAdapter) this.argument).presenter);
                return Unit.INSTANCE;
            default:
                n_2 source = (n_2) this.receiver;
                Ref.ObjectRef ref = (Ref.ObjectRef) this.argument;
                // ref.element is read when invoke runs, not when the object is built, so the
                // latest value written to the Ref is the one delivered.
                source.b.a(source, (x_2) ref.element);
                return Unit.INSTANCE;
        }
    }
}
