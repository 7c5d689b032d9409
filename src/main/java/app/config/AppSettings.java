package app.config;

import U2.b_2;

import android.content.Context;

public final class AppSettings {

    /**
     * Math.round of 5.1000000000000005 yields 5.
     */
    public static final int MAX_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean showHints;
    public final int gridColumns;
    public final int pageSpacing;
    public final int tileSize;
    public final float density;

    /**
     * All values are read once here. The final fields keep that snapshot even if the context's
     * resources change later.
     */
    public AppSettings(Context context) {
        boolean showHints = b_2.b(context, 2130903467, false);
        int gridColumns = K2.a_2.c(context, 2130903466, 0);
        int pageSpacing = K2.a_2.c(context, 2130903465, 0);
        int tileSize = K2.a_2.c(context, 2130903339, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.showHints = showHints;
        this.gridColumns = gridColumns;
        this.pageSpacing = pageSpacing;
        this.tileSize = tileSize;
        this.density = density;
    }
}
