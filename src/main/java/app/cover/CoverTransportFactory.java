/*
 * Creates a cover endpoint for a given URL string.
 */
package app.cover;

public interface CoverTransportFactory {
    CoverTransport.CoverEndpoint createEndpoint(String str);
}
