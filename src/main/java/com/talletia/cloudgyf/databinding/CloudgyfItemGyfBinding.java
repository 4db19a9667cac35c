/*
 * Ties the cloudgyf_item_gyf layout, one cell of the GIF grid, to typed fields. inflate builds the
 * cell and passes its root to bind, which finds the image by id and wraps the root and the image
 * in the private constructor.
 */
package com.talletia.cloudgyf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.cloudgyf.R;

/** View binding of cloudgyf_item_gyf: one GIF of the grid, its image inside a constraint holder. */
public final class CloudgyfItemGyfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView, since bind passes the root for both fields.
     */
    @NonNull
    public final ConstraintLayout contentHolder;
    @NonNull
    public final ImageView gdiIvImage;

    private CloudgyfItemGyfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentHolder,
            @NonNull ImageView gdiIvImage) {
        this.rootView = rootView;
        this.contentHolder = contentHolder;
        this.gdiIvImage = gdiIvImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudgyfItemGyfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the cell's root, not the parent. A true
        // attachToParent then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.cloudgyf_item_gyf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated cloudgyf_item_gyf; the root is the content holder itself. */
    @NonNull
    public static CloudgyfItemGyfBinding bind(@NonNull View rootView) {
        ImageView gdiIvImage = rootView.findViewById(R.id.gdiIvImage);
        // A layout without gdiIvImage fails here with a NullPointerException naming the id's
        // resource name, rather than later at first use.
        if (gdiIvImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.gdiIvImage));
        }
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new CloudgyfItemGyfBinding(root, root, gdiIvImage);
    }
}
