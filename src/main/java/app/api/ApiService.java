/*
 * Builds two OkHttp clients and exposes get, getStaleOnError, fetch and post as suspend calls,
 * each of which runs its request block on the IO dispatcher. One client adds only a User-Agent
 * header. The other also sends a device-specific Accept header and keeps a disk cache in cacheDir.
 * Both share one Dispatcher, so the per-host limit counts their calls together. Each request block
 * receives this service itself, which gives it access to both clients and the stored credentials
 * source.
 */
package app.api;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import download.Downloader;

import app.layout.DeviceType;

import kotlin.coroutines.Continuation;

import api.ApiClient;
import app.auth.Authentication;
import app.remote.CredentialsSource;

import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class ApiService implements ApiClient, Downloader {
    public final CredentialsSource credentials;
    public final OkHttpClient apiClient;
    public final OkHttpClient cachedClient;

    public ApiService(File cacheDir, String userAgent, CredentialsSource credentialsSource, DeviceType deviceType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(credentialsSource, "credentialsSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        this.credentials = credentialsSource;
        // The Accept value is the vendor media type with the device label appended after
        // "device=", so it differs per device type.
        String accept = "application/vnd.publisher.app+json;device=".concat(deviceType.label);
        // One Dispatcher serves both clients. With the cap of 3, at most three calls to the same
        // host run at once across apiClient and cachedClient combined, and further calls to that
        // host wait in its queue.
        Dispatcher connectionPool = new Dispatcher();
        synchronized (connectionPool) {
            connectionPool.setMaxRequestsPerHost(3);
            Unit result = Unit.INSTANCE;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This client gets only the User-Agent header: no Accept header and no cache.
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(userAgent);
        builder.addInterceptor(userAgentInterceptor);
        builder.dispatcher(connectionPool);
        TimeUnit unit = TimeUnit.SECONDS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        // Timeouts are 10 s to connect, 10 s per write and 60 s per read, and the second client
        // repeats the same values.
        builder.connectTimeout(10L, unit);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        builder.writeTimeout(10L, unit);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        builder.readTimeout(60L, unit);
        this.apiClient = builder.build();
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        // AcceptHeaderInterceptor also sets User-Agent, so requests on this client carry both
        // headers.
        AcceptHeaderInterceptor acceptHeaderInterceptor = new AcceptHeaderInterceptor(userAgent, accept);
        builder2.addInterceptor(acceptHeaderInterceptor);
        // 50L * 1024 * 1024 = 52,428,800 bytes of on-disk HTTP cache under cacheDir, used by this
        // client only.
        builder2.cache(new okhttp3.Cache(cacheDir, 50L * 1024 * 1024));
        builder2.dispatcher(connectionPool);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        builder2.connectTimeout(10L, unit);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        builder2.writeTimeout(10L, unit);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        builder2.readTimeout(60L, unit);
        this.cachedClient = builder2.build();
    }

    @Override
    public final Object getStaleOnError(String str, Authentication.Strategy strategy, Function2 function2, Continuation continuation) {
        // Each call runs its suspend block through withContext on Dispatchers.IO and completes through the
        // given continuation.
        return BuildersKt.withContext(Dispatchers.getIO(), new GetStaleOnErrorSuspend(str, this, strategy, function2), continuation);
    }

    @Override
    public final Object fetch(String str, File file, Authentication.Strategy strategy, Continuation continuation) {
        // fetch passes a target file instead of a response handler, and like the other calls its
        // block runs on Dispatchers.IO.
        return BuildersKt.withContext(Dispatchers.getIO(), new DownloadSuspend(str, file, this, strategy), continuation);
    }

    @Override
    public final Object get(String str, Authentication.Strategy strategy, Function2 function2, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetSuspend(str, this, strategy, function2), continuation);
    }

    @Override
    public final Object post(String str, Map map, String str2, Continuation continuation) {
        // post gives its block the map and the second string alongside the URL, but passes no
        // authentication strategy and no response handler.
        return BuildersKt.withContext(Dispatchers.getIO(), new PostSuspend(str, str2, map, this), continuation);
    }
}
