/*
 * Declares one method that turns a BomSource into a RectScreenFactory.ScreenWithPathAlt.
 */
package F1;

import G1.RectScreenFactory;

import bom.cache.BomSource;

public interface RectScreenCreator {
    RectScreenFactory.ScreenWithPathAlt create(BomSource bomSource);
}
