package app.remote

/** What a request sends in its Authorization header. */
sealed class Credentials {
    class Basic(@JvmField val username: String) : Credentials()

    class Bearer(@JvmField val token: String) : Credentials()

    data object Anonymous : Credentials()
}
