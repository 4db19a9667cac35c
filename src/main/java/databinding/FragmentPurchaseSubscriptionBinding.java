/*
 * Gives typed access to the views of the fragment_purchase_subscription layout. inflate inflates
 * the layout, adds it to the parent when asked, and hands the root to the private constructor. The
 * constructor keeps the root as rootView and fills every other field by calling
 * BindingViews.required with the root and that view's id. The fields are final, so they never
 * change after construction.
 */
package databinding;

import app.binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of the purchase subscription screen: the title and plan texts, the weekly and yearly plan tiles, the subscribe and close buttons, the policy links and the groups of the plan list and of an active subscription.
 */
public final class FragmentPurchaseSubscriptionBinding implements ViewBinding {
    /**
     * The layout's top view, and the view getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final TextView appNameTextView;
    public final TextView subtitleTextView;
    /**
     * The four texts listing the pro benefits, each under its own id.
     */
    public final TextView proUnlimitedGifCreationTextView;
    public final TextView proRemoveExportLimitTextView;
    public final TextView proAllExclusiveUpdatesTextView;
    public final TextView proAdFreeExperienceTextView;
    /**
     * The weekly plan's tile; its free-trial and price texts are the two fields after it.
     */
    public final ConstraintLayout weeklyLayout;
    public final TextView weeklyFreeTrialTextView;
    public final TextView weeklyPriceTextView;
    /**
     * The yearly plan's tile, followed by its price and info texts.
     */
    public final ConstraintLayout yearlyLayout;
    public final TextView yearlyPriceTextView;
    public final TextView yearlyInfoTextView;
    public final TextView subscriptionInfoTextView;
    public final MaterialButton subscribeButton;
    public final TextView unlockedTitleTextView;
    public final TextView unlockedSubtitleTextView;
    public final TextView privacyPolicyTextView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so showing or
     * hiding one of these changes that whole set at once.
     */
    public final Group productListGroup;
    public final Group unlockedSubscriptionGroup;

    /**
     * rootView and root are the same inflated view, once as its ConstraintLayout type and once as
     * a plain View. In this class only inflate calls the constructor.
     */
    private FragmentPurchaseSubscriptionBinding(ConstraintLayout rootView, View root) {
        this.rootView = rootView;
        this.closeButton = BindingViews.required(root, R.id.close_button);
        this.appNameTextView = BindingViews.required(root, R.id.app_name_text_view);
        this.subtitleTextView = BindingViews.required(root, R.id.subtitle_text_view);
        this.proUnlimitedGifCreationTextView = BindingViews.required(root, R.id.pro_unlimited_gif_creation_text_view);
        this.proRemoveExportLimitTextView = BindingViews.required(root, R.id.pro_remove_export_limit_text_view);
        this.proAllExclusiveUpdatesTextView = BindingViews.required(root, R.id.pro_all_exclusive_updates_text_view);
        this.proAdFreeExperienceTextView = BindingViews.required(root, R.id.pro_ad_free_experience_text_view);
        this.weeklyLayout = BindingViews.required(root, R.id.weekly_layout);
        this.weeklyFreeTrialTextView = BindingViews.required(root, R.id.weekly_free_trial_text_view);
        this.weeklyPriceTextView = BindingViews.required(root, R.id.weekly_price_text_view);
        this.yearlyLayout = BindingViews.required(root, R.id.yearly_layout);
        this.yearlyPriceTextView = BindingViews.required(root, R.id.yearly_price_text_view);
        this.yearlyInfoTextView = BindingViews.required(root, R.id.yearly_info_text_view);
        this.subscriptionInfoTextView = BindingViews.required(root, R.id.subscription_info_text_view);
        this.subscribeButton = BindingViews.required(root, R.id.subscribe_button);
        this.unlockedTitleTextView = BindingViews.required(root, R.id.unlocked_title_text_view);
        this.unlockedSubtitleTextView = BindingViews.required(root, R.id.unlocked_subtitle_text_view);
        this.privacyPolicyTextView = BindingViews.required(root, R.id.privacy_policy_text_view);
        this.productListGroup = BindingViews.required(root, R.id.product_list_group);
        this.unlockedSubscriptionGroup = BindingViews.required(root, R.id.unlocked_subscription_group);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, because the root is then added to it.
     */
    public static FragmentPurchaseSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view the cast below needs. The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_purchase_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentPurchaseSubscriptionBinding((ConstraintLayout) root, root);
    }
}
