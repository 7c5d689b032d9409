package blur;

/** A RenderScript context ({@link #a}) with the blur script made in it ({@link #b}). */
public final class BlurHolder {
    /** The android.renderscript.RenderScript. */
    public Object a;
    /** The android.renderscript.ScriptIntrinsicBlur. */
    public Object b;
}
