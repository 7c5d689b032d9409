package notifierjson

import app.notification.Action
import app.notification.IssueNotification
import com.google.gson.JsonParseException
import java.io.Reader

/** Reads the notification [Action] (the newest issue) from an issue-notifier body. */
class IssueParser {
    fun parse(reader: Reader): Action {
        val body = readNotifierBody(reader)
        return IssueNotification(
            body.title ?: throw JsonParseException("title missing"),
            body.text ?: "",
            body.date ?: throw JsonParseException("date missing"),
        )
    }
}
