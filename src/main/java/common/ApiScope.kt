@file:JvmName("ApiScopeKt")

package common

import api.ApiScope
import app.http.ResponseChecks
import java.io.Reader

/** Checks that a response succeeded, then decodes its body as characters. */
fun <T> decodeWith(scope: ApiScope, decode: (Reader) -> T): T {
    ResponseChecks.check(scope)
    return scope.charStream().use(decode)
}
