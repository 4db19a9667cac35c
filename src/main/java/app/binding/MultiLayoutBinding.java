/*
 * Binds several small layouts into one shape: a root group, three view slots typed as Object, and
 * a kind tag. Each static bind or inflate method looks up three required children in order, fails
 * on the first missing one and then picks a constructor; getRoot later casts the group back by
 * kind. The slot each view lands in depends on which constructor Java selects, so callers must
 * read the slots with the same layout in mind and cast them themselves.
 */
package app.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout;
import com.galdafen.droid.gifmaker.customView.ValueSeekBar;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.card.MaterialCardView;

import viewbinding.ViewBinding;

/**
 * View binding shared by several layouts; {@code kind} tells which layout the root belongs to.
 */
public final class MultiLayoutBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup group;
    /**
     * The slots are typed as Object, so the getters return uncast views; their concrete type
     * depends on which bind method made the binding.
     */
    public final Object primaryView;
    public final Object secondaryView;
    public final Object extraView;

    /**
     * Stores the views in the order given. Overload choice decides between this constructor and
     * the reordering one below: a call with a ConstraintLayout root and a TextView second argument
     * goes to the other one unless it is cast.
     */
    public MultiLayoutBinding(ViewGroup group, Object primaryView, Object secondaryView, Object extraView, int kind) {
        this.kind = kind;
        this.group = group;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
    }

    public static MultiLayoutBinding inflatePanel(
            LayoutInflater inflater) {
        // Inflated with no parent, so the root takes no layout params from a container.
        View view = inflater.inflate(R.layout.item_background_color, null, false);
        int id = R.id.color_card;
        // id is reassigned before each lookup, so if a lookup comes back null the error names that
        // child: color_card first, then color_preview, then selected_overlay.
        androidx.cardview.widget.CardView iconBg = (CardView) D1_2.f(id, view);
        if (iconBg != null) {
            id = R.id.color_preview;
            ImageView guideRight = (ImageView) D1_2.f(id, view);
            if (guideRight != null) {
                id = R.id.selected_overlay;
                ImageView iconImage = (ImageView) D1_2.f(id, view);
                if (iconImage != null) {
                    ConstraintLayout cardView = (ConstraintLayout) view;
                    // A CardView second argument cannot match the TextView constructor, so this
                    // one is used: color_card goes to primaryView, color_preview to secondaryView
                    // and selected_overlay to extraView.
                    return new MultiLayoutBinding(cardView, iconBg, guideRight, iconImage, 6);
                }
            }
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static MultiLayoutBinding bindSeekPanel(View rootView) {
        int id = R.id.seek_start_icon;
        ImageView bottomScaledFile = (ImageView) D1_2.f(id, rootView);
        if (bottomScaledFile != null) {
            id = R.id.seek_end_icon;
            ImageView bottomTargetFile = (ImageView) D1_2.f(id, rootView);
            if (bottomTargetFile != null) {
                id = R.id.value_seek_bar;
                ValueSeekBar goOn = (ValueSeekBar) D1_2.f(id, rootView);
                if (goOn != null) {
                    RelativeLayout layoutSeek = (RelativeLayout) rootView;
                    // The root is a RelativeLayout, so only the first constructor applies; kind 11
                    // is not listed in getRoot and falls to its RelativeLayout default.
                    return new MultiLayoutBinding(layoutSeek, bottomScaledFile, bottomTargetFile, goOn, 11);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static MultiLayoutBinding bindHeader(View rootView) {
        int id = R.id.panel_header_title;
        AppCompatTextView filterText = (AppCompatTextView) D1_2.f(id, rootView);
        if (filterText != null) {
            id = R.id.item_icon;
            AppCompatImageView guideRight = (AppCompatImageView) D1_2.f(id, rootView);
            if (guideRight != null) {
                id = R.id.title_text;
                AppCompatTextView textDescr = (AppCompatTextView) D1_2.f(id, rootView);
                if (textDescr != null) {
                    ConstraintLayout main = (ConstraintLayout) rootView;
                    // Casts pick the constructor that keeps the argument order.
                    return new MultiLayoutBinding((ViewGroup) main, (Object) filterText, (Object) guideRight,
                            (Object) textDescr, 8);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static MultiLayoutBinding bindPanel(View rootView) {
        int id = R.id.caption_text;
        TextView frameDescText = (TextView) D1_2.f(id, rootView);
        if (frameDescText != null) {
            id = R.id.panel_left_image;
            ImageView leftScaleFrame = (ImageView) D1_2.f(id, rootView);
            if (leftScaleFrame != null) {
                id = R.id.panel_video_image;
                ImageView vidImg = (ImageView) D1_2.f(id, rootView);
                if (vidImg != null) {
                    ConstraintLayout scaleTopFrame = (ConstraintLayout) rootView;
                    // With a ConstraintLayout, a TextView and two ImageViews, Java picks the more
                    // specific second constructor, which swaps the first two: caption_text ends in
                    // secondaryView and panel_left_image in primaryView, while panel_video_image
                    // stays in extraView.
                    return new MultiLayoutBinding(scaleTopFrame, frameDescText, leftScaleFrame, vidImg, 9);
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @Override
    public View getRoot() {
        // The cast must match the group's real class or a ClassCastException is thrown. Kinds 0 to
        // 10 are listed; 11 and any other value expect a RelativeLayout. Of the kinds made here,
        // 1, 6, 8 and 9 expect a ConstraintLayout.
        switch (kind) {
            case 0:
                return (LinearLayout) group;
            case 1:
                return (ConstraintLayout) group;
            case 2:
                return (MaterialCardView) group;
            case 3:
                return (CardView) group;
            case 4:
                return (ConstraintLayout) group;
            case 5:
                return (LinearLayout) group;
            case 6:
                return (ConstraintLayout) group;
            case 7:
                return (ConstraintLayout) group;
            case 8:
                return (ConstraintLayout) group;
            case 9:
                return (ConstraintLayout) group;
            case 10:
                return (SizeChangeCallbackConstraintLayout) group;
            default:
                return (RelativeLayout) group;
        }
    }

    // The text view goes to secondaryView and the image view to primaryView.
    public MultiLayoutBinding(ConstraintLayout layout, TextView view, ImageView view1, View view2, int kind) {
        this.kind = kind;
        this.group = layout;
        this.secondaryView = view;
        this.primaryView = view1;
        this.extraView = view2;
    }


    /** The colour swatch of a list item panel (kind 6). */
    public Object getColorView() {
        // For kind 6 this is the color_preview image, the second child that inflatePanel looks up.
        return secondaryView;
    }

    /** The slider of a seek panel with plus and minus buttons (kind 11). */
    public Object getSeekBar() {
        // For kind 11 this is the ValueSeekBar; for other kinds it is whatever third view was
        // bound.
        return extraView;
    }

    /** The first slot, as the list and sheet callers name it: the same view as {@link #primaryView}. */
    public Object getFirstView() {
        return primaryView;
    }

    /** The second slot: the same view as {@link #secondaryView}. */
    public Object getSecondView() {
        return secondaryView;
    }

    /** The third slot: the same view as {@link #extraView}. */
    public Object getThirdView() {
        return extraView;
    }

    /**
     * Binds a button group of the premium dialog (premium_dialog_layout, each group a
     * premium_dialog_button): the first slot is its subtitle, the second its icon and the third its
     * title; tagged kind 1.
     */
    public static MultiLayoutBinding bind(View rootView) {
        // The Object casts keep the first constructor, so the slots follow argument order; the
        // three BindingViews.required calls run left to right, subtitle first.
        return new MultiLayoutBinding((ViewGroup) (ConstraintLayout) rootView,
                (Object) BindingViews.required(rootView, com.galdafen.droid.gifmaker.R.id.button_subtitle),
                (Object) BindingViews.required(rootView, com.galdafen.droid.gifmaker.R.id.button_icon),
                (Object) BindingViews.required(rootView, com.galdafen.droid.gifmaker.R.id.button_title), 1);
    }
}
