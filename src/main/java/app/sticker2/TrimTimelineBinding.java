/*
 * Holds the timeline page's views, each found once by its id, so the page reaches them through
 * fields. inflate() builds the layout and passes its root to bind(), which casts that root and
 * fetches every child through BindingViews.required.
 */
package app.sticker2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingViews;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

import viewbinding.ViewBinding;

/**
 * View binding for the editor's timeline page (layout fragment_trim_timeline): the row of trim
 * actions (recyclerView), the playback strip (trimmerView) with its frame label (progressView),
 * the trim range caption, the timeline strip to trim on, and the play button (playerView).
 */
public final class TrimTimelineBinding implements ViewBinding {
    /**
     * bind() casts the view it is given, so a root of any other type fails there with a
     * ClassCastException.
     */
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ImageTrimmerView trimmerView;
    public final TextView progressView;
    public final TextView captionView;
    /**
     * Same type as trimmerView, so swapping the two strips in a constructor call still compiles.
     */
    public final ImageTrimmerView timelineTrimmerView;
    public final ImageView playerView;

    /**
     * The argument order must match the lookups in bind(): two ImageTrimmerView and two TextView
     * parameters can be swapped without a compile error.
     */
    public TrimTimelineBinding(ConstraintLayout root, RecyclerView recyclerView, ImageTrimmerView trimmerView,
            TextView progressView, TextView captionView, ImageTrimmerView timelineTrimmerView, ImageView playerView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.trimmerView = trimmerView;
        this.progressView = progressView;
        this.captionView = captionView;
        this.timelineTrimmerView = timelineTrimmerView;
        this.playerView = playerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attach set to false and adds the view itself, so bind() always gets the
     * layout's own root rather than parent; parent must be non-null when attachToParent is true.
     */
    public static TrimTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trim_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of fragment_trim_timeline; its children are fetched by the ids of that
     * layout.
     */
    public static TrimTimelineBinding bind(View root) {
        return new TrimTimelineBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.trim_actions),
                BindingViews.required(root, R.id.trim_progress_strip),
                BindingViews.required(root, R.id.trim_progress_label),
                BindingViews.required(root, R.id.trim_caption),
                BindingViews.required(root, R.id.trim_timeline_strip),
                BindingViews.required(root, R.id.trim_play_button));
    }
}
