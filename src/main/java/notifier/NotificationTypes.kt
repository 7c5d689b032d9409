/*
 * Lets notifier code name the notification package's ActionState and NotificationScope without
 * qualification.
 */
package notifier

typealias ActionState = notification.ActionState

typealias NotificationScope = notification.NotificationScope
