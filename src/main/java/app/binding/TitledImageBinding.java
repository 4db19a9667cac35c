/*
 * Binds a linear layout holding an icon and a text label; bind checks both children and tags the
 * result kind 1, and getRoot returns the layout for every kind.
 */
package app.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for a layout with an image and a title.
 */
public final class TitledImageBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView labelText;

    public TitledImageBinding(
            LinearLayout root,
            ImageView icon,
            TextView labelText,
            int kind
    ) {
        this.kind = kind;
        this.rootView = root;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static TitledImageBinding bind(View view) {
        // imageId doubles as the id reported on failure: it names item_icon if the icon is missing
        // and is switched to label_text when only the label is missing.
        int imageId = R.id.item_icon;
        ImageView icon = (ImageView) D1_2.f(imageId, view);
        if (icon != null) {
            int textId = R.id.label_text;
            TextView labelText = (TextView) D1_2.f(textId, view);
            if (labelText != null) {
                // The cast throws ClassCastException if the bound view is not a LinearLayout.
                return new TitledImageBinding((LinearLayout) view, icon, labelText, 1);
            }
            imageId = textId;
        }
        String missingResourceName = view.getResources().getResourceName(imageId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

}
