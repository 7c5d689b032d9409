package purchase;

/** Injects the purchase fragment; implemented by the fragment component. */
public interface PurchaseFragmentComponent {
    void injectDataViewModel(PurchaseFragment purchaseFragment);
}
