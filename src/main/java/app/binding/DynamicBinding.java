/*
 * Wraps one view and a kind number that getRoot uses to cast the view back to its concrete type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import viewbinding.ViewBinding;

/**
 * View binding whose root is a single view; {@code kind} tells its type.
 */
public final class DynamicBinding implements ViewBinding {
    public final int kind;
    public final View view;

    public DynamicBinding(View view, Button button, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Fixes kind at 2, which getRoot handles in its default branch.
     */
    public DynamicBinding(CircularProgressIndicator view) {
        this.kind = 2;
        this.view = view;
    }

    @Override
    public View getRoot() {
        // The cast must match the stored view: kind 0 expects a radio button, 1 a material card,
        // and 2 or any other value a circular progress indicator. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return (AppCompatRadioButton) view;
            case 1:
                return (MaterialCardView) view;
            default:
                return (CircularProgressIndicator) view;
        }
    }

}
