/*
 * A suspend lambda that decodes the image file it was created with into a Bitmap when run in a
 * coroutine scope. Each invoke builds a fresh copy bound to the given continuation and runs it.
 */
package app.cover2;

import android.graphics.BitmapFactory;

import app.functions.TwoArgFunction;

import kotlinx.coroutines.CoroutineScope;

import base.Results;
import base.UnitValue;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import continuations.DebugInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

@DebugInfo(c="com.example.app.features.cover.droid.ParallaxListListItem$matrixImageView$1$displayFile$bitmap$1", f="ParallaxListListItem.kt", l={}, m="invokeSuspend")
public final class DecodeBitmapContinuation extends SuspendLambda
implements TwoArgFunction {
    public final File file;

    public DecodeBitmapContinuation(File file, Continuation<? super DecodeBitmapContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object invoke(Object value, Object object) {
        CoroutineScope scope = (CoroutineScope) value;
        // A new instance is created for each call, so one lambda object can be launched more than
        // once without sharing continuation state.
        return ((DecodeBitmapContinuation) create(scope, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DecodeBitmapContinuation(this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the resumed value carries a failure, it is rethrown here before any decoding starts.
        Results.throwOnFailure(object);
        // BitmapFactory.decodeFile reads the file on the calling thread, and returns null when the
        // file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(this.file.getAbsolutePath());
    }
}
