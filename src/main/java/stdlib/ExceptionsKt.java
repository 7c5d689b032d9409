package stdlib;

public final class ExceptionsKt {
    private ExceptionsKt() {
    }

    /** Records {@code exception} as suppressed by {@code cause}, unless they are the same. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        if (cause != exception) cause.addSuppressed(exception);
    }
}
