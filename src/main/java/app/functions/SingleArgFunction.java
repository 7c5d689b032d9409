package app.functions;

/** A function of one argument, as Kotlin's {@code (P) -> R}. */
public interface SingleArgFunction<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
