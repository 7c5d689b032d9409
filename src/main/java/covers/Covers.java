/*
 * Contract for a list of covers: reading the covers or their image addresses, pushing them to a
 * listener, and producing merged or detailed copies.
 */
package covers;

import app.cover.Cover;
import app.cover.DefaultCoverAddress;

import java.util.ArrayList;
import java.util.List;

public interface Covers {

   List<Cover> getCovers();

   void subscribe(CoversListener listener);

   DefaultCovers mergeWith(Covers covers);

   ArrayList<DefaultCoverAddress> getImages();

   ArrayList<DefaultCoverAddress> getAvailableImages();

   DefaultCovers withDetails(List details);
}
