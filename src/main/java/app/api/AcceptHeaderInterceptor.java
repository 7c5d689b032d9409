package app.api;

import q4.B_2;
import q4.t_2;
import q4.x_2;

public final class AcceptHeaderInterceptor implements t_2 {
    public final String userAgent;
    public final String accept;

    public AcceptHeaderInterceptor(String userAgent, String accept) {
        this.userAgent = userAgent;
        this.accept = accept;
    }

    /**
     * Sets both User-Agent and Accept, so a client using this needs no separate User-Agent
     * interceptor.
     */
    @Override
    public B_2 a(v4.f chain) {
        x_2.a_2 builder = chain.e.a();
        builder.a("User-Agent", this.userAgent);
        builder.a("Accept", this.accept);
        return chain.b(new x_2(builder));
    }
}
