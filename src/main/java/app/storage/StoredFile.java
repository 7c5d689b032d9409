package app.storage;

/** A file on the device storage, by its absolute [path]. */
public final class StoredFile {
    public final String path;

    public StoredFile(String path) {
        this.path = path;
    }
}
