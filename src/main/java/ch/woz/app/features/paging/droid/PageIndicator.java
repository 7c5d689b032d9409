package ch.woz.app.features.paging.droid;

import app.di.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.ranges.RangesKt;

/**
 * Draws one filled rectangle, a count-th of the width wide, at the slot given by position;
 * fractional positions slide it between slots.
 */
public final class PageIndicator extends View {

    public Paint paint;

    public int count;

    public float position;

    public PageIndicator(final Context context, final AttributeSet copyFrom) {
        super(context, copyFrom, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Attribute indices: 0 is the colour, 1 the count, 2 the position; each falls back to
        // DEFAULT_VALUE when unset.
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(copyFrom, ResourceIds.layoutIds, 0, 0);
        try {
            Paint newPaint = new Paint();
            newPaint.setColor(typedArray.getColor(0, DEFAULT_VALUE));
            paint = newPaint;
            position = typedArray.getFloat(2, DEFAULT_VALUE);
            count = typedArray.getInteger(1, DEFAULT_VALUE);
        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            typedArray.recycle();
        }
    }

    /** Observes the {@link ViewPager2} and keeps updated about current page position */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 3 decimal places precision
            final int precision = 1000;
            // The offset is truncated, not rounded, to three decimals: position 2 with offset
            // 0.4567 gives (2000 + 456) / 1000 = 2.456.
            PageIndicator.this.setPosition(
                    (position * precision + (int) (positionOffset * precision)) / (float) precision);
        }
    }

    /** Follows items inserted into or removed from the adapter and updates {@link PageIndicator#count} */
    @SuppressWarnings("WeakerAccess")
    public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public final void onItemRangeInserted(int i, int i1) {
            // Adds i1 to the current count. attachTo starts it at the adapter's size; without one the count
            // starts from the attribute value.
            PageIndicator.this.setCount(PageIndicator.this.getCount() + i1);
        }

        @Override
        public final void onItemRangeRemoved(int i, int i1) {
            // Subtracts i1. A result below zero makes setCount throw.
            PageIndicator.this.setCount(PageIndicator.this.getCount() - i1);
        }
    }

    /**
     * Used to connect to a {@link ViewPager2} and its adapter and keep up to date with the pager
     * position and the total item count
     *
     * @param viewPager2 the {@link ViewPager2} to listen to
     * @param pb the adapter whose item count is followed, may be null
     */
    public final void attachTo(ViewPager2 viewPager2, RecyclerView.Adapter<?> pb) {
        PageChangeCallback pageChangeCallback = new PageChangeCallback();
        // Every call adds another callback, and another observer below.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        if (pb != null) {
            setCount(pb.getItemCount());
            pb.registerAdapterDataObserver(new AdapterDataObserver());
        }
    }

    public final int getColor() {
        return paint.getColor();
    }

    public final int getCount() {
        return count;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final float getPosition() {
        return position;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // Nothing is drawn for zero or one page, which also avoids dividing by a zero count.
        if (count <= 1) return;
        final float segmentWidth = (float) getWidth() / count;
        // Width 300 and count 3 give a 100 px segment. Position 1.5 draws from x = 150 to 250.
        final float x = segmentWidth * RangesKt.coerceIn(position, 0.0f, (float) (count - 1));
        canvas.drawRect(x, 0, x + segmentWidth, getHeight(), paint);
    }

    public final void setColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

    public final void setCount(int i) {
        if (i < 0) throw new IllegalStateException("maxValue must not be less than 0");
        if (count != i) {
            count = i;
            postInvalidate();
        }
    }

    public final void setPaint(Paint value) {
        Intrinsics.checkNotNullParameter(value, "value");
        paint = value;
        postInvalidate();
    }

    public final void setPosition(float value) {
        // Written as a negated >= so NaN is rejected as well.
        if (!(value >= 0.0f)) throw new IllegalStateException("currentValue must not be less than 0".toString());
        if (position == value) return;
        position = value;
        postInvalidate();
    }

    /**
     * Also the fallback colour; colour int 0 is fully transparent.
     */
    public static final int DEFAULT_VALUE = 0;
}
