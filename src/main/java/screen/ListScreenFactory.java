package screen;

import F1.FrameScreenCreator;

/** Gives the printed-page (PDF) screens of an issue. */
public interface ListScreenFactory extends FrameScreenCreator {
}
