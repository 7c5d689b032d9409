package appdata;

/** Module instance of the app data bindings; it holds no state. */
public final class AppDataModule {
}
