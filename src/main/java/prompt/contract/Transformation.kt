package prompt.contract

/** Work that yields a [T] when the collector runs it. */
fun interface Transformation<T> {
    suspend fun transform(): T
}
