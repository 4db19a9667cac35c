/*
 * Inflates the AI GIF generator layout and keeps twelve of its views in final fields, so the
 * screen reaches them without further lookups. Outside code gets an instance only through inflate,
 * then shows the view from getRoot and works with the fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * View binding of the AI GIF generator screen (activity_ai_gif_generator): the prompt with its
 * clear/surprise action, the chips of the selected keywords, the keyword categories and their
 * keywords, the usage limit notice and the generate button. The root hosts the bottom sheet.
 */
public final class AiGifGeneratorBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final LinearLayout contentView;
    public final AppCompatImageView backButton;
    public final AppCompatTextView historyButton;
    public final AppCompatEditText keywordInput;
    public final AppCompatTextView actionButton;
    public final ChipGroup chipGroup;
    public final AppCompatTextView selectedButton;
    public final TabLayout keywordTabs;
    public final RecyclerView keywordList;
    public final AppCompatTextView usageLimitView;
    public final AppCompatButton generateButton;

    /**
     * Private, so every binding wraps a tree freshly inflated by inflate.
     */
    private AiGifGeneratorBinding(View root) {
        // The layout's top element must be a CoordinatorLayout, or this cast fails with a
        // ClassCastException.
        this.rootView = (CoordinatorLayout) root;
        // Each view is found once, by its id, under the root; the fields are final, so they point
        // at the same views for as long as the binding lives.
        this.contentView = BindingViews.required(root, R.id.contentView);
        this.backButton = BindingViews.required(root, R.id.backButton);
        this.historyButton = BindingViews.required(root, R.id.historyButton);
        this.keywordInput = BindingViews.required(root, R.id.keywordInput);
        this.actionButton = BindingViews.required(root, R.id.actionButton);
        this.chipGroup = BindingViews.required(root, R.id.chipGroup);
        this.selectedButton = BindingViews.required(root, R.id.selectedButton);
        this.keywordTabs = BindingViews.required(root, R.id.keywordTabs);
        this.keywordList = BindingViews.required(root, R.id.keywordList);
        this.usageLimitView = BindingViews.required(root, R.id.usageLimitView);
        this.generateButton = BindingViews.required(root, R.id.generateButton);
    }

    /**
     * No parent is given and nothing is attached, so the caller must add the root itself, for
     * example with setContentView.
     */
    public static AiGifGeneratorBinding inflate(LayoutInflater inflater) {
        return new AiGifGeneratorBinding(inflater.inflate(R.layout.activity_ai_gif_generator, null, false));
    }

    /**
     * Typed as CoordinatorLayout so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
