package app.api

typealias DefaultApiClient = ApiService

typealias CachePolicy = app.remote.ApiClient.Callback

typealias BackendResult = Any?

typealias Authorization = app.remote.Credentials

typealias Response = ResponseBodySource
