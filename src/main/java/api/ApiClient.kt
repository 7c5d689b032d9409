package api

/** The HTTP client under every name the app uses for it; [network.HttpApiClient] implements it. */
interface ApiClient : app.api.ApiClient, network.EndpointClient {
    interface Strategy : app.remote.ApiClient.Callback

    interface AuthStrategy : app.remote.ApiClient.Callback
}
