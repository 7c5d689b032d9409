package cachefiles;

import cache.CacheDirectory;

import java.io.File;

/** The app's external files directory, where issue assets live. */
public final class ExternalFilesDirectory implements CacheDirectory {
    public final File directory;

    public ExternalFilesDirectory(File directory) {
        this.directory = directory;
    }

    @Override
    public File getDirectory() {
        return directory;
    }
}
