package app.payload;

/** The meta part of a {@link Payload}; nothing reads its contents. */
public final class Meta {
}
