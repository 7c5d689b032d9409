/*
 * Two public constant arrays of resource ids, with four and three entries.
 */
package app.di;

public final class ResourceIds {
    public static final int[] colorIds = {2130903576, 2130903577, 2130903578, 2130903579};
    public static final int[] layoutIds = {2130903292, 2130903394, 2130903987};
}
