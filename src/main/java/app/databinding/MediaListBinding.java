/*
 * Wraps the inflated media list layout, whose root must itself be the RecyclerView, so rootView
 * and recyclerView always hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for a media list: the recycler view that is its whole layout.
 */
public final class MediaListBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public MediaListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the root by hand lets bind receive the layout root
        // itself; inflating attached would return the parent instead.
        View root = inflater.inflate(R.layout.media_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaListBinding bind(View root) {
        // A root of any other view type is reported as a missing recyclerView, with that
        // resource's name in the message.
        if (!(root instanceof RecyclerView)) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        return new MediaListBinding((RecyclerView) root);
    }
}
