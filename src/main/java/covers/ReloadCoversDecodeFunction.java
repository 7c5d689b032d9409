package covers;

import X3.Intrinsics;

import java.io.Reader;

/**
 * Function wrapper that forwards a Reader to the bound CoversDecoder's decode.
 */
public final class ReloadCoversDecodeFunction extends X3.g_2 implements W3.l_2 {
   public ReloadCoversDecodeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object k(Object o) {
      Reader p0 = (Reader) o;
      // A null reader fails here, before decode is reached.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return ((CoversDecoder) this.c).decode(p0);
   }
}
