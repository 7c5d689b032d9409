/*
 * Sets a SearchBar's handwriting bounds offsets from the given left and right values, with top and
 * bottom fixed at zero.
 */
package app.search;

import com.google.android.material.search.SearchBar;

public final class SearchBarHelper {
  
  public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
    searchBar.setHandwritingBoundsOffsets (left, 0, right, 0);
  }
}
