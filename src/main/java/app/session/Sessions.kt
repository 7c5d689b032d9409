package app.session

import app.http.ResponseChecks
import bom.cache.DefaultBomCacheTransport

/** Rejects a download session whose response is not a 2xx before its body is stored. */
fun prepareSession(session: DefaultBomCacheTransport.Session) = ResponseChecks.check(session.response)
