/*
 * Holds the views of the free-trial reminder dialog layout. inflate creates the layout and passes
 * its root to bind. bind looks up the five children by id in a fixed order and builds the holder
 * only when all of them are found; otherwise it throws, naming the first missing one. The root
 * view itself is cast to LinearLayout and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for the free-trial reminder dialog: its title, the remind-me button with its text,
 * the maybe-later button and the close button.
 */
public final class ShareSettingsFragment implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; a root of any other class fails at that cast
     * with ClassCastException.
     */
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView titleTextView;
    public final FrameLayout remindMeButton;
    public final TextView remindMeButtonText;
    public final TextView maybeLaterButton;

    public ShareSettingsFragment(LinearLayout rootView, ImageView closeButton, TextView titleTextView,
                                 FrameLayout remindMeButton, TextView remindMeButtonText, TextView maybeLaterButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.remindMeButton = remindMeButton;
        this.remindMeButtonText = remindMeButtonText;
        this.maybeLaterButton = maybeLaterButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShareSettingsFragment inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards lets the root take
        // layout params from parent while the caller decides about attaching; parent must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_free_trial_reminder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareSettingsFragment bind(View view) {
        // id is reassigned before each lookup, so when a lookup comes back null the nested checks
        // fall through with id still naming that view. For example, if the close button is found
        // but the title is not, id is free_trial_reminder_title, and the exception message names
        // that resource.
        int id = R.id.free_trial_reminder_close;
        ImageView closeButton = (ImageView) D1_2.f(id, view);
        if (closeButton != null) {
            id = R.id.free_trial_reminder_title;
            TextView titleTextView = (TextView) D1_2.f(id, view);
            if (titleTextView != null) {
                id = R.id.free_trial_reminder_remind_me;
                FrameLayout remindMeButton = (FrameLayout) D1_2.f(id, view);
                if (remindMeButton != null) {
                    id = R.id.free_trial_reminder_remind_me_text;
                    TextView remindMeButtonText = (TextView) D1_2.f(id, view);
                    if (remindMeButtonText != null) {
                        id = R.id.free_trial_reminder_maybe_later;
                        TextView maybeLaterButton = (TextView) D1_2.f(id, view);
                        if (maybeLaterButton != null) {
                            return new ShareSettingsFragment((LinearLayout) view, closeButton, titleTextView,
                                    remindMeButton, remindMeButtonText, maybeLaterButton);
                        }
                    }
                }
            }
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
