/*
 * Holds the ApiClient used for contents requests, plus two small value types. One is a stateless
 * strategy singleton for that client. The other pairs a remote issue URL (remoteBomUri) with the
 * client that fetches it.
 */
package app.contents.transport;

import api.ApiClient;
import app.contents.JsonBookParser;
import bom.cache.IssueUrl;
import kotlin.jvm.internal.Intrinsics;

public class ContentsClient {

    public final ApiClient apiClient;

    public ContentsClient(ApiClient apiClient) {
        JsonBookParser jsonBookParser = JsonBookParser.instance;
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        this.apiClient = apiClient;
    }

    /**
     * Stateless strategy: any two instances are equal and all share one constant hash, so INSTANCE
     * can stand for any of them.
     */
    public static final class AuthenticationStrategy implements ApiClient.Strategy {
        public static final AuthenticationStrategy INSTANCE = new AuthenticationStrategy();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthenticationStrategy)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 236978598;
        }

        public String toString() {
            return "AuthenticationStrategy";
        }
    }

    public static final class RemoteBom {

        public final IssueUrl remoteBomUri;

        public final ApiClient client;

        /**
         * Both the URL and the client must be non-null.
         */
        public RemoteBom(IssueUrl remoteBomUri, ApiClient client) {
            JsonBookParser jsonBookParser = JsonBookParser.instance;
            Intrinsics.checkNotNullParameter(remoteBomUri, "remoteBomUri");
            Intrinsics.checkNotNullParameter(client, "client");
            this.remoteBomUri = remoteBomUri;
            this.client = client;
        }
    }
}
