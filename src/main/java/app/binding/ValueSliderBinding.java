/*
 * Binds a slider panel that is already inflated and whose root is a LinearLayout;
 * SpeedFragmentBinding uses it for its speed_seekbar child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.gifmaker.customView.ValueSeekBar;

import viewbinding.ViewBinding;

/**
 * View binding of a slider panel: a value slider between a step-down and a step-up icon.
 */
public final class ValueSliderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView startIcon;
    public final ValueSeekBar seekBar;
    public final ImageView endIcon;

    public ValueSliderBinding(LinearLayout rootView, ImageView startIcon, ValueSeekBar seekBar, ImageView endIcon) {
        this.rootView = rootView;
        this.startIcon = startIcon;
        this.seekBar = seekBar;
        this.endIcon = endIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ValueSliderBinding bind(View root) {
        // Looks up the start icon, seek bar and end icon in that order; a panel with a
        // RelativeLayout root fails the cast here and is bound by SpeedFragmentSeekbarBinding
        // instead.
        return new ValueSliderBinding((LinearLayout) root,
                BindingViews.required(root, R.id.seek_start_icon),
                BindingViews.required(root, R.id.value_seek_bar),
                BindingViews.required(root, R.id.seek_end_icon));
    }
}
