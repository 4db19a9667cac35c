package edit.rotateflip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * View binding for the rotate and flip pages: two buttons (previewBtn, toolbarBtn), each an icon
 * over a label (previewView and textView; toolbar and zoomView). [variant] is 0 for the flip page
 * and 1 for the rotate page.
 */
public final class RotateFlipBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView previewView;
    public final LinearLayout previewBtn;
    public final TextView textView;
    public final ImageView toolbar;
    public final LinearLayout toolbarBtn;
    public final TextView zoomView;
    public final int variant;

    public RotateFlipBinding(ConstraintLayout root, ImageView previewView, LinearLayout previewBtn, TextView textView,
            ImageView toolbar, LinearLayout toolbarBtn, TextView zoomView, int variant) {
        this.root = root;
        this.previewView = previewView;
        this.previewBtn = previewBtn;
        this.textView = textView;
        this.toolbar = toolbar;
        this.toolbarBtn = toolbarBtn;
        this.zoomView = zoomView;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
