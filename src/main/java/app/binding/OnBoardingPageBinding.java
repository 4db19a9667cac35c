/*
 * Binds an onboarding page's player, title and description. inflate inflates on_boarding_page
 * without attaching, adds the root to parent if attachToParent is set, and builds the binding
 * through the private constructor. The constructor's BindingViews.required lookups throw with the
 * missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of an onboarding page: the video player, the page title and its description.
 */
public final class OnBoardingPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PlayerView playerView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;

    private OnBoardingPageBinding(ConstraintLayout rootView, View root) {
        this.rootView = rootView;
        this.playerView = BindingViews.required(root, R.id.player_view);
        this.titleTextView = BindingViews.required(root, R.id.title_text_view);
        this.descriptionTextView = BindingViews.required(root, R.id.description_text_view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnBoardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the page's own root for the ConstraintLayout cast; a null
        // parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.on_boarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OnBoardingPageBinding((ConstraintLayout) root, root);
    }
}
