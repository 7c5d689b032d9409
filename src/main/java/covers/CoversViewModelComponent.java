package covers;

/** Injector of the covers fragment, which has no injected members. */
public interface CoversViewModelComponent {
}
