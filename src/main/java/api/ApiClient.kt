package api

/** The HTTP client under every name the app uses for it; [network.HttpApiClient] implements it. */
interface ApiClient : app.api.ApiClient, network.EndpointClient {
    interface Strategy : app.auth.Authentication.Strategy

    interface AuthStrategy : app.auth.Authentication.Strategy
}
