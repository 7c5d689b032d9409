package app.api;

import app.remote.ApiUrlBuilder;

public final class ApiUrlProvider implements ApiUrlBuilder {
    @Override
    public String build(String path) {
        return "https://www.publisher.example/api/1.3/".concat(path);
    }
}
