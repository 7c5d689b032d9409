/*
 * Immutable value type for the datatransport LogEvent, with seven fields set in the constructor
 * and an abstract nested Builder that only declares holder fields. equals accepts any library
 * LogEvent. Primitive longs compare with ==, the extension bytes compare by content and the other
 * fields compare null-safely. hashCode folds each long to an int and mixes all seven fields with
 * the XOR-and-multiply-by-1000003 scheme.
 */
package app.logging;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEvent extends com.google.android.datatransport.cct.internal.LogEvent {
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    /**
     * The byte array is stored as given, not copied, so later changes by the caller show in
     * getSourceExtension, equals, hashCode and toString.
     */
    public LogEvent(long eventTimeMs,   Integer eventCode, long eventUptimeMs,   byte[] sourceExtension,   String sourceExtensionJsonProto3, long timezoneOffsetSeconds,   NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }
    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }
    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }
    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }
    @Override
    public final NetworkConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }
    @Override
    public final byte[] getSourceExtension() {
        return this.sourceExtension;
    }
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof com.google.android.datatransport.cct.internal.LogEvent) {
            com.google.android.datatransport.cct.internal.LogEvent that = (com.google.android.datatransport.cct.internal.LogEvent) o;
            // The scalar fields are compared first, so a mismatch in time, code or uptime returns
            // false before the arrays are touched.
            if (this.eventTimeMs == that.getEventTimeMs() && (this.eventCode == null ? that.getEventCode() == null : this.eventCode.equals(that.getEventCode())) && this.eventUptimeMs == that.getEventUptimeMs()) {
                boolean z;
                // Another instance of this class is read through its field; any other
                // implementation goes through its getter. Either way Arrays.equals compares
                // contents, and two null arrays count as equal.
                if (that instanceof LogEvent) {
                    z = Arrays.equals(this.sourceExtension, ((LogEvent) that).sourceExtension);
                } else {
                    z = Arrays.equals(this.sourceExtension, that.getSourceExtension());
                }
                if (z && (this.sourceExtensionJsonProto3 == null ? that.getSourceExtensionJsonProto3() == null : this.sourceExtensionJsonProto3.equals(that.getSourceExtensionJsonProto3())) && this.timezoneOffsetSeconds == that.getTimezoneOffsetSeconds()) {
                    return this.networkConnectionInfo == null ? that.getNetworkConnectionInfo() == null : this.networkConnectionInfo.equals(that.getNetworkConnectionInfo());
                }
            }
            return false;
        }
        return false;
    }
    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }
    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }
    @Override
    public final int hashCode() {
        // Longs are folded as (int)(v ^ (v >>> 32)). For an eventTimeMs of 2^32 + 5 that is
        // (int)(2^32 + 4), which is 4. Field order matches equals and arrays hash by content, so
        // equal events of this class hash alike.
        int hashCode = (((int) (this.eventTimeMs ^ (this.eventTimeMs >>> 32)) ^ 1000003) * 1000003 ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003;
        hashCode = ((hashCode ^ (int) (this.eventUptimeMs ^ (this.eventUptimeMs >>> 32))) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        hashCode = (hashCode ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        return (hashCode ^ (int) (this.timezoneOffsetSeconds ^ (this.timezoneOffsetSeconds >>> 32))) * 1000003 ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode());
    }
    @Override
    public final String toString() {
        // Byte contents are printed element by element through Arrays.toString, not as an array
        // reference.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
    /**
     * Abstract holder whose boxed fields start out null, which keeps an unset value apart from
     * zero; it adds no methods of its own.
     */
    public abstract static class Builder extends com.google.android.datatransport.cct.internal.LogEvent.Builder {
        public Integer eventCode;
        public Long eventTimeMs;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
        public Builder() {
        }
    }
}
