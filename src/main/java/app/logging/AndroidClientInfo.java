/*
 * Immutable value type for the datatransport AndroidClientInfo. It holds twelve device and build
 * fields, set once in the constructor and read back through the overridden getters. equals accepts
 * any instance of the library base type and compares field by field through that object's getters,
 * treating two nulls as equal. hashCode mixes the same twelve fields in the same order, so two
 * equal instances of this class always hash alike. toString lists every field by name.
 */
package app.logging;

public final class AndroidClientInfo extends com.google.android.datatransport.cct.internal.AndroidClientInfo {
    /**
     * Any of these fields may be null; equals, hashCode and toString all handle null without
     * throwing.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;
    /**
     * Stores every argument as given, with no checks or conversion, so nulls pass straight through
     * to the getters.
     */
    public AndroidClientInfo(  Integer sdkVersion,   String model,   String hardware,   String device,   String product,   String osBuild,   String manufacturer,   String fingerprint,   String locale,   String country,   String mccMnc,   String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }
    /**
     * Getters return the stored values unchanged; equals relies on the other side's getters when
     * comparing against another implementation.
     */
    @Override
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }
    @Override
    public final String getCountry() {
        return this.country;
    }
    @Override
    public final String getDevice() {
        return this.device;
    }
    @Override
    public final String getFingerprint() {
        return this.fingerprint;
    }
    @Override
    public final String getHardware() {
        return this.hardware;
    }
    @Override
    public final boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (o == this) {
            return true;
        }
        // Accepts the library base type, not only this class, and reads the other side only
        // through its getters. Anything else, including null, is unequal.
        if (o instanceof com.google.android.datatransport.cct.internal.AndroidClientInfo) {
            com.google.android.datatransport.cct.internal.AndroidClientInfo that = (com.google.android.datatransport.cct.internal.AndroidClientInfo) o;
            // The nested checks compare fields in declaration order and stop at the first
            // mismatch, which falls through to false. Each test is null-safe, so null matches only
            // null.
            if (this.sdkVersion == null ? that.getSdkVersion() == null : this.sdkVersion.equals(that.getSdkVersion())) {
                if (this.model == null ? that.getModel() == null : this.model.equals(that.getModel())) {
                    if (this.hardware == null ? that.getHardware() == null : this.hardware.equals(that.getHardware())) {
                        if (this.device == null ? that.getDevice() == null : this.device.equals(that.getDevice())) {
                            if (this.product == null ? that.getProduct() == null : this.product.equals(that.getProduct())) {
                                if (this.osBuild == null ? that.getOsBuild() == null : this.osBuild.equals(that.getOsBuild())) {
                                    if (this.manufacturer == null ? that.getManufacturer() == null : this.manufacturer.equals(that.getManufacturer())) {
                                        if (this.fingerprint == null ? that.getFingerprint() == null : this.fingerprint.equals(that.getFingerprint())) {
                                            if (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale())) {
                                                if (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry())) {
                                                    if (this.mccMnc == null ? that.getMccMnc() == null : this.mccMnc.equals(that.getMccMnc())) {
                                                        if (this.applicationBuild == null ? that.getApplicationBuild() == null : this.applicationBuild.equals(that.getApplicationBuild())) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }
    @Override
    public final String getLocale() {
        return this.locale;
    }
    @Override
    public final String getManufacturer() {
        return this.manufacturer;
    }
    @Override
    public final String getMccMnc() {
        return this.mccMnc;
    }
    @Override
    public final int hashCode() {
        // Each step XORs the running hash with a field's hash, using 0 for null, then multiplies
        // by 1000003, with int overflow wrapping. Example: sdkVersion 28 gives 28 ^ 1000003 =
        // 1000031 before the first multiply.
        int hashCode = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 1000003) * 1000003;
        hashCode = (hashCode ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        hashCode = (hashCode ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        // The last field is XORed in without a final multiply.
        return hashCode ^ (this.applicationBuild == null ? 0 : this.applicationBuild.hashCode());
    }
    @Override
    public final String getModel() {
        return this.model;
    }
    @Override
    public final String getOsBuild() {
        return this.osBuild;
    }
    @Override
    public final String getProduct() {
        return this.product;
    }
    @Override
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }
    @Override
    public final String toString() {
        // Null fields print as the text null through string concatenation.
        return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
    }
}
