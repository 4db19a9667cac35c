/*
 * Holds a media grid's root and its RecyclerView. bind keeps the root as given and takes the list
 * from BindingViews.required by recyclerView's id.
 */
package databinding;

import app.binding.BindingViews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/** View binding for a media grid screen: its root and the list of media. */
public final class MediaGridBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;

    public MediaGridBinding(View rootView, RecyclerView recyclerView) {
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
    public static MediaGridBinding bind(View root) {
        return new MediaGridBinding(root, BindingViews.required(root, R.id.recyclerView));
    }
}
