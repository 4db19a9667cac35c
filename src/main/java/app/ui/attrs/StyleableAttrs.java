package app.ui.attrs;

public abstract class StyleableAttrs {
    /**
     * The order of entries in each array defines the index positions used when reading the styled
     * values, so entries must not be reordered.
     */
    public static final int[] attrsPrimary = {16842960, 2130969092, 2130969161, 2130969174, 2130969467, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969855};
    public static final int[] attrsSecondary = {16842755, 16843245, 2130968663, 2130969742};
    public static final int[] attrsTertiary = {16844014, 2130968582, 2130969670, 2130970247};
    public static final int[] attrsQuaternary = {2130969965};
    public static final int[] attrsQuinary = {16842753, 16842960, 2130969862};
}
