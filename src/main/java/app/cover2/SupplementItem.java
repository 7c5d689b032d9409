package app.cover2;

/** A supplement slot of a cover item that shows its image itself (see {@link PlainItemView}). */
public interface SupplementItem extends SupplementCallbacks {
}
