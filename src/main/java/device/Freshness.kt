package device

/** How long a stored copy counts as fresh. */
sealed class Freshness(@JvmField val validityMs: Long) {
    class MaxAge(millis: Long) : Freshness(millis)
}
