/*
 * Gives typed access to the views of the fragment_bcl_file_picker_selection_image layout. inflate
 * inflates the layout, optionally adds it to the parent, and passes the root to bind. bind casts
 * the root to LinearLayout and takes the four children from BindingViews.required by id, in
 * constructor order.
 */
package databinding;

import app.binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import viewbinding.ViewBinding;

/**
 * View binding for the image selection sheet: the horizontal list of selected media between two
 * dividers, and the button showing the selection count.
 */
public final class ImageSelectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialDivider topDivider;
    public final RecyclerView recyclerView;
    public final MaterialDivider bottomDivider;
    public final MaterialButton countButton;

    /**
     * Both dividers share a type, so swapping the two arguments would still compile. Only the
     * order of the ids in bind keeps topDivider and bottomDivider right.
     */
    public ImageSelectionBinding(LinearLayout rootView, MaterialDivider topDivider, RecyclerView recyclerView,
            MaterialDivider bottomDivider, MaterialButton countButton) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.recyclerView = recyclerView;
        this.bottomDivider = bottomDivider;
        this.countButton = countButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's root, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_bcl_file_picker_selection_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageSelectionBinding bind(View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ImageSelectionBinding((LinearLayout) root,
                BindingViews.required(root, R.id.topDivider),
                BindingViews.required(root, R.id.recyclerView),
                BindingViews.required(root, R.id.bottomDivider),
                BindingViews.required(root, R.id.countButton));
    }
}
