package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import viewbinding.ViewBinding;

/**
 * View binding shared by several single-content layouts: a root group and the one view (or nested
 * binding) it holds; {@code kind} tells which layout it wraps.
 */
public final class ItemFpsBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object contentView;

    public ItemFpsBinding(ViewGroup rootView, Object contentView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The pager of the text adjust screen, which is both the root and the content there (kind 12). */
    public androidx.viewpager.widget.ViewPager getViewPager() {
        return (androidx.viewpager.widget.ViewPager) contentView;
    }

    /** The slider pane of the single-slider adjust page (kind 3). */
    public adjustment.AdjustmentBinding getAdjustment() {
        return (adjustment.AdjustmentBinding) contentView;
    }

    /** The text of a one-line list row (kinds 8 and 9). */
    public View getTextView() {
        return (View) contentView;
    }

    /** The root group, as the frame viewer names it. */
    public ViewGroup getContainer() {
        return rootView;
    }

    /** The colour picker of the colour picker sheet (kind 13). */
    public com.galdafen.droid.gifmaker.customView.ColorPickerView getColorPickerView() {
        return (com.galdafen.droid.gifmaker.customView.ColorPickerView) contentView;
    }

    /** Inflates the colour picker sheet (layout sheet_color_picker, kind 13). */
    public static ItemFpsBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.sheet_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemFpsBinding((ViewGroup) root,
                app.binding.BindingViews.required(root, com.galdafen.droid.gifmaker.R.id.color_picker_view), 13);
    }

    /** The frame that holds the GIF gallery's picker (kind 7). */
    public View getChildView() {
        return (View) contentView;
    }
}
