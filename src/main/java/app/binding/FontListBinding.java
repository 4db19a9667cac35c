package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding of the font picker's page: the grid of the fonts of the selected category.
 */
public final class FontListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView fontRecycler;

    public FontListBinding(FrameLayout rootView, RecyclerView fontRecycler) {
        this.rootView = rootView;
        this.fontRecycler = fontRecycler;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FontListBinding bind(View root) {
        return new FontListBinding((FrameLayout) root, BindingViews.required(root, R.id.font_recycler));
    }
}
