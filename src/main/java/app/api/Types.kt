/*
 * Type aliases that give other names to existing types, for example Response for
 * ResponseBodySource.
 */
package app.api

typealias DefaultApiClient = ApiService

typealias CachePolicy = app.auth.Authentication.Strategy

typealias BackendResult = Any?

typealias Response = ResponseBodySource
