/*
 * Gives ApiResponse another name and adds no members of its own.
 */
package api;

public interface ApiScope extends app.api.ApiResponse {
}
