/*
 * Collects the ten views of the frame selection layout into final fields. inflate inflates
 * fragment_frame_edit detached, optionally adds the root to parent, and passes it to bind. bind
 * fetches each child with BindingViews.required in constructor order and casts the root to
 * ConstraintLayout; a missing ID throws a NullPointerException naming it. The two getters are
 * extra names for fields already held, so callers using either name reach the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for the frame selection screen (layout fragment_frame_edit): the header with the
 * selected frame count (tvFrameCount) and the action button (ivAction), the preview area
 * (previewContainer), the reorderable list of selected sources (rvFrames, also read as
 * selectedFramesList) and the grid of their frames (framesGrid), with the skip-mode header
 * (headerButton, headerIcon; headerText is tvFrameCount) and the two frame action buttons.
 */
public final class FrameEditBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvFrameCount;
    public final ImageView ivAction;
    public final FrameLayout previewContainer;
    public final DragDropSwipeRecyclerView rvFrames;
    public final RecyclerView framesGrid;
    public final View headerButton;
    public final ImageView headerIcon;
    public final View leftButton;
    public final View rightButton;

    public FrameEditBinding(ConstraintLayout rootLayout, TextView tvFrameCount, ImageView ivAction,
            FrameLayout previewContainer, DragDropSwipeRecyclerView rvFrames, RecyclerView framesGrid,
            View headerButton, ImageView headerIcon, View leftButton, View rightButton) {
        this.rootLayout = rootLayout;
        this.tvFrameCount = tvFrameCount;
        this.ivAction = ivAction;
        this.previewContainer = previewContainer;
        this.rvFrames = rvFrames;
        this.framesGrid = framesGrid;
        this.headerButton = headerButton;
        this.headerIcon = headerIcon;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Returns the field itself, so changes made through either name apply to one
     * DragDropSwipeRecyclerView.
     */
    public DragDropSwipeRecyclerView getSelectedFramesList() {
        return rvFrames;
    }

    /**
     * Returns tvFrameCount, so text set as the header and text set as the frame count overwrite
     * each other.
     */
    public TextView getHeaderText() {
        return tvFrameCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * A detached inflate: the root is returned unattached for the caller to place.
     */
    public static FrameEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false yields the layout's own root, which bind casts to
        // ConstraintLayout; with true the call would return parent instead. When attachToParent is
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_frame_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameEditBinding bind(View root) {
        // The IDs are looked up in argument order, so with several views missing the exception
        // names the first of frame_edit_count, frame_edit_action and so on.
        return new FrameEditBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.frame_edit_count),
                BindingViews.required(root, R.id.frame_edit_action),
                BindingViews.required(root, R.id.frame_edit_preview),
                BindingViews.required(root, R.id.frame_edit_frames),
                BindingViews.required(root, R.id.frame_edit_grid),
                BindingViews.required(root, R.id.frame_edit_header),
                BindingViews.required(root, R.id.frame_edit_header_icon),
                BindingViews.required(root, R.id.frame_edit_left),
                BindingViews.required(root, R.id.frame_edit_right));
    }
}
