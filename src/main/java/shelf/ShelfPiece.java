package shelf;

/** One row of a shelf sheet. */
public interface ShelfPiece {
}
