// Stand-in for the device's RenderScript blur (no RenderScript driver under Robolectric): a shadow of
// android.renderscript.ScriptIntrinsicBlur that box-blurs the input allocation's pixels into the output allocation
// with the given radius, per colour channel, as the intrinsic does with its Gaussian kernel.
package ch.woz.app.blurstub;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowBlurScript {
    private ShadowBlurAllocation input;
    private int radius = 5;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25) throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        this.radius = Math.round(radius);
    }

    @Implementation
    protected void setInput(Allocation allocation) {
        input = Shadow.extract(allocation);
    }

    @Implementation
    protected void forEach(Allocation allocation) {
        ShadowBlurAllocation out = Shadow.extract(allocation);
        int w = input.width, h = input.height;
        int[] result = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int c = input.pixels[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                result[y * w + x] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        out.width = w;
        out.height = h;
        out.pixels = result;
    }
}
