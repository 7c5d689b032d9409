/*
 * Wraps an AssetsClient as a value type whose equality follows that client. Two nested types go
 * with it. AuthenticationStrategy is a stateless Authentication.Strategy singleton.
 * AssetSetEndpoint bundles what a download of an asset set needs: the relative paths, the client
 * that fetches them, the target prefix directory and the sources map.
 */
package app.assets;

import app.assets.transport.AssetsClient;
import app.auth.Authentication;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Map;
import java.util.Set;

public final class DefaultAssetSetTransport {

    public final AssetsClient assetsClient;


    public DefaultAssetSetTransport(AssetsClient assetsClient) {
        Intrinsics.checkNotNullParameter(assetsClient, "assetsClient");
        this.assetsClient = assetsClient;
    }


    @Override
    public final boolean equals(Object other) {
        // Two transports are equal when their clients are equal by the client's own equals.
        if (this != other) {
            if (other instanceof DefaultAssetSetTransport) {
                DefaultAssetSetTransport transport = (DefaultAssetSetTransport) other;
                if (Intrinsics.areEqual(this.assetsClient, transport.assetsClient)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
    @Override
    public final int hashCode() {
        return this.assetsClient.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultAssetSetTransport(assetsClient=" + this.assetsClient + ")";
    }
    /**
     * Stateless strategy; use the shared instance, since every instance is equal to every other.
     */
    public static final class AuthenticationStrategy implements Authentication.Strategy {
        public static final AuthenticationStrategy instance = new AuthenticationStrategy();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AuthenticationStrategy)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Fixed constant, matching equals, which treats all instances as equal.
            return -1414738937;
        }

        @Override
        public final String toString() {
            return "AuthenticationStrategy";
        }
    }

    /**
     * Holds its four inputs after null checks and does no work of its own.
     */
    public static final class AssetSetEndpoint implements AssetEndpoint {
        public final Set<String> paths;
        public final AssetsClient assetsClient;
        public final File prefix;
        public final Map<String, String> sources;

        public AssetSetEndpoint(Set<String> paths, AssetsClient assetsClient, File prefix, Map<String, String> sources) {
            Intrinsics.checkNotNullParameter(paths, "paths");
            Intrinsics.checkNotNullParameter(assetsClient, "assetsClient");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(sources, "sources");
            this.paths = paths;
            this.assetsClient = assetsClient;
            this.prefix = prefix;
            this.sources = sources;
        }
    }

}
