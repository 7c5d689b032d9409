package app.suppress;

/**
 * One shared instance, created when this class is first loaded.
 */
public final class StrategyHolder {

	public static final S3.a_2 strategy = new S3.a_2();
}
