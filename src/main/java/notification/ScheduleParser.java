package notification;

import app.poll.calendar.EndpointParser;

/**
 * Reads the poll calendar (the next Scheduler) from an issue-notifier body.
 */
public interface ScheduleParser extends EndpointParser {
}
