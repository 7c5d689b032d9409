package app.payload;

/** The source part of a {@link Payload}; nothing reads its contents. */
public final class Source {
}
