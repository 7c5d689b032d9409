/*
 * Callback that draws a covers view model together with its result.
 */
package covers;

public interface CoversStateRenderer {

   void onState(CoversViewModel viewModel, CoversResult result);
}
