package api;

/** Builds absolute API URLs from relative paths ("issues", "catalog/", ...). */
public interface ApiUrlBuilder extends app.remote.ApiUrlBuilder {
}
