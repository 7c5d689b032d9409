package app.api.body

import app.api.ApiResponse
import app.http.ResponseChecks
import java.io.Reader

/** Decodes the character body of a successful response. */
object ResponseBodies {
    @JvmStatic
    fun <T> decode(response: ApiResponse, decode: (Reader) -> T): T {
        ResponseChecks.check(response)
        return response.charStream().use(decode)
    }
}
