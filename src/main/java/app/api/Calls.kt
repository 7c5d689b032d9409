package app.api

import app.remote.Credentials
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Runs the request; cancelling the coroutine cancels the call ([CloseAction]). */
internal suspend fun OkHttpClient.execute(request: Request): Response =
    suspendCancellableCoroutine { continuation ->
        val call = newCall(request)
        continuation.invokeOnCancellation(CloseAction(call)::invoke)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                continuation.resume(ResponseBodySource(response)) { _, _, _ -> response.close() }
            }
        })
    }

internal fun Request.Builder.applyAuthorization(credentials: Credentials): Request.Builder =
    apply { AuthHeaders.applyAuthorization(this, credentials) }

/** Throws unless the response is a 2xx with a body. */
internal fun Response.checkNotNull() {
    if (!isSuccessful()) throw IOException("HTTP ${code()} for ${url()}")
    if (raw.body == null) throw IOException("No body in $this")
}

/** Copies the body to [file] (appending when [append]) and returns the number of bytes written. */
internal fun Response.writeTo(file: File, append: Boolean): Long =
    byteStream().use { input -> java.io.FileOutputStream(file, append).use { input.copyTo(it) } }
