package cache

import app.issue.refs.ValidIssueReference
import bom.cache.BomCachePath
import bom.cache.BomSource
import bom.cache.IssueUrl

/** What the reader is asked to open. */
sealed class IssueRequest {
    /** The issue whose document is cached at [request]; [payload] is the issue it was fetched for. */
    class Issue(@JvmField val request: BomCachePath, @JvmField val payload: ValidIssueReference) : IssueRequest() {
        constructor(request: BomCachePath, url: IssueUrl) : this(request, ValidIssueReference(url))

        /** The cached document the screen factories decode. */
        val source: BomSource get() = BomSource(request.value)

        override fun equals(other: Any?) = other is Issue && other.request == request && other.payload == payload

        override fun hashCode() = request.hashCode() * 31 + payload.hashCode()
    }
}
