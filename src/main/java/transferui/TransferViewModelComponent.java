package transferui;

/** Injector of the transfer fragment, which has no injected members. */
public interface TransferViewModelComponent {
}
