/*
 * Reads a Scheduler from a character stream, such as a response body.
 */
package app.poll.calendar;

import java.io.Reader;

public interface EndpointParser {
   Scheduler parse(Reader reader);
}
