/*
 * Holds the BomCacheTransport supplied at creation; the constructor throws at once if that
 * transport is null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import bom.cache.BomCacheTransport;

public final class BomCacheViewModel extends ViewModel {
    
    public final BomCacheTransport bomCacheTransport;
    
    
    public BomCacheViewModel(BomCacheTransport bomCacheTransport) {
        Intrinsics.checkNotNullParameter(bomCacheTransport, "bomCacheTransport");
        this.bomCacheTransport = bomCacheTransport;
    }
}
