/*
 * Holds the item picker page's root and its child views, looked up once by id. inflate builds the
 * layout and passes its root to bind. bind casts that root, finds each child and wraps the slider
 * panel view in its own nested binding. getRoot returns the same LinearLayout that bind was given.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingViews;
import app.binding.SpeedFragmentSeekbarBinding;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

import viewbinding.ViewBinding;

/**
 * View binding for an item picker page (layout fragment_item_switch): a row of category toggle
 * buttons (group), the items of the checked category (recycler), and a slider panel
 * (filterSeekbar) in a holder that slides over them.
 */
public final class FragmentItemSwitchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButtonToggleGroup group;
    public final RecyclerView recycler;
    public final FrameLayout pixelateSeekbarHolder;
    public final SpeedFragmentSeekbarBinding filterSeekbar;

    public FragmentItemSwitchBinding(LinearLayout rootView, MaterialButtonToggleGroup group, RecyclerView recycler,
            FrameLayout pixelateSeekbarHolder, SpeedFragmentSeekbarBinding filterSeekbar) {
        this.rootView = rootView;
        this.group = group;
        this.recycler = recycler;
        this.pixelateSeekbarHolder = pixelateSeekbarHolder;
        this.filterSeekbar = filterSeekbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentItemSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand makes inflate return the layout's own root;
        // attaching here would return the parent instead, which bind could not cast to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_item_switch, parent, false);
        if (attachToParent) {
            // Only on this path must parent be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentItemSwitchBinding bind(View root) {
        // filterSeekbar's own children are looked up inside the filter_seekbar view, not across
        // the whole page.
        return new FragmentItemSwitchBinding((LinearLayout) root,
                BindingViews.required(root, R.id.group),
                BindingViews.required(root, R.id.recycler),
                BindingViews.required(root, R.id.pixelate_seekbar_holder),
                SpeedFragmentSeekbarBinding.bind(BindingViews.required(root, R.id.filter_seekbar)));
    }
}
