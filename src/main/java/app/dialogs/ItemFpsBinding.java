/*
 * Binds the reminder-set dialog layout: inflate builds the view tree, and bind looks up the title
 * by its ID. If the title is absent, bind fails with a NullPointerException that names the ID.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/** View binding for the dialog that confirms a reminder was set: just its title. */
public final class ItemFpsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView titleTextView;

    public ItemFpsBinding(FrameLayout rootView, TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemFpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind receives the layout
        // root, which it casts to FrameLayout, rather than the parent.
        View view = inflater.inflate(R.layout.dialog_reminder_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFpsBinding bind(View view) {
        // Keeping the ID in a local lets the error message below name the exact view that was not
        // found.
        int id = R.id.reminder_set_title;
        TextView titleTextView = (TextView) D1_2.f(id, view);
        if (titleTextView != null) {
            return new ItemFpsBinding((FrameLayout) view, titleTextView);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
