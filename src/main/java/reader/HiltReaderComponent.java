package reader;

/** Injector of the HTML article host fragment, which has no injected members. */
public interface HiltReaderComponent {
}
