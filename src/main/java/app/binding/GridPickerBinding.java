/*
 * Builds a binding for the grid picker layout from its title, its close button and its GridPicker.
 * inflate inflates fragment_grid_picker detached, adds it to parent on request and calls bind.
 * bind looks the three children up one after another and casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.gridpicker.GridPicker;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for the full-screen grid picker: its title, its close button and the grid of
 * categories.
 */
public final class GridPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView pickerTitleText;
    public final ImageView closeButton;
    public final GridPicker gridPicker;

    public GridPickerBinding(LinearLayout root, TextView pickerTitleText, ImageView closeButton, GridPicker gridPicker) {
        this.root = root;
        this.pickerTitleText = pickerTitleText;
        this.closeButton = closeButton;
        this.gridPicker = gridPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GridPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_grid_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GridPickerBinding bind(View view) {
        // id always holds the ID being looked up, so when a lookup yields null the code falls
        // through the nested checks with id still naming that view, and the message below reports
        // it.
        int id = R.id.picker_title_text;
        TextView pickerTitleText = (TextView) D1_2.f(id, view);
        if (pickerTitleText != null) {
            id = R.id.close_button;
            ImageView closeButton = (ImageView) D1_2.f(id, view);
            if (closeButton != null) {
                id = R.id.grid_picker;
                GridPicker gridPicker = (GridPicker) D1_2.f(id, view);
                if (gridPicker != null) {
                    return new GridPickerBinding((LinearLayout) view, pickerTitleText, closeButton, gridPicker);
                }
            }
        }
        // Reached only when one of the three lookups gave null; later lookups are skipped, so only
        // the first missing view is named.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
