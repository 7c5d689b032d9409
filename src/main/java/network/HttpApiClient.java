package network;

import app.api.ApiService;
import app.layout.DeviceType;

import java.io.File;

/** The {@link ApiService} under the name DI constructs. */
public final class HttpApiClient extends ApiService {
    public HttpApiClient(File cacheDir, String userAgent, api.Credentials credentials, DeviceType deviceType) {
        super(cacheDir, userAgent, credentials, deviceType);
    }
}
