/*
 * Binds a layout that holds RecyclerViews, and getRoot returns firstList for every variant.
 * inflate builds one from the menu layout, whose root view is itself the list, so both fields then
 * point to the same RecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import k2.a_2;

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
        switch (variant) {
            case 0:
                return firstList;
            default:
                return firstList;
        }
    }

    /** Inflates the menu list layout, whose one RecyclerView is both the root and the bound list. */
    public static RecyclerPairBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the returned root to a
        // hierarchy itself.
        View root = inflater.inflate(R.layout.fragment_menu, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the menu layout's root view is not a RecyclerView.
        RecyclerView list = (RecyclerView) root;
        return new RecyclerPairBinding(list, list, 0);
    }
}
