package base;

public final class Results {
    private Results() {
    }

    /** Rethrows the exception of a failed {@link kotlin.Result} value; other values pass. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
