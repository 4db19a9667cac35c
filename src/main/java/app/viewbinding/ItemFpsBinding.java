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

    /** The root group, as the frame viewer names it. */
    public ViewGroup getContainer() {
        return rootView;
    }
}
