package storage;

import download.Downloader;

/** Where missing issue assets are downloaded from. */
public final class RemoteStorage {
    public final Downloader downloader;

    public RemoteStorage(Downloader downloader) {
        this.downloader = downloader;
    }
}
