/*
 * Holds the suspended state of DefaultScreenListDecoder.decode between resumptions. invokeSuspend
 * records the value it was resumed with, marks the label, and calls decode again with itself as
 * the continuation.
 */
package G1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import screens.DefaultScreenListDecoder;

@DebugMetadata(c = "ch.woz.app.features.screen.droid.DefaultScreenListDecoder", f = "DefaultScreenListDecoder.kt", l = 19, m = "decode")
public final class DecodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DefaultScreenListDecoder this$0;

    public DecodeContinuation(DefaultScreenListDecoder defaultScreenListDecoder, ContinuationImpl completion) {
        super(completion);
        this.this$0 = defaultScreenListDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin convention that lets a suspend function tell
        // a resumption apart from a fresh call.
        this.label |= 0x80000000;
        return this.this$0.decode(null, this);
    }
}
