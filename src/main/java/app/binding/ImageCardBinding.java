/*
 * Inflates the sticker image card and keeps its root and its image view; inflate checks that the
 * required child exists before it builds the binding.
 */
package app.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for a card layout holding a single image.
 */
public final class ImageCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView sticker;

    public ImageCardBinding(
            ConstraintLayout rootView,
            AppCompatImageView sticker
    ) {
        this.rootView = rootView;
        this.sticker = sticker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // The parent is passed only so the root gets layout params for it; attachToParent is
        // false, so the caller adds the view itself.
        View rootView = inflater.inflate(R.layout.layout_sticker_image, parent, false);
        int id = R.id.sticker_image;
        AppCompatImageView sticker = (AppCompatImageView) D1_2.f(id, rootView);
        // A null result for sticker_image stops binding with a NullPointerException whose message
        // carries the resource name of that id.
        if (sticker == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageCardBinding((ConstraintLayout) rootView, sticker);
    }

}
