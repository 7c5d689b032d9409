package app.suppress;

/**
 * One shared instance, created when this class is first loaded.
 */
public final class StrategyHolder {

	public static final ThrowableSuppressor strategy = new app.suppress.android.AndroidSuppressStrategy();
}
