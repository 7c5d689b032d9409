package viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries of initialExtras are copied into this instance's map when it is built.
        map.putAll(initialExtras.map);
    }
}
