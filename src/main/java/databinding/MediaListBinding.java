/*
 * Holds a media list's root and its RecyclerView. bind keeps the root as given and takes the list
 * from BindingViews.required by recyclerView's id.
 */
package databinding;

import app.binding.BindingViews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/** View binding for a media list screen: its root and the list of media. */
public final class MediaListBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;

    public MediaListBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No cast is made, so the root may be any view type.
     */
    public static MediaListBinding bind(View root) {
        return new MediaListBinding(root, BindingViews.required(root, R.id.recyclerView));
    }
}
