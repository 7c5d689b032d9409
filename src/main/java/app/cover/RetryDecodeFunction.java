package app.cover;

import java.io.Reader;

public final class RetryDecodeFunction extends X3.g_2 implements W3.l_2 {
    @Override
    public final Object k(Object p1) {
        Reader reader = (Reader) p1;
        X3.h_2.e(reader, "p0");
        // Casts super.c to CoverDecoder and decodes the reader with it; any other receiver fails
        // the cast.
        return ((CoverDecoder) super.c).decode(reader);
    }

    public RetryDecodeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
