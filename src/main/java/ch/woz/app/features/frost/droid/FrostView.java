/*
 * Draws a frosted-glass effect: on each draw it renders an anchor view, found by id in the root
 * view, into a small bitmap, blurs it with RenderScript's ScriptIntrinsicBlur, scales it back up
 * and paints a coloured overlay on top. Input and output bitmaps come from two BitmapCache fields,
 * and the RenderScript context and blur script are created lazily in onDraw and kept in a
 * RenderScriptHolder. Attaching registers a global-layout listener on the root view's tree that
 * invalidates the view. Detaching removes that listener, recycles both bitmaps and destroys the
 * RenderScript, so the next draw creates it again.
 */
package ch.woz.app.features.frost.droid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import bitmaps.BitmapCache;

import blur.RenderScriptHolder;

import kotlin.jvm.internal.Intrinsics;

import blur.BlurHolder;

import app.di.ResourceIds;

import kotlin.Unit;

public final class FrostView extends View implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int anchorViewId;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 up to 25, so the styled value must stay in that
     * range.
     */
    public final float blurRadius;
    public final BitmapCache blurInputCache;
    public final BitmapCache blurOutputCache;
    /**
     * Fraction of the view's size used for the blurred bitmap. The default 0.125 renders at one
     * eighth of the width and height.
     */
    public final float downsampleScale;
    public final Paint overlayPaint;
    public final Canvas scaledCanvas;
    public final RenderScriptHolder renderScriptHolder;

    /**
     * With no attributes, the defaults are scale 0.125, radius 15, a fully transparent overlay
     * (color 0) and anchor id 0. The TypedArray is recycled once all four values are read.
     */
    public FrostView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        float scale;
        float radius;
        int color;
        int anchorId;
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ch.woz.app.R.styleable.FrostView);
            Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
            scale = typedArrayObtainStyledAttributes.getFloat(2, 0.125f);
            radius = typedArrayObtainStyledAttributes.getFloat(1, 15.0f);
            color = typedArrayObtainStyledAttributes.getColor(0, 0);
            anchorId = typedArrayObtainStyledAttributes.getResourceId(3, 0);
            typedArrayObtainStyledAttributes.recycle();
        } else {
            scale = 0.125f;
            radius = 15.0f;
            color = 0;
            anchorId = 0;
        }
        this.downsampleScale = scale;
        this.blurRadius = radius;
        this.anchorViewId = anchorId;
        this.blurInputCache = new BitmapCache();
        this.blurOutputCache = new BitmapCache();
        this.renderScriptHolder = new RenderScriptHolder();
        this.scaledCanvas = new Canvas();
        Paint paint = new Paint();
        this.overlayPaint = paint;
        paint.setColor(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the root view's tree, so a layout pass anywhere in the window triggers a
        // redraw of the blur.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener is removed before resources are released. The RenderScript and blur holder
        // are set to null, so the next onDraw creates them again.
        getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        BitmapCache bitmapCache = this.blurInputCache;
        Bitmap bitmap = bitmapCache.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
            Unit unit = Unit.INSTANCE;
        }
        bitmapCache.bitmap = null;
        BitmapCache bitmapCache2 = this.blurOutputCache;
        Bitmap bitmap2 = bitmapCache2.bitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
            Unit unit2 = Unit.INSTANCE;
        }
        bitmapCache2.bitmap = null;
        RenderScriptHolder renderScriptHolder = this.renderScriptHolder;
        RenderScript renderScript = (RenderScript) renderScriptHolder.renderScript;
        if (renderScript != null) {
            renderScript.destroy();
            Unit unit3 = Unit.INSTANCE;
        }
        renderScriptHolder.renderScript = null;
        renderScriptHolder.blurHolder = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        View viewFindViewById = getRootView().findViewById(this.anchorViewId);
        // Nothing is drawn unless this view is shown and the anchor exists under the same root.
        if (isShown() && viewFindViewById != null) {
            // Bitmap size is the view size times downsampleScale, with a minimum of 1px. E.g.
            // 400x300 at 0.125 gives 50x37, and a height of zero still gives 1.
            int iMax = Math.max(1, (int) (getWidth() * this.downsampleScale));
            int iMax2 = Math.max(1, (int) (getHeight() * this.downsampleScale));
            Bitmap bitmapObtain = this.blurInputCache.obtain(iMax, iMax2);
            // Clears the previous frame's pixels to transparent before the anchor is drawn again
            // into the reused bitmap.
            bitmapObtain.eraseColor(0);
            Canvas canvas2 = this.scaledCanvas;
            // Resetting the shared canvas's matrix before scaling keeps the scale from compounding
            // from one frame to the next.
            canvas2.setMatrix(null);
            canvas2.setBitmap(bitmapObtain);
            float f = this.downsampleScale;
            canvas2.scale(f, f);
            // The anchor draws itself through the scaled canvas, which shrinks its content into
            // the small bitmap.
            viewFindViewById.draw(canvas2);
            Bitmap bitmapObtain2 = this.blurOutputCache.obtain(iMax, iMax2);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The RenderScript context, and the blur script for 4-channel 8-bit pixels, are
            // created once and reused until detach.
            RenderScriptHolder renderScriptHolder = this.renderScriptHolder;
            renderScriptHolder.getClass();
            RenderScript renderScript = (RenderScript) renderScriptHolder.renderScript;
            if (renderScript == null) {
                renderScript = RenderScript.create(context);
                renderScriptHolder.renderScript = renderScript;
            }
            BlurHolder blurHolder = renderScriptHolder.blurHolder;
            if (blurHolder == null) {
                Intrinsics.checkNotNull(renderScript);
                blurHolder = new BlurHolder();
                blurHolder.a = renderScript;
                ScriptIntrinsicBlur scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Intrinsics.checkNotNullExpressionValue(scriptIntrinsicBlurCreate, "create(...)");
                blurHolder.b = scriptIntrinsicBlurCreate;
                renderScriptHolder.blurHolder = blurHolder;
            }
            Object obj = blurHolder.a;
            // These allocations wrap the input and output bitmaps for this frame only and are
            // destroyed right after the blur.
            Allocation allocationCreateFromBitmap = Allocation.createFromBitmap((RenderScript) obj, bitmapObtain);
            Allocation allocationCreateFromBitmap2 = Allocation.createFromBitmap((RenderScript) obj, bitmapObtain2);
            allocationCreateFromBitmap.copyFrom(bitmapObtain);
            ScriptIntrinsicBlur scriptIntrinsicBlur = (ScriptIntrinsicBlur) blurHolder.b;
            // The blur reads the input allocation and writes the output allocation, which is then
            // copied back into the output bitmap.
            scriptIntrinsicBlur.setRadius(this.blurRadius);
            scriptIntrinsicBlur.setInput(allocationCreateFromBitmap);
            scriptIntrinsicBlur.forEach(allocationCreateFromBitmap2);
            allocationCreateFromBitmap2.copyTo(bitmapObtain2);
            allocationCreateFromBitmap.destroy();
            allocationCreateFromBitmap2.destroy();
            canvas.save();
            // Shifts drawing by the anchor's x and y minus this view's x and y, each measured
            // relative to its own parent.
            canvas.translate(viewFindViewById.getX() - getX(), viewFindViewById.getY() - getY());
            // The scale factors stretch the small bitmap back to view size, e.g. 400/50 = 8
            // horizontally and 300/37 ≈ 8.1 vertically.
            float width = (float) getWidth() / bitmapObtain2.getWidth();
            float height = (float) getHeight() / bitmapObtain2.getHeight();
            canvas.scale(width, height);
            canvas.drawBitmap(bitmapObtain2, 0.0f, 0.0f, (Paint) null);
            // The overlay is drawn in bitmap coordinates over the same scaled area, tinting the
            // blur with the styled color; the default color 0 leaves nothing visible.
            canvas.drawRect(0.0f, 0.0f, bitmapObtain2.getWidth(), bitmapObtain2.getHeight(), this.overlayPaint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onGlobalLayout() {
        // Each global layout invalidates this view, so the blur is redrawn from the anchor's
        // current content.
        invalidate();
    }
}
