package covers;

/** Reaches the issue list; {@link DefaultCoversTransport} builds an endpoint per list URL. */
public interface CoversTransport {
}
