package shelf;

import java.util.List;

/** Receives the rows of a shelf sheet. */
public interface PieceCollector {
    void collectPieces(List<? extends ShelfPiece> pieces);
}
