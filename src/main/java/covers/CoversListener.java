/*
 * Callback that receives the full list of covers when they are delivered.
 */
package covers;

import app.cover.Cover;

import java.util.List;

public interface CoversListener {

   void onCoversLoaded(List<? extends Cover> covers);
}
