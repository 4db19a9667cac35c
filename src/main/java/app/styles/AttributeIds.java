package app.styles;

public abstract class AttributeIds {
    /**
     * Attribute ids for a styleable lookup; an index into this array is an attribute's position,
     * so the order must not change.
     */
    public static final int[] attrIds = new int[] {
                    2130968619,
                    2130968621,
                    2130969001,
                    2130969101,
                    2130969103,
                    2130969337,
                    2130969338,
                    2130969889,
                    2130970132,
                    2130970142,
                    2130970147,
                    2130970151,
                    2130970152,
                    2130970153,
                    2130970205,
    };
}
