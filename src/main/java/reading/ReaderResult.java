package reading;

/** What the reader hands back: the article last opened, or nothing. */
public abstract class ReaderResult {
    public static final class Cancelled extends ReaderResult {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Opened extends ReaderResult {
        public final String url;

        public Opened(String url) {
            this.url = url;
        }
    }
}
