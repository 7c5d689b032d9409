/*
 * Maps an API path to a full URL; buildUrl just delegates to build.
 */
package app.remote;

public interface ApiUrlBuilder {
    String build(String path);

    default String buildUrl(String path) {
        return build(path);
    }
}
