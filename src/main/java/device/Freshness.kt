package device

/** How long a stored copy counts as fresh. */
sealed class Freshness {
    abstract fun isFresh(modifiedMillis: Long, nowMillis: Long): Boolean

    class MaxAge(@JvmField val millis: Long) : Freshness() {
        override fun isFresh(modifiedMillis: Long, nowMillis: Long) = modifiedMillis + millis >= nowMillis
    }
}
