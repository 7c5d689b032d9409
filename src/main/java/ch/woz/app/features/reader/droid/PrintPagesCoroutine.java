/*
 * Tests whether a reader state is the Ready case. invoke goes through create, which copies the
 * argument into a new instance's input field, and then runs invokeSuspend on that instance, which
 * returns the result of the instanceof check.
 */
package ch.woz.app.features.reader.droid;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda telling whether a reader state is ready
 * 
 * @see ReaderActivity
 */
@DebugMetadata(
        c = "ch.woz.app.features.reader.droid.ReaderActivity$openHostReaderFragment$printPages$1",
        f = "ReaderActivity.kt",
        l = {},
        m = "invokeSuspend")
@SuppressWarnings("ClassName")
public final class PrintPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(final Object readerState, final Object uContinuation) {
        // The cast rejects a non-ReaderState argument before create, which takes it as a plain
        // Object.
        ReaderViewModel.ReaderState state = (ReaderViewModel.ReaderState) readerState;
        PrintPagesCoroutine coroutine =
                (PrintPagesCoroutine) create(state, (Continuation) uContinuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object getResult) {
        ResultKt.throwOnFailure(getResult);
        // Any other ReaderState subtype, or a null input, yields false.
        return input instanceof ReaderViewModel.ReaderState.Ready;
    }

    @Override
    public final Continuation create(final Object readerState, final Continuation uContinuation) {
        // The arity 2 counts the state plus the continuation.
        PrintPagesCoroutine o = new PrintPagesCoroutine(2, uContinuation);
        o.input = readerState;
        return o;
    }

    public Object input;

    public PrintPagesCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
