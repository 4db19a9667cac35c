/*
 * Binds one saved project row's thumbnail and delete button. inflate inflates item_saved_gif
 * detached and optionally adds it to parent. bind then looks up the two children in turn and casts
 * the root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdafen.droid.gifmaker.R;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for one saved project in the saved GIFs list: its thumbnail and its delete button.
 */
public final class SavedGifItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView thumbnail;
    public final ImageView deleteButton;

    public SavedGifItemBinding(FrameLayout root, ImageView thumbnail, ImageView deleteButton) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.deleteButton = deleteButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SavedGifItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_saved_gif, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SavedGifItemBinding bind(View view) {
        // id tracks the lookup in progress. If the thumbnail lookup yields null, the delete button
        // is never looked up and the thumbnail's ID is reported.
        int id = R.id.saved_gif_thumbnail;
        ImageView thumbnail = (ImageView) D1_2.f(id, view);
        if (thumbnail != null) {
            id = R.id.saved_gif_delete_button;
            ImageView deleteButton = (ImageView) D1_2.f(id, view);
            if (deleteButton != null) {
                return new SavedGifItemBinding((FrameLayout) view, thumbnail, deleteButton);
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID held in id into
        // its resource name for the exception message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
