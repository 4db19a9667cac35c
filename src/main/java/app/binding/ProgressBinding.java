/*
 * Holds the views of a progress screen: a status text, a fragment container, an image, a wait
 * frame and a linear progress bar. The getters return the same fields under other names, so both
 * routes reach the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import viewbinding.ViewBinding;

/**
 * View binding for a progress layout.
 */
public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView txtStatus;
    public final FragmentContainerView duringViewGo;
    public final AppCompatImageView ivStopGif;
    public final FrameLayout gifWaiting;
    public final LinearProgressIndicator progressBar;

    /**
     * Stored by position: tvStatus becomes txtStatus, fragmentViewer becomes duringViewGo,
     * imageViewer becomes ivStopGif and waitLayout becomes gifWaiting.
     */
    public ProgressBinding(
            ConstraintLayout rootView,
            MaterialTextView tvStatus,
            FragmentContainerView fragmentViewer,
            AppCompatImageView imageViewer,
            FrameLayout waitLayout,
            LinearProgressIndicator progressBar
    ) {
        this.rootView = rootView;
        this.txtStatus = tvStatus;
        this.duringViewGo = fragmentViewer;
        this.ivStopGif = imageViewer;
        this.gifWaiting = waitLayout;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns txtStatus, the MaterialTextView, whatever the getter's name.
     */
    public MaterialTextView getAgreeAndContinueButton() {
        return txtStatus;
    }

    /**
     * Returns duringViewGo, the container passed as fragmentViewer.
     */
    public FragmentContainerView getNavHostFragment() {
        return duringViewGo;
    }

    public AppCompatImageView getImage() {
        return ivStopGif;
    }

    /**
     * Returns gifWaiting, the FrameLayout passed as waitLayout.
     */
    public FrameLayout getNextButtonLayout() {
        return gifWaiting;
    }

    public LinearProgressIndicator getProgress() {
        return progressBar;
    }
}
