/*
 * Builds a lookup from ListOrientation ordinal to a case number from 1 to 6, for switch statements
 * over orientations.
 */
package app.ui.swipe;

import swipelist.ListOrientation;

public abstract class ListModeSwitchMap {
    public static final int[] $SwitchMap$swipelist$ListOrientation;

    static {
        // Sized by values().length so every constant has a slot; a constant not assigned below
        // keeps 0, which matches no case. For example, GRID_LIST_WITH_HORIZONTAL_SWIPING maps to
        // 5.
        int[] ordinals = new int[ListOrientation.values().length];
        ordinals[ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING.ordinal()] = 1;
        ordinals[ListOrientation.VERTICAL_LIST_WITH_UNCONSTRAINED_DRAGGING.ordinal()] = 2;
        ordinals[ListOrientation.HORIZONTAL_LIST_WITH_UNCONSTRAINED_DRAGGING.ordinal()] = 3;
        ordinals[ListOrientation.HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING.ordinal()] = 4;
        ordinals[ListOrientation.GRID_LIST_WITH_HORIZONTAL_SWIPING.ordinal()] = 5;
        ordinals[ListOrientation.GRID_LIST_WITH_VERTICAL_SWIPING.ordinal()] = 6;
        $SwitchMap$swipelist$ListOrientation = ordinals;
    }
}
