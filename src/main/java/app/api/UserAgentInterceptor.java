package app.api;

import q4.B_2;
import q4.t_2;
import q4.x_2;

public final class UserAgentInterceptor implements t_2 {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Rebuilds each outgoing request with a User-Agent header carrying the stored value.
     */
    @Override
    public B_2 a(v4.f chain) {
        x_2.a_2 builder = chain.e.a();
        builder.a("User-Agent", this.userAgent);
        return chain.b(new x_2(builder));
    }
}
