/*
 * Holds the eight views of the frame editor layout as final fields, built once by bind from an
 * inflated root. inflate inflates editor_layout without attaching it, adds the root to parent
 * itself when asked, then hands the root to bind. bind looks up each child through
 * BindingViews.required, so a missing ID fails at construction with its resource name rather than
 * later as a null field. The root is cast to ConstraintLayout, so the layout's top view must be
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for the single-frame editor dialog (layout editor_layout): the frame pager
 * (viewPager, also read as pager), the select toggle with the selected frame's number, the
 * delete, duplicate and share buttons, and the overlay shown while the duplicate popup is open.
 */
public final class EditorLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ViewPager2 viewPager;
    public final ImageView selectButton;
    public final TextView frameNumberText;
    public final View popupOverlay;
    public final ImageView deleteButton;
    public final ImageView duplicateButton;
    public final ImageView shareButton;

    public EditorLayoutBinding(ConstraintLayout rootLayout, ViewPager2 viewPager, ImageView selectButton,
            TextView frameNumberText, View popupOverlay, ImageView deleteButton, ImageView duplicateButton,
            ImageView shareButton) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.selectButton = selectButton;
        this.frameNumberText = frameNumberText;
        this.popupOverlay = popupOverlay;
        this.deleteButton = deleteButton;
        this.duplicateButton = duplicateButton;
        this.shareButton = shareButton;
    }

    /** The frame pager; the same view as viewPager. */
    public ViewPager2 getPager() {
        return viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * A detached inflate with no parent and no attaching, so the caller adds getRoot() to a
     * container itself.
     */
    public static EditorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // which bind needs to cast and search; attaching is done separately below. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.editor_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorLayoutBinding bind(View root) {
        // Arguments follow the constructor's order; the first missing ID throws before the object
        // is built, so a half-filled binding never exists.
        return new EditorLayoutBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.editor_pager),
                BindingViews.required(root, R.id.editor_select),
                BindingViews.required(root, R.id.editor_frame_number),
                BindingViews.required(root, R.id.editor_popup_overlay),
                BindingViews.required(root, R.id.editor_delete),
                BindingViews.required(root, R.id.editor_duplicate),
                BindingViews.required(root, R.id.editor_share));
    }
}
