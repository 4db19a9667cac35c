/*
 * Binds a row of an icon and a text label inside a LinearLayout. bind looks up the two children,
 * throws NullPointerException naming the first absent one, and builds the binding with layoutType
 * 0; getRoot returns the LinearLayout for every type.
 */
package app.view.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.measurement.D1_2;

public final class ThumbnailBinding implements ViewBinding {
    // Selects which of the shared layouts this binding wraps.
    public final int layoutType;
    public final LinearLayout root;
    public final ImageView iconView;
    public final AppCompatTextView labelView;

    public ThumbnailBinding(LinearLayout root, ImageView iconView, AppCompatTextView labelView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    // Throws when a required child view is missing.
    @NonNull
    public static ThumbnailBinding bind(@NonNull View view) {
        // missingId is set before each lookup, so the exception names the view whose result was
        // null, checking menu_icon before label_text.
        int missingId = R.id.menu_icon;
        ImageView iconView = (ImageView) D1_2.f(R.id.menu_icon, view);
        if (iconView != null) {
            missingId = R.id.label_text;
            AppCompatTextView labelView = (AppCompatTextView) D1_2.f(R.id.label_text, view);
            if (labelView != null) {
                // The passed view itself becomes the root and must be a LinearLayout, or the cast
                // throws ClassCastException.
                return new ThumbnailBinding((LinearLayout) view, iconView, labelView, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.layoutType) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
