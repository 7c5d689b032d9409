/*
 * Ties issue-notification housekeeping to the owner's lifecycle. On creation it cancels one posted
 * notification and every WorkManager job tagged "noti-job". On pause it calls schedule(0L) on an
 * ActionState built from empty Data. The owner must be a Context, because onCreate and onPause
 * cast it and would throw ClassCastException otherwise; the remaining callbacks do nothing.
 */
package ch.woz.app.features.notifier.droid

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Data
import androidx.work.WorkManager
import ch.woz.app.features.home.droid.HomeActivity
import android.app.NotificationManager
import android.content.Context
import java.util.Date
import notification.ActionState

class DroidIssueNotificationLifecycleObserver: DefaultLifecycleObserver{
    override fun onCreate(owner: LifecycleOwner) {
        val context = owner as Context
        val homeActivity = HomeActivity::class
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(-203060548)

        val inputData = Data.EMPTY
        val threshold = (inputData.keyValueMap["threshold"] as? Long) ?: Long.MAX_VALUE

        val threshDate = Date(threshold)

        WorkManager
            .getInstance(context)
            .run {
                cancelAllWorkByTag("noti-job")
            }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        val context = owner as Context
        // Empty Data gives this ActionState no input values, unlike the worker, which builds its
        // ActionState from the job's inputData.
        ActionState(context, Data.EMPTY).schedule(0L)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
