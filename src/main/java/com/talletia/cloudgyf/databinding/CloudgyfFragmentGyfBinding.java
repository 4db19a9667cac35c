/*
 * Ties the cloudgyf_fragment_gyf layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each of the eight child views by id. bind then passes them,
 * with the root, to the private constructor. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.talletia.cloudgyf.databinding;

import app.binding.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.cloudgyf.R;
import com.talletia.cloudgyf.ui.RecyclerViewEmptySupport;
import com.talletia.cloudgyf.ui.view.SearchView;
import com.talletia.cloudgyf.ui.view.TagView;

/**
 * View binding of cloudgyf_fragment_gyf: the search box, the tag strip over the GIF grid, and the
 * loading, offline and progress views.
 */
public final class CloudgyfFragmentGyfBinding implements ViewBinding {
    /**
     * The layout's root, kept private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View blurView;
    @NonNull
    public final FrameLayout contentHolder;
    @NonNull
    public final RecyclerViewEmptySupport gifList;
    @NonNull
    public final TextView noInternet;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SearchView searchHolder;
    @NonNull
    public final TagView tagView;
    @NonNull
    public final TextView tvLoading;

    /**
     * Only bind calls this. It stores the root and the views as given, so every field points into
     * the same inflated tree.
     */
    private CloudgyfFragmentGyfBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView,
            @NonNull FrameLayout contentHolder, @NonNull RecyclerViewEmptySupport gifList,
            @NonNull TextView noInternet, @NonNull ProgressBar progressBar, @NonNull SearchView searchHolder,
            @NonNull TagView tagView, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.contentHolder = contentHolder;
        this.gifList = gifList;
        this.noInternet = noInternet;
        this.progressBar = progressBar;
        this.searchHolder = searchHolder;
        this.tagView = tagView;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudgyfFragmentGyfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is the view bind needs. Passing the parent still lets the root take its
        // layout params from it.
        View root = inflater.inflate(R.layout.cloudgyf_fragment_gyf, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated cloudgyf_fragment_gyf; a missing view throws, naming its id. */
    @NonNull
    public static CloudgyfFragmentGyfBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout; a root of another type fails the cast with a
        // ClassCastException.
        return new CloudgyfFragmentGyfBinding((ConstraintLayout) rootView,
                BindingViews.required(rootView, R.id.blurView),
                BindingViews.required(rootView, R.id.contentHolder),
                BindingViews.required(rootView, R.id.gifList),
                BindingViews.required(rootView, R.id.noInternet),
                BindingViews.required(rootView, R.id.progressBar),
                BindingViews.required(rootView, R.id.searchHolder),
                BindingViews.required(rootView, R.id.tagView),
                BindingViews.required(rootView, R.id.tvLoading));
    }
}
