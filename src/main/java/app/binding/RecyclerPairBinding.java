package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k2.a_2;

/**
 * Used for a layout whose root is the first RecyclerView; secondList is only a held reference.
 */
public final class RecyclerPairBinding implements a_2 {

    public final int variant;
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public RecyclerPairBinding(RecyclerView firstList, RecyclerView secondList, int variant) {
            this.variant = variant;
            this.firstList = firstList;
            this.secondList = secondList;
    }

    @Override
    public View getRoot() {
        // Both branches return firstList, so variant never changes the root.
        switch (variant) {
            case 0:
                return firstList;
            default:
                return firstList;
        }
    }
}
