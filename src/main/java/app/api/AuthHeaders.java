package app.api;

import I3.w_2;

import android.util.Base64;

import app.remote.Credentials;

import q4.x_2;

public final class AuthHeaders {
    /**
     * Basic sends username plus ":" Base64-encoded with flag 2, which keeps the value on one line,
     * e.g. "user" gives "Basic dXNlcjo=".
     */
    public static final void applyAuthorization(x_2.a_2 builder, Credentials credentials) {
        if (credentials instanceof Credentials.Basic) {
            Credentials.Basic basic = (Credentials.Basic) credentials;
            byte[] bytes = basic.username.concat(":").getBytes(e4.a_2.b);
            X3.h_2.d(bytes, "getBytes(...)");
            builder.a("Authorization", "Basic " + Base64.encodeToString(bytes, 2));
            return;
        }
        if (!(credentials instanceof Credentials.Bearer)) {
            // Anonymous adds no header; any other credential type throws.
            if (!(credentials instanceof Credentials.Anonymous)) {
                throw new I3.h_2();
            }
            w_2 result = w_2.a;
        } else {
            builder.a("Authorization", "Bearer null");
        }
    }
}
