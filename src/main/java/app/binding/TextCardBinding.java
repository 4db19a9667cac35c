package app.binding;

import com.galdafen.droid.gifmaker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.D1_2;

import viewbinding.ViewBinding;

/**
 * View binding for a {@link ConstraintLayout} holding a text label.
 */
public final class TextCardBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout layout;
    public final AppCompatTextView txtFilter;

    public TextCardBinding(
            ConstraintLayout layout,
            AppCompatTextView txtFilter,
            int kind
    ) {
        this.kind = kind;
        this.layout = layout;
        this.txtFilter = txtFilter;
    }

    /**
     * The image view is looked up only to require that it exists; it is not kept. Tagged kind 2.
     */
    public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_keyword, parent, false);
        int id = R.id.close_button;
        AppCompatImageView textCheck = (AppCompatImageView) D1_2.f(id, view);
        if (textCheck != null) {
            id = R.id.filter_name_text;
            AppCompatTextView textFilterName = (AppCompatTextView) D1_2.f(id, view);
            if (textFilterName != null) {
                ConstraintLayout frameText = (ConstraintLayout) view;
                return new TextCardBinding(frameText, textFilterName, 2);
            }
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return layout;
        }
    }

    /** The label view: the same view as {@link #txtFilter}, as the keyword adapters name it. */
    public AppCompatTextView getText() {
        return txtFilter;
    }

    /** {@link #inflate(LayoutInflater, ViewGroup)}, then added to {@code parent} when asked. */
    public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextCardBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.layout);
        }
        return binding;
    }

    /** The label view, as the suggestion rows name it: the same view as {@link #txtFilter}. */
    public AppCompatTextView getLabel() {
        return txtFilter;
    }

    /** The row layout, as the keyword list names it: the same view as {@link #layout}. */
    public ConstraintLayout getContainer() {
        return layout;
    }
}
