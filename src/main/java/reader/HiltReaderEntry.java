package reader;

/** Injector of the reader fragment, which has no injected members. */
public interface HiltReaderEntry {
}
