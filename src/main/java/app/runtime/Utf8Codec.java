package app.runtime;

/**
 * The shared UTF-8 codec that the buffer readers make sure exists. The library keeps its own default
 * instance private, so the readers keep this one.
 */
public final class Utf8Codec {
    public static Utf8Codec instance;
}
