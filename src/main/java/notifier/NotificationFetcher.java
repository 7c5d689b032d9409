package notifier;

import api.ApiClient;

import app.poll.calendar.DefaultPollCalendarTransport;

import notifierjson.NotificationParser;

/**
 * The poll calendar transport of the issue notifier.
 */
public final class NotificationFetcher extends DefaultPollCalendarTransport {
   public NotificationFetcher(ApiClient apiClient, NotificationParser parser) {
      super(apiClient, parser);
   }
}
