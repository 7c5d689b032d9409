/*
 * Sets the Authorization header on a request builder according to the credential subtype. Basic
 * and Bearer each set a header, and Anonymous leaves the builder unchanged. Any other subtype
 * throws NoWhenBranchMatchedException.
 */
package app.api;

import kotlin.Unit;

import android.util.Base64;

import app.remote.Credentials;

import okhttp3.Request;

public final class AuthHeaders {
    public static final void applyAuthorization(Request.Builder builder, Credentials credentials) {
        if (credentials instanceof Credentials.Basic) {
            Credentials.Basic basic = (Credentials.Basic) credentials;
            // Only the username and a colon are encoded; for username "u", the bytes "u:" become
            // "dTo=". Flag 2 is NO_WRAP, so no line break ends the value.
            byte[] bytes = basic.username.concat(":").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            builder.header("Authorization", "Basic " + Base64.encodeToString(bytes, 2));
            return;
        }
        if (!(credentials instanceof Credentials.Bearer)) {
            if (!(credentials instanceof Credentials.Anonymous)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            Unit result = Unit.INSTANCE;
        } else {
            builder.header("Authorization", "Bearer " + ((Credentials.Bearer) credentials).token);
        }
    }
}
