/*
 * Runs as a WorkManager coroutine job that fetches a notification action and a poll calendar, both
 * from the same "issue-notifier" URL. It then performs the action and passes the shared state and
 * pollSchedule to the calendar's schedule. An IOException in either network step turns into
 * Result.retry(), so WorkManager reruns the whole job later; other exceptions escape doWork. One
 * ActionState, built from the job's inputData, is used by both perform and schedule.
 */
package ch.woz.app.features.notifier.droid

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.IOException
import app.notification.NotificationTransport
import transport.DefaultNotificationTransport
import poll.DefaultPollCalendarTransport
import poll.PollSchedule
import poll.loader
import app.poll.calendar.load
import api.ApiUrlBuilder
import notification.ActionState
import notification.NotificationScope

class DroidIssueNotificationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val notificationTransport: NotificationTransport,
    private val pollCalendarTransport: DefaultPollCalendarTransport,
    private val apiUrl: ApiUrlBuilder,
    private val pollSchedule: PollSchedule
) : CoroutineWorker(appContext, params){
    override suspend fun doWork(): Result {
        val state = ActionState(
            applicationContext,
            inputData
        )
        val scope = NotificationScope(
            applicationContext
        )
        val url = apiUrl.build("issue-notifier")
        // Requires the injected transport to be a DefaultNotificationTransport, otherwise this
        // throws ClassCastException before any request; its apiClient and coder are reused for an
        // endpoint aimed at the notifier URL.
        val transport = notificationTransport as DefaultNotificationTransport
        val endpoint = DefaultNotificationTransport.Endpoint(
            url = url,
            apiClient = transport.apiClient,
            coder = transport.coder
        )
        val calendarLoader = pollCalendarTransport.loader(url)

        val action = try{
            endpoint.fetch()
        }
        catch(ioException: IOException){
            Log.e(
                "DroidIssueNotifSvc",
                "Failed to get notification. Retrying later.",
                ioException
            )
            return Result.retry()
        }

        val calendarTransport = try{
            // Runs only after the action fetch succeeded, so a calendar failure retries both
            // fetches.
            calendarLoader.load()
        }
        catch(ioException: IOException){
            Log.e(
                "DroidIssueNotifSvc",
                "Failed to get calendar. Retrying later.",
                ioException
            )
            return Result.retry()
        }

        // The nested run blocks make both action and scope implicit receivers for perform.
        action.run{
            scope
                .run {
                    perform(state)
                }
        }

        return calendarTransport
            .schedule(
                state,
                pollSchedule
            )
            .let {
                // The value returned by schedule is discarded; success is reported once schedule
                // returns without throwing.
                Result.success()
            }
    }
}
