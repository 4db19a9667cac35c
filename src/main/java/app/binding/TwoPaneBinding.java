/*
 * Binds a LinearLayout that holds two slider panes, each wrapped in its own AdjustmentBinding.
 * inflate looks up both panes by ID and fails with the missing ID's resource name if either one is
 * absent. getRoot returns the LinearLayout for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import adjustment.AdjustmentBinding;

import k2.a_2;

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
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            default:
                return layout;
        }
    }

    /** Inflates the two-slider layout (two_pane_layout) and binds its two slider panes. */
    public static TwoPaneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to the parent only on request. A null parent
        // with attachToParent true makes addView throw.
        View view = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.two_pane_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // missingId always holds the ID being looked up. Whichever lookup returns null, the
        // exception below names that ID, and if second_view is missing, third_view is never looked
        // up.
        int missingId = com.galdafen.droid.gifmaker.R.id.second_view;
        View left = com.google.android.gms.internal.measurement.D1_2.f(missingId, view);
        if (left != null) {
            missingId = com.galdafen.droid.gifmaker.R.id.third_view;
            View right = com.google.android.gms.internal.measurement.D1_2.f(missingId, view);
            if (right != null) {
                // Builds variant 1 only, and the cast assumes the layout's root is a LinearLayout.
                return new TwoPaneBinding((LinearLayout) view, AdjustmentBinding.bind(left), AdjustmentBinding.bind(right), 1);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
