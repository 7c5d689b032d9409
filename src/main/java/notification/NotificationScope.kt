package notification

import android.app.Activity
import android.content.Context
import app.notification.Action
import ch.woz.app.features.home.droid.HomeActivity
import kotlin.reflect.KClass

/** Where notification actions post to, and the screen a tap on them opens. */
class NotificationScope(val context: Context) {
    val screen: KClass<out Activity> = HomeActivity::class

    fun Action.perform(state: ActionState): Boolean = apply(this@NotificationScope, state)
}
