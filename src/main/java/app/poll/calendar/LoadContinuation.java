package app.poll.calendar;

import kotlin.coroutines.Continuation;

/**
 * The continuation a Loader resumes with its Scheduler.
 */
public interface LoadContinuation extends Continuation<Object> {
}
