package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galdafen.droid.gifmaker.R;

import viewbinding.ViewBinding;

/**
 * View binding for the frame selection screen (layout fragment_frame_edit): the header with the
 * selected frame count (tvFrameCount) and the action button (ivAction), the preview area
 * (previewContainer) and the frame grid (rvFrames).
 */
public final class FrameEditBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvFrameCount;
    public final ImageView ivAction;
    public final FrameLayout previewContainer;
    public final RecyclerView rvFrames;

    public FrameEditBinding(ConstraintLayout rootLayout, TextView tvFrameCount, ImageView ivAction,
            FrameLayout previewContainer, RecyclerView rvFrames) {
        this.rootLayout = rootLayout;
        this.tvFrameCount = tvFrameCount;
        this.ivAction = ivAction;
        this.previewContainer = previewContainer;
        this.rvFrames = rvFrames;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FrameEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_frame_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameEditBinding bind(View root) {
        return new FrameEditBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.frame_edit_count),
                BindingViews.required(root, R.id.frame_edit_action),
                BindingViews.required(root, R.id.frame_edit_preview),
                BindingViews.required(root, R.id.frame_edit_frames));
    }
}
