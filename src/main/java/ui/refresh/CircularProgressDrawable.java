/*
 * Draws an animated circular progress spinner: a stroked arc over a background circle, with an
 * optional triangular arrow at the arc's end, all rotated about the bounds centre. A repeating
 * ValueAnimator running from 0 to 1 drives it. Its update listener and RingAnimatorListener both
 * work on the shared Ring, where applyAnimation writes the current trim and rotation values and
 * commitAnimation makes them the base for the next cycle. The drawable itself holds the
 * whole-canvas rotation, the count of completed cycles and the finishing flag. Trim and rotation
 * values are fractions of a turn, turned into degrees only in draw.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    /**
     * With one colour the next index wraps to 0, so colour blending goes from black to black.
     */
    public static final int[] COLORS = new int[]{Color.BLACK};

    /** The value in the linear interpolator for animating the drawable at which the color transition should start
     * (see {@link #updateCurrentColor(float, Ring)}).*/
    private static final float COLOR_START_DELAY_OFFSET = 0.75f;

    /**
     * Longest arc, as a fraction of a turn: 0.8 is 288 degrees.
     */
    private static final float MAX_PROGRESS_ARC = 0.80f;
    /**
     * Shortest arc, left at the end of each cycle: 0.01 turn, or 3.6 degrees.
     */
    private static final float MIN_PROGRESS_ARC = 0.01f;
    /**
     * Arc rotation added over each cycle, about 0.21 turn or 75.6 degrees.
     */
    private static final float PROGRESS_ROTATION_INCREMENT = 0.20999998f;

    /**
     * Linear, so the animated value equals the elapsed fraction of each cycle; SHAPE_INTERPOLATOR
     * eases the arc's growth and shrink.
     */
    public static final LinearInterpolator INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator SHAPE_INTERPOLATOR = new FastOutSlowInInterpolator();
    public final Resources resources;
    public final Ring ring;
    public final ValueAnimator animator;
    /**
     * Degrees the whole canvas is turned in draw.
     */
    public float rotation;
    /**
     * Cycles completed since the animator last started; RingAnimatorListener.onAnimationStart
     * resets it.
     */
    public float rotationCount;
    /**
     * True during the short pass that shrinks a visible arc before the normal loop.
     */
    public boolean finishing;

    public CircularProgressDrawable(@NonNull Context context) {
        this.resources = context.getResources();

        ring = new Ring();
        ring.setColor(COLORS);
        ring.setColorIndex(0);
        ring.setStrokeWidth(2.5f);
        invalidateSelf();

        // Runs from 0 to 1 and restarts each time, so onAnimationRepeat fires at the end of every
        // cycle; start sets the duration.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this, ring));
    }

    /**
     * Holds the current colour for the first three quarters of a cycle, then blends toward the
     * next colour; at 0.875 the fraction is 0.125 / 0.25 = 0.5, halfway.
     */
    public static void updateCurrentColor(float interpolatedTime, Ring ring) {
        if (interpolatedTime > COLOR_START_DELAY_OFFSET) {
            ring.currentColor = evaluateColorChange((interpolatedTime - COLOR_START_DELAY_OFFSET) / (1.0f - COLOR_START_DELAY_OFFSET), ring.colors[ring.colorIndex],
                    ring.colors[(ring.colorIndex + 1) % ring.colors.length]);
        } else
            ring.currentColor = ring.colors[ring.colorIndex];
    }

    /**
     * Interpolates each ARGB channel linearly and truncates toward zero; from 0xFF000000 to
     * 0xFFFFFFFF at 0.5, each colour channel gets (int) 127.5 = 127, giving 0xFF7F7F7F.
     */
    private static int evaluateColorChange(float fraction, int startValue, int endValue) {
        int a = (startValue >> 24) & 255;
        int r = (startValue >> 16) & 255;
        int g = (startValue >> 8) & 255;
        int b = startValue & 255;
        return ((a + (int) ((((endValue >> 24) & 255) - a) * fraction)) << 24)
                | ((r + (int) ((((endValue >> 16) & 255) - r) * fraction)) << 16)
                | ((g + (int) ((((endValue >> 8) & 255) - g) * fraction)) << 8)
                | (b + (int) (fraction * ((endValue & 255) - b)));
    }

    /**
     * Converts dp to pixels by the display density, truncating the arrow sizes to int; at density
     * 2 a stroke of 3 becomes 6 px and an arrow width of 12 becomes 24. It also resets the colour
     * to the first one.
     */
    public final void setSizes(float smallArrowOffset, float strokeWidth, float smallArrowW, float smallArrowH) {
        final float density = resources.getDisplayMetrics().density;

        ring.setStrokeWidth(strokeWidth * density);
        ring.arrowOffset = smallArrowOffset * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (smallArrowW * density);
        ring.arrowHeight = (int) (smallArrowH * density);
    }

    public final void applyAnimation(float interpolatedTime, Ring ring, boolean lastFrame) {
        // The finishing pass shrinks the arc to 0.01 turn and turns it toward targetRotation,
        // leaving the canvas rotation unchanged. For example, startRotation 0.5 gives floor(0.625)
        // + 1 = 1, and startTrim 0.2 with endTrim 0.9 end at 0.89 and 0.9.
        if (finishing) {
            updateCurrentColor(interpolatedTime, ring);

            float targetRotation = (float) (Math.floor(ring.startRotation / MAX_PROGRESS_ARC) + 1.0d);
            float startTrim = ring.startTrim;
            float endTrim = ring.endTrim;
            float startRotation = ring.startRotation;
            ring.startTrimValue = startTrim + ((endTrim - MIN_PROGRESS_ARC - startTrim) * interpolatedTime);
            ring.endTrimValue = endTrim;
            ring.rotationValue = (startRotation + ((targetRotation - startRotation) * interpolatedTime));
            return;
        }

        // An interpolatedTime of exactly 1 is applied only when lastFrame is true, as
        // RingAnimatorListener passes on each repeat.
        if (!(interpolatedTime != 1.0f || lastFrame)) return;

        float startRotation = ring.startRotation;
        float startTrim;
        float endTrim;
        // In the first half the start stays put and the end grows, eased, from startTrim + 0.01 to
        // startTrim + 0.8. In the second half the end holds and the start catches up; at time 1
        // with startTrim 0 the arc spans 0.78 to 0.79, or 3.6 degrees.
        if (interpolatedTime < 0.5f) {
            startTrim = ring.startTrim;
            endTrim = ((MAX_PROGRESS_ARC - MIN_PROGRESS_ARC) * SHAPE_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5f) + MIN_PROGRESS_ARC) + startTrim;
        } else {
            endTrim = ring.startTrim + (MAX_PROGRESS_ARC - MIN_PROGRESS_ARC);
            startTrim = endTrim - (MIN_PROGRESS_ARC + ((MAX_PROGRESS_ARC - MIN_PROGRESS_ARC) * (1.0f - SHAPE_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5f) / 0.5f))));
        }
        // The arc drifts 0.21 turn across the cycle on top of its base rotation.
        float rotationValue = startRotation + (PROGRESS_ROTATION_INCREMENT * interpolatedTime);

        // The canvas turns 216 degrees per cycle; five cycles make 1080, three full turns, so the
        // pattern lines up again.
        float groupRotation = 216.0f * (rotationCount + interpolatedTime);
        ring.startTrimValue = startTrim;
        ring.endTrimValue = endTrim;
        ring.rotationValue = rotationValue;
        rotation = groupRotation;
    }

    @Override
    public final void start() {
        // Cancelling first lets start be called while the animator runs; the commit then keeps the
        // arc where it is as the base.
        animator.cancel();
        ring.commitAnimation();

        // An empty arc, as after stop or on a first start, begins a full 1332 ms cycle from zero.
        // Otherwise a 666 ms finishing pass shrinks the visible arc, and RingAnimatorListener then
        // switches to the full cycle.
        if (ring.endTrim == ring.startTrim) {
            ring.setColorIndex(0);
            ring.startTrim = 0f;
            ring.endTrim = 0f;
            ring.startRotation = 0f;
            ring.startTrimValue = 0f;
            ring.endTrimValue = 0f;
            ring.rotationValue = 0f;
            animator.setDuration(1332L);
            animator.start();
        } else {
            finishing = true;
            animator.setDuration(666L);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        animator.cancel();
        rotation = 0f;
        if (ring.showArrow)
            ring.showArrow = false;
        ring.setColorIndex(0);
        // Zeroing both trims makes the next start take the from-zero branch.
        ring.startTrim = 0f;
        ring.endTrim = 0f;
        ring.startRotation = 0f;
        ring.startTrimValue = 0f;
        ring.endTrimValue = 0f;
        ring.rotationValue = 0f;
        invalidateSelf();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Applied to the arc and arrow paints at draw time; circlePaint keeps its own alpha.
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc gets the filter; arrowPaint is left as it is.
        ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Translucent because only the arc and arrow cover pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.save();
        // The rotation is in degrees about the exact centre, and everything drawn below stays
        // inside this save.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final Ring ring = this.ring;
        final Paint strokePaint = ring.strokePaint;
        final RectF arcBounds = ring.arcBounds;
        final float arrowOffset = ring.arrowOffset;
        final float radius = (ring.strokeWidth / 2.0f) + ring.arrowOffset;
        final float inset;
        // With no positive arrowOffset, the half-size comes from the bounds: for 100x80 bounds,
        // stroke 6 and arrow width 24 it is 40 - max(12, 3) = 28. Otherwise it is arrowOffset plus
        // half the stroke.
        if (arrowOffset <= 0.0f) {
            final float arrowWidth = ring.arrowWidth * ring.arrowScale;
            inset = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max(arrowWidth / 2.0f, ring.strokeWidth / 2.0f);
        } else {
            inset = radius;
        }
        arcBounds.set(bounds.centerX() - inset, bounds.centerY() - inset, bounds.centerX() + inset, bounds.centerY() + inset);
        // Turns to degrees: startTrimValue 0.1, endTrimValue 0.5 and rotationValue 0.25 give a
        // start of 126 and a sweep of 144.
        final float startAngle = (ring.startTrimValue + ring.rotationValue) * 360.0f;
        final float sweepAngle = ((ring.endTrimValue + ring.rotationValue) * 360.0f) - startAngle;
        strokePaint.setColor(ring.currentColor);
        strokePaint.setAlpha(ring.alpha);
        // The background circle is drawn half a stroke inside the arc, then the bounds are
        // restored so the stroke is centred on them.
        final float inset2 = ring.strokeWidth / 2.0f;
        arcBounds.inset(inset2, inset2);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ring.circlePaint);
        arcBounds.inset(-inset2, -inset2);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint);
        final Paint arrowPaint = ring.arrowPaint;
        if (ring.showArrow) {
            // The path is made once and reset on later frames, so no new object is needed each
            // draw.
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }
            // Adjust the position of the triangle so that it is inset as
            // much as the arc, but also centered on the arc.
            final float startX = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
            // A triangle with its base along the top and its apex below is moved so the base is
            // centred on the arc's rightmost point, half a stroke below the centre.
            final float arrowWidth = ring.arrowWidth * ring.arrowScale;
            ring.arrowPath.moveTo(0, 0);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale) / 2.0f, (ring.arrowHeight * ring.arrowScale));
            ring.arrowPath.offset((startX + arcBounds.centerX()) - arrowWidth / 2.0f, arcBounds.centerY() + (ring.strokeWidth / 2.0f));
            ring.arrowPath.close();
            // draw a triangle
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Turning by the arc's end angle carries the triangle from zero degrees to the arc's
            // leading end; the inner save keeps this turn from leaking.
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Size 0 picks the larger set of dp values; any other value picks the smaller set.
     */
    public final void setSizeType(int size) {
        if (size == 0) {
            setSizes(11f, 3f, 12f, 6f);
        } else
            setSizes(7.5f, 2.5f, 10f, 5f);
        invalidateSelf();
    }

    /**
     * Parameters for drawing the progress animation.
     */
    public static final class Ring {
        /**
         * Reused and overwritten by every draw.
         */
        public final RectF arcBounds = new RectF();
        /**
         * Paint for drawing the progress animation
         */
        public final Paint strokePaint = new Paint();
        /**
         * Paint for drawing the arrow head.
         */
        public final Paint arrowPaint = new Paint();
        /**
         * Paint for drawing behind the animating arc
         */
        public final Paint circlePaint = new Paint();
        /**
         * Colours used when rendering the animating spinner arc
         */
        public int[] colors;
        /**
         * Current offset within the color array when drawing the animating arc
         */
        public int colorIndex;
        /**
         * Current color of the spinner arc
         */
        public int currentColor;
        /**
         * Current start angle value for the spinner arc
         */
        public float startTrimValue = 0f;
        /**
         * Current end angle value for the spinner arc
         */
        public float endTrimValue = 0f;
        /**
         * Current rotation of the spinner arc
         */
        public float rotationValue = 0f;

        /**
         * Set through setStrokeWidth so the paint matches; draw uses this field for its geometry.
         */
        public float strokeWidth = 5.0f;

        /**
         * Multiplies the arrow width and height when drawn.
         */
        public float arrowScale = 1.0f;
        /**
         * Radius of the ring; when not positive the radius is derived from the bounds.
         */
        public float arrowOffset;
        /**
         * Whether the arrow head of the spinner is showing and should be drawn
         */
        public boolean showArrow;
        /**
         * Width of the arrow head to be drawn
         */
        public int arrowWidth;
        /**
         * Height of the arrow head to be drawn
         */
        public int arrowHeight;
        /**
         * Outline path used to draw the arrow
         */
        public Path arrowPath;
        /**
         * Alpha applied to the arc and arrow paints
         */
        public int alpha = 255;

        /**
         * Starting start angle of the spinner arc before any rotation offset applied
         */
        public float startTrim;
        /**
         * Starting end angle of the spinner arc before any rotation offset applied
         */
        public float endTrim;
        /**
         * Starting rotation of the spinner arc
         */
        public float startRotation;

        public Ring() {
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            // Transparent, so the background circle draws nothing unless its colour is changed.
            circlePaint.setColor(Color.TRANSPARENT);
        }

        final void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
        }

        /**
         * should be set before {@link #setColorIndex(int)}, which reads from it
         */
        void setColor(int... colors) {
            this.colors = colors;
        }

        /**
         * The colors array must already be set and the index must lie within it, or the array
         * access throws.
         */
        public final void setColorIndex(int index) {
            this.colorIndex = index;
            currentColor = colors[colorIndex];
        }

        /**
         * Snapshots the current animated values as the base the next cycle grows from.
         */
        final void commitAnimation() {
            startTrim = startTrimValue;
            endTrim = endTrimValue;
            startRotation = rotationValue;
        }
    }
}
