package adjustment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdafen.droid.gifmaker.R;
import com.galdafen.droid.gifmaker.customView.ValueSeekBar;
import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding shared by several two-view layouts: a root group holding a first and a second
 * view; {@code kind} tells which layout it wraps. The slider pane (bind/bindPane) holds a label
 * first and a ValueSeekBar second.
 */
public final class AdjustmentBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final Object firstView;
    public final Object secondView;

    public AdjustmentBinding(ViewGroup rootView, Object firstView, Object secondView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Binds a slider pane: its label (label_text) and its ValueSeekBar (value_seek_bar); throws
     * naming the first view that is missing.
     */
    public static AdjustmentBinding bind(View view) {
        int id = R.id.label_text;
        TextView label = D1_2.f(id, view);
        if (label != null) {
            id = R.id.value_seek_bar;
            ValueSeekBar seekBar = D1_2.f(id, view);
            if (seekBar != null) {
                return new AdjustmentBinding((ViewGroup) view, label, seekBar, 1);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** A slider pane included as one side of a two-pane layout; the same views as bind. */
    public static AdjustmentBinding bindPane(View view) {
        return bind(view);
    }

    /** The slider pane's label. */
    public TextView getLabel() {
        return (TextView) firstView;
    }

    /** The slider pane's value slider. */
    public ValueSeekBar getSeekBar() {
        return (ValueSeekBar) secondView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the adjustment screen's content (adjustment_content_layout): the list of adjustments
     * first (adjustment_rv), the slider panel with minus and plus buttons second (adjust_seekbar).
     */
    public static AdjustmentBinding bindContent(View view) {
        int id = R.id.adjustment_rv;
        View list = D1_2.f(id, view);
        if (list != null) {
            id = R.id.adjust_seekbar;
            View panel = D1_2.f(id, view);
            if (panel != null) {
                return new AdjustmentBinding((ViewGroup) view, list, app.binding.MultiLayoutBinding.bindSeekPanel(panel), 2);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The list of adjustments of the adjustment screen. */
    public androidx.recyclerview.widget.RecyclerView getAdjustmentRv() {
        return (androidx.recyclerview.widget.RecyclerView) firstView;
    }

    /** The slider panel of the adjustment screen. */
    public app.binding.MultiLayoutBinding getAdjustSeekbar() {
        return (app.binding.MultiLayoutBinding) secondView;
    }

    /** Binds a text colour swatch (item_text_color): the swatch image first, the selection mark second. */
    public static AdjustmentBinding bindColorItem(View view) {
        int id = R.id.color_preview;
        View image = D1_2.f(id, view);
        if (image != null) {
            id = R.id.selected_overlay;
            View mark = D1_2.f(id, view);
            if (mark != null) {
                return new AdjustmentBinding((ViewGroup) view, image, mark, 3);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The swatch image of a text colour item. */
    public android.widget.ImageView getColorImage() {
        return (android.widget.ImageView) firstView;
    }

    /** The selection mark of a text colour item. */
    public View getCheckIcon() {
        return (View) secondView;
    }

    /** The root group, under the short name the category list's holder reads. */
    public ViewGroup getB() {
        return rootView;
    }

    /** The first view, as the list holders name it: the same view as {@link #firstView}. */
    public Object getFirst() {
        return firstView;
    }

    /** The second view: the same view as {@link #secondView}. */
    public Object getSecond() {
        return secondView;
    }

    /** The first view of the layout, whatever its type (a category row's title). */
    public Object getPrimaryView() {
        return firstView;
    }

    /** The second view of the layout, whatever its type (a category row's grid). */
    public Object getSecondaryView() {
        return secondView;
    }

    /** The keyboard settings' first option (turn the keyboard on): the same view as {@link #firstView}. */
    public TextView getTextView15() {
        return (TextView) firstView;
    }

    /** The keyboard settings' second option (the default keyboard): the same view as {@link #secondView}. */
    public TextView getTextView16() {
        return (TextView) secondView;
    }

    /** The creation screen's tab strip: the same view as {@link #firstView}. */
    public View getTabLayout() {
        return (View) firstView;
    }

    /** The creation screen's page holder under the tabs: the same view as {@link #secondView}. */
    public View getPager() {
        return (View) secondView;
    }

    /** The moments screen's search (close) button (kind 4): the same view as {@link #firstView}. */
    public View getSearchButton() {
        return (View) firstView;
    }

    /** The moments screen's frame for its picking fragment (kind 4): the same view as {@link #secondView}. */
    public View getFragmentContainer() {
        return (View) secondView;
    }

    /** A titled toggle's title (the share size limit's repeat choice). */
    public TextView getTitle() {
        return (TextView) firstView;
    }

    /** A titled toggle's toggle switch. */
    public belka.us.androidtoggleswitch.widgets.ToggleSwitch getToggleSwitch() {
        return (belka.us.androidtoggleswitch.widgets.ToggleSwitch) secondView;
    }

    /** A category row's grid (item_grid_category, kind 0): the same view as {@link #secondView}. */
    public Object getRecyclerView() {
        return secondView;
    }

    /** The root group of a card or row layout, as the list adapters name it. */
    public ViewGroup getContainer() {
        return rootView;
    }
}
