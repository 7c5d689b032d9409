package app.assets;

public interface ResultMapper {
    /**
     * Turns a result into an untyped value.
     */
    Object apply(kotlin.coroutines.Continuation<? super Object> result);

    /** The loaded catalog; Kotlin callers write {@code mapper()}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Object invoke(kotlin.coroutines.Continuation<? super AssetCatalog> continuation) {
        return apply((kotlin.coroutines.Continuation) continuation);
    }
}
