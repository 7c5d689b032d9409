/*
 * Wraps CoversDecoder.decode as a one-argument function for the forced reload path; invoke casts
 * its argument to a Reader, throws on null and returns the decoded Covers.
 */
package covers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Reader;

public final class ReloadCoversDecodeFunction extends app.cover.ReceiverFunction implements kotlin.jvm.functions.Function1 {
   public ReloadCoversDecodeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object o) {
      Reader p0 = (Reader) o;
      Intrinsics.checkNotNullParameter(p0, "p0");
      return ((CoversDecoder) this.c).decode(p0);
   }
}
