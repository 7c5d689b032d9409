package contracts;

import X3.Intrinsics;

import android.content.Context;
import android.content.Intent;

import contracts.a_2;

/**
 * Launches the caller's intent and hands back the result code with its data.
 */
public final class StartActivityContract extends a_2<Intent, androidx.activity.result.a_2> {

   @Override
   public Intent a(Context context, Intent input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return input;
   }

   @Override
   public androidx.activity.result.a_2 c(Intent intent, int resultCode) {
      // Every result code is passed on, cancellations included.
      return new androidx.activity.result.a_2(intent, resultCode);
   }
}
