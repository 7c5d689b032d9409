package base;

/** The one {@link kotlin.Unit} value, as Java code returns it. */
public final class UnitValue {
    private UnitValue() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
