/*
 * Starts a load that reports through the given continuation and returns an Object.
 */
package app.poll.calendar;

public interface Loader {
   Object load(LoadContinuation continuation);
}
