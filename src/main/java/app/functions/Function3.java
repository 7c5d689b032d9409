package app.functions;

import app.runtime.FunctionMarker;

/**
 * A function type that takes three arguments and returns one result.
 */
public interface Function3<P1, P2, P3, R> extends FunctionMarker<R> {
    R invoke (P1 p1, P2 p2, P3 p3);
}
