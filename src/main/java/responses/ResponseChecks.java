package responses;

import app.api.ApiResponse;

import java.io.IOException;

/** {@link app.http.ResponseChecks} under the name the notification poll uses. */
public final class ResponseChecks {
    private ResponseChecks() {
    }

    public static void check(ApiResponse response) throws IOException {
        app.http.ResponseChecks.check(response);
    }
}
