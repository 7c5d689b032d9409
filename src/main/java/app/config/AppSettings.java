/*
 * Reads display settings once from a Context: a boolean flag and three integer values from theme
 * attributes, plus the screen density.
 */
package app.config;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;

import android.content.Context;

public final class AppSettings {

    /**
     * Math.round gives 5 here.
     */
    public static final int MAX_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean showHints;
    public final int gridColumns;
    public final int pageSpacing;
    public final int tileSize;
    public final float density;

    public AppSettings(Context context) {
        // Each attribute read falls back to false or 0 when the theme does not resolve it.
        boolean showHints = MaterialAttributes.resolveBoolean(context, 2130903467, false);
        int gridColumns = MaterialColors.getColor(context, 2130903466, 0);
        int pageSpacing = MaterialColors.getColor(context, 2130903465, 0);
        int tileSize = MaterialColors.getColor(context, 2130903339, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.showHints = showHints;
        this.gridColumns = gridColumns;
        this.pageSpacing = pageSpacing;
        this.tileSize = tileSize;
        this.density = density;
    }
}
