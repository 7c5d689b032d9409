/*
 * Iterates from first by step and stops when the value equals last. nextInt ends only on that
 * exact equality, so last must equal first plus a whole multiple of step. For example, 1, 7, 3
 * yields 1, 4 and 7.
 */
package app.progression;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public boolean hasNext;
    public int next;
    public final int last;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // The progression is empty when step points away from last, for example first 5, last 1
        // and step 2.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.hasNext = notEmpty;
        // In the empty case next is set to last, so a nextInt call reaches the equality branch and
        // throws NoSuchElementException.
        this.next = notEmpty ? first : last;
    }

    public final boolean hasNext() {
        return this.hasNext;
    }

    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int value = this.next;
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
