/*
 * Supplies an Endpoint loader for a given tag string.
 */
package app.poll.calendar;

public interface EndpointProvider {
   DefaultPollCalendarTransport.Endpoint endpointFor(String tag);
}
