/*
 * Immutable ClientInfo value that pairs one AndroidClientInfo with a client type, which the
 * constructor always sets to ANDROID_FIREBASE. equals accepts any library ClientInfo and compares
 * the type, then the Android info, through its getters, null-safely. hashCode applies the same
 * XOR-and-multiply-by-1000003 scheme to those two fields, in the same order.
 */
package app.logging;

import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;

public final class ClientInfo extends com.google.android.datatransport.cct.internal.ClientInfo {
    public final AndroidClientInfo androidClientInfo;
    public final ClientType clientType;
    /**
     * Only the Android info comes from the caller. It may be null, and getAndroidClientInfo then
     * returns null.
     */
    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.clientType = ClientType.ANDROID_FIREBASE;
        this.androidClientInfo = androidClientInfo;
    }
    @Override
    public final com.google.android.datatransport.cct.internal.AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }
    @Override
    public final ClientType getClientType() {
        return this.clientType;
    }
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof com.google.android.datatransport.cct.internal.ClientInfo) {
            com.google.android.datatransport.cct.internal.ClientInfo that = (com.google.android.datatransport.cct.internal.ClientInfo) o;
            return (this.clientType == null ? that.getClientType() == null : this.clientType.equals(that.getClientType())) && (this.androidClientInfo == null ? that.getAndroidClientInfo() == null : this.androidClientInfo.equals(that.getAndroidClientInfo()));
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Example: with null Android info the second term is 0, so the result is
        // (clientType.hashCode() ^ 1000003) * 1000003.
        return (((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003) ^ (this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode());
    }
    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
