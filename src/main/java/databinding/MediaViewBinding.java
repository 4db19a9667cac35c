package databinding;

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
    public final FrameLayout rootView;
    public final FrameLayout childContainer;
    public final TextView messageTextView;
    public final LinearProgressIndicator progressIndicator;
    public final FrameLayout selectionContainerFrameLayout;
    public final FrameLayout processingView;
    public final MaterialCardView progressCardView;
    public final CircularProgressIndicator progressCardIndicator;
    public final TextView progressCardTextView;
    public final TextView processingText;
    public final FrameLayout previewMediaContainer;
    public final FrameLayout emptyMediaContainer;
    public final FrameLayout permissionContainer;
    public final MaterialTextView partialPermissionErrorTextView;
    public final CircularProgressIndicator loadingProgressIndicator;
    public final MaterialCardView poweredByCardView;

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

    public static MediaViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaViewBinding bind(View root) {
        return new MediaViewBinding((FrameLayout) root,
                find(root, R.id.childContainer),
                find(root, R.id.messageTextView),
                find(root, R.id.progressIndicator),
                find(root, R.id.selectionContainerFrameLayout),
                find(root, R.id.processingView),
                find(root, R.id.progressCardView),
                find(root, R.id.progressCardIndicator),
                find(root, R.id.progressCardTextView),
                find(root, R.id.processingText),
                find(root, R.id.previewMediaContainer),
                find(root, R.id.emptyMediaContainer),
                find(root, R.id.permissionContainer),
                find(root, R.id.partialPermissionErrorTextView),
                find(root, R.id.loadingProgressIndicator),
                find(root, R.id.poweredByCardView));
    }

    /** Throws, naming the id, when the layout lacks a required view. */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
