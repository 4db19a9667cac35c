/*
 * Binds one pixelate cell's icon, overlay, Group and label. inflate inflates item_pixelate
 * detached and optionally adds it to parent. bind then fetches the four children with
 * BindingViews.required, failing with the missing ID's name, and casts the root to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of one cell of the pixelate panel: its icon and name, and the overlay with its
 * group that mark the selected cell.
 */
public final class PixelateItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final View overlay;
    /**
     * A ConstraintLayout Group sets the visibility of the views it references together, so
     * toggling lastGroup shows or hides its members as one.
     */
    public final Group lastGroup;
    public final TextView textViewPixelate;

    public PixelateItemBinding(ConstraintLayout rootView, ImageView image, View overlay, Group lastGroup,
            TextView textViewPixelate) {
        this.rootView = rootView;
        this.image = image;
        this.overlay = overlay;
        this.lastGroup = lastGroup;
        this.textViewPixelate = textViewPixelate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PixelateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root parent's layout
        // parameters without adding it; adding happens only in the branch below.
        View root = inflater.inflate(R.layout.item_pixelate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PixelateItemBinding bind(View root) {
        return new PixelateItemBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.image),
                BindingViews.required(root, R.id.overlay),
                BindingViews.required(root, R.id.last_group),
                BindingViews.required(root, R.id.text_view_pixelate));
    }
}
