package app.pdf.frames;

/** Whether a frame has a usable area on its page. */
public enum Range {
    GIVEN,
    NONE
}
