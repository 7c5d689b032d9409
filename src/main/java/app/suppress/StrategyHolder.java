/*
 * Process-wide ThrowableSuppressor, fixed to the Android-aware strategy when the class loads.
 */
package app.suppress;

import app.suppress.android.AndroidSuppressStrategy;

public final class StrategyHolder {

	public static final ThrowableSuppressor strategy = new AndroidSuppressStrategy();
}
