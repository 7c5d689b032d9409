/*
 * Posts an "issue" notification with the given title and text, but only when its date is strictly
 * later than the content time kept in the shared ActionState. On Android O and later it registers
 * the "issue" channel before building the notification. Tapping the notification opens the
 * activity class given by the scope's screen, with that activity's parent stack placed beneath it.
 * The action's date is written back to the state on every call, so each call compares against the
 * previous call's date.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import java.util.Date
import ch.woz.app.R
import notifier.ActionState
import notifier.ChannelSettings
import notifier.NotificationScope

class IssueNotification(
    val title: String,
    val text: String,
    val date: Date,
) : Action {
    override fun apply(canvas: NotificationScope, delegate: ActionState): Boolean {
        val lastContentTime = delegate.contentTime
        val contentTime = date
        // Only notify when this content is newer than the last one recorded
        val applied = contentTime.after(lastContentTime)
        // Because after is strict, a date equal to the stored time returns false and posts
        // nothing.
        if (applied) {
            val context = canvas.context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = "issue"
                val name: CharSequence = context.getString(R.string.notification_channel_issue)
                val description = context.getString(R.string.notification_channel_issue_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // Creating a channel whose id already exists keeps its importance and only
                // refreshes the name and description.
                val channel = NotificationChannel(id, name, importance)
                channel.description = description

                ChannelSettings.configure(channel)

                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }

            val color = ResourcesCompat.getColor(
                context.resources,
                R.color.primary,
                null
            )
            // The channel id passed here must equal the id registered above.
            val notification = NotificationCompat.Builder(
                context,
                "issue"
            )
            notification.setSmallIcon(R.drawable.graphic_notification_3)
            notification.color = color

            val screen = canvas.screen
            val stacker = TaskStackBuilder.create(context)
            val name =
                ComponentName(
                    context,
                    screen.java
                )
            // Builds the back stack from the parent activities declared for the screen.
            stacker.addParentStack(name)

            val intent = Intent(context, screen.java)
            stacker.addNextIntent(intent)
            // FLAG_IMMUTABLE is only defined from API 23.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pending =
                stacker.getPendingIntent(0, flags)!!

            notification.setContentIntent(pending)
            notification.setContentTitle(this.title)
            notification.setContentText(this.text)
            // Priority applies only below Android O, where there are no channels.
            notification.priority = NotificationCompat.PRIORITY_HIGH

            val instance =
                notification.build()
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id means each new issue notification replaces the one already shown.
            manager.notify(
                -203060548,
                instance
            )
        }

        delegate.contentTime = contentTime
        return applied
    }
}
