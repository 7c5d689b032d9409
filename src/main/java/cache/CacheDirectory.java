package cache;

import java.io.File;

/** The directory issue assets are stored in. */
public interface CacheDirectory {
    File getDirectory();
}
