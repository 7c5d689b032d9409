package covers;

import app.cover.Cover;

import java.util.ArrayList;
import java.util.List;

/**
 * A cover list that can be merged with newer data and queried for image addresses.
 */
public interface Covers {

   List<Cover> getCovers();

   void subscribe(CoversListener listener);

   DefaultCovers mergeWith(Covers covers);

   ArrayList getImages();

   ArrayList getAvailableImages();

   DefaultCovers withDetails(List details);
}
