/*
 * Maps a batch of Android runtime permission names to a grant flag for each, through the activity
 * result API. getSynchronousResult runs first and lets the caller skip the permission screen; only
 * when it returns null is createIntent used to pack the names into a request intent. parseResult
 * then turns the names and grant codes that come back into a map of name to flag.
 */
package contracts;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
   @Override
   public Intent createIntent(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(input, "input");
      Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
         .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
      return intent;
   }

   @Override
   public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // An empty request answers at once with an empty map, so no permission screen is shown.
      if (input.length == 0) {
         return new ActivityResultContract.SynchronousResult<>(MapsKt.emptyMap());
      }

      // only answer synchronously when every permission is already granted
      for (String permission : input) {
         int check = ContextCompat.checkSelfPermission(context, permission);
         // A non-zero check means that permission is not held, and returning null tells the caller
         // to launch the intent instead.
         if (check != 0) {
            return null;
         }
      }

      // Sized for the number of names with a floor of 16; for 20 names mapCapacity gives 27, which
      // is used as is.
      int capacity = MapsKt.mapCapacity(input.length);
      if (capacity < 16) {
         capacity = 16;
      }

      // LinkedHashMap keeps the input order, and a name listed twice yields only one entry.
      Map<String, Boolean> result = new LinkedHashMap<>(capacity);

      for (String permission : input) {
         result.put(permission, true);
      }

      return new ActivityResultContract.SynchronousResult<>(result);
   }

   @Override
   public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            List<Boolean> grantsBuffer = new ArrayList<>(grantResults.length);
            
            int length = grantResults.length;
            for (int i = 0; i < length; i++) {
               int grant = grantResults[i];
               // A grant code of 0 becomes true and any other code becomes false.
               grantsBuffer.add(grant == 0);
            }

            // zip pairs names and flags by position and stops at the shorter list, and toMap keeps
            // the last flag for a repeated name; names [A, B] with codes [0, -1] give {A=true,
            // B=false}.
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), grantsBuffer));
         }
      }
      // A non-OK result code, a null intent or a missing extra all end here with an empty map.
      return MapsKt.emptyMap();
   }
}
