package blur;

/** The RenderScript context of a frost view and its blur script, created on first draw. */
public final class RenderScriptHolder {
    /** An android.renderscript.RenderScript, or null. */
    public Object renderScript;
    /** A {@link BlurHolder}, or null. */
    public Object blurHolder;
}
