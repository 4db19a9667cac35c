/*
 * Binds a slider panel that is already inflated; there is no inflate here, so the caller supplies
 * a view whose root is a RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.gifmaker.customView.ValueSeekBar;

import viewbinding.ViewBinding;

/**
 * View binding for a slider panel (layout seek_panel): a ValueSeekBar (thirdView) between a minus
 * and a plus button.
 */
public final class SpeedFragmentSeekbarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * firstView is bound to seek_start_icon, secondView to seek_end_icon and thirdView to
     * value_seek_bar.
     */
    public final ImageView firstView;
    public final ImageView secondView;
    public final ValueSeekBar thirdView;

    public SpeedFragmentSeekbarBinding(RelativeLayout rootView, ImageView firstView, ImageView secondView,
            ValueSeekBar thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SpeedFragmentSeekbarBinding bind(View root) {
        // Uses the same three ids as ValueSliderBinding but casts the root to RelativeLayout, so
        // the root class of a panel decides which of the two can bind it.
        return new SpeedFragmentSeekbarBinding((RelativeLayout) root,
                BindingViews.required(root, R.id.seek_start_icon),
                BindingViews.required(root, R.id.seek_end_icon),
                BindingViews.required(root, R.id.value_seek_bar));
    }
}
