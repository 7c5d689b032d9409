package app.layout

/** True for network failures that may pass (no route, timeout, unknown host ...). */
fun Throwable.isRecoverable(): Boolean = ViewUtils.isRecoverable(this)
