package app.cover;

/** A function reference bound to a receiver, which subclasses read as {@link #c}. */
public abstract class ReceiverFunction extends kotlin.jvm.internal.FunctionReferenceImpl {
    protected final Object c;

    protected ReceiverFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.c = receiver;
    }
}
