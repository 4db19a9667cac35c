package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdafen.droid.gifmaker.R;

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

    /**
     * Inflates the frame layout with no parent; its container becomes the root.
     */
    public static FrameBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.frame, null, false);
        FrameLayout frame = root.findViewById(R.id.frame);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.frame));
        }
        return new FrameBinding((ConstraintLayout) root, frame);
    }
}
