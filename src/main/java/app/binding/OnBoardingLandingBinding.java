/*
 * Holds the landing page's player view, background, two welcome texts and terms text. inflate
 * inflates on_boarding_landing detached, adds it to parent when asked and passes the root to the
 * private constructor. The constructor resolves each field with BindingViews.required and so
 * throws, naming the ID, at the first one absent.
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
 * View binding of the landing onboarding page: the video player, the gradient background over it, the welcome texts and the terms text with its links.
 */
public final class OnBoardingLandingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PlayerView playerView;
    public final View backgroundView;
    public final TextView welcomeToTextView;
    public final TextView gifMakerTextView;
    public final TextView termsTextView;

    /**
     * The root arrives both cast to ConstraintLayout for getRoot and as the plain view that is
     * searched. The cast in inflate throws ClassCastException if the layout's top view is not a
     * ConstraintLayout.
     */
    private OnBoardingLandingBinding(ConstraintLayout rootView, View root) {
        this.rootView = rootView;
        this.playerView = BindingViews.required(root, R.id.player_view);
        this.backgroundView = BindingViews.required(root, R.id.background_view);
        this.welcomeToTextView = BindingViews.required(root, R.id.welcome_to_text_view);
        this.gifMakerTextView = BindingViews.required(root, R.id.gif_maker_text_view);
        this.termsTextView = BindingViews.required(root, R.id.terms_text_view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnBoardingLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.on_boarding_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OnBoardingLandingBinding((ConstraintLayout) root, root);
    }
}
