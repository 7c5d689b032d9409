package contents;

/** Module holder for the contents bindings of the fragment component. */
public final class ContentsModule {

    public static final ContentsModule INSTANCE = new ContentsModule();

    private ContentsModule() {
    }
}
