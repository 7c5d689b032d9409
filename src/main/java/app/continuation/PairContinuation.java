/*
 * Subclass of c_2 whose n method passes the incoming value to k_2.b and then returns it unchanged.
 */
package app.continuation;

import I3.k_2;

import M3.e_2;
import M3.h_2;

import O3.c_2;

public final class PairContinuation extends c_2 {

    @Override
    public final Object n(Object value) {
        k_2.b(value);
        return value;
    }

    public PairContinuation(e_2 continuation, h_2 drawScope) {
        super(continuation, drawScope);
    }
}
