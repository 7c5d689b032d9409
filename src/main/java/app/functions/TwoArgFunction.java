package app.functions;

/** A function of two arguments, as Kotlin's {@code (P1, P2) -> R} (a suspend lambda takes its continuation second). */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
