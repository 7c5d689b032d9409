/*
 * Replaces the User-Agent header on each outgoing request with the configured value and passes the
 * rebuilt request on, leaving other headers as they were.
 */
package app.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", this.userAgent);
        return chain.proceed(builder.build());
    }
}
