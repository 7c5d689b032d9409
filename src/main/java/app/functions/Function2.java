package app.functions;

import app.runtime.FunctionMarker;

/**
 * A function type that takes two arguments and returns one result.
 */
public interface Function2<P1, P2, R> extends FunctionMarker<R> {
    R invoke (P1 p1, P2 p2);
}
