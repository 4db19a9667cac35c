/*
 * Wraps the views of several editor and preview layouts in one ViewBinding class, with layoutType
 * (0 to 3) telling which. Each of the four constructors fixes one type and puts its arguments into
 * generic slots whose meaning changes by layout. inflate and bind build only layout 2, the editor
 * preview, and the typed getters cast its slots back to crop view, tabs, pager, play button and
 * frame counter. getRoot returns the CardView for layout 1 and the ConstraintLayout container
 * otherwise.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.galdafen.droid.imagetrimmer.ImageTrimmerView;
import com.canhub.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;

import app.binding.BindingViews;
import com.galdafen.droid.gifmaker.R;
import common.NestedBinding;

public final class PreviewSwitchBinding implements ViewBinding {
    // Selects which of the shared layouts this binding wraps.
    public final int layoutType;
    /**
     * Holds the layout root only in layout 1; layout 3 keeps an ImageTrimmerView here.
     */
    public final ViewGroup root;
    public final View container;
    /**
     * Typed Object because layout 0 keeps nested ThumbnailBinding objects in these three slots
     * while the other layouts keep views.
     */
    public final Object previewView;
    public final Object playerView;
    public final Object trimmerView;
    public final ViewGroup contentView;
    public final View titleView;
    public final View progressView;
    public final View captionView;

    /**
     * Fixes layoutType 0; the CardView fills root, yet getRoot returns container for this type.
     */
    public PreviewSwitchBinding(ConstraintLayout container, ThumbnailBinding previewView, RecyclerView titleView,
            ThumbnailBinding playerView, TextView progressView, ProgressBar captionView,
            ThumbnailBinding trimmerView, CardView root, FrameLayout contentView) {
        this.layoutType = 0;
        this.container = container;
        this.previewView = previewView;
        this.titleView = titleView;
        this.playerView = playerView;
        this.progressView = progressView;
        this.captionView = captionView;
        this.trimmerView = trimmerView;
        this.root = root;
        this.contentView = contentView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only layout 1 returns root; layout 3 falls to the default and returns container even
        // though its root slot holds a view.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (CardView) this.root;
            case 2:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * Fixes layoutType 1, where container is a text view and not a layout, which is why getRoot
     * uses the CardView for this type.
     */
    public PreviewSwitchBinding(CardView root, AppCompatTextView container, View previewView,
            LottieAnimationView playerView, AppCompatTextView trimmerView, FrameLayout contentView,
            AppCompatTextView titleView, LottieAnimationView progressView, AppCompatTextView captionView) {
        this.layoutType = 1;
        this.root = root;
        this.container = container;
        this.previewView = previewView;
        this.playerView = playerView;
        this.trimmerView = trimmerView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.progressView = progressView;
        this.captionView = captionView;
    }

    /**
     * Fixes layoutType 3; both ImageTrimmerView arguments are kept, one in trimmerView and one in
     * root.
     */
    public PreviewSwitchBinding(ConstraintLayout container, View previewView, TextView progressView,
            ImageView playerView, RecyclerView titleView, ImageTrimmerView trimmerView, TextView captionView,
            FrameLayout contentView, ImageTrimmerView root) {
        this.layoutType = 3;
        this.container = container;
        this.previewView = previewView;
        this.progressView = progressView;
        this.playerView = playerView;
        this.titleView = titleView;
        this.trimmerView = trimmerView;
        this.captionView = captionView;
        this.contentView = contentView;
        this.root = root;
    }

    /**
     * The nested binding is the toolbar, kept in toolbar; root here holds a TabLayout, not the
     * layout root.
     */
    public PreviewSwitchBinding(ConstraintLayout container, View previewView, View playerView,
            AppCompatTextView trimmerView, ImageView titleView, CropImageView progressView, SeekBar captionView,
            TabLayout root, NestedBinding nested, ViewPager2 contentView) {
        this.layoutType = 2;
        this.container = container;
        this.previewView = previewView;
        this.playerView = playerView;
        this.trimmerView = trimmerView;
        this.titleView = titleView;
        this.progressView = progressView;
        this.captionView = captionView;
        this.root = root;
        this.contentView = contentView;
        // The cast throws ClassCastException unless nested is an EditorToolbarBinding, so only
        // that binding is accepted despite the NestedBinding parameter.
        this.toolbar = (EditorToolbarBinding) nested;
    }

    /** The crop view of layout 2 (the editor preview), kept in progressView. */
    public CropImageView getCropImageView() {
        // In layouts 0, 1 and 3 this slot holds a TextView or a LottieAnimationView, so the cast
        // throws there.
        return (CropImageView) this.progressView;
    }

    /** The option tabs of layout 2, kept in root. */
    public TabLayout getTabLayout() {
        return (TabLayout) this.root;
    }

    /** The option pager of layout 2, kept in contentView. */
    public ViewPager2 getViewPager() {
        return (ViewPager2) this.contentView;
    }

    /** The play/pause button of layout 2, kept in titleView. */
    public ImageView getBtnPlayPause() {
        return (ImageView) this.titleView;
    }

    /** The frame counter text of layout 2, kept in trimmerView. */
    public AppCompatTextView getTvFrameCounter() {
        // In layout 1 this slot also holds an AppCompatTextView, so the cast succeeds there and
        // returns that layout's text view instead.
        return (AppCompatTextView) this.trimmerView;
    }

    /** The toolbar of layout 2 (the editor preview); null in the other layouts. */
    public EditorToolbarBinding toolbar;

    /** Inflates layout 2, the editor preview (fragment_editor_preview). */
    @NonNull
    public static PreviewSwitchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; it is added
        // by hand when asked, so parent must be non-null then.
        View root = inflater.inflate(R.layout.fragment_editor_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewSwitchBinding bind(@NonNull View root) {
        // Ten arguments fit only the layout 2 constructor, so bind always yields layoutType 2 and
        // root must be a ConstraintLayout. By position, area goes to previewView, controls to
        // playerView, counter to trimmerView, play to titleView, crop to progressView, seek to
        // captionView, tabs to root and pager to contentView; the toolbar view is bound through
        // EditorToolbarBinding.bind first.
        return new PreviewSwitchBinding((ConstraintLayout) root,
                BindingViews.required(root, R.id.editor_preview_area),
                BindingViews.required(root, R.id.editor_preview_controls),
                BindingViews.required(root, R.id.editor_preview_counter),
                BindingViews.required(root, R.id.editor_preview_play),
                BindingViews.required(root, R.id.editor_preview_crop),
                BindingViews.required(root, R.id.editor_preview_seek),
                BindingViews.required(root, R.id.editor_preview_tabs),
                EditorToolbarBinding.bind(BindingViews.required(root, R.id.editor_preview_toolbar)),
                BindingViews.required(root, R.id.editor_preview_pager));
    }
}
