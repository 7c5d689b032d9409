package download;

import app.assets.transport.AssetsClient;

/** The {@link AssetsClient} as DI hands it to file stores. */
public interface Downloader extends AssetsClient {
}
