/*
 * Builds the share settings binding from the dialog_share_settings root, cast to LinearLayout.
 * inflate inflates the layout detached, optionally adds it to parent and calls bind. bind takes
 * the close and share buttons with BindingViews.required and builds five AdjustmentBinding rows
 * through titledToggle, each from a row, its title and its toggle. Views are looked up in argument
 * order, so the first missing ID is the one named in the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adjustment.AdjustmentBinding;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for the share settings dialog (dialog_share_settings): the close button, the titled
 * toggles of the format, the dither (startHandle), the repeat (endMarker), the quality
 * (startMarker) and the size limit, each an AdjustmentBinding of its title and toggle, and the
 * share button.
 */
public final class ShareSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final AdjustmentBinding formatToggle;
    public final AdjustmentBinding startHandle;
    public final AdjustmentBinding endMarker;
    public final AdjustmentBinding startMarker;
    public final AdjustmentBinding sizeToggle;
    public final TextView shareButton;

    public ShareSettingsBinding(LinearLayout root, ImageView closeButton, AdjustmentBinding formatToggle,
            AdjustmentBinding startHandle, AdjustmentBinding endMarker, AdjustmentBinding startMarker,
            AdjustmentBinding sizeToggle, TextView shareButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.formatToggle = formatToggle;
        this.startHandle = startHandle;
        this.endMarker = endMarker;
        this.startMarker = startMarker;
        this.sizeToggle = sizeToggle;
        this.shareButton = shareButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShareSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_share_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShareSettingsBinding bind(View view) {
        // All five rows share the type AdjustmentBinding, so swapping two titledToggle calls would
        // bind one setting's views to another setting's field without any error.
        return new ShareSettingsBinding((LinearLayout) view,
                BindingViews.required(view, R.id.share_settings_close),
                titledToggle(view, R.id.share_settings_format, R.id.share_settings_format_title, R.id.share_settings_format_toggle),
                titledToggle(view, R.id.share_settings_dither, R.id.share_settings_dither_title, R.id.share_settings_dither_toggle),
                titledToggle(view, R.id.share_settings_repeat, R.id.share_settings_repeat_title, R.id.share_settings_repeat_toggle),
                titledToggle(view, R.id.share_settings_quality, R.id.share_settings_quality_title, R.id.share_settings_quality_toggle),
                titledToggle(view, R.id.share_settings_size, R.id.share_settings_size_title, R.id.share_settings_size_toggle),
                BindingViews.required(view, R.id.share_settings_share));
    }

    /** A title and its toggle in their row, as the titled toggle form of AdjustmentBinding. */
    private static AdjustmentBinding titledToggle(View view, int rowId, int titleId, int toggleId) {
        // All three IDs are searched from the dialog root, not from the row, so title and toggle
        // IDs need only be unique within the dialog; the row must be a ViewGroup or the
        // assignment's cast throws.
        ViewGroup row = BindingViews.required(view, rowId);
        // The title and toggle are cast to whatever types AdjustmentBinding's constructor
        // declares, so a view of another class under these IDs throws ClassCastException.
        return new AdjustmentBinding(row, BindingViews.required(view, titleId), BindingViews.required(view, toggleId), 12);
    }
}
