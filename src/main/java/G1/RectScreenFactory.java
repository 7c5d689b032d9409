/*
 * Pairs each BomSource it receives with the ScreenDependencies given at construction. The pair is
 * returned as a ScreenWithPathAlt. Every result shares that one dependencies reference. Unlike its
 * counterpart, the factory class is not final, so it can be subclassed.
 */
package G1;

import F1.RectScreenCreator;
import F1.ScreenDependencies;

import bom.cache.BomSource;

import kotlin.jvm.internal.Intrinsics;

public class RectScreenFactory implements RectScreenCreator {

    public final ScreenDependencies dependencies;

    /**
     * Holds the source and its dependencies. Only path is null-checked.
     */
    public static final class ScreenWithPathAlt {

        public final BomSource path;

        public final ScreenDependencies dependencies;

        public ScreenWithPathAlt(BomSource bomSource, ScreenDependencies dependencies) {
            Intrinsics.checkNotNullParameter(bomSource, "path");
            this.path = bomSource;
            this.dependencies = dependencies;
        }
    }

    public RectScreenFactory(ScreenDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override // F1.RectScreenCreator
    public final ScreenWithPathAlt create(BomSource bomSource) {
        Intrinsics.checkNotNullParameter(bomSource, "bom");
        return new ScreenWithPathAlt(bomSource, this.dependencies);
    }
}
