package app.cover2;

import android.graphics.BitmapFactory;

import app.functions.TwoArgFunction;

import async.TaskScope;

import base.Results;
import base.UnitValue;

import coroutines.Completion;
import continuations.DebugInfo;
import continuations.SuspendBlock;

import java.io.File;

/**
 * Suspend block that decodes the file into a Bitmap. create copies only the file, so each run
 * starts from fresh state.
 */
@DebugInfo(c="com.example.app.features.cover.droid.ParallaxListListItem$matrixImageView$1$displayFile$bitmap$1", f="ParallaxListListItem.kt", l={}, m="invokeSuspend")
public final class DecodeBitmapContinuation extends SuspendBlock
implements TwoArgFunction {
    public final File file;

    public DecodeBitmapContinuation(File file, Completion<? super DecodeBitmapContinuation> continuation) {
        super(2, (Completion) continuation);
        this.file = file;
    }

    @Override
    public final Object invoke(Object value, Object object) {
        TaskScope scope = (TaskScope) value;
        // Builds a new block bound to the given completion and runs it. The scope argument is not
        // kept.
        return ((DecodeBitmapContinuation) this.create((Completion) object, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Completion create(Completion continuation, Object value) {
        return new DecodeBitmapContinuation(this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed earlier result is rethrown before any decoding starts.
        Results.throwOnFailure(object);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null
        // becomes the result.
        return BitmapFactory.decodeFile(this.file.getAbsolutePath());
    }
}
