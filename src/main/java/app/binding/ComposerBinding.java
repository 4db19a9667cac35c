/*
 * Holds direct references to the views of one composer screen so callers can reach them without
 * lookups; the constructor only stores what it is given, and getRoot hands back the outer layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * View binding for a composer-style layout.
 */
public final class ComposerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View spacer;
    public final AppCompatImageView imgHeader;
    public final AppCompatTextView btnAddMedia;
    public final AppCompatButton btnProceed;
    public final RecyclerView rvMedia;
    public final AppCompatImageView imgStorage;
    /**
     * A second ConstraintLayout kept apart from rootView; getRoot never returns it.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView imgQualitySmall;
    public final AppCompatButton btnClear;
    public final AppCompatTextView txtMemorySize;
    public final AppCompatTextView textQualityTitle;
    public final AppCompatTextView textSizeHint;

    /**
     * Arguments are stored by position, not by name, and the names differ: imageQuality goes to
     * imgHeader, label (a text view) to btnAddMedia, imageTop to imgStorage, imagePrimary to
     * imgQualitySmall, labelSecondary to txtMemorySize, labelBelow to textQualityTitle and
     * labelTrail to textSizeHint. Nothing is checked for null.
     */
    public ComposerBinding(
            ConstraintLayout rootView,
            View divider,
            AppCompatImageView imageQuality,
            AppCompatTextView label,
            AppCompatButton actionPrimary,
            RecyclerView recycler,
            AppCompatImageView imageTop,
            ConstraintLayout container,
            AppCompatImageView imagePrimary,
            AppCompatButton actionSecondary,
            AppCompatTextView labelSecondary,
            AppCompatTextView labelBelow,
            AppCompatTextView labelTrail
    ) {
        this.rootView = rootView;
        this.spacer = divider;
        this.imgHeader = imageQuality;
        this.btnAddMedia = label;
        this.btnProceed = actionPrimary;
        this.rvMedia = recycler;
        this.imgStorage = imageTop;
        this.root = container;
        this.imgQualitySmall = imagePrimary;
        this.btnClear = actionSecondary;
        this.txtMemorySize = labelSecondary;
        this.textQualityTitle = labelBelow;
        this.textSizeHint = labelTrail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
