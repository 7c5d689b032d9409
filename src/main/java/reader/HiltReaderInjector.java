package reader;

/** Injector of the PDF article host fragment, which has no injected members. */
public interface HiltReaderInjector {
}
