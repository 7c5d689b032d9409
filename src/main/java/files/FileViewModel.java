package files;

import androidx.lifecycle.ViewModel;

import cache.CacheDirectory;

/** View model of the downloaded files; the fragment component injects the directory they live in. */
public final class FileViewModel extends ViewModel {
    public CacheDirectory cacheDirectory;
}
