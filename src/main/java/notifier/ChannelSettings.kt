package notifier

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Options of the "issue" notification channel besides its name and importance. */
object ChannelSettings {
    @RequiresApi(Build.VERSION_CODES.O)
    fun configure(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
    }
}
