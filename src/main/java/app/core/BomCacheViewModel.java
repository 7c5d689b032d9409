package app.core;

import app.intrinsics.Intrinsics;

import androidx.lifecycle.S_2;

import bom.cache.BomCacheTransport;

public final class BomCacheViewModel extends S_2 {
    
    public final BomCacheTransport bomCacheTransport;
    
    
    /**
     * A null transport is rejected here, so the field is never null afterwards.
     */
    public BomCacheViewModel(BomCacheTransport bomCacheTransport) {
        Intrinsics.checkNotNullParameter(bomCacheTransport, "bomCacheTransport");
        this.bomCacheTransport = bomCacheTransport;
    }
}
