/*
 * Throws an IOException naming status and URL for an unsuccessful response.
 */
package app.http

import app.api.ApiResponse

fun ApiResponse.ensureSuccess() = ResponseChecks.check(this)
