package issuecheck

import api.ApiClient
import notifierjson.IssueParser
import transport.DefaultNotificationTransport

/** The [DefaultNotificationTransport] as the worker's provider builds it. */
class IssueChecker(apiClient: ApiClient, coder: IssueParser) : DefaultNotificationTransport(apiClient, coder)
