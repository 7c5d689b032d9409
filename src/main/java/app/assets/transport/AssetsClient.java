/*
 * Suspending download of one source into a destination file under an authentication strategy,
 * which yields a DownloadResult.
 */
package app.assets.transport;

import app.auth.Authentication;

import kotlin.coroutines.Continuation;

import java.io.File;

public interface AssetsClient {

    Object fetch(String source,
                 File destination,
                 Authentication.Strategy strategy,
                 Continuation<? super DownloadResult> continuation);
}
