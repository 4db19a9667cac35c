package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * View binding for a layout holding a single image.
 */
public final class ImageOverlayBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final ImageView img;

    public ImageOverlayBinding(ConstraintLayout layout, ImageView frame, int kind) {
        this.kind = kind;
        this.rootView = layout;
        this.img = frame;
    }

    /**
     * Every kind returns the same ConstraintLayout, so kind does not affect the root.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /** The item's image. */
    public ImageView getImage() {
        return img;
    }

    /** The item's root, which takes the clicks. */
    public ConstraintLayout getLayout() {
        return rootView;
    }
}
