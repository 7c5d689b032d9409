package reader;

/** Injector of the reader activity, which has no injected members. */
public interface ActivityEntryPoint {
}
