package notifierjson

import app.poll.calendar.DeadlineScheduler
import app.poll.calendar.Scheduler
import com.google.gson.JsonParseException
import notification.ScheduleParser
import java.io.Reader

/** Reads the poll calendar (the next publication deadline) from an issue-notifier body. */
class NotificationParser : ScheduleParser {
    override fun parse(reader: Reader): Scheduler =
        DeadlineScheduler(readNotifierBody(reader).deadline ?: throw JsonParseException("deadline missing"))
}
