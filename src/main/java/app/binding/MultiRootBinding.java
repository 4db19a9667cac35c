/*
 * Gathers the views of several different layouts into one binding type. The variant number records
 * which layout filled the fields and picks which field and cast getRoot uses for the root. The
 * variant-0 constructor binds a card with a CardView root, and the variant-2 constructor binds a
 * filter screen whose root is the FrameLayout in frameView. inflate builds the variant-3 align
 * page from a layout resource, and the generic constructor takes its variant from the caller. The
 * last three accessors read the variant-2 fields under screen-specific names.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import k2.a_2;

public final class MultiRootBinding implements a_2 {

    public final int variant;
    /**
     * Typed Object so the same field can hold a plain view or a MultiLayoutBinding, depending on
     * which constructor ran.
     */
    public final Object contentView;
    public final Object footerView;
    public final Object frameView;
    public final Object progressView;
    public final View imageView;
    public final ViewGroup root;
    public final View titleView;

    /**
     * The caller must pass a root that matches the variant's cast in getRoot: a CardView for 0, a
     * ConstraintLayout for 1, a LinearLayout for 3 or higher. For variant 2 the root comes from
     * frameView instead. A mismatch surfaces only later, as a ClassCastException inside getRoot.
     */
    public MultiRootBinding(ViewGroup root, Object contentView, Object footerView, View imageView, a_2 frameView, a_2 progressView, View titleView, int variant) {
            this.variant = variant;
            this.root = root;
            this.contentView = contentView;
            this.footerView = footerView;
            this.frameView = frameView;
            this.progressView = progressView;
            this.imageView = imageView;
            this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        // For example, a binding from inflate has variant 3, so it falls through to the default
        // branch and returns root as a LinearLayout.
        switch (variant) {
            case 0:
                return (CardView) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                // Only variant 2 takes its root from frameView. In the variant-2 constructor root
                // holds the RecyclerView list, not the outer frame.
                return (FrameLayout) frameView;
            default:
                return (LinearLayout) root;
        }
    }

    public MultiRootBinding(FrameLayout frameView, RecyclerView root, ConstraintLayout contentView, MultiLayoutBinding footerView, FrameLayout imageView, FrameLayout progressView, RecyclerView titleView) {
            this.variant = 2;
            this.frameView = frameView;
            this.root = root;
            this.contentView = contentView;
            this.footerView = footerView;
            this.imageView = imageView;
            this.progressView = progressView;
            this.titleView = titleView;
    }

    public MultiRootBinding(CardView cardView, MultiLayoutBinding footerBinding, AppCompatImageView imageView, FrameLayout imageBg, MultiLayoutBinding labelBinding, CircularProgressIndicator loader, AppCompatTextView mediaType) {
            this.variant = 0;
            this.root = cardView;
            this.contentView = footerBinding;
            this.imageView = imageView;
            this.frameView = imageBg;
            this.footerView = labelBinding;
            this.progressView = loader;
            this.titleView = mediaType;
    }

    /**
     * Inflates the text align page (align_adjust_layout): the start, centre and end buttons in
     * footerView, contentView and imageView, the letter and line spacing sliders in frameView and
     * progressView, the letter-case button in titleView; variant 3, so the root is the LinearLayout.
     */
    public static MultiRootBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand. With attachToParent true, a null
        // parent makes addView throw.
        View view = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.align_adjust_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        View start = view.findViewById(com.galdafen.droid.gifmaker.R.id.icon_ie_block_left);
        View center = view.findViewById(com.galdafen.droid.gifmaker.R.id.icon_ie_block_center);
        View end = view.findViewById(com.galdafen.droid.gifmaker.R.id.icon_ie_block_right);
        View caseButton = view.findViewById(com.galdafen.droid.gifmaker.R.id.align_case_button);
        View letterRow = view.findViewById(com.galdafen.droid.gifmaker.R.id.align_letter_spacing_row);
        View lineRow = view.findViewById(com.galdafen.droid.gifmaker.R.id.align_line_spacing_row);
        // All six views are checked before anything is built, so a layout missing any one of them
        // fails here and never yields a partly filled binding.
        if (start == null || center == null || end == null || caseButton == null || letterRow == null || lineRow == null) {
            throw new NullPointerException("Missing required view in align_adjust_layout");
        }
        // Positions matter here: center goes to contentView, start to footerView, end to
        // imageView, and the two slider rows go through AdjustmentBinding.bind into frameView and
        // progressView.
        return new MultiRootBinding((ViewGroup) view, center, start, end, adjustment.AdjustmentBinding.bind(letterRow),
                adjustment.AdjustmentBinding.bind(lineRow), caseButton, 3);
    }

    /** The filter screen's group list (variant 2). */
    public View getListView() {
        // Comes back as a plain View, so a caller must cast it to use the RecyclerView that the
        // variant-2 constructor stored here.
        return root;
    }

    /** The filter screen's strength slider panel (variant 2). */
    public Object getFilterSeekbar() {
        // In variant 2 this is the MultiLayoutBinding passed as footerView, returned as Object.
        return footerView;
    }

    /** The holder that slides the filter screen's slider panel in (variant 2). */
    public View getFilterSeekbarHolder() {
        // In variant 2 this is the FrameLayout passed as imageView.
        return imageView;
    }
}
