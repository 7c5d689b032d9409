package network

/** The [app.remote.ApiClient] as the notification poll names it. */
interface EndpointClient : app.remote.ApiClient {
    interface AuthStrategy : app.auth.Authentication.Strategy
}
