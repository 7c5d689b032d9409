/*
 * Reads the contents address stored under the "address" key of a Bundle, typed as ContentsAddress.
 */
package app.contents;

import android.os.Bundle;

import app.contents.transport.ContentsAddress;

public final class AddressArgs {
    public static Object getAddress(Bundle bundle) {
        return bundle.getParcelable("address", ContentsAddress.class);
    }
}
