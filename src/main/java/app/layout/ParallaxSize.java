package app.layout;

/** The sizes a parallax cover image is shifted with: the image itself and the viewport it moves in. */
public final class ParallaxSize {
    public final int imageWidth;
    public final int imageHeight;
    public final int viewportWidth;
    public final int viewportHeight;

    public ParallaxSize(int imageWidth, int imageHeight, int viewportWidth, int viewportHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }
}
