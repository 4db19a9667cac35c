/*
 * Wraps the views of several unrelated layouts in one ViewBinding class, with layoutType telling
 * which layout an instance holds. The generic slots hold whatever view or nested binding each
 * layout puts there, so their meaning changes by layout and by the constructor used. bind and the
 * two inflate methods look up children and throw NullPointerException when one is absent. getRoot
 * casts rootView according to layoutType. The accessors carry create-screen names but only return
 * a slot.
 */
package app.view.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;

import common.NestedBinding;

public final class ItemSwitchBinding implements ViewBinding {
    // Selects which of the shared layouts this binding wraps.
    public final int layoutType;
    /**
     * The slots are typed Object or ViewGroup so any layout's children fit; callers must cast them
     * according to layoutType.
     */
    public final ViewGroup rootView;
    public final Object titleView;
    public final Object thumbView;
    public final Object subtitleView;
    public final Object iconView;

    /**
     * Stores the arguments in parameter order; this overload is chosen whenever the first argument
     * is known only as a ViewGroup, as in both inflate methods.
     */
    public ItemSwitchBinding(ViewGroup rootView, Object titleView, Object thumbView, Object subtitleView,
            Object iconView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    // Binds layout type 2; throws when a required child view is missing.
    @NonNull
    public static ItemSwitchBinding bind(@NonNull View view) {
        // missingId is moved before each lookup, so when a result is null it still names that
        // view; the exception reports the first absent one in the order caption_text, item_image,
        // secondary_image, secondary_text.
        int missingId = R.id.caption_text;
        TextView textView = (TextView) D1_2.f(R.id.caption_text, view);
        if (textView != null) {
            missingId = R.id.item_image;
            ImageView imageView = (ImageView) D1_2.f(R.id.item_image, view);
            if (imageView != null) {
                missingId = R.id.secondary_image;
                ImageView secondImageView = (ImageView) D1_2.f(R.id.secondary_image, view);
                if (secondImageView != null) {
                    missingId = R.id.secondary_text;
                    TextView secondTextView = (TextView) D1_2.f(R.id.secondary_text, view);
                    if (secondTextView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        // These argument types fit the more specific ConstraintLayout and TextView
                        // constructor below rather than the generic one, so caption_text lands in
                        // subtitleView, item_image in titleView, secondary_image in thumbView and
                        // secondary_text in iconView.
                        return new ItemSwitchBinding(layout, textView, imageView, secondImageView, secondTextView, 2);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Each case casts rootView to the root class of that layout, so rootView must be an
        // instance of it or the cast throws ClassCastException: RelativeLayout for 3, LinearLayout
        // for 4, FrameLayout for 5, ConstraintLayout for every other value.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (RelativeLayout) this.rootView;
            case 4:
                return (LinearLayout) this.rootView;
            case 5:
                return (FrameLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (ConstraintLayout) this.rootView;
            case 8:
                return (ConstraintLayout) this.rootView;
            case 9:
                return (ConstraintLayout) this.rootView;
            case 10:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * The second argument goes to subtitleView and the third to titleView, the reverse of the
     * generic constructor's order.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, TextView subtitleView, Object titleView, View thumbView,
            View iconView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.iconView = iconView;
    }

    /**
     * Fixes layoutType 0; slots are filled by parameter name, not by position, so the second
     * argument goes to titleView and the fifth to thumbView.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, RecyclerView titleView, TextView subtitleView,
            ProgressBar iconView, RecyclerView thumbView) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.thumbView = thumbView;
    }

    /**
     * Fixes layoutType 11, which getRoot handles in its default ConstraintLayout branch.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, ImageView titleView, TextView subtitleView,
            AppCompatImageView thumbView, ImageView iconView) {
        this.layoutType = 11;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbView = thumbView;
        this.iconView = iconView;
    }

    /**
     * Fixes layoutType 5, the only type whose root is a FrameLayout; the RecyclerView comes last
     * yet fills titleView.
     */
    public ItemSwitchBinding(FrameLayout rootView, View thumbView, TabLayout subtitleView, View iconView,
            RecyclerView titleView) {
        this.layoutType = 5;
        this.rootView = rootView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Fixes layoutType 10; the TextView comes last and fills thumbView, while the three ImageViews
     * fill titleView, subtitleView and iconView.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, ImageView titleView, ImageView subtitleView, ImageView iconView,
            TextView thumbView) {
        this.layoutType = 10;
        this.rootView = rootView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    /**
     * Fixes layoutType 8; the toggle group fills thumbView and the RecyclerView fills titleView.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, NestedBinding nested, MaterialButtonToggleGroup thumbView,
            FrameLayout subtitleView, RecyclerView titleView, View iconView) {
        this.layoutType = 8;
        this.rootView = rootView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    /**
     * Fixes layoutType 6: three SeekBars fill thumbView, subtitleView and iconView, and the
     * RecyclerView fills titleView.
     */
    public ItemSwitchBinding(ConstraintLayout rootView, SeekBar thumbView, SeekBar subtitleView,
            RecyclerView titleView, SeekBar iconView) {
        this.layoutType = 6;
        this.rootView = rootView;
        this.thumbView = thumbView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    /**
     * Inflates the create screen (activity_create_gif), layout type 4: its toolbar binding (layout type
     * 0: theme icon, title, translate icon), the page host and the bottom navigation.
     */
    @NonNull
    public static ItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        View root = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.activity_create_gif, null, false);
        ConstraintLayout toolbarRoot = root.findViewById(com.galdafen.droid.gifmaker.R.id.create_toolbar);
        ImageView leftIcon = root.findViewById(com.galdafen.droid.gifmaker.R.id.img_left_side);
        TextView title = root.findViewById(com.galdafen.droid.gifmaker.R.id.create_toolbar_title);
        ImageView rightIcon = root.findViewById(com.galdafen.droid.gifmaker.R.id.img_right_side);
        View navView = root.findViewById(com.galdafen.droid.gifmaker.R.id.create_nav_view);
        // All five lookups are checked together, so unlike bind the message names the layout but
        // not the absent view.
        if (toolbarRoot == null || leftIcon == null || title == null || rightIcon == null || navView == null) {
            throw new NullPointerException("Missing required view in activity_create_gif");
        }
        // The ViewGroup cast and the Object-typed null select the generic constructor: titleView
        // null, thumbView the left icon, subtitleView the title, iconView the right icon.
        ItemSwitchBinding toolbar = new ItemSwitchBinding((ViewGroup) toolbarRoot, (Object) null, leftIcon, title, rightIcon, 0);
        // thumbView and iconView stay null here, so on this outer binding getLeftIconImageView and
        // getRightSideImageView return null; those icons are reached through the toolbar binding.
        return new ItemSwitchBinding((ViewGroup) root, toolbar, null, navView, null, 4);
    }

    /** The create screen's toolbar binding (layout type 4). */
    public Object getToolbar() {
        // The slot is typed Object, so callers cast it to ItemSwitchBinding before reading the
        // toolbar's views.
        return titleView;
    }

    /** The bottom navigation (layout type 4), or the toolbar's title (layout type 0). */
    public Object getNavView() {
        return subtitleView;
    }

    /** The toolbar's left (theme) icon. */
    public Object getLeftIconImageView() {
        return thumbView;
    }

    /** The toolbar's right (translate) icon. */
    public Object getRightSideImageView() {
        return iconView;
    }

    /**
     * Inflates the share size limit (fragment_share_size_limit), layout type 4: the repeat choice as an
     * AdjustmentBinding (title, toggle), the bar row that the size bar goes into between its start unit
     * label (iconView) and its end unit label (thumbView).
     */
    @NonNull
    public static ItemSwitchBinding inflate(@NonNull android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by hand below, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(com.galdafen.droid.gifmaker.R.layout.fragment_share_size_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGroup repeat = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_repeat);
        TextView repeatTitle = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_repeat_title);
        View repeatToggle = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_repeat_toggle);
        LinearLayout bar = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_bar);
        TextView startUnit = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_start_unit);
        TextView endUnit = root.findViewById(com.galdafen.droid.gifmaker.R.id.size_limit_end_unit);
        // One combined check, so the exception names only the layout.
        if (repeat == null || repeatTitle == null || repeatToggle == null || bar == null || startUnit == null || endUnit == null) {
            throw new NullPointerException("Missing required view in fragment_share_size_limit");
        }
        adjustment.AdjustmentBinding repeatBinding = new adjustment.AdjustmentBinding(repeat, repeatTitle, repeatToggle, 12);
        // Because the accessors only return slots, getNavView returns the bar row here and
        // getRightSideImageView the start unit label.
        return new ItemSwitchBinding((ViewGroup) root, repeatBinding, endUnit, bar, startUnit, 4);
    }
}
