/*
 * Holds one fixed array of fifteen attribute ids from the app's resources.
 */
package app.styles;

import com.galdafen.droid.gifmaker.R;

public abstract class AttributeIds {
    /**
     * Positions follow the listed order, so cornerRadius is at index 2 and textToggleRight at 13;
     * inserting or reordering entries shifts every later index.
     */
    public static final int[] attrIds = new int[] {
                    R.attr.activeBgColor,
                    R.attr.activeTextColor,
                    R.attr.cornerRadius,
                    R.attr.toggle_style_attr_3,
                    R.attr.toggle_style_attr_4,
                    R.attr.inactiveBgColor,
                    R.attr.inactiveTextColor,
                    R.attr.separatorColor,
                    R.attr.toggle_style_attr_8,
                    R.attr.toggle_style_attr_9,
                    R.attr.toggle_style_attr_10,
                    R.attr.textToggleCenter,
                    R.attr.textToggleLeft,
                    R.attr.textToggleRight,
                    R.attr.toggle_style_attr_14,
    };
}
