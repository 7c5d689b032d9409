/*
 * Text span that paints a solid rectangle behind each laid-out line. The rectangle is as wide as
 * the line's visible text and is grown outward by the given padding on every side.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.LineBackgroundSpan;

public final class PaddedBackgroundSpan implements LineBackgroundSpan {

    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final float lineSpacing;
    public final Paint paint;

    public PaddedBackgroundSpan(int color, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float lineSpacing) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.lineSpacing = lineSpacing;
        // One Paint per span, reused for every line drawn.
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public final void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(text, "text");
        CharSequence line = text.subSequence(start, end);
        Intrinsics.checkNotNullParameter(line, "<this>");

        // The line without its trailing whitespace
        CharSequence trimmed = "";
        // Scans from the end for the last non-whitespace character. A line of only whitespace
        // leaves trimmed empty and gives width 0.
        for (int index = line.length() - 1; index >= 0; index--) {
            if (!kotlin.text.CharsKt.isWhitespace(line.charAt(index))) {
                trimmed = line.subSequence(0, index + 1);
                break;
            }
        }

        // Measures only the trimmed span, from start to start plus trimmed length, so trailing
        // spaces get no background.
        int lineWidth = Math.round(p.measureText(text, start, trimmed.length() + start));
        // Only lines followed by more text leave out the extra line spacing
        int spacing = text.length() > end ? (int) this.lineSpacing : 0;
        // For example, left 10, paddings 4 and width 100 give a rectangle from x 6 to 114, and top
        // 0 gives a top edge at -4.
        Rect rect = new Rect(left - this.paddingLeft, top - this.paddingTop, left + lineWidth + this.paddingRight, bottom - spacing + this.paddingBottom);
        c.drawRect(rect, this.paint);
    }
}
