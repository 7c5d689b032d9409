package app.functions;

import app.runtime.FunctionMarker;

/**
 * A function type that takes one argument and returns one result.
 */
public interface Function1<P1, R> extends FunctionMarker<R> {
    R invoke (P1 p1);
}
