package screens;

import G1.RectScreenFactory;

import screen.ScreenListDecoder;

/** The web (HTML) screen factory reading through the shared decoder. */
public final class DefaultRectScreenFactory extends RectScreenFactory {

    public DefaultRectScreenFactory(ScreenListDecoder decoder) {
        super(decoder);
    }
}
