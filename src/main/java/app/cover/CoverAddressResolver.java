/*
 * Turns an address into a cover fetcher by using the given transport factory.
 */
package app.cover;

public interface CoverAddressResolver {
    CoverFetcher load(CoverTransportFactory coverTransportFactory);
}
