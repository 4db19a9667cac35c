package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import adjustment.AdjustmentBinding;

import k2.a_2;

/**
 * Shared by several layouts whose root is always the LinearLayout, whatever variant is.
 */
public final class TwoPaneBinding implements a_2 {

    public final int variant;
    public final LinearLayout layout;
    public final AdjustmentBinding leftPane;
    public final AdjustmentBinding rightPane;

    public TwoPaneBinding(LinearLayout layout, AdjustmentBinding leftPane, AdjustmentBinding rightPane, int variant) {
            this.variant = variant;
            this.layout = layout;
            this.leftPane = leftPane;
            this.rightPane = rightPane;
    }

    @Override
    public View getRoot() {
        // Every branch returns layout, so variant has no effect on the root.
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            default:
                return layout;
        }
    }
}
