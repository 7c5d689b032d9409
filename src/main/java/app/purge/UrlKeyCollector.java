/*
 * Collects cache keys for shelf pieces into a set the caller supplied. collectPieces hands itself
 * to each piece that implements Visitable through accept. visit builds a key from an IssueUrl's
 * value through the factory and adds it, and repeated keys collapse in the set.
 */
package app.purge;

import app.issue.refs.Visitable;
import app.issue.refs.Visitor;
import shelf.PieceCollector;
import shelf.ShelfPiece;

import bom.cache.CacheKeyFactory;
import bom.cache.IssueUrl;

import java.util.LinkedHashSet;
import java.util.List;

final public class UrlKeyCollector implements PieceCollector, Visitor {
    public final CacheKeyFactory cacheKeyGenerator;
    public final LinkedHashSet keys;

    public UrlKeyCollector(CacheKeyFactory cacheKey, LinkedHashSet keys) {
        this.cacheKeyGenerator = cacheKey;
        this.keys = keys;
    }

    @Override
    public final void collectPieces(List<? extends ShelfPiece> pieces) {
        for (ShelfPiece piece : pieces) {
            // Pieces that are not Visitable are skipped without error.
            if (piece instanceof Visitable) {
                ((Visitable) piece).accept(this);
            }
        }
    }

    @Override
    public final void visit(Visitable obj, IssueUrl url) {
        String key = this.cacheKeyGenerator.keyFor(url.value);
        this.keys.add(key);
    }
}
