package app.api;

import A0.H_2;

import I3.w_2;

import W3.p_2;

import app.assets.transport.AssetsClient;

import app.layout.DeviceType;

import app.product.BomIndexExchange;

import app.remote.ApiClient;
import app.remote.CredentialsSource;

import g4.Q_2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import q4.m_2;
import q4.v_2;

public final class ApiService implements ApiClient, AssetsClient {
    public final CredentialsSource credentials;
    public final v_2 apiClient;
    public final v_2 cachedClient;

    /**
     * Builds two clients that share one connection pool. apiClient adds only User-Agent.
     * cachedClient also adds Accept and uses cacheDir.
     */
    public ApiService(File cacheDir, String userAgent, CredentialsSource credentialsSource, DeviceType deviceType) {
        X3.h_2.e(cacheDir, "cacheDir");
        X3.h_2.e(userAgent, "userAgent");
        X3.h_2.e(credentialsSource, "credentialsSource");
        X3.h_2.e(deviceType, "deviceType");
        this.credentials = credentialsSource;
        // The Accept value ends with the device type's label, so the server sees the device kind
        // on cached requests.
        String accept = "application/vnd.publisher.app+json;device=".concat(deviceType.label);
        m_2 connectionPool = new m_2();
        synchronized (connectionPool) {
            connectionPool.a = 3;
            w_2 result = w_2.a;
        }
        connectionPool.d();
        v_2.a_2 builder = new v_2.a_2();
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);
        builder.c.add(userAgentInterceptor);
        builder.a = connectionPool;
        TimeUnit unit = TimeUnit.SECONDS;
        X3.h_2.e(unit, "unit");
        // Timeouts of 10, 10 and 60 seconds; the second builder repeats the same values, so change
        // both together.
        builder.t = r4.g_2.b(10L);
        X3.h_2.e(unit, "unit");
        builder.v = r4.g_2.b(10L);
        X3.h_2.e(unit, "unit");
        builder.u = r4.g_2.b(60L);
        this.apiClient = new v_2(builder);
        v_2.a_2 builder2 = new v_2.a_2();
        AcceptHeaderInterceptor acceptHeaderInterceptor = new AcceptHeaderInterceptor(userAgent, accept);
        builder2.c.add(acceptHeaderInterceptor);
        builder2.l = new q4.c_2(cacheDir);
        // Reusing the same pool lets both clients share connections to the same hosts.
        builder2.a = connectionPool;
        X3.h_2.e(unit, "unit");
        builder2.t = r4.g_2.b(10L);
        X3.h_2.e(unit, "unit");
        builder2.v = r4.g_2.b(10L);
        X3.h_2.e(unit, "unit");
        builder2.u = r4.g_2.b(60L);
        this.cachedClient = new v_2(builder2);
    }

    @Override
    public final Object getStaleOnError(String str, ApiClient.Callback callback, p_2 function2, O3.c_2 continuation) {
        n4.c_2 coroutineDispatcher = Q_2.a;
        // Each call runs its suspend block through H_2.d on n4.b_2.d and completes through the
        // given continuation.
        return H_2.d(n4.b_2.d, new GetStaleOnErrorSuspend(null, callback, this, function2, str), continuation);
    }

    @Override
    public final Object fetch(String str, File file, ApiClient.Callback callback, O3.c_2 continuation) {
        n4.c_2 coroutineDispatcher = Q_2.a;
        return H_2.d(n4.b_2.d, new DownloadSuspend(str, file, this, callback, null), continuation);
    }

    @Override
    public final Object get(String str, ApiClient.Callback callback, p_2 function2, O3.c_2 continuation) {
        n4.c_2 coroutineDispatcher = Q_2.a;
        return H_2.d(n4.b_2.d, new GetSuspend(null, callback, this, function2, str), continuation);
    }

    @Override
    public final Object post(String str, Map map, String str2, BomIndexExchange bomIndexExchange) {
        n4.c_2 coroutineDispatcher = Q_2.a;
        return H_2.d(n4.b_2.d, new PostSuspend(str, str2, map, this, null), bomIndexExchange);
    }
}
