package notifierjson

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.Reader
import java.util.Date

/**
 * The issue-notifier answer: the newest issue (title, text, date) and the next publication
 * deadline, e.g. {"title":"…","text":"…","date":"2024-06-13T04:00:00Z","deadline":"2024-06-20T04:00:00Z"}.
 */
internal class NotifierBody(val title: String?, val text: String?, val date: Date?, val deadline: Date?)

private val gson = Gson()

internal fun readNotifierBody(reader: Reader): NotifierBody =
    gson.fromJson(reader, NotifierBody::class.java) ?: throw JsonParseException("Input empty")
