/*
 * Holds a Covers value and merges another Covers into it.
 */
package covers;

public interface CoversStore {

   Covers getCovers();

   Covers mergeWith(Covers covers);
}
