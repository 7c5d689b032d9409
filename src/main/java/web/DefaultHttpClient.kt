/*
 * Combines billing, delegated wholesale to a DefaultBillingClient built from the app component and
 * billing state, with plain HTTP GETs. open blocks the calling thread on the call. A non-2xx
 * response is closed and turned into an IOException naming the status and URL. Otherwise the
 * caller receives the body stream.
 */
package web

import app.billing.BillingService
import app.billing.BillingState
import app.billing.DefaultBillingClient
import app.di.AppComponentBase
import http.HttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStream

/** The billing client of the app ([DefaultBillingClient] over [store]) with a plain OkHttp client for public documents. */
class DefaultHttpClient private constructor(billing: DefaultBillingClient) : HttpClient, BillingService by billing {
    constructor(appComponent: AppComponentBase, store: BillingState) : this(DefaultBillingClient(appComponent, store))

    /**
     * Created on the first open, so code that only uses billing never builds an HTTP client.
     */
    private val client by lazy { OkHttpClient() }

    override fun open(url: String): InputStream {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Got HTTP response with status ${response.code} for url '$url'")
        }
        return response.body!!.byteStream()
    }
}
