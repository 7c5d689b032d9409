package app.http;

import app.api.ApiResponse;

import java.io.IOException;

/** Rejects a response that is not a 2xx before its body is read. */
public final class ResponseChecks {
    private ResponseChecks() {
    }

    public static void check(ApiResponse response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("Got HTTP response with status " + response.statusCode() + " for url '" + response.url() + "'");
        }
    }
}
