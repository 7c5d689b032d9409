package app.attrs;

/**
 * Values are kept in ascending numeric order, framework ids before app ids.
 */
public final class AttributeIds {

    // Styleable attribute ids: framework attributes first, then the app's own attributes.
    public static final int[] ids = {16842948, 16842987, 16842993, 2130903519, 2130903520, 2130903521, 2130903522,
            2130903523, 2130903694, 2130904017, 2130904076, 2130904088};

}
