/*
 * Subclass of g_2 whose n method passes the value to k_2.b and returns it unchanged.
 */
package app.continuation;

import I3.k_2;

import M3.e_2;

import O3.g_2;

public final class SingleContinuation extends g_2 {

    @Override
    public final Object n(Object value) {
        k_2.b(value);
        return value;
    }

    public SingleContinuation(e_2 continuation) {
        super(continuation);
    }
}
