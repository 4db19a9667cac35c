/*
 * Binds the saved GIFs list screen's RecyclerViewEmptySupport list and its loading text. Either
 * inflate inflates fragment_saved_gif detached, the one-argument form doing so with no parent.
 * bind then looks the two children up in turn and casts the root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.gms.internal.measurement.D1_2;
import com.talletia.cloudgyf.ui.RecyclerViewEmptySupport;

import viewbinding.ViewBinding;

/**
 * View binding for the saved GIFs list: the list itself and the text shown while it is empty.
 */
public final class SavedGifListBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerViewEmptySupport recyclerView;
    public final TextView tvLoading;

    public SavedGifListBinding(FrameLayout root, RecyclerViewEmptySupport recyclerView, TextView tvLoading) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tvLoading = tvLoading;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No parent and no attaching; the caller adds getRoot() to its own container.
     */
    public static SavedGifListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SavedGifListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_saved_gif, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SavedGifListBinding bind(View view) {
        // id always names the view being sought, so if the list lookup yields null the loading
        // text is skipped and the list's ID reaches the message below.
        int id = R.id.saved_gif_recycler_view;
        RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) D1_2.f(id, view);
        if (recyclerView != null) {
            id = R.id.saved_gif_loading_text;
            TextView tvLoading = (TextView) D1_2.f(id, view);
            if (tvLoading != null) {
                return new SavedGifListBinding((FrameLayout) view, recyclerView, tvLoading);
            }
        }
        // Only one missing view is ever reported: the first in the order list, then loading text.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
