package app.api

/** The [app.remote.ApiClient] as the product and cover code names it. */
interface ApiClient : app.remote.ApiClient {
    interface AuthenticationStrategy : app.auth.Authentication.Strategy
}
