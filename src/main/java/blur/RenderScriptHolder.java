package blur;

/** The RenderScript context of a frost view and its blur script, created on first draw. */
public final class RenderScriptHolder {
    /** An android.renderscript.RenderScript, or null. */
    public Object renderScript;
    /** Null until the blur script is made. */
    public BlurHolder blurHolder;
}
