/*
 * Launches an IntentSenderRequest by wrapping it in an intent under a fixed action and extra key.
 * The result code and any data intent come back as an ActivityResult.
 */
package contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.ActivityResult;

import androidx.activity.result.contract.ActivityResultContract;

public final class StartIntentSenderContract extends ActivityResultContract<IntentSenderRequest, ActivityResult> {

   @Override
   public Intent createIntent(Context context, IntentSenderRequest input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // The context is ignored; the whole request is stored as one extra under the key that goes
      // with this action.
      Intent smth = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
         .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
      Intrinsics.checkNotNullExpressionValue(smth, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
      return smth;
   }

   @Override
   public ActivityResult parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }
}
