/*
 * Outcome of a covers load as three singleton states, each of which updates a covers screen when
 * rendered. Failure stops the pull-to-refresh spinner and shows a short toast, Success only stops
 * the spinner, and Loading does nothing. Each state equals only its own type and has a fixed hash
 * and name, so a state can be tested with equals against its INSTANCE.
 */
package covers;

import common.FragmentHolder;

import app.covers.CoversFragment;
import app.ui.bindings.FrostScreenBinding;

import android.widget.Toast;

public interface CoversResult {

   void render(FragmentHolder fragmentHolder);

   public static final class Failure implements CoversResult {
      public static final Failure INSTANCE = new Failure();

      @Override
      public void render(FragmentHolder fragmentHolder) {
         // The holder's fragment must be a CoversFragment, otherwise the cast throws.
         CoversFragment fragment = (CoversFragment) fragmentHolder.fragment;
         FrostScreenBinding binding = fragment.binding;
         // With no binding there is no spinner to stop, but the toast is still shown.
         if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
         }
         Toast toast = Toast.makeText(fragment.requireContext(), 2131820627, Toast.LENGTH_SHORT);
         // The message text and the vertical offset are both resource lookups, and the offset is
         // read from a dimension in pixels.
         toast.setGravity(49, 0, fragment.requireContext().getResources().getDimensionPixelSize(2131099805));
         toast.show();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Failure)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -1016816509;
      }

      @Override
      public String toString() {
         return "Failure";
      }
   }

   public static final class Loading implements CoversResult {
      public static final Loading INSTANCE = new Loading();

      /**
       * There is nothing to draw here; CoversViewModel.render also skips this state before it
       * calls its renderer.
       */
      @Override
      public void render(FragmentHolder fragmentHolder) {
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Loading)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 406408245;
      }

      @Override
      public String toString() {
         return "Loading";
      }
   }

   public static final class Success implements CoversResult {
      public static final Success INSTANCE = new Success();

      @Override
      public void render(FragmentHolder fragmentHolder) {
         CoversFragment fragment = (CoversFragment) fragmentHolder.fragment;
         FrostScreenBinding binding = fragment.binding;
         // Success leaves everything else on screen as it is and only ends the refresh.
         if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
         }
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Success)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -1797412100;
      }

      @Override
      public String toString() {
         return "Success";
      }
   }
}
