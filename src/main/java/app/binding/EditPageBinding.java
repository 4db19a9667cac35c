/*
 * Holds the views of the edit page as one binding with a variant number. Each constructor fills
 * the same final fields from a different set of widgets, and getRoot returns the ConstraintLayout
 * whatever the variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView;

import k2.a_2;

public final class EditPageBinding implements a_2 {

    public final int variant;
    public final View toolbar;
    public final ConstraintLayout layout;
    /**
     * Typed Object so it can hold either a TextView from the first constructor or a
     * MultiLayoutBinding from the second.
     */
    public final Object textView;
    /**
     * Typed View so it can hold either the ImageView from the first constructor or the plain View
     * from the second.
     */
    public final View previewView;
    public final ViewGroup container;
    public final View zoomView;

    public EditPageBinding(ConstraintLayout layout, ImageView previewView, LinearLayout contentLayout, TextView decs, ImageView toolbar, LinearLayout loadingOverlay, TextView loadingProgress, int variant) {
            this.variant = variant;
            this.layout = layout;
            this.previewView = previewView;
            this.textView = decs;
            this.toolbar = toolbar;
            this.container = loadingOverlay;
            this.zoomView = loadingProgress;
    }

    @Override
    public View getRoot() {
        // Every branch returns the same layout, so a caller can take the root without knowing
        // which constructor built the binding.
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            default:
                return layout;
        }
    }

    /**
     * Fixes the variant at 2. The FrameLayout goes into container and the LinearLayoutCompat into
     * toolbar, which the broad View and ViewGroup field types allow.
     */
    public EditPageBinding(ConstraintLayout root, View contentLayout, LinearLayoutCompat loadingOverlay, MultiLayoutBinding decs, ZoomView loadingProgress, FrameLayout toolbar) {
            this.variant = 2;
            this.layout = root;
            this.previewView = contentLayout;
            this.toolbar = loadingOverlay;
            this.textView = decs;
            this.zoomView = loadingProgress;
            this.container = toolbar;
    }
}
