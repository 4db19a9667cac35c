package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.imagetrimmer.ImageTrimmerView;

import viewbinding.ViewBinding;

/**
 * View binding of the frame trim dialog: a title between two buttons, the frame preview and the
 * image trimmer.
 */
public final class FrameTrimBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final AppCompatImageView progressBar;
    public final ImageTrimmerView imageTrimmerView;

    public FrameTrimBinding(ConstraintLayout rootView, TextView titleView, ImageView leftButton,
                            ImageView rightButton, AppCompatImageView progressBar,
                            ImageTrimmerView imageTrimmerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.progressBar = progressBar;
        this.imageTrimmerView = imageTrimmerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the frame trim layout with no parent; the caller attaches the root.
     */
    public static FrameTrimBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.frame_trim, null, false);
        return new FrameTrimBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.title_view),
                BindingViews.required(root, R.id.left_button),
                BindingViews.required(root, R.id.right_button),
                BindingViews.required(root, R.id.progress_bar),
                BindingViews.required(root, R.id.image_trimmer_view));
    }

    /** The title, whose second line counts the frames kept: the same view as {@link #titleView}. */
    public TextView getSubtitleText() {
        return titleView;
    }
}
