package contracts;

import J3.j_2;
import J3.q_2;
import J3.t_2;
import J3.x_2;
import J3.y_2;

import X3.Intrinsics;

import android.content.Context;
import android.content.Intent;

import contracts.a_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for a set of runtime permissions and reports, per permission name, whether each was
 * granted.
 */
public final class PermissionsContract extends a_2<String[], Map<String, Boolean>> {
   @Override
   public Intent a(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(input, "input");
      Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
         .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
      Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
      return intent;
   }

   @Override
   public a_2.a_3<Map<String, Boolean>> b(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // An empty request needs no dialog, so it is answered at once with t_2.b.
      if (input.length == 0) {
         return new a_2.a_3<>(t_2.b);
      }

      // only answer synchronously when every permission is already granted
      for (String permission : input) {
         int check = A.a_2.a(context, permission);
         // Any check result other than 0 counts as not granted; returning null gives no immediate
         // result, so the intent is launched.
         if (check != 0) {
            return null;
         }
      }

      // The map is sized from the permission count, never below 16 slots.
      int capacity = x_2.o(input.length);
      if (capacity < 16) {
         capacity = 16;
      }

      // LinkedHashMap keeps the permissions in request order.
      Map<String, Boolean> result = new LinkedHashMap<>(capacity);

      for (String permission : input) {
         result.put(permission, true);
      }

      return new a_2.a_3<>(result);
   }

   @Override
   public Map<String, Boolean> c(Intent intent, int resultCode) {
      // -1 is Activity.RESULT_OK
      if (resultCode == -1 && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            // Grant code 0 counts as granted, any other code as denied.
            List<Boolean> grantsBuffer = new ArrayList<>(grantResults.length);
            
            int length = grantResults.length;
            for (int i = 0; i < length; i++) {
               int grant = grantResults[i];
               grantsBuffer.add(grant == 0);
            }

            // Permission names and grant flags are paired by position.
            return y_2.p(q_2.C(j_2.p(permissions), grantsBuffer));
         }
      }
      // A non-OK result, missing data or a missing array all fall back to t_2.b.
      return t_2.b;
   }
}
