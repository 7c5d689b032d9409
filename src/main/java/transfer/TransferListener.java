package transfer;

import app.transfer.ui.TransferHost;

import bom.cache.CacheRequest;

/** The host of the transfer screen. */
public interface TransferListener extends TransferHost {
    /** All assets are on disk; invalidate is true when files were downloaded. */
    void onCacheRefresh(boolean invalidate, CacheRequest.Bom bom);

    /** The transfer gave up; go back to the covers. */
    void onReturnToCovers();

    @Override
    default void onTransferResult(boolean invalidate, CacheRequest.Bom bom) {
        onCacheRefresh(invalidate, bom);
    }

    @Override
    default void completeTransfer() {
        onReturnToCovers();
    }
}
