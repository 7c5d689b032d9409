/*
 * Builds the printed-page screens of an issue by handing each BomSource to one FrameScreenFactory
 * made with the given decoder.
 */
package screens;

import G1.FrameScreenFactory;

import bom.cache.BomSource;

import screen.ListScreenFactory;
import screen.ScreenListDecoder;

/** The printed-page screen factory reading through the shared decoder. */
public final class DefaultListScreenFactory implements ListScreenFactory {

    /**
     * Made once per instance, so every create call goes through the same decoder.
     */
    private final FrameScreenFactory factory;

    public DefaultListScreenFactory(ScreenListDecoder decoder) {
        this.factory = new FrameScreenFactory(decoder);
    }

    @Override
    public FrameScreenFactory.ScreenWithPath create(BomSource bomSource) {
        return factory.create(bomSource);
    }
}
