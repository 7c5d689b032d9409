/*
 * Keeps the suspended state of ContentsEndpoint.Loader.load between resumptions: result holds the
 * value it resumes with, and label holds its progress. invokeSuspend stores that value, marks the
 * label and re-enters load with this same object.
 */
package app.contents.transport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.IntCompanionObject;

@DebugMetadata(c = "ch.woz.app.features.contents.DefaultContentsViewModelTransport$Endpoint", f = "DefaultContentsViewModelTransport.kt", l = {48}, m = "load")
public final class LoadContinuation extends ContinuationImpl {

    // The loader whose load call this object resumes.
    public final ContentsEndpoint.Loader endpoint;

    public Object result;

    public int label;

    public LoadContinuation(ContentsEndpoint.Loader endpoint, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit tells load that it is being resumed
        this.label |= IntCompanionObject.MIN_VALUE;
        return endpoint.load(this);
    }
}
