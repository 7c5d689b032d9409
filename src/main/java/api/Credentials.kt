package api

/** The per-request credentials as DI binds them; see [credentials.SubscriptionCredentials]. */
fun interface Credentials : app.remote.CredentialsSource
