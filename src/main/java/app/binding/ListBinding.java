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

    /**
     * Every kind returns the same root, so the kind value does not change what is returned.
     */
    @Override
    public View getRoot() {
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

}
