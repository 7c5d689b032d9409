/*
 * Singleton comparator that orders Comparable values ascending by their own compareTo and rejects
 * null arguments. reversed() returns the shared ReverseOrder singleton rather than a wrapper.
 */
package L3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public final int compare(Object left, Object right) {
        // Arguments that are not Comparable fail here with ClassCastException.
        Comparable a = (Comparable) left;
        Comparable b = (Comparable) right;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrder.INSTANCE;
    }
}
