package app.payload;

/** The item part of a {@link Payload}; nothing reads its contents. */
public final class Item {
}
