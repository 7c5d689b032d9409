/*
 * Function1 wrapper that calls decode on the CoverDecoder stored as its receiver, so the decoder
 * can be passed where a one-argument function is expected. The argument must be a non-null Reader.
 */
package app.cover;

import java.io.Reader;

public final class DecodeFunction extends ReceiverFunction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object p1) {
        Reader reader = (Reader) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "p0");
        return ((CoverDecoder) super.c).decode(reader);
    }

    public DecodeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
