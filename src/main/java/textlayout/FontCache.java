package textlayout;

import android.graphics.Typeface;

import java.util.Objects;

/**
 * The typeface a text layout waits for, and whether its load is still pending.
 */
public final class FontCache {
    public final Typeface typeface;
    public boolean pending;

    public FontCache(Typeface typeface) {
        this.typeface = typeface;
        this.pending = true;
    }

    public boolean isSameFont(Typeface other) {
        return Objects.equals(typeface, other);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
