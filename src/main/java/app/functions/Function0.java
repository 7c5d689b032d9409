package app.functions;

import app.runtime.FunctionMarker;

/**
 * A function type that takes no arguments and returns one result.
 */
public interface Function0<R> extends FunctionMarker<R> {
    R invoke ();
}
