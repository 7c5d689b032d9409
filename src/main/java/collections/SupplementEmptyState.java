/*
 * One shared empty list: size is 0 and every get throws. AbstractList's defaults make add, set and
 * remove throw UnsupportedOperationException.
 */
package collections;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty list for a cover without teasers or supplements. */
@SuppressWarnings("rawtypes")
public final class SupplementEmptyState extends AbstractList implements RandomAccess {
    public static final SupplementEmptyState INSTANCE = new SupplementEmptyState();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private SupplementEmptyState() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
