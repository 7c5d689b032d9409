package transport

import api.ApiClient
import app.http.ResponseChecks
import app.notification.Action
import app.notification.NotificationTransport
import notifierjson.IssueParser

/** Fetches the notification [Action] of an issue-notifier URL with [apiClient], read by [coder]. */
open class DefaultNotificationTransport(
    val apiClient: ApiClient,
    val coder: IssueParser,
) : NotificationTransport {
    object AuthenticationStrategy : ApiClient.Strategy

    class Endpoint(
        val url: String,
        val apiClient: ApiClient,
        val coder: IssueParser,
    ) {
        /** Throws IOException when the server cannot be reached or answers with an error. */
        suspend fun fetch(): Action = apiClient.get(url, AuthenticationStrategy) { response ->
            ResponseChecks.check(response)
            response.bodyReader().buffered().use(coder::parse)
        }
    }
}
