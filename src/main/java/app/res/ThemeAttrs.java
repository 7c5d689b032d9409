/*
 * Holds a one-entry attribute id array in the form obtainStyledAttributes takes.
 */
package app.res;

public final class ThemeAttrs {
   public static final int[] themeAttrs = new int[]{2130903464};
}
