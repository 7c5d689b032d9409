package app.transfer.ui;

import bom.cache.CacheRequest;

/** The activity hosting the transfer screen, as the screen names it; {@link transfer.TransferListener} is the activity's side. */
public interface TransferHost {
    void onTransferResult(boolean invalidate, CacheRequest.Bom bom);

    void completeTransfer();
}
