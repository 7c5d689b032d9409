package textlayout;

/**
 * Holds the current font cache, so a callback made for one load sees the cache that replaced it.
 */
public final class FontHolder {
    public FontCache cache;

    public FontHolder(FontCache cache) {
        this.cache = cache;
    }
}
