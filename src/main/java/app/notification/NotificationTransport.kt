package app.notification

/** Source of the notification [Action]s. */
interface NotificationTransport
