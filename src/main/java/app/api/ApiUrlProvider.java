/*
 * Appends path as given to the app.api.baseUrl system property, or to a default base ending in "/"
 * when the property is unset.
 */
package app.api;

import app.remote.ApiUrlBuilder;

public class ApiUrlProvider implements api.ApiUrlBuilder {
    @Override
    public String build(String path) {
        return System.getProperty("app.api.baseUrl", "https://www.publisher.example/api/1.3/").concat(path);
    }
}
