/*
 * Gathers the sixteen child views of the free trial layout into final fields for the screen's
 * code. The only way in is inflate, which inflates free_trial without attaching, adds the root to
 * parent when asked and calls the private constructor. That constructor resolves every field
 * through BindingViews.required, so a layout that lacks any of these IDs fails there with a
 * NullPointerException naming the ID. The root is passed twice: once cast to ConstraintLayout for
 * getRoot and once as the plain view that is searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

/**
 * View binding of the free trial screen: its title, the three trial steps, the offer and price,
 * the start and continue buttons, the links and the close button.
 */
public final class FreeTrialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleTextView;
    public final TextView freeTrialStep1TitleTextView;
    public final TextView freeTrialStep1SubtitleTextView;
    public final TextView freeTrialStep2TitleTextView;
    public final TextView freeTrialStep2SubtitleTextView;
    public final TextView freeTrialStep3TitleTextView;
    public final TextView freeTrialStep3SubtitleTextView;
    public final TextView offerTextView;
    public final TextView priceTextView;
    public final TextView autoRenewableTextView;
    public final MaterialButton startFreeTrialButton;
    public final TextView showAllPlansTextView;
    public final TextView termsTextView;
    public final ImageView closeButton;
    public final View actionView;
    public final MaterialButton continueButton;

    /**
     * Private, so instances come only from inflate. Lookups run in field order, so with several
     * IDs absent the first in that order is the one reported.
     */
    private FreeTrialBinding(ConstraintLayout rootView, View root) {
        this.rootView = rootView;
        this.titleTextView = BindingViews.required(root, R.id.title_text_view);
        this.freeTrialStep1TitleTextView = BindingViews.required(root, R.id.free_trial_step1_title_text_view);
        this.freeTrialStep1SubtitleTextView = BindingViews.required(root, R.id.free_trial_step1_subtitle_text_view);
        this.freeTrialStep2TitleTextView = BindingViews.required(root, R.id.free_trial_step2_title_text_view);
        this.freeTrialStep2SubtitleTextView = BindingViews.required(root, R.id.free_trial_step2_subtitle_text_view);
        this.freeTrialStep3TitleTextView = BindingViews.required(root, R.id.free_trial_step3_title_text_view);
        this.freeTrialStep3SubtitleTextView = BindingViews.required(root, R.id.free_trial_step3_subtitle_text_view);
        this.offerTextView = BindingViews.required(root, R.id.offer_text_view);
        this.priceTextView = BindingViews.required(root, R.id.price_text_view);
        this.autoRenewableTextView = BindingViews.required(root, R.id.auto_renewable_text_view);
        // The generic result of required is cast to the field type at this assignment, so a view
        // of another class under this ID throws ClassCastException here rather than a
        // NullPointerException.
        this.startFreeTrialButton = BindingViews.required(root, R.id.start_free_trial_button);
        this.showAllPlansTextView = BindingViews.required(root, R.id.show_all_plans_text_view);
        this.termsTextView = BindingViews.required(root, R.id.terms_text_view);
        this.closeButton = BindingViews.required(root, R.id.close_button);
        this.actionView = BindingViews.required(root, R.id.action_view);
        this.continueButton = BindingViews.required(root, R.id.continue_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FreeTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root itself; attaching follows separately, and a
        // null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.free_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FreeTrialBinding((ConstraintLayout) root, root);
    }
}
