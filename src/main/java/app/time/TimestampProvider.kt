package app.time

/** A source of the current time in epoch milliseconds. */
interface TimestampProvider {
    val timestamp: Long
}
