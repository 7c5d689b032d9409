/*
 * Adds fixed User-Agent and Accept headers to every request that passes through, replacing any
 * existing values of the same name. The rebuilt request is then handed down the chain.
 */
package app.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptHeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final String accept;

    public AcceptHeaderInterceptor(String userAgent, String accept) {
        this.userAgent = userAgent;
        this.accept = accept;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", this.userAgent);
        builder.header("Accept", this.accept);
        return chain.proceed(builder.build());
    }
}
