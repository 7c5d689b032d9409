/*
 * Receives the image view models built from a covers update.
 */
package covers;

import java.util.ArrayList;

public interface CoversSink {

   void onImages(ArrayList images);
}
