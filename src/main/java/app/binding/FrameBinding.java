package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * View binding for a {@link ConstraintLayout} holding a single frame.
 */
public final class FrameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frame;

    /**
     * The container is the root; the frame is its single child.
     */
    public FrameBinding(ConstraintLayout container, FrameLayout frame) {
        this.rootView = container;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
