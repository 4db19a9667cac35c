/*
 * Holds the views of a GIF preview screen, including an image trimmer, a tab layout, before and
 * after frames and a nested ItemSwitchBinding. The constructor stores each argument under the
 * field of the same name, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.binding.ItemSwitchBinding;

import com.galdafen.droid.imagetrimmer.ImageTrimmerView;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * View binding for a GIF preview layout.
 */
public final class PreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgGif;
    public final TextView tvGifTitle;
    public final View spacer;
    public final TabLayout afterTab;
    public final ImageTrimmerView imgTrimmerView;
    public final FrameLayout flAfter;
    public final View animationPlaceholder;
    public final TextView textDuration;
    public final FrameLayout flBefore;
    public final ItemSwitchBinding vpSpeedLayout;

    /**
     * No argument is checked, so a null passed here stays null in its field and shows up only when
     * a caller touches it.
     */
    public PreviewBinding(
            ConstraintLayout rootView,
            ImageView imgGif,
            TextView tvGifTitle,
            View spacer,
            TabLayout afterTab,
            ImageTrimmerView imgTrimmerView,
            FrameLayout flAfter,
            View animationPlaceholder,
            TextView textDuration,
            FrameLayout flBefore,
            ItemSwitchBinding vpSpeedLayout
    ) {
        this.rootView = rootView;
        this.imgGif = imgGif;
        this.tvGifTitle = tvGifTitle;
        this.spacer = spacer;
        this.afterTab = afterTab;
        this.imgTrimmerView = imgTrimmerView;
        this.flAfter = flAfter;
        this.animationPlaceholder = animationPlaceholder;
        this.textDuration = textDuration;
        this.flBefore = flBefore;
        this.vpSpeedLayout = vpSpeedLayout;
    }

    @Override
    public View getRoot() {
        // Returns rootView as given; the trimmer and the frames are reached through their own
        // fields.
        return rootView;
    }

}
