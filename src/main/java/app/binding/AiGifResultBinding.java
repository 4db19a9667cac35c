/*
 * Inflates the AI GIF result layout and keeps eleven of its views in final fields, with its top
 * element as the root. inflate is the only way to get an instance, and the caller then shows the
 * root and fills the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of the AI GIF result screen (activity_ai_gif_result): the playing result in the
 * header, the caption and style texts, the other keywords, the action buttons and the footer.
 */
public final class AiGifResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView icon;
    public final AppCompatImageView avatar;
    public final ConstraintLayout header;
    public final AppCompatImageView badge;
    public final AppCompatTextView captionText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView nameText;
    public final RecyclerView recyclerList;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView footerText;

    /**
     * Only inflate calls this, always with a newly inflated result layout.
     */
    private AiGifResultBinding(View root) {
        // The result layout must have a ConstraintLayout at the top, or this cast fails with a
        // ClassCastException.
        this.rootView = (ConstraintLayout) root;
        // Each view is looked up once by its id in the inflated tree and kept for the binding's
        // life.
        this.icon = BindingViews.required(root, R.id.icon);
        this.avatar = BindingViews.required(root, R.id.avatar);
        this.header = BindingViews.required(root, R.id.header);
        this.badge = BindingViews.required(root, R.id.badge);
        this.captionText = BindingViews.required(root, R.id.captionText);
        this.subtitleText = BindingViews.required(root, R.id.subtitleText);
        this.nameText = BindingViews.required(root, R.id.nameText);
        this.recyclerList = BindingViews.required(root, R.id.recyclerList);
        this.primaryButton = BindingViews.required(root, R.id.primaryButton);
        this.secondaryButton = BindingViews.required(root, R.id.secondaryButton);
        this.footerText = BindingViews.required(root, R.id.footerText);
    }

    /**
     * Nothing is attached, and with no parent the root's layout attributes are not applied;
     * whoever shows the screen adds the root to its window.
     */
    public static AiGifResultBinding inflate(LayoutInflater inflater) {
        return new AiGifResultBinding(inflater.inflate(R.layout.activity_ai_gif_result, null, false));
    }

    /**
     * Returns the root found in the constructor, so every call gives the same view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
