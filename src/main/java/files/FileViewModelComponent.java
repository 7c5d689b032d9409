package files;

/** Injects the file view model; implemented by the fragment component. */
public interface FileViewModelComponent {
    void injectFileViewModel(FileViewModel fileViewModel);
}
