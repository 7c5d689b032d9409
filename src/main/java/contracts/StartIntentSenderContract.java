package contracts;

import X3.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.g_2;

import contracts.a_2;

/**
 * Launches a g_2 request packed into an intent; the result comes back as a code plus data.
 */
public final class StartIntentSenderContract extends a_2<g_2, androidx.activity.result.a_2> {

   @Override
   public Intent a(Context context, g_2 input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // The request travels as an extra under this fixed action, so whatever receives it must read
      // the same extra key.
      Intent smth = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
         .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
      Intrinsics.checkNotNullExpressionValue(smth, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
      return smth;
   }

   @Override
   public androidx.activity.result.a_2 c(Intent intent, int resultCode) {
      // The result code and data are returned as they arrive, whatever the code.
      return new androidx.activity.result.a_2(intent, resultCode);
   }
}
