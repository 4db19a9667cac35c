package views;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * View binding of a selectable image cell: the root, its image and the mark shown when the cell is
 * selected. {@code kind} tells which layout it wraps (0 item_color, 1 item_template).
 */
public final class ItemBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout b;
    public final ImageView image;
    public final View mark;

    public ItemBinding(ConstraintLayout b, ImageView image, View mark, int kind) {
        this.kind = kind;
        this.b = b;
        this.image = image;
        this.mark = mark;
    }

    @Override
    public ConstraintLayout getRoot() {
        return b;
    }
}
