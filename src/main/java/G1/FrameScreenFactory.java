/*
 * Pairs each BomSource it receives with the single ScreenDependencies given at construction. The
 * pair is returned as a ScreenWithPath. Every object it creates shares that same dependencies
 * reference, and create does no work beyond the null check and the pairing.
 */
package G1;

import F1.FrameScreenCreator;
import F1.ScreenDependencies;

import bom.cache.BomSource;

import kotlin.jvm.internal.Intrinsics;

public final class FrameScreenFactory implements FrameScreenCreator {

    public final ScreenDependencies dependencies;

    /**
     * Simple holder. path must be non-null, while dependencies is stored as given.
     */
    public static final class ScreenWithPath {

        public final BomSource path;

        public final ScreenDependencies dependencies;

        public ScreenWithPath(BomSource bomSource, ScreenDependencies dependencies) {
            Intrinsics.checkNotNullParameter(bomSource, "path");
            this.path = bomSource;
            this.dependencies = dependencies;
        }
    }

    public FrameScreenFactory(ScreenDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override // F1.FrameScreenCreator
    public final ScreenWithPath create(BomSource bomSource) {
        Intrinsics.checkNotNullParameter(bomSource, "bom");
        return new ScreenWithPath(bomSource, this.dependencies);
    }
}
