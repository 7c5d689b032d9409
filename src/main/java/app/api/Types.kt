package app.api

typealias DefaultApiClient = ApiService

typealias CachePolicy = app.auth.Authentication.Strategy

typealias BackendResult = Any?

typealias Authorization = app.remote.Credentials

typealias Response = ResponseBodySource
