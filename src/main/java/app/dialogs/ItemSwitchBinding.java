/*
 * Binds the notification permission dialog layout. inflate builds the tree, and bind looks up four
 * views by ID in a fixed order. A binding is returned only when all four lookups give a view.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for the notification permission dialog: its title, its message, and the action
 * card with its text.
 */
public final class ItemSwitchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleTextView;
    public final TextView subtitleView;
    public final CardView actionCardView;
    public final TextView thumbView;

    public ItemSwitchBinding(LinearLayout rootView, TextView titleTextView, TextView subtitleView,
                             CardView actionCardView, TextView thumbView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleView = subtitleView;
        this.actionCardView = actionCardView;
        this.thumbView = thumbView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind receives the layout root (cast to
        // LinearLayout) and not the parent.
        View view = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSwitchBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup gives null, it still holds that
        // view's ID as control falls through to the throw.
        int id = R.id.notification_permission_title;
        TextView titleTextView = (TextView) D1_2.f(id, view);
        if (titleTextView != null) {
            id = R.id.notification_permission_subtitle;
            TextView subtitleView = (TextView) D1_2.f(id, view);
            if (subtitleView != null) {
                id = R.id.notification_permission_action;
                CardView actionCardView = (CardView) D1_2.f(id, view);
                if (actionCardView != null) {
                    id = R.id.notification_permission_action_text;
                    // The text inside the action card is kept in the field thumbView.
                    TextView thumbView = (TextView) D1_2.f(id, view);
                    if (thumbView != null) {
                        return new ItemSwitchBinding((LinearLayout) view, titleTextView, subtitleView,
                                actionCardView, thumbView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing subtitle leaves id as
        // notification_permission_subtitle, and the message names that resource.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
