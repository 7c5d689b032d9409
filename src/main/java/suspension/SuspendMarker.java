package suspension;

/** What a suspend function returns when it suspended (Kotlin's COROUTINE_SUSPENDED). */
public final class SuspendMarker {
    private SuspendMarker() {
    }

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
