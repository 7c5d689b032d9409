package app.assets;

public interface ResultMapper {
    /**
     * Turns a result into an untyped value.
     */
    Object apply(O3.h_2 result);
}
