/*
 * Launches an intent built by the caller and returns its result code together with the returned
 * data intent.
 */
package contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResult;

public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {

   @Override
   public Intent createIntent(Context context, Intent input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // The context is ignored and the given intent is launched unchanged.
      return input;
   }

   @Override
   public ActivityResult parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }
}
