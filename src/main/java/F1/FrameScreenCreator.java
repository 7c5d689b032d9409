/*
 * Declares one method that turns a BomSource into a FrameScreenFactory.ScreenWithPath.
 */
package F1;

import G1.FrameScreenFactory;

import bom.cache.BomSource;

public interface FrameScreenCreator {
    FrameScreenFactory.ScreenWithPath create(BomSource bomSource);
}
