package app.remote

fun interface CredentialsSource {
    fun resolve(strategy: ApiClient.Callback): Credentials
}
