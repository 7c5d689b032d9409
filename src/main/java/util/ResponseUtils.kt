package util

import app.api.ApiResponse
import app.http.ResponseChecks
import java.io.File

object ResponseUtils {
    /** Throws unless the response is a 2xx. */
    @JvmStatic
    fun validate(response: ApiResponse) = ResponseChecks.check(response)

    /** Copies the body into [file], replacing its content when [overwrite] is set, else appending. */
    @JvmStatic
    fun writeTo(response: ApiResponse, file: File, overwrite: Boolean) {
        response.byteStream().use { input ->
            java.io.FileOutputStream(file, !overwrite).use { output -> input.copyTo(output) }
        }
    }
}
