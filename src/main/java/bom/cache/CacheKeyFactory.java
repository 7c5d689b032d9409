package bom.cache;

/** Maps an issue URL to the file name of its cached BOM. */
public interface CacheKeyFactory {
    String createKey(String url);

    default String keyFor(String url) {
        return createKey(url);
    }

    default String digest(String url) {
        return createKey(url);
    }
}
