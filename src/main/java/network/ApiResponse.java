/*
 * Re-exposes app.api.ApiResponse in this package without adding members.
 */
package network;

public interface ApiResponse extends app.api.ApiResponse {
}
