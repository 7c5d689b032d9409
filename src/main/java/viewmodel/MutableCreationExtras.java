/*
 * Presents a mutable creation-extras holder through the CreationExtras type, answering every get
 * by delegating to a library MutableCreationExtras built from the initial extras.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class MutableCreationExtras extends CreationExtras {

    // Holds the copied entries; the library keeps its own map internal.
    private final androidx.lifecycle.viewmodel.MutableCreationExtras extras;

    public MutableCreationExtras() {
        // Starts from CreationExtras.Empty, so every lookup then finds no entry.
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        extras = new androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
