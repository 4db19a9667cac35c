/*
 * Gives typed access to the views of the media_view layout. inflate inflates the layout, adds it
 * to the parent when attachToParent is true, and hands the root to bind. bind casts the root to
 * FrameLayout and fills the constructor from BindingViews.required, one id per argument in the
 * constructor's order. All fields are final and set once. getPreviewContainer gives callers a
 * second name for the preview container.
 */
package databinding;

import app.binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import viewbinding.ViewBinding;

/**
 * View binding for the media picker core layout: the child container, the selection sheet
 * container, the preview container, the empty-media and permission containers, the message and
 * the progress views.
 */
public final class MediaViewBinding implements ViewBinding {
    /**
     * The inflated root, cast to FrameLayout in bind and returned by getRoot.
     */
    public final FrameLayout rootView;
    public final FrameLayout childContainer;
    public final TextView messageTextView;
    public final LinearProgressIndicator progressIndicator;
    public final FrameLayout selectionContainerFrameLayout;
    public final FrameLayout processingView;
    public final MaterialCardView progressCardView;
    /**
     * progressCardIndicator and loadingProgressIndicator share the CircularProgressIndicator type,
     * so only their ids in bind tell them apart.
     */
    public final CircularProgressIndicator progressCardIndicator;
    public final TextView progressCardTextView;
    public final TextView processingText;
    public final FrameLayout previewMediaContainer;
    public final FrameLayout emptyMediaContainer;
    public final FrameLayout permissionContainer;
    public final MaterialTextView partialPermissionErrorTextView;
    public final CircularProgressIndicator loadingProgressIndicator;
    public final MaterialCardView poweredByCardView;

    /**
     * Many arguments share a type: five FrameLayouts, three TextViews, two cards and two circular
     * indicators. A misordered call still compiles but wires the wrong views, so bind must follow
     * this parameter order exactly.
     */
    public MediaViewBinding(FrameLayout rootView, FrameLayout childContainer, TextView messageTextView,
            LinearProgressIndicator progressIndicator, FrameLayout selectionContainerFrameLayout,
            FrameLayout processingView, MaterialCardView progressCardView,
            CircularProgressIndicator progressCardIndicator, TextView progressCardTextView,
            TextView processingText, FrameLayout previewMediaContainer, FrameLayout emptyMediaContainer,
            FrameLayout permissionContainer, MaterialTextView partialPermissionErrorTextView,
            CircularProgressIndicator loadingProgressIndicator, MaterialCardView poweredByCardView) {
        this.rootView = rootView;
        this.childContainer = childContainer;
        this.messageTextView = messageTextView;
        this.progressIndicator = progressIndicator;
        this.selectionContainerFrameLayout = selectionContainerFrameLayout;
        this.processingView = processingView;
        this.progressCardView = progressCardView;
        this.progressCardIndicator = progressCardIndicator;
        this.progressCardTextView = progressCardTextView;
        this.processingText = processingText;
        this.previewMediaContainer = previewMediaContainer;
        this.emptyMediaContainer = emptyMediaContainer;
        this.permissionContainer = permissionContainer;
        this.partialPermissionErrorTextView = partialPermissionErrorTextView;
        this.loadingProgressIndicator = loadingProgressIndicator;
        this.poweredByCardView = poweredByCardView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, since the root is then added to it.
     */
    public static MediaViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs, while the
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.media_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout, or this cast throws ClassCastException.
     */
    public static MediaViewBinding bind(View root) {
        return new MediaViewBinding((FrameLayout) root,
                BindingViews.required(root, R.id.childContainer),
                BindingViews.required(root, R.id.messageTextView),
                BindingViews.required(root, R.id.progressIndicator),
                BindingViews.required(root, R.id.selectionContainerFrameLayout),
                BindingViews.required(root, R.id.processingView),
                BindingViews.required(root, R.id.progressCardView),
                BindingViews.required(root, R.id.progressCardIndicator),
                BindingViews.required(root, R.id.progressCardTextView),
                BindingViews.required(root, R.id.processingText),
                BindingViews.required(root, R.id.previewMediaContainer),
                BindingViews.required(root, R.id.emptyMediaContainer),
                BindingViews.required(root, R.id.permissionContainer),
                BindingViews.required(root, R.id.partialPermissionErrorTextView),
                BindingViews.required(root, R.id.loadingProgressIndicator),
                BindingViews.required(root, R.id.poweredByCardView));
    }

    /** The preview container, under the name the preview fragments read: the same view as {@link #previewMediaContainer}. */
    public FrameLayout getPreviewContainer() {
        return previewMediaContainer;
    }
}
