package app.product;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspending purchase contract: start a purchase from a FragmentActivity, or fetch the current
 * purchase state.
 */
public interface PurchaseFlow {

    Object startPurchase(androidx.fragment.app.FragmentActivity fragmentManager, ContinuationImpl completion);

    Object getCurrentPurchaseState(ContinuationImpl completion);
}
