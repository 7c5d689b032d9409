/*
 * Saves the suspension state of FileDisplay.displayFile, namely its step label and the last
 * resumed result, and re-enters that method when resumed.
 */
package app.cover2;

import imagedisplay.FileDisplay;
import continuations.DebugInfo;
import continuations.StepContinuation;

@DebugInfo(c="com.example.app.features.cover.droid.ParallaxListListItem$matrixImageView$1", f="ParallaxListListItem.kt", l={62}, m="displayFile")
public final class DisplayFileContinuation extends StepContinuation {
    public int label;
    public final FileDisplay outer;
    public Object result;

    public DisplayFileContinuation(FileDisplay fileDisplay, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = fileDisplay;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // the sign bit marks this call as a resumption
        this.label = Integer.MIN_VALUE | this.label;
        // The first argument is null because on resumption displayFile takes its state from this
        // object rather than from its parameters.
        return this.outer.displayFile(null, this);
    }
}
