package modules;

/** Module object DI names while building the storage bindings. */
public final class StorageModule {
    public static final StorageModule INSTANCE = new StorageModule();

    private StorageModule() {
    }
}
