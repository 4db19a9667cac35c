/*
 * Keeps a layout root with its list and a kind tag; inflate builds one for the crop ratio screen,
 * and the getters hand back the list and the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * View binding for a layout holding a list.
 */
public final class ListBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerList;

    public ListBinding(ConstraintLayout rootView, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.recyclerList = recyclerView;
    }

    @Override
    public View getRoot() {
        // Every kind, including the 4 set by inflate, returns the same root.
        switch (kind) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            default:
                return rootView;
        }
    }


    /** The list. */
    public RecyclerView getRecycler() {
        return recyclerList;
    }

    /** Inflates the crop ratio list (fragment_crop_ratio), kind 4. */
    public static ListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached by this call; attaching
        // happens just below when asked, so parent must not be null if attachToParent is true.
        View view = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.fragment_crop_ratio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        RecyclerView list = view.findViewById(com.galdafen.droid.gifmaker.R.id.crop_ratio_list);
        // The lookup runs after any attach, so on a missing crop_ratio_list the
        // NullPointerException is thrown with the view already added to parent.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.galdafen.droid.gifmaker.R.id.crop_ratio_list)));
        }
        return new ListBinding((ConstraintLayout) view, list, 4);
    }

    /** The root layout. */
    public ConstraintLayout getLayout() {
        return rootView;
    }
}
