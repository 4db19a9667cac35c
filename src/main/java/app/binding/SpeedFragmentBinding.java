/*
 * Holds the views of the speed panel layout. bind casts the root to LinearLayout, binds the child
 * with id speed_seekbar as a nested ValueSliderBinding, and looks up the three direction buttons
 * by id. inflate creates the layout first and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of the speed panel: the frame rate slider and the three playback direction
 * buttons (backward, loop, forward).
 */
public final class SpeedFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding, not a view: its root is the speed_seekbar view, which must be a
     * LinearLayout holding the start icon, value seek bar and end icon ids.
     */
    public final ValueSliderBinding speedSeekbar;
    public final ImageButton backwardButton;
    public final ImageButton loopButton;
    public final ImageButton forwardButton;

    public SpeedFragmentBinding(LinearLayout rootView, ValueSliderBinding speedSeekbar, ImageButton backwardButton,
            ImageButton loopButton, ImageButton forwardButton) {
        this.rootView = rootView;
        this.speedSeekbar = speedSeekbar;
        this.backwardButton = backwardButton;
        this.loopButton = loopButton;
        this.forwardButton = forwardButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added to parent after inflation, so parent must
        // not be null then.
        View root = inflater.inflate(R.layout.fragment_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpeedFragmentBinding bind(View root) {
        return new SpeedFragmentBinding((LinearLayout) root,
                ValueSliderBinding.bind(BindingViews.required(root, R.id.speed_seekbar)),
                BindingViews.required(root, R.id.backwardButton),
                BindingViews.required(root, R.id.loopButton),
                BindingViews.required(root, R.id.forwardButton));
    }
}
