package app.notification

import notification.ActionState
import notification.NotificationScope

/** Something the issue-notifier answer asks for; returns whether it was carried out. */
interface Action {
    fun apply(canvas: NotificationScope, delegate: ActionState): Boolean
}
