package app.network;

import java.io.IOException;

/** Network conditions of the device. */
public final class Network {
    private Network() {
    }

    /** The device has no usable network connection; the request may succeed later. */
    public static class NetworkException extends IOException {
        public NetworkException(String message) {
            super(message);
        }
    }
}
